package com.app.healthcard.activity.report.morisk;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.app.healthcard.R;
import com.app.healthcard.RealmBean.RealmNCDMODistrictAll;
import com.app.healthcard.activity.parent.ParentActivity;
import com.app.healthcard.adapter.MOBreakupAdapter;
import com.app.healthcard.bean.NCDReport;
import com.app.healthcard.enums.NCDBreakupEnum;
import com.app.healthcard.util.Constants;
import com.app.healthcard.util.Utility;
import com.inqbarna.tablefixheaders.TableFixHeaders;

import io.realm.Realm;
import io.realm.RealmModel;
import io.realm.RealmQuery;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * The MO NCD breakup per district of the state in the extra "stateId", from the breakup that the
 * dashboard stored, in a fixed-header table whose rows open the district's blocks; the floating
 * button exports the table as an .xls file.
 */
public class DistrictTableActivity extends ParentActivity {
    private static final int MY_PERMISSIONS_REQUEST_WRITE_STORAGE = 1000;
    private final List<NCDReport> snapshotList = new ArrayList<>();
    private final List<String> headerList = new ArrayList<>();
    protected String yearReport, fromDate, toDate, selectedAge, selectedGender;
    protected boolean dashboardTabular;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.table);
        Intent intent = getIntent();
        yearReport = intent.getStringExtra("dashboardReport");
        dashboardTabular = intent.getBooleanExtra("dashboards", false);
        fromDate = intent.getStringExtra("fromDate");
        toDate = intent.getStringExtra("toDate");
        selectedAge = intent.getStringExtra("age");
        selectedGender = intent.getStringExtra("gender");
        headerList.add(getString(getAreaTitle()));
        headerList.addAll(Arrays.asList(getResources().getStringArray(R.array.ncd_breakups)));
        setHeader();
        ((TextView) findViewById(R.id.tvTitle)).setText(intent.getStringExtra("strTitle"));
        findViewById(R.id.fab).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utility.animateView(v);
                if (isStoragePermissionGranted()) {
                    exportTable("/");
                } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, MY_PERMISSIONS_REQUEST_WRITE_STORAGE);
                }
            }
        });
        loadTable();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == MY_PERMISSIONS_REQUEST_WRITE_STORAGE) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                exportTable("/");
            } else {
                Toast.makeText(this, getString(R.string.please_allow_the_permission_to_share_file), Toast.LENGTH_SHORT).show();
            }
        }
    }

    /** Writes the table to a file named after the title, with the given text replaced by "_". */
    private void exportTable(String replaced) {
        String title = ((TextView) findViewById(R.id.tvTitle)).getText().toString();
        createExcelFileNCDReport(headerList, snapshotList, title.replace(replaced, "_"), title.replace(replaced, "_") + ".xls", title, getResources().getString(R.string.sharetitle) + " of " + title + "\n\n" + getResources().getString(R.string.thankyou));
    }

    /** Shows the stored rows; a level whose rows are fetched for it shows them once they are in. */
    protected void loadTable() {
        showTable();
    }

    protected void showTable() {
        prepareSnapshot();
        ((TableFixHeaders) findViewById(R.id.table)).setAdapter(new MOBreakupAdapter(this, snapshotList, headerList, null, dashboardTabular, getLevel(), yearReport, fromDate, toDate, selectedAge, selectedGender));
    }

    protected int getAreaTitle() {
        return R.string.districts;
    }

    /** The level that the adapter is given, which decides what a row opens. */
    protected String getLevel() {
        return "isFromDistrict";
    }

    /** The field of a breakup row that holds its area's id. */
    protected String getAreaKey() {
        return "districtId";
    }

    /** The field of a breakup row and the extra that hold the id of the area above. */
    protected String getParentKey() {
        return "stateId";
    }

    /** The rows of the breakup that the dashboard stored for its period and age band, as in the state table. */
    protected RealmQuery<? extends RealmModel> getRows(Realm realm) {
        return filter(realm.where(RealmNCDMODistrictAll.class));
    }

    protected <E extends RealmModel> RealmQuery<E> filter(RealmQuery<E> query) {
        query = query.equalTo("isDashboard", dashboardTabular);
        if (dashboardTabular) {
            if (Constants.DASHBOARD_MONTH.equals(yearReport)) {
                query = query.equalTo("isYear", false);
            } else if (Constants.DASHBOARD_YEAR.equals(yearReport)) {
                query = query.equalTo("isYear", true);
            }
            query = query.equalTo("dashboardAgeType", selectedAge);
        }
        return query;
    }

    /** The names of the areas by their ids: the districts of the state, or every district. */
    protected Map<String, String> getAreas(Realm realm, String parentId) {
        return Utility.getDistrictNames(realm, parentId);
    }

    /** Keeps on the row the id of its area, which the table of the level below reads. */
    protected void setAreaId(NCDReport report, String id) {
        report.setDistrcitId(id);
    }

    /** One row per area with an MO breakup, sorted by name, then the total row. */
    private void prepareSnapshot() {
        snapshotList.clear();
        Realm realm = Realm.getDefaultInstance();
        try {
            String parentId = getIntent().getStringExtra(getParentKey());
            RealmQuery<? extends RealmModel> query = getRows(realm);
            if (Utility.isValidString(parentId)) {
                query = query.equalTo(getParentKey(), parentId);
            }
            RealmResults<? extends RealmModel> rows = query.findAll();
            for (Map.Entry<String, String> area : getAreas(realm, parentId).entrySet()) {
                RealmResults<? extends RealmModel> areaRows = rows.where().equalTo(getAreaKey(), area.getKey()).findAll();
                if (areaRows.size() > 0) {
                    NCDReport report = sum(area.getValue(), areaRows);
                    report.setPerNcds(Utility.calPercentage(areaRows.sum(NCDBreakupEnum.peopleExamined.toString()).longValue(),
                            areaRows.sum(NCDBreakupEnum.ncdDetected.toString()).longValue()));
                    setAreaId(report, area.getKey());
                    snapshotList.add(report);
                }
            }
            if (rows.size() > 0) {
                Collections.sort(snapshotList, Utility.NCDReportNameComparator);
                NCDReport total = sum(getString(R.string.total), rows);
                total.setPerNcds("-");
                snapshotList.add(total);
            }
        } finally {
            realm.close();
        }
    }

    /** A row of the counts summed over the breakup rows. */
    private static NCDReport sum(String name, RealmResults<? extends RealmModel> rows) {
        NCDReport report = new NCDReport(name, null, null);
        for (int column = 0; column < NCDReport.COLUMNS.length; column++) {
            if (NCDReport.COLUMNS[column] != null) {
                report.setColumn(column, String.valueOf(rows.sum(NCDReport.COLUMNS[column].toString()).longValue()));
            }
        }
        return report;
    }
}
