/*
 * Holds one feed item as a Realm object: like and comment counts and flags, image fields and size,
 * text, creation and modification times, creator and user details, and a list of FeedTypeList rows
 * naming its frontend types. Besides the single feedType string, isFrontendFeedType checks that
 * list against a FeedType label, ignoring case. Each field has a public getter and setter plus a
 * realmGet$/realmSet$ pair in the naming Realm uses for its proxy subclasses. The constructor
 * hands a proxy its context and then sets three string defaults.
 */
package com.zentalio.earthmiles.feeds.models;

import com.zentalio.earthmiles.feeds.enums.FeedType;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.internal.RealmObjectProxy;

import java.util.Date;

/**
 * Realm model for one feed item. Every public accessor reads or writes its field, which on a
 * stored feed is the stored value.
 */
public class Feed extends RealmObject {
    /**
     * Values for feedType, also returned by the static getters further down.
     */
    public static final String FEED_TYPE_ACTIVITY = "ACTIVITY";
    /**
     * The stored strings do not always match the constant names: this one is "ADMIN POST" with a
     * space, and FEED_TYPE_REWARD is "REWARDS", so a feedType spelled like a name, such as
     * "REWARD", matches neither.
     */
    public static final String FEED_TYPE_ADMINPOST = "ADMIN POST";
    public static final String FEED_TYPE_ADMIN_BLOG_POST = "ADMIN BLOG POST";
    public static final String FEED_TYPE_OTHER = "OTHER";
    public static final String FEED_TYPE_REFERRAL_ACCEPT = "FRIEND REFERRAL ACCEPT";
    public static final String FEED_TYPE_REFERRAL_SEND = "FRIEND REFERRAL SEND";
    public static final String FEED_TYPE_REWARD = "REWARDS";
    public static final String FEED_TYPE_REWARDREDEEM = "REWARD REDEEM";
    public static final String FEED_TYPE_USER_ADHOC = "USER ADHOC";
    
    private boolean commented;
    
    private int commentsCount;
    
    private long feedCreatorId;
    
    /**
     * Plain text, not linked in this class to the FeedType enum that isFrontendFeedType takes;
     * that method reads frontendFeedType, never this field.
     */
    private String feedType;
    
    /**
     * Realm to-many link to FeedTypeList rows. On a new unmanaged Feed it stays null until
     * setFrontendFeedType runs, and isFrontendFeedType needs it non-null.
     */
    private RealmList<FeedTypeList> frontendFeedType;
    
    private long frontendUserID;
    
    /**
     * Realm's primary key, so a Realm holds at most one Feed per id value.
     */
    @PrimaryKey
    private long id;
    
    private String image;
    
    private int imageContentHeight;
    
    private int imageContentWidth;
    
    /**
     * imageContentWidth and imageContentHeight sit beside this string and stay 0 until set; image
     * is a separate string field.
     */
    private String image_content;
    
    
    /**
     * The public accessors are isPrivate() and setPrivate, but the Realm pair follows the field
     * name as realmGet$isPrivate and realmSet$isPrivate.
     */
    private boolean isPrivate;
    
    /**
     * liked and likesCount, like commented and commentsCount, are separate fields: nothing here
     * keeps a count in step with its flag, so setLiked or setCommented leaves the count unchanged.
     */
    private boolean liked;
    
    private int likesCount;
    
    private String linkedApp;
    
    /**
     * An int, unlike the long id, feedCreatorId and frontendUserID.
     */
    private int objId;
    
    private String text;
    
    private String textLong;
    
    private Date timeCreated;
    
    private Date timeModified;
    
    private String trackingSource;
    
    private String url;
    
    /**
     * A double, so fractional point values are kept; it starts at 0.0.
     */
    private double userEarthmilePoints;
    
    private String userName;
    
    
    public Feed() {
        // Realm proxies need their object context before the defaults are written.
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        // textLong, linkedApp and trackingSource start as empty strings, so their getters give ""
        // on a new Feed, while text, image, image_content, url, feedType and userName start null.
        this.textLong = "";
        this.linkedApp = "";
        this.trackingSource = "";
    }
    
    /**
     * Getters and setters work on the fields, so a stored feed shows and takes its stored
     * values.
     */
    public int getCommentsCount() {
        return commentsCount;
    }
    
    public long getFeedCreatorId() {
        return feedCreatorId;
    }
    
    public String getFeedType() {
        return feedType;
    }
    
    /**
     * These return the feedType constants above.
     */
    public static String getFeedTypeActivity() {
        return FEED_TYPE_ACTIVITY;
    }
    
    public static String getFeedTypeAdminBlogPost() {
        return FEED_TYPE_ADMIN_BLOG_POST;
    }
    
    public static String getFeedTypeAdminpost() {
        return FEED_TYPE_ADMINPOST;
    }
    
    public static String getFeedTypeOther() {
        return FEED_TYPE_OTHER;
    }
    
