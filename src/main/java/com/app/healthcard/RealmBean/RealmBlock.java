/*
 * Stores one block as a Realm object under a unique id, linked to its district only through the
 * districtId string rather than a Realm relation.
 */
package com.app.healthcard.RealmBean;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class RealmBlock extends RealmObject {
    @PrimaryKey
    private String id;
    private String districtId;
    private String blockName;
    private long population70per;
    private long targetForAgeBetween18to30_33per;
    private long targetForAgeAbove30_37per;

    public String getId() {
        return id;
    }

    public String getDistrictId() {
        return districtId;
    }

    public String getBlockName() {
        return blockName;
    }
}
