/*
 * Holds the option lists returned for job search conditions, one list per category such as
 * education, experience, salary, benefits and language, plus a salary tip string. Gson fills each
 * field from the JSON key named in its @SerializedName annotation, and a key missing from the
 * input leaves that field null. The plain getters return the stored list itself, so a caller's
 * changes show up in this object. Only the two combined salary getters build anything: each merges
 * the month and hour lists into a new list, in an order fixed by the method.
 */
package com.lorderel.api.data.JobData;

import com.lorderel.api.data.JobPost.BaseMenuType;
import com.lorderel.api.data.JobPost.PartSalaryType;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Serializable covers Java serialization. Writing an instance succeeds only if every element held
 * in these lists, and the state inherited from ExtensionData, can also be serialized.
 */
public class AllSearchConditionTypeData extends ExtensionData implements Serializable {
    /**
     * Each annotation gives the exact JSON key. Renaming a field leaves the mapping intact, but
     * changing the key string breaks parsing of that list.
     */
    @SerializedName("arrAttribute")
    private ArrayList<BaseMenuType> arrAttribute;
    @SerializedName("arrBenefit")
    private ArrayList<BaseMenuType> arrBenefit;
    @SerializedName("arrCapital")
    private ArrayList<BaseMenuType> arrCapital;
    @SerializedName("arrCharacter")
    private ArrayList<BaseMenuType> arrCharacter;
    @SerializedName("arrEducation")
    private ArrayList<BaseMenuType> arrEducation;
    @SerializedName("arrExperience")
    private ArrayList<BaseMenuType> arrExperience;
    @SerializedName("arrFeature")
    private ArrayList<BaseMenuType> arrFeature;
    @SerializedName("arrFieldSort")
    private ArrayList<BaseMenuType> arrFieldSort;
    /**
     * Read through getArrFieldSortCompany but written through setArrFieldSortC; both names act on
     * this field.
     */
    @SerializedName("arrFieldSortC")
    private ArrayList<BaseMenuType> arrFieldSortC;
    @SerializedName("arrJobExp0")
    private ArrayList<BaseMenuType> arrJobExp0;
    @SerializedName("arrJobExp1")
    private ArrayList<BaseMenuType> arrJobExp1;
    @SerializedName("arrLang")
    private ArrayList<BaseMenuType> arrLang;
    @SerializedName("arrRole")
    private ArrayList<BaseMenuType> arrRole;
    @SerializedName("arrSalaryHour")
    private ArrayList<BaseMenuType> arrSalaryHour;
    @SerializedName("arrSalaryMonth")
    private ArrayList<BaseMenuType> arrSalaryMonth;
    /**
     * Unlike the other lists, this one holds PartSalaryType elements, and the next one holds
     * SalaryTypeData elements. Gson builds them from the element type declared here.
     */
    @SerializedName("arrSalaryPartTimeType")
    private ArrayList<PartSalaryType> arrSalaryPartTimeType;
    @SerializedName("arrSalaryType")
    private ArrayList<SalaryTypeData> arrSalaryType;
    @SerializedName("arrStaff")
    private ArrayList<BaseMenuType> arrStaff;
    @SerializedName("arrVacation")
    private ArrayList<BaseMenuType> arrVacation;
    @SerializedName("arrWorkFromHome")
    private ArrayList<BaseMenuType> arrWorkFromHome;
    @SerializedName("arrWorktime")
    private ArrayList<BaseMenuType> arrWorktime;
    @SerializedName("arrXJT")
    private ArrayList<BaseMenuType> arrXJT;
    /**
     * The JSON key begins with a capital S while the field does not. The annotation bridges the
     * two, so the key string must stay as written.
     */
    @SerializedName("SalaryTip")
    private String salaryTip;

    public ArrayList<BaseMenuType> getArrAttribute() {
        return this.arrAttribute;
    }

    public ArrayList<BaseMenuType> getArrBenefit() {
        return this.arrBenefit;
    }

    public ArrayList<BaseMenuType> getArrCapital() {
        return this.arrCapital;
    }

    public ArrayList<BaseMenuType> getArrCharacter() {
        return this.arrCharacter;
    }

    public ArrayList<BaseMenuType> getArrEducation() {
        return this.arrEducation;
    }

    public ArrayList<BaseMenuType> getArrExperience() {
        return this.arrExperience;
    }

    public ArrayList<BaseMenuType> getArrFeature() {
        return this.arrFeature;
    }

    public ArrayList<BaseMenuType> getArrFieldSort() {
        return this.arrFieldSort;
    }

    public ArrayList<BaseMenuType> getArrFieldSortCompany() {
        return this.arrFieldSortC;
    }

    public ArrayList<BaseMenuType> getArrJobExp0() {
        return this.arrJobExp0;
    }

    public ArrayList<BaseMenuType> getArrJobExp1() {
        return this.arrJobExp1;
    }

    public ArrayList<BaseMenuType> getArrLang() {
        return this.arrLang;
    }

    public ArrayList<BaseMenuType> getArrRole() {
        return this.arrRole;
    }

