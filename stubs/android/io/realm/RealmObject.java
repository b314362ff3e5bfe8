// A small in-memory stand-in for the Realm Java library (not the library itself).
package io.realm;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The base class of the app's models. A stored (managed) object is the instance kept in the store;
 * its state here is transient, so Gson and the store's field walk leave it out.
 */
public abstract class RealmObject implements RealmModel {

    /** The store holding this object, or null while unmanaged. */
    transient RealmStore store;
    /** True once the object was deleted (or an async query found nothing). */
    transient boolean deleted;
    /** True while an async query waits to tell the listeners it has loaded. */
    transient boolean pendingLoad;
    private transient List<RealmObjectChangeListener<RealmModel>> listeners;
    private transient Object[] seen;

    /** Returns false once the object was deleted; an unmanaged object is always valid. */
    public final boolean isValid() {
        return store == null || !deleted;
    }

    /** Returns true when the object is kept in a Realm. */
    public boolean isManaged() {
        return store != null;
    }

    /** Deletes the object from its Realm (inside a transaction). */
    public final void deleteFromRealm() {
        if (store == null) {
            throw new IllegalArgumentException("Object not managed by Realm, so it cannot be removed.");
        }
        if (deleted) {
            throw new IllegalStateException("Object malformed: missing object in Realm. Make sure to instantiate RealmObjects with Realm.createObject()");
        }
        store.checkInTransaction();
        store.delete(Collections.singletonList(this));
    }

    /** Adds a listener told on the main looper of each commit that changes or deletes this object. */
    @SuppressWarnings("unchecked")
    public final <E extends RealmModel> void addChangeListener(RealmObjectChangeListener<E> listener) {
        if (listener == null) {
            throw new IllegalArgumentException("Listener should not be null");
        }
        if (store == null) {
            throw new IllegalArgumentException("Cannot add listener to an unmanaged RealmObject.");
        }
        synchronized (this) {
            if (listeners == null) {
                listeners = new CopyOnWriteArrayList<RealmObjectChangeListener<RealmModel>>();
            }
            if (listeners.isEmpty() && !deleted) {
                seen = RealmStore.picture(this);
            }
            listeners.add((RealmObjectChangeListener<RealmModel>) listener);
        }
        store.observe(this);
    }

    /** Removes one change listener. */
    public final <E extends RealmModel> void removeChangeListener(RealmObjectChangeListener<E> listener) {
        if (listeners != null) {
            listeners.remove(listener);
        }
    }

    /** Removes every change listener. */
    public final void removeAllChangeListeners() {
        if (listeners != null) {
            listeners.clear();
        }
    }

    /**
     * Called on the main looper after a commit: tells the listeners that an async query loaded (null
     * change set), that the object was deleted, or which fields changed.
     */
    void deliverChanges() {
        ObjectChangeSet changeSet = null;
        if (pendingLoad) {
            pendingLoad = false;
            seen = deleted ? null : RealmStore.picture(this);
        } else if (deleted) {
            changeSet = RealmChangeSet.CHANGED;
        } else {
            Object[] now = RealmStore.picture(this);
            boolean changed = false;
            for (int i = 0; seen != null && i < now.length; i++) {
                changed = changed || !RealmQuery.same(seen[i], now[i], true);
            }
            seen = now;
            if (!changed) {
                return;
            }
            changeSet = RealmChangeSet.CHANGED;
        }
        if (deleted || listeners == null || listeners.isEmpty()) {
            store.unobserve(this);
        }
        if (listeners != null) {
            for (RealmObjectChangeListener<RealmModel> listener : listeners) {
                listener.onChange(this, changeSet);
            }
        }
    }
}
