/*
 * Stand-in for Realm's RealmObjectProxy, the interface of generated managed proxies. The
 * in-memory store has no proxies, so no class implements it and model constructors skip the call.
 */
package io.realm.internal;

import io.realm.RealmModel;

public interface RealmObjectProxy extends RealmModel {
    void realm$injectObjectContext();
}
