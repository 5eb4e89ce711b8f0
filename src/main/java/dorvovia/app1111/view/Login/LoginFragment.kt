/*
 * Signs a user in with a typed account and password or through Facebook, Google or LINE, then
 * decides where to go next from flags that the opening page left in DataManager. The typed path
 * calls startToLogin with loginCallBack. The social paths each obtain a provider id, record the
 * chosen method in singInWay (0 typed, 1 Facebook, 2 Google, 3 LINE), and send that id to the
 * server under tag 20008, whose answer arrives in onResult. After the first successful login the
 * screen may offer fingerprint login. fingerCheck then stores either the typed credentials or the
 * provider id, and on a later visit it replays the stored method when the fingerprint prompt
 * succeeds. The screen also offers a resume import bottom sheet and shows a banner for any import
 * still in progress.
 */
package dorvovia.app1111.view.Login

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.CountDownTimer
import android.provider.Settings
import android.text.TextUtils
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.hardware.fingerprint.FingerprintManagerCompat
import androidx.lifecycle.lifecycleScope
import com.lorderel.CustomLib.framework.DataManager
import com.lorderel.CustomLib.view.CustomDialog.CustomAlertDialogNew
import com.lorderel.CustomLib.view.CustomDialog.CustomDialogCallBack
import com.lorderel.CustomLib.view.CustomDialog.CustomTwoDialogCallBack
import com.lorderel.CustomLib.view.CustomDialog.SingleCustomDialogCallBack
import com.lorderel.api.ApiManager
import com.lorderel.api.data.JobData.ChatOptionResult
import com.lorderel.api.data.JobData.FileData
import com.lorderel.api.data.JobData.JobDetailData
import com.lorderel.api.data.JobData.UserData
import com.lorderel.function.connect.ResultHttpData
import com.lorderel.function.utils.LogInfo
import com.lorderel.newapi.element.PdfResumeLogStatus
import com.facebook.AccessToken
import com.facebook.CallbackManager
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.FacebookSdk
import com.facebook.GraphRequest
import com.facebook.appevents.AppEventsLogger
import com.facebook.login.LoginManager
import com.facebook.login.LoginResult
import com.facebook.login.widget.LoginButton
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.tasks.Task
import com.google.gson.Gson
import com.linecorp.linesdk.LineApiResponseCode
import com.linecorp.linesdk.api.LineApiClientBuilder
import com.linecorp.linesdk.auth.LineLoginApi
import dorvovia.app1111.Data.SnackBarType
import dorvovia.app1111.InterViewCallback.LoginSuccessCallBack
import dorvovia.app1111.R
import dorvovia.app1111.RemoteConfig.AppConfigUtils
import dorvovia.app1111.Utils.DataManagerKey
import dorvovia.app1111.Utils.Utils
import dorvovia.app1111.UtilsView.dialog.PromptMessageDialog
import dorvovia.app1111.core_lib.helper.PreferenceHelper
import dorvovia.app1111.core_lib.utils.Method
import dorvovia.app1111.databinding.LoginFragmentBinding
import dorvovia.app1111.helper.ApiExceptionLogHelper
import dorvovia.app1111.helper.DeepLinkHelper
import dorvovia.app1111.helper.SignupImportingResumeHelper
import dorvovia.app1111.view.Application.DeliveryFragment
import dorvovia.app1111.view.Collection.MyCollectionFragment
import dorvovia.app1111.view.Login.Fingerprint.AndrVersionUtil
import dorvovia.app1111.view.Login.Fingerprint.FingerprintCallback
import dorvovia.app1111.view.Login.Fingerprint.FingerprintVerifyManager
import dorvovia.app1111.view.Login.ForgetPassword.ForgetFirstFragment
import dorvovia.app1111.view.Login.Register.LoginRegisterSuccessFragment
import dorvovia.app1111.view.newResume.adapter.AddResumeMethodAdapter
import dorvovia.app1111.view.newResume.ai_import.AIImportImageResumeFragment
import dorvovia.app1111.view.newResume.dialog.AddResumeBottomSheetDialog
import java.io.File
import kotlinx.coroutines.launch
import org.json.JSONObject

/**
 * Most of the screen's state lives in mutable fields that the click listener, the fingerprint
 * callback, the activity results and the API results all read and write, so the order in which
 * those events arrive matters. singInWay is the value most of them branch on.
 */
class LoginFragment : LoginBaseFragment() {
    /**
     * Google sign-in request code, matched in onActivityResult. LINE uses 501, so the two codes
     * must stay different or one provider's result would be handled as the other's.
     */
    private var RC_SIGN_IN = 0
    /**
     * Assigned in onCreateView and set back to null in onDestroyView. Every access goes through
     * the nullable binding getter, so calls made after the view is gone do nothing instead of
     * crashing.
     */
    private var _binding: LoginFragmentBinding? = null
    private val binding get() = _binding
    /**
     * Obtained in onCreate. Every FINGERPRINT_* key is written, read and removed here with the
     * extra true argument, so any new access to those keys should keep that same form.
     */
    private var mDataManager: DataManager? = null
    private var mFingerprintVerifyManager: FingerprintVerifyManager? = null
    private var callbackManager: CallbackManager? = null
    private var mFBLoginButton: LoginButton? = null
    private var mGoogleSignInClient: GoogleSignInClient? = null
    /**
     * Read from resources in onCreateView. The LINE login paths use it with !!, so they rely on
     * onCreateView having run first.
     */
    internal var lineChannelID: String? = null
    /**
     * The fields from here to passwordView are copied from the binding in onCreateView.
     * mFocusListener compares the focused view against userAccount and userPassword by identity,
     * and checkLoginData and fingerCheck read the typed text through them.
     */
    private var userAccount: EditText? = null
    private var accountLayout: RelativeLayout? = null
    private var accountTitle: TextView? = null
    private var accountView: View? = null
    private var userPassword: EditText? = null
    private var passwordLayout: RelativeLayout? = null
    private var passwordTitle: TextView? = null
    private var passwordView: View? = null

