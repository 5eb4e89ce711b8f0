package dorvovia.app1111.InterViewCallback;

import com.lorderel.api.data.JobData.ResumeData;

/**
 * Hands back a resume of the list (to copy or edit it).
 */
public interface ResumeListListener {

    void onDataCallback(ResumeData resumeData);

}
