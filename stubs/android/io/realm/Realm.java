// A small in-memory stand-in for the Realm Java library (not the library itself).
package io.realm;

import android.content.Context;

import java.io.Closeable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.IdentityHashMap;
import java.util.List;

/**
 * One handle on an in-memory object store. Every instance of the same configuration sees the same
 * stored objects; writes happen inside a transaction, and a commit tells the change listeners on the
 * main looper.
 */
public class Realm implements Closeable {

    static Context applicationContext;
    private static RealmConfiguration defaultConfiguration;

    final RealmStore store;
    private final RealmConfiguration configuration;
    private volatile boolean closed;

    /** Opens a handle on the store of a configuration. */
    private Realm(RealmConfiguration configuration) {
        this.configuration = configuration;
        this.store = RealmStore.forPath(configuration.getPath());
    }

    /** Readies Realm for the app and sets a default configuration ("default.realm"). */
    public static synchronized void init(Context context) {
        if (context == null) {
            throw new IllegalArgumentException("Non-null context required.");
        }
        applicationContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        defaultConfiguration = new RealmConfiguration.Builder().build();
    }

    /** Sets the configuration getDefaultInstance uses. */
    public static synchronized void setDefaultConfiguration(RealmConfiguration configuration) {
        if (configuration == null) {
            throw new IllegalArgumentException("A non-null RealmConfiguration must be provided");
        }
        defaultConfiguration = configuration;
    }

    /** Returns a new handle on the default configuration's store. */
    public static synchronized Realm getDefaultInstance() {
        if (defaultConfiguration == null) {
            throw new IllegalStateException("Call `Realm.init(Context)` before calling this method.");
        }
        return new Realm(defaultConfiguration);
    }

    private void checkOpen() {
        if (closed) {
            throw new IllegalStateException("This Realm instance has already been closed, making it unusable.");
        }
    }

    private void checkWrite() {
        checkOpen();
        store.checkInTransaction();
    }

    /** Starts a query over the stored objects of a class. */
    public <E extends RealmModel> RealmQuery<E> where(Class<E> clazz) {
        checkOpen();
        return new RealmQuery<E>(this, clazz);
    }

    /** Returns true while this thread is in a write transaction. */
    public boolean isInTransaction() {
        return store.writeLock.isHeldByCurrentThread();
    }

    /** Starts a write transaction, waiting while another thread is in one. */
    public void beginTransaction() {
        checkOpen();
        if (isInTransaction()) {
            throw new IllegalStateException("The Realm is already in a write transaction in " + configuration.getPath());
        }
        store.writeLock.lock();
    }

    /** Ends the write transaction: queries see the writes, and the change listeners are told on the main looper. */
    public void commitTransaction() {
        checkWrite();
        store.committed();
        store.writeLock.unlock();
    }

    /** Ends the write transaction early; this stand-in keeps no undo log, so the writes made stay. */
    public void cancelTransaction() {
        checkWrite();
        store.committed();
        store.writeLock.unlock();
    }

    /** Runs a transaction and commits it; if it throws, the transaction is cancelled and the error goes on. */
    public void executeTransaction(Transaction transaction) {
        if (transaction == null) {
            throw new IllegalArgumentException("Transaction should not be null");
        }
        beginTransaction();
        try {
            transaction.execute(this);
            commitTransaction();
        } catch (RuntimeException | Error e) {
            if (isInTransaction()) {
                cancelTransaction();
            }
            throw e;
        }
    }

    /** Stores an unmanaged object and what it links to, and returns the stored object. */
    @SuppressWarnings("unchecked")
    public <E extends RealmModel> E copyToRealm(E object) {
        checkWrite();
        checkNotNull(object);
        return (E) store.store(object, false, new IdentityHashMap<Object, Object>());
    }

    /** Stores an object, or updates the stored one with the same @PrimaryKey, and returns the stored object. */
    @SuppressWarnings("unchecked")
    public <E extends RealmModel> E copyToRealmOrUpdate(E object) {
        checkWrite();
        checkNotNull(object);
        checkHasPrimaryKey(object);
        return (E) store.store(object, true, new IdentityHashMap<Object, Object>());
    }

    /** Stores or updates each object as copyToRealmOrUpdate does, and returns the stored objects. */
    @SuppressWarnings("unchecked")
    public <E extends RealmModel> List<E> copyToRealmOrUpdate(Iterable<E> objects) {
        checkWrite();
        List<E> stored = new ArrayList<E>();
        if (objects == null) {
            return stored;
        }
        IdentityHashMap<Object, Object> done = new IdentityHashMap<Object, Object>();
        for (E object : objects) {
            checkNotNull(object);
            checkHasPrimaryKey(object);
            stored.add((E) store.store(object, true, done));
        }
        return stored;
    }

    /** Stores the objects, updating those whose @PrimaryKey is stored already. */
    public void insertOrUpdate(Collection<? extends RealmModel> objects) {
        checkWrite();
        if (objects == null) {
            throw new IllegalArgumentException("Null objects cannot be inserted into Realm.");
        }
        IdentityHashMap<Object, Object> done = new IdentityHashMap<Object, Object>();
        for (RealmModel object : objects) {
            checkNotNull(object);
            store.store(object, true, done);
        }
    }

    /** Returns a detached deep copy of a stored object; changes to it stay out of the Realm. */
    @SuppressWarnings("unchecked")
    public <E extends RealmModel> E copyFromRealm(E realmObject) {
        checkOpen();
        checkNotNull(realmObject);
        if (!(realmObject instanceof RealmObject) || !((RealmObject) realmObject).isManaged()
                || !((RealmObject) realmObject).isValid()) {
            throw new IllegalArgumentException("Only valid managed objects can be copied from Realm.");
        }
        return (E) RealmStore.detach(realmObject, new IdentityHashMap<Object, Object>());
    }

    /** Deletes every stored object of a class (inside a transaction). */
    public void delete(Class<? extends RealmModel> clazz) {
        checkWrite();
        store.delete(store.all(clazz));
    }

    /** Closes this handle; its results stop telling their listeners. */
    @Override
    public void close() {
        closed = true;
    }

    /** Returns true once close() was called. */
    public boolean isClosed() {
        return closed;
    }

    private static void checkNotNull(Object object) {
        if (object == null) {
            throw new IllegalArgumentException("Null objects cannot be copied into Realm.");
        }
    }

    private static void checkHasPrimaryKey(Object object) {
        if (RealmStore.primaryKey(object.getClass()) == null) {
            throw new IllegalArgumentException("A RealmObject with no @PrimaryKey cannot be updated: " + object.getClass());
        }
    }

    /**
     * Work done inside one write transaction.
     */
    public interface Transaction {

        /** Does the writes, on the Realm passed in. */
        void execute(Realm realm);
    }
}
