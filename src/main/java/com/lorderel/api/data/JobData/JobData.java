/*
 * Holds one job posting. Gson fills the annotated fields from a response, and unannotated fields
 * such as the selected, read, collected, delivered and search-origin flags sit beside them. Gson
 * matches those by field name if such keys appear, and setters change them otherwise. Several
 * fields start with non-null or non-zero values. Because the class has a no-argument constructor,
 * Gson runs those initializers, so a key missing from the JSON keeps its default. getFirstMailTime
 * is the only method that derives a value; all the others just read or write a field.
 */
package com.lorderel.api.data.JobData;

import com.lorderel.newapi.model.SearchConditionInfo;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 整理 Servicer 所撈回來的資料
 */
public class JobData extends ExtensionData implements Serializable {


    /**
     * The key Email holds an array of objects that each have their own Email key, read into
     * Email.address. An array of two such objects gives two Email entries.
     */
    @SerializedName("Email")
    private ArrayList<Email> emailList;

    /**
     * A list of strings under the key mailtime; getFirstMailTime reads its head.
     */
    @SerializedName("mailtime")
    private ArrayList<String> mailtime;

    @SerializedName("CompanyID")
    private String companyID;
    /**
     * Starts at -1, so a response without positionViews leaves -1. Callers can therefore tell an
     * absent value from a real count of 0.
     */
    @SerializedName("positionViews")
    private int positionViews = -1; // jobView
    @SerializedName("CompanyLogo")
    private String companyLogo;
    @SerializedName("CompanyName")
    private String companyName;
    /**
     * collectTime, deliverTime, Matter, xPoint and yPoint also start as empty strings. A missing
     * key therefore leaves an empty string, not null, but a key sent as JSON null still sets null.
     */
    @SerializedName("Type")
    private String typeName = ""; //公司型態
    @SerializedName("CompanyTradeID")
    private String companyTradeID;//產業類別
    @SerializedName("CollectTime")
    private String collectTime = ""; // string 收藏職缺时间
    @SerializedName("DeliverTime")
    private String deliverTime = ""; // 應徵職缺时间
    @SerializedName("Top")
    private boolean isTop;
    @SerializedName("Remind")
    private boolean isRemind;
    /**
     * Valid and CompanyStatus default to true, so isJobValid and isCompanyValid return true unless
     * the response sends false.
     */
    @SerializedName("Valid")
    private boolean isJobValid = true;
    @SerializedName("CompanyStatus")
    private boolean isCompanyValid = true;
    @SerializedName("TotalCount")
    private int totalCount = 0;
    /**
     * The Matter string and the isMatter flag are separate fields that share the setter name
     * setMatter. The String overload sets this field, and the boolean overload sets isMatter.
     */
    @SerializedName("Matter")
    private String Matter ="";
    @SerializedName("RecruitFlag")
    private boolean RecruitFlag=false;
    @SerializedName("Position")
    private String position;
    @SerializedName("PositionID")
    private String positionID;
    @SerializedName("PostTime")
    private String postTime;
    @SerializedName("Dutys")
    private String Dutys;
    @SerializedName("Salary")
    private String salary;
    @SerializedName("District")
    private String district;
    @SerializedName("Rinitiative")
    private int isRinitiative;
    @SerializedName("Experience")
    private String Experience;//經驗要求
    @SerializedName("Grade")
    private String Grade; //學歷要求
    /**
     * Boxed Integer that is null when deliveType is absent; unbox it only after a null check.
     */
    @SerializedName("deliveType")
    private Integer deliveryType;
    /**
     * isKKLab and highlight are unannotated, so Gson matches keys named exactly isKKLab and
     * highlight. highlight has a getter but no setter.
     */
    private boolean isKKLab;
    private boolean highlight;
    /**
     * xPoint and yPoint each have two getters, getxPoint/getXPoint and getyPoint/getYPoint, and
     * both return the same field.
     */
    @SerializedName("Xpoint")
    private String xPoint = "";
    @SerializedName("Ypoint")
    private String yPoint = "";
    @SerializedName("HandpickedUrl")
    private String handpickedUrl;//精選連結
    @SerializedName("IsDeliveFolder")
    private boolean isDeliverFolder;
    /**
     * These flags and the fields after them carry no annotation. They start false, null or 0 and
     * change through their setters or a JSON key of the same name.
     */
    private boolean isDeliver = false; //是否有投遞履歷
    private boolean isSelected = false; //是否被選擇
    private boolean isRead = false; //工作是否已讀
    private boolean isCollected = false; //工作是否收藏
    private boolean isComeFromSearch = false; // 是从搜索的JobData
    private boolean isMatter = false;
    /**
     * Null until set, and stored and returned as the same list reference.
     */
    private List<SearchConditionInfo> searchConditionInfo; // 记录搜索条件的对应结果

