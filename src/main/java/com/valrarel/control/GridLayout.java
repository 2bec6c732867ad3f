/*
 * Places children in a grid with a fixed number of columns. onMeasure splits the width equally
 * among the columns and measures each child. Once a row is complete, it re-measures every child in
 * that row at the row's tallest height and adds that height to the group's height. onLayout then
 * places the children left to right using those measured sizes, moving down a row after every
 * columnCount children. columnCount must be at least 1, because both passes divide by it or take a
 * remainder by it.
 */
package com.valrarel.control;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

public class GridLayout extends ViewGroup {
	// 每列显示的个数
	private int columnCount = 1;

	public GridLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public GridLayout(Context context) {
		super(context);
	}

	/**
	 * 指定每行显示的列数
	 * 
	 * @param columnCount
	 */
	public void setColumnCount(int columnCount) {
		this.columnCount = columnCount;
	}

	/**
	 * 测量控件大小 测量规则 ：将控件的宽度按列数平均等分
	 */
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// The full size is taken whatever the spec mode is; for example, 301 px across 3 columns
		// gives each item 100 px, and 1 px is left unused.
		int sizeWidth = MeasureSpec.getSize(widthMeasureSpec);

		// 每个子View的宽度
		int itemWidth = sizeWidth / columnCount;

		int height = 0;// 当前ViewGroup的实际测量高度
		int lineMaxHeight = 0;// 行高,每行的子View高度可能不同，设置为每行的最大值

		for (int index = 0; index <= getChildCount() - 1; index++) {
			View childView = getChildAt(index);
			LayoutParams layoutParams = childView.getLayoutParams();
			int width = itemWidth;
			int height2 = 0;
			// OR-ing EXACTLY with the column width makes MATCH_PARENT children exactly one column
			// wide, while a fixed layout width still wins.
			int childWidthSpec = getChildMeasureSpec(MeasureSpec.EXACTLY
					| width, 0, layoutParams.width);
			// A spec of 0 is UNSPECIFIED, so wrap or match height children report their natural
			// height first.
			int childHeightSpec = getChildMeasureSpec(0, 0, layoutParams.height);
			childView.measure(childWidthSpec, childHeightSpec);
			// 取每行子view高度的最大值
			lineMaxHeight = lineMaxHeight < childView.getMeasuredHeight() ? childView
					.getMeasuredHeight() : lineMaxHeight;

			// 每一行最后一个或者最后一列，将该行的每个高度设置为同一的高度
			if ((index + 1) % columnCount == 0 || index == getChildCount() - 1) {
				// Integer division finds the row start: with 3 columns and 5 children, index 4
				// walks back over children 4 and 3, each re-measured with the current child's
				// width spec.
				for (int i = index; i >= Math.floor(index / columnCount) * columnCount; i--) {
					// 这里的lineMaxHeight就是每一行的高度
					height2 = lineMaxHeight;
					getChildAt(i).measure(childWidthSpec,
							MeasureSpec.EXACTLY | height2);
				}
				// Only completed rows add height, and the last partial row counts as completed, so
				// the total is the sum of row maxima.
				height += lineMaxHeight;// 叠加，最后就是viewgroup的实际高度
				lineMaxHeight = 0;// 高度重置为0
			}
		}

		// 否则会报错
		setMeasuredDimension(sizeWidth, height);
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right,
			int bottom) {
		int childLeft = 0;
		int childRight = 0;
		int childTop = 0;
		int childBottom = 0;

		for (int index = 0; index <= getChildCount() - 1; index++) {
			View childView = getChildAt(index);
			childLeft = childRight;
			childRight = childRight + childView.getMeasuredWidth();
			childBottom = childTop + childView.getMeasuredHeight();

			childView.layout(childLeft, childTop, childRight, childBottom);

			// The row advance uses this child's height, which equals the row height because
			// onMeasure forced every child in a row to the same height; resetting childRight is
			// what sends the next child back to x = 0.
			if ((index + 1) % columnCount == 0) {
				// 换行，top和left都要变化，换行的时候自然是left到最左边，因此childLeft设置为0
				childTop += childView.getMeasuredHeight();
				childLeft = 0;
				childRight = 0;
			}
		}

	}

}
