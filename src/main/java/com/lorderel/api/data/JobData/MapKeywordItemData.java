package com.lorderel.api.data.JobData;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class MapKeywordItemData implements Serializable {

    @SerializedName("keyword")
    private String keyword;
    @SerializedName("lat")
    private String lat;
    @SerializedName("lng")
    private String lng;

    public String getKeyword() {
        return keyword;
    }

    public String getLat() {
        return lat;
    }

    public String getLng() {
        return lng;
    }
}
