/*
 * Flattens a tree of sections (header, items, nested sections, footer) and plain items into one
 * ordered list of LayoutItems, measures each entry once off-screen, stacks them along the scroll
 * axis, and creates or binds child views only for entries that intersect the viewport at the
 * current offset. setItems or addFilteredItems build the list. onMeasure then measures new
 * entries, positions them through layoutItemLocations and the subclass's provideItemMetrics, finds
 * the visible range, binds pooled cells and picks sticky ("glued") headers and footers. onLayout
 * places them. setOffset repeats measure and layout synchronously while scrolling and recycles
 * cells that left the viewport. Touch events hit-test the placed cells to drive selection, click
 * and long-click callbacks.
 */
package com.prilevex.itemsbox;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.MotionEvent;
import android.view.SoundEffectConstants;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import com.prilevex.ContentPresenter;
import com.prilevex.controls.BottomRefreshIndicator;
import com.prilevex.controls.CellSelectionMode;
import com.prilevex.controls.ISelectable;
import com.prilevex.controls.TextSectionCell;

import java.util.ArrayList;

//Типы ячеек (cellType): 0 - ячейка, 1 - footer, 2 - header.
public abstract class VirtualizingLayout extends ViewGroup {

	/**
	 * Set by setItems; the first onLayout that finds a folded layer style clears it and posts
	 * addFilteredItems, so collapsed content is dropped once per data set.
	 */
	private boolean isFirstLayout;
	/**
	 * True from ACTION_DOWN on an item until ACTION_UP; the delayed long-click message acts only
	 * while it is still set.
	 */
	private boolean isPressed;
	
	/**
	 * Supplies per-layer styles and the selection mode, and is the owner passed to every listener
	 * and to new cells.
	 */
	private ItemsBox itemsControl;
	/**
	 * Root level of the data tree, kept across filtering so addFilteredItems can rebuild the flat
	 * list from it; setItems appends to it and reset clears it.
	 */
	private ArrayList<DataSource> topItems = new ArrayList<DataSource>();
	/**
	 * Flat display order; every LayoutItem's flattenedIndex equals its position here and is
	 * reassigned on each rebuild.
	 */
	private ArrayList<LayoutItem> items = new ArrayList<LayoutItem>();
	/**
	 * Pool of every cell created so far; recycling hides a cell and marks it unused but never
	 * removes it from this list or from the children.
	 */
	private ArrayList<RecyclableCell> cells = new ArrayList<RecyclableCell>();
	
	/**
	 * Items in the order they were selected; getSelectedItems returns their data in that order.
	 */
	private ArrayList<LayoutItem> selectedItems = new ArrayList<LayoutItem>();
	/**
	 * Item touched by the current ACTION_DOWN. If setOffset runs before ACTION_UP, Multiple mode
	 * reverts the toggle made on touch down, while Single mode leaves the item selected.
	 */
	private LayoutItem justSelectedItem;
	/**
	 * The selected cell in Single mode, or a pressed header or footer that ACTION_UP reports as a
	 * section click and then unselects.
	 */
	private LayoutItem selectedItem;
	private LayoutItem pressedItem;
	/**
	 * Set when the long-click message fires, so the following ACTION_UP raises no click.
	 */
	private boolean longClickOccured;
	
	/**
	 * Deepest nesting level seen by setItems; it sizes the glued arrays and bounds the styles
	 * checked by isAnySectionFolded.
	 */
	private int maxLayerIndex;

	/**
	 * Total extent along the scroll axis computed by layoutItemLocations: a height when vertical,
	 * a width when horizontal.
	 */
	private int contentHeight;
	protected int getContentHeight(){
		return contentHeight;
	}
	protected void setContentHeight(int value){
		contentHeight = value;
	}

	/**
	 * When false the scroll axis is horizontal: an item's top becomes an x coordinate, its height
	 * a width, and measure specs are swapped.
	 */
	private boolean isVertical;
	public void setIsVertical(boolean isVertical){
		this.isVertical = isVertical;
	}	
	
	//определяют какие элементы являются видимыми.
	private int startIndex; 
	/**
	 * Both bounds are inclusive indexes into items, recomputed by onMeasure; onLayout and hit
	 * testing walk startIndex..endIndex.
	 */
	private int endIndex;

	int getStartIndex(){
		return startIndex;
	}
	int getEndIndex(){
		return endIndex;
	}
	
	//Размер контейнера-родителя.
	private int viewPortWidth;
	private int viewPortHeight;

	//Позиция скролла списка.
	private int offset;

	//Направление скролла: 1 - вперед, иначе назад.
	private int direction;

	//Размер распределеяемого пространства.
	private int contentSize1;

	public VirtualizingLayout(Context context) {
		super(context);

	}

	void setViewportWidth(int value) {
		viewPortWidth = value;
	}

	/**
	 * Only the first non-zero value is taken here; later changes come from onLayout, which reads
	 * the parent's measured size.
	 */
	void setViewportHeight(int value) {
		if (viewPortHeight == 0)
			viewPortHeight = value;
	}

	/**
	 * Scroll position along the axis, in this view's coordinates, kept within 0..contentHeight
	 * minus the viewport size by adjustOffset.
	 */
	public int getOffset(){
		return offset;
	}

	private int cellSpacing;
	/**
	 * Расстояние между двумя элементами. Используется в стеке.
	 * Не электически на края стека.
	 * <p>
	 * Опередляет вертикальное или горизонтальное расстояние в
	 * зависимости от типа стека.
	 * </p>
	 */
	public int getCellSpacing(){
		return cellSpacing;
	}
	public void setCellSpacing(int value){
		cellSpacing = value;
		// Resetting the measure start makes even the internal pass started by setOffset re-measure
		// and re-position every item.
		measureItemsStartIndex = 0;
		requestLayout();
	}

	private OnItemsBoxSectionClickListener onItemsControlSectionClickListener;
	public void setOnItemsControlSectionClickListener(OnItemsBoxSectionClickListener value){
		onItemsControlSectionClickListener = value;
	}
	
	private OnItemsBoxItemClickListener onItemsControlItemClickListener;
	public void setOnItemsControlItemClickListener(OnItemsBoxItemClickListener value){
		onItemsControlItemClickListener = value;
	}

	private OnItemsBoxItemLongClickListener onItemsControlItemLongClickListener;
	public void setOnItemsControlItemLongClickListener(OnItemsBoxItemLongClickListener value){
		onItemsControlItemLongClickListener = value;
	}
	
	private OnItemsBoxCreateReusableViewListener onCreateReusableViewListener;

	public void setOnCreateReusableViewListener(OnItemsBoxCreateReusableViewListener value)
	{
		onCreateReusableViewListener = value;
	}
	
	/**
	 * Subclass hook called whenever computed positions are discarded: in reset, addFilteredItems
	 * and every non-internal onMeasure.
	 */
	protected abstract void clearLayout();

