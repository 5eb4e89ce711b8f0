/*
 * Read-only Gson model of a company's detail page, mostly plain strings taken as-is from JSON plus
 * a brands list and lists of three nested link types. Place is used for both introductionArray and
 * linkPlace, Info for linkInfo and AD for linkAD. Place carries linkImg, linkKind and linkStr,
 * while Info and AD carry linkStr and linkUrl. With no setters, a parsed object changes only
 * through the lists its getters hand out. Any string or list may be null when its key is missing,
 * and positionCount is then 0.
 */
package com.lorderel.api.data.JobData;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.ArrayList;

public class CompanyDetail implements Serializable {

    @SerializedName("address")
    private String address;
    @SerializedName("benefit")
    private String benefit;
    /**
     * A separate key from benefit; either may be null on its own.
     */
    @SerializedName("benefitTip")
    private String benefitTip;
    @SerializedName("brief")
    private String brief;
    @SerializedName("capital")
    private String capital;
    @SerializedName("chairman")
    private String chairman;
    /**
     * companyBanner and companyLogo are separate keys; one being set says nothing about the other.
     */
    @SerializedName("companyBanner")
    private String companyBanner;
    @SerializedName("companyLogo")
    private String companyLogo; // 公司標誌網址
    /**
     * Null rather than empty when the key is absent, so check before iterating.
     */
    @SerializedName("brands")
    private ArrayList<String> brands; // 品牌名稱
    /**
     * Reads as 0 when absent, so zero can also mean a missing key.
     */
    @SerializedName("positionCount")
    private int positionCount; // 職缺數
    @SerializedName("companyName")
    private String companyName;
    @SerializedName("fax")
    private String fax;
    @SerializedName("handpickedUrl")
    private String handpickedUrl;
    /**
     * The key is spelled industrailParkName and must stay so, since the annotation string must
     * match the JSON exactly.
     */
    @SerializedName("industrailParkName")
    private String industrailParkName;
    /**
     * The mixed-case key interViewFileWeb must also match the JSON character for character.
     */
    @SerializedName("interViewFileWeb")
    private String interViewFileWeb;
    /**
     * Uses the same Place type as linkPlace, so both lists hold entries with linkImg, linkKind and
     * linkStr.
     */
    @SerializedName("introductionArray")
    private ArrayList<Place> introductionArray;
    /**
     * Each AD entry holds only linkStr and linkUrl.
     */
    @SerializedName("linkAD")
    private ArrayList<AD> linkAD;
    @SerializedName("linkInfo")
    private ArrayList<Info> linkInfo;
    @SerializedName("linkPlace")
    private ArrayList<Place> linkPlace;
    @SerializedName("mrtDisplayName")
    private String mrtDisplayName;
    @SerializedName("newsLink")
    private String newsLink;
    @SerializedName("products")
    private String products;
    /**
     * shareContent, shareImg, shareLink and shareTitle are four independent strings; nothing here
     * fills one from another.
     */
    @SerializedName("shareContent")
    private String shareContent;
    @SerializedName("shareImg")
    private String shareImg;
    @SerializedName("shareLink")
    private String shareLink;
    @SerializedName("shareTitle")
    private String shareTitle;
    @SerializedName("staff")
    private String staff;
    @SerializedName("stamp")
    private String stamp;
    @SerializedName("tel")
    private String tel;
    @SerializedName("trade")
    private String trade;
    @SerializedName("tradeDescription")
    private String tradeDescription;
    @SerializedName("web")
    private String web;
    /**
     * xpoint and ypoint stay strings as received; numeric use must parse them and handle null or
     * bad text.
     */
    @SerializedName("xpoint")
    private String xpoint;
    @SerializedName("ypoint")
    private String ypoint;

    public String getAddress() {
        return address;
    }

    public String getBenefit() {
        return benefit;
    }

    public String getBenefitTip() {
        return benefitTip;
    }

    public String getBrief() {
        return brief;
    }

    public String getCapital() {
        return capital;
    }

    public String getChairman() {
        return chairman;
    }

    public String getCompanyBanner() {
        return companyBanner;
    }

    public String getCompanyName() {
        return companyName;
    }

    public String getFax() {
        return fax;
    }

    public String getHandpickedUrl() {
        return handpickedUrl;
    }

    public String getIndustrailParkName() {
        return industrailParkName;
    }

    public String getInterViewFileWeb() {
        return interViewFileWeb;
    }

    /**
     * Returns the live list; callers that change it change this object.
     */
    public ArrayList<Place> getIntroductionArray() {
        return introductionArray;
    }

    public ArrayList<AD> getLinkAD() {
        return linkAD;
    }

    public ArrayList<Info> getLinkInfo() {
        return linkInfo;
    }

    public ArrayList<Place> getLinkPlace() {
        return linkPlace;
    }

    public String getMrtDisplayName() {
        return mrtDisplayName;
    }

    public String getNewsLink() {
        return newsLink;
    }

    public String getProducts() {
        return products;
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

    public String getStaff() {
        return staff;
    }

    public String getStamp() {
        return stamp;
    }

    public String getTel() {
        return tel;
    }

    public String getTrade() {
        return trade;
    }

    public String getTradeDescription() {
        return tradeDescription;
    }

    public String getWeb() {
        return web;
    }

    public String getXpoint() {
        return xpoint;
    }

    public String getYpoint() {
        return ypoint;
    }

    public String getCompanyLogo() {
        return companyLogo;
    }

    public ArrayList<String> getBrands() {
        return brands;
    }

    public int getPositionCount() {
        return positionCount;
    }

    /**
     * Holds linkImg, linkKind and linkStr, with no linkUrl, unlike Info and AD.
     */
    public static class Place implements Serializable {
        @SerializedName("linkImg")
        private String linkImg;
        @SerializedName("linkKind")
        private String linkKind;
        @SerializedName("linkStr")
        private String linkStr;

        public String getLinkImg() {
            return linkImg;
        }

        public String getLinkKind() {
            return linkKind;
        }

        public String getLinkStr() {
            return linkStr;
        }
    }

    /**
     * Same two keys as AD, but the types stay separate, so a list of one cannot be assigned to a
     * field of the other.
     */
    public static class Info implements Serializable {
        @SerializedName("linkStr")
        private String linkStr;
        @SerializedName("linkUrl")
        private String linkUrl;

        public String getLinkStr() {
            return linkStr;
        }

        public String getLinkUrl() {
            return linkUrl;
        }
    }

    public static class Service implements Serializable {
        @SerializedName("linkStr")
        private String linkStr;
        @SerializedName("linkUrl")
        private String linkUrl;

        public String getLinkStr() {
            return linkStr;
        }

        public String getLinkUrl() {
            return linkUrl;
        }
    }

    public static class AD implements Serializable {
        @SerializedName("linkStr")
        private String linkStr;
        @SerializedName("linkUrl")
        private String linkUrl;

        public String getLinkStr() {
            return linkStr;
        }

        public String getLinkUrl() {
            return linkUrl;
        }
    }
}
