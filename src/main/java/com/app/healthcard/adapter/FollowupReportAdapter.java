/*
 * Opens the follow-up table of the level below a tapped row. It passes on the form, dashboard
 * flag, year and month list that this table was given.
 */
package com.app.healthcard.adapter;

import android.app.Activity;
import android.content.Intent;

import com.app.healthcard.activity.report.followupReport.FollowupBlockTableActivity;
import com.app.healthcard.activity.report.followupReport.FollowupDistrictTableActivity;
import com.app.healthcard.activity.report.followupReport.FollowupSubCenterTableActivity;
import com.app.healthcard.bean.FollowupReport;

import java.util.List;

/**
 * The follow-up table of one level ("isFromState", "isFromDistrict", "isFromBlock" or "isFromVillage" for
 * the sub-centres). A state, district or block row opens the table of its districts, blocks or sub-centres
 * for the same year and months.
 */
public class FollowupReportAdapter extends ReportTableAdapter<FollowupReport> {

    /**
     * jsonMonth is forwarded unchanged as the "month" extra.
     */
    private final String formId, level, jsonMonth;
    private final boolean dashboards;
    private final int year;

    public FollowupReportAdapter(Activity activity, List<FollowupReport> reports, List<String> headers, String formId, boolean dashboards, String level, int year, String blockId, String jsonMonth) {
        super(activity, reports, headers);
        this.formId = formId;
        this.dashboards = dashboards;
        this.level = level;
        this.year = year;
        this.jsonMonth = jsonMonth;
    }

    @Override
    protected void open(FollowupReport row) {
        Intent intent;
        // The level picks both the child table and the row id it receives: a state row's stateId,
        // a district row's districtId, or a block row's blockId.
        if ("isFromState".equals(level)) {
            intent = new Intent(activity, FollowupDistrictTableActivity.class).putExtra("stateId", row.getStateId());
        } else if ("isFromDistrict".equals(level)) {
            intent = new Intent(activity, FollowupBlockTableActivity.class).putExtra("districtId", row.getDistrictId());
        } else if ("isFromBlock".equals(level)) {
            intent = new Intent(activity, FollowupSubCenterTableActivity.class).putExtra("blockId", row.getBlockId());
        } else {
            // Rows at any other level, such as the sub-centre level "isFromVillage", open nothing.
            return;
        }
        // The same four extras go to every child table, so it shows the same form, year and
        // months.
        intent.putExtra("formId", formId);
        intent.putExtra("dashboards", dashboards);
        intent.putExtra("year", year);
        intent.putExtra("month", jsonMonth);
        activity.startActivity(intent);
    }
}
