/*
 * A LinearLayout subclass that slides a content view sideways to uncover a left drawer, a right
 * drawer or both. The expand and collapse calls move it, and so do horizontal drags routed through
 * DirectionDispatcher. On the first pre-draw it picks its children, wraps the content in a white
 * FrameLayout and re-adds it last; onMeasure sizes the content to the full spec and onLayout parks
 * the drawers just past each edge. One float, offset, is the shared state, positive for the left
 * drawer and negative for the right. setOffset moves the content and places each drawer by its
 * effect, dispatchDraw fades a mask over the uncovered strip, and animateOffsetTo eases to a
 * target before committing state and notifying the listener.
 */
package com.prilevex.controls;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.prilevex.R;
import com.prilevex.eventing.DirectionDecision;
import com.prilevex.eventing.DirectionDispatcher;
import com.prilevex.eventing.IHandleDirection;
import com.prilevex.eventing.MoveDirection;

/**
 * Implements IHandleDirection so DirectionDispatcher can ask, through getDirectionDecision and
 * isProperDirection, whether this view takes a gesture.
 */
public class DrawerView extends LinearLayout implements IHandleDirection {

	/**
	 * Consulted only when the view does not have exactly three children, to decide which side the
	 * single drawer belongs to.
	 */
	public static final int DRAWER_LOCATION_LEFT = 0;
	public static final int DRAWER_LOCATION_RIGHT = 1;

	/**
	 * The values double as indexes into drawerEffectStringList, which is how XML strings are
	 * mapped onto them.
	 */
	public static final int EFFECT_NORMAL = 0; // follow content view
	public static final int EFFECT_OVERLAY = 1; // follow content view
												// partially
	public static final int EFFECT_REVEAL = 2; // show all view at once when
												// animating

	private static final int STATE_COLLAPSED = 0;
	/**
	 * state changes only when an animation completes, so it never reflects a drag still in
	 * progress.
	 */
	private static final int STATE_LEFT_DRAWER_EXPANDED = 1;
	private static final int STATE_RIGHT_DRAWER_EXPANDED = 2;

	/**
	 * Order must match the EFFECT_ constants, since parseDrawerEffect returns the matching index.
	 */
	private static String[] drawerEffectStringList = { "normal", "overlay", "reveal" };

	private int drawerLocation = DRAWER_LOCATION_RIGHT; // default
	/**
	 * Content shift in pixels: 0 when collapsed, up to getLeftDrawerWidth() with the left drawer
	 * open, down to -getRightDrawerWidth() with the right one; onLayout reapplies it so a relayout
	 * keeps the current position.
	 */
	private float offset;
	/**
	 * Raw screen X of the last touch that moved the content; each ACTION_MOVE adds the distance
	 * since it to offset.
	 */
	private float touchX;
	/**
	 * Raw X where the gesture was accepted, compared with the ACTION_UP position to detect a tap.
	 */
	private float actionDownTouchX;
	/**
	 * Current left edge of each drawer in this view's coordinates, stored so onLayout can put it
	 * back.
	 */
	private float leftDrawerPosition;
	private float rightDrawerPosition;
	/**
	 * While true, isRecognizedAsDragging refuses new drags.
	 */
	private boolean isAnimating;
	/**
	 * Allocated only once setup has run and maskColor is not transparent; its color is set on
	 * every draw.
	 */
	private Paint maskPaint;
	private boolean supportsDragging;
	/**
	 * Set on the first pre-draw, after which children are assigned and contentView is non-null.
	 */
	private boolean isSetup;
	private int state;
	/**
	 * Pending state for the running animation, copied into state when it finishes.
	 */
	private int targetState;

	private int thresholdDistance; // px, once going to close or open when
									// dragging, should reach this offset.
	private int leftDrawerEffectiveAreaWidth = 90; // where dragging is triggered.
	private int rightDrawerEffectiveAreaWidth = 90; // where dragging is triggered.

	private int leftDrawerEffect;
	private int rightDrawerEffect;
	private int maskColor;

	private View leftDrawer;
	private View rightDrawer;
	private View contentView;

	private DrawerViewListener listener;

