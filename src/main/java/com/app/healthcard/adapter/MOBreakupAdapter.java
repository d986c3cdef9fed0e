/*
 * Opens the MO NCD breakup table of the level below a tapped row, such as a state's districts, a
 * district's blocks or a block's sub-centres. The row's name goes into the title, and the
 * dashboard flag, yearly report, date range, age band and gender pass on unchanged.
 */
package com.app.healthcard.adapter;

import android.app.Activity;
import android.content.Intent;

import com.app.healthcard.R;
import com.app.healthcard.activity.report.morisk.BlockTableActivity;
import com.app.healthcard.activity.report.morisk.DistrictTableActivity;
import com.app.healthcard.activity.report.morisk.MOSubCenterTableActivity;
import com.app.healthcard.bean.NCDReport;
import com.app.healthcard.util.Utility;

import java.util.List;

/**
 * The MO NCD breakup table of one level ("isFromState", "isFromDistrict", "isFromBlock",
 * "isFromSubCenter" or "isFromVillage"). A state, district or block row opens the table of its
 * districts, blocks or sub-centres for the same period and age band.
 */
public class MOBreakupAdapter extends ReportTableAdapter<NCDReport> {

    /**
     * Forwarded as extras to the child table. yearReport travels under the key "dashboardReport".
     */
    private final String level, yearReport, fromDate, toDate, age, gender;
    private final boolean dashboards;

    public MOBreakupAdapter(Activity activity, List<NCDReport> reports, List<String> headers, String blockId, boolean dashboards, String level, String yearReport, String fromDate, String toDate, String age, String gender) {
        super(activity, reports, headers);
        this.dashboards = dashboards;
        this.level = level;
        this.yearReport = yearReport;
        this.fromDate = fromDate;
        this.toDate = toDate;
        this.age = age;
        this.gender = gender;
    }

    @Override
    protected void open(NCDReport row) {
        Intent intent;
        String id;
        // The level decides which id of the row is read and under which extra the child table
        // receives it.
        if ("isFromState".equals(level)) {
            id = row.getState();
            intent = new Intent(activity, DistrictTableActivity.class).putExtra("stateId", id);
        } else if ("isFromDistrict".equals(level)) {
            id = row.getDistrcitId();
            intent = new Intent(activity, BlockTableActivity.class).putExtra("districtId", id);
        } else if ("isFromBlock".equals(level)) {
            id = row.getBlockId();
            intent = new Intent(activity, MOSubCenterTableActivity.class).putExtra("blockId", id);
        } else {
            // Sub-centre and village rows have no level below, so the tap is ignored.
            return;
        }
        // A row whose id fails isValidString opens nothing, even at a level with a child table.
        if (Utility.isValidString(id)) {
            // The child's title is the tapped row's name followed by the breakup label, for
            // example "<row name> - <breakup label>".
            intent.putExtra("strTitle", row.getName() + " - " + activity.getString(R.string.ncd_cases_beakup));
            intent.putExtra("dashboards", dashboards);
            intent.putExtra("dashboardReport", yearReport);
            intent.putExtra("fromDate", fromDate);
            intent.putExtra("toDate", toDate);
            intent.putExtra("age", age);
            intent.putExtra("gender", gender);
            activity.startActivity(intent);
        }
    }
}
