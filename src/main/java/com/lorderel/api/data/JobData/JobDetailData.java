/*
 * Gson model of a full job posting kept as one flat object: company and position identity, salary
 * text and tips, duties and requirements, languages and dialects, contact details, address and
 * location strings, share texts, and lists of benefits, features and places. Most fields are
 * Strings or primitives copied straight from the reply with no parsing or checks, so missing keys
 * give null, false or 0. Eight setters, for collect, companyName, deliverFolder, deliveryType,
 * district, position, positionID and salary, let callers change those values after parsing; every
 * other field is read-only here.
 */
package com.lorderel.api.data.JobData;

import com.google.gson.annotations.SerializedName;
import com.lorderel.api.data.JobPost.DialectInfo;
import com.lorderel.api.data.JobPost.LanguageInfo;
import java.io.Serializable;
import com.lorderel.api.data.JobPost.BenefitInfo;
import java.util.ArrayList;

public class JobDetailData implements Serializable {
    /**
     * benefitTip through WFHMark form a group apart from the mostly alphabetical fields below;
     * their getters sit at the end of the class.
     */
    @SerializedName("benefitTip")
    private String benefitTip;
    /**
     * benefitArray and featureArray share the BenefitInfo element type and are null, not empty,
     * when absent.
     */
    @SerializedName("benefitArray")
    private ArrayList<BenefitInfo> benefitArray;
    @SerializedName("featureArray")
    private ArrayList<BenefitInfo> featureArray;
    /**
     * introduction and linkPlace are both lists of CompanyDetail.Place.
     */
    @SerializedName("introduction")
    private ArrayList<CompanyDetail.Place> introduction;
    @SerializedName("linkPlace")
    private ArrayList<CompanyDetail.Place> linkPlace;
    @SerializedName("describeLang")
    private String describeLang;
    /**
     * Gson matches keys case-sensitively, so WFHMark and wFHName below are separate values and
     * never fill each other.
     */
    @SerializedName("WFHMark")
    private String WFHMark;

