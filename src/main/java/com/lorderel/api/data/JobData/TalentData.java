/*
 * Mutable Gson model of the talent section that ResumePreviewData reads from "restep5". It holds
 * two lists of dialect and language entries, several strings in pairs named X and XN, two ints,
 * and free-text strings. Every field has a getter and a setter, so callers can take a parsed
 * object, edit it and serialize it back under the same keys.
 */
package com.lorderel.api.data.JobData;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import com.lorderel.api.data.JobPost.LanguageInfo;
import com.lorderel.api.data.JobPost.DialectInfo;
import java.util.ArrayList;

public class TalentData implements Serializable {
    /**
     * The lowercase t prefix yields accessors named gettDetail1Dialect and settDetail1Dialect.
     * Renaming the field changes those method names, and changing the annotation breaks parsing.
     */
    @SerializedName("tDetail1Dialect")
    private ArrayList<DialectInfo> tDetail1Dialect;
    @SerializedName("tDetail1Lang")
    private ArrayList<LanguageInfo> tDetail1Lang;

    /**
     * Each X and XN pair is set independently; no method here keeps the two in step.
     */
    @SerializedName("certify")
    private String certify;
    @SerializedName("certifyN")
    private String certifyN;
    @SerializedName("compSkill")
    private String compSkill;
    @SerializedName("compSkillN")
    private String compSkillN;
    /**
     * Unset int fields read as 0, so a stored 0 cannot be told apart from a missing key.
     */
    @SerializedName("keyinC")
    private int keyinC;
    @SerializedName("keyinE")
    private int keyinE;
    @SerializedName("keyMethod")
    private String keyMethod;
    @SerializedName("keyMethodN")
    private String keyMethodN;
    @SerializedName("otherCertify")
    private String otherCertify;
    @SerializedName("otherCompSkill")
    private String otherCompSkill;
    @SerializedName("otherSkill")
    private String otherSkill;
    @SerializedName("workAbility")
    private String workAbility;
    /**
     * The key and field keep the spelling "workAbiltiyN", and the getter and setter follow it.
     * Changing the annotation would stop the value from parsing.
     */
    @SerializedName("workAbiltiyN")
    private String workAbiltiyN;

    public String getCertify() {
        return certify;
    }

    public void setCertify(String certify) {
        this.certify = certify;
    }

    public String getCertifyN() {
        return certifyN;
    }

    public void setCertifyN(String certifyN) {
        this.certifyN = certifyN;
    }

    public String getCompSkill() {
        return compSkill;
    }

    public void setCompSkill(String compSkill) {
        this.compSkill = compSkill;
    }

    public String getCompSkillN() {
        return compSkillN;
    }

    public void setCompSkillN(String compSkillN) {
        this.compSkillN = compSkillN;
    }

    public int getKeyinC() {
        return keyinC;
    }

    public void setKeyinC(int keyinC) {
        this.keyinC = keyinC;
    }

    public int getKeyinE() {
        return keyinE;
    }

    public void setKeyinE(int keyinE) {
        this.keyinE = keyinE;
    }

    public String getKeyMethod() {
        return keyMethod;
    }

    public void setKeyMethod(String keyMethod) {
        this.keyMethod = keyMethod;
    }

    public String getKeyMethodN() {
        return keyMethodN;
    }

    public void setKeyMethodN(String keyMethodN) {
        this.keyMethodN = keyMethodN;
    }

    public String getOtherCertify() {
        return otherCertify;
    }

    public void setOtherCertify(String otherCertify) {
        this.otherCertify = otherCertify;
    }

    public String getOtherCompSkill() {
        return otherCompSkill;
    }

    public void setOtherCompSkill(String otherCompSkill) {
        this.otherCompSkill = otherCompSkill;
    }

    public String getOtherSkill() {
        return otherSkill;
    }

    public void setOtherSkill(String otherSkill) {
        this.otherSkill = otherSkill;
    }

    public String getWorkAbility() {
        return workAbility;
    }

    public void setWorkAbility(String workAbility) {
        this.workAbility = workAbility;
    }

    public String getWorkAbiltiyN() {
        return workAbiltiyN;
    }

    public void setWorkAbiltiyN(String workAbiltiyN) {
        this.workAbiltiyN = workAbiltiyN;
    }

    /**
     * Returns the stored list itself, so edits made through it change this object.
     */
    public ArrayList<DialectInfo> gettDetail1Dialect() {
        return tDetail1Dialect;
    }

    public void settDetail1Dialect(ArrayList<DialectInfo> tDetail1Dialect) {
        this.tDetail1Dialect = tDetail1Dialect;
    }

    public ArrayList<LanguageInfo> gettDetail1Lang() {
        return tDetail1Lang;
    }

    public void settDetail1Lang(ArrayList<LanguageInfo> tDetail1Lang) {
        this.tDetail1Lang = tDetail1Lang;
    }
}
