/*
 * Search result holder with a title, a numeric id and a flag marking whether the item is a tag;
 * the flag's setter is named setIsTag while its getter is isTag.
 */
package com.zentalio.earthmiles.models.pojosforwebservice;

public class SearchItem {
    private String title;
    private long id;
    private boolean isTag;

    public SearchItem() {
    }


    //--getters and setters--//
    public long getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public boolean isTag() {
        return isTag;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setIsTag(boolean tag) {
        isTag = tag;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
