/*
 * Builds a year-to-date health dashboard whose content depends on the signed-in user's designation
 * level (state, district, block or field) and on an age-group filter given at creation. When the
 * view is created it shows a blocking dialog and, depending on level and cached Realm rows, runs a
 * strict chain of requests: WebserviceUtil steps report back by task id to onResponse, and each
 * OkHttp step saves its JSON through RealmController before it starts the next one. The last step
 * calls dismissProgressDialog, which redraws everything from the stored data. Redrawing builds two
 * bar charts, a pie chart, summary texts and a target-versus-achievement table, and the chart
 * builders must run before the table because they fill formHashMap and linkedHashMap, which the
 * table reads. Share buttons export a chart image or an .xls sheet once storage permission is
 * held, and report links open table activities chosen by level.
 */
package com.app.healthcard.fragment;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.app.healthcard.R;
import com.app.healthcard.RealmBean.RealmBlock;
import com.app.healthcard.RealmBean.RealmDistricts;
import com.app.healthcard.RealmBean.RealmNCDMOBlockAll;
import com.app.healthcard.RealmBean.RealmNCDMODistrictAll;
import com.app.healthcard.RealmBean.RealmNCDMOStateAll;
import com.app.healthcard.RealmBean.RealmRiskFactorBlockAll;
import com.app.healthcard.RealmBean.RealmRiskFactorDistrictAll;
import com.app.healthcard.RealmBean.RealmUser;
import com.app.healthcard.activity.report.common.PatientReportListActivity;
import com.app.healthcard.activity.report.morisk.BlockTableActivity;
import com.app.healthcard.activity.report.morisk.DistrictTableActivity;
import com.app.healthcard.activity.report.morisk.MOSubCenterTableActivity;
import com.app.healthcard.activity.report.morisk.StateTableActivity;
import com.app.healthcard.activity.report.riskfactor.RiskBlockTableActivity;
import com.app.healthcard.activity.report.riskfactor.RiskDistrictTableActivity;
import com.app.healthcard.activity.report.riskfactor.RiskStateTableActivity;
import com.app.healthcard.activity.report.riskfactor.RiskSubCenterTableActivity;
import com.app.healthcard.adapter.TargetAchievementAdapter;
import com.app.healthcard.bean.TargetAchievement;
import com.app.healthcard.enums.DesignationEnum;
import com.app.healthcard.enums.FollowupIndicatorEnum;
import com.app.healthcard.enums.FormEnumId;
import com.app.healthcard.enums.NCDBreakupEnum;
import com.app.healthcard.enums.RiskFactorEnum;
import com.app.healthcard.synch.RealmController;
import com.app.healthcard.util.Constants;
import com.app.healthcard.util.IUpdateDashboard;
import com.app.healthcard.util.IUpdateTask;
import com.app.healthcard.util.SharePrefUtil;
import com.app.healthcard.util.SharedPreference;
import com.app.healthcard.util.Utility;
import com.app.healthcard.webservice.APIClient;
import com.app.healthcard.webservice.IOkHttpTask;
import com.app.healthcard.webservice.WebserviceUtil;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.formatter.IValueFormatter;
import com.github.mikephil.charting.formatter.PercentFormatter;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.utils.ViewPortHandler;
import com.inqbarna.tablefixheaders.TableFixHeaders;

import io.realm.Realm;
import io.realm.RealmResults;

import java.io.IOException;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.Row;
import org.joda.time.DateTime;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Implements IUpdateTask so a host can ask for a redraw through updateFragment, and IOkHttpTask so
 * WebserviceUtil requests hand their result, keyed by the task id passed in, to onResponse or
 * onFailure.
 */
public class AdminDashboardFragmentAll extends BaseFragment implements IUpdateTask, IOkHttpTask {

    /**
     * ASHA and ANM risk-factor bar charts, assigned inside createASHARisk and createANMRisk during
     * updateView, so they stay null until the first redraw and the export buttons pass whatever is
     * held at click time.
     */
    private BarChart chartRisk, chartAnm;

    /**
     * Follow-up done, total and due text views per worker type, filled by setTotalNCDSubmit from
     * the first object of the cached NCD dashboard JSON.
     */
    private TextView tvAsahaFollowupDone;
    private TextView tvAnmFollowupDone;
    private TextView tvMoFollowupDone;
    private TextView tvAsahaTotal;
    private TextView tvAnmTotal;
    private TextView tvMoTotal;
    /**
     * Screened and referred summaries in bold, written by setAshaChartText, setAnmChartText and
     * setMOPieChartText when the charts are built.
     */
    private TextView tvTotalScreenedAsha;
    private TextView tvTotaIndividualDiagnosedMo;
    private TextView tvTotalScreenedAnm;
    private TextView tvAshaFollowupDue;
    private TextView tvAnmFollowupDue;
    private TextView tvMoFollowupDue;

    /**
     * Request codes passed to requestPermissions; onRequestPermissionsResult switches on them to
     * repeat the export that was asked for, so each export needs its own distinct value.
     */
    private static final int PIECHART_MY_PERMISSIONS_REQUEST_WRITE_STORAGE = 1006;
    private static final int RISKASHA_MY_PERMISSIONS_REQUEST_WRITE_STORAGE = 1007;
    private static final int ANM_MY_PERMISSIONS_REQUEST_WRITE_STORAGE = 1008;
    private static final int TARGET_MY_PERMISSIONS_REQUEST_WRITE_STORAGE = 1009;

    /**
     * Pie chart of NCD suspects, assigned by whichever of the three pie builders matches the
     * user's level.
     */
    private PieChart pieChart;
    /**
     * Screen key: the argument value is replaced by DASHBOARD_YEAR in onCreateView and again in
     * updateView, so the year branches in updateFragment and setTotalNCDSubmit are the ones that
     * run.
     */
    private String strDashboard;
    /**
     * Appended to chart titles, which double as export file names and mail subjects.
     */
    private String strType;
    /**
     * Age filter, checked against "all", "above30", "belowAndEqual30" and "below30"; it picks
     * preference keys and Realm rows, and requests send "below30" to the server as
     * "belowAndEqual30".
     */
    private String strAgeType;
    /**
     * Loading dialog made in callAPi; request steps change its message, and dismissProgressDialog
     * hides it after redrawing.
     */
    private ProgressDialog progressDialog;
    /**
     * ANM total last written by setTotalNCDSubmit, taken from formHashMap when present, else from
     * the server count.
     */
    private long anmFollowUpDoneCount = 0;
    /**
     * Month-to-date done counts for ASHA, ANM and MO, also written by setTotalNCDSubmit.
     */
    private TextView tvMtdASHADone, tvMtdAnmDone, tvMtdMoDone;

    /**
     * Target table values keyed by FollowupIndicatorEnum ordinal, which must equal the row's index
     * in R.array.target_achivements. The map is never cleared, so entries from an earlier redraw
     * stay in it and some are changed in place on the next one.
     */
    private LinkedHashMap<Integer, TargetAchievement> linkedHashMap = new LinkedHashMap<>();
    /**
     * Column headers of the target table, kept in a field so the Excel export writes the same
     * headers shown on screen.
     */
    private List<String> headerList = new ArrayList<>();
    /**
     * Rows of the target table, rebuilt on each redraw and read by the Excel export in the share
     * button and permission callback.
     */
    private List<TargetAchievement> targetAchievementReports = new ArrayList<>();
    /**
     * Per-worker screening totals keyed by enum name (ashaTotal, anmTotal, moTotal). The chart
     * text setters write them, and setTotalNCDSubmit and prepareLinkedMap read them; the map is
     * final and overwritten per key on each redraw.
     */
    private final LinkedHashMap<String, TargetAchievement> formHashMap = new LinkedHashMap<>();
    /**
     * Host activity, cast in onAttach.
     */
    private IUpdateDashboard iUpdateDashboard;


