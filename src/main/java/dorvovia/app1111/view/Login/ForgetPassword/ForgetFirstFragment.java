/*
 * Runs a three-step forgotten-password flow inside one fragment and shows one of three page
 * layouts at a time, chosen by the page field. An account id typed on the first page is sent to a
 * contact-method lookup. The reply fills the second page with masked phone and email choices, and
 * picking one requests a temporary password and moves to the third page. There the temporary
 * password and a new password are submitted, and on success the fragment logs in with the new
 * password, stores the user data and leaves. Every request passes this fragment as its callback,
 * and onResult routes each reply by its numeric tag, while isPhone, isMail, isResend and
 * methodcontent carry the chosen method from one step to the next.
 */
package dorvovia.app1111.view.Login.ForgetPassword;

import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.method.PasswordTransformationMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.lorderel.CustomLib.framework.DataManager;
import com.lorderel.api.ApiManager;
import com.lorderel.api.data.JobData.CollectResult;
import com.lorderel.api.data.JobData.ContactMethodData;
import com.lorderel.api.data.JobData.InterPasswordData;
import com.lorderel.api.data.JobData.UserData;
import com.lorderel.function.connect.ResultHttpData;
import com.google.gson.Gson;

import dorvovia.app1111.Data.SnackBarType;
import dorvovia.app1111.InterViewCallback.LoginSuccessCallBack;
import dorvovia.app1111.InterViewCallback.TextWatcherCallBack;
import dorvovia.app1111.R;
import dorvovia.app1111.Utils.DataManagerKey;
import dorvovia.app1111.Utils.Utils;
import dorvovia.app1111.core_lib.helper.PreferenceHelper;
import dorvovia.app1111.core_lib.utils.TextMethod;
import dorvovia.app1111.databinding.ForgetFragmentBinding;
import dorvovia.app1111.view.CustomView.ChoseItemView;
import dorvovia.app1111.view.CustomView.CustomEditText;
import dorvovia.app1111.view.CustomView.CustomResumeEditText;
import dorvovia.app1111.view.CustomView.CustomStepLayout;
import dorvovia.app1111.view.Login.LoginBaseFragment;

/**
 * The page field decides which layout is visible, and every step change goes through goPage1,
 * goPage2 or goPage3, which set page and then call showPage.
 */
public class ForgetFirstFragment extends LoginBaseFragment {
    /**
     * Inflated in onCreateView and set to null in onDestroyView; translatedTextOnView reads it, so
     * it must run after inflation.
     */
    private ForgetFragmentBinding binding;
    /**
     * Last view reported to focusChangeListener; the login click clears its focus before
     * validating.
     */
    private View focusView;
    private DataManager mDataManager;
    /**
     * Holds 1 to 3; showPage and onFragmentBackPressed both switch on it.
     */
    private int page = 1;
    /**
     * Unmasked phone number or email of the chosen method, sent with the temporary-password
     * request and reused by the resend button.
     */
    private String methodcontent = "";
    /**
     * Each choice listener sets isPhone and isMail together so that only one is true. isPhone
     * picks the request type and the page-three message, and isResend is set by the resend button
     * and cleared in goPage2.
     */
    private boolean isMail, isPhone, isResend=false;
    private LinearLayout page1, page2, page3;
    private CustomStepLayout customStepLayout;
    private TextView stepText2, stepText3;
    private CustomEditText mEditId, newPassword, checkPassword;
    private Button mCheckIDButton;
    private TextView mStatusText, registerNow;
    private ChoseItemView chosePhone, choseMail, choseOther;
    private TextView regetTitle, changePassword, newPasswordMsg, checkPasswordMsg , regetBtn, login, contactService;
    private EditText regetPassword;
    private LinearLayout regetPasswordLayout;
    private View regetLine;

