/*
 * memoNo can only be read after parsing, while title and content have setters so the text can be
 * edited in memory before use.
 */
package com.lorderel.api.data.JobData;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

/**
 * 自薦信（求職信）：編號、標題與內容。
 */
public class MemoData implements Serializable {

    @SerializedName("memoNo")
    private String memoNo;
    @SerializedName("title")
    private String title;
    @SerializedName("content")
    private String content;

    public String getMemoNo() {
        return memoNo;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
