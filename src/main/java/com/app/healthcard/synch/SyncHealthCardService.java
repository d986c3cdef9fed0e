/*
 * Downloads patient, village and NCD form-input records from the server in pages of 3000 and
 * stores each page through RealmController. Resume offsets and per-phase done flags are kept in
 * shared preferences. onCreate picks the first unfinished phase, and each page's callback calls
 * syncNextPage, which advances the offset and requests the next page, so the whole sync is a chain
 * of asynchronous requests. SPO and Admin users sync only villages; other levels sync patients,
 * then villages, then form inputs. Progress and completion are broadcast with action
 * "syncIndicators", and a failure broadcasts an error and stops the service.
 */
package com.app.healthcard.synch;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.app.healthcard.enums.DesignationEnum;
import com.app.healthcard.util.SharePrefUtil;
import com.app.healthcard.util.SharedPreference;
import com.app.healthcard.util.Utility;
import com.app.healthcard.webservice.APIClient;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONArray;

/**
 * A started-only service whose progress lives in the offset fields below and in shared
 * preferences.
 */
public class SyncHealthCardService extends Service {

    /**
     * Sent as the syncError extra for every failure, including HTTP error codes and unparsable
     * bodies, not only lost connections.
     */
    private static final String PLEASE_CHECK_INTERNET = "Please check internet connection.";
    /**
     * skip, skipPatient and skipVillage are the current record offsets for form inputs, patients
     * and villages. limit is both the page size sent to the server and the step each offset
     * advances by.
     */
    private long skip = 3000;
    private long limit = 3000;
    private long skipPatient = 3000;
    private long skipVillage = 3000;

    @Override
    public void onCreate() {
        // Offsets resume from the values saved after the last stored page. A stored value of 0
        // becomes 3000, so in that case the first request skips the first 3000 records.
        skip = SharedPreference.getLongValue(this, "syncSkip");
        skipPatient = SharedPreference.getLongValue(this, "syncPatientSkip");
        skipVillage = SharedPreference.getLongValue(this, "syncVillageSkip");
        if(skip == 0)skip=3000;
        if(skipPatient == 0)skipPatient=3000;
        if(skipVillage == 0)skipVillage=3000;

        // Once syncDone is set, the service stops at once; nothing in this class clears that flag.
        boolean isSyncDone = SharedPreference.getBoolValue(this, "syncDone");
        if (!isSyncDone) {
            notifyList(false);
            int designationLevel = SharePrefUtil.getUserDesignationLevel(this);
            // SPO and Admin fetch only villages. If villages are already marked done, this branch
            // makes no request.
            if (DesignationEnum.SPO.ordinal() == designationLevel
                    || DesignationEnum.Admin.ordinal() == designationLevel) {
                boolean isSyncVillageDone = SharedPreference.getBoolValue(this, "syncVillageDone");
                if (!isSyncVillageDone) {
                    getVillageResponse(skipVillage);
                }
            } else {
                // Other levels run the phases in order (patients, villages, form inputs) and start
                // at the first one whose flag is still false.
                boolean isSyncPatientDone = SharedPreference.getBoolValue(this, "syncPatient");
                if (!isSyncPatientDone) {
                    getPatientResponse(skipPatient);
                } else {
                    boolean isSyncVillageDone = SharedPreference.getBoolValue(this, "syncVillageDone");
                    if (!isSyncVillageDone) {
                        getVillageResponse(skipVillage);
                    } else {
                        getNCDInputResponse(skip);
                    }
                }
            }
        } else {
            stopSelf();
        }
    }

