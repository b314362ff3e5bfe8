package com.zentalio.earthmiles.models.pojosforwebservice;

/**
 * One help-centre article found by a search: its id, which names its page, and its title.
 */
public class HelpArticle {
    private long id;
    private String title;

    public long getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }
}
