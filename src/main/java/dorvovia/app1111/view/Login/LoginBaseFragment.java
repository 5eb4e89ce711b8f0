/*
 * Runs account login for the fragments that extend it and drives the chain of requests that
 * follows a successful login. startToLogin sends a password login, or a social login built from
 * the stored user data when no credentials are given, and every reply arrives in onResult, routed
 * by request tag. A successful login is saved to preferences and reported to the caller's
 * LoginSuccessCallBack. It is then followed by FCM token registration, whose reply triggers a
 * chat-option query, which may send an update and then starts the IM service. loginCallBack is a
 * ready-made callback that decides where to navigate after login.
 */
package dorvovia.app1111.view.Login;

import android.os.Bundle;
import android.text.Editable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.lorderel.CustomLib.framework.DataManager;
import com.lorderel.CustomLib.utils.LogInfo;
import com.lorderel.CustomLib.view.CustomDialog.CustomDialogCallBack;
import com.lorderel.api.ApiManager;
import com.lorderel.api.data.JobData.ChatOptionResult;
import com.lorderel.api.data.JobData.JobDetailData;
import com.lorderel.api.data.JobData.StatusResult;
import com.lorderel.api.data.JobData.UserData;
import com.lorderel.function.connect.ResultHttpData;
import com.lorderel.newapi.model.NewLoginBody;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.Gson;

import dorvovia.app1111.Data.SnackBarType;
import dorvovia.app1111.InterViewCallback.LoginSuccessCallBack;
import dorvovia.app1111.InterViewCallback.TextWatcherCallBack;
import dorvovia.app1111.JobBaseFragment;
import dorvovia.app1111.MainActivity;
import dorvovia.app1111.R;
import dorvovia.app1111.Utils.DataManagerKey;
import dorvovia.app1111.Utils.Utils;
import dorvovia.app1111.core_lib.helper.PreferenceHelper;
import dorvovia.app1111.helper.ApiLogHelper;
import dorvovia.app1111.view.Application.DeliveryFragment;
import dorvovia.app1111.view.Collection.MyCollectionFragment;
import dorvovia.app1111.view.CustomView.CustomEditText;
import dorvovia.app1111.view.CustomView.CustomResumeEditText;
import dorvovia.app1111.view.Login.Fingerprint.FingerprintVerifyManager;
import dorvovia.app1111.view.Login.Register.LoginRegisterSuccessFragment;

import tw.com.app1111.IMAndroidSdk.data.IMData;
import tw.com.app1111.IMAndroidSdk.utility.IMServiceUtils;

public class LoginBaseFragment extends JobBaseFragment {

    /**
     * Set by startToLogin and read by setLoginSuccess, so a login reply must follow a startToLogin
     * call on the same instance.
     */
    private  LoginSuccessCallBack mCallBack;
    private FirebaseAnalytics mFirebaseAnalytics;
    /**
     * Both hold the values last passed to startToLogin. On success they are written to
     * preferences, and the password is also copied into the stored UserData.
     */
    private String mUserID;
    private String mPassword;

    public FingerprintVerifyManager.Builder builder = new FingerprintVerifyManager.Builder(getBaseActivity());
    /**
     * Assigned in onCreate and read by onResult for the chat-option replies.
     */
    public DataManager dataManager;

