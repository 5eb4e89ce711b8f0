/*
 * Wraps the "jobSupplySub" JSON array of ContentItemNew entries; the getter returns the stored
 * list itself, or null when the key is absent.
 */
package com.lorderel.api.data.JobData;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.ArrayList;

public class newUnitItem implements Serializable {

    @SerializedName("jobSupplySub")
    private ArrayList<ContentItemNew> jobSupplySub;

    public ArrayList<ContentItemNew> getJobSupplySub() {
        return jobSupplySub;
    }
}
