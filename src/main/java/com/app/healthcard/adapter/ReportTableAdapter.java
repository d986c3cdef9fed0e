package com.app.healthcard.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.app.healthcard.R;
import com.app.healthcard.bean.ReportRow;
import com.inqbarna.tablefixheaders.adapters.BaseTableAdapter;

import java.util.List;

/**
 * The cells of a report table: the header row, then one row per report with its name in the first
 * column. A tap on a row opens the report of the level below it, where there is one.
 */
abstract class ReportTableAdapter<T extends ReportRow> extends BaseTableAdapter {

    protected final Activity activity;
    private final List<T> rows;
    private final List<String> headers;
    private final float density;

    ReportTableAdapter(Activity activity, List<T> rows, List<String> headers) {
        this.activity = activity;
        this.rows = rows;
        this.headers = headers;
        density = activity.getResources().getDisplayMetrics().density;
    }

    /** Opens the report of the level below the row, if the row has one. */
    protected abstract void open(T row);

    @Override
    public int getRowCount() {
        return rows.size();
    }

    @Override
    public int getColumnCount() {
        return headers.size() - 1;
    }

    @Override
    public View getView(int row, int column, View convertView, ViewGroup parent) {
        int[] layouts = {R.layout.item_table_header_first, R.layout.item_table_header, R.layout.item_table_first, R.layout.item_table1};
        if (convertView == null) {
            convertView = activity.getLayoutInflater().inflate(layouts[getItemViewType(row, column)], parent, false);
        }
        TextView text = convertView.findViewById(android.R.id.text1);
        if (row == -1) {
            text.setText(headers.get(column + 1));
        } else {
            final T report = rows.get(row);
            text.setText(column == -1 ? report.getName() : report.getColumn(column));
            convertView.setBackgroundResource(row % 2 == 0 ? R.drawable.bg_table_color1 : R.drawable.bg_table_color2);
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    open(report);
                }
            });
        }
        return convertView;
    }

    @Override
    public int getWidth(int column) {
        return Math.round((column == -1 ? 150 : 100) * density);
    }

    @Override
    public int getHeight(int row) {
        return Math.round((row == -1 ? 50 : 48) * density);
    }

    @Override
    public int getItemViewType(int row, int column) {
        return (row == -1 ? 0 : 2) + (column == -1 ? 0 : 1);
    }

    @Override
    public int getViewTypeCount() {
        return 4;
    }
}
