/*
 * Gson model of a token response nested under "result", holding access and refresh token strings
 * and an expiry value.
 */
package com.lorderel.api.data.JobData;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class Token implements Serializable {

    @SerializedName("result")
    private TokenResult result;

    public TokenResult getResult() {
        return result;
    }

    public static class TokenResult implements Serializable {
        @SerializedName("access_token")
        private String access_token;
        @SerializedName("refresh_token")
        private String refresh_token;
        /**
         * A boxed Long, so a missing expires_in stays null instead of 0. Unboxing it without a
         * null check throws NullPointerException.
         */
        @SerializedName("expires_in")
        private Long expires_in;

        public String getAccess_token() {
            return access_token;
        }

        public String getRefresh_token() {
            return refresh_token;
        }

        public Long getExpires_in() {
            return expires_in;
        }
    }
}
