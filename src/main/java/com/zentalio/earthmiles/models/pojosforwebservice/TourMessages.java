/*
 * Plain holder, not stored in Realm, for nine text strings, each tied by its name to one page
 * element or screen. The constructor fills all nine in one call in a fixed order, and after that
 * each field has its own getter and setter. No checks, trimming or defaults are applied anywhere,
 * so a field passed null stays null until a setter replaces it.
 */
package com.zentalio.earthmiles.models.pojosforwebservice;

public class TourMessages {

    /**
     * Each field is read back exactly as given; nothing here checks for null or empty text.
     */
    private String mePageEarthmilesCount;
    private String mePageRewardsIcon;
    private String rewardsListPageLocationIcon;
    private String rewardsListPageRewardCard;
    private String mePageMeIcon;
    private String rewardsDetailPageRedeemButtonDisabled;
    private String rewardsDetailPageRedeemButtonEnabled;
    private String trackingAppSetupPage;
    private String swipeLeftRewardDetail;

    /**
     * All nine parameters are Strings, so swapping two arguments still compiles and silently puts
     * text under the wrong field; the order must match the parameter list, for example the fifth
     * argument lands in mePageMeIcon, not in the fifth field declared.
     */
    public TourMessages(String mePageEarthmilesCount, String mePageRewardsIcon, String rewardsListPageLocationIcon, String rewardsListPageRewardCard, String mePageMeIcon, String rewardsDetailPageRedeemButtonDisabled, String rewardsDetailPageRedeemButtonEnabled, String trackingAppSetupPage, String swipeLeftRewardDetail) {
        this.mePageEarthmilesCount = mePageEarthmilesCount;
        this.mePageRewardsIcon = mePageRewardsIcon;
        this.rewardsListPageLocationIcon = rewardsListPageLocationIcon;
        this.rewardsListPageRewardCard = rewardsListPageRewardCard;
        this.mePageMeIcon = mePageMeIcon;
        this.rewardsDetailPageRedeemButtonDisabled = rewardsDetailPageRedeemButtonDisabled;
        this.rewardsDetailPageRedeemButtonEnabled = rewardsDetailPageRedeemButtonEnabled;
        this.trackingAppSetupPage = trackingAppSetupPage;
        this.swipeLeftRewardDetail = swipeLeftRewardDetail;
    }

    /**
     * The getters return the stored reference unchanged, null for any field the constructor
     * received as null.
     */
    public String getMePageEarthmilesCount() {
        return mePageEarthmilesCount;
    }

    public String getMePageMeIcon() {
        return mePageMeIcon;
    }

    public String getMePageRewardsIcon() {
        return mePageRewardsIcon;
    }

    public String getRewardsDetailPageRedeemButtonDisabled() {
        return rewardsDetailPageRedeemButtonDisabled;
    }

    public String getRewardsDetailPageRedeemButtonEnabled() {
        return rewardsDetailPageRedeemButtonEnabled;
    }

    public String getRewardsListPageLocationIcon() {
        return rewardsListPageLocationIcon;
    }

    public String getRewardsListPageRewardCard() {
        return rewardsListPageRewardCard;
    }

    public String getSwipeLeftRewardDetail() {
        return swipeLeftRewardDetail;
    }

    public String getTrackingAppSetupPage() {
        return trackingAppSetupPage;
    }

    /**
     * Setters replace one text after construction without validation, so any code holding this
     * instance sees the change.
     */
    public void setMePageEarthmilesCount(String mePageEarthmilesCount) {
        this.mePageEarthmilesCount = mePageEarthmilesCount;
    }

    public void setMePageMeIcon(String mePageMeIcon) {
        this.mePageMeIcon = mePageMeIcon;
    }

    public void setMePageRewardsIcon(String mePageRewardsIcon) {
        this.mePageRewardsIcon = mePageRewardsIcon;
    }

    public void setRewardsDetailPageRedeemButtonDisabled(String rewardsDetailPageRedeemButtonDisabled) {
        this.rewardsDetailPageRedeemButtonDisabled = rewardsDetailPageRedeemButtonDisabled;
    }

    public void setRewardsDetailPageRedeemButtonEnabled(String rewardsDetailPageRedeemButtonEnabled) {
        this.rewardsDetailPageRedeemButtonEnabled = rewardsDetailPageRedeemButtonEnabled;
    }

    public void setRewardsListPageLocationIcon(String rewardsListPageLocationIcon) {
        this.rewardsListPageLocationIcon = rewardsListPageLocationIcon;
    }

    public void setRewardsListPageRewardCard(String rewardsListPageRewardCard) {
        this.rewardsListPageRewardCard = rewardsListPageRewardCard;
    }

    public void setSwipeLeftRewardDetail(String swipeLeftRewardDetail) {
        this.swipeLeftRewardDetail = swipeLeftRewardDetail;
    }

    public void setTrackingAppSetupPage(String trackingAppSetupPage) {
        this.trackingAppSetupPage = trackingAppSetupPage;
    }

}
