/*
 * Shows a list of items as pages laid side by side along one axis, lets the user drag between
 * them, and snaps to a page when the finger lifts. Measurement and every offset change run through
 * findIndexRange, which picks the pages whose scaled extents cover the visible span. measureCell
 * then binds each of those pages to a recycled ContentPresenter in pageCells, and onLayout places
 * them outward from the pivot page, scaling and fading each by its distance from rest. Touch
 * events go through the shared DirectionDispatcher: drags move offset, and on release a RangeTimer
 * animates offset to zero or one cell either way before onSelectPage commits the new page, resets
 * offset and notifies the listener.
 */
package com.prilevex.controls;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.prilevex.ContentPresenter;
import com.prilevex.Orientation;
import com.prilevex.TimeSpan;
import com.prilevex.eventing.DirectionDecision;
import com.prilevex.eventing.DirectionDispatcher;
import com.prilevex.eventing.IHandleDirection;
import com.prilevex.eventing.MoveDirection;
import com.prilevex.timer.RangeTimer;
import com.prilevex.timer.RangeTimerListener;

import java.util.ArrayList;

public class PageBox extends ViewGroup implements IHandleDirection {

	/**
	 * Visible pages in order, with slot i - startIndex holding the cell for page index i;
	 * measureCell refills it.
	 */
	private ReusableCell[] pageCells = new ReusableCell[5];
	
	// drag offset of the pivot page from its resting position
	private float offset;
	private int width;
	private int height;
	private ArrayList<?> items;
	private int startIndex;
	private int endIndex;

	/**
	 * Selected page; pivotPageIndex is the page that offset and tilt are measured from, copied
	 * from this when a drag starts or a page is selected.
	 */
	private int pageIndex;
	/**
	 * This and followingOverflow are the space along the axis left for the neighbour pages before
	 * and after the selected one; the cell size is the axis extent minus both.
	 */
	private int precedingOverflow;
	private int followingOverflow;
	private boolean isSlidable;
	private ArrayList<ReusableCell> cells;
	private Class<?> stringViewClass;
	/**
	 * Last raw screen coordinate along the axis, so each move adds only the delta since the
	 * previous event.
	 */
	private float touchPosition;
	private int pivotPageIndex;
	private Drawable maskDrawable;
	private RangeTimer timer;
	private float slideVelocity;
	/**
	 * Set while the slide animation runs; new drags are refused until it finishes.
	 */
	private boolean isAnimating;
	private Rect rect = new Rect();
	private boolean isCircular;
	private OnPageBoxSelectionChangedListener onSelctionChangedListener;
	private boolean isSticky;
	private int letLooseThreshold;
	private boolean isOneDirection;
	private boolean isHorizontal;
	/**
	 * effect sets page alpha and inverse mask alpha, otherSide sets scale across the axis, and
	 * layoutSide sets scale along the axis and page spacing.
	 */
	private Interpolator effectInterpolator;
	private Interpolator otherSideInterpolator;
	private Interpolator layoutSideInterpolator;
	/**
	 * Slope 0 and minimum 1 make getValue return 1 for every input, so by default pages are
	 * neither scaled nor faded.
	 */
	private static Interpolator identityInterpolator = new Interpolator(0, 1);
	/**
	 * A page one full cell from rest gets a moderator of 0.2 and a tilt of about 0.17.
	 */
	private static float TILT_MODERATOR = 0.2f;

	/**
	 * Maps a tilt in 0..1 to a factor that falls linearly from 1 with the given slope and is
	 * clamped below at minValue; for slope 0.5 and minimum 0.6, a tilt of 0.5 gives 0.75 and a
	 * tilt of 1 gives 0.6.
	 */
	static class Interpolator {
		
		float slope;
		float minValue;

		public Interpolator(float slope, float minValue) {
			this.slope = slope;
			this.minValue = minValue;
		}
		
		float getValue(float p) {
			return Math.max(1 - (slope * p), minValue);
		}
	}
	
	public PageBox(Context context) {
		super(context);
		initialize();
	}

	public PageBox(Context context, AttributeSet attrs) {
		super(context, attrs);
		initialize();
	}

	public void setOrientation(Orientation value) {
		this.isHorizontal = value == Orientation.Horizontal;
	}

	private void initialize() {
		cells = new ArrayList<ReusableCell>();
		isHorizontal = true;
		isSlidable = true;
		letLooseThreshold = 40;
		slideVelocity = 1500;
		isSticky = true;
		this.layoutSideInterpolator = PageBox.identityInterpolator;
		this.otherSideInterpolator = PageBox.identityInterpolator;
		this.effectInterpolator = PageBox.identityInterpolator;
		timer = new RangeTimer();
	}

