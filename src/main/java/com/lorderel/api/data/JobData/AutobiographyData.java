/*
 * Holds the resume autobiography in two text fields, plus a detail1Propose list of ReferenceData.
 * Each field has a getter and a setter, so code can change the values Gson parsed in place.
 */
package com.lorderel.api.data.JobData;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.ArrayList;

public class AutobiographyData implements Serializable {

    @SerializedName("autobiography")
    private String autobiography;
    @SerializedName("autobiographyENG")
    private String autobiographyENG;
    @SerializedName("detail1Propose")
    private ArrayList<ReferenceData> detail1Propose;

    public String getAutobiography() {
        return autobiography;
    }

    public void setAutobiography(String autobiography) {
        this.autobiography = autobiography;
    }

    public String getAutobiographyENG() {
        return autobiographyENG;
    }

    public void setAutobiographyENG(String autobiographyENG) {
        this.autobiographyENG = autobiographyENG;
    }

    public ArrayList<ReferenceData> getDetail1Propose() {
        return detail1Propose;
    }

    /**
     * Stores the given list itself, so later edits the caller makes to that list show up here.
     */
    public void setDetail1Propose(ArrayList<ReferenceData> detail1Propose) {
        this.detail1Propose = detail1Propose;
    }
}
