/*
 * Collects risk-factor report filters (worker level, financial year, age band and gender), then
 * opens a report table screen chosen by the user's stored designation level. For Admin and SPO
 * users it first clears the local Realm report snapshot and chains three GET requests, stateWise,
 * then districtWise, then blockWise. Each response is saved to Realm before the next request is
 * posted back to the UI thread. CMO users run only the blockWise request, while BMO and
 * ANM_ASHA_MO users go straight to the table. One shared ProgressDialog spans the chain and is
 * dismissed on any failure or when the table screen is launched.
 */
package com.app.healthcard.activity.report.riskfactor;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Spinner;
import android.widget.TextView;

import com.app.healthcard.R;
import com.app.healthcard.activity.parent.ParentActivity;
import com.app.healthcard.adapter.CustomSpinnerAdapter;
import com.app.healthcard.enums.DesignationEnum;
import com.app.healthcard.enums.FormEnumId;
import com.app.healthcard.synch.RealmController;
import com.app.healthcard.util.Constants;
import com.app.healthcard.util.SharePrefUtil;
import com.app.healthcard.util.SharedPreference;
import com.app.healthcard.util.Utility;
import com.app.healthcard.webservice.APIClient;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RiskFactorFilterActivity extends ParentActivity {

    Spinner spinnerAge,spinnerGender;
    private Spinner spnHealthWorker,spnYear;
    /**
     * Index 0 holds the select_year prompt, and prepareList treats a match with that prompt as no
     * year chosen.
     */
    private List<String> yearList=new ArrayList<>();
    private List<String> heakthWorkerList=new ArrayList<>();
    private ProgressDialog progressDialog;
    /**
     * Set only by the spinner listeners. selectedAge holds a mapped request token ("all",
     * "belowAndEqual30" or "above30"), while selectedGender holds the raw label.
     */
    private String selectedGender,selectedAge;
    /**
     * Read from the "isSupplementry" extra; it hides the level spinner, forces the ASHA level and
     * is passed on to the report screen.
     */
    private boolean isSupplemntry;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.risk_factor_analysis);
        setHeader();
         spinnerAge=findViewById(R.id.spSelectAge);
        spinnerGender=findViewById(R.id.spSelectGender);
         spnHealthWorker=findViewById(R.id.spnHealthWorker);
         spnYear=findViewById(R.id.spnYear);
        Intent intent = getIntent();
        // Defaults to false, so a caller that omits the extra gets the normal report with the
        // level spinner shown.
        isSupplemntry = intent.getBooleanExtra("isSupplementry",false);
        if(isSupplemntry)
        {
            // The level spinner is hidden here because prepareList substitutes "ASHA" for whatever
            // it holds in supplementary mode.
            spnHealthWorker.setVisibility(View.GONE);
            ((TextView)findViewById(R.id.text_dialog)).setText(getString(R.string.supplementary_report));
        }
        // The year and level spinners are filled before the age and gender ones; all four must be
        // set up before the submit button can be used.
        preparePartList();
        setSpinnerAgeList();
        setSpinnerGenderList();
        findViewById(R.id.btnSubmit).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Utility.animateView(v);
                prepareList();
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        MenuInflater inflater = getMenuInflater();
        // Adds the save menu to the action bar; returning true makes it visible.
        inflater.inflate(R.menu.save, menu);
        return true;
    }

    /**
     * Builds the financial-year labels and the level list, then binds both to their spinners.
     */
    private void preparePartList() {
        heakthWorkerList = new ArrayList<>();
        yearList = new ArrayList<String>();
        yearList.add(getString(R.string.select_year));
        Calendar mcurrentTime = Calendar.getInstance();
        int year=Constants.START_YEAR;
        int lastYear=mcurrentTime.get(Calendar.YEAR);
        // Each pass adds one "start-end" label, running from Constants.START_YEAR through the
        // current calendar year.
        while(year<=lastYear){
            // The post-increment is evaluated before the second read, so a year of 10 adds "10-11"
            // and leaves year at 11; the last label therefore ends one past the current year.
            yearList.add(year++ +"-"+year);
        }
        // The level choices come from a string-array resource; prepareList treats the entry equal
        // to the select_level string as no choice.
        heakthWorkerList = Arrays.asList(getResources().getStringArray(R.array.risk_factor_levels));
        setSpinnerList();
        setSpinnerYearList();
    }

    private void setSpinnerYearList() {
        final CustomSpinnerAdapter spinnerAdapter = new CustomSpinnerAdapter(this,yearList,-1);
        spnYear.setAdapter(spinnerAdapter);

        spnYear.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener()
        {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view,int position, long id) {
                // Tells the adapter which row is chosen so it can track the current selection.
                spinnerAdapter.setSelectedItem(position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    private void setSpinnerAgeList() {
        List<String> list = new ArrayList<String>();
        list.add("All");
        list.add("18-30");
        list.add("+30");
        CustomSpinnerAdapter adapter = new CustomSpinnerAdapter(this,list,-1);
        spinnerAge.setAdapter(adapter);
        spinnerAge.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Maps the visible label to the token the server expects, for example "18-30"
                // becomes "belowAndEqual30"; any other label leaves the raw text in place.
                selectedAge=parent.getSelectedItem().toString();
                if(selectedAge.equalsIgnoreCase("All"))
                {
                    selectedAge="all";
                }
                else if(selectedAge.equalsIgnoreCase("18-30"))
                {
                    selectedAge="belowAndEqual30";
                }
                else if(selectedAge.equalsIgnoreCase("+30"))
                {
                    selectedAge="above30";
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }
    private void setSpinnerGenderList() {
        List<String> list = new ArrayList<String>();
        list.add("All");
        list.add("Male");
        list.add("Female");
        list.add("Other");

        CustomSpinnerAdapter adapter = new CustomSpinnerAdapter(this,list,-1);
        spinnerGender.setAdapter(adapter);
        spinnerGender.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Stores the label as shown ("All", "Male", "Female" or "Other"); unlike age,
                // gender is sent without mapping.
                selectedGender= spinnerGender.getSelectedItem().toString();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }
    private void setSpinnerList() {
        final CustomSpinnerAdapter spinnerAdapter = new CustomSpinnerAdapter(this,heakthWorkerList,-1);
        spnHealthWorker.setAdapter(spinnerAdapter);

        spnHealthWorker.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener()
        {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view,int position, long id) {
                spinnerAdapter.setSelectedItem(position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }


    /**
     * Validates the two required choices, picks the form id, then branches on designation level to
     * either download report data or open the table directly.
     */
    private void prepareList() {
        String selectedLevel= (String) spnHealthWorker.getSelectedItem();
        String selectedYear=(String) spnYear.getSelectedItem();
        // In supplementary mode the hidden level spinner is overridden, so the level check below
        // can never fail there.
        if(isSupplemntry)
            selectedLevel="ASHA";
        // The combined check comes first so that a user missing both choices gets one message
        // naming both.
        if(selectedLevel.equalsIgnoreCase(getResources().getString(R.string.select_level))&&selectedYear.equalsIgnoreCase(getResources().getString(R.string.select_year)))
            showToastMessage(getString(R.string.error_select_level_year));
     else if(selectedLevel.equalsIgnoreCase(getResources().getString(R.string.select_level)))
            showToastMessage(getString(R.string.error_select_level));
        else if(selectedYear.equalsIgnoreCase(getResources().getString(R.string.select_year)))
            showToastMessage(getString(R.string.error_select_year));
       else
        {
            if(isSupplemntry)
                selectedLevel="ASHA";
            // Any level other than "ASHA" (case-insensitive) uses the ANM form.
            String formId = FormEnumId.ANM_FORM_ID.toString();
            if(selectedLevel.equalsIgnoreCase("ASHA")){
                formId = FormEnumId.ASHA_FORM_ID.toString();
            }
            int desLevel=SharePrefUtil.getUserDesignationLevel(RiskFactorFilterActivity.this);
            // Keeps only the starting year of the label, so "10-11" yields 10.
            int year=Integer.parseInt(selectedYear.split("-")[0]);
            // Admin and SPO clear the snapshot before the state → district → block chain refills
            // it. Any designation level not matched below does nothing on submit.
            if(desLevel==DesignationEnum.Admin.ordinal()||desLevel==DesignationEnum.SPO.ordinal()){
                new RealmController().clearRealmReportSnapshot();
                getStateAshaRiskFactorResponse(year,formId,selectedGender,selectedAge,selectedYear);
            }else if(desLevel==DesignationEnum.BMO.ordinal()||desLevel==DesignationEnum.ANM_ASHA_MO.ordinal())
            {
                // These levels need no download and pass the current filters straight to the table
                // screen.
                viewReportActivity(formId, year,selectedGender, selectedAge,selectedYear);

            }else if(desLevel==DesignationEnum.CMO.ordinal()){
                // CMO skips the state and district steps and fetches only block-wise data.
                new RealmController().clearRealmReportSnapshot();
                getBlockAshaRiskFactorResponse(year,formId,selectedGender,selectedAge,selectedYear);
            }
        }
    }

    /**
     * First step of the Admin/SPO chain. It requests stateWise data for the age token, saves it
     * through saveStateReportRiskFactor, then starts the district step.
     */
    private void getStateAshaRiskFactorResponse(final int year, final String formId, String selectedGender, String selectedAge,final String financialYear) {
        // The dialog is created lazily and reused by every later step, so each step shows the same
        // instance.
        if(progressDialog == null){
            progressDialog = new ProgressDialog(this);
        }
        progressDialog.setMessage(getString(R.string.loading));
        progressDialog.show();
        JSONObject jsonObject=null;
        // The age token chooses which request object Utility.getRiskJsonRequest builds; only the
        // three mapped tokens are handled.
        if(selectedAge.equals("all"))
        {
            jsonObject = Utility.getRiskJsonRequest(this,formId,"stateWise",year,"all");
        }
        else if(selectedAge.equals("belowAndEqual30"))
        {
            jsonObject = Utility.getRiskJsonRequest(this,formId,"stateWise",year,"belowAndEqual30");
        }
        else if(selectedAge.equals("above30"))
        {
            jsonObject = Utility.getRiskJsonRequest(this,formId,"stateWise",year,"above30");
        }
        try {
            // Adds the remaining filters so the query string built from this object carries year,
            // gender, age type and financial year.
            jsonObject.put("year",year);
            jsonObject.put("gender",selectedGender);
            jsonObject.put("ageType",selectedAge);
            jsonObject.put("financialYear",financialYear);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Call call = APIClient.getHttpClient().newCall(APIClient.getRequest(RiskFactorFilterActivity.this, "https://203.0.113.10:3008/api/NCDFormInputDetails/getRiskFactorIndicatorsDataReport?"+APIClient.buildQS(jsonObject)));
        // OkHttp runs these callbacks on a background thread, which is why toasts go through
        // showToastMessageError and the next step is posted with runOnUiThread.
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                showToastMessageError(getString(R.string.no_network_error));
                Utility.catchException(null, e);
                dismissProgress();
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    // A non-2xx reply closes the body and is routed through onFailure with its
                    // HTTP code, so both network and server errors show the same message.
                    if (response != null && response.isSuccessful()) {
                        String strResult = response.body().string();
                        // The body must parse as a JSON array; a parse or Realm save error drops
                        // into the catch below and stops the chain.
                        new RealmController().saveStateReportRiskFactor(new JSONArray(strResult));
                    } else {
                        response.close();
                        onFailure(call, new IOException("HTTP " + response.code()));
                        return;
                    }
                    runOnUiThread(new Runnable() {
                        @Override
                        public  void run() {
                            // Posted to the UI thread because the next step touches the
                            // ProgressDialog and the Activity.
                            getDistrictAshaRiskFactorResponse(year,formId,financialYear );
                        }
                    });
                }catch (Exception e){
                    showToastMessageError(getString(R.string.no_network_error));
                    Utility.catchException(null, e);
                    dismissProgress();
                }
            }
        });
    }

    /**
     * Null-safe, so it can be called on a failure path before the dialog was ever created.
     */
    private void dismissProgress() {
        if(progressDialog!=null){
            progressDialog.dismiss();
        }
    }

    /**
     * Second step of the chain. It reads the age and gender fields of the activity rather than
     * parameters, builds a districtWise request and saves the result before moving on to the block
     * step.
     */
    private void getDistrictAshaRiskFactorResponse(final int year,final String formId,final String financialYear) {
        if(progressDialog == null){
            progressDialog = new ProgressDialog(this);
        }
        progressDialog.setMessage(getString(R.string.loading));
        // The dialog is usually still showing from the state step, so it is only shown again when
        // it is not visible.
        if(!progressDialog.isShowing())
            progressDialog.show();
        JSONObject jsonObject=null;
        if(selectedAge.equals("all"))
        {
            jsonObject = Utility.getRiskJsonRequest(this,formId,"districtWise",year,"all");
        }
        else if(selectedAge.equals("belowAndEqual30"))
        {
            jsonObject = Utility.getRiskJsonRequest(this,formId,"districtWise",year,"belowAndEqual30");
        }
        else if(selectedAge.equals("above30"))
        {
            jsonObject = Utility.getRiskJsonRequest(this,formId,"districtWise",year,"above30");
        }

        try {
            jsonObject.put("year",year);
            jsonObject.put("gender",selectedGender);
            jsonObject.put("ageType",selectedAge);
            jsonObject.put("financialYear",financialYear);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Call call = APIClient.getHttpClient().newCall(APIClient.getRequest(RiskFactorFilterActivity.this, "https://203.0.113.10:3008/api/NCDFormInputDetails/getRiskFactorIndicatorsDataReport?"+APIClient.buildQS(jsonObject)));
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                showToastMessageError(getString(R.string.no_network_error));
                Utility.catchException(null, e);
                dismissProgress();
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    if (response != null && response.isSuccessful()) {
                        String strResult = response.body().string();
                        // District rows are written to Realm alongside the state rows from the
                        // first step.
                        new RealmController().saveDistrictReportRiskFactor(new JSONArray(strResult));
                    } else {
                        response.close();
                        onFailure(call, new IOException("HTTP " + response.code()));
                        return;
                    }
                    runOnUiThread(new Runnable() {
                        @Override
                        public  void run() {
                            // Passes the activity's current age and gender fields on as the
                            // parameters of the block step.
                            getBlockAshaRiskFactorResponse(year,formId,selectedGender,selectedAge,financialYear );
                        }
                    });
                }catch (Exception e){
                    showToastMessageError(getString(R.string.no_network_error));
                    dismissProgress();
                    Utility.catchException(null, e);
                }
            }
        });
    }

    /**
     * Final download step, reached from the district step or directly for CMO users. It saves
     * blockWise data and then opens the report table.
     */
    private void getBlockAshaRiskFactorResponse(final int year, final String formId, final String selectedGender, final String selectedAge,final String financialYear) {
        if(progressDialog == null){
            progressDialog = new ProgressDialog(this);
        }
        progressDialog.setMessage(getString(R.string.loading));
        if(!progressDialog.isShowing())
            progressDialog.show();
        JSONObject jsonObject=null;
        if(selectedAge.equals("all"))
        {
            jsonObject = Utility.getRiskJsonRequest(this,formId,"blockWise",year,"all");
        }
        else if(selectedAge.equals("belowAndEqual30"))
        {
            jsonObject = Utility.getRiskJsonRequest(this,formId,"blockWise",year,"belowAndEqual30");
        }
        else if(selectedAge.equals("above30"))
        {
            jsonObject = Utility.getRiskJsonRequest(this,formId,"blockWise",year,"above30");
        }
        try {

            jsonObject.put("year",year);
            jsonObject.put("ageType",selectedAge);
            jsonObject.put("gender",selectedGender);
            jsonObject.put("financialYear",financialYear);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Call call = APIClient.getHttpClient().newCall(APIClient.getRequest(RiskFactorFilterActivity.this, "https://203.0.113.10:3008/api/NCDFormInputDetails/getRiskFactorIndicatorsDataReport?"+APIClient.buildQS(jsonObject)));
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                showToastMessageError(getString(R.string.no_network_error));
                Utility.catchException(null, e);
                dismissProgress();
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    if (response != null && response.isSuccessful()) {
                        String strResult = response.body().string();
                        // After this save, all levels the user needs are in Realm for the table
                        // screen to read.
                        new RealmController().saveBlockReportRiskFactor(new JSONArray(strResult));
                    } else {
                        response.close();
                        onFailure(call, new IOException("HTTP " + response.code()));
                        return;
                    }
                    runOnUiThread(new Runnable() {
                        @Override
                        public  void run() {
                            viewReportActivity(formId,year, selectedGender,selectedAge , financialYear);
                        }
                    });
                }catch (Exception e){
                    showToastMessageError(getString(R.string.no_network_error));
                    Utility.catchException(null, e);
                    dismissProgress();
                }
            }
        });
    }
    /**
     * Picks the table screen for the user's designation and forwards every filter as extras. It
     * dismisses the dialog first because this is the end of every chain.
     */
    private void viewReportActivity(final String formId, final int year,String selectedGender,String selectedAge,String financialYear) {
        dismissProgress();
        int desLevel = SharePrefUtil.getUserDesignationLevel(this);
        // BMO gets the sub-center table scoped by the stored block id; this is also the default
        // target for levels not matched below.
        Intent intent=new Intent(this, RiskSubCenterTableActivity.class);
        if(desLevel==DesignationEnum.BMO.ordinal())
        {
            intent.putExtra("blockId",SharedPreference.getValue(this,"userBlockId"));
        }else  if(desLevel==DesignationEnum.ANM_ASHA_MO.ordinal())
        {
            intent=new Intent(RiskFactorFilterActivity.this, RiskSubCenterTableActivity.class);
            intent.putExtra("blockId",SharedPreference.getValue(this,"userBlockId"));
        }else  if(desLevel==DesignationEnum.CMO.ordinal())
        {
            // CMO opens the block table scoped to the stored district id.
            intent=new Intent(this, RiskBlockTableActivity.class);
            intent.putExtra("districtId",SharedPreference.getValue(this,"userDistrictId"));
        }
        else  if(desLevel==DesignationEnum.SPO.ordinal())
        {
            intent=new Intent(this, RiskDistrictTableActivity.class);
            intent.putExtra("stateId",SharedPreference.getValue(this,"userStateId"));
        }
        else  if(desLevel==DesignationEnum.Admin.ordinal())
        {
            // Admin opens the state table with no scoping id.
            intent=new Intent(this, RiskStateTableActivity.class);
        }
        intent.putExtra("dashboards",false);
        intent.putExtra("fromRisk",true);
        intent.putExtra("formId",formId);
        intent.putExtra("dashboardReport",Constants.DASHBOARD_YEAR);
        intent.putExtra("year",year);
        // setFlags replaces any flags set earlier, so CLEAR_TOP is the only flag on the intent.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("financialYear",financialYear);
        intent.putExtra("gender",selectedGender);
        intent.putExtra("age",selectedAge);
        intent.putExtra("isSupplementry",isSupplemntry);
        // The ASHA form gets the risk title; every other form id falls back to the ANM title.
        if(FormEnumId.ASHA_FORM_ID.equalsName(formId)){
            intent.putExtra("strTitle", getString(R.string.risk_title));
        }else {
            intent.putExtra("strTitle", getString(R.string.anm_title));
        }
        // The date range covers the whole calendar year of the starting year, from January 1 to
        // December 31.
        intent.putExtra("fromDate",year+"-01-01");
        intent.putExtra("toDate",year+"-12-31");
        startActivity(intent);
    }
    /**
     * Lets the background network callbacks show a toast by posting it to the main thread.
     */
    private void showToastMessageError(final String strMsg) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                showToastMessage(strMsg);
            }
        });
    }

}