	public void setIsOneDirection(boolean value) {
		this.isOneDirection = value;
	}

	public void setLetLooseThreshold(int value) {
		this.letLooseThreshold = value;
	}

	public void setIsSticky(boolean value) {
		this.isSticky = value;
	}

	public void setMaskDrawable(Drawable value) {
		this.maskDrawable = value;
	}

	public void setMaskColor(int value) {
		this.maskDrawable = new ColorDrawable(value);
	}

	/**
	 * Before the view has a width the index is only stored and takes effect at the first measure;
	 * afterwards the page is selected at once, which resets offset and notifies the listener.
	 */
	public void setPageIndex(int value) {
		this.pageIndex = value;
		if (getWidth() > 0)
			this.onSelectPage(value);
	}

	public void setSlidable(boolean value) {
		this.isSlidable = value;
	}

	public void setPrecedingOverflow(int value) {
		this.precedingOverflow = value;
	}

	public void setFollowingOverflow(int value) {
		this.followingOverflow = value;
	}

	public void setLayoutSideInterpolator(float slope, float minValue) {
		this.layoutSideInterpolator = new Interpolator(slope, minValue);
	}

	public void setOtherSideInterpolator(float slope, float minValue) {
		this.otherSideInterpolator = new Interpolator(slope, minValue);
	}

	public void setEffectInterpolator(float slope, float minValue) {
		this.effectInterpolator = new Interpolator(slope, minValue);
	}

	public void setIsCircular(boolean value) {
		this.isCircular = value;
	}

	public void setSlideVelocity(float value) {
		this.slideVelocity = value;
	}

	public void setStringViewClass(Class<?> value) {
		this.stringViewClass = value;
	}

	public void setItems(ArrayList<?> value) {
		this.items = value;
		requestLayout();
	}

	public void setOnSelectionChangedListener(
			OnPageBoxSelectionChangedListener value) {
		this.onSelctionChangedListener = value;
	}

	/**
	 * Called for every drag event and timer tick, so the visible range and cell positions follow
	 * the offset without a layout pass.
	 */
	private void setOffset(float value) {
		this.offset = value;
		findIndexRange();
		updateInternalLayout();
	}

	/**
	 * onLayout is called directly with the current bounds to reposition cells immediately;
	 * measureCell runs first so pageCells matches the new range.
	 */
	@SuppressLint("WrongCall")
	private void updateInternalLayout() {
		for (int i = startIndex; i <= endIndex; i++)
			this.measureCell(i);
		this.onLayout(false, getLeft(), getTop(), getRight(), getBottom());
	}

	/**
	 * Returns the cell already bound to index if there is one; otherwise it binds a free cell
	 * created for the same item class, or creates a new ContentPresenter and adds it as a child.
	 * Cells are never removed here, so the pool only grows. index must already be wrapped into
	 * 0..items.size()-1.
	 */
	private ReusableCell obtainCell(int index) {
		for (ReusableCell rc : cells) {
			if (rc.itemIndex == index) {
				return rc;
			}
		}

		// if no cell is bound to this index, reuse a free one or create a new one
		Object item = items.get(index);
		Class<?> itemClass = item.getClass();
		ReusableCell rc = null;
		for (ReusableCell t : this.cells) {
			if (t.itemIndex == -1 && t.dataClass.equals(itemClass)) {
				rc = t;
				break;
			}
		}

		if (rc == null) {
			rc = new ReusableCell();
			rc.dataClass = itemClass;
			rc.cell = new ContentPresenter(getContext());
			rc.cell.setStringViewClass(this.stringViewClass);
			rc.itemIndex = -1;
			this.addView(rc.cell);
			this.cells.add(rc);
		}
		rc.itemIndex = index;
		rc.cell.setContent(item);
		return rc;
	}

	/**
	 * Unbinds the cell for the wrapped index and marks its layout invalid, so the next time it is
	 * used layoutCell does a full layout instead of just moving it.
	 */
	private void recycleCell(int index) {
		index = getRoundedPageIndex(index);
		for (ReusableCell rc : cells) {
			if (rc.itemIndex == index) {
				rc.itemIndex = -1;
				rc.isLayoutValid = false;
				return;
			}
		}
	}

	/**
	 * Wraps from page 0 to the last page even when not circular; there, clamping in onTouchEvent
	 * keeps offset from going positive on page 0.
	 */
	private int getPreviousPageIndex() {
		int value = pageIndex - 1;
		if (value < 0) {
			value += items.size();
		}
		return value;
	}

