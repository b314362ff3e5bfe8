// A small in-memory stand-in for the Realm Java library (not the library itself): the change sets
// handed to change listeners.
package io.realm;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The changes one commit made to a collection (positions deleted, inserted and changed) or to an
 * object (deleted, or the names of the fields that changed).
 */
final class RealmChangeSet implements OrderedCollectionChangeSet, ObjectChangeSet {

    private final int[] deletions;
    private final int[] insertions;
    private final int[] changes;
    private final boolean deleted;
    private final String[] changedFields;

    private RealmChangeSet(int[] deletions, int[] insertions, int[] changes, boolean deleted, String[] changedFields) {
        this.deletions = deletions;
        this.insertions = insertions;
        this.changes = changes;
        this.deleted = deleted;
        this.changedFields = changedFields;
    }

    /** Returns the change set of an object: deleted, or with the names of its changed fields. */
    static RealmChangeSet ofObject(boolean deleted, String[] changedFields) {
        return new RealmChangeSet(new int[0], new int[0], new int[0], deleted, changedFields);
    }

    /**
     * Compares two pictures of a collection: deletions are old positions whose object left, insertions
     * new positions whose object came, changes new positions whose object's fields changed or moved.
     * Returns null when nothing changed.
     */
    static RealmChangeSet between(List<Object> before, List<Object[]> beforePictures, List<Object> after,
                                  List<Object[]> afterPictures) {
        List<Integer> deleted = new ArrayList<Integer>();
        List<Integer> inserted = new ArrayList<Integer>();
        List<Integer> changed = new ArrayList<Integer>();
        List<Object> kept = new ArrayList<Object>();
        for (int i = 0; i < before.size(); i++) {
            if (indexOf(after, before.get(i)) < 0) {
                deleted.add(i);
            } else {
                kept.add(before.get(i));
            }
        }
        int keptIndex = 0;
        for (int i = 0; i < after.size(); i++) {
            int old = indexOf(before, after.get(i));
            if (old < 0) {
                inserted.add(i);
            } else if (keptIndex >= kept.size() || kept.get(keptIndex++) != after.get(i)
                    || !Arrays.equals(beforePictures.get(old), afterPictures.get(i))) {
                changed.add(i);
            }
        }
        if (deleted.isEmpty() && inserted.isEmpty() && changed.isEmpty()) {
            return null;
        }
        return new RealmChangeSet(toArray(deleted), toArray(inserted), toArray(changed), false, new String[0]);
    }

    private static int indexOf(List<Object> list, Object object) {
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i) == object) {
                return i;
            }
        }
        return -1;
    }

    private static int[] toArray(List<Integer> list) {
        int[] array = new int[list.size()];
        for (int i = 0; i < array.length; i++) {
            array[i] = list.get(i);
        }
        return array;
    }

    /** Returns the old positions of the deleted objects. */
    @Override
    public int[] getDeletions() {
        return deletions;
    }

    /** Returns the new positions of the inserted objects. */
    @Override
    public int[] getInsertions() {
        return insertions;
    }

    /** Returns the new positions of the changed objects. */
    @Override
    public int[] getChanges() {
        return changes;
    }

    /** Returns true when the object was deleted. */
    @Override
    public boolean isDeleted() {
        return deleted;
    }

    /** Returns the names of the fields that changed. */
    @Override
    public String[] getChangedFields() {
        return changedFields;
    }

    /** Returns true when the named field changed. */
    @Override
    public boolean isFieldChanged(String fieldName) {
        return Arrays.asList(changedFields).contains(fieldName);
    }
}
