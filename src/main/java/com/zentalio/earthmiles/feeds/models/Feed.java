package com.zentalio.earthmiles.feeds.models;

import com.zentalio.earthmiles.feeds.enums.FeedType;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;
import io.realm.o;

import java.util.Date;

/**
 * Realm model for one feed item. Every public accessor reaches its field through a
 * realmGet$/realmSet$ method; a Realm proxy subclass overrides those to read and write the
 * database row, so the plain field access below applies only to unmanaged instances.
 */
public class Feed extends RealmObject implements o {
    /**
     * Values for feedType. The static getters further down return the same literals instead of
     * these constants, so a change here must be copied there too.
     */
    public static final String FEED_TYPE_ACTIVITY = "ACTIVITY";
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
    
    private String feedType;
    
    /**
     * Read by isFrontendFeedType. On an unmanaged object it stays null until set, because the
     * constructor does not create it.
     */
    private RealmList<FeedTypeList> frontendFeedType;
    
    private long frontendUserID;
    
    private long id;
    
    private String image;
    
    private int imageContentHeight;
    
    private int imageContentWidth;
    
    private String image_content;
    
    
    private boolean isPrivate;
    
    private boolean liked;
    
    private int likesCount;
    
    private String linkedApp;
    
    private int objId;
    
    private String text;
    
    private String textLong;
    
    private Date timeCreated;
    
    private Date timeModified;
    
    private String trackingSource;
    
    private String url;
    
    private double userEarthmilePoints;
    
    private String userName;
    
    
    public Feed() {
        // Realm proxies need their object context before the defaults are written.
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        // Only these three strings default to empty. The other String and Date fields, and the
        // list, start null.
        realmSet$textLong("");
        realmSet$linkedApp("");
        realmSet$trackingSource("");
    }
    
    /**
     * Getters and setters call realmGet$/realmSet$ rather than the fields, so managed objects see
     * stored values. Reading the field directly would bypass the proxy.
     */
    public int getCommentsCount() {
        return realmGet$commentsCount();
    }
    
    public long getFeedCreatorId() {
        return realmGet$feedCreatorId();
    }
    
    public String getFeedType() {
        return realmGet$feedType();
    }
    
    /**
     * These return literals, not the constants above. For example, getFeedTypeAdminpost() gives
     * "ADMIN POST" and matches FEED_TYPE_ADMINPOST only while both are kept equal.
     */
    public static String getFeedTypeActivity() {
        return "ACTIVITY";
    }
    
    public static String getFeedTypeAdminBlogPost() {
        return "ADMIN BLOG POST";
    }
    
    public static String getFeedTypeAdminpost() {
        return "ADMIN POST";
    }
    
    public static String getFeedTypeOther() {
        return "OTHER";
    }
    
    public static String getFeedTypeReferralAccept() {
        return "FRIEND REFERRAL ACCEPT";
    }
    
    public static String getFeedTypeReferralSend() {
        return "FRIEND REFERRAL SEND";
    }
    
    public static String getFeedTypeReward() {
        return "REWARDS";
    }
    
    public static String getFeedTypeRewardredeem() {
        return "REWARD REDEEM";
    }
    
    public static String getFeedTypeUserAdhoc() {
        return "USER ADHOC";
    }
    
    public RealmList<FeedTypeList> getFrontendFeedType() {
        return realmGet$frontendFeedType();
    }
    
    public long getFrontendUserID() {
        return realmGet$frontendUserID();
    }
    
    public long getId() {
        return realmGet$id();
    }
    
    public String getImage() {
        return realmGet$image();
    }
    
    public int getImageContentHeight() {
        return realmGet$imageContentHeight();
    }
    
    public int getImageContentWidth() {
        return realmGet$imageContentWidth();
    }
    
    public String getImage_content() {
        return realmGet$image_content();
    }
    
    public int getLikesCount() {
        return realmGet$likesCount();
    }
    
    public String getLinkedApp() {
        return realmGet$linkedApp();
    }
    
    public int getObjId() {
        return realmGet$objId();
    }
    
    public String getText() {
        return realmGet$text();
    }
    
    public String getTextLong() {
        return realmGet$textLong();
    }
    
    public Date getTimeCreated() {
        return realmGet$timeCreated();
    }
    
    public Date getTimeModified() {
        return realmGet$timeModified();
    }
    
