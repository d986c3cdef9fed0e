package com.app.healthcard.enums;

/**
 * The rows of the dashboard's target and achievement table: an ordinal is the row's index in the
 * target_achivements array. The last three are keys of the per-worker totals, not rows.
 */
public enum FollowupIndicatorEnum {
    totalTarget, personEnrolled, riskFactors, reportingToANM, refferToMO, reportingToMO, ncdDetected,
    ncdDiseaseDiagnosed, reportingToFollowup, lifeStyleModification, regularFollowup, controlled, dead,
    ashaTotal, anmTotal, moTotal
}
