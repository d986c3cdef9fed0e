/*
 * Writes server data into the local Realm database. Every public method goes through write, which
 * opens a Realm, runs one piece of work in a single transaction and closes it, so each call keeps
 * all of its work or none and can run on any thread. Records are stored in four ways: plain
 * inserts (saveAll), insert-or-update by id (saveOrUpdateAll), insert-or-update with the sync
 * flags set (saveSynced), and the replace methods, which first delete the stored rows of the same
 * set. The clear methods empty whole tables, several at once in one transaction.
 */
package com.app.healthcard.synch;

import com.app.healthcard.RealmBean.RealmHelpData;
import com.app.healthcard.RealmBean.RealmNCDInputForm;
import com.app.healthcard.RealmBean.RealmNCDMOBlockAll;
import com.app.healthcard.RealmBean.RealmNCDMODistrictAll;
import com.app.healthcard.RealmBean.RealmNCDMOStateAll;
import com.app.healthcard.RealmBean.RealmNCDMOSubCenter;
import com.app.healthcard.RealmBean.RealmPatient;
import com.app.healthcard.RealmBean.RealmPatientIndivdual;
import com.app.healthcard.RealmBean.RealmReportFollowupBlock;
import com.app.healthcard.RealmBean.RealmReportFollowupDistrict;
import com.app.healthcard.RealmBean.RealmReportFollowupState;
import com.app.healthcard.RealmBean.RealmReportFollowupSubCenter;
import com.app.healthcard.RealmBean.RealmReportRiskFactorBlock;
import com.app.healthcard.RealmBean.RealmReportRiskFactorDistrict;
import com.app.healthcard.RealmBean.RealmReportRiskFactorState;
import com.app.healthcard.RealmBean.RealmRiskFactorBlockAll;
import com.app.healthcard.RealmBean.RealmRiskFactorDistrictAll;
import com.app.healthcard.RealmBean.RealmRiskFactorSubCenter;
import com.app.healthcard.RealmBean.RealmUser;
import com.app.healthcard.RealmBean.RealmVillage;

import java.util.LinkedHashMap;

import io.realm.Realm;
import io.realm.RealmModel;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Every write of server data to the local database. The methods run on okhttp's threads as well as
 * the main thread, so each opens and closes its own Realm and writes in one transaction.
 */
public class RealmController {

    /**
     * A unit of work that gets the open Realm; it may throw JSONException, so JSON can be read and
     * changed inside the transaction.
     */
    private interface Write {
        void run(Realm realm) throws JSONException;
    }

    private void write(Write write) throws JSONException {
        Realm realm = Realm.getDefaultInstance();
        try {
            realm.beginTransaction();
            // If run throws, commitTransaction is skipped and none of the work is kept.
            write.run(realm);
            realm.commitTransaction();
        } finally {
            // closing cancels a transaction that an exception left open
            realm.close();
        }
    }

