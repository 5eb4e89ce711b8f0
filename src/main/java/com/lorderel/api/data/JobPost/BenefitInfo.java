/*
 * Gson model of one benefit group: a type label and a list of content strings, each left null when
 * its JSON key is missing.
 */
package com.lorderel.api.data.JobPost;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.ArrayList;

public class BenefitInfo implements Serializable {

    @SerializedName("type")
    private String type; // 類別名稱
    @SerializedName("content")
    private ArrayList<String> content;
    public String getType() {
        return type;
    }

    public ArrayList<String> getContent() {
        return content;
    }
}