    public static String getFeedTypeReferralAccept() {
        return FEED_TYPE_REFERRAL_ACCEPT;
    }
    
    public static String getFeedTypeReferralSend() {
        return FEED_TYPE_REFERRAL_SEND;
    }
    
    public static String getFeedTypeReward() {
        return FEED_TYPE_REWARD;
    }
    
    public static String getFeedTypeRewardredeem() {
        return FEED_TYPE_REWARDREDEEM;
    }
    
    public static String getFeedTypeUserAdhoc() {
        return FEED_TYPE_USER_ADHOC;
    }
    
    /**
     * Hands back the list itself, so adding to or removing from it changes this feed's types.
     */
    public RealmList<FeedTypeList> getFrontendFeedType() {
        return frontendFeedType;
    }
    
    public long getFrontendUserID() {
        return frontendUserID;
    }
    
    public long getId() {
        return id;
    }
    
    public String getImage() {
        return image;
    }
    
    public int getImageContentHeight() {
        return imageContentHeight;
    }
    
    public int getImageContentWidth() {
        return imageContentWidth;
    }
    
    public String getImage_content() {
        return image_content;
    }
    
    public int getLikesCount() {
        return likesCount;
    }
    
    public String getLinkedApp() {
        return linkedApp;
    }
    
    public int getObjId() {
        return objId;
    }
    
    public String getText() {
        return text;
    }
    
    public String getTextLong() {
        return textLong;
    }
    
    /**
     * Returns the stored Date object itself, so on an unmanaged Feed mutating it changes
     * timeCreated; both times are null until set.
     */
    public Date getTimeCreated() {
        return timeCreated;
    }
    
    public Date getTimeModified() {
        return timeModified;
    }
    
    public String getTrackingSource() {
        return trackingSource;
    }
    
    public String getUrl() {
        return url;
    }
    
    public double getUserEarthmilePoints() {
        return userEarthmilePoints;
    }
    
    public String getUserName() {
        return userName;
    }
    
    public boolean isCommented() {
        return commented;
    }
    
    /**
     * Scans frontendFeedType in order and returns true at the first entry whose name equals
     * feedType.getLabel() ignoring case, for example a stored name "Reward" against a label
     * "REWARD"; an empty list returns false. A null list or a null entry name throws
     * NullPointerException, and a null argument throws only once the list has an entry.
     */
    public boolean isFrontendFeedType(FeedType feedType) {
        for (FeedTypeList feedTypeList : frontendFeedType) {
            if (feedTypeList.getName().equalsIgnoreCase(feedType.getLabel())) {
                return true;
            }
        }
        
        return false;
    }
    
    public boolean isLiked() {
        return liked;
    }
    
    public boolean isPrivate() {
        return isPrivate;
    }
    
    public void setCommented(boolean commented) {
        this.commented = commented;
    }
    
    public void setCommentsCount(int commentsCount) {
        this.commentsCount = commentsCount;
    }
    
    public void setFeedCreatorId(long feedCreatorId) {
        this.feedCreatorId = feedCreatorId;
    }
    
    /**
     * Takes any string, including null or a value outside the FEED_TYPE_* constants; nothing
     * checks it.
     */
    public void setFeedType(String feedType) {
        this.feedType = feedType;
    }
    
    /**
     * Keeps the given list reference, so later changes to that list show through
     * getFrontendFeedType.
     */
    public void setFrontendFeedType(RealmList<FeedTypeList> frontendFeedType) {
        this.frontendFeedType = frontendFeedType;
    }
    
    public void setFrontendUserID(long frontendUserID) {
        this.frontendUserID = frontendUserID;
    }
    
    public void setId(long id) {
        this.id = id;
    }
    
    public void setImage(String image) {
        this.image = image;
    }
    
    public void setImageContentHeight(int imageContentHeight) {
        this.imageContentHeight = imageContentHeight;
    }
    
    public void setImageContentWidth(int imageContentWidth) {
        this.imageContentWidth = imageContentWidth;
    }
    
    public void setImage_content(String image_content) {
        this.image_content = image_content;
    }
    
    public void setLiked(boolean liked) {
        this.liked = liked;
    }
    
    public void setLikesCount(int likesCount) {
        this.likesCount = likesCount;
    }
    
    public void setLinkedApp(String linkedApp) {
        this.linkedApp = linkedApp;
    }
    
    public void setObjId(int objId) {
        this.objId = objId;
    }
    
    public void setPrivate(boolean aPrivate) {
        this.isPrivate = aPrivate;
    }
    
    public void setText(String text) {
        this.text = text;
    }
    
    public void setTextLong(String textLong) {
        this.textLong = textLong;
    }
    
    public void setTimeCreated(Date timeCreated) {
        this.timeCreated = timeCreated;
    }
    
    public void setTimeModified(Date timeModified) {
        this.timeModified = timeModified;
    }
    