    /**
     * One listener serves the login button, the Facebook and Google icons, the SDK LoginButton and
     * the LINE icon, and it dispatches on the clicked view's id.
     */
    private val mClickListener = View.OnClickListener { v ->
        when (v?.id) {
            R.id.login_button -> {
                sendFireBaseandGAEvent(baseActivity.getString(R.string.event_login_login), "click", false)
                Utils.hideKeyboard(baseActivity)
                // The typed method is saved to PreferenceHelper before checkLoginData validates
                // the fields, so it is recorded even when empty input stops the login.
                singInWay = 0
                PreferenceHelper.setLoginWay(singInWay)
                checkLoginData()
            }
            R.id.imgFacebookLogin -> {
                // Facebook login goes through a confirmation dialog in fbLoginEvent instead of
                // starting directly.
                fbLoginEvent()
            }
            R.id.imgGoogleLogin -> {
                // The Google flow starts only from the dialog's positive button. The result comes
                // back through onActivityResult under RC_SIGN_IN, and cancelling leaves no state
                // behind.
                showCustomTwoDialog(getTranslatedText(R.string.login_googleLogin), getTranslatedText(R.string.login_googleAccountLoginNeedsRegisteredMember), object : CustomTwoDialogCallBack {
                    override fun onPositiveClick() {
                        showProgressView(true)
                        googleLogin()
                    }

                    override fun onNegativeClick() {}
                })
            }
            // btnTrueFb is the Facebook SDK LoginButton. Its click registers this callback on
            // callbackManager, which receives every activity result in onActivityResult. On
            // success, fbLoginCheck reads the new access token and starts the profile request.
            R.id.btnTrueFb -> {
                LoginManager.getInstance().registerCallback(callbackManager,
                    object : FacebookCallback<LoginResult> {
                        override fun onSuccess(loginResult: LoginResult) {
                            showProgressView(true)
                            fbLoginCheck()
                        }

                        override fun onCancel() {
                            dismissProgressView()
                        }

                        override fun onError(exception: FacebookException) {
                            dismissProgressView()
                        }
                    })
            }
            R.id.imgLineLogin -> {
                // singInWay becomes 3 as soon as the icon is tapped, even if the dialog is then
                // declined. It is written to DataManager only when the user confirms.
                singInWay = 3
                showCustomTwoDialog(getTranslatedText(R.string.login_lineLogin), getTranslatedText(R.string.login_lineAccountLoginNeedsRegisteredMember), object : CustomTwoDialogCallBack {
                    override fun onPositiveClick() {
                        showProgressView(true)
                        mDataManager?.setData(DataManagerKey.SING_IN_WAY, singInWay, true)
                        val loginIntent: Intent = LineLoginApi.getLoginIntent(
                            baseActivity,
                            lineChannelID!!
                        )
                        // 501 is the request code that onActivityResult uses to recognise a LINE
                        // login result.
                        startActivityForResult(loginIntent, 501)
                    }

                    override fun onNegativeClick() {}
                })
            }
            else -> {}
        }
    }
    /**
     * Provider ids filled from the Facebook profile, the Google account and the LINE profile. They
     * are sent to the server, copied into UserData, and stored for fingerprint replay.
     */
    private var mFbId: String? = null
    private var mGoogleId: String? = null
    private var mLineId: String? = null
    private var useFBLogin = false
    /**
     * Becomes true once a login has succeeded on this screen. fingerCheck uses it to tell
     * enrolling a fingerprint after login apart from logging in with a fingerprint.
     */
    private var alreadyLogin = false
    /**
     * True when the stored fingerprint permission is on, which means this visit is a
     * fingerprint-driven login. In that case loginCallBack and onResult go straight on without
     * offering fingerprint again.
     */
    private var useFingerprintLogin = false
    /**
     * Set by askUseFinger so that the fingerprint offer appears at most once per fragment
     * instance.
     */
    private var alreadyAsk = false
    private var singInWay = 0
    /**
     * Set when fingerprint hardware is missing or unavailable. It stops loginCallBack from
     * offering fingerprint login.
     */
    private var phoneCantUse = false
    private var addResumeBottomSheetDialog: AddResumeBottomSheetDialog? = null

