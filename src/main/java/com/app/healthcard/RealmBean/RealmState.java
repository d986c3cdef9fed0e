/*
 * Stores a state name under a unique id; only the name has a getter.
 */
package com.app.healthcard.RealmBean;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class RealmState extends RealmObject {
    @PrimaryKey
    private String id;
    private String stateName;

    public String getStateName() {
        return stateName;
    }
}
