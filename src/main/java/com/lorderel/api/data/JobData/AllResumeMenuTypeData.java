/*
 * Holds every resume option list as Gson parses it: one ArrayList of BaseMenuType per JSON key,
 * each with a getter. Gson fills each field by the name in its SerializedName, so a key the server
 * omits leaves that field null, and callers must check before iterating. Each getter hands back
 * the stored list itself, so adding or removing entries changes what later callers of the same
 * object see.
 */
package com.lorderel.api.data.JobData;

import com.google.gson.annotations.SerializedName;
import com.lorderel.api.data.JobPost.BaseMenuType;
import java.io.Serializable;
import java.util.ArrayList;

public class AllResumeMenuTypeData implements Serializable {

    /**
     * The SerializedName value, not the field name, decides which JSON key fills each list. Keys
     * written with underscores or odd spellings must therefore be kept exactly as written.
     */
    @SerializedName("arrAborigine")
    private ArrayList<BaseMenuType> arrAborigine;
    @SerializedName("arrCar")
    private ArrayList<BaseMenuType> arrCar;
    /**
     * The key is spelled arrCarLisence in both the JSON name and the getter; changing the JSON
     * name alone would leave this list null.
     */
    @SerializedName("arrCarLisence")
    private ArrayList<BaseMenuType> arrCarLisence;
    @SerializedName("arrCharacter")
    private ArrayList<BaseMenuType> arrCharacter;
    /**
     * The three arrCorp_ keys keep their underscores because the JSON uses them, and their getters
     * copy that spelling.
     */
    @SerializedName("arrCorp_role")
    private ArrayList<BaseMenuType> arrCorp_role;
    @SerializedName("arrCorp_scale")
    private ArrayList<BaseMenuType> arrCorp_scale;
    @SerializedName("arrCorp_staff")
    private ArrayList<BaseMenuType> arrCorp_staff;
    @SerializedName("arrCorpSalaryType")
    private ArrayList<BaseMenuType> arrCorpSalaryType;
    /**
     * arrDialect and arrDialectLevel arrive as separate lists, as do arrLang and arrLangLevel.
     * Nothing here links an entry to its level, so callers must do any pairing.
     */
    @SerializedName("arrDialect")
    private ArrayList<BaseMenuType> arrDialect;
    @SerializedName("arrDialectLevel")
    private ArrayList<BaseMenuType> arrDialectLevel;
    @SerializedName("arrDisabledAids")
    private ArrayList<BaseMenuType> arrDisabledAids;
    @SerializedName("arrDisabledType")
    private ArrayList<BaseMenuType> arrDisabledType;
    @SerializedName("arrEducation")
    private ArrayList<BaseMenuType> arrEducation;
    @SerializedName("arrEducationDistrict")
    private ArrayList<BaseMenuType> arrEducationDistrict;
    @SerializedName("arrEducationSystem")
    private ArrayList<BaseMenuType> arrEducationSystem;
    @SerializedName("arrEducationUp")
    private ArrayList<BaseMenuType> arrEducationUp;
    @SerializedName("arrExperience")
    private ArrayList<BaseMenuType> arrExperience;
    @SerializedName("arrHireToOnboard")
    private ArrayList<BaseMenuType> arrHireToOnboard;
    @SerializedName("arrKeyinC")
    private ArrayList<BaseMenuType> arrKeyinC;
    @SerializedName("arrKeyinE")
    private ArrayList<BaseMenuType> arrKeyinE;
    @SerializedName("arrKeyMethod")
    private ArrayList<BaseMenuType> arrKeyMethod;
    @SerializedName("arrLang")
    private ArrayList<BaseMenuType> arrLang;
    @SerializedName("arrLangLevel")
    private ArrayList<BaseMenuType> arrLangLevel;
    @SerializedName("arrMarriage")
    private ArrayList<BaseMenuType> arrMarriage;
    @SerializedName("arrMilitary")
    private ArrayList<BaseMenuType> arrMilitary;
    @SerializedName("arrMnd")
    private ArrayList<BaseMenuType> arrMnd;
    @SerializedName("arrPractice")
    private ArrayList<BaseMenuType> arrPractice;
    @SerializedName("arrRole")
    private ArrayList<BaseMenuType> arrRole;
    @SerializedName("arrSalaryHour")
    private ArrayList<BaseMenuType> arrSalaryHour;
    @SerializedName("arrSalaryMonth")
    private ArrayList<BaseMenuType> arrSalaryMonth;
    @SerializedName("arrSalaryType")
    private ArrayList<BaseMenuType> arrSalaryType;
    @SerializedName("arrVacation")
    private ArrayList<BaseMenuType> arrVacation;
    @SerializedName("arrWorktime")
    private ArrayList<BaseMenuType> arrWorktime;
    @SerializedName("arrWorktype")
    private ArrayList<BaseMenuType> arrWorktype;
    /**
     * The only key prefixed parr rather than arr. Its getter follows the same pattern as the
     * others.
     */
    @SerializedName("parrMyBlood")
    private ArrayList<BaseMenuType> parrMyBlood;

