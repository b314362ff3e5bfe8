// A small in-memory stand-in for the Realm Java library (not the library itself).
package io.realm;

import java.util.List;

/**
 * An ordered list of stored objects: a RealmResults or a RealmList.
 */
public interface OrderedRealmCollection<E> extends List<E> {

    /** Returns the first object; throws IndexOutOfBoundsException when there is none. */
    E first();

    /** Deletes the object at a position from the Realm (inside a transaction). */
    void deleteFromRealm(int location);

    /** Deletes every object of the collection from the Realm (inside a transaction). */
    boolean deleteAllFromRealm();

    /** Returns true while the collection can be read. */
    boolean isValid();

    /** Returns true when the collection is backed by a Realm. */
    boolean isManaged();
}
