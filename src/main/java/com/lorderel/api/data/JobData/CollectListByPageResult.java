/*
 * Holds one job entry of a paged result as Gson reads it from JSON. Each annotated field is filled
 * from the key named in its @SerializedName, and the fields without one are matched by their own
 * name. Every getter and setter only reads or writes its field, and nothing is computed or
 * checked. Absent keys leave strings and arrays null, primitive booleans false, and deliveryType
 * null.
 */
package com.lorderel.api.data.JobData;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 我的收藏的servicer结果
 */
public class CollectListByPageResult extends ExtensionData implements Serializable {

    private String[] DutysCode;// 工作代码 ["1001000000","1001000000"]
    @SerializedName("Ypoint")
    private String Ypoint; // string 經緯度 y
    @SerializedName("Xpoint")
    private String Xpoint;// string 經緯度 x
    /**
     * Select and Read are also unannotated and default to false. Select is reached through
     * isSelected and setSelected, so the accessor names do not match the field name.
     */
    private boolean Select;// 是否被选择
    private boolean Read; // 是否已讀
    @SerializedName("CompanyLogo")
    private String CompanyLogo;// string 公司logo
    @SerializedName("CompanyName")
    private String CompanyName;// string 公司名字
    @SerializedName("District")
    private String District; // string 地區
    @SerializedName("Position")
    private String Position;// string 工作職缺名字
    @SerializedName("Salary")
    private String Salary; // string 薪水
    @SerializedName("UpdateTime")
    private String UpdateTime; // 工作更新日期
    @SerializedName("Remind")
    private boolean Remind;// 是否顧主有參與招聘
    /**
     * Bound to one JSON key whose name is literally Xpoint,Ypoint, comma included. Gson does not
     * split it, so this string is filled on its own, apart from the Xpoint and Ypoint keys above.
     */
    @SerializedName("Xpoint,Ypoint")
    private String Xpoint_Ypoint;// string 經緯度 x,y
    @SerializedName("Valid")
    private boolean Valid; // 該工作是否失效
    @SerializedName("CompanyStatus")
    private boolean CompanyStatus;// 該公司是否失效
    /** 熟客應徵 **/
    @SerializedName("Rinitiative")
    private String Rinitiative; // string 是否熟客應徵
    @SerializedName("CollectTime")
    private String CollectTime;// string 收藏職缺时间
    @SerializedName("PositionID")
    private String PositionID; // string 工作ID
    /** 工作店家ID **/
    @SerializedName("CompanyID")
    private String companyID;
    @SerializedName("Top")
    private boolean Top;// 是否置頂
    @SerializedName("HandpickedUrl")
    private String handpickedUrl;//精選連結
    /**
     * The key IsDeliveFolder is spelled differently from the field. Renaming the field leaves
     * parsing unchanged, but the annotation string must keep the server's spelling.
     */
    @SerializedName("IsDeliveFolder")
    private boolean isDeliverFolder;
    @SerializedName("JobDeliver")
    private boolean JobDeliver;// 是否有履歷

    /**
     * Boxed Integer, so a missing deliveType key leaves null instead of 0. Callers that unbox
     * getDeliveryType must check for null first.
     */
    @SerializedName("deliveType")
    private Integer deliveryType;

    /**
     * Unannotated, so Gson matches a key named isMultiApply by default. Its accessors drop the
     * prefix: isMultiApply() and setMultiApply.
     */
    private boolean isMultiApply; //是否可多重投遞

    public String getCollectTime() {
        return CollectTime;
    }

    public String getCompanyID() {
        return companyID;
    }

    public String getCompanyLogo() {
        return CompanyLogo;
    }

    public String getCompanyName() {
        return CompanyName;
    }

    public Integer getDeliveryType() {
        return deliveryType;
    }

    public String getDistrict() {
        return District;
    }

    public String[] getDutysCode() {
        return DutysCode;
    }

    public String getHandpickedUrl() {
        return handpickedUrl;
    }

    public String getPosition() {
        return Position;
    }

    public String getPositionID() {
        return PositionID;
    }

    public String getRinitiative() {
        return Rinitiative;
    }

    public String getSalary() {
        return Salary;
    }

    public String getUpdateTime() {
        return UpdateTime;
    }

    public String getXpoint() {
        return Xpoint;
    }

    public String getXpoint_Ypoint() {
        return Xpoint_Ypoint;
    }

    public String getYpoint() {
        return Ypoint;
    }

    public boolean isCompanyStatus() {
        return CompanyStatus;
    }

    public boolean isDeliverFolder() {
        return isDeliverFolder;
    }

    public boolean isJobDeliver() {
        return JobDeliver;
    }

    public boolean isMultiApply() {
        return isMultiApply;
    }

    public boolean isRead() {
        return Read;
    }

    public boolean isRemind() {
        return Remind;
    }

    public boolean isSelected() {
        return Select;
    }

    public boolean isTop() {
        return Top;
    }

    public boolean isValid() {
        return Valid;
    }

    public void setCollectTime(String collectTime) {
        CollectTime = collectTime;
    }

    public void setCompanyID(String companyID) {
        this.companyID = companyID;
    }

    public void setCompanyLogo(String companyLogo) {
        CompanyLogo = companyLogo;
    }

    public void setCompanyName(String companyName) {
        CompanyName = companyName;
    }

    public void setCompanyStatus(boolean companyStatus) {
        CompanyStatus = companyStatus;
    }

    public void setDeliverFolder(boolean deliverFolder) {
        isDeliverFolder = deliverFolder;
    }

    public void setDeliveryType(Integer deliveryType) {
        this.deliveryType = deliveryType;
    }

    public void setDistrict(String district) {
        District = district;
    }

    public void setDutysCode(String[] dutysCode) {
        DutysCode = dutysCode;
    }

    public void setHandpickedUrl(String handpickedUrl) {
        this.handpickedUrl = handpickedUrl;
    }

    public void setJobDeliver(boolean jobDeliver) {
        JobDeliver = jobDeliver;
    }

    public void setMultiApply(boolean multiApply) {
        isMultiApply = multiApply;
    }

    public void setPosition(String position) {
        Position = position;
    }

    public void setPositionID(String positionID) {
        PositionID = positionID;
    }

    public void setRead(boolean read) {
        Read = read;
    }

    public void setRemind(boolean remind) {
        Remind = remind;
    }

    public void setRinitiative(String rinitiative) {
        Rinitiative = rinitiative;
    }

    public void setSalary(String salary) {
        Salary = salary;
    }

    public void setSelected(boolean aSelect) {
        Select = aSelect;
    }

    public void setTop(boolean top) {
        Top = top;
    }

    public void setUpdateTime(String updateTime) {
        UpdateTime = updateTime;
    }

    public void setValid(boolean valid) {
        Valid = valid;
    }

    public void setXpoint(String xpoint) {
        Xpoint = xpoint;
    }

    public void setXpoint_Ypoint(String xpointYpoint) {
        Xpoint_Ypoint = xpointYpoint;
    }

    public void setYpoint(String ypoint) {
        Ypoint = ypoint;
    }
}
