/*
 * Implemented by direction-aware views so DirectionDispatcher can score them during hit-testing.
 */
package com.prilevex.eventing;

import android.view.MotionEvent;

public interface IHandleDirection {
	DirectionDecision getDirectionDecision(MotionEvent event, MoveDirection direction, int xDirection, int yDirection);
	boolean isProperDirection(MoveDirection direction);
}
