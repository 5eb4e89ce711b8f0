package dorvovia.app1111.InterViewCallback;

import com.lorderel.api.data.JobData.ResumeData;

/**
 * Click on a resume of the match list (turns its job subscription on or off).
 */
public interface MatchCallback {

    void ClickCallback(ResumeData resumeData);

}
