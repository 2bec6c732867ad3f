/*
 * Hosts a list inside a vertical container whose top margin (offset) moves to reveal an optional
 * top refresh indicator and an optional pull-down view above the list, and adds taps,
 * long-presses, pull gestures, horizontal cell sliding and drag reordering. Touches first reach
 * onInterceptTouchEvent, which records the press, times the long-press and detects taps. Other
 * touches go to DirectionDispatcher, which asks getDirectionDecision to choose a scenario;
 * onTouchEvent then routes moves to performPull or performSlideCell, and onTouchRelease settles
 * the gesture with a RangeTimer animation. Items passed to setItems are held until the first
 * pre-draw, after which refreshItems builds a section adapter or an item adapter from the first
 * item's type. refreshListener is told to refresh or load more, and stopRefreshing ends either
 * kind of refresh.
 */
package com.prilevex.controls;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.os.Handler;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.SoundEffectConstants;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.prilevex.R;
import com.prilevex.SlideSpeed;
import com.prilevex.eventing.DirectionDecision;
import com.prilevex.eventing.DirectionDispatcher;
import com.prilevex.eventing.IHandleDirection;
import com.prilevex.eventing.MoveDirection;
import com.prilevex.lib.UI;
import com.prilevex.model.BindingManager;
import com.prilevex.timer.RangeTimer;
import com.prilevex.timer.RangeTimerListener;
import com.prilevex.tools.ViewExtensions;

import java.util.ArrayList;
import java.util.List;

/**
 * ListView含刷新控件
 */
public class ListBox extends FrameLayout implements AbsListView.OnScrollListener, IHandleDirection {
	
	/**
	 * Values of decisionScenario, where -1 means no gesture has been chosen; getDirectionDecision
	 * sets it and onTouchEvent and onTouchRelease branch on it.
	 */
	private static final int DECISION_PULL_REFRESH = 0;//下拉触发刷新
	private static final int DECISION_PULL_VIEW = 1;//下拉显示指定视图
	private static final int DECISION_SLIDE_CELL = 2;//左右滑动CELL

	/**
	 * Pixel distance: a pull-view drag shorter than this snaps back on release, and in performPull
	 * any pull-refresh offset above -5 rotates the arrow (for example -3 rotates it, -8 reverts
	 * it).
	 */
	private static final int LETLOOSE_THRESHOLD = 5;//放手之后执行动画的判定距离

	// 容器
	private LinearLayout container;

	// 无数据时显示空白消息提示
	private LinearLayout emptyContainer;
	/**
	 * Filled or cleared by setListViewVisibility as the item count moves between zero and
	 * non-zero.
	 */
	private ImageView emptyImageView;
	private TextView emptyMessageTextView;

	// ListView
	private SurrogateListView listView;

	// 适配器
	private ListBaseAdapter adapter;

	// 下拉视图
	private View pullDownView;

	/**
	 * Inserted into the container directly above listView by setTopView.
	 */
	private View topView;

	// 顶部刷新控件
	private TopRefreshIndicator topRefresh;

	// 是否可重新排列CELL顺序
	private boolean supportsReordering;

	// 正在下拉
	private boolean isPulling;

	// 是否处于按下状态
	private boolean isPressed;

	// 长按触发
	private boolean isLongClickRecognized;

	// 决策方式
	private int decisionScenario;

	/**
	 * Image height of topRefresh, or 0 while pull refresh is off; together with pullDownViewHeight
	 * it sets the resting offsets -(topRefresherHeight + pullDownViewHeight) and
	 * -pullDownViewHeight.
	 */
	private int topRefresherHeight;

	/**
	 * Last raw X seen during a cell slide; performSlideCell adds each move's delta from here to
	 * the item's sliding offset.
	 */
	private int x;

	/**
	 * Last raw Y seen during a pull; performPull measures each move's delta from here.
	 */
	private int y;

	// 开始垂直滑动前的初始偏移量
	private int startOffset;

	// 底部刷新控件
	private BottomRefreshIndicator bottomRefresh;

	// 无数据时显示的图片
	private Bitmap emptyImage;

	// 触发刷新
	private ListBoxRefreshListener refreshListener;

	// 是否支持顶部触发刷新
	private boolean supportsPullRefresh;

	// 是否支持底部刷新
	private boolean supportsBottomRefresh;

	// 是否正在刷新
	private boolean isTopRefreshing;

	// 是否正在底部刷新
	private boolean isBottomRefreshing;

	// 记录是否将自身设置为scrollListener
	private boolean isSetAsOnScrollListener;

	// 是否需要显示下一页按钮
	private boolean showNextPageButton;

	// 单元格是否可左右滑动
	private boolean isCellSlidable;

	// 第一个可见CELL序号
	private int topItemIndex;

	// 最后可见CELL序号
	private int bottomItemIndex;

	// 第一个可见CELL的顶部偏移
	private int topItemOffset;

	// 开始滑动前抽屉的初始偏移量
	private int startSlidingOffset;

	// CELL是否正在动画滑动
	private boolean isCellSliding;

	// 容器顶部偏移量
	private int offset;

	// 无数据空白消息
	private String emptyMessage;

	// CELL滑动时长设置
	private SlideSpeed cellSlideSpeed;

	// 拉动动画时长设置
	private SlideSpeed pullSlideSpeed;

	// 正在滑动的CELL视图
	private View slidingCellView;

	// 正在滑动的数据项
	private IListBoxSlidableCellItem slidingItem;

	// 长按事件
	private OnListBoxItemLongClickListener onItemLongClickListener;

	// CELL重新排列事件
	private OnListBoxReorderListener onListBoxReorderListener;

	// CELL滑动事件
	private OnListBoxSlideCellListener onSlideCellListener;

	// ListBox滚动状态事件
	private OnListBoxScrollListener onScrollListener;

	// ListBox为ListViewSectionAdapter时的Section被单击事件
	private OnListBoxSectionClickListener onListBoxSectionClickListener;

	// CELL被单击事件
	private OnListBoxItemClickListener onListBoxItemClickListener;

	// 单元格信息源
	private List items;

	// ListBox的装饰器集合
	private ArrayList<ListBoxDecoration> decorations;

	// 单元格视图类型
	private Class<?>[] cellViewTypes;

	// 下拉视图高度
	private int pullDownViewHeight;

	// 按下位置
	private float touchDownX;

	/**
	 * Press position in ListBox coordinates; taps and long-presses require the finger to stay
	 * within 5 px of it.
	 */
	private float touchDownY;

	// 拖动触点位置
	private float dragTouchX;

	/**
	 * Last touch position during reordering; each move shifts the shadow by the delta from here.
	 */
	private float dragTouchY;

	// 当前触点位置
	private float currentX;

	/**
	 * Updated on every handled move and read by the delayed long-press check.
	 */
	private float currentY;

	// 单元格被移动的当前位置
	private float draggingShadowLeft;

	/**
	 * Top-left of the shadow bitmap in ListBox coordinates; the top also decides the insertion
	 * index and auto-scrolling.
	 */
	private float draggingShadowTop;

	// 移动标识
	private boolean isReorderingRows;

	// 定时器
	private Handler autoScrollingHandler;

	/**
	 * Animates the container's topMargin; created on first animated setOffset and reused after
	 * that.
	 */
	private RangeTimer pullTimer;

	/**
	 * Animates slidingItem's offset after the finger lifts; created on first use.
	 */
	private RangeTimer slideTimer;

	// 拖动插入位置序号
	private int dragInsertIndex;

	// 被移动的单元格
	private View draggingCell;

	// 单元格阴影
	private Bitmap draggingCellShadow;

	// 画笔
	private Paint draggingGlyphsPaint;

	// 剪切区域
	private Path dragClipPath;

	// 单元格阴影高度
	private int draggingShadowHeight;

	// 被拖拽的ListViewCell序号
	private int draggingItemIndex;

	// 是否有待刷新的Items
	private boolean pendingSetItems;

	// 是否已完成首次绘制前的初始化
	private boolean isSetup;

	// 是否显示ListView
	private boolean isListViewVisible;

