package com.zentalio.earthmiles.profile.models;

import com.zentalio.earthmiles.managers.StringValue;
import com.zentalio.earthmiles.models.pojosforwebservice.EarthmileBreakdown;
import com.zentalio.earthmiles.models.pojosforwebservice.ReferralCodeUser;

import io.realm.I;
import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;

import java.util.Date;

/**
 * Realm model of a user profile. Every public getter and setter goes through the matching
 * realmGet$ or realmSet$ method instead of the field, so storage behaviour lives in those
 * accessors.
 */
public class Person extends RealmObject implements I {

    /**
     * Counts start at 0 and booleans at false until set. Nothing in this class checks ranges or
     * keeps counts in step with lists.
     */
    private int activeAdaptorCount;
    private int activeVouchersCount;
    /**
     * Stored as a Date rather than a number of years, and null until set.
     */
    private Date age;
    private boolean alreadyRequested;
    private String coverImage;
    private String description;
    private EarthmileBreakdown earthmilesBreakdown;
    private String emUsername;
    private String email;
    private String firstName;
    /**
     * A Person holds other Person objects, so the model refers to its own type.
     */
    private RealmList<Person> friends;
    /**
     * Stored apart from friends, so a value of 5 with an empty friends list is accepted here.
     */
    private int friendsCount;
    private String gender;
    /**
     * Height and weight are free-form Strings, and no unit or format is checked here.
     */
    private String height;
    /**
     * No primary-key annotation is declared on id in this class.
     */
    private long id;
    private String image;
    private boolean isFriendOfViewer;
    /**
     * Stored per object like the other fields, so a saved Person keeps these flags as they were
     * when written.
     */
    private boolean isSameAsViewer;
    private String lastName;
    private String locationCity;
    private String locationPostcode;
    private MutualFriends mutualFriends;
    private String notifMessage;
    private String notifTitle;
    private String preferredRewards;
    /**
     * Not set in the constructor, so getProviders returns null until setProviders is called.
     */
    private RealmList<StringValue> providers;
    private String referralCode;
    /**
     * Not set in the constructor, so this is null until set.
     */
    private ReferralCodeUser referrer;
    private String rewardLocation;
    private String rewardLocationNonDisplayName;
    private boolean sentAllInstalledApps;
    private boolean shareActivitiesWithNonfriends;
    private boolean supportedAppExistsOnPhone;
    private Date timeCreated;
    private String weight;

