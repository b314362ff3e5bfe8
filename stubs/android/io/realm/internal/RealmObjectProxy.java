// A small in-memory stand-in for the Realm Java library (not the library itself).
package io.realm.internal;

/**
 * The interface of the proxy classes the real library generates for stored objects. This stand-in
 * generates none, so no object implements it.
 */
public interface RealmObjectProxy {

    /** Lets a proxy bind itself to its Realm before a constructor sets fields. */
    void realm$injectObjectContext();
}
