/*
 * Serializes two int fields under the keys sc and sn. The constructor takes sn first, the opposite
 * of the declaration order, and only sn has a getter.
 */
package com.lorderel.api.data.JobData;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class AnswersArray implements Serializable {
    @SerializedName("sc")
    private int sc;

    @SerializedName("sn")
    private int sn;


    public AnswersArray(int sn, int sc) {
        this.sn = sn;
        this.sc = sc;
    }
    public int getSn() {
        return sn;
    }
}
