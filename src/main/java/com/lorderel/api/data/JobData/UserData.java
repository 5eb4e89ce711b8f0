/*
 * Flat Gson and Serializable record of one user's account, holding profile fields, several token
 * strings, link flags for three outside accounts, confirmation flags and device details. Gson
 * reads and writes the annotated fields directly, so the JSON keys follow @SerializedName and not
 * the accessor names. Renaming setFbLinkedStatus changes nothing in the JSON, while editing a key
 * string does. Accessors are uneven: some fields have only a getter, some only a setter (model,
 * tokenId, versionCode, photoUrl), and a few have both.
 */
package com.lorderel.api.data.JobData;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class UserData implements Serializable {

    @SerializedName("accessToken")
    private String accessToken;
    @SerializedName("address")
    private String address;
    /**
     * Primitive fields such as age and sex read as 0 when the JSON leaves them out, so a 0 cannot
     * be told apart from a missing value.
     */
    @SerializedName("age")
    private int age;
    @SerializedName("city")
    private String city;
    /**
     * The key is all lower case, "deviceid", unlike camel-case keys such as mobilePhone, so match
     * it exactly when building JSON by hand.
     */
    @SerializedName("deviceid")
    private String deviceid;
    @SerializedName("email")
    private String email;
    @SerializedName("fbid")
    private String fbid;
    /**
     * Booleans read as false when their key is absent, so an account counts as unlinked until the
     * JSON says otherwise.
     */
    @SerializedName("fbLinked")
    private boolean fbLinked;
    /**
     * Stored as a long; its getter is named getGetTokenTime because the field name already begins
     * with get.
     */
    @SerializedName("getTokenTime")
    private long getTokenTime;
    /**
     * The JSON key is "gLinked" with a lower-case g, while the accessors are isGLinked and
     * setGLinkedStatus.
     */
    @SerializedName("gLinked")
    private boolean gLinked;
    @SerializedName("googleid")
    private String googleid;
    @SerializedName("guidNo")
    private String guidNo;
    @SerializedName("lineid")
    private String lineid;
    @SerializedName("lineLinked")
    private boolean lineLinked;
    /**
     * There is no setter for this flag, so its value comes from JSON or from a deserialized
     * object.
     */
    @SerializedName("loginSuccess")
    private boolean loginSuccess;
    @SerializedName("mobilePhone")
    private String mobilePhone;
    @SerializedName("mobileConfirmed")
    private boolean mobileConfirmed;
    @SerializedName("emailConfirmed")
    private boolean emailConfirmed;
    @SerializedName("model")
    private String model;
    @SerializedName("name")
    private String name;
    @SerializedName("ncAccessToken")
    private String ncAccessToken;
    @SerializedName("sex")
    private int sex;
    @SerializedName("talentNo")
    private String talentNo;
    @SerializedName("tokenId")
    private String tokenId;
    /**
     * No parsing happens here; the value is kept as one String.
     */
    @SerializedName("tokenJson")
    private String tokenJson;
    @SerializedName("userID")
    private String userID;
    @SerializedName("userPwd")
    private String userPwd;
    @SerializedName("versionCode")
    private String versionCode;
    @SerializedName("photoUrl")
    private String photoUrl;

    public String getAccessToken() {
        return accessToken;
    }

    public String getAddress() {
        return address;
    }

    public int getAge() {
        return age;
    }

    public String getCity() {
        return city;
    }

    public String getDeviceid() {
        return deviceid;
    }

    public void setDeviceid(String deviceid) {
        this.deviceid = deviceid;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getFbid() {
        return fbid;
    }

    public void setFbid(String fbid) {
        this.fbid = fbid;
    }

    public boolean isFbLinked() {
        return fbLinked;
    }

    /**
     * The setter names end in Status, but each one writes the plain flag field, and the JSON key
     * stays the field's own key.
     */
    public void setFbLinkedStatus(boolean fbLinkedStatus) {
        this.fbLinked = fbLinkedStatus;
    }

    public long getGetTokenTime() {
        return getTokenTime;
    }

    public void setGetTokenTime(long getTokenTime) {
        this.getTokenTime = getTokenTime;
    }

    public boolean isGLinked() {
        return gLinked;
    }

    public void setGLinkedStatus(boolean gLinkedStatus) {
        this.gLinked = gLinkedStatus;
    }

    public String getGoogleid() {
        return googleid;
    }

    public void setGoogleid(String googleid) {
        this.googleid = googleid;
    }

    public String getGuidNo() {
        return guidNo;
    }

    public String getLineid() {
        return lineid;
    }

    public void setLineid(String lineid) {
        this.lineid = lineid;
    }

    public boolean isLineLinked() {
        return lineLinked;
    }

    public void setLineLinkedStatus(boolean lineLinkedStatus) {
        this.lineLinked = lineLinkedStatus;
    }

    public boolean isLoginSuccess() {
        return loginSuccess;
    }

    public String getMobilePhone() {
        return mobilePhone;
    }

    public void setMobilePhone(String mobilePhone) {
        this.mobilePhone = mobilePhone;
    }

    public boolean isMobileConfirmed() {
        return mobileConfirmed;
    }

    public void setMobileConfirmed(boolean mobileConfirmed) {
        this.mobileConfirmed = mobileConfirmed;
    }

    public boolean isEmailConfirmed() {
        return emailConfirmed;
    }

    public void setEmailConfirmed(boolean emailConfirmed) {
        this.emailConfirmed = emailConfirmed;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public String getName() {
        return name;
    }

    public String getNcAccessToken() {
        return ncAccessToken;
    }

    public int getSex() {
        return sex;
    }

    public String getTalentNo() {
        return talentNo;
    }

    public void setTokenId(String tokenId) {
        this.tokenId = tokenId;
    }

    public String getTokenJson() {
        return tokenJson;
    }

    public void setTokenJson(String tokenJson) {
        this.tokenJson = tokenJson;
    }

    public String getUserID() {
        return userID;
    }

    public String getUserPwd() {
        return userPwd;
    }

    public void setUserPwd(String userPwd) {
        this.userPwd = userPwd;
    }

    public void setVersionCode(String versionCode) {
        this.versionCode = versionCode;
    }

    public void setPhotoUrl(String photoUrl) {
        this.photoUrl = photoUrl;
    }
}
