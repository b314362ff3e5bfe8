package com.zentalio.earthmiles.vouchers.models;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * Realm model of a voucher the user holds, or of a store order when isOrder is set.
 * rewardPartner is the partner's display name.
 */
public class Voucher extends RealmObject {
    @PrimaryKey
    private long id;
    private boolean isOrder;
    private boolean isExpired;
    private String rewardPartner;
    private String imageUrl;

    public long getId() {
        return id;
    }

    public boolean isOrder() {
        return isOrder;
    }

    public boolean isExpired() {
        return isExpired;
    }

    public String getRewardPartner() {
        return rewardPartner;
    }

    public String getImageUrl() {
        return imageUrl;
    }
}
