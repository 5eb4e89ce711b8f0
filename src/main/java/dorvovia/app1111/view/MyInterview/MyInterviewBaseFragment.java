/*
 * Loads the user's resume list when the fragment is created and keeps it so that a find-work
 * button can send the user either to resume creation or to job search. The shared onResult routes
 * replies by request tag. Tag 20044 stores the resume array. Tag 20031 passes the mail detail to
 * getCompanyMailSuccess, which issues the 20032 mark-as-viewed request using the static mMailID
 * that subclasses set before asking for a mail. Each result first dismisses the progress view.
 */
package dorvovia.app1111.view.MyInterview;

import android.os.Bundle;
import android.widget.Button;

import androidx.annotation.Nullable;

import com.lorderel.api.ApiManager;
import com.lorderel.api.data.JobData.JobMailDetailData;
import com.lorderel.api.data.JobData.ResumeData;
import com.lorderel.api.data.JobData.StatusResult;
import com.lorderel.function.connect.ResultHttpData;

import dorvovia.app1111.JobBaseFragment;
import dorvovia.app1111.view.Search.SearchFragment;
import dorvovia.app1111.view.newResume.ResumeMainFragment;

public class MyInterviewBaseFragment extends JobBaseFragment {
    /**
     * Static, so it is shared by every instance; it must already hold the mail number when a 20031
     * reply arrives, because getCompanyMailSuccess copies it into the data and the update request.
     */
    public static String mMailID;
    /**
     * Starts as an empty array so the button check works before the 20044 reply arrives; until
     * then a tap leads to resume creation.
     */
    private ResumeData[] resumeDataPage = new ResumeData[0];

    /**
     * 用公式識別是否有履歷可投遞
     */
    public boolean checkHaveCompleteResume(ResumeData[] resumeData) {
        // Only ever flips from false to true, so one complete resume is enough: [incomplete,
        // complete] gives true, while an empty array gives false.
        boolean apply = false;
        for (ResumeData resume : resumeData) {
            if (!resume.isResumeNotCompleted()) {
                apply = true;
            }
        }
        return  apply;
    }

    private void getCompanyMailSuccess(JobMailDetailData rtnData) {
        if(rtnData != null && getUserData() != null) {
            rtnData.setMailID(mMailID);
            showProgressView(true);
            // The progress view shown here is closed by the dismiss at the top of onResult when
            // the 20032 reply comes back.
            ApiManager.getInstance().updateMailViewed(20032, getUserData().getUserID(),mMailID , this);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Assumes user data is present at creation; the reply comes back through onResult with tag
        // 20044.
        ApiManager.getInstance().getResumeList(20044, getUserData().getUserID(), 2, this);
    }

    @Override
    public void onResult(ResultHttpData apiResult) {
        super.onResult(apiResult);
        dismissProgressView();
        switch (apiResult.getRtnCode()) {
            case 200:
                if(apiResult.getRtnData() != null) {
                    switch (apiResult.getTag()) {
                        case 20031://取得信件
                            JobMailDetailData jobMailDetailData = (JobMailDetailData)apiResult.getRtnData();
                            if(jobMailDetailData != null)
                                getCompanyMailSuccess(jobMailDetailData);
                            break;
                        case 20032://更新信件已讀
                            StatusResult status = (StatusResult)apiResult.getRtnData();
                            String message = "API_JOB_ACTION_UPDATE_MAIL: " + status.getStatus();
                            break;
                        case 20044://取得履歷
                            // The type check guards the cast; any other payload leaves the
                            // previously stored array in place.
                            if (apiResult.getRtnData() != null && apiResult.getRtnData() instanceof ResumeData[]) {
                                resumeDataPage = (ResumeData[])apiResult.getRtnData();
                            }
                            break;
                    }
                }
                break;
            default:
                break;
        }
    }

    public void setFindWorkButton(Button btnFindWork) {
        btnFindWork.setOnClickListener(view -> {
            // Either no resumes or only incomplete ones lead to resume creation; any complete
            // resume opens the job search.
            if(resumeDataPage.length == 0 || !checkHaveCompleteResume(resumeDataPage)) {
                //建檔履歷
                gotoNextPage(new ResumeMainFragment());
            } else {
                //開始找工作
                gotoNextPage(new SearchFragment());
            }
        });
    }
}
