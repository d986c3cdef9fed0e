/*
 * Holds one district's aggregate counts: people examined, detections, per-condition and
 * per-cancer-type suspect counts, and male, female and other splits, tagged by district and state
 * ids. The isYear, isDashboard and dashboardAgeType fields are further values to filter on; with
 * no primary key and no getters here, rows are told apart only by these field values.
 */
package com.app.healthcard.RealmBean;

import io.realm.RealmObject;

public class RealmNCDMODistrictAll extends RealmObject {
    private String districtId;
    private String stateId;
    private boolean isYear;
    private boolean isDashboard;
    private String dashboardAgeType;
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
}
