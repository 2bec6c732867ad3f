/*
 * A HorizontalScrollView that joins DirectionDispatcher's gesture arbitration. It accepts every
 * horizontal move offered to it, lets the dispatcher settle interception and touch results, and
 * otherwise falls back to the platform's own scrolling. Through IScroller it reports each scroll
 * change with a direction sign to an optional listener and scrolls to an offset with or without
 * animation.
 */
package com.prilevex.controls;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.HorizontalScrollView;

import com.prilevex.eventing.DirectionDecision;
import com.prilevex.eventing.DirectionDispatcher;
import com.prilevex.eventing.IHandleDirection;
import com.prilevex.eventing.MoveDirection;

public class HorizontalScroller extends HorizontalScrollView implements IScroller, IHandleDirection {

	private OnScrollerScrollListener listener;
	/**
	 * True from each ACTION_DOWN until the first event forwarded to the platform scroll handling.
	 */
	private boolean firstTime;
	
	public HorizontalScroller(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	public HorizontalScroller(Context context) {
		super(context);
	}

	@Override
	public DirectionDecision getDirectionDecision(MotionEvent e,
			MoveDirection gesture, int dx, int dy) {
		// Always accepts; whether it is offered a gesture at all depends on isProperDirection and
		// the dispatcher.
		return DirectionDecision.Accept;
	}

	@Override
	public boolean isProperDirection(MoveDirection gesture) {
		return gesture == MoveDirection.Left || gesture == MoveDirection.Right;
	}
	
	@Override
	public boolean onInterceptTouchEvent(MotionEvent e) {
		if(e.getAction() == MotionEvent.ACTION_DOWN){
			// a new gesture begins
			firstTime = true;
		}
		
		return DirectionDispatcher.getInstance().onInterceptTouchEvent(this, e);
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent e) {
		boolean ret = true;

		int value = DirectionDispatcher.getInstance().onTouchEvent(this, e);
		if(value == DirectionDispatcher.ONTOUCH_RETURN_TRUE){
			ret = true;
		}else if(value == DirectionDispatcher.ONTOUCH_RETURN_FALSE){
			ret = false;
		}else{
			//give super process normal onTouchEvent.
			if(firstTime && e.getAction() != MotionEvent.ACTION_DOWN){
				e.setAction(MotionEvent.ACTION_DOWN);	//let the scroll view start
										//the gesture with a down event.
				firstTime = false;
			}
			ret = super.onTouchEvent(e);
		}
		return ret;
	}
	
	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		DirectionDispatcher.getInstance().registerView(this);
	}
	
	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		DirectionDispatcher.getInstance().unregisterView(this);
	}
	
	@Override
	protected void onScrollChanged(int x, int y, int oldx, int oldy) {
		super.onScrollChanged(x, y, oldx, oldy);
		if(listener != null)
		{
			// Sign is 1 when x grew and -1 otherwise, including a change where x stayed the same.
			listener.onScroll(x, x > oldx ? 1 : -1);
		}
	}

	@Override
	public void setOnScrollListener(OnScrollerScrollListener listener) {
		this.listener = listener;
	}

	@Override
	public void scrollToOffset(int offset, boolean needAnimation) {
		if(needAnimation)
		{
			super.smoothScrollTo(offset, 0);
		}
		else
		{
			super.scrollTo(offset, 0);
		}
	}
	
	@Override
	public int getOffset(){
		return this.getScrollX();
	}

}
