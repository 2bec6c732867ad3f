/*
 * Hosts a virtualizing item layout inside a scroller and adds pull-down refresh and
 * tap-to-load-more paging to it. A vertical LinearLayout fills the frame and holds an optional top
 * refresh indicator, hidden by a negative top margin, followed by a vertical or horizontal
 * scroller that contains the layout. Items, filters, section toggles, styles and listeners are
 * stored here and forwarded to the layout, and each scroll offset from the scroller is pushed into
 * the layout. Touches pass through the shared DirectionDispatcher, which calls back into
 * getDirectionDecision to decide whether a downward drag at the start of the content pulls the
 * indicator into view. A refresh or page load ends with refresh, setItems or stopRefreshing.
 */
package com.prilevex.itemsbox;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.prilevex.Orientation;
import com.prilevex.R;
import com.prilevex.controls.BottomRefreshIndicator;
import com.prilevex.controls.CellSelectionMode;
import com.prilevex.controls.HorizontalScroller;
import com.prilevex.controls.IScroller;
import com.prilevex.controls.OnScrollerScrollListener;
import com.prilevex.controls.TopRefreshIndicator;
import com.prilevex.controls.VerticalScroller;
import com.prilevex.eventing.DirectionDecision;
import com.prilevex.eventing.DirectionDispatcher;
import com.prilevex.eventing.IHandleDirection;
import com.prilevex.eventing.MoveDirection;
import com.prilevex.lib.UI;

import java.util.ArrayList;

public class ItemsBox extends FrameLayout implements IHandleDirection {

	/**
	 * Either a VerticalScroller or a HorizontalScroller, chosen by setOrientaion; the code casts
	 * it to View and ViewGroup, so each implementation has to be a ViewGroup.
	 */
	private IScroller scrollContainer;

	public ItemsBox(Context context) {
		super(context);

		initialize();
	}

	/**
	 * initialize must run first, because applyAttributes calls setters that add views to the
	 * container. With the one-argument constructor no layout exists until setLayout is called, and
	 * onMeasure, refresh and most public calls dereference it.
	 */
	public ItemsBox(Context context, AttributeSet attrs) {
		super(context, attrs);

		initialize();

		applyAttributes(attrs);
	}

	private VirtualizingLayout layout;
	private LinearLayout container;
	/**
	 * Pixel padding for all four sides of the scroller, kept so setLayout can reapply it to each
	 * new scroller.
	 */
	private int contentPadding;
	/**
	 * Time of the last ACTION_DOWN seen in onInterceptTouchEvent, from
	 * SystemClock.elapsedRealtime, in milliseconds.
	 */
	protected long getPressTickCount() {
		return pressTickCount;
	}

	public VirtualizingLayout getLayout() {
		return layout;
	}

	private Orientation orientation;
	private int pageSize;

	private int cellSpacing;

