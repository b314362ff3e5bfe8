// Stand-in for PrettySharedPreferences (com.github.talenguyen, not served): typed editors over one
// SharedPreferences file; changes are gathered in one editor until commit.
package com.tale.prettysharedpreferences;

import android.content.SharedPreferences;

public abstract class PrettySharedPreferences<T extends PrettySharedPreferences<T>> {

    final SharedPreferences sharedPreferences;
    private SharedPreferences.Editor editor;

    /**
     * Wraps the given preferences file.
     */
    public PrettySharedPreferences(SharedPreferences sharedPreferences) {
        this.sharedPreferences = sharedPreferences;
    }

    /**
     * Returns the editor of the String value under key.
     */
    protected StringEditor<T> getStringEditor(String key) {
        return new StringEditor<>(this, key);
    }

    /**
     * Returns the editor of the boolean value under key.
     */
    protected BooleanEditor<T> getBooleanEditor(String key) {
        return new BooleanEditor<>(this, key);
    }

    /**
     * Marks every value of the file for removal at the next commit.
     */
    @SuppressWarnings("unchecked")
    public T clear() {
        editing().clear();
        return (T) this;
    }

    /**
     * Writes the gathered changes to the file.
     */
    public void commit() {
        if (editor != null) {
            editor.commit();
            editor = null;
        }
    }

    /**
     * Returns the editor gathering changes, opening one when none is open.
     */
    SharedPreferences.Editor editing() {
        if (editor == null) {
            editor = sharedPreferences.edit();
        }
        return editor;
    }
}
