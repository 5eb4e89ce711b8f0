/*
 * Flat Gson model of twenty-six String fields, each mapped to the JSON key of the same name, that
 * together describe one set of match conditions under a matchName. Most plain fields have both
 * getter and setter, so a parsed object can be edited in place; the N-suffixed fields only have
 * getters. Two int overloads, for jobtype and worktime, turn numbers into strings so every value
 * stays textual.
 */
package com.lorderel.api.data.JobData;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class CustomMatchData implements Serializable {

    @SerializedName("avoidcorp")
    private String avoidcorp;
    @SerializedName("avoidemp")
    private String avoidemp;
    @SerializedName("avoidtrade")
    private String avoidtrade;
    /**
     * Like dutyN, salaryTypeN, tradeN, vacationN and worktimeN, this field has a getter and no
     * setter, so only parsed JSON fills it.
     */
    @SerializedName("avoidtradeN")
    private String avoidtradeN;
    @SerializedName("city")
    private String city;
    @SerializedName("duty")
    private String duty;
    @SerializedName("dutyN")
    private String dutyN;
    @SerializedName("education")
    private String education;
    @SerializedName("efeature")
    private String efeature;
    @SerializedName("experience")
    private String experience;
    /**
     * No getter; Gson reads fields directly, so a value from either setJobtype overload still
     * appears in JSON output under jobtype.
     */
    @SerializedName("jobtype")
    private String jobtype;
    @SerializedName("keyword")
    private String keyword;
    @SerializedName("lang")
    private String lang;
    @SerializedName("management")
    private String management;
    /**
     * Set-only like jobtype, vacation and worktime; it reaches the outside only through
     * serialization of the field.
     */
    @SerializedName("matchName")
    private String matchName;
    @SerializedName("role")
    private String role;
    /**
     * Salary values stay strings, so any format the server sends passes through unchanged and
     * nothing here parses or compares them.
     */
    @SerializedName("salary0")
    private String salary0;
    @SerializedName("salary1")
    private String salary1;
    /**
     * Stored beside salaryTypeN, which has no setter, so changing salaryType here leaves the
     * parsed salaryTypeN as it was.
     */
    @SerializedName("salaryType")
    private String salaryType;
    @SerializedName("salaryTypeN")
    private String salaryTypeN;
    @SerializedName("trade")
    private String trade;
    @SerializedName("tradeN")
    private String tradeN;
    @SerializedName("vacation")
    private String vacation;
    @SerializedName("vacationN")
    private String vacationN;
    @SerializedName("worktime")
    private String worktime;
    @SerializedName("worktimeN")
    private String worktimeN;

    public String getAvoidcorp() {
        return avoidcorp;
    }

    public void setAvoidcorp(String avoidcorp) {
        this.avoidcorp = avoidcorp;
    }

    public String getAvoidemp() {
        return avoidemp;
    }

    public void setAvoidemp(String avoidemp) {
        this.avoidemp = avoidemp;
    }

    public String getAvoidtrade() {
        return avoidtrade;
    }

    public void setAvoidtrade(String avoidtrade) {
        this.avoidtrade = avoidtrade;
    }

    public String getAvoidtradeN() {
        return avoidtradeN;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getDuty() {
        return duty;
    }

    public void setDuty(String duty) {
        this.duty = duty;
    }

    public String getDutyN() {
        return dutyN;
    }

    public String getEducation() {
        return education;
    }

    public void setEducation(String education) {
        this.education = education;
    }

    public String getEfeature() {
        return efeature;
    }

    public void setEfeature(String efeature) {
        this.efeature = efeature;
    }

    public String getExperience() {
        return experience;
    }

    public void setExperience(String experience) {
        this.experience = experience;
    }

    /**
     * A null argument clears the field, and Gson's default output then leaves the jobtype key out.
     */
    public void setJobtype(String jobtype) {
        this.jobtype = jobtype;
    }

    /** 工作性質代碼以數字傳入時存成字串 */
    public void setJobtype(int jobtype) {
        this.jobtype = String.valueOf(jobtype);
    }

    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public String getLang() {
        return lang;
    }

    public void setLang(String lang) {
        this.lang = lang;
    }

    public String getManagement() {
        return management;
    }

    public void setManagement(String management) {
        this.management = management;
    }

    public void setMatchName(String matchName) {
        this.matchName = matchName;
    }

    public String getRole() {
        return role;
    }

    public void setRole(String role) {
        this.role = role;
    }

    public String getSalary0() {
        return salary0;
    }

    public void setSalary0(String salary0) {
        this.salary0 = salary0;
    }

    public String getSalary1() {
        return salary1;
    }

    public void setSalary1(String salary1) {
        this.salary1 = salary1;
    }

    public String getSalaryType() {
        return salaryType;
    }

    public void setSalaryType(String salaryType) {
        this.salaryType = salaryType;
    }

    public String getSalaryTypeN() {
        return salaryTypeN;
    }

    public String getTrade() {
        return trade;
    }

    public void setTrade(String trade) {
        this.trade = trade;
    }

    public String getTradeN() {
        return tradeN;
    }

    public void setVacation(String vacation) {
        this.vacation = vacation;
    }

    public String getVacationN() {
        return vacationN;
    }

    public void setWorktime(String worktime) {
        this.worktime = worktime;
    }

    /** 上班時段代碼的總和以數字傳入時存成字串 */
    public void setWorktime(int worktime) {
        this.worktime = String.valueOf(worktime);
    }

    public String getWorktimeN() {
        return worktimeN;
    }
}
