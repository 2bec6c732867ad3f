/*
 * A FrameLayout whose only child is a container ViewGroup, into which each object of an item list
 * is turned into a child view. An item that is already a View is added directly when the item type
 * is ContentPresenter. Any other item gets a new instance of the item type with the item set as
 * its content. refreshItems rebuilds all children from the list. Clicks map child position back to
 * list position, so the container's children must stay in the same order as items. Size, margin
 * and listener settings affect only views added after they are set.
 */
package com.prilevex;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.prilevex.tools.ViewExtensions;

import java.util.ArrayList;
import java.util.List;

public class ItemsPresenter extends FrameLayout implements IItemsPresenter, View.OnClickListener {

	private Class<?> itemType = ContentPresenter.class;

	private List items;

	private int itemWidth = LayoutParams.WRAP_CONTENT;
	private int itemHeight = LayoutParams.WRAP_CONTENT;

	private int contentMargin;

	private OnItemClickListener onItemClickListener;

	public ItemsPresenter(Context context) {
		super(context);
		this.items = new ArrayList();
		initialize();
	}

	public ItemsPresenter(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.items = new ArrayList();
		initialize();
	}

	private void initialize() {
		// The default container comes from ItemsContainer.create with type 1.
		setContainerType(1);
	}

	public void setContainerType(int containerType) {
		removeAllViews();
		addView(com.prilevex.ItemsContainer.create(getContext(), containerType));
	}

	/**
	 * Reflection needs a public constructor taking a Context; on any failure no child is added,
	 * and getItemsContainer then returns null.
	 */
	public void setContainerType(Class<?> containerType) {
		removeAllViews();
		ViewGroup viewGroup = null;
		try {
			viewGroup = (ViewGroup) containerType.getConstructor(Context.class).newInstance(getContext());
		} catch (Exception e) {}
		if (viewGroup != null) {
			addView(viewGroup);
		}
	}

	public void setItemType(Class<?> itemType) {
		this.itemType = itemType;
	}

	public void setItemWidth(int itemWidth) {
		this.itemWidth = itemWidth;
	}

	public void setItemHeight(int itemHeight) {
		this.itemHeight = itemHeight;
	}

	public void setContentMargin(int contentMargin) {
		this.contentMargin = contentMargin;
	}

	public ViewGroup getItemsContainer() {
		// The container is always child 0, because both setContainerType methods remove all views
		// before adding one.
		return (ViewGroup) getChildAt(0);
	}

	public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
		this.onItemClickListener = onItemClickListener;
	}

	public List getItems() {
		return items;
	}

	@Override
	public void setItems(List items) {
		// The list is kept by reference; changes made to it later show only after refreshItems.
		this.items = items;
		refreshItems();
	}

	@Override
	public void refreshItems() {
		getItemsContainer().removeAllViews();
		for (Object item : items) {
			// Inserting at the current child count appends, so children follow list order.
			addView(item, getItemsContainer().getChildCount());
		}
	}

	public void addView(Object item, int index) {

		View itemsView;
		
		// With a custom item type, even View items are wrapped in a new container view.
		if (item instanceof View && itemType.equals(ContentPresenter.class)) {
			itemsView = (View)item;
		} else {
			IContentControl itemContainer = createItemContainer();
			itemsView = (View) itemContainer;
			itemContainer.setContent(item);
		}

		
		getItemsContainer().addView(itemsView, index);

		// Params are read after adding because the container supplies defaults if the view had
		// none; width and height then overwrite them.
		ViewGroup.LayoutParams lp = itemsView.getLayoutParams();
		lp.width = itemWidth;
		lp.height = itemHeight;

		// Margins are applied only when the container's params support them.
		if (lp instanceof MarginLayoutParams) {
			MarginLayoutParams m = (MarginLayoutParams) lp;

			m.topMargin = contentMargin;
			m.bottomMargin = contentMargin;
			m.leftMargin = contentMargin;
			m.rightMargin = contentMargin;
		}

		getItemsContainer().updateViewLayout(itemsView, lp);

		// The listener is checked at add time, so one set later does not reach views already
		// added.
		if (onItemClickListener != null) {
			itemsView.setOnClickListener(this);
		}

	}

	@Override
	public void onClick(View v) {
		// The clicked child's position indexes the list directly, so the third child yields
		// items.get(2).
		int index = getItemsContainer().indexOfChild(v);
		onItemClickListener.onItemClick(v, items.get(index));
	}

	/**
	 * Only the view is removed; the items list is left unchanged.
	 */
	public void removeView(int index) {
		getItemsContainer().getChildAt(index).setOnClickListener(null);
		getItemsContainer().removeViewAt(index);
		
	}

	public ArrayList<View> getViews() {

		ViewGroup v = getItemsContainer();
		ArrayList<View> list = new ArrayList<View>();

		for (int x = 0; x <= v.getChildCount() - 1; x++) {
			list.add(v.getChildAt(x));
		}
		return list;
	}

	/**
	 * Returns -1 when the view is not a direct child of the container.
	 */
	public int getViewIndex(View view) {
		ViewGroup v = getItemsContainer();
		for (int x = 0; x <= v.getChildCount() - 1; x++) {
			if (view == v.getChildAt(x)) {
				return x;
			}
		}
		return -1;
	}

	private IContentControl createItemContainer() {
		return (IContentControl) ViewExtensions.createView(itemType, getContext());
	}

	/**
	 * The cast throws ClassCastException for a plain View item that was added directly.
	 */
	public IContentControl getItemContainer(int index) {
		return (IContentControl) getItemsContainer().getChildAt(index);
	}

	@Override
	public View getView(Object item) {
		// Uses the first list position whose item is equal as the child position; if that child is
		// a ContentPresenter wrapper, its inner view is returned instead.
		int index = items.indexOf(item);
		if (index == -1) {
			return null;
		}
		View view = getItemsContainer().getChildAt(index);
		
		if (view instanceof ContentPresenter) {
			return ((ContentPresenter)view).getView();
		}
		return view; 
	}


}
