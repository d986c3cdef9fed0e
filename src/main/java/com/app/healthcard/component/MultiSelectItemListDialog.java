/*
 * Reuses the base dialog, then swaps in a multiple-choice adapter and replaces its Close handler.
 * Items whose id matches a selected item start checked and are remembered in before. Done writes
 * each row's checked state into every item and hands back the checked ones. Close and Back share
 * one handler, which re-checks the items in before and hands that list back. Neither handler
 * dismisses the dialog; the listener gets the dialog to do so.
 */
package com.app.healthcard.component;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.app.healthcard.R;
import com.app.healthcard.bean.MultiSpinnerList;

import java.util.ArrayList;
import java.util.List;

/**
 * Picks several items of a list, those picked before marked. Done marks the picked items checked and hands
 * them back; Close, like Back, keeps the earlier choice and hands it back.
 */
public class MultiSelectItemListDialog extends ItemListDialog {

    public interface ItemPickerListner {
        void OnDoneButton(Dialog dialog, List<MultiSpinnerList> items);

        void OnCancelButton(Dialog dialog, List<MultiSpinnerList> items);
    }

    public MultiSelectItemListDialog(Context context, String title, final List<MultiSpinnerList> selectedItems, final List<MultiSpinnerList> items, int layoutRes, final ItemPickerListner listner) {
        // The base class sets a single-choice adapter that is replaced just below. Passing null as
        // the current text means no row is marked there.
        super(context, title, null, names(items), layoutRes);
        final ListView lvItems = findViewById(R.id.lvItems);
        lvItems.setAdapter(new ArrayAdapter<String>(context, android.R.layout.simple_list_item_multiple_choice, names(items)));
        lvItems.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        final List<MultiSpinnerList> before = new ArrayList<MultiSpinnerList>();
        // The loop ends at once when selectedItems is null. Matching is by id, so selected items
        // may be different objects, and each selected id must be non-null. For example, items with
        // ids A, B and C and selected [B] check row 1 and give before = [B].
        for (int i = 0; i < items.size() && selectedItems != null; i++) {
            for (MultiSpinnerList selected : selectedItems) {
                if (selected.getId().equals(items.get(i).getId())) {
                    lvItems.setItemChecked(i, true);
                    before.add(items.get(i));
                    // Stops at the first match, so each item enters before at most once.
                    break;
                }
            }
        }
        View done = findViewById(R.id.tvDone);
        done.setVisibility(View.VISIBLE);
        done.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<MultiSpinnerList> picked = new ArrayList<MultiSpinnerList>();
                for (int i = 0; i < items.size(); i++) {
                    // Every item's check flag is overwritten, so rows left unchecked are cleared
                    // as well.
                    items.get(i).setChecked(lvItems.isItemChecked(i));
                    if (lvItems.isItemChecked(i)) {
                        picked.add(items.get(i));
                    }
                }
                listner.OnDoneButton(MultiSelectItemListDialog.this, picked);
            }
        });
        // Kept in a final variable so the Close button and the cancel listener run the same
        // handler.
        final View.OnClickListener close = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the items in before are set checked again; other items keep whatever flag
                // they already had.
                for (MultiSpinnerList item : before) {
                    item.setChecked(true);
                }
                listner.OnCancelButton(MultiSelectItemListDialog.this, before);
            }
        };
        // Replaces the base class's Close listener, which would only dismiss the dialog.
        findViewById(R.id.tvClose).setOnClickListener(close);
        setOnCancelListener(new OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                // Back runs the Close handler; the null view is never read by it.
                close.onClick(null);
            }
        });
    }

    @Override
    void onPick(int position) {
        // the list marks and unmarks the item itself
    }
}
