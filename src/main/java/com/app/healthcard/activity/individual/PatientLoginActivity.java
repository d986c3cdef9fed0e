/*
 * Lets a patient look up their own records by choosing an identifier type (Aadhaar, unique ID or
 * mobile number) and typing a value. The radio group sets the prompt and the maximum input length.
 * The submit button checks the length for the chosen type and passes a filter key and the value to
 * getPatientResponse. That method queries the patient endpoint with OkHttp, stores a non-empty
 * JSON array result through RealmController and opens PatientListActivity. onResume clears the
 * stored individual patient list, so each return to this screen starts without the previous
 * search's results.
 */
package com.app.healthcard.activity.individual;

import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.Menu;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.app.healthcard.R;
import com.app.healthcard.activity.parent.ParentActivity;
import com.app.healthcard.synch.RealmController;
import com.app.healthcard.util.Constants;
import com.app.healthcard.util.Utility;
import com.app.healthcard.webservice.APIClient;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.json.JSONArray;

public class PatientLoginActivity extends ParentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.benefishery_reg);
        setHeader();

        final EditText edtSearch = findViewById(R.id.edtSearch);
        TextView tvName = findViewById(R.id.tvName);
        tvName.setText(getString(R.string.patient_login));

        final EditText edtAdvSearch = findViewById(R.id.edtName);

        // The click handler reads this reference to pick the validation rule; the listener below
        // is attached to the same view found again by id.
        final RadioGroup radioGroup = findViewById(R.id.radT);
        // Hiding the advanced option keeps it from being selected on screen.
        findViewById(R.id.radAdv).setVisibility(View.GONE);
        ((RadioGroup) findViewById(R.id.radT)).setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {

                // Every selection shows the single-value input row and hides the advanced row,
                // whichever type was picked.
                findViewById(R.id.llValue).setVisibility(View.VISIBLE);
                findViewById(R.id.llAdvValue).setVisibility(View.GONE);
                switch (checkedId) {
                    case R.id.radAAdhar:
                        // Each length filter caps typing at the largest length the submit check
                        // accepts: 12 for Aadhaar, 15 for unique ID and 10 for mobile.
                        edtSearch.setFilters(new InputFilter[]{new InputFilter.LengthFilter(12)});
                        ((TextView) findViewById(R.id.tvNumber)).setText(getString(R.string.enter_aadhar_id));
                        break;
                    case R.id.radUid:
                        ((TextView) findViewById(R.id.tvNumber)).setText(getString(R.string.enter_unique_id));
                        edtSearch.setFilters(new InputFilter[]{new InputFilter.LengthFilter(15)});
                        break;
                    case R.id.radMobile:
                        ((TextView) findViewById(R.id.tvNumber)).setText(getString(R.string.enter_mobile_number));
                        edtSearch.setFilters(new InputFilter[]{new InputFilter.LengthFilter(10)});
                        findViewById(R.id.llAdvValue).setVisibility(View.GONE);
                        break;
                }
            }
        });

        findViewById(R.id.btnSaveNext).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The value is trimmed so leading or trailing spaces don't count toward the length
                // checks.
                String value = edtSearch.getText().toString().trim();


                // The branches are chosen by the checked button; with none checked,
                // getCheckedRadioButtonId returns -1 and nothing is sent. Mobile must be exactly
                // 10 characters, so "98765" shows the valid-number message and makes no request.
                if (radioGroup.getCheckedRadioButtonId() == R.id.radMobile) {

                    if (!Utility.isValidString(value)) {
                        showToastMessage(getString(R.string.please_enter_value_for_search));
                    } else if (value.length() != 10) {
                        showToastMessage(getString(R.string.please_enter_valid_number));
                    } else {
                        getPatientResponse(Constants.CONTACT_NO, value);
                    }

                } else if (radioGroup.getCheckedRadioButtonId() == R.id.radAAdhar) {

                    if (!Utility.isValidString(value)) {
                        showToastMessage(getString(R.string.please_enter_value_for_search));
                    } else if (value.length() != 12) {
                        showToastMessage(getString(R.string.please_enter_valid_aadhar_id));
                    } else {
                        getPatientResponse(Constants.AADHAR_ID, value);
                    }
                } else if (radioGroup.getCheckedRadioButtonId() == R.id.radUid) {
                    if (!Utility.isValidString(value)) {
                        showToastMessage(getString(R.string.please_enter_value_for_search));
                    } else if (value.length() < 8 || value.length() > 15) {
                        showToastMessage(getString(R.string.please_enter_valid_uid));
                    } else {
                        getPatientResponse(Constants.UNIQUE_ID, value);
                    }
                } else if (radioGroup.getCheckedRadioButtonId() == R.id.radAdv) {
                    value = edtAdvSearch.getText().toString().trim();
                }
            }
        });
        findViewById(R.id.llReg).setVisibility(View.GONE);
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Deletes patient records saved by an earlier lookup, so the list screen only reads what
        // the next successful search stores.
        new RealmController().clearRealmPatientIndividualList();
        showProgress(false);
    }

    /**
     * The key becomes the field name in the where filter and the value its match. OkHttp runs both
     * callbacks on a background thread, so toasts and the activity start are posted with
     * runOnUiThread.
     */
    private void getPatientResponse(String key, String value) {
        final ProgressDialog progressDialog;
        progressDialog = new ProgressDialog(this);
        progressDialog.setCanceledOnTouchOutside(false);
        // The dialog stays up for the whole request and is not dismissed by a tap outside it.
        progressDialog.show();
        progressDialog.setMessage(getString(R.string.loading_patients));


        // Uri.encode escapes characters such as spaces or '&' so the typed value cannot break the
        // query string.
        APIClient.getHttpClient().newCall(APIClient.getRequest(this, "https://203.0.113.10:3008/api/Patients?filter[where]["
                + key + "]=" + Uri.encode(value))).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // A network failure is logged and reported as a connectivity toast instead of a
                // no-data toast.
                Utility.catchException(null, e);
                if (progressDialog != null)
                    progressDialog.dismiss();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        showToastMessage(getString(R.string.no_network_error));
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    // A null or non-2xx response goes to the else branch and shows the no-data
                    // toast.
                    if (response != null && response.isSuccessful()) {
                        if (progressDialog != null)
                            progressDialog.dismiss();
                        String serverResponse = response.body().string();
                        if (serverResponse != null) {
                            // A body that is not a JSON array throws JSONException; it is caught
                            // below and logged, and no toast is shown.
                            JSONArray array = new JSONArray(serverResponse);
                            // An empty array "[]" means no patient matched, so nothing is saved
                            // and the no-data toast appears.
                            if (array.length() > 0) {
                                // The raw JSON is stored before the list screen opens, so that
                                // screen reads the saved records.
                                new RealmController().saveRealmPatientIndividual(serverResponse);
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        Intent intent = new Intent(PatientLoginActivity.this, PatientListActivity.class);
                                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                        startActivity(intent);
                                    }
                                });
                            } else {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        showToastMessage(getString(R.string.no_data));
                                    }
                                });
                            }
                        }
                    } else {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                showToastMessage(getString(R.string.no_data));
                            }
                        });
                        response.close();
                    }
                } catch (Exception e) {
                    Utility.catchException(e);
                } finally {
                    // The dialog is dismissed here in every outcome, including thrown exceptions
                    // and unsuccessful responses.
                    if (progressDialog != null)
                        progressDialog.dismiss();
                }
            }
        });
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returning true with no items inflated shows no menu entries.
        return true;
    }

}
