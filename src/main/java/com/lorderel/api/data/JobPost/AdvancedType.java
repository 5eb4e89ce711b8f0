/*
 * Holds the selected search filters as lists of BaseMenuType entries, one list per kind, plus a
 * salary choice, a salary range and two int fields. Two private helpers turn a list into strings.
 * menuCodes joins each entry's no with commas for request parameters, and menuNames joins each
 * non-null des with a chosen separator for display. The public code and name getters are thin
 * calls into these helpers. The exception is the major list, which holds BaseOptionType and has
 * its own builder. Every list starts empty, so a fresh object yields empty strings rather than
 * null.
 */
package com.lorderel.api.data.JobPost;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 進階搜尋條件。各清單存放已選的選項；xxxCode 為代碼以逗號串接，xxxName / getXxxNameList 為顯示文字。
 */
public class AdvancedType implements Serializable {

    /**
     * The getters return these live lists, so callers that add or remove entries change the filter
     * in place. Setters may swap in null, which both helpers treat like an empty list.
     */
    @SerializedName("attributeList")
    private ArrayList<BaseMenuType> attributeList = new ArrayList<>();
    @SerializedName("characterList")
    private ArrayList<BaseMenuType> characterList = new ArrayList<>();
    @SerializedName("companyCapitalList")
    private ArrayList<BaseMenuType> companyCapitalList = new ArrayList<>();
    @SerializedName("companyReplyList")
    private ArrayList<BaseMenuType> companyReplyList = new ArrayList<>();
    @SerializedName("educationTypeList")
    private ArrayList<BaseMenuType> educationTypeList = new ArrayList<>();
    @SerializedName("experienceTypeList")
    private ArrayList<BaseMenuType> experienceTypeList = new ArrayList<>();
    @SerializedName("featureList")
    private ArrayList<BaseMenuType> featureList = new ArrayList<>();
    @SerializedName("interviewFromHomeList")
    private ArrayList<BaseMenuType> interviewFromHomeList = new ArrayList<>();
    @SerializedName("langList")
    private ArrayList<BaseMenuType> langList = new ArrayList<>();
    /**
     * This is the only list of BaseOptionType, so menuCodes and menuNames cannot take it;
     * getMajorNameListString does the joining instead.
     */
    @SerializedName("majorList")
    private ArrayList<BaseOptionType> majorList = new ArrayList<>();
    @SerializedName("vacationTypeList")
    private ArrayList<BaseMenuType> vacationTypeList = new ArrayList<>();
    @SerializedName("workFromHomeList")
    private ArrayList<BaseMenuType> workFromHomeList = new ArrayList<>();
    @SerializedName("workTimeTypeList")
    private ArrayList<BaseMenuType> workTimeTypeList = new ArrayList<>();
    /**
     * A single choice rather than a list; its text comes out through getSalaryName.
     */
    @SerializedName("salaryData")
    private BaseMenuType salaryData;
    /**
     * Kept as strings; nothing here parses them or compares the start with the end.
     */
    @SerializedName("salaryRangeStart")
    private String salaryRangeStart;
    @SerializedName("salaryRangeEnd")
    private String salaryRangeEnd;
    /**
     * Plain ints that read as 0 when their JSON key is absent; no helper in this class uses them.
     */
    @SerializedName("jobExp0")
    private int jobExp0;
    @SerializedName("jobExp1")
    private int jobExp1;

    public ArrayList<BaseMenuType> getAttributeList() {
        return attributeList;
    }

    public void setAttributeList(ArrayList<BaseMenuType> attributeList) {
        this.attributeList = attributeList;
    }

    public ArrayList<BaseMenuType> getCharacterList() {
        return characterList;
    }

    public void setCharacterList(ArrayList<BaseMenuType> characterList) {
        this.characterList = characterList;
    }

    public ArrayList<BaseMenuType> getCompanyCapitalList() {
        return companyCapitalList;
    }

    public void setCompanyCapitalList(ArrayList<BaseMenuType> companyCapitalList) {
        this.companyCapitalList = companyCapitalList;
    }

    public ArrayList<BaseMenuType> getCompanyReplyList() {
        return companyReplyList;
    }

    public void setCompanyReplyList(ArrayList<BaseMenuType> companyReplyList) {
        this.companyReplyList = companyReplyList;
    }

    public ArrayList<BaseMenuType> getEducationTypeList() {
        return educationTypeList;
    }

    public void setEducationTypeList(ArrayList<BaseMenuType> educationTypeList) {
        this.educationTypeList = educationTypeList;
    }

    public ArrayList<BaseMenuType> getExperienceTypeList() {
        return experienceTypeList;
    }

    public void setExperienceTypeList(ArrayList<BaseMenuType> experienceTypeList) {
        this.experienceTypeList = experienceTypeList;
    }

    public ArrayList<BaseMenuType> getFeatureList() {
        return featureList;
    }

    public void setFeatureList(ArrayList<BaseMenuType> featureList) {
        this.featureList = featureList;
    }

    public ArrayList<BaseMenuType> getInterviewFromHomeList() {
        return interviewFromHomeList;
    }

    public void setInterviewFromHomeList(ArrayList<BaseMenuType> interviewFromHomeList) {
        this.interviewFromHomeList = interviewFromHomeList;
    }

    public ArrayList<BaseMenuType> getLangList() {
        return langList;
    }

    public void setLangList(ArrayList<BaseMenuType> langList) {
        this.langList = langList;
    }

    public ArrayList<BaseOptionType> getMajorList() {
        return majorList;
    }

    public void setMajorList(ArrayList<BaseOptionType> majorList) {
        this.majorList = majorList;
    }

