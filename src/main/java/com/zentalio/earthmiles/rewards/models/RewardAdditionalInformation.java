package com.zentalio.earthmiles.rewards.models;

import io.realm.RealmObject;

/**
 * Realm model of one titled block of extra text on a reward's detail page.
 */
public class RewardAdditionalInformation extends RealmObject {
    private String title;
    private String body;

    public String getTitle() {
        return title;
    }

    public String getBody() {
        return body;
    }
}
