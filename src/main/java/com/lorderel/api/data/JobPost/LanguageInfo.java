/*
 * Gson model of one language: the lang code with its langN text, plus the level codes and level
 * names as strings. Both level strings are stored whole; nothing here splits them at commas or
 * checks that they hold the same number of parts.
 */
package com.lorderel.api.data.JobPost;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class LanguageInfo implements Serializable {

    @SerializedName("lang")
    private int lang;
    @SerializedName("langLevel")
    private String langLevel; // 聽、說、讀、寫程度代碼，以逗號分隔
    @SerializedName("langLevelN")
    private String langLevelN; // 聽、說、讀、寫程度名稱，以逗號分隔
    @SerializedName("langN")
    private String langN;

    public int getLang() {
        return lang;
    }

    public void setLang(int lang) {
        this.lang = lang;
    }

    public String getLangLevel() {
        return langLevel;
    }

    public void setLangLevel(String langLevel) {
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
