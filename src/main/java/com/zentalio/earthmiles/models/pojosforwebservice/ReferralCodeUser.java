/*
 * Realm-persisted user summary holding an image string and a name, plus a referral code kept only
 * in memory.
 */
package com.zentalio.earthmiles.models.pojosforwebservice;

import io.realm.RealmObject;
import io.realm.annotations.Ignore;

public class ReferralCodeUser extends RealmObject {
    private String image;
    private String name;
    // not stored in the database
    @Ignore
    private String referralCode;

    public ReferralCodeUser() {
    }

    public String getImage() {
        return image;
    }

    public String getName() {
        return name;
    }

    public String getReferralCode() {
        return referralCode;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setReferralCode(String referralCode) {
        this.referralCode = referralCode;
    }
}
