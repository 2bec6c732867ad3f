/*
 * Hosts a tab strip plus a page area, built from XML attributes and child views or set from code.
 * onFinishInflate collects the inflated children and applyAttributes reads the styled attributes.
 * initializeLayout then swaps in a header-position template and caches its parts, which every
 * later setter depends on. Headers are items of an ItemsPresenter whose buttons report clicks back
 * here. Contents go either into a single ContentPresenter (left or right headers) or into
 * PageScrollView pages (top or bottom). setSelectedIndex is the one place that keeps the content,
 * header highlight, dot indicator, listener and header scroll position in step.
 */
package com.prilevex.controls;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import com.prilevex.ContentPresenter;
import com.prilevex.ItemsPresenter;
import com.prilevex.R;
import com.prilevex.tools.ViewExtensions;

import java.util.ArrayList;
import java.util.List;

public class TabControl extends RelativeLayout implements View.OnClickListener {

	private static final int LAYOUT_HORIZONTAL = 0;
	private static final int LAYOUT_VERTICAL = 1;

	/**
	 * Either LAYOUT_HORIZONTAL (headers left or right, contents shown one at a time in
	 * contentPresenter) or LAYOUT_VERTICAL (headers top or bottom, contents as PageScrollView
	 * pages); set only by initializeLayout.
	 */
	private int layoutMode;

	private ItemsPresenter headerItemsPresenter;
	private List<?> headers;
	private List<?> contents;

	private PageScrollView scrollView;
	private TabControlOnItemSelectedListener listener;
	private TabControlButton selectedHeader;
	private HorizontalScrollView hScrollView;
	private DotControl dotControl;

	private int selectedColor;
	private Drawable selectedDrawable;

	private boolean divideHeaderItemsEqually;

