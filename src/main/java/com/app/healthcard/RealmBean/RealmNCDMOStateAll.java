/*
 * Holds one state's aggregate counts: people examined and detected, in total and by male, female
 * and other, plus per-condition and per-cancer-type suspect counts. Rows carry isYear, isDashboard
 * and dashboardAgeType values but no primary key, so several rows for the same state can exist
 * side by side. The getters return each count exactly as stored, and getStateById turns a state id
 * into a name through a query on a Realm it opens itself.
 */
package com.app.healthcard.RealmBean;

import io.realm.Realm;
import io.realm.RealmObject;

public class RealmNCDMOStateAll extends RealmObject {
    private String stateId;
    private boolean isYear;
    private boolean isDashboard;
    private String dashboardAgeType;
    private int peopleExamined;
    private int ncdDetected;
    private int peopleExaminedMale;
    private int peopleExaminedFemale;
    private int peopleExaminedOther;
    private int ncdDetectedMale;
    private int ncdDetectedFemale;
    private int ncdDetectedOther;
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
    private int ORALCancerSuspect;
    private int CervicalCancerSuspect;
    private int BreastCancerSuspect;
    private int LungCancerSuspect;
    private int OtherCancerSuspect;

    public String getStateId() {
        return stateId;
    }

    public int getPeopleExamined() {
        return peopleExamined;
    }

    public int getNcdDetected() {
        return ncdDetected;
    }

    /**
     * The male, female and other fields are stored separately from peopleExamined and ncdDetected,
     * and nothing here checks that they add up to those totals, so a reader must not assume they
     * do.
     */
    public int getPeopleExaminedMale() {
        return peopleExaminedMale;
    }

    public int getPeopleExaminedFemale() {
        return peopleExaminedFemale;
    }

    public int getPeopleExaminedOther() {
        return peopleExaminedOther;
    }

    public int getNcdDetectedMale() {
        return ncdDetectedMale;
    }

    public int getNcdDetectedFemale() {
        return ncdDetectedFemale;
    }

    public int getNcdDetectedOther() {
        return ncdDetectedOther;
    }

    /**
     * cancerSuspect is stored apart from the five cancer-type counts further down; no sum across
     * them is computed, so the two can differ if the stored data does.
     */
    public int getCancerSuspect() {
        return cancerSuspect;
    }

    public int getDiabetesSuspect() {
        return DiabetesSuspect;
    }

    public int getCVDSuspect() {
        return CVDSuspect;
    }

    public int getCVDSuspectOther() {
        return CVDSuspectOther;
    }

    public int getStrokeSuspect() {
        return StrokeSuspect;
    }

    public int getBlindnessSuspect() {
        return BlindnessSuspect;
    }

    public int getDeafnessSuspect() {
        return DeafnessSuspect;
    }

    public int getMentalIllnessSuspect() {
        return MentalIllnessSuspect;
    }

    public int getCKDSuspect() {
        return CKDSuspect;
    }

    public int getCOPDOrAshtmaSuspect() {
        return COPDOrAshtmaSuspect;
    }

    public int getEpilepsy() {
        return Epilepsy;
    }

    public int getORALCancerSuspect() {
        return ORALCancerSuspect;
    }

    public int getCervicalCancerSuspect() {
        return CervicalCancerSuspect;
    }

    public int getBreastCancerSuspect() {
        return BreastCancerSuspect;
    }

    public int getLungCancerSuspect() {
        return LungCancerSuspect;
    }

    public int getOtherCancerSuspect() {
        return OtherCancerSuspect;
    }

    /** The name of the stored state with this id, or null when there is none. */
    public String getStateById(String stateId) {
        // Each call opens its own Realm instance instead of using the one this object belongs to,
        // so it also works on an unmanaged copy, at the cost of one open and close per lookup.
        Realm realm = Realm.getDefaultInstance();
        // The name string is read inside try, before finally closes the Realm, since a managed
        // result's fields cannot be read once its Realm is closed; finally also closes the
        // instance if the query throws.
        try {
            RealmState state = realm.where(RealmState.class).equalTo("id", stateId).findFirst();
            return state == null ? null : state.getStateName();
        } finally {
            realm.close();
        }
    }
}
