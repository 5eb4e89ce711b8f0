package dorvovia.app1111.InterViewCallback;

import com.lorderel.api.data.JobData.FileAttachmentData;
import com.lorderel.api.data.JobData.LinkAttachmentItem;
import java.util.ArrayList;
import java.util.List;

/**
 * Hands the edited link (and file) attachments of the resume collection back to the resume page.
 */
public interface CollectionListener {

    void updateData(List<LinkAttachmentItem> links, ArrayList<FileAttachmentData> files);

}
