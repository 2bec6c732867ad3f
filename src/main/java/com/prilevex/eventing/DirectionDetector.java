package com.prilevex.eventing;

import android.view.MotionEvent;

/**
 * Tells the direction of one gesture from its raw screen positions. Once the finger is
 * THRESHOLD pixels away from where it went down, the dominant axis decides the result, which
 * then stays fixed until the next startDetect. The x and y directions are the signs of the
 * movement at that moment: -1 left or up, 1 right or down, 0 none.
 */
public class DirectionDetector {
	private static final int THRESHOLD = 10;
	private static DirectionDetector instance = new DirectionDetector();

	private float startX;
	private float startY;
	private MoveDirection result = MoveDirection.Detecting;
	private int xDirection;
	private int yDirection;

	public static DirectionDetector getInstance() {
		return instance;
	}

	public void startDetect(MotionEvent event) {
		startX = event.getRawX();
		startY = event.getRawY();
		result = MoveDirection.Detecting;
		xDirection = 0;
		yDirection = 0;
	}

	public void continueToDetect(MotionEvent event) {
		if (result != MoveDirection.Detecting) {
			return;
		}
		float dx = event.getRawX() - startX;
		float dy = event.getRawY() - startY;
		if (Math.abs(dx) < THRESHOLD && Math.abs(dy) < THRESHOLD) {
			return;
		}
		xDirection = (int)Math.signum(dx);
		yDirection = (int)Math.signum(dy);
		if (Math.abs(dx) > Math.abs(dy)) {
			result = dx < 0 ? MoveDirection.Left : MoveDirection.Right;
		} else {
			result = dy < 0 ? MoveDirection.Up : MoveDirection.Down;
		}
	}

	public MoveDirection getResult() {
		return result;
	}

	public int getXDirection() {
		return xDirection;
	}

	public int getYDirection() {
		return yDirection;
	}
}