	public void setItemsControl(ItemsBox value){
		itemsControl = value;		
	}

	public ArrayList<DataSource> getTopItems(){
		return topItems;
	}

	public ArrayList<LayoutItem> getItems(){
		return items;
	}
	
	private BottomRefreshIndicator bottomRefresh;

	/**
	 * The indicator becomes a child of this view; passing null removes the previous indicator.
	 */
	public void setBottomRefresh(BottomRefreshIndicator indicator) {
		if (indicator != null)
			addView(indicator);
		else
			removeView(bottomRefresh);
		bottomRefresh = indicator;
	}	
	
	/**
	 * When true, the refresh indicator is measured to the full cross size, placed right after the
	 * content and added to the measured extent; it is used without a null check, so an indicator
	 * must be set first.
	 */
	private boolean hasMorePages;
	
	/**
	 * Cells are recycled (hidden and unlinked) rather than removed, so the pool survives for the
	 * next data set.
	 */
	void reset() {
		topItems.clear();
		items.clear();
		measureItemsStartIndex = 0;
		direction = 1;
		contentHeight = 0;
		hasMorePages = false;
		pressedItem = null;
		recycleAllCells();
		clearLayout();
		if (selectedItem != null) {
			selectedItem.setIsSelected(false);
			selectedItem = null;
		}
	}

	/**
	 * Deepest layer whose headers and footers are kept by addFilteredSection; the glued-header and
	 * glued-footer searches also stop at layers beyond it.
	 */
	private int topVisibleLayer;
	/**
	 * Adds up the heights of the currently glued headers on shallower layers; with glued headers
	 * of 40 px on layer 0 and 30 px on layer 1, layer 2 gets 70 and layer 1 gets 40.
	 */
	int getGluedHeightAboveLayer(int layerIndex){
		int height = 0;
		for(int i = 0;i <= gluedHeaderCount - 1;i++)
			if(gluedHeaders[i].layerIndex < layerIndex)
				height += gluedHeaders[i].height;
		return height;
	}

	/**
	 * First cell of the current run of consecutive cells; when a header or footer ends the run,
	 * setLastCellIndex stores the run's last index in it. For [H, C, C, C, F] the cell at 1 gets
	 * lastCellIndex 3.
	 */
	private LayoutItem firstCellInCellGroup;
	
	/**
	 * Recurses into sections so nested sections get layer index plus one, then allocates one glued
	 * slot per layer and closes the final cell run.
	 */
	void setItems(ArrayList<?> value, boolean hasMore){
		hasMorePages = hasMore;
		items = new ArrayList<LayoutItem>();
		isFirstLayout = true;
		maxLayerIndex = 0;
		for(Object item : value)
			if(item instanceof IItemsBoxSectionDataSource){
				addSection((IItemsBoxSectionDataSource) item, null,0);
			}
			else
				addItem(item, null, 0);
		
		gluedFooters = new LayoutItem[maxLayerIndex + 1];
		gluedHeaders = new LayoutItem[maxLayerIndex + 1];
		setLastCellIndex();
		requestLayout();
	}
	private void setLastCellIndex(){
		if(firstCellInCellGroup != null){
			// Called before the header or footer is appended, so items.size() - 1 is still the
			// last cell of the run.
			firstCellInCellGroup.lastCellIndex = items.size() - 1;
			firstCellInCellGroup = null;
		}
	}
	/**
	 * Checks the styles of layers 0 through maxLayerIndex and stops at the first folded one.
	 */
	private boolean isAnySectionFolded(){
		boolean result = false;
		for(int j= 0;j <= maxLayerIndex;j++)
			if(itemsControl.getStyle(j).isFolded()){
				result = true;
				break;
			}
		return result;
	}
	/**
	 * Depth-first: header first, then children in source order, then footer. A section whose
	 * getHeader returns null gets neither a header nor a footer item, and a footer is added even
	 * when getFooter returns null.
	 */
	private void addSection(IItemsBoxSectionDataSource sectionDataSource, DataSection parentSection, int layerIndex){
		if(maxLayerIndex < layerIndex)
			maxLayerIndex = layerIndex;
		DataSection section = new DataSection();
		section.parentSection = parentSection;
		section.data = sectionDataSource;
		// Stays true only while the section has no nested sections; adding a child section below
		// clears it on the parent.
		section.isTopLayer = true;
		if(itemsControl.getStyle(layerIndex).isFolded())
			section.isCollapsed = true;
		if (parentSection == null)
			topItems.add(section);
		else {
			parentSection.isTopLayer = false;
			parentSection.items.add(section);
			section.parentSection = parentSection;
		}

		if (sectionDataSource.getHeader() != null) {
			LayoutItem header = new LayoutItem();
			header.data = sectionDataSource.getHeader();
			header.cellType = ItemsBoxCell.HEADER;
			section.header = header;
			header.flattenedIndex = items.size();
			header.layerIndex = layerIndex;
			header.dataSection = section;
			// Closes the cell run before the header, so cells before and after a section belong to
			// different runs.
			setLastCellIndex();
			items.add(header);				
		}
		
		for(Object item : sectionDataSource.getItems()){
			if(item instanceof IItemsBoxSectionDataSource){
				addSection((IItemsBoxSectionDataSource) item, section, layerIndex + 1);
			} else {
				addItem(item, section, layerIndex);				
			}
		}
		
		if (sectionDataSource.getHeader() != null) {
			
			LayoutItem footer = new LayoutItem();
			footer.data = section.data.getFooter();
			footer.cellType = ItemsBoxCell.FOOTER;
			section.footer = footer;
			footer.flattenedIndex = items.size();
			footer.layerIndex = layerIndex;
			
			
			footer.dataSection = section;
			setLastCellIndex();
			items.add(footer);				
			
		}
	}
	/**
	 * Links the new DataItem and LayoutItem both ways and starts a new cell run when the list is
	 * empty or the previous entry is a header or footer.
	 */
	private void addItem(Object data, DataSection parentSection, int layerIndex){
		LayoutItem layoutItem = new LayoutItem();
		layoutItem.data = data;
		layoutItem.cellType = ItemsBoxCell.CELL;
		layoutItem.flattenedIndex = items.size();
		layoutItem.layerIndex = layerIndex;
		if(items.size() == 0 || items.get(items.size() - 1).cellType != ItemsBoxCell.CELL){
			firstCellInCellGroup = layoutItem;
		}
		items.add(layoutItem);
		
		DataItem item = new DataItem();
		item.layoutItem = layoutItem;
		
		item.parentSection = parentSection;
		if(parentSection == null)
			topItems.add(item);
		else
			parentSection.items.add(item);
		
		layoutItem.dataSection = parentSection;
		layoutItem.dataItem = item;
				
	}
		
