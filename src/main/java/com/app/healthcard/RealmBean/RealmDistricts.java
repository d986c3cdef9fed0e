/*
 * Stores one district row under a unique id; stateId is a plain string reference, and population
 * and the two target counts are longs.
 */
package com.app.healthcard.RealmBean;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class RealmDistricts extends RealmObject {
    @PrimaryKey
    private String id;
    private String stateId;
    private String districtName;
    private long population;
    private long targetForAgeBetween18to30;
    private long targetForAgeAbove30;

    public String getId() {
        return id;
    }

    public String getDistrictName() {
        return districtName;
    }
}
