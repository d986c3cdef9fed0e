/*
 * Robolectric tests of the patient search. openSearch logs in as a user and opens the search
 * screen from a menu action. The search then runs either by mobile number or through the advanced
 * name, district, block and village filter. The rows in dialog_recycler_view are checked by their
 * text, and clicking a row must open HealthWorkerActivity for that patient. The seeded patients
 * used here are Ramesh Kumar of Muhana and Gopal and Kamla Sharma of Goner.
 */
package com.app.healthcard.activity.form;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.EditText;
import android.widget.SearchView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.app.healthcard.R;
import com.app.healthcard.activity.main.MainActivity;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PatientSearchListActivityTest extends FormTest {

    @Test
    public void aSearchByMobileNumberFindsTheStoredPatientAndOpensTheFormList() throws Exception {
        PatientSearchListActivity found = searchByMobile(openSearch("asha1", R.id.action_patient_search), "9829012345");
        RecyclerView list = rows(found, R.id.dialog_recycler_view);
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("Ramesh Kumar", ((TextView) list.getChildAt(0).findViewById(R.id.tvName)).getText().toString());
        // Only the last four digits of Ramesh's Aadhaar number 234567890123 are shown; the first
        // eight are replaced by eight asterisks.
        assertEquals("Aadhaar No.: ********0123", ((TextView) list.getChildAt(0).findViewById(R.id.tvAAdharNo)).getText().toString());
        list.getChildAt(0).performClick();

        HealthWorkerActivity forms = next(found, HealthWorkerActivity.class);
        assertEquals("Ramesh Kumar", ((TextView) forms.findViewById(R.id.tvName)).getText().toString());
        // The UID label and the number are joined with no space between them.
        assertEquals("UID:115011001", ((TextView) forms.findViewById(R.id.tvID)).getText().toString());
        assertEquals(3, rows(forms, R.id.recycler_view).getAdapter().getItemCount());
    }

    @Test
    public void aSearchWithNoMatchSaysSo() throws Exception {
        PatientSearchListActivity found = searchByMobile(openSearch("asha1", R.id.action_patient_search), "9000000000");
        // The search finishes asynchronously, so the test waits for the no-data toast and then
        // checks that the list is empty.
        waitFor(() -> found.getString(R.string.no_data).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, ((RecyclerView) found.findViewById(R.id.dialog_recycler_view)).getAdapter().getItemCount());
    }

    /**
     * Runs the advanced search as asha1, picking district, block and village in that order from
     * the picker each view opens. An empty name matches everyone in the picked village.
     */
    private PatientSearchListActivity advancedSearch(String name, String village) throws Exception {
        MainActivity home = openSearch("asha1", R.id.action_patient_search);
        // radAdv switches the search screen to the advanced fields.
        home.findViewById(R.id.radAdv).performClick();
        ((EditText) home.findViewById(R.id.edtName)).setText(name);
        home.findViewById(R.id.tvDis).performClick();
        pick("Jaipur");
        home.findViewById(R.id.tvBlock).performClick();
        pick("Sanganer");
        home.findViewById(R.id.tvVillage).performClick();
        pick(village);
        home.findViewById(R.id.btnSaveNext).performClick();
        return next(home, PatientSearchListActivity.class);
    }

    /**
     * Reads only the rows that are laid out as child views, not the adapter's count, so it sees
     * every result only while the list fits on screen.
     */
    private static List<String> names(PatientSearchListActivity found) throws Exception {
        RecyclerView list = rows(found, R.id.dialog_recycler_view);
        List<String> names = new ArrayList<String>();
        for (int i = 0; i < list.getChildCount(); i++) {
            names.add(((TextView) list.getChildAt(i).findViewById(R.id.tvName)).getText().toString());
        }
        return names;
    }

    @Test
    public void theAdvancedSearchFindsPartOfANameInAnyCaseWithinThePickedVillage() throws Exception {
        // The upper-case "SHARMA" matches "Sharma", and Ramesh is left out because he lives in
        // Muhana; the two names come back in order Gopal then Kamla.
        assertEquals(Arrays.asList("Gopal Sharma", "Kamla Sharma"), names(advancedSearch("SHARMA", "Goner")));
        // With no name given, the only patient in Muhana is Ramesh.
        assertEquals(Arrays.asList("Ramesh Kumar"), names(advancedSearch("", "Muhana")));
    }

    @Test
    public void patientsWithoutAnAadhaarNumberAreEachListedWithOnlyTheirOwnNumbers() throws Exception {
        // neither Gopal Sharma nor Kamla Sharma of Goner has an Aadhaar number, and she has no mobile number
        server.collection("Patients").get(2).getAsJsonObject().remove("aadharId");
        // Index 3 of the seeded patients is Kamla Sharma.
        JsonObject kamla = server.collection("Patients").get(3).getAsJsonObject();
        kamla.remove("aadharId");
        kamla.remove("contactNo");
        PatientSearchListActivity found = advancedSearch("SHARMA", "Goner");
        assertEquals(Arrays.asList("Gopal Sharma", "Kamla Sharma"), names(found));

        // the search box narrows the list to her, in the row that showed him
        ((SearchView) found.findViewById(R.id.searchView)).setQuery("kamla", false);
        shadowOf(found.getMainLooper()).idle();
        View row = ((RecyclerView) found.findViewById(R.id.dialog_recycler_view)).getChildAt(0);
        assertEquals("Kamla Sharma", ((TextView) row.findViewById(R.id.tvName)).getText().toString());
        // Her number must be blank, so the row that first showed Gopal cannot keep his mobile
        // number.
        assertEquals("", ((TextView) row.findViewById(R.id.tvMobileNo)).getText().toString());
    }
}