    /**
     * Receives the result of each fingerprint prompt. On success it either records how to log in
     * next time (alreadyLogin true) or replays the stored login method (alreadyLogin false).
     */
    private val fingerCheck: FingerprintCallback = object : FingerprintCallback {
        override fun onCancel() {
            // Cancelling leaves fingerprint mode. If the user is already logged in, the screen
            // moves on and stores permission false through gotoNextPage(false).
            if (useFingerprintLogin) useFingerprintLogin = false
            if (alreadyLogin) gotoNextPage(false)
        }

        override fun onSucceeded() {
            if (alreadyLogin) {
                // During enrollment, every social method keeps only its own provider id and
                // removes the stored account and password, so a later replay cannot fall back to
                // stale typed credentials.
                mDataManager?.setData(DataManagerKey.SING_IN_WAY, singInWay, true)
                when (singInWay) {
                    0 -> {}
                    1 -> {
                        mDataManager?.removeData(DataManagerKey.FINGERPRINT_ACC, true)
                        mDataManager?.removeData(DataManagerKey.FINGERPRINT_PSW, true)
                        mDataManager?.setData(DataManagerKey.FINGERPRINT_FB, mFbId, true)
                    }
                    2 -> {
                        mDataManager?.removeData(DataManagerKey.FINGERPRINT_ACC, true)
                        mDataManager?.removeData(DataManagerKey.FINGERPRINT_PSW, true)
                        mDataManager?.setData(DataManagerKey.FINGERPRINT_GOOGLE, mGoogleId, true)
                    }
                    3 -> {
                        mDataManager?.removeData(DataManagerKey.FINGERPRINT_ACC, true)
                        mDataManager?.removeData(DataManagerKey.FINGERPRINT_PSW, true)
                        mDataManager?.setData(DataManagerKey.FINGERPRINT_LINE, mLineId, true)
                    }
                }
                // For the typed method, the current field contents become the replay credentials
                // and the stored Facebook id is removed.
                if (singInWay == 0) {
                    mDataManager?.setData(DataManagerKey.FINGERPRINT_ACC, userAccount!!.getText().toString(), true)
                    mDataManager?.setData(DataManagerKey.FINGERPRINT_PSW, userPassword!!.getText().toString(), true)
                    mDataManager?.removeData(DataManagerKey.FINGERPRINT_FB, true)
                }
                gotoNextPage(true)
            } else {
                // On a fingerprint login, nothing happens unless a complete account-and-password
                // pair or at least one provider id has been stored.
                val accData = mDataManager?.getData(DataManagerKey.FINGERPRINT_ACC, true) as? String
                val pswData = mDataManager?.getData(DataManagerKey.FINGERPRINT_PSW, true) as? String
                if ((accData != null && pswData != null) ||
                    mDataManager?.getData(DataManagerKey.FINGERPRINT_FB, true) != null ||
                    mDataManager?.getData(DataManagerKey.FINGERPRINT_GOOGLE, true) != null ||
                    mDataManager?.getData(DataManagerKey.FINGERPRINT_LINE, true) != null) {
                    // The stored credentials are written back into the fields because
                    // checkLoginData reads the EditTexts, not DataManager.
                    if (accData != null && pswData != null) {
                        userAccount!!.setText(accData)
                        userPassword!!.setText(pswData)
                    }
                    sendFireBaseandGAEvent(baseActivity.getString(R.string.event_login_login), "click", false)
                    Utils.hideKeyboard(baseActivity)
                    // The stored method decides which login to replay. For example, a stored value
                    // of 2 shows the Google confirmation dialog, and declining it calls
                    // gotoBackHide.
                    if (mDataManager?.getData(DataManagerKey.SING_IN_WAY, true) != null) {
                        // Cast to Int. Every write of SING_IN_WAY here stores the Int field
                        // singInWay.
                        singInWay = mDataManager?.getData(DataManagerKey.SING_IN_WAY, true) as Int
                        when (singInWay) {
                            0 -> checkLoginData()
                            1 -> {
                                useFBLogin = true
                                fbLoginCheck()
                            }
                            2 -> {
                                showCustomTwoDialog(getTranslatedText(R.string.login_googleLogin), getTranslatedText(R.string.login_googleAccountLoginNeedsRegisteredMember), object : CustomTwoDialogCallBack {
                                    override fun onPositiveClick() {
                                        showProgressView(true)
                                        googleLogin()
                                    }

                                    override fun onNegativeClick() {
                                        gotoBackHide()
                                    }
                                })
                            }
                            3 -> {
                                // Unlike a tap on the LINE icon, a replayed LINE login opens LINE
                                // directly without a confirmation dialog.
                                showProgressView(true)
                                startActivityForResult(LineLoginApi.getLoginIntent(baseActivity, lineChannelID!!), 501)
                            }
                        }
                    } else {
                        // When no method was stored, a saved Facebook id selects Facebook replay.
                        // Otherwise the typed login runs with whatever was written into the
                        // fields.
                        if (mDataManager?.getData(DataManagerKey.FINGERPRINT_FB, true) != null) {
                            useFBLogin = true
                            fbLoginCheck()
                        } else {
                            checkLoginData()
                        }
                    }
                }
            }
        }

        override fun onFailed() {}
        // Marks the device as unable to use fingerprint, both in memory and as the stored
        // PHONE_HAVE_FINGERPRINT value. Failed attempts and the no-fingerprint-enrolled case take
        // no action.
        override fun onHwUnavailable() {
            phoneCantUse = true
            mDataManager?.setData(DataManagerKey.PHONE_HAVE_FINGERPRINT, false, true)
        }

        override fun onNoneEnrolled() {}
    }

    /**
     * Set by newInstance or setMFromPage and reset to an empty string in onDestroyView.
     */
    private var mFromPage: String? = null
    /**
     * Set when the user is sent to the system security settings. onResume checks it once on return
     * and then clears it.
     */
    internal var isGoToSetting = false

    /**
     * On any focus change of either field, whether focus is gained or lost, resets that field's
     * row background to transparent and its title to the default text colour.
     */
    private val mFocusListener = View.OnFocusChangeListener { view, hasFocus ->
        if (view === userAccount) {
            accountLayout!!.setBackgroundColor(ContextCompat.getColor(baseActivity, R.color.transparent))
            accountTitle!!.setTextColor(ContextCompat.getColor(baseActivity, R.color.text_defult_color))
        }
        if (view === userPassword) {
            passwordLayout!!.setBackgroundColor(ContextCompat.getColor(baseActivity, R.color.transparent))
            passwordTitle!!.setTextColor(ContextCompat.getColor(baseActivity, R.color.text_defult_color))
        }
    }
    /**
     * The user returned by a successful login. gotoNextPage(Boolean) opens the success page only
     * when this value is set.
     */
    private var mUserData: UserData? = null
    /**
     * Handles the typed-login result. It checks DataManager keys left by the opening page in a
     * fixed priority order: job detail data, report flag, collection flag, activity task. It falls
     * back to the fingerprint offer when none of them is set.
     */
    private val loginCallBack: LoginSuccessCallBack = object : LoginSuccessCallBack {
        override fun OnLoginSuccess(userData: UserData) {
            dismissProgressView()
            mUserData = userData
            // A stored job is handed to JOBDETAILDATA and then cleared from LOGIN_JOB_DATA, so a
            // later login does not reuse it.
            val mData = if (DataManager.getInstance(baseActivity)
                    .getData(DataManagerKey.LOGIN_JOB_DATA) != null
            ) DataManager.getInstance(baseActivity)
                .getData(DataManagerKey.LOGIN_JOB_DATA) as JobDetailData else null
            val reportFlag = if (DataManager.getInstance(baseActivity)
                    .getData(DataManagerKey.LOGIN_DATA_REPORT) != null
            ) DataManager.getInstance(baseActivity)
                .getData(DataManagerKey.LOGIN_DATA_REPORT) as Boolean else false
            if (mData != null) {
                DataManager.getInstance(baseActivity).setData(DataManagerKey.JOBDETAILDATA, mData)
                gotoBack()
                DataManager.getInstance(baseActivity)
                    .removeData(DataManagerKey.LOGIN_JOB_DATA)
                if (DataManager.getInstance(baseActivity).getData(DataManagerKey.FROM_COMPETE) != null) {
                    val fromCompete = DataManager.getInstance(baseActivity)
                        .getData(DataManagerKey.FROM_COMPETE) as Boolean
                    // When the login came from a compete flow, the UUID is reset here because this
                    // return skips the reset at the end of the method.
                    if (fromCompete) {
                        ApiExceptionLogHelper.resetUUID()
                        return
                    }
                }
                // The delivery page opens only when neither the chat flow nor job-detail
                // collecting started this login.
                if (DataManager.getInstance(baseActivity).getData(DataManagerKey.FROM_CHAT_CHAT) == null &&
                    DataManager.getInstance(baseActivity).getData(DataManagerKey.FROM_JOB_DETAIL_COLLECT) == null
                ) {
                    gotoNextPage(DeliveryFragment())
                }
            } else if (reportFlag) {
                gotoBack()
                DataManager.getInstance(baseActivity)
                    .setData(DataManagerKey.OPEN_REPORT_DIALOG, true)
                DataManager.getInstance(baseActivity)
                    .removeData(DataManagerKey.LOGIN_DATA_REPORT)
            } else if (DataManager.getInstance(baseActivity)
                    .getData(DataManagerKey.LOGIN_JOB_DATA_COLLECT) != null
            ) {
                // The stored Boolean is passed to MyCollectionFragment before it is shown, and the
                // key is then removed.
                val isJobToJobColl = DataManager.getInstance(baseActivity)
                    .getData(DataManagerKey.LOGIN_JOB_DATA_COLLECT) as Boolean
                gotoBack()
                val mTemp = MyCollectionFragment()
                mTemp.setData(isJobToJobColl)
                gotoNextPage(mTemp)
                DataManager.getInstance(baseActivity).removeData(DataManagerKey.LOGIN_JOB_DATA_COLLECT)
            } else if (DataManager.getInstance(baseActivity).getData(DataManagerKey.JOIN_ACTIVITY_TASK) != null
            ) {
                gotoBack()
                DataManager.getInstance(baseActivity).removeData(DataManagerKey.JOIN_ACTIVITY_TASK)
            } else {
                // In a plain login, fingerprint is offered once if this is not already a
                // fingerprint login and the hardware is usable. For example, with phoneCantUse
                // true and useFingerprintLogin false, the else branch calls gotoNextPage(false)
                // and stores permission false.
                if (!useFingerprintLogin && !phoneCantUse) {
                    if (alreadyAsk) {
                        gotoNextPage(true)
                    } else {
                        alreadyLogin = true
                        askUseFinger()
                    }
                } else gotoNextPage(useFingerprintLogin)
            }
            ApiExceptionLogHelper.resetUUID()
        }

        // A failed login only hides the progress view and keeps the typed fields as they are.
        override fun OnLoginFail() {
            dismissProgressView()
        }
    }

