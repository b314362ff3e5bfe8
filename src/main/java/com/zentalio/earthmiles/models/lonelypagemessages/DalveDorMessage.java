package com.zentalio.earthmiles.models.lonelypagemessages;

/**
 * The texts of an empty page: a title, a line below it and the label of its button.
 */
public class DalveDorMessage {
    private String title;
    private String subtitle;
    private String clickAction;

    public String getTitle() {
        return title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getClickAction() {
        return clickAction;
    }
}
