// A small in-memory stand-in for the Realm Java library (not the library itself).
package io.realm;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * A query over the stored objects of one class. Conditions are joined with AND; or() starts an
 * alternative, and beginGroup()/endGroup() bracket them. Field names may be dotted paths that follow
 * links; through a list a condition holds when it holds for any element.
 */
public class RealmQuery<E> {

    private final Realm realm;
    private final Class<E> clazz;
    /** Open groups, outermost first; each is a list of alternatives, each a list of conditions. */
    private final List<List<List<Condition>>> groups = new ArrayList<List<List<Condition>>>();

    /** Starts an empty query (matching every stored object of the class). */
    RealmQuery(Realm realm, Class<E> clazz) {
        this.realm = realm;
        this.clazz = clazz;
        groups.add(newGroup());
    }

    private static List<List<Condition>> newGroup() {
        List<List<Condition>> group = new ArrayList<List<Condition>>();
        group.add(new ArrayList<Condition>());
        return group;
    }

    private RealmQuery<E> add(Condition condition) {
        List<List<Condition>> group = groups.get(groups.size() - 1);
        group.get(group.size() - 1).add(condition);
        return this;
    }

    private RealmQuery<E> add(String field, String op, Object value, Case casing) {
        return add(new Condition(field, op, value, casing != Case.INSENSITIVE, null));
    }

    /** Matches objects whose field equals the string. */
    public RealmQuery<E> equalTo(String fieldName, String value) {
        return add(fieldName, "==", value, Case.SENSITIVE);
    }

    /** Matches objects whose field equals the string, minding case or not. */
    public RealmQuery<E> equalTo(String fieldName, String value, Case casing) {
        return add(fieldName, "==", value, casing);
    }

    /** Matches objects whose field equals the number. */
    public RealmQuery<E> equalTo(String fieldName, Integer value) {
        return add(fieldName, "==", value, Case.SENSITIVE);
    }

    /** Matches objects whose field equals the number. */
    public RealmQuery<E> equalTo(String fieldName, Long value) {
        return add(fieldName, "==", value, Case.SENSITIVE);
    }


    /** Matches objects whose field equals the boolean. */
    public RealmQuery<E> equalTo(String fieldName, Boolean value) {
        return add(fieldName, "==", value, Case.SENSITIVE);
    }

    /** Matches objects whose string field contains the text. */
    public RealmQuery<E> contains(String fieldName, String value) {
        return add(fieldName, "contains", value, Case.SENSITIVE);
    }


    /** Opens a group of conditions, like a left parenthesis. */
    public RealmQuery<E> beginGroup() {
        groups.add(newGroup());
        return this;
    }

    /** Closes the group opened last, like a right parenthesis. */
    public RealmQuery<E> endGroup() {
        if (groups.size() < 2) {
            throw new UnsupportedOperationException("Subqueries are not allowed: endGroup() without beginGroup()");
        }
        List<List<Condition>> group = groups.remove(groups.size() - 1);
        return add(new Condition(null, "group", null, true, group));
    }

    /** Starts another alternative: the conditions before and after it are joined with OR. */
    public RealmQuery<E> or() {
        groups.get(groups.size() - 1).add(new ArrayList<Condition>());
        return this;
    }

    /** Returns the number of matching objects. */
    public long count() {
        return run(null, null).size();
    }

    /** Returns the live results of the query. */
    public RealmResults<E> findAll() {
        return results(null, null, false);
    }

    /** Returns live results that stay empty until they load on the main looper; their listeners are then told. */
    public RealmResults<E> findAllAsync() {
        return results(null, null, true);
    }

    /** Returns the live results sorted ascending by a field. */
    public RealmResults<E> findAllSorted(String fieldName) {
        return results(new String[] {fieldName}, new Sort[] {Sort.ASCENDING}, false);
    }

    /** Returns the live results sorted by a field. */
    public RealmResults<E> findAllSorted(String fieldName, Sort sortOrder) {
        return results(new String[] {fieldName}, new Sort[] {sortOrder}, false);
    }

    /** Returns the live results sorted by several fields, the first one first. */
    public RealmResults<E> findAllSorted(String[] fieldNames, Sort[] sortOrders) {
        return results(fieldNames.clone(), sortOrders.clone(), false);
    }

    /** Returns the first matching stored object, or null. */
    public E findFirst() {
        List<E> rows = run(null, null);
        return rows.isEmpty() ? null : rows.get(0);
    }

