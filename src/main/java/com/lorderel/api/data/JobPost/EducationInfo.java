/*
 * Gson model of one education entry. It is built from pairs of an int code and an N-suffixed
 * string for education, educationDistrict, educationSystem and educationUp, plus the major fields
 * and free text such as school and educationNote. Every field has a plain getter and setter that
 * touch that field alone, so nothing keeps a code and its string in step. Int keys missing from
 * the JSON read as 0, which cannot be told apart from a real code of 0.
 */
package com.lorderel.api.data.JobPost;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class EducationInfo implements Serializable {

    @SerializedName("education")
    private int education;
    /**
     * The date keys use snake case, "education_edate" and "education_sdate", and the accessor
     * names keep the underscore. The dates stay as strings, with no parsing or ordering check
     * here.
     */
    @SerializedName("education_edate")
    private String education_edate;
    @SerializedName("education_sdate")
    private String education_sdate;
    @SerializedName("educationDistrict")
    private int educationDistrict;
    @SerializedName("educationDistrictN")
    private String educationDistrictN;
    @SerializedName("educationN")
    private String educationN;
    @SerializedName("educationNote")
    private String educationNote;
    @SerializedName("educationSystem")
    private int educationSystem;
    @SerializedName("educationSystemN")
    private String educationSystemN;
    @SerializedName("educationUp")
    private int educationUp;
    @SerializedName("educationUpN")
    private String educationUpN;
    /**
     * Unlike the other codes in this class, major is a String, so compare it with equals rather
     * than as a number. It sits beside two more strings, majorDes and majorN.
     */
    @SerializedName("major")
    private String major;
    @SerializedName("majorDes")
    private String majorDes;
    @SerializedName("majorN")
    private String majorN;
    @SerializedName("school")
    private String school;
    /**
     * A plain string; no format check happens here.
     */
    @SerializedName("schoolEmail")
    private String schoolEmail;

    public int getEducation() {
        return education;
    }

    /**
     * Writes only the code, so update educationN separately when the display text should follow
     * it.
     */
    public void setEducation(int education) {
        this.education = education;
    }

    public String getEducation_edate() {
        return education_edate;
    }

    public void setEducation_edate(String education_edate) {
        this.education_edate = education_edate;
    }

    public String getEducation_sdate() {
        return education_sdate;
    }

    public void setEducation_sdate(String education_sdate) {
        this.education_sdate = education_sdate;
    }

    public int getEducationDistrict() {
        return educationDistrict;
    }

    public void setEducationDistrict(int educationDistrict) {
        this.educationDistrict = educationDistrict;
    }

    public String getEducationDistrictN() {
        return educationDistrictN;
    }

    public void setEducationDistrictN(String educationDistrictN) {
        this.educationDistrictN = educationDistrictN;
    }

    public String getEducationN() {
        return educationN;
    }

    public void setEducationN(String educationN) {
        this.educationN = educationN;
    }

    public String getEducationNote() {
        return educationNote;
    }

    public void setEducationNote(String educationNote) {
        this.educationNote = educationNote;
    }

    public int getEducationSystem() {
        return educationSystem;
    }

    public void setEducationSystem(int educationSystem) {
        this.educationSystem = educationSystem;
    }

    public String getEducationSystemN() {
        return educationSystemN;
    }

    public void setEducationSystemN(String educationSystemN) {
        this.educationSystemN = educationSystemN;
    }

    public int getEducationUp() {
        return educationUp;
    }

    public void setEducationUp(int educationUp) {
        this.educationUp = educationUp;
    }

    public String getEducationUpN() {
        return educationUpN;
    }

    public void setEducationUpN(String educationUpN) {
        this.educationUpN = educationUpN;
    }

    public String getMajor() {
        return major;
    }

    public void setMajor(String major) {
        this.major = major;
    }

    public String getMajorDes() {
        return majorDes;
    }

    public void setMajorDes(String majorDes) {
        this.majorDes = majorDes;
    }

    public String getMajorN() {
        return majorN;
    }

    public void setMajorN(String majorN) {
        this.majorN = majorN;
    }

    public String getSchool() {
        return school;
    }

    public void setSchool(String school) {
        this.school = school;
    }

    public String getSchoolEmail() {
        return schoolEmail;
    }

    public void setSchoolEmail(String schoolEmail) {
        this.schoolEmail = schoolEmail;
    }
}
