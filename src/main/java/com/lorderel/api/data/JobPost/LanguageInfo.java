package com.lorderel.api.data.JobPost;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.ArrayList;

public class LanguageInfo implements Serializable {

    @SerializedName("lang")
    private int lang;
    @SerializedName("langLevel")
    private ArrayList<Integer> langLevel;
    @SerializedName("langLevelN")
    private String langLevelN;
    @SerializedName("langN")
    private String langN;

    public int getLang() {
        return lang;
    }

    public void setLang(int lang) {
        this.lang = lang;
    }

    public ArrayList<Integer> getLangLevel() {
        return langLevel;
    }

    public void setLangLevel(ArrayList<Integer> langLevel) {
        this.langLevel = langLevel;
    }

    public String getLangLevelN() {
        return langLevelN;
    }

    public void setLangLevelN(String langLevelN) {
        this.langLevelN = langLevelN;
    }

    public String getLangN() {
        return langN;
    }

    public void setLangN(String langN) {
        this.langN = langN;
    }
}
