/*
 * A Gson-mapped response whose nested payload carries a single isMatch flag. getPayload returns
 * null when the JSON has no payload, so check it before calling isMatch.
 */
package com.lorderel.api.data.JobData;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class MatchData implements Serializable {

    @SerializedName("payload")
    private Payload payload;

    public Payload getPayload() {
        return payload;
    }

    public static class Payload implements Serializable {
        @SerializedName("isMatch")
        private boolean isMatch;

        public boolean isMatch() {
            return isMatch;
        }
    }
}
