/*
 * Lists the patients screened with one form in one year, optionally limited to an age band, from
 * the local Realm records. The records are read newest first by dataCollectedDate, so the first
 * record seen for a patient is the latest one. An insertion-ordered set keeps each patient once,
 * in that order. Each line shows the patient's name, age and gender with a risk label worked out
 * from that latest record.
 */
package com.app.healthcard.activity.report.common;

import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.app.healthcard.R;
import com.app.healthcard.RealmBean.RealmNCDInputForm;
import com.app.healthcard.RealmBean.RealmPatient;
import com.app.healthcard.activity.parent.ParentActivity;
import com.app.healthcard.util.Utility;

import io.realm.Realm;
import io.realm.RealmQuery;
import io.realm.Sort;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The patients behind a health worker's dashboard counter: those screened with the form ("formId") in
 * the year ("year") and age band ("age"), each once by their latest record, with whether it found a risk.
 */
public class PatientReportListActivity extends ParentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.patient_report_list);
        setHeader();
        String age = getIntent().getStringExtra("age");
        ((TextView) findViewById(R.id.tvTitle)).setText(getIntent().getStringExtra("strTitle"));
        List<String> patients = new ArrayList<>();
        Realm realm = Realm.getDefaultInstance();
        try {
            RealmQuery<RealmNCDInputForm> query = realm.where(RealmNCDInputForm.class)
                    .equalTo("formId", getIntent().getStringExtra("formId")).equalTo("year", getIntent().getIntExtra("year", 0));
            // Realm's between is inclusive, so "above30" means 31 and over. Both below-30 keys
            // mean 0 to 30, and any other value leaves age unfiltered.
            if ("above30".equals(age)) {
                query.between("age", 31, Integer.MAX_VALUE);
            } else if ("belowAndEqual30".equals(age) || "below30".equals(age)) {
                query.between("age", 0, 30);
            }
            Set<Long> listed = new LinkedHashSet<>();
            for (RealmNCDInputForm record : query.sort("dataCollectedDate", Sort.DESCENDING).findAll()) {
                RealmPatient patient = realm.where(RealmPatient.class).equalTo("uniqueId", record.getPatientId()).findFirst();
                // Because of the &&, a record whose patient is missing neither adds a line nor
                // marks the id as listed.
                if (patient != null && listed.add(record.getPatientId())) {
                    patients.add(patient.getName() + ", " + patient.getAge() + ", " + patient.getGender() + " - "
                            + getString(hasRisk(record.getResponses()) ? R.string.at_risk : R.string.no_risk));
                }
            }
        } finally {
            // Every string is built before the close, so the adapter holds no managed objects.
            realm.close();
        }
        ((ListView) findViewById(R.id.lvPatients)).setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, patients));
    }

    /** Whether any answer of the record is "Yes", as the risk reports count a patient with a risk. */
    private static boolean hasRisk(String responses) {
        try {
            JSONObject answers = new JSONObject(responses);
            for (Iterator<String> questions = answers.keys(); questions.hasNext(); ) {
                // Matching ignores case, so {"q1":"No","q2":"YES"} counts as at risk.
                if ("Yes".equalsIgnoreCase(answers.optString(questions.next()))) {
                    return true;
                }
            }
        } catch (JSONException | NullPointerException e) {
            // Malformed or null responses count as no risk instead of failing the list.
            Utility.catchException(e);
        }
        return false;
    }
}
