/*
 * Combines plain text, number, date and flag fields with a list of friends who are themselves
 * Person objects, an embedded MutualFriends, an earthmiles breakdown, a referrer and a list of
 * StringValue providers. Each field can be reached through two accessor sets that touch the same
 * storage: the public getters and setters, and the realmGet$/realmSet$ pair named after it. The
 * constructor gives the breakdown, the friends list and the mutual-friends record fresh instances,
 * while providers, referrer and the remaining fields start at Java defaults of null, 0 or false.
 */
package com.zentalio.earthmiles.profile.models;

import com.zentalio.earthmiles.managers.StringValue;
import com.zentalio.earthmiles.models.pojosforwebservice.EarthmileBreakdown;
import com.zentalio.earthmiles.models.pojosforwebservice.ReferralCodeUser;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.internal.RealmObjectProxy;

import java.util.Date;

/**
 * Realm model of a user profile. The public getters and setters read and write the fields, which
 * on a stored person are the stored values.
 */
public class Person extends RealmObject {

    /**
     * A plain int counter; nothing in this class increments it or ties it to another field, so it
     * holds whatever was last set.
     */
    private int activeAdaptorCount;
    private int activeVouchersCount;
    /**
     * Held as a Date, not as a number of years, so any age in years has to be computed from it.
     */
    private Date age;
    private boolean alreadyRequested;
    private String coverImage;
    private String description;
    /**
     * Given a fresh EarthmileBreakdown by the constructor, so it is non-null on a new person until
     * a setter passes null.
     */
    private EarthmileBreakdown earthmilesBreakdown;
    private String emUsername;
    private String email;
    private String firstName;
    /**
     * Refers to other objects of this same class; the constructor starts it as an empty list.
     */
    private RealmList<Person> friends;
    /**
     * Set on its own and never derived from friends.size(), so a person can report 12 friends
     * while the friends list is empty.
     */
    private int friendsCount;
    private String gender;
    /**
     * Free text, as is weight; no unit or number format is checked here.
     */
    private String height;
    /**
     * The primary key, so a fetched person replaces the stored one with the same id.
     */
    @PrimaryKey
    private long id;
    private String image;
    /**
     * Written by three methods: setFriendOfViewer, setIsFriendOfViewer and
     * realmSet$isFriendOfViewer.
     */
    private boolean isFriendOfViewer;
    /**
     * Likewise written by setSameAsViewer, setIsSameAsViewer and realmSet$isSameAsViewer.
     */
    private boolean isSameAsViewer;
    private String lastName;
    private String locationCity;
    private String locationPostcode;
    /**
     * Starts as a new MutualFriends, so a new person reads a count of 0 and null names.
     */
    private MutualFriends mutualFriends;
    private String notifMessage;
    private String notifTitle;
    private String preferredRewards;
    /**
     * Unlike friends, left unset by the constructor, so it is null until setProviders or
     * realmSet$providers assigns a list.
     */
    private RealmList<StringValue> providers;
    private String referralCode;
    /**
     * Null on a new person; the constructor does not create one.
     */
    private ReferralCodeUser referrer;
    /**
     * Stored beside rewardLocationNonDisplayName as a separate string; setting one never changes
     * the other.
     */
    private String rewardLocation;
    private String rewardLocationNonDisplayName;
    private boolean sentAllInstalledApps;
    private boolean shareActivitiesWithNonfriends;
    /**
     * Explicitly false after construction, the same value Java would give it by default.
     */
    private boolean supportedAppExistsOnPhone;
    private Date timeCreated;
    private String weight;

    public Person() {
        // This check comes before the defaults below, so on a proxy realm$injectObjectContext is
        // called before any field is assigned.
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        // Each new person gets its own breakdown, friends list and mutual-friends object, so
        // changing one person's nested objects does not reach another person.
        this.earthmilesBreakdown = new EarthmileBreakdown();
        this.friends = new RealmList<Person>();
        this.supportedAppExistsOnPhone = false;
        this.mutualFriends = new MutualFriends();
    }

    public int getActiveAdaptorCount() {
        return activeAdaptorCount;
    }

    public int getActiveVouchersCount() {
        return activeVouchersCount;
    }

    public Date getAge() {
        return age;
    }

