package io.realm;

/** Stand-in for Realm's ImportFlag (see Realm): the copy options a proxy is handed; the app sets none. */
public enum ImportFlag {
}
