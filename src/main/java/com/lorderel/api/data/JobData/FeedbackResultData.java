/*
 * Gson model of a feedback reply with a status flag, a message and a matchGuid string.
 */
package com.lorderel.api.data.JobData;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class FeedbackResultData implements Serializable {

    @SerializedName("matchGuid")
    private String matchGuid;
    @SerializedName("message")
    private String message;
    @SerializedName("status")
    private boolean status;

    public String getMatchGuid() {
        return matchGuid;
    }

    /**
     * matchGuid is the only field with a setter, so it alone can change after parsing.
     */
    public void setMatchGuid(String matchGuid) {
        this.matchGuid = matchGuid;
    }

    public String getMessage() {
        return message;
    }

    public boolean getStatus() {
        return status;
    }
}
