/*
 * Most fields are plain getter and setter pairs that Realm persists. Two fields marked Ignore, the
 * product list and the discount value, live only in memory, so a reward read back from Realm has
 * them null until they are set again on that instance. Two SerializedName annotations map JSON
 * keys to fields. The rank, the purchase, new, locked and active flags, the teaser and the
 * extra-information list have getters only, so outside the constructor they change only through
 * direct field writes, as Gson performs.
 */
package com.zentalio.earthmiles.rewards.models;

import com.zentalio.earthmiles.models.pojosforwebservice.TeaserData;
import com.zentalio.earthmiles.store.models.RewardProduct;
import com.google.gson.annotations.SerializedName;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.Ignore;
import io.realm.annotations.PrimaryKey;

import java.math.BigDecimal;
import java.util.ArrayList;

/**
 * Realm model of a reward: what it offers, what it costs in points, its place in its category and
 * the flags that decide which action its detail page offers.
 */
public class Reward extends RealmObject {

    /**
     * Primary key: stored rewards must have distinct ids, and Realm looks rows up by this value.
     */
    @PrimaryKey
    private long id;
    private String availing;

    private String buyNowText;

    private String category;

    /**
     * Held as a double, unlike the int points field; nothing here relates the two or checks their
     * values.
     */
    private double earthmilePoints;

    private String highlights;

    private String image;

    /**
     * Gson fills this from the JSON key image_320x280 instead of the field name.
     */
    @SerializedName("image_320x280")
    private String image320x280;

    private String location;

    private int points;

    private int pointsForGifting;

    private String poundValueText;
    /**
     * Set independently of earthmilePoints; no rule here keeps it at or below that value.
     */
    private double redeemableEarthmilePoints;

    private String shortDescription;

    private String timing;

    private String validity;

    // Not persisted in Realm
    @Ignore
    @SerializedName("purchase_data")
    private ArrayList<RewardProduct> products;

    /**
     * Separate from userHasRedeemed; nothing here keeps the two flags in step.
     */
    private boolean alreadyRedeemed;
    // Not persisted in Realm
    @Ignore
    private BigDecimal percentageDiscountValue;
    private boolean isChallenge;
    private boolean hasUnallottedVouchers;
    private boolean userHasRedeemed;
    private RewardPartner rewardPartner;
    /**
     * This field and the five flags below it have no setters; rank reads 0 and the flags read
     * false unless written directly, except isActive, which the constructor sets true.
     */
    private int rank;
    private boolean forceInAppPurchaseOnly;
    private boolean hasInAppPurchase;
    private boolean isNew;
    private boolean isLocked;
    private boolean isActive;
    /**
     * Set while the reward is announced but not yet open; its start and end bound the countdown.
     */
    private TeaserData teaserData;
    /**
     * A RealmList, so Realm stores the entries and keeps their order.
     */
    private RealmList<RewardAdditionalInformation> additionalInformation;

    /**
     * These booleans already default to false, so the assignments only make the start state
     * explicit. hasUnallottedVouchers also starts false. A reward is active, with no extra
     * information, until the server says otherwise.
     */
    public Reward() {
        alreadyRedeemed = false;
        isChallenge = false;
        userHasRedeemed = false;
        isActive = true;
        // A list built with new is unmanaged; Realm copies its entries when the reward is saved,
        // and the getter never returns null on a new instance.
        additionalInformation = new RealmList<RewardAdditionalInformation>();
    }

    public String getAvailing() {
        return availing;
    }

    public void setAvailing(String availing) {
        this.availing = availing;
    }

    public String getBuyNowText() {
        return buyNowText;
    }

    public void setBuyNowText(String buyNowText) {
        this.buyNowText = buyNowText;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public double getEarthmilePoints() {
        return earthmilePoints;
    }

    public void setEarthmilePoints(double earthmilePoints) {
        this.earthmilePoints = earthmilePoints;
    }

    public String getHighlights() {
        return highlights;
    }

    public void setHighlights(String highlights) {
        this.highlights = highlights;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getImage320x280() {
        return image320x280;
    }

    public void setImage320x280(String image320x280) {
        this.image320x280 = image320x280;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    /**
     * Ignored by Realm, so this returns null on a reward loaded from Realm until set on that same
     * instance.
     */
    public BigDecimal getPercentageDiscountValue() {
        return percentageDiscountValue;
    }

    public void setPercentageDiscountValue(BigDecimal percentageDiscountValue) {
        this.percentageDiscountValue = percentageDiscountValue;
    }

    public int getPoints() {
        return points;
    }

    public void setPoints(int points) {
        this.points = points;
    }

    public int getPointsForGifting() {
        return pointsForGifting;
    }

    public void setPointsForGifting(int pointsForGifting) {
        this.pointsForGifting = pointsForGifting;
    }

    public String getPoundValueText() {
        return poundValueText;
    }

    public void setPoundValueText(String poundValueText) {
        this.poundValueText = poundValueText;
    }

    /**
     * Not created by the constructor and not persisted, so it is null unless set or filled from
     * JSON.
     */
    public ArrayList<RewardProduct> getProducts() {
        return products;
    }

    public void setProducts(ArrayList<RewardProduct> products) {
        this.products = products;
    }

    public double getRedeemableEarthmilePoints() {
        return redeemableEarthmilePoints;
    }

    public void setRedeemableEarthmilePoints(double redeemableEarthmilePoints) {
        this.redeemableEarthmilePoints = redeemableEarthmilePoints;
    }

    public RewardPartner getRewardPartner() {
        return rewardPartner;
    }

    public void setRewardPartner(RewardPartner rewardPartner) {
        this.rewardPartner = rewardPartner;
    }

    public String getShortDescription() {
        return shortDescription;
    }

    public void setShortDescription(String shortDescription) {
        this.shortDescription = shortDescription;
    }

    public String getTiming() {
        return timing;
    }

    public void setTiming(String timing) {
        this.timing = timing;
    }

    public String getValidity() {
        return validity;
    }

    public void setValidity(String validity) {
        this.validity = validity;
    }

    public boolean isAlreadyRedeemed() {
        return alreadyRedeemed;
    }

    public void setAlreadyRedeemed(boolean alreadyRedeemed) {
        this.alreadyRedeemed = alreadyRedeemed;
    }

    public boolean isChallenge() {
        return isChallenge;
    }

    public void setIsChallenge(boolean challenge) {
        isChallenge = challenge;
    }

    public boolean isHasUnallottedVouchers() {
        return hasUnallottedVouchers;
    }

    public void setHasUnallottedVouchers(boolean hasUnallottedVouchers) {
        this.hasUnallottedVouchers = hasUnallottedVouchers;
    }

    public boolean isUserHasRedeemed() {
        return userHasRedeemed;
    }

    public void setUserHasRedeemed(boolean userHasRedeemed) {
        this.userHasRedeemed = userHasRedeemed;
    }

    public int getRank() {
        return rank;
    }

    public boolean isForceInAppPurchaseOnly() {
        return forceInAppPurchaseOnly;
    }

    public boolean isHasInAppPurchase() {
        return hasInAppPurchase;
    }

    public boolean isNew() {
        return isNew;
    }

    public boolean isLocked() {
        return isLocked;
    }

    public boolean isActive() {
        return isActive;
    }

    /**
     * Returns null when no teaser was attached; nothing here creates one.
     */
    public TeaserData getTeaserData() {
        return teaserData;
    }

    /**
     * For a saved reward Realm returns its stored list, so edits must happen inside a Realm write
     * transaction.
     */
    public RealmList<RewardAdditionalInformation> getAdditionalInformation() {
        return additionalInformation;
    }
}
