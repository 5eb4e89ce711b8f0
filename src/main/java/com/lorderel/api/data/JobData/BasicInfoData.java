/*
 * Mutable Gson model of a resume's basic-info record, mapping plain strings, booleans and ints one
 * to one from JSON keys. It also carries the birth field inherited from BasicInfoDataWrite, which
 * Gson reads and writes together with these keys. Every getter returns the stored value and every
 * setter stores its argument, so an object can be filled from a response, edited and serialized
 * again. Fields missing from the JSON keep Java defaults: null for strings, false for booleans and
 * 0 for ints. Both classes implement Serializable, so Java serialization keeps birth as well.
 */
package com.lorderel.api.data.JobData;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

/**
 * 履歷基本資料；生日欄位沿用 BasicInfoDataWrite
 */
public class BasicInfoData extends BasicInfoDataWrite implements Serializable {

    /**
     * aborigine, aborigineN and aborigineNote are three independent strings; nothing here keeps
     * them in step, so code that edits one must set the others itself.
     */
    @SerializedName("aborigine")
    private String aborigine;
    @SerializedName("aborigineN")
    private String aborigineN;
    @SerializedName("aborigineNote")
    private String aborigineNote;
    @SerializedName("address")
    private String address;
    /**
     * A primitive boolean, so a missing birthCanEdit key and an explicit false both read as false.
     */
    @SerializedName("birthCanEdit")
    private boolean birthCanEdit;
    /**
     * Null when the key is absent; nothing here ties its text to birthCanEdit.
     */
    @SerializedName("birthMsg")
    private String birthMsg;
    /**
     * The key spelling carLisence must stay exactly as written in both annotations, since Gson
     * matches the annotation string, not the field name, against the JSON.
     */
    @SerializedName("car")
    private String car;
    @SerializedName("carLisence")
    private String carLisence;
    @SerializedName("carLisenceN")
    private String carLisenceN;
    /**
     * carN is its own key, separate from carLisenceN; each is filled independently.
     */
    @SerializedName("carN")
    private String carN;
    /**
     * character and characterN are set independently, like the other pairs with an N suffix here.
     */
    @SerializedName("character")
    private String character;
    @SerializedName("characterN")
    private String characterN;
    /**
     * city and cityN are separate strings; setting city leaves cityN as it was.
     */
    @SerializedName("city")
    private String city;
    @SerializedName("cityN")
    private String cityN;
    /**
     * The three disabledAids keys and the two disabledType keys are all free strings with no check
     * of format or agreement.
     */
    @SerializedName("disabledAids")
    private String disabledAids;
    @SerializedName("disabledAidsN")
    private String disabledAidsN;
    @SerializedName("disabledAidsNote")
    private String disabledAidsNote;
    @SerializedName("disabledType")
    private String disabledType;
    @SerializedName("disabledTypeN")
    private String disabledTypeN;
    @SerializedName("email")
    private String email;
    /**
     * Primitive boolean: false both when the server sends false and when the key is missing, and
     * setEmail does not reset it.
     */
    @SerializedName("emailValid")
    private boolean emailValid;
    @SerializedName("marriage")
    private String marriage;
    @SerializedName("marriageN")
    private String marriageN;
    /**
     * An int, so 0 means either that the JSON sent 0 or that it omitted the key; militaryN and
     * military_date are separate strings.
     */
    @SerializedName("military")
    private int military;
    /**
     * The field name matches its key, underscore included; renaming the field is safe only while
     * this annotation stays.
     */
    @SerializedName("military_date")
    private String military_date;
    @SerializedName("militaryN")
    private String militaryN;
    @SerializedName("mobile")
    private String mobile;
    /**
     * Same rule as emailValid: false when absent, and setMobile leaves it unchanged.
     */
    @SerializedName("mobileValid")
    private boolean mobileValid;
    /**
     * myBlood and myBloodN are independent strings.
     */
    @SerializedName("myBlood")
    private String myBlood;
    @SerializedName("myBloodN")
    private String myBloodN;
    /**
     * Height and weight stay strings as received; any numeric use must parse them and handle null
     * or non-numeric text.
     */
    @SerializedName("myHeight")
    private String myHeight;
    @SerializedName("myWeight")
    private String myWeight;
    @SerializedName("name")
    private String name;
    /**
     * nameMsg is a separate key from name; nothing here fills it.
     */
    @SerializedName("nameMsg")
    private String nameMsg;
    /**
     * An int like sex and military, so a missing key reads as 0.
     */
    @SerializedName("nationality")
    private int nationality;
    @SerializedName("nationalityN")
    private String nationalityN;
    @SerializedName("otherContactInfo")
    private String otherContactInfo;
    @SerializedName("sex")
    private int sex;
    @SerializedName("sexN")
    private String sexN;
    /**
     * telHome, otherContactInfo and timeCall are free text with no format check.
     */
    @SerializedName("telHome")
    private String telHome;
    @SerializedName("timeCall")
    private String timeCall;

    public String getAborigine() {
        return aborigine;
    }

    /**
     * Like every setter here, stores the argument as given, null included, with no validation or
     * trimming.
     */
    public void setAborigine(String aborigine) {
        this.aborigine = aborigine;
    }

    public String getAborigineN() {
        return aborigineN;
    }

