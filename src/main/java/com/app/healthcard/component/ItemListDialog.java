/*
 * Builds a no-title dialog from a layout that has tvTitle, lvItems and tvClose. It fills the list
 * with single-choice rows and marks the current text. A tap hands the row's position to the
 * subclass's onPick, which gets the result and decides what follows. The names helper keeps the
 * items' order, so a position maps straight to the same index in the item list.
 */
package com.app.healthcard.component;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.app.healthcard.R;
import com.app.healthcard.bean.SpinnerList;

import java.util.ArrayList;
import java.util.List;

/**
 * A dialog that lists names under a title, the current one marked; a tap on a name picks it. Close shuts
 * it without a pick.
 */
abstract class ItemListDialog extends Dialog {

    ItemListDialog(Context context, String title, String currentText, List<String> names, int layoutRes) {
        super(context);
        // This must come before setContentView, because Android throws if a window feature is
        // requested after content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(layoutRes);
        // Set after setContentView so the dialog takes the full width and only the height its
        // content needs.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        ((TextView) findViewById(R.id.tvTitle)).setText(title);
        ListView lvItems = findViewById(R.id.lvItems);
        lvItems.setAdapter(new ArrayAdapter<String>(context, android.R.layout.simple_list_item_single_choice, names));
        lvItems.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        // indexOf gives -1 when currentText is null or not among the names, and marks only the
        // first match when names repeat.
        lvItems.setItemChecked(names.indexOf(currentText), true);
        lvItems.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The tap does not dismiss the dialog; each subclass's onPick or its listener
                // decides that.
                onPick(position);
            }
        });
        findViewById(R.id.tvClose).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Close shuts the dialog without calling onPick.
                dismiss();
            }
        });
    }

    /**
     * Copies each item's name in list order; the item list must not be null.
     */
    static List<String> names(List<? extends SpinnerList> items) {
        List<String> names = new ArrayList<String>();
        for (SpinnerList item : items) {
            names.add(item.getName());
        }
        return names;
    }

    abstract void onPick(int position);
}
