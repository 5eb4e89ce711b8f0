package com.lorderel.api.data.JobData;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class ConfirmStateResult implements Serializable {

    @SerializedName("message")
    private String message;
    @SerializedName("status")
    private boolean status;
    @SerializedName("strWord")
    private String strWord;
    @SerializedName("limitTime")
    private int limitTime; // 驗證碼有效秒數

    public String getMessage() {
        return message;
    }

    public boolean isStatus() {
        return status;
    }

    public String getStrWord() {
        return strWord;
    }

    public void setStrWord(String strWord) {
        this.strWord = strWord;
    }

    public int getLimitTime() {
        return limitTime;
    }
}
