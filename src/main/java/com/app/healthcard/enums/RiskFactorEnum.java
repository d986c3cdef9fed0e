/*
 * Names the counts of the risk-factor report; each constant holds the text used as its field name
 * or key, which toString returns and equalsName compares.
 */
package com.app.healthcard.enums;

/** Risk-factor report fields: each text is a Realm field name or a JSON key. */
public enum RiskFactorEnum {
    PeopleScanned("PeopleScanned"),
    peopleScreened("peopleScreened"),
    totalRiskPatient("totalRiskPatient"),
    q1("q1"), q2("q2"), q3("q3"), q4("q4"), q5("q5"), q6("q6"), q7("q7"), q8("q8"), q9("q9"),
    q10("q10"), q11("q11"), q12("q12"), q13("q13"), q14("q14"), q15("q15"), q17("q17"), q18("q18"),
    PsMale("peopleScreenedMale"),
    PsFemale("peopleScreenedFemale"),
    PsOther("peopleScreenedOther"),
    TrpMale("totalRiskPatientMale"),
    TrpFemale("totalRiskPatientFemale"),
    TrpOther("totalRiskPatientOther");

    private final String name;

    RiskFactorEnum(String name) {
        this.name = name;
    }

    /**
     * Compares with the field text, not the constant's name: PsMale matches "peopleScreenedMale"
     * but not "PsMale", and a null argument gives false.
     */
    public boolean equalsName(String otherName) {
        return name.equals(otherName);
    }

    @Override
    public String toString() {
        return name;
    }
}