	public TabControl(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Held until onFinishInflate, where applyAttributes reads and recycles it; a control built
		// with the Context-only constructor never gets one.
		typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.TabControl);
	}

	public TabControl(Context context) {
		super(context);
	}

	/**
	 * Takes effect only on the next initializeLayout (for example via setHeaderLocation), since it
	 * selects the template and container type there.
	 */
	public void setDivideHeaderItemsEqually(boolean divideHeaderItemsEqually) {
		this.divideHeaderItemsEqually = divideHeaderItemsEqually;
	}

	private TypedArray typedArray;
	private int dotControlID;
	private ContentPresenter contentPresenter;
	private ScrollView vScrollView;

	@Override
	protected void onAttachedToWindow() {

		super.onAttachedToWindow();

		// A dotControlID of 0 means no dot control was referenced. The lookup starts from the root
		// view because the referenced view can sit outside this control, and it is skipped once a
		// DotControl has been set.
		if (dotControlID > 0 && dotControl == null) {
			View rootView = ViewExtensions.findRootView(this);
			this.setDotControl((DotControl)rootView.findViewById(dotControlID));
		}
	}

	@Override
	protected void onFinishInflate() {

		super.onFinishInflate();

		// Children are copied before removeAllViews because the template inflated in
		// initializeLayout replaces everything inside this layout.
		ArrayList<View> preexistingSubViews = new ArrayList<View>();

		for (int i = 0; i <= this.getChildCount() - 1; i += 1) {
			preexistingSubViews.add(this.getChildAt(i));
		}

		// 清除已有的子Views
		this.removeAllViews();

		// 应用属性设置
		this.applyAttributes(preexistingSubViews);
	}

	private void applyAttributes(ArrayList<View> preexistingSubViews) {

		// Read before initializeLayout because it decides between the span and non-span templates
		// for top or bottom headers.
		divideHeaderItemsEqually = typedArray.getBoolean(R.styleable.TabControl_divideHeaderItemsEqually, false);

		String headerLocation = typedArray.getString(R.styleable.TabControl_headerLocation);
		initializeLayout(headerLocation != null ? headerLocation : "top");

		int headerBackgroundColor = typedArray.getColor(R.styleable.TabControl_headerBackgroundColor, 0);
		// A colour of 0 is treated as unset, so a fully transparent colour given in XML is not
		// applied.
		if (headerBackgroundColor != 0) {
			this.setHeaderBackgroundColor(headerBackgroundColor);
		}

		Drawable headerBackgroundDrawable = typedArray.getDrawable(R.styleable.TabControl_headerBackgroundDrawable);
		if (headerBackgroundDrawable != null) {
			this.setHeaderBackgroundDrawable(headerBackgroundDrawable);
		}

		String headerItemType = typedArray.getString(R.styleable.TabControl_headerItemClass);
		if (headerItemType != null) {
			try {
				// Overrides the TabControlButton item type that initializeLayout just set; an
				// unknown class name only prints the stack trace and keeps TabControlButton.
				headerItemsPresenter.setItemType(Class.forName(headerItemType));
			} catch (ClassNotFoundException e) {
				e.printStackTrace();
			}
		}

		this.setIsDraggingEnabled(typedArray.getBoolean(R.styleable.TabControl_isDraggingEnabled, true));

		dotControlID = typedArray.getResourceId(R.styleable.TabControl_dotControl, 0);

		typedArray.recycle();
		typedArray = null;

		ArrayList<Object> headers = new ArrayList<Object>();
		ArrayList<Object> contents = new ArrayList<Object>();

		// Children are taken in pairs, header then content: five children would make index 5 fall
		// past the end on the third pass, so the XML must give an even count.
		for (int i = 0; i <= preexistingSubViews.size() - 1; i += 2) {
			headers.add(preexistingSubViews.get(i));
			contents.add(preexistingSubViews.get(i + 1));
		}

		// Headers must be set before contents, because setContents selects index 0 and
		// setSelectedIndex looks up the header container for that index.
		this.setHeaders(headers);
		this.setContents(contents);
	}

	public void setHeaderLocation(TabControlHeaderLocation location) {

		// A null or other value matches no branch and leaves the current layout unchanged.
		if (location == TabControlHeaderLocation.Top) {
			initializeLayout("top");
		} else if (location == TabControlHeaderLocation.Bottom) {
			initializeLayout("bottom");
		} else if (location == TabControlHeaderLocation.Left) {
			initializeLayout("left");
		} else if (location == TabControlHeaderLocation.Right) {
			initializeLayout("right");
		}
	}

	private void initializeLayout(String itemsLocation) {

		int layoutResourceID = 0;

		if (itemsLocation.equals("left")) {
			layoutResourceID = R.layout.dandelion_controls_tab_control_left;
		} else if (itemsLocation.equals("right")) {
			layoutResourceID = R.layout.dandelion_controls_tab_control_right;
		} else if (itemsLocation.equals("bottom")) {
			if (divideHeaderItemsEqually) {
				layoutResourceID = R.layout.dandelion_controls_tab_control_bottom_span;
			} else {
				layoutResourceID = R.layout.dandelion_controls_tab_control_bottom;
			}
		} else if (itemsLocation.equals("top")) {
			if (divideHeaderItemsEqually) {
				layoutResourceID = R.layout.dandelion_controls_tab_control_top_span;
			} else {
				layoutResourceID = R.layout.dandelion_controls_tab_control_top;
			}
		}

		// Every cached part found below (presenter, scroll views, content presenter) comes from
		// this template, so nothing else may use them before this call.
		ViewExtensions.replaceLayout(this, layoutResourceID);

		headerItemsPresenter = (ItemsPresenter)this.findViewById(R.id.partItemsPresenter);
		headerItemsPresenter.setItemType(TabControlButton.class);

		// Left or right headers stack in container type 1; top or bottom use type 2 when spanning
		// equally with FILL_PARENT item width, otherwise type 0 with WRAP_CONTENT width.
		if (itemsLocation.equals("left") || itemsLocation.equals("right")) {

			headerItemsPresenter.setContainerType(1);
			layoutMode = LAYOUT_HORIZONTAL;

		} else {

			headerItemsPresenter.setContainerType(divideHeaderItemsEqually ? 2 : 0);
			headerItemsPresenter.setItemWidth(divideHeaderItemsEqually ? LayoutParams.FILL_PARENT : LayoutParams.WRAP_CONTENT);

			layoutMode = LAYOUT_VERTICAL;
		}

		if (layoutMode == LAYOUT_HORIZONTAL) {
			contentPresenter = (ContentPresenter)this.findViewById(R.id.partContentPresenter);
			vScrollView = (ScrollView)this.findViewById(R.id.containerScrollView);
		} else {
			scrollView = (PageScrollView)findViewById(R.id.partPageScrollView);
			scrollView.setCanScrollBack(false);
			// Paging the content area reports the new page back so the header highlight and
			// listener follow a drag.
			scrollView.setOnSelectedIndexChangedListener(new OnSelectedIndexChangedListener() {
				public void onSelectedIndexChanged(int selectedIndex) {
					TabControl.this.setSelectedIndex(selectedIndex);
				}
			});

			// The header strip scrolls horizontally only when headers keep their own width; with
			// equal division hScrollView stays null and setSelectedIndex skips auto-scrolling.
			if (divideHeaderItemsEqually == false) {
				hScrollView = (HorizontalScrollView)this.findViewById(R.id.containerScrollView);
			}
		}
	}

	public List<?> getHeaders() {
		return headers;
	}

	public void setHeaders(List<?> headers) {

		this.headers = headers;
		headerItemsPresenter.setItems(headers);

		// Each header button sends its click to onClick here and gets the stored selected colour
		// and drawable.
		for (View view : headerItemsPresenter.getViews()) {
			// 绑定事件
			view.setOnClickListener(this);

			// 设置选中时的颜色和图片
			TabControlButton button = (TabControlButton)view;
			button.setSelectedColor(this.selectedColor);
			button.setSelectedDrawable(this.selectedDrawable);
		}
	}

	public void setContents(List<?> contents) {

		this.contents = contents;

		// In LAYOUT_HORIZONTAL only the list is kept; setSelectedIndex later hands one item at a
		// time to contentPresenter.
		if (layoutMode == LAYOUT_VERTICAL) {

			this.scrollView.clearPages();

			for (Object content : contents) {
				// Views become pages directly; any other object is wrapped in a new
				// ContentPresenter so it can be shown as a page.
				if (content instanceof View) {
					this.scrollView.addView((View)content);
				} else {
					ContentPresenter cp = new ContentPresenter(this.getContext());
					cp.setContent(content);
					this.scrollView.addView(cp);
				}
			}
		}

		if (contents.size() > 0) {
			this.setSelectedIndex(0);
		}
	}

	public void setIsDraggingEnabled(boolean isDraggingEnabled) {
		// Only reaches a PageScrollView, which exists after a top or bottom layout.
		if (scrollView != null) {
			scrollView.setIsDraggingEnabled(isDraggingEnabled);
		}
	}

	public void setOnItemSelectedListener(TabControlOnItemSelectedListener listener) {
		this.listener = listener;
	}

	public void setDotControl(DotControl dotControl) {
		this.dotControl = dotControl;
		if (this.scrollView != null) {
			this.scrollView.setDotControl(dotControl);
		}
	}

	private ViewGroup getColorableContainer() {
		// With equal division the presenter itself is coloured. Otherwise the scroll view wrapping
		// the headers is used: vScrollView for left or right and hScrollView for top or bottom.
		return divideHeaderItemsEqually ? headerItemsPresenter
				: layoutMode == LAYOUT_HORIZONTAL ? vScrollView : (layoutMode == LAYOUT_VERTICAL ? hScrollView : null);
	}

	public void setHeaderBackgroundColor(int color) {
		getColorableContainer().setBackgroundColor(color);
	}

	public void setHeaderBackgroundDrawable(Drawable drawable) {
		getColorableContainer().setBackgroundDrawable(drawable);
	}

	@Override
	public void onClick(View v) {
		// 打开相应的分页面板
		TabControlButton button = (TabControlButton)v;
		// The index comes from finding the button's content in headers, so duplicate header
		// objects always resolve to the first match.
		this.setSelectedIndex(this.headers.indexOf(button.getContent()));
	}

	private int selectedIndex;

	public int getSelectedIndex() {
		return selectedIndex;
	}

	public void setSelectedIndex(int selectedIndex) {

		this.selectedIndex = selectedIndex;

		if (layoutMode == LAYOUT_HORIZONTAL) {
			// Needs contents and headers of matching length, since the same index picks both the
			// content and the header container.
			this.contentPresenter.setContent(contents.get(selectedIndex));
			if (dotControl != null) {
				dotControl.setSelectedIndex(selectedIndex);
			}
		} else {
			this.scrollView.setSelectedIndex(selectedIndex);
		}

		// Only one header is highlighted at a time: the previous one is cleared before the new one
		// is marked.
		if (selectedHeader != null) {
			selectedHeader.setIsSelected(false);
		}

		selectedHeader = (TabControlButton)this.headerItemsPresenter.getItemContainer(selectedIndex);
		selectedHeader.setIsSelected(true);

		if (listener != null) {
			listener.onItemSelect(selectedIndex);
		}

		if (hScrollView != null) {
			int position = this.hScrollView.getScrollX();
			// Keeps the selected header inside the visible strip. With left 300, width 100,
			// scrollX 50 and strip width 320, the right edge at 350 exceeds 320, so it scrolls to
			// 400 - 320 = 80. A header starting left of scrollX is scrolled to its own left edge.
			if ((selectedHeader.getLeft() + selectedHeader.getWidth() - position) > this.hScrollView.getWidth()) {
				this.hScrollView.smoothScrollTo(selectedHeader.getLeft() + selectedHeader.getWidth()
						- this.hScrollView.getWidth(), 0);
			} else if ((selectedHeader.getLeft() - position) < 0) {
				this.hScrollView.smoothScrollTo(selectedHeader.getLeft(), 0);
			}
		}
	}
}
