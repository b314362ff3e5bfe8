// A small in-memory stand-in for the Realm Java library (not the library itself).
package io.realm;

import java.io.File;

/**
 * Names a Realm. Realm instances made from configurations with the same name in the same app files
 * folder share one in-memory store.
 */
public class RealmConfiguration {

    private final String path;

    /** Makes a configuration for the Realm at a path. */
    RealmConfiguration(String path) {
        this.path = path;
    }

    /** Returns where the Realm would live: the app files folder and the name. */
    public String getPath() {
        return path;
    }

    /**
     * Builds a RealmConfiguration.
     */
    public static class Builder {

        private final File directory;
        private String fileName = "default.realm";

        /** Starts a configuration in the app files folder; Realm.init must have run. */
        public Builder() {
            if (Realm.applicationContext == null) {
                throw new IllegalStateException("Call `Realm.init(Context)` before creating a RealmConfiguration");
            }
            directory = Realm.applicationContext.getFilesDir();
        }

        /** Sets the Realm's file name. */
        public Builder name(String filename) {
            if (filename == null || filename.isEmpty()) {
                throw new IllegalArgumentException("A non-empty filename must be provided");
            }
            fileName = filename;
            return this;
        }

        /** Lets a Realm be recreated when its schema needs a migration; this in-memory store never needs one. */
        public Builder deleteRealmIfMigrationNeeded() {
            return this;
        }

        /** Returns the configuration. */
        public RealmConfiguration build() {
            return new RealmConfiguration(new File(directory, fileName).getPath());
        }
    }
}
