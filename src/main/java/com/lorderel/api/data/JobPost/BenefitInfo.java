package com.lorderel.api.data.JobPost;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.ArrayList;

public class BenefitInfo implements Serializable {

    @SerializedName("content")
    private ArrayList<String> content;
    @SerializedName("type")
    private String type;

    public ArrayList<String> getContent() {
        return content;
    }

    public String getType() {
        return type;
    }
}
