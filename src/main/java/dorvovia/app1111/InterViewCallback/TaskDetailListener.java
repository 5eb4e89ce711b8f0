package dorvovia.app1111.InterViewCallback;

import com.lorderel.api.data.JobData.SpecialActivityData;

/**
 * Sign up for a task, or open its deep link.
 */
public interface TaskDetailListener {

    void TaskSignup(SpecialActivityData.ResultData data);

    void TaskDetailGO(String deeplink);

}
