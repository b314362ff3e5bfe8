package com.zentalio.earthmiles.managers;

import android.app.Application;

import io.realm.Realm;
import io.realm.RealmConfiguration;

public class RealmManager {

    public interface RealmTransaction {
        void execute(Realm realm);
    }

    /**
     * Call this before executeTransaction. Realm.init(application) runs first, and Realm.setDefaultConfiguration then gets the
     * configuration from defaultRealmConfiguration.
     */
    public static void initRealm(Application application) {
        Realm.init(application);
        Realm.setDefaultConfiguration(defaultRealmConfiguration());
    }

    public static RealmConfiguration defaultRealmConfiguration() {
        RealmConfiguration.Builder configBuilder = new RealmConfiguration.Builder();
        configBuilder.deleteRealmIfMigrationNeeded();
        configBuilder.name("em_realm.realm");
        return configBuilder.build();
    }

    /**
     * The instance from Realm.getDefaultInstance() is closed even if execute throws, so a transaction must not keep the
     * reference.
     */
    public static void executeTransaction(RealmTransaction transaction) {
        Realm realm = Realm.getDefaultInstance();
        try {
            transaction.execute(realm);
        } finally {
            realm.close();
        }
    }
}