    /**
     * Asks for confirmation first. On confirm, an existing access token makes fbLoginCheck request
     * the profile straight away. Without a token, fbLoginCheck returns false and the hidden SDK
     * button is clicked to start a fresh Facebook login.
     */
    private fun fbLoginEvent() {
        val dialogObject = PromptMessageDialog.newInstanceWithDefaultStyle(baseActivity,
            getTranslatedText(R.string.login_facebookLogin), getTranslatedText(R.string.login_facebookAccountLoginNeedsRegisteredMember),
            getTranslatedText(R.string.g_cancel), getTranslatedText(R.string.g_sure), false, false
        )
        dialogObject.setCallback(object : PromptMessageDialog.PromptMessageCallback {
            override fun onConfirm() {
                if (!fbLoginCheck()) mFBLoginButton!!.performClick()
            }
        })
        dialogObject.show(childFragmentManager)
    }

    /**
     * Callbacks from the resume import bottom sheet. onDismiss clears the stored reference so that
     * onDestroyView does not dismiss a dialog that is already gone.
     */
    private val onAddResumeBottomSheetDialogListener = object : AddResumeBottomSheetDialog.AddResumeCallback {

        override fun onDismiss() {
            addResumeBottomSheetDialog = null
        }

        override fun onImageImport(fromPage: AddResumeBottomSheetDialog.FromPage) {
            SignupImportingResumeHelper.INSTANCE.sendEvent(baseActivity, baseActivity.getString(R.string.event_login_page_click_resume_photo_import))
            gotoNextPage(AIImportImageResumeFragment.newInstance(fromPage.ordinal, 1, 1))
        }

        override fun onPdfImport(fileData: FileData) {
            // The picked PDF's URI is turned into a File. If no file can be obtained, the import
            // silently does nothing.
            Method.getFileFromUri(baseActivity, fileData.uri)?.let {
                callApiUploadResumePdf(it)
            }
        }
    }

    /**
     * Opens the bottom sheet with PDF and image import options. The returned dialog is kept so
     * that onDestroyView can dismiss it.
     */
    private fun displayResumeImportDialog() {
        val dialog = AddResumeBottomSheetDialog.newInstance(
            AddResumeBottomSheetDialog.Mode.ADD_RESUME.ordinal,
            AddResumeBottomSheetDialog.FromPage.Login.ordinal,
            getTranslatedText(R.string.login_oneTouchImport), emptyList(),
            SignupImportingResumeHelper.INSTANCE.hasImportingResume(), 1, 1,
            methodList = listOf(
                AddResumeMethodAdapter.MethodData.PdfImportResume(),
                AddResumeMethodAdapter.MethodData.ImageImportResume()
            )).setCallback(onAddResumeBottomSheetDialogListener)
        addResumeBottomSheetDialog = dialog.show(childFragmentManager) as AddResumeBottomSheetDialog
    }

    /**
     * Shows the import button when no import is pending. Otherwise it hides the button and asks
     * for the import status asynchronously, showing a banner that matches the status. Returns the
     * binding, or null when the view is gone.
     */
    internal fun checkResumeImportResult(): LoginFragmentBinding? {
        return binding?.apply {
            val hasImportingResume = SignupImportingResumeHelper.INSTANCE.hasImportingResume()
            resumeImportButton.visibility = if (!hasImportingResume) View.VISIBLE else View.GONE
            layoutResumeImportResult.apply {
                if (!hasImportingResume) {
                    root.visibility = View.GONE
                    return@apply
                }
                // Runs on the view lifecycle scope, so the status check is cancelled when the view
                // is destroyed and never touches a stale binding.
                viewLifecycleOwner.lifecycleScope.launch {
                    SignupImportingResumeHelper.INSTANCE.checkImportingResumeStatus(baseActivity) {
                        when(it){
                            // While the file is still uploading, the banner's button leads to
                            // registration.
                            PdfResumeLogStatus.UPLOADING -> {
                                root.visibility = View.VISIBLE
                                layoutResumeImportResult.tvMessage.text = getTranslatedText(R.string.resume_resumeTakesMinutes)
                                layoutResumeImportResult.tvLoginBtn.text = getTranslatedText(R.string.resume_goRegister)
                                tvLoginBtn.setOnClickListener {
                                    gotoRegisterPage()
                                }
                            }
                            // Once the file is converted, or has failed to parse, the banner's
                            // button only hides the banner.
                            PdfResumeLogStatus.CONVERTED ,PdfResumeLogStatus.PARSE_FAILED ->{
                                root.visibility = View.VISIBLE
                                layoutResumeImportResult.tvMessage.text = getTranslatedText(R.string.resume_fileParsed)
                                layoutResumeImportResult.tvLoginBtn.text = getTranslatedText(R.string.resume_goRegisterLogin)
                                tvLoginBtn.setOnClickListener {
                                    root.visibility = View.GONE
                                }

                            }

                            else -> {}
                        }
                        // The close button is wired after every status callback, including
                        // statuses that leave the banner hidden.
                        imgClose.setOnClickListener {
                            root.visibility = View.GONE
                        }
                    }
                }
            }
        }
    }

