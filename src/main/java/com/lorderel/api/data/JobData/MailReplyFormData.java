/*
 * A Gson-mapped reply form with a title, content and an integer reply option. Title and content
 * have setters, while replyOpt is filled only by parsing.
 */
package com.lorderel.api.data.JobData;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class MailReplyFormData implements Serializable {

    @SerializedName("replyContent")
    private String replyContent;
    /**
     * replyOpt is a primitive int, so it reads as 0 when the JSON leaves it out.
     */
    @SerializedName("replyOpt")
    private int replyOpt;
    @SerializedName("replyTitle")
    private String replyTitle;

    public String getReplyContent() {
        return replyContent;
    }

    public void setReplyContent(String replyContent) {
        this.replyContent = replyContent;
    }

    public int getReplyOpt() {
        return replyOpt;
    }

    public String getReplyTitle() {
        return replyTitle;
    }

    public void setReplyTitle(String replyTitle) {
        this.replyTitle = replyTitle;
    }
}
