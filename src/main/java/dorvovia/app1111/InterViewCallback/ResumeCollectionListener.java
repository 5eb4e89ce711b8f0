package dorvovia.app1111.InterViewCallback;

import com.lorderel.api.data.JobData.FileAttachmentData;
import com.lorderel.api.data.JobData.LinkAttachmentItem;
import java.util.ArrayList;
import java.util.List;

/**
 * Hands the resume collection (files and links) back after it changed.
 */
public interface ResumeCollectionListener {

    void progressBarListener(ArrayList<FileAttachmentData> files, List<LinkAttachmentItem> links);

}
