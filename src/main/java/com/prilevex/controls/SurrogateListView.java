/*
 * Extends ListView to draw registered ListBoxDecoration objects below and above its rows, and
 * takes part in the shared DirectionDispatcher as a handler for vertical movement. When the
 * dispatcher leaves an event to the view, the first event after an ACTION_DOWN seen during
 * interception may be rewritten as ACTION_DOWN before the ListView handles it. The view registers
 * with the dispatcher on attach and unregisters on detach.
 */
package com.prilevex.controls;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ListView;

import com.prilevex.eventing.DirectionDecision;
import com.prilevex.eventing.DirectionDispatcher;
import com.prilevex.eventing.IHandleDirection;
import com.prilevex.eventing.MoveDirection;

import java.util.ArrayList;

class SurrogateListView extends ListView implements IHandleDirection {
	private ArrayList<ListBoxDecoration> decorations;
	/**
	 * Set by each ACTION_DOWN seen in onInterceptTouchEvent, and cleared once onTouchEvent
	 * rewrites an event.
	 */
	private boolean firstTime;
	
	public SurrogateListView(Context context) {
		super(context);
		this.decorations = new ArrayList<ListBoxDecoration>();
	}

	public SurrogateListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.decorations = new ArrayList<ListBoxDecoration>();
	}
	
	public void addDecoration(ListBoxDecoration decoration) {
		this.decorations.add(decoration);
	}
	
	@Override
	protected void dispatchDraw(Canvas canvas) {
		// Decorations are drawn in insertion order, before the rows for the below pass and after
		// them for the above pass.
		for(ListBoxDecoration decoration : this.decorations) {
			decoration.drawDecorationBelowListView(this, canvas);
		}
		super.dispatchDraw(canvas);
		for(ListBoxDecoration decoration : this.decorations) {
			decoration.drawDecorationAboveListView(this, canvas);
		}
	}
	
	// Let the direction dispatcher decide whether to intercept
	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			this.firstTime = true;
		}
		return DirectionDispatcher.getInstance().onInterceptTouchEvent(this, event);
	}
	
	@Override
	public DirectionDecision getDirectionDecision(MotionEvent ev, MoveDirection direction,
			int xDirection, int yDirection) {
		// Every gesture the dispatcher offers is accepted; direction filtering is left to
		// isProperDirection.
		return DirectionDecision.Accept;
	}
	
	@Override
	public boolean isProperDirection(MoveDirection direction) {
		if (direction == MoveDirection.Up || direction == MoveDirection.Down)
			return true;
		else
			return false;
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		int returnAction = DirectionDispatcher.getInstance().onTouchEvent(this, event);
		if (returnAction == DirectionDispatcher.ONTOUCH_RETURN_TRUE) {
			return true;
		} else if (returnAction == DirectionDispatcher.ONTOUCH_RETURN_FALSE) {
			return false;
		} else {
			// The event is changed in place, so the ListView's own handling begins a new gesture
			// at this event instead of continuing one it never started.
			if (this.firstTime && event.getAction() != MotionEvent.ACTION_DOWN) {
				event.setAction(MotionEvent.ACTION_DOWN);
				this.firstTime = false;
			}
			return super.onTouchEvent(event);
		}
	}
	
	@Override
	protected void onAttachedToWindow() {		
		super.onAttachedToWindow();
		// Register on direction dispatcher
		DirectionDispatcher.getInstance().registerView(this);
	}
	
	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		DirectionDispatcher.getInstance().unregisterView(this);
	}
}
