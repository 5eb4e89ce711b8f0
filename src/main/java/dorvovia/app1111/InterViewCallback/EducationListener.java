package dorvovia.app1111.InterViewCallback;

import com.lorderel.api.data.JobPost.EducationInfo;

/**
 * Clicks on an education entry: edit it (with its position) or delete it.
 */
public interface EducationListener {

    void EducationListener(EducationInfo educationInfo, int position);

    void EducationDeleteListener(EducationInfo educationInfo);

}
