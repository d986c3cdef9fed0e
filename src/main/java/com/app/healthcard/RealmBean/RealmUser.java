/*
 * Stores one user profile under a unique id: names, contact details, reporting manager,
 * designation with a numeric designationLevel, a userCode, and the user's state, district and
 * block as plain strings. The id has no getter, so the profile is exposed only through its other
 * fields.
 */
package com.app.healthcard.RealmBean;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class RealmUser extends RealmObject {
    @PrimaryKey
    private String id;
    private String name;
    private String username;
    private String contactNo;
    private String email;
    private String address;
    private String reportingManager;
    private String designation;
    /**
     * designationLevel is stored beside the designation string, and nothing here keeps the two in
     * step.
     */
    private int designationLevel;
    private long userCode;
    private String state;
    private String district;
    private String block;

    public String getName() {
        return name;
    }

    public String getUsername() {
        return username;
    }

    public String getContactNo() {
        return contactNo;
    }

    public String getEmail() {
        return email;
    }

    public String getAddress() {
        return address;
    }

    public String getReportingManager() {
        return reportingManager;
    }

    public String getDesignation() {
        return designation;
    }

    public int getDesignationLevel() {
        return designationLevel;
    }

    public long getUserCode() {
        return userCode;
    }

    public String getState() {
        return state;
    }

    public String getDistrict() {
        return district;
    }

    public String getBlock() {
        return block;
    }
}
