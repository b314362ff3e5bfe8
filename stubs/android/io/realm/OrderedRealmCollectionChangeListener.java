// A small in-memory stand-in for the Realm Java library (not the library itself).
package io.realm;

/**
 * Hears of the changes committed to a RealmResults or RealmList.
 */
public interface OrderedRealmCollectionChangeListener<T> {

    /** Called on the main looper with the collection and what changed (null on an async query's first load). */
    void onChange(T t, OrderedCollectionChangeSet changeSet);
}