    /**
     * Shows progress, uploads the PDF, and refreshes the banner only when the upload reports
     * success. Progress is dismissed in both cases.
     */
    private fun callApiUploadResumePdf(pdfFile: File) {
        showCustomProgressView(true)
        lifecycleScope.launch {
            if (SignupImportingResumeHelper.INSTANCE.uploadResumePdfSuspend(pdfFile)) {
                checkResumeImportResult()
            }
            dismissProgressView()
        }
    }

    /**
     * The Facebook SDK and callbackManager are set up here, before any view exists, because the
     * click listener and onActivityResult use callbackManager with !!.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        FacebookSdk.sdkInitialize(FacebookSdk.getApplicationContext())
        AppEventsLogger.activateApp(baseActivity.application)
        mDataManager = DataManager.getInstance(baseActivity)
        callbackManager = CallbackManager.Factory.create()
    }

    /**
     * Wires the views and the login providers, then sets up fingerprint. When the stored
     * permission is on, the fingerprint prompt can appear while the view is still being created.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        _binding = LoginFragmentBinding.inflate(layoutInflater)
        translatedTextOnView()
        binding?.backPressIcon?.setOnClickListener { gotoBack() }
        binding?.loginRegisterButton?.setOnClickListener {
            gotoRegisterPage()
        }
        binding?.resumeImportButton?.setOnClickListener {
            SignupImportingResumeHelper.INSTANCE.sendEvent(baseActivity, baseActivity.getString(R.string.event_login_page_click_resume_import))
            displayResumeImportDialog()
        }
        binding?.loginForgetPsw?.setOnClickListener {
            sendFireBaseandGAEvent(baseActivity.getString(R.string.event_forgetpassword), "click", false)
            gotoNextPage(ForgetFirstFragment())
        }
        binding?.txtMemberRule?.setOnClickListener {
            // Ignores the click when Utils reports it as a repeated tap.
            if (!Utils.canClickAgain() && Utils.isDoubleClick()) return@setOnClickListener
            sendFireBaseandGAEvent(baseActivity.getString(R.string.event_app_information_member), "click", false)
            DeepLinkHelper.INSTANCE.openWebLink(this,"https://www.jobsite.example/help/memberRead.asp", getTranslatedText(R.string.login_termsOfService))
        }
        binding?.loginButton?.setOnClickListener(mClickListener)
        binding?.imgFacebookLogin?.setOnClickListener(mClickListener)

        // The Google icon is hidden when Utils.googleServiceFlag() is false, so the Google flow
        // cannot start then.
        binding?.imgGoogleLogin?.visibility = if (Utils.googleServiceFlag()) View.VISIBLE else View.GONE
        binding?.imgGoogleLogin?.setOnClickListener(mClickListener)
        binding?.imgLineLogin?.setOnClickListener(mClickListener)
        binding?.descriptionImage?.setOnClickListener {
            showSingleCustomDialog(getTranslatedText(R.string.g_remind), getTranslatedText(R.string.login_loginIssueTips), getTranslatedText(R.string.g_sure), object : SingleCustomDialogCallBack {
                override fun onPositiveClick() {}
            }, true)
        }
        userAccount = binding?.userIdEditText
        accountLayout = binding?.userIdLayout
        accountTitle = binding?.userIdTitle
        accountView = binding?.idLineView
        userPassword = binding?.userPasswordEditText
        passwordLayout = binding?.userPasswordLayout
        passwordTitle = binding?.userPasswordTitle
        passwordView = binding?.passwordLineView
        // The button's selected state tracks whether the password is shown. Each tap swaps the eye
        // icon and switches between plain and masked text.
        val showPassword = binding?.showPassword
        showPassword?.setOnClickListener {
            if (!showPassword.isSelected) {
                showPassword.setImageDrawable(ContextCompat.getDrawable(baseActivity, R.drawable.icon_view_22_gray_eye))
                userPassword?.transformationMethod = HideReturnsTransformationMethod.getInstance()
                showPassword.isSelected = true
            } else {
                showPassword.setImageDrawable(ContextCompat.getDrawable(baseActivity, R.drawable.icon_view_22_gray_eye2))
                userPassword?.transformationMethod = PasswordTransformationMethod.getInstance()
                showPassword.isSelected = false
            }
        }
        // The SDK button asks only for public_profile. setFragment(this) sends the login result
        // back to this fragment's onActivityResult, where callbackManager receives it.
        mFBLoginButton = binding?.btnTrueFb
        mFBLoginButton!!.setReadPermissions("public_profile")
        mFBLoginButton!!.setOnClickListener(mClickListener)
        mFBLoginButton!!.setFragment(this)
        // The Google client requests the email as well as the default sign-in data, and
        // googleLogin uses it to build the sign-in intent.
        val gso = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
            .requestEmail()
            .build()
        mGoogleSignInClient = GoogleSignIn.getClient(baseActivity, gso)
        lineChannelID = getString(R.string.line_channel_id)
        LineApiClientBuilder(FacebookSdk.getApplicationContext(), lineChannelID!!).build()
        // Must run after userAccount and userPassword are assigned above, because setupEditTexts
        // uses them with !!.
        setupEditTexts()
        checkResumeImportResult()
        // The builder is also kept in the builder property, which every later checkFingerprint
        // call receives.
        mFingerprintVerifyManager = FingerprintVerifyManager.Builder(baseActivity).also { builder = it }.callback(fingerCheck).build(true, true)
        // On Android M and above, missing fingerprint hardware disables the fingerprint offer for
        // this visit.
        if (AndrVersionUtil.isAboveAndrM() && !FingerprintManagerCompat.from(baseActivity)
                .isHardwareDetected
        ) {
            phoneCantUse = true
        }
        // When the stored permission is true, this visit becomes a fingerprint login. Because
        // alreadyLogin is still false, a successful prompt goes to fingerCheck's replay branch.
        if (mDataManager?.getData(DataManagerKey.FINGERPRINT_PERMISSION, true) != null) {
            if (mDataManager?.getData(DataManagerKey.FINGERPRINT_PERMISSION, true) as Boolean) {
                useFingerprintLogin = true
                if (mFingerprintVerifyManager?.checkFingerprint(builder) == true) mFingerprintVerifyManager?.showFingerprint()
            }
        }
        // The account field is pre-filled only when the last method was the typed one and an
        // account was stored for fingerprint replay.
        if (mDataManager?.getData(DataManagerKey.SING_IN_WAY, true) != null) {
            if (mDataManager?.getData(DataManagerKey.FINGERPRINT_ACC, true) != null) {
                if (mDataManager?.getData(DataManagerKey.SING_IN_WAY, true) as Int == 0) userAccount?.setText(
                    mDataManager?.getData(
                        DataManagerKey.FINGERPRINT_ACC, true
                    ) as String
                )
            }
        }
        // Runs last so that its remote-config result decides whether the Facebook icon stays
        // visible.
        config()
        return if (binding != null) binding?.root else null
    }

    /**
     * Fills every label and hint from getTranslatedText instead of the layout's text.
     */
    private fun translatedTextOnView(): LoginFragmentBinding? {
        return binding?.apply {
            userIdTitle.text = getTranslatedText(R.string.login_userAccount)
            userIdEditText.hint = getTranslatedText(R.string.login_enterIdPhoneEmail)
            userPasswordTitle.text = getTranslatedText(R.string.login_userPassword)
            userPasswordEditText.hint = getTranslatedText(R.string.login_enterPassword)
            loginForgetPsw.text = getTranslatedText(R.string.login_forgetPassword)
            loginButton.text = getTranslatedText(R.string.home_login)
            tvQuickLogin.text = getTranslatedText(R.string.login_quickLogin)
            tvNotMemberYet.text = getTranslatedText(R.string.login_notAMember)
            loginRegisterButton.text = getTranslatedText(R.string.login_registerNow)
            resumeImportButton.text = getTranslatedText(R.string.login_notRegisNowTryImport)
            txtMemberRule.text = getTranslatedText(R.string.login_memberServiceTerms)
        }
    }

