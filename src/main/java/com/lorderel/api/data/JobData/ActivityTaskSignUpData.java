/*
 * Gson target for a sign-up reply: result wraps one status flag, which is false if its key is
 * absent, and result itself is null when its object is missing.
 */
package com.lorderel.api.data.JobData;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class ActivityTaskSignUpData implements Serializable {

    @SerializedName("result")
    private Result result;

    public Result getResult() {
        return result;
    }

    public static class Result implements Serializable {
        @SerializedName("status")
        private boolean status;

        public boolean getStatus() {
            return status;
        }
    }
}
