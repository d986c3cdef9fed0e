/*
 * Shows the items' names through the base dialog. A tap hands the listener the picked item and its
 * name, and it leaves the items' check flags unchanged.
 */
package com.app.healthcard.component;

import android.app.Dialog;
import android.content.Context;

import com.app.healthcard.bean.SpinnerList;

import java.util.List;

/**
 * Picks one item of a list, such as the health worker who filled a form.
 */
public class SelectionItemListDialog extends ItemListDialog {

    public interface ItemPickerListner {
        void OnDoneButton(Dialog dialog, String itemText, SpinnerList item);
    }

    private final List<SpinnerList> items;
    private final ItemPickerListner listner;

    public SelectionItemListDialog(Context context, String title, String currentText, List<SpinnerList> items, int layoutRes, ItemPickerListner listner) {
        super(context, title, currentText, names(items), layoutRes);
        this.items = items;
        this.listner = listner;
    }

    @Override
    void onPick(int position) {
        // The position indexes items directly because names() built the rows in the same order;
        // the dialog stays open unless the listener dismisses it.
        listner.OnDoneButton(this, items.get(position).getName(), items.get(position));
    }
}