	private boolean slidesToOppositeDrawer; // whether can scroll to left drawer
											// when right drawer is extended, or
											// similar for the other side.

	private boolean hitToCollapse;
	private boolean isHitCollapsing;

	/**
	 * Attributes are read before initialize so the XML mask color is known when the pre-draw setup
	 * decides whether to create the paint.
	 */
	public DrawerView(Context context, AttributeSet attrs) {
		super(context, attrs);
		applyAttributes(attrs);
		initialize();
	}

	/**
	 * Without attributes supportsDragging stays false and effects, mask and hit-to-collapse keep
	 * their field defaults (normal, transparent, off).
	 */
	public DrawerView(Context context) {
		super(context);
		initialize();
	}

	/**
	 * Takes effect only if called before the first pre-draw, when children are assigned to sides.
	 */
	public void setDrawerLocation(int drawerLocation) {
		this.drawerLocation = drawerLocation;
	}

	/**
	 * Pixel width of the strip along that edge where a drag may start while the drawers are
	 * collapsed.
	 */
	public void setLeftDrawerEffectiveAreaWidth(int width) {
		leftDrawerEffectiveAreaWidth = width;
	}

	public void setRightDrawerEffectiveAreaWidth(int width) {
		rightDrawerEffectiveAreaWidth = width;
	}

	public void setLeftDrawerEffect(int effect) {
		leftDrawerEffect = effect;
	}

	public void setRightDrawerEffect(int effect) {
		rightDrawerEffect = effect;
	}

	/**
	 * Before setup only the color is stored and onPreDraw creates the paint; afterwards a
	 * transparent color drops the paint, which dispatchDraw then never touches.
	 */
	public void setMaskColor(int color) {
		maskColor = color;
		if (isSetup) {// initialize process has been called
			if (color == Color.TRANSPARENT) {
				maskPaint = null;
			} else {
				createMask();
			}
		}
	}

	/**
	 * Set whether or not content view can be dragged to opposite side. For
	 * example, if set to true, even right drawer is extended, content view can
	 * still be dragged to reveal left drawer.
	 */
	public void setSlidesToOppositeDrawer(boolean value) {
		slidesToOppositeDrawer = value;
	}

	/**
	 * Set whether or not hitting to collapse the drawer.
	 */
	public void setHitToCollapse(boolean value) {
		hitToCollapse = value;
	}

