/*
 * Mutable Gson model with two fields, a keyword string and an int sort value, which callers fill
 * through the setters before serializing.
 */
package com.lorderel.api.data.JobData;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

/**
 * 以參數搜尋職缺（getJobDataListNew）：combineWord 為關鍵字，fieldSort 為排序方式。
 */
public class SearchParam implements Serializable {

    @SerializedName("combineWord")
    private String combineWord;
    /**
     * An unset fieldSort is 0 here, whereas SearchData defaults its fieldSort to -1.
     */
    @SerializedName("fieldSort")
    private int fieldSort;

    public String getCombineWord() {
        return combineWord;
    }

    public void setCombineWord(String combineWord) {
        this.combineWord = combineWord;
    }

    public int getFieldSort() {
        return fieldSort;
    }

    public void setFieldSort(int fieldSort) {
        this.fieldSort = fieldSort;
    }
}
