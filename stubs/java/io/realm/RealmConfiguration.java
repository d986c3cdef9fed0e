package io.realm;

import io.realm.internal.RealmProxyMediator;

import java.util.Set;

/** Stand-in for Realm's RealmConfiguration (see Realm): the app's schema, through its module's mediator. */
public class RealmConfiguration {
    final RealmProxyMediator mediator = new DefaultRealmModuleMediator();
    final RealmSchema schema = new RealmSchema(mediator);

    private RealmConfiguration() {
    }

    public Set<Class<? extends RealmModel>> getRealmObjectClasses() {
        return mediator.getModelClasses();
    }

    public static class Builder {
        public RealmConfiguration build() {
            return new RealmConfiguration();
        }
    }
}
