/*
 * Holds a list of recommended job items that Gson parses from the recommendlist key into
 * RecommedItem objects. Each item carries company and position identity, display text and flags.
 * Every field has a getter, but setters exist only for the flags, Rinitiative and the handpicked
 * link. Company and position fields have no setter, so they are set only through parsing.
 */
package com.lorderel.api.data.JobData;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 主頁推薦連結的資料
 */

public class HomeRecommedDataNew extends ExtensionData implements Serializable {

    /**
     * Null if the key is absent. There is no setter, so only Gson fills it, and the getter returns
     * this same list.
     */
    @SerializedName("recommendlist")
    private ArrayList<RecommedItem> recommendlist;

    public ArrayList<RecommedItem > getRecommendlist() {
        return recommendlist;
    }

    /**
     * An inner, non-static class, so code outside it must create one through an enclosing
     * instance, as in outer.new RecommedItem().
     */
    public class  RecommedItem implements  Serializable{

        /** 公司ID **/
        @SerializedName("CompanyID")
        private String CompanyID;

        /** 公司logo **/
        @SerializedName("CompanyLogo")
        private String CompanyLogo;

        /** 公司名字 **/
        @SerializedName("CompanyName")
        private String CompanyName;
        /** 工作地址 **/
        @SerializedName("District")
        private String District;

        /**  工作職缺名字 **/
        @SerializedName("Position")
        private String Position;

        /** 工作ID **/
        @SerializedName("PositionID")
        private String PositionID;


        /** 薪資 **/
        @SerializedName("Salary")
        private String Salary;

        @SerializedName("Remind")
        private boolean Remind;

        /** 是否置頂 **/
        @SerializedName("Top")
        private boolean Top;

        /** 是否熟客應徵 **/
        @SerializedName("Rinitiative")
        private int Rinitiative;

        @SerializedName("HandpickedUrl")
        private String handpickedUrl;

        /**
         * The key IsDeliveFolder is spelled differently from the field and must keep the server's
         * spelling.
         */
        @SerializedName("IsDeliveFolder")
        private boolean isDeliverFolder;

        /**
         * The key IsKKlab, with a lowercase l, maps to isKKLab, whose accessors are isKKLab and
         * setKKLab.
         */
        @SerializedName("IsKKlab")
        private boolean isKKLab;

        /**
         * Read from positionViews, and 0 when the key is absent.
         */
        @SerializedName("positionViews")
        private int positionViews;

        @SerializedName("RecruitFlag")
        private boolean RecruitFlag;


        public String getCompanyID() {
            return CompanyID;
        }

        public String getCompanyLogo() {
            return CompanyLogo;
        }

        public String getCompanyName() {
            return CompanyName;
        }

        public String getDistrict() {
            return District;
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

        public int getPositionViews() {
            return positionViews;
        }

        /**
         * Rinitiative is an int in this class, so a missing key gives 0.
         */
        public int getRinitiative() {
            return Rinitiative;
        }

        public String getSalary() {
            return Salary;
        }

        public boolean isDeliverFolder() {
            return isDeliverFolder;
        }

        public boolean isKKLab() {
            return isKKLab;
        }

        public boolean isRecruitFlag() {
            return RecruitFlag;
        }

        public boolean isRemind() {
            return Remind;
        }

        public boolean isTop() {
            return Top;
        }

        public void setDeliverFolder(boolean deliverFolder) {
            isDeliverFolder = deliverFolder;
        }

        public void setHandpickedUrl(String handpickedUrl) {
            this.handpickedUrl = handpickedUrl;
        }

        public void setKKLab(boolean KKLab) {
            isKKLab = KKLab;
        }

        public void setRecruitFlag(boolean recruitFlag) {
            RecruitFlag = recruitFlag;
        }

        public void setRemind(boolean remind) {
            Remind = remind;
        }

        public void setRinitiative(int rinitiative) {
            Rinitiative = rinitiative;
        }

        public void setTop(boolean top) {
            Top = top;
        }
    }
}
