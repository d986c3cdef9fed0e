package com.app.healthcard.adapter;

import android.app.Activity;

import com.app.healthcard.bean.TargetAchievement;

import java.util.List;

/**
 * The dashboard's target and achievement table. Its rows open nothing: the dashboard, the year and
 * the level that the dashboard passes have no table below them.
 */
public class TargetAchievementAdapter extends ReportTableAdapter<TargetAchievement> {

    public TargetAchievementAdapter(Activity activity, List<TargetAchievement> rows, List<String> headers,
                                    boolean dashboards, int year, String level) {
        super(activity, rows, headers);
    }

    @Override
    protected void open(TargetAchievement row) {
    }
}