	/**
	 * Only sets isHidden flags across the tree; the flat list changes only when addFilteredItems
	 * runs afterwards.
	 */
	void setHiddenItems(ItemsBoxItemPredicate predicate) {
		for(DataSource item : topItems) {
			if(item instanceof DataSection) {
				setHiddenSection((DataSection) item, predicate);
			} else {
				setHiddenItem((DataItem) item, predicate);
			}
		}
	}
	/**
	 * Visits every child without stopping early, so each descendant's flag is refreshed; a section
	 * with no visible descendants, including an empty one, becomes hidden.
	 */
	private boolean setHiddenSection(DataSection section, ItemsBoxItemPredicate predicate) {
		boolean isVisible = false;
		for(DataSource item : section.items) {
			boolean isItemVisible;
			if(item instanceof DataSection) {
				isItemVisible = setHiddenSection((DataSection) item, predicate);
			} else {
				isItemVisible = setHiddenItem((DataItem) item, predicate);
			}
			if (isItemVisible)
				isVisible = true;
		}
		section.isHidden = !isVisible;
		return isVisible;
	}
	private boolean setHiddenItem(DataItem item, ItemsBoxItemPredicate predicate) {
		// A null predicate shows every item.
		item.isHidden = predicate != null && !predicate.match(item.layoutItem.data);
		return !item.isHidden;
	}
	/**
	 * Rebuilds the flat list from the tree, skipping hidden entries, the contents of collapsed
	 * sections and headers or footers deeper than topVisibleLayer, then recycles all cells and
	 * recomputes positions from the saved intrinsic sizes without re-measuring, using the current
	 * view width as the cross size.
	 */
	void addFilteredItems() {
		items.clear();
		for(DataSource item : topItems)
			if(item instanceof DataSection)
				addFilteredSection((DataSection) item);
			else
				addFilteredItem((DataItem) item);
		setLastCellIndex();
		recycleAllCells();
		direction = 1;
		contentHeight = 0;
		clearLayout();
		layoutItemLocations(getWidth());
	}
	
	private void addFilteredItem(DataItem item) {
		if(!item.isHidden) {
			if(items.size() == 0 || items.get(items.size() - 1).cellType != ItemsBoxCell.CELL){
				firstCellInCellGroup = item.layoutItem;
			}
			LayoutItem layoutItem = item.layoutItem;
			// Restores the measured sizes, undoing any size a previous layout pass gave the cell.
			layoutItem.width = layoutItem.intrinsicWidth;
			layoutItem.height = layoutItem.intrinsicHeight;
			layoutItem.flattenedIndex = items.size();
			items.add(layoutItem);
		}
	}
	private void addFilteredSection(DataSection section) {
		if(!section.isHidden) {
			if(section.header != null && section.header.layerIndex <= topVisibleLayer){
				section.header.flattenedIndex = items.size();
				setLastCellIndex();
				items.add(section.header);
			}
			if(!section.isCollapsed){
				for(DataSource item : section.items)
					if(item instanceof DataSection)
						addFilteredSection((DataSection) item);
					else
						addFilteredItem((DataItem) item);
			}
			if(section.footer != null && section.footer.layerIndex <= topVisibleLayer){
				section.footer.flattenedIndex = items.size();
				setLastCellIndex();
				items.add(section.footer);
			}
		}
			
	}
	
	/**
	 * Takes effect immediately by rebuilding the flat list.
	 */
	void setTopVisibleLayer(int value){
		topVisibleLayer = value;
		addFilteredItems();
	}

	/**
	 * Распределение элементов на поверхности. 
	 * @param contentSize1 
	 */
	private void layoutItemLocations(int contentSize1){
		// Walks the flat list once while accumulating top. Headers and footers are placed here
		// after a gap chosen from their neighbour; each run of cells goes to provideItemMetrics,
		// which returns the top after the run, and a section's contentHeight is recorded when the
		// section ends.
		if(items.size() == 0)
			return;
		int top = 0;
		for(int i = 0;i <= items.size() - 1;i++){
			LayoutItem prev = i == 0 ? null : items.get(i - 1);
			LayoutItem item = items.get(i);
			int dy = 0;
			if(item.cellType != ItemsBoxCell.CELL){
				SectionLayerStyle style = itemsControl.getStyle(item.layerIndex);
				// Gap rules: first item, or a header after a shallower header, gets the layer's
				// top padding; a header after an item of the same layer gets the section gap; an
				// item after a deeper one gets the deeper layer's bottom padding; otherwise the
				// cell spacing. A layer-0 header first in the list with top padding 8 and height
				// 40 gets top 8, and the next top is 48.
				if(prev == null || (prev.cellType == ItemsBoxCell.HEADER && prev.layerIndex < item.layerIndex))
					dy = style.getTopPadding();
				else if(item.cellType == ItemsBoxCell.HEADER && prev.layerIndex == item.layerIndex)
					dy = style.getSectionGap();
				else
					if(prev.layerIndex > item.layerIndex)
						dy = itemsControl.getStyle(prev.layerIndex).getBottomPadding();
					else
						dy = getCellSpacing();
				
				item.left = style.getLeftPadding();
				item.top = top + dy;
				// layoutTop and layoutHeight include the gap, so the slots tile the content
				// without holes for the binary search in findFirstItemIndex.
				item.layoutTop = top;
				item.layoutHeight = item.height + dy;
				top = top + item.height + dy;
			}
		
			// Runs when the previous entry's section has just ended. For a header or footer item,
			// top minus its height is its own top, so contentHeight is the space between the
			// bottom of the section's header and the top of its footer.
			if(prev != null && prev.dataSection != null && (item.layerIndex < prev.layerIndex || item.cellType == ItemsBoxCell.HEADER)){
				DataSection section = prev.dataSection;
				section.contentHeight = top - item.height - section.header.top - section.header.height;
				if(section.footer != null)
					section.contentHeight -= section.footer.height + dy;
			}
			
		
			if(item.cellType == ItemsBoxCell.CELL){
				
				top = provideItemMetrics(itemsControl.getStyle(item
						.layerIndex), items,i, item.lastCellIndex, top,
						contentSize1);
				// provideItemMetrics has handled indexes i..lastCellIndex inclusive; the loop's
				// increment then moves to the entry after the run.
				i = item.lastCellIndex;
			}
		}
		// The layer-0 bottom padding closes the content.
		top = top + itemsControl.getStyle(0).getBottomPadding();
		setContentHeight(top);
		// The last section never meets a following item, so its contentHeight is finished here
		// against the final top.
		LayoutItem lastItem = items.get(items.size() - 1);
		DataSection lastSection = lastItem.dataSection;
		if(lastSection != null){
			lastSection.contentHeight = top - lastSection.header.top - lastSection.header.height;
			if(lastSection.footer != null)
				lastSection.contentHeight -= lastSection.footer.height + itemsControl.getStyle(0).getBottomPadding();
		}
		
		// Where cell tops do not grow with index, the tallest item height bounds how far back
		// pushBackStartIndex must look.
		if(!isCellPositionAscending()){
			maxCellHeight = 0;
			for(int i = 0;i <= items.size() - 1;i++){
				LayoutItem item = items.get(i);
				if(maxCellHeight < item.height)
					maxCellHeight = item.height;
			}
			
		}
	}
	/**
	 * Subclasses return false when cells of one run can share or reorder tops; visibility is then
	 * checked per cell in onMeasure and onLayout.
	 */
	protected boolean isCellPositionAscending(){
		return true;
	}
	/**
	 * When true, cells are not measured at all: their width comes from getMaximumCellSize and
	 * their height from getFixedCellHeight.
	 */
	protected boolean isCellFixedSize(){
		return false;
	}
	protected int getFixedCellHeight(){
		return 0;
	}
	/**
	 * Must set positions for cells i..endIndex inclusive and return the top that follows them.
	 */
	protected abstract int provideItemMetrics(SectionLayerStyle style, ArrayList<LayoutItem> items, int i, int endIndex, int top, int contentSize1);

