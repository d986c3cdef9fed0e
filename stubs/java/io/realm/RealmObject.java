package io.realm;

/** Stand-in for Realm's RealmObject (see Realm): the base class of the app's models. */
public abstract class RealmObject implements RealmModel {
}
