/*
 * Provides a vertical ScrollView that takes part in DirectionDispatcher's touch arbitration
 * between nested scrollers. While attached it is registered with the dispatcher, which decides per
 * gesture whether the event is consumed, refused, or passed to normal ScrollView handling. It also
 * reports scroll position and direction to a listener and moves to a given vertical offset.
 */
package com.prilevex.controls;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

import com.prilevex.eventing.DirectionDecision;
import com.prilevex.eventing.DirectionDispatcher;
import com.prilevex.eventing.IHandleDirection;
import com.prilevex.eventing.MoveDirection;

public class VerticalScroller extends ScrollView implements IScroller, IHandleDirection {

	public VerticalScroller(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public VerticalScroller(Context context) {
		super(context);
	}

	public DirectionDecision getDirectionDecision(MotionEvent event, MoveDirection direction, int xDirection,
			int yDirection) {

		System.out.println("vscroll");
		// Always accepts when the dispatcher asks; the direction filtering comes from
		// isProperDirection.
		return DirectionDecision.Accept;
	}

	public boolean isProperDirection(MoveDirection direction) {
		return direction == MoveDirection.Up || direction == MoveDirection.Down;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			// Marks the start of a gesture so onTouchEvent can tell whether this view has had its
			// first event yet.
			firstTime = true;
		}
		return DirectionDispatcher.getInstance().onInterceptTouchEvent(this, event);
	}

	private boolean firstTime;

	@Override
	public boolean onTouchEvent(MotionEvent event) {

		boolean b = false;

		int returnAction = DirectionDispatcher.getInstance().onTouchEvent(this, event);

		if (returnAction == DirectionDispatcher.ONTOUCH_RETURN_TRUE) {
			b = true;
		} else if (returnAction == DirectionDispatcher.ONTOUCH_RETURN_FALSE) {
			b = false;
		} else {

			// 当开始从另外一个控件的子控件滑动到该控件内部的时候，
			// 会出现滑动急剧不舒服的情况，
			// 原因是该Scroller控件没有接收到ACTION_DOWN事件，
			// 所以需要里将滑动事件作为ACTION_DOWN事件处理，并且避免重复处理事件。
			if (firstTime && event.getAction() != MotionEvent.ACTION_DOWN) {
				// The first event reaching this view in a gesture is rewritten as ACTION_DOWN so
				// ScrollView starts tracking from here instead of jumping; firstTime prevents
				// rewriting again within the same gesture.
				event.setAction(MotionEvent.ACTION_DOWN);
				firstTime = false;
			}

			b = super.onTouchEvent(event);
		}

		return b;
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		// Registration and unregistration follow attach and detach so the dispatcher only ever
		// tracks views on screen.
		DirectionDispatcher.getInstance().registerView(this);
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		DirectionDispatcher.getInstance().unregisterView(this);
	}

	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		super.onScrollChanged(l, t, oldl, oldt);

		if (this.listener != null) {
			// Direction is 1 when the top offset grows and -1 otherwise: from 100 to 120 gives 1,
			// and an unchanged offset also gives -1.
			this.listener.onScroll(t, t > oldt ? 1 : -1);
		}
	}

	private OnScrollerScrollListener listener;

	public void setOnScrollListener(OnScrollerScrollListener listener) {
		this.listener = listener;
	}

	public void scrollToOffset(int offset, boolean smoothScroll) {
		if (smoothScroll) {
			// Horizontal position is always forced to 0; only the vertical offset is used.
			super.smoothScrollTo(0, offset);
		} else {
			super.scrollTo(0, offset);
		}
	}

	public int getOffset() {
		return this.getScrollY();
	}
}
