/*
 * Builds the member settings screen: the fingerprint quick-login switch, account and block-list
 * entries, Facebook, Google and LINE binding, language, night mode, AI assistant visibility,
 * clearing search history, and logout. onCreate gets the DataManager, then onCreateView translates
 * the headings and setupAllButton creates and wires every item. onResume reloads the member status
 * (tag 20142). Taps go through one shared click listener. Binding runs from an SDK login, through
 * onActivityResult or the Facebook callback, to getPhoneDataAndCallApi and the tag 20009 result.
 * Unbinding uses tag 20010 and logout uses 20001, and all replies land in onResult. The field
 * singInWay records which provider the last bind or unbind action targeted, and the result
 * handlers read it to decide which local flags to change.
 */
package dorvovia.app1111.view.home.setting;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.core.content.ContextCompat;
import androidx.core.hardware.fingerprint.FingerprintManagerCompat;
import androidx.core.widget.NestedScrollView;

import com.lorderel.CustomLib.framework.DataManager;
import com.lorderel.CustomLib.view.CustomDialog.CustomAlertDialogNew;
import com.lorderel.CustomLib.view.CustomDialog.CustomDialogCallBack;
import com.lorderel.CustomLib.view.CustomDialog.CustomDialogCancelCallBack;
import com.lorderel.api.ApiManager;
import com.lorderel.api.data.JobData.CollectResult;
import com.lorderel.api.data.JobData.ManageData;
import com.lorderel.api.data.JobData.UserData;
import com.lorderel.function.connect.ResultHttpData;
import com.lorderel.newapi.core.I18nApiRepository;
import com.lorderel.newapi.core.I18nRetrofitApiManager;
import com.lorderel.newapi.model.LanguageListResponse;
import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.FacebookSdk;
import com.facebook.GraphRequest;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.Task;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.linecorp.linesdk.Scope;
import com.linecorp.linesdk.api.LineApiClientBuilder;
import com.linecorp.linesdk.auth.LineAuthenticationParams;
import com.linecorp.linesdk.auth.LineLoginApi;
import com.linecorp.linesdk.auth.LineLoginResult;

import dorvovia.app1111.Data.SnackBarType;
import dorvovia.app1111.R;
import dorvovia.app1111.RemoteConfig.AppConfigUtils;
import dorvovia.app1111.Utils.DataManagerKey;
import dorvovia.app1111.Utils.Utils;
import dorvovia.app1111.UtilsView.dialog.languageModifyDialog.LanguageModifyDialogFragment;
import dorvovia.app1111.core_lib.helper.PreferenceHelper;
import dorvovia.app1111.core_lib.utils.TextMethod;
import dorvovia.app1111.holder.FunSwitchDataHolder;
import dorvovia.app1111.view.Login.Fingerprint.AndrVersionUtil;
import dorvovia.app1111.view.Login.Fingerprint.FingerprintCallback;
import dorvovia.app1111.view.Login.Fingerprint.FingerprintVerifyManager;
import dorvovia.app1111.view.Login.LoginLinkFbFragment;
import dorvovia.app1111.view.Search.SearchBaseFragment;
import dorvovia.app1111.view.home.setting.MemoRecommend.SelfRecommendedFragment;
import dorvovia.app1111.view.home.setting.verifyPhoneAndEmail.BindingPhoneEmailFragment;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import kotlin.Pair;

import org.json.JSONObject;

import static androidx.appcompat.app.AppCompatDelegate.MODE_NIGHT_NO;
import static androidx.appcompat.app.AppCompatDelegate.MODE_NIGHT_YES;
import static java.net.HttpURLConnection.HTTP_INTERNAL_ERROR;
import static java.net.HttpURLConnection.HTTP_OK;

/*
Setting - 會員及設定的頁面
*/
public class Setting_Memberfrgment extends SearchBaseFragment {
    // View
    private NestedScrollView nestedScrollView;
    /**
     * resumeLayout is the scroll target used when the fragment is opened with the anchor flag.
     * fingerprintAllLayout wraps the whole quick-login section so it can be hidden in one call.
     */
    private LinearLayout resumeLayout, fingerprintAllLayout;
    /**
     * All of these except fingerprintLayout come from the inflated layout. fingerprintLayout is
     * built in code and added to the quick-login container in setupAllButton.
     */
    private NoticeItemView fingerprintLayout, changePasswordLayout, deleteAccountLayout, connectFBLayout, connectGoogleLayout, connectLineLayout, lockTradeLayout, lockCompanyLayout, chatBlockListLayout, attestLayout, recommendedLayout;
    // Switch
    private SwitchCompat mSwitch;

    /**
     * Assigned in onCreate, so it is ready before onCreateView runs setupAllButton, which reads
     * and writes fingerprint flags through it. startLogout also checks it for null.
     */
    private DataManager mDataManager;

    // 指紋辨識API
    private FingerprintVerifyManager mFingerprintVerifyManager;
    /**
     * The builder is kept as a field because checkFingerprint takes it on every check, both in
     * askUseFinger and in onResume.
     */
    private FingerprintVerifyManager.Builder builder;

    // 語系設定
    private NoticeItemView languageModifyLayout;

    // 暗夜模式
    private NoticeItemView darkModeLayout;
    /**
     * Besides its own setup, this switch is re-synced from the stored theme each time the member
     * status reply arrives.
     */
    private SwitchCompat darkModeSwitch;

    // 清除紀錄
    private NoticeItemView cleanItemLayout;

    // 第三方登入
    private CallbackManager callbackManager;

    /*
    是否要捲動到履歷的區塊
     */
    private boolean isAnchorDialogFlag;

    /**
     * Set to true just before the fragment opens a system settings screen. onResume clears it and
     * rechecks the fingerprint once, so one trip to settings triggers one recheck.
     */
    private boolean isGettingFingerprint = false; // 是否前往詢問用手機指紋辨識
    /**
     * The order matters: the clear and check loops treat indices 0 and 1 as object-list records
     * and every later index as a string-list record. The list is filled in setupAllButton.
     */
    private ArrayList<PreferenceHelper.RecordDataType> recordList = new ArrayList<>(); // 清除紀錄

    /**
     * isFirstSet takes the fingerprint switch state right after setupAllButton finishes its
     * initial setup.
     */
    private boolean
            isFirstSet = true, // 表現切換開關 true
            isFirstSetDark = true;

    // Line登入
    private String lineChannelID;

    // google登入
    private GoogleSignInClient mGoogleSignInClient;
    /**
     * Request code for the Google sign-in activity, compared in onActivityResult. The LINE flow
     * uses 501, so the two codes must stay different.
     */
    private int RC_SIGN_IN = 0;

    /*
    第三方登入管道 0 : 一般登入 , 1 : Facebook 登入 , 2 : Google 登入 , 3 : Line 登入
     */
    private int singInWay = 0;

    // 指紋辨識結果回呼
    private FingerprintCallback fingerCheck = new FingerprintCallback() {
        // A successful scan turns the switch on and stores the current account id and password
        // through setFingerprint.
        @Override
        public void onSucceeded() {
            setFingerprint(true);
        }

        @Override
        public void onFailed() {

        }

        // Cancelling the system prompt turns the switch back off and saves the flag as false.
        @Override
        public void onCancel() {
            setFingerprint(false);
        }

        // Besides hiding the section now, this stores PHONE_HAVE_FINGERPRINT as false. The next
        // setupAllButton then hides the section before building the switch.
        @Override
        public void onHwUnavailable() {
            fingerprintAllLayout.setVisibility(View.GONE);
            mDataManager.setData(DataManagerKey.PHONE_HAVE_FINGERPRINT, false, true);
        }

        @Override
        public void onNoneEnrolled() {

        }
    };

