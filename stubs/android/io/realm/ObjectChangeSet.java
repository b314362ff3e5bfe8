// A small in-memory stand-in for the Realm Java library (not the library itself).
package io.realm;

/**
 * What a commit changed in one object, as handed to a RealmObjectChangeListener.
 */
public interface ObjectChangeSet {
}
