/*
 * Shows the user's passed interviews, which newInstance stores as Gson JSON in the arguments and
 * onCreateView decodes again. InterviewAdapter reports row actions through the InterviewCallback
 * methods. A job tap requests job detail (tag 20014), and a mail tap records the mail number in
 * mMailID and requests the company notice detail (tag 50008). Company and phone taps navigate or
 * dial directly. onResult lets the base class handle the reply first, then opens the job detail or
 * notice page, or shows a connection-error dialog for code -1.
 */
package dorvovia.app1111.view.MyInterview;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorderel.CustomLib.view.CustomDialog.CustomDialogCallBack;
import com.lorderel.api.ApiManager;
import com.lorderel.api.data.JobData.CompanyNoticeDetailData;
import com.lorderel.api.data.JobData.CompanyNoticeDetailListData;
import com.lorderel.api.data.JobData.InterviewDataNew;
import com.lorderel.api.data.JobData.JobDetailData;
import com.lorderel.function.connect.ResultHttpData;
import com.lorderel.newapi.model.GetPositionDetailBody;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import dorvovia.app1111.R;
import dorvovia.app1111.Utils.Utils;
import dorvovia.app1111.helper.ApiLogHelper;
import dorvovia.app1111.view.CompanyDetail.CompanyDetailFragment;
import dorvovia.app1111.view.JobDetail.JobDetailPageFragment;
import dorvovia.app1111.view.MyInterview.Adapter.InterviewAdapter;
import dorvovia.app1111.view.NoticeMessage.NoticeCompanyDetailFragment;

import java.lang.reflect.Type;
import java.util.ArrayList;

public class PassInterviewFragment extends MyInterviewBaseFragment implements InterviewCallback {
    /**
     * Argument key under which the interview list travels as a JSON string.
     */
    private static final String INTERVIEW_DATA_KEY = "INTERVIEW_DATA_KEY";
    private ArrayList<InterviewDataNew> passInterview;

    public static PassInterviewFragment newInstance(ArrayList<InterviewDataNew> passInterviewData) {
        // An explicit list Type keeps the generic element type, so updateInterviewData can rebuild
        // an ArrayList<InterviewDataNew> with the same TypeToken.
        Type listType = new TypeToken<ArrayList<InterviewDataNew>>() {}.getType();
        String jobJsonString = new Gson().toJson(passInterviewData, listType);
        Bundle bundle = new Bundle();
        bundle.putString(INTERVIEW_DATA_KEY, jobJsonString);
        PassInterviewFragment fragment = new PassInterviewFragment();
        fragment.setArguments(bundle);
        return fragment;
    }
    private void updateInterviewData() {
        Bundle bundle  = this.getArguments();
        // passInterview is only assigned when arguments exist; instances built through newInstance
        // always have them.
        if (bundle != null) {
            Type listType = new TypeToken<ArrayList<InterviewDataNew>>() {}.getType();
            String jobJsonString = bundle.getString(INTERVIEW_DATA_KEY, "");
            passInterview = new Gson().fromJson(jobJsonString, listType);
        }
    }

    private void gotoCompanyMail(InterviewDataNew jobMailData) {
        // The reply is handled in onResult under tag 50008, which opens the first notice returned.
        ApiManager.getInstance().getCompanyNoticeDetail(50008, getUserData(), jobMailData.getMailno() , jobMailData.getOrgan_no(), jobMailData.getJob_no(),this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // Must run before the list size is read below, since it is what fills passInterview.
        updateInterviewData();
        View root = inflater.inflate(R.layout.pass_interview_fragment, container, false);

        View noDataLayout = root.findViewById(R.id.interview_no_data_layout);
        Button findJob = root.findViewById(R.id.notice_find_job);
        // Wires the shared base-class button that picks between resume creation and job search.
        setFindWorkButton(findJob);

        RecyclerView recyclerView = root.findViewById(R.id.pass_interview_recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getBaseActivity(), LinearLayoutManager.VERTICAL, false));

        // With an empty list no adapter is attached, and the no-data layout stays visible.
        if (passInterview.size() != 0) {
            noDataLayout.setVisibility(View.GONE);
            InterviewAdapter adapter = new InterviewAdapter(getBaseActivity(), passInterview, false, this);
            recyclerView.setAdapter(adapter);
        }

        return root;
    }