    @SerializedName("additional")
    private String additional;
    /**
     * brands is the only plain String list here; a missing key leaves it null.
     */
    @SerializedName("brands")
    private ArrayList<String> brands;
    @SerializedName("car")
    private String car;
    @SerializedName("carLisence")
    private String carLisence;
    @SerializedName("certifys")
    private String certifys;
    @SerializedName("character")
    private String character;
    /**
     * collect and deliverFolder have setters, so their values can differ from the reply once a
     * caller updates them.
     */
    @SerializedName("collect")
    private boolean collect;
    /**
     * companyBlock and positionBlock use get rather than is in their getter names.
     */
    @SerializedName("companyBlock")
    private boolean companyBlock;
    /**
     * Parsing accepts CompanyID or companyID and, if both occur, keeps the later one; output
     * always writes CompanyID.
     */
    @SerializedName(value = "CompanyID", alternate = {"companyID"})
    private String companyID;
    @SerializedName(value = "CompanyName", alternate = {"companyName"})
    private String companyName;
    @SerializedName("compskill")
    private String compskill;
    @SerializedName("contact")
    private String contact;
    @SerializedName("contactAddress")
    private String contactAddress;
    /**
     * dateChange, postTime, expire and firstMailTime are all kept as text; nothing here parses
     * them as dates.
     */
    @SerializedName("dateChange")
    private String dateChange;
    @SerializedName("deliverFolder")
    private boolean deliverFolder;
    /**
     * 0 when absent; setDeliveryType overwrites it with any int, unchecked.
     */
    @SerializedName("deliveryType")
    private int deliveryType;
    /**
     * An int count, 0 when the reply omits it.
     */
    @SerializedName("discussCount")
    private int discussCount;
    @SerializedName("district")
    private String district;
    @SerializedName("dutys")
    private String dutys;
    @SerializedName("email")
    private String email;
    @SerializedName("evection")
    private String evection;
    @SerializedName("experience")
    private String experience;
    @SerializedName("expire")
    private String expire;
    @SerializedName("fax")
    private String fax;
    @SerializedName("firstMailTime")
    private String firstMailTime;
    @SerializedName("grade")
    private String grade;
    @SerializedName("industrailParkName")
    private String industrailParkName;
    @SerializedName("interViewFileWeb")
    private String interViewFileWeb;
    @SerializedName("keyinC")
    private String keyinC;
    @SerializedName("keyinE")
    private String keyinE;
    @SerializedName("mailAddress")
    private String mailAddress;
    @SerializedName("majors")
    private String majors;
    @SerializedName("management")
    private String management;
    @SerializedName("matter")
    private String matter;
    @SerializedName("mobile")
    private String mobile;
    @SerializedName("mrtDisplayName")
    private String mrtDisplayName;
    /**
     * An int despite its is prefix; getIsMultiApply returns the raw number, and a JSON true or
     * false here makes Gson fail the parse.
     */
    @SerializedName("isMultiApply")
    private int isMultiApply;
    /**
     * newLang0 holds LanguageInfo items and newLang1 DialectInfo items.
     */
    @SerializedName("newLang0")
    private ArrayList<LanguageInfo> newLang0;
    @SerializedName("newLang1")
    private ArrayList<DialectInfo> newLang1;
    @SerializedName("persons")
    private String persons;
    /**
     * Same alternate-key handling as CompanyID: either case is read, Position is written.
     */
    @SerializedName(value = "Position", alternate = {"position"})
    private String position;
    @SerializedName("positionBlock")
    private boolean positionBlock;
    /**
     * PositionID follows the same rule and has a setter, so the id written out may differ from the
     * one parsed.
     */
    @SerializedName(value = "PositionID", alternate = {"positionID"})
    private String positionID;
    @SerializedName("postTime")
    private String postTime;
    @SerializedName("prospect")
    private String prospect;
    /**
     * A primitive flag, so a missing key reads as false.
     */
    @SerializedName("recruitFlag")
    private boolean recruitFlag;
    @SerializedName("recruitOther")
    private String recruitOther;
    @SerializedName("recruits")
    private String recruits;
    /**
     * Salary is free text from the reply, not a number, and setSalary can replace it.
     */
    @SerializedName("salary")
    private String salary;
    @SerializedName("salaryTip")
    private String salaryTip;
    /**
     * salaryTipType is an int, 0 when the key is missing.
     */
    @SerializedName("salaryTipType")
    private int salaryTipType;
    @SerializedName("salaryUrl")
    private String salaryUrl;
    /**
     * shareTitle, shareContent, shareImg and shareLink arrive as ready strings; this class builds
     * no share text itself.
     */
    @SerializedName("shareContent")
    private String shareContent;
    @SerializedName("shareImg")
    private String shareImg;
    @SerializedName("shareLink")
    private String shareLink;
    @SerializedName("shareTitle")
    private String shareTitle;
    /**
     * The special tip comes as four strings: an HTML form, plain text, and a link's text and url,
     * each null when absent.
     */
    @SerializedName("specialTipHtml")
    private String specialTipHtml;
    @SerializedName("specialTipLinkText")
    private String specialTipLinkText;
    @SerializedName("specialTipLinkUrl")
    private String specialTipLinkUrl;
    @SerializedName("specialTipText")
    private String specialTipText;
    @SerializedName("talks")
    private String talks;
    @SerializedName("tel")
    private String tel;
    /**
     * Its getter is getTType.
     */
    @SerializedName("tType")
    private String tType;
    @SerializedName("vacation")
    private String vacation;
    @SerializedName("wFHName")
    private String wFHName;
    @SerializedName("workAbility")
    private String workAbility;
    @SerializedName("workAddress")
    private String workAddress;
    @SerializedName("worktime")
    private String worktime;
    /**
     * xpoint and ypoint stay strings; code needing numeric values must parse them and cope with
     * null or empty input.
     */
    @SerializedName("xpoint")
    private String xpoint;
    @SerializedName("ypoint")
    private String ypoint;

    public String getAdditional() {
        return additional;
    }

    public ArrayList<String> getBrands() {
        return brands;
    }

    public String getCar() {
        return car;
    }

    public String getCarLisence() {
        return carLisence;
    }

    public String getCertifys() {
        return certifys;
    }

    public String getCharacter() {
        return character;
    }

    public boolean isCollect() {
        return collect;
    }

    /**
     * Changes only this object's flag; nothing here sends the change anywhere.
     */
    public void setCollect(boolean collect) {
        this.collect = collect;
    }

    public boolean getCompanyBlock() {
        return companyBlock;
    }

    public String getCompanyID() {
        return companyID;
    }

    public String getCompanyName() {
        return companyName;
    }

    /**
     * Replaces the value parsed from either key; serialization then writes it under CompanyName.
     */
    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public String getCompskill() {
        return compskill;
    }

    public String getContact() {
        return contact;
    }

    public String getContactAddress() {
        return contactAddress;
    }

    public String getDateChange() {
        return dateChange;
    }

    public boolean isDeliverFolder() {
        return deliverFolder;
    }

