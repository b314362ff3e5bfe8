package com.zentalio.earthmiles.models.pojosforwebservice;

/**
 * Request body of a new account. method is "email", "facebook" or "googlePlus"; token is the
 * social sign-in token, and referrer the install referrer, when there is one.
 */
public class RegisterData {
    private String fullName;
    private String email;
    private String password;
    private String gender;
    private String description;
    private String image;
    private String age;
    private String method;
    private String token;
    private String referralCode;
    private String referrer;

    public void setFullName(String fullName) {
        this.fullName = fullName;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    /**
     * The picture as a Base64 JPEG.
     */
    public void setImage(String image) {
        this.image = image;
    }

    /**
     * The birthday as year-month-day.
     */
    public void setAge(String age) {
        this.age = age;
    }

    public void setMethod(String method) {
        this.method = method;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setReferralCode(String referralCode) {
        this.referralCode = referralCode;
    }

    public void setReferrer(String referrer) {
        this.referrer = referrer;
    }
}
