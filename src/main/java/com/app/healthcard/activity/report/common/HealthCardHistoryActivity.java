/*
 * Lists a patient's records of one form from the local Realm database, newest first. onCreate
 * reads the extras, fills the patient header, turns the form section's question definitions into
 * an ordered map and then shows one row per record, with the answers rendered by answers() against
 * that map. Subclasses narrow the records by overriding filter, which is applied before the sort.
 * One Realm instance is opened and closed inside onCreate, so every managed object is read before
 * it closes.
 */
package com.app.healthcard.activity.report.common;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.healthcard.R;
import com.app.healthcard.RealmBean.RealmForm;
import com.app.healthcard.RealmBean.RealmFormSection;
import com.app.healthcard.RealmBean.RealmNCDInputForm;
import com.app.healthcard.RealmBean.RealmPatient;
import com.app.healthcard.activity.parent.ParentActivity;
import com.app.healthcard.bean.Questions;
import com.app.healthcard.component.QuestionMapComparator;
import com.app.healthcard.enums.LanguageEnum;
import com.app.healthcard.util.SharePrefUtil;
import com.app.healthcard.util.Utility;

import io.realm.Realm;
import io.realm.RealmQuery;
import io.realm.Sort;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

import org.joda.time.DateTime;
import org.joda.time.format.DateTimeFormat;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The records of one form of a patient (extras formId, uniqueId, aadharId and gender), newest first: each
 * with its date and its answers under the form's question titles, in the user's language.
 */
public class HealthCardHistoryActivity extends ParentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.patient_report);
        setHeader();
        Intent intent = getIntent();
        String formId = intent.getStringExtra("formId");
        // A missing extra gives 0, which matches only records stored with patient id 0.
        long uniqueId = intent.getLongExtra("uniqueId", 0);
        String aadharId = intent.getStringExtra("aadharId");
        LinearLayout llRecords = findViewById(R.id.llRecords);
        Realm realm = Realm.getDefaultInstance();
        try {
            // The patient must match on both ids; if none does, the header views keep the text
            // from the layout.
            RealmPatient patient = realm.where(RealmPatient.class).equalTo("uniqueId", uniqueId).equalTo("aadharId", aadharId).findFirst();
            if (patient != null) {
                ((TextView) findViewById(R.id.tvName)).setText(patient.getName());
                ((TextView) findViewById(R.id.tvUID)).setText(getString(R.string.uid) + ": " + uniqueId);
                ((TextView) findViewById(R.id.tvMobileNo)).setText(patient.getContactNo());
                ((TextView) findViewById(R.id.tvGenderAge)).setText(intent.getStringExtra("gender") + ", "
                        + getString(R.string.age) + ": " + patient.getAge());
                ((TextView) findViewById(R.id.tvDistrictName)).setText(patient.getDistrictName() + "-" + patient.getBlockName());
            }
            RealmForm form = realm.where(RealmForm.class).equalTo("id", formId).findFirst();
            RealmFormSection section = realm.where(RealmFormSection.class).equalTo("formId", formId).findFirst();
            // Only the first section stored for the form is read; without one, "{}" gives an empty
            // map, so every record's answer text comes out empty.
            Map<String, Questions> questions = questions(section == null ? "{}" : section.getQuestions());
            RealmQuery<RealmNCDInputForm> records = realm.where(RealmNCDInputForm.class).equalTo("formId", formId)
                    .equalTo("patientId", uniqueId).equalTo("aadharId", aadharId);
            // The records must share the form id, patient id and aadhar id, so another patient's
            // records never appear here.
            for (RealmNCDInputForm record : filter(records).sort("updatedAt", Sort.DESCENDING).findAll()) {
                View row = getLayoutInflater().inflate(R.layout.patient_record_row, llRecords, false);
                ((TextView) row.findViewById(R.id.tvFormName)).setText(form == null ? record.getHealthWorkerName()
                        : form.getFormName() + " (" + record.getHealthWorkerName() + ")");
                ((TextView) row.findViewById(R.id.tvDate)).setText(getString(R.string.data_collected_date) + ": "
                        + DateTimeFormat.forPattern("dd MMM yyyy").withLocale(Locale.ENGLISH).print(new DateTime(record.getDataCollectedDate())));
                ((TextView) row.findViewById(R.id.tvAnswers)).setText(answers(questions, new JSONObject(record.getResponses())));
                // A JSONException from a record's responses ends the loop, but rows added before
                // it stay on screen.
                llRecords.addView(row);
            }
        } catch (JSONException e) {
            // A malformed definition fails in questions() before any row is added, so the screen
            // falls through to the no-data text.
            Utility.catchException(e);
        } finally {
            realm.close();
        }
        // Covers both an empty result and an early JSON failure.
        if (llRecords.getChildCount() == 0) {
            TextView tvNoData = new TextView(this);
            tvNoData.setText(getString(R.string.no_data));
            llRecords.addView(tvNoData);
        }
    }

    /** @return the records of the patient's form to show */
    protected RealmQuery<RealmNCDInputForm> filter(RealmQuery<RealmNCDInputForm> records) {
        // The base screen shows every record; FollowupHistoryActivity narrows them to one month
        // and year.
        return records;
    }

    /** @return the questions of a form's definition, in the order of the form */
    private Map<String, Questions> questions(String definition) throws JSONException {
        // Any saved language other than English reads the Hindi titles.
        boolean english = LanguageEnum.english.toString().equalsIgnoreCase(SharePrefUtil.getLanguage(this));
        JSONObject definitions = new JSONObject(definition);
        Map<String, Questions> questions = new LinkedHashMap<String, Questions>();
        for (Iterator<String> keys = definitions.keys(); keys.hasNext(); ) {
            String key = keys.next();
            // Entries whose value is not a JSON object are skipped, so they never show as
            // questions.
            JSONObject definitionOfKey = definitions.optJSONObject(key);
            if (definitionOfKey != null) {
                Questions question = new Questions();
                // A missing title gives "", so the line still appears as ": answer".
                question.setTitle(definitionOfKey.optString(english ? "title" : "hindiTitle"));
                // A missing displayOrder counts as 0.
                question.setDisplayOrder(definitionOfKey.optInt("displayOrder"));
                questions.put(key, question);
            }
        }
        // The LinkedHashMap keeps the JSON key order; the final order comes from the comparator,
        // which is given each question's displayOrder.
        return QuestionMapComparator.sortByValue(questions);
    }

    /** @return a line "title: answer" for each answered question; the choices of a checkbox joined by commas */
    private static String answers(Map<String, Questions> questions, JSONObject responses) {
        StringBuilder answers = new StringBuilder();
        for (Map.Entry<String, Questions> question : questions.entrySet()) {
            // opt gives null for a question the record lacks, and such questions are left out.
            Object answer = responses.opt(question.getKey());
            if (answer instanceof JSONArray) {
                JSONArray choices = (JSONArray) answer;
                StringBuilder joined = new StringBuilder();
                for (int i = 0; i < choices.length(); i++) {
                    // For example, ["Smoking","Alcohol"] becomes "Smoking, Alcohol"; an empty
                    // array becomes "" and still prints the title.
                    joined.append(i == 0 ? "" : ", ").append(choices.optString(i));
                }
                answer = joined;
            }
            if (answer != null) {
                answers.append(question.getValue().getTitle()).append(": ").append(answer).append('\n');
            }
        }
        // Trimming drops the last newline; a record with no answered question gives "".
        return answers.toString().trim();
    }
}
