/*
 * Contract for copying data both ways between an implementer and a RealmObject subtype, given a
 * Realm.
 */
package com.zentalio.earthmiles.models.pojosforwebservice;

import io.realm.Realm;
import io.realm.RealmObject;

public interface DatabaseWritable<DbPojo extends RealmObject> {
    void createDBRowFromPojo(DbPojo dbPojoObject, Realm realm);

    void createPojoFromDbRow(DbPojo dbPojoObject, Realm realm);
}
