// A small in-memory stand-in for the Realm Java library (not the library itself): what RealmResults
// and RealmList share.
package io.realm;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * A list of stored objects with change listeners. Subclasses say what the list holds now; this class
 * compares that with what the listeners last saw and tells them of the difference.
 */
abstract class OrderedRealmCollectionImpl<E> extends AbstractList<E> implements OrderedRealmCollection<E> {

    /** The store this collection reads from, or null when unmanaged. */
    RealmStore store;
    /** True while an async query waits for its first load. */
    boolean pendingLoad;
    private final List<OrderedRealmCollectionChangeListener<Object>> listeners =
            new CopyOnWriteArrayList<OrderedRealmCollectionChangeListener<Object>>();
    private List<Object> seenRows = Collections.emptyList();
    private List<Object[]> seenPictures = Collections.emptyList();

    /** Returns what the collection holds now. */
    abstract List<E> rows();

    /**
     * Returns the object at a position. Out of range, a managed collection throws
     * ArrayIndexOutOfBoundsException, as Realm's native lists do.
     */
    @Override
    public E get(int location) {
        List<E> rows = rows();
        if (store != null && (location < 0 || location >= rows.size())) {
            throw new ArrayIndexOutOfBoundsException("Index " + location + " out of range 0.." + rows.size());
        }
        return rows.get(location);
    }

    @Override
    public int size() {
        return rows().size();
    }

    /** Returns the first object; throws IndexOutOfBoundsException when there is none. */
    @Override
    public E first() {
        List<E> rows = rows();
        if (rows.isEmpty()) {
            throw new IndexOutOfBoundsException("No results were found.");
        }
        return rows.get(0);
    }

    /** Deletes the object at a position from the store (inside a transaction). */
    @Override
    public void deleteFromRealm(int location) {
        checkManaged();
        store.checkInTransaction();
        store.delete(Collections.singletonList(rows().get(location)));
    }

    /** Deletes every object of the collection from the store (inside a transaction); false when it was empty. */
    @Override
    public boolean deleteAllFromRealm() {
        checkManaged();
        store.checkInTransaction();
        List<E> rows = new ArrayList<E>(rows());
        store.delete(rows);
        return !rows.isEmpty();
    }

    /** Returns true while the collection can be read. */
    @Override
    public boolean isValid() {
        return true;
    }

    /** Returns true when the collection reads from a store. */
    @Override
    public boolean isManaged() {
        return store != null;
    }

    private void checkManaged() {
        if (store == null) {
            throw new UnsupportedOperationException("This method is only available in managed mode.");
        }
    }

    /** Adds a change listener; its first call comes after the next commit that changes the collection. */
    @SuppressWarnings("unchecked")
    void addListener(OrderedRealmCollectionChangeListener<?> listener) {
        if (listener == null) {
            throw new IllegalArgumentException("Listener should not be null");
        }
        if (store == null) {
            throw new UnsupportedOperationException("Change listeners are only available in managed mode.");
        }
        if (listeners.isEmpty() && !pendingLoad) {
            see();
        }
        listeners.add((OrderedRealmCollectionChangeListener<Object>) listener);
        store.observe(this);
    }

    /** Removes one change listener. */
    void removeListener(OrderedRealmCollectionChangeListener<?> listener) {
        listeners.remove(listener);
        stopIfIdle();
    }

    /** Removes every change listener. */
    void removeAllListeners() {
        listeners.clear();
        stopIfIdle();
    }

    private void stopIfIdle() {
        if (store != null && listeners.isEmpty() && !pendingLoad) {
            store.unobserve(this);
        }
    }

    private void see() {
        seenRows = new ArrayList<Object>(rows());
        seenPictures = new ArrayList<Object[]>();
        for (Object row : seenRows) {
            seenPictures.add(RealmStore.picture(row));
        }
    }

    /**
     * Called on the main looper after a commit: an async collection that just loaded tells its
     * listeners with a null change set; otherwise listeners hear of a change only when there is one.
     */
    void deliverChanges() {
        if (!isValid()) {
            store.unobserve(this);
            return;
        }
        OrderedCollectionChangeSet changeSet = null;
        if (pendingLoad) {
            pendingLoad = false;
            see();
            stopIfIdle();
        } else {
            List<Object> before = seenRows;
            List<Object[]> beforePictures = seenPictures;
            see();
            changeSet = RealmChangeSet.between(before, beforePictures, seenRows, seenPictures);
            if (changeSet == null) {
                return;
            }
        }
        for (OrderedRealmCollectionChangeListener<Object> listener : listeners) {
            listener.onChange(this, changeSet);
        }
    }
}
