package dorvovia.app1111.InterViewCallback;

import android.view.View;
import android.widget.TextView;
import com.lorderel.api.data.JobData.JobDetailData;

/**
 * Clicks and scroll state from the job detail list.
 */
public interface JobDetailListener {

    void DetailClickListener(View view);

    void CompeteDetailListener(TextView btnSub);

    void onActionButtonClickListener(JobDetailData data);

    void onScrollBegin();

    void onScrollStop();

}
