/*
 * Gson maps this JSON into three groups of ListItem entries, each made of a title, content and web
 * string, plus an int version. analyzeList and examineList are plain arrays. The third group sits
 * one level deeper: the "utilizeList" key holds an object, and that object's "othersUnit" key
 * holds the array. No list has an initializer, so a missing key makes its getter return null.
 * version has a setter but no getter.
 */
package com.lorderel.api.data.JobData;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.ArrayList;

public class UsefullyData implements Serializable {

    @SerializedName("analyzeList")
    private ArrayList<ListItem> analyzeList;
    @SerializedName("examineList")
    private ArrayList<ListItem> examineList;
    @SerializedName("utilizeList")
    private UtilizeList utilizeList;
    @SerializedName("version")
    private int version;

    public ArrayList<ListItem> getAnalyzeList() {
        return analyzeList;
    }

    public ArrayList<ListItem> getExamineList() {
        return examineList;
    }

    public UtilizeList getUtilizeList() {
        return utilizeList;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    public static class UtilizeList implements Serializable {
        @SerializedName("othersUnit")
        private ArrayList<ListItem> othersUnit;

        public ArrayList<ListItem> getOthersUnit() {
            return othersUnit;
        }
    }

    public static class ListItem implements Serializable {
        @SerializedName("title")
        private String title;
        @SerializedName("content")
        private String content;
        @SerializedName("web")
        private String web;

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }

        public String getWeb() {
            return web;
        }
    }
}