    /**
     * Given to startToLogin after the password update succeeds. On success it stores the user as
     * Gson JSON in PreferenceHelper, resets the personal search parameters to the user id with
     * empty strings, clears the activity back stack and then goes back.
     */
    private LoginSuccessCallBack loginCallBack = new LoginSuccessCallBack() {
        @Override
        public void OnLoginSuccess(UserData rtnData) {
            dismissProgressView();
            String uData = new Gson().toJson(rtnData);
            PreferenceHelper.INSTANCE.setUserData(uData);
            getPersonalSearchHelper().updatePersonalSearchParam(rtnData.getUserID(),"","","");

            getBaseActivity().clearBackstack();
            gotoBack();
        }

        @Override
        public void OnLoginFail() {
            // A failed login only hides the progress view, so the user stays on page three.
            dismissProgressView();
        }
    };
    /**
     * One listener serves every clickable view in the three pages and dispatches on the view id.
     */
    private View.OnClickListener mOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int viewId = v.getId();
            if (viewId == R.id.forget_back) {
                onFragmentBackPressed();
            } else if (viewId == R.id.forget_next_button) {
                // The raw, untrimmed id text is compared, so the tap does nothing only when it
                // equals the literal exactly; any other text goes on to checkIdStatus.
                String id = getEditIdView().getEditText().getText().toString();
                if (!id.equals("demo1111"))
                    checkIdStatus();
            } else if (viewId == R.id.register_now) {
                registerMode();
            } else if (viewId == R.id.chose_other || viewId == R.id.contact_service) {
                onCallPhoneClick();
            } else if (viewId == R.id.reget_btn) {
                // Set before the request so that goPage3 shows the resent message; the request
                // reuses the methodcontent and isPhone from the earlier choice.
                isResend=true;
                requestInterimPassword();
            } else if (viewId == R.id.login) {
                // Drops focus from the last focused field before the checks below run.
                if (focusView != null) {
                    focusView.clearFocus();
                }
                // Length is checked before the match. A short password only marks the new-password
                // field, with no message text.
                if (!isPasswordLengthValid()) {
                    getNewPasswordView().setEditBackgroundError();
                    return;
                }
                // A mismatch shows the inline message and a snackbar and stops; a match clears the
                // message before the update request is sent.
                if (!isPasswordOk()) {
                    getCheckPasswordView().setEditBackgroundError();
                    getCheckPasswordMsg().setText(getTranslatedText(R.string.foregetPassword_passwordErrorMatchNewPassword));
                    showBaseSnackBar(getTranslatedText(R.string.foregetPassword_newPasswordCannotBeSameAsCurrent));
                    return;
                } else {
                    getCheckPasswordMsg().setText("");
                }
                submitPasswordChange();
            }
        }
    };

    /**
     * Validates the id locally, then asks the server for the contact methods bound to it.
     */
    private void checkIdStatus() {
        if (mEditId == null) {
            return;
        }
        String edit = mEditId.getEditText().getText().toString().trim();
        // The id is trimmed first, so "  abcde " passes with length 5, while "abcd" shows the
        // not-registered state.
        if (edit.isEmpty() || edit.length() < 5) {
            setStatusTextColor(getTranslatedText(R.string.foregetPassword_notRegistered1111Member), false);
            registerNow.setVisibility(View.VISIBLE);

            // The button stays disabled until afterTextChanged re-enables it on the next edit.
            mCheckIDButton.setClickable(false);
            mCheckIDButton.setBackground(ContextCompat.getDrawable(getBaseActivity(), R.drawable.button_unclickble));

            return;
        }
        // The request is tagged 20128, and its reply reaches setStatus through onResult; until
        // then the status line shows the normal hint.
        showCustomProgressView(true);
        ApiManager.getInstance().getContactMethod(20128, edit, this);
        setStatusTextColor(getTranslatedText(R.string.foregetPassword_taiwanNationalityIdNumberOtherNationalityPassportOrResidentOrWorkPermit),true);

    }

    /**
     * Attached to the id field in setupEditIDText; only the CustomEditText callbacks do any work.
     */
    private TextWatcherCallBack textCallBack = new TextWatcherCallBack() {
        @Override
        public void beforeTextChanged(View view, CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CustomEditText view, CharSequence charSequence, int i, int i1, int i2) {
            // Any edit clears an earlier error: the field gets the editing background, the status
            // line returns to the normal hint colour and the register link is hidden.
            view.setEditBackgroundEditing();
            getStatusText().setTextColor(ContextCompat.getColor(getBaseActivity(), R.color.normal_text_color));
            getStatusText().setText(getTranslatedText(R.string.foregetPassword_taiwanNationalityIdNumberOtherNationalityPassportOrResidentOrWorkPermit));

            getRegisterNow().setVisibility(View.GONE);
        }

        @Override
        public void onTextChanged(CustomResumeEditText editText, CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void afterTextChanged(View view, Editable editable) {
            // Undoes the disabling done by checkIdStatus or setStatus so that the id can be
            // checked again.
            if(!getCheckIdButton().isClickable()) {
                getCheckIdButton().setClickable(true);
                getCheckIdButton().setBackground(ContextCompat.getDrawable(getBaseActivity(), R.drawable.btn_gradient));
            }
        }
    };

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mDataManager = DataManager.getInstance(getBaseActivity());
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // The order matters: the binding is inflated, texts are translated and views cached,
        // listeners are attached, and only then do setPage3, goPage1 and setupEditIDText run on
        // those views.
        super.onCreateView(inflater, container, savedInstanceState);
        binding = ForgetFragmentBinding.inflate(getLayoutInflater());
        translatedTextOnView();
        View back = binding.forgetBack;
        customStepLayout = binding.customStepLayout;
        // Three steps, matching the three page layouts.
        customStepLayout.setStepCount(3);
        stepText2 = binding.step2;
        stepText3 = binding.step3;
        back.setOnClickListener(mOnClickListener);
        page1 = binding.layoutPage1.getRoot();
        mEditId = binding.layoutPage1.forgetEditId;
        mStatusText = binding.layoutPage1.forgetStatusText;
        registerNow = binding.layoutPage1.registerNow;
        mCheckIDButton = binding.layoutPage1.forgetNextButton;

        mCheckIDButton.setOnClickListener(mOnClickListener);
        registerNow.setOnClickListener(mOnClickListener);

        page2 = binding.layoutPage2.getRoot();
        chosePhone = binding.layoutPage2.chosePhone;
        choseMail = binding.layoutPage2.choseEmail;
        choseOther = binding.layoutPage2.choseOther;
        choseOther.setOnClickListener(mOnClickListener);

        page3 = binding.layoutPage3.getRoot();
        regetPasswordLayout = binding.layoutPage3.regetPasswordLayout;
        regetTitle = binding.layoutPage3.regetTitle;
        regetLine = binding.layoutPage3.regetPasswordLine;
        regetPassword = binding.layoutPage3.regetPassword;
        changePassword = binding.layoutPage3.changePasswordText;
        newPassword = binding.layoutPage3.newPassword;
        checkPassword = binding.layoutPage3.checkPassword;
        newPasswordMsg = binding.layoutPage3.newPasswordMsg;
        checkPasswordMsg = binding.layoutPage3.checkPasswordMsg;
        contactService = binding.layoutPage3.contactService;
        contactService.setOnClickListener(mOnClickListener);

        regetBtn = binding.layoutPage3.regetBtn;
        regetBtn.setOnClickListener(mOnClickListener);
        login = binding.layoutPage3.login;
        login.setOnClickListener(mOnClickListener);

        setPage3();
        goPage1();
        setupEditIDText();
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops the binding once the view is gone; the cached view fields are not cleared.
        binding = null;
    }

    private void goPage1() {
        page = 1;
        // Passes page - 1, so page 1 selects step 0 and page 3 selects step 2.
        customStepLayout.seleteCount(page - 1, false);
        showPage();
    }

    private void goPage2() {
        // Clears isResend so that a new request made from page two shows the first-send message on
        // page three.
        isResend=false;
        page = 2;
        Utils.hideKeyboard(getBaseActivity());
        customStepLayout.seleteCount(page - 1, false);
        showPage();
    }

    /**
     * Shows page three plus a snackbar for the chosen method; with phone, isResend chooses between
     * the sent and resent wording.
     */
    private void goPage3() {
        page = 3;
        customStepLayout.seleteCount(page - 1, false);
        showPage();
        if (isPhone) {
            if(isResend)
               showBaseSnackBar(getTranslatedText(R.string.foregetPassword_systemResentTemporaryPasswordToPhoneLimitTwoPerDay));
            else
                showBaseSnackBar(getTranslatedText(R.string.foregetPassword_systemSentTemporaryPasswordToPhoneLimitTwoPerDay));
        }
        if (isMail) {
            showBaseSnackBar(getTranslatedText(R.string.foregetPassword_systemSentTemporaryPasswordToEmail));

        }
    }

    /**
     * Shows only the current page. Step labels 2 and 3 turn blue once reached, so page 2 gives a
     * blue step 2 and a gray step 3; step 1 is not recoloured.
     */
    private void showPage() {
        page1.setVisibility(page == 1 ? View.VISIBLE : View.GONE);
        page2.setVisibility(page == 2 ? View.VISIBLE : View.GONE);
        page3.setVisibility(page == 3 ? View.VISIBLE : View.GONE);
        stepText2.setTextColor(ContextCompat.getColor(getBaseActivity(), page >= 2 ? R.color.blue_color : R.color.gray));
        stepText3.setTextColor(ContextCompat.getColor(getBaseActivity(), page >= 3 ? R.color.blue_color : R.color.gray));
    }

    /**
     * isValid true gives the normal text colour and background, and false gives red text and the
     * error background; the text is set in both cases.
     */
    private void setStatusTextColor(String text, boolean isValid) {
        if (isValid) {
            mStatusText.setTextColor(ContextCompat.getColor(getBaseActivity(), R.color.normal_text_color));
            mEditId.setEditBackgroundNormal();
        } else {
            mStatusText.setTextColor(ContextCompat.getColor(getBaseActivity(), R.color.red));
            mEditId.setEditBackgroundError();
        }
        mStatusText.setText(text);
    }

    /**
     * A null result changes nothing. A result with neither mobile nor email gets the same
     * not-registered state as a too-short id; otherwise the button is restored, the choices are
     * filled and page two opens.
     */
    private void setStatus(ContactMethodData result) {
        if (result == null) {
            return;
        }

        if ((result.getMobile() == null || result.getMobile().isEmpty())
                && (result.getEmail() == null || result.getEmail().isEmpty())) {

            setStatusTextColor(getTranslatedText(R.string.foregetPassword_notRegistered1111Member), false);
            registerNow.setVisibility(View.VISIBLE);

            mCheckIDButton.setClickable(false);
            mCheckIDButton.setBackground(ContextCompat.getDrawable(getBaseActivity(), R.drawable.button_unclickble));

            return;
        }

        setStatusTextColor(getTranslatedText(R.string.foregetPassword_taiwanNationalityIdNumberOtherNationalityPassportOrResidentOrWorkPermit),true);
        mCheckIDButton.setText(getTranslatedText(R.string.searchResult_nextStep));
        mCheckIDButton.setClickable(true);
        mCheckIDButton.setBackground(ContextCompat.getDrawable(getBaseActivity(), R.drawable.btn_gradient));
        setChoseItemContext(result);

        goPage2();
    }

    /**
     * Sets the localized texts once; the page-three reminder colours its seven-days part blue
     * through TextMethod.changeColorFromText.
     */
    private void translatedTextOnView() {
        binding.tvTitle.setText(getTranslatedText(R.string.login_forgotPassword));
        binding.step1.setText(getTranslatedText(R.string.foregetPassword_idVerification));
        binding.step2.setText(getTranslatedText(R.string.foregetPassword_getPassword));
        binding.step3.setText(getTranslatedText(R.string.foregetPassword_changePassword));
        binding.layoutPage1.forgetStatusText.setText( getTranslatedText(R.string.foregetPassword_taiwanNationalityIdNumberOtherNationalityPassportOrResidentOrWorkPermit));
        binding.layoutPage1.registerNow.setText(getTranslatedText(R.string.login_registerNow));
        binding.layoutPage1.forgetNextButton.setText(getTranslatedText(R.string.searchResult_nextStep));
        binding.layoutPage2.tvGetPswTitle.setText(getTranslatedText(R.string.search_selectPasswordRetrievalMethod));
        binding.layoutPage3.changePasswordText.setText(TextMethod.changeColorFromText(getTranslatedText(R.string.foregetPassword_temporaryPasswordReminderValid7DaysOldPasswordInvalid), getTranslatedText(R.string.foregetPassword_sevenDays), ContextCompat.getColor(getBaseActivity(), R.color.blue)));
        binding.layoutPage3.regetTitle.setText(getTranslatedText(R.string.foregetPassword_temporaryPassword));
        binding.layoutPage3.regetPassword.setHint(getTranslatedText(R.string.foregetPassword_enterTemporaryPassword));
        binding.layoutPage3.regetBtn.setText(getTranslatedText(R.string.regis_resendCode));
        binding.layoutPage3.tvSendPasswordForYou.setText(getTranslatedText(R.string.foregetPassword_passwordSentToPhoneOrEmail));
        binding.layoutPage3.login.setText(getTranslatedText(R.string.home_login));
        binding.layoutPage3.contactService.setText(getTranslatedText(R.string.foregetPassword_contactSupport));
    }

    /**
     * Fills the three choice rows from the lookup. A phone or email row gets a click listener only
     * when that value is present, and it is hidden otherwise.
     */
    private void setChoseItemContext(ContactMethodData result) {
        if (result.getMobile() != null && !result.getMobile().isEmpty()) {
            // Mask the middle digits of the phone number
            StringBuffer stringBuffer = new StringBuffer(result.getMobile());
            // Keeps the first four and last three characters, so "0912345678" becomes
            // "0912***678"; numbers of seven characters or fewer stay unmasked.
            for (int i = 0; i < stringBuffer.length(); i++) {
                if (i > 3 && i < stringBuffer.length() - 3) {
                    stringBuffer.setCharAt(i, '*');
                }
            }
            chosePhone.setItem(R.drawable.icon_inputs_phone, getTranslatedText(R.string.foregetPassword_sms) + " : " + stringBuffer, getTranslatedText(R.string.foregetPassword_smsLimitReminderTwoPerDay));
            // The listener stores the unmasked mobile, not the masked text shown in the row.
            final ContactMethodData finalResult = result;
            chosePhone.setOnClickListener(v -> {
                methodcontent = finalResult.getMobile();
                isPhone = true;
                isMail = false;
                getNewPassword();
            });
        } else {
            chosePhone.setItem(R.drawable.icon_inputs_phone, getTranslatedText(R.string.foregetPassword_sms), getTranslatedText(R.string.foregetPassword_noPhoneBoundToAccount));
            chosePhone.setHide();
        }

        if (result.getEmail() != null && !result.getEmail().isEmpty()) {
            // Mask the part before "@" except its first character
            int startIndex = result.getEmail().indexOf("@");
            String end = "";
            for (int i = 0; i < result.getEmail().length(); i++) {
                if (i <= 0 || i >= startIndex) {
                    end += result.getEmail().charAt(i);
                } else {
                    end += "*";
                }
            }
            choseMail.setItem(R.drawable.icon_inputs_mail, getTranslatedText(R.string.resume_companyEmail) + " : " + end, "");
            choseMail.setOnClickListener(v -> {
                // As with the phone, the unmasked email is sent, and the type flags are set before
                // the request.
                methodcontent = result.getEmail();
                isPhone = false;
                isMail = true;
                getNewPassword();
            });
        } else {
            choseMail.setItem(R.drawable.icon_inputs_mail, getTranslatedText(R.string.resume_companyEmail), getTranslatedText(R.string.foregetPassword_noEmailBoundToAccount));
            choseMail.setHide();
        }

        // Always shown; its click reaches onCallPhoneClick through mOnClickListener.
        choseOther.setItem(R.drawable.icon_30_people, getTranslatedText(R.string.foregetPassword_notMyInfoOrPhoneAndEmailChanged), getTranslatedText(R.string.g_PhoneNumber1111));
    }

    private void setupEditIDText() {
        mEditId.setEditTitle(getTranslatedText(R.string.login_userAccount));
        mEditId.setEditHint(getTranslatedText(R.string.foregetPassword_enterYourRegisteredAccount));
        mEditId.setOnTextChangeListener(textCallBack);
    }

    /**
     * Runs once at view creation. The Html font tag colours only the "6~14" range in the rule text
     * under the new-password field.
     */
    private void setPage3() {
        changePassword.setText(TextMethod.changeColorFromText(getTranslatedText(R.string.foregetPassword_temporaryPasswordReminderValid7DaysOldPasswordInvalid), getTranslatedText(R.string.foregetPassword_sevenDays), ContextCompat.getColor(getBaseActivity(), R.color.blue)));
        newPassword.setEditTitle(getTranslatedText(R.string.foregetPassword_newPassword));
        newPassword.setEditHint(getTranslatedText(R.string.regis_setPassword));
        setPasswordView(newPassword);
        String msg = "<font color=\"#58C1C0\">" + "6~14" + "</font>" + "\t" + getTranslatedText(R.string.foregetPassword_charactersAcceptedDigitsLowercaseLettersSymbols);
        newPasswordMsg.setText(Html.fromHtml(msg));
        checkPassword.setEditTitle(getTranslatedText(R.string.foregetPassword_confirmNewPassword));
        checkPassword.setEditHint(getTranslatedText(R.string.foregetPassword_reEnterPasswordMatchAbove));
        setPasswordView(checkPassword);

        regetPassword.setOnFocusChangeListener(focusChangeListener);
    }

    /**
     * Shared setup for both new-password fields: a text size of 17, a maximum count of 14, input
     * masked by PasswordTransformationMethod, and the shared focus listener.
     */
    private void setPasswordView(CustomEditText customEditText) {
        customEditText.getEditText().setTextSize(17);
        customEditText.setEditTextMaxCount(14);
        customEditText.showVisibility(true);
        customEditText.getEditText().setTransformationMethod(PasswordTransformationMethod.getInstance());
        customEditText.setOnFocusChangeListener(focusChangeListener);
    }

    /**
     * hasFocus is never read, so the styling depends only on which view reported the change, on
     * both gaining and losing focus.
     */
    private View.OnFocusChangeListener focusChangeListener = new View.OnFocusChangeListener() {
        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            focusView = v;
            // The temporary-password box is highlighted when it is the reporting view and reset to
            // its plain colours for any other view.
            if (v.equals(getRegetPasswordView())) {
                getRegetPasswordLayout().setBackgroundColor(ContextCompat.getColor(getBaseActivity(), R.color.on_text_changeing));
                getRegetTitle().setTextColor(ContextCompat.getColor(getBaseActivity(), R.color.checkbox_green_color));
                getRegetLine().setBackgroundColor(ContextCompat.getColor(getBaseActivity(), R.color.blue_color));
            } else {
                getRegetPasswordLayout().setBackgroundColor(ContextCompat.getColor(getBaseActivity(), R.color.transparent));
                getRegetTitle().setTextColor(ContextCompat.getColor(getBaseActivity(), R.color.text_defult_color));
                getRegetLine().setBackgroundColor(ContextCompat.getColor(getBaseActivity(), com.lorderel.CustomLib.R.color.divider_color));
            }
            // New password: editing style when its own EditText reported the change; otherwise
            // error if the trimmed text is non-empty and shorter than 6, as with "abc"; otherwise
            // normal.
            if (v.equals(getNewPasswordView().getEditText())) {
                getNewPasswordView().setEditBackgroundEditing();
            } else if (!getNewPasswordView().getEditText().getText().toString().trim().equals("") && !isPasswordLengthValid()) {
                getNewPasswordView().setEditBackgroundError();
            } else {
                getNewPasswordView().setEditBackgroundNormal();
            }

            // Confirm field: a non-empty mismatch shows the error style, the inline message and a
            // snackbar each time another view reports a focus change.
            if (v.equals(getCheckPasswordView().getEditText())) {
                getCheckPasswordView().setEditBackgroundEditing();
            } else if (!getCheckPasswordView().getEditText().getText().toString().trim().equals("") && !isPasswordOk()) {
                getCheckPasswordView().setEditBackgroundError();
                getCheckPasswordMsg().setText(getTranslatedText(R.string.foregetPassword_passwordErrorMatchNewPassword));
                showBaseSnackBar(getTranslatedText(R.string.foregetPassword_newPasswordCannotBeSameAsCurrent));
            } else {
                getCheckPasswordView().setEditBackgroundNormal();
                getCheckPasswordMsg().setText("");
            }
        }
    };

    /**
     * Answers the base fragment's soft-input query with true for this screen.
     */
    @Override
    protected boolean isSoftInputAdjustResize() {
        return true;
    }

    /**
     * Editing background for any non-empty text, normal background when empty.
     */
    private void checkEditStatusBackground(CustomEditText customEditText, CharSequence charSequence) {
        if (charSequence.length() > 0) {
            customEditText.setEditBackgroundEditing();
        } else {
            customEditText.setEditBackgroundNormal();
        }
    }

    /**
     * Compares the trimmed texts, so " abc123 " matches "abc123"; two empty fields also match, and
     * any exception counts as a mismatch.
     */
    private boolean checkPasswordOk() {
        try {
            if (!checkPassword.getEditText().getText().toString().trim().equals(
                    newPassword.getEditText().getText().toString().trim())) {
                return false;
            }
        } catch (Exception e) {
            e.getStackTrace();
            return false;
        }
        return true;
    }

    /**
     * Only the lower bound of 6 trimmed characters is checked here; an exception counts as
     * invalid.
     */
    private boolean checkPasswordText() {
        int passwordLength;
        try {
            passwordLength = newPassword.getEditText().getText().toString().trim().length();
        } catch (Exception e) {
            e.getStackTrace();
            return false;
        }
        return passwordLength >= 6;
    }

    /**
     * Sends the id untrimmed and both passwords trimmed under tag 20039, with the progress view
     * shown until onResult.
     */
    private void checkPasswordfinish() {
        showCustomProgressView(true);
        String id = mEditId.getEditText().getText().toString();
        ApiManager.getInstance().updatePass(20039, id, regetPassword.getText().toString().trim(), newPassword.getEditText().getText().toString().trim(), this);
    }

    private TextView getStatusText() {
        return mStatusText;
    }

    private TextView getRegisterNow() {
        return registerNow;
    }

    private Button getCheckIdButton() {
        return mCheckIDButton;
    }

    private CustomEditText getEditIdView() {
        return mEditId;
    }

    private CustomEditText getNewPasswordView() {
        return newPassword;
    }

    private CustomEditText getCheckPasswordView() {
        return checkPassword;
    }

    private TextView getCheckPasswordMsg() {
        return checkPasswordMsg;
    }

    private EditText getRegetPasswordView() {
        return regetPassword;
    }

    private LinearLayout getRegetPasswordLayout() {
        return regetPasswordLayout;
    }

    private TextView getRegetTitle() {
        return regetTitle;
    }

    private View getRegetLine() {
        return regetLine;
    }

    private boolean isPasswordLengthValid() {
        return checkPasswordText();
    }

    private boolean isPasswordOk() {
        return checkPasswordOk();
    }

    private void submitPasswordChange() {
        checkPasswordfinish();
    }

    private void requestInterimPassword() {
        getNewPassword();
    }

    /**
     * Page three returns to page two (which also clears isResend), page two returns to page one,
     * and page one leaves the fragment; the result is always false.
     */
    @Override
    public boolean onFragmentBackPressed() {
        switch (page) {
            case 1:
                gotoBack();
                break;
            case 2:
                goPage1();
                break;
            case 3:
                goPage2();
                break;
        }
        return false;
    }

    /**
     * super runs first and the progress view is hidden for every reply. Only code 200 with
     * non-null data is routed by tag, and any other reply just ends the wait.
     */
    @Override
    public void onResult(ResultHttpData rtnHttpData) {
        super.onResult(rtnHttpData);
        dismissProgressView();
        if (rtnHttpData.getRtnCode() == 200 && rtnHttpData.getRtnData() != null) {
            switch (rtnHttpData.getTag()) {
                case 20128:
                    ContactMethodData contactMethodData = (ContactMethodData) rtnHttpData.getRtnData();
                    setStatus(contactMethodData);
                    break;
                case 20127:
                    getNewPasswordSuccess((InterPasswordData) rtnHttpData.getRtnData());
                    break;
                case 20039:
                    dismissProgressView();
                    CollectResult data = (CollectResult) rtnHttpData.getRtnData();
                    if (data.isStatus()) {
                        // On success the sign-in way is stored as 0, then a login starts with the
                        // untrimmed id and the trimmed new password. The success snackbar is shown
                        // at once, without waiting for the login result.
                        dataManager.setData(DataManagerKey.SING_IN_WAY, 0, true);
                        String id = mEditId.getEditText().getText().toString();
                        showProgressView(true);
                        startToLogin(id, newPassword.getEditText().getText().toString().trim(), loginCallBack);
                        showBaseSnackBar(getTranslatedText(R.string.foregetPassword_passwordChangeSuccess), SnackBarType.SUCCESS);
                    } else {
                        // On failure the temporary-password box is tinted red and the server
                        // message is shown, leaving the user on page three to retry.
                        getRegetPasswordLayout().setBackgroundColor(ContextCompat.getColor(getBaseActivity(), R.color.error_edit_red));
                        getRegetTitle().setTextColor(ContextCompat.getColor(getBaseActivity(), R.color.error_line_red));
                        getRegetLine().setBackgroundColor(ContextCompat.getColor(getBaseActivity(), R.color.error_line_red));
                        showBaseSnackBar(data.getMessage());
                    }
                    break;
            }
        }
    }

    /**
     * Type 1 means phone and 0 means email, and the reply comes back under tag 20127. An exception
     * is caught and only getStackTrace is called on it.
     */
    private void getNewPassword() {
        try {
            showCustomProgressView(true);
            String id = mEditId.getEditText().getText().toString();
            int getType = isPhone == true ? 1 : 0;

            ApiManager.getInstance().getInterimPassword(20127, id, getType, methodcontent, this);
        } catch (Exception e) {
            e.getStackTrace();
        }
    }

    /**
     * A true status logs the success event and opens page three; otherwise the error event is
     * logged and the server message is shown while the user stays on page two.
     */
    private void getNewPasswordSuccess(InterPasswordData data) {
        dismissProgressView();
        if (data.isStatus()) {
            sendFireBaseandGAEvent(getBaseActivity().getString(R.string.event_login_get_psw),"click", false);
            goPage3();
        } else {
            sendFireBaseandGAEvent(getBaseActivity().getString(R.string.event_login_get_psw_error),"click", false);
            showBaseSnackBar(data.getMessage(),SnackBarType.ERROR);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        getBaseActivity().noTitle();
    }
}
