/*
 * A Gson-mapped search-history item with a keyword, lat and lng coordinates, and a record time.
 * Every field has a setter, so an entry can be built in code as well as parsed.
 */
package com.lorderel.api.data.JobData;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class MapKeywordItemData implements Serializable {

    @SerializedName("keyword")
    private String keyword;
    /**
     * lat and lng are held as text, not numbers, so any arithmetic on them needs a parse first.
     */
    @SerializedName("lat")
    private String lat;
    @SerializedName("lng")
    private String lng;
    /** 搜尋紀錄的記錄時間 */
    @SerializedName("time")
    private long time;

    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public String getLat() {
        return lat;
    }

    public String getLng() {
        return lng;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public void setLng(String lng) {
        this.lng = lng;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }
}
