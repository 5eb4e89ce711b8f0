/*
 * Declares a single callback that hands over one WorkDetailInfo value.
 */
package dorvovia.app1111.InterViewCallback;

import com.lorderel.api.data.JobPost.WorkDetailInfo;

public interface ExperienceLisstener {
    void experienceListener(WorkDetailInfo workDetailInfo);
}