	/**
	 * Adds or subtracts the item count once, so with five items -1 gives 4 and 6 gives 1; indices
	 * more than one length out of range stay out of range.
	 */
	private int getRoundedPageIndex(int index) {
		if (index < 0) {
			index += items.size();
		} else if (index >= items.size()) {
			index -= items.size();
		}
		return index;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// The spec sizes are taken as the box size whatever the mode.
		width = MeasureSpec.getSize(widthMeasureSpec);
		height = MeasureSpec.getSize(heightMeasureSpec);
		findIndexRange();
		for (int i = startIndex; i <= endIndex; i++)
			this.measureCell(i);

		setMeasuredDimension(width, height);
	}

	/**
	 * Binds the page for a possibly unwrapped index into its pageCells slot. Every page gets the
	 * full cell size along the axis and the full box size across it, and measure runs only when
	 * that size differs from the cached one.
	 */
	private void measureCell(int index) {
		ReusableCell rc = this.obtainCell(getRoundedPageIndex(index));
		this.pageCells[index - startIndex] = rc;
		int size = this.getCellSize();
		int width = 0;
		int height = 0;
		if (isHorizontal) {
			width = size;
			height = this.height;
		} else {
			width = this.width;
			height = size;
		}
		if (rc.width != width || rc.height != height) {
			rc.width = width;
			rc.height = height;
			rc.cell.measure(MeasureSpec.EXACTLY | width, MeasureSpec.EXACTLY
					| height);
		}
	}

	/**
	 * Visual length of a page along the axis, used as spacing so that scaled pages sit edge to
	 * edge.
	 */
	private int getScaledCellSize(int index) {
		return (int) (getCellSize() * this.layoutSideInterpolator
				.getValue(getTiltPercent(index)));
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		// With offset < 0 the pivot is anchored by its trailing edge at extent - followingOverflow
		// + offset, otherwise by its leading edge at precedingOverflow + offset. With identity
		// scaling both agree: width 1000, overflows 50, cell 900 and offset -100 give 1000 - 50 -
		// 100 - 900 = -50 = 50 - 100.
		int pos = 0;
		if (offset < 0) {
			pos = (isHorizontal ? width : height) - followingOverflow
					+ (int) offset - this.getScaledCellSize(pivotPageIndex);
		} else {
			pos = (int) offset + precedingOverflow;
		}
		int pivotPagePosition = pos;

		// Walks back from the pivot, placing each earlier page one scaled length of that page
		// before the last position; the forward loop then places the pivot again at the same spot.
		for (int i = pivotPageIndex; i >= startIndex; i--) {
			this.layoutCell(i, pageCells[i - startIndex], pos);
			pos -= this.getScaledCellSize(i - 1);
		}
		pos = pivotPagePosition;

		for (int i = pivotPageIndex; i <= endIndex; i++) {
			this.layoutCell(i, pageCells[i - startIndex], pos);
			pos += this.getScaledCellSize(i);
		}

		// hide not visible cells
		for (ReusableCell rc : cells) {
			if (rc.itemIndex == -1) {
				rc.cell.layout(0, 0, 0, 0);
			}
		}
	}

	/**
	 * A cell without a valid layout gets a full layout at the unscaled cell size; later calls only
	 * shift it so that its leading edge lands on position.
	 */
	private void layoutCell(int index, ReusableCell rc, int position) {
		View cell = rc.cell;

		if (!rc.isLayoutValid) {
			rc.isLayoutValid = true;
			if (isHorizontal) {
				cell.layout(position, 0, position + this.getCellSize(), height);
			} else {
				cell.layout(0, position, width, position + this.getCellSize());
			}
		} else {
			// must do that in case that layout is already positioned
			if (isHorizontal) {
				cell.offsetLeftAndRight(position - cell.getLeft());
			} else {
				cell.offsetTopAndBottom(position - cell.getTop());
			}
		}

		float tilt = this.getTiltPercent(index);

		// Scaling pivots on the leading edge along the axis, so the page shrinks toward its start
		// and matches getScaledCellSize spacing; across the axis it pivots on the centre.
		if (isHorizontal) {
			cell.setPivotX(0f);
			cell.setScaleX(this.layoutSideInterpolator.getValue(tilt));
			cell.setPivotY(height / 2);
			cell.setScaleY(this.otherSideInterpolator.getValue(tilt));
		} else {
			cell.setPivotY(0f);
			cell.setScaleY(this.layoutSideInterpolator.getValue(tilt));
			cell.setPivotX(width / 2);
			cell.setScaleX(this.otherSideInterpolator.getValue(tilt));
		}

		cell.setAlpha(effectInterpolator.getValue(tilt));
	}

