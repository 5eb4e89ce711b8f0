/*
 * Read-only Gson model of a declaration with a title, content, image, an expiryDate and a list of
 * action entries, each described by an action object.
 */
package com.lorderel.api.data.JobData;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.ArrayList;

public class DeclarationData implements Serializable {

    /**
     * A long, read as 0 when absent; its unit is not fixed by this class.
     */
    @SerializedName("expiryDate")
    private long expiryDate;
    @SerializedName("title")
    private String title;
    @SerializedName("content")
    private String content;
    @SerializedName("image")
    private String image;
    @SerializedName("actions")
    private ArrayList<action> actions;

    public long getExpiryDate() {
        return expiryDate;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getImage() {
        return image;
    }

    public ArrayList<action> getActions() {
        return actions;
    }

    /**
     * Each action holds a title, a web string, an int form that is 0 when absent, and a data
     * string.
     */
    public static class action implements Serializable {
        @SerializedName("title")
        private String title;
        @SerializedName("web")
        private String web;
        @SerializedName("form")
        private int form;
        @SerializedName("data")
        private String data;

        public String getTitle() {
            return title;
        }

        public int getForm() {
            return form;
        }

        public String getData() {
            return data;
        }

        public String getWeb() {
            return web;
        }
    }
}
