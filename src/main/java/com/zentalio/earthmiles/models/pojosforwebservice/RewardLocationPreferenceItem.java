/*
 * Realm-persisted selectable option with a numeric id, a display name, a slug and a selected flag.
 */
package com.zentalio.earthmiles.models.pojosforwebservice;

import io.realm.RealmObject;

public class RewardLocationPreferenceItem extends RealmObject {
    /**
     * No primary key is declared, so Realm does not stop two rows from sharing the same id.
     */
    private long id;
    private String name;
    private String slug;
    /**
     * Defaults to false, so a new item is unselected until setSelected is called.
     */
    private boolean isSelected;

    public RewardLocationPreferenceItem() {
    }



    //--getters and setters--//
    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getSlug() {
        return slug;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public void setSlug(String slug) {
        this.slug = slug;
    }
}
