/*
 * Hosts pages in a container made by a pluggable PageScrollViewLayout and moves every child added
 * directly to this view into that container, unless setAddingBottomView was called first. Pages
 * are positioned by a horizontal offset: 0 shows the first page, and -pageWidth * i shows page i.
 * Before each draw, and after each child is added, configureSubViews sizes the pages to this view
 * and snaps to selectedIndex. Touches go through the shared DirectionDispatcher; an accepted
 * horizontal drag moves the offset with the finger, and on release onReleaseDragging picks a page,
 * animates to it and notifies the listener.
 */
package com.prilevex.controls;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.FrameLayout;

import com.prilevex.R;
import com.prilevex.eventing.DirectionDecision;
import com.prilevex.eventing.DirectionDispatcher;
import com.prilevex.eventing.IHandleDirection;
import com.prilevex.eventing.MoveDirection;
import com.prilevex.tools.ViewExtensions;

/**
 * Horizontally paged view control. Child views are moved into a page container and
 * the user drags horizontally to switch between pages; the selected page is reported
 * to a listener and an optional dot control.
 */
public class PageScrollView extends FrameLayout implements ISelectionControl, IHandleDirection {
	/**
	 * Values for dragMode: in sticky mode the pages follow the finger until it lifts or the offset
	 * leaves the valid range.
	 */
	public final static int DRAG_MODE_STICKY = 0;
	public final static int DRAG_MODE_SLIPERY = 1; // More than a threshold, and then leave finger

	private int selectedIndex;
	private ViewGroup pageContainer;
	/**
	 * Current page-row position in pixels, never positive while pages exist; changed only through
	 * setOffset.
	 */
	private int offset;
	/**
	 * pageWidth times the page count, so valid drag offsets run from 0 down to -(contentWidth -
	 * pageWidth).
	 */
	private int contentWidth;
	private int pageWidth;
	private int pageHeight;
	private boolean canScrollBack;
	private int dragMode;
	private boolean isAnimating;
	/**
	 * One-shot flag: the next child added to this view stays here instead of being moved into the
	 * page container.
	 */
	private boolean addingViewToSelf;
	/**
	 * Raw X at drag start, used for the slippery threshold; x is the last handled raw X, and
	 * originalOffset is the offset at drag start.
	 */
	private int originalX;
	private int x;
	private int originalOffset;
	/**
	 * Minimum travel in pixels, used both for the slippery release and for deciding a page change
	 * on release.
	 */
	private int thresholdDistance = 75;
	private PageScrollViewLayout layout = new PageScrollViewSlideLayout();
	private int dotControlID;
	private DotControl dotControl;
	private OnSelectedIndexChangedListener listener;
	private boolean isDraggingEnabled = true;
	
	public PageScrollView(Context context) {
		super(context);
		initialize();
	}

