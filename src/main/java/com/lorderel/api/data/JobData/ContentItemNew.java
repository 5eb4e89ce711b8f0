package com.lorderel.api.data.JobData;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class ContentItemNew implements Serializable {

    @SerializedName("image")
    private String image;
    @SerializedName("title")
    private String title;
    @SerializedName("video")
    private String video; // 影片網址，最後一段為影片 id
    @SerializedName("web")
    private String web;

    public String getImage() {
        return image;
    }

    public String getTitle() {
        return title;
    }

    public String getVideo() {
        return video;
    }

    public String getWeb() {
        return web;
    }
}
