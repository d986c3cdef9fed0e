/*
 * Calls RealmController's save and clear methods with server-style JSON, then queries the default
 * Realm instance directly, as the screens do, to check what was stored, updated, summed or
 * removed. A Realm instance is opened before each test and closed after it. The controller is a
 * plain object built per test instance and needs no setup.
 */
package com.app.healthcard.synch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.app.healthcard.RealmBean.RealmNCDInputForm;
import com.app.healthcard.RealmBean.RealmPatient;
import com.app.healthcard.RealmBean.RealmPatientIndivdual;
import com.app.healthcard.RealmBean.RealmReportRiskFactorState;
import com.app.healthcard.RealmBean.RealmRiskFactorDistrictAll;
import com.app.healthcard.enums.FormEnumId;
import com.app.healthcard.enums.RiskFactorEnum;

import java.util.LinkedHashMap;

import io.realm.Realm;
import io.realm.RealmResults;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** RealmController's writes, read back through the queries that the screens make. */
@RunWith(RobolectricTestRunner.class)
public class RealmControllerTest {
    /**
     * The ASHA form id as a string, the value stored in the formId fields that the queries filter
     * on.
     */
    private static final String ASHA = FormEnumId.ASHA_FORM_ID.toString();

    private final RealmController controller = new RealmController();
    private Realm realm;

    @Before
    public void openRealm() {
        realm = Realm.getDefaultInstance();
    }

    @After
    public void closeRealm() {
        realm.close();
    }

    @Test
    public void patientsFromTheServerAreFoundByUniqueIdAndAadhaarAsSynced() throws Exception {
        controller.savePatientResponse("[{\"id\":\"p1\",\"uniqueId\":1020300001,\"aadharId\":\"123412341234\",\"name\":\"Asha Devi\",\"age\":45,"
                + "\"anmFollowUpDate\":\"2019-03-01T00:00:00.000Z\"},{\"id\":\"p2\",\"uniqueId\":1020300002,\"aadharId\":\"999988887777\",\"name\":\"Ram\"}]");

        RealmPatient byUniqueId = realm.where(RealmPatient.class).equalTo("uniqueId", 1020300001L).findFirst();
        assertEquals("Asha Devi", byUniqueId.getName());
        assertEquals(45, byUniqueId.getAge());
        // The date string ends in Z, so it is read as UTC, and 1551398400000 is the epoch
        // milliseconds of that string's midnight in UTC.
        assertEquals(1551398400000L, byUniqueId.getAnmFollowUpDate().getTime());
        // Records saved from a server response carry isSync true.
        assertTrue(byUniqueId.isSync());
        assertEquals("p2", realm.where(RealmPatient.class).equalTo("aadharId", "999988887777").findFirst().getId());
    }

    @Test
    public void aPageWithABadRecordStoresNoneOfIt() {
        // The second record's null uniqueId makes the save throw; the count of 0 shows the first,
        // valid record was not kept either, so the whole page is written in one transaction.
        assertThrows(IllegalArgumentException.class, () -> controller.savePatientResponse(
                "[{\"id\":\"p1\",\"uniqueId\":1020300001},{\"id\":\"p2\",\"uniqueId\":null}]"));
        assertEquals(0, realm.where(RealmPatient.class).count());
    }

    @Test
    public void aFormSavedTwiceWithTheSameIdIsUpdatedNotDoubled() throws Exception {
        JSONObject form = new JSONObject().put("id", "f1").put("formId", ASHA).put("patientId", 1020300001L).put("year", 2019)
                .put("responses", new JSONObject().put("q1", "Yes"));
        controller.saveFormNCDInputResponse(form.toString(), false);
        // The second save reuses id f1 with q1 changed to No and the flag true; one row remains,
        // holding the newer answer and isSync true.
        controller.saveFormNCDInputResponse(form.put("responses", new JSONObject().put("q1", "No")).toString(), true);

        RealmResults<RealmNCDInputForm> forms = realm.where(RealmNCDInputForm.class).equalTo("formId", ASHA)
                .equalTo("patientId", 1020300001L).equalTo("year", 2019).findAll();
        assertEquals(1, forms.size());
        assertEquals("No", new JSONObject(forms.get(0).getResponses()).getString("q1"));
        assertTrue(forms.get(0).isSync());
    }