    /**
     * Creates the fragment with its three settings in the argument bundle; onCreate reads them
     * back, and the system keeps arguments when it recreates the fragment.
     */
    public static AdminDashboardFragmentAll newInstance(String strDashboard, String strType, String ageType) {
        AdminDashboardFragmentAll fragment = new AdminDashboardFragmentAll();
        Bundle args = new Bundle();
        args.putString(Constants.DASHBOARD_SCREEN, strDashboard);
        args.putString(Constants.DASHBOARD_TYPE, strType);
        args.putString(Constants.DASHBOARD_AGE_TYPE, ageType);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments all three strings stay null, so every equalsIgnoreCase check on the
        // age type is false and no age-specific branch runs.
        if (getArguments() != null) {
            strDashboard = getArguments().getString(Constants.DASHBOARD_SCREEN);
            strType = getArguments().getString(Constants.DASHBOARD_TYPE);
            strAgeType = getArguments().getString(Constants.DASHBOARD_AGE_TYPE);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Layout holding the charts, summary texts, target table, report links and share buttons
        // looked up below.
        View view = inflater.inflate(R.layout.fragment_admin_dashboard, container, false);

        // Views are cached in fields because setters called later from request callbacks and
        // redraws write to them without a view reference.
        tvAsahaFollowupDone = view.findViewById(R.id.tvASHADone);
        tvAnmFollowupDone = view.findViewById(R.id.tvANMDone);
        tvMoFollowupDone = view.findViewById(R.id.tvMODone);

        tvAsahaTotal = view.findViewById(R.id.tvTotalAshaNew);
        tvAnmTotal = view.findViewById(R.id.tvTotalAnm);
        tvMoTotal = view.findViewById(R.id.tvTotalMo);

        tvTotalScreenedAsha = view.findViewById(R.id.tvTotaPeopleScreenedAsha);
        tvTotalScreenedAnm = view.findViewById(R.id.tvTotaPeopleScreenedANM);
        tvTotaIndividualDiagnosedMo = view.findViewById(R.id.tvTotaIndividualDiagnosedMo);

        tvAshaFollowupDue = view.findViewById(R.id.tvASHADue);
        tvAnmFollowupDue = view.findViewById(R.id.tvAnmDue);
        tvMoFollowupDue = view.findViewById(R.id.tvMoDue);


        // Chart titles are set from resources here, and the same strings are reused as export
        // titles.
        TextView tvASHATitle = view.findViewById(R.id.tvRiskTitle);
        TextView tvANMTitle = view.findViewById(R.id.tvAnmTitle);

        tvMtdASHADone = view.findViewById(R.id.tvMtdASHADone);
        tvMtdAnmDone = view.findViewById(R.id.tvMtdANMDone);
        tvMtdMoDone = view.findViewById(R.id.tvMtdMODone);

        tvASHATitle.setText(getResources().getString(R.string.risk_title));
        tvANMTitle.setText(getResources().getString(R.string.anm_title));

        // The section holding the three report links is always shown; setVisibilityTabular toggles
        // the links inside it.
        view.findViewById(R.id.llTable).setVisibility(View.VISIBLE);

        // Overrides the screen argument so the fragment always works in year mode; later checks
        // against DASHBOARD_YEAR depend on this.
        strDashboard = Constants.DASHBOARD_YEAR;
        // Share buttons are wired before data exists; each click builds its export from whatever
        // chart or table state is current.
        fabShareFile(view);
        // Opens the NCD breakup table for the level below the user.
        view.findViewById(R.id.tvTable).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                viewNCDBreakupReport();
            }
        });
        // Both risk links share viewRiskReportActivity, and the form id chooses ASHA or ANM data
        // and the title.
        view.findViewById(R.id.tvRiskAshaTable).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                viewRiskReportActivity(FormEnumId.ASHA_FORM_ID.toString());
            }
        });
        view.findViewById(R.id.tvanmTable).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                viewRiskReportActivity(FormEnumId.ANM_FORM_ID.toString());
            }
        });
        //Name
        Realm realm = Realm.getDefaultInstance();
        // Greets with the name of the first stored user, upper-casing its first letter, so "asha"
        // is shown as "Asha". A failure only leaves the greeting unset, and finally closes the
        // Realm instance in every case.
        try {
            RealmResults<RealmUser> userRealmResults = realm.where(RealmUser.class).findAll();
            if (userRealmResults != null && userRealmResults.size() > 0) {
                String value = userRealmResults.get(0).getName();
                if (Utility.isValidString(value)) {
                    TextView userTitle = view.findViewById(R.id.tvUserTitle);
                    // substring(1) keeps the rest unchanged; Utility.isValidString above guards
                    // charAt(0) against an empty name.
                    userTitle.setText(getString(R.string.hello) + ",  " + Character.toUpperCase(value.charAt(0)) + value.substring(1));
                }
            }
        } catch (Exception e) {

        } finally {
            realm.close();
        }
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Loading starts only once the view exists, because later steps redraw through getView().
        super.onViewCreated(view, savedInstanceState);
        /****API condition ***/
        callAPi();
    }

    /**
     * Picks the first request of the loading chain. State and admin users always start the
     * WebserviceUtil risk chain at task 1017. Other users load only for the three listed age
     * types, only when online, and only when their cached year rows are missing; otherwise they go
     * straight to dismissProgressDialog, which draws from the cache. Any other age type, such as
     * "below30", sends no request from here.
     */
    private void callAPi() {

        // The dialog is created before any request so that each step can update its message.
        showProgressDialog();

        // The stored level is compared with DesignationEnum ordinals, so the enum order must match
        // the numbers kept in preferences.
        int designationLevel = SharePrefUtil.getUserDesignationLevel(getActivity());
        if (DesignationEnum.SPO.ordinal() == designationLevel || DesignationEnum.Admin.ordinal() == designationLevel) {
            getDashboardRiskFactor(1017, FormEnumId.ASHA_FORM_ID.toString());
        } else if ("all".equalsIgnoreCase(strAgeType) || "above30".equalsIgnoreCase(strAgeType)
                || "belowAndEqual30".equalsIgnoreCase(strAgeType)) {
            Realm realm = Realm.getDefaultInstance();
            try {
                if (Utility.isNetworkAvailable(getActivity())) {
                    // Load from the server only when no cached dashboard data exists; a health worker's has none
                    boolean noLocalData = DesignationEnum.ANM_ASHA_MO.ordinal() == designationLevel;
                    // District users test RealmNCDMODistrictAll and block users test
                    // RealmNCDMOBlockAll for year dashboard rows of this age type. For example, a
                    // CMO with zero matching rows sets noLocalData to true and fetches from the
                    // server.
                    if (DesignationEnum.CMO.ordinal() == designationLevel) {
                        RealmResults<RealmNCDMODistrictAll> districtResults = realm.where(RealmNCDMODistrictAll.class).equalTo("isYear", true).
                                equalTo("isDashboard", true).equalTo("dashboardAgeType", strAgeType).findAll();
                        if (districtResults != null && districtResults.size() == 0) {
                            noLocalData = true;
                        }
                    } else if (DesignationEnum.BMO.ordinal() == designationLevel) {
                        RealmResults<RealmNCDMOBlockAll> blockResults = realm.where(RealmNCDMOBlockAll.class).equalTo("isYear", true).
                                equalTo("isDashboard", true).equalTo("dashboardAgeType", strAgeType).findAll();
                        if (blockResults != null && blockResults.size() == 0) {
                            noLocalData = true;
                        }
                    }
                    // The cached path still passes through dismissProgressDialog, which redraws
                    // the screen from stored rows before closing the dialog.
                    if (noLocalData) {
                        getDashboardResponseAll();
                    } else {
                        dismissProgressDialog();
                    }
                } else {
                    // Offline users get the dialog closed and an error toast through
                    // showErrorFinish instead of a request.
                    showErrorFinish(getString(R.string.no_network));
                }
            } catch (Exception e) {
                Utility.catchException(e);
            } finally {
                realm.close();
            }
        }

    }


    /**
     * Wires the four export buttons. Each checks storage permission first; without it, it asks
     * with its own request code, and onRequestPermissionsResult repeats the same export once
     * access is granted, so both places must build the same titles.
     */
    private void fabShareFile(View view) {
        view.findViewById(R.id.fab).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Utility.animateView(view);
                if (isStoragePermissionGranted()) {
                    // Title is the pie label plus strType and is used as the saved file name and
                    // the mail subject.
                    createPieGraph(pieChart, getString(R.string.ncd_cases_mo) + " " + strType);
                } else {
                    requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, PIECHART_MY_PERMISSIONS_REQUEST_WRITE_STORAGE);
                }

            }
        });
        view.findViewById(R.id.fabAnmTitle).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Utility.animateView(view);
                if (isStoragePermissionGranted()) {
                    // Because the title doubles as the saved file name, each "/" in it is turned
                    // into "_".
                    createGraph(chartAnm, getResources().getString(R.string.anm_title).replace("/", "_") + " " + strType);
                } else {
                    requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, ANM_MY_PERMISSIONS_REQUEST_WRITE_STORAGE);
                }
            }
        });
        view.findViewById(R.id.fabRiskTitle).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Utility.animateView(view);
                if (isStoragePermissionGranted()) {
                    createGraph(chartRisk, getResources().getString(R.string.risk_title) + " " + strType);
                } else {
                    requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, RISKASHA_MY_PERMISSIONS_REQUEST_WRITE_STORAGE);
                }
            }
        });
        // The target export writes the table rows kept in targetAchievementReports, so it reflects
        // the last redraw.
        view.findViewById(R.id.fabTargetTitle).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Utility.animateView(view);
                if (isStoragePermissionGranted()) {
                    // Sheet, file and mail texts; the .xls extension matches the HSSF workbook
                    // format written by createExcelFileTarget.
                    String sheetName = getString(R.string.target_achivment);
                    String fileName = getString(R.string.target_achivment_file_name) + ".xls";
                    String emailSubject = getString(R.string.target_achivment);
                    String emailBody = getString(R.string.sharetitle) + " File.\n\n\n" + getString(R.string.thankyou);
                    createExcelFileTarget(headerList, targetAchievementReports, sheetName, fileName, emailSubject, emailBody);

                } else {
                    requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, TARGET_MY_PERMISSIONS_REQUEST_WRITE_STORAGE);
                }
            }
        });

    }

    /****Target Achivement**/
    private void createTargetAchivementReport(View view) {
        // Refreshes linkedHashMap first, then builds one row per name in
        // R.array.target_achivements, taking values from the entry whose key equals the row index.
        // For example, row 3 uses linkedHashMap.get(3) when that key exists.
        prepareLinkedMap();
        // A new list is made on each redraw so exports after this point see only the fresh rows.
        targetAchievementReports = new ArrayList<>();
        headerList = Arrays.asList(getResources().getStringArray(R.array.header_target_achivements));
        List<String> achivemenetList = Arrays.asList(getResources().getStringArray(R.array.target_achivements));
        for (int i = 0; i < achivemenetList.size(); i++) {
            TargetAchievement targetAchievement = new TargetAchievement();
            targetAchievement.setName(achivemenetList.get(i));
            // A missing key gives blank cells; a key mapped to null leaves the row's values unset.
            if (linkedHashMap.containsKey(i)) {
                if (linkedHashMap.get(i) != null) {
                    targetAchievement.setTotal(linkedHashMap.get(i).getTotal());
                    targetAchievement.setDetected(linkedHashMap.get(i).getDetected());
                    targetAchievement.setPercentage(linkedHashMap.get(i).getPercentage());
                }
            } else {
                targetAchievement.setTotal(" ");
                targetAchievement.setDetected(" ");
                targetAchievement.setPercentage(" ");
            }
            targetAchievementReports.add(targetAchievement);
        }


        // The adapter is replaced on each redraw with the new rows and headers.
        TableFixHeaders tableFixHeaders = view.findViewById(R.id.targetTable);
        TargetAchievementAdapter mAdapter = new TargetAchievementAdapter(getActivity(), targetAchievementReports, headerList, true, 2018, "");
        tableFixHeaders.setAdapter(mAdapter);
    }


    /**
     * Fills linkedHashMap from three sources: the cached NCD dashboard JSON with Realm population
     * targets, the cached follow-up JSON, and the worker totals in formHashMap set by the chart
     * builders. The whole body sits in one try, so the first exception, such as a missing
     * formHashMap entry or a non-numeric total, stops filling the remaining rows and leaves their
     * earlier values in place.
     */
    private void prepareLinkedMap() {
        try {
            if (linkedHashMap == null)
                linkedHashMap = new LinkedHashMap<>();

            TargetAchievement targetAchievement = new TargetAchievement();
            JSONArray jsonArray;
            String responseApi = null;
            // Preference key follows the age type, and "below30" shares the "between" key with
            // "belowAndEqual30".
            if ("all".equalsIgnoreCase(strAgeType)) {
                responseApi = SharedPreference.getValue(getActivity(), "ncdDashboardReaponseAll");
            } else if ("belowAndEqual30".equalsIgnoreCase(strAgeType) || "below30".equalsIgnoreCase(strAgeType)) {
                responseApi = SharedPreference.getValue(getActivity(), "ncdDashboardReaponseBetween");
            } else if ("above30".equalsIgnoreCase(strAgeType)) {
                responseApi = SharedPreference.getValue(getActivity(), "ncdDashboardReaponseGreater");
            }
            // Both counts start at 0, so the rows below are still written when no area branch
            // finds data.
            long totalTarget = 0,
                    detectedTarget = 0;
            if (Utility.isValidString(responseApi)) {
                jsonArray = new JSONArray(responseApi);

                if (jsonArray != null && jsonArray.length() > 0) {

                    // Only the first array element is read; optLong gives 0 for a missing key.
                    JSONObject jsonObject = jsonArray.optJSONObject(0);
                    totalTarget = jsonObject.optLong("YTDAshaHealthcard");
                    if (formHashMap != null) {
                        // A screened total held by the ASHA chart, when present and non-empty,
                        // replaces the server's year count. Integer.parseInt throws for values
                        // outside the int range, which ends the method through the outer catch.
                        if (formHashMap.containsKey(FollowupIndicatorEnum.ashaTotal.toString()) && Utility.isValidString(formHashMap.get(FollowupIndicatorEnum.ashaTotal.toString()).getTotal())) {
                            totalTarget = Integer.parseInt(formHashMap.get(FollowupIndicatorEnum.ashaTotal.toString()).getTotal());
                        }
                    }
                    targetAchievement = new TargetAchievement();
                    TargetAchievement targetAchievementEnrolled = new TargetAchievement();
                    Realm realm = Realm.getDefaultInstance();
                    try {
                        // The population target is summed from Realm master rows for the user's
                        // area: the state's districts for SPO, the user's district for CMO and the
                        // user's block for BMO, while admin and field users keep 0. For example, a
                        // CMO with age type "above30" takes targetForAgeAbove30 of the district
                        // row whose id equals userDistrictId.
                        RealmResults<RealmDistricts> districtsResultsRealmResults = realm.where(RealmDistricts.class).findAll();
                        int userDesignationLevel = SharePrefUtil.getUserDesignationLevel(getActivity());
                        if (DesignationEnum.SPO.ordinal() == userDesignationLevel) {
                            String pStateID = SharedPreference.getValue(getActivity(), "userStateId");

                            RealmResults<RealmDistricts> districtRealmResults = districtsResultsRealmResults.where().equalTo("stateId", pStateID).findAll();

                            if (districtRealmResults != null && districtRealmResults.size() > 0) {
                                if ("all".equalsIgnoreCase(strAgeType)) {
                                    detectedTarget = districtRealmResults.sum("population").longValue();
                                } else if ("belowAndEqual30".equalsIgnoreCase(strAgeType) || "below30".equalsIgnoreCase(strAgeType)) {
                                    detectedTarget = districtRealmResults.sum("targetForAgeBetween18to30").longValue();
                                } else if ("above30".equalsIgnoreCase(strAgeType)) {
                                    detectedTarget = districtRealmResults.sum("targetForAgeAbove30").longValue();
                                }
                            }

                        } else if (DesignationEnum.CMO.ordinal() == userDesignationLevel) {
                            String dId = SharedPreference.getValue(getActivity(), "userDistrictId");
                            RealmResults<RealmDistricts> districtRealmResults = districtsResultsRealmResults.where().equalTo("id", dId).findAll();
                            if (districtRealmResults != null && districtRealmResults.size() > 0) {
                                if ("all".equalsIgnoreCase(strAgeType)) {
                                    detectedTarget = districtRealmResults.sum("population").longValue();
                                } else if ("belowAndEqual30".equalsIgnoreCase(strAgeType) || "below30".equalsIgnoreCase(strAgeType)) {
                                    detectedTarget = districtRealmResults.sum("targetForAgeBetween18to30").longValue();

                                } else if ("above30".equalsIgnoreCase(strAgeType)) {
                                    detectedTarget = districtRealmResults.sum("targetForAgeAbove30").longValue();
                                }
                            }

                        } else if (DesignationEnum.BMO.ordinal() == userDesignationLevel) {
                            // Block users read block rows, which use their own target fields for
                            // each age type instead of the district ones.
                            RealmResults<RealmBlock> blockRealmResults = realm.where(RealmBlock.class).findAll();
                            String block_Id = SharedPreference.getValue(getActivity(), "userBlockId");
                            RealmResults<RealmBlock> blockRealmResults1 = blockRealmResults.where().equalTo("id", block_Id).findAll();

                            if (blockRealmResults1 != null && blockRealmResults1.size() > 0) {
                                if ("all".equalsIgnoreCase(strAgeType)) {
                                    detectedTarget = blockRealmResults1.sum("population70per").longValue();
                                } else if ("belowAndEqual30".equalsIgnoreCase(strAgeType) || "below30".equalsIgnoreCase(strAgeType)) {
                                    detectedTarget = blockRealmResults1.sum("targetForAgeBetween18to30_33per").longValue();

                                } else if ("above30".equalsIgnoreCase(strAgeType)) {
                                    detectedTarget = blockRealmResults1.sum("targetForAgeAbove30_37per").longValue();

                                }
                            }
                        }
                    } catch (Exception e) {
                        Utility.catchException(e);
                    } finally {
                        realm.close();
                    }

                    // The population target goes into the detected value of the totalTarget row,
                    // and the enrolled count into the personEnrolled row. Its percentage comes
                    // from calPercentage(detectedTarget, totalTarget), while the totalTarget row
                    // gets no total or percentage.
                    targetAchievement.setDetected(String.valueOf(detectedTarget));
                    targetAchievementEnrolled.setDetected(String.valueOf(totalTarget));
                    targetAchievementEnrolled.setPercentage(Utility.calPercentage(detectedTarget, totalTarget));
                    linkedHashMap.put(FollowupIndicatorEnum.totalTarget.ordinal(), targetAchievement);
                    linkedHashMap.put(FollowupIndicatorEnum.personEnrolled.ordinal(), targetAchievementEnrolled);
                }
            }

            /****Followup Indicators***/
            String responseApiIndicator = null;
            // Follow-up counts use a second set of preference keys chosen by the same age rules.
            if ("all".equalsIgnoreCase(strAgeType)) {
                responseApiIndicator = SharedPreference.getValue(getActivity(), "followupDashboardReaponseAll");
            } else if ("belowAndEqual30".equalsIgnoreCase(strAgeType) || "below30".equalsIgnoreCase(strAgeType)) {
                responseApiIndicator = SharedPreference.getValue(getActivity(), "followupDashboardReaponseBetween");
            } else if ("above30".equalsIgnoreCase(strAgeType)) {
                responseApiIndicator = SharedPreference.getValue(getActivity(), "followupDashboardReaponseGreater");
            }
            if (Utility.isValidString(responseApiIndicator)) {
                JSONArray jsonArray1 = new JSONArray(responseApiIndicator);
                if (jsonArray1 != null && jsonArray1.length() > 0) {
                    JSONObject jsonObject = jsonArray1.optJSONObject(0);
                    // Each indicator's percentage is computed against TotalfollowupDone. Lifestyle
                    // shows "NA" as total, regular follow-up shows its own count as total,
                    // controlled shows the regular follow-up count as total, and dead shows a
                    // blank total with an "NA" percentage.
                    long total = jsonObject.optLong("TotalfollowupDone");
                    long lifeStylle = jsonObject.optLong(FollowupIndicatorEnum.lifeStyleModification.name());
                    long regularFollowup = jsonObject.optLong("regularFollowup");
                    long controlled = jsonObject.optLong("Controlled");
                    long dead = jsonObject.optLong("Dead");

                    TargetAchievement targetAchievementLifeStyle = new TargetAchievement();
                    targetAchievementLifeStyle.setTotal("NA");
                    targetAchievementLifeStyle.setDetected(String.valueOf(lifeStylle));
                    targetAchievementLifeStyle.setPercentage(Utility.calPercentage(total, lifeStylle));
                    linkedHashMap.put(FollowupIndicatorEnum.lifeStyleModification.ordinal(), targetAchievementLifeStyle);

                    TargetAchievement targetAchievementRegular = new TargetAchievement();
                    targetAchievementRegular.setTotal(String.valueOf(regularFollowup));
                    targetAchievementRegular.setDetected(String.valueOf(regularFollowup));
                    targetAchievementRegular.setPercentage(Utility.calPercentage(total, regularFollowup));
                    linkedHashMap.put(FollowupIndicatorEnum.regularFollowup.ordinal(), targetAchievementRegular);

                    TargetAchievement targetAchievementControlled = new TargetAchievement();
                    targetAchievementControlled.setTotal(String.valueOf(regularFollowup));
                    targetAchievementControlled.setDetected(String.valueOf(controlled));
                    targetAchievementControlled.setPercentage(Utility.calPercentage(total, controlled));
                    linkedHashMap.put(FollowupIndicatorEnum.controlled.ordinal(), targetAchievementControlled);

                    TargetAchievement targetAchievementDead = new TargetAchievement();
                    targetAchievementDead.setTotal("");
                    targetAchievementDead.setDetected(String.valueOf(dead));
                    targetAchievementDead.setPercentage("NA");
                    linkedHashMap.put(FollowupIndicatorEnum.dead.ordinal(), targetAchievementDead);
                }
            }
            // Screening rows copy the ASHA, ANM and MO totals that the chart builders stored
            // during this redraw.
            if (formHashMap != null) {
                // The riskFactors row mirrors the ASHA total, referred count and percentage, and
                // stays an empty object when the ASHA entry is missing.
                TargetAchievement targetAchievementAsha = formHashMap.get(FollowupIndicatorEnum.ashaTotal.name());
                TargetAchievement targetAchievementRisk = new TargetAchievement();
                if (targetAchievementAsha != null) {
                    targetAchievementRisk.setTotal(targetAchievementAsha.getTotal());
                    targetAchievementRisk.setDetected(targetAchievementAsha.getDetected());
                    targetAchievementRisk.setPercentage(targetAchievementAsha.getPercentage());
                }
                linkedHashMap.put(FollowupIndicatorEnum.riskFactors.ordinal(), targetAchievementRisk);

                TargetAchievement targetAchievementAnm = formHashMap.get(FollowupIndicatorEnum.anmTotal.name());
                TargetAchievement targetAchievementMo = formHashMap.get(FollowupIndicatorEnum.moTotal.name());
                TargetAchievement targetAchievementNCDMoDisease = new TargetAchievement();

                if (targetAchievementMo != null) {
                    targetAchievementNCDMoDisease.setTotal(targetAchievementMo.getTotal());
                    targetAchievementNCDMoDisease.setDetected(targetAchievementMo.getDetected());
                    targetAchievementNCDMoDisease.setPercentage(targetAchievementMo.getPercentage());
                }
                // When a pie builder stored the NCD suspect total under ncdDiseaseDiagnosed, that
                // count replaces the detected value and the percentage is recomputed as
                // calPercentage(MO total, count), for example calPercentage(200, 50). Because the
                // map is not cleared, after the first run this key is always present.
                if (linkedHashMap.containsKey(FollowupIndicatorEnum.ncdDiseaseDiagnosed.ordinal())) {
                    String s = linkedHashMap.get(FollowupIndicatorEnum.ncdDiseaseDiagnosed.ordinal()).getDetected();
                    // Long.parseLong throws if the MO entry is absent or its total is not a
                    // number, ending the method through the outer catch.
                    targetAchievementNCDMoDisease.setPercentage(Utility.calPercentage(Long.parseLong(targetAchievementMo.getTotal()), Long.parseLong(s)));
                    targetAchievementNCDMoDisease.setDetected(s);
                }

                linkedHashMap.put(FollowupIndicatorEnum.ncdDiseaseDiagnosed.ordinal(), targetAchievementNCDMoDisease);

                // The reportingToANM row shows the ANM screened total as detected, with a
                // percentage from the ASHA referred count against that total.
                TargetAchievement targetAchievementReferANM = new TargetAchievement();
                if (targetAchievementAnm != null) {
                    targetAchievementReferANM.setTotal("NA");
                    targetAchievementReferANM.setDetected(targetAchievementAnm.getTotal());
                    targetAchievementReferANM.setPercentage(Utility.calPercentage(Long.parseLong(targetAchievementAsha.getDetected()), Long.parseLong(targetAchievementAnm.getTotal())));
                }
                linkedHashMap.put(FollowupIndicatorEnum.reportingToANM.ordinal(), targetAchievementReferANM);

                // refferToMO and reportingToMO reuse the existing map entry when there is one and
                // change it in place, otherwise they fill a new object. These lines read the ANM
                // and MO entries without a null check, so a missing entry throws here and the rest
                // of the method is skipped.
                targetAchievementReferANM = new TargetAchievement();
                if (linkedHashMap.containsKey(FollowupIndicatorEnum.refferToMO.ordinal())) {
                    targetAchievementReferANM = linkedHashMap.get(FollowupIndicatorEnum.refferToMO.ordinal());
                }
                if (targetAchievementReferANM != null) {
                    targetAchievementReferANM.setTotal("NA");
                    // Referral to MO shows the ANM referred count, with its percentage taken from
                    // the ANM screened total and that count.
                    targetAchievementReferANM.setDetected(targetAchievementAnm.getDetected());
                    targetAchievementReferANM.setPercentage(Utility.calPercentage(Long.parseLong(targetAchievementAnm.getTotal()), Long.parseLong(targetAchievementAnm.getDetected())));

                    linkedHashMap.put(FollowupIndicatorEnum.refferToMO.ordinal(), targetAchievementReferANM);
                }
                targetAchievementReferANM = new TargetAchievement();
                if (linkedHashMap.containsKey(FollowupIndicatorEnum.reportingToMO.ordinal())) {
                    targetAchievementReferANM = linkedHashMap.get(FollowupIndicatorEnum.reportingToMO.ordinal());
                }
                if (targetAchievementReferANM != null) {
                    targetAchievementReferANM.setTotal("NA");
                    // Reporting to MO shows the MO examined total, with its percentage taken from
                    // the ANM referred count and that total.
                    targetAchievementReferANM.setDetected(targetAchievementMo.getTotal());
                    targetAchievementReferANM.setPercentage(Utility.calPercentage(Long.parseLong(targetAchievementAnm.getDetected()), Long.parseLong(targetAchievementMo.getTotal())));
                    linkedHashMap.put(FollowupIndicatorEnum.reportingToMO.ordinal(), targetAchievementReferANM);
                }
                // The ncdDetected and reportingToFollowup rows both copy the MO detected value and
                // percentage; the first has a blank total and the second keeps the MO total.
                TargetAchievement targetAchievementReferMO = new TargetAchievement();
                targetAchievementReferMO.setTotal("");
                targetAchievementReferMO.setDetected(targetAchievementMo.getDetected());
                targetAchievementReferMO.setPercentage(targetAchievementMo.getPercentage());
                linkedHashMap.put(FollowupIndicatorEnum.ncdDetected.ordinal(), targetAchievementReferMO);

                TargetAchievement targetAchievementMODisease = new TargetAchievement();
                targetAchievementMODisease.setTotal(targetAchievementMo.getTotal());
                targetAchievementMODisease.setDetected(targetAchievementMo.getDetected());
                targetAchievementMODisease.setPercentage(targetAchievementMo.getPercentage());
                linkedHashMap.put(FollowupIndicatorEnum.reportingToFollowup.ordinal(), targetAchievementMODisease);

            }
        } catch (Exception e) {
            Utility.catchException(e);
        }
    }


    /****ANM and MO View risk factor ***/

    private void viewNCDBreakupReport() {

        // Opens the NCD breakup table one level below the user. Ids and the title name come from
        // the first stored user's JSON fields, read in the order block, state, district, so the
        // name ends as the last district's name if any, else the state's, else the block's.
        String dId = null;
        String name = "";
        String sId = null;
        String bId = null;
        int userDesignationLevel = 0;
        Realm realm = Realm.getDefaultInstance();
        try {
            RealmResults<RealmUser> userRealmResults = realm.where(RealmUser.class).findAll();
            if (userRealmResults != null) {
                if (userRealmResults.size() > 0) {
                    userDesignationLevel = userRealmResults.get(0).getDesignationLevel();
                    // The block and state fields hold JSON objects; a parse failure skips the
                    // remaining fields through the catch, leaving the values read so far.
                    if (Utility.isValidString(userRealmResults.get(0).getBlock())) {
                        JSONObject blockJsonObject = new JSONObject(userRealmResults.get(0).getBlock());
                        bId = blockJsonObject.optString("id");
                        name = blockJsonObject.optString("name");
                    }
                    if (Utility.isValidString(userRealmResults.get(0).getState())) {
                        JSONObject stateJsonObj = new JSONObject(userRealmResults.get(0).getState());
                        sId = stateJsonObj.optString("id");
                        name = stateJsonObj.optString("stateName");
                    }

                    if (Utility.isValidString(userRealmResults.get(0).getDistrict())) {
                        JSONArray districtJsonArray = new JSONArray(userRealmResults.get(0).getDistrict());
                        // isNull(0) is true for an empty array, which skips the loop; with several
                        // districts the loop keeps the last one's id and name.
                        if (!districtJsonArray.isNull(0)) {
                            for (int i = 0; i < districtJsonArray.length(); i++) {
                                dId = districtJsonArray.optJSONObject(i).optString("id");
                                name = districtJsonArray.optJSONObject(i).optString("districtName");
                            }
                        }
                    }
                }
            }

        } catch (Exception e) {
            Utility.catchException(e);
        } finally {
            realm.close();
        }
        // MOSubCenterTableActivity is the default. Field and block users get it with blockId, and
        // any unmatched level also gets it, without an id extra.
        Intent intent = new Intent(getActivity(), MOSubCenterTableActivity.class);
        if (userDesignationLevel == DesignationEnum.ANM_ASHA_MO.ordinal() ||
                userDesignationLevel == DesignationEnum.BMO.ordinal()) {
            intent.putExtra("blockId", bId);

        } else if (userDesignationLevel == DesignationEnum.CMO.ordinal()) {
            intent = new Intent(getActivity(), BlockTableActivity.class);
            intent.putExtra("districtId", dId);
        } else if (userDesignationLevel == DesignationEnum.SPO.ordinal()) {
            intent = new Intent(getActivity(), DistrictTableActivity.class);
            intent.putExtra("stateId", sId);
        } else if (userDesignationLevel == DesignationEnum.Admin.ordinal()) {
            intent = new Intent(getActivity(), StateTableActivity.class);
        }

        // Every target receives the title, the dashboard flag, year mode and the age type.
        intent.putExtra("strTitle", name + " - " + getString(R.string.ncd_cases_beakup));
        intent.putExtra("dashboards", true);
        intent.putExtra("dashboardReport", strDashboard);
        intent.putExtra("age", strAgeType);

        // With CLEAR_TOP, if the target activity is already in the task, the activities above it
        // are closed and that instance is brought forward.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);


    }

    /**
     * Opens the risk-factor report for one form at the level below the user, taking ids from
     * preferences rather than Realm. A field-level user gets PatientReportListActivity instead,
     * and any other level falls back to RiskSubCenterTableActivity with no id.
     */
    private void viewRiskReportActivity(String formId) {
        int userdesingationLevel = SharePrefUtil.getUserDesignationLevel(getActivity());
        Intent intent = new Intent(getActivity(), RiskSubCenterTableActivity.class);
        if (userdesingationLevel == DesignationEnum.BMO.ordinal()) {
            intent.putExtra("blockId", SharedPreference.getValue(getActivity(), "userBlockId"));
        } else if (userdesingationLevel == DesignationEnum.ANM_ASHA_MO.ordinal()) {
            intent = new Intent(getActivity(), PatientReportListActivity.class);
        } else if (userdesingationLevel == DesignationEnum.CMO.ordinal()) {
            intent = new Intent(getActivity(), RiskBlockTableActivity.class);
            intent.putExtra("districtId", SharedPreference.getValue(getActivity(), "userDistrictId"));
        } else if (userdesingationLevel == DesignationEnum.SPO.ordinal()) {
            intent = new Intent(getActivity(), RiskDistrictTableActivity.class);
            intent.putExtra("stateId",
                    SharedPreference.getValue(getActivity(), "userStateId"));
        } else if (userdesingationLevel == DesignationEnum.Admin.ordinal()) {
            intent = new Intent(getActivity(), RiskStateTableActivity.class);
        }
        intent.putExtra("dashboards", true);
        intent.putExtra("formId", formId);
        intent.putExtra("dashboardReport", strDashboard);
        // The report covers the current calendar year: for year Y the extras are year Y, fromDate
        // "Y-01-01" and toDate "Y-12-31".
        int currentYear = Calendar.getInstance().get(Calendar.YEAR);
        intent.putExtra("year", currentYear);

        // Only the ASHA form gets the risk title; every other form id gets the ANM title.
        if (FormEnumId.ASHA_FORM_ID.equalsName(formId)) {
            intent.putExtra("strTitle", getString(R.string.risk_title));
        } else {
            intent.putExtra("strTitle", getString(R.string.anm_title));

        }
        intent.putExtra("fromDate", currentYear + "-01-01");
        intent.putExtra("toDate", currentYear + "-12-31");

        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("age", strAgeType);

        startActivity(intent);
    }


    /**
     * Saves the bar chart image through Utility.saveChart under the title, then shares "title.png"
     * after the delay in showProgressBar. It returns false with no message when external storage
     * is missing or read-only, and false with a toast when saving fails.
     */
    private boolean createGraph(BarChart chart, String title) {
        String fileName = title;
        String fileNameWithExtension;
        if (Utility.isExternalStorageAvailable() && !Utility.isExternalStorageReadOnly()) {
            boolean writtenToDisk = Utility.saveChart(chart, fileName);
            if (!writtenToDisk) {
                showToastMessage(getString(R.string.error_file_downloading));
            } else {
                fileNameWithExtension = fileName + ".png";
                String emailSubject = title;
                String emailBody = getResources().getString(R.string.sharetitle) + " of " + title + "\n\n" + getResources().getString(R.string.thankyou);
                showProgressBar(fileNameWithExtension, emailSubject, emailBody);
            }
            return writtenToDisk;
        }

        return false;
    }

    /**
     * Same flow as createGraph, but saves through Utility.savePieChart for the pie chart.
     */
    private boolean createPieGraph(PieChart chart, String title) {
        String fileName = title;
        String fileNameWithExtension;
        if (Utility.isExternalStorageAvailable() && !Utility.isExternalStorageReadOnly()) {
            boolean writtenToDisk = Utility.savePieChart(chart, fileName);
            if (!writtenToDisk) {
                showToastMessage(getString(R.string.error_file_downloading));
            } else {
                fileNameWithExtension = fileName + ".png";
                String emailSubject = title;
                String emailBody = getResources().getString(R.string.sharetitle) + " of " + title + "\n\n" + getResources().getString(R.string.thankyou);
                showProgressBar(fileNameWithExtension, emailSubject, emailBody);
            }
            return writtenToDisk;
        }

        return false;
    }

    /****access storage**/

    private boolean isStoragePermissionGranted() {
        // From API 23 the permission must be held at runtime, so only a current grant returns
        // true.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (this.getActivity().checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    == PackageManager.PERMISSION_GRANTED) {
                return true;
            } else {
                return false;
            }
        } else { //permission is automatically granted on sdk<23 upon installation

            return true;
        }
    }

    /**
     * Repeats the export that asked for permission, chosen by request code. An empty results array
     * counts as a denial and gets the same toast.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            // Pie export uses the same title as the share button, so the saved file name matches a
            // click made after the grant.
            case PIECHART_MY_PERMISSIONS_REQUEST_WRITE_STORAGE: {
                // For the requestCode, check if permission was granted or not
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    createPieGraph(pieChart, getString(R.string.ncd_cases_mo) + " " + strType);
                } else {
                    Toast.makeText(getActivity(), getString(R.string.please_allow_the_permission_to_share_file), Toast.LENGTH_SHORT).show();

                }
                break;
            }
            case RISKASHA_MY_PERMISSIONS_REQUEST_WRITE_STORAGE: {
                // For the requestCode, check if permission was granted or not
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    createGraph(chartRisk, getResources().getString(R.string.risk_title) + " " + strType);
                } else {
                    Toast.makeText(getActivity(), getString(R.string.please_allow_the_permission_to_share_file), Toast.LENGTH_SHORT).show();
                }
                break;
            }
            case ANM_MY_PERMISSIONS_REQUEST_WRITE_STORAGE: {
                // For the requestCode, check if permission was granted or not
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    createGraph(chartAnm, getResources().getString(R.string.anm_title) + " " + strType);
                } else {
                    Toast.makeText(getActivity(), getString(R.string.please_allow_the_permission_to_share_file), Toast.LENGTH_SHORT).show();
                }
                break;
            }
            case TARGET_MY_PERMISSIONS_REQUEST_WRITE_STORAGE: {
                // For the requestCode, check if permission was granted or not
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    String sheetName = getString(R.string.target_achivment);
                    String fileName = getString(R.string.target_achivment_file_name) + ".xls";
                    String emailSubject = getString(R.string.target_achivment);
                    String emailBody = getString(R.string.sharetitle) + " File.\n\n\n" + getString(R.string.thankyou);
                    createExcelFileTarget(headerList, targetAchievementReports, sheetName, fileName, emailSubject, emailBody);
                } else {
                    Toast.makeText(getActivity(), getString(R.string.please_allow_the_permission_to_share_file), Toast.LENGTH_SHORT).show();
                }
                break;
            }

            default: {
                break;
            }
        }
    }

    /************************
     * Risk Factor of MO Start *
     ******************************/
    private void createMOPieCharts(View view) {
        // Builds the NCD suspect pie for state and admin users. Those levels read the cached MO
        // risk-factor JSON, and other levels read RealmNCDMOStateAll year rows for the age type,
        // narrowed to the stored state. Each slice is one disease's share of all suspects in
        // percent; for example 30 cancer suspects out of 120 gives 25. Zero slices are dropped,
        // and the examined and detected totals go to setMOPieChartText.
        pieChart = view.findViewById(R.id.fpiechart);
        ArrayList<PieEntry> entries = new ArrayList<PieEntry>();
        String stateId = SharedPreference.getValue(getActivity(), "userStateId");

        Realm realm = Realm.getDefaultInstance();
        long ncdRefered = 0, peopleExamined = 0;
        try {
            int userDesignationLevel = SharePrefUtil.getUserDesignationLevel(getActivity());
            long totalSuspect = 0;
            if (userDesignationLevel == DesignationEnum.SPO.ordinal() || userDesignationLevel == DesignationEnum.Admin.ordinal()) {
                String riskFactorResponse = SharePrefUtil.getRiskFactor(getActivity(), FormEnumId.MO_FORM_ID.toString(), strAgeType);
                if (Utility.isValidString(riskFactorResponse)) {
                    JSONObject riskFactorObj = new JSONObject(riskFactorResponse);
                    peopleExamined = riskFactorObj.optLong(RiskFactorEnum.PeopleScanned.toString());
                    ncdRefered = riskFactorObj.optLong(RiskFactorEnum.totalRiskPatient.toString());

                    // totalSuspect adds the same eleven categories that get slices, so for a
                    // positive total the slice percentages add up to 100 apart from float
                    // rounding.
                    totalSuspect = riskFactorObj.optInt(NCDBreakupEnum.cancerSuspect.toString()) +
                            riskFactorObj.optInt(NCDBreakupEnum.DiabetesSuspect.toString()) +
                            riskFactorObj.optInt(NCDBreakupEnum.CVDSuspect.toString()) +
                            riskFactorObj.optInt(NCDBreakupEnum.CVDSuspectOther.toString()) +
                            riskFactorObj.optInt(NCDBreakupEnum.StrokeSuspect.toString()) +
                            riskFactorObj.optInt(NCDBreakupEnum.BlindnessSuspect.toString()) +
                            riskFactorObj.optInt(NCDBreakupEnum.DeafnessSuspect.toString()) +
                            riskFactorObj.optInt(NCDBreakupEnum.MentalIllnessSuspect.toString()) +
                            riskFactorObj.optInt(NCDBreakupEnum.CKDSuspect.toString()) +
                            riskFactorObj.optInt(NCDBreakupEnum.COPDOrAshtmaSuspect.toString()) +
                            riskFactorObj.optInt(NCDBreakupEnum.Epilepsy.toString());

                    // Each PieEntry gets its percentage, the translated disease label and a data
                    // object as third argument; the chart draws the first two.
                    entries.add(new PieEntry(calculateMonthTotal(totalSuspect, riskFactorObj.optInt(NCDBreakupEnum.cancerSuspect.toString())), getResources().getString(R.string.cancer), 0));
                    entries.add(new PieEntry(calculateMonthTotal(totalSuspect, riskFactorObj.optInt(NCDBreakupEnum.DiabetesSuspect.toString())), getResources().getString(R.string.diabetes), 6));
                    entries.add(new PieEntry(calculateMonthTotal(totalSuspect, riskFactorObj.optInt(NCDBreakupEnum.CVDSuspect.toString())), getResources().getString(R.string.hypertension), 7));
                    entries.add(new PieEntry(calculateMonthTotal(totalSuspect, riskFactorObj.optInt(NCDBreakupEnum.CVDSuspectOther.toString())), getResources().getString(R.string.other_cvd), 8));
                    entries.add(new PieEntry(calculateMonthTotal(totalSuspect, riskFactorObj.optInt(NCDBreakupEnum.StrokeSuspect.toString())), getResources().getString(R.string.stroke), 9));
                    entries.add(new PieEntry(calculateMonthTotal(totalSuspect, riskFactorObj.optInt(NCDBreakupEnum.BlindnessSuspect.toString())), getResources().getString(R.string.blindness), 10));
                    entries.add(new PieEntry(calculateMonthTotal(totalSuspect, riskFactorObj.optInt(NCDBreakupEnum.DeafnessSuspect.toString())), getResources().getString(R.string.deafness), 11));
                    entries.add(new PieEntry(calculateMonthTotal(totalSuspect, riskFactorObj.optInt(NCDBreakupEnum.MentalIllnessSuspect.toString())), getResources().getString(R.string.mental_illness), 12));
                    entries.add(new PieEntry(calculateMonthTotal(totalSuspect, riskFactorObj.optInt(NCDBreakupEnum.CKDSuspect.toString())), getResources().getString(R.string.Ckd), 13));
                    entries.add(new PieEntry(calculateMonthTotal(totalSuspect, riskFactorObj.optInt(NCDBreakupEnum.COPDOrAshtmaSuspect.toString())), getResources().getString(R.string.copd_asthma), 14));
                    entries.add(new PieEntry(calculateMonthTotal(totalSuspect, riskFactorObj.optInt(NCDBreakupEnum.Epilepsy.toString())), getResources().getString(R.string.epilepsy), 15));

                }
            } else {

                // Rows must be year dashboard rows of the same age type that was fetched.
                RealmResults<RealmNCDMOStateAll> realmNCDMOStateResults = realm.where(RealmNCDMOStateAll.class).equalTo("isYear", true).
                        equalTo("isDashboard", true).equalTo("dashboardAgeType", strAgeType).findAll();

                // With no stored state id all matching rows are summed.
                if (Utility.isValidString(stateId)) {
                    realmNCDMOStateResults = realmNCDMOStateResults.where().equalTo("stateId", stateId).findAll();
                }
                if (realmNCDMOStateResults != null && realmNCDMOStateResults.size() > 0) {
                    ncdRefered = realmNCDMOStateResults.where().sum(NCDBreakupEnum.ncdDetected.toString()).longValue();
                    peopleExamined = realmNCDMOStateResults.where().sum(NCDBreakupEnum.peopleExamined.toString()).longValue();

                    totalSuspect = realmNCDMOStateResults.where().sum(NCDBreakupEnum.cancerSuspect.toString()).intValue()
                            + realmNCDMOStateResults.where().sum(NCDBreakupEnum.DiabetesSuspect.toString()).intValue()
                            + realmNCDMOStateResults.where().sum(NCDBreakupEnum.CVDSuspect.toString()).intValue()
                            + realmNCDMOStateResults.where().sum(NCDBreakupEnum.CVDSuspectOther.toString()).intValue()
                            + realmNCDMOStateResults.where().sum(NCDBreakupEnum.BlindnessSuspect.toString()).intValue()
                            + realmNCDMOStateResults.where().sum(NCDBreakupEnum.StrokeSuspect.toString()).intValue()
                            + realmNCDMOStateResults.where().sum(NCDBreakupEnum.DeafnessSuspect.toString()).intValue()
                            + realmNCDMOStateResults.where().sum(NCDBreakupEnum.MentalIllnessSuspect.toString()).intValue()
                            + realmNCDMOStateResults.where().sum(NCDBreakupEnum.CKDSuspect.toString()).intValue()
                            + realmNCDMOStateResults.where().sum(NCDBreakupEnum.COPDOrAshtmaSuspect.toString()).intValue()
                            + realmNCDMOStateResults.where().sum(NCDBreakupEnum.Epilepsy.toString()).intValue();

                    entries.add(new PieEntry(calculateMonthTotal(totalSuspect, realmNCDMOStateResults.where().sum(NCDBreakupEnum.cancerSuspect.toString()).intValue()), getResources().getString(R.string.cancer), 0));
                    entries.add(new PieEntry(calculateMonthTotal(totalSuspect, realmNCDMOStateResults.where().sum(NCDBreakupEnum.DiabetesSuspect.toString()).intValue()), getResources().getString(R.string.diabetes), 6));
                    entries.add(new PieEntry(calculateMonthTotal(totalSuspect, realmNCDMOStateResults.where().sum(NCDBreakupEnum.CVDSuspect.toString()).intValue()), getResources().getString(R.string.hypertension), 7));
                    entries.add(new PieEntry(calculateMonthTotal(totalSuspect, realmNCDMOStateResults.where().sum(NCDBreakupEnum.CVDSuspectOther.toString()).intValue()), getResources().getString(R.string.other_cvd), 8));
                    entries.add(new PieEntry(calculateMonthTotal(totalSuspect, realmNCDMOStateResults.where().sum(NCDBreakupEnum.StrokeSuspect.toString()).intValue()), getResources().getString(R.string.stroke), 9));
                    entries.add(new PieEntry(calculateMonthTotal(totalSuspect, realmNCDMOStateResults.where().sum(NCDBreakupEnum.BlindnessSuspect.toString()).intValue()), getResources().getString(R.string.blindness), 10));
                    entries.add(new PieEntry(calculateMonthTotal(totalSuspect, realmNCDMOStateResults.where().sum(NCDBreakupEnum.DeafnessSuspect.toString()).intValue()), getResources().getString(R.string.deafness), 11));
                    entries.add(new PieEntry(calculateMonthTotal(totalSuspect, realmNCDMOStateResults.where().sum(NCDBreakupEnum.MentalIllnessSuspect.toString()).intValue()), getResources().getString(R.string.mental_illness), 12));
                    entries.add(new PieEntry(calculateMonthTotal(totalSuspect, realmNCDMOStateResults.where().sum(NCDBreakupEnum.CKDSuspect.toString()).intValue()), getResources().getString(R.string.Ckd), 13));
                    entries.add(new PieEntry(calculateMonthTotal(totalSuspect, realmNCDMOStateResults.where().sum(NCDBreakupEnum.COPDOrAshtmaSuspect.toString()).intValue()), getResources().getString(R.string.copd_asthma), 14));
                    entries.add(new PieEntry(calculateMonthTotal(totalSuspect, realmNCDMOStateResults.where().sum(NCDBreakupEnum.Epilepsy.toString()).intValue()), getResources().getString(R.string.epilepsy), 15));

                }
            }

            // Stores the suspect total as the ncdDiseaseDiagnosed row for prepareLinkedMap. Here
            // it is written even when no data branch ran, with 0, but not when an exception stops
            // the try early.
            if (linkedHashMap != null) {
                TargetAchievement targetAchievement = new TargetAchievement();
                targetAchievement.setTotal("NA");
                targetAchievement.setDetected(String.valueOf(totalSuspect));
                targetAchievement.setPercentage("NA");
                linkedHashMap.put(FollowupIndicatorEnum.ncdDiseaseDiagnosed.ordinal(), targetAchievement);
            }

        } catch (Exception e) {
            Utility.catchException(e);
        } finally {
            realm.close();
        }
        // Zero slices are removed so empty categories get no slice and no label. Colors are given
        // by position in this filtered list, so a disease's color moves when an earlier category
        // is missing.
        ArrayList<PieEntry> pieEntryArrayList = new ArrayList<PieEntry>();

        if (entries.size() > 0) {
            for (PieEntry pieEntry : entries) {
                if (pieEntry.getValue() != 0) {
                    pieEntryArrayList.add(pieEntry);
                }
            }
        }
        // Empty data set label, since the legend is turned off.
        PieDataSet pieDataSet = new PieDataSet(pieEntryArrayList, "");
        pieDataSet.setValueTextColor(Color.WHITE);

        pieChart.setDrawEntryLabels(true);

        pieChart.setHoleRadius(50f);
        pieChart.setTransparentCircleRadius(35f);
        pieChart.setTransparentCircleColor(Color.WHITE);
        pieChart.setTransparentCircleAlpha(110);

        // Category names are drawn outside the slices, and the white value text sits on the
        // slices.
        pieDataSet.setXValuePosition(PieDataSet.ValuePosition.OUTSIDE_SLICE);
        pieDataSet.setValueTextSize(12f);


        // Sixteen colors; the first eleven are all different, so with at most eleven slices no
        // color repeats in one chart.
        List<Integer> colors = new ArrayList<>();
        colors.add(Color.rgb(3, 169, 244));
        colors.add(Color.rgb(156, 39, 176));
        colors.add(Color.rgb(22, 87, 34));
        colors.add(Color.rgb(76, 175, 80));
        colors.add(Color.rgb(101, 53, 177));
        colors.add(Color.rgb(255, 179, 0));
        colors.add(Color.rgb(0, 150, 136));
        colors.add(Color.rgb(216, 27, 96));
        colors.add(Color.rgb(36, 202, 51));
        colors.add(Color.rgb(45, 69, 101));
        colors.add(Color.rgb(255, 0, 0));
        colors.add(Color.rgb(0, 150, 136));
        colors.add(Color.rgb(216, 27, 96));
        colors.add(Color.rgb(36, 202, 51));
        colors.add(Color.rgb(45, 69, 101));
        colors.add(Color.rgb(255, 0, 0));


        pieDataSet.setColors(colors);


        PieData pieData = new PieData(pieDataSet);
        // PercentFormatter shows each value as a percentage, which matches the 0 to 100 scale from
        // calculateMonthTotal.
        pieData.setValueFormatter(new PercentFormatter());
        pieChart.setData(pieData);
        pieChart.setEntryLabelColor(Color.BLACK);
        pieChart.setEntryLabelTextSize(10f);
        // A description with empty text keeps the chart corner blank.
        final Description description = new Description();
        description.setTextSize(11F);
        description.setText("");
        pieChart.setDescription(description);

        pieChart.animateXY(1000, 1000);
        Legend l = pieChart.getLegend();
        l.setVerticalAlignment(Legend.LegendVerticalAlignment.TOP);
        l.setHorizontalAlignment(Legend.LegendHorizontalAlignment.RIGHT);
        l.setOrientation(Legend.LegendOrientation.VERTICAL);
        l.setDrawInside(false);
        l.setXEntrySpace(7f);
        // The legend is turned off, so the slice labels alone name the categories.
        l.setEnabled(false);


        l.setYEntrySpace(0f);
        l.setYOffset(0f);

        pieChart.invalidate(); //refresh
        // Called after drawing to update the MO summary text and formHashMap, which later parts of
        // updateView read.
        setMOPieChartText(ncdRefered, peopleExamined);

    }

    /**
     * Same pie for CMO users, built from RealmNCDMODistrictAll year rows for the age type and
     * narrowed to the stored state. Unlike the state version, the ncdDiseaseDiagnosed row is
     * written only when rows exist.
     */
    private void createDistrictMOPieCharts(View view) {

        pieChart = view.findViewById(R.id.fpiechart);
        ArrayList<PieEntry> entries = new ArrayList<PieEntry>();
        String stateId = SharedPreference.getValue(getActivity(), "userStateId");

        Realm realm = Realm.getDefaultInstance();
        long ncdRefered = 0, peopleExamined = 0;
        try {
            RealmResults<RealmNCDMODistrictAll> realmNCDMODistrictResults = realm.where(RealmNCDMODistrictAll.class).equalTo("isYear", true).
                    equalTo("isDashboard", true).equalTo("dashboardAgeType", strAgeType).findAll();

            if (Utility.isValidString(stateId)) {
                realmNCDMODistrictResults = realmNCDMODistrictResults.where().equalTo("stateId", stateId).findAll();
            }
            long totalSuspect = 0;

            // With no matching rows the entries list stays empty, and the chart is drawn with an
            // empty data set and zero totals.
            if (realmNCDMODistrictResults != null && realmNCDMODistrictResults.size() > 0) {
                ncdRefered = realmNCDMODistrictResults.where().sum(NCDBreakupEnum.ncdDetected.toString()).longValue();
                peopleExamined = realmNCDMODistrictResults.where().sum(NCDBreakupEnum.peopleExamined.toString()).longValue();

                totalSuspect = realmNCDMODistrictResults.where().sum(NCDBreakupEnum.cancerSuspect.toString()).intValue()
                        + realmNCDMODistrictResults.where().sum(NCDBreakupEnum.DiabetesSuspect.toString()).intValue()
                        + realmNCDMODistrictResults.where().sum(NCDBreakupEnum.CVDSuspect.toString()).intValue()
                        + realmNCDMODistrictResults.where().sum(NCDBreakupEnum.CVDSuspectOther.toString()).intValue()
                        + realmNCDMODistrictResults.where().sum(NCDBreakupEnum.BlindnessSuspect.toString()).intValue()
                        + realmNCDMODistrictResults.where().sum(NCDBreakupEnum.StrokeSuspect.toString()).intValue()
                        + realmNCDMODistrictResults.where().sum(NCDBreakupEnum.DeafnessSuspect.toString()).intValue()
                        + realmNCDMODistrictResults.where().sum(NCDBreakupEnum.MentalIllnessSuspect.toString()).intValue()
                        + realmNCDMODistrictResults.where().sum(NCDBreakupEnum.CKDSuspect.toString()).intValue()
                        + realmNCDMODistrictResults.where().sum(NCDBreakupEnum.COPDOrAshtmaSuspect.toString()).intValue()
                        + realmNCDMODistrictResults.where().sum(NCDBreakupEnum.Epilepsy.toString()).intValue();

                entries.add(new PieEntry(calculateMonthTotal(totalSuspect, realmNCDMODistrictResults.where().sum(NCDBreakupEnum.cancerSuspect.toString()).intValue()), getResources().getString(R.string.cancer), 0));
                entries.add(new PieEntry(calculateMonthTotal(totalSuspect, realmNCDMODistrictResults.where().sum(NCDBreakupEnum.DiabetesSuspect.toString()).intValue()), getResources().getString(R.string.diabetes), 6));
                entries.add(new PieEntry(calculateMonthTotal(totalSuspect, realmNCDMODistrictResults.where().sum(NCDBreakupEnum.CVDSuspect.toString()).intValue()), getResources().getString(R.string.hypertension), 7));
                entries.add(new PieEntry(calculateMonthTotal(totalSuspect, realmNCDMODistrictResults.where().sum(NCDBreakupEnum.CVDSuspectOther.toString()).intValue()), getResources().getString(R.string.other_cvd), 8));
                entries.add(new PieEntry(calculateMonthTotal(totalSuspect, realmNCDMODistrictResults.where().sum(NCDBreakupEnum.StrokeSuspect.toString()).intValue()), getResources().getString(R.string.stroke), 9));
                entries.add(new PieEntry(calculateMonthTotal(totalSuspect, realmNCDMODistrictResults.where().sum(NCDBreakupEnum.BlindnessSuspect.toString()).intValue()), getResources().getString(R.string.blindness), 10));
                entries.add(new PieEntry(calculateMonthTotal(totalSuspect, realmNCDMODistrictResults.where().sum(NCDBreakupEnum.DeafnessSuspect.toString()).intValue()), getResources().getString(R.string.deafness), 11));
                entries.add(new PieEntry(calculateMonthTotal(totalSuspect, realmNCDMODistrictResults.where().sum(NCDBreakupEnum.MentalIllnessSuspect.toString()).intValue()), getResources().getString(R.string.mental_illness), 12));
                entries.add(new PieEntry(calculateMonthTotal(totalSuspect, realmNCDMODistrictResults.where().sum(NCDBreakupEnum.CKDSuspect.toString()).intValue()), getResources().getString(R.string.Ckd), 13));
                entries.add(new PieEntry(calculateMonthTotal(totalSuspect, realmNCDMODistrictResults.where().sum(NCDBreakupEnum.COPDOrAshtmaSuspect.toString()).intValue()), getResources().getString(R.string.copd_asthma), 14));
                entries.add(new PieEntry(calculateMonthTotal(totalSuspect, realmNCDMODistrictResults.where().sum(NCDBreakupEnum.Epilepsy.toString()).intValue()), getResources().getString(R.string.epilepsy), 15));

                // The district and block totals feed the same table row as the state version, so
                // only one of the three builders writes it on each redraw.
                if (linkedHashMap != null) {
                    TargetAchievement targetAchievement = new TargetAchievement();
                    targetAchievement.setTotal("NA");
                    targetAchievement.setDetected(String.valueOf(totalSuspect));
                    targetAchievement.setPercentage("NA");
                    linkedHashMap.put(FollowupIndicatorEnum.ncdDiseaseDiagnosed.ordinal(), targetAchievement);
                }
            }

        } catch (Exception e) {
            Utility.catchException(e);
        } finally {
            realm.close();
        }
        ArrayList<PieEntry> pieEntryArrayList = new ArrayList<PieEntry>();

        if (entries.size() > 0) {
            for (PieEntry pieEntry : entries) {
                if (pieEntry.getValue() != 0) {
                    pieEntryArrayList.add(pieEntry);
                }
            }
        }
        PieDataSet pieDataSet = new PieDataSet(pieEntryArrayList, "");
        pieDataSet.setValueTextColor(Color.WHITE);

        pieChart.setDrawEntryLabels(true);

        pieChart.setHoleRadius(50f);
        pieChart.setTransparentCircleRadius(35f);
        pieChart.setTransparentCircleColor(Color.WHITE);
        pieChart.setTransparentCircleAlpha(110);

        pieDataSet.setXValuePosition(PieDataSet.ValuePosition.OUTSIDE_SLICE);
        pieDataSet.setValueTextSize(12f);


        List<Integer> colors = new ArrayList<>();
        colors.add(Color.rgb(3, 169, 244));
        colors.add(Color.rgb(156, 39, 176));
        colors.add(Color.rgb(22, 87, 34));
        colors.add(Color.rgb(76, 175, 80));
        colors.add(Color.rgb(101, 53, 177));
        colors.add(Color.rgb(255, 179, 0));
        colors.add(Color.rgb(0, 150, 136));
        colors.add(Color.rgb(216, 27, 96));
        colors.add(Color.rgb(36, 202, 51));
        colors.add(Color.rgb(45, 69, 101));
        colors.add(Color.rgb(255, 0, 0));
        colors.add(Color.rgb(0, 150, 136));
        colors.add(Color.rgb(216, 27, 96));
        colors.add(Color.rgb(36, 202, 51));
        colors.add(Color.rgb(45, 69, 101));
        colors.add(Color.rgb(255, 0, 0));


        pieDataSet.setColors(colors);


        PieData pieData = new PieData(pieDataSet);
        pieData.setValueFormatter(new PercentFormatter());
        pieChart.setData(pieData);
        pieChart.setEntryLabelColor(Color.BLACK);
        pieChart.setEntryLabelTextSize(10f);
        final Description description = new Description();
        description.setTextSize(11F);
        description.setText("");
        pieChart.setDescription(description);

        pieChart.animateXY(1000, 1000);
        Legend l = pieChart.getLegend();
        l.setVerticalAlignment(Legend.LegendVerticalAlignment.TOP);
        l.setHorizontalAlignment(Legend.LegendHorizontalAlignment.RIGHT);
        l.setOrientation(Legend.LegendOrientation.VERTICAL);
        l.setDrawInside(false);
        l.setXEntrySpace(7f);
        l.setEnabled(false);


        l.setYEntrySpace(0f);
        l.setYOffset(0f);

        pieChart.invalidate(); //refresh

        setMOPieChartText(ncdRefered, peopleExamined);


    }

    /**
     * Pie for BMO users from RealmNCDMOBlockAll rows matching the dashboard flag and age type,
     * narrowed to the stored block; this query has no year condition, unlike the district and
     * state ones.
     */
    private void createBlockMOPieCharts(View view) {

        pieChart = view.findViewById(R.id.fpiechart);
        ArrayList<PieEntry> entries = new ArrayList<PieEntry>();
        String blockId = SharedPreference.getValue(getActivity(), "userBlockId");

        Realm realm = Realm.getDefaultInstance();
        long ncdRefered = 0, peopleExamined = 0;
        try {
            // Every later sum re-queries this result set through where(), so all slices and totals
            // use the same filtered rows.
            RealmResults<RealmNCDMOBlockAll> realmNCDMOBlockResults = realm.where(RealmNCDMOBlockAll.class).equalTo("isDashboard", true).
                    equalTo("dashboardAgeType", strAgeType).findAll();

            if (Utility.isValidString(blockId)) {

                realmNCDMOBlockResults = realmNCDMOBlockResults.where().equalTo("blockId", blockId).findAll();
            }
            long totalSuspect = 0;

            if (realmNCDMOBlockResults != null && realmNCDMOBlockResults.size() > 0) {
                ncdRefered = realmNCDMOBlockResults.where().sum(NCDBreakupEnum.ncdDetected.toString()).longValue();
                peopleExamined = realmNCDMOBlockResults.where().sum(NCDBreakupEnum.peopleExamined.toString()).longValue();

                totalSuspect = realmNCDMOBlockResults.where().sum(NCDBreakupEnum.cancerSuspect.toString()).intValue()
                        + realmNCDMOBlockResults.where().sum(NCDBreakupEnum.DiabetesSuspect.toString()).intValue()
                        + realmNCDMOBlockResults.where().sum(NCDBreakupEnum.CVDSuspect.toString()).intValue()
                        + realmNCDMOBlockResults.where().sum(NCDBreakupEnum.CVDSuspectOther.toString()).intValue()
                        + realmNCDMOBlockResults.where().sum(NCDBreakupEnum.BlindnessSuspect.toString()).intValue()
                        + realmNCDMOBlockResults.where().sum(NCDBreakupEnum.StrokeSuspect.toString()).intValue()
                        + realmNCDMOBlockResults.where().sum(NCDBreakupEnum.DeafnessSuspect.toString()).intValue()
                        + realmNCDMOBlockResults.where().sum(NCDBreakupEnum.MentalIllnessSuspect.toString()).intValue()
                        + realmNCDMOBlockResults.where().sum(NCDBreakupEnum.CKDSuspect.toString()).intValue()
                        + realmNCDMOBlockResults.where().sum(NCDBreakupEnum.COPDOrAshtmaSuspect.toString()).intValue()
                        + realmNCDMOBlockResults.where().sum(NCDBreakupEnum.Epilepsy.toString()).intValue();

                entries.add(new PieEntry(calculateMonthTotal(totalSuspect, realmNCDMOBlockResults.where().sum(NCDBreakupEnum.cancerSuspect.toString()).intValue()), getResources().getString(R.string.cancer), 0));
                entries.add(new PieEntry(calculateMonthTotal(totalSuspect, realmNCDMOBlockResults.where().sum(NCDBreakupEnum.DiabetesSuspect.toString()).intValue()), getResources().getString(R.string.diabetes), 6));
                entries.add(new PieEntry(calculateMonthTotal(totalSuspect, realmNCDMOBlockResults.where().sum(NCDBreakupEnum.CVDSuspect.toString()).intValue()), getResources().getString(R.string.hypertension), 7));
                entries.add(new PieEntry(calculateMonthTotal(totalSuspect, realmNCDMOBlockResults.where().sum(NCDBreakupEnum.CVDSuspectOther.toString()).intValue()), getResources().getString(R.string.other_cvd), 8));
                entries.add(new PieEntry(calculateMonthTotal(totalSuspect, realmNCDMOBlockResults.where().sum(NCDBreakupEnum.StrokeSuspect.toString()).intValue()), getResources().getString(R.string.stroke), 9));
                entries.add(new PieEntry(calculateMonthTotal(totalSuspect, realmNCDMOBlockResults.where().sum(NCDBreakupEnum.BlindnessSuspect.toString()).intValue()), getResources().getString(R.string.blindness), 10));
                entries.add(new PieEntry(calculateMonthTotal(totalSuspect, realmNCDMOBlockResults.where().sum(NCDBreakupEnum.DeafnessSuspect.toString()).intValue()), getResources().getString(R.string.deafness), 11));
                entries.add(new PieEntry(calculateMonthTotal(totalSuspect, realmNCDMOBlockResults.where().sum(NCDBreakupEnum.MentalIllnessSuspect.toString()).intValue()), getResources().getString(R.string.mental_illness), 12));
                entries.add(new PieEntry(calculateMonthTotal(totalSuspect, realmNCDMOBlockResults.where().sum(NCDBreakupEnum.CKDSuspect.toString()).intValue()), getResources().getString(R.string.Ckd), 13));
                entries.add(new PieEntry(calculateMonthTotal(totalSuspect, realmNCDMOBlockResults.where().sum(NCDBreakupEnum.COPDOrAshtmaSuspect.toString()).intValue()), getResources().getString(R.string.copd_asthma), 14));
                entries.add(new PieEntry(calculateMonthTotal(totalSuspect, realmNCDMOBlockResults.where().sum(NCDBreakupEnum.Epilepsy.toString()).intValue()), getResources().getString(R.string.epilepsy), 15));

                if (linkedHashMap != null) {
                    TargetAchievement targetAchievement = new TargetAchievement();
                    targetAchievement.setTotal("NA");
                    targetAchievement.setDetected(String.valueOf(totalSuspect));
                    targetAchievement.setPercentage("NA");
                    linkedHashMap.put(FollowupIndicatorEnum.ncdDiseaseDiagnosed.ordinal(), targetAchievement);
                }
            }

        } catch (Exception e) {
            Utility.catchException(e);
        } finally {
            realm.close();
        }
        ArrayList<PieEntry> pieEntryArrayList = new ArrayList<PieEntry>();

        if (entries.size() > 0) {
            for (PieEntry pieEntry : entries) {
                if (pieEntry.getValue() != 0) {
                    pieEntryArrayList.add(pieEntry);
                }
            }
        }
        PieDataSet pieDataSet = new PieDataSet(pieEntryArrayList, "");
        pieDataSet.setValueTextColor(Color.WHITE);

        pieChart.setDrawEntryLabels(true);

        pieChart.setHoleRadius(50f);
        pieChart.setTransparentCircleRadius(35f);
        pieChart.setTransparentCircleColor(Color.WHITE);
        pieChart.setTransparentCircleAlpha(110);

        pieDataSet.setXValuePosition(PieDataSet.ValuePosition.OUTSIDE_SLICE);
        pieDataSet.setValueTextSize(12f);


        List<Integer> colors = new ArrayList<>();
        colors.add(Color.rgb(3, 169, 244));
        colors.add(Color.rgb(156, 39, 176));
        colors.add(Color.rgb(22, 87, 34));
        colors.add(Color.rgb(76, 175, 80));
        colors.add(Color.rgb(101, 53, 177));
        colors.add(Color.rgb(255, 179, 0));
        colors.add(Color.rgb(0, 150, 136));
        colors.add(Color.rgb(216, 27, 96));
        colors.add(Color.rgb(36, 202, 51));
        colors.add(Color.rgb(45, 69, 101));
        colors.add(Color.rgb(255, 0, 0));
        colors.add(Color.rgb(0, 150, 136));
        colors.add(Color.rgb(216, 27, 96));
        colors.add(Color.rgb(36, 202, 51));
        colors.add(Color.rgb(45, 69, 101));
        colors.add(Color.rgb(255, 0, 0));


        pieDataSet.setColors(colors);


        PieData pieData = new PieData(pieDataSet);
        pieData.setValueFormatter(new PercentFormatter());
        pieChart.setData(pieData);
        pieChart.setEntryLabelColor(Color.BLACK);
        pieChart.setEntryLabelTextSize(10f);
        final Description description = new Description();
        description.setTextSize(11F);
        description.setText("");
        pieChart.setDescription(description);

        pieChart.animateXY(1000, 1000);
        Legend l = pieChart.getLegend();
        l.setVerticalAlignment(Legend.LegendVerticalAlignment.TOP);
        l.setHorizontalAlignment(Legend.LegendHorizontalAlignment.RIGHT);
        l.setOrientation(Legend.LegendOrientation.VERTICAL);
        l.setDrawInside(false);
        l.setXEntrySpace(7f);
        l.setEnabled(false);


        l.setYEntrySpace(0f);
        l.setYOffset(0f);

        pieChart.invalidate(); //refresh

        setMOPieChartText(ncdRefered, peopleExamined);


    }

    /************************
     * Risk Factor of MO End *
     ******************************/


    private void setMOPieChartText(long totalReffred, long peopleExamined) {

        // Shows people examined and NCDs detected in bold, and records them as the moTotal entry
        // (total is examined, detected is detected) for setTotalNCDSubmit and prepareLinkedMap.
        String tvMo = getResources().getString(R.string.total_individual_diagnosed_mo);
        String tvMoTextNCD = getString(R.string.total_ncd_detected);
        String percentage = Utility.calPercentage(peopleExamined, totalReffred);

        tvTotaIndividualDiagnosedMo.setText(Html.fromHtml(tvMo + " : " + "<b>" + peopleExamined + "</b>" + "<br><br>" +
                tvMoTextNCD + " : " + "<b>" + totalReffred + "</b>" + ""));

        TargetAchievement targetAchievement = new TargetAchievement();
        targetAchievement.setTotal(String.valueOf(peopleExamined));
        targetAchievement.setDetected(String.valueOf(totalReffred));
        targetAchievement.setPercentage(percentage);

        // Overwrites the previous moTotal, so the table always uses the latest pie build.
        formHashMap.put(FollowupIndicatorEnum.moTotal.name(), targetAchievement);

    }

    /**
     * Shows ASHA screened and referred counts and records them as ashaTotal; prepareLinkedMap and
     * setTotalNCDSubmit prefer this total over the server year count.
     */
    private void setAshaChartText(long totalPersonsScreen, long totalReffredAsha) {
        String asha = getResources().getString(R.string.total_people_asha);
        String referred = getString(R.string.total_people_asha_reffered_by_asha);
        String percentage = Utility.calPercentage(totalPersonsScreen, totalReffredAsha);

        tvTotalScreenedAsha.setText(Html.fromHtml(asha + " : " + "<b>" + totalPersonsScreen + "</b>" + "<br><br>" +
                referred + " : " + "<b>" + totalReffredAsha + "</b>" + ""));

        TargetAchievement targetAchievement = new TargetAchievement();
        targetAchievement.setTotal(String.valueOf(totalPersonsScreen));
        targetAchievement.setDetected(String.valueOf(totalReffredAsha));
        targetAchievement.setPercentage(percentage);
        formHashMap.put(FollowupIndicatorEnum.ashaTotal.name(), targetAchievement);

    }

    /**
     * Same as the ASHA version for the ANM form, stored as anmTotal; the reporting and referral
     * rows in prepareLinkedMap are derived from it.
     */
    private void setAnmChartText(long totalPersonsScreen, long totalReffredAnm) {

        String anm = getResources().getString(R.string.total_people_anm);
        String referred = getString(R.string.total_people_reffered_by_anm);
        String percentage = Utility.calPercentage(totalPersonsScreen, totalReffredAnm);

        tvTotalScreenedAnm.setText(Html.fromHtml(anm + " : " + "<b>" + totalPersonsScreen + "</b>" + "<br><br>" +
                referred + " : " + "<b>" + totalReffredAnm + "</b>" + ""));


        TargetAchievement targetAchievement = new TargetAchievement();
        targetAchievement.setTotal(String.valueOf(totalPersonsScreen));
        targetAchievement.setDetected(String.valueOf(totalReffredAnm));
        targetAchievement.setPercentage(percentage);
        formHashMap.put(FollowupIndicatorEnum.anmTotal.name(), targetAchievement);
    }


    /************************
     * Asha Risk Factor graph start *
     ******************************/

    private void setAxis(BarChart barChart, List<String> label) {
        // X labels sit at the bottom with granularity 1, so each integer x gets one label, and the
        // label count equals the list size; LabelFormatter turns x into text.
        barChart.getXAxis().setPosition(XAxis.XAxisPosition.BOTTOM);
        barChart.getXAxis().setDrawGridLines(false);
        barChart.getXAxis().setGranularity(1f);
        barChart.getXAxis().setLabelCount(label.size());
        barChart.getXAxis().setValueFormatter(new LabelFormatter(label));
        barChart.getXAxis().setDrawLabels(true);

        // Both y axes start at 0 with 15 percent headroom above the tallest bar and about five
        // labels, since false does not force the count.
        YAxis yAxisLeft = barChart.getAxisLeft();
        yAxisLeft.setLabelCount(5, false);
        yAxisLeft.setValueFormatter(new MyAxisValueFormatter());
        yAxisLeft.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);
        yAxisLeft.setSpaceTop(15f);
        yAxisLeft.setAxisMinimum(0f);

        YAxis yAxisRight = barChart.getAxisRight();
        yAxisRight.setDrawGridLines(false);
        yAxisRight.setLabelCount(5, false);
        yAxisRight.setValueFormatter(new MyAxisValueFormatter());
        yAxisRight.setSpaceTop(15f);
        yAxisRight.setAxisMinimum(0f);

        // The legend is turned off; the x labels name each bar.
        Legend l = barChart.getLegend();
        l.setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM);
        l.setEnabled(false);
        l.setOrientation(Legend.LegendOrientation.HORIZONTAL);
        l.setDrawInside(false);
        l.setForm(Legend.LegendForm.CIRCLE);
        l.setFormSize(9f);
        l.setTextSize(10f);
        l.setXEntrySpace(4f);
    }

    /**
     * Turns an axis value into a label by truncating it to int and indexing the list, so 3.0 shows
     * the fourth label. An index outside 0 to size-1 throws IndexOutOfBoundsException, so entries
     * must use x in that range.
     */
    class LabelFormatter implements IAxisValueFormatter {
        private final List<String> mLabels;

        LabelFormatter(List<String> labels) {
            mLabels = labels;
        }

        @Override
        public String getFormattedValue(float value, AxisBase axis) {
            // The cast truncates toward zero, so any value from 2.0 up to below 3.0 maps to index
            // 2.
            return mLabels.get((int) value);
        }
    }

    /**
     * Formats axis values with the pattern "###,###,##". DecimalFormat takes the grouping size
     * from the last group, so digits are grouped in pairs and fractions are rounded away: 1500.6
     * becomes "15,01" and 123456 becomes "12,34,56".
     */
    class MyAxisValueFormatter implements IAxisValueFormatter {

        private final DecimalFormat mFormat;

        public MyAxisValueFormatter() {
            // The pattern has no fraction part, so values are rounded to whole numbers with
            // DecimalFormat's default half-even rule.
            mFormat = new DecimalFormat("###,###,##");
        }

        @Override
        public String getFormattedValue(float value, AxisBase axis) {

            NumberFormat f = DecimalFormat.getInstance();
            f.setRoundingMode(RoundingMode.FLOOR);
            f.setMinimumFractionDigits(0);
            f.setMaximumFractionDigits(2);
            return mFormat.format(value);
        }
    }

    /**
     * Value formatter using the same paired grouping pattern, so 9876 prints as "98,76".
     */
    class MyValueFormatter implements IValueFormatter {

        private final DecimalFormat mFormat = new DecimalFormat("###,###,##");

        public MyValueFormatter() {
        }

        @Override
        public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
            return mFormat.format(value);
        }
    }


    /**
     * Sets up the ASHA risk bar chart with touch turned off and labels from
     * R.array.asha_risks_two. Data is filled only in year mode: district data for SPO, admin and
     * CMO, block data for BMO. Other levels get an empty chart.
     */
    private void createASHARisk(View view, String dashBoardKey) {
        chartRisk = view.findViewById(R.id.chart_risk_asha);
        chartRisk.getDescription().setEnabled(false);
        chartRisk.setMotionEventSplittingEnabled(true);
        chartRisk.setTouchEnabled(false);

        List<String> labelData = Arrays.asList(getResources().getStringArray(R.array.asha_risks_two));
        int size = 0;
        if (labelData != null) {
            size = labelData.size();
        }
        // Arrays.asList is backed by the resource array, and reversing it in place is allowed. The
        // data methods place q1 at x 14 down to q15 at x 0, so with fifteen labels q1 is shown
        // under the array's first entry.
        Collections.reverse(labelData);

        setAxis(chartRisk, labelData);


        if (Constants.DASHBOARD_MONTH.equals(dashBoardKey)) {

        } else if (Constants.DASHBOARD_YEAR.equals(dashBoardKey)) {
            // SPO, admin and CMO share one method, which itself chooses between the cached JSON
            // and Realm rows by level.
            int designationLevel = SharePrefUtil.getUserDesignationLevel(getActivity());
            BarData barData = null;
            if (DesignationEnum.SPO.ordinal() == designationLevel || DesignationEnum.Admin.ordinal() == designationLevel) {
                barData = addDistrictRiskAshaBarData(designationLevel);

            } else if (DesignationEnum.CMO.ordinal() == designationLevel) {
                barData = addDistrictRiskAshaBarData(designationLevel);
            } else if (DesignationEnum.BMO.ordinal() == designationLevel) {
                barData = addBlockRiskAshaBarData();
            }
            // barData stays null only when the level matches none of the branches; then the chart
            // keeps whatever data it had.
            if (barData != null) {
                chartRisk.setData(barData);
            }
        }

        // A one-second animation on both axes, then invalidate draws the new data.
        chartRisk.setDrawBarShadow(false);
        chartRisk.animateXY(1000, 1000);
        chartRisk.invalidate();
    }

    /**
     * Builds ASHA risk bars. SPO and admin read the cached ASHA risk-factor JSON; others read
     * RealmRiskFactorDistrictAll rows for the ASHA form, state and age type, narrowed to the
     * user's district when one is stored. Each bar is a question's count as a percent of people
     * screened; for example q3 at 45 with 300 screened gives 15. The totals are passed to
     * setAshaChartText even when building fails.
     */
    private BarData addDistrictRiskAshaBarData(int designationLevel) {
        Realm realm = Realm.getDefaultInstance();
        String districtId = SharedPreference.getValue(getActivity(), "userDistrictId");
        String pStateID = SharedPreference.getValue(getActivity(), "userStateId");
        String formId = FormEnumId.ASHA_FORM_ID.toString();
        List<IBarDataSet> dataSets = new ArrayList<IBarDataSet>();
        // This starting empty BarData is what gets returned if an exception stops the method
        // before the real one is assigned.
        BarData barData = new BarData(dataSets);
        long totalPersonsScreen = 0;
        long totalAshaTarget = 0;
        try {
            JSONObject jsonObject = null;
            ArrayList<BarEntry> entries = new ArrayList<>();

            RealmResults<RealmRiskFactorDistrictAll> riskFactorResults = null;


            // In the JSON, screened people are read from PeopleScanned and referred people from
            // totalRiskPatient.
            if (designationLevel == DesignationEnum.SPO.ordinal() || designationLevel == DesignationEnum.Admin.ordinal()) {
                String riskFactorRespone = SharePrefUtil.getRiskFactor(getActivity(), FormEnumId.ASHA_FORM_ID.toString(), strAgeType);
                if (Utility.isValidString(riskFactorRespone)) {
                    jsonObject = new JSONObject(riskFactorRespone);
                    totalPersonsScreen = jsonObject.optLong(RiskFactorEnum.PeopleScanned.toString());
                    if (jsonObject != null) {
                        totalAshaTarget = jsonObject.optLong(RiskFactorEnum.totalRiskPatient.toString());
                    }
                }

            } else {
                riskFactorResults = realm.where(RealmRiskFactorDistrictAll.class).equalTo("formId", formId)
                        .equalTo("stateId", pStateID).equalTo("dashboardAgeType", strAgeType).findAll();
                if (Utility.isValidString(districtId)) {
                    riskFactorResults = riskFactorResults.where().equalTo("districtId", districtId).findAll();
                }
            }


            // Realm rows take priority; the JSON is used only when no Realm result exists.
            if (riskFactorResults != null && riskFactorResults.size() > 0) {

                // For SPO the totals are summed over all rows, and other levels take the first
                // row's totals. Question counts are always summed over all rows.
                if (designationLevel == DesignationEnum.SPO.ordinal()) {
                    totalPersonsScreen = riskFactorResults.sum(RiskFactorEnum.peopleScreened.toString()).longValue();
                    totalAshaTarget = riskFactorResults.sum(RiskFactorEnum.totalRiskPatient.toString()).longValue();
                } else {
                    totalPersonsScreen = riskFactorResults.get(0).getPeopleScreened();
                    totalAshaTarget = riskFactorResults.get(0).getTotalRiskPatient();
                }

                // x runs from 14 down to 0 so the reversed label list shows each question under
                // its own bar.
                entries.add(new BarEntry(14, calculateMonthTotal(totalPersonsScreen, riskFactorResults.where().sum(RiskFactorEnum.q1.toString()).intValue())));
                entries.add(new BarEntry(13, calculateMonthTotal(totalPersonsScreen, riskFactorResults.where().sum(RiskFactorEnum.q2.toString()).intValue())));
                entries.add(new BarEntry(12, calculateMonthTotal(totalPersonsScreen, riskFactorResults.where().sum(RiskFactorEnum.q3.toString()).intValue())));
                entries.add(new BarEntry(11, calculateMonthTotal(totalPersonsScreen, riskFactorResults.where().sum(RiskFactorEnum.q4.toString()).intValue())));
                entries.add(new BarEntry(10, calculateMonthTotal(totalPersonsScreen, riskFactorResults.where().sum(RiskFactorEnum.q5.toString()).intValue())));
                entries.add(new BarEntry(9, calculateMonthTotal(totalPersonsScreen, riskFactorResults.where().sum(RiskFactorEnum.q6.toString()).intValue())));
                entries.add(new BarEntry(8, calculateMonthTotal(totalPersonsScreen, riskFactorResults.where().sum(RiskFactorEnum.q7.toString()).intValue())));
                entries.add(new BarEntry(7, calculateMonthTotal(totalPersonsScreen, riskFactorResults.where().sum(RiskFactorEnum.q8.toString()).intValue())));
                entries.add(new BarEntry(6, calculateMonthTotal(totalPersonsScreen, riskFactorResults.where().sum(RiskFactorEnum.q9.toString()).intValue())));
                entries.add(new BarEntry(5, calculateMonthTotal(totalPersonsScreen, riskFactorResults.where().sum(RiskFactorEnum.q10.toString()).intValue())));
                entries.add(new BarEntry(4, calculateMonthTotal(totalPersonsScreen, riskFactorResults.where().sum(RiskFactorEnum.q11.toString()).intValue())));
                entries.add(new BarEntry(3, calculateMonthTotal(totalPersonsScreen, riskFactorResults.where().sum(RiskFactorEnum.q12.toString()).intValue())));
                entries.add(new BarEntry(2, calculateMonthTotal(totalPersonsScreen, riskFactorResults.where().sum(RiskFactorEnum.q13.toString()).intValue())));
                entries.add(new BarEntry(1, calculateMonthTotal(totalPersonsScreen, riskFactorResults.where().sum(RiskFactorEnum.q14.toString()).intValue())));
                entries.add(new BarEntry(0, calculateMonthTotal(totalPersonsScreen, riskFactorResults.where().sum(RiskFactorEnum.q15.toString()).intValue())));


            } else if (jsonObject != null) {
                // Same positions as the Realm branch, with optInt giving 0 for a missing question
                // key.
                entries.add(new BarEntry(14, calculateMonthTotal(totalPersonsScreen, jsonObject.optInt(RiskFactorEnum.q1.toString()))));
                entries.add(new BarEntry(13, calculateMonthTotal(totalPersonsScreen, jsonObject.optInt(RiskFactorEnum.q2.toString()))));
                entries.add(new BarEntry(12, calculateMonthTotal(totalPersonsScreen, jsonObject.optInt(RiskFactorEnum.q3.toString()))));
                entries.add(new BarEntry(11, calculateMonthTotal(totalPersonsScreen, jsonObject.optInt(RiskFactorEnum.q4.toString()))));
                entries.add(new BarEntry(10, calculateMonthTotal(totalPersonsScreen, jsonObject.optInt(RiskFactorEnum.q5.toString()))));
                entries.add(new BarEntry(9, calculateMonthTotal(totalPersonsScreen, jsonObject.optInt(RiskFactorEnum.q6.toString()))));
                entries.add(new BarEntry(8, calculateMonthTotal(totalPersonsScreen, jsonObject.optInt(RiskFactorEnum.q7.toString()))));
                entries.add(new BarEntry(7, calculateMonthTotal(totalPersonsScreen, jsonObject.optInt(RiskFactorEnum.q8.toString()))));
                entries.add(new BarEntry(6, calculateMonthTotal(totalPersonsScreen, jsonObject.optInt(RiskFactorEnum.q9.toString()))));
                entries.add(new BarEntry(5, calculateMonthTotal(totalPersonsScreen, jsonObject.optInt(RiskFactorEnum.q10.toString()))));
                entries.add(new BarEntry(4, calculateMonthTotal(totalPersonsScreen, jsonObject.optInt(RiskFactorEnum.q11.toString()))));
                entries.add(new BarEntry(3, calculateMonthTotal(totalPersonsScreen, jsonObject.optInt(RiskFactorEnum.q12.toString()))));
                entries.add(new BarEntry(2, calculateMonthTotal(totalPersonsScreen, jsonObject.optInt(RiskFactorEnum.q13.toString()))));
                entries.add(new BarEntry(1, calculateMonthTotal(totalPersonsScreen, jsonObject.optInt(RiskFactorEnum.q14.toString()))));
                entries.add(new BarEntry(0, calculateMonthTotal(totalPersonsScreen, jsonObject.optInt(RiskFactorEnum.q15.toString()))));
            }

            BarDataSet barDataSet = new BarDataSet(entries, "");
            // Bar colors come from R.array.asha_colors; the TypedArray must be recycled after use,
            // so its colors are first copied into an int array.
            TypedArray colors = getActivity().getResources().obtainTypedArray(R.array.asha_colors);
            int[] colorsArr = new int[colors.length()];
            for (int i = 0; i < colors.length(); i++)
                colorsArr[i] = colors.getColor(i, 0);
            colors.recycle();

            barData = new BarData(barDataSet);
            barDataSet.setColors(colorsArr);
            dataSets.add(barDataSet);
            // Bars read as percentages, and a width of 0.9 leaves a small gap between bars one
            // unit apart.
            barData.setValueFormatter(new PercentFormatter());
            barData.setValueTextSize(10f);
            barData.setBarWidth(0.9f);

        } catch (Exception e) {
            Utility.catchException(e);
        } finally {
            realm.close();
        }
        setAshaChartText(totalPersonsScreen, totalAshaTarget);


        return barData;
    }

    /**
     * ASHA bars for BMO from RealmRiskFactorBlockAll rows for the ASHA form and age type, narrowed
     * to the stored block. With no rows the empty BarData is returned and zero totals are shown.
     */
    private BarData addBlockRiskAshaBarData() {
        Realm realm = Realm.getDefaultInstance();
        String blockId = SharedPreference.getValue(getActivity(), "userBlockId");
        String formId = FormEnumId.ASHA_FORM_ID.toString();
        List<IBarDataSet> dataSets = new ArrayList<IBarDataSet>();
        BarData barData = new BarData(dataSets);
        long totalPersonsScreen = 0;
        long totalAshaTarget = 0;
        try {
            RealmResults<RealmRiskFactorBlockAll> riskFactorResults = realm.where(RealmRiskFactorBlockAll.class).equalTo("formId", formId).equalTo("dashboardAgeType", strAgeType).findAll();
            if (Utility.isValidString(blockId)) {
                riskFactorResults = riskFactorResults.where().equalTo("blockId", blockId).findAll();
            }
            ArrayList<BarEntry> entries;
            // Totals come from the first row, while each question count is a sum over all matching
            // rows.
            if (riskFactorResults != null && riskFactorResults.size() > 0) {

                entries = new ArrayList<>();
                totalPersonsScreen = riskFactorResults.get(0).getPeopleScreened();
                totalAshaTarget = riskFactorResults.get(0).getTotalRiskPatient();

                entries.add(new BarEntry(14, calculateMonthTotal(totalPersonsScreen, riskFactorResults.where().sum(RiskFactorEnum.q1.toString()).intValue())));
                entries.add(new BarEntry(13, calculateMonthTotal(totalPersonsScreen, riskFactorResults.where().sum(RiskFactorEnum.q2.toString()).intValue())));
                entries.add(new BarEntry(12, calculateMonthTotal(totalPersonsScreen, riskFactorResults.where().sum(RiskFactorEnum.q3.toString()).intValue())));
                entries.add(new BarEntry(11, calculateMonthTotal(totalPersonsScreen, riskFactorResults.where().sum(RiskFactorEnum.q4.toString()).intValue())));
                entries.add(new BarEntry(10, calculateMonthTotal(totalPersonsScreen, riskFactorResults.where().sum(RiskFactorEnum.q5.toString()).intValue())));
                entries.add(new BarEntry(9, calculateMonthTotal(totalPersonsScreen, riskFactorResults.where().sum(RiskFactorEnum.q6.toString()).intValue())));
                entries.add(new BarEntry(8, calculateMonthTotal(totalPersonsScreen, riskFactorResults.where().sum(RiskFactorEnum.q7.toString()).intValue())));
                entries.add(new BarEntry(7, calculateMonthTotal(totalPersonsScreen, riskFactorResults.where().sum(RiskFactorEnum.q8.toString()).intValue())));
                entries.add(new BarEntry(6, calculateMonthTotal(totalPersonsScreen, riskFactorResults.where().sum(RiskFactorEnum.q9.toString()).intValue())));
                entries.add(new BarEntry(5, calculateMonthTotal(totalPersonsScreen, riskFactorResults.where().sum(RiskFactorEnum.q10.toString()).intValue())));
                entries.add(new BarEntry(4, calculateMonthTotal(totalPersonsScreen, riskFactorResults.where().sum(RiskFactorEnum.q11.toString()).intValue())));
                entries.add(new BarEntry(3, calculateMonthTotal(totalPersonsScreen, riskFactorResults.where().sum(RiskFactorEnum.q12.toString()).intValue())));
                entries.add(new BarEntry(2, calculateMonthTotal(totalPersonsScreen, riskFactorResults.where().sum(RiskFactorEnum.q13.toString()).intValue())));
                entries.add(new BarEntry(1, calculateMonthTotal(totalPersonsScreen, riskFactorResults.where().sum(RiskFactorEnum.q14.toString()).intValue())));
                entries.add(new BarEntry(0, calculateMonthTotal(totalPersonsScreen, riskFactorResults.where().sum(RiskFactorEnum.q15.toString()).intValue())));

                BarDataSet barData_Set = new BarDataSet(entries, "");
                TypedArray colors = getActivity().getResources().obtainTypedArray(R.array.asha_colors);
                int[] colorsArr = new int[colors.length()];
                for (int i = 0; i < colors.length(); i++)
                    colorsArr[i] = colors.getColor(i, 0);
                colors.recycle();

                barData = new BarData(barData_Set);
                barData_Set.setColors(colorsArr);
                dataSets.add(barData_Set);

                barData.setValueFormatter(new PercentFormatter());
                barData.setValueTextSize(10f);
                barData.setBarWidth(0.9f);


            }
        } catch (Exception e) {
            Utility.catchException(e);
        } finally {
            realm.close();
        }
        setAshaChartText(totalPersonsScreen, totalAshaTarget);
        return barData;
    }


    /************************
     * ASHA Risk Factor graph end *
     ******************************/

    /************************
     * ANM Risk Factor graph start*
     ******************************/
    private void createANMRisk(View view, String dashBoardKey) {
        // ANM counterpart of createASHARisk, with labels from R.array.anm_two and data from the
        // ANM form, whose seven questions are placed at x 6 down to 0.
        chartAnm = view.findViewById(R.id.chart_anm);
        chartAnm.getDescription().setEnabled(false);
        chartAnm.setMotionEventSplittingEnabled(true);
        chartAnm.setTouchEnabled(false);

        List<String> labelData = Arrays.asList(getResources().getStringArray(R.array.anm_two));

        int size = 0;
        if (labelData != null) {
            size = labelData.size();
        }

        // After reversal, q1 at x 6 sits under the array's first entry when the array has seven
        // labels.
        Collections.reverse(labelData);
        setAxis(chartAnm, labelData);
        if (Constants.DASHBOARD_MONTH.equals(dashBoardKey)) {

        } else if (Constants.DASHBOARD_YEAR.equals(dashBoardKey)) {
            int designationLevel = SharePrefUtil.getUserDesignationLevel(getActivity());
            BarData barData = null;
            if (DesignationEnum.SPO.ordinal() == designationLevel || DesignationEnum.Admin.ordinal() == designationLevel) {
                barData = addDistrictANMBarData(designationLevel);

            } else if (DesignationEnum.CMO.ordinal() == designationLevel) {
                barData = addDistrictANMBarData(designationLevel);
            } else if (DesignationEnum.BMO.ordinal() == designationLevel) {
                barData = addBlockANMBarData();
            }
            if (barData != null) {
                chartAnm.setData(barData);
            }
        }
        chartAnm.setDrawBarShadow(false);
        chartAnm.animateXY(1000, 1000);
        chartAnm.invalidate();
    }

    /**
     * ANM version of addDistrictRiskAshaBarData with the same source rules (cached JSON for SPO
     * and admin, district Realm rows otherwise) and seven questions. The totals go to
     * setAnmChartText.
     */
    private BarData addDistrictANMBarData(int designationLevel) {
        Realm realm = Realm.getDefaultInstance();
        String pStateID = SharedPreference.getValue(getActivity(), "userStateId");
        String districtId = SharedPreference.getValue(getActivity(), "userDistrictId");

        String formId = FormEnumId.ANM_FORM_ID.toString();
        List<IBarDataSet> dataSets = new ArrayList<IBarDataSet>();
        BarData barData = new BarData(dataSets);
        long totalPersonsScreen = 0;
        long totalAnmTarget = 0;
        try {
            JSONObject jsonObject = null;

            ArrayList<BarEntry> entries = new ArrayList<>();
            RealmResults<RealmRiskFactorDistrictAll> riskFactorResults = null;


            if (designationLevel == DesignationEnum.SPO.ordinal() || designationLevel == DesignationEnum.Admin.ordinal()) {
                String riskFactorRespone = SharePrefUtil.getRiskFactor(getActivity(), FormEnumId.ANM_FORM_ID.toString(), strAgeType);

                if (Utility.isValidString(riskFactorRespone)) {

                    jsonObject = new JSONObject(riskFactorRespone);
                    totalPersonsScreen = jsonObject.optLong(RiskFactorEnum.PeopleScanned.toString());
                    if (jsonObject != null) {
                        totalAnmTarget = jsonObject.optLong(RiskFactorEnum.totalRiskPatient.toString());
                    }
                }

            } else {
                riskFactorResults = realm.where(RealmRiskFactorDistrictAll.class)
                        .equalTo("formId", formId).equalTo("stateId", pStateID).equalTo("dashboardAgeType", strAgeType).findAll();
                if (Utility.isValidString(districtId)) {
                    // The district filter repeats the form condition, which is already on the base
                    // query.
                    riskFactorResults = riskFactorResults.where()
                            .equalTo("districtId", districtId).equalTo("formId", formId).findAll();
                }
            }


            if (riskFactorResults != null && riskFactorResults.size() > 0) {

                if (designationLevel == DesignationEnum.SPO.ordinal()) {

                    totalPersonsScreen = riskFactorResults.sum(RiskFactorEnum.peopleScreened.toString()).longValue();
                    totalAnmTarget = riskFactorResults.sum(RiskFactorEnum.totalRiskPatient.toString()).longValue();
                } else {
                    totalPersonsScreen = riskFactorResults.get(0).getPeopleScreened();
                    totalAnmTarget = riskFactorResults.get(0).getTotalRiskPatient();
                }

                // q1 is at x 6 and q7 at x 0, matching the reversed ANM labels.
                entries.add(new BarEntry(6, calculateMonthTotal(totalPersonsScreen, riskFactorResults.where().sum(RiskFactorEnum.q1.toString()).intValue())));
                entries.add(new BarEntry(5, calculateMonthTotal(totalPersonsScreen, riskFactorResults.where().sum(RiskFactorEnum.q2.toString()).intValue())));
                entries.add(new BarEntry(4, calculateMonthTotal(totalPersonsScreen, riskFactorResults.where().sum(RiskFactorEnum.q3.toString()).intValue())));
                entries.add(new BarEntry(3, calculateMonthTotal(totalPersonsScreen, riskFactorResults.where().sum(RiskFactorEnum.q4.toString()).intValue())));
                entries.add(new BarEntry(2, calculateMonthTotal(totalPersonsScreen, riskFactorResults.where().sum(RiskFactorEnum.q5.toString()).intValue())));
                entries.add(new BarEntry(1, calculateMonthTotal(totalPersonsScreen, riskFactorResults.where().sum(RiskFactorEnum.q6.toString()).intValue())));
                entries.add(new BarEntry(0, calculateMonthTotal(totalPersonsScreen, riskFactorResults.where().sum(RiskFactorEnum.q7.toString()).intValue())));


            } else if (jsonObject != null) {
                entries.add(new BarEntry(6, calculateMonthTotal(totalPersonsScreen, jsonObject.optInt(RiskFactorEnum.q1.toString()))));
                entries.add(new BarEntry(5, calculateMonthTotal(totalPersonsScreen, jsonObject.optInt(RiskFactorEnum.q2.toString()))));
                entries.add(new BarEntry(4, calculateMonthTotal(totalPersonsScreen, jsonObject.optInt(RiskFactorEnum.q3.toString()))));
                entries.add(new BarEntry(3, calculateMonthTotal(totalPersonsScreen, jsonObject.optInt(RiskFactorEnum.q4.toString()))));
                entries.add(new BarEntry(2, calculateMonthTotal(totalPersonsScreen, jsonObject.optInt(RiskFactorEnum.q5.toString()))));
                entries.add(new BarEntry(1, calculateMonthTotal(totalPersonsScreen, jsonObject.optInt(RiskFactorEnum.q6.toString()))));
                entries.add(new BarEntry(0, calculateMonthTotal(totalPersonsScreen, jsonObject.optInt(RiskFactorEnum.q7.toString()))));
            }

            BarDataSet barDataSet = new BarDataSet(entries, "");
            TypedArray colors = getActivity().getResources().obtainTypedArray(R.array.anm_colors);
            int[] colorsArr = new int[colors.length()];
            for (int i = 0; i < colors.length(); i++)
                colorsArr[i] = colors.getColor(i, 0);
            colors.recycle();

            barData = new BarData(barDataSet);
            barDataSet.setColors(colorsArr);
            dataSets.add(barDataSet);

        } catch (Exception e) {
            Utility.catchException(e);
        } finally {
            realm.close();
        }
        setAnmChartText(totalPersonsScreen, totalAnmTarget);
        return barData;
    }

    /**
     * ANM bars for BMO from RealmRiskFactorBlockAll rows for the ANM form and age type, narrowed
     * to the stored block.
     */
    private BarData addBlockANMBarData() {
        Realm realm = Realm.getDefaultInstance();
        String blockId = SharedPreference.getValue(getActivity(), "userBlockId");
        String formId = FormEnumId.ANM_FORM_ID.toString();
        List<IBarDataSet> dataSets = new ArrayList<IBarDataSet>();
        BarData barData = new BarData(dataSets);
        long totalPersonsScreen = 0;
        long totalAnmTarget = 0;
        try {
            RealmResults<RealmRiskFactorBlockAll> riskFactorResults = realm.where(RealmRiskFactorBlockAll.class).equalTo("formId", formId)
                    .equalTo("dashboardAgeType", strAgeType).findAll();
            if (Utility.isValidString(blockId)) {
                riskFactorResults = riskFactorResults.where().equalTo("blockId", blockId)
                        .equalTo("formId", formId).findAll();
            }
            boolean hasResults = riskFactorResults != null && riskFactorResults.size() > 0;
            ArrayList<BarEntry> entries;
            if (hasResults) {
                entries = new ArrayList<>();
                totalPersonsScreen = riskFactorResults.get(0).getPeopleScreened();
                totalAnmTarget = riskFactorResults.get(0).getTotalRiskPatient();

                entries.add(new BarEntry(6, calculateMonthTotal(totalPersonsScreen, riskFactorResults.where().sum(RiskFactorEnum.q1.toString()).intValue())));
                entries.add(new BarEntry(5, calculateMonthTotal(totalPersonsScreen, riskFactorResults.where().sum(RiskFactorEnum.q2.toString()).intValue())));
                entries.add(new BarEntry(4, calculateMonthTotal(totalPersonsScreen, riskFactorResults.where().sum(RiskFactorEnum.q3.toString()).intValue())));
                entries.add(new BarEntry(3, calculateMonthTotal(totalPersonsScreen, riskFactorResults.where().sum(RiskFactorEnum.q4.toString()).intValue())));
                entries.add(new BarEntry(2, calculateMonthTotal(totalPersonsScreen, riskFactorResults.where().sum(RiskFactorEnum.q5.toString()).intValue())));
                entries.add(new BarEntry(1, calculateMonthTotal(totalPersonsScreen, riskFactorResults.where().sum(RiskFactorEnum.q6.toString()).intValue())));
                entries.add(new BarEntry(0, calculateMonthTotal(totalPersonsScreen, riskFactorResults.where().sum(RiskFactorEnum.q7.toString()).intValue())));
            } else {
                entries = new ArrayList<>();
                entries.add(new BarEntry(5, 0));
                entries.add(new BarEntry(4, 0));
                entries.add(new BarEntry(3, 0));
                entries.add(new BarEntry(2, 0));
                entries.add(new BarEntry(1, 0));
                entries.add(new BarEntry(0, 0));
            }
            BarDataSet barData_Set = new BarDataSet(entries, "");
            TypedArray colors = getActivity().getResources().obtainTypedArray(R.array.anm_colors);
            int[] colorsArr = new int[colors.length()];
            for (int i = 0; i < colors.length(); i++)
                colorsArr[i] = colors.getColor(i, 0);
            colors.recycle();

            barData = new BarData(barData_Set);
            barData_Set.setColors(colorsArr);
            dataSets.add(barData_Set);

            barData.setValueFormatter(new PercentFormatter());
            barData.setValueTextSize(10f);
            barData.setBarWidth(0.9f);

        } catch (Exception e) {
            Utility.catchException(e);
        } finally {
            realm.close();
        }
        setAnmChartText(totalPersonsScreen, totalAnmTarget);

        return barData;
    }

    /**
     * Called through IUpdateTask to redraw from stored data. strDashboard is DASHBOARD_YEAR after
     * onCreateView, so the year branch runs; an unknown value does nothing.
     */
    @Override
    public void updateFragment() {
        if (Constants.DASHBOARD_WEEK.equals(strDashboard)) {
            updateView(getView(), Constants.DASHBOARD_WEEK);
        } else if (Constants.DASHBOARD_MONTH.equals(strDashboard)) {
            updateView(getView(), Constants.DASHBOARD_MONTH);
        } else if (Constants.DASHBOARD_YEAR.equals(strDashboard)) {
            updateView(getView(), Constants.DASHBOARD_YEAR);
        } else if (Constants.DASHBOARD_PTD.equals(strDashboard)) {
            updateView(getView(), Constants.DASHBOARD_PTD);
        }
    }


    /**
     * Redraws everything from stored data in a fixed order: title and links for the age type, ASHA
     * and ANM bars (filling ashaTotal and anmTotal), the MO pie for the level (moTotal and
     * ncdDiseaseDiagnosed), summary texts from the cached NCD JSON, then the target table, which
     * reads all of these. Moving the table earlier would make it use totals from the previous
     * redraw. Does nothing when the view is gone.
     */
    private void updateView(View view, String strDashbaord) {
        if (view != null) {
            if ("all".equalsIgnoreCase(strAgeType)) {
                TextView tvDashboardTitle = view.findViewById(R.id.tvDashboardTitle);
                tvDashboardTitle.setText(getString(R.string.dashboard_ptd_all));
                setVisibilityTabular(view, true);

            } else if ("above30".equalsIgnoreCase(strAgeType)) {
                TextView tvDashboardTitle = view.findViewById(R.id.tvDashboardTitle);
                tvDashboardTitle.setText(getString(R.string.dashboard_ptd_greater));
                setVisibilityTabular(view, true);
            } else if ("belowAndEqual30".equalsIgnoreCase(strAgeType) || "below30".equalsIgnoreCase(strAgeType)) {
                TextView tvDashboardTitle = view.findViewById(R.id.tvDashboardTitle);
                tvDashboardTitle.setText(getString(R.string.dashboard_ptd_between));
                setVisibilityTabular(view, true);
            }
            // Year mode is forced again before the charts are built, since createANMRisk reads
            // this field.
            strDashboard = Constants.DASHBOARD_YEAR;
            //Bar Chart
            createASHARisk(view, Constants.DASHBOARD_YEAR);
            // The ANM chart is built right after the ASHA chart; the ASHA chart receives the year
            // constant directly instead of the field.
            createANMRisk(view, strDashboard);


            String responseApi = null;

            if ("all".equalsIgnoreCase(strAgeType)) {
                responseApi = SharedPreference.getValue(getActivity(), "ncdDashboardReaponseAll");
            } else if ("belowAndEqual30".equalsIgnoreCase(strAgeType) || "below30".equalsIgnoreCase(strAgeType)) {
                responseApi = SharedPreference.getValue(getActivity(), "ncdDashboardReaponseBetween");
            } else if ("above30".equalsIgnoreCase(strAgeType)) {
                responseApi = SharedPreference.getValue(getActivity(), "ncdDashboardReaponseGreater");
            }

            //MO graph
            int designationLevel = SharePrefUtil.getUserDesignationLevel(getActivity());
            // The pie builder follows the level; field-level users get no pie and their moTotal is
            // not refreshed.
            if (DesignationEnum.SPO.ordinal() == designationLevel || DesignationEnum.Admin.ordinal() == designationLevel) {
                createMOPieCharts(view);
            } else if (DesignationEnum.CMO.ordinal() == designationLevel) {
                createDistrictMOPieCharts(view);

            } else if (DesignationEnum.BMO.ordinal() == designationLevel) {
                createBlockMOPieCharts(view);

            }

            // Only the first element of the cached NCD array is used, and the same object fills
            // the ASHA, ANM and MO rows; a parse failure leaves those texts unchanged.
            if (Utility.isValidString(responseApi)) {
                try {
                    JSONArray jsonArray = new JSONArray(responseApi);

                    if (jsonArray != null) {
                        JSONObject jsonObject = jsonArray.optJSONObject(0);
                        if (jsonObject != null) {
                            setTotalNCDSubmit(view, jsonObject, strDashbaord, tvAsahaTotal, tvAsahaFollowupDone, tvAshaFollowupDue, Constants.PART_ASHA);
                            setTotalNCDSubmit(view, jsonObject, strDashbaord, tvAnmTotal, tvAnmFollowupDone, tvAnmFollowupDue, Constants.PART_ANM);
                            setTotalNCDSubmit(view, jsonObject, strDashbaord, tvMoTotal, tvMoFollowupDone, tvMoFollowupDue, Constants.PART_MO);
                        }
                    }
                } catch (Exception e) {
                    Utility.catchException(e);
                }

            }
            /****Target Achivement***/
            createTargetAchivementReport(getView());
        }
    }

    /**
     * Shows or hides the three report links together; updateView passes true for each recognised
     * age type.
     */
    private void setVisibilityTabular(View view, boolean isVisible) {
        if (isVisible) {
            view.findViewById(R.id.tvTable).setVisibility(View.VISIBLE);
            view.findViewById(R.id.tvRiskAshaTable).setVisibility(View.VISIBLE);
            view.findViewById(R.id.tvanmTable).setVisibility(View.VISIBLE);
        } else {
            view.findViewById(R.id.tvTable).setVisibility(View.GONE);
            view.findViewById(R.id.tvRiskAshaTable).setVisibility(View.GONE);
            view.findViewById(R.id.tvanmTable).setVisibility(View.GONE);
        }

    }

    /**
     * A new dialog is made on each call and cannot be cancelled by the user, so it stays up until
     * a chain step, an error or onPause closes it.
     */
    private void showProgressDialog() {
        progressDialog = new ProgressDialog(getActivity());
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setCancelable(false);
        progressDialog.setMessage(getString(R.string.loading));
        progressDialog.show();
    }

    /**
     * Fills one worker type's total, done, due and month-to-date texts from the cached NCD
     * dashboard object, in year mode only. The total starts as the server year count and is
     * replaced by the screened total from formHashMap when one is stored; JSON keys that are
     * missing read as 0.
     */
    private void setTotalNCDSubmit(View view, JSONObject jsonObject, String strDashboard, TextView tvTotal,
                                   TextView tvFolllowupDone, TextView tvFolllowupDue,
                                   String title) {

        long total;
        // Any other mode or a null object leaves all four texts unchanged.
        if (jsonObject != null && Constants.DASHBOARD_YEAR.equals(strDashboard)) {

            if (Constants.PART_ASHA.equals(title)) {

                total = jsonObject.optInt("YTDAshaHealthcard");

                if (formHashMap != null) {
                    if (formHashMap.containsKey(FollowupIndicatorEnum.ashaTotal.toString()) && Utility.isValidString(formHashMap.get(FollowupIndicatorEnum.ashaTotal.toString()).getTotal())) {
                        total = Integer.parseInt(formHashMap.get(FollowupIndicatorEnum.ashaTotal.toString()).getTotal());
                    }
                }
                int ytdAshaFollowUp = jsonObject.optInt("ashaYTDFollowupDue");
                int mtDonePtd = jsonObject.optInt("MTDAshaFollowDone");

                // Only the ASHA total uses HTML for a bold label; the done text shows that same
                // total.
                tvTotal.setText(Html.fromHtml("<b>" + getString(R.string.new_Re) + "</b>" + ": " + total));
                tvFolllowupDone.setText(getString(R.string.asha) + ": " + total);
                tvFolllowupDue.setText(getString(R.string.asha) + ": " + ytdAshaFollowUp);
                tvMtdASHADone.setText(getString(R.string.asha) + ": " + mtDonePtd);

            } else if (Constants.PART_ANM.equals(title)) {
                total = jsonObject.optInt("YTDAnmHealthcard");
                if (formHashMap != null) {
                    if (formHashMap.containsKey(FollowupIndicatorEnum.anmTotal.toString()) && Utility.isValidString(formHashMap.get(FollowupIndicatorEnum.anmTotal.toString()).getTotal())) {
                        total = Integer.parseInt(formHashMap.get(FollowupIndicatorEnum.anmTotal.toString()).getTotal());
                    }
                }


                // The ANM total is also kept in a field beyond the texts.
                anmFollowUpDoneCount = total;
                int ytdAnmFollowup = jsonObject.optInt("anmYTDFollowupDue");
                int mtdAnmFollowup = jsonObject.optInt("anmMTDFollowupDone");
                tvTotal.setText(getString(R.string.anm) + ": " + total);
                tvFolllowupDone.setText(getString(R.string.anm) + ": " + total);
                tvFolllowupDue.setText(getString(R.string.anm) + ": " + ytdAnmFollowup);
                tvMtdAnmDone.setText(getString(R.string.anm) + ": " + mtdAnmFollowup);
            } else if (Constants.PART_MO.equals(title)) {

                total = jsonObject.optInt("YTDMOHealthcard");
                if (formHashMap != null) {
                    if (formHashMap.containsKey(FollowupIndicatorEnum.moTotal.toString()) && Utility.isValidString(formHashMap.get(FollowupIndicatorEnum.moTotal.toString()).getTotal())) {
                        total = Integer.parseInt(formHashMap.get(FollowupIndicatorEnum.moTotal.toString()).getTotal());
                    }
                }
                int ytdMoFollowup = jsonObject.optInt("moYTDFollowupDue");

                tvTotal.setText(getString(R.string.mo) + ": " + total);
                tvFolllowupDone.setText(getString(R.string.mo) + ": " + total);
                tvFolllowupDue.setText(getString(R.string.mo) + ": " + ytdMoFollowup);

                int mtdAnmFollowupDone = jsonObject.optInt("moMTDFollowupDone");
                tvMtdMoDone.setText(getString(R.string.mo) + ": " + mtdAnmFollowupDone);
            }
        }
    }


    /**
     * The host activity must implement IUpdateDashboard; otherwise the cast throws
     * ClassCastException when the fragment attaches.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        iUpdateDashboard = (IUpdateDashboard) context;
    }

    /**
     * Returns count as a percent of total in float, so count 45 with total 300 gives 15.0. With
     * total 0, float division gives NaN for count 0 and Infinity otherwise, instead of throwing.
     */
    private float calculateMonthTotal(long total, int count) {
        return ((float) count * 100) / total;
    }


    /**
     * Writes the target table to an .xls workbook and shares it on success. It returns false with
     * no message when storage is missing or read-only, and false with a toast when
     * Utility.writeExcelFile fails.
     */
    protected boolean createExcelFileTarget(List<String> headerList, List<TargetAchievement> snapshotList, String sheetName, String fileName, String emailSubject, String emailBody) {
        if (Utility.isExternalStorageAvailable() && !Utility.isExternalStorageReadOnly()) {

            HSSFWorkbook workBook = new HSSFWorkbook();
            HSSFSheet hssfSheet = null;
            if (sheetName != null) {
                hssfSheet = workBook.createSheet(emailSubject);
            }

            // Rows and cells are zero-based, so the title lands in cell B1, the headers in row 3
            // and the data from row 4.
            Row rowTitle = hssfSheet.createRow(0);
            Cell cellTitle = rowTitle.createCell((1));
            cellTitle.setCellValue(emailSubject);
            cellTitle.setCellStyle(Utility.getHeaderCellStyle(workBook));
            Row rowCol = hssfSheet.createRow(2);

            // One header cell per column; width 9000 is in 1/256ths of a character, about 35
            // characters.
            for (int i = 0; i < headerList.size(); i++) {
                Cell cell = rowCol.createCell(i);
                cell.setCellValue(headerList.get(i));
                cell.setCellStyle(Utility.getColumnHeaderCellStyle(workBook));
                hssfSheet.setColumnWidth(i, 9000);
            }

            // i walks the list while j tracks the sheet row, starting under the header row.
            for (int i = 0, j = 3; i < snapshotList.size(); i++, j++) {
                Row row = hssfSheet.createRow(j);
                TargetAchievement targetAchievement = snapshotList.get(i);

                Cell cellOne = row.createCell(0);
                cellOne.setCellValue(targetAchievement.getName());
                cellOne.setCellStyle(Utility.getContentCellStyle(workBook));

                Cell cellTwo = row.createCell(1);
                cellTwo.setCellValue(targetAchievement.getDetected());
                cellTwo.setCellStyle(Utility.getContentCellStyle(workBook));


                Cell cellThird = row.createCell(2);
                cellThird.setCellValue(targetAchievement.getPercentage());
                cellThird.setCellStyle(Utility.getContentCellStyle(workBook));

            }

            // The file name given here is also the one passed to the share step.
            boolean writtenToDisk = Utility.writeExcelFile(workBook, fileName);

            if (!writtenToDisk) {
                showToastMessage(getString(R.string.error_file_downloading));
            } else {
                showProgressBar(fileName, emailSubject, emailBody);
            }
            return writtenToDisk;
        }

        return false;
    }

    /**
     * Shows a cancellable spinner; 2000 ms later, on the thread that made the Handler (the main
     * thread for click and permission callbacks), it shares the file and closes the spinner.
     * Cancelling the spinner does not cancel the share.
     */
    protected void showProgressBar(final String fileName, final String emailSubject, final String emailText) {
        final ProgressDialog progDailog = new ProgressDialog(getActivity());
        progDailog.setIndeterminate(false);
        progDailog.setMessage(getString(R.string.file_downloading));
        progDailog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progDailog.setCancelable(true);
        progDailog.show();
        final Handler handle = new Handler();
        final Runnable runnable = new Runnable() {
            @Override
            public void run() {
                shareFile(true, fileName, emailSubject, emailText);
                progDailog.dismiss();
            }
        };
        // The fixed delay runs before the share starts.
        handle.postDelayed(runnable, 2000);
    }

    /**
     * Api Call
     */

    /*** Dashboard **/
    private void getDashboardResponseAll() {

        // Starts the summary request (task 1024) for district, block and field users with their
        // ids and age type. State and admin users go to getStateDashboardResponseAll with the same
        // payload and task id, so onResponse continues the chain the same way for both.
        JSONObject jsonObject = new JSONObject();
        String uId = SharedPreference.getValue(getActivity(), "userId");

        int designation = SharePrefUtil.getUserDesignationLevel(getActivity());
        /*** State level users use the state dashboard ***/
        if (DesignationEnum.Admin.ordinal() == designation ||
                DesignationEnum.SPO.ordinal() == designation) {
            getStateDashboardResponseAll();
        } else {
            try {
                jsonObject.put("designationLevel", designation);
                jsonObject.put("submitBy", uId);
                jsonObject.put("ageType", strAgeType);
                // Only the outgoing value changes; strAgeType stays "below30" for local lookups.
                if ("below30".equalsIgnoreCase(strAgeType)) {
                    jsonObject.put("ageType", "belowAndEqual30");
                }
                // org.json drops a key when put receives null, so an id missing from preferences
                // is left out of the request.
                jsonObject.put("blockId", SharedPreference.getValue(getActivity(), "userBlockId"));
                jsonObject.put("districtId", SharedPreference.getValue(getActivity(), "userDistrictId"));
                jsonObject.put("stateId", SharedPreference.getValue(getActivity(), "userStateId"));
            } catch (Exception e) {

            }
            new WebserviceUtil(getActivity(), this, false).getDashboardAll(1024, jsonObject, strAgeType);

        }


    }

    /*** State Dashboard**/
    private void getStateDashboardResponseAll() {
        // Same payload as the district request but sent to the state dashboard endpoint, still as
        // task 1024 so the follow-up step comes next.
        if (progressDialog != null)
            progressDialog.setMessage(getString(R.string.loading_data));
        JSONObject jsonObject = new JSONObject();
        String uId = SharedPreference.getValue(getActivity(), "userId");

        int designation = SharePrefUtil.getUserDesignationLevel(getActivity());
        try {
            jsonObject.put("designationLevel", designation);
            jsonObject.put("submitBy", uId);
            jsonObject.put("ageType", strAgeType);
            if ("below30".equalsIgnoreCase(strAgeType)) {
                jsonObject.put("ageType", "belowAndEqual30");
            }
            jsonObject.put("blockId", SharedPreference.getValue(getActivity(), "userBlockId"));
            jsonObject.put("districtId", SharedPreference.getValue(getActivity(), "userDistrictId"));
            jsonObject.put("stateId", SharedPreference.getValue(getActivity(), "userStateId"));
        } catch (Exception e) {

        }
        new WebserviceUtil(getActivity(), this, false).getStateDashboardAll(1024, jsonObject, strAgeType);
    }

    /*** Riask Dashbaord TAble ***/
    private void getDashboardRiskFactor(int taskId, String formId) {
        // The task id passes through to onResponse, which chains 1017 (ASHA), 1019 (ANM) and 1032
        // (MO) before the summary requests.
        if (progressDialog != null)
            progressDialog.setMessage(getString(R.string.loading));
        JSONObject jsonObject = Utility.getDashboardRiskJsonRequest(getActivity(), formId);
        new WebserviceUtil(getActivity(), this, false).getRiskDashboardData(taskId, jsonObject);
    }

    /**
     * Followup Dashboard Response *
     **/
    private void getFollowupDashboardResponseAll() {
        // Task 1025; when it completes, onResponse picks the next OkHttp chain by level.
        if (progressDialog != null)
            progressDialog.setMessage(getString(R.string.loading_dashboad));
        JSONObject jsonObject = new JSONObject();
        String uId = SharedPreference.getValue(getActivity(), "userId");

        int designation = SharePrefUtil.getUserDesignationLevel(getActivity());
        try {
            jsonObject.put("designationLevel", designation);
            jsonObject.put("submitBy", uId);
            jsonObject.put("ageType", strAgeType);
            if ("below30".equalsIgnoreCase(strAgeType)) {
                jsonObject.put("ageType", "belowAndEqual30");
            }
            jsonObject.put("districtId", SharedPreference.getValue(getActivity(), "userDistrictId"));
            jsonObject.put("blockId", SharedPreference.getValue(getActivity(), "userBlockId"));
            jsonObject.put("stateId", SharedPreference.getValue(getActivity(), "userStateId"));
        } catch (Exception e) {

        }
        new WebserviceUtil(getActivity(), this, false).getFollowupDashboardAll(1025, jsonObject, strAgeType);

    }

    /**
     * First OkHttp step for district users: fetches district-wise ASHA risk factors for the
     * current year and age type, saves them through RealmController, then starts the block-wise
     * ASHA step. The next step is posted whether or not the response was successful, but an
     * exception while reading or saving skips it and the dialog stays open.
     */
    private void getDistrictAshaRiskFactorResponse() {
        if (progressDialog != null)
            progressDialog.setMessage(getString(R.string.loading_risks));
        JSONObject jsonObject = Utility.getRiskJsonRequest(getActivity(), FormEnumId.ASHA_FORM_ID.toString(), "districtWise", Calendar.getInstance().get(Calendar.YEAR), strAgeType);
        OkHttpClient okHttpClient = APIClient.getHttpClient();
        String dataQS = APIClient.buildQS(jsonObject);
        Request request = APIClient.getRequest(getActivity(), "https://203.0.113.10:3008/api/NCDFormInputDetails/getRiskFactorIndicatorsDataReport?" + dataQS);
        // enqueue runs the callbacks on an OkHttp background thread, which is why UI work is
        // posted with runOnUiThread.
        okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                showToastMessageError(getString(R.string.no_network_error));
                Utility.catchException(e);
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    // A network failure ends the chain through showToastMessageError, which closes
                    // the dialog after a redraw; a non-success response just skips the save.
                    if (response != null && response.isSuccessful()) {
                        String strResopnse = response.body().string();
                        RealmController realmController = new RealmController();
                        realmController.saveDistrictRiskFactorAll(new JSONArray(strResopnse), strAgeType);
                    }
                    // The next request is posted to the main thread because it updates the dialog
                    // message.
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            getBlockAshaRiskFactorResponse();
                        }
                    });
                } catch (Exception e) {
                    Utility.catchException(e);
                }
            }
        });
    }

    /**
     * Block-wise ASHA step, used by CMO after the district step and by BMO as its first step; it
     * leads to the district-wise ANM step.
     */
    private void getBlockAshaRiskFactorResponse() {
        if (progressDialog != null)
            progressDialog.setMessage(getString(R.string.loading_risks));
        JSONObject jsonObject = Utility.getRiskJsonRequest(getActivity(), FormEnumId.ASHA_FORM_ID.toString(), "blockWise", Calendar.getInstance().get(Calendar.YEAR),
                strAgeType);
        OkHttpClient okHttpClient = APIClient.getHttpClient();
        String dataQS = APIClient.buildQS(jsonObject);
        Request request = APIClient.getRequest(getActivity(), "https://203.0.113.10:3008/api/NCDFormInputDetails/getRiskFactorIndicatorsDataReport?" + dataQS);
        okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                showToastMessageError(getString(R.string.no_network_error));
                Utility.catchException(e);
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    if (response != null && response.isSuccessful()) {
                        String strResopnse = response.body().string();
                        // The body string can be read only once, so it is kept in a local before
                        // parsing.
                        if (strResopnse != null) {
                            RealmController realmController = new RealmController();
                            realmController.saveBlockRiskFactorAll(new JSONArray(strResopnse), strAgeType);
                        }
                    }

                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            getDistrictAnmRiskFactorResponse();
                        }
                    });
                } catch (Exception e) {
                    Utility.catchException(e);
                }
            }
        });
    }

    /**
     * District-wise ANM risk factors, saved like the ASHA ones and followed by the block-wise ANM
     * step.
     */
    private void getDistrictAnmRiskFactorResponse() {
        if (progressDialog != null)
            progressDialog.setMessage(getString(R.string.loading_risks));
        JSONObject jsonObject = Utility.getRiskJsonRequest(getActivity(), FormEnumId.ANM_FORM_ID.toString(), "districtWise", Calendar.getInstance().get(Calendar.YEAR),
                strAgeType);
        OkHttpClient okHttpClient = APIClient.getHttpClient();
        String dataQS = APIClient.buildQS(jsonObject);

        Request request = APIClient.getRequest(getActivity(), "https://203.0.113.10:3008/api/NCDFormInputDetails/getRiskFactorIndicatorsDataReport?" + dataQS);
        okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                showToastMessageError(getString(R.string.no_network_error));
                Utility.catchException(e);
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    if (response != null && response.isSuccessful()) {


                        // Prints the round trip from request sent to response received; 1000 and
                        // 1250 print "250 ms".
                        long t1 = response.sentRequestAtMillis();
                        long t2 = response.receivedResponseAtMillis();

                        System.out.println("response time : ANMD" + (t2 - t1) + " ms");

                        String strResopnse = response.body().string();
                        RealmController realmController = new RealmController();
                        realmController.saveDistrictRiskFactorAll(new JSONArray(strResopnse), strAgeType);
                    }
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            getBlockAnmRiskFactorResponse();
                        }
                    });
                } catch (Exception e) {
                    Utility.catchException(e);
                }
            }
        });
    }

    /**
     * Block-wise ANM step; after it the chain moves to the NCD breakup requests, starting at state
     * level for every level that reaches it.
     */
    private void getBlockAnmRiskFactorResponse() {
        if (progressDialog != null)
            progressDialog.setMessage(getString(R.string.loading_risks));
        JSONObject jsonObject = Utility.getRiskJsonRequest(getActivity(), FormEnumId.ANM_FORM_ID.toString(), "blockWise", Calendar.getInstance().get(Calendar.YEAR),
                strAgeType);
        OkHttpClient okHttpClient = APIClient.getHttpClient();
        String dataQS = APIClient.buildQS(jsonObject);
        Request request = APIClient.getRequest(getActivity(), "https://203.0.113.10:3008/api/NCDFormInputDetails/getRiskFactorIndicatorsDataReport?" + dataQS);
        okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                showToastMessageError(getString(R.string.no_network_error));
                Utility.catchException(e);
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    if (response != null && response.isSuccessful()) {

                        long t1 = response.sentRequestAtMillis();
                        long t2 = response.receivedResponseAtMillis();

                        System.out.println("response time : ANMB" + (t2 - t1) + " ms");
                        String strResopnse = response.body().string();
                        if (strResopnse != null) {
                            RealmController realmController = new RealmController();
                            realmController.saveBlockRiskFactorAll(new JSONArray(strResopnse), strAgeType);
                        }
                    }
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            getStateNCDBreakUpResponse();
                        }
                    });
                } catch (Exception e) {
                    Utility.catchException(e);
                }
            }
        });
    }


    /**
     * Fetches the state-wise NCD breakup from a fixed start date through 31 December of the
     * current year, saves it as dashboard year rows for the age type, then goes to the district
     * breakup.
     */
    private void getStateNCDBreakUpResponse() {
        if (progressDialog != null) {
            progressDialog.setMessage(getString(R.string.loading));
            // show() is called again so the dialog is visible even if an earlier step closed it.
            progressDialog.show();
        }


        DateTime dateTime = new DateTime();
        int year = dateTime.getYear();


        // The end date follows the clock, so the range grows each year while the start stays
        // fixed.
        JSONObject jsonObject = Utility.getNCDBreakupMORequest(getActivity(), "2016-01-01", year +
                "-12-31", "stateWise", strAgeType);
        OkHttpClient okHttpClient = APIClient.getHttpClient();
        String qs = APIClient.buildQS(jsonObject);
        Request request = APIClient.getRequest(getActivity(), "https://203.0.113.10:3008/api/NCDFormInputDetails/getNcdBreakDetailsTabular?" + qs);
        okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // A failure here shows the error and redraws through showToastMessageError, but
                // does not log the exception.
                showToastMessageError(getString(R.string.no_network_error));
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    if (response != null && response.isSuccessful()) {

                        long t1 = response.sentRequestAtMillis();
                        long t2 = response.receivedResponseAtMillis();

                        System.out.println("response time : NCDYEAR" + (t2 - t1) + " ms");
                        String strResopnse = response.body().string();
                        if (Utility.isValidString(strResopnse)) {
                            RealmController realmController = new RealmController();
                            realmController.saveStateNCDBreakupAll(new JSONArray(strResopnse), true, true, strAgeType);
                        }
                    }
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            getDistrictNCDBreakUpResponse();
                        }
                    });
                } catch (Exception e) {
                    Utility.catchException(e);
                }
            }
        });
    }

    /**
     * District-wise NCD breakup for the same date range, followed by the block-wise breakup.
     */
    private void getDistrictNCDBreakUpResponse() {
        if (progressDialog != null) {
            progressDialog.setMessage(getString(R.string.loading));
            progressDialog.show();
        }


        DateTime dateTime = new DateTime();
        int year = dateTime.getYear();


        JSONObject jsonObject = Utility.getNCDBreakupMORequest(getActivity(),
                "2016-01-01", year + "-12-31", "districtWise", strAgeType);
        OkHttpClient okHttpClient = APIClient.getHttpClient();
        String qs = APIClient.buildQS(jsonObject);
        Request request = APIClient.getRequest(getActivity(), "https://203.0.113.10:3008/api/NCDFormInputDetails/getNcdBreakDetailsTabular?" + qs);
        okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Utility.catchException(e);
                showToastMessageError(getString(R.string.no_network_error));
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    if (response != null && response.isSuccessful()) {

                        long t1 = response.sentRequestAtMillis();
                        long t2 = response.receivedResponseAtMillis();

                        System.out.println("response time : NCDYEAR" + (t2 - t1) + " ms");
                        String strResopnse = response.body().string();
                        if (Utility.isValidString(strResopnse)) {
                            RealmController realmController = new RealmController();
                            // Rows are saved only for "all", "belowAndEqual30" and "above30";
                            // "below30" saves nothing here but the chain still moves on.
                            if ("all".equalsIgnoreCase(strAgeType)) {
                                realmController.saveDistrictNCDBreakupAll(new JSONArray(strResopnse), true, true, "all");
                            } else if ("belowAndEqual30".equalsIgnoreCase(strAgeType)) {
                                realmController.saveDistrictNCDBreakupAll(new JSONArray(strResopnse), true, true, "belowAndEqual30");
                            } else if ("above30".equalsIgnoreCase(strAgeType)) {
                                realmController.saveDistrictNCDBreakupAll(new JSONArray(strResopnse), true, true, "above30");
                            }
                        }
                    }
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            getBlockNCDBreakUpResponse();
                        }
                    });
                } catch (Exception e) {
                    Utility.catchException(e);
                }
            }
        });
    }

    /**
     * Last step of every OkHttp chain: block-wise NCD breakup, then dismissProgressDialog redraws
     * the screen and closes the dialog.
     */
    private void getBlockNCDBreakUpResponse() {
        if (progressDialog != null) {
            progressDialog.setMessage(getString(R.string.loading));
            progressDialog.show();
        }

        DateTime dateTime = new DateTime();
        int year = dateTime.getYear();


        JSONObject jsonObject = Utility.getNCDBreakupMORequest(getActivity(),
                "2016-01-01", year + "-12-31", "blockWise", strAgeType);
        OkHttpClient okHttpClient = APIClient.getHttpClient();
        String qs = APIClient.buildQS(jsonObject);
        Request request = APIClient.getRequest(getActivity(), "https://203.0.113.10:3008/api/NCDFormInputDetails/getNcdBreakDetailsTabular?" + qs);
        okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Utility.catchException(e);
                showToastMessageError(getString(R.string.no_network_error));
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    if (response != null && response.isSuccessful()) {

                        long t1 = response.sentRequestAtMillis();
                        long t2 = response.receivedResponseAtMillis();

                        System.out.println("response time : NCDYEAR" + (t2 - t1) + " ms");
                        String strResopnse = response.body().string();

                        if (Utility.isValidString(strResopnse)) {
                            if (Utility.isValidString(strResopnse)) {
                                RealmController realmController = new RealmController();
                                realmController.saveBlockNCDBreakupAll(new JSONArray(strResopnse), true, true, strAgeType);
                            }
                        }
                    }
                    // Reaching this point means the chain is finished, so the next call is the
                    // redraw and dismissal, not another request.
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            dismissProgressDialog();
                        }
                    });
                } catch (Exception e) {
                    Utility.catchException(e);
                }
            }
        });
    }


    /**
     * Runs on the main thread so it can be called from OkHttp callbacks; it redraws and closes the
     * dialog, then shows the message.
     */
    private void showToastMessageError(final String strMsg) {
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                dismissProgressDialog();
                showToastMessage(strMsg);
            }
        });
    }

    /**
     * Redraws from stored data before hiding the dialog, so every end of loading, each error and
     * each pause refreshes the screen. It works when no dialog exists, and the redraw does nothing
     * once the view is gone.
     */
    private void dismissProgressDialog() {
        updateView(getView(), strDashboard);
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    /**
     * Closes the dialog, then shows the message through showToastMessageError, which also redraws
     * from stored data.
     */
    private void showErrorFinish(String error) {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        showToastMessageError(error);
        Thread th = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Thread.sleep(2000);

                } catch (Exception e) {
                    Utility.catchException(e);
                }
            }
        });
        th.start();
    }


    /**
     * Closes the loading dialog when the fragment pauses and redraws from whatever was stored so
     * far.
     */
    @Override
    public void onPause() {
        super.onPause();
        dismissProgressDialog();
    }

    /**
     * Continues the WebserviceUtil chain by task id without checking isSuccess or response, so
     * each step moves on even if the previous one failed. 1017, 1019 and 1032 fetch the ASHA, ANM
     * and MO risk dashboards; 1024 leads to the follow-up request 1025, whose completion picks the
     * OkHttp chain by level. Each branch posts to the main thread before touching views.
     */
    @Override
    public void onResponse(int taskId, boolean isSuccess, String response, String action) {
        if (taskId == 1017) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    getDashboardRiskFactor(1019, FormEnumId.ANM_FORM_ID.toString());
                }
            });
        } else if (taskId == 1019) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    getDashboardRiskFactor(1032, FormEnumId.MO_FORM_ID.toString());
                }
            });
        } else if (taskId == 1032) {
            /*** Update Dashboard End */
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {

                    // After the three state risk requests the screen is redrawn once with the new
                    // risk data, then the summary requests start; the dialog stays up.
                    updateView(getView(), strDashboard);

                    getDashboardResponseAll();
                }
            });
        } else if (taskId == 1024) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    getFollowupDashboardResponseAll();
                }
            });
        } else if (taskId == 1025) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // State and admin users go straight to the state NCD breakup, CMO starts at
                    // the district ASHA step, BMO at the block ASHA step, and field-level users
                    // finish here.
                    int designationLevel = SharePrefUtil.getUserDesignationLevel(getActivity());
                    if (DesignationEnum.SPO.ordinal() == designationLevel || DesignationEnum.Admin.ordinal() == designationLevel) {
                        getStateNCDBreakUpResponse();
                    } else if (DesignationEnum.CMO.ordinal() == designationLevel) {
                        getDistrictAshaRiskFactorResponse();
                    } else if (DesignationEnum.BMO.ordinal() == designationLevel) {
                        getBlockAshaRiskFactorResponse();
                    } else {
                        dismissProgressDialog();
                    }
                }
            });
        }

    }

    /**
     * Any failed WebserviceUtil task ends the chain: the screen is redrawn from stored data, the
     * dialog closes and a network error toast appears.
     */
    @Override
    public void onFailure(int taskId, Exception ex, String url) {
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                dismissProgressDialog();
                showToastMessage(getString(R.string.no_network_error));
            }
        });
    }
}
