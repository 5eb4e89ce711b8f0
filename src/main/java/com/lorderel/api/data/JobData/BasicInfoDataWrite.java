/*
 * Holds only the birth string. BasicInfoData extends it, so Gson handles birth together with the
 * subclass's keys. Gson rejects a class that declares the same JSON name twice, so no subclass may
 * add its own birth key.
 */
package com.lorderel.api.data.JobData;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

/**
 * 履歷基本資料中寫入時帶的生日
 */
public class BasicInfoDataWrite implements Serializable {

    @SerializedName("birth")
    private String birth;

    public String getBirth() {
        return birth;
    }

    public void setBirth(String birth) {
        this.birth = birth;
    }
}
