package com.lorderel.api.data.JobData;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

/**
 * 更新權杖（50017）的回應：code 0 成功。result 與 Token 的 result 同格式，
 * convertToToken 以此轉成 Token 存回 tokenJson。
 */
public class RefreshTokenData implements Serializable {

    @SerializedName("code")
    private int code;
    @SerializedName("access_token")
    private String access_token;
    @SerializedName("refresh_token")
    private String refresh_token;
    @SerializedName("expires_in")
    private long expires_in;
    @SerializedName("result")
    private Token.TokenResult result;

    public int getCode() {
        return code;
    }
}