	/**
	 * Replaces the scroller with a new, empty one for the given orientation and removes the old
	 * one together with its children. The layout therefore has to be added again afterwards, which
	 * is what setLayout does right after calling this.
	 */
	public void setOrientaion(Orientation orientaion) {
		this.orientation = orientaion;

		if (layout != null)
			layout.setIsVertical(orientaion == Orientation.Vertical);

		if (scrollContainer != null)
			container.removeView((ViewGroup) scrollContainer);

		if (orientaion == Orientation.Vertical)
			scrollContainer = new VerticalScroller(getContext());
		else
			scrollContainer = new HorizontalScroller(getContext());
		((View) scrollContainer).setVisibility(this.getVisibility());
		container.addView((ViewGroup) scrollContainer,
				new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
						ViewGroup.LayoutParams.MATCH_PARENT));
	}

	private ArrayList<SectionLayerStyle> styles = new ArrayList<SectionLayerStyle>();

	public ArrayList<SectionLayerStyle> getStyles() {
		return styles;
	}

	/**
	 * Pads the list with default styles up to the requested index, so any index from 0 up returns
	 * a style. For example, with 1 style stored, index 3 adds defaults at 1, 2 and 3.
	 */
	public SectionLayerStyle getStyle(int layerIndex) {

		if (layerIndex > styles.size() - 1) {

			for (int i = styles.size(); i <= layerIndex; i++)
				styles.add(new SectionLayerStyle());
		}

		return styles.get(layerIndex);
	}

	/**
	 * Pads with defaults the same way, then replaces the entry at layerIndex.
	 */
	public void setStyle(int layerIndex, SectionLayerStyle style) {

		if (layerIndex > styles.size() - 1) {

			for (int i = styles.size(); i <= layerIndex; i++)
				styles.add(new SectionLayerStyle());
		}

		styles.set(layerIndex, style);
	}

	private CellSelectionMode selectionMode = CellSelectionMode.Single;

	public CellSelectionMode getSelectionMode() {
		return selectionMode;
	}

	public void setSelectionMode(CellSelectionMode selectionMode) {
		this.selectionMode = selectionMode;
	}

	/**
	 * The list from the last setItems, handed to the layout again on every refresh.
	 */
	private ArrayList<?> items = new ArrayList<Object>();

	private boolean isRefreshable;

	private boolean isPaginatable;

	/**
	 * Acts only on a change. Enabling creates the indicator once and inserts it at index 0 of the
	 * container, above the scroller, with a negative top margin equal to its height, so it sits
	 * just out of view. offset mirrors that margin, and the pull gesture moves it toward 0.
	 * Disabling removes the view but keeps the instance for reuse.
	 */
	public void setIsRefreshable(boolean isRefreshable) {
		if (this.isRefreshable != isRefreshable) {
			this.isRefreshable = isRefreshable;

			if (isRefreshable) {
				if (topRefresh == null)
					topRefresh = new TopRefreshIndicator(getContext());

				topRefresherHeight = topRefresh.getImageHeight();

				LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
						LayoutParams.MATCH_PARENT, topRefresherHeight);

				// For example, an image height of 60 gives a margin of -60, which hides the
				// indicator fully.
				lp.topMargin = -topRefresherHeight;
				offset = -topRefresherHeight;
				container.addView(topRefresh, 0, lp);
			} else {
				if (topRefresh != null)
					container.removeView(topRefresh);
			}

			requestLayout();
		}
	}

	private TopRefreshIndicator topRefresh;
	private BottomRefreshIndicator bottomRefresh;

	/**
	 * Enabling creates a new bottom indicator whose click loads the next page, unless a pull or
	 * either kind of refresh is under way. Disabling drops it. In both cases the layout is told
	 * which indicator, or null, to show.
	 */
	public void setIsPaginatable(boolean isPaginatable) {
		if (this.isPaginatable != isPaginatable) {
			this.isPaginatable = isPaginatable;

			if (isPaginatable) {
				bottomRefresh = new BottomRefreshIndicator(getContext());

				bottomRefresh.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View view) {
						if (isPullRefreshing == false
								&& isBottomRefreshing == false) {
							fetchMoreData();
						}
					}
				});
			} else {
				bottomRefresh = null;
			}

			setBottomRefreshForLayout();
		}
	}

	public int getPageSize() {
		return pageSize;
	}

	public void setPageSize(int pageSize) {
		this.pageSize = pageSize;
	}

	public void setCellSpacing(int cellSpacing) {
		this.cellSpacing = cellSpacing;

		if (layout != null)
			layout.setCellSpacing(cellSpacing);
	}

	public void setTopVisibleLayer(int layerIndex) {
		layout.setTopVisibleLayer(layerIndex);
	}

	/**
	 * Each listener setter stores its listener, so setLayout can pass it on to a layout installed
	 * later, and forwards it at once if a layout exists.
	 */
	public void setOnSectionClickListener(
			OnItemsBoxSectionClickListener itemsControlSectionClickListener) {
		this.onItemsControlSectionClickListener = itemsControlSectionClickListener;

		if (layout != null)
			layout.setOnItemsControlSectionClickListener(itemsControlSectionClickListener);
	}

	public void setOnItemClickListener(
			OnItemsBoxItemClickListener itemsControlItemClickListener) {
		this.onItemsControlItemClickListener = itemsControlItemClickListener;

		if (layout != null)
			layout.setOnItemsControlItemClickListener(itemsControlItemClickListener);
	}

	public void setOnItemLongClickListener(
			OnItemsBoxItemLongClickListener itemsControlItemLongClickListener) {
		this.onItemsControlItemLongClickListener = itemsControlItemLongClickListener;

		if (layout != null)
			layout.setOnItemsControlItemLongClickListener(itemsControlItemLongClickListener);
	}

	/**
	 * Kept only here, for refreshData and fetchMoreData. Without one, a pull snaps back and a page
	 * request does nothing.
	 */
	public void setOnRefreshListener(
			OnItemsBoxRefreshListener itemsControlRefreshListener) {

		this.onItemsControlRefreshListener = itemsControlRefreshListener;
	}

	private OnItemsBoxCreateReusableViewListener onCreateReusableViewListener;

	public void setOnCreateReusableViewListener(
			OnItemsBoxCreateReusableViewListener onCreateReusableViewListener) {

		this.onCreateReusableViewListener = onCreateReusableViewListener;

		if (layout != null)
			layout.setOnCreateReusableViewListener(onCreateReusableViewListener);
	}

	/**
	 * The scroller follows this view's visibility; a newly created scroller copies it in
	 * setOrientaion.
	 */
	@Override
	public void setVisibility(int visibility) {
		super.setVisibility(visibility);

		if (scrollContainer != null)
			((View) scrollContainer).setVisibility(visibility);
	}

	/**
	 * Passes the bottom indicator only while paging is enabled, otherwise null.
	 */
	private void setBottomRefreshForLayout() {
		if (layout != null)
			layout.setBottomRefresh(isPaginatable == true ? bottomRefresh
					: null);
	}

	/**
	 * Defaults to vertical and adds the full-size vertical container that later holds the refresh
	 * indicator and the scroller.
	 */
	private void initialize() {
		orientation = Orientation.Vertical;

		container = new LinearLayout(getContext());
		container.setOrientation(LinearLayout.VERTICAL);
		this.addView(container, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));
	}

	private void applyAttributes(AttributeSet attrs) {
		// Padding and spacing are set before setLayout, which reapplies both to the new scroller
		// and layout. Refresh and paging come after, so the layout already exists when it receives
		// the bottom indicator. Dimensions are truncated to whole pixels by the int casts.
		TypedArray ta = getContext().obtainStyledAttributes(attrs,
				R.styleable.ItemsControl);

		// contentPadding
		this.setContentPadding((int) ta.getDimension(R.styleable.ItemsControl_contentPadding, 0));
		// cellSpacing
		this.setCellSpacing((int) ta.getDimension(R.styleable.ItemsControl_cellSpacing, 0));

		// LayoutManager
		String layoutName = ta.getString(R.styleable.ItemsControl_layout);
		if (layoutName == null)
			layoutName = "grid"; // default layout is GridLayout
		this.setLayout(createLayout(layoutName, getContext()));

		// PageSize
		this.setPageSize(ta.getInt(R.styleable.ItemsControl_pageSize, 0));

		// refreshable, paginatable
		this.setIsRefreshable(ta.getBoolean(R.styleable.ItemsControl_isRefreshable, false));
		this.setIsPaginatable(ta.getBoolean(R.styleable.ItemsControl_isPaginatable, false));

		ta.recycle();
	}

	/**
	 * Exact, case-sensitive match on waterfall, flow, stack or grid; any other name returns null.
	 */
	private static VirtualizingLayout createLayout(String layoutName,
			Context context) {

		if (layoutName.equals("waterfall"))
			return new WaterfallLayout(context);

		if (layoutName.equals("flow"))
			return new FlowLayout(context);

		if (layoutName.equals("stack"))
			return new StackLayout(context);

		if (layoutName.equals("grid"))
			return new GridLayout(context);

		return null;
	}

	/**
	 * Applies the same value to all four sides of the current scroller, if there is one.
	 */
	public void setContentPadding(int padding) {
		this.contentPadding = padding;
		if (scrollContainer != null)
			((ViewGroup) scrollContainer).setPadding(contentPadding,
					contentPadding, contentPadding, contentPadding);
	}

	boolean isVertical() {
		return this.orientation == Orientation.Vertical;
	}

	/**
	 * Recreates the scroller for the current orientation, links the layout back to this box and
	 * adds it as the scroller's child at full width and content height. It then replays every
	 * stored setting and listener onto it. The scroll listener forwards each offset and direction
	 * to the layout. Because each call builds a fresh scroller, an earlier layout leaves with the
	 * old scroller.
	 */
	public void setLayout(VirtualizingLayout layout) {
		this.layout = layout;

		setOrientaion(orientation);

		layout.setIsVertical(this.orientation == Orientation.Vertical);

		layout.setItemsControl(this);

		((ViewGroup) scrollContainer).addView(layout, new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

		setBottomRefreshForLayout();

		setContentPadding(contentPadding);

		setCellSpacing(cellSpacing);

		setOnSectionClickListener(onItemsControlSectionClickListener);
		setOnItemClickListener(onItemsControlItemClickListener);
		setOnItemLongClickListener(onItemsControlItemLongClickListener);

		setOnCreateReusableViewListener(onCreateReusableViewListener);

		scrollContainer.setOnScrollListener(new OnScrollerScrollListener() {

			@Override
			public void onScroll(int topOffset, int direction) {
				ItemsBox.this.layout.setOffset(topOffset, direction);
			}
		});
	}

	private OnItemsBoxSectionClickListener onItemsControlSectionClickListener;
	private OnItemsBoxItemClickListener onItemsControlItemClickListener;
	private OnItemsBoxItemLongClickListener onItemsControlItemLongClickListener;

	private OnItemsBoxRefreshListener onItemsControlRefreshListener;

	private long pressTickCount;

	public Object[] getSelectedItems() {
		return layout.getSelectedItems();
	}

	public ArrayList<?> getItems() {
		return items;
	}

	/**
	 * Resets the layout before refresh, which also ends any refresh in progress.
	 */
	public void setItems(ArrayList<?> items) {
		this.items = items;
		layout.reset();

		refresh();
	}

	/**
	 * Stops the indicators, then hands the stored list and the paging flag to the layout.
	 */
	public void refresh() {
		stopRefreshing();
		layout.setItems((ArrayList<Object>) items, isPaginatable);
	}

	public void scrollToStart(boolean smoothScroll) {
		scrollContainer.scrollToOffset(0, smoothScroll);
	}

	/**
	 * Passes the predicate to the layout (cancelFilter passes null) and rebuilds the shown items.
	 * It then clamps the current offset to the new content size and finds the first visible index
	 * from it. The scroller jumps, without animation, only when clamping changed the offset.
	 */
	public void filter(ItemsBoxItemPredicate p) {
		layout.setHiddenItems(p);
		layout.addFilteredItems();

		int offset = this.getAdjustedScrollPosition(scrollContainer.getOffset());

		layout.findStartIndex(offset);

		if (offset != scrollContainer.getOffset())
			scrollContainer.scrollToOffset(offset, false);

		layout.requestLayout();
	}
	
	public void cancelFilter() {
		this.filter(null);
	}

	/**
	 * Clamps an offset into 0 to content length minus viewport length along the scroll axis.
	 * Content shorter than the viewport gives 0. For example, with content 1000 and viewport 400,
	 * -20 becomes 0, 700 becomes 600 and 300 stays 300.
	 */
	private int getAdjustedScrollPosition(int position) {
		int viewportHeight = (orientation == Orientation.Vertical) ? getHeight()
				: getWidth();
		if (position < 0 || layout.getContentHeight() < viewportHeight) {
			position = 0;
		} else if (position > layout.getContentHeight() - viewportHeight) {
			position = layout.getContentHeight() - viewportHeight;
		}

		return position;
	}

	/**
	 * Flips the section's collapsed flag and returns true when the section is now expanded; it
	 * throws if the layout has no section for the source. When collapsing a header whose view is
	 * not at its layout position, it scrolls so the position becomes the header top minus the
	 * glued height above its layer, clamped. The layout then rebuilds its items from that
	 * position.
	 */
	public boolean toggleSection(IItemsBoxSectionDataSource section,
			boolean smooth) {
		boolean visible = false;

		DataSection ds = layout.getDataSection(section);

		if (ds == null)
			throw new IllegalStateException("Cannot call section.");

		ds.isCollapsed = !ds.isCollapsed;

		boolean collapsed = ds.isCollapsed;

		boolean scrollNeeded;
		// The header view's position on the scroll axis is compared with header.top: getTop when
		// vertical, getLeft when horizontal.
		if (orientation == Orientation.Vertical)
			scrollNeeded = (ds.header.cell.cell.getTop() != ds.header.top) ? true
					: false;
		else
			scrollNeeded = (ds.header.cell.cell.getLeft() != ds.header.top) ? true
					: false;

		int position = layout.getOffset();
		if (collapsed && scrollNeeded) {
			// For example, a header top of 800 with 50 glued above gives 750 before clamping.
			position = ds.header.top
					- layout.getGluedHeightAboveLayer(ds.header.layerIndex);

			position = this.getAdjustedScrollPosition(position);

			scrollContainer.scrollToOffset(position, smooth);
		}

		layout.addFilteredItems();

		layout.findStartIndex(position);

		layout.requestLayout();

		visible = (ds.isCollapsed == false) ? true : false;

		return visible;
	}

	public void bindHeader(IItemsBoxSectionDataSource section) {
		layout.bindHeader(section);
	}

	/**
	 * Gives the layout the viewport size from the specs before children are measured.
	 */
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		layout.setViewportWidth(MeasureSpec.getSize(widthMeasureSpec));
		layout.setViewportHeight(MeasureSpec.getSize(heightMeasureSpec));

		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}

	/**
	 * Top refresh
	 */
	private boolean isTopRefreshing, isBottomRefreshing,
			isPullRefreshing;
	/**
	 * Height of the top indicator image, which is also how far it hides above the content.
	 */
	private int topRefresherHeight;
	/**
	 * Raw screen Y of the last handled event, the base for each drag delta.
	 */
	private int y;
	/**
	 * Current top margin of the top indicator, from -topRefresherHeight (hidden) up to 0 (fully
	 * shown).
	 */
	private int offset;
	/**
	 * Within this many pixels of fully shown, the arrow rotates to signal that releasing will
	 * refresh.
	 */
	private static final int TOP_REFRESHER_THRESHOLD = 5;

	/**
	 * On each down it records the press time and clears the pull flag, then lets the shared
	 * dispatcher decide whether to intercept.
	 */
	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {

		int action = ev.getAction();
		if (action == MotionEvent.ACTION_DOWN) {
			this.pressTickCount = SystemClock.elapsedRealtime();

			isPullRefreshing = false;
		}

		return DirectionDispatcher.getInstance().onInterceptTouchEvent(this, ev);
	}

	/**
	 * Seizes the gesture only when all of these hold: refreshing is enabled, no pull is active,
	 * the move is vertical, yDirection is 1, the content is empty or at offset 0, and no refresh
	 * is running. It then records the starting raw Y. The else branch also releases the layout's
	 * selected section before discarding.
	 */
	@Override
	public DirectionDecision getDirectionDecision(MotionEvent motionEvent,
			MoveDirection fromDirection, int xDirection, int yDirection) {

		if (!isRefreshable || isPullRefreshing
				|| !(fromDirection == MoveDirection.Up || fromDirection == MoveDirection.Down))
			return DirectionDecision.Discard;

		boolean isStartingMoveRefresher = isRefreshable
				&& (layout.getItems().size() == 0 || layout.getOffset() == 0);
		if (yDirection == 1 && isStartingMoveRefresher && !isTopRefreshing
				&& !isBottomRefreshing) {
			// start moving refresher

			isPullRefreshing = true;
			y = (int) motionEvent.getRawY();

			return DirectionDecision.Sieze;
		} else {
			// release acquired touch events to children
			layout.releaseSelectedSection();

			return DirectionDecision.Discard;
		}
	}

	/**
	 * Accepts moves along the scroll axis: left or right when horizontal, up or down otherwise.
	 */
	@Override
	public boolean isProperDirection(MoveDirection direction) {

		boolean properDirection = false;
		if (orientation == Orientation.Horizontal) {
			if (direction == MoveDirection.Left || direction == MoveDirection.Right)
				properDirection = true;
		} else if (direction == MoveDirection.Up || direction == MoveDirection.Down)
			properDirection = true;

		return properDirection;
	}

	/**
	 * The dispatcher may settle the result itself; otherwise this drives the seized pull. Each
	 * move adds the drag delta to offset and clamps it to the range -topRefresherHeight to 0. For
	 * example, with height 60 and offset -60, a 70-pixel drag down gives 10, which is clamped to
	 * 0.
	 */
	@Override
	public boolean onTouchEvent(MotionEvent ev) {

		boolean isConsumed = true;

		int dispatchValue = DirectionDispatcher
				.getInstance().onTouchEvent(this, ev);
		if (dispatchValue == DirectionDispatcher.ONTOUCH_RETURN_TRUE)
			return isConsumed;
		else if (dispatchValue == DirectionDispatcher.ONTOUCH_RETURN_FALSE) {
			isConsumed = false;
		} else {

			switch (ev.getAction()) {
			case MotionEvent.ACTION_UP:
				// Release either starts a refresh or hides the indicator; the event is reported as
				// not consumed.
				this.onTouchRelease();
				isConsumed = false;
				break;
			case MotionEvent.ACTION_MOVE: {

				int rawY = (int) ev.getRawY();

				int newOffset = offset + rawY - y;
				if (newOffset > 0)
					newOffset = 0;
				else if (newOffset < -topRefresherHeight)
					newOffset = -topRefresherHeight;

				if (newOffset > -TOP_REFRESHER_THRESHOLD)
					topRefresh.rotateArrow();
				else
					topRefresh.revertBack(true);

				// Only the move that first reaches fully hidden takes this branch. It ends the
				// pull, calls becomeDormant on the dispatcher and stops consuming, without
				// updating y.
				if (offset > -topRefresherHeight
						&& newOffset == -topRefresherHeight) {
					setOffset(newOffset);
					isPullRefreshing = false;

					DirectionDispatcher.getInstance().becomeDormant();

					isConsumed = false;
					break;
				}

				setOffset(newOffset);
				y = rawY;
				break;
			}
			default:
				isConsumed = false;
				break;
			}
		}

		return isConsumed;
	}

	/**
	 * Moves the indicator by rewriting its top margin, and skips values that are unchanged.
	 */
	private void setOffset(int newOffset) {
		if (offset != newOffset) {
			offset = newOffset;
			LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) topRefresh
					.getLayoutParams();
			lp.topMargin = newOffset;
			this.topRefresh.setLayoutParams(lp);
		}
	}

	/**
	 * A pulled indicator whose arrow is rotated triggers refreshData; otherwise it is hidden
	 * again.
	 */
	private void onTouchRelease() {

		if (isPullRefreshing) {
			if (topRefresh.getIsRotated())
				this.refreshData();
			else
				animationBack();
		}

		isPullRefreshing = false;

	}

	/**
	 * Ignored while either refresh runs. Without a listener the indicator hides and its arrow
	 * reverts. Otherwise it marks a top refresh, shows the spinner and calls onRefresh; the
	 * indicator stays where it was pulled until stopRefreshing.
	 */
	private void refreshData() {

		if (isTopRefreshing || isBottomRefreshing)
			return;

		if (onItemsControlRefreshListener == null) {
			animationBack();
			topRefresh.revertBack(false);
			return;
		}

		UI.supressWaitBox();
		isTopRefreshing = true;
		topRefresh.showProgressBar(true);

		onItemsControlRefreshListener.onRefresh();
	}

	/**
	 * Same guard as refreshData, but with no listener it simply returns. Otherwise it marks a
	 * bottom refresh, shows that spinner and calls onRequireNextPage.
	 */
	private void fetchMoreData() {

		if (isTopRefreshing || isBottomRefreshing)
			return;

		if (onItemsControlRefreshListener == null)
			return;

		UI.supressWaitBox();
		isBottomRefreshing = true;
		bottomRefresh.showProgressBar(true);

		onItemsControlRefreshListener.onRequireNextPage();
	}

	/**
	 * Hides the indicator at once by setting the margin; no animation runs here.
	 */
	private void animationBack() {
		setOffset(-topRefresherHeight);
	}

	/**
	 * Clears both refreshing flags and their spinners, and hides the top indicator, so new refresh
	 * and page requests are accepted again.
	 */
	public void stopRefreshing() {

		UI.resumeWaitBox();

		if (isTopRefreshing) {

			animationBack();

			topRefresh.revertBack(false);
			topRefresh.showProgressBar(false);

			isTopRefreshing = false;
		}

		if (isBottomRefreshing) {
			bottomRefresh.showProgressBar(false);
			isBottomRefreshing = false;
		}
	}
}
