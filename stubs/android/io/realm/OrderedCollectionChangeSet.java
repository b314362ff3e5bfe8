// A small in-memory stand-in for the Realm Java library (not the library itself).
package io.realm;

/**
 * What a commit changed in an ordered collection, as handed to an OrderedRealmCollectionChangeListener.
 */
public interface OrderedCollectionChangeSet {

    /** Returns the old positions of the deleted objects. */
    int[] getDeletions();

    /** Returns the new positions of the inserted objects. */
    int[] getInsertions();

    /** Returns the new positions of the changed objects. */
    int[] getChanges();
}
