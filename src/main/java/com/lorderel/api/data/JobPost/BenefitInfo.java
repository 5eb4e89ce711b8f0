package com.lorderel.api.data.JobPost;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.ArrayList;

public class BenefitInfo implements Serializable {

    @SerializedName("content")
    private ArrayList<String> content;

    public ArrayList<String> getContent() {
        return content;
    }
}
