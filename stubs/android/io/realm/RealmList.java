// A small in-memory stand-in for the Realm Java library (not the library itself).
package io.realm;

import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.List;

/**
 * A list field of a model. Unmanaged it is a plain list; in a stored object it holds references to
 * stored objects, and adding an object to it stores that object (inside a transaction).
 */
public class RealmList<E> extends OrderedRealmCollectionImpl<E> {

    final List<E> items = new ArrayList<E>();

    /** Makes an empty unmanaged list. */
    public RealmList() {
    }

    @Override
    List<E> rows() {
        return items;
    }

    /** Puts an object at a position; a managed list stores the object first. */
    @Override
    public void add(int location, E object) {
        items.add(location, managed(object));
        modCount++;
    }

    /** Replaces the object at a position; a managed list stores the object first. */
    @Override
    public E set(int location, E object) {
        return items.set(location, managed(object));
    }

    /** Removes the object at a position from the list (the object stays stored). */
    @Override
    public E remove(int location) {
        if (store != null) {
            store.checkInTransaction();
        }
        modCount++;
        return items.remove(location);
    }

    @SuppressWarnings("unchecked")
    private E managed(E object) {
        if (store == null) {
            return object;
        }
        store.checkInTransaction();
        return object instanceof RealmModel ? (E) store.store(object, true, new IdentityHashMap<Object, Object>()) : object;
    }

    /** Adds a listener told on the main looper of each commit that changes this list. */
    public void addChangeListener(OrderedRealmCollectionChangeListener<RealmList<E>> listener) {
        addListener(listener);
    }

    /** Removes every change listener. */
    public void removeAllChangeListeners() {
        removeAllListeners();
    }
}