    /**
     * Reads a title, a message and a button label from remote config entry 102, which needs at
     * least three entries, or all three stay empty. A non-empty title hides the Facebook icon. The
     * notice dialog appears only when the message and the button label are also non-empty. For
     * example, a list of "Notice", "", "OK" hides the icon but shows no dialog.
     */
    private fun config() {
        val list = AppConfigUtils.INSTANCE.configMsg(baseActivity, 102)
        var title = ""
        var msg = ""
        var btnMsg = ""
        if (list != null && list.size >= 3) {
            title = if (list[0] != null) list[0].toString() else ""
            msg = if (list[1] != null) list[1].toString() else ""
            btnMsg = if (list[2] != null) list[2].toString() else ""
        }
        if (title.length > 0) {
            if (msg.length > 0 && btnMsg.length > 0) {
                val cadn =
                    CustomAlertDialogNew.newInstance(baseActivity, title, msg, btnMsg, object : SingleCustomDialogCallBack {
                        override fun onPositiveClick() {}
                    }, null, null)
                cadn.show()
                cadn.setSingleConfirmButton(true)
            }
            binding?.imgFacebookLogin?.visibility = View.GONE
        } else {
            binding?.imgFacebookLogin?.visibility = View.VISIBLE
        }
    }

    override fun onResume() {
        mFireBaseEvent = baseActivity.getString(R.string.event_login)
        super.onResume()
        baseActivity.noTitle()
        // Coming back from security settings: a fingerprint that now passes the check is prompted,
        // otherwise the screen moves on with permission false. The flag is cleared first so that
        // later resumes do not repeat this.
        if (isGoToSetting) {
            isGoToSetting = false
            if (mFingerprintVerifyManager!!.checkFingerprint(builder)) mFingerprintVerifyManager!!.showFingerprint() else gotoNextPage(false)
        }
    }

    /**
     * Clears the routing keys that loginCallBack reads, so a later login opened from another page
     * does not act on a previous caller's intent.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        addResumeBottomSheetDialog?.dismiss()
        addResumeBottomSheetDialog = null
        DataManager.getInstance(baseActivity).removeData(DataManagerKey.LOGIN_JOB_DATA)
        DataManager.getInstance(baseActivity).removeData(DataManagerKey.LOGIN_DATA_REPORT)
        DataManager.getInstance(baseActivity).removeData(DataManagerKey.LOGIN_JOB_DATA_COLLECT)
        DataManager.getInstance(baseActivity).removeData(DataManagerKey.JOIN_ACTIVITY_TASK)
        mFromPage = ""
        _binding = null
    }

    /**
     * The Facebook callbackManager sees every result first. Google and LINE results are then
     * chosen by request code.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        callbackManager!!.onActivityResult(requestCode, resultCode, data)

        // Result returned from launching the Intent from GoogleSignInClient.getSignInIntent(...);
        if (requestCode == RC_SIGN_IN) {
            // The Task returned from this call is always completed, no need to attach
            // a listener.
            val task = GoogleSignIn.getSignedInAccountFromIntent(data)
            handleSignInResult(task)
        } else if (requestCode == 501) {
            val loginResult = LineLoginApi.getLoginResultFromIntent(data)
            when (loginResult.responseCode) {
                // A successful LINE result carrying a profile stores the LINE id, marks the method
                // as 3 and sends it to the server. A cancelled login is ignored.
                LineApiResponseCode.SUCCESS -> {
                    if (loginResult.lineProfile != null) {
                        val profile = loginResult.lineProfile
                        mLineId = profile!!.userId
                        PreferenceHelper.setLineId(mLineId ?: "")
                        singInWay = 3
                        getPhoneDataAndCallApi()
                    }
                }
                LineApiResponseCode.CANCEL -> {}
                else -> loginResult.errorData.toString()
            }
        }
    }

    /**
     * Both fields are trimmed, so input made only of spaces counts as empty. For example, a
     * password of three spaces shows the reminder dialog, and nothing is saved or sent.
     */
    private fun checkLoginData() {
        val username = userAccount!!.getText().toString().trim()
        val password = userPassword!!.getText().toString().trim()
        if (TextUtils.isEmpty(username) || TextUtils.isEmpty(password)) {
            showSingleCustomDialog(getTranslatedText(R.string.g_remind), getTranslatedText(R.string.login_enterCorrectAccountPassword), getTranslatedText(R.string.g_sure), object : SingleCustomDialogCallBack {
                override fun onPositiveClick() {}
            }, true)
            return
        } else {
            // The typed method is persisted only after the fields pass validation. fingerCheck
            // later reads this value to choose what to replay.
            singInWay = 0
            mDataManager?.setData(DataManagerKey.SING_IN_WAY, singInWay, true)
        }
        showProgressView(true)
        startToLogin(username, password, loginCallBack)
    }

