// A small in-memory stand-in for the Realm Java library (not the library itself).
package io.realm;

/**
 * Marks a class whose objects can be stored in a Realm.
 */
public interface RealmModel {
}