    /**
     * Like every getter below, returns the live list or null, never a copy or an empty default.
     */
    public ArrayList<BaseMenuType> getArrAborigine() {
        return arrAborigine;
    }

    public ArrayList<BaseMenuType> getArrCar() {
        return arrCar;
    }

    public ArrayList<BaseMenuType> getArrCarLisence() {
        return arrCarLisence;
    }

    public ArrayList<BaseMenuType> getArrCharacter() {
        return arrCharacter;
    }

    public ArrayList<BaseMenuType> getArrCorp_role() {
        return arrCorp_role;
    }

    public ArrayList<BaseMenuType> getArrCorp_scale() {
        return arrCorp_scale;
    }

    public ArrayList<BaseMenuType> getArrCorp_staff() {
        return arrCorp_staff;
    }

    public ArrayList<BaseMenuType> getArrCorpSalaryType() {
        return arrCorpSalaryType;
    }

    public ArrayList<BaseMenuType> getArrDialect() {
        return arrDialect;
    }

    public ArrayList<BaseMenuType> getArrDialectLevel() {
        return arrDialectLevel;
    }

    public ArrayList<BaseMenuType> getArrDisabledAids() {
        return arrDisabledAids;
    }

    public ArrayList<BaseMenuType> getArrDisabledType() {
        return arrDisabledType;
    }

    /**
     * arrEducation, arrExperience, arrSalaryType and arrWorktype also appear under the same keys
     * in AllMatchConditionTypeData, so renaming any of these four in the JSON affects both
     * classes.
     */
    public ArrayList<BaseMenuType> getArrEducation() {
        return arrEducation;
    }

    public ArrayList<BaseMenuType> getArrEducationDistrict() {
        return arrEducationDistrict;
    }

    public ArrayList<BaseMenuType> getArrEducationSystem() {
        return arrEducationSystem;
    }

    public ArrayList<BaseMenuType> getArrEducationUp() {
        return arrEducationUp;
    }

    public ArrayList<BaseMenuType> getArrExperience() {
        return arrExperience;
    }

    public ArrayList<BaseMenuType> getArrHireToOnboard() {
        return arrHireToOnboard;
    }

    public ArrayList<BaseMenuType> getArrKeyinC() {
        return arrKeyinC;
    }

    public ArrayList<BaseMenuType> getArrKeyinE() {
        return arrKeyinE;
    }

    public ArrayList<BaseMenuType> getArrKeyMethod() {
        return arrKeyMethod;
    }

    public ArrayList<BaseMenuType> getArrLang() {
        return arrLang;
    }

    public ArrayList<BaseMenuType> getArrLangLevel() {
        return arrLangLevel;
    }

    public ArrayList<BaseMenuType> getArrMarriage() {
        return arrMarriage;
    }

    public ArrayList<BaseMenuType> getArrMilitary() {
        return arrMilitary;
    }

    public ArrayList<BaseMenuType> getArrMnd() {
        return arrMnd;
    }

    public ArrayList<BaseMenuType> getArrPractice() {
        return arrPractice;
    }

    public ArrayList<BaseMenuType> getArrRole() {
        return arrRole;
    }

    public ArrayList<BaseMenuType> getArrSalaryHour() {
        return arrSalaryHour;
    }

    public ArrayList<BaseMenuType> getArrSalaryMonth() {
        return arrSalaryMonth;
    }

    public ArrayList<BaseMenuType> getArrSalaryType() {
        return arrSalaryType;
    }

    public ArrayList<BaseMenuType> getArrVacation() {
        return arrVacation;
    }

    public ArrayList<BaseMenuType> getArrWorktime() {
        return arrWorktime;
    }

    public ArrayList<BaseMenuType> getArrWorktype() {
        return arrWorktype;
    }

    public ArrayList<BaseMenuType> getParrMyBlood() {
        return parrMyBlood;
    }
}
