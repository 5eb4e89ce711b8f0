/*
 * Gson wrapper for the "similar_job_list" array of SimilarJobData. It is null when the key is
 * missing, so callers check it before iterating.
 */
package com.lorderel.api.data.JobData;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.ArrayList;

public class SimilarJobListData implements Serializable {

    @SerializedName("similar_job_list")
    private ArrayList<SimilarJobData> similar_job_list;

    public ArrayList<SimilarJobData> getSimilar_job_list() {
        return similar_job_list;
    }
}
