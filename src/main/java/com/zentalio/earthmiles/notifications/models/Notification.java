/*
 * Holds one notification as a Realm object keyed by id, with its text, deeplink, image, type
 * string, timestamp, the friend and user it concerns, and several boolean state flags. Each public
 * getter and setter reads or writes one field directly, and each field also has a
 * realmGet$/realmSet$ pair that touches the same field. The constructor hooks the instance into
 * its Realm context when it is a Realm proxy.
 */
package com.zentalio.earthmiles.notifications.models;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.internal.RealmObjectProxy;

import java.util.Date;

/**
 * Realm-persisted notification. Public getters and setters read and write the fields, which on a
 * stored notification are its stored values.
 */
public class Notification extends RealmObject {

    /**
     * Type values for the type field; setType stores any string without checking it against these.
     */
    public static final String NOTIFICATION_TYPE_RECEIVED_POINTS = "RECEIVED POINTS";
    public static final String NOTIFICATION_TYPE_GENERAL = "GENERAL";
    public static final String NOTIFICATION_TYPE_FROM_ADMIN = "FROM_ADMIN";
    public static final String NOTIFICATION_TYPE_REQUEST_SEND = "REQUEST_SEND";
    public static final String NOTIFICATION_TYPE_REQUEST_ACCEPT = "REQUEST_ACCEPT";
    public static final String NOTIFICATION_TYPE_REQUEST_ACCEPTED = "REQUEST_ACCEPTED";



    /**
     * Realm primary key, so each stored notification needs an id distinct from every other stored
     * notification.
     */
    @PrimaryKey
    private long id;
    private String description;
    private String deeplink;
    /**
     * Stored as a primitive long, so an unset friend id reads as 0, not null.
     */
    private long friendId;
    private String userName;
    private double userEarthmilePoints;
    private boolean read;
    /**
     * Besides the String fields, this Date is the only field that can hold null.
     */
    private Date timestamp;
    private String type;
    private boolean isActive;
    private String image;
    private boolean hasUserSeen;
    private boolean hasUserInteractedAlready;
    private boolean isUserAwareViaBadge;

    /**
     * Realm works through proxy subclasses of this class; when this instance is one, its object
     * context is injected here, and for a plain instance the constructor does nothing.
     */
    public Notification() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    /***********************
     * Setters / getters
     *****************************/

    public boolean isUserAwareViaBadge() {
        return isUserAwareViaBadge;
    }

    public void setHasUserSeen(boolean hasUserSeen) {
        this.hasUserSeen = hasUserSeen;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public double getUserEarthmilePoints() {
        return userEarthmilePoints;
    }

    public void setUserEarthmilePoints(double userEarthmilePoints) {
        this.userEarthmilePoints = userEarthmilePoints;
    }

    public boolean isRead() {
        return read;
    }

    public void setRead(boolean read) {
        this.read = read;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }


    /**
     * Writes the isUserAwareViaBadge field read by isUserAwareViaBadge(); the setter name drops
     * the is prefix.
     */
    public void setUserAwareViaBadge(boolean isUserAwareViaBadge) {
        this.isUserAwareViaBadge = isUserAwareViaBadge;
    }


    public boolean isHasUserInteractedAlready() {
        return hasUserInteractedAlready;
    }

    public void setHasUserInteractedAlready(boolean hasUserInteractedAlready) {
        this.hasUserInteractedAlready = hasUserInteractedAlready;
    }
    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public Date getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(Date timestamp) {
        this.timestamp = timestamp;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getDeeplink() {
        return deeplink;
    }

    public void setDeeplink(String deeplink) {
        this.deeplink = deeplink;
    }

    /**
     * Returns a boxed Long built from the primitive field, so the result is never null and an
     * unset id gives 0.
     */
    public Long getFriendId() {
        return friendId;
    }

    public void setFriendId(long friendId) {
        this.friendId = friendId;
    }


    public boolean isActive() {
        return isActive;
    }

    /**
     * Writes isActive, the same field realmSet$isActive writes.
     */
    public void setActive(boolean active) {
        this.isActive = active;
    }


    /**
     * Reads the flag written by setHasUserSeen and realmSet$hasUserSeen.
     */
    public boolean isHasUserSeen() {
        return hasUserSeen;
    }

    /**
     * From here on each field has a realmGet$/realmSet$ pair named after it; on this class each
     * pair reads or writes the same field as the matching public getter and setter, so both sets
     * of accessors agree on a plain instance.
     */
    public long realmGet$id() {
        return id;
    }

    public void realmSet$id(long id) {
        this.id = id;
    }

    public String realmGet$description() {
        return description;
    }

    public void realmSet$description(String description) {
        this.description = description;
    }

    public String realmGet$deeplink() {
        return deeplink;
    }

    public void realmSet$deeplink(String deeplink) {
        this.deeplink = deeplink;
    }

    /**
     * Returns the primitive long, unlike getFriendId, which boxes it.
     */
    public long realmGet$friendId() {
        return friendId;
    }

    public void realmSet$friendId(long friendId) {
        this.friendId = friendId;
    }

    public String realmGet$userName() {
        return userName;
    }

    public void realmSet$userName(String userName) {
        this.userName = userName;
    }

    public double realmGet$userEarthmilePoints() {
        return userEarthmilePoints;
    }

    public void realmSet$userEarthmilePoints(double userEarthmilePoints) {
        this.userEarthmilePoints = userEarthmilePoints;
    }

    public boolean realmGet$read() {
        return read;
    }

    public void realmSet$read(boolean read) {
        this.read = read;
    }

    public Date realmGet$timestamp() {
        return timestamp;
    }

    public void realmSet$timestamp(Date timestamp) {
        this.timestamp = timestamp;
    }

    public String realmGet$type() {
        return type;
    }

    public void realmSet$type(String type) {
        this.type = type;
    }

    /**
     * Named after the field isActive, while the public pair is isActive/setActive.
     */
    public boolean realmGet$isActive() {
        return isActive;
    }

    public void realmSet$isActive(boolean active) {
        isActive = active;
    }

    public String realmGet$image() {
        return image;
    }

    public void realmSet$image(String image) {
        this.image = image;
    }

    public boolean realmGet$hasUserSeen() {
        return hasUserSeen;
    }

    public void realmSet$hasUserSeen(boolean hasUserSeen) {
        this.hasUserSeen = hasUserSeen;
    }

    /**
     * Same field as isUserAwareViaBadge/setUserAwareViaBadge.
     */
    public boolean realmGet$isUserAwareViaBadge() {
        return isUserAwareViaBadge;
    }

    public void realmSet$isUserAwareViaBadge(boolean isUserAwareViaBadge) {
        this.isUserAwareViaBadge = isUserAwareViaBadge;
    }

    public boolean realmGet$hasUserInteractedAlready() {
        return hasUserInteractedAlready;
    }

    public void realmSet$hasUserInteractedAlready(boolean hasUserInteractedAlready) {
        this.hasUserInteractedAlready = hasUserInteractedAlready;
    }
}