	// 初始是否折叠Section
	private boolean initiallyCollapseSections;

	// 单击会话序号
	private int clickSessionId;

	// 装载布局文件
	public ListBox(Context context) {
		// The one-argument constructor always uses the layout with scrollbars.
		super(context);

		initialize(R.layout.list_box);
	}

	public ListBox(Context context, AttributeSet attributeSet) {
		super(context, attributeSet);
		// showScrollbar defaults to true, so the layout without scrollbars is used only when the
		// attribute is explicitly false.
		TypedArray typedArray = getContext().obtainStyledAttributes(attributeSet, R.styleable.ListBox); // 获取主题中定义的属性值
		boolean showScrollBar = typedArray.getBoolean(R.styleable.ListBox_showScrollbar, true);  //true为常规模式
		initialize(showScrollBar ? R.layout.list_box : R.layout.list_box_no_scrollbars);
		// The TypedArray is recycled only after the layout choice has been made.
		typedArray.recycle();
	}

	/**
	 * Order matters: fields are set first, the layout is loaded before the findViewById lookups,
	 * and the closing setItems runs while isSetup is still false, so it only marks
	 * pendingSetItems.
	 */
	private void initialize(int layoutId) {
		
		items = new ArrayList<Object>();
		decorations = new ArrayList<ListBoxDecoration>();
		emptyMessage = "列表为空";
		cellSlideSpeed = SlideSpeed.average();
		pullSlideSpeed = SlideSpeed.average();
		// No gesture scenario until getDirectionDecision picks one.
		decisionScenario = -1;

		// 首次绘制前完成初始化
		getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
			
			// Runs the deferred refresh just before the first frame, when the view has been
			// attached and measured.
			@Override
			public boolean onPreDraw() {
				// The isSetup guard and the self-removal together keep this to a single run.
				if (isSetup == false) {
					isSetup = true;
					getViewTreeObserver().removeOnPreDrawListener(this);
					refreshPendingItems();
				}
				// Returning true lets the frame draw.
				return true;
			}
		});

		// 加载布局文件
		ViewExtensions.loadLayout(this, layoutId);

		// These casts require the loaded layout to contain views with these ids and types.
		container = (LinearLayout)findViewById(R.id.container);
		emptyContainer = (LinearLayout)findViewById(R.id.emptyContainer);
		emptyImageView = (ImageView)findViewById(R.id.emptyImageView);
		emptyMessageTextView = (TextView)findViewById(R.id.emptyMessageTextView);
		listView = (SurrogateListView)findViewById(R.id.listView);
		// From construction on, the list reports scroll events to onScroll and
		// onScrollStateChanged.
		listView.setOnScrollListener(this);

		// Starts from an empty list, so getItems never returns null unless a caller passes null.
		setItems(new ArrayList<Object>());
	}

	// 分派单击事件
	private void dispatchClick(float x, float y) {
		// 查找点击位置的CELL
		View view = hitTestCellView(x, y);
		// The cell under the tap is resolved through hitTestCellView, which corrects for the
		// container's offset.
		if (view != null) {
			// The model bound to the cell view, as tracked by BindingManager.
			Object vm = BindingManager.getInstance().getModel(view);
			// Views with no bound model are ignored, except the bottom refresh row.
			if (vm == null && view instanceof BottomRefreshIndicator == false) {
				return;
			}
			// The bottom refresh row acts as a load-more button and has no bound model.
			if (view instanceof BottomRefreshIndicator) {
				playSound();
				fetchMoreData();
			}
			else if (onListBoxItemClickListener != null && view instanceof ListViewSectionCell == false) {
				playSound();
				onListBoxItemClickListener.onItemClick(this, vm);
			}
			else if (onListBoxSectionClickListener != null && view instanceof ListViewSectionCell && adapter instanceof ListViewSectionAdapter) {
				playSound();
				// Section header cells are bound to ListViewSectionItem wrappers, so the listener
				// receives the wrapped data source.
				onListBoxSectionClickListener.onSectionClick(this, ((ListViewSectionItem)vm).dataSource);
			}
		}
	}

	/**
	 * Called from the delayed long-press runnable, which is only posted while
	 * onItemLongClickListener is non-null; section headers and the bottom row are ignored.
	 */
	private void dispatchLongClick(float x, float y) {
		View view = hitTestCellView(x, y);
		if (view == null || view instanceof ListViewSectionCell || view instanceof BottomRefreshIndicator) {
			return;
		}
		// With reordering enabled a long press starts a drag instead of notifying the long-click
		// listener.
		if (supportsReordering) {
			startReordering(view);
		}
		else {
			onItemLongClickListener.onItemLongClick(this, BindingManager.getInstance().getModel(view));
		}
	}

	/**
	 * Plays the standard click sound for taps handled here, since the child list never sees a
	 * completed tap.
	 */
	private void playSound() {
		playSoundEffect(SoundEffectConstants.CLICK);
	}

	// 刷新待处理的items
	private void refreshPendingItems() {
		// Deferred refreshes pass true, so the first real refresh always starts at the top of the
		// list.
		if (pendingSetItems == true) {
			pendingSetItems = false;
			refreshItems(true);
		}
	}

	// 下拉视图高度变化时重新设置偏移
	public void onLayout(boolean isChanged, int startX, int startY, int endX, int endY) {
		// Besides normal layout, this watches for the pull-down view's measured height to change.
		super.onLayout(isChanged, startX, startY, endX, endY);
		
		//当前呈现状态与之前状态不同时，重新记录下拉视图高度
		if (pullDownView != null && pullDownViewHeight != pullDownView.getMeasuredHeight()) {
			// 隐藏刷新控件和下拉视图
			pullDownViewHeight = pullDownView.getMeasuredHeight();
			// Resets to the fully hidden offset; for example a 60 px refresher and a 120 px
			// pull-down view give -180.
			setOffset(-(topRefresherHeight + pullDownViewHeight), false);
		}
	}

	// 视图绘制
	protected void dispatchDraw(Canvas canvas) {
		// 绘制底层装饰
		for (ListBoxDecoration decoration : decorations) {
			// Each decoration draws beneath the children here and again above them after
			// super.dispatchDraw.
			decoration.drawDecorationBelowListBox(this, canvas);
		}
		super.dispatchDraw(canvas);

		// 绘制上层装饰
		for (ListBoxDecoration decoration : decorations) {
			decoration.drawDecorationAboveListBox(this, canvas);
		}

		// 绘制阴影
		if (isReorderingRows) {
			// The reorder overlay is drawn last, so it covers the list and every decoration.
			drawDraggingGlyphs(canvas);
		}

	}

	// ListBox封装的ListView控件
	public SurrogateListView getListView() {
		// Exposes the wrapped list for direct configuration.
		return listView;
	}

	// 获得CELL的View
	public View getCellForItem(Object item) {
		// While a cell is being slid, its view was captured when the gesture began and is returned
		// instead of a binding lookup.
		if (item == slidingItem) {
			return slidingCellView;
		}
		// 获得CELL的View
		return BindingManager.getInstance().getView(item);
	}

	// 获得Header的View
	public View getSectionHeaderForItem(IListBoxSectionDataSource dataSource) {
		// Section headers are bound to the section's title object, so the lookup goes through
		// getTitle.
		return BindingManager.getInstance().getView(dataSource.getTitle());
	}

	// 单元格信息源
	public List getItems() {
		// The same list instance is used by moveItem and the section helpers.
		return items;
	}
	
	/**
	 * Passing the same list instance again keeps the scroll position; a different instance clears
	 * the adapter and scrolls back to the top.
	 */
	public void setItems(List items) {
		boolean hasReset = false;

		// 清空现有ListView的ITEM
		if (adapter != null && this.items != items) {
			// The old adapter is emptied before the new list is assigned.
			adapter.clearItems();
			hasReset = true;
		}

		// 设置ListBox的信息源
		this.items = items;

		// 设置刷新标识
		if (isSetup == false) {
			// Before the first pre-draw the refresh is deferred. refreshPendingItems then runs it
			// once, always scrolled to the top.
			pendingSetItems = true;
		}
		else {
			// After setup the refresh happens immediately.
			refreshItems(hasReset);
		}
	}
	
	// 添加装饰器
	public void AddDecoration(ListBoxDecoration decoration) {
		// The decoration is kept here for drawing and also handed to the list.
		decorations.add(decoration);
		listView.addDecoration(decoration);
	}

	// 获得顶部视图
	public View getTopView() {
		// Returns the view most recently given to setTopView, or null.
		return topView;
	}

	// 设置顶部视图
	public void setTopView(View topView) {
		// Only the previous top view is removed, so calling this with the same view removes and
		// re-adds it.
		if (this.topView != null) { //删除顶部视图
			container.removeView(this.topView);
		}

		// Null clears the top view.
		this.topView = topView; //添加顶部视图

		// A non-null view is placed immediately above listView.
		if (topView != null) {
			// Inserting at listView's index pushes listView down one slot.
			container.addView(topView, container.indexOfChild(listView));
		}
	}

	// 设置下拉视图
	public void setPullDownView(View pullDownView) {
		// Replaces any previous pull-down view in the container.
		if (this.pullDownView != null) { //删除下拉视图
			container.removeView(this.pullDownView);
		}

		// The new height is measured later in onLayout, not here.
		this.pullDownView = pullDownView;

		if (pullDownView != null) { //添加下拉视图到指定的位置
			// The pull-down view goes above topView when one exists, otherwise above listView,
			// which keeps the order topRefresh, pull-down view, top view, list.
			container.addView(pullDownView, container.indexOfChild(this.topView == null ? listView : topView));
		}
		else { //如果不添加下拉视图，pullDownViewHeight高度设置为0
			// Without a pull-down view its height no longer counts in any offset calculation.
			pullDownViewHeight = 0;
		}
	}

	// 设置ListView为空时图片資源ID
	private int emptyImageResourceId;

	/**
	 * The resource is decoded only when the list next becomes empty.
	 */
	public void setEmptyImageResourceId(int emptyImageResourceId) {
		this.emptyImageResourceId = emptyImageResourceId;
	}

	// 获得ListView为空状态消息
	public String getEmptyMessage() {
		// Returns the stored message; the visible text changes only when the empty state is next
		// shown.
		return emptyMessage;
	}

	/**
	 * An already visible empty message does not change until the empty state is shown again.
	 */
	public void setEmptyMessage(String emptyMessage) {
		this.emptyMessage = emptyMessage;
	}

	// 设置下一页标识
	public void setShowNextPageButton(boolean showNextPageButton) {
		// Bottom refresh must be enabled first, because setSupportsBottomRefresh overwrites this
		// flag.
		if (supportsBottomRefresh == false) {
			throw new IllegalStateException("Cannot call setShowNextPageButton if ListBox does not surpport bottom refresh.");
		}
		// Takes effect on the next refreshItems through setHasMoreData.
		this.showNextPageButton = showNextPageButton;
	}

	// 设置Section的初始折叠状态
	public void setInitiallyCollapseSections(boolean initiallyCollapseSections) {
		// Applied in refreshItems only when the data is sectioned.
		this.initiallyCollapseSections = initiallyCollapseSections;
	}
	
	// 设置支持下拉刷新
	public void setSupportsPullRefresh(boolean supportsPullRefresh) {
		// Unchanged values return early, so the indicator is never added to the container twice.
		if (this.supportsPullRefresh != supportsPullRefresh) {
			this.supportsPullRefresh = supportsPullRefresh;

			// 监听ListViewCell的滚动事件
			setAsOnScrollListenerIfNeeded();

			if (supportsPullRefresh) {
				// 初始化下拉刷新视图
				if (topRefresh == null) {
					// The indicator is created once and kept after pull refresh is turned off.
					topRefresh = new TopRefreshIndicator(getContext());
				}

				// Sets the first term of every offset limit.
				topRefresherHeight = topRefresh.getImageHeight();
				// Index 0 places the indicator first in the container.
				container.addView(topRefresh, 0);
			}
			else {
				// Removing the indicator also removes its height from every offset limit.
				topRefresherHeight = 0;
				// The view is detached but kept for later reuse.
				container.removeView(topRefresh);
			}

			// 重置偏移量
			setOffset(-(topRefresherHeight + pullDownViewHeight), false);
		}
	}

	// 获得支持底部刷新
	public boolean getSupportsBottomRefresh() {
		// Returns whether the bottom refresh row is enabled.
		return supportsBottomRefresh;
	}

	// 设置支持底部刷新
	public void setSupportsBottomRefresh(boolean supportsBottomRefresh) {
		// Unchanged values return early.
		if (this.supportsBottomRefresh != supportsBottomRefresh) {
			// The load-more button is shown whenever bottom refresh is enabled.
			this.supportsBottomRefresh = supportsBottomRefresh;
			// Enabling bottom refresh also turns on the next-page button.
			this.showNextPageButton = supportsBottomRefresh;

			// 监听ListViewCell的滚动事件
			setAsOnScrollListenerIfNeeded();

			// A new indicator is created each time the feature is enabled.
			if (supportsBottomRefresh) {
				// Creates the row the adapter will show at the end of the list.
				bottomRefresh = new BottomRefreshIndicator(getContext());
			}
			else {
				// Disabling drops the indicator reference.
				bottomRefresh = null;
			}

			// An existing adapter is updated now; a new adapter receives these values in
			// refreshItems.
			if (adapter != null) {
				// Tells the adapter whether to include the bottom row.
				adapter.setBottomRefreshable(supportsBottomRefresh);
				// Hands the adapter the current indicator, or null.
				adapter.setBottomRefresh(bottomRefresh);
			}
		}
	}
	
	// 设置单元格是否可滑动
	public void setCellSlidable(boolean isCellSlidable) {
		// Read by getDirectionDecision before a horizontal slide is accepted.
		this.isCellSlidable = isCellSlidable;
	}

	// 设置单元格是否可重新排列顺序
	public void setSupportsReordering(boolean supportsReordering) {
		// Switches long press from the long-click listener to drag reordering.
		this.supportsReordering = supportsReordering;
	}

	// 设置单元格滑动时长
	public void setCellSlideSpeed(SlideSpeed speed) {
		// Used by onTouchRelease to time the settling animation.
		cellSlideSpeed = speed;
	}

	// 设置下拉动画时长
	public void setPullSlideSpeed(SlideSpeed speed) {
		// Used by setOffset whenever it animates.
		pullSlideSpeed = speed;
	}

	// 设置单元格视图类型
	public void setCellViewTypes(Class<?>... types) {
		// Applied to the adapter on each non-empty refreshItems.
		cellViewTypes = types;
	}

	// 监听ListViewCell的滚动事件
	private void setAsOnScrollListenerIfNeeded() {
		// Scroll events are needed only while pull or bottom refresh is on; the flag tracks what
		// this method last set.
		if (supportsPullRefresh || supportsBottomRefresh) {
			if (isSetAsOnScrollListener == false) {
				listView.setOnScrollListener(this);
				isSetAsOnScrollListener = true;
			}
		}
		else {
			if (isSetAsOnScrollListener == true) {
				listView.setOnScrollListener(null);
				isSetAsOnScrollListener = false;
			}
		}
	}

	// 设置重新排列ListBoxCell的事件
	public void setOnListBoxReorderListener(OnListBoxReorderListener onListBoxReorderListener) {
		// Notified by moveItem after each change of position.
		this.onListBoxReorderListener = onListBoxReorderListener;
	}

	// 设置刷新事件
	public void setRefreshListener(ListBoxRefreshListener refreshListener) {
		// Receives refreshData from pulls and requireMoreData from the bottom row; with none set,
		// a pull just springs back.
		this.refreshListener = refreshListener;
	}

	// 设置CELL滑动事件
	public void setOnSlideCellListener(OnListBoxSlideCellListener onSlideCellListener) {
		// Required for slides; getDirectionDecision accepts no slide while this is null.
		this.onSlideCellListener = onSlideCellListener;
	}

	// 设置ListBox滚动事件
	public void setOnScrollListener(OnListBoxScrollListener onScrollListener) {
		// Told the direction of each scroll by onScroll.
		this.onScrollListener = onScrollListener;
	}

	// 设置ListBox为ListViewSectionAdapter时的Section单击事件
	public void setOnSectionClickListener(OnListBoxSectionClickListener onListBoxSectionClickListener) {
		// Used by dispatchClick only when the section adapter is active.
		this.onListBoxSectionClickListener = onListBoxSectionClickListener;
	}

	// 设置ListBox的Cell单击事件
	public void setOnItemClickListener(OnListBoxItemClickListener onListBoxItemClickListener) {
		// Takes taps on any non-section cell.
		this.onListBoxItemClickListener = onListBoxItemClickListener;
	}

	// 设置ListBox的Cell长按事件
	public void setOnItemLongClickListener(OnListBoxItemLongClickListener onItemLongClickListener) {
		// Also decides whether the delayed long-press check is scheduled at all.
		this.onItemLongClickListener = onItemLongClickListener;
	}

	// 完成刷新
	public void stopRefreshing() {
		// Pairs with the supressWaitBox calls in refreshData and fetchMoreData, and runs on every
		// refreshItems even when nothing was refreshing.
		UI.resumeWaitBox();

		// 停止下拉刷新
		if (isTopRefreshing == true) { //复位
			// Returns to the resting offset -pullDownViewHeight with animation and resets the
			// indicator.
			setOffset(-pullDownViewHeight, true);
			topRefresh.revertBack(false);
			topRefresh.showProgressBar(false);
			isTopRefreshing = false;
		}

		// 停止底部刷新
		if (isBottomRefreshing == true) {
			// Stops the bottom row's progress display.
			bottomRefresh.showProgressBar(false);
			isBottomRefreshing = false;
		}
	}

	/**
	 * The public refresh keeps the current scroll position instead of jumping to the top.
	 */
	public void refreshItems() {
		refreshItems(false);
	}

	// 刷新单元格
	private void refreshItems(boolean hasReset) {
		// 停止刷新
		stopRefreshing();
		// 设置列表显示
		setListViewVisibility(items.size() > 0);

		// Inferred view types are cleared; the configured cellViewTypes, which may be null, are
		// applied again below only for a non-empty list.
		if (adapter != null && adapter.isViewTypeInferred()) {
			adapter.setCellViewTypes(null);
		}

		//数据为空时，设置Adapter数据
		if (items.size() == 0) {
			// 清空适配器数据
			if (adapter != null) {
				// An empty list is passed to an existing adapter; no adapter is created while the
				// list is empty.
				adapter.setData(items);
			}
		}
		else {
			// 记录当前可显示的第1个Cell序号
			int firstVisiblePosition = listView.getFirstVisiblePosition();
			// The first visible position and its child's top are captured before the data changes,
			// so they can be restored afterwards.
			int firstVisositionOffset = 0;
			// With no children the saved offset stays 0.
			if (listView.getChildCount() > 0) {
				firstVisositionOffset = listView.getChildAt(0).getTop();
			}

			// 检查是以普通ITEM还是Section形式加载
			boolean hasSections = items.get(0) instanceof IListBoxSectionDataSource;
			// Tells whether the current adapter is the section adapter.
			boolean hadSections = (adapter != null && adapter instanceof ListViewSectionAdapter) == true;

			// 适配器为空或数据形式改变时新建适配器
			boolean isNew = false;
			// Only the first item's type decides; switching between sectioned and plain data
			// replaces the adapter with a new one.
			if (adapter == null || hasSections != hadSections) {
				// The new adapter gets the bottom refresh setting, its indicator and this ListBox.
				adapter = hasSections == true ? new ListViewSectionAdapter(supportsBottomRefresh) : new ListViewItemAdapter(supportsBottomRefresh);
				adapter.setBottomRefresh(bottomRefresh);
				adapter.setListBox(this);
				isNew = true;
			}

			// Settings are reapplied before setData so the new data uses them.
			adapter.setCellViewTypes(cellViewTypes);
			adapter.setHasMoreData(showNextPageButton); // 设置标识
			adapter.setData(items); // 设置数据

			// 设置默认CELL的折叠状态
			if (hasSections == true && initiallyCollapseSections == true) {
				// Collapsing runs after setData, because it looks up wrappers in the freshly
				// flattened items.
				collapseSections(); // 折叠段落
			}

			if (isNew) {
				// listView receives the adapter only when one was created; an existing adapter
				// updates the list itself.
				listView.setAdapter(adapter); // 设置ListBox的适配器
			}
			
			if (hasReset == true) {
				// A reset scrolls to the very top.
				listView.setSelectionFromTop(0, 0);
			}
			else {
				// The last item position excludes the trailing bottom row when more data is
				// flagged; for example a count of 11 gives 9.
				int lastVisiblePosition = adapter.getCount() - (adapter.getHasMoreData() == true ? 2 : 1);
				// An empty adapter would give -1, so the value is clamped to 0.
				lastVisiblePosition = lastVisiblePosition < 0 ? 0 : lastVisiblePosition;
				// A saved position beyond the shrunk list is pulled back to its last item.
				if (firstVisiblePosition > lastVisiblePosition) {
					firstVisiblePosition = lastVisiblePosition;
				}
				//设置当前可显示的第1个Cell对应ListBox的偏移
				listView.setSelectionFromTop(firstVisiblePosition, firstVisositionOffset);
			}
		}
	}

	// 设置列表显示
	private void setListViewVisibility(boolean isVisible) {
		// Unchanged visibility returns early, so the empty image is not decoded again.
		if (isListViewVisible == isVisible) {
			return;
		}
		isListViewVisible = isVisible;
		if (isVisible == true) {
			// The empty-state bitmap is recycled once rows are shown again.
			if (emptyImage != null && emptyImage.isRecycled() == false) {
				emptyImage.recycle();
				emptyImage = null;
			}
			emptyImageView.setImageBitmap(null);
			emptyMessageTextView.setText(null);
			emptyContainer.setVisibility(View.GONE);
		}
		else {
			// Decoded from the resource id on every switch to the empty state.
			emptyImage = BitmapFactory.decodeResource(getContext().getResources(), emptyImageResourceId);
			emptyImageView.setImageBitmap(emptyImage);
			emptyMessageTextView.setText(emptyMessage);
			emptyContainer.setVisibility(View.VISIBLE);
		}
	}

	// 清除单元格边缘线
	public void removeLine() {
		// Removes the separator drawn between rows.
		listView.setDivider(null);
	}

	// 折叠或展开单元格区
	public void toggleSection(int sectionIndex, boolean collapseOthers) {
		// The index refers to items, the list of section data sources.
		if ((adapter instanceof ListViewSectionAdapter) == false) {
			throw new IllegalStateException("Cannot collapse section in items mode.");
		}
		toggleSection((IListBoxSectionDataSource)items.get(sectionIndex), collapseOthers);
	}

	// 折叠或展开单元格
	public void toggleSection(IListBoxSectionDataSource dataSource, boolean collapseOthers) {
		if ((adapter instanceof ListViewSectionAdapter) == false) {
			throw new IllegalStateException("Cannot collapse section in items mode.");
		}
		// -1 means the data source is not in the adapter, and nothing changes.
		int index = ((ListViewSectionAdapter)adapter).getWrappedSectionItemIndex(dataSource);
		if (index != -1) {
			ListViewSectionItem item = (ListViewSectionItem)((ListViewSectionAdapter)adapter).getFlattenedItems().get(index);
			boolean isCollapsed = item.isCollapsed;
			// Expanding with collapseOthers first collapses every section, and the next statement
			// then expands this one; collapsing leaves the others as they are.
			if (isCollapsed == true && collapseOthers == true) { //折叠其他
				collapseSections();
			}
			// Flips only this section's flag.
			item.isCollapsed = !isCollapsed; //反转展开标识
			((ListViewSectionAdapter)adapter).filterItems();  //刷新显示
		}
	}

	/**
	 * 由外部激活刷新数据
	 */
	public void triggerRefreshData() {
		// Moves the container to offset 0 and starts a refresh; does nothing while pull refresh is
		// off.
		if (supportsPullRefresh) {
			setOffset(0, true);
			refreshData();
		}
	}

	// 重新绑定单元格
	public void bind() {
		// Rebinds each visible cell except the bottom refresh row, which has no model.
		for (int i = 0; i <= listView.getChildCount() - 1; i++) {
			View cell = listView.getChildAt(i);
			if (cell instanceof BottomRefreshIndicator) {
				continue;
			}
			BindingManager.getInstance().rebind(cell);
		}
	}

	// 重新绑定指定单元格
	public void bind(Object obj) {
		// Rebinds only the view bound to the given model.
		BindingManager.getInstance().rebind(obj);
	}

	// 折叠Section的单元格
	private void collapseSections() {
		// Every entry of items must be an IListBoxSectionDataSource found in the section adapter.
		ListViewSectionAdapter listViewSectionAdapter = (ListViewSectionAdapter)adapter;
		for (Object obj : items) {
			int sectionItemIndex = listViewSectionAdapter.getWrappedSectionItemIndex((IListBoxSectionDataSource)obj);
			ListViewSectionItem sectionItem = (ListViewSectionItem)listViewSectionAdapter.getFlattenedItems().get(sectionItemIndex);
			sectionItem.isCollapsed = true;
		}
		// A single filter pass applies all the collapsed flags at once.
		listViewSectionAdapter.filterItems();  //刷新适配器中的数据
	}

	// 设置偏移量
	private void setOffset(int o, boolean animated) {
		//只有当重新显示位置时才执行，防止重复
		if (offset != o) {
			// Animated moves go through pullTimer; others set the margin at once.
			if (animated) {
				// The listener writes each tick's value into the container's topMargin.
				if (pullTimer == null) {
					pullTimer = new RangeTimer();
					pullTimer.setListener(new RangeTimerListener() {

						@Override
						public void onTick(RangeTimer timer, float value, boolean isFinished) {
							FrameLayout.LayoutParams frameLayoutParams = (FrameLayout.LayoutParams)container.getLayoutParams();
							frameLayoutParams.topMargin = (int)value;
							container.setLayoutParams(frameLayoutParams);
						}
					});
				}
				// Animates from the current offset to the target, with the duration taken from
				// pullSlideSpeed over both values.
				pullTimer.setRange(offset, o);
				pullTimer.setDuration(pullSlideSpeed.getDuration(o, offset));
				pullTimer.start();
			}
			else {
				// An immediate move sets the margin in a single layout pass.
				FrameLayout.LayoutParams frameLayoutParams = (FrameLayout.LayoutParams)container.getLayoutParams();
				frameLayoutParams.topMargin = o;
				container.setLayoutParams(frameLayoutParams);
			}

			// offset takes the target at once even while animating, so hit tests and later gesture
			// decisions use the final value.
			offset = o;
		}
	}

	// 下拉后放手松开
	private void onTouchRelease() {
		// Clears the pulling flag first so onScrollStateChanged may fetch more data again.
		isPulling = false;

		// The arrow state set in performPull decides between refreshing and springing back.
		if (decisionScenario == DECISION_PULL_REFRESH) {
			// A rotated arrow starts the refresh; otherwise the container springs back.
			if (topRefresh.getIsRotated()) {
				refreshData();
			}
			else {
				// Returns to the resting offset -pullDownViewHeight.
				setOffset(-pullDownViewHeight, true);
			}
		}
		else if (decisionScenario == DECISION_PULL_VIEW) { //下拉视图
			// The pull-down view toggles between its two resting offsets.
			int newOffset;
			// For example, with a 120 px view and a 60 px refresher, a start at -180 released at
			// -178 moves less than 5 px and returns to -180; released at -150 it goes to -120, and
			// a start of -120 with a real move goes to -180.
			if (Math.abs(offset - startOffset) < LETLOOSE_THRESHOLD) {
				newOffset = startOffset;
			}
			else {
				if (startOffset == -pullDownViewHeight) {
					newOffset = -(pullDownViewHeight + topRefresherHeight);
				}
				else {
					newOffset = -pullDownViewHeight;
				}
			}
			setOffset(newOffset, true);
		}
		else if (decisionScenario == DECISION_SLIDE_CELL) {
			// The cell toggles between its min and max offsets.
			int newStartSlidingOffset;
			// Moves under 10 px return to the start; otherwise a cell that started at min goes to
			// max, and any other start goes to min.
			if (Math.abs(slidingItem.getSlidingOffset() - startSlidingOffset) < 10) {
				newStartSlidingOffset = startSlidingOffset;
			}
			else {
				if (startSlidingOffset == slidingItem.getMinSlidingOffset()) {
					newStartSlidingOffset = slidingItem.getMaxSlidingOffset();
				}
				else {
					newStartSlidingOffset = slidingItem.getMinSlidingOffset();
				}
			}

			// Blocks new slide decisions until the timer reports its last tick.
			isCellSliding = true;
			// Created once and reused; each tick writes the value to the item and reports it to
			// the slide listener.
			if (slideTimer == null) {
				slideTimer = new RangeTimer();
				slideTimer.setListener(new RangeTimerListener() {

					@Override
					public void onTick(RangeTimer timer, float value, boolean isFinished) {
						// The item's offset is set before the listener is told the new value.
						slidingItem.setSlidingOffset((int)value);
						onSlideCellListener.onSlideCell(ListBox.this, slidingItem, (int)value);
						// Only the final tick clears isCellSliding.
						if (isFinished == true) {
							isCellSliding = false;
						}
					}
				});
			}
			// Duration and range both run from the current offset to the chosen end.
			slideTimer.setDuration(cellSlideSpeed.getDuration(slidingItem.getSlidingOffset(), newStartSlidingOffset));
			// The range is set from the offset the finger left behind.
			slideTimer.setRange(slidingItem.getSlidingOffset(), newStartSlidingOffset);
			slideTimer.start();
		}
	}

	// 当ListView滑动时，确认滑动方向
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		// Compares with the previous first item and its top; for example index 3 moving its top
		// from -20 to -40 counts as upwards.
		if (onScrollListener != null && listView.getChildCount() > 0) {
			int topOffset = listView.getChildAt(0).getTop();
			if (firstVisibleItem < topItemIndex || (firstVisibleItem == topItemIndex && topOffset > topItemOffset)) {
				onScrollListener.onScrollDownwards(firstVisibleItem);
			}
			else if (firstVisibleItem > topItemIndex || (firstVisibleItem == topItemIndex && topOffset < topItemOffset)) {
				onScrollListener.onScrollUpwards(firstVisibleItem);
			}
			// Kept for the next comparison only while a listener is set.
			topItemOffset = topOffset;
		}
		// The visible range is always kept, because onScrollStateChanged and getDirectionDecision
		// depend on it.
		topItemIndex = firstVisibleItem;
		// Index of the last visible row, compared with the last adapter position in
		// onScrollStateChanged.
		bottomItemIndex = firstVisibleItem + visibleItemCount - 1;
	}
	
	// 当ListView滑动状态改变时，抓取额外的数据
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// Checks only once scrolling stops and no pull is in progress.
		if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE && isPulling == false) {
			// More data is requested when the last visible row is the last adapter row, which is
			// the bottom row when more data is flagged.
			if (adapter != null && adapter.getHasMoreData() == true && bottomItemIndex == adapter.getCount() - 1) {
				fetchMoreData();
			}
		}
	}

	// 开始重新顺序排列
	private void startReordering(View v) {
		//已有阴影的尺寸与传入视图不同时，释放旧阴影
		if (draggingCellShadow != null && (draggingCellShadow.getWidth() != v.getWidth() || draggingCellShadow.getHeight() != v.getHeight())) {
			// A shadow whose size differs from the cell's is recycled and rebuilt; one of the same
			// size is redrawn in place.
			if (draggingCellShadow.isRecycled() == false) {
				draggingCellShadow.recycle();
			}
			draggingCellShadow = null;
		}
		if (draggingCellShadow == null) { //直接为传入视图设置阴影
			// Builds a new shadow bitmap from the cell, passing 0.8f.
			draggingCellShadow = ViewShadowFactory.createShadow(v, 0.8f);
		}
		else { //复用已有阴影
			// Draws the cell into the existing bitmap instead of allocating a new one.
			ViewShadowFactory.drawShadow(v, draggingCellShadow, 0.8f);
		}
		// From now on onInterceptTouchEvent takes every event and onTouchEvent sends them to
		// performReordering.
		isReorderingRows = true;
		// No insertion line is drawn until the first move.
		dragInsertIndex = -1;
		draggingCell = v;
		draggingShadowLeft = v.getLeft();
		draggingShadowTop = v.getTop();
		draggingShadowHeight = v.getHeight();
		// Adapter position of the dragged cell, later passed to moveItem as the source.
		draggingItemIndex = listView.getPositionForView(v);
		draggingGlyphsPaint = new Paint();
		draggingGlyphsPaint.setColor(Color.RED);
		draggingGlyphsPaint.setStyle(Paint.Style.FILL_AND_STROKE);
		draggingGlyphsPaint.setAlpha(150);
		dragClipPath = new Path();
		dragClipPath.addRect(0, 0, getRight(), draggingCell.getTop(), Path.Direction.CW);
		dragClipPath.addRect(0, draggingCell.getBottom(), getRight(), getHeight(), Path.Direction.CW);
		// Redraws so dispatchDraw paints the overlay.
		invalidate();
	}

	// 绘制拖动效果
	private void drawDraggingGlyphs(Canvas canvas) {
		// A translucent white wash over the list marks reorder mode.
		canvas.drawARGB(200, 255, 255, 255);
		// dragInsertIndex is a child index, not an adapter position.
		if (dragInsertIndex >= 0) {
			int lastCellIndex = getCellCount() - 1;
			int hightlightTop;
			// Indexes inside the visible cells mark the top of that child; one past the last marks
			// the bottom of the last cell.
			if (dragInsertIndex <= lastCellIndex) {
				hightlightTop = listView.getChildAt(dragInsertIndex).getTop();
			}
			else {
				hightlightTop = listView.getChildAt(lastCellIndex).getBottom();
			}

			// A 20 px bar centred on the insertion line.
			canvas.drawRect(0, hightlightTop - 10, getWidth(), hightlightTop + 10, draggingGlyphsPaint);
		}
		// The shadow follows the finger at its stored position.
		canvas.drawBitmap(draggingCellShadow, draggingShadowLeft, draggingShadowTop, null);
	}

	// 下拉刷新
	private void refreshData() {
		// Only one refresh runs at a time.
		if (!isTopRefreshing && !isBottomRefreshing) {
			// Without a listener the pull only springs back.
			if (refreshListener == null) {
				setOffset(-pullDownViewHeight, true);
				topRefresh.revertBack(false);
			}
			else {
				// Paired with resumeWaitBox in stopRefreshing.
				UI.supressWaitBox();

				// The flag stays set until stopRefreshing, which the caller or refreshItems must
				// reach.
				isTopRefreshing = true;
				topRefresh.showProgressBar(true);
				// The listener is called after the progress display starts.
				refreshListener.refreshData();
			}
		}
	}

	// 滚动刷新
	private void fetchMoreData() {
		// Only one refresh runs at a time, and a listener is required to load more.
		if (!isTopRefreshing && !isBottomRefreshing && refreshListener != null) {
			UI.supressWaitBox();

			// Cleared again by stopRefreshing.
			isBottomRefreshing = true;
			bottomRefresh.showProgressBar(true);
			// Asks the listener for the next page.
			refreshListener.requireMoreData();
		}
	}

	// 判定手势的处理方式
	public DirectionDecision getDirectionDecision(MotionEvent e, MoveDirection direction, int xDirection, int yDirection) {
		// Returns Discard unless a pull or a slide is accepted.
		DirectionDecision result = DirectionDecision.Discard;

		// The previous gesture's scenario is cleared.
		decisionScenario = -1; // 重置决策方案

		// A downward move (yDirection 1) while nothing is refreshing or pulling and the list is
		// empty or scrolled fully to the top.
		boolean isTriggerRefreshingCandidate = yDirection == 1 && !isTopRefreshing && !isBottomRefreshing && !isPulling && (listView.getChildCount() == 0 || (topItemIndex == 0 && listView.getChildAt(0).getTop() >= 0)) == true;
		// The pull-down view takes any move while the offset sits above the fully hidden value,
		// whatever the direction.
		boolean isPullViewCandidate = pullDownView != null && offset > -(topRefresherHeight + pullDownViewHeight) == true;
		// Pull refresh starts only from the resting offset -pullDownViewHeight.
		boolean isTriggerRefreshing = isTriggerRefreshingCandidate == true && supportsPullRefresh && offset == -pullDownViewHeight;
		// From the fully hidden offset, pulling down reveals the pull-down view.
		boolean isPullViewAndTopVisible = isTriggerRefreshingCandidate == true && pullDownView != null && offset == -(topRefresherHeight + pullDownViewHeight);

		// Pull refresh is checked before the pull-down view.
		if (isTriggerRefreshing) { //下拉刷新
			isPulling = true;
			// The raw press Y becomes the anchor for performPull deltas.
			y = (int)e.getRawY();
			startOffset = offset;
			result = DirectionDecision.Sieze;
			decisionScenario = DECISION_PULL_REFRESH;
		}
		else if (isPullViewCandidate || isPullViewAndTopVisible) { //下拉显示指定视图
			// Same anchoring as pull refresh, but with the pull-down view's bounds.
			isPulling = true;
			y = (int)e.getRawY();
			startOffset = offset;
			result = DirectionDecision.Sieze;
			decisionScenario = DECISION_PULL_VIEW;
		}

		// Checked after the pull cases, so an accepted horizontal slide overrides their result and
		// scenario.
		if (isCellSlidable == true && onSlideCellListener != null && isCellSliding == false && (direction == MoveDirection.Left || direction == MoveDirection.Right)) { //滑动CELL
			// ListBox coordinates; hitTestCellView corrects for the container offset.
			slidingCellView = hitTestCellView(e.getX(), e.getY()); //触点所在的CELL
			// The bottom row cannot be slid.
			if (slidingCellView instanceof BottomRefreshIndicator) { //为底部刷新触发视图，则直接置空
				slidingCellView = null;
			}
			if (slidingCellView != null) { //获取CELL绑定的数据
				Object vm = BindingManager.getInstance().getModel(slidingCellView);
				// Only cells bound to IListBoxSlidableCellItem models can slide.
				if (vm instanceof IListBoxSlidableCellItem) { //判定CELL是否可以滑动
					slidingItem = (IListBoxSlidableCellItem)vm;
					// Tells whether the item can move further right or further left.
					boolean canSlideRight = slidingItem.getSlidingOffset() < slidingItem.getMaxSlidingOffset();
					boolean canSlideLeft = slidingItem.getSlidingOffset() > slidingItem.getMinSlidingOffset();
					// Rejects a move past an end: at max offset a Right move fails the first half
					// of the condition, and at min offset a Left move fails the second.
					if (((canSlideRight == true || direction == MoveDirection.Left) && (canSlideLeft == true || direction == MoveDirection.Right)) == false) {
						slidingItem = null;
					}
					else {
						// The start offset and raw X anchor onTouchRelease and performSlideCell.
						startSlidingOffset = slidingItem.getSlidingOffset();
						x = (int)e.getRawX();
						// Accept, not Sieze, is returned for slides.
						result = DirectionDecision.Accept; // 允许执行方向
						decisionScenario = DECISION_SLIDE_CELL;
					}
				}
			}
		}

		// The result the dispatcher acts on.
		return result;
	}

	// 查找触屏下的视图
	private View hitTestCellView(float x, float y) {
		// Converts y to list coordinates; for example offset -180 with a 60 px refresher and a 120
		// px pull-down view leaves y unchanged.
		float ty = y - (offset + topRefresherHeight + pullDownViewHeight);
		// The first child with edges that contain the point wins; edges count as inside.
		for (int i = 0; i <= listView.getChildCount() - 1; i++) {
			View cellView = listView.getChildAt(i);
			// Bounds are compared in each child's own layout coordinates.
			if (x >= cellView.getLeft() && x <= cellView.getRight() && ty >= cellView.getTop() && ty <= cellView.getBottom()) {
				return cellView;
			}
		}
		// Null when the point is over no cell.
		return null;
	}

	/**
	 * 检测方向是否符合操作逻辑
	 */
	public boolean isProperDirection(MoveDirection direction) {
		// Slides accept only Left or Right; every other scenario accepts only Up or Down.
		boolean result = false;
		if (decisionScenario == DECISION_SLIDE_CELL) { //滑动CELL
			if (direction == MoveDirection.Left || direction == MoveDirection.Right) {
				result = true;
			}
		}
		else {
			if (direction == MoveDirection.Up || direction == MoveDirection.Down) {
				result = true;
			}
		}
		return result;
	}

	// 拦截指定操作事件派发逻辑
	@Override
	public boolean onInterceptTouchEvent(MotionEvent e) {
		// Stays false unless reordering is active or the dispatcher claims the gesture.
		boolean isIntercept = false;

		// During reordering every event is taken so it reaches performReordering.
		if (isReorderingRows) {
			isIntercept = true;
		}
		else {
			// A press resets the per-gesture state.
			if (e.getAction() == MotionEvent.ACTION_DOWN) {
				isPressed = true;
				isLongClickRecognized = false;
				decisionScenario = -1;
				touchDownX = e.getX();
				touchDownY = e.getY();
				dragTouchX = e.getX();
				dragTouchY = e.getY();
				currentX = e.getX();
				currentY = e.getY();
				// The number changes on each press, so a long-press check left over from an
				// earlier press does nothing.
				clickSessionId++;

				// Captured for comparison inside the delayed check.
				final int finalClickSessionId = clickSessionId;
				// 延时判定长按
				if (decisionScenario == -1 && onItemLongClickListener != null) {
					// After 400 ms it is a long press only if the same press is still down, no
					// scenario was chosen and the finger stayed within 5 px.
					postDelayed(new Runnable() {

						@Override
						public void run() {
							// currentX and currentY are updated on handled moves.
							if (finalClickSessionId == clickSessionId && isPressed == true && decisionScenario == -1 && Math.abs(currentX - touchDownX) <= 5 && Math.abs(currentY - touchDownY) <= 5) {
								isLongClickRecognized = true;
								dispatchLongClick(currentX, currentY);
							}
						}
					}, 400);
				}
			}
			else if (e.getAction() == MotionEvent.ACTION_UP) {
				// A release within 5 px, with no long press and no gesture, counts as a tap and is
				// not sent to the dispatcher.
				isPressed = false;
				float upX = e.getX();
				float upY = e.getY();
				if (isLongClickRecognized == false && decisionScenario == -1 && Math.abs(upX - touchDownX) <= 5 && Math.abs(upY - touchDownY) <= 5) {
					dispatchClick(upX, upY); //单击事件
				}
				// Returns without intercepting, so the list still gets the release.
				return isIntercept;
			}
			// Other events let DirectionDispatcher decide whether this view takes the gesture.
			isIntercept = DirectionDispatcher.getInstance().onInterceptTouchEvent(this, e);
			if (isIntercept) {
				// 拦截后Cancel事件向子组件传递
				MotionEvent cancelEvent = MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), MotionEvent.ACTION_CANCEL, 0, 0, 0);
				listView.dispatchTouchEvent(cancelEvent);
				// The obtained event is returned to the pool after use.
				cancelEvent.recycle();
			}
		}

		return isIntercept;
	}

	// 触屏事件处理
	@Override
	public boolean onTouchEvent(MotionEvent e) {
		
		//若为true，则判定事件已被处理
		boolean isHandled = true;
		// Reordering skips the dispatcher completely.
		if (isReorderingRows) {
			performReordering(e);
		}
		else {
			// The dispatcher may answer for us, demand false, or leave handling to this view.
			int dispatcherState = DirectionDispatcher.getInstance().onTouchEvent(this, e);
			if (dispatcherState != DirectionDispatcher.ONTOUCH_RETURN_TRUE) {
				// Passes the dispatcher's demand for false straight back.
				if (dispatcherState == DirectionDispatcher.ONTOUCH_RETURN_FALSE) {// 方向处理器要求返回false
					isHandled = false;
				}
				else { // 由自身处理
					// Only releases and moves are handled here.
					switch (e.getAction()) {
					case MotionEvent.ACTION_UP: // 释放触屏
						isPressed = false;
						// A release settles whichever pull or slide was running.
						onTouchRelease();
						isHandled = false;
						break;
					case MotionEvent.ACTION_MOVE: // 移动时刷新位置(滑动或者下拉)
						currentX = e.getX();
						currentY = e.getY();
						// Moves drive the active scenario.
						if (decisionScenario == DECISION_SLIDE_CELL) {
							performSlideCell(e);
						}
						else {
							// Any scenario other than a slide drives the container offset.
							performPull(e);
						}
						break;
					// Other actions are left unhandled.
					default: // 其它情况
						isHandled = false;
						break;
					}
				}
			}
		}

		// The value returned to the framework.
		return isHandled;
	}

	// 左右滑动CELL
	private void performSlideCell(MotionEvent e) {
		int newX = (int)e.getRawX();
		// The raw X delta since the last move is added to the item's current offset.
		int newSlidingOffset = slidingItem.getSlidingOffset() + newX - x;

		// The offset is clamped to the item's min and max.
		if (newSlidingOffset > slidingItem.getMaxSlidingOffset()) {
			newSlidingOffset = slidingItem.getMaxSlidingOffset();
		}
		else if (newSlidingOffset < slidingItem.getMinSlidingOffset()) {
			newSlidingOffset = slidingItem.getMinSlidingOffset();
		}

		// The item is updated before the listener is notified.
		slidingItem.setSlidingOffset(newSlidingOffset);
		onSlideCellListener.onSlideCell(this, slidingItem, newSlidingOffset);
		// The anchor moves to the current raw X for the next delta.
		x = newX;
	}

	// 调整下拉和刷新
	private void performPull(MotionEvent e) {
		int newY = (int)e.getRawY();
		// The raw Y delta since the last move is added to the current offset.
		int newOffset = offset + newY - y;
		// Pull refresh runs between -pullDownViewHeight and 0, and the pull-down view between
		// -(pullDownViewHeight + topRefresherHeight) and -pullDownViewHeight; with 120 and 60 px
		// these are [-120, 0] and [-180, -120].
		int upperBound = decisionScenario == DECISION_PULL_VIEW ? -pullDownViewHeight : 0;
		int lowerBound = decisionScenario == DECISION_PULL_VIEW ? -(pullDownViewHeight + topRefresherHeight) : -pullDownViewHeight;

		// Clamps to the scenario's upper bound.
		if (newOffset > upperBound) {
			newOffset = upperBound;
		}
		else if (newOffset < lowerBound) {
			newOffset = lowerBound;
		}

		// 设置箭头状态
		if (decisionScenario == DECISION_PULL_REFRESH) { //下拉刷新响应
			// The arrow rotates near offset 0, and onTouchRelease reads this to decide whether to
			// refresh.
			if (newOffset > -LETLOOSE_THRESHOLD) {
				topRefresh.rotateArrow();
			}
			else {
				// Reverts the arrow once the offset drops back to -5 or lower.
				topRefresh.revertBack(true);
			}
		}

		// 设置新下拉位置
		setOffset(newOffset, false);
		// 记录当前触点位置
		y = newY + newOffset - offset;
	}

	// 重置CELL的摆放顺序
	private void performReordering(MotionEvent event) {
		// Each move shifts the shadow by the touch delta, recomputes the insertion index and may
		// start auto-scrolling.
		if (event.getAction() == MotionEvent.ACTION_MOVE) {
			float newDragTouchX = event.getX();
			float newDragTouchY = event.getY();
			draggingShadowLeft += newDragTouchX - dragTouchX;
			draggingShadowTop += newDragTouchY - dragTouchY;
			// Uses the just-moved shadow top to recompute the insertion index.
			dragInsertIndex = getDragInsertIndex();
			dragTouchX = newDragTouchX;
			dragTouchY = newDragTouchY;
			// Shadows dragged near either edge scroll the list.
			autoScrollIfNeeded();
			invalidate();
		}
		else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_OUTSIDE || event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_MOVE || event.getAction() == MotionEvent.ACTION_OUTSIDE || event.getAction() == MotionEvent.ACTION_SCROLL || event.getAction() == MotionEvent.ACTION_CANCEL) {
			// Only a release moves the item; any other ending just leaves reorder mode.
			if (event.getAction() == MotionEvent.ACTION_UP) {
				int insertIndex = getDragInsertIndex();
				// Insertion child indexes are turned into adapter positions before moveItem is
				// called.
				if (insertIndex >= 0 && insertIndex <= getCellCount() - 1) {
					moveItem(draggingItemIndex, listView.getPositionForView(listView.getChildAt(insertIndex)));
				}
				else if (insertIndex == getCellCount()) {
					// One past the last cell inserts after the last visible cell's position.
					moveItem(draggingItemIndex, listView.getPositionForView(listView.getChildAt(insertIndex - 1)) + 1);
				}
			}
			// Ending reorder mode also ends the overlay on the next draw.
			isReorderingRows = false;
			draggingCell = null;
			invalidate();
		}
	}

	// 移动指定单元格项
	public void moveItem(int fromIndex, int toIndex) {
		// toIndex is an insertion point counted before removal, so moving down subtracts one; for
		// example 2 to 5 becomes index 4, while 5 to 2 stays 2.
		toIndex = toIndex > fromIndex ? toIndex - 1 : toIndex;
		// Equal indexes leave the data untouched and fire no event.
		if (toIndex != fromIndex) {
			// Changes the caller's list in place.
			Object obj = items.remove(fromIndex); // 修改原数据
			items.add(toIndex, obj);
			// The adapter gets the reordered list.
			adapter.setData(items); // 重新加载数据
			// A downward move scrolls back by the dragged cell's height over 200 ms.
			if (toIndex >= fromIndex) { // 向上滚动一个被移动单元格的高度
				listView.smoothScrollBy(-draggingShadowHeight, 200);
			}
			// The listener receives the moved item.
			if (onListBoxReorderListener != null) {
				onListBoxReorderListener.onReorderItem(this, obj);
			}
		}
	}

	// 拖动到边缘时自动滚动
	private void autoScrollIfNeeded() {
		// The posted recheck stops once reordering ends.
		if (isReorderingRows == false) {
			return;
		}
		// Stays false unless the shadow is near an edge with room left to scroll.
		boolean scrolling = false;
		// 靠近顶部
		if (draggingShadowTop < 20) {
			// Within 20 px of the top, scrolls one row up unless the first item is already fully
			// shown.
			View v = listView.getChildAt(0);
			int position = listView.getPositionForView(v); // 获得第一个CELL序号
			// The first child is checked by position and top.
			if (position > 0 || v.getTop() < 0) { // 已显示到列表顶部时不进行滑动
				scrolling = true;
				// Scrolls to the row above the first visible one.
				listView.smoothScrollToPosition(listView.getFirstVisiblePosition() - 1); // 上滑，可以看上面的CELL
			}
		}
		// 靠近底部
		else if (draggingShadowTop > getHeight() - draggingShadowHeight) {
			// Near the bottom, scrolls one row down unless the last item is fully shown.
			View v = listView.getChildAt(getCellCount() - 1);
			int position = listView.getPositionForView(v);
			// Checked against the item count and the view height.
			if (position < items.size() - 1 || v.getBottom() > getHeight()) {
				scrolling = true;
				// Scrolls to the row below the last visible one.
				listView.smoothScrollToPosition(listView.getLastVisiblePosition() + 1);  // 下滑
			}
		}
		// While scrolling, the check repeats every 90 ms, because the shadow may be held still at
		// the edge.
		if (scrolling) { // 稍后继续检查是否需要滚动
			if (autoScrollingHandler == null) {
				// One Handler is created and then reused.
				autoScrollingHandler = new Handler();
			}
			autoScrollingHandler.postDelayed(new Runnable() {
				public void run() {
					autoScrollIfNeeded();
				}
			}, 90);
		}
	}

	// 获得指定单元格项数量
	private int getCellCount() {
		// Counts visible children, minus the bottom refresh row when it is the last child.
		int cellsCount = listView.getChildCount();

		// Only the last child can be the bottom row.
		if (supportsBottomRefresh && listView.getChildAt(listView.getChildCount() - 1) instanceof BottomRefreshIndicator) { //若有BottomRefresh触发视图，则需要将其从实际的items的数量中去除
			cellsCount--;
		}

		return cellsCount;
	}

	// 计算拖动插入位置
	private int getDragInsertIndex() {
		// Index of the last visible real cell.
		int lastCellIndex = getCellCount() - 1;

		// 判断插入点是否是CELL的上边缘
		for (int i = 0; i <= lastCellIndex; i++) {
			View v = listView.getChildAt(i);
			// The first cell with a top within 10 px of the shadow's top gives the index.
			if (Math.abs(draggingShadowTop - v.getTop()) <= 10) {
				return i;
			}
		}

		// 判断插入点是否是CELL的下边缘
		View v = listView.getChildAt(lastCellIndex);
		// Within 10 px of the last cell's bottom means after the last cell.
		if (Math.abs(draggingShadowTop - v.getBottom()) <= 10) {
			return lastCellIndex + 1;
		}

		// -1 means no insertion point.
		return -1;
	}

	// 滚动到顶部
	public void scrollToStart() {
		// Jumps to the first row without animation.
		listView.setSelection(0);
	}

	// 移动到指定单元格区
	public void scrollToSection(int sectionIndex) {
		// Only sectioned data can scroll to a section.
		if ((adapter instanceof ListViewSectionAdapter) == false) {
			throw new IllegalStateException("Cannot call scrollToSection while data is not sectioned.");
		}
		// The index refers to items, the list of section data sources.
		IListBoxSectionDataSource section = (IListBoxSectionDataSource)items.get(sectionIndex);
		scrollToSection(section);
	}

	// 移动到指定单元格区
	public void scrollToSection(IListBoxSectionDataSource section) {
		if ((adapter instanceof ListViewSectionAdapter) == false) {
			throw new IllegalStateException("Cannot call scrollToSection while data is not sectioned.");
		}
		// Position of the section's header in the flattened adapter list.
		int index = ((ListViewSectionAdapter)adapter).getWrappedSectionItemIndex(section);
		// Unknown sections leave the list where it is.
		if (index >= 0) {
			// Jumps to the section's header row.
			listView.setSelection(index);
		}
	}

	// 移动到指定位置
	public void scrollToItem(Object item) {
		// Without an adapter, or with an unknown item, nothing scrolls.
		int index = adapter == null ? -1 : adapter.getFlattenedItemsPosition(item);
		if (index >= 0) {
			// Jumps to the item's row without animation.
			listView.setSelection(index);
		}
	}

	// 方向事件处理器注册
	@Override
	protected void onAttachedToWindow() {
		// Attaching registers the view for direction events.
		super.onAttachedToWindow();
		// DirectionDispatcher needs the view registered while it is attached to route touch
		// decisions.
		DirectionDispatcher.getInstance().registerView(this);
	}

	// 方向事件处理器反注册
	@Override
	protected void onDetachedFromWindow() {
		// Detaching unregisters it.
		super.onDetachedFromWindow();
		// Unregisters on detach, so the dispatcher only tracks attached views.
		DirectionDispatcher.getInstance().unregisterView(this);
	}
}
