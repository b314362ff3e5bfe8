package com.zentalio.earthmiles.notifications.models;

import io.realm.A;
import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;

import java.util.Date;

/**
 * Realm-persisted notification. Public getters and setters go through the realmGet$ and realmSet$
 * accessors so a managed proxy subclass can override them to read and write the database. The
 * plain fields hold values only for unmanaged instances.
 */
public class Notification extends RealmObject implements A {

    /**
     * Notification types are plain strings compared against the type field, so they must match
     * exactly. This one uses a space where the others use underscores.
     */
    public static final String NOTIFICATION_TYPE_RECEIVED_POINTS = "RECEIVED POINTS";
    public static final String NOTIFICATION_TYPE_GENERAL = "GENERAL";
    public static final String NOTIFICATION_TYPE_FROM_ADMIN = "FROM_ADMIN";
    public static final String NOTIFICATION_TYPE_REQUEST_SEND = "REQUEST_SEND";
    public static final String NOTIFICATION_TYPE_REQUEST_ACCEPT = "REQUEST_ACCEPT";
    public static final String NOTIFICATION_TYPE_REQUEST_ACCEPTED = "REQUEST_ACCEPTED";



    /**
     * Realm builds its schema from these field names and types. Renaming, retyping or removing a
     * field changes the stored schema, and existing databases then need a migration.
     */
    private long id;
    private String description;
    private String deeplink;
    private long friendId;
    private String userName;
    private double userEarthmilePoints;
    /**
     * read, hasUserSeen, hasUserInteractedAlready and isUserAwareViaBadge are independent flags.
     * Each setter changes only its own field, and nothing here keeps them in step.
     */
    private boolean read;
    /**
     * No default is set, so timestamp stays null until it is assigned.
     */
    private Date timestamp;
    private String type;
    private boolean isActive;
    private String image;
    private boolean hasUserSeen;
    private boolean hasUserInteractedAlready;
    private boolean isUserAwareViaBadge;

    /**
     * Only a Realm proxy subclass passes this check. It needs its object context injected at
     * construction, before any accessor runs; unmanaged instances skip this step.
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
        return realmGet$isUserAwareViaBadge();
    }

    public void setHasUserSeen(boolean hasUserSeen) {
        realmSet$hasUserSeen(hasUserSeen);
    }

    public String getUserName() {
        return realmGet$userName();
    }

    public void setUserName(String userName) {
        realmSet$userName(userName);
    }

    public double getUserEarthmilePoints() {
        return realmGet$userEarthmilePoints();
    }

    public void setUserEarthmilePoints(double userEarthmilePoints) {
        realmSet$userEarthmilePoints(userEarthmilePoints);
    }

    public boolean isRead() {
        return realmGet$read();
    }

    public void setRead(boolean read) {
        realmSet$read(read);
    }

    public String getType() {
        return realmGet$type();
    }

    public void setType(String type) {
        realmSet$type(type);
    }


    public void setUserAwareViaBadge(boolean isUserAwareViaBadge) {
        realmSet$isUserAwareViaBadge(isUserAwareViaBadge);
    }


    public boolean isHasUserInteractedAlready() {
        return realmGet$hasUserInteractedAlready();
    }

    public void setHasUserInteractedAlready(boolean hasUserInteractedAlready) {
        realmSet$hasUserInteractedAlready(hasUserInteractedAlready);
    }
    public String getDescription() {
        return realmGet$description();
    }

    public void setDescription(String mDescription) {
        realmSet$description(mDescription);
    }

    public String getImage() {
        return realmGet$image();
    }

    public void setImage(String image) {
        realmSet$image(image);
    }

    public Date getTimestamp() {
        return realmGet$timestamp();
    }

    public void setTimestamp(Date timestamp) {
        realmSet$timestamp(timestamp);
    }

    public long getId() {
        return realmGet$id();
    }

    public void setId(long id) {
        realmSet$id(id);
    }

    public String getDeeplink() {
        return realmGet$deeplink();
    }

    public void setDeeplink(String deeplink) {
        realmSet$deeplink(deeplink);
    }

    /**
     * The primitive long is boxed on return, so this never returns null. An unset friend id reads
     * as 0.
     */
    public Long getFriendId() {
        return realmGet$friendId();
    }

    public void setFriendId(long friendId) {
        realmSet$friendId(friendId);
    }


    public boolean isActive() {
        return realmGet$isActive();
    }

    public void setActive(boolean active) {
        realmSet$isActive(active);
    }


    public boolean isHasUserSeen() {
        return realmGet$hasUserSeen();
    }

    /**
     * For managed objects the proxy overrides replace these bodies. The direct field access below
     * applies only to unmanaged instances, so any extra logic added here would be bypassed once
     * the object is managed.
     */
    @Override
    public long realmGet$id() {
        return id;
    }

    @Override
    public void realmSet$id(long id) {
        this.id = id;
    }

    @Override
    public String realmGet$description() {
        return description;
    }

    @Override
    public void realmSet$description(String description) {
        this.description = description;
    }

    @Override
    public String realmGet$deeplink() {
        return deeplink;
    }

    @Override
    public void realmSet$deeplink(String deeplink) {
        this.deeplink = deeplink;
    }

    @Override
    public long realmGet$friendId() {
        return friendId;
    }

    @Override
    public void realmSet$friendId(long friendId) {
        this.friendId = friendId;
    }

    @Override
    public String realmGet$userName() {
        return userName;
    }

    @Override
    public void realmSet$userName(String userName) {
        this.userName = userName;
    }

    @Override
    public double realmGet$userEarthmilePoints() {
        return userEarthmilePoints;
    }

    @Override
    public void realmSet$userEarthmilePoints(double userEarthmilePoints) {
        this.userEarthmilePoints = userEarthmilePoints;
    }

    @Override
    public boolean realmGet$read() {
        return read;
    }

    @Override
    public void realmSet$read(boolean read) {
        this.read = read;
    }

    @Override
    public Date realmGet$timestamp() {
        return timestamp;
    }

    @Override
    public void realmSet$timestamp(Date timestamp) {
        this.timestamp = timestamp;
    }

    @Override
    public String realmGet$type() {
        return type;
    }

    @Override
    public void realmSet$type(String type) {
        this.type = type;
    }

    @Override
    public boolean realmGet$isActive() {
        return isActive;
    }

    @Override
    public void realmSet$isActive(boolean active) {
        isActive = active;
    }

    @Override
    public String realmGet$image() {
        return image;
    }

    @Override
    public void realmSet$image(String image) {
        this.image = image;
    }

    @Override
    public boolean realmGet$hasUserSeen() {
        return hasUserSeen;
    }

    @Override
    public void realmSet$hasUserSeen(boolean hasUserSeen) {
        this.hasUserSeen = hasUserSeen;
    }

    @Override
    public boolean realmGet$isUserAwareViaBadge() {
        return isUserAwareViaBadge;
    }

    @Override
    public void realmSet$isUserAwareViaBadge(boolean isUserAwareViaBadge) {
        this.isUserAwareViaBadge = isUserAwareViaBadge;
    }

    @Override
    public boolean realmGet$hasUserInteractedAlready() {
        return hasUserInteractedAlready;
    }

    @Override
    public void realmSet$hasUserInteractedAlready(boolean hasUserInteractedAlready) {
        this.hasUserInteractedAlready = hasUserInteractedAlready;
    }
}
