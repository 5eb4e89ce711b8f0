/*
 * Push content model built through its six-argument constructor; title, webLink and appPageName
 * have getters, while imageS, content and login are held only in fields that Gson or Java
 * serialization carry.
 */
package com.lorderel.api.data.JobData;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class InfoNewsPushData implements Serializable {
    @SerializedName("imageS")
    private String imageS;
    @SerializedName("content")
    private String content;
    @SerializedName("login")
    private boolean login;

    @SerializedName("appPageName")
    private String appPageName;
    @SerializedName("title")
    private String title;
    @SerializedName("webLink")
    private String webLink;


    /**
     * Argument order differs from field order: title comes first, imageS second and login last.
     */
    public InfoNewsPushData(String title, String imageS, String content, String webLink, String appPageName, boolean login) {
        this.title = title;
        this.imageS = imageS;
        this.content = content;
        this.webLink = webLink;
        this.appPageName = appPageName;
        this.login = login;
    }
    public String getAppPageName() {
        return appPageName;
    }

    public String getTitle() {
        return title;
    }

    public String getWebLink() {
        return webLink;
    }
}