    /**
     * Deleting cannot raise JSONException, but Write declares it, so it is rethrown unchecked to
     * keep the clear methods free of a throws clause.
     */
    @SafeVarargs
    private final void clear(final Class<? extends RealmModel>... classes) {
        try {
            write(new Write() {
                @Override
                public void run(Realm realm) {
                    for (Class<? extends RealmModel> clazz : classes) {
                        // Every row of each class goes in the one transaction, so the listed
                        // tables are emptied together.
                        realm.delete(clazz);
                    }
                }
            });
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    private void saveAll(final Class<? extends RealmModel> clazz, final JSONArray rows) throws JSONException {
        write(new Write() {
            @Override
            public void run(Realm realm) {
                // Rows are only added; nothing stored is removed here.
                realm.createAllFromJson(clazz, rows);
            }
        });
    }

    private void saveOrUpdateAll(final Class<? extends RealmModel> clazz, final String rows) throws JSONException {
        write(new Write() {
            @Override
            public void run(Realm realm) {
                // The rows come as a JSON array in text; a row whose id is already stored updates
                // that row instead of adding one.
                realm.createOrUpdateAllFromJson(clazz, rows);
            }
        });
    }

    /** Stores server records as synced: nothing of them waits for an upload. */
    void saveSynced(final Class<? extends RealmModel> clazz, final JSONArray records) throws JSONException {
        write(new Write() {
            @Override
            public void run(Realm realm) throws JSONException {
                // The records' JSON objects are changed in place, so the caller's array holds the
                // flags afterwards.
                for (int i = 0; i < records.length(); i++) {
                    JSONObject record = records.getJSONObject(i);
                    record.put("isSync", true);
                    record.put("isUpdate", true);
                    // Only the keys present are written. A record holding just an id therefore
                    // updates the two flags and leaves the rest of the stored row as it is, which
                    // the upload service relies on.
                    realm.createOrUpdateObjectFromJson(clazz, record);
                }
            }
        });
    }

    /**
     * The dashboard's risk-factor rows of an age band replace the stored rows of the same form and
     * age band, so a refresh does not count them twice.
     */
    private <E extends RealmModel> void replaceRiskFactorRows(final Class<E> clazz, final JSONArray rows, final String ageType) throws JSONException {
        write(new Write() {
            @Override
            public void run(Realm realm) throws JSONException {
                for (int i = 0; i < rows.length(); i++) {
                    // put returns the same object, so the age band is also added to the row inside
                    // rows that createAllFromJson reads below.
                    JSONObject row = rows.getJSONObject(i).put("dashboardAgeType", ageType);
                    // Only stored rows with this row's formId and age band are removed. For
                    // example, incoming rows for forms A and B with band X remove the stored A/X
                    // and B/X rows but keep C/X and A/Y. A row without formId throws, and the
                    // whole write is dropped.
                    realm.where(clazz).equalTo("formId", row.getString("formId")).equalTo("dashboardAgeType", ageType).findAll().deleteAllFromRealm();
                }
                realm.createAllFromJson(clazz, rows);
            }
        });
    }

    /** The same for the MO breakup rows, which replace the stored rows of their period and age band. */
    private <E extends RealmModel> void replaceNCDBreakupRows(final Class<E> clazz, final JSONArray rows, final boolean isYear, final boolean isDashboard, final String ageType) throws JSONException {
        write(new Write() {
            @Override
            public void run(Realm realm) throws JSONException {
                // Deletes the whole stored set for this period, dashboard flag and age band before
                // inserting, so an empty array just empties that set.
                realm.where(clazz).equalTo("isYear", isYear).equalTo("isDashboard", isDashboard).equalTo("dashboardAgeType", ageType).findAll().deleteAllFromRealm();
                for (int i = 0; i < rows.length(); i++) {
                    // Tags each incoming row with the same three values, so the next save of this
                    // set finds and deletes it.
                    rows.getJSONObject(i).put("isYear", isYear).put("isDashboard", isDashboard).put("dashboardAgeType", ageType);
                }
                realm.createAllFromJson(clazz, rows);
            }
        });
    }

    /** The logged-in user, who replaces any user stored before. */
    public void saveUser(final String user) throws JSONException {
        write(new Write() {
            @Override
            public void run(Realm realm) {
                // Deleting in the same transaction as the insert means a failed parse leaves the
                // old user in place.
                realm.delete(RealmUser.class);
                realm.createOrUpdateObjectFromJson(RealmUser.class, user);
            }
        });
    }

    /** Server records that the app only reads (forms, areas, health workers), by their ids. */
    public void saveResponse(Class<? extends RealmModel> clazz, String rows) throws JSONException {
        saveOrUpdateAll(clazz, rows);
    }

    /**
     * saveRealmPatientIndividual only updates or adds by id, so this is the one way here to drop
     * stored rows of that table.
     */
    public void clearRealmPatientIndividualList() {
        clear(RealmPatientIndivdual.class);
    }

    public void saveRealmPatientIndividual(String patients) throws JSONException {
        saveOrUpdateAll(RealmPatientIndivdual.class, patients);
    }

    public void saveHelpData(String faqs) throws JSONException {
        saveOrUpdateAll(RealmHelpData.class, faqs);
    }

    public void savePatientResponse(String patients) throws JSONException {
        // Parsed before write is called, so malformed text throws before any transaction opens.
        saveSynced(RealmPatient.class, new JSONArray(patients));
    }

    public void saveVillageResponse(String villages) throws JSONException {
        saveOrUpdateAll(RealmVillage.class, villages);
    }

    public void saveNCDInputResponse(String forms) throws JSONException {
        saveSynced(RealmNCDInputForm.class, new JSONArray(forms));
    }

    /** A form record that the server has taken (created or updated), stored as synced. */
    public void saveFormNCDInputResponse(String form, boolean isUpdate) throws JSONException {
        // Wraps the single record in an array so it goes through saveSynced and is flagged as
        // synced.
        saveSynced(RealmNCDInputForm.class, new JSONArray().put(new JSONObject(form)));
    }

    /** The forms (id to phone numbers) whose SMS the gateway took: none of them waits for it any more. */
    public void saveFormNCDInputResponse(final LinkedHashMap<String, String> sentSms) throws JSONException {
        write(new Write() {
            @Override
            public void run(Realm realm) {
                // An id with no stored form is skipped.
                for (String id : sentSms.keySet()) {
                    RealmNCDInputForm form = realm.where(RealmNCDInputForm.class).equalTo("id", id).findFirst();
                    if (form != null) {
                        // The object is managed, so the setter writes straight into the open
                        // transaction.
                        form.setSentSms(false);
                    }
                }
            }
        });
    }

    /** A patient that the server has taken (created or updated), stored as synced. */
    public void saveRegisterationFormSubmit(String patient, String updateId) throws JSONException {
        saveSynced(RealmPatient.class, new JSONArray().put(new JSONObject(patient)));
    }

    public void clearRealmReportSnapshot() {
        clear(RealmReportRiskFactorState.class, RealmReportRiskFactorDistrict.class, RealmReportRiskFactorBlock.class);
    }

    /** The sub-centre rows of the risk-factor, follow-up and MO NCD breakup reports. */
    public void clearRealmReportVillageSnapshot() {
        clear(RealmRiskFactorSubCenter.class, RealmReportFollowupSubCenter.class, RealmNCDMOSubCenter.class);
    }

    public void clearRealmFollowupReportSnapshot() {
        clear(RealmReportFollowupState.class, RealmReportFollowupDistrict.class, RealmReportFollowupBlock.class);
    }

    /**
     * saveAll adds rows without removing stored ones; these tables are emptied through
     * clearRealmReportSnapshot.
     */
    public void saveStateReportRiskFactor(JSONArray rows) throws JSONException {
        saveAll(RealmReportRiskFactorState.class, rows);
    }

    public void saveDistrictReportRiskFactor(JSONArray rows) throws JSONException {
        saveAll(RealmReportRiskFactorDistrict.class, rows);
    }

    public void saveBlockReportRiskFactor(JSONArray rows) throws JSONException {
        saveAll(RealmReportRiskFactorBlock.class, rows);
    }

    public void saveVillageRiskFactor(JSONArray rows) throws JSONException {
        saveAll(RealmRiskFactorSubCenter.class, rows);
    }

    public void saveSubCenterNCDBreakup(JSONArray rows) throws JSONException {
        saveAll(RealmNCDMOSubCenter.class, rows);
    }

    /**
     * The follow-up tables are emptied through clearRealmFollowupReportSnapshot, and the
     * sub-centre one through clearRealmReportVillageSnapshot.
     */
    public void saveStateFollowupReport(JSONArray rows) throws JSONException {
        saveAll(RealmReportFollowupState.class, rows);
    }

    public void saveDistrictFollowupReport(JSONArray rows) throws JSONException {
        saveAll(RealmReportFollowupDistrict.class, rows);
    }

    public void saveBlockFollowupReport(JSONArray rows) throws JSONException {
        saveAll(RealmReportFollowupBlock.class, rows);
    }

    public void saveSubCenterFollowupReport(JSONArray rows) throws JSONException {
        saveAll(RealmReportFollowupSubCenter.class, rows);
    }

    public void saveDistrictRiskFactorAll(JSONArray rows, String ageType) throws JSONException {
        replaceRiskFactorRows(RealmRiskFactorDistrictAll.class, rows, ageType);
    }

    public void saveBlockRiskFactorAll(JSONArray rows, String ageType) throws JSONException {
        replaceRiskFactorRows(RealmRiskFactorBlockAll.class, rows, ageType);
    }

    /** The dashboard's rows of a risk-factor table, which fetches them when it opens. */
    public void saveDashboardRiskFactor(Class<? extends RealmModel> rowClass, JSONArray rows, String ageType) throws JSONException {
        // rowClass must have formId and dashboardAgeType fields, since replaceRiskFactorRows
        // queries both.
        replaceRiskFactorRows(rowClass, rows, ageType);
    }

    public void saveStateNCDBreakupAll(JSONArray rows, boolean isYear, boolean isDashboard, String ageType) throws JSONException {
        // isYear and isDashboard, together with ageType, pick the stored set that these rows
        // replace.
        replaceNCDBreakupRows(RealmNCDMOStateAll.class, rows, isYear, isDashboard, ageType);
    }

    public void saveDistrictNCDBreakupAll(JSONArray rows, boolean isYear, boolean isDashboard, String ageType) throws JSONException {
        replaceNCDBreakupRows(RealmNCDMODistrictAll.class, rows, isYear, isDashboard, ageType);
    }

    public void saveBlockNCDBreakupAll(JSONArray rows, boolean isYear, boolean isDashboard, String ageType) throws JSONException {
        replaceNCDBreakupRows(RealmNCDMOBlockAll.class, rows, isYear, isDashboard, ageType);
    }
}
