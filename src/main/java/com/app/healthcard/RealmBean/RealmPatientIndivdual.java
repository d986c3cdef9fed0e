/*
 * Holds a flattened patient summary under a unique id: identity, contact number and area names
 * (district, block, panchayat, village) as plain strings, with no area ids. Because the names are
 * stored directly, showing a row needs no lookup in the area tables, but a later rename of an area
 * is not reflected here.
 */
package com.app.healthcard.RealmBean;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class RealmPatientIndivdual extends RealmObject {
    @PrimaryKey
    private String id;
    /**
     * uniqueId is a separate long; only id is kept unique by Realm.
     */
    private long uniqueId;
    private String aadharId;
    private String name;
    private int age;
    private String gender;
    private String contactNo;
    private String districtName;
    private String blockName;
    private String panchayatName;
    private String villageName;

    public String getId() {
        return id;
    }

    public long getUniqueId() {
        return uniqueId;
    }

    public String getAadharId() {
        return aadharId;
    }

    public String getName() {
        return name;
    }

    public int getAge() {
        return age;
    }

    public String getGender() {
        return gender;
    }

    public String getContactNo() {
        return contactNo;
    }

    public String getDistrictName() {
        return districtName;
    }

    public String getBlockName() {
        return blockName;
    }

    public String getPanchayatName() {
        return panchayatName;
    }

    public String getVillageName() {
        return villageName;
    }
}
