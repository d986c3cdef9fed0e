package com.inqbarna.tablefixheaders;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.inqbarna.tablefixheaders.adapters.BaseTableAdapter;

/**
 * Stand-in for the TableFixHeaders view (com.inqbarna:tablefixheaders, not served here): it lays out
 * every cell of its adapter at once, row by row, the header row (-1) first and each row's first
 * column (-1) on its left, in a view that scrolls both ways. The headers do not stay fixed.
 */
public class TableFixHeaders extends HorizontalScrollView {

    private final LinearLayout rows;

    public TableFixHeaders(Context context, AttributeSet attrs) {
        super(context, attrs);
        ScrollView vertical = new ScrollView(context);
        rows = new LinearLayout(context);
        rows.setOrientation(LinearLayout.VERTICAL);
        vertical.addView(rows);
        addView(vertical);
    }

    public void setAdapter(BaseTableAdapter adapter) {
        rows.removeAllViews();
        for (int row = -1; row < adapter.getRowCount(); row++) {
            LinearLayout cells = new LinearLayout(getContext());
            cells.setBaselineAligned(false);
            for (int column = -1; column < adapter.getColumnCount(); column++) {
                cells.addView(adapter.getView(row, column, null, cells),
                        new LinearLayout.LayoutParams(adapter.getWidth(column), adapter.getHeight(row)));
            }
            rows.addView(cells);
        }
    }
}
