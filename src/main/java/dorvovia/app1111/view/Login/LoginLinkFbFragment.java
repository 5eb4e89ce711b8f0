/*
 * Lets a user link an account, entered as ID and password, to a social sign-in identity chosen by
 * singInWay. onCreateView reads the sign-in way and a from-settings flag from dataManager, and
 * setupView then adjusts the texts and wires the listeners. Tapping bind checks the fields and
 * calls startToLogin. On login success loginCallBack reads the stored social ID from
 * PreferenceHelper and sends a link request tagged 20009. Its response arrives in onResult, which
 * updates the cached user data and leaves the screen. The mFbId, mGoogleId and mLineId fields
 * carry the ID from the request to that response handler.
 */
package dorvovia.app1111.view.Login;

import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.PasswordTransformationMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.lorderel.api.ApiManager;
import com.lorderel.api.data.JobData.CollectResult;
import com.lorderel.api.data.JobData.UserData;
import com.lorderel.function.connect.ResultHttpData;

import dorvovia.app1111.Data.SnackBarType;
import dorvovia.app1111.InterViewCallback.LoginSuccessCallBack;
import dorvovia.app1111.R;
import dorvovia.app1111.Utils.DataManagerKey;
import dorvovia.app1111.core_lib.helper.PreferenceHelper;
import dorvovia.app1111.view.CustomView.CustomEditText;

public class LoginLinkFbFragment extends LoginBaseFragment{
    private CustomEditText mPswEdit;
    private CustomEditText mIdEdit;
    /**
     * True only when a sign-in way was stored and IS_FROM_SET is true. It hides the gray row and
     * binding title, pre-fills the ID, and makes a successful link go back one screen instead of
     * clearing the back stack.
     */
    private boolean isFromSet;
    // 1 = Facebook, 2 = Google, 3 = Line
    private int singInWay = 1;
    /**
     * Set just before the matching link request so onResult can write the same ID into the user
     * data; null until then.
     */
    private String mFbId;
    private String mGoogleId;
    private String mLineId;

    public LoginLinkFbFragment() {
    }

    @Override
    protected boolean isSoftInputAdjustResize() {
        return true;
    }

    @Override
    public void onCreate(@androidx.annotation.Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View mainLayout = inflater.inflate(R.layout.fb_link_layout, container, false);
        mainLayout = setTitleBar(mainLayout, container, inflater);
        setTitle(getBaseActivity().getString(R.string.binding));
        // IS_FROM_SET is read only when a sign-in way was stored; otherwise singInWay keeps its
        // default 1 and isFromSet stays false.
        if (dataManager.getData(DataManagerKey.SING_IN_WAY) != null) {
            singInWay = (int) dataManager.getData(DataManagerKey.SING_IN_WAY);
            if (dataManager.getData(DataManagerKey.IS_FROM_SET) != null && (boolean)dataManager.getData(DataManagerKey.IS_FROM_SET)) {
                isFromSet = true;
                // Any sign-in way other than 1, 2 or 3 keeps this generic binding title.
                String title = getBaseActivity().getString(R.string.binding);
                switch (singInWay) {
                    case 1:
                        title = getBaseActivity().getString(R.string.connect_to_facebook);
                        break;
                    case 3:
                        title = getBaseActivity().getString(R.string.connect_to_line);
                        break;
                    case 2:
                        title = getBaseActivity().getString(R.string.connect_to_google);
                        break;
                }
                setTitle(title);
                LinearLayout grayRow = mainLayout.findViewById(R.id.gray_raw);
                grayRow.setVisibility(View.GONE);
            }
        }
        // Must run after singInWay and isFromSet are set, because setupView branches on both.
        setupView(mainLayout);
        return mainLayout;
    }

