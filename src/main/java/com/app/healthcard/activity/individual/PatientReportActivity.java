/*
 * Shows one patient's record. The patient arrives as JSON in an intent extra and fills the header,
 * while gender and age come as separate extras. The form records are read from a JSON array saved
 * in shared preferences under PATIENT_HEALTH_RECORDS. Each record becomes an inflated row with its
 * form name, collection date and numbered answers. Answer titles follow the saved language: the
 * English title when it is English, the Hindi one for any other value.
 */
package com.app.healthcard.activity.individual;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.healthcard.R;
import com.app.healthcard.activity.parent.ParentActivity;
import com.app.healthcard.bean.Patient;
import com.app.healthcard.enums.LanguageEnum;
import com.app.healthcard.util.Constants;
import com.app.healthcard.util.SharePrefUtil;
import com.app.healthcard.util.SharedPreference;
import com.app.healthcard.util.Utility;
import com.google.gson.Gson;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.text.ParseException;

/**
 * The patient's own record, after the OTP login: their details, and the answers of each form filled for them.
 */
public class PatientReportActivity extends ParentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.patient_report);
        setHeader();
        // Gson builds the Patient from the extra's JSON, and every header field below is read from
        // it.
        Patient patient = new Gson().fromJson(getIntent().getStringExtra(Constants.SELECTED_PATIENT_DVPB), Patient.class);
        ((TextView) findViewById(R.id.tvName)).setText(patient.getName());
        ((TextView) findViewById(R.id.tvUID)).setText(getString(R.string.uid) + ": " + patient.getUniqueId());
        ((TextView) findViewById(R.id.tvMobileNo)).setText(patient.getContactNo());
        ((TextView) findViewById(R.id.tvGenderAge)).setText(getIntent().getStringExtra(Constants.GENDER) + ", "
                + getString(R.string.age) + ": " + getIntent().getStringExtra(Constants.AGE));
        // The village is appended only when Utility accepts it as a valid string; district "A",
        // block "B" and village "C" give "A-B-C", and with no village the result is "A-B".
        String area = patient.getDistrictName() + "-" + patient.getBlockName();
        if (Utility.isValidString(patient.getVillageName())) {
            area += "-" + patient.getVillageName();
        }
        ((TextView) findViewById(R.id.tvDistrictName)).setText(area);
        showRecords(findViewById(R.id.llRecords));
    }

    private void showRecords(LinearLayout llRecords) {
        // The saved language is compared with the enum's name, ignoring case; any other value
        // selects hindiTitle below.
        boolean english = LanguageEnum.english.toString().equalsIgnoreCase(SharePrefUtil.getLanguage(this));
        try {
            // Throws JSONException when the stored value is not a JSON array, which is handled by
            // the catch below.
            JSONArray records = new JSONArray(SharedPreference.getValue(this, Constants.PATIENT_HEALTH_RECORDS));
            for (int i = 0; i < records.length(); i++) {
                JSONObject record = records.getJSONObject(i);
                // The row is inflated against llRecords only for its layout params and is not
                // attached, so it is added at the end of the loop once it is filled. Its date is
                // parsed with the ISO pattern and reformatted for display.
                View row = LayoutInflater.from(this).inflate(R.layout.patient_record_row, llRecords, false);
                ((TextView) row.findViewById(R.id.tvFormName)).setText(record.optString("formName"));
                ((TextView) row.findViewById(R.id.tvDate)).setText(getString(R.string.data_collected_date) + ": "
                        + Constants.formatDisplayDate.format(Constants.formatIsoDateTime.parse(record.getString(Constants.COLLECTED_DATE))));
                StringBuilder answers = new StringBuilder();
                JSONArray answerList = record.optJSONArray("answers");
                // A record without an "answers" array leaves the text empty. Numbering starts at
                // 1, so two answers give "1. t: a\n2. t: a\n", and trim then removes the last
                // newline.
                for (int j = 0; answerList != null && j < answerList.length(); j++) {
                    JSONObject answer = answerList.getJSONObject(j);
                    answers.append(j + 1).append(". ").append(answer.optString(english ? "title" : "hindiTitle"))
                            .append(": ").append(answer.optString("answer")).append('\n');
                }
                ((TextView) row.findViewById(R.id.tvAnswers)).setText(answers.toString().trim());
                llRecords.addView(row);
            }
        } catch (JSONException | ParseException e) {
            // A bad record or date ends the loop, but rows added before it stay on screen.
            Utility.catchException(e);
        }
        // This runs after the try, so both an empty array and a failure on the first record show
        // the no-data line.
        if (llRecords.getChildCount() == 0) {
            TextView tvNoData = new TextView(this);
            tvNoData.setText(getString(R.string.no_data));
            llRecords.addView(tvNoData);
        }
    }
}