    public void setDeliverFolder(boolean deliverFolder) {
        this.deliverFolder = deliverFolder;
    }

    public int getDeliveryType() {
        return deliveryType;
    }

    public void setDeliveryType(int deliveryType) {
        this.deliveryType = deliveryType;
    }

    public int getDiscussCount() {
        return discussCount;
    }

    public String getDistrict() {
        return district;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public String getDutys() {
        return dutys;
    }

    public String getEmail() {
        return email;
    }

    public String getEvection() {
        return evection;
    }

    public String getExperience() {
        return experience;
    }

    public String getExpire() {
        return expire;
    }

    public String getFax() {
        return fax;
    }

    public String getFirstMailTime() {
        return firstMailTime;
    }

    public String getGrade() {
        return grade;
    }

    public String getIndustrailParkName() {
        return industrailParkName;
    }

    public String getInterViewFileWeb() {
        return interViewFileWeb;
    }

    public String getKeyinC() {
        return keyinC;
    }

    public String getKeyinE() {
        return keyinE;
    }

    public String getMailAddress() {
        return mailAddress;
    }

    public String getMajors() {
        return majors;
    }

    public String getManagement() {
        return management;
    }

    public String getMatter() {
        return matter;
    }

    public String getMobile() {
        return mobile;
    }

    public String getMrtDisplayName() {
        return mrtDisplayName;
    }

    public int getIsMultiApply() {
        return isMultiApply;
    }

    public ArrayList<LanguageInfo> getNewLang0() {
        return newLang0;
    }

    public ArrayList<DialectInfo> getNewLang1() {
        return newLang1;
    }

    public String getPersons() {
        return persons;
    }

    public String getPosition() {
        return position;
    }

    /**
     * Same as setCompanyName: the new value is written out under Position.
     */
    public void setPosition(String position) {
        this.position = position;
    }

    public boolean getPositionBlock() {
        return positionBlock;
    }

    public String getPositionID() {
        return positionID;
    }

    public void setPositionID(String positionID) {
        this.positionID = positionID;
    }

    public String getPostTime() {
        return postTime;
    }

    public String getProspect() {
        return prospect;
    }

    public boolean isRecruitFlag() {
        return recruitFlag;
    }

    public String getRecruitOther() {
        return recruitOther;
    }

    public String getRecruits() {
        return recruits;
    }

    public String getSalary() {
        return salary;
    }

    /**
     * Replaces the parsed salary text; no format is checked.
     */
    public void setSalary(String salary) {
        this.salary = salary;
    }

    public String getSalaryTip() {
        return salaryTip;
    }

    public int getSalaryTipType() {
        return salaryTipType;
    }

    public String getSalaryUrl() {
        return salaryUrl;
    }

    public String getShareContent() {
        return shareContent;
    }

    public String getShareImg() {
        return shareImg;
    }

    public String getShareLink() {
        return shareLink;
    }

    public String getShareTitle() {
        return shareTitle;
    }

    public String getSpecialTipHtml() {
        return specialTipHtml;
    }

    public String getSpecialTipLinkText() {
        return specialTipLinkText;
    }

    public String getSpecialTipLinkUrl() {
        return specialTipLinkUrl;
    }

    public String getSpecialTipText() {
        return specialTipText;
    }

    public String getTalks() {
        return talks;
    }

    public String getTel() {
        return tel;
    }

    public String getTType() {
        return tType;
    }

    public String getVacation() {
        return vacation;
    }

    /**
     * Returns wFHName; the WFHMark value comes from getWFHMark at the end of the class.
     */
    public String getWFHName() {
        return wFHName;
    }

    public String getWorkAbility() {
        return workAbility;
    }

    public String getWorkAddress() {
        return workAddress;
    }

    public String getWorktime() {
        return worktime;
    }

    public String getXpoint() {
        return xpoint;
    }

    public String getYpoint() {
        return ypoint;
    }

    public String getBenefitTip() {
        return benefitTip;
    }

    /**
     * Returns the list itself, so changes a caller makes to it show up in this object.
     */
    public ArrayList<BenefitInfo> getBenefitArray() {
        return benefitArray;
    }

    public ArrayList<BenefitInfo> getFeatureArray() {
        return featureArray;
    }

    public ArrayList<CompanyDetail.Place> getIntroduction() {
        return introduction;
    }

    public ArrayList<CompanyDetail.Place> getLinkPlace() {
        return linkPlace;
    }

    public String getDescribeLang() {
        return describeLang;
    }

    public String getWFHMark() {
        return WFHMark;
    }
}
