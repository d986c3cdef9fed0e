/*
 * Names the counts of the MO breakup report. Each constant carries the text used as its Realm
 * field name and JSON key. toString returns that text, so a constant can be passed wherever the
 * field name is expected.
 */
package com.app.healthcard.enums;

/** MO breakup report fields: each text is a Realm field name and a JSON key. */
public enum NCDBreakupEnum {
    peopleExamined("peopleExamined"),
    ncdDetected("ncdDetected"),
    cancerSuspect("cancerSuspect"),
    ORALCancerSuspect("ORALCancerSuspect"),
    CervicalCancerSuspect("CervicalCancerSuspect"),
    BreastCancerSuspect("BreastCancerSuspect"),
    LungCancerSuspect("LungCancerSuspect"),
    OtherCancerSuspect("OtherCancerSuspect"),
    DiabetesSuspect("DiabetesSuspect"),
    CVDSuspect("CVDSuspect"),
    CVDSuspectOther("CVDSuspectOther"),
    StrokeSuspect("StrokeSuspect"),
    BlindnessSuspect("BlindnessSuspect"),
    DeafnessSuspect("DeafnessSuspect"),
    MentalIllnessSuspect("MentalIllnessSuspect"),
    CKDSuspect("CKDSuspect"),
    COPDOrAshtmaSuspect("COPDOrAshtmaSuspect"),
    Epilepsy("Epilepsy"),
    /**
     * TdMale, TdFemale and TdOther map to the ncdDetected counts by sex, and TsMale, TsFemale and
     * TsOther to the peopleExamined ones, so their texts differ from their names.
     */
    TdMale("ncdDetectedMale"),
    TdFemale("ncdDetectedFemale"),
    TdOther("ncdDetectedOther"),
    TsMale("peopleExaminedMale"),
    TsFemale("peopleExaminedFemale"),
    TsOther("peopleExaminedOther");

    private final String name;

    NCDBreakupEnum(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