	/**
	 * Returns a measure spec for a cell's cross-axis size given the space left after layer
	 * padding; in fixed-size mode only its size part is used.
	 */
	protected abstract int getMaximumCellSize(int contentSize);
	
	/**
	 * True during updateInternalLayout: onMeasure then keeps earlier measurements and selection,
	 * and measureCell ignores layout requests from the children.
	 */
	private boolean isInternalLayout;
	protected void invalidateLayout(){
		measureItemsStartIndex = 0;
		requestLayout();
	}
	/**
	 * Scroll entry point. direction 1 searches the new start forward from the old startIndex, any
	 * other value searches backward. Measure and layout run at once, then cells that left the
	 * viewport are recycled.
	 */
	public void setOffset(int value, int direction){
		offset = value;
		this.direction = direction;
		adjustOffset();
		updateInternalLayout();
		recycleOutOfViewCells();
		if(justSelectedItem != null){
			boolean isSelected = itemsControl.getSelectionMode() == CellSelectionMode.Single || !justSelectedItem.getIsSelected();
			if(isSelected != justSelectedItem.getIsSelected())
				setItemSelected(justSelectedItem, isSelected);
			justSelectedItem = null;
		}
	}
	@SuppressLint("WrongCall")
	void updateInternalLayout(){
		isInternalLayout = true;
		
		
		onMeasure(viewPortWidth | MeasureSpec.EXACTLY, viewPortHeight | MeasureSpec.EXACTLY);
		onLayout(false, 0, 0, getMeasuredWidth(), getMeasuredHeight());
		isInternalLayout = false;
	}
	
	
	/**
	 * Первый элемент, который не измерен.
	 */
	private int measureItemsStartIndex;
	/**
	 * Максимальная высота элемента.
	 */
	private float maxCellHeight;
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int w = MeasureSpec.getSize(widthMeasureSpec);
		int h = MeasureSpec.getSize(heightMeasureSpec);
		int contentSize1 = isVertical ? w : h;
		if(contentSize1 == 0 || items.size() == 0){
			setMeasuredDimension(w, h);
			return;
		}
		
		//Если не внутренний вызов, то сбрасываем все что насчитали до этого.
		//Считаем все с нуля.
		if(!isInternalLayout){
			measureItemsStartIndex = 0;
			clearLayout();
			if(selectedItem != null)
				setItemSelected(selectedItem, false);
			selectedItem = null;
		}

		//Для которых нет данных в LayoutItem.
		if (measureItemsStartIndex <= items.size() - 1) {
			measureLayoutItems(contentSize1);
		}
		
		// Searching from the previous startIndex keeps scroll steps close to linear in the
		// distance moved instead of scanning from the start.
		startIndex = findFirstItemIndexThatIntersectsViewPort(
				direction, startIndex);
		endIndex = findLastItemIndexThatIntersectsViewPort(startIndex);
		
		
		// Widens the range backwards over cells that may sit beside the start item.
		if(!isCellPositionAscending())
			pushBackStartIndex();
		
		for (int i = startIndex; i <= endIndex; i++){
			boolean isCellWithinViewport = true;
			if(!isCellPositionAscending()){
				LayoutItem item = items.get(i);
				isCellWithinViewport = item.top + item.height > offset && item.top < offset + (isVertical ? viewPortHeight : viewPortWidth);
			}
			if (isCellWithinViewport)
				measureCell(i);
		}

		// Glued headers and footers can lie outside startIndex..endIndex, so their cells are
		// measured separately after the search.
		findGluedFooters();
		findGluedHeaders();

		for (int i = 0; i <= gluedHeaderCount - 1; i++)
			measureCell(gluedHeaders[i].flattenedIndex);

		for (int i = 0; i <= gluedFooterCount - 1; i++)
			measureCell(gluedFooters[i].flattenedIndex);

