package dorvovia.app1111.InterViewCallback;

import com.lorderel.api.data.JobData.BasicInfoData;
import com.lorderel.api.data.JobData.EducationData;
import com.lorderel.api.data.JobData.JobConditionsData;
import com.lorderel.function.connect.ResultHttpData;

/**
 * Results of saving the required resume parts: personal data, job conditions and education.
 */
public interface ResumeNeedWriteListener {

    void ResumePersonalListener(ResultHttpData data, BasicInfoData basicInfoData);

    void JobConditionlListener(ResultHttpData data, JobConditionsData jobConditionsData);

    void EducationDetailListener(ResultHttpData data, EducationData educationData);

}