    @Override
    public void OnJobCallBack(String jobId) {
        // Continues only when Utils.canClickAgain() allows it, so quick repeated taps do not send
        // duplicate requests.
        if (Utils.canClickAgain()) {
            showCustomProgressView(true);
            ApiManager.getInstance().getJobDetail(20014, jobId,  getUserId(), this);
            // Records the request body so ApiLogHelper.callApi can log it once the 20014 reply
            // arrives.
            ApiLogHelper.setRequestData(new GetPositionDetailBody(jobId));
        }
    }

    @Override
    public void OnMailCallBack(InterviewDataNew jobMailData) {
        if (Utils.canClickAgain()) {
            if (jobMailData == null)
                return;
            // The tap is silently ignored, before any progress view appears, unless both the mail
            // number and organ number are non-empty and user data exists.
            if(jobMailData.getMailno() == null || jobMailData.getMailno().isEmpty() || jobMailData.getOrgan_no() == null || jobMailData.getOrgan_no().isEmpty() || getUserData() == null)
                return;
            showCustomProgressView(true);
            // Written to the base class's shared static field before the request goes out.
            MyInterviewBaseFragment.mMailID = jobMailData.getMailno();
            gotoCompanyMail(jobMailData);
        }
    }

    @Override
    public void OnCompanyCallBack(String custNo) {
        gotoNextPage(CompanyDetailFragment.newInstance(custNo));
    }

    @Override
    public void OnPhoneCallBack(String phone) {
        actionToCallPhoneWithoutAlert(phone);
    }

    @Override
    public void OnMore(InterviewDataNew jobMailData) {

    }

    @Override
    public void OnConnect(InterviewDataNew jobMailData) {

    }

    @Override
    public void onResult(ResultHttpData apiResult) {
        super.onResult(apiResult);
        // By this point the base class has already dismissed the progress view and handled its own
        // tags.
        switch (apiResult.getRtnCode()) {
            case -1:
                dismissProgressView();
                if (getBaseActivity() == null) {
                    return;
                }
                // The callback ignores both dialog outcomes; the dialog only informs the user.
                showCustomDialog(getBaseActivity().getString(R.string.title_tip),
                        getBaseActivity().getString(R.string.error_internet_connection_failed_tryLater),
                        new CustomDialogCallBack() {
                            @Override
                            public void dataCallBack() {
                            }

                            @Override
                            public void dataCallBack(String value) {
                            }
                        }, true);
                dismissProgressView();
                break;
            case 200:
                switch (apiResult.getTag()) {
                    case 20014://職缺明細
                        ApiLogHelper.callApi(getBaseActivity());
                        if (apiResult.getRtnCode() == 200) {
                            if (apiResult.getRtnData() == null) {
                                return;
                            }
                            JobDetailData jobDetailData = (JobDetailData) apiResult.getRtnData();
                            // An empty company ID is treated as a closed position: the user gets a
                            // toast instead of the detail page.
                            if (jobDetailData != null && !jobDetailData.getCompanyID().isEmpty()) {
                                JobDetailPageFragment fragment = new JobDetailPageFragment();
                                // The detail page is opened by the position ID from the reply, not
                                // by the job ID that was tapped.
                                fragment.setId(jobDetailData.getPositionID());
                                gotoNextPage(fragment);
                            }else {
                                Toast.makeText(getBaseActivity(), getBaseActivity().getString(R.string.tips_position_close), Toast.LENGTH_SHORT).show();
                                dismissProgressView();
                            }
                        }
                        break;
                    case 50008://公司通知明細
                        CompanyNoticeDetailListData companyNoticeDetailListData = (CompanyNoticeDetailListData)apiResult.getRtnData();
                        // Only the first notice in the list is shown; an empty or missing list
                        // just closes the progress view.
                        if(companyNoticeDetailListData != null && companyNoticeDetailListData.getData() != null && companyNoticeDetailListData.getData().size() > 0) {
                            gotoNextPage(NoticeCompanyDetailFragment.newInstance((CompanyNoticeDetailData) companyNoticeDetailListData.getData().get(0)));
                        } else {
                            dismissProgressView();
                        }
                        break;
                    default:
                        break;
                }
                break;
            default:
                dismissProgressView();
                break;
        }
    }
}
