/*
 * Stores one user record as a Realm object under a unique string id, with name, designation and
 * block kept as plain strings.
 */
package com.app.healthcard.RealmBean;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class RealmAUserAshaMO extends RealmObject {
    @PrimaryKey
    private String id;
    private String name;
    private String designation;
    private String block;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getBlock() {
        return block;
    }
}