    public String getCoverImage() {
        return coverImage;
    }

    public String getDescription() {
        return description;
    }

    public EarthmileBreakdown getEarthmilesBreakdown() {
        return earthmilesBreakdown;
    }

    public String getEmUsername() {
        return emUsername;
    }

    public String getEmail() {
        return email;
    }

    public String getFirstName() {
        return firstName;
    }

    /**
     * Hands back the list itself, not a copy, so adding or removing entries through it changes
     * this person's friends.
     */
    public RealmList<Person> getFriends() {
        return friends;
    }

    public int getFriendsCount() {
        return friendsCount;
    }

    public String getGender() {
        return gender;
    }

    public String getHeight() {
        return height;
    }

    public long getId() {
        return id;
    }

    public String getImage() {
        return image;
    }

    public String getLastName() {
        return lastName;
    }

    public String getLocationCity() {
        return locationCity;
    }

    public String getLocationPostcode() {
        return locationPostcode;
    }

    /**
     * Non-null on a new person, since the constructor creates it; after setMutualFriends(null) it
     * returns null.
     */
    public MutualFriends getMutualFriends() {
        return mutualFriends;
    }

    public String getNotifMessage() {
        return notifMessage;
    }

    public String getNotifTitle() {
        return notifTitle;
    }

    public String getPreferredRewards() {
        return preferredRewards;
    }

    /**
     * Can return null, for example on a person built with new Person() whose providers were never
     * set.
     */
    public RealmList<StringValue> getProviders() {
        return providers;
    }

    public String getReferralCode() {
        return referralCode;
    }

    public ReferralCodeUser getReferrer() {
        return referrer;
    }

    public String getRewardLocation() { return rewardLocation; }

    public String getRewardLocationNonDisplayName() { return rewardLocationNonDisplayName; }

    public Date getTimeCreated() {
        return timeCreated;
    }

    public String getWeight() {
        return weight;
    }

    public boolean isAlreadyRequested() {
        return alreadyRequested;
    }

    public boolean isFriendOfViewer() {
        return isFriendOfViewer;
    }

    public boolean isSameAsViewer() {
        return isSameAsViewer;
    }

    public boolean isSentAllInstalledApps() {
        return sentAllInstalledApps;
    }

    public boolean isShareActivitiesWithNonfriends() {
        return shareActivitiesWithNonfriends;
    }

    public boolean isSupportedAppExistsOnPhone() {
        return supportedAppExistsOnPhone;
    }

    public void setActiveAdaptorCount(int activeAdaptorCount) {
        this.activeAdaptorCount = activeAdaptorCount;
    }

    public void setActiveVouchersCount(int activeVouchersCount) {
        this.activeVouchersCount = activeVouchersCount;
    }

    public void setAge(Date age) {
        this.age = age;
    }

    public void setAlreadyRequested(boolean alreadyRequested) {
        this.alreadyRequested = alreadyRequested;
    }