	private int getCellSize() {
		return (isHorizontal ? width : height) - precedingOverflow
				- followingOverflow;
	}

	/**
	 * Binds a presenter to an item index, or to -1 when free; only items of dataClass reuse it.
	 * width and height cache the last measured size, and a false isLayoutValid forces a full
	 * layout on the next placement.
	 */
	class ReusableCell {
		Class<?> dataClass;
		ContentPresenter cell;
		int size;
		boolean isLayoutValid;
		int itemIndex;
		int width;
		int height;
	}

	/**
	 * Indices may fall below 0 or past the last item; they are wrapped only when a cell is
	 * obtained or recycled. Every page of the old range outside the new range is freed.
	 */
	private void findIndexRange() {
		// These locals shadow the fields, so the old range is still in the fields for recycling
		// below.
		int startIndex = pageIndex;
		int endIndex = pageIndex;
		int threshold = this.isHorizontal ? width : height;
		float shift = 0;
		// shift starts at the pivot's leading edge, computed as in onLayout but from pageIndex.
		// Example: width 1000, overflows 50, cell 900, offset 0, identity scaling: shift 50 > 0
		// adds page -1 and drops to -850; the trailing edge at 950 < 1000 adds page +1 and reaches
		// 1850, giving the range -1..1.
		if (offset < 0) {
			shift = threshold - this.followingOverflow + offset
					- getScaledCellSize(pageIndex);
		} else {
			shift = this.precedingOverflow + offset;
		}
		float pivotShift = shift;
		while (shift > 0) {
			startIndex = startIndex - 1;
			shift = shift - getScaledCellSize(startIndex);
		}
		shift = pivotShift + getScaledCellSize(pageIndex);
		while (shift < threshold) {
			endIndex = endIndex + 1;
			shift = shift + getScaledCellSize(endIndex);
		}
		for (int i = this.startIndex; i <= this.endIndex; i++) {
			if (i < startIndex || i > endIndex) {
				this.recycleCell(i);
			}
		}
		this.startIndex = startIndex;
		this.endIndex = endIndex;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		return DirectionDispatcher.getInstance().onInterceptTouchEvent(this,
				event);
	}

	@Override
	public DirectionDecision getDirectionDecision(MotionEvent event,
			MoveDirection direct, int xDirection, int yDirection) {
		// Drags are accepted only while slidable and not animating; accepting pins the pivot to
		// the current page and records the start coordinate.
		if (this.isSlidable && !this.isAnimating) {
			pivotPageIndex = this.pageIndex;
			this.touchPosition = isHorizontal ? event.getRawX() : event
					.getRawY();
			return DirectionDecision.Accept;
		}

		return DirectionDecision.Discard;
	}

	@Override
	public boolean isProperDirection(MoveDirection direction) {
		if (this.isHorizontal) {
			return direction == MoveDirection.Left
					|| direction == MoveDirection.Right;
		}

		return direction == MoveDirection.Up || direction == MoveDirection.Down;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		int touchAction = DirectionDispatcher.getInstance().onTouchEvent(this,
				event);
		if (touchAction == DirectionDispatcher.ONTOUCH_RETURN_TRUE) {
			return true;
		} else if (touchAction == DirectionDispatcher.ONTOUCH_RETURN_FALSE) {
			return false;
		} else {

			if (event.getAction() == MotionEvent.ACTION_MOVE) {
				float pos = isHorizontal ? event.getRawX() : event.getRawY();
				// Adds the movement since the last event; without circular wrapping, offset is
				// held at 0 when it would reveal a page before the first or after the last.
				float offsetUpdated = offset + pos - this.touchPosition;
				if (!this.isCircular) {

					if (this.pageIndex == 0 && offsetUpdated > 0) {
						offsetUpdated = 0;
					} else if (this.pageIndex == this.items.size() - 1
							&& offsetUpdated < 0) {
						offsetUpdated = 0;
					}
				}

				this.setOffset(offsetUpdated);
				this.touchPosition = pos;
			} else if (event.getAction() == MotionEvent.ACTION_UP) {
				this.slidePage();
			}
			return true;
		}
	}

	private void invalidateAllCellLayouts() {
		for (ReusableCell rc : this.cells) {
			rc.isLayoutValid = false;
		}
	}