    public String getTrackingSource() {
        return realmGet$trackingSource();
    }
    
    public String getUrl() {
        return realmGet$url();
    }
    
    public double getUserEarthmilePoints() {
        return realmGet$userEarthmilePoints();
    }
    
    public String getUserName() {
        return realmGet$userName();
    }
    
    public boolean isCommented() {
        return realmGet$commented();
    }
    
    /**
     * True if any entry's name equals the label of feedType, ignoring case, so a name "Reward"
     * matches a label "REWARD". An empty list gives false. A null list, a null entry name or a
     * null feedType throws NullPointerException.
     */
    public boolean isFrontendFeedType(FeedType feedType) {
        // The cast is needed because realmGet$frontendFeedType returns a raw RealmList.
        for (FeedTypeList feedTypeList : (RealmList<FeedTypeList>) realmGet$frontendFeedType()) {
            // Returns at the first match, so duplicate names do not change the result.
            if (feedTypeList.getName().equalsIgnoreCase(feedType.getLabel())) {
                return true;
            }
        }
        
        return false;
    }
    
    public boolean isLiked() {
        return realmGet$liked();
    }
    
    public boolean isPrivate() {
        return realmGet$isPrivate();
    }
    
    public void setCommented(boolean commented) {
        realmSet$commented(commented);
    }
    
    public void setCommentsCount(int commentsCount) {
        realmSet$commentsCount(commentsCount);
    }
    
    public void setFeedCreatorId(long feedCreatorId) {
        realmSet$feedCreatorId(feedCreatorId);
    }
    
    public void setFeedType(String feedType) {
        realmSet$feedType(feedType);
    }
    
    public void setFrontendFeedType(RealmList<FeedTypeList> frontendFeedType) {
        realmSet$frontendFeedType(frontendFeedType);
    }
    
    public void setFrontendUserID(long frontendUserID) {
        realmSet$frontendUserID(frontendUserID);
    }
    
    public void setId(long id) {
        realmSet$id(id);
    }
    
    public void setImage(String image) {
        realmSet$image(image);
    }
    
    public void setImageContentHeight(int imageContentHeight) {
        realmSet$imageContentHeight(imageContentHeight);
    }
    
    public void setImageContentWidth(int imageContentWidth) {
        realmSet$imageContentWidth(imageContentWidth);
    }
    
    public void setImage_content(String image_content) {
        realmSet$image_content(image_content);
    }
    
    public void setLiked(boolean liked) {
        realmSet$liked(liked);
    }
    
    public void setLikesCount(int likesCount) {
        realmSet$likesCount(likesCount);
    }
    
    public void setLinkedApp(String linkedApp) {
        realmSet$linkedApp(linkedApp);
    }
    
    public void setObjId(int objId) {
        realmSet$objId(objId);
    }
    
    /**
     * The field is isPrivate while this setter drops the "is"; isPrivate() is the matching getter.
     */
    public void setPrivate(boolean aPrivate) {
        realmSet$isPrivate(aPrivate);
    }
    
    public void setText(String text) {
        realmSet$text(text);
    }
    
    public void setTextLong(String textLong) {
        realmSet$textLong(textLong);
    }
    
    public void setTimeCreated(Date timeCreated) {
        realmSet$timeCreated(timeCreated);
    }
    
    public void setTimeModified(Date timeModified) {
        realmSet$timeModified(timeModified);
    }
    
    public void setTrackingSource(String trackingSource) {
        realmSet$trackingSource(trackingSource);
    }
    
    public void setUrl(String url) {
        realmSet$url(url);
    }
    
    public void setUserEarthmilePoints(double userEarthmilePoints) {
        realmSet$userEarthmilePoints(userEarthmilePoints);
    }
    
    public void setUserName(String userName) {
        realmSet$userName(userName);
    }
    
    @Override
    public boolean realmGet$commented() {
        return this.commented;
    }
    
    @Override
    public int realmGet$commentsCount() {
        return this.commentsCount;
    }
    
    @Override
    public long realmGet$feedCreatorId() {
        return this.feedCreatorId;
    }
    
    @Override
    public String realmGet$feedType() {
        return this.feedType;
    }
    
    /**
     * The raw type matches the overridden signature. realmSet$frontendFeedType casts back without
     * checking element types.
     */
    @Override
    public RealmList realmGet$frontendFeedType() {
        return this.frontendFeedType;
    }
    
