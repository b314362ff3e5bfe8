// A small in-memory stand-in for the Realm Java library (not the library itself).
package io.realm;

/**
 * The order of a sorted query.
 */
public enum Sort {
    ASCENDING,
    DESCENDING
}
