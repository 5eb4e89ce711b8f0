/*
 * Shows the last registration step with a greeting, then moves on after a three-second delay. The
 * needLogin flag and the optional EducationInfo argument choose the path. With needLogin, stored
 * credentials are used to sign in, and a successful login starts the delay. After it, the
 * simplified resume form opens if education info was given; otherwise the back stack is cleared.
 * Without needLogin, a welcome-back text shows and the delay starts at once, then the home guide
 * opens when no app mode is set. onDestroy cancels the Timer, and back presses or the close icon
 * clear the back stack.
 */
package dorvovia.app1111.view.Login.Register;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.lorderel.CustomLib.framework.DataManager;
import com.lorderel.api.data.JobData.UserData;
import com.lorderel.api.data.JobPost.EducationInfo;

import dorvovia.app1111.Data.CreateSimplifiedResumeViewData;
import dorvovia.app1111.InterViewCallback.LoginSuccessCallBack;
import dorvovia.app1111.R;
import dorvovia.app1111.core_lib.helper.PreferenceHelper;
import dorvovia.app1111.view.CustomView.CustomStepLayout;
import dorvovia.app1111.view.Login.LoginBaseFragment;
import dorvovia.app1111.view.home.HomeFragment;
import dorvovia.app1111.view.home.HomeGuideFragment;

import java.util.Timer;
import java.util.TimerTask;

public class LoginRegisterSuccessFragment extends LoginBaseFragment {
    private DataManager mDatamanager;
    private TextView mUserText;
    private TextView mWelcomeText;

    /**
     * Argument keys shared by newInstance and onCreate.
     */
    private static final String USER_NAME = "user_name";
    private static final String NEED_LOGIN = "need_login";
    private static final String EDUCATION_INFO = "education_info";
    private String userName;
    private boolean needLogin;

    /**
     * These empty defaults are replaced only by non-empty stored values, so login runs only when
     * both are present.
     */
    private String userId = "";
    private String password = "";
    private Timer mTimer;

    public static LoginRegisterSuccessFragment newInstance(String userName, boolean needLogin) {
        return newInstance(userName, needLogin, null);
    }

