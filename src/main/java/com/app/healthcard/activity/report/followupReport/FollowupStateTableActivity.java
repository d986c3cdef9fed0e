/*
 * Shows the state-level follow-up report as a fixed-header table built from follow-up rows stored
 * in Realm. Each stored row is labelled with its state name and the rows are sorted by
 * Utility.FollowupReportNameComparator. The screen's settings come from intent extras set by the
 * filter screen. The header list and row list are built before the adapter is attached, and the
 * same lists feed the spreadsheet export on the floating button. Export needs write-storage
 * permission: the button requests it when missing, and onRequestPermissionsResult finishes the
 * export once it is granted.
 */
package com.app.healthcard.activity.report.followupReport;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.app.healthcard.R;
import com.app.healthcard.RealmBean.RealmReportFollowupState;
import com.app.healthcard.RealmBean.RealmState;
import com.app.healthcard.activity.parent.ParentActivity;
import com.app.healthcard.adapter.FollowupReportAdapter;
import com.app.healthcard.bean.FollowupReport;
import com.app.healthcard.util.Utility;
import com.inqbarna.tablefixheaders.TableFixHeaders;

import io.realm.Realm;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class FollowupStateTableActivity extends ParentActivity {

    /**
     * The first column is the state label, followed by the entries of the followup_report string
     * array in order.
     */
    private List<String> headerList;
    private String jsonMonth;
    private String yearReport;
    private boolean dashboardTabular;
    private List<FollowupReport> snapshotList = new ArrayList<>();
    private String formId;
    /**
     * Defaults to 0 when the extra is absent.
     */
    private int year;

    /**
     * Must match the case checked in onRequestPermissionsResult so a granted request resumes the
     * export.
     */
    private static final int MY_PERMISSIONS_REQUEST_WRITE_STORAGE = 1000;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.table);

        Intent intent = getIntent();
        if (intent != null) {
            yearReport = intent.getStringExtra("dashboardReport");
            year = intent.getIntExtra("year", 0);
            dashboardTabular = intent.getBooleanExtra("dashboards", false);
            formId = intent.getStringExtra("formId");
            jsonMonth = intent.getStringExtra("month");
        }

        // Both lists must be filled before the adapter below receives them.
        prepareHeaderList();

        prepareSnapshot();

        setHeader();

        TableFixHeaders tableFixHeaders = findViewById(R.id.table);

        tableFixHeaders.setAdapter(new FollowupReportAdapter(this, snapshotList, headerList, formId, dashboardTabular, "isFromState", year, null, jsonMonth));

        TextView tvTitle = findViewById(R.id.tvTitle);
        tvTitle.setText(getString(R.string.states) + " - " + getString(R.string.followup_report));

        findViewById(R.id.fab).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                Utility.animateView(view);

                if (isStoragePermissionGranted()) {
                    String sharetitle = ((TextView) findViewById(R.id.tvTitle)).getText().toString();
                    // Slashes in the title are replaced with underscores for the sheet name and
                    // file name, so a title "A/B" gives "A_B.xls".
                    createExcelFileFollowupReport(headerList, snapshotList, sharetitle.replace("/", "_"), sharetitle.replace("/", "_") + ".xls", sharetitle,
                            getResources().getString(R.string.sharetitle) + " of " + sharetitle + "\n\n" + getResources().getString(R.string.thankyou));
                } else {
                    // Runtime permission requests exist only from API 23, so on older versions
                    // this branch does nothing.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
                        requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, MY_PERMISSIONS_REQUEST_WRITE_STORAGE);
                }
            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case MY_PERMISSIONS_REQUEST_WRITE_STORAGE: {
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                    // Repeats the export the click handler would have done, using the same title
                    // and lists.
                    String sharetitle = ((TextView) findViewById(R.id.tvTitle)).getText().toString();
                    createExcelFileFollowupReport(headerList, snapshotList, sharetitle.replace("/", "_"), sharetitle.replace("/", "_") + ".xls", sharetitle,
                            getResources().getString(R.string.sharetitle) + " of " + sharetitle + "\n\n" + getResources().getString(R.string.thankyou));

                } else {
                    Toast.makeText(this, getString(R.string.please_allow_the_permission_to_share_file), Toast.LENGTH_SHORT).show();
                }
                return;
            }
        }
    }

    private void prepareHeaderList() {
        headerList = new ArrayList<>();
        headerList.add(getString(R.string.states));
        List<String> list = Arrays.asList(getResources().getStringArray(R.array.followup_report));
        headerList.addAll(list);
    }


    /**
     * Rebuilds the row list in place, so the list already handed to the adapter and the export
     * stays the same object.
     */
    private void prepareSnapshot() {
        if (snapshotList != null)
            snapshotList.clear();
        else
            snapshotList = new ArrayList<>();

        Realm realm = Realm.getDefaultInstance();
        try {

            // States are made distinct by id so each lookup by id below matches a single state.
            RealmResults<RealmState> realmStates = realm.where(RealmState.class).distinct("id").findAll();

            FollowupReport report;
            RealmResults<RealmReportFollowupState> realmFollowupStatess = realm.where(RealmReportFollowupState.class).findAll();

            if (realmFollowupStatess != null && realmFollowupStatess.size() > 0) {

                for (int i = 0; i < realmFollowupStatess.size(); i++) {
                    String stateId = realmFollowupStatess.get(i).getStateId();

                    // A state id with no matching stored state produces a row with an empty name.
                    String strState = "";
                    if (realmStates != null) {
                        RealmState state = realmStates.where().equalTo("id", stateId).findFirst();
                        if (state != null)
                            strState = state.getStateName();
                    }

                    report = new FollowupReport();
                    report.setStateId(stateId);
                    report.setReportName(strState);

                    // The counts are turned into strings with String.valueOf for display and
                    // export.
                    report.setTotalfollowupDone(String.valueOf(realmFollowupStatess.get(i).getTotalfollowupDone()));
                    report.setRegularFollowup(String.valueOf(realmFollowupStatess.get(i).getRegularFollowup()));
                    report.setLifeStyleModification(String.valueOf(realmFollowupStatess.get(i).getLifeStyleModification()));
                    report.setControlled(String.valueOf(realmFollowupStatess.get(i).getControlled()));
                    report.setUnControlled(String.valueOf(realmFollowupStatess.get(i).getUnControlled()));
                    report.setDead(String.valueOf(realmFollowupStatess.get(i).getDead()));
                    snapshotList.add(report);
                }
            }

            Collections.sort(snapshotList, Utility.FollowupReportNameComparator);

        } catch (Exception e) {
            Utility.catchException(e);
        } finally {
            // The Realm instance is closed in every case, since the rows have already been copied
            // into plain FollowupReport objects.
            if (!realm.isClosed())
                realm.close();
        }
    }

}
