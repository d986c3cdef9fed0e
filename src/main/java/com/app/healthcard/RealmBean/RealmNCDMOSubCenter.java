/*
 * Carries examined and detected totals, gender splits, and per-condition and per-cancer-type
 * suspect counts for one submitter within a block, matched by the submitBy and blockId strings.
 * Only submitBy has a getter, and with no primary key nothing stops two rows for the same
 * submitter from being stored.
 */
package com.app.healthcard.RealmBean;

import io.realm.RealmObject;

/** A row of the MO NCD breakup of a block, one per submitting health worker, as the server sends it. */
public class RealmNCDMOSubCenter extends RealmObject {
    /**
     * Both identifiers are plain strings, not Realm links.
     */
    private String submitBy;
    private String blockId;
    private int peopleExamined;
    private int ncdDetected;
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
    private int peopleExaminedMale;
    private int peopleExaminedFemale;
    private int peopleExaminedOther;
    private int ncdDetectedMale;
    private int ncdDetectedFemale;
    private int ncdDetectedOther;
    private int ORALCancerSuspect;
    private int CervicalCancerSuspect;
    private int BreastCancerSuspect;
    private int LungCancerSuspect;
    private int OtherCancerSuspect;

    public String getSubmitBy() {
        return submitBy;
    }
}