    public ArrayList<BaseMenuType> getVacationTypeList() {
        return vacationTypeList;
    }

    public void setVacationTypeList(ArrayList<BaseMenuType> vacationTypeList) {
        this.vacationTypeList = vacationTypeList;
    }

    public ArrayList<BaseMenuType> getWorkFromHomeList() {
        return workFromHomeList;
    }

    public void setWorkFromHomeList(ArrayList<BaseMenuType> workFromHomeList) {
        this.workFromHomeList = workFromHomeList;
    }

    public ArrayList<BaseMenuType> getWorkTimeTypeList() {
        return workTimeTypeList;
    }

    public void setWorkTimeTypeList(ArrayList<BaseMenuType> workTimeTypeList) {
        this.workTimeTypeList = workTimeTypeList;
    }

    public BaseMenuType getSalaryData() {
        return salaryData;
    }

    public void setSalaryData(BaseMenuType salaryData) {
        this.salaryData = salaryData;
    }

    public String getSalaryRangeStart() {
        return salaryRangeStart;
    }

    public void setSalaryRangeStart(String salaryRangeStart) {
        this.salaryRangeStart = salaryRangeStart;
    }

    public String getSalaryRangeEnd() {
        return salaryRangeEnd;
    }

    public void setSalaryRangeEnd(String salaryRangeEnd) {
        this.salaryRangeEnd = salaryRangeEnd;
    }

    public int getJobExp0() {
        return jobExp0;
    }

    public void setJobExp0(int jobExp0) {
        this.jobExp0 = jobExp0;
    }

    public int getJobExp1() {
        return jobExp1;
    }

    public void setJobExp1(int jobExp1) {
        this.jobExp1 = jobExp1;
    }

    /**
     * For entries with no 3 and 7 this gives "3,7"; an empty or null list gives "".
     */
    public String getAttributeCode() {
        return menuCodes(attributeList);
    }

    public String getEducationCode() {
        return menuCodes(educationTypeList);
    }

    public String getExperienceCode() {
        return menuCodes(experienceTypeList);
    }

    public String getFeatureCode() {
        return menuCodes(featureList);
    }

    public String getLangCode() {
        return menuCodes(langList);
    }

    public String getWorkTimeCode() {
        return menuCodes(workTimeTypeList);
    }

    /**
     * Builds the same string as getAttributeCode.
     */
    public String getAttributeCodeListString() {
        return menuCodes(attributeList);
    }

    /**
     * This getter and the two after it fix the separator to a comma. The getters that take a
     * separator let the caller choose, for example "、" between names.
     */
    public String getEducationName() {
        return menuNames(educationTypeList, ",");
    }

    public String getInterviewFromHomeName() {
        return menuNames(interviewFromHomeList, ",");
    }

    public String getWorkFromHomeName() {
        return menuNames(workFromHomeList, ",");
    }

    /**
     * Never returns null: a missing salary choice and a choice without text both give "".
     */
    public String getSalaryName() {
        return salaryData == null || salaryData.getDes() == null ? "" : salaryData.getDes();
    }

    public String getAttributeNameList(String separator) {
        return menuNames(attributeList, separator);
    }

    public String getCharacterNameList(String separator) {
        return menuNames(characterList, separator);
    }

    public String getFeatureNameList(String separator) {
        return menuNames(featureList, separator);
    }

    public String getLangNameList(String separator) {
        return menuNames(langList, separator);
    }

    public String getVacationNameList(String separator) {
        return menuNames(vacationTypeList, separator);
    }

    /**
     * Although it shares its name with the list getter, this overload returns the joined display
     * text of workFromHomeList.
     */
    public String getWorkFromHomeList(String separator) {
        return menuNames(workFromHomeList, separator);
    }

    public String getWorkTimeNameList(String separator) {
        return menuNames(workTimeTypeList, separator);
    }

    /**
     * Joins majors with the caller's separator, using nameA when it is set and falling back to
     * name otherwise; null entries are skipped. Example with separator "/": an entry with nameA
     * "Math" and an entry with nameA null but name "Law" give "Math/Law".
     */
    public String getMajorNameListString(String separator) {
        StringBuilder builder = new StringBuilder();
        if (majorList != null) {
            for (BaseOptionType type : majorList) {
                if (type == null) continue;
                // Checking the builder length puts the separator only between items, never in
                // front of the first one.
                if (builder.length() > 0) builder.append(separator);
                builder.append(type.getNameA() != null ? type.getNameA() : type.getName());
            }
        }
        return builder.toString();
    }

    /**
     * Comma-joined form of the same major text.
     */
    public String getMajorPhrase() {
        return getMajorNameListString(",");
    }

    /**
     * Joins each non-null entry's no in list order with commas and keeps duplicates. An entry with
     * no 0 still adds "0", so a default-built BaseMenuType shows up in the code string.
     */
    private static String menuCodes(List<BaseMenuType> list) {
        StringBuilder builder = new StringBuilder();
        if (list != null) {
            for (BaseMenuType type : list) {
                if (type == null) continue;
                if (builder.length() > 0) builder.append(",");
                builder.append(type.getNo());
            }
        }
        return builder.toString();
    }

    /**
     * Skips null entries and entries whose des is null, so separators never surround a missing
     * item: des "A", null, "B" with "、" gives "A、B".
     */
    private static String menuNames(List<BaseMenuType> list, String separator) {
        StringBuilder builder = new StringBuilder();
        if (list != null) {
            for (BaseMenuType type : list) {
                if (type == null || type.getDes() == null) continue;
                if (builder.length() > 0) builder.append(separator);
                builder.append(type.getDes());
            }
        }
        return builder.toString();
    }
}
