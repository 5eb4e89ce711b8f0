/*
 * Declares two callbacks, click and delete, each receiving the affected WorkDetailInfo item.
 */
package dorvovia.app1111.InterViewCallback;

import com.lorderel.api.data.JobPost.WorkDetailInfo;

public interface ExperienceAdapterListener {

    void clickExperienceItem(WorkDetailInfo workDetailInfo);

    void deleteExperienceItem(WorkDetailInfo workDetailInfo);

}
