// A small in-memory stand-in for the Realm Java library (not the library itself): the change sets
// handed to change listeners.
package io.realm;

import java.util.Arrays;
import java.util.List;

/**
 * That one commit changed a collection or an object; the listeners here only need to know that it did.
 */
final class RealmChangeSet implements OrderedCollectionChangeSet, ObjectChangeSet {

    /** The change set handed to listeners of a changed collection or object. */
    static final RealmChangeSet CHANGED = new RealmChangeSet();

    private RealmChangeSet() {
    }

    /**
     * Compares two pictures of a collection: an object that left, came or moved, or whose fields
     * changed, is a change. Returns null when nothing changed.
     */
    static RealmChangeSet between(List<Object> before, List<Object[]> beforePictures, List<Object> after,
                                  List<Object[]> afterPictures) {
        if (before.size() != after.size()) {
            return CHANGED;
        }
        for (int i = 0; i < after.size(); i++) {
            if (before.get(i) != after.get(i) || !Arrays.equals(beforePictures.get(i), afterPictures.get(i))) {
                return CHANGED;
            }
        }
        return null;
    }
}