    /**
     * Confirming the logout dialog starts the logout request. The string variant of the callback
     * is left empty.
     */
    private CustomDialogCallBack logoutDialogCallback = new CustomDialogCallBack() {
        @Override
        public void dataCallBack(String dialogType) {
            // 什麼事都不做
        }

        @Override
        public void dataCallBack() {
            startLogout();
        }
    };

    /**
     * One listener serves every item and the logout button by comparing view ids. An id not listed
     * here does nothing.
     */
    private View.OnClickListener mOnClickListener = view -> {
        int id = view.getId();
        if (id == R.id.changepassword_layout) {
            gotoNextPage(ChangePasswordFragment.newInstance());
        } else if (id == R.id.delete_account_layout) {
            // Deleting an account only offers to contact customer service. Confirming places a
            // call through onCallPhoneClick, and cancelling does nothing.
            showCustomDialog(getTranslatedText(R.string.g_contactService),
                    getTranslatedText(R.string.setting_contactCustomerServiceToClearData),
                    getTranslatedText(R.string.g_makeAPhoneCall), new CustomDialogCallBack() {
                        @Override
                        public void dataCallBack(String dialogType) {

                        }

                        @Override
                        public void dataCallBack() {
                            onCallPhoneClick();
                        }
                    },
                    getTranslatedText(R.string.g_cancel), new CustomDialogCancelCallBack() {
                        @Override
                        public void cancelCallBack() {

                        }
                    });
        } else if (id == R.id.connect_facebook_layout) {
            // singInWay is set before the null check. It therefore changes even when the tap ends
            // there, and onResult later reads it to know which provider the reply concerns.
            singInWay = 1;
            if (getUserData() == null) return;
            // The bind dialog appears only when the account is not linked and has a non-null
            // Facebook id. Every other combination, including an unlinked account with a null id,
            // shows the unbind dialog.
            if (!getUserData().isFbLinked() && getUserData().getFbid() != null) {
                showCustomTwoDialog(getTranslatedText(R.string.g_systemMessage), getTranslatedText(R.string.setting_confirmBindFacebook), new CustomDialogCallBack() {
                    @Override
                    public void dataCallBack(String dialogType) {

                    }

                    @Override
                    public void dataCallBack() {
                        // The Facebook result returns through onActivityResult to callbackManager,
                        // and then to the callback registered in fbLoginHandle.
                        LoginManager.getInstance().logInWithReadPermissions(Setting_Memberfrgment.this, Arrays.asList("public_profile"));
                    }
                });
            } else {
                showCustomTwoDialog(getTranslatedText(R.string.setting_unbind), getTranslatedText(R.string.setting_confirmUnbindFacebook), new CustomDialogCallBack() {
                    @Override
                    public void dataCallBack(String dialogType) {

                    }

                    @Override
                    public void dataCallBack() {
                        // Unbind request with tag 20010 and provider code 0. The reply is matched
                        // back to Facebook through singInWay (1), not through this code.
                        ApiManager.getInstance().unlink1111AccountAndFacebook(20010, getUserData().getUserID(), 0, Setting_Memberfrgment.this);
                    }
                });
            }
        } else if (id == R.id.connect_google_layout) {
            singInWay = 2;
            if (getUserData() == null) return;
            if (!getUserData().isGLinked() && getUserData().getGoogleid() != null) {
                showCustomTwoDialog(getTranslatedText(R.string.g_systemMessage), getTranslatedText(R.string.setting_confirmBindGoogle), new CustomDialogCallBack() {
                    @Override
                    public void dataCallBack(String dialogType) {

                    }

                    @Override
                    public void dataCallBack() {
                        // The sign-in activity returns with RC_SIGN_IN. handleSignInResult then
                        // reads the account id from it.
                        Intent signInIntent = mGoogleSignInClient.getSignInIntent();
                        startActivityForResult(signInIntent, RC_SIGN_IN);
                    }
                });
            } else {
                showCustomTwoDialog(getTranslatedText(R.string.setting_unbind), getTranslatedText(R.string.setting_confirmUnbindGoogle), new CustomDialogCallBack() {
                    @Override
                    public void dataCallBack(String dialogType) {

                    }

                    @Override
                    public void dataCallBack() {
                        // Same unbind call and tag as Facebook, here with provider code 2.
                        // singInWay is 2 when the reply is handled.
                        ApiManager.getInstance().unlink1111AccountAndFacebook(20010, getUserData().getUserID(), 2, Setting_Memberfrgment.this);
                    }
                });
            }
        } else if (id == R.id.connect_line_layout) {
            singInWay = 3;
            if (getUserData() == null) return;
            if (!getUserData().isLineLinked() && getUserData().getLineid() != null) {
                showCustomTwoDialog(getTranslatedText(R.string.g_systemMessage), getTranslatedText(R.string.setting_confirmBindLine), new CustomDialogCallBack() {
                    @Override
                    public void dataCallBack(String dialogType) {

                    }

                    @Override
                    public void dataCallBack() {
                        try {
                            // Requests only the profile scope, because the binding uses only the
                            // LINE user id. The result comes back under request code 501.
                            Intent loginIntent = LineLoginApi.getLoginIntent(
                                    getBaseActivity(),
                                    lineChannelID,
                                    new LineAuthenticationParams.Builder()
                                            .scopes(Arrays.asList(Scope.PROFILE))
                                            .build());
                            startActivityForResult(loginIntent, 501);
                        } catch (Exception e) {
                            // Any failure while building or starting the LINE intent is caught
                            // here, so the tap ends with no message.
                            e.toString();
                        }
                    }
                });
            } else {
                showCustomTwoDialog(getTranslatedText(R.string.setting_unbind), getTranslatedText(R.string.setting_confirmUnbindLine), new CustomDialogCallBack() {
                    @Override
                    public void dataCallBack(String dialogType) {

                    }

                    @Override
                    public void dataCallBack() {
                        // LINE unbind uses provider code 3, which matches the singInWay value for
                        // LINE.
                        ApiManager.getInstance().unlink1111AccountAndFacebook(20010, getUserData().getUserID(), 3, Setting_Memberfrgment.this);
                    }
                });
            }
        } else if (id == R.id.lock_trade_layout) {
            gotoNextPage(new LockTradeFragment());
        } else if (id == R.id.lock_company_layout) {
            gotoNextPage(new LockCompanyFragment());
        } else if (id == R.id.chat_block_list_layout) {
            gotoNextPage(ChatBlockListFragment.newInstance(), true);
        } else if (id == R.id.self_recommended_layout) {
            gotoNextPage(new SelfRecommendedFragment());
        } else if (id == R.id.attest_phone_mail_layout) {
            gotoNextPage(new BindingPhoneEmailFragment());
        } else if (id == R.id.logout_button) {
            // A user who is not logged in gets no logout dialog.
            if (!isLogin()) return;

            showCustomDialog(
                    getTranslatedText(R.string.setting_logout),
                    getTranslatedText(R.string.setting_confirmLogout1111Job),
                    logoutDialogCallback
            );
        }
    };

