package dorvovia.app1111.InterViewCallback;

import com.lorderel.api.data.JobData.JobData;

/**
 * Click on the application-box button of a job in a list.
 */
public interface OnApplicationBoxButtonClickListener {

    void onClick(int position, JobData jobData);

}
