package io.realm.internal;

/** Stand-in for Realm's Row (see io.realm.Realm): objects live in memory, so no row backs them. */
public interface Row {
}