    /**
     * educationInfo may be null. It is read only after the delay, in showAnimToNextPage, never in
     * onCreate.
     */
    public static LoginRegisterSuccessFragment newInstance(String userName, boolean needLogin, EducationInfo educationInfo) {
        LoginRegisterSuccessFragment fragment = new LoginRegisterSuccessFragment();
        Bundle bundle = new Bundle();
        bundle.putString(USER_NAME, userName);
        bundle.putBoolean(NEED_LOGIN, needLogin);
        bundle.putSerializable(EDUCATION_INFO, educationInfo);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mDatamanager = DataManager.getInstance(getBaseActivity());
        Bundle bundle = getArguments();

        // If a key is missing, its default stays: userName null, needLogin false.
        if (bundle != null) {
            if (bundle.containsKey(USER_NAME)) {
                userName = bundle.getString(USER_NAME, "");
            }
            if (bundle.containsKey(NEED_LOGIN)) {
                needLogin = bundle.getBoolean(NEED_LOGIN);
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.register_success_layout, container, false);
        mUserText = (TextView) view.findViewById(R.id.register_username);
        mWelcomeText = (TextView) view.findViewById(R.id.welcome_1111);
        CustomStepLayout customStepLayout = (CustomStepLayout) view.findViewById(R.id.custom_step_layout);
        // A three-step indicator with the third step selected marks the end of registration.
        customStepLayout.setStepCount(3);
        customStepLayout.seleteCount(3, false);
        ImageView close = view.findViewById(R.id.back_press_icon);
        // Closing clears the whole back stack instead of popping only this fragment.
        close.setOnClickListener((View.OnClickListener) view1 -> getBaseActivity().clearBackstack());
        // Tells HomeFragment to fetch the resume again, since registration may have changed it.
        HomeFragment.setNeedReFetchResume(true);
        setUserData();
        return view;
    }

    /**
     * Only a successful login starts the delayed navigation. On failure the progress view is
     * dismissed and the screen stays.
     */
    private LoginSuccessCallBack onLoginCallBack = new LoginSuccessCallBack() {
        @Override
        public void OnLoginSuccess(UserData userData) {
            dismissProgressView();
            showAnimToNextPage();
        }

        @Override
        public void OnLoginFail() {
            dismissProgressView();
        }
    };

    /**
     * Sends the register-finish and join-success events. This runs on the needLogin path whether
     * or not a login was started.
     */
    private void setStepTitle() {
        sendFireBaseandGAEvent(getString(R.string.event_register_finish), "", false);
        sendFireBaseandGAEvent(getString(R.string.join_vip_success), getBaseActivity().getString(R.string.join_vip_success), false);
    }

    @Override
    public void onResume() {
        super.onResume();
        getBaseActivity().noTitle();
    }

    @SuppressLint("SetTextI18n")
    private void setUserData() {
        if (!TextUtils.isEmpty(userName)) {
            // The greeting is the hi string followed directly by the name.
            mUserText.setText(getBaseActivity().getResources().getString(R.string.hi) + userName);
        }
        if (needLogin) {
            if (!PreferenceHelper.INSTANCE.getUserId().isEmpty()) {
                userId = PreferenceHelper.INSTANCE.getUserId();
            }
            if (!PreferenceHelper.INSTANCE.getPassword().isEmpty()) {
                password = PreferenceHelper.INSTANCE.getPassword();
            }
            // If needLogin is set but either credential is missing, no login or navigation starts;
            // only the events are sent.
            if (userId != null && !userId.isEmpty() && password != null && !password.isEmpty()) {
                showProgressView(true);
                startToLogin(userId, password, onLoginCallBack);
            }
            setStepTitle();
        } else {
            mWelcomeText.setText(getBaseActivity().getString(R.string.welcome_back));
            showAnimToNextPage();
        }
    }

    private void showAnimToNextPage() {
        // The Handler uses the Looper of the calling thread, so the Timer thread posts the
        // navigation back to that thread.
        final Handler handler = new Handler();
        TimerTask timerTask = new TimerTask() {
            @Override
            public void run() {
                handler.post(new Runnable() {
                    public void run() {
                        try {
                            // With needLogin, the resume form opens only when EducationInfo was
                            // given. Without it, a NONE app mode opens the home guide. Every other
                            // case clears the back stack.
                            if (needLogin) {
                                if (getArguments() != null) {
                                    EducationInfo educationInfo = (EducationInfo) getArguments().getSerializable(EDUCATION_INFO);
                                    if (educationInfo != null) {
                                        // The app mode is set to NONE before the resume form
                                        // opens.
                                        getAppModeHelper().setAppMode(HomeGuideFragment.JobType.NONE);
                                        CreateSimplifiedResumeViewData.Register registerDataBundle = new CreateSimplifiedResumeViewData.Register(educationInfo);
                                        gotoNextPage(CreateSimplifiedResumeFragment.newInstance(registerDataBundle));
                                    } else {
                                        getBaseActivity().clearBackstack();
                                    }
                                } else {
                                    getBaseActivity().clearBackstack();
                                }
                            } else if (getAppModeHelper().getAppMode() == HomeGuideFragment.JobType.NONE) {
                                gotoNextPage(new HomeGuideFragment());
                            } else {
                                getBaseActivity().clearBackstack();
                            }
                        } catch (Exception e) {
                            e.getStackTrace();
                        }
                    }
                });
            }
        };
        mTimer = new Timer();
        //延遲3秒
        mTimer.schedule(timerTask, 3000);
    }

    @Override
    public void onDestroy() {
        // Cancelling drops the pending task, so navigation never runs after this fragment is
        // destroyed.
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
        super.onDestroy();
    }

    @Override
    public boolean onFragmentBackPressed() {
        // The back key acts like the close icon and clears the back stack.
        getBaseActivity().clearBackstack();
        return false;
    }
}