    /**
     * Sets only positionID. Every other field keeps its initializer, such as positionViews -1 and
     * isJobValid true.
     */
    public JobData(String positionID) {
        this.positionID = positionID;
    }

    private boolean isShowLinkPlaceImage;

    private long readDate; //工作瀏覽時間

    private int topCount;

    private int isMultiApply; //是否可多重投遞

    /**
     * Gson uses this no-argument constructor, so the field initializers above also apply to parsed
     * objects.
     */
    public JobData() {

    }

    public String getCollectTime() {
        return collectTime;
    }

    public void setCollectTime(String collectTime) {
        this.collectTime = collectTime;
    }

    /** 工作店家ID **/
    public String getCompanyID() {
        return companyID;
    }

    public void setCompanyID(String companyID) {
        this.companyID = companyID;
    }

    /** 工作店家LOGO **/
    public String getCompanyLogo() {
        return companyLogo;
    }

    /**
     * 取得工作公司名稱
     *
     * @return String 公司名字
     */
    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyLogo(String companyLogo) {
        this.companyLogo = companyLogo;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public String getCompanyTradeID() {
        return companyTradeID;
    }

    public void setCompanyTradeID(String companyTradeID) {
        this.companyTradeID = companyTradeID;
    }

    public String getDeliverTime() {
        return deliverTime;
    }

    public void setDeliverTime(String deliverTime) {
        this.deliverTime = deliverTime;
    }

    public boolean isDeliver() {
        return isDeliver;
    }

    public void setDeliver(boolean deliver) {
        isDeliver = deliver;
    }

    public boolean isTop() {
        return isTop;
    }

    public void setTop(boolean top) {
        isTop = top;
    }

    public boolean isRemind() {
        return isRemind;
    }

    public void setRemind(boolean remind) {
        isRemind = remind;
    }

    public boolean isJobValid() {
        return isJobValid;
    }

    public void setJobValid(boolean jobValid) {
        isJobValid = jobValid;
    }

    public boolean isCompanyValid() {
        return isCompanyValid;
    }

    public void setCompanyValid(boolean companyValid) {
        isCompanyValid = companyValid;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    /**
     * This Boolean overload unboxes its argument, so passing null throws NullPointerException. A
     * literal such as true resolves to the primitive overload above instead.
     */
    public void setSelected(Boolean selected) {
        isSelected = selected;
    }

    public String getMatter() {
        return Matter;
    }

    public void setMatter(String matter){
        Matter = matter;
    }

    public boolean isRecruitFlag() {
        return RecruitFlag;
    }

    public void setRecruitFlag(boolean recruitFlag) {
        RecruitFlag = recruitFlag;
    }

    public boolean isRead() {
        return isRead;
    }

    /**
     * The read flag has only this Boolean form, so a null argument throws NullPointerException
     * when it is unboxed.
     */
    public void setRead(Boolean read) {
        isRead = read;
    }
    public boolean isCollected() {
        return isCollected;
    }

    public void setCollected(boolean collected) {
        isCollected = collected;
    }

    public boolean isComeFromSearch() {
        return isComeFromSearch;
    }

    public void setComeFromSearch(boolean comeFromSearch) {
        isComeFromSearch = comeFromSearch;
    }

    public boolean isMatter() {
        return isMatter;
    }

    public void setMatter(boolean matter) {
        isMatter = matter;
    }

    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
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

    public void setPostTime(String postTime) {
        this.postTime = postTime;
    }

    public String getDutys() {
        return Dutys;
    }

    public void setDutys(String dutys) {
        Dutys = dutys;
    }

    public String getSalary() {
        return salary;
    }

    public void setSalary(String salary) {
        this.salary = salary;
    }

    public String getDistrict() {
        return district;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public int getIsRinitiative() {
        return isRinitiative;
    }

    public void setIsRinitiative(int isRinitiative) {
        this.isRinitiative = isRinitiative;
    }

    public String getExperience() {
        return Experience;
    }

    public void setExperience(String experience) {
        Experience = experience;
    }

    public String getGrade() {
        return Grade;
    }

    public void setGrade(String grade) {
        Grade = grade;
    }

    public Integer getDeliveryType() {
        return deliveryType;
    }

    public void setDeliveryType(Integer deliveryType) {
        this.deliveryType = deliveryType;
    }

    public boolean isKKLab() {
        return isKKLab;
    }

    public void setKKLab(boolean KKLab) {
        isKKLab = KKLab;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public boolean isHighlight() {
        return highlight;
    }

    public String getxPoint() {
        return xPoint;
    }

    public void setxPoint(String xPoint) {
        this.xPoint = xPoint;
    }

    public String getyPoint() {
        return yPoint;
    }

    public void setyPoint(String yPoint) {
        this.yPoint = yPoint;
    }

    public String getXPoint() {
        return xPoint;
    }

    public String getYPoint() {
        return yPoint;
    }

    public String getHandpickedUrl() {
        return handpickedUrl;
    }

    public void setHandpickedUrl(String handpickedUrl) {
        this.handpickedUrl = handpickedUrl;
    }

    public boolean isDeliverFolder() {
        return isDeliverFolder;
    }

    public void setDeliverFolder(boolean deliverFolder) {
        isDeliverFolder = deliverFolder;
    }

    public boolean isShowLinkPlaceImage() {
        return isShowLinkPlaceImage;
    }

    public int getPositionViews() {
        return positionViews;
    }

    public void setPositionViews(int positionViews) {
        this.positionViews = positionViews;
    }

    public int getIsMultiApply() {
        return isMultiApply;
    }

    public void setIsMultiApply(int isMultiApply) {
        this.isMultiApply = isMultiApply;
    }

    public void setShowLinkPlaceImage(boolean showLinkPlaceImage) {
        isShowLinkPlaceImage = showLinkPlaceImage;
    }

    public long getReadDate() {
        return readDate;
    }

    public void setReadDate(long readDate) {
        this.readDate = readDate;
    }

    public int getTopCount() {
        return topCount;
    }

    public void setTopCount(int topCount) {
        this.topCount = topCount;
    }

    public List<SearchConditionInfo> getSearchConditionInfo() {
        return searchConditionInfo;
    }

    public void setSearchConditionInfo(List<SearchConditionInfo> searchConditionInfo) {
        this.searchConditionInfo = searchConditionInfo;
    }

    public static class Email implements Serializable {

        @SerializedName("Email")
        private String address;

        public String getAddress() {
            return address;
        }
    }
    public ArrayList<Email> getEmailList() {
        return emailList;
    }

    public void setEmailList(ArrayList<Email> emailList) {
        this.emailList = emailList;
    }

    public ArrayList<String> getMailtime() {
        return mailtime;
    }

    public void setMailtime(ArrayList<String> mailtime) {
        this.mailtime = mailtime;
    }

    /**
     * Returns null when mailtime is null or empty, and otherwise its first element. For example,
     * ["a","b"] yields "a", and an empty list yields null rather than throwing
     * IndexOutOfBoundsException.
     */
    public String getFirstMailTime() {
        // The null test comes first so that the short-circuit || never calls isEmpty on a null
        // list.
        if (mailtime == null || mailtime.isEmpty()) {
            return null;
        }

        return mailtime.get(0);
    }
}
