package com.app.healthcard.activity.report.riskfactor;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.app.healthcard.R;
import com.app.healthcard.RealmBean.RealmReportRiskFactorDistrict;
import com.app.healthcard.activity.parent.ParentActivity;
import com.app.healthcard.adapter.RiskFactorAdapter;
import com.app.healthcard.bean.RiskFactorReport;
import com.app.healthcard.enums.FormEnumId;
import com.app.healthcard.enums.RiskFactorEnum;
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
 * District-wise risk-factor counts of one form, for the districts of the state in the extra
 * "stateId", in a fixed-header table whose rows open the district's blocks; the floating button
 * exports the table as an .xls file. The rows are those that the risk-factor filter fetched, or, in
 * the dashboard's mode, those that the table fetches when it opens, as in the state table.
 */
public class RiskDistrictTableActivity extends ParentActivity {
    private static final int MY_PERMISSIONS_REQUEST_WRITE_STORAGE = 1000;
    private final List<RiskFactorReport> snapshotList = new ArrayList<>();
    private final List<String> headerList = new ArrayList<>();
    private String formId, financialYear, selectedAge, selectedGender;
    private boolean dashboardTabular, isSupplementry;
    private int year, fromYear, toYear;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.table);
        Intent intent = getIntent();
        year = intent.getIntExtra("year", 0);
        dashboardTabular = intent.getBooleanExtra("dashboards", false);
        formId = intent.getStringExtra("formId");
        financialYear = intent.getStringExtra("financialYear");
        selectedAge = intent.getStringExtra("age");
        selectedGender = intent.getStringExtra("gender");
        isSupplementry = intent.getBooleanExtra("isSupplementry", false);
        if (Utility.isValidString(financialYear)) {
            String[] f = financialYear.split("-");
            fromYear = Integer.parseInt(f[0]);
            toYear = Integer.parseInt(f[1]);
        }
        boolean asha = FormEnumId.ASHA_FORM_ID.equalsName(formId);
        headerList.add(getString(getAreaTitle()));
        headerList.addAll(Arrays.asList(getResources().getStringArray(isSupplementry ? R.array.tb_asha_risks : asha ? R.array.asha_risks : R.array.anm)));
        prepareSnapshot();
        setHeader();
        final TableFixHeaders tableFixHeaders = findViewById(R.id.table);
        final RiskFactorAdapter adapter = new RiskFactorAdapter(this, snapshotList, headerList, formId, dashboardTabular, getLevel(), year, null, financialYear, selectedAge, selectedGender, isSupplementry);
        tableFixHeaders.setAdapter(adapter);
        if (dashboardTabular) {
            loadDashboardRiskRows(getReportClass(), formId, getViewData(), year, selectedAge, new Runnable() {
                @Override
                public void run() {
                    prepareSnapshot();
                    tableFixHeaders.setAdapter(adapter);
                }
            });
        }
        ((TextView) findViewById(R.id.tvTitle)).setText(getString(getAreaTitle()) + " - " + getString(isSupplementry ? R.string.supplementary_report : asha ? R.string.risk_title : R.string.anm_title));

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
        createExcelFileRiskFactorReport(formId, headerList, snapshotList, title.replace(replaced, "_"), title.replace(replaced, "_") + ".xls", title, getResources().getString(R.string.sharetitle) + " of " + title + "\n\n" + getResources().getString(R.string.thankyou));
    }

    protected int getAreaTitle() {
        return R.string.districts;
    }

    /** The level that the adapter is given, which decides what a row opens. */
    protected String getLevel() {
        return "isFromDistrict";
    }

    /** The view of the server's risk-factor report that gives the rows of this level. */
    protected String getViewData() {
        return "districtWise";
    }

    protected Class<? extends RealmModel> getReportClass() {
        return RealmReportRiskFactorDistrict.class;
    }

    /** The field of a report row that holds its area's id. */
    protected String getAreaKey() {
        return "districtId";
    }

    /** The field of a report row and the extra that hold the id of the area above. */
    protected String getParentKey() {
        return "stateId";
    }

    /** The names of the areas by their ids: the districts of the state, or every district. */
    protected Map<String, String> getAreas(Realm realm, String parentId) {
        return Utility.getDistrictNames(realm, parentId);
    }

    /**
     * One row per area with counts, sorted by name, then the Total row. As in the state table, the
     * report keeps the rows of the financial year, and the dashboard those that it fetched for its
     * age band, whose Total row shows no percentage.
     */
    private void prepareSnapshot() {
        snapshotList.clear();
        Realm realm = Realm.getDefaultInstance();
        try {
            String parentId = getIntent().getStringExtra(getParentKey());
            RealmQuery<? extends RealmModel> query = realm.where(getReportClass()).equalTo("formId", formId);
            if (dashboardTabular) {
                query = query.equalTo("dashboardAgeType", selectedAge);
            } else {
                query = query.between("year", fromYear, toYear);
            }
            if (Utility.isValidString(parentId)) {
                query = query.equalTo(getParentKey(), parentId);
            }
            RealmResults<? extends RealmModel> rows = query.findAll();
            for (Map.Entry<String, String> area : getAreas(realm, parentId).entrySet()) {
                RealmResults<? extends RealmModel> areaRows = rows.where().equalTo(getAreaKey(), area.getKey()).findAll();
                if (areaRows.size() > 0) {
                    snapshotList.add(sum(area.getValue(), area.getKey(), areaRows, true));
                }
            }
            if (rows.size() > 0) {
                Collections.sort(snapshotList, Utility.RiskFactorNameComparator);
                snapshotList.add(sum("Total", "", rows, !dashboardTabular));
            }
        } finally {
            realm.close();
        }
    }

    /** A row of the counts summed over the report rows. */
    private static RiskFactorReport sum(String name, String id, RealmResults<? extends RealmModel> rows, boolean withPercentage) {
        RiskFactorReport report = new RiskFactorReport(name, null, null);
        for (int column = 0; column < RiskFactorReport.COLUMNS.length; column++) {
            if (RiskFactorReport.COLUMNS[column] != null) {
                report.setColumn(column, String.valueOf(rows.sum(RiskFactorReport.COLUMNS[column].toString()).longValue()));
            }
        }
        report.setPerRiskDetected(withPercentage ? Utility.calPercentage(rows.sum(RiskFactorEnum.peopleScreened.toString()).longValue(),
                rows.sum(RiskFactorEnum.totalRiskPatient.toString()).longValue()) : "-");
        report.setId(id);
        return report;
    }
}
