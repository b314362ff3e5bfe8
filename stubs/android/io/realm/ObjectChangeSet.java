// A small in-memory stand-in for the Realm Java library (not the library itself).
package io.realm;

/**
 * What a commit changed in one object, as handed to a RealmObjectChangeListener.
 */
public interface ObjectChangeSet {

    /** Returns true when the object was deleted. */
    boolean isDeleted();

    /** Returns the names of the fields that changed. */
    String[] getChangedFields();

    /** Returns true when the named field changed. */
    boolean isFieldChanged(String fieldName);
}
