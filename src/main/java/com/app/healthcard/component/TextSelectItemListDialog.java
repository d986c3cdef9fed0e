/*
 * Shows a list of texts and hands the tapped text to the listener.
 */
package com.app.healthcard.component;

import android.app.Dialog;
import android.content.Context;

import java.util.List;

/**
 * Picks one text of a list.
 */
public class TextSelectItemListDialog extends ItemListDialog {

    public interface ItemPickerListner {
        void OnDoneButton(Dialog dialog, String itemText);
    }

    private final List<String> items;
    private final ItemPickerListner listner;

    public TextSelectItemListDialog(Context context, String title, String currentText, List<String> items, int layoutRes, ItemPickerListner listner) {
        // The texts serve directly as the row labels, and the row equal to currentText starts
        // marked.
        super(context, title, currentText, items, layoutRes);
        this.items = items;
        this.listner = listner;
    }

    @Override
    void onPick(int position) {
        // The dialog is not dismissed here; the listener receives it to do so.
        listner.OnDoneButton(this, items.get(position));
    }
}
