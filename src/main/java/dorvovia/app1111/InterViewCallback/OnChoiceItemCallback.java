package dorvovia.app1111.InterViewCallback;

import com.lorderel.api.data.JobData.FamousCompanyData;

/**
 * Click on a company or on one of its jobs in the famous-company list.
 */
public interface OnChoiceItemCallback {

    void onChoiceCompanyItemCallback(FamousCompanyData data);

    void onChoiceJobItemCallback(String jobId);

}
