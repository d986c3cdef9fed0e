package com.app.healthcard.activity.form;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.app.healthcard.R;
import com.app.healthcard.ServerTest;
import com.app.healthcard.bean.Questions;
import com.app.healthcard.enums.FormEnumId;
import com.app.healthcard.util.Utility;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

/**
 * Base of the form tests: the intent with which the patient's form list opens a form, and the taps on a form.
 */
public abstract class FormTest extends ServerTest {

    protected static Intent formIntent(Class<? extends Activity> screen, FormEnumId form, long uniqueId, String aadharId, String gender) {
        return new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("uniqueId", uniqueId).putExtra("aadharId", aadharId)
                .putExtra("formId", form.toString()).putExtra("isAnmFormSubmit", false).putExtra("gender", gender)
                .putExtra("strTitle", form.name());
    }

    /** @return the row of a question on the form */
    protected static View row(Activity form, String questionId) {
        ViewGroup questions = form.findViewById(R.id.parent);
        for (int i = 0; i < questions.getChildCount(); i++) {
            View row = questions.getChildAt(i);
            if (questionId.equals(((Questions) row.getTag()).getQuestionId())) {
                return row;
            }
        }
        throw new AssertionError("No question " + questionId);
    }

    /** Taps the option of a radio question. */
    protected static void answer(Activity form, String questionId, String option) {
        ViewGroup options = row(form, questionId).findViewById(R.id.radChild);
        for (int i = 0; i < options.getChildCount(); i++) {
            if (option.equals(((TextView) options.getChildAt(i)).getText().toString())) {
                options.getChildAt(i).performClick();
            }
        }
    }

    /** Taps the option of every radio question. */
    protected static void answerAll(Activity form, String option) {
        ViewGroup questions = form.findViewById(R.id.parent);
        for (int i = 0; i < questions.getChildCount(); i++) {
            if (questions.getChildAt(i).findViewById(R.id.radChild) != null) {
                answer(form, ((Questions) questions.getChildAt(i).getTag()).getQuestionId(), option);
            }
        }
    }

    /** Picks a name in the list dialog that is open. */
    protected static void pick(String name) {
        ListView items = ShadowDialog.getLatestDialog().findViewById(R.id.lvItems);
        List<String> names = new ArrayList<String>();
        for (int i = 0; i < items.getCount(); i++) {
            names.add(String.valueOf(items.getItemAtPosition(i)));
        }
        int position = names.indexOf(name);
        items.performItemClick(items.getAdapter().getView(position, null, items), position, position);
    }

    /** Saves the form and says yes to the review question. */
    protected static void save(Activity form) {
        form.findViewById(R.id.btnSaveNext).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btnYes).performClick();
    }

    /** @return the message of the dialog that is open */
    protected static String dialogText() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        TextView message = dialog == null || !dialog.isShowing() ? null : dialog.findViewById(R.id.text_dialog);
        return message == null ? null : message.getText().toString();
    }

    protected static void goOffline() {
        Context context = RuntimeEnvironment.getApplication();
        Shadows.shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
    }

    /** @return the server's records of a patient's form */
    protected List<JsonObject> records(FormEnumId form, long uniqueId) {
        List<JsonObject> records = new ArrayList<JsonObject>();
        for (JsonElement record : server.collection("NCDFormInputDetails")) {
            JsonObject object = record.getAsJsonObject();
            if (object.get("formId").getAsString().equals(form.toString()) && object.get("patientId").getAsLong() == uniqueId) {
                records.add(object);
            }
        }
        return records;
    }

    /** Adds to the server a record of a patient's form this month, which the login downloads. */
    protected void addRecordOfThisMonth(FormEnumId form, long uniqueId, String aadharId, String responses) {
        Calendar now = Calendar.getInstance();
        JsonObject record = JsonParser.parseString("{\"blockId\":\"B1\",\"healthWorkerName\":\"Sunita Devi\",\"submitBy\":\"U-ASHA\","
                + "\"createdAt\":\"2026-01-05T10:00:00.000Z\",\"updatedAt\":\"2026-01-05T10:00:00.000Z\"}").getAsJsonObject();
        record.addProperty("id", "NCD-" + uniqueId);
        record.addProperty("formId", form.toString());
        record.addProperty("patientId", uniqueId);
        record.addProperty("aadharId", aadharId);
        record.addProperty("year", now.get(Calendar.YEAR));
        record.addProperty("month", now.get(Calendar.MONTH));
        record.addProperty("dataCollectedDate", Utility.getTodaysDate());
        record.add("responses", JsonParser.parseString(responses));
        server.collection("NCDFormInputDetails").add(record);
    }
}