    /**
     * Returns the first matching stored object (when none matches, an object whose isValid() is false)
     * and tells its change listeners on the main looper once it has loaded.
     */
    @SuppressWarnings("unchecked")
    public E findFirstAsync() {
        E found = findFirst();
        if (found == null) {
            found = (E) RealmStore.newInstance(clazz);
            ((RealmObject) found).store = realm.store;
            ((RealmObject) found).deleted = true;
        }
        ((RealmObject) found).pendingLoad = true;
        realm.store.observe(found);
        realm.store.post();
        return found;
    }

    private RealmResults<E> results(String[] sortFields, Sort[] sortOrders, boolean async) {
        RealmQuery<E> frozen = new RealmQuery<E>(realm, clazz);
        frozen.groups.get(0).clear();
        for (List<Condition> alternative : groups.get(0)) {
            frozen.groups.get(0).add(new ArrayList<Condition>(alternative));
        }
        RealmResults<E> results = new RealmResults<E>(realm, frozen, sortFields, sortOrders, async);
        if (async) {
            realm.store.observe(results);
            realm.store.post();
        }
        return results;
    }

    /** Returns the stored objects that match now, sorted when sort fields are given. */
    @SuppressWarnings("unchecked")
    List<E> run(String[] sortFields, Sort[] sortOrders) {
        Condition root = new Condition(null, "group", null, true, groups.get(0));
        List<E> rows = new ArrayList<E>();
        for (Object object : realm.store.all(clazz)) {
            if (root.test(object)) {
                rows.add((E) object);
            }
        }
        if (sortFields != null) {
            Collections.sort(rows, new FieldOrder(sortFields, sortOrders));
        }
        return rows;
    }

    /** Returns true when two field values are equal (numbers by value, strings minding case or not). */
    static boolean same(Object a, Object b, boolean caseSensitive) {
        if (a == null || b == null) {
            return a == b;
        }
        if (a instanceof Number && b instanceof Number) {
            return compare(a, b) == 0;
        }
        if (!caseSensitive && a instanceof String && b instanceof String) {
            return ((String) a).equalsIgnoreCase((String) b);
        }
        return a.equals(b);
    }

    /** Compares two non-null field values: numbers by value, others by their natural order. */
    @SuppressWarnings("unchecked")
    static int compare(Object a, Object b) {
        if (a instanceof Number && b instanceof Number) {
            if (a instanceof Double || a instanceof Float || b instanceof Double || b instanceof Float) {
                return Double.compare(((Number) a).doubleValue(), ((Number) b).doubleValue());
            }
            return Long.compare(((Number) a).longValue(), ((Number) b).longValue());
        }
        return ((Comparable<Object>) a).compareTo(b);
    }

    /** One condition on a field path, or a bracketed group of alternatives. */
    private static final class Condition {
        final String field;
        final String op;
        final Object value;
        final boolean caseSensitive;
        final List<List<Condition>> group;

        Condition(String field, String op, Object value, boolean caseSensitive, List<List<Condition>> group) {
            this.field = field;
            this.op = op;
            this.value = value;
            this.caseSensitive = caseSensitive;
            this.group = group;
        }

        /** Returns true when the object meets this condition. */
        boolean test(Object object) {
            if (group != null) {
                for (List<Condition> alternative : group) {
                    boolean all = true;
                    for (Condition condition : alternative) {
                        all = all && condition.test(object);
                    }
                    if (all) {
                        return true;
                    }
                }
                return false;
            }
            for (Object found : RealmStore.valuesAt(object, field)) {
                if (holds(found)) {
                    return true;
                }
            }
            return false;
        }

        private boolean holds(Object found) {
            if ("==".equals(op)) {
                return same(found, value, caseSensitive);
            }
            if (found == null || value == null) {
                return false;
            }
            String text = found.toString();
            String part = value.toString();
            return caseSensitive ? text.contains(part) : text.toLowerCase().contains(part.toLowerCase());
        }
    }

    /** Orders stored objects by the values of sort fields; nulls come first in ascending order. */
    private static final class FieldOrder implements Comparator<Object> {
        private final String[] fields;
        private final Sort[] orders;

        FieldOrder(String[] fields, Sort[] orders) {
            this.fields = fields;
            this.orders = orders;
        }

        @Override
        public int compare(Object left, Object right) {
            for (int i = 0; i < fields.length; i++) {
                List<Object> a = RealmStore.valuesAt(left, fields[i]);
                List<Object> b = RealmStore.valuesAt(right, fields[i]);
                Object x = a.isEmpty() ? null : a.get(0);
                Object y = b.isEmpty() ? null : b.get(0);
                int order = x == null ? (y == null ? 0 : -1) : y == null ? 1 : RealmQuery.compare(x, y);
                if (order != 0) {
                    return orders[i] == Sort.DESCENDING ? -order : order;
                }
            }
            return 0;
        }
    }
}
