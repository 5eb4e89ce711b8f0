package com.lorderel.api.data.JobData;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class MapKeywordItemData implements Serializable {

    @SerializedName("keyword")
    private String keyword;

    public String getKeyword() {
        return keyword;
    }
}
