/*
 * Gson model of one extra experience entry. expMonths is an int that reads as 0 when its key is
 * absent, and expName and expPositionName are strings. Each setter writes only its own field.
 */
package com.lorderel.api.data.JobPost;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class ExtraExpInfo implements Serializable {

    @SerializedName("expMonths")
    private int expMonths;
    @SerializedName("expName")
    private String expName;
    @SerializedName("expPositionName")
    private String expPositionName;

    public int getExpMonths() {
        return expMonths;
    }

    public void setExpMonths(int expMonths) {
        this.expMonths = expMonths;
    }

    public String getExpName() {
        return expName;
    }

    public void setExpName(String expName) {
        this.expName = expName;
    }

    public String getExpPositionName() {
        return expPositionName;
    }

    public void setExpPositionName(String expPositionName) {
        this.expPositionName = expPositionName;
    }
}