		// Viewport size across the axis, content extent plus any refresh indicator along it.
		if (isVertical)
			setMeasuredDimension(viewPortWidth, (hasMorePages ? bottomRefresh
					.getMeasuredHeight() : 0) + contentHeight);
		else
			setMeasuredDimension(contentHeight
					+ (hasMorePages ? bottomRefresh.getMeasuredWidth() : 0),
					viewPortHeight);
		
	
		
	}

	/**
	 * Measures each not-yet-measured entry with one shared ContentPresenter that never becomes a
	 * child, stores the result as the entry's size, repositions the whole list and advances
	 * measureItemsStartIndex so later passes skip these entries.
	 */
	private void measureLayoutItems(int contentSize1) {
		ContentPresenter contentPresenter = new ContentPresenter(getContext());
		for (int i = measureItemsStartIndex; i <= items.size() - 1; i++) {
			LayoutItem item = items.get(i);
			SectionLayerStyle style = itemsControl.getStyle(item.layerIndex);
			// Cross space left for the item; a 480 px width with left and right padding of 16
			// leaves 448.
			int itemSize1 = contentSize1 - style.getLeftPadding()
					- style.getRightPadding();

			int size2;
			int size1;
			int w; 
			int h;
			if (isCellFixedSize() && item.cellType == ItemsBoxCell.CELL) {
				w = MeasureSpec.getSize(getMaximumCellSize(itemSize1));
				h = getFixedCellHeight();
			} else {
				size1 = itemSize1;
				// A spec value of 0 means UNSPECIFIED, so content takes its natural length along
				// the scroll axis.
				size2 = 0;
				if (item.cellType == ItemsBoxCell.CELL)
					size1 = getMaximumCellSize(size1);
				else
					size1 = size1 | MeasureSpec.EXACTLY;

				// String data of a header or footer is shown with TextSectionCell; for anything
				// else no string view class is set.
				contentPresenter
						.setStringViewClass(item.cellType != ItemsBoxCell.CELL
								&& (item.data instanceof String) ? TextSectionCell.class
								: null);
				contentPresenter.setContent(item.data);

		        if (isVertical)
		        	contentPresenter.measure(size1, size2);
		        else
		        	contentPresenter.measure(size2, size1);
		        
		        // From here on w is the cross-axis size and h the scroll-axis size, whatever the
		        // orientation.
		        w = isVertical ? contentPresenter.getMeasuredWidth() : contentPresenter.getMeasuredHeight();
		        h = isVertical ? contentPresenter.getMeasuredHeight() : contentPresenter.getMeasuredWidth();
			}
			
			if(isVertical){
				item.width = w;
				item.height = h;
			} else {
				item.width = w;
				item.height = h;
			}

			// Intrinsic sizes let addFilteredItem restore sizes that a layout pass may change.
			item.intrinsicWidth = item.width;
			item.intrinsicHeight = item.height;
			item.layoutHeight = item.height;
		}
		
		if (hasMorePages) {
			if (isVertical)
				bottomRefresh.measure(contentSize1 | MeasureSpec.EXACTLY, 0);
			else
				bottomRefresh.measure(0, contentSize1 | MeasureSpec.EXACTLY);
		}
		
		this.contentSize1 = contentSize1;
		layoutItemLocations(contentSize1);
		measureItemsStartIndex = items.size();
	}

	/**
	 * Сдвигает начальный индекс назад на ячейки той же группы,
	 * которые могут попадать в область просмотра.
	 */
	private void pushBackStartIndex(){
		// Steps back over cells of the same run and stops at the first one that begins more than
		// maxCellHeight above the start item; the start moves to the cell after it. Tops
		// 0,0,100,100,200 with maxCellHeight 120 and start 4 give a new start of 2. Reaching a
		// header, footer or the list start leaves startIndex unchanged.
		LayoutItem startItem = items.get(startIndex);
		int newStartIndex = startIndex;
		for(int i = startIndex - 1;i >= 0;i--){
			LayoutItem item = items.get(i);
			if(item.cellType != ItemsBoxCell.CELL)
				break;
			if(startItem.top - item.top > maxCellHeight){
				//Если ячейка больше максимальной высоты, то мы сдвигаем для того чтобы
				//сдвиг не повторился на этой же ячейке на следующий раз. 
				newStartIndex = i + 1;
				break;
			}
		}
		startIndex = newStartIndex;
	}
	
	/**
	 * Binds a cell if needed, then measures it when it was just bound or, on a normal pass, when
	 * the child requested layout. Horizontal mode swaps the specs because item.width is always the
	 * cross size.
	 */
	private void measureCell(int i){
		LayoutItem item = items.get(i);
		obtainCellForItem(item);
		boolean needsMeasure = item.cell.isMeasureInvalidated;
		if(!needsMeasure && !isInternalLayout)
			needsMeasure = item.cell.cell.isLayoutRequested();
		if (needsMeasure){
			int w, h; 
	        if (isVertical) {
	        	w = item.width | MeasureSpec.EXACTLY;
	            h = item.height | MeasureSpec.EXACTLY;
	        } else {
	        	w = item.height | MeasureSpec.EXACTLY;
	        	h = item.width | MeasureSpec.EXACTLY;
	        }
			item.cell.cell.measure(w, h);
		}
	}

	//Заголовки с нижними границами которых находится контент.
	private LayoutItem[] gluedFooters;
	//Количество элементов в gluedFooters.
	private int gluedFooterCount;
	/**
	 * Starting from the outermost section that holds the last visible item, descends through
	 * nested sections cut by the viewport's bottom edge. A footer glues when its style allows and
	 * the section straddles the remaining edge; each glued footer raises that edge by its height,
	 * so inner footers stack above outer ones, outermost first in the array.
	 */
	private void findGluedFooters(){
		LayoutItem item = items.get(endIndex);
		gluedFooterCount = 0;
		DataSection topSection = item.dataSection;
		
		// An item outside any section means no footer can glue.
		if(topSection == null)
			return;
		while(topSection.parentSection != null)
			topSection = topSection.parentSection;
		
		int headFooterTotalHeight = 0;
		int bottom = offset + (isVertical ? viewPortHeight : viewPortWidth);
		int footerIndices = -1;

		// The next section is the one holding the entry found just above the remaining bottom
		// edge, searching back from the current footer.
		for (DataSection section = topSection; section.header.layerIndex <= topVisibleLayer; section = items
				.get(findItemIndexUp(section.footer.flattenedIndex, bottom
						- headFooterTotalHeight)).dataSection) {
			if(section.footer != null && itemsControl.getStyle(section.footer.layerIndex).getGlueFooter() && 
					bottom - headFooterTotalHeight < section.footer.top + section.footer.height &&
					bottom - headFooterTotalHeight > (section.header != null && itemsControl.getStyle(section.header.layerIndex).getGlueHeader() ? section.header.height : 0) + section.footer.top - section.contentHeight - (section.footer.height + headFooterTotalHeight)) {
				gluedFooters[++footerIndices] = section.footer;
				headFooterTotalHeight += section.footer.height;
			}

			// A section with no nested sections ends the descent.
			if(section.isTopLayer)
				break;
			if(section.footer.layerIndex > topVisibleLayer)
				break;
			int newIndex = findItemIndexUp(section.footer.flattenedIndex, bottom - headFooterTotalHeight);			
			if(newIndex == -1)
				break;
			
			// An entry no deeper than the current footer means the edge is not inside a nested
			// section.
			if(items.get(newIndex).layerIndex <= section.footer.layerIndex)
				break;
		}
		gluedFooterCount = footerIndices + 1;
	}
	

	//Заголовки, которые попали внутрь контента. 
	private LayoutItem[] gluedHeaders;
	private int gluedHeaderCount;
	/**
	 * Mirror of findGluedFooters at the top edge: outermost first, each header glues when the top
	 * edge plus the heights already glued has passed its top but is still inside the section, and
	 * its height pushes the edge down for deeper headers.
	 */
	private void findGluedHeaders(){
		LayoutItem item = items.get(startIndex);
		gluedHeaderCount = 0;
		DataSection topSection = item.dataSection;
		if(topSection == null)
			return;
		while(topSection.parentSection != null)
			topSection = topSection.parentSection;
		
		
		int headerTotalHeight = 0;
		int headerIndices = -1;
		
		for (DataSection section = topSection; section.header.layerIndex <= topVisibleLayer; section = items
				.get(findItemIndexDown(section.header.flattenedIndex, offset + headerTotalHeight)).dataSection) {
			if(itemsControl.getStyle(section.header.layerIndex).getGlueHeader() && 
					offset + headerTotalHeight > section.header.top && 
					offset + headerTotalHeight < section.header.top + section.header.height + section.contentHeight - (section.footer != null && itemsControl.getStyle(section.footer.layerIndex).getGlueFooter() ? section.footer.height : 0) + (section.header.height + headerTotalHeight)) {
				gluedHeaders[++headerIndices] = section.header;
				headerTotalHeight += section.header.height;
			}
			if(section.isTopLayer)
				break;
			if(section.footer.layerIndex > topVisibleLayer)
				break;
			int newIndex = findItemIndexDown(section.header.flattenedIndex, offset + headerTotalHeight);
			if(newIndex == -1)
				break;
			if(items.get(newIndex).layerIndex <= section.header.layerIndex)
				break;
		}
		gluedHeaderCount = headerIndices + 1;
	}
	

	@SuppressLint("WrongCall") 
	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		// No measure with a non-zero cross size has happened yet.
		if(contentSize1 == 0)
			return;
		
		int w = ((View)getParent()).getMeasuredWidth();
		int h = ((View)getParent()).getMeasuredHeight();
		boolean isHeightChanged = viewPortHeight != h;
		viewPortWidth = w;
		viewPortHeight = h;
		if (isHeightChanged) {
			adjustOffset();
			startIndex = Math.max(0, findFirstItemIndex(offset));
			onMeasure(viewPortWidth | MeasureSpec.EXACTLY, viewPortHeight | MeasureSpec.EXACTLY);
		}
	
		if (hasMorePages)
			bottomRefresh.layout(0, contentHeight,
					bottomRefresh.getMeasuredWidth(), contentHeight
							+ bottomRefresh.getMeasuredHeight());
		else if (bottomRefresh != null)
			bottomRefresh.layout(0, 0, 0, 0);
		
		if( items.size() == 0)
			return;

		//На этом месте начнется выстраивание элементов.
		int properTop = offset;
		
		for (int i = startIndex; i <= endIndex; i++) {
			LayoutItem item = items.get(i);
			boolean isCellWithinViewport = true;
			//Проверяем попадание ячейки в область просмотра.
			if(!isCellPositionAscending())				
				isCellWithinViewport = item.top + item.height > offset && item.top < offset + (isVertical ? viewPortHeight : viewPortWidth);
			if (isCellWithinViewport) 
				layoutCell(item, item.top);
		}
		
		//Glue Headers
		for(int i = 0;i <= gluedHeaderCount - 1;i++){
			DataSection section = gluedHeaders[i].dataSection;
			if(section.header != null){
				if(itemsControl.getStyle(section.header.layerIndex).getGlueHeader()){
		            int top;
					// A header scrolled past its own top is pinned at properTop but slides up once
					// the section runs out. Header top 100, height 40, contentHeight 200, no glued
					// footer: at properTop 320 maxTop is 20 and it stays at 320; at 360 maxTop is
					// -20 and it sits at 340.
					if(section.header.top < properTop){
						int newTop = properTop;
						int glueFooterHeight = section.footer != null && itemsControl.getStyle(section.footer.layerIndex).getGlueFooter() ? section.footer.height : 0;
						int max = section.header.height + section.contentHeight - glueFooterHeight;
						int maxTop = max - (properTop - section.header.top);
						top = newTop + Math.min(maxTop, 0);
						
					} else
						top = section.header.top;
		            layoutCell(section.header, top);
		            // properTop grows even when the header slid up, so deeper glued headers stack
		            // below its pinned slot.
		            properTop += section.header.height;
				}
			}
		}

		//Bottom: значения в зависимости от типа стака.
		//По вертикали - снизу-вверх.
		int properBottom;
		if (isVertical)
	        properBottom = offset + viewPortHeight;
		else
    		properBottom = offset + viewPortWidth;
		
		for(int i = 0;i <= gluedFooterCount - 1;i++){
			DataSection section = gluedFooters[i].dataSection;
			

			if(section.footer != null){
	            if(itemsControl.getStyle(section.header.layerIndex).getGlueFooter()){
		            int top;
		            // A footer that does not fit is pinned to the bottom edge, but no higher than
		            // the space below its header allows. properBottom 600, footer height 50, glued
		            // header top 300 height 40: dist 260 puts it at 550; with header top 540, dist
		            // 20 puts it at 580, partly beyond the edge.
		            if (section.footer.top + section.footer.height <= properBottom)
		            	top = section.footer.top;
		            else {
		            	int dist = properBottom - section.header.top - (itemsControl.getStyle(section.header.layerIndex).getGlueHeader()? section.header.height : 0);
		            	top = properBottom - Math.min(dist, section.footer.height);
		            }
		            layoutCell(section.footer, top);	            	
	            }
			}
            
			// Deeper glued footers stack above this one.
			properBottom -= section.footer.height;
		}

		// Posting delays the rebuild until this layout pass ends; clearing the flag first makes it
		// run once per setItems.
		if (isFirstLayout && isAnySectionFolded()) 
		{		
			isFirstLayout = false;
			itemsControl.post(new Runnable() {
				@Override
				public void run() {
					addFilteredItems();
				}
			});
		}
	}
	
	/**
	 * Horizontally the computed top becomes x and left becomes y, with height along the scroll
	 * axis.
	 */
	private void layoutCell(LayoutItem item, int top) {
		if (isVertical)
			item.cell.cell.layout(item.left,
					top, item.left + item.width,
					top + item.height);
		else
			item.cell.cell.layout(top,
					item.left, top + item.height,
					item.left + item.width);

	}

	private void adjustOffset(){
		// Keeps the offset in 0 .. contentHeight - viewport size; content shorter than the
		// viewport always gives 0.
		int viewPortSize = isVertical ? viewPortHeight : viewPortWidth;
		if(offset < 0 || contentHeight <= viewPortSize)
            offset = 0;
        else if(offset > contentHeight - viewPortSize)
        	offset = contentHeight - viewPortSize;
            
	}
	
	/**
	 * Copies the header data again and rebinds the cell at once if one is attached; an unbound
	 * header picks up the data on its next bind.
	 */
	public void bindHeader(IItemsBoxSectionDataSource sectionDataSource){
		DataSection section = getDataSection(sectionDataSource);
		
		section.header.data = sectionDataSource.getHeader();
		if (section.header.cell != null)
			section.header.cell.bindItem(section.header);
	}
	/**
	 * Matches the data source by identity among headers and footers of the current flat list, so a
	 * section with no header or footer in the list is not found and null is returned.
	 */
	DataSection getDataSection(IItemsBoxSectionDataSource sectionDataSource){
		for(LayoutItem item : items){
			if(item.cellType != ItemsBoxCell.CELL && item.dataSection.data == sectionDataSource)
				return item.dataSection;
		}
		return null;
	}
	
	
	
	/**
	 * A reusable cell must be unused and made for the same data class; ordinary cells reuse any
	 * ordinary cell, while headers and footers also need the same cell type and layer.
	 */
	private RecyclableCell findFirstAvailableCell(Class<?> dataSourrceType, int cellType, int layerIndex){
		for(RecyclableCell cell : cells)
			if(!cell.isIsUse && cell.dataSourceType.equals(dataSourrceType) && (cellType == ItemsBoxCell.CELL ? cell.cellType == ItemsBoxCell.CELL : cell.cellType == cellType && cell.layerIndex == layerIndex))
				return cell;
		return null;
	}
	
	/**
	 *Возвращает ячейки, которые отсоединились от экрана 
	 */
	private void recycleOutOfViewCells() {
		// A cell is out when it ends above the offset or starts past the bottom edge; its real
		// position is used, so glued cells are judged where they were pinned.
		for (RecyclableCell cell : cells) {
			if (cell.isIsUse) {
				boolean isTopBound, isBottomBound;
				if (isVertical) {
					isTopBound = cell.cell.getTop() + cell.item.height < offset;
					isBottomBound = cell.cell.getTop() > offset + viewPortHeight;
				} else {
					isTopBound = cell.cell.getLeft() + cell.item.height < offset;
					isBottomBound = cell.cell.getLeft() > offset + viewPortWidth;
				}
				if (isTopBound || isBottomBound)
					recycleCell(cell);
			}
		}
	}
	
	private void recycleAllCells(){
		for(RecyclableCell cell : cells)
			recycleCell(cell);
	}
	/**
	 * An item that still owns its cell keeps it without re-measuring. Otherwise a pooled cell is
	 * reused or a new one is added as a child and reported to the listener; either way it is
	 * marked so measureCell measures it.
	 */
	private RecyclableCell obtainCellForItem(LayoutItem forItem){
		RecyclableCell result;
		if(forItem.cell != null && forItem.cell.item == forItem) {
			result = forItem.cell;
			result.isMeasureInvalidated = false;
		} else {
			// A section's footer item has null data when getFooter returns null.
			Class<?> dataClass = forItem.data != null ? forItem.data.getClass() : Object.class;
			result = findFirstAvailableCell(dataClass, forItem.cellType, forItem.layerIndex);
			if(result == null){
				result = new RecyclableCell(itemsControl, dataClass, forItem.cellType);
				if(forItem.cellType != ItemsBoxCell.CELL)
					result.layerIndex = forItem.layerIndex;
				cells.add(result);
				
				addCell(result);
				if(onCreateReusableViewListener != null) {
					if (forItem.cellType == ItemsBoxCell.CELL)
						onCreateReusableViewListener.onCreateCellView(itemsControl, result.cell.getView());
					else
						onCreateReusableViewListener.onCreateHeaderFooterView(itemsControl, result.cell.getView());
				}
			}
			result.cell.setVisibility(View.VISIBLE);
			forItem.cell = result;
			result.isIsUse = true;
			
			if(result.item != forItem){
				result.bindItem(forItem);
			}
			result.isMeasureInvalidated = true;
		}
		return result;
	}
	
	/**
	 * Child order sets drawing order: ordinary cells go first, beneath everything; a header or
	 * footer goes before the first child of a shallower layer, so shallower layers draw over
	 * deeper ones.
	 */
	private void addCell(RecyclableCell cell){
		if(cell.cellType != ItemsBoxCell.CELL){
			int position = getChildCount();
			for(int i = 0;i <= getChildCount() - 1;i++){
				ItemsBoxCell c = (ItemsBoxCell) getChildAt(i);
				if(cell.layerIndex > c.getLayerIndex()){
					position = i;
					break;
				}
			}
			addView(cell.cell, position);
		} else
			addView(cell.cell, 0);
	}
	
	/**
	 * Unlinks cell and item both ways so the item asks for a cell again next time.
	 */
	private void recycleCell(RecyclableCell cell){
		cell.cell.setVisibility(View.GONE);
		cell.isIsUse = false;
		if (cell.item != null){
			cell.item.cell = null;
			cell.item = null;
		}
	}


	public void findStartIndex(int offset) {
		this.startIndex = findFirstItemIndex(offset);
	}
	
	/**
	 * Находит индекс первого элемента, который начался выше от offset или равен offset-у
	 */
	private int findFirstItemIndex(int offset){
		// Binary search over the gap-inclusive slots finds the entry containing offset, then a
		// backward scan finds the first entry still ending below it. Slots [0,48), [48,100),
		// [100,160) with the first item at top 8, height 40 and offset 70: the search stops at 1,
		// and item 0 ends at 48, so 1 is returned. An empty list returns -1.
		if(items.size() != 0){
			int min =  0, max = items.size() - 1, i;
			while(true){
				i = (min + max) / 2;
				LayoutItem item = items.get(i);
				if(item.layoutTop <= offset && item.layoutTop + item.layoutHeight > offset || min >= max)
					break;
				if(item.layoutTop < offset)
					min = i + 1;
				else
					max = i - 1;
			}
			for(i = i - 1;i >= 0;i--){
				LayoutItem item = items.get(i);
				if(item.top + item.height <= offset)
					return i + 1;
			}
			return 0;
		}
		return -1;
	}

	/**
	 * Forward: first entry ending past the offset. Backward: the entry after the first one ending
	 * at or above the offset. No hit returns 0.
	 */
	private int findFirstItemIndexThatIntersectsViewPort(int direction, int startIndex){
		if(direction == 1){
			for(int i = startIndex;i <= items.size() - 1;i++){
				LayoutItem item = items.get(i);
				if(item.top + item.height > offset)
					return i;
			}
		} else {
			for(int i = startIndex;i >= 0;i--){
				LayoutItem item = items.get(i);
				if(item.top + item.height <= offset)
					return i + 1;
			}
		}
		return 0;
	}
	/**
	 * Stops at the first entry starting past the bottom edge; an entry starting exactly on the
	 * edge is still included.
	 */
	private int findLastItemIndexThatIntersectsViewPort(int startIndex){
		int bottom;
		if(isVertical)
			bottom = offset + viewPortHeight;
		else
			bottom = offset + viewPortWidth;
		for(int i = startIndex;i <= items.size() - 1;i++){
			LayoutItem item = items.get(i);
			if(item.top > bottom)
				return i - 1;
		}
		return items.size() - 1;
	}
	
	/**
	 * Index after the first entry, scanning back from index, that ends above bottom; 0 when none
	 * does.
	 */
	private int findItemIndexUp(int index, int bottom){
		for(int i = index - 1;i >= 0;i--){
			LayoutItem item = items.get(i);
			if(item.top + item.height < bottom)
				return i + 1;
		}
		return 0;
	}
	/**
	 * Last entry, scanning forward from index, that starts at or above top; the last index when
	 * none starts below.
	 */
	private int findItemIndexDown(int index, int top){
		for(int i = index + 1;i <= items.size() - 1;i++){
			LayoutItem item = items.get(i);
			if(item.top > top)
				return i - 1;
		}
		return items.size() - 1;
	}
	
	/**
	 * Coordinates are in this view's content space; horizontally they are swapped so xx is the
	 * cross axis. Glued headers and footers are tested first because they are drawn over cells and
	 * their real position differs from their computed top. Edges are inclusive.
	 */
	private LayoutItem hitTestItem(int x, int y){
		int xx, yy;
		if(isVertical) {
			xx = x;  yy = y;
		} else {
			xx = y;  yy = x;
		}

		for(int i = 0;i <= gluedHeaderCount - 1;i++)
			if(isPointWithinLayoutHeaderFooter(xx,yy,gluedHeaders[i])){
				return gluedHeaders[i];
			}
		for(int i = 0;i <= gluedFooterCount - 1;i++)
			if(isPointWithinLayoutHeaderFooter(xx,yy,gluedFooters[i])){
				return gluedFooters[i];
			}
		for(int i = startIndex;i <= endIndex;i++){
			LayoutItem item = items.get(i);
			if(xx >= item.left && xx <= item.left + item.width && yy >= item.top && yy <= item.top+ item.height)
				return item;
		}
		return null;
	}

	//поиск header или footer в нутре или wrap-ом
	private boolean isPointWithinLayoutHeaderFooter(int x, int y, LayoutItem layoutItem){
		// Uses the cell's laid-out edges along the scroll axis, so a pinned header or footer is
		// hit where it is drawn; an item without a cell never matches.
		return layoutItem.cell != null && x >= layoutItem.left && x <= layoutItem.left+ layoutItem.width &&
			y >= (isVertical ? layoutItem.cell.cell.getTop() : layoutItem.cell.cell.getLeft()) && y <= (isVertical ? layoutItem.cell.cell.getBottom() : layoutItem.cell.cell.getRight());
	}
	
	public Object[] getSelectedItems(){
		Object[] items = new Object[selectedItems.size()];
		for(int i = 0;i <= selectedItems.size() - 1;i++)
			items[i] = selectedItems.get(i).data;
		return items;
	}
	
	/**
	 * Keeps the item flag, the selectedItems list and any ISelectable data object and cell view in
	 * step.
	 */
	private void setItemSelected(LayoutItem item, boolean isSelected){
		item.setIsSelected(isSelected);
		if(isSelected)
			selectedItems.add(item);
		else
			selectedItems.remove(item);
		
		//Указываем визульное состояние выбора для ив самом объекте данных и в ячейке.
		if(item.data instanceof ISelectable)
			if(isSelected) 
				((ISelectable)item.data).select();
			else
				((ISelectable)item.data).deselect();
		
		View cell = item.cell != null ? item.cell.cell.getView() : null;
		if(cell instanceof ISelectable)
			if(isSelected)
				((ISelectable)cell).select();
			else
				((ISelectable)cell).deselect();	
		
		
	}
	
	/**
	 * Single mode moves the selection; Multiple mode toggles cells but always selects a header or
	 * footer. justSelectedItem is recorded in every mode so setOffset can reconcile a press that
	 * turns into a scroll.
	 */
	private void selectItem(LayoutItem item){
		if(itemsControl.getSelectionMode() == CellSelectionMode.Single){
			if(selectedItem != null)
				setItemSelected(selectedItem, false);
			selectedItem = item;
			if(selectedItem != null)
				setItemSelected(selectedItem, true);
		} else if(itemsControl.getSelectionMode() == CellSelectionMode.Multiple) {
			if(item.cellType != ItemsBoxCell.CELL){
				selectedItem = item;
				setItemSelected(selectedItem, true);
			} else
				setItemSelected(item, !item.getIsSelected());
		}
		justSelectedItem = item;
	}
	
	/**
	 * Clears only the flag of a pressed header or footer; selectedItems and ISelectable objects
	 * are not touched.
	 */
	public void releaseSelectedSection(){
		if(selectedItem != null && selectedItem.cellType != ItemsBoxCell.CELL){
			selectedItem.setIsSelected(false);
			selectedItem = null;
		}
	}
	
	/**
	 * System long-press timeout, read once when the class loads.
	 */
	private static final int ITEM_LONG_CLICK_DURATION = ViewConfiguration.getLongPressTimeout();
	
	@SuppressLint("HandlerLeak")
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if(event.getAction() == MotionEvent.ACTION_DOWN){
			pressedItem = hitTestItem((int) event.getX(),(int)event.getY());
			if(pressedItem == null)
				return false;
			isPressed = true;
			if(pressedItem.cellType == ItemsBoxCell.CELL){
				selectItem(pressedItem);
				Handler handler = new Handler() {
					@Override
					public void handleMessage(Message msg) {
						if(msg.what == 1 && isPressed){
							longClickOccured = true;
							raiseItemLongClickEvent(pressedItem);
						}
					}
				};
				handler.sendEmptyMessageDelayed(1, ITEM_LONG_CLICK_DURATION);
			} else
				selectItem(pressedItem);
		} else if (event.getAction() == MotionEvent.ACTION_UP) {
			System.out.println("action_up");
			// Flags are copied before being reset for the next gesture.
			boolean long_click_occured = longClickOccured; 
			justSelectedItem = null;
			LayoutItem clickedItem = pressedItem;
			isPressed = false;
			longClickOccured = false;
			pressedItem = null;
			if(!long_click_occured)
				if(selectedItem != null){
					if(selectedItem.cellType != ItemsBoxCell.CELL){
						raiseSectionClickEvent(selectedItem);
						selectedItem.setIsSelected(false);
						selectedItem = null;
					}
					else
						raiseItemClickEvent(selectedItem);
				}
				else if(clickedItem != null && clickedItem.cellType == ItemsBoxCell.CELL)
					raiseItemClickEvent(clickedItem);
		}
		return true;
	}
	
	/**
	 * The click sound plays even without a listener; anything other than a header is reported as a
	 * footer.
	 */
	private void raiseSectionClickEvent(LayoutItem clickedItem) {
		playSoundEffect(SoundEffectConstants.CLICK);
		if(onItemsControlSectionClickListener != null && clickedItem != null)
			if(clickedItem.cellType == ItemsBoxCell.HEADER)
				onItemsControlSectionClickListener.onSectionHeaderClick(itemsControl, clickedItem.cell.cell.getView(), clickedItem.dataSection.data);
			else
				onItemsControlSectionClickListener.onSectionFooterClick(itemsControl, clickedItem.cell.cell.getView(), clickedItem.dataSection.data);
		
	}
	
	private void raiseItemClickEvent(LayoutItem clickedItem) {
		playSoundEffect(SoundEffectConstants.CLICK);
		// In Multiple mode a tap that deselects a cell reports no click.
		if(onItemsControlItemClickListener != null && clickedItem != null && clickedItem.getIsSelected())
			//Высылаем событие только после того как выбор остался. 
				onItemsControlItemClickListener.onItemClick(itemsControl, clickedItem.cell.cell.getView(), clickedItem.data);
	}
	
	private void raiseItemLongClickEvent(LayoutItem longClickedItem) {
		// Called from the long-press message, so it runs on the thread that created the Handler.
		if(onItemsControlItemLongClickListener != null && longClickedItem != null)
				onItemsControlItemLongClickListener.onItemLongClick(itemsControl, longClickedItem.cell.cell.getView(), longClickedItem.data);
	}

}