    public void setAborigineN(String aborigineN) {
        this.aborigineN = aborigineN;
    }

    public String getAborigineNote() {
        return aborigineNote;
    }

    public void setAborigineNote(String aborigineNote) {
        this.aborigineNote = aborigineNote;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public boolean isBirthCanEdit() {
        return birthCanEdit;
    }

    public void setBirthCanEdit(boolean birthCanEdit) {
        this.birthCanEdit = birthCanEdit;
    }

    public String getBirthMsg() {
        return birthMsg;
    }

    public void setBirthMsg(String birthMsg) {
        this.birthMsg = birthMsg;
    }

    public String getCar() {
        return car;
    }

    public void setCar(String car) {
        this.car = car;
    }

    public String getCarLisence() {
        return carLisence;
    }

    public void setCarLisence(String carLisence) {
        this.carLisence = carLisence;
    }

    public String getCarLisenceN() {
        return carLisenceN;
    }

    public void setCarLisenceN(String carLisenceN) {
        this.carLisenceN = carLisenceN;
    }

    public String getCarN() {
        return carN;
    }

    public void setCarN(String carN) {
        this.carN = carN;
    }

    public String getCharacter() {
        return character;
    }

    public void setCharacter(String character) {
        this.character = character;
    }

    public String getCharacterN() {
        return characterN;
    }

    public void setCharacterN(String characterN) {
        this.characterN = characterN;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getCityN() {
        return cityN;
    }

    public void setCityN(String cityN) {
        this.cityN = cityN;
    }

    public String getDisabledAids() {
        return disabledAids;
    }

    public void setDisabledAids(String disabledAids) {
        this.disabledAids = disabledAids;
    }

    public String getDisabledAidsN() {
        return disabledAidsN;
    }

    public void setDisabledAidsN(String disabledAidsN) {
        this.disabledAidsN = disabledAidsN;
    }

    public String getDisabledAidsNote() {
        return disabledAidsNote;
    }

    public void setDisabledAidsNote(String disabledAidsNote) {
        this.disabledAidsNote = disabledAidsNote;
    }

    public String getDisabledType() {
        return disabledType;
    }

    public void setDisabledType(String disabledType) {
        this.disabledType = disabledType;
    }

    public String getDisabledTypeN() {
        return disabledTypeN;
    }

    public void setDisabledTypeN(String disabledTypeN) {
        this.disabledTypeN = disabledTypeN;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public boolean isEmailValid() {
        return emailValid;
    }

    public void setEmailValid(boolean emailValid) {
        this.emailValid = emailValid;
    }

    public String getMarriage() {
        return marriage;
    }

    public void setMarriage(String marriage) {
        this.marriage = marriage;
    }

    public String getMarriageN() {
        return marriageN;
    }

    public void setMarriageN(String marriageN) {
        this.marriageN = marriageN;
    }

    public int getMilitary() {
        return military;
    }

    /**
     * Accepts any int; no range check is made.
     */
    public void setMilitary(int military) {
        this.military = military;
    }

    public String getMilitary_date() {
        return military_date;
    }

    public void setMilitary_date(String military_date) {
        this.military_date = military_date;
    }

    public String getMilitaryN() {
        return militaryN;
    }

    public void setMilitaryN(String militaryN) {
        this.militaryN = militaryN;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public boolean isMobileValid() {
        return mobileValid;
    }

    public void setMobileValid(boolean mobileValid) {
        this.mobileValid = mobileValid;
    }

    public String getMyBlood() {
        return myBlood;
    }

    public void setMyBlood(String myBlood) {
        this.myBlood = myBlood;
    }

    public String getMyBloodN() {
        return myBloodN;
    }

    public void setMyBloodN(String myBloodN) {
        this.myBloodN = myBloodN;
    }

    public String getMyHeight() {
        return myHeight;
    }

    public void setMyHeight(String myHeight) {
        this.myHeight = myHeight;
    }

    public String getMyWeight() {
        return myWeight;
    }

    public void setMyWeight(String myWeight) {
        this.myWeight = myWeight;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNameMsg() {
        return nameMsg;
    }

    public void setNameMsg(String nameMsg) {
        this.nameMsg = nameMsg;
    }

    public int getNationality() {
        return nationality;
    }

    public void setNationality(int nationality) {
        this.nationality = nationality;
    }

    public String getNationalityN() {
        return nationalityN;
    }

    public void setNationalityN(String nationalityN) {
        this.nationalityN = nationalityN;
    }

    public String getOtherContactInfo() {
        return otherContactInfo;
    }

    public void setOtherContactInfo(String otherContactInfo) {
        this.otherContactInfo = otherContactInfo;
    }

    public int getSex() {
        return sex;
    }

    /**
     * Any int is stored; the class defines no allowed values for sex.
     */
    public void setSex(int sex) {
        this.sex = sex;
    }

    public String getSexN() {
        return sexN;
    }

    public void setSexN(String sexN) {
        this.sexN = sexN;
    }

    public String getTelHome() {
        return telHome;
    }

    public void setTelHome(String telHome) {
        this.telHome = telHome;
    }

    public String getTimeCall() {
        return timeCall;
    }

    public void setTimeCall(String timeCall) {
        this.timeCall = timeCall;
    }
}
