package dorvovia.app1111.InterViewCallback;

import com.lorderel.api.data.JobPost.ExtraExpInfo;

/**
 * Clicks on a school-experience entry: edit it (with its position) or delete it.
 */
public interface ExtraExpListener {

    void ExtraExpListener(ExtraExpInfo extraExpInfo, int position);

    void EducationDeleteListener(ExtraExpInfo extraExpInfo);

}