    public void setCoverImage(String coverImage) {
        this.coverImage = coverImage;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setEarthmilesBreakdown(EarthmileBreakdown earthmilesBreakdown) {
        this.earthmilesBreakdown = earthmilesBreakdown;
    }

    public void setEmUsername(String emUsername) {
        this.emUsername = emUsername;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    /**
     * Same effect as setIsFriendOfViewer; both write isFriendOfViewer, so either name can be used.
     */
    public void setFriendOfViewer(boolean friendOfViewer) {
        this.isFriendOfViewer = friendOfViewer;
    }

    /**
     * Replaces the list reference rather than copying entries; passing null makes getFriends
     * return null instead of the constructor's empty list.
     */
    public void setFriends(RealmList<Person> friends) {
        this.friends = friends;
    }

    public void setFriendsCount(int friendsCount) {
        this.friendsCount = friendsCount;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setHeight(String height) {
        this.height = height;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setIsFriendOfViewer(boolean isFriendOfViewer) {
        this.isFriendOfViewer = isFriendOfViewer;
    }

    public void setIsSameAsViewer(boolean isSameAsViewer) {
        this.isSameAsViewer = isSameAsViewer;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public void setLocationCity(String locationCity) {
        this.locationCity = locationCity;
    }

    public void setLocationPostcode(String locationPostcode) {
        this.locationPostcode = locationPostcode;
    }

    public void setMutualFriends(MutualFriends mutualFriends) {
        this.mutualFriends = mutualFriends;
    }

    public void setNotifMessage(String notifMessage) {
        this.notifMessage = notifMessage;
    }

    public void setNotifTitle(String notifTitle) {
        this.notifTitle = notifTitle;
    }

    public void setPreferredRewards(String preferredRewards) {
        this.preferredRewards = preferredRewards;
    }

    public void setProviders(RealmList<StringValue> providers) {
        this.providers = providers;
    }

    public void setReferralCode(String referralCode) {
        this.referralCode = referralCode;
    }

    public void setReferrer(ReferralCodeUser referrer) {
        this.referrer = referrer;
    }

    public void setRewardLocation(String rewardLocation) { this.rewardLocation = rewardLocation; }

    public void setRewardLocationNonDisplayName(String rewardLocationNonDisplayName) { this.rewardLocationNonDisplayName = rewardLocationNonDisplayName; }

    /**
     * Same effect as setIsSameAsViewer, which writes the same field.
     */
    public void setSameAsViewer(boolean sameAsViewer) {
        this.isSameAsViewer = sameAsViewer;
    }

    public void setSentAllInstalledApps(boolean sentAllInstalledApps) {
        this.sentAllInstalledApps = sentAllInstalledApps;
    }

    public void setShareActivitiesWithNonfriends(boolean shareActivitiesWithNonfriends) {
        this.shareActivitiesWithNonfriends = shareActivitiesWithNonfriends;
    }

    public void setSupportedAppExistsOnPhone(boolean supportedAppExistsOnPhone) {
        this.supportedAppExistsOnPhone = supportedAppExistsOnPhone;
    }

    public void setTimeCreated(Date timeCreated) {
        this.timeCreated = timeCreated;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }

    /**
     * The realmGet$ methods read the same fields as the public getters, so on this class both
     * return the same value for each field.
     */
    public int realmGet$activeAdaptorCount() {
        return activeAdaptorCount;
    }

    public int realmGet$activeVouchersCount() {
        return activeVouchersCount;
    }

    public Date realmGet$age() {
        return age;
    }

    public boolean realmGet$alreadyRequested() {
        return alreadyRequested;
    }

    public String realmGet$coverImage() {
        return coverImage;
    }

    public String realmGet$description() {
        return description;
    }

    public EarthmileBreakdown realmGet$earthmilesBreakdown() {
        return earthmilesBreakdown;
    }

    public String realmGet$emUsername() {
        return emUsername;
    }

    public String realmGet$email() {
        return email;
    }

    public String realmGet$firstName() {
        return firstName;
    }

    /**
     * Declared with a raw RealmList, so callers get no Person element type and must cast what they
     * read.
     */
    public RealmList realmGet$friends() {
        return friends;
    }

    public int realmGet$friendsCount() {
        return friendsCount;
    }

    public String realmGet$gender() {
        return gender;
    }

    public String realmGet$height() {
        return height;
    }

    public long realmGet$id() {
        return id;
    }

    public String realmGet$image() {
        return image;
    }

    public boolean realmGet$isFriendOfViewer() {
        return isFriendOfViewer;
    }

    public boolean realmGet$isSameAsViewer() {
        return isSameAsViewer;
    }

    public String realmGet$lastName() {
        return lastName;
    }

    public String realmGet$locationCity() {
        return locationCity;
    }

    public String realmGet$locationPostcode() {
        return locationPostcode;
    }

    public MutualFriends realmGet$mutualFriends() {
        return mutualFriends;
    }

    public String realmGet$notifMessage() {
        return notifMessage;
    }

    public String realmGet$notifTitle() {
        return notifTitle;
    }

    public String realmGet$preferredRewards() {
        return preferredRewards;
    }

    /**
     * Raw RealmList again; on a new person this returns null, as getProviders does.
     */
    public RealmList realmGet$providers() {
        return providers;
    }

    public String realmGet$referralCode() {
        return referralCode;
    }

    public ReferralCodeUser realmGet$referrer() {
        return referrer;
    }

    public String realmGet$rewardLocation() {
        return rewardLocation;
    }

    public String realmGet$rewardLocationNonDisplayName() {
        return rewardLocationNonDisplayName;
    }

    public boolean realmGet$sentAllInstalledApps() {
        return sentAllInstalledApps;
    }

    public boolean realmGet$shareActivitiesWithNonfriends() {
        return shareActivitiesWithNonfriends;
    }

    public boolean realmGet$supportedAppExistsOnPhone() {
        return supportedAppExistsOnPhone;
    }

    public Date realmGet$timeCreated() {
        return timeCreated;
    }

    public String realmGet$weight() {
        return weight;
    }

    /**
     * The realmSet$ methods assign their argument with no check, exactly like the matching public
     * setters, so null or negative values are stored as given.
     */
    public void realmSet$activeAdaptorCount(int i) {
        activeAdaptorCount = i;
    }

    public void realmSet$activeVouchersCount(int i) {
        activeVouchersCount = i;
    }

    public void realmSet$age(Date date) {
        age = date;
    }

    public void realmSet$alreadyRequested(boolean b) {
        alreadyRequested = b;
    }

    public void realmSet$coverImage(String s) {
        coverImage = s;
    }

    public void realmSet$description(String s) {
        description = s;
    }

    public void realmSet$earthmilesBreakdown(EarthmileBreakdown earthmileBreakdown) {
        earthmilesBreakdown = earthmileBreakdown;
    }

    public void realmSet$emUsername(String s) {
        emUsername = s;
    }

    public void realmSet$email(String s) {
        email = s;
    }

    public void realmSet$firstName(String s) {
        firstName = s;
    }

    /**
     * Takes a raw RealmList, so the compiler does not check that its elements are Person objects.
     */
    public void realmSet$friends(RealmList s) {
        friends = s;
    }

    public void realmSet$friendsCount(int i) {
        friendsCount = i;
    }

    public void realmSet$gender(String s) {
        gender = s;
    }

    public void realmSet$height(String s) {
        height = s;
    }

    /**
     * Sets the primary key field, the same one setId writes.
     */
    public void realmSet$id(long l) {
        id = l;
    }

    public void realmSet$image(String s) {
        image = s;
    }

    /**
     * A third writer of isFriendOfViewer, besides the two public setters.
     */
    public void realmSet$isFriendOfViewer(boolean b) {
        isFriendOfViewer = b;
    }

    public void realmSet$isSameAsViewer(boolean b) {
        isSameAsViewer = b;
    }

    public void realmSet$lastName(String s) {
        lastName = s;
    }

    public void realmSet$locationCity(String s) {
        locationCity = s;
    }

    public void realmSet$locationPostcode(String s) {
        locationPostcode = s;
    }

    /**
     * Passing null here drops the MutualFriends the constructor created.
     */
    public void realmSet$mutualFriends(MutualFriends mutualFriends) {
        this.mutualFriends = mutualFriends;
    }

    public void realmSet$notifMessage(String s) {
        notifMessage = s;
    }

    public void realmSet$notifTitle(String s) {
        notifTitle = s;
    }

    public void realmSet$preferredRewards(String s) {
        preferredRewards = s;
    }

    /**
     * Raw RealmList, so elements are not checked to be StringValue at compile time.
     */
    public void realmSet$providers(RealmList s) {
        providers = s;
    }

    public void realmSet$referralCode(String s) {
        referralCode = s;
    }

    public void realmSet$referrer(ReferralCodeUser referralCodeUser) {
        referrer = referralCodeUser;
    }

    public void realmSet$rewardLocation(String s) {
        rewardLocation = s;
    }

    public void realmSet$rewardLocationNonDisplayName(String s) {
        rewardLocationNonDisplayName = s;
    }

    public void realmSet$sentAllInstalledApps(boolean b) {
        sentAllInstalledApps = b;
    }

    public void realmSet$shareActivitiesWithNonfriends(boolean b) {
        shareActivitiesWithNonfriends = b;
    }

    /**
     * Overwrites the false that the constructor assigns.
     */
    public void realmSet$supportedAppExistsOnPhone(boolean b) {
        supportedAppExistsOnPhone = b;
    }

    public void realmSet$timeCreated(Date date) {
        timeCreated = date;
    }

    /**
     * Weight is stored as given, with no unit or range check, like height.
     */
    public void realmSet$weight(String s) {
        weight = s;
    }
}
