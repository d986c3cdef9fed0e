/*
 * Realm model for one village, with id as its primary key, plus a block id and a village name;
 * only id and name have getters.
 */
package com.app.healthcard.RealmBean;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class RealmVillage extends RealmObject {
    @PrimaryKey
    private String id;
    private String blockId;
    private String villageName;

    public String getId() {
        return id;
    }

    public String getVillageName() {
        return villageName;
    }
}