    private void setupView(View mainLayout) {
        mIdEdit = mainLayout.findViewById(R.id.fb_userid);
        mPswEdit = mainLayout.findViewById(R.id.fb_password);

        TextView bindingTitle = mainLayout.findViewById(R.id.banding_title);
        TextView bindingSubTitle = mainLayout.findViewById(R.id.banding_sub_title);
        // Way 1 keeps the texts the layout already holds; ways 2 and 3 replace title and subtitle,
        // and any other value leaves them unchanged.
        switch (singInWay) {
            case 1:
                //DO Nothing;
                break;
            case 2:
                bindingTitle.setText(R.string.bind_to_google);
                bindingSubTitle.setText(R.string.bind_google_1111_vip);
                break;
            case 3:
                bindingTitle.setText(R.string.bind_to_line);
                bindingSubTitle.setText(R.string.bind_line_1111_vip);
                break;
            default:
                break;
        }
        if (isFromSet) {
            bindingTitle.setVisibility(View.GONE);
            PreferenceHelper preference = PreferenceHelper.INSTANCE;
            // Pre-fills the saved user ID only when it is non-empty, so an empty value never
            // overwrites the field.
            if (!preference.getUserId().isEmpty()) {
                String userId = preference.getUserId();
                mIdEdit.getEditText().setText(userId);
            }
        }
        Button btnBind = mainLayout.findViewById(R.id.fb_bind_button);
        btnBind.setOnClickListener(v -> {
            bindFbCheckEvent();
        });

        TextView btnRegister = mainLayout.findViewById(R.id.fb_to_register);
        btnRegister.setOnClickListener(v -> {
            sendFireBaseandGAEvent(getBaseActivity().getString(R.string.event_login_fb), "click", false);
            registerMode();
        });

        ImageView backPress = mainLayout.findViewById(R.id.back_press_icon);
        backPress.setOnClickListener(v -> {
            gotoBack();
        });
        // Run last so both edit fields are already looked up before titles, limits and listeners
        // are applied.
        setupEditTexts();
    }