    /**
     * Opening the fragment with true makes setScrollResumeTitle scroll down to the resume section
     * once the view is laid out.
     */
    public Setting_Memberfrgment(boolean isAnchorDialogFlag) {
        this.isAnchorDialogFlag = isAnchorDialogFlag;
    }

    /**
     * The no-argument constructor lets the system recreate the fragment. The anchor flag then
     * stays false and no scroll happens.
     */
    public Setting_Memberfrgment() {

    }

    /**
     * Reads remote-config message 102 as a list. Entries 0, 1 and 2 are taken as title, body and
     * button text, and a null entry counts as empty.
     */
    private void config() {
        ArrayList<String> mList = AppConfigUtils.getINSTANCE().configMsg(getBaseActivity(), 102);

        String title = "";
        String userAppContent = "";
        String confirmBtn = "";

        // With a null list or fewer than three entries, all three strings stay empty, so the
        // Facebook binding item stays visible.
        if (mList != null && mList.size() >= 3) {
            title = mList.get(0) != null ? mList.get(0) : "";
            userAppContent = mList.get(1) != null ? mList.get(1) : "";
            confirmBtn = mList.get(2) != null ? mList.get(2) : "";
        }

        // An empty title means no notice: the delete-account divider is shown and Facebook binding
        // stays available. A non-empty title hides Facebook binding. The notice dialog then
        // appears only if the body and the button text are both non-empty.
        if (title.isEmpty()) {
            deleteAccountLayout.setDidverLine(true);
            connectFBLayout.setVisibility(View.VISIBLE);
        } else {
            connectFBLayout.setVisibility(View.GONE);

            if (!userAppContent.isEmpty() && !confirmBtn.isEmpty()) {

                CustomAlertDialogNew message = CustomAlertDialogNew.newInstance(getBaseActivity(), title, userAppContent, confirmBtn, new CustomDialogCallBack() {
                    @Override
                    public void dataCallBack(String dialogType) {

                    }

                    @Override
                    public void dataCallBack() {

                    }
                }, null, null);

                // setSingleConfirmButton is called after show, on the dialog that is already
                // displayed.
                message.show();

                message.setSingleConfirmButton(true);
            }
        }
    }

    /*
    設定指紋辨識會呼叫對話框
     */
    private void askUseFinger() {

        // Two dialog levels. Confirming the first checks whether a fingerprint is enrolled. If
        // none is, a second dialog offers to open system settings. Cancelling either dialog
        // switches the feature back off.
        showCustomDialog(getTranslatedText(R.string.login_allow1111JobApp),
                getTranslatedText(R.string.login_useFingerprintLogin),
                null, new CustomDialogCallBack() {
                    @Override
                    public void dataCallBack(String dialogType) {

                    }

                    @Override
                    public void dataCallBack() {
                        // When the device passes the check, the scan prompt opens and its outcome
                        // arrives through the fingerCheck callbacks.
                        if (mFingerprintVerifyManager.checkFingerprint(builder)) {
                            mFingerprintVerifyManager.showFingerprint();
                        } else {
                            showCustomDialog("", getTranslatedText(R.string.login_fingerprintNotSetUpOnDevice), null,
                                    new CustomDialogCallBack() {

                                        @Override
                                        public void dataCallBack(String dialogType) {

                                        }

                                        @Override
                                        public void dataCallBack() {
                                            try {
                                                Intent gotoSetting;
                                                // From API 28 the fingerprint enrol screen is opened
                                                // directly; below that, the security settings
                                                // screen. If starting an activity throws, the code
                                                // falls back to security settings, then to the
                                                // general settings screen. Each successful start
                                                // sets isGettingFingerprint so onResume rechecks on
                                                // return.
                                                if (Build.VERSION.SDK_INT >= 28) {
                                                    gotoSetting = new Intent(android.provider.Settings.ACTION_FINGERPRINT_ENROLL);
                                                    startActivity(gotoSetting);
                                                    isGettingFingerprint = true;
                                                } else {
                                                    gotoSetting = new Intent(android.provider.Settings.ACTION_SECURITY_SETTINGS);
                                                    startActivity(gotoSetting);
                                                    isGettingFingerprint = true;
                                                }
                                            } catch (Exception e) {
                                                e.getStackTrace();
                                                try {
                                                    Intent gotoSettingSecurity = new Intent(android.provider.Settings.ACTION_SECURITY_SETTINGS);
                                                    startActivity(gotoSettingSecurity);
                                                    isGettingFingerprint = true;
                                                } catch (Exception e1) {
                                                    e1.getStackTrace();
                                                    Intent gotoSettingser = new Intent(android.provider.Settings.ACTION_SETTINGS);
                                                    startActivity(gotoSettingser);
                                                    isGettingFingerprint = true;
                                                }
                                            }

                                        }
                                    },
                                    null,
                                    new CustomDialogCancelCallBack() {
                                        @Override
                                        public void cancelCallBack() {
                                            // Declining to go to settings leaves nothing to enrol,
                                            // so the switch and the saved flag return to off.
                                            setFingerprint(false);
                                        }
                                    }
                            );
                        }
                    }
                }, null,
                new CustomDialogCancelCallBack() {
                    @Override
                    public void cancelCallBack() {
                        setFingerprint(false);
                    }
                });

    }

    /*
    重新取得會員狀態 , 從系統設定回來時再檢查指紋
     */
    @Override
    public void onResume() {
        // Runs on first display and on every return, including a return from the fingerprint
        // settings screen.
        super.onResume();

        // Shows the progress view and requests member status (tag 20142). The reply refreshes the
        // binding, block-count, verification and dark-mode displays in getManageDataSuccess.
        getMemberStatus();

        // 使用指紋辨識登入
        if (isGettingFingerprint) {
            isGettingFingerprint = false;

            // Enrolment may have changed while the user was in settings. A device that now passes
            // the check shows the scan prompt; otherwise the feature is switched off.
            if (mFingerprintVerifyManager.checkFingerprint(builder)) {
                mFingerprintVerifyManager.showFingerprint();
            } else {
                setFingerprint(false);
            }
        }
    }