    /**
     * Handles a login reply. On failure it shows the reply's name field as the dialog message,
     * reports the failure to mCallBack and, if a session already exists, tears it down. On success
     * it records the user in analytics and preferences, notifies mCallBack, registers the FCM
     * token and saves the completed UserData as JSON. Any exception is printed and swallowed, so
     * every later step in the block is skipped without notice.
     */
    private void setLoginSuccess(UserData data) {
        try {
            if (!data.isLoginSuccess()) {
                showSingleCustomDialog(getTranslatedText(R.string.g_remind), data.getName(), getTranslatedText(R.string.g_sure), new CustomDialogCallBack() {
                    @Override
                    public void dataCallBack() {

                    }

                    @Override
                    public void dataCallBack(String s) {

                    }

                }, true);
                // This fires before the session cleanup below, so the callback still sees the old
                // logged-in state.
                mCallBack.OnLoginFail();

                if (isLogin()) {
                    Utils.copyAppSetting();//1.將目前的APPSetting複製起來
                    DataManager.getInstance(getBaseActivity()).removeAllData();//2.清掉所有資訊
                    Utils.reSetAppSetting();//3.重設還原預設資料
                    Utils.removeSaveData(getBaseActivity());//清除datamange的資料
                    Utils.stopIMService(getBaseActivity(), false);
                    refresh(this);
                }
                return;
            }

            // Created on the first successful login and reused for later ones.
            if (mFirebaseAnalytics == null) {
                mFirebaseAnalytics = FirebaseAnalytics.getInstance(getBaseActivity());
            }
            mFirebaseAnalytics.setUserId(data.getTalentNo());
            data.setUserPwd(mPassword);
            // Creates a device id if none is stored yet, so the read a few lines down returns a
            // non-empty id for the FCM registration and the saved data.
            getDeviceId();
            PreferenceHelper.INSTANCE.setUserId(mUserID);
            PreferenceHelper.INSTANCE.setPassword(mPassword);
            PreferenceHelper.INSTANCE.setLogin(true);


            //回登入之前 自動跳回Fragment
            mCallBack.OnLoginSuccess(data);
            // The callback above has already run with UserData that lacks the token, device, model
            // and version fields set below.
            String fcmToken = PreferenceHelper.INSTANCE.getFcmTokenId();
            String deviceId = PreferenceHelper.INSTANCE.getDeviceId();
            String phoneModel = PreferenceHelper.INSTANCE.getPhoneModel();
            // 登記FCM token
            ApiManager.getInstance().insertFCM(20147, data.getUserID(), deviceId, fcmToken, this);

            //登入成功轉換
            data.setTokenId(fcmToken);
            // These fields are set before serialising on the next lines, so the saved JSON carries
            // the token, device id, model and app version along with the copied password and the
            // token time.
            data.setDeviceid(deviceId);
            data.setModel(phoneModel);
            data.setVersionCode(Utils.getAppVersionCode(getBaseActivity()));
            String json = new Gson().toJson(data);
            PreferenceHelper.INSTANCE.setUserData(json);
            // 更新個人化搜尋
            getPersonalSearchHelper().updatePersonalSearchParam(data.getUserID(), "", "", "");

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Default navigation after login. It checks pending requests stored in DataManager in order: a
     * job to apply for, then a report request, then a collection page, and otherwise the
     * registration-success page. Only the first match runs, and its key is removed so it does not
     * fire again on a later login.
     */
    private LoginSuccessCallBack loginCallBack = new LoginSuccessCallBack() {
        @Override
        public void OnLoginSuccess(UserData data) {
            JobDetailData jobData = null;
            boolean openReport = false;
            if (DataManager.getInstance(getBaseActivity()).getData(DataManagerKey.LOGIN_JOB_DATA) != null) {
                jobData = (JobDetailData) DataManager.getInstance(getBaseActivity()).getData(DataManagerKey.LOGIN_JOB_DATA);
            }
            if (DataManager.getInstance(getBaseActivity()).getData(DataManagerKey.LOGIN_DATA_REPORT) != null) {
                openReport = (boolean) DataManager.getInstance(getBaseActivity()).getData(DataManagerKey.LOGIN_DATA_REPORT);
            }
            if (jobData != null) {
                DataManager.getInstance(getBaseActivity()).setData(DataManagerKey.JOBDETAILDATA, jobData);
                // The login page is popped first, so the delivery page opens over the page that
                // asked for login.
                gotoBack();
                gotoNextPage(new DeliveryFragment());

                DataManager.getInstance(getBaseActivity()).removeData(DataManagerKey.LOGIN_JOB_DATA);
            } else if (openReport) {
                gotoBack();
                // Only a flag is left, so the page returned to must open the report dialog itself.
                DataManager.getInstance(getBaseActivity()).setData(DataManagerKey.OPEN_REPORT_DIALOG, true);
                DataManager.getInstance(getBaseActivity()).removeData(DataManagerKey.LOGIN_DATA_REPORT);
            } else if (DataManager.getInstance(getBaseActivity()).getData(DataManagerKey.LOGIN_JOB_DATA_COLLECT) != null) {
                // The stored boolean is handed unchanged to MyCollectionFragment.setData.
                boolean isEnterprise = (boolean) DataManager.getInstance(getBaseActivity()).getData(DataManagerKey.LOGIN_JOB_DATA_COLLECT);
                gotoBack();
                MyCollectionFragment fragment = new MyCollectionFragment();
                fragment.setData(isEnterprise);
                gotoNextPage(fragment);
                DataManager.getInstance(getBaseActivity()).removeData(DataManagerKey.LOGIN_JOB_DATA_COLLECT);
            } else {
                // There is no gotoBack here, so the success page is pushed on top of the login
                // page.
                gotoNextPage(LoginRegisterSuccessFragment.newInstance(data.getName(), false));
            }

        }

        @Override
        public void OnLoginFail() {

        }
    };


    /**
     * Writes only when the stored id is empty, so an existing id is kept across every later login.
     */
    public void getDeviceId() {
        try {
            //尚無deviceId時產生並儲存
            if (PreferenceHelper.INSTANCE.getDeviceId().isEmpty()) {
                PreferenceHelper.INSTANCE.setDeviceId(Utils.getDeviceUUID(getBaseActivity()));
            }
        } catch (Exception e) {
            e.getStackTrace();
        }
    }

    //登入api
    public void startToLogin(String mUserID, String mPassword, LoginSuccessCallBack mCallBack) {
        // These values are read before anything else, so a device id generated later by
        // setLoginSuccess is not part of this request.
        String fcmToken = PreferenceHelper.INSTANCE.getFcmTokenId();
        String deviceId = PreferenceHelper.INSTANCE.getDeviceId();
        String phoneModel = PreferenceHelper.INSTANCE.getPhoneModel();
        this.mCallBack = mCallBack;
        this.mUserID = mUserID;
        this.mPassword = mPassword;
        // Both values must be non-empty for a password login under tag 20000. If either is empty,
        // the stored UserData drives the path below instead, and the fields keep the empty values
        // that setLoginSuccess will later store.
        if (!mUserID.isEmpty() && !mPassword.isEmpty()) {

            ApiManager.getInstance().getLoginUserData(20000, mUserID, mPassword, deviceId, fcmToken, phoneModel, Utils.getAppVersionCode(getBaseActivity()), this);
            // Log
            ApiLogHelper.setRequestData(new NewLoginBody(mUserID, mPassword));
        } else {
            // 如果FCMTokenId是刷新的話且登入了，再打insertFCM，且不用輸入帳號密碼就可以login
            if (PreferenceHelper.INSTANCE.isFcmTokenRefresh()) {
                // The refresh is sent only when a user id is stored. The refresh flag is cleared
                // only after the request goes out, so a refresh with no logged-in user stays
                // pending.
                UserData uData = this.getUserData();
                if (uData != null && uData.getUserID() != null && !uData.getUserID().isEmpty()) {
                    ApiManager.getInstance().insertFCM(20147, getUserData().getUserID(), deviceId, fcmToken, this);
                    PreferenceHelper.INSTANCE.setFcmTokenRefresh(false);
                }
            }

            UserData data = this.getUserData();
            if (data != null) {
                if (data.getUserID() != null && !data.getUserID().isEmpty()) {
                    // Social ids are tried in the order Google, Line, Facebook, all under tag
                    // 20008. A stored user with none of them sends no request, so mCallBack never
                    // hears back.
                    if (data.getGoogleid() != null && !data.getGoogleid().isEmpty()) {
                        ApiManager.getInstance().getGoogleLoginUserData(20008, data.getGoogleid(), deviceId, fcmToken, phoneModel, Utils.getAppVersionCode(getBaseActivity()), this);
                    } else if (data.getLineid() != null && !data.getLineid().isEmpty()) {
                        ApiManager.getInstance().getLineLoginUserData(20008, data.getLineid(), deviceId, fcmToken, phoneModel, Utils.getAppVersionCode(getBaseActivity()), this);
                    } else if (data.getFbid() != null && !data.getFbid().isEmpty()) {
                        ApiManager.getInstance().getFbLoginUserData(20008, data.getFbid(), deviceId, fcmToken, phoneModel, Utils.getAppVersionCode(getBaseActivity()), this);
                    }
                }
            }
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        dataManager = DataManager.getInstance(getBaseActivity());
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    /**
     * Dispatches replies by tag: 20000 and 20008 are logins, and 20147 is FCM registration, which
     * chains to the chat-option query 20100, which may chain to the update 20101. A 200 code with
     * null data falls through to the else branch and shows the network warning, while codes -2 and
     * -5 show nothing.
     */
    @Override
    public void onResult(ResultHttpData rd) {
        super.onResult(rd);
        if (rd.getRtnCode() == 200 && rd.getRtnData() != null) {
            if (rd.getTag() == 20008 || rd.getTag() == 20000) {
                ApiLogHelper.callApi(getBaseActivity());
                UserData data = ((UserData) rd.getRtnData());
                // Set before setLoginSuccess so the timestamp is included in the JSON saved there.
                data.setGetTokenTime(System.currentTimeMillis());
                setLoginSuccess(data);
            } else if (rd.getTag() == 20147) {
                StatusResult result = (StatusResult) rd.getRtnData();
                ApiManager.getInstance().getChatOption(20100, getUserId(), this);
            } else if (rd.getTag() == 20100) {
                // A true status sets all three disable flags. Otherwise only the position flag is
                // removed and an update is sent while user data exists. The IM service is started
                // in both cases.
                if (((ChatOptionResult) (rd.getRtnData())).isStatus()) {
                    dataManager.setData(DataManagerKey.ASK_DISABLED_FLAG, true);
                    dataManager.setData(DataManagerKey.IM_DISABLED_FLAG, true);
                    dataManager.setData(DataManagerKey.ASK_DISABLED_POSITION_FLAG, true);
                } else {
                    dataManager.removeData(DataManagerKey.ASK_DISABLED_POSITION_FLAG);
                    if (getUserData() != null) {
                        ApiManager.getInstance().updateChatOption(20101, getUserId(), this);
                    }
                }
                startIMService();

            } else if (rd.getTag() == 20101) {
                // On a false status here, no flag is changed.
                if (((ChatOptionResult) (rd.getRtnData())).isStatus()) {
                    dataManager.setData(DataManagerKey.ASK_DISABLED_FLAG, true);
                    dataManager.setData(DataManagerKey.IM_DISABLED_FLAG, true);
                    dataManager.setData(DataManagerKey.ASK_DISABLED_POSITION_FLAG, true);
                }
            }
        } else if (rd.getRtnCode() != -2 && rd.getRtnCode() != -5) {
            showBaseSnackBar(getTranslatedText(R.string.login_serverNotRespondingCheckNetwork), SnackBarType.WARNING);
        }
    }


    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Reached after a chat-option reply, by which time setLoginSuccess has saved the login data.
     */
    public void startIMService() {
        IMData data = Utils.createIMData();
        IMServiceUtils.start(getActivity(), data);
    }

    /**
     * 依使用者年齡與性別註冊firebase主題
     */
    public void setFireBaseEventRegister() {
        // When no personal search parameters exist yet, every age topic is dropped before the
        // check below.
        if(!getPersonalSearchHelper().isHasPersonalSearchParam()) {
            ((MainActivity) getBaseActivity()).unregisterFirebaseAgeTopic();
            LogInfo.d(TAG, "(FCM)first time open app, remove all (age)topic");
        }
        if (isLogin()) {
            try {
                UserData data = this.getUserData();
                int userAge = data.getAge();
                int userSex = data.getSex();
                // The previous values come from preferences written at the end of this method. The
                // check compares age modulo 10: 25 against 35 gives 5 and 5, so with the same sex
                // nothing is re-registered, while 25 against 26 gives 5 and 6 and triggers
                // unregister and register.
                int oriAge = PreferenceHelper.INSTANCE.getUserAge();
                int oriSex = PreferenceHelper.INSTANCE.getUserSex();
                //年齡除以10的餘數與性別皆相同時不重新註冊
                if (userAge % 10 != oriAge % 10 || userSex != oriSex) {
                    ((MainActivity) getBaseActivity()).unregisterFirebaseAgeTopic();
                    ((MainActivity) getBaseActivity()).registerFirebaseAgeTopic(userAge, userSex);
                    LogInfo.d(TAG, "(FCM)registerFirebaseAgeTopic age:" + userAge + " sex:" + userSex);
                }else{
                    LogInfo.d(TAG, "(FCM)user age and sex are the same as before.");
                }
                // 記錄使用者Age值和Sex值，供下次判斷是否需要重新註冊
                PreferenceHelper.INSTANCE.setUserAge(userAge);
                // Saved even when unchanged, so the next call compares against this login's
                // values.
                PreferenceHelper.INSTANCE.setUserSex(userSex);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    /**
     * A shared watcher whose only active handler is the CustomEditText one, which switches the
     * field to its editing background while it has focus. The other callbacks do nothing.
     */
    public TextWatcherCallBack textCallBack = new TextWatcherCallBack() {
        @Override
        public void onTextChanged(CustomResumeEditText customEditText, CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CustomEditText customEditText, CharSequence charSequence, int i, int i1, int i2) {
            if (customEditText.getEditText().hasFocus()) {
                customEditText.setEditBackgroundEditing();
            }
        }

        @Override
        public void beforeTextChanged(View view, CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void afterTextChanged(View view, Editable editable) {

        }
    };

}
