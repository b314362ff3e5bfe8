/*
 * Mutable bag of a user's profile and preference values: twenty-one strings plus a sharing flag
 * and a referrer. It has only Java's implicit constructor and no logic. Every string starts null
 * and the flag starts false, and each field is read and written only through its own getter and
 * setter.
 */
package com.zentalio.earthmiles.models.pojosforwebservice;

public class UpdateData {

    /**
     * All values are kept as text, including age, height and weight, so no parsing or range check
     * happens here; a caller needing numbers must convert them and handle unparseable text.
     */
    private String activityLevel;

    private String age;

    private String backpain;

    private String charity;

    private String communityProject;

    private String description;

    private String diet;

    private String exercise;

    private String firstName;

    private String gender;

    private String gym;

    private String healthGoals;

    private String height;

    private String image;

    private String lastName;

    private String locationCity;

    private String preferredRewards;

    private String rewardHowFar;

    private String sleep;

    private String stressed;

    private String weight;

    /**
     * Primitive boolean, so it cannot express "not given": a new instance carries false until the
     * setter is called.
     */
    private boolean shareActivitiesWithNonfriends;
    /**
     * Held as the given reference; the getter returns that same object, so changes made through it
     * show here too.
     */
    private ReferralCodeUser referrer;

    /**
     * Each getter returns its field unchanged, null for any value never set.
     */
    public String getActivityLevel() {
        return activityLevel;
    }

    public String getAge() {
        return age;
    }

    public String getBackpain() {
        return backpain;
    }

    public String getCharity() {
        return charity;
    }

    public String getCommunityProject() {
        return communityProject;
    }

    public String getDescription() { return description; }

    public String getDiet() {
        return diet;
    }

    public String getExercise() {
        return exercise;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getGender() {
        return gender;
    }

    public String getGym() {
        return gym;
    }

    public String getHealthGoals() {
        return healthGoals;
    }

    public String getHeight() {
        return height;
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

    public String getPreferredRewards() {
        return preferredRewards;
    }

    public ReferralCodeUser getReferrer() {
        return referrer;
    }

    public String getRewardHowFar() {
        return rewardHowFar;
    }

    public String getSleep() {
        return sleep;
    }

    public String getStressed() {
        return stressed;
    }

    public String getWeight() {
        return weight;
    }

    public boolean isShareActivitiesWithNonfriends() {
        return shareActivitiesWithNonfriends;
    }

    /**
     * Setters accept any value, including null or an empty string, and store it without trimming
     * or checks.
     */
    public void setActivityLevel(String activityLevel) {
        this.activityLevel = activityLevel;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public void setBackpain(String backpain) {
        this.backpain = backpain;
    }

    public void setCharity(String charity) {
        this.charity = charity;
    }

    public void setCommunityProject(String communityProject) {
        this.communityProject = communityProject;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setDiet(String diet) {
        this.diet = diet;
    }

    public void setExercise(String exercise) {
        this.exercise = exercise;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setGym(String gym) {
        this.gym = gym;
    }

    public void setHealthGoals(String healthGoals) {
        this.healthGoals = healthGoals;
    }

    public void setHeight(String height) {
        this.height = height;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public void setLocationCity(String locationCity) {
        this.locationCity = locationCity;
    }

    public void setPreferredRewards(String preferredRewards) {
        this.preferredRewards = preferredRewards;
    }

    /**
     * Stores the given object itself, not a copy.
     */
    public void setReferrer(ReferralCodeUser referrer) {
        this.referrer = referrer;
    }

    public void setRewardHowFar(String rewardHowFar) {
        this.rewardHowFar = rewardHowFar;
    }

    public void setShareActivitiesWithNonfriends(boolean shareActivitiesWithNonfriends) {
        this.shareActivitiesWithNonfriends = shareActivitiesWithNonfriends;
    }

    public void setSleep(String sleep) {
        this.sleep = sleep;
    }

    public void setStressed(String stressed) {
        this.stressed = stressed;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }
}
