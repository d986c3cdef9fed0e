/*
 * An ArrayAdapter over plain strings that draws the drop-down entry at the stored position in bold
 * and every other entry in normal weight.
 */
package com.app.healthcard.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.List;

/**
 * A spinner of texts whose open list shows the chosen text in bold.
 */
public class CustomSpinnerAdapter extends ArrayAdapter<String> {

    /**
     * Position of the entry drawn bold. The open list shows a new value only when the entry is
     * drawn again.
     */
    private int selectedItem;

    public CustomSpinnerAdapter(Context context, List<String> items, int selectedItem) {
        super(context, android.R.layout.simple_spinner_item, items);
        setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        this.selectedItem = selectedItem;
    }

    public void setSelectedItem(int selectedItem) {
        this.selectedItem = selectedItem;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        TextView view = (TextView) super.getDropDownView(position, convertView, parent);
        // Each entry's typeface is set both ways, because a recycled view may still carry bold
        // from another position.
        view.setTypeface(null, position == selectedItem ? Typeface.BOLD : Typeface.NORMAL);
        return view;
    }
}