    /**
     * Requests one page of patients at offset counts. Admin gets an unfiltered list; other levels
     * filter on their state, district or block id, read from preferences. Example: a CMO with
     * district id 7 and counts 6000 requests
     * Patients?filter[where][districtId]=7&filter[limit]=3000&filter[skip]=6000.
     */
    private void getPatientResponse(final long counts) {
        OkHttpClient okHttpClient = APIClient.getHttpClient();
        String patient = "https://203.0.113.10:3008/api/Patients";
        int designationLevel = SharePrefUtil.getUserDesignationLevel(this);
        String userLevelId = "";
        if (DesignationEnum.Admin.ordinal() == designationLevel) {
            patient = "https://203.0.113.10:3008/api/Patients" + "?filter[limit]=" + limit + "&filter[skip]=" + counts;
        } else {
            if (DesignationEnum.SPO.ordinal() == designationLevel) {
                userLevelId = SharedPreference.getValue(this, "userStateId");
                patient = patient + "?filter[where][stateId]=";
            } else if (DesignationEnum.CMO.ordinal() == designationLevel) {
                userLevelId = SharedPreference.getValue(this, "userDistrictId");
                patient = patient + "?filter[where][districtId]=";
            } else if (DesignationEnum.ANM_ASHA_MO.ordinal() == designationLevel) {
                userLevelId = SharedPreference.getValue(this, "userBlockId");
                patient = patient + "?filter[where][blockId]=";
            } else if (DesignationEnum.BMO.ordinal() == designationLevel) {
                userLevelId = SharedPreference.getValue(this, "userBlockId");
                patient = patient + "?filter[where][blockId]=";
            }
        }
        // This request is kept only when userLevelId is not a valid string. For Admin the URL
        // already carries paging. For a level none of the branches handles, or an empty stored id,
        // it has no limit or skip.
        Request patientRequest = APIClient.getRequest(this, patient);
        if (Utility.isValidString(userLevelId)) {
            String patientsForUser = patient + userLevelId + "&filter[limit]=" + limit + "&filter[skip]=" + counts;
            patientRequest = APIClient.getRequest(this, patientsForUser);
        }
        Call call = okHttpClient.newCall(patientRequest);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                notifyList(false, PLEASE_CHECK_INTERNET);
            }

