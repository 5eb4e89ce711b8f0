package com.lorderel.api.data.JobData;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class CompanyNoticeDetailItem implements Serializable {


    public static class DownloadFile implements Serializable {
        @SerializedName("showfilename")
        private String showfilename;
        @SerializedName("mailfileno")
        private String mailfileno;

        public String getShowfilename() {
            return showfilename;
        }

        public String getMailfileno() {
            return mailfileno;
        }
    }
}