    /*
    設定頁面
     */
    private void setupAllButton(View v) {
        // Must run after mDataManager is set in onCreate. The record list has to be filled before
        // setButtonColor, and mOnClickListener is shared by every item wired at the end.
        LinearLayout logoutButton = v.findViewById(R.id.logout_button);
        nestedScrollView = v.findViewById(R.id.notice_nested_scroll);   //設定的scroll view
        resumeLayout = v.findViewById(R.id.layout_resume);  //設定 Resume會link過來的位置

        fingerprintAllLayout = v.findViewById(R.id.quick_set_view_all_layout);      //設定快捷設定的all layout
        LinearLayout fingerprintChildLayout = v.findViewById(R.id.quick_set_view_layout);   //設定快捷設定+右邊的小開關
        fingerprintLayout = new NoticeItemView(getBaseActivity(), true);            //指紋辨識

        changePasswordLayout = v.findViewById(R.id.changepassword_layout);          //變更密碼
        deleteAccountLayout = v.findViewById(R.id.delete_account_layout);           //刪除會員
        connectFBLayout = v.findViewById(R.id.connect_facebook_layout);             //綁定fb
        connectGoogleLayout = v.findViewById(R.id.connect_google_layout);           //綁定Google
        connectLineLayout = v.findViewById(R.id.connect_line_layout);               //綁定Line
        lockTradeLayout = v.findViewById(R.id.lock_trade_layout);                   //屏蔽被看到的行業BY會員id
        lockCompanyLayout = v.findViewById(R.id.lock_company_layout);               //屏蔽被看到的公司BY會員id
        chatBlockListLayout = v.findViewById(R.id.chat_block_list_layout);          //封鎖聊天室的公司
        attestLayout = v.findViewById(R.id.attest_phone_mail_layout);               //電話郵箱認證
        recommendedLayout = v.findViewById(R.id.self_recommended_layout);

        // The manager is built before any setFingerprint call and reports to fingerCheck.
        builder = new FingerprintVerifyManager.Builder(getBaseActivity());
        mFingerprintVerifyManager = builder.callback(fingerCheck).build(true, true);

        // On Android M and later, a device with no fingerprint hardware hides the whole
        // quick-login section.
        if (AndrVersionUtil.isAboveAndrM() && !FingerprintManagerCompat.from(getBaseActivity()).isHardwareDetected()) {
            fingerprintAllLayout.setVisibility(View.GONE);
        }

        // Only a stored value of false hides the section. If nothing is stored (null) or true is
        // stored, the switch is built. For example, a first launch with nothing saved shows the
        // switch.
        if (mDataManager.getData(DataManagerKey.PHONE_HAVE_FINGERPRINT, true) != null && !(Boolean) mDataManager.getData(DataManagerKey.PHONE_HAVE_FINGERPRINT, true)) {
            fingerprintAllLayout.setVisibility(View.GONE);
        } else {
            fingerprintLayout.setItemTitle(getTranslatedText(R.string.setting_fingerprintQuickLogin));
            fingerprintLayout.setValueText(getTranslatedText(R.string.setting_enableFingerprintLogin));
            fingerprintLayout.setDidverLine(false);
            fingerprintChildLayout.addView(fingerprintLayout);

            mSwitch = fingerprintLayout.getItemSwitch();

            // A saved permission of true checks the switch and stores the credentials again. This
            // happens before the listener is attached, so restoring the state does not open the
            // fingerprint dialog.
            if (mDataManager.getData(DataManagerKey.FINGERPRINT_PERMISSION, true) != null && (Boolean) mDataManager.getData(DataManagerKey.FINGERPRINT_PERMISSION, true)) {
                setFingerprint(true);
            }

            // Attached only after the initial state is set. From here on, every real change in the
            // checked state runs setSwitchStatus.
            mSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    setSwitchStatus();
                }
            });

            isFirstSet = mSwitch.isChecked();
        }

        changePasswordLayout.setItemTitle(getTranslatedText(R.string.setting_changePassword));
        changePasswordLayout.setValueText(getTranslatedText(R.string.setting_updateLoginPassword));
        deleteAccountLayout.setItemTitle(getTranslatedText(R.string.setting_deleteAccount));
        deleteAccountLayout.setValueText(getTranslatedText(R.string.setting_clearAccountData));

        connectFBLayout.setItemTitle(getTranslatedText(R.string.setting_facebookBinding));
        connectGoogleLayout.setItemTitle(getTranslatedText(R.string.setting_googleBinding));
        connectLineLayout.setItemTitle(getTranslatedText(R.string.setting_lineBinding));
        connectLineLayout.setDidverLine(false);

        // Fills the Facebook, Google and LINE value texts from getUserData(), which is read here
        // without a null check.
        setThirdPartyLink();

        lockTradeLayout.setItemTitle(getTranslatedText(R.string.setting_blockIndustry));
        lockTradeLayout.setValueText(getTranslatedText(R.string.setting_hideResumeForIndustry));

        lockCompanyLayout.setItemTitle(getTranslatedText(R.string.setting_blockCompany));
        lockCompanyLayout.setValueText(getTranslatedText(R.string.setting_hideResumeForCompany));

        chatBlockListLayout.setItemTitle(getTranslatedText(R.string.setting_muteList));
        chatBlockListLayout.setValueText(getTranslatedText(R.string.setting_mutedCompanies));

        recommendedLayout.setItemTitle(getTranslatedText(R.string.setting_coverLetter));
        recommendedLayout.setValueText(getTranslatedText(R.string.setting_editCoverLetter));

        attestLayout.setItemTitle(getTranslatedText(R.string.setting_phoneEmailVerification));
        attestLayout.setValueText(getTranslatedText(R.string.setting_completeVerification));
        attestLayout.setDidverLine(false);

        // 語系
        setLanguageModifyView();

        // 暗夜模式
        setDarkModeSwitch();

        // AI 小幫手
        setAIAssistantDisplay();
        // The feature switch held in FunSwitchDataHolder overrides the item's visibility. The
        // user's own preference only controls the switch inside the item.
        if (FunSwitchDataHolder.getINSTANCE().isHideAIAssistant())
            aiAssistantLayout.setVisibility(View.GONE);
        else
            aiAssistantLayout.setVisibility(View.VISIBLE);

        LinearLayout cleanLayout = v.findViewById(R.id.clean_layout);
        // The clean item's click listener sends an analytics event and asks for confirmation
        // before clearing anything.
        cleanItemLayout = new NoticeItemView(getBaseActivity(), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendFireBaseandGAEvent(getString(R.string.event_member_clean), "click");

                showCustomDialog(getTranslatedText(R.string.resume_clean), getTranslatedText(R.string.setting_confirmClearAllSearchRecords), new CustomDialogCallBack() {
                    @Override
                    public void dataCallBack(String dialogType) {

                    }

                    @Override
                    public void dataCallBack() {
                        int i;
                        // Indices 0 and 1 are cleared as object lists, and index 2 onward as
                        // string lists. Both write an empty JSON array, and the list order set up
                        // below must match this split.
                        for (i = 0; i < 2; i++) {
                            removeAllRecord(recordList.get(i));
                        }

                        for (i = 2; i < recordList.size(); i++) {
                            removeAllStringRecord(recordList.get(i));
                        }

                        showBaseSnackBar(getTranslatedText(R.string.setting_searchRecordsCleared));
                        // After clearing, haveRecordData finds nothing, so the button turns gray
                        // and unclickable.
                        setButtonColor();
                    }
                });
            }
        });
        cleanItemLayout.setItemTitle(getTranslatedText(R.string.setting_clearSearchHistory));
        cleanItemLayout.setValueText(getTranslatedText(R.string.setting_clearAllSearchRecords));
        cleanItemLayout.setDidverLine(false);

        // These four items are appended in this order under the clean layout, so the clean item
        // always comes last.
        cleanLayout.addView(languageModifyLayout);
        cleanLayout.addView(darkModeLayout);
        cleanLayout.addView(aiAssistantLayout);
        cleanLayout.addView(cleanItemLayout);

        // Filled after the clean item is created but before setButtonColor reads it. searchWork
        // and searchJob land at indices 0 and 1, and the three keyword records at indices 2 to 4.
        recordList.add(PreferenceHelper.RecordDataType.searchWork());
        recordList.add(PreferenceHelper.RecordDataType.searchJob());
        recordList.add(PreferenceHelper.RecordDataType.keywordJob());
        recordList.add(PreferenceHelper.RecordDataType.keywordMain());
        recordList.add(PreferenceHelper.RecordDataType.keywordMap());

        cleanItemLayout.getCleanBtn().setText(getTranslatedText(R.string.setting_oneClickClear));
        // Sets the initial button state from the stored records.
        setButtonColor();

        // 綁定
        fingerprintLayout.setOnClickListener(mOnClickListener);
        changePasswordLayout.setOnClickListener(mOnClickListener);
        deleteAccountLayout.setOnClickListener(mOnClickListener);
        connectFBLayout.setOnClickListener(mOnClickListener);
        connectGoogleLayout.setOnClickListener(mOnClickListener);
        connectLineLayout.setOnClickListener(mOnClickListener);
        lockTradeLayout.setOnClickListener(mOnClickListener);
        lockCompanyLayout.setOnClickListener(mOnClickListener);
        chatBlockListLayout.setOnClickListener(mOnClickListener);
        attestLayout.setOnClickListener(mOnClickListener);
        recommendedLayout.setOnClickListener(mOnClickListener);
        logoutButton.setOnClickListener(mOnClickListener);

        // 第三方登入
        setupFaceBookButton();

        // 依遠端設定決定是否顯示 Facebook 綁定
        config();

        // Google 登入設定
        GoogleSignInOptions signInOptions = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN).requestEmail().build();
        // Google sign-in requests the default profile plus email. Binding itself uses only the
        // account id.
        mGoogleSignInClient = GoogleSignIn.getClient(getBaseActivity(), signInOptions);

        // 看是否要捲到履歷的部分
        setScrollResumeTitle();

    }

    /*
    看要不要捲到resume的部分
    */
    private void setScrollResumeTitle() {
        // The scroll is posted to run after layout, because getTop on resumeLayout is only
        // meaningful once the view has been measured and placed.
        if (isAnchorDialogFlag) {
            nestedScrollView.post(() -> {
                int resumeTop = resumeLayout.getTop();
                nestedScrollView.smoothScrollTo(0, resumeTop);
            });
        }
    }

    /*
    語系設定
     */
    private void setLanguageModifyView() {
        // The pair's first component is shown as the item's trailing text. Both components
        // together describe the current language passed to the dialog.
        Pair<String, String> systemLang = PreferenceHelper.INSTANCE.getSystemLanguage();
        languageModifyLayout = new NoticeItemView(getBaseActivity(), false);
        languageModifyLayout.setItemTitle(getTranslatedText(R.string.setting_languageSettings));
        languageModifyLayout.setTrailingText(systemLang.component1());
        languageModifyLayout.setOnClickListener(view -> {
            // 取得語言清單
            I18nApiRepository repository = new I18nApiRepository(I18nRetrofitApiManager.Companion);
            // The language list is fetched when the user taps, not during setup. Each lambda
            // returns null as the result value of the Kotlin function type it implements.
            repository.getJobLangListForJava((responseData) -> {
                LanguageListResponse rtnData = (LanguageListResponse) responseData.getRtnData();

                // The reply may arrive after the fragment is detached or with no data. In either
                // case no dialog is opened.
                if (rtnData == null || !isAdded() || view == null)
                    return null;

                LanguageModifyDialogFragment.newInstance(
                                rtnData.getTitle(),
                                false,
                                rtnData.getList(),
                                new LanguageListResponse.LanguageItem(systemLang.component1(), systemLang.component2()),
                                true
                        )
                        .setCallback(item -> {
                            // 語系重啟整個 App , 變數會被覆蓋
                            Utils.reStartAPP(getBaseActivity());
                            return null;
                        })
                        .show(getChildFragmentManager());

                return null;
            });
        });
    }

    /*
    暗夜模式
     */
    private void setDarkModeSwitch() {
        // Built in code and later appended under the clean layout, next to the language and AI
        // assistant items.
        darkModeLayout = new NoticeItemView(getBaseActivity(), true);
        darkModeLayout.setItemTitle(getTranslatedText(R.string.setting_nightMode));
        darkModeSwitch = darkModeLayout.getItemSwitch();

        darkModeSwitch.setChecked(isDarkModeOpen());
        // A click listener is used instead of a checked-change listener. The setChecked calls
        // during setup and in getManageDataSuccess therefore do not restart the app.
        darkModeSwitch.setOnClickListener(v -> {
            sendFireBaseandGAEvent(getString(R.string.event_member_dark_mode), "click");

            // When the click listener runs, the switch has already toggled, so isChecked gives the
            // new choice. Checked saves MODE_NIGHT_YES, unchecked saves MODE_NIGHT_NO, and the app
            // restarts to apply it.
            int setTheme = (darkModeSwitch.isChecked()) ? MODE_NIGHT_YES : MODE_NIGHT_NO;
            PreferenceHelper.INSTANCE.setSystemTheme(setTheme);
            Utils.reStartAPP(getBaseActivity());
        });
    }

    /*
    AI 助手
     */
    private SwitchCompat aiAssistantSwitch;
    private NoticeItemView aiAssistantLayout;

    private void setAIAssistantDisplay() {
        // The stored value is set before the listener is attached, so the first display does not
        // write it back. Each later toggle saves immediately, with no restart.
        aiAssistantLayout = new NoticeItemView(getBaseActivity(), true);
        aiAssistantLayout.setItemTitle(getTranslatedText(R.string.instantMessage_head));
        aiAssistantLayout.setValueText(getTranslatedText(R.string.instantMessage_settingTips));
        aiAssistantSwitch = aiAssistantLayout.getItemSwitch();

        aiAssistantSwitch.setChecked(PreferenceHelper.INSTANCE.getAiAssistantDisplay());
        aiAssistantSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> {
            PreferenceHelper.INSTANCE.setAiAssistantDisplay(isChecked);
        });
    }

    /*
      判斷現在是不是深色系
    */
    private Boolean isDarkModeOpen() {
        // Only a stored MODE_NIGHT_YES counts as dark. Any other saved mode, including following
        // the system, reads as false.
        PreferenceHelper instance = PreferenceHelper.INSTANCE;
        return (instance.getSystemTheme() == MODE_NIGHT_YES);
    }

    /*
    指紋開關切換處理
     */
    private void setSwitchStatus() {
        // Runs on every checked-state change of the fingerprint switch. Turning it on starts the
        // confirmation flow; turning it off clears the saved permission at once.
        if (mSwitch.isChecked()) {
            sendFireBaseandGAEvent(getString(R.string.event_set_quickly_login_open),
                    "click", false);

            askUseFinger();
        } else {
            sendFireBaseandGAEvent(getString(R.string.event_set_quickly_login_close),
                    "click", false);
            setFingerprint(false);
        }
    }

    /*
    是否有記錄能更新顏色
     */
    private boolean haveRecordData() {
        // Returns true at the first non-empty record. Indices 0 and 1 are read as object lists,
        // and the remaining indices as string lists, matching the clear loop.
        int i;
        for (i = 0; i < 2; i++) {
            if (!setRecordList(recordList.get(i)).isEmpty()) {
                return true;
            }
        }

        for (i = 2; i < recordList.size(); i++) {
            if (!setStringRecordList(recordList.get(i)).isEmpty()) {
                return true;
            }
        }

        return false;
    }

    /**
     * With no records, the clean button is made unclickable and gray. With at least one, it
     * becomes clickable with a gradient background and white text.
     */
    private void setButtonColor() {
        if (!haveRecordData()) {
            cleanItemLayout.getCleanBtn().setClickable(false);
            cleanItemLayout.getCleanBtn().setBackground(ContextCompat.getDrawable(getBaseActivity(), R.drawable.gray_circle_layout));
            cleanItemLayout.getCleanBtn().setTextColor(ContextCompat.getColor(getBaseActivity(), R.color.black_text_color_6));
        } else {
            cleanItemLayout.getCleanBtn().setClickable(true);
            cleanItemLayout.getCleanBtn().setBackground(ContextCompat.getDrawable(getBaseActivity(), R.drawable.btn_gradient));
            cleanItemLayout.getCleanBtn().setTextColor(ContextCompat.getColor(getBaseActivity(), R.color.only_white));
        }
    }

    /*
    指紋辨識設定存檔
     */
    private void setFingerprint(boolean isopen) {
        // setChecked fires the switch listener only when the state actually changes. Switching off
        // from on therefore passes through setSwitchStatus, which calls this method again with
        // false, and that second call changes nothing more.
        mSwitch.setChecked(isopen);
        mDataManager.setData(DataManagerKey.FINGERPRINT_PERMISSION, isopen, true);

        if (isopen) {
            // The account id and password are stored only when enabling. Disabling just saves the
            // permission as false.
            mDataManager.setData(DataManagerKey.FINGERPRINT_ACC, getUserData().getUserID(), true);
            mDataManager.setData(DataManagerKey.FINGERPRINT_PSW, getUserData().getUserPwd(), true);
        }
    }

    private void setupFaceBookButton() {
        // The callback manager must exist before onActivityResult forwards results to it, and it
        // is created during view setup.
        callbackManager = CallbackManager.Factory.create();

        fbLoginHandle();
    }

    /*
    FB Link
     */
    private void fbLoginHandle() {
        // On success, binding proceeds only if a current access token exists. Cancel and error
        // both dismiss the progress view and show the same failure message.
        LoginManager.getInstance().registerCallback(callbackManager, new FacebookCallback<LoginResult>() {
            @Override
            public void onSuccess(LoginResult loginResult) {

                // A false result means there was no current token or building the request threw.
                // The user then sees the failure message instead of a bind attempt.
                if (!linkFBAccount()) {
                    dismissProgressView();
                    Setting_Memberfrgment.this.showBaseSnackBar(getTranslatedText(R.string.login_facebookLoginFailed));
                }
            }

            @Override
            public void onCancel() {
                dismissProgressView();
                Setting_Memberfrgment.this.showBaseSnackBar(getTranslatedText(R.string.login_facebookLoginFailed));
            }

            @Override
            public void onError(FacebookException error) {
                dismissProgressView();
                Setting_Memberfrgment.this.showBaseSnackBar(getTranslatedText(R.string.login_facebookLoginFailed));
            }
        });
    }

    private boolean linkFBAccount() {
        try {
            AccessToken at;
            if ((at = AccessToken.getCurrentAccessToken()) != null) {

                // The Graph request runs asynchronously. Its callback starts the bind call with
                // the returned profile and also stores the raw JSON under Login_FB_Data.
                GraphRequest request = GraphRequest.newMeRequest(at, (object, response) -> {
                    linkFbAccountHandle(object);
                    mDataManager.setData(DataManagerKey.Login_FB_Data, object);
                });
                request.executeAsync();

                sendFireBaseandGAEvent(getBaseActivity().getString(R.string.event_set_member_fb),
                        "click", false);
                // True means only that the profile request was sent. Whether the bind worked is
                // known only in onResult with tag 20009.
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /*
    打 api link fb account
     */
    private void linkFbAccountHandle(JSONObject object) {
        // The Facebook id is saved first so the tag 20009 handler can read it back with getFbId
        // after the bind reply arrives.
        PreferenceHelper.INSTANCE.setFbId(object.optString("id"));
        showCustomProgressView(true);
        getPhoneDataAndCallApi(object.optString("id"));
    }

    /*
    第三方帳號登入 sign in 的回傳
     */
    private void handleSignInResult(Task<GoogleSignInAccount> completedTask) {
        try {
            // getResult throws ApiException when sign-in failed or was cancelled. That case shows
            // a warning and makes no bind call.
            GoogleSignInAccount account = completedTask.getResult(ApiException.class);

            PreferenceHelper.INSTANCE.setGoogleId(account.getId());
            getPhoneDataAndCallApi(account.getId());
        } catch (ApiException e) {
            showBaseSnackBar(getTranslatedText(R.string.get_google_id_fail), SnackBarType.WARNING);
        }
    }

    /*
    依登入管道呼叫綁定帳號的 api
     */
    private void getPhoneDataAndCallApi(String string) {
        // Sends the stored account id and password together with the provider's user id, all with
        // tag 20009.
        String UserID, PassWord;

        PreferenceHelper helper = PreferenceHelper.INSTANCE;
        UserID = helper.getUserId();
        PassWord = helper.getPassword();

        // singInWay selects the bind API: 1 is Facebook, 2 Google and 3 LINE. Any other value,
        // such as 0, makes no call.
        switch (singInWay) {
            case 1:
                ApiManager.getInstance().link1111AccountAndFacebook(20009, UserID, PassWord, string, this);
                break;
            case 2:
                ApiManager.getInstance().link1111AccountAndGoogle(20009, UserID, PassWord, string, this);
                break;
            case 3:
                ApiManager.getInstance().link1111AccountAndLine(20009, UserID, PassWord, string, this);
                break;
        }
    }

    private void setThirdPartyLink() {
        // Each provider shows either the bound text or an invitation to bind. The boolean passed
        // with it differs between the two cases.
        if (getUserData().isFbLinked()) {
            connectFBLayout.setValueText(getTranslatedText(R.string.setting_bound), true);
        } else {
            connectFBLayout.setValueText(getTranslatedText(R.string.setting_bindFacebookForQuickLogin), false);
        }

        if (getUserData().isGLinked()) {
            connectGoogleLayout.setValueText(getTranslatedText(R.string.setting_bound), true);
        } else {
            connectGoogleLayout.setValueText(getTranslatedText(R.string.setting_bindGoogleForQuickLogin), false);
        }

        if (getUserData().isLineLinked()) {
            connectLineLayout.setValueText(getTranslatedText(R.string.setting_bound), true);
        } else {
            connectLineLayout.setValueText(getTranslatedText(R.string.setting_bindLineForQuickLogin), false);
        }
    }

    /*
    得到 LinkStatus
     */
    private void getMemberStatus() {
        // Each call shows the progress view. onResult dismisses it when the reply arrives.
        showCustomProgressView(true);
        ApiManager.getInstance().getManageStatus(20142, getUserData().getUserID(), this);
    }

    /*
    向拖到的資料做呈現
     */
    private void getManageDataSuccess(ManageData data) {
        try {
            if (data != null) {
                // parseBoolean returns true only for the text "true", ignoring case. Null or any
                // other value leaves the Facebook item unchanged, so this reply can mark it bound
                // but never unbound.
                if (Boolean.parseBoolean(data.getBindingFB())) {
                    connectFBLayout.setValueText(getTranslatedText(R.string.setting_bound), true);
                }

                // Counts above zero replace the hint with the translated sentence, with the number
                // itself coloured. With a count of 3, for example, the "3" inside the sentence is
                // highlighted. A count of zero keeps the default hint.
                if (data.getTradeCount() > 0) {
                    CharSequence hintTrade = TextMethod.changeColorFromText(getTranslatedText(R.string.setting_hiddenForIndustries, new Object[]{data.getTradeCount()}), String.valueOf(data.getTradeCount()), ContextCompat.getColor(getBaseActivity(), R.color.only_green_gray));
                    lockTradeLayout.setValueText(hintTrade);
                }

                if (data.getCompanyCount() > 0) {
                    CharSequence hintCompany = TextMethod.changeColorFromText(getTranslatedText(R.string.setting_hiddenForCompanies, new Object[]{data.getCompanyCount()}), String.valueOf(data.getCompanyCount()), ContextCompat.getColor(getBaseActivity(), R.color.only_green_gray));
                    lockCompanyLayout.setValueText(hintCompany);
                }

                // Phone verified only, email verified only, and both verified each get their own
                // text with the verified part coloured. When neither is verified, the hint stays
                // as set in setupAllButton.
                if (Boolean.parseBoolean(data.getMobileValid()) && !Boolean.parseBoolean(data.getEmailValid())) {
                    String phoneVerified = getTranslatedText(R.string.setting_phoneVerified);
                    String hint = phoneVerified + " / " + getTranslatedText(R.string.setting_emailUnverified);

                    CharSequence hintCompany = TextMethod.changeColorFromText(hint, phoneVerified, ContextCompat.getColor(getBaseActivity(), R.color.only_green_gray));
                    attestLayout.setValueText(hintCompany);
                } else if (!Boolean.parseBoolean(data.getMobileValid()) && Boolean.parseBoolean(data.getEmailValid())) {
                    String emailVerified = getTranslatedText(R.string.setting_emailVerified);
                    String hint = getTranslatedText(R.string.setting_phoneUnverified) + " / " + emailVerified;

                    CharSequence hintCompany = TextMethod.changeColorFromText(hint, emailVerified, ContextCompat.getColor(getBaseActivity(), R.color.only_green_gray));
                    attestLayout.setValueText(hintCompany);
                } else if (Boolean.parseBoolean(data.getMobileValid()) && Boolean.parseBoolean(data.getEmailValid())) {
                    String phoneVerifiedEmailVerified = getTranslatedText(R.string.setting_phoneVerifiedEmailVerified);
                    CharSequence hintCompany = TextMethod.changeColorFromText(phoneVerifiedEmailVerified, phoneVerifiedEmailVerified, ContextCompat.getColor(getBaseActivity(), R.color.only_green_gray));
                    attestLayout.setValueText(hintCompany);
                }
            }
            // Re-reads the stored theme, so the night switch matches the saved mode even when data
            // is null.
            darkModeSwitch.setChecked(isDarkModeOpen());
        } catch (Exception e) {
            // Any exception in the display code is swallowed. The progress view is still dismissed
            // below.
            e.getStackTrace();
        }
        dismissProgressView();
    }


    /*
    清除搜尋紀錄 , 存入空的清單
     */
    @Override
    public void removeAllRecord(@NonNull PreferenceHelper.RecordDataType type) {
        // Stores an empty JSON array, "[]", for the record type instead of deleting the key, so
        // later reads parse to an empty list.
        ArrayList<Object> models = new ArrayList<>();
        Gson gson = new Gson();
        String json = gson.toJson(models);
        PreferenceHelper.RecordDataType.setRecordData(type, json);
    }

    /**
     * Same empty-array write as removeAllRecord. It is used for the string-list records from index
     * 2 onward.
     */
    public void removeAllStringRecord(@NonNull PreferenceHelper.RecordDataType type) {
        ArrayList<String> models = new ArrayList<>();
        Gson gson = new Gson();
        String json = gson.toJson(models);
        PreferenceHelper.RecordDataType.setRecordData(type, json);
    }

    /*
    從PreferenceHelper讀出字串型態的搜尋紀錄
     */
    public ArrayList<String> setStringRecordList(@NonNull PreferenceHelper.RecordDataType type) {
        // When nothing is stored (null), an empty list is returned. Otherwise the JSON is parsed
        // as a list of strings.
        ArrayList<String> models = new ArrayList<>();
        String json = PreferenceHelper.RecordDataType.getRecordData(type);

        if (json != null) {
            Gson gson = new Gson();
            Type type1 = new TypeToken<List<String>>() {
            }.getType();
            models = gson.fromJson(json, type1);
        }
        return models;
    }

    /*
    登出
     */
    private void startLogout() {
        // 尚未初始化時不執行
        if (mDataManager == null) return;

        // Logout is sent only when a device id is stored. Otherwise the tap has no effect, and any
        // exception here is swallowed.
        try {
            if (!PreferenceHelper.INSTANCE.getDeviceId().isEmpty()) {
                String strDeviceUUId = Utils.getDeviceUUID(getBaseActivity());

                showCustomProgressView(true);
                ApiManager.getInstance().LogoutJob(20001, strDeviceUUId, this);
            }
        } catch (Exception e) {
            e.getStackTrace();
        }
    }

    /*
    登出成功回來了
     */
    private void logoutSuccess() {
        // copyAppSetting runs before removeAllData, and reSetAppSetting runs after it, so these
        // three calls must keep this order around the wipe.
        Utils.copyAppSetting();

        mDataManager.removeAllData();

        Utils.reSetAppSetting();

        Utils.removeSaveData(getBaseActivity());

        showBaseSnackBar(getTranslatedText(R.string.setting_logoutSuccessful), SnackBarType.SUCCESS);

        // 關閉聊天室
        Utils.stopIMService(getBaseActivity(), false);

        // 清空 Backstack
        getBaseActivity().clearBackstack();

        // 停止聊天室
        Utils.stopIMService(getBaseActivity(), false);
    }

    /*
    xml內有使用語系翻譯
     */
    private void translatedTextOnView(View v) {
        // These headings are static text in the layout. They are set here through
        // getTranslatedText so they follow the app's own language setting.
        TextView tv_quickLogin = v.findViewById(R.id.tvQuickLogin);
        TextView tv_accountManagement = v.findViewById(R.id.tvAccountManager);
        TextView tv_resumeManagement = v.findViewById(R.id.tvResumeManager);
        TextView tv_personalization = v.findViewById(R.id.tvPersonalManager);
        TextView tv_logout = v.findViewById(R.id.tvLogout);

        tv_quickLogin.setText(getTranslatedText(R.string.setting_quickLogin));
        tv_accountManagement.setText(getTranslatedText(R.string.setting_accountManagement));
        tv_resumeManagement.setText(getTranslatedText(R.string.setting_resumeManagement));
        tv_personalization.setText(getTranslatedText(R.string.setting_personalizationManagement));
        tv_logout.setText(getTranslatedText(R.string.setting_logout));
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must happen here, before onCreateView, because setupAllButton reads this manager
        // straight away.
        mDataManager = DataManager.getInstance(getBaseActivity());
    }

    /*
    第三方登入的回傳結果
    */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is forwarded to the Facebook callback manager first. The Google and LINE
        // request codes are then checked separately.
        callbackManager.onActivityResult(requestCode, resultCode, data);

        // google
        if (requestCode == RC_SIGN_IN) {
            // Google returns the signed-in account inside the result intent. handleSignInResult
            // turns it into a bind call or a warning.
            Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(data);
            handleSignInResult(task);
        }

        // line 登入 , 如果成功會拿到使用者 id
        if (requestCode == 501) {
            LineLoginResult loginResult = LineLoginApi.getLoginResultFromIntent(data);
            // On success with a profile, the LINE user id is saved, singInWay is set to 3 again
            // and the bind call is sent. Cancel and every other code end without a message.
            switch (loginResult.getResponseCode()) {

                case SUCCESS:
                    if (loginResult.getLineProfile() != null) {
                        String userId = loginResult.getLineProfile().getUserId();
                        PreferenceHelper.INSTANCE.setLineId(userId);
                        singInWay = 3;

                        getPhoneDataAndCallApi(userId);
                    }
                    break;
                case CANCEL:
                    break;
                default:
                    loginResult.getErrorData().toString();
                    break;
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View v = inflater.inflate(R.layout.member_notice_layout, container, false);
        // The channel id comes from string resources and is reused by the LINE login intent in the
        // click listener.
        lineChannelID = getString(R.string.line_channel_id);
        new LineApiClientBuilder(FacebookSdk.getApplicationContext(), lineChannelID);

        //xml內文字的翻譯
        translatedTextOnView(v);

        //button
        setupAllButton(v);
        return v;
    }

    /*
    api 回傳結果
    */
    @Override
    public void onResult(ResultHttpData data) {
        // Every API reply for this fragment arrives here, and the tag tells which request it
        // answers: 20001 logout, 20009 bind, 20010 unbind and 20142 member status.
        super.onResult(data);

        // A null reply stops here before the progress view is dismissed.
        if (data == null) return;

        dismissProgressView();

        // http code
        if (data.getRtnCode() == HTTP_INTERNAL_ERROR && data.getTag() == 20142) {
            // A 500 for the status request ends here, as does any non-200 reply for any tag. The
            // progress view has already been dismissed by this point.
            return;
        } else if (data.getRtnCode() != HTTP_OK) {
            return;
        }

        switch (data.getTag()) {
            case 20001://logout
                dismissProgressView();
                if (data.getRtnData() != null) {
                    sendFireBaseandGAEvent(getBaseActivity().getString(R.string.event_set_member_logout),
                            "click", false);
                    logoutSuccess();
                }
                break;
            // 解除綁定
            case 20010:
                // rtnData is used without a null check. When its status is true, singInWay decides
                // which provider's local flags are cleared.
                CollectResult rtnData = (CollectResult) data.getRtnData();
                if (rtnData.isStatus()) {

                    showBaseSnackBar(getTranslatedText(R.string.setting_unbindSuccessful), SnackBarType.SUCCESS);

                    UserData mUserData = getUserData();
                    switch (singInWay) {
                        case 2:
                            mUserData.setGLinkedStatus(false);
                            break;
                        case 1:
                            // Facebook unbinding also clears the stored id to an empty string. The
                            // next tap then sees a non-null id with no link and offers binding
                            // again.
                            mUserData.setFbid("");
                            mUserData.setFbLinkedStatus(false);
                            break;
                        case 3:
                            mUserData.setLineLinkedStatus(false);
                            break;
                    }
                    setUserData(mUserData);
                    setThirdPartyLink();

                    // 解除的是目前登入的管道時登出
                    PreferenceHelper helper = PreferenceHelper.INSTANCE;
                    // A login way of -1 never matches. If the provider just unbound is the one
                    // used to log in, the user is logged out.
                    if (helper.getLoginWay() != -1 && helper.getLoginWay() == singInWay) {
                        startLogout();
                    }
                } else {
                    showBaseSnackBar(rtnData.getMessage(), SnackBarType.ERROR);
                }
                break;
            case 20142:
                // The ManageData reply is passed on to update the item texts.
                getManageDataSuccess((ManageData) data.getRtnData());
                break;

            case 20009:
                dismissProgressView();

                if (data.getRtnData() != null) {
                    CollectResult collectResult = (CollectResult) data.getRtnData();

                    // A true status means the account was bound. The current user data is updated
                    // and saved, and the matching item shows as bound.
                    if (collectResult.isStatus()) {
                        UserData userData = getUserData();

                        if (userData != null) {
                            // 該會員已綁定過第三方帳號
                            switch (singInWay) {
                                case 1:
                                    userData.setFbid(PreferenceHelper.INSTANCE.getFbId());
                                    userData.setFbLinkedStatus(true);
                                    connectFBLayout.setValueText(getTranslatedText(R.string.setting_bound), true);
                                    break;
                                case 2:
                                    sendFireBaseandGAEvent(getBaseActivity().getString(R.string.event_set_member_g),
                                            "click", false);
                                    userData.setGoogleid(PreferenceHelper.INSTANCE.getGoogleId());
                                    userData.setGLinkedStatus(true);

                                    connectGoogleLayout.setValueText(getTranslatedText(R.string.setting_bound), true);
                                    break;
                                case 3:
                                    sendFireBaseandGAEvent(getBaseActivity().getString(R.string.event_set_member_line),
                                            "click", false);
                                    userData.setLineid(PreferenceHelper.INSTANCE.getLineId());
                                    userData.setLineLinkedStatus(true);
                                    connectLineLayout.setValueText(getTranslatedText(R.string.setting_bound), true);
                                    break;
                            }

                            setUserData(userData);

                            showBaseSnackBar(collectResult.getMessage(), SnackBarType.SUCCESS);
                        }
                    } else {
                        // A false status builds a fresh UserData marked as bound for the provider.
                        // The sign-in way and a from-settings flag are then stored before the
                        // screen moves to LoginLinkFbFragment.
                        UserData userData = new UserData();
                        // 該會員第三方帳號尚未綁定 , 跳到綁定 1111 Job 帳戶鍵面
                        switch (singInWay) {
                            case 1:
                                userData.setFbid(PreferenceHelper.INSTANCE.getFbId());
                                userData.setFbLinkedStatus(true);
                                connectFBLayout.setValueText(getTranslatedText(R.string.setting_bound), true);
                                break;
                            case 2:
                                sendFireBaseandGAEvent(getBaseActivity().getString(R.string.event_set_member_g),
                                        "click", false);
                                userData.setGoogleid(PreferenceHelper.INSTANCE.getGoogleId());
                                userData.setGLinkedStatus(true);
                                connectGoogleLayout.setValueText(getTranslatedText(R.string.setting_bound), true);
                                break;
                            case 3:
                                sendFireBaseandGAEvent(getBaseActivity().getString(R.string.event_set_member_line),
                                        "click", false);
                                userData.setLineid(PreferenceHelper.INSTANCE.getLineId());
                                userData.setLineLinkedStatus(true);
                                connectLineLayout.setValueText(getTranslatedText(R.string.setting_bound), true);
                                break;
                        }
                        dataManager.setData(DataManagerKey.SING_IN_WAY, singInWay);
                        dataManager.setData(DataManagerKey.IS_FROM_SET, true);
                        gotoNextPage(new LoginLinkFbFragment());
                    }
                }
                break;
        }
    }
}
