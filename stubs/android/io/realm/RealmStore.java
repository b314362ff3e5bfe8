// A small in-memory stand-in for the Realm Java library (not the library itself): the shared store
// behind every Realm instance of one configuration.
package io.realm;

import android.os.Handler;
import android.os.Looper;

import io.realm.annotations.Ignore;
import io.realm.annotations.PrimaryKey;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.locks.ReentrantLock;

/**
 * Holds the stored objects of one configuration, class by class, in memory. The stored instances
 * are the managed objects handed out by queries. Fields are read by reflection.
 */
final class RealmStore implements Runnable {

    private static final Map<String, RealmStore> STORES = new HashMap<String, RealmStore>();
    private static final Map<Class<?>, List<Field>> FIELDS = new ConcurrentHashMap<Class<?>, List<Field>>();

    /** The write lock: held by the thread that is in a transaction. */
    final ReentrantLock writeLock = new ReentrantLock();
    private final Map<Class<?>, List<Object>> tables = new HashMap<Class<?>, List<Object>>();
    private final List<Object> observers = new ArrayList<Object>();
    private volatile long stamp;

    /** Returns the store for a path, creating an empty one the first time. */
    static synchronized RealmStore forPath(String path) {
        RealmStore store = STORES.get(path);
        if (store == null) {
            store = new RealmStore();
            STORES.put(path, store);
        }
        return store;
    }

    /** Returns the stored fields of a model class: superclasses walked; static, transient and @Ignore skipped. */
    static List<Field> fields(Class<?> type) {
        List<Field> list = FIELDS.get(type);
        if (list == null) {
            list = new ArrayList<Field>();
            for (Class<?> c = type; c != null && c != RealmObject.class && c != Object.class; c = c.getSuperclass()) {
                for (Field field : c.getDeclaredFields()) {
                    int mod = field.getModifiers();
                    if (!Modifier.isStatic(mod) && !Modifier.isTransient(mod) && !field.isAnnotationPresent(Ignore.class)
                            && !field.isSynthetic()) {
                        field.setAccessible(true);
                        list.add(field);
                    }
                }
            }
            FIELDS.put(type, list);
        }
        return list;
    }

    /** Returns the @PrimaryKey field of a model class, or null. */
    static Field primaryKey(Class<?> type) {
        for (Field field : fields(type)) {
            if (field.isAnnotationPresent(PrimaryKey.class)) {
                return field;
            }
        }
        return null;
    }