    public void setTrackingSource(String trackingSource) {
        this.trackingSource = trackingSource;
    }
    
    public void setUrl(String url) {
        this.url = url;
    }
    
    public void setUserEarthmilePoints(double userEarthmilePoints) {
        this.userEarthmilePoints = userEarthmilePoints;
    }
    
    public void setUserName(String userName) {
        this.userName = userName;
    }
    
    /**
     * Realm's proxy subclasses use these realmGet$ and realmSet$ names for field access; in this
     * class each one only returns or assigns its field.
     */
    public boolean realmGet$commented() {
        return this.commented;
    }
    
    public int realmGet$commentsCount() {
        return this.commentsCount;
    }
    
    public long realmGet$feedCreatorId() {
        return this.feedCreatorId;
    }
    
    public String realmGet$feedType() {
        return this.feedType;
    }
    
    /**
     * Raw RealmList return type, so callers get no element type and must treat entries as
     * FeedTypeList themselves.
     */
    public RealmList realmGet$frontendFeedType() {
        return this.frontendFeedType;
    }
    
    public long realmGet$frontendUserID() {
        return this.frontendUserID;
    }
    
    public long realmGet$id() {
        return this.id;
    }
    
    public String realmGet$image() {
        return this.image;
    }
    
    public int realmGet$imageContentHeight() {
        return this.imageContentHeight;
    }
    
    public int realmGet$imageContentWidth() {
        return this.imageContentWidth;
    }
    
    public String realmGet$image_content() {
        return this.image_content;
    }
    
    public boolean realmGet$isPrivate() {
        return this.isPrivate;
    }
    
    public boolean realmGet$liked() {
        return this.liked;
    }
    
    public int realmGet$likesCount() {
        return this.likesCount;
    }
    
    public String realmGet$linkedApp() {
        return this.linkedApp;
    }
    
    public int realmGet$objId() {
        return this.objId;
    }
    
    public String realmGet$text() {
        return this.text;
    }
    
    public String realmGet$textLong() {
        return this.textLong;
    }
    
    public Date realmGet$timeCreated() {
        return this.timeCreated;
    }
    
    public Date realmGet$timeModified() {
        return this.timeModified;
    }
    
    public String realmGet$trackingSource() {
        return this.trackingSource;
    }
    
    public String realmGet$url() {
        return this.url;
    }
    
    public double realmGet$userEarthmilePoints() {
        return this.userEarthmilePoints;
    }
    
    public String realmGet$userName() {
        return this.userName;
    }
    
    public void realmSet$commented(boolean value) {
        this.commented = value;
    }
    
    public void realmSet$commentsCount(int value) {
        this.commentsCount = value;
    }
    
    public void realmSet$feedCreatorId(long value) {
        this.feedCreatorId = value;
    }
    
    public void realmSet$feedType(String value) {
        this.feedType = value;
    }
    
    /**
     * The raw RealmList is cast to RealmList<FeedTypeList>; through erasure the cast checks
     * nothing about the elements, so a list of other objects fails only later, when
     * isFrontendFeedType reads an entry as FeedTypeList.
     */
    public void realmSet$frontendFeedType(RealmList value) {
        this.frontendFeedType = (RealmList<FeedTypeList>) value;
    }
    
    public void realmSet$frontendUserID(long value) {
        this.frontendUserID = value;
    }
    
    public void realmSet$id(long value) {
        this.id = value;
    }
    
    public void realmSet$image(String value) {
        this.image = value;
    }
    
    public void realmSet$imageContentHeight(int value) {
        this.imageContentHeight = value;
    }
    
    public void realmSet$imageContentWidth(int value) {
        this.imageContentWidth = value;
    }
    
    public void realmSet$image_content(String value) {
        this.image_content = value;
    }
    
    public void realmSet$isPrivate(boolean value) {
        this.isPrivate = value;
    }
    
    public void realmSet$liked(boolean value) {
        this.liked = value;
    }
    
    public void realmSet$likesCount(int value) {
        this.likesCount = value;
    }
    
    public void realmSet$linkedApp(String value) {
        this.linkedApp = value;
    }
    
    public void realmSet$objId(int value) {
        this.objId = value;
    }
    
    public void realmSet$text(String value) {
        this.text = value;
    }
    
    public void realmSet$textLong(String value) {
        this.textLong = value;
    }
    
    public void realmSet$timeCreated(Date value) {
        this.timeCreated = value;
    }
    
    public void realmSet$timeModified(Date value) {
        this.timeModified = value;
    }
    
    public void realmSet$trackingSource(String value) {
        this.trackingSource = value;
    }
    
    public void realmSet$url(String value) {
        this.url = value;
    }
    
    public void realmSet$userEarthmilePoints(double value) {
        this.userEarthmilePoints = value;
    }
    
    public void realmSet$userName(String value) {
        this.userName = value;
    }
}
