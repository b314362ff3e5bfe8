package com.zentalio.earthmiles.feeds.enums;

/**
 * The feed lists. The label is sent as the segment_type of a feed request and names the tag that
 * marks a stored feed as part of that list.
 */
public enum FeedType {
    BUZZ("buzz"),
    BANTER("banter"),
    ME("me");

    private final String label;

    FeedType(String label) {
        this.label = label;
    }

    public String getLabel() {
        return label;
    }

    /**
     * The type whose label matches, ignoring case; null when none does.
     */
    public static FeedType fromLabel(String label) {
        for (FeedType type : values()) {
            if (type.label.equalsIgnoreCase(label)) {
                return type;
            }
        }
        return null;
    }
}
