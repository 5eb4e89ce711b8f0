/*
 * Read-only Gson model holding an email and a mobile string; each is null when the reply lacks its
 * key.
 */
package com.lorderel.api.data.JobData;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class ContactMethodData implements Serializable {

    @SerializedName("email")
    private String email;
    @SerializedName("mobile")
    private String mobile;

    public String getEmail() {
        return email;
    }

    public String getMobile() {
        return mobile;
    }
}
