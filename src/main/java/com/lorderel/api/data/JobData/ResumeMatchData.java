/*
 * Gson model that pairs a match identifier with a resume name, both read and written under the
 * JSON keys "matchGuid" and "resumeName". The setters let callers fill an instance before it is
 * serialized.
 */
package com.lorderel.api.data.JobData;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class ResumeMatchData implements Serializable {

    @SerializedName("matchGuid")
    private String matchGuid;
    @SerializedName("resumeName")
    private String resumeName;

    public String getMatchGuid() {
        return matchGuid;
    }

    public void setMatchGuid(String matchGuid) {
        this.matchGuid = matchGuid;
    }

    public String getResumeName() {
        return resumeName;
    }

    public void setResumeName(String resumeName) {
        this.resumeName = resumeName;
    }
}
