/*
 * Holds one block's follow-up totals: follow-ups done, regular follow-up, lifestyle modification,
 * controlled, uncontrolled and dead counts, tagged by district and block ids. There is no primary
 * key, so several rows for one block can be stored, and merging them is left to the code that
 * reads them.
 */
package com.app.healthcard.RealmBean;

import io.realm.RealmObject;

public class RealmReportFollowupBlock extends RealmObject {
    private String districtId;
    private String blockId;
    private int totalfollowupDone;
    private int regularFollowup;
    private int lifeStyleModification;
    private int controlled;
    private int unControlled;
    private int dead;

    public String getBlockId() {
        return blockId;
    }

    public int getTotalfollowupDone() {
        return totalfollowupDone;
    }

    public int getRegularFollowup() {
        return regularFollowup;
    }

    public int getLifeStyleModification() {
        return lifeStyleModification;
    }

    public int getControlled() {
        return controlled;
    }

    public int getUnControlled() {
        return unControlled;
    }

    public int getDead() {
        return dead;
    }
}
