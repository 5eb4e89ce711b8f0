/*
 * A Gson-mappable, Serializable bean for one saved search. The SerializedName keys fix the JSON
 * names, so stored lists read back only while those strings stay the same.
 */
package dorvovia.app1111.view.Search.Data;

import com.google.gson.annotations.SerializedName;
import com.lorderel.api.data.JobData.SearchData;

import java.io.Serializable;

/**
 * 一筆搜尋紀錄：搜尋條件與搜尋時間。清單以 JSON 存在 PreferenceHelper.RecordDataType 各鍵下，舊的在前。
 */
public class SearchRecordData implements Serializable {
    @SerializedName("searchData")
    private SearchData searchData;
    @SerializedName("time")
    private String time;

    /**
     * The no-argument constructor lets Gson create an instance before it fills the fields.
     */
    public SearchRecordData() {
    }

    public SearchRecordData(SearchData searchData, String time) {
        this.searchData = searchData;
        this.time = time;
    }

    public SearchData getSearchData() {
        return searchData;
    }

    public void setSearchData(SearchData searchData) {
        this.searchData = searchData;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
