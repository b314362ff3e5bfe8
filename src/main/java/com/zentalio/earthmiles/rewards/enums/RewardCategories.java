package com.zentalio.earthmiles.rewards.enums;

/**
 * The reward categories, one tab each in this order. The text is the category a reward carries.
 */
public enum RewardCategories {
    NUTRITION("Nutrition"),
    FITNESS("Fitness"),
    WELLNESS("Wellness");

    private final String text;

    RewardCategories(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }
}
