// Stand-in for PrettySharedPreferences' BooleanEditor (com.github.talenguyen, not served): one
// Boolean value of a PrettySharedPreferences file.
package com.tale.prettysharedpreferences;

public class BooleanEditor<T extends PrettySharedPreferences<T>> {

    final PrettySharedPreferences<T> preferences;
    final String key;

    BooleanEditor(PrettySharedPreferences<T> preferences, String key) {
        this.preferences = preferences;
        this.key = key;
    }

    /**
     * Returns the stored boolean, or defaultValue when the key holds none.
     */
    public Boolean getOr(Boolean defaultValue) {
        return preferences.sharedPreferences.getBoolean(key, defaultValue);
    }

    /**
     * Gathers the boolean for the next commit.
     */
    @SuppressWarnings("unchecked")
    public T put(Boolean value) {
        preferences.editing().putBoolean(key, value);
        return (T) preferences;
    }
}
