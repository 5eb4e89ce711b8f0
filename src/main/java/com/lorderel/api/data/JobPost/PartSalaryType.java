/*
 * Declares a no code and des text mapped from JSON, with no accessors.
 */
package com.lorderel.api.data.JobPost;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class PartSalaryType implements Serializable {
    @SerializedName("no")
    private int no;
    @SerializedName("des")
    private String des;
}
