/*
 * Shows the help questions and answers in a RecyclerView. A tap on a row hands that row's model to
 * the IRowItemClick callback that the screen supplies.
 */
package com.app.healthcard.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.app.healthcard.R;
import com.app.healthcard.bean.HelpDataModel;
import com.app.healthcard.util.IRowItemClick;

import java.util.List;

/**
 * The help screen's questions with their answers; a tap on a row is handed to the screen.
 */
public class HelpListAdapter extends RecyclerView.Adapter<HelpListAdapter.HelpViewHolder> {

    private final Context context;
    private final List<HelpDataModel> helpList;
    /**
     * Receives the tapped row's model rather than its position.
     */
    private final IRowItemClick iRowItemClick;

    public HelpListAdapter(Context context, List<HelpDataModel> helpList, IRowItemClick iRowItemClick) {
        this.context = context;
        this.helpList = helpList;
        this.iRowItemClick = iRowItemClick;
    }

    @Override
    public HelpViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The row is inflated against the parent for its layout params but not attached, because
        // RecyclerView attaches it itself.
        return new HelpViewHolder(LayoutInflater.from(context).inflate(R.layout.help_list_row, parent, false));
    }

    @Override
    public void onBindViewHolder(HelpViewHolder holder, int position) {
        // final so that the click listener below can capture this row's model.
        final HelpDataModel helpDataModel = helpList.get(position);
        holder.tvQuestion.setText(helpDataModel.getQuestion());
        holder.tvAnswer.setText(helpDataModel.getAnswer());
        // The listener is set on every bind because holders are reused, so each bind replaces the
        // previous row's listener.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                iRowItemClick.iRowItemClick(helpDataModel);
            }
        });
    }

    @Override
    public int getItemCount() {
        return helpList.size();
    }

    /**
     * Finds the two text views once per holder, so binding only sets their text.
     */
    static class HelpViewHolder extends RecyclerView.ViewHolder {

        private final TextView tvQuestion;
        private final TextView tvAnswer;

        HelpViewHolder(View view) {
            super(view);
            tvQuestion = view.findViewById(R.id.tvQuestion);
            tvAnswer = view.findViewById(R.id.tvAnswer);
        }
    }
}
