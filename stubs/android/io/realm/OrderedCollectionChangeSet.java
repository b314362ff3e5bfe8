// A small in-memory stand-in for the Realm Java library (not the library itself).
package io.realm;

/**
 * What a commit changed in an ordered collection, as handed to an OrderedRealmCollectionChangeListener.
 */
public interface OrderedCollectionChangeSet {
}