    @Override
    public long realmGet$frontendUserID() {
        return this.frontendUserID;
    }
    
    @Override
    public long realmGet$id() {
        return this.id;
    }
    
    @Override
    public String realmGet$image() {
        return this.image;
    }
    
    @Override
    public int realmGet$imageContentHeight() {
        return this.imageContentHeight;
    }
    
    @Override
    public int realmGet$imageContentWidth() {
        return this.imageContentWidth;
    }
    
    @Override
    public String realmGet$image_content() {
        return this.image_content;
    }
    
    @Override
    public boolean realmGet$isPrivate() {
        return this.isPrivate;
    }
    
    @Override
    public boolean realmGet$liked() {
        return this.liked;
    }
    
    @Override
    public int realmGet$likesCount() {
        return this.likesCount;
    }
    
    @Override
    public String realmGet$linkedApp() {
        return this.linkedApp;
    }
    
    @Override
    public int realmGet$objId() {
        return this.objId;
    }
    
    @Override
    public String realmGet$text() {
        return this.text;
    }
    
    @Override
    public String realmGet$textLong() {
        return this.textLong;
    }
    
    @Override
    public Date realmGet$timeCreated() {
        return this.timeCreated;
    }
    
    @Override
    public Date realmGet$timeModified() {
        return this.timeModified;
    }
    
    @Override
    public String realmGet$trackingSource() {
        return this.trackingSource;
    }
    
    @Override
    public String realmGet$url() {
        return this.url;
    }
    
    @Override
    public double realmGet$userEarthmilePoints() {
        return this.userEarthmilePoints;
    }
    
    @Override
    public String realmGet$userName() {
        return this.userName;
    }
    
    @Override
    public void realmSet$commented(boolean value) {
        this.commented = value;
    }
    
    @Override
    public void realmSet$commentsCount(int value) {
        this.commentsCount = value;
    }
    
    @Override
    public void realmSet$feedCreatorId(long value) {
        this.feedCreatorId = value;
    }
    
    @Override
    public void realmSet$feedType(String value) {
        this.feedType = value;
    }
    
    @Override
    public void realmSet$frontendFeedType(RealmList value) {
        // Unchecked cast: a list of another element type is stored without error and fails only
        // when an element is read as FeedTypeList.
        this.frontendFeedType = (RealmList<FeedTypeList>) value;
    }
    
    @Override
    public void realmSet$frontendUserID(long value) {
        this.frontendUserID = value;
    }
    
    @Override
    public void realmSet$id(long value) {
        this.id = value;
    }
    
    @Override
    public void realmSet$image(String value) {
        this.image = value;
    }
    
    @Override
    public void realmSet$imageContentHeight(int value) {
        this.imageContentHeight = value;
    }
    
    @Override
    public void realmSet$imageContentWidth(int value) {
        this.imageContentWidth = value;
    }
    
    @Override
    public void realmSet$image_content(String value) {
        this.image_content = value;
    }
    
    @Override
    public void realmSet$isPrivate(boolean value) {
        this.isPrivate = value;
    }
    
    @Override
    public void realmSet$liked(boolean value) {
        this.liked = value;
    }
    
    @Override
    public void realmSet$likesCount(int value) {
        this.likesCount = value;
    }
    
    @Override
    public void realmSet$linkedApp(String value) {
        this.linkedApp = value;
    }
    
    @Override
    public void realmSet$objId(int value) {
        this.objId = value;
    }
    
    @Override
    public void realmSet$text(String value) {
        this.text = value;
    }
    
    @Override
    public void realmSet$textLong(String value) {
        this.textLong = value;
    }
    
    @Override
    public void realmSet$timeCreated(Date value) {
        this.timeCreated = value;
    }
    
    @Override
    public void realmSet$timeModified(Date value) {
        this.timeModified = value;
    }
    
    @Override
    public void realmSet$trackingSource(String value) {
        this.trackingSource = value;
    }
    
    @Override
    public void realmSet$url(String value) {
        this.url = value;
    }
    
    @Override
    public void realmSet$userEarthmilePoints(double value) {
        this.userEarthmilePoints = value;
    }
    
    @Override
    public void realmSet$userName(String value) {
        this.userName = value;
    }
}