	public PageScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initialize();
		applyAttributes(attrs);
	}

	@Override
	protected void onAttachedToWindow() {		
		super.onAttachedToWindow();
		DirectionDispatcher.getInstance().registerView(this);
		// The dot control is resolved on attach, and only if the XML attribute gave an ID and no
		// control was set in code.
		if (dotControlID > 0 && dotControl == null) {
			View rootView = ViewExtensions.findRootView(this);
			setDotControl((DotControl)rootView.findViewById(dotControlID));
		}
	}
	
	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		DirectionDispatcher.getInstance().unregisterView(this);
	}
	
	public void setLayout(PageScrollViewLayout layout) {
		this.layout = layout;
	}
	
	private void applyAttributes(AttributeSet attrs) {
		TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.PageScrollView);
		// 0 means the dotControl attribute is absent.
		dotControlID = a.getResourceId(R.styleable.PageScrollView_dotControl, 0);
		a.recycle();
	}
	
	public void setOnSelectedIndexChangedListener(OnSelectedIndexChangedListener listener) {
		this.listener = listener;
	}
	
	public boolean getCanScrollBack() {
		return canScrollBack;
	}
	
	public void setCanScrollBack(boolean canScrollBack) {
		this.canScrollBack = canScrollBack;
	}
	
	public int getThresholdDistance() {
		return thresholdDistance;
	}
	
	public void seTthresholdDistance(int thresholdDistance) {
		this.thresholdDistance = thresholdDistance;
	}
	
	/**
	 * Initialize this view: create the page container, re-layout before drawing,
	 * and move added children into the page container
	 */
	private void initialize() {
		// Runs from the constructors after the field initializers, so the container comes from the
		// default PageScrollViewSlideLayout instance.
		this.pageContainer = layout.createPageContainer(this.getContext());
		this.addView(pageContainer);
		this.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
			@Override
		     public boolean onPreDraw() {
				// Without force this only does work when the view's size has changed since the
				// last configuration.
				configureSubViews(false);
				return true;
		    }
		});
		
		this.setOnHierarchyChangeListener(new ViewGroup.OnHierarchyChangeListener() {

			@Override
			public void onChildViewRemoved(View parent, View child) {
			}

			@Override
			public void onChildViewAdded(View parent, View child) {
				// The flag is consumed by this one addition, and the child is left where it is
				// without a reconfigure.
				if (addingViewToSelf) {
					addingViewToSelf = false;
				} else {
					if (child != pageContainer) {
						// Pages added to this view, for example from XML, are moved into the page
						// container.
						PageScrollView.this.removeView(child);
						pageContainer.addView(child);
					}
					// Forced so that contentWidth picks up the new page count even when the size
					// is unchanged.
					configureSubViews(true);
				}
			}
		});
	}
	
	public void clearPages() {
		this.pageContainer.removeAllViews();
	}
	
	public void setAddingBottomView() {
		this.addingViewToSelf = true;
	}
	
	public void setDotControl(DotControl dotControl) {
		this.dotControl = dotControl;
		dotControl.setOwner(this);
	}
	
	/**
	 * Perform initial layout to size the sub views and move to initial position
	 * @param force Forces re-configure based on current page width / height
	 */
	private void configureSubViews(boolean force) {
		int parentWidth = this.getWidth();
		int parentHeight = this.getHeight();
		// A zero width or height means the view has not been laid out yet, so nothing is sized.
		if (parentWidth != 0 && parentHeight != 0) {
			if (force || this.pageWidth != parentWidth || this.pageHeight != parentHeight) {
				this.pageWidth = parentWidth;
				this.pageHeight = parentHeight;
				// Example: width 400 and 3 pages give contentWidth 1200; a selectedIndex of 5 is
				// clamped to 2, giving offset -800.
				this.contentWidth = 
						this.pageWidth *  this.pageContainer.getChildCount();
				this.layout.perfformInitialLayout(pageWidth, pageHeight);
				if (this.selectedIndex > this.pageContainer.getChildCount() - 1) {
					this.selectedIndex = Math.max(this.pageContainer.getChildCount() - 1, 0);
				}
				this.setOffset(-this.pageWidth * this.selectedIndex, false);
			}
		}
	}
	
	private void setOffset(int offset, final boolean isDragging) {
		// Unchanged offsets and an empty container are skipped, so the layout is never asked to
		// move missing pages.
		if (offset != this.offset && this.pageContainer.getChildCount() != 0) {
			this.layout.setOffset(offset, isDragging);
			this.offset = offset;
		}
	}
	
	/**
	 * Animate the scroll offset to the target offset, then update the dot control
	 */
	private void animateToOffset(final int offset, final boolean isDragging) {
		if (offset != this.offset && this.pageContainer.getChildCount() != 0) {
			Animation anim = new Animation() {
				
				@Override
				protected void applyTransformation(float interpolatedTime, Transformation t) {
					// Each frame interpolates from the offset the previous frame set rather than
					// from the start, so every step covers a fraction of the distance that
					// remains.
					PageScrollView.this.setOffset(
							(int)(PageScrollView.this.offset + 
									(offset - PageScrollView.this.offset) * interpolatedTime), isDragging);
					// The final frame snaps exactly to the target, since the interpolated value
					// may stop short of it.
					if (interpolatedTime >= 0.99) {
						PageScrollView.this.setOffset(offset, isDragging);
						PageScrollView.this.isAnimating = false;
						PageScrollView.this.clearAnimation();
						
						// Reposition dot control
						if (PageScrollView.this.dotControl != null) {
							PageScrollView.this.dotControl.setSelectedIndex(PageScrollView.this.selectedIndex);	
						}
					}
				}
			};
			this.isAnimating = true;
			// The duration is 120 ms per full page width travelled; for example, 200 px with
			// pageWidth 400 gives 60 ms.
			anim.setDuration((int)(((double)Math.abs(offset - this.offset) / pageWidth) * 120));
			this.startAnimation(anim);
		}
	}
	
	// Let the direction dispatcher decide whether to intercept
	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		return DirectionDispatcher.getInstance().onInterceptTouchEvent(this, ev);
	}
	
	@Override
	public DirectionDecision getDirectionDecision(MotionEvent ev, MoveDirection direction,
			int xDirection, int yDirection) {
		if (!isDraggingEnabled) {
			return DirectionDecision.Discard;
		}
		// A drag is accepted for xDirection -1, and for 1 only when canScrollBack is set; it
		// records the start position and offset for the move and release math.
		if (xDirection == -1 || (canScrollBack && xDirection == 1)) {
			// Ignore new drags while an animation is running
			if (this.isAnimating) {
				return DirectionDecision.Discard;
			}
			
			// Remember the drag start position
			this.originalX = (int)ev.getRawX();
			this.x = this.originalX;
			this.originalOffset = this.offset;
			return DirectionDecision.Accept;
		} else {
			return DirectionDecision.Discard;
		}
	}
	
	@Override
	public boolean isProperDirection(MoveDirection direction) {
		if (direction == MoveDirection.Left || direction == MoveDirection.Right)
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
			if (event.getAction() == MotionEvent.ACTION_MOVE) {
				int newX = (int)event.getRawX();
				// Adds the finger's movement since the last event; for example, offset -400, x 300
				// and newX 250 give -450.
				int newOffset = this.offset + newX - this.x;
				if (newOffset <= 0 && 
						newOffset >= -contentWidth + pageWidth) {
					// Slide as finger goes
					this.setOffset(newOffset, true);
					// Determine if the finger has moved beyond threshold
					if (this.dragMode == DRAG_MODE_SLIPERY && Math.abs(newX - this.originalX) >= this.thresholdDistance) {
						// Slippery mode ends the drag once the finger has travelled the threshold
						// from where it started.
						onReleaseDragging();
						DirectionDispatcher.getInstance().becomeDormant();
						return false;
					}
					this.x = newX;
					return true;
				} else {
					// A move past the first or last page ends the drag instead of overshooting.
					onReleaseDragging();
					DirectionDispatcher.getInstance().becomeDormant();
					return false;
				}
			} else if (event.getAction() == MotionEvent.ACTION_UP) {
				// Every other action, such as ACTION_CANCEL, is not handled here.
				onReleaseDragging();
				return false;
			} else {
				return false;
			}
		}
	}
	
	private void onReleaseDragging() {
		// Reference offset before this drag, determine if should move back or change view
		int newPageIndex = this.selectedIndex;
		// Compares total travel since drag start; with threshold 75, originalOffset -400 and
		// offset -480, the difference is -80, so the next page is chosen.
		if (this.offset - this.originalOffset >= thresholdDistance) {
			newPageIndex = this.selectedIndex - 1;
		} else if (this.offset - this.originalOffset <= -thresholdDistance) { 
			newPageIndex = this.selectedIndex + 1;			
		}
		// The target is clamped to the existing pages; with no pages it becomes 0.
		if (newPageIndex < 0) {
			newPageIndex = 0;
		} else if (newPageIndex > this.pageContainer.getChildCount() - 1) {
			newPageIndex = this.pageContainer.getChildCount() - 1;
		}
		this.animateToOffset(-this.pageWidth * newPageIndex, true);
		
		// Fire select changed event
		if (this.listener != null && newPageIndex != this.selectedIndex) {
			// selectedIndex is assigned after the animation starts; the dot control reads it only
			// on the last frame, so it sees the new page. The listener fires only on a real
			// change.
			this.selectedIndex = newPageIndex;
			this.listener.onSelectedIndexChanged(this.selectedIndex);
		} else {
			this.selectedIndex = newPageIndex;
		}
	}

	@Override
	public int getSelectedIndex() {
		return this.selectedIndex;
	}

	@Override
	public void setSelectedIndex(int selectedIndex) {
		if (this.selectedIndex != selectedIndex) {
			// Only the upper bound is clamped, and no listener is notified for changes made in
			// code.
			if (selectedIndex > this.pageContainer.getChildCount() - 1) {
				selectedIndex = this.pageContainer.getChildCount() - 1;
			}
			this.selectedIndex = selectedIndex;
			this.animateToOffset(-this.pageWidth * selectedIndex, false);
		}
	}
	
	public void setIsDraggingEnabled(boolean isDraggingEnabled) {
		// When false, getDirectionDecision discards every gesture.
		this.isDraggingEnabled = isDraggingEnabled;
	}
}
