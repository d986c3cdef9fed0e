package com.app.healthcard.activity.form;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.app.healthcard.R;
import com.app.healthcard.ServerTest;
import com.app.healthcard.activity.main.MainActivity;
import com.app.healthcard.bean.Questions;
import com.app.healthcard.enums.FormEnumId;
import com.app.healthcard.util.Utility;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.robolectric.Robolectric;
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

    /** Logs in and opens a search of the home screen's menu: the patient search or the follow-up search. */
    protected static MainActivity openSearch(String username, int menuItem) throws Exception {
        MainActivity home = Robolectric.buildActivity(MainActivity.class, logIn(username)).setup().get();
        Shadows.shadowOf(home).clickMenuItem(menuItem);
        Shadows.shadowOf(home.getMainLooper()).idle();
        return home;
    }

    /** Searches the open search screen by mobile number. */
    protected static PatientSearchListActivity searchByMobile(MainActivity home, String mobile) {
        ((EditText) home.findViewById(R.id.edtSearch)).setText(mobile);
        home.findViewById(R.id.btnSaveNext).performClick();
        return next(home, PatientSearchListActivity.class);
    }

    /** Logs in as asha1, searches by mobile number and opens the form list of the first patient found. */
    protected static HealthWorkerActivity formsOf(int menuItem, String mobile) throws Exception {
        PatientSearchListActivity found = searchByMobile(openSearch("asha1", menuItem), mobile);
        rows(found, R.id.dialog_recycler_view).getChildAt(0).performClick();
        return next(found, HealthWorkerActivity.class);
    }

    /** @return the screen that an activity has started last, set up */
    protected static <T extends Activity> T next(Activity from, Class<T> screen) {
        Intent intent = Shadows.shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** @return the rows of a list, once it has rows */
    protected static RecyclerView rows(Activity screen, int listId) throws Exception {
        RecyclerView list = screen.findViewById(listId);
        waitFor(() -> list.getChildCount() > 0);
        return list;
    }

    /** @return the row of the patient's form list with the form's name, scrolled into view */
    protected static View formRow(HealthWorkerActivity forms, String formName) throws Exception {
        RecyclerView list = rows(forms, R.id.recycler_view);
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i);
            Shadows.shadowOf(forms.getMainLooper()).idle();
            View row = list.getLayoutManager().findViewByPosition(i);
            if (formName.equals(((TextView) row.findViewById(R.id.tvTitle)).getText().toString())) {
                return row;
            }
        }
        throw new AssertionError("No form " + formName);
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
        Shadows.shadowOf(items.getContext().getMainLooper()).idle();
    }

    /** Saves the form and says yes to the review question. */
    protected static void save(Activity form) {
        form.findViewById(R.id.btnSaveNext).performClick();
        dialogYes();
    }

    /** Taps the yes, or OK, button of the dialog that is open. */
    protected static void dialogYes() {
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