	/**
	 * A release within letLooseThreshold pixels of rest snaps back; a positive offset slides one
	 * cell onto the previous page, a negative one onto the next, both wrapping. Duration is
	 * distance over slideVelocity in pixels per second: with the default 1500, offset -300 and
	 * cell 900, the target is -900 and the slide takes 600 / 1.5 = 400 ms.
	 */
	private void slidePage() {
		int targetOffset = 0;
		int targetPageIndex = pageIndex;
		if (Math.abs(offset) < this.letLooseThreshold) {
			targetOffset = 0;
			targetPageIndex = pageIndex;
		} else if (offset > 0) {
			targetOffset = this.getCellSize();
			targetPageIndex = this.getPreviousPageIndex();
		} else {
			targetOffset = -this.getCellSize();
			targetPageIndex = (pageIndex + 1) % this.items.size();
		}

		float duration = Math.abs(targetOffset - offset)
				/ (this.slideVelocity / 1000);
		final int finalTargetPageIndex = targetPageIndex;
		this.isAnimating = true;
		timer.setRange(offset, targetOffset);
		timer.setDuration(TimeSpan.fromMilliseconds(duration));
		timer.setListener(new RangeTimerListener() {

			@Override
			public void onTick(RangeTimer timer, float value, boolean finished) {
				// The final tick does not apply the target offset; onSelectPage instead makes the
				// target page current at offset 0.
				if (finished) {
					onSelectPage(finalTargetPageIndex);
					isAnimating = false;
				} else {
					setOffset(value);
				}
			}
		});
		timer.start();
	}

	/**
	 * Every cell layout is invalidated so each visible cell gets a full layout at its new
	 * position; the listener receives the old and new index even when they are equal.
	 */
	private void onSelectPage(int value) {
		int old = pageIndex;
		this.pageIndex = value;
		this.pivotPageIndex = this.pageIndex;

		invalidateAllCellLayouts();
		offset = 0;
		findIndexRange();
		updateInternalLayout();

		if (this.onSelctionChangedListener != null) {
			this.onSelctionChangedListener.onSelectionChanged(this, old, value);
		}
	}

	@Override
	protected void dispatchDraw(Canvas canvas) {
		// Masks are drawn after the children so that they cover them.
		super.dispatchDraw(canvas);
		if (this.maskDrawable == null) {
			return;
		}

		for (int i = startIndex; i <= endIndex; i++) {
			drawPageMask(canvas, i);
		}
	}

	/**
	 * Distance of a page from its resting spot: offset plus the whole cells between it and the
	 * pivot.
	 */
	private float getTiltPercent(int index) {
		float pos = offset + (index - pivotPageIndex) * getCellSize();
		return getTiltPercentFromDistance(pos);
	}

	/**
	 * Tilt rises from 0 at rest toward 1 with distance but never reaches it: 1 - 1/(0.2d + 1) for
	 * d cells.
	 */
	private float getTiltPercentFromDistance(float distance) {
		float moderator = PageBox.TILT_MODERATOR
				* Math.abs(distance / this.getCellSize());
		return 1 - (1 / (moderator + 1));
	}

	/**
	 * The mask covers the page's scaled area, starting at the cell's leading edge along the axis
	 * and centred across it. Its alpha is 255 × (1 - effect value), so a page faded to 0.7 gets a
	 * mask alpha of 76; with identity scaling the mask is fully transparent.
	 */
	private void drawPageMask(Canvas canvas, int index) {
		View cell = pageCells[index - startIndex].cell;
		float tilt = this.getTiltPercent(index);

		int childWidth = 0;
		int childHeight = 0;
		if (isHorizontal) {
			childWidth = (int) (this.getCellSize() * this.layoutSideInterpolator
					.getValue(tilt));
			childHeight = (int) (height * otherSideInterpolator.getValue(tilt));

			rect.left = cell.getLeft();
			rect.top = (this.height - childHeight) / 2;
			rect.right = cell.getLeft() + childWidth;
			rect.bottom = rect.top + childHeight;
		} else {
			childWidth = (int) (width * this.otherSideInterpolator
					.getValue(tilt));
			childHeight = (int) (this.getCellSize() * layoutSideInterpolator
					.getValue(tilt));

			rect.left = (this.width - childWidth) / 2;
			rect.top = cell.getTop();
			rect.right = rect.left + childWidth;
			rect.bottom = cell.getTop() + childHeight;
		}
		this.maskDrawable.setBounds(rect);
		this.maskDrawable.setAlpha((int) (255 * (1 - effectInterpolator
				.getValue(tilt))));
		this.maskDrawable.draw(canvas);
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		// Registering lets the shared dispatcher route gestures to this view; detaching undoes it.
		DirectionDispatcher.getInstance().registerView(this);
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		DirectionDispatcher.getInstance().unregisterView(this);
	}
}