    private fun gotoRegisterPage() {
        sendFireBaseandGAEvent(baseActivity.getString(R.string.event_login_join_now), "click", false)
        registerMode()
    }

    /**
     * Marks the offer as made before showing it. On acceptance, a usable fingerprint opens the
     * prompt, whose result reaches fingerCheck's enrollment branch. Otherwise a second dialog
     * offers the security settings. The final lambda of each dialog leads to gotoNextPage(false).
     */
    private fun askUseFinger() {
        alreadyAsk = true
        showCustomDialog(getTranslatedText(R.string.login_allow1111JobApp), getTranslatedText(R.string.login_useFingerprintLogin), null, object : CustomDialogCallBack {
            override fun dataCallBack(editstr: String) {}
            override fun dataCallBack() {
                sendFireBaseandGAEvent(baseActivity.getString(R.string.event_login_biometrics_ok), "click", false)
                if (mFingerprintVerifyManager!!.checkFingerprint(builder)) {
                    mFingerprintVerifyManager!!.showFingerprint()
                } else {
                    // No fingerprint enrolled: offer the security settings, otherwise continue without it
                    showCustomDialog("", getTranslatedText(R.string.login_fingerprintNotSetUpOnDevice), null, object : CustomDialogCallBack {
                        override fun dataCallBack(editstr: String) {}
                        override fun dataCallBack() {
                            startActivitySettings(Intent(Settings.ACTION_SECURITY_SETTINGS))
                            isGoToSetting = true
                        }
                    }, null, {
                        gotoNextPage(false)
                    })
                }
            }
        }, null, {
            gotoNextPage(false)
        })
    }

    /**
     * The permission is stored even when mUserData is null. The success page, which gets the
     * user's name, opens only when a login has produced user data.
     */
    private fun gotoNextPage(usefinerprint: Boolean) {
        mDataManager?.setData(DataManagerKey.FINGERPRINT_PERMISSION, usefinerprint, true)
        if (mUserData != null) {
            SignupImportingResumeHelper.INSTANCE.setupHasSignupAccount(false)
            gotoNextPage(LoginRegisterSuccessFragment.newInstance(mUserData?.name, false))
        }
    }