    private void setupEditTexts() {
        mIdEdit.setEditTitle(getBaseActivity().getResources().getString(R.string.id));
        // The ID field accepts at most 20 characters and the password field at most 14; both share
        // textCallBack and mFocusListener.
        mIdEdit.setEditTextMaxCount(20);
        mIdEdit.setOnTextChangeListener(textCallBack);
        mIdEdit.setOnFocusChangeListener(mFocusListener);

        mPswEdit.setEditTitle(getBaseActivity().getResources().getString(R.string.psw));
        mPswEdit.showVisibility(true);
        mPswEdit.setEditTextMaxCount(14);
        mPswEdit.getEditText().setTransformationMethod(PasswordTransformationMethod.getInstance());
        mPswEdit.setOnTextChangeListener(textCallBack);
        mPswEdit.setOnFocusChangeListener(mFocusListener);
    }
    @Override
    public void onResult(ResultHttpData data) {
        super.onResult(data);
        // Only handles responses with return code 200 and non-null data; everything else is left
        // to super.onResult.
        if (data.getRtnCode() == 200 && data.getRtnData() != null) {
            switch (data.getTag()) {
                // 20009 is the tag passed to each of the three link calls in loginCallBack, so
                // Facebook, Google and Line responses all land here.
                case 20009:
                    CollectResult result = (CollectResult) data.getRtnData();
                    if (result.isStatus()) {
                        UserData user = getUserData();
                        // If no user data is cached, a successful link shows no message and does
                        // not navigate.
                        if (user != null) {
                            // Re-checks that the stored ID is still non-empty. If no branch
                            // matches, the user data is still saved and the login way reset, but
                            // no link is marked.
                            if (singInWay == 1 && !PreferenceHelper.INSTANCE.getFbId().isEmpty()) {
                                user.setFbid(mFbId);
                                user.setFbLinkedStatus(true);
                            } else if (singInWay == 2 && !PreferenceHelper.INSTANCE.getGoogleId().isEmpty()) {
                                user.setGoogleid(mGoogleId);
                                user.setGLinkedStatus(true);
                            } else if (singInWay == 3 && !PreferenceHelper.INSTANCE.getLineId().isEmpty()) {
                                user.setLineid(mLineId);
                                user.setLineLinkedStatus(true);
                            }
                            setUserData(user);
                            // Resets the stored login way to 0 after any successful link.
                            PreferenceHelper.INSTANCE.setLoginWay(0);
                            showBaseSnackBar(result.getMessage(), SnackBarType.SUCCESS);
                            // From settings it pops one screen; from the login flow it clears the
                            // whole back stack.
                            if (isFromSet) {
                                gotoBack();
                            } else {
                                getBaseActivity().clearBackstack();
                            }
                        }
                    } else {
                        showBaseSnackBar(result.getMessage());
                    }
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Runs after startToLogin succeeds. It rereads the trimmed field texts rather than receiving
     * them from bindFbCheckEvent, so edits made while logging in are what get sent.
     */
    private LoginSuccessCallBack loginCallBack = new LoginSuccessCallBack() {

        @Override
        public void OnLoginSuccess(UserData userData) {
            dismissProgressView();
            getDeviceId();
            String email = mIdEdit.getEditText().getText().toString().trim();
            String psw = mPswEdit.getEditText().getText().toString().trim();

            if (singInWay == 1) {
                PreferenceHelper preference = PreferenceHelper.INSTANCE;
                if (!preference.getFbId().isEmpty()) {
                    String fbId = preference.getFbId();
                    mFbId = fbId;
                    // The fragment itself is the result listener, so the response reaches
                    // onResult. The return skips the failure path below.
                    ApiManager.getInstance().link1111AccountAndFacebook(20009, email, psw, mFbId, LoginLinkFbFragment.this);
                    return;
                }
            } else if (singInWay == 2) {
                PreferenceHelper preference = PreferenceHelper.INSTANCE;
                if (!preference.getGoogleId().isEmpty()) {
                    String googleId = preference.getGoogleId();
                    mGoogleId = googleId;
                    ApiManager.getInstance().link1111AccountAndGoogle(20009, email, psw, mGoogleId, LoginLinkFbFragment.this);
                    return;
                }
            } else if (singInWay == 3) {
                PreferenceHelper preference = PreferenceHelper.INSTANCE;
                if (!preference.getLineId().isEmpty()) {
                    String lineId = preference.getLineId();
                    mLineId = lineId;
                    ApiManager.getInstance().link1111AccountAndLine(20009, email, psw, mLineId, LoginLinkFbFragment.this);
                    return;
                }
            }
            // Reached only when the stored ID for the chosen way is empty or singInWay is not 1 to
            // 3. It leaves the screen and warns for the chosen way; an unknown way goes back with
            // no message.
            gotoBack();
            switch (singInWay) {
                case 1:
                    showBaseSnackBar(getBaseActivity().getResources().getString(R.string.get_fb_id_fail), SnackBarType.WARNING);
                    break;
                case 2:
                    showBaseSnackBar(getBaseActivity().getResources().getString(R.string.get_google_id_fail), SnackBarType.WARNING);
                    break;
                case 3:
                    showBaseSnackBar(getBaseActivity().getResources().getString(R.string.get_line_id_fail), SnackBarType.WARNING);
                    break;
                default:
                    break;
            }
        }

        @Override
        public void OnLoginFail() {
            dismissProgressView();
        }
    };

    /**
     * On any focus change, gained or lost, the matching field's background is reset to normal.
     */
    private View.OnFocusChangeListener mFocusListener = new View.OnFocusChangeListener() {
        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            if (v.equals(mIdEdit.getEditText())) {
                mIdEdit.setEditBackgroundNormal();
            }
            if (v.equals(mPswEdit.getEditText())) {
                mPswEdit.setEditBackgroundNormal();
            }
        }
    };

    private void bindFbCheckEvent() {
        String email = mIdEdit.getEditText().getText().toString().trim();
        String psw = mPswEdit.getEditText().getText().toString().trim();

        // The ID is checked before the password, so with both empty only the ID warning shows.
        // Input made only of spaces counts as empty because of the trim.
        if (TextUtils.isEmpty(email)) {
            showBaseSnackBar(getBaseActivity().getResources().getString(R.string.tips_correct_id), SnackBarType.WARNING);
        } else if (TextUtils.isEmpty(psw)) {
            showBaseSnackBar(getBaseActivity().getResources().getString(R.string.tips_correct_psw), SnackBarType.WARNING);
        } else {
            // The progress view shown here is dismissed in both OnLoginSuccess and OnLoginFail.
            showProgressView(true);
            startToLogin(email, psw, loginCallBack);
        }
    }
}