    /**
     * Builds a new list on each call: month entries first, then hour entries. For example, month
     * [A, B] and hour [C] give [A, B, C]. The elements are the same objects as in the fields.
     * ArrayList.addAll throws NullPointerException if either list is null, for instance when the
     * JSON lacked its key.
     */
    public ArrayList<BaseMenuType> getArrSalaryAll() {
        ArrayList<BaseMenuType> list = new ArrayList<>();
        list.addAll(this.arrSalaryMonth);
        list.addAll(this.arrSalaryHour);
        return list;
    }

    /**
     * Same merge in the opposite order, hour entries first: month [A, B] and hour [C] give [C, A,
     * B]. It also throws if either list is null. Adding to or removing from the result leaves both
     * fields unchanged.
     */
    public ArrayList<BaseMenuType> getArrSalaryAllforWorking() {
        ArrayList<BaseMenuType> list = new ArrayList<>();
        list.addAll(this.arrSalaryHour);
        list.addAll(this.arrSalaryMonth);
        return list;
    }

    public ArrayList<BaseMenuType> getArrSalaryHour() {
        return this.arrSalaryHour;
    }

    public ArrayList<BaseMenuType> getArrSalaryMonth() {
        return this.arrSalaryMonth;
    }

    public ArrayList<PartSalaryType> getArrSalaryPartTimeType() {
        return this.arrSalaryPartTimeType;
    }

    public ArrayList<SalaryTypeData> getArrSalaryType() {
        return this.arrSalaryType;
    }

    public ArrayList<BaseMenuType> getArrStaff() {
        return this.arrStaff;
    }

    public ArrayList<BaseMenuType> getArrVacation() {
        return this.arrVacation;
    }

    public ArrayList<BaseMenuType> getArrWorkFromHome() {
        return this.arrWorkFromHome;
    }

    public ArrayList<BaseMenuType> getArrWorktime() {
        return this.arrWorktime;
    }

    public ArrayList<BaseMenuType> getArrXJT() {
        return this.arrXJT;
    }

    public String getSalaryTip() {
        return this.salaryTip;
    }

    public void setArrAttribute(ArrayList<BaseMenuType> arrAttribute) {
        this.arrAttribute = arrAttribute;
    }

    public void setArrBenefit(ArrayList<BaseMenuType> arrBenefit) {
        this.arrBenefit = arrBenefit;
    }

    public void setArrCapital(ArrayList<BaseMenuType> arrCapital) {
        this.arrCapital = arrCapital;
    }

    public void setArrCharacter(ArrayList<BaseMenuType> arrCharacter) {
        this.arrCharacter = arrCharacter;
    }

    public void setArrEducation(ArrayList<BaseMenuType> arrEducation) {
        this.arrEducation = arrEducation;
    }

    public void setArrExperience(ArrayList<BaseMenuType> arrExperience) {
        this.arrExperience = arrExperience;
    }

    public void setArrFeature(ArrayList<BaseMenuType> arrFeature) {
        this.arrFeature = arrFeature;
    }

    public void setArrFieldSort(ArrayList<BaseMenuType> arrFieldSort) {
        this.arrFieldSort = arrFieldSort;
    }

    /**
     * Pairs with getArrFieldSortCompany; the two names differ but act on the same field.
     */
    public void setArrFieldSortC(ArrayList<BaseMenuType> arrFieldSortC) {
        this.arrFieldSortC = arrFieldSortC;
    }

    public void setArrJobExp0(ArrayList<BaseMenuType> arrJobExp0) {
        this.arrJobExp0 = arrJobExp0;
    }

    public void setArrJobExp1(ArrayList<BaseMenuType> arrJobExp1) {
        this.arrJobExp1 = arrJobExp1;
    }

    public void setArrLang(ArrayList<BaseMenuType> arrLang) {
        this.arrLang = arrLang;
    }

    public void setArrRole(ArrayList<BaseMenuType> arrRole) {
        this.arrRole = arrRole;
    }

    public void setArrSalaryHour(ArrayList<BaseMenuType> arrSalaryHour) {
        this.arrSalaryHour = arrSalaryHour;
    }

    public void setArrSalaryMonth(ArrayList<BaseMenuType> arrSalaryMonth) {
        this.arrSalaryMonth = arrSalaryMonth;
    }

    public void setArrSalaryPartTimeType(ArrayList<PartSalaryType> arrSalaryPartTimeType) {
        this.arrSalaryPartTimeType = arrSalaryPartTimeType;
    }

    public void setArrSalaryType(ArrayList<SalaryTypeData> arrSalaryType) {
        this.arrSalaryType = arrSalaryType;
    }

    public void setArrStaff(ArrayList<BaseMenuType> arrStaff) {
        this.arrStaff = arrStaff;
    }

    public void setArrVacation(ArrayList<BaseMenuType> arrVacation) {
        this.arrVacation = arrVacation;
    }

    public void setArrWorkFromHome(ArrayList<BaseMenuType> arrWorkFromHome) {
        this.arrWorkFromHome = arrWorkFromHome;
    }

    public void setArrWorktime(ArrayList<BaseMenuType> arrWorktime) {
        this.arrWorktime = arrWorktime;
    }

    public void setArrXJT(ArrayList<BaseMenuType> arrXJT) {
        this.arrXJT = arrXJT;
    }

    public void setSalaryTip(String salaryTip) {
        this.salaryTip = salaryTip;
    }
}
