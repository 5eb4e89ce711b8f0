/*
 * A read-only Gson-mapped card with appPageName, title, content, imageS and web strings, plus a
 * login flag.
 */
package com.lorderel.api.data.JobData;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class RecommendData implements Serializable {

    @SerializedName("appPageName")
    private String appPageName;
    @SerializedName("content")
    private String content;
    @SerializedName("imageS")
    private String imageS;
    /**
     * login is a primitive boolean, so a missing key reads as false, and every string field reads
     * as null when absent.
     */
    @SerializedName("login")
    private boolean login;
    @SerializedName("title")
    private String title;
    @SerializedName("web")
    private String web;

    public String getAppPageName() {
        return appPageName;
    }

    public String getContent() {
        return content;
    }

    public String getImageS() {
        return imageS;
    }

    public boolean isLogin() {
        return login;
    }

    public String getTitle() {
        return title;
    }

    public String getWeb() {
        return web;
    }
}
