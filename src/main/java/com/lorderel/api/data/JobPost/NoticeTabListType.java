/*
 * Read-only Gson model of two strings, fieldSortC and fieldSortM. It has no setters, so their
 * values come from the matching JSON keys.
 */
package com.lorderel.api.data.JobPost;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class NoticeTabListType implements Serializable {

    @SerializedName("fieldSortC")
    private String fieldSortC;
    @SerializedName("fieldSortM")
    private String fieldSortM;

    public String getFieldSortC() {
        return fieldSortC;
    }

    public String getFieldSortM() {
        return fieldSortM;
    }
}
