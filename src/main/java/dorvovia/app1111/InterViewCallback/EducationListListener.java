package dorvovia.app1111.InterViewCallback;

import com.lorderel.api.data.JobPost.EducationInfo;
import com.lorderel.api.data.JobPost.ExtraExpInfo;

/**
 * Tells the list that an education or extra-experience entry has changed.
 */
public interface EducationListListener {

    void EducationListChange(EducationInfo educationInfo);

    void ExtraExpListChange(ExtraExpInfo extraExpInfo);

}
