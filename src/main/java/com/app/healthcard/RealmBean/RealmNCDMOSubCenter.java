package com.app.healthcard.RealmBean;

import io.realm.RealmObject;

public class RealmNCDMOSubCenter extends RealmObject {
}
