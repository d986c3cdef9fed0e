/*
 * Opens the risk-factor table of the level below a tapped row and forwards every filter that this
 * table was given. The district and block tables read those same extras in onCreate.
 */
package com.app.healthcard.adapter;

import android.app.Activity;
import android.content.Intent;

import com.app.healthcard.activity.report.riskfactor.RiskBlockTableActivity;
import com.app.healthcard.activity.report.riskfactor.RiskDistrictTableActivity;
import com.app.healthcard.activity.report.riskfactor.RiskSubCenterTableActivity;
import com.app.healthcard.bean.RiskFactorReport;
import com.app.healthcard.util.Utility;

import java.util.List;

/**
 * The risk-factor table of one level ("isFromState", "isFromDistrict", "isFromBlock" or
 * "isFromVillage" for the sub-centres). A state, district or block row opens the table of its
 * districts, blocks or sub-centres with the same report's filters.
 */
public class RiskFactorAdapter extends ReportTableAdapter<RiskFactorReport> {

    private final String formId, level, financialYear, age, gender;
    /**
     * isSupplementry is forwarded so that the child table picks the same header set and title as
     * this one.
     */
    private final boolean dashboards, isSupplementry;
    private final int year;

    public RiskFactorAdapter(Activity activity, List<RiskFactorReport> reports, List<String> headers, String formId, boolean dashboards, String level, int year, String blockId, String financialYear, String age, String gender, boolean isSupplementry) {
        super(activity, reports, headers);
        this.formId = formId;
        this.dashboards = dashboards;
        this.level = level;
        this.year = year;
        this.financialYear = financialYear;
        this.age = age;
        this.gender = gender;
        this.isSupplementry = isSupplementry;
    }

    @Override
    protected void open(RiskFactorReport row) {
        Intent intent;
        if ("isFromState".equals(level)) {
            // Every level passes the row's single id field, and only the extra name and the child
            // class change.
            intent = new Intent(activity, RiskDistrictTableActivity.class).putExtra("stateId", row.getId());
        } else if ("isFromDistrict".equals(level)) {
            intent = new Intent(activity, RiskBlockTableActivity.class).putExtra("districtId", row.getId());
        } else if ("isFromBlock".equals(level)) {
            intent = new Intent(activity, RiskSubCenterTableActivity.class).putExtra("blockId", row.getId());
        } else {
            // A row at the "isFromVillage" level or any other level has no table below it.
            return;
        }
        // A row whose id fails isValidString opens nothing.
        if (Utility.isValidString(row.getId())) {
            intent.putExtra("dashboards", dashboards);
            intent.putExtra("formId", formId);
            intent.putExtra("year", year);
            // The child table splits financialYear at "-" into its first and last year. Without
            // this extra, a non-dashboard child gets no year range.
            intent.putExtra("financialYear", financialYear);
            intent.putExtra("age", age);
            intent.putExtra("gender", gender);
            intent.putExtra("isSupplementry", isSupplementry);
            activity.startActivity(intent);
        }
    }
}
