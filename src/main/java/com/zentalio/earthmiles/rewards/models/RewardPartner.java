package com.zentalio.earthmiles.rewards.models;

import io.realm.RealmObject;

/**
 * Realm model of the partner that offers a reward.
 */
public class RewardPartner extends RealmObject {
    private String name;

    public String getName() {
        return name;
    }
}
