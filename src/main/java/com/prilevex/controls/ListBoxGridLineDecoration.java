/*
 * Paints a table-like grid under list rows. Columns take widths from cumulative fractions of the
 * width, and each has an optional fill and a one-pixel vertical line at its right edge. A
 * one-pixel horizontal line is drawn at the top of each visible row. Columns either span the whole
 * list height or are split into bands between section header cells, so headers stay unpainted.
 * They can also cover the ListBox area above its top view's bottom. Both "above" hooks draw
 * nothing.
 */
package com.prilevex.controls;

import android.graphics.Canvas;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ListView;

import java.util.ArrayList;

public class ListBoxGridLineDecoration extends ListBoxDecoration {
    static class Column {
        /**
         * Fraction of the width, where 0.25 means a quarter, added to the previous columns' total
         * to give this column's right edge.
         */
        public float percent;
        public Drawable fill;
    }

    public void addColumn(float percent) {
        // With a null fill, only the column's vertical line is drawn.
        addColumn(percent, (Drawable)null);
    }

    public void addColumn(float percent, int color) {
        addColumn(percent, new ColorDrawable(color));
    }

    public void addColumn(float percent, Drawable fill) {
        Column column = new Column();
        column.percent = percent;
        column.fill = fill;
        columns.add(column);
    }

    public void setDrawOnTopView(boolean value) {
        drawOnTopView = value;
    }

    public void setDrawOnSectionHeader(boolean value) {
        drawOnSectionHeader = value;
    }

    public void setHorizontalLineDrawable(Drawable drawable) {
        horizontalLineDrawable = drawable;
    }

    public void setVerticalLineDrawable(Drawable drawable) {
        verticalLineDrawable = drawable;
    }

    @Override
    public void drawDecorationAboveListBox(ListBox listBox, Canvas canvas) {
    }

    @Override
    public void drawDecorationBelowListBox(ListBox listBox, Canvas canvas) {
        if (drawOnTopView) {
            drawColumns(canvas, listBox.getWidth(), 0, listBox.getTopView().getBottom());
        }
    }

    @Override
    public void drawDecorationAboveListView(ListView listView, Canvas canvas) {
    }

    @Override
    public void drawDecorationBelowListView(ListView listView, Canvas canvas) {
        // When drawOnSectionHeader is set, one band covers the whole list, headers included;
        // otherwise the bands skip each visible section header cell.
        if (drawOnSectionHeader) {
            drawColumsOnListView(listView, canvas);
        } else {
            drawColumnsOnCells(listView, canvas);
        }
        if (horizontalLineDrawable != null) {
            for (int i = 0; i <= listView.getChildCount() - 1; i++) {
                View cellView = listView.getChildAt(i);
                // One pixel tall at the child's top edge, spanning the full list width.
                horizontalLineDrawable.setBounds(0, cellView.getTop(), listView.getWidth(), cellView.getTop() + 1);
                horizontalLineDrawable.draw(canvas);
            }
        }
    }

    private void drawColumsOnListView(ListView listView, Canvas canvas) {
        drawColumns(canvas, listView.getWidth(), 0, listView.getHeight());
    }

    private void drawColumnsOnCells(ListView listView, Canvas canvas) {
        // y is the top of the current band, and each section cell closes the band at its top and
        // opens the next at its bottom. For example, a header at 200..240 in a 600-high list gives
        // bands 0..200 and 240..600.
        int y = 0;
        for (int i = 0; i <= listView.getChildCount() - 1; i++) {
            View cellView = listView.getChildAt(i);
            if (cellView instanceof ListViewSectionCell) {
                drawColumns(canvas, listView.getWidth(), y, cellView.getTop());
                y = cellView.getBottom();
            }
        }
        drawColumns(canvas, listView.getWidth(), y, listView.getHeight());
    }

    private void drawColumns(Canvas canvas, int width, int y0, int y1) {
        int left = 0;
        float percent = 0;
        for (int i = 0; i <= columns.size() - 1; i++) {
            Column column = columns.get(i);
            // Cumulative sum: with width 400 and columns 0.25 and 0.5, the right edges land at 100
            // and 300.
            percent += column.percent;
            int right = (int)(width * percent);
            if (verticalLineDrawable != null) {
                verticalLineDrawable.setBounds(right, y0, right + 1, y1);
                verticalLineDrawable.draw(canvas);
            }
            if (column.fill != null) {
                column.fill.setBounds(left, y0, right, y1);
                column.fill.draw(canvas);
            }
            // Moves the next fill past the line so the line is not painted over. In the example,
            // the second fill covers 101..300.
            left = verticalLineDrawable != null ? right + 1 : right;
        }
    }

    private boolean drawOnTopView;
    private boolean drawOnSectionHeader;
    /**
     * Both lines have default drawables, so they are drawn unless the setters pass null.
     */
    private Drawable verticalLineDrawable = new ColorDrawable(0xffcccccc);
    private Drawable horizontalLineDrawable = new ColorDrawable(0xffcccccc);

    private ArrayList<Column> columns = new ArrayList<Column>();
}