    /**
     * Masks the password, attaches the shared focus listener, and adds a password autofill hint on
     * Android O and above, where setAutofillHints exists.
     */
    private fun setupEditTexts() {
        userAccount!!.setOnFocusChangeListener(mFocusListener)
        userPassword!!.setTransformationMethod(PasswordTransformationMethod.getInstance())
        userPassword!!.setOnFocusChangeListener(mFocusListener)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            userPassword!!.setAutofillHints("password")
        }
    }

    /**
     * Returns true once an access token exists and the profile request has been sent
     * asynchronously. Returns false when there is no token or an exception is thrown, which
     * fbLoginEvent treats as a signal to start the SDK login.
     */
    fun fbLoginCheck(): Boolean {
        try {
            val accessToken = AccessToken.getCurrentAccessToken()
            if (accessToken != null) {
                LogInfo.d(LoginFragment::class.java, "Session is opening!!")
                val request = GraphRequest.newMeRequest(accessToken)
                { `object`, response ->
                    singInWay = 1
                    mDataManager?.setData(DataManagerKey.SING_IN_WAY, singInWay, true)

                    LogInfo.d(LoginFragment::class.java.simpleName, "FB Login Success!!")
                    fbLoginHandle(`object`)
                    mDataManager?.setData(DataManagerKey.Login_FB_Data, `object`)
                }
                request.executeAsync()
                return true
            } else {
                LogInfo.e(LoginFragment::class.java, "Session does not open!!")
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return false
    }

    /**
     * Shows progress, then waits one second on a CountDownTimer before handing the profile to
     * fbLoginHandle2.
     */
    private fun fbLoginHandle(obj: JSONObject?) {
        try {
            showCustomProgressView(true)
            object : CountDownTimer(1000, 1000) {
                override fun onTick(millisUntilFinished: Long) {}
                override fun onFinish() {
                    fbLoginHandle2(obj)
                }
            }.start()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * A null profile ends the attempt with an error snackbar. Otherwise the Facebook id is saved
     * to preferences and sent to the server.
     */
    private fun fbLoginHandle2(obj: JSONObject?) {
        try {
            if (obj != null) {
                mFbId = obj.optString("id")
                PreferenceHelper.setFbId(mFbId ?: "")
                LogInfo.d(LoginFragment::class.java, "FB ID:" + mFbId)
                singInWay = 1
                getPhoneDataAndCallApi()
            } else {
                dismissProgressView()
                showBaseSnackBar(getTranslatedText(R.string.login_facebookLoginFailed), SnackBarType.ERROR)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * When the fragment is not attached, the activity is recreated before the settings screen is
     * started. Any failure to start it is only printed.
     */
    internal fun startActivitySettings(intent: Intent) {
        try {
            if (activity == null || !isAdded) {
                baseActivity.recreate()
                startActivity(intent)
            } else {
                startActivity(intent)
            }
        } catch (eee: Exception) {
            eee.printStackTrace()
        }
    }

    /**
     * Persists method 2 before the sign-in intent is launched, so the stored method matches even
     * if the result never arrives.
     */
    internal fun googleLogin() {
        singInWay = 2
        mDataManager?.setData(DataManagerKey.SING_IN_WAY, singInWay, true)
        val signInIntent = mGoogleSignInClient!!.signInIntent
        startActivityForResult(signInIntent, RC_SIGN_IN)
    }

    /**
     * getResult throws ApiException when Google sign-in failed. In that case no id is stored and
     * no server call is made.
     */
    private fun handleSignInResult(completedTask: Task<GoogleSignInAccount>) {
        try {
            val account = completedTask.getResult(ApiException::class.java)
            singInWay = 2
            mGoogleId = account!!.id
            PreferenceHelper.setGoogleId(mGoogleId ?: "")
            LogInfo.d(LoginFragment::class.java, "Google ID:" + mGoogleId)
            getPhoneDataAndCallApi()
        } catch (e: ApiException) {
            // A failed Google sign-in is ignored
        }
    }

    /**
     * Runs when the server rejects a social login. It removes the stored Facebook profile and
     * offers either linking an existing member account through LoginLinkFbFragment or registering.
     * The linking path passes the current method along under SING_IN_WAY.
     */
    private fun setFbAccountFail() {
        mDataManager?.removeData(DataManagerKey.Login_FB_Data)
        showCustomDialog(getTranslatedText(R.string.g_systemMessage), getTranslatedText(R.string.login_pleaseBindWith1111MemberForQuickLogin), getTranslatedText(R.string.login_continueToBind), object : CustomDialogCallBack {
            override fun dataCallBack(editstr: String) {}
            override fun dataCallBack() {
                mDataManager?.setData(DataManagerKey.SING_IN_WAY, singInWay)
                mDataManager?.setData(DataManagerKey.IS_FROM_SET, false)
                gotoNextPage(LoginLinkFbFragment())
            }
        }, getTranslatedText(R.string.login_registerMember), {
            gotoRegisterPage()
        })
    }

    /**
     * Sends the current provider's id together with the device id, FCM token, phone model and app
     * version, always under tag 20008. Method 0 sends nothing here because typed login uses
     * startToLogin.
     */
    private fun getPhoneDataAndCallApi() {
        val fcmData = PreferenceHelper.fcmTokenId
        val phoneData = PreferenceHelper.deviceId
        val modelData = PreferenceHelper.phoneModel
        if (singInWay == 1) {
            ApiManager.getInstance().getFbLoginUserData(
                20008,
                mFbId,
                phoneData,
                fcmData,
                modelData,
                Utils.getAppVersionCode(baseActivity),
                this
            )
        } else if (singInWay == 2) {
            ApiManager.getInstance().getGoogleLoginUserData(
                20008,
                mGoogleId,
                phoneData,
                fcmData,
                modelData,
                Utils.getAppVersionCode(baseActivity),
                this
            )
        } else if (singInWay == 3) {
            ApiManager.getInstance().getLineLoginUserData(
                20008,
                mLineId,
                phoneData,
                fcmData,
                modelData,
                Utils.getAppVersionCode(baseActivity),
                this
            )
        }
    }

    /**
     * Only a 200 code carrying data is handled. Codes -2 and -5 are dropped without a dialog, and
     * every other code shows the failure dialog.
     */
    override fun onResult(data: ResultHttpData?) {
        super.onResult(data)
        data!!
        if (data.rtnCode == 200 && data.rtnData != null) {
            when (data.tag) {
                20008 -> {
                    dismissProgressView()
                    // A rejected login leads to setFbAccountFail for every provider, not only
                    // Facebook.
                    if (!(data.rtnData as UserData).isLoginSuccess) setFbAccountFail()
                    else {
                        try {
                            val userData = data.rtnData as UserData
                            // Copies the provider id into the user data, saves the login state and
                            // user JSON to preferences, then registers the FCM token under tag
                            // 20147.
                            getDeviceId()
                            if (singInWay == 1) {
                                userData.fbid = mFbId
                                sendFireBaseandGAEvent(baseActivity.getString(R.string.event_fb_login), "click", false)
                            } else if (singInWay == 2) {
                                userData.googleid = mGoogleId
                                sendFireBaseandGAEvent(baseActivity.getString(R.string.event_google_login), "click", false)
                            } else if (singInWay == 3) {
                                userData.lineid = mLineId
                                sendFireBaseandGAEvent(baseActivity.getString(R.string.event_line_login), "click", false)
                            }
                            mUserData = userData
                            val j = Gson().toJson(userData)
                            PreferenceHelper.setLoginWay(singInWay)
                            PreferenceHelper.setUserId(userData.userID)
                            PreferenceHelper.setLogin(true)
                            PreferenceHelper.setUserData(j)
                            personalSearchHelper.updatePersonalSearchParam(userData.userID)
                            showBaseSnackBar(getTranslatedText(R.string.login_loginSuccessful), SnackBarType.SUCCESS)
                            alreadyLogin = true
                            ApiManager.getInstance().insertFCM(
                                20147,
                                userData.userID,
                                PreferenceHelper.deviceId,
                                PreferenceHelper.fcmTokenId,
                                this
                            )
                        } catch (e: Exception) {
                            e.stackTrace
                        }
                    }
                }
                // A true status sets the three chat-disable flags and starts the IM service. A
                // false status removes only the position flag.
                20100 -> {
                    if ((data.rtnData as ChatOptionResult).isStatus) {
                        mDataManager?.setData(DataManagerKey.ASK_DISABLED_FLAG, true)
                        mDataManager?.setData(DataManagerKey.IM_DISABLED_FLAG, true)
                        mDataManager?.setData(DataManagerKey.ASK_DISABLED_POSITION_FLAG, true)
                        startIMService()
                    } else {
                        mDataManager?.removeData(DataManagerKey.ASK_DISABLED_POSITION_FLAG)
                    }
                    // A fingerprint login finishes here. After a social login, fingerprint is
                    // offered instead, and because alreadyLogin was set on the 20008 result,
                    // fingerCheck takes its enrollment branch.
                    if (useFingerprintLogin) {
                        gotoNextPage(true)
                        return
                    }
                    if (mFbId != null || mGoogleId != null || mLineId != null) {
                        useFBLogin = true
                        askUseFinger()
                    }
                }
            }
        } else if (data.rtnCode == -2 || data.rtnCode == -5) {
        } else showResultFailDialog(data.rtnCode)
    }

    fun getMFromPage(): String? {
        return mFromPage
    }

    fun setMFromPage(mFromPage: String?) {
        this.mFromPage = mFromPage
    }

    /**
     * Creates a separate fragment with mFromPage set and leaves the receiver unchanged.
     */
    fun newInstance(from: String?): LoginFragment {
        return LoginFragment().also { it.mFromPage = from }
    }

    override fun isSoftInputAdjustResize(): Boolean = true
}
