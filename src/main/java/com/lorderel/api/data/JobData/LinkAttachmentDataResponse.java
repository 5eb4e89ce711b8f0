/*
 * A Gson-mapped response holding a list of LinkAttachmentItem entries. The getter returns null
 * when the key is absent from the JSON.
 */
package com.lorderel.api.data.JobData;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.ArrayList;

public class LinkAttachmentDataResponse implements Serializable {

    @SerializedName("linkAttachmentItem")
    private ArrayList<LinkAttachmentItem> linkAttachmentItem;

    public ArrayList<LinkAttachmentItem> getLinkAttachmentItem() {
        return linkAttachmentItem;
    }
}