    /** Reads a field of an object. */
    static Object get(Field field, Object object) {
        try {
            return field.get(object);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Writes a field of an object. */
    static void set(Field field, Object object, Object value) {
        try {
            field.set(object, value);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Makes a new instance of a model class through its no-argument constructor. */
    static Object newInstance(Class<?> type) {
        try {
            Constructor<?> constructor = type.getDeclaredConstructor();
            constructor.setAccessible(true);
            return constructor.newInstance();
        } catch (Exception e) {
            throw new IllegalArgumentException("A model class needs a no-argument constructor: " + type.getName(), e);
        }
    }

    /**
     * Returns the values found at a field path such as "frontendFeedType.name": dots follow links,
     * lists contribute each element, and a null link gives a null value.
     */
    static List<Object> valuesAt(Object object, String path) {
        List<Object> current = new ArrayList<Object>();
        current.add(object);
        for (String name : path.split("\\.")) {
            List<Object> next = new ArrayList<Object>();
            for (Object item : current) {
                if (item == null) {
                    next.add(null);
                    continue;
                }
                Object value = get(field(item.getClass(), name), item);
                if (value instanceof RealmList) {
                    next.addAll((RealmList<?>) value);
                } else {
                    next.add(value);
                }
            }
            current = next;
        }
        return current;
    }

    /** Returns the stored field with this name, or throws like the real query does. */
    static Field field(Class<?> type, String name) {
        for (Field field : fields(type)) {
            if (field.getName().equals(name)) {
                return field;
            }
        }
        throw new IllegalArgumentException("Invalid field name: '" + name + "' in " + type.getSimpleName());
    }

    /** Returns a shallow picture of an object's fields (list fields as copies) to spot changes. */
    static Object[] picture(Object object) {
        List<Field> list = fields(object.getClass());
        Object[] values = new Object[list.size()];
        for (int i = 0; i < values.length; i++) {
            Object value = get(list.get(i), object);
            values[i] = value instanceof RealmList ? new ArrayList<Object>((RealmList<?>) value) : value;
        }
        return values;
    }

    /** Returns the number of committed or pending writes so far; results re-run their query when it moves. */
    long stamp() {
        return stamp;
    }

    /** Throws IllegalStateException unless the calling thread is in a write transaction. */
    void checkInTransaction() {
        if (!writeLock.isHeldByCurrentThread()) {
            throw new IllegalStateException("Changing Realm data can only be done from inside a transaction.");
        }
    }

    /** Returns a copy of the stored objects of one class. */
    synchronized List<Object> all(Class<?> type) {
        List<Object> table = tables.get(type);
        return table == null ? new ArrayList<Object>() : new ArrayList<Object>(table);
    }

    /**
     * Stores an object and what it links to, and returns the stored instance. A new object is stored
     * as a managed copy (the object passed in stays unmanaged, as in Realm); with update, one whose
     * primary key is stored already has its fields copied onto the stored one.
     */
    Object store(Object object, boolean update, Map<Object, Object> done) {
        if (object == null) {
            return null;
        }
        if (!(object instanceof RealmObject)) {
            throw new IllegalArgumentException("Not a RealmObject: " + object.getClass().getName());
        }
        RealmObject model = (RealmObject) object;
        if (model.store == this) {
            if (model.deleted) {
                throw new IllegalStateException("Object is no longer valid to operate on. Was it deleted by another thread?");
            }
            return object;
        }
        if (done.containsKey(object)) {
            return done.get(object);
        }
        Object target = null;
        Field key = primaryKey(object.getClass());
        if (key != null) {
            Object existing = find(object.getClass(), key, get(key, object));
            if (existing != null && !update) {
                throw new IllegalArgumentException("Primary key value already exists: " + get(key, object));
            }
            if (existing != null) {
                target = existing;
            }
        }
        boolean fresh = target == null;
        target = fresh ? newInstance(object.getClass()) : target;
        done.put(object, target);
        for (Field field : fields(object.getClass())) {
            Object value = get(field, object);
            if (value instanceof RealmModel) {
                value = store(value, true, done);
            } else if (value instanceof RealmList || (value == null && field.getType() == RealmList.class)) {
                RealmList<Object> list = new RealmList<Object>();
                list.store = this;
                if (value != null) {
                    for (Object item : (RealmList<?>) value) {
                        list.items.add(item instanceof RealmModel ? store(item, true, done) : item);
                    }
                }
                value = list;
            }
            set(field, target, value);
        }
        if (fresh) {
            synchronized (this) {
                List<Object> table = tables.get(object.getClass());
                if (table == null) {
                    table = new ArrayList<Object>();
                    tables.put(object.getClass(), table);
                }
                table.add(target);
            }
            ((RealmObject) target).store = this;
        }
        stamp++;
        return target;
    }

    /** Returns the stored object of a class whose field holds a value, or null. */
    private Object find(Class<?> type, Field field, Object value) {
        for (Object item : all(type)) {
            if (RealmQuery.same(get(field, item), value, true)) {
                return item;
            }
        }
        return null;
    }

    /** Deletes stored objects, clearing the links and list entries that point at them. */
    void delete(Collection<?> objects) {
        if (objects.isEmpty()) {
            return;
        }
        Map<Object, Boolean> gone = new IdentityHashMap<Object, Boolean>();
        synchronized (this) {
            for (Object object : objects) {
                List<Object> table = tables.get(object.getClass());
                for (int i = table == null ? -1 : table.size() - 1; i >= 0; i--) {
                    if (table.get(i) == object) {
                        table.remove(i);
                        gone.put(object, Boolean.TRUE);
                        ((RealmObject) object).deleted = true;
                    }
                }
            }
            for (List<Object> table : tables.values()) {
                for (Object item : table) {
                    for (Field field : fields(item.getClass())) {
                        Object value = get(field, item);
                        if (value instanceof RealmModel && gone.containsKey(value)) {
                            set(field, item, null);
                        } else if (value instanceof RealmList) {
                            List<?> items = ((RealmList<?>) value).items;
                            for (int i = items.size() - 1; i >= 0; i--) {
                                if (items.get(i) != null && gone.containsKey(items.get(i))) {
                                    items.remove(i);
                                }
                            }
                        }
                    }
                }
            }
        }
        stamp++;
    }

    /**
     * Returns a detached deep copy of a stored object: linked objects and lists are copied too, and
     * later changes to the copy stay out of the store.
     */
    static Object detach(Object object, Map<Object, Object> done) {
        if (object == null || !(object instanceof RealmModel)) {
            return object;
        }
        if (done.containsKey(object)) {
            return done.get(object);
        }
        Object copy = newInstance(object.getClass());
        done.put(object, copy);
        for (Field field : fields(object.getClass())) {
            Object value = get(field, object);
            if (value instanceof RealmList) {
                RealmList<Object> list = new RealmList<Object>();
                for (Object item : (RealmList<?>) value) {
                    list.items.add(detach(item, done));
                }
                value = list;
            } else {
                value = detach(value, done);
            }
            set(field, copy, value);
        }
        return copy;
    }

    /** Marks the end of a transaction: results re-run their query, and listeners hear of it. */
    void committed() {
        stamp++;
        post();
    }

    /** Starts listening for changes to a RealmResults, RealmList or RealmObject. */
    synchronized void observe(Object observed) {
        for (Object item : observers) {
            if (item == observed) {
                return;
            }
        }
        observers.add(observed);
    }

    /** Stops listening for changes to a RealmResults, RealmList or RealmObject. */
    synchronized void unobserve(Object observed) {
        for (int i = observers.size() - 1; i >= 0; i--) {
            if (observers.get(i) == observed) {
                observers.remove(i);
            }
        }
    }

    /** Posts a round of change notifications to the main looper. */
    void post() {
        Looper main = Looper.getMainLooper();
        if (main == null) {
            run();
        } else {
            new Handler(main).post(this);
        }
    }

    /** Tells every observed collection and object to notify its listeners if it changed. */
    @Override
    public void run() {
        List<Object> copy;
        synchronized (this) {
            copy = new ArrayList<Object>(observers);
        }
        for (Object observed : copy) {
            if (observed instanceof OrderedRealmCollectionImpl) {
                ((OrderedRealmCollectionImpl<?>) observed).deliverChanges();
            } else {
                ((RealmObject) observed).deliverChanges();
            }
        }
    }
}
