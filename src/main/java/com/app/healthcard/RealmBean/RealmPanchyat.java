/*
 * Stores one panchayat under a unique id, linked to its block only by the blockId string, with its
 * name.
 */
package com.app.healthcard.RealmBean;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class RealmPanchyat extends RealmObject {
    @PrimaryKey
    private String id;
    private String blockId;
    private String panchayatName;

    public String getId() {
        return id;
    }

    public String getPanchayatName() {
        return panchayatName;
    }
}
