// A small in-memory stand-in for the Realm Java library (not the library itself).
package io.realm;

/**
 * Hears of the changes committed to one stored object.
 */
public interface RealmObjectChangeListener<T extends RealmModel> {

    /** Called on the main looper with the object and what changed (null on an async query's first load). */
    void onChange(T t, ObjectChangeSet changeSet);
}
