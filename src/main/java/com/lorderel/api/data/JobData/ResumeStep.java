/*
 * Wraps one string read from the JSON key "setpRequired", spelled as the key stands. Renaming the
 * field or key would break parsing.
 */
package com.lorderel.api.data.JobData;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

/**
 * 履歷必填區塊（基本資料、學歷、求職條件，依序）的完成度："100" 為已完成。
 */
public class ResumeStep implements Serializable {

    @SerializedName("setpRequired")
    private String setpRequired;

    public String getSetpRequired() {
        return setpRequired;
    }
}
