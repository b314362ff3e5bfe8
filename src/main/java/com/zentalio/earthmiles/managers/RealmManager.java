package com.zentalio.earthmiles.managers;

import android.app.Application;

import io.realm.M;
import io.realm.P;

public class RealmManager {

    public interface RealmTransaction {
        void execute(M realm);
    }

    /**
     * Call this before executeTransaction. M.a(application) runs first, and M.b then gets the
     * configuration from defaultRealmConfiguration.
     */
    public static void initRealm(Application application) {
        M.a(application);
        M.b(defaultRealmConfiguration());
    }

    public static P defaultRealmConfiguration() {
        P.a_2 configBuilder = new P.a_2();
        configBuilder.b();
        configBuilder.a("em_realm.realm");
        return configBuilder.a();
    }

    /**
     * The instance from M.u() is closed even if execute throws, so a transaction must not keep the
     * reference.
     */
    public static void executeTransaction(RealmTransaction transaction) {
        M realm = M.u();
        try {
            transaction.execute(realm);
        } finally {
            realm.close();
        }
    }
}
