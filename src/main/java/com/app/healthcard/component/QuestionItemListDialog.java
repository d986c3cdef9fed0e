package com.app.healthcard.component;

import android.app.Dialog;
import android.content.Context;

import com.app.healthcard.bean.SpinnerList;

import java.util.List;

/**
 * Picks the answer of a select question: the picked choice is marked checked and the others not, and the
 * whole list is handed back, for the form submits the checked choice.
 */
public class QuestionItemListDialog extends ItemListDialog {

    public interface ItemPickerListner {
        void OnDoneButton(Dialog dialog, String itemText, List<SpinnerList> items);
    }

    private final List<SpinnerList> items;
    private final ItemPickerListner listner;

    public QuestionItemListDialog(Context context, String title, String currentText, List<SpinnerList> items, int layoutRes, ItemPickerListner listner) {
        super(context, title, currentText, names(items), layoutRes);
        this.items = items;
        this.listner = listner;
    }

    @Override
    void onPick(int position) {
        for (int i = 0; i < items.size(); i++) {
            items.get(i).setCheck(i == position);
        }
        listner.OnDoneButton(this, items.get(position).getName(), items);
    }
}
