/*
 * A read-only Gson-mapped set of integer versions, one for each option list such as city, duty,
 * school or trade. Every field is a primitive int, so a key missing from the JSON reads as 0. Each
 * getter returns its field unchanged, and nothing in the class sets a value after parsing.
 */
package com.lorderel.api.data.JobData;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class OptionsVersionData implements Serializable {

    /**
     * Gson does not depend on the order of the fields, so they can be rearranged without changing
     * parsing.
     */
    @SerializedName("arrayItemVersion")
    private int arrayItemVersion;
    @SerializedName("benefitVersion")
    private int benefitVersion;
    @SerializedName("certifyVersion")
    private int certifyVersion;
    @SerializedName("cityVersion")
    private int cityVersion;
    @SerializedName("computerSkillVersion")
    private int computerSkillVersion;
    @SerializedName("dutyVersion")
    private int dutyVersion;
    /**
     * Gson matches against the SerializedName value, not the Java name. Keys such as findVision
     * must therefore keep their exact spelling even if a field is renamed.
     */
    @SerializedName("findVision")
    private int findVision;
    @SerializedName("majorVersion")
    private int majorVersion;
    @SerializedName("matchVision")
    private int matchVision;
    @SerializedName("mrtVision")
    private int mrtVision;
    @SerializedName("nationVersion")
    private int nationVersion;
    @SerializedName("paramEmpVision")
    private int paramEmpVision;
    @SerializedName("paramResumeVision")
    private int paramResumeVision;
    @SerializedName("schoolVersion")
    private int schoolVersion;
    @SerializedName("searchVersion")
    private int searchVersion;
    @SerializedName("shopVision")
    private int shopVision;
    @SerializedName("tradeVersion")
    private int tradeVersion;
    @SerializedName("traVision")
    private int traVision;
    @SerializedName("workAbilityVision")
    private int workAbilityVision;

    /**
     * Each getter is a plain read. A caller that compares these numbers with stored values sees 0
     * for any list the server did not report.
     */
    public int getArrayItemVersion() {
        return arrayItemVersion;
    }

    public int getBenefitVersion() {
        return benefitVersion;
    }

    public int getCertifyVersion() {
        return certifyVersion;
    }

    public int getCityVersion() {
        return cityVersion;
    }

    public int getComputerSkillVersion() {
        return computerSkillVersion;
    }

    public int getDutyVersion() {
        return dutyVersion;
    }

    public int getFindVision() {
        return findVision;
    }

    public int getMajorVersion() {
        return majorVersion;
    }

    public int getMatchVision() {
        return matchVision;
    }

    public int getMrtVision() {
        return mrtVision;
    }

    public int getNationVersion() {
        return nationVersion;
    }

    public int getParamEmpVision() {
        return paramEmpVision;
    }

    public int getParamResumeVision() {
        return paramResumeVision;
    }

    public int getSchoolVersion() {
        return schoolVersion;
    }

    public int getSearchVersion() {
        return searchVersion;
    }

    public int getShopVision() {
        return shopVision;
    }

    public int getTradeVersion() {
        return tradeVersion;
    }

    public int getTraVision() {
        return traVision;
    }

    public int getWorkAbilityVision() {
        return workAbilityVision;
    }
}
