/*
 * A Gson-mapped bundle of six string settings with public fields and no accessors, so each value
 * is read or set directly by its key name.
 */
package com.lorderel.api.data.JobData;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class PushSetData implements Serializable {

    @SerializedName("AT")
    public String AT;
    @SerializedName("CV")
    public String CV;
    @SerializedName("IV")
    public String IV;
    @SerializedName("MP")
    public String MP;
    @SerializedName("NP")
    public String NP;
    @SerializedName("OB")
    public String OB;

}
