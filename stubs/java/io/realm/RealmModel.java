package io.realm;

/** Stand-in for Realm's RealmModel (see Realm): the type of every stored object. */
public interface RealmModel {
}
