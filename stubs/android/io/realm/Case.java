// A small in-memory stand-in for the Realm Java library (not the library itself).
package io.realm;

/**
 * Whether a string condition minds letter case.
 */
public enum Case {
    SENSITIVE,
    INSENSITIVE
}