    /**
     * Gives a new Person non-null earthmilesBreakdown, friends and mutualFriends values.
     * providers, referrer, age, timeCreated and every String field stay null.
     */
    public Person() {
        // The cast runs only when this instance is a RealmObjectProxy, and it comes before the
        // defaults below are assigned.
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).b();
        }
        this.realmSet$earthmilesBreakdown(new EarthmileBreakdown());
        // Starts as an empty list, not null. A later setFriends(null) still replaces it with null.
        this.realmSet$friends(new RealmList<Person>());
        // false is already the field's default, so this only makes the value explicit.
        this.realmSet$supportedAppExistsOnPhone(false);
        // Each new Person gets its own MutualFriends object rather than a shared one.
        this.realmSet$mutualFriends(new MutualFriends());
    }

    public int getActiveAdaptorCount() {
        return realmGet$activeAdaptorCount();
    }

    public int getActiveVouchersCount() {
        return realmGet$activeVouchersCount();
    }

    public Date getAge() {
        return realmGet$age();
    }

    public String getCoverImage() {
        return realmGet$coverImage();
    }

    public String getDescription() {
        return realmGet$description();
    }

    public EarthmileBreakdown getEarthmilesBreakdown() {
        return realmGet$earthmilesBreakdown();
    }

    public String getEmUsername() {
        return realmGet$emUsername();
    }

    public String getEmail() {
        return realmGet$email();
    }

    public String getFirstName() {
        return realmGet$firstName();
    }

    public RealmList<Person> getFriends() {
        return realmGet$friends();
    }

    public int getFriendsCount() {
        return realmGet$friendsCount();
    }

    public String getGender() {
        return realmGet$gender();
    }

    public String getHeight() {
        return realmGet$height();
    }

    public long getId() {
        return realmGet$id();
    }

    public String getImage() {
        return realmGet$image();
    }

    public String getLastName() {
        return realmGet$lastName();
    }

    public String getLocationCity() {
        return realmGet$locationCity();
    }

    public String getLocationPostcode() {
        return realmGet$locationPostcode();
    }

    public MutualFriends getMutualFriends() {
        return realmGet$mutualFriends();
    }

    public String getNotifMessage() {
        return realmGet$notifMessage();
    }

    public String getNotifTitle() {
        return realmGet$notifTitle();
    }

    public String getPreferredRewards() {
        return realmGet$preferredRewards();
    }

    public RealmList<StringValue> getProviders() {
        return realmGet$providers();
    }

    public String getReferralCode() {
        return realmGet$referralCode();
    }

    public ReferralCodeUser getReferrer() {
        return realmGet$referrer();
    }

    public String getRewardLocation() { return realmGet$rewardLocation(); }

    public String getRewardLocationNonDisplayName() { return realmGet$rewardLocationNonDisplayName(); }

    public Date getTimeCreated() {
        return realmGet$timeCreated();
    }

    public String getWeight() {
        return realmGet$weight();
    }

    public boolean isAlreadyRequested() {
        return realmGet$alreadyRequested();
    }

    public boolean isFriendOfViewer() {
        return realmGet$isFriendOfViewer();
    }

    public boolean isSameAsViewer() {
        return realmGet$isSameAsViewer();
    }

    public boolean isSentAllInstalledApps() {
        return realmGet$sentAllInstalledApps();
    }

    public boolean isShareActivitiesWithNonfriends() {
        return realmGet$shareActivitiesWithNonfriends();
    }

    public boolean isSupportedAppExistsOnPhone() {
        return realmGet$supportedAppExistsOnPhone();
    }

    public void setActiveAdaptorCount(int activeAdaptorCount) {
        realmSet$activeAdaptorCount(activeAdaptorCount);
    }

    public void setActiveVouchersCount(int activeVouchersCount) {
        realmSet$activeVouchersCount(activeVouchersCount);
    }

    public void setAge(Date age) {
        realmSet$age(age);
    }

    public void setAlreadyRequested(boolean alreadyRequested) {
        realmSet$alreadyRequested(alreadyRequested);
    }

    public void setCoverImage(String coverImage) {
        realmSet$coverImage(coverImage);
    }

    public void setDescription(String description) {
        realmSet$description(description);
    }

    public void setEarthmilesBreakdown(EarthmileBreakdown earthmilesBreakdown) {
        realmSet$earthmilesBreakdown(earthmilesBreakdown);
    }

    public void setEmUsername(String emUsername) {
        realmSet$emUsername(emUsername);
    }

    public void setEmail(String email) {
        realmSet$email(email);
    }

    public void setFirstName(String firstName) {
        realmSet$firstName(firstName);
    }

    /**
     * Writes the same field as setIsFriendOfViewer, so the two setters are interchangeable.
     */
    public void setFriendOfViewer(boolean friendOfViewer) {
        realmSet$isFriendOfViewer(friendOfViewer);
    }

    public void setFriends(RealmList<Person> friends) {
        realmSet$friends(friends);
    }

    public void setFriendsCount(int friendsCount) {
        realmSet$friendsCount(friendsCount);
    }

    public void setGender(String gender) {
        realmSet$gender(gender);
    }

    public void setHeight(String height) {
        realmSet$height(height);
    }

    public void setId(long id) {
        realmSet$id(id);
    }

    public void setImage(String image) {
        realmSet$image(image);
    }

    /**
     * Writes the same field as setFriendOfViewer.
     */
    public void setIsFriendOfViewer(boolean isFriendOfViewer) {
        realmSet$isFriendOfViewer(isFriendOfViewer);
    }

    /**
     * Writes the same field as setSameAsViewer.
     */
    public void setIsSameAsViewer(boolean isSameAsViewer) {
        realmSet$isSameAsViewer(isSameAsViewer);
    }

    public void setLastName(String lastName) {
        realmSet$lastName(lastName);
    }

    public void setLocationCity(String locationCity) {
        realmSet$locationCity(locationCity);
    }

    public void setLocationPostcode(String locationPostcode) {
        realmSet$locationPostcode(locationPostcode);
    }

    public void setMutualFriends(MutualFriends mutualFriends) {
        realmSet$mutualFriends(mutualFriends);
    }

    public void setNotifMessage(String notifMessage) {
        realmSet$notifMessage(notifMessage);
    }

    public void setNotifTitle(String notifTitle) {
        realmSet$notifTitle(notifTitle);
    }

    public void setPreferredRewards(String preferredRewards) {
        realmSet$preferredRewards(preferredRewards);
    }

    public void setProviders(RealmList<StringValue> providers) {
        realmSet$providers(providers);
    }

    public void setReferralCode(String referralCode) {
        realmSet$referralCode(referralCode);
    }

    public void setReferrer(ReferralCodeUser referrer) {
        realmSet$referrer(referrer);
    }

    public void setRewardLocation(String rewardLocation) { realmSet$rewardLocation(rewardLocation); }

    public void setRewardLocationNonDisplayName(String rewardLocationNonDisplayName) { realmSet$rewardLocationNonDisplayName(rewardLocationNonDisplayName); }

    /**
     * Writes the same field as setIsSameAsViewer, so the two setters are interchangeable.
     */
    public void setSameAsViewer(boolean sameAsViewer) {
        realmSet$isSameAsViewer(sameAsViewer);
    }

    public void setSentAllInstalledApps(boolean sentAllInstalledApps) {
        realmSet$sentAllInstalledApps(sentAllInstalledApps);
    }

    public void setShareActivitiesWithNonfriends(boolean shareActivitiesWithNonfriends) {
        realmSet$shareActivitiesWithNonfriends(shareActivitiesWithNonfriends);
    }

    public void setSupportedAppExistsOnPhone(boolean supportedAppExistsOnPhone) {
        realmSet$supportedAppExistsOnPhone(supportedAppExistsOnPhone);
    }

    public void setTimeCreated(Date timeCreated) {
        realmSet$timeCreated(timeCreated);
    }

    public void setWeight(String weight) {
        realmSet$weight(weight);
    }

    @Override
    public int realmGet$activeAdaptorCount() {
        return activeAdaptorCount;
    }

    @Override
    public int realmGet$activeVouchersCount() {
        return activeVouchersCount;
    }

    @Override
    public Date realmGet$age() {
        return age;
    }

    @Override
    public boolean realmGet$alreadyRequested() {
        return alreadyRequested;
    }

    @Override
    public String realmGet$coverImage() {
        return coverImage;
    }

    @Override
    public String realmGet$description() {
        return description;
    }

    @Override
    public EarthmileBreakdown realmGet$earthmilesBreakdown() {
        return earthmilesBreakdown;
    }

    @Override
    public String realmGet$emUsername() {
        return emUsername;
    }

    @Override
    public String realmGet$email() {
        return email;
    }

    @Override
    public String realmGet$firstName() {
        return firstName;
    }

    /**
     * Returns a raw RealmList. getFriends is where it takes the Person element type.
     */
    @Override
    public RealmList realmGet$friends() {
        return friends;
    }

    @Override
    public int realmGet$friendsCount() {
        return friendsCount;
    }

    @Override
    public String realmGet$gender() {
        return gender;
    }

    @Override
    public String realmGet$height() {
        return height;
    }

    @Override
    public long realmGet$id() {
        return id;
    }

    @Override
    public String realmGet$image() {
        return image;
    }

    @Override
    public boolean realmGet$isFriendOfViewer() {
        return isFriendOfViewer;
    }

    @Override
    public boolean realmGet$isSameAsViewer() {
        return isSameAsViewer;
    }

    @Override
    public String realmGet$lastName() {
        return lastName;
    }

    @Override
    public String realmGet$locationCity() {
        return locationCity;
    }

    @Override
    public String realmGet$locationPostcode() {
        return locationPostcode;
    }

    @Override
    public MutualFriends realmGet$mutualFriends() {
        return mutualFriends;
    }

    @Override
    public String realmGet$notifMessage() {
        return notifMessage;
    }

    @Override
    public String realmGet$notifTitle() {
        return notifTitle;
    }

    @Override
    public String realmGet$preferredRewards() {
        return preferredRewards;
    }

    /**
     * Returns a raw RealmList. getProviders is where it takes the StringValue element type.
     */
    @Override
    public RealmList realmGet$providers() {
        return providers;
    }

    @Override
    public String realmGet$referralCode() {
        return referralCode;
    }

    @Override
    public ReferralCodeUser realmGet$referrer() {
        return referrer;
    }

    @Override
    public String realmGet$rewardLocation() {
        return rewardLocation;
    }

    @Override
    public String realmGet$rewardLocationNonDisplayName() {
        return rewardLocationNonDisplayName;
    }

    @Override
    public boolean realmGet$sentAllInstalledApps() {
        return sentAllInstalledApps;
    }

    @Override
    public boolean realmGet$shareActivitiesWithNonfriends() {
        return shareActivitiesWithNonfriends;
    }

    @Override
    public boolean realmGet$supportedAppExistsOnPhone() {
        return supportedAppExistsOnPhone;
    }

    @Override
    public Date realmGet$timeCreated() {
        return timeCreated;
    }

    @Override
    public String realmGet$weight() {
        return weight;
    }

    @Override
    public void realmSet$activeAdaptorCount(int i) {
        activeAdaptorCount = i;
    }

    @Override
    public void realmSet$activeVouchersCount(int i) {
        activeVouchersCount = i;
    }

    @Override
    public void realmSet$age(Date date) {
        age = date;
    }

    @Override
    public void realmSet$alreadyRequested(boolean b) {
        alreadyRequested = b;
    }

    @Override
    public void realmSet$coverImage(String s) {
        coverImage = s;
    }

    @Override
    public void realmSet$description(String s) {
        description = s;
    }

    /**
     * The parameter name differs from the field name by one letter, so the bare assignment reaches
     * the field without this.
     */
    @Override
    public void realmSet$earthmilesBreakdown(EarthmileBreakdown earthmileBreakdown) {
        earthmilesBreakdown = earthmileBreakdown;
    }

    @Override
    public void realmSet$emUsername(String s) {
        emUsername = s;
    }

    @Override
    public void realmSet$email(String s) {
        email = s;
    }

    @Override
    public void realmSet$firstName(String s) {
        firstName = s;
    }

    /**
     * Takes a raw RealmList, so no element type is checked when the list is assigned.
     */
    @Override
    public void realmSet$friends(RealmList s) {
        friends = s;
    }

    @Override
    public void realmSet$friendsCount(int i) {
        friendsCount = i;
    }

    @Override
    public void realmSet$gender(String s) {
        gender = s;
    }

    @Override
    public void realmSet$height(String s) {
        height = s;
    }

    @Override
    public void realmSet$id(long l) {
        id = l;
    }

    @Override
    public void realmSet$image(String s) {
        image = s;
    }

    @Override
    public void realmSet$isFriendOfViewer(boolean b) {
        isFriendOfViewer = b;
    }

    @Override
    public void realmSet$isSameAsViewer(boolean b) {
        isSameAsViewer = b;
    }

    @Override
    public void realmSet$lastName(String s) {
        lastName = s;
    }

    @Override
    public void realmSet$locationCity(String s) {
        locationCity = s;
    }

    @Override
    public void realmSet$locationPostcode(String s) {
        locationPostcode = s;
    }

    /**
     * this. is required here because the parameter has the same name as the field and shadows it.
     */
    @Override
    public void realmSet$mutualFriends(MutualFriends mutualFriends) {
        this.mutualFriends = mutualFriends;
    }

    @Override
    public void realmSet$notifMessage(String s) {
        notifMessage = s;
    }

    @Override
    public void realmSet$notifTitle(String s) {
        notifTitle = s;
    }

    @Override
    public void realmSet$preferredRewards(String s) {
        preferredRewards = s;
    }

    /**
     * Takes a raw RealmList, so the StringValue element type is not checked on assignment.
     */
    @Override
    public void realmSet$providers(RealmList s) {
        providers = s;
    }

    @Override
    public void realmSet$referralCode(String s) {
        referralCode = s;
    }

    @Override
    public void realmSet$referrer(ReferralCodeUser referralCodeUser) {
        referrer = referralCodeUser;
    }

    @Override
    public void realmSet$rewardLocation(String s) {
        rewardLocation = s;
    }

    @Override
    public void realmSet$rewardLocationNonDisplayName(String s) {
        rewardLocationNonDisplayName = s;
    }

    @Override
    public void realmSet$sentAllInstalledApps(boolean b) {
        sentAllInstalledApps = b;
    }

    @Override
    public void realmSet$shareActivitiesWithNonfriends(boolean b) {
        shareActivitiesWithNonfriends = b;
    }

    @Override
    public void realmSet$supportedAppExistsOnPhone(boolean b) {
        supportedAppExistsOnPhone = b;
    }

    @Override
    public void realmSet$timeCreated(Date date) {
        timeCreated = date;
    }

    @Override
    public void realmSet$weight(String s) {
        weight = s;
    }
}
