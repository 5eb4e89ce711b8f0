/*
 * Both lists start empty, and their getters return the stored lists, so adding entries changes
 * this object in place. getStaffCode turns the staff list into a comma-joined code string, while
 * names builds display text for either list with a chosen separator. No code string is built for
 * benefits here.
 */
package com.lorderel.api.data.JobPost;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 公司搜尋的進階條件：員工人數 (staffTypeList) 與福利 (benefitList)。
 */
public class SearchCompanyItemType implements Serializable {

    @SerializedName("staffTypeList")
    private ArrayList<BaseMenuType> staffTypeList = new ArrayList<>();
    @SerializedName("benefitList")
    private ArrayList<BaseMenuType> benefitList = new ArrayList<>();

    public ArrayList<BaseMenuType> getStaffTypeList() {
        return staffTypeList;
    }

    public void setStaffTypeList(ArrayList<BaseMenuType> staffTypeList) {
        this.staffTypeList = staffTypeList;
    }

    public ArrayList<BaseMenuType> getBenefitList() {
        return benefitList;
    }

    public void setBenefitList(ArrayList<BaseMenuType> benefitList) {
        this.benefitList = benefitList;
    }

    /**
     * Entries with no 1 and 4 give "1,4"; an empty or null list gives "".
     */
    public String getStaffCode() {
        StringBuilder builder = new StringBuilder();
        if (staffTypeList != null) {
            for (BaseMenuType type : staffTypeList) {
                if (builder.length() > 0) builder.append(",");
                builder.append(type.getNo());
            }
        }
        return builder.toString();
    }

    public String getStaffNameList(String separator) {
        return names(staffTypeList, separator);
    }

    public String getBenefitNameListString(String separator) {
        return names(benefitList, separator);
    }

    /**
     * Skips entries whose des is null, so separators appear only between real names: des "A",
     * null, "B" with " / " gives "A / B".
     */
    private static String names(ArrayList<BaseMenuType> list, String separator) {
        StringBuilder builder = new StringBuilder();
        if (list != null) {
            for (BaseMenuType type : list) {
                if (type.getDes() == null) continue;
                if (builder.length() > 0) builder.append(separator);
                builder.append(type.getDes());
            }
        }
        return builder.toString();
    }
}
