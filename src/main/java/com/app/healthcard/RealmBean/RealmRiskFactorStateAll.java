/*
 * Defines an empty Realm model class that keeps no data.
 */
package com.app.healthcard.RealmBean;

import io.realm.RealmObject;

public class RealmRiskFactorStateAll extends RealmObject {
}
