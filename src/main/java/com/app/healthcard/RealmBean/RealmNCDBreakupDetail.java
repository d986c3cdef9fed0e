/*
 * Holds per-patient suspect counts for a block and village; with no primary key, identical rows
 * can be stored side by side. getVillageNameById looks up a village name through a default Realm
 * of its own rather than the Realm this row came from.
 */
package com.app.healthcard.RealmBean;

import io.realm.Realm;
import io.realm.RealmObject;

public class RealmNCDBreakupDetail extends RealmObject {
    private String blockId;
    private String villageId;
    private long patientId;
    private boolean isYear;
    private boolean currentMonth;
    private int cancerSuspect;
    private int DiabetesSuspect;
    private int CVDSuspect;
    private int CVDSuspectOther;
    private int StrokeSuspect;
    private int BlindnessSuspect;
    private int DeafnessSuspect;
    private int MentalIllnessSuspect;
    private int CKDSuspect;
    private int COPDOrAshtmaSuspect;
    private int Epilepsy;

    public String getVillageId() {
        return villageId;
    }

    /** The name of the stored village with this id, or null when there is none. */
    public String getVillageNameById(String villageId) {
        Realm realm = Realm.getDefaultInstance();
        // The name is read inside try, before finally closes the Realm, because a managed object's
        // fields cannot be read once its Realm is closed; the finally clause also closes the
        // instance when the query throws.
        try {
            RealmVillage village = realm.where(RealmVillage.class).equalTo("id", villageId).findFirst();
            return village == null ? null : village.getVillageName();
        } finally {
            realm.close();
        }
    }
}