            @Override
            public void onResponse(Call call, Response response) {
                try (response) {
                    if (response != null && response.isSuccessful()) {
                        String reports = response.body().string();
                        JSONArray jsonArray = new JSONArray(reports);
                        // An empty page means all patients are in, so the phase is marked done and
                        // villages start at the current village offset. The return skips
                        // syncNextPage, so the patient offset is not advanced again.
                        if (jsonArray.length() == 0) {
                            SharedPreference.saveBoolValue(getApplicationContext(), "syncPatient", true);
                            getVillageResponse(skipVillage);
                            return;
                        } else {
                            notifyList(false);
                            // The saved offset is that of the page being stored, so after a
                            // restart onCreate requests this same page again rather than the next
                            // one.
                            SharedPreference.saveLongValue(getApplicationContext(), "syncPatientSkip", counts);
                            RealmController realmController = new RealmController();
                            realmController.savePatientResponse(reports);
                        }
                        syncNextPage();
                    } else {
                        notifyList(false, PLEASE_CHECK_INTERNET);
                    }
                } catch (Exception e) {
                    // A body that is not a JSON array makes the JSONArray constructor throw. That
                    // lands here and is reported with the internet message, which also stops the
                    // service.
                    Utility.catchException(null, e);
                    notifyList(false, PLEASE_CHECK_INTERNET);
                }
            }
        });
    }

    /**
     * Builds its URL the same way as getPatientResponse, but uses its own client with a 120-second
     * read timeout instead of the shared APIClient client.
     */
    private void getNCDInputResponse(final long counts) {
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .readTimeout(120, TimeUnit.SECONDS)
                .build();
        String ncdFormInput = "https://203.0.113.10:3008/api/NCDFormInputDetails";
        int designationLevel = SharePrefUtil.getUserDesignationLevel(this);
        String userLevelId = "";
        if (DesignationEnum.Admin.ordinal() == designationLevel) {
            ncdFormInput = "https://203.0.113.10:3008/api/NCDFormInputDetails" + "?filter[limit]=" + limit + "&filter[skip]=" + counts;
        } else {
            if (DesignationEnum.SPO.ordinal() == designationLevel) {
                userLevelId = SharedPreference.getValue(this, "userStateId");
                ncdFormInput = ncdFormInput + "?filter[where][stateId]=";
            } else if (DesignationEnum.CMO.ordinal() == designationLevel) {
                userLevelId = SharedPreference.getValue(this, "userDistrictId");
                ncdFormInput = ncdFormInput + "?filter[where][districtId]=";
            } else if (DesignationEnum.ANM_ASHA_MO.ordinal() == designationLevel) {
                userLevelId = SharedPreference.getValue(this, "userBlockId");
                ncdFormInput = ncdFormInput + "?filter[where][blockId]=";
            } else if (DesignationEnum.BMO.ordinal() == designationLevel) {
                userLevelId = SharedPreference.getValue(this, "userBlockId");
                ncdFormInput = ncdFormInput + "?filter[where][blockId]=";
            }
        }
        Request ncdFormInputRequest = APIClient.getRequest(this ,ncdFormInput);
        if (Utility.isValidString(userLevelId)) {
            String ncdFormInputForUser = ncdFormInput + userLevelId + "&filter[limit]=" + limit + "&filter[skip]=" + counts;
            ncdFormInputRequest = APIClient.getRequest(this ,ncdFormInputForUser);
        }
        Call call = okHttpClient.newCall(ncdFormInputRequest);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                notifyList(false, PLEASE_CHECK_INTERNET);
            }

            @Override
            public void onResponse(Call call, Response response) {
                try (response) {
                    if (response != null && response.isSuccessful()) {
                        String reports = response.body().string();
                        JSONArray jsonArray = new JSONArray(reports);
                        // An empty page ends the sync: syncDone is set, the last sync date is
                        // saved and completion is broadcast. syncNextPage still runs below, finds
                        // syncDone set, broadcasts completion a second time and stops the service.
                        if (jsonArray.length() == 0) {
                            SharedPreference.saveBoolValue(getApplicationContext(), "syncDone", true);
                            Utility.saveFormLastSyncDate(SyncHealthCardService.this);
                            notifyList(true);
                        } else {
                            notifyList(false);
                            SharedPreference.saveLongValue(getApplicationContext(), "syncSkip", counts);
                            RealmController realmController = new RealmController();
                            realmController.saveNCDInputResponse(reports);
                        }
                        syncNextPage();
                    } else {
                        notifyList(false, PLEASE_CHECK_INTERNET);
                    }
                } catch (Exception e) {
                    Utility.catchException(null, e);
                    notifyList(false, PLEASE_CHECK_INTERNET);
                }
            }
        });
    }

    /**
     * Fetches one page of villages. Unlike the other two fetches, the filtered URL takes its
     * offset from the skipVillage field rather than from counts; the two are equal because every
     * caller passes skipVillage.
     */
    private void getVillageResponse(final long counts) {
        OkHttpClient okHttpClient = APIClient.getHttpClient();
        String village = "https://203.0.113.10:3008/api/Villages";
        Request villageRequest = APIClient.getRequest(this, village);
        String userLevelId = "";
        int designationLevel = SharePrefUtil.getUserDesignationLevel(this);
        if (DesignationEnum.Admin.ordinal() == designationLevel) {
            village = "https://203.0.113.10:3008/api/Villages" + "?filter[limit]=" + limit + "&filter[skip]=" + counts;
        } else {
            if (DesignationEnum.SPO.ordinal() == designationLevel) {
                userLevelId = SharedPreference.getValue(this, "userStateId");
                village = village + "?filter[where][stateId]=";
            } else if (DesignationEnum.CMO.ordinal() == designationLevel) {
                userLevelId = SharedPreference.getValue(this, "userDistrictId");
                village = village + "?filter[where][districtId]=";
            } else if (DesignationEnum.BMO.ordinal() == designationLevel) {
                userLevelId = SharedPreference.getValue(this, "userBlockId");
                village = village + "?filter[where][blockId]=";
            } else if (DesignationEnum.ANM_ASHA_MO.ordinal() == designationLevel) {
                userLevelId = SharedPreference.getValue(this, "userBlockId");
                village = village + "?filter[where][blockId]=";
            }
        }
        // Only this request, built after the level branches, is used; it replaces the one built
        // before them.
        villageRequest = APIClient.getRequest(this, village);
        if (Utility.isValidString(userLevelId)) {
            String villagesForUser = village + userLevelId + "&filter[limit]=" + limit + "&filter[skip]=" + skipVillage;
            villageRequest = APIClient.getRequest(this, villagesForUser);
        }
        Call call = okHttpClient.newCall(villageRequest);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                notifyList(false, PLEASE_CHECK_INTERNET);
            }

            @Override
            public void onResponse(Call call, Response response) {
                try (response) {
                    if (response != null && response.isSuccessful()) {
                        String reports = response.body().string();
                        JSONArray jsonArray = new JSONArray(reports);
                        // An empty page finishes villages. For SPO and Admin this is the last
                        // phase, so syncDone is also set. Other levels move on to form inputs at
                        // offset skip and return without calling syncNextPage.
                        if (jsonArray.length() == 0) {
                            SharedPreference.saveBoolValue(getApplicationContext(), "syncVillageDone", true);
                            int designationLevel = SharePrefUtil.getUserDesignationLevel(SyncHealthCardService.this);
                            if (DesignationEnum.SPO.ordinal() == designationLevel
                                    || DesignationEnum.Admin.ordinal() == designationLevel) {
                                SharedPreference.saveBoolValue(getApplicationContext(), "syncDone", true);
                                notifyList(true);
                            } else {
                                getNCDInputResponse(skip);
                                return;
                            }
                        } else {
                            notifyList(false);
                            SharedPreference.saveLongValue(getApplicationContext(), "syncVillageSkip", counts);
                            RealmController realmController = new RealmController();
                            realmController.saveVillageResponse(reports);
                        }
                        syncNextPage();
                    } else {
                        notifyList(false, PLEASE_CHECK_INTERNET);
                    }
                } catch (Exception e) {
                    Utility.catchException(null, e);
                    notifyList(false, PLEASE_CHECK_INTERNET);
                }
            }
        });
    }

    /**
     * Failure path: broadcasts with an error message and stops the service, so the chain ends
     * until the service is started again.
     */
    private void notifyList(boolean flag, String message) {
        // setAction replaces the action given to the constructor, so receivers must listen for
        // "syncIndicators".
        Intent i = new Intent("notifyIndicators");
        i.setAction("syncIndicators");
        i.putExtra("syncDone", flag);
        i.putExtra("syncError", message);
        sendBroadcast(i);
        stopSelf();
    }

    /**
     * Progress or completion broadcast with no error extra. Unlike the two-argument form, it
     * leaves the service running.
     */
    private void notifyList(boolean flag) {
        Intent i = new Intent("notifyIndicators");
        i.setAction("syncIndicators");
        i.putExtra("syncDone", flag);
        sendBroadcast(i);
    }

    /**
     * Returning null means the service can only be started, not bound.
     */
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /**
     * Moves on after a stored page, choosing the phase the same way onCreate does. The offset of
     * the first unfinished phase grows by limit before its request, e.g. skipPatient 6000 becomes
     * 9000. When every flag for the user's level is set, completion is broadcast and the service
     * stops.
     */
    private void syncNextPage() {
        // If IsLogin is false, the chain stops here without another request or broadcast.
        boolean islogin = SharedPreference.getBoolValue(this, "IsLogin");
        if (islogin) {
            int designationLevel = SharePrefUtil.getUserDesignationLevel(this);
            if (DesignationEnum.SPO.ordinal() == designationLevel
                    || DesignationEnum.Admin.ordinal() == designationLevel) {
                boolean isSyncVillageDone = SharedPreference.getBoolValue(this, "syncVillageDone");
                if (!isSyncVillageDone) {
                    skipVillage = skipVillage + limit;
                    getVillageResponse(skipVillage);
                } else {
                    notifyList(true);
                    stopSelf();
                }
            } else {
                boolean isSyncPatientDone = SharedPreference.getBoolValue(this, "syncPatient");
                if (!isSyncPatientDone) {
                    skipPatient = skipPatient + limit;
                    getPatientResponse(skipPatient);
                } else {
                    boolean isSyncVillageDone = SharedPreference.getBoolValue(this, "syncVillageDone");
                    if (!isSyncVillageDone) {
                        skipVillage = skipVillage + limit;
                        getVillageResponse(skipVillage);
                    } else {
                        boolean isSyncDone = SharedPreference.getBoolValue(this, "syncDone");
                        if (!isSyncDone) {
                            skip = skip + limit;
                            getNCDInputResponse(skip);
                        } else {
                            notifyList(true);
                            stopSelf();
                        }
                    }
                }
            }
        } else {
            stopSelf();
        }
    }

    @Override
    public void onDestroy() {
        stopSelf();
        super.onDestroy();
    }
}
