// A small in-memory stand-in for the Realm Java library (not the library itself).
package io.realm;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

/**
 * The live result of a query: it runs the query again whenever the store has changed, so it always
 * shows the stored objects that match now. Iterating walks a snapshot, so deleting while iterating
 * is safe.
 */
public class RealmResults<E> extends OrderedRealmCollectionImpl<E> {

    private final Realm realm;
    private final RealmQuery<E> query;
    private final String[] sortFields;
    private final Sort[] sortOrders;
    private List<E> rows = Collections.emptyList();
    private long rowsStamp = -1;

    /** Makes results over a frozen query; async ones stay empty until the main looper loads them. */
    RealmResults(Realm realm, RealmQuery<E> query, String[] sortFields, Sort[] sortOrders, boolean async) {
        this.realm = realm;
        this.query = query;
        this.sortFields = sortFields;
        this.sortOrders = sortOrders;
        this.store = realm.store;
        this.pendingLoad = async;
    }

    @Override
    synchronized List<E> rows() {
        if (pendingLoad) {
            return Collections.emptyList();
        }
        long stamp = store.stamp();
        if (stamp != rowsStamp) {
            rows = query.run(sortFields, sortOrders);
            rowsStamp = stamp;
        }
        return rows;
    }

    /** Walks a snapshot of the current objects. */
    @Override
    public Iterator<E> iterator() {
        return Collections.unmodifiableList(new ArrayList<E>(rows())).iterator();
    }

    /** Returns false once the Realm it came from is closed. */
    @Override
    public boolean isValid() {
        return !realm.isClosed();
    }

    /** Adds a listener told on the main looper when an async query loads and when a commit changes the results. */
    public void addChangeListener(OrderedRealmCollectionChangeListener<RealmResults<E>> listener) {
        addListener(listener);
    }

    /** Removes every change listener. */
    public void removeAllChangeListeners() {
        removeAllListeners();
    }
}