	/**
	 * Children inflated from XML are not attached while the constructor runs, so wiring them up
	 * waits until the first pre-draw; the threshold defaults to 5 px.
	 */
	private void initialize() {
		thresholdDistance = 5;

		// when window to be drawn, the following method is called, so the children can
		// now be got to finish initialization.
		getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {

			@Override
			public boolean onPreDraw() {
				if (!isSetup) {
					isSetup = true;
					// Removing the listener makes the setup run once.
					getViewTreeObserver().removeOnPreDrawListener(this);

					View contentView = null;
					// With three children the order is left drawer, right drawer, content; with
					// two it is drawer then content, the side chosen by drawerLocation.
					if (getChildCount() == 3) {
						leftDrawer = getChildAt(0);
						rightDrawer = getChildAt(1);
						contentView = getChildAt(2);
					} else if (drawerLocation == DRAWER_LOCATION_LEFT) {
						leftDrawer = getChildAt(0);
						contentView = getChildAt(1);
					} else if (drawerLocation == DRAWER_LOCATION_RIGHT) {
						rightDrawer = getChildAt(0);
						contentView = getChildAt(1);
					}

					// The wrapped content goes back in as the last child, so it draws over both
					// drawers; the white background keeps them from showing through transparent
					// content.
					removeView(contentView);
					FrameLayout wrapper = new FrameLayout(contentView.getContext());
					wrapper.setBackgroundColor(Color.WHITE);
					wrapper.addView(contentView);

					DrawerView.this.contentView = wrapper;
					DrawerView.this.addView(wrapper);

					if (maskColor != Color.TRANSPARENT) {
						createMask();
					}

					// onMeasure reported 0x0 while contentView was null, so a fresh measure and
					// layout is needed now.
					requestLayout();
				}
				return true;
			};
		});
	}

	private void applyAttributes(AttributeSet attrs) {
		TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.DrawerView);

		supportsDragging = a.getBoolean(R.styleable.DrawerView_supportsDragging, true);

		// A missing or unrecognised value leaves the default right location.
		String location = a.getString(R.styleable.DrawerView_drawerLocation);
		if ("left".equals(location)) {
			drawerLocation = DrawerView.DRAWER_LOCATION_LEFT;
		} else if ("right".equals(location)) {
			drawerLocation = DrawerView.DRAWER_LOCATION_RIGHT;
		}

		leftDrawerEffect = parseDrawerEffect(a.getString(R.styleable.DrawerView_leftDrawerEffect));
		rightDrawerEffect = parseDrawerEffect(a.getString(R.styleable.DrawerView_rightDrawerEffect));
		maskColor = a.getColor(R.styleable.DrawerView_maskColor, Color.TRANSPARENT);
		hitToCollapse = a.getBoolean(R.styleable.DrawerView_hitToCollapse, false);

		a.recycle();
	}

	/**
	 * Maps "normal", "overlay" and "reveal" to 0, 1 and 2; null or any other string falls back to
	 * EFFECT_NORMAL.
	 */
	private int parseDrawerEffect(String value) {
		for (int i = 0; i <= drawerEffectStringList.length - 1; i++) {
			if (drawerEffectStringList[i].equals(value)) {
				return i;
			}
		}
		return EFFECT_NORMAL;
	}

	/**
	 * Only creates the paint once; the color is applied per frame in dispatchDraw.
	 */
	private void createMask() {
		if (maskPaint == null) {
			maskPaint = new Paint();
			maskPaint.setStyle(Paint.Style.FILL_AND_STROKE);
		}
	}

	public int getThresholdDistance() {
		return thresholdDistance;
	}

	public void setThreshold(int thresholdDistance) {
		this.thresholdDistance = thresholdDistance;
	}

	public DrawerViewListener getListener() {
		return this.listener;
	}

	public void setListener(DrawerViewListener listener) {
		this.listener = listener;
	}

	public boolean getSupportsDragging() {
		return supportsDragging;
	}

	public void setSupportsDragging(boolean supportsDragging) {
		this.supportsDragging = supportsDragging;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Before setup contentView is null and the view reports 0x0.
		if (contentView != null) {
			int widthSpecMode = MeasureSpec.getMode(widthMeasureSpec);
			int widthSpecSize = MeasureSpec.getSize(widthMeasureSpec);
			int heightSpecMode = MeasureSpec.getMode(heightMeasureSpec);
			int heightSpecSize = MeasureSpec.getSize(heightMeasureSpec);

			// A size is needed because the content is forced to the full spec; an UNSPECIFIED
			// axis, as in the scrolling direction of a scroll view, throws.
			if (widthSpecMode == MeasureSpec.UNSPECIFIED
					|| heightSpecMode == MeasureSpec.UNSPECIFIED) {
				throw new IllegalArgumentException("Width and height of DrawerView must not be UNSPECIFIED.");
			}

			// measure children
			for (int i = 0; i <= getChildCount() - 1; i++) {
				View child = getChildAt(i);

				int w = getChildMeasureSpec(widthMeasureSpec, 0, child.getLayoutParams().width);
				int h = getChildMeasureSpec(heightMeasureSpec, 0, child.getLayoutParams().height);

				// The content always gets exactly the spec size, whatever its own LayoutParams
				// say.
				if (child == contentView) {
					w = MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(widthMeasureSpec),
							MeasureSpec.EXACTLY);
					h = MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(heightMeasureSpec),
							MeasureSpec.EXACTLY);
				}

				// Weight here is a fraction of this view's width, not a share of leftover space:
				// weight 0.8 with a 1000 px spec gives an exact 800 px drawer; ORing EXACTLY with
				// the size builds the same spec as makeMeasureSpec.
				double weight = ((LinearLayout.LayoutParams) child.getLayoutParams()).weight;
				if (weight > 0) {
					// weight must be tested, and only make specified mode,
					// otherwise, weight won't work.
					w = MeasureSpec.EXACTLY | (int) (widthSpecSize * weight);
				}
				child.measure(w, h);
			}

			// The view's own size follows the content, capped by the spec.
			int resultWidth = Math.min(contentView.getMeasuredWidth(), widthSpecSize);
			int resultHeight = Math.min(contentView.getMeasuredHeight(), heightSpecSize);
			setMeasuredDimension(resultWidth, resultHeight);
		} else {
			setMeasuredDimension(0, 0);
		}
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		if (contentView != null) {
			// Laid at the origin, then shifted by offset so an open drawer stays open across
			// layouts.
			contentView.layout(0, 0, contentView.getMeasuredWidth(), contentView.getMeasuredHeight());
			contentView.offsetLeftAndRight((int) offset); // restore offset
		}

		if (leftDrawer != null) {
			// Laid just past the left edge, then moved to the stored leftDrawerPosition.
			leftDrawer.layout(-getLeftDrawerWidth(), 0,
					-getLeftDrawerWidth() + leftDrawer.getMeasuredWidth(),
					leftDrawer.getMeasuredHeight());
			leftDrawer.offsetLeftAndRight((int) (leftDrawerPosition - leftDrawer.getLeft()));
		}

		if (rightDrawer != null) {
			// Laid just past the right edge, then moved to the stored rightDrawerPosition.
			rightDrawer.layout(getMeasuredWidth(), 0,
					getMeasuredWidth() + rightDrawer.getMeasuredWidth(),
					rightDrawer.getMeasuredHeight());
			rightDrawer.offsetLeftAndRight((int) (rightDrawerPosition - rightDrawer.getLeft()));
		}
	}

	/**
	 * Capped at this view's width, so a drawer wider than the view opens at most to full width.
	 */
	private int getLeftDrawerWidth() {
		return leftDrawer == null ? 0 : Math.min(leftDrawer.getMeasuredWidth(), getMeasuredWidth());
	}

	private int getRightDrawerWidth() {
		return rightDrawer == null ? 0 : Math.min(rightDrawer.getMeasuredWidth(), getMeasuredWidth());
	}

	/**
	 * With offset 0 the drawer sits at -width, fully hidden; setOffset uses this to park the
	 * drawer on the side not being revealed.
	 */
	private void setLeftDrawerOffset(float offset) {
		if (leftDrawer != null) {
			leftDrawerPosition = offset - getLeftDrawerWidth();
			leftDrawer.offsetLeftAndRight((int) (leftDrawerPosition - leftDrawer.getLeft()));
		}
	}

	/**
	 * With offset 0 the drawer's left edge is at this view's width, just off-screen.
	 */
	private void setRightDrawerOffset(float offset) {
		if (rightDrawer != null) {
			rightDrawerPosition = getMeasuredWidth() + offset;
			rightDrawer.offsetLeftAndRight((int) (rightDrawerPosition - rightDrawer.getLeft()));
		}
	}

	/**
	 * Does nothing without a left drawer; isLeftDrawerExpanded turns true only when the animation
	 * ends.
	 */
	public void expandLeftDrawer() {
		if (leftDrawer != null) {
			targetState = STATE_LEFT_DRAWER_EXPANDED;
			animateOffsetTo(getLeftDrawerWidth());
		}
	}

	public void expandRightDrawer() {
		if (rightDrawer != null) {
			targetState = STATE_RIGHT_DRAWER_EXPANDED;
			animateOffsetTo(-getRightDrawerWidth());
		}
	}

	/**
	 * Always animates; when offset is already 0 the computed duration is 0.
	 */
	public void collapse() {
		targetState = STATE_COLLAPSED;
		animateOffsetTo(0);
	}

	public boolean isLeftDrawerExpanded() {
		return state == STATE_LEFT_DRAWER_EXPANDED;
	}

	public boolean isRightDrawerExpanded() {
		return state == STATE_RIGHT_DRAWER_EXPANDED;
	}

	/**
	 * Moves linearly from the current offset to toOffset. At interpolatedTime 0.99 it stops the
	 * animation, snaps to the exact target, commits targetState and fires the listener only if the
	 * state actually changed.
	 */
	private void animateOffsetTo(final int toOffset) {
		isAnimating = true;

		final float fromOffset = offset;
		Animation anim = new Animation() {

			@Override
			protected void applyTransformation(float interpolatedTime, Transformation t) {
				setOffset(fromOffset + (toOffset - fromOffset) * interpolatedTime);

				if (interpolatedTime >= 0.99) { // sometimes, 1.0 is not
												// detected...
					isAnimating = false;
					// clearAnimation stops further callbacks, and setOffset(toOffset) removes the
					// shortfall left by stopping at 0.99.
					clearAnimation();
					setOffset(toOffset);

					if (state != targetState) {
						state = targetState;
						DrawerView.this.invokeListener();
					}
				}
			}
		};

		// 200 ms per full view width: moving 300 px in a 1000 px view takes 60 ms.
		anim.setDuration((int) (200.0 * Math.abs(toOffset - fromOffset) / getMeasuredWidth()));
		startAnimation(anim);
	}

	/**
	 * Sends the one callback matching the committed state; with no listener nothing happens.
	 */
	private void invokeListener() {
		if (state == STATE_LEFT_DRAWER_EXPANDED) {
			if (listener != null) {
				listener.onExpandLeftDrawer(this);
			}
		} else if (state == STATE_RIGHT_DRAWER_EXPANDED){
			if (listener != null) {
				listener.onExpandRightDrawer(this);
			}
		} else if (state == STATE_COLLAPSED) {
			if (listener != null)
				listener.onCollapse(this);
		}
	}

	/**
	 * Moves the content to offset, places the drawer being revealed by its effect and parks the
	 * other one. Left drawer 300 px wide: NORMAL at offset 150 gives drawer left -150, following
	 * the content; OVERLAY (collapsed shift 180) gives -300 + 180 + 120 * 0.5 = -60; REVEAL keeps
	 * it at 0 under the sliding content.
	 */
	private void setOffset(float offset) {
		contentView.offsetLeftAndRight((int) (offset - contentView.getLeft()));
		this.offset = offset;

		if (offset >= 0 && leftDrawer != null) {
			float leftDrawerOffset = -getLeftDrawerWidth()
					+ interpolateDrawerOffset(0, getLeftDrawerWidth(),
							getLeftDrawerCollapsedOffset(), getLeftDrawerWidth());
			leftDrawer.offsetLeftAndRight((int) (leftDrawerOffset - leftDrawer.getLeft()));
			this.leftDrawerPosition = leftDrawerOffset;
		}
		if (offset <= 0 && rightDrawer != null) {
			float rightDrawerOffset = getMeasuredWidth()
					+ interpolateDrawerOffset(0, -getRightDrawerWidth(),
							getRightDrawerCollapsedOffset(), -getRightDrawerWidth());
			rightDrawer.offsetLeftAndRight((int) (rightDrawerOffset - rightDrawer.getLeft()));
			this.rightDrawerPosition = rightDrawerOffset;
		}

		// At exactly 0 both drawers end parked off-screen, overriding the effect positions
		// computed above.
		if (offset >= 0) {
			setRightDrawerOffset(0);
		}
		if (offset <= 0) {
			setLeftDrawerOffset(0);
		}

		// Redraws so dispatchDraw repaints the mask for the new offset.
		invalidate();
	}

	@Override
	protected void dispatchDraw(Canvas canvas) {
		// Drawn after the children so the mask covers the uncovered drawer strip between the view
		// edge and the content.
		super.dispatchDraw(canvas);
		if (maskColor != Color.TRANSPARENT) {
			if (offset != 0) {
				int color;
				Rect rect;
				if (offset < 0) {
					color = interpolateMaskColor(0, -getRightDrawerWidth());
					rect = new Rect((int) (getMeasuredWidth() + offset), 0, getMeasuredWidth(),
							getMeasuredHeight());
				} else {
					color = interpolateMaskColor(0, getLeftDrawerWidth());
					rect = new Rect(0, 0, (int) offset, getMeasuredHeight());
				}
				maskPaint.setColor(color);
				canvas.drawRect(rect, maskPaint);
			}
		}
	}

	/**
	 * Alpha falls linearly from the mask's own alpha at offset 0 to zero at the open position:
	 * mask alpha 200, offset 150 of 300 gives 100; for the right side 0 to -300 with offset -150
	 * gives the same.
	 */
	private int interpolateMaskColor(int layoutOffsetMin, int layoutOffsetMax) {
		double percent = 1 - (double) (offset - layoutOffsetMin)
				/ (double) (layoutOffsetMax - layoutOffsetMin);
		int alpha = Color.alpha(maskColor);
		int r = Color.red(maskColor);
		int g = Color.green(maskColor);
		int b = Color.blue(maskColor);
		return Color.argb((int) (alpha * percent), r, g, b);
	}

	/**
	 * Maps how far offset lies between the two layout bounds onto the drawer's range; passing a
	 * negative max for the right side keeps the fraction positive for negative offsets.
	 */
	private float interpolateDrawerOffset(int layoutOffsetMin, int layoutOffsetMax,
			int drawerOffsetMin, int drawerOffsetMax) {
		double percent = (double) (offset - layoutOffsetMin)
				/ (double) (layoutOffsetMax - layoutOffsetMin);

		return (float) (drawerOffsetMin + (drawerOffsetMax - drawerOffsetMin) * percent);
	}

	/**
	 * How far the drawer is already shifted when the content is at 0: none for NORMAL, 60% of its
	 * width for OVERLAY, the full width otherwise, so REVEAL and any unknown value leave it in
	 * place under the content.
	 */
	private int getLeftDrawerCollapsedOffset() {
		if (leftDrawerEffect == EFFECT_NORMAL) {
			return 0;
		} else if (leftDrawerEffect == EFFECT_OVERLAY) {
			return (int) (getLeftDrawerWidth() * 0.6);
		} else {
			return getLeftDrawerWidth();
		}
	}

	private int getRightDrawerCollapsedOffset() {
		if (rightDrawerEffect == EFFECT_NORMAL) {
			return 0;
		} else if (rightDrawerEffect == EFFECT_OVERLAY) {
			return (int) (-getRightDrawerWidth() * 0.6);
		} else {
			return -getRightDrawerWidth();
		}
	}

	@Override
	public DirectionDecision getDirectionDecision(MotionEvent e, MoveDirection gesture, int dx, int dy) {
		// Events not recognised as a drawer drag are discarded, leaving the gesture to other
		// handlers.
		DirectionDecision decision = DirectionDecision.Discard;

		if (isRecognizedAsDragging(e.getX(), gesture, dx)) {
			// Raw coordinates are tracked from here; e.getX() is used only for the edge test.
			this.actionDownTouchX = e.getRawX();
			this.touchX = e.getRawX();
			initialMoveDirection = 0;
			decision = DirectionDecision.Accept;
		}

		return decision;
	}

	@Override
	public boolean isProperDirection(MoveDirection gesture) {
		return gesture == MoveDirection.Left || gesture == MoveDirection.Right;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent e) {
		boolean ret = false;
		// With hit-to-collapse on and a drawer fully open, a touch whose X lies within the
		// content's bounds collapses at once and is intercepted.
		if (hitToCollapse
				&& ((leftDrawer != null && offset == getLeftDrawerWidth()) || (rightDrawer != null && offset == -getRightDrawerWidth()))
				&& e.getX() >= contentView.getLeft() && e.getX() <= contentView.getRight()) {
			//in DrawerView, and in content View.
			this.actionDownTouchX = e.getRawX();
			this.touchX = e.getRawX();
			initialMoveDirection = 0;
			this.collapse();
			ret = true;
		} else {
			// Otherwise DirectionDispatcher decides whether to intercept.
			ret = DirectionDispatcher.getInstance().onInterceptTouchEvent(this, e);
		}
		return ret;
	}

	/**
	 * dx is a direction sign. When a drawer is open only the closing direction counts; when
	 * collapsed the drag must start inside the edge strip of an existing drawer and move inward,
	 * e.g. in a 1080 px view with a 90 px right strip, x above 990 moving left.
	 */
	private boolean isRecognizedAsDragging(float x, MoveDirection gesture, int dx) {
		if (supportsDragging && !isAnimating) {
			if (this.isLeftDrawerExpanded()) {
				return dx == -1/* LEFT */;
			} else if (this.isRightDrawerExpanded()) {
				return dx == 1/* RIGHT */;
			} else if (leftDrawer != null
					&& x < leftDrawerEffectiveAreaWidth && dx == 1/* RIGHT */
					|| rightDrawer != null
					&& x > getMeasuredWidth()	- rightDrawerEffectiveAreaWidth
					&& dx == -1/* LEFT */) {
				// on the edge
				return true;
			}
		}
		return false;
	}

	/**
	 * Sign of the first nonzero move of a drag, reset to 0 when a drag is accepted; it locks the
	 * drag to one drawer when slidesToOppositeDrawer is false.
	 */
	private int initialMoveDirection;

	@Override
	public boolean onTouchEvent(MotionEvent e) {
		boolean ret = true;

		// Any result other than the two fixed answers falls through to this view's own drag
		// handling.
		int value = DirectionDispatcher.getInstance().onTouchEvent(this, e);
		if (value == DirectionDispatcher.ONTOUCH_RETURN_TRUE) {
			ret = true;
		} else if (value == DirectionDispatcher.ONTOUCH_RETURN_FALSE) {
			ret = false;
		} else if (e.getAction() == MotionEvent.ACTION_MOVE) {
			// The delta uses raw screen X measured from the last touch that moved the content.
			float newOffset = offset + e.getRawX() - touchX;

			int minOffset = -getRightDrawerWidth();
			int maxOffset = getLeftDrawerWidth();

			if (!slidesToOppositeDrawer) {
				if (initialMoveDirection == 0) {
					initialMoveDirection = (int) (newOffset - offset);
				}

				// An open left drawer or a rightward start forbids negative offsets, so the right
				// drawer cannot appear during this drag; the mirror case caps offsets at 0.
				if (this.isLeftDrawerExpanded() || !this.isRightDrawerExpanded() && initialMoveDirection > 0) {//left to right
					minOffset = 0;
				}else if (this.isRightDrawerExpanded() || !this.isLeftDrawerExpanded() && initialMoveDirection < 0) {// right to left
					maxOffset = 0;
				}
			}

			// When clamped, touchX is not updated, so the content moves back only once the finger
			// returns past the last unclamped point.
			if (newOffset > maxOffset) {
				// The content cannot move past the right, and close the right
				// drawer.
				newOffset = maxOffset;
			} else if (newOffset < minOffset) {
				// The content cannot move past the left, and close the left
				// drawer.
				newOffset = minOffset;
			} else {
				touchX = e.getRawX();
			}

			if (newOffset != offset) {
				setOffset(newOffset);
			}
		} else if (e.getAction() == MotionEvent.ACTION_UP) {
			// Release snaps to an open or closed position rather than leaving the content mid-way.
			onTouchRelease();
			ret = false;

			// Equal whole-pixel raw X at down and up counts as a tap; collapse then starts a new
			// animation toward 0 over whatever onTouchRelease began.
			if (hitToCollapse && (int)actionDownTouchX == (int)e.getRawX()) {
				//it's a hit.
				collapse();
			}
		} else {
			ret = false;
		}
		return ret;
	}

	/**
	 * A drawer already open stays open only if released within thresholdDistance of fully open; a
	 * collapsed view opens once dragged past it. Width 300, threshold 5: an open left drawer
	 * released at 294 collapses, at 295 stays open. The left side is checked first.
	 */
	private void onTouchRelease() {
		boolean expandLeft = false;
		boolean expandRight = false;

		if (this.isLeftDrawerExpanded()) {
			if (offset >= getLeftDrawerWidth() - thresholdDistance) {
				expandLeft = true;
			}
		} else {
			if (offset >= thresholdDistance) {
				expandLeft = true;
			}
		}

		if (this.isRightDrawerExpanded()) {
			if (offset <= -getRightDrawerWidth() + thresholdDistance) {
				expandRight = true;
			}
		} else {
			if (offset <= -thresholdDistance) {
				expandRight = true;
			}
		}

		if (expandLeft) {
			expandLeftDrawer();
		} else if (expandRight) {
			expandRightDrawer();
		} else {
			collapse();
		}
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		// Registration lasts exactly as long as the view is attached to a window.
		DirectionDispatcher.getInstance().registerView(this);
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		DirectionDispatcher.getInstance().unregisterView(this);
	}

}
