/*
 * Gson target for a reply whose payload object carries one string, ichinokata. getPayload returns
 * null if the reply has no payload key.
 */
package com.lorderel.api.data.JobData;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class AuthData implements Serializable {

    @SerializedName("payload")
    private Payload payload;

    public Payload getPayload() {
        return payload;
    }

    public static class Payload implements Serializable {
        @SerializedName("ichinokata")
        private String ichinokata;

        public String getIchinokata() {
            return ichinokata;
        }
    }
}
