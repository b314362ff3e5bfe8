// Stand-in for PrettySharedPreferences' StringEditor (com.github.talenguyen, not served): one
// String value of a PrettySharedPreferences file.
package com.tale.prettysharedpreferences;

public class StringEditor<T extends PrettySharedPreferences<T>> {

    final PrettySharedPreferences<T> preferences;
    final String key;

    StringEditor(PrettySharedPreferences<T> preferences, String key) {
        this.preferences = preferences;
        this.key = key;
    }

    /**
     * Returns the stored String, or defaultValue when the key holds none.
     */
    public String getOr(String defaultValue) {
        return preferences.sharedPreferences.getString(key, defaultValue);
    }

    /**
     * Gathers the String for the next commit.
     */
    @SuppressWarnings("unchecked")
    public T put(String value) {
        preferences.editing().putString(key, value);
        return (T) preferences;
    }
}