    @Test
    public void reportRowsAreSummedPerFieldAndClearedForTheNextReport() throws Exception {
        // Two rows in different states and years: the year filter keeps only s1's q1 of 3, while
        // summing over all rows through the PsMale field gives 4 + 6 = 10 from peopleScreenedMale.
        controller.saveStateReportRiskFactor(new JSONArray("[{\"stateId\":\"s1\",\"formId\":\"" + ASHA + "\",\"year\":2019,\"q1\":3,\"peopleScreenedMale\":4},"
                + "{\"stateId\":\"s2\",\"formId\":\"" + ASHA + "\",\"year\":2020,\"q1\":5,\"peopleScreenedMale\":6}]"));

        RealmResults<RealmReportRiskFactorState> rows = realm.where(RealmReportRiskFactorState.class).equalTo("formId", ASHA).between("year", 2019, 2019).findAll();
        assertEquals(3, rows.sum(RiskFactorEnum.q1.toString()).intValue());
        assertEquals(10, realm.where(RealmReportRiskFactorState.class).findAll().sum(RiskFactorEnum.PsMale.toString()).intValue());

        // Clearing the snapshot removes every state report row, so a later report does not add to
        // these sums.
        controller.clearRealmReportSnapshot();
        assertEquals(0, realm.where(RealmReportRiskFactorState.class).count());
    }

    @Test
    public void aDashboardRefreshReplacesTheRowsOfItsFormAndAgeBand() throws Exception {
        String rows = "[{\"formId\":\"" + ASHA + "\",\"districtId\":\"d1\",\"peopleScreened\":7}]";
        // Saving all, above30, then all again gives a sum of 7 rather than 14 for all and 2 rows
        // in total, so a save replaces only the rows of the same form and age band.
        controller.saveDistrictRiskFactorAll(new JSONArray(rows), "all");
        controller.saveDistrictRiskFactorAll(new JSONArray(rows), "above30");
        controller.saveDistrictRiskFactorAll(new JSONArray(rows), "all");

        assertEquals(7, realm.where(RealmRiskFactorDistrictAll.class).equalTo("formId", ASHA).equalTo("dashboardAgeType", "all")
                .findAll().sum(RiskFactorEnum.peopleScreened.toString()).intValue());
        assertEquals(2, realm.where(RealmRiskFactorDistrictAll.class).count());
    }

    @Test
    public void sentSmsAreNoLongerPending() throws Exception {
        controller.saveNCDInputResponse("[{\"id\":\"f1\",\"formId\":\"" + ASHA + "\",\"isSentSms\":true,\"smsFor\":\"Yes\",\"numbers\":\"9876543210\"},"
                + "{\"id\":\"f2\",\"formId\":\"" + ASHA + "\",\"isSentSms\":true,\"smsFor\":\"Yes\",\"numbers\":\"9876543211\"}]");
        LinkedHashMap<String, String> sent = new LinkedHashMap<>();
        sent.put("f1", "9876543210");
        // The map lists form ids with the numbers their SMS went to; marking f1 leaves only f2
        // matching the pending query of synced, updated forms with isSentSms true.
        controller.saveFormNCDInputResponse(sent);

        RealmResults<RealmNCDInputForm> pending = realm.where(RealmNCDInputForm.class).equalTo("isSync", true).equalTo("isUpdate", true)
                .equalTo("isSentSms", true).findAll();
        assertEquals(1, pending.size());
        assertEquals("9876543211", pending.get(0).getNumbers());
    }

    @Test
    public void theIndividualSearchListIsClearedBeforeTheNextSearch() throws Exception {
        controller.saveRealmPatientIndividual("[{\"id\":\"p1\",\"name\":\"Asha Devi\",\"contactNo\":\"9876543210\"}]");
        assertEquals("9876543210", realm.where(RealmPatientIndivdual.class).findFirst().getContactNo());

        // After clearing, the search list has no rows at all, so the next search starts empty.
        controller.clearRealmPatientIndividualList();
        assertNull(realm.where(RealmPatientIndivdual.class).findFirst());
    }
}
