/*
 * Runs the screen where a user confirms a phone number or email address. It sends a confirmation
 * request, shows a code-entry form, and for phones keeps a resend countdown. On start it reads the
 * bind type and user data from the arguments. It then checks a stored timestamp: if a recent phone
 * request exists it resumes the countdown, otherwise it calls the confirmation API. Results arrive
 * in onResult under tags 20092 or 20093. The shared isFirstVerify flag decides whether a result
 * starts the code-entry step or completes the binding, then updates the stored user data and
 * leaves the screen.
 */
package dorvovia.app1111.view.home.setting.verifyPhoneAndEmail

import android.os.Build
import android.os.Bundle
import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import com.lorderel.CustomLib.framework.DataManager
import com.lorderel.api.ApiManager
import com.lorderel.api.data.JobData.ConfirmStateResult
import com.lorderel.function.connect.ResultHttpData
import com.google.gson.Gson
import dorvovia.app1111.Data.SnackBarType
import dorvovia.app1111.JobBaseFragment
import dorvovia.app1111.R
import dorvovia.app1111.Utils.Utils
import dorvovia.app1111.core_lib.helper.PreferenceHelper
import dorvovia.app1111.databinding.RegisterBindLayoutBinding
import dorvovia.app1111.view.Login.Register.RegisterTimeData
import dorvovia.app1111.view.Login.Register.RegisterUserData
import java.util.Calendar

/**
 * Bind email or phone
 * */
class RegisterBindDataFragment : JobBaseFragment() {




    /**
     * Holds the view binding, which is non-null only while the view exists, so every UI access
     * below goes through null-safe calls and does nothing once the view is destroyed.
     */
    private var _binding: RegisterBindLayoutBinding? = null
    // This property is only valid between onCreateView and
    // onDestroyView.
    private val binding get() = _binding
    /**
     * Computed on each access from the current binding, so these three getters follow the view
     * lifecycle rather than caching views.
     */
    private val includeLayoutBinding get() = binding?.checkPhoneCodeLayout
    private val mResendButton get() = includeLayoutBinding?.resendPhoneCode
    private val verificationCode get() = includeLayoutBinding?.confirmPhoneEdit

    /**
     * Set by the resend button and consumed in checkRegainBindInfo, which redraws the countdown
     * layout once and then clears it.
     */
    private var isGetAgain = false
    private var countDownTimer: CountDownTimer? = null
    private var registerUserData:RegisterUserData? = null
    private val mDataManager: DataManager by lazy {
        DataManager.getInstance(baseActivity)
    }

    private var isFirstVerify = true
    /**
     * Countdown length in seconds; it starts at 180 and is overwritten by the server's limitTime
     * on every 20092/20093 result.
     */
    private var limitTime = 180

    /**
     * Expected to be "PHONE" or "EMAIL"; any other value makes checkVerifyTypeCallApi send no
     * request and leaves the titles at their defaults.
     */
    private var bindType: String? = ""

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        _binding = RegisterBindLayoutBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cancelling stops onTick from writing to the view it captured after the layout is gone,
        // and nulling releases that reference.
        countDownTimer?.cancel()
        countDownTimer = null
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)


        // Arguments must be read before initView, because the timestamp check and the autofill
        // setup both depend on bindType and registerUserData.
        getArgumentsValue()
        initView()
    }

    private fun getArgumentsValue() {

        arguments?.let {
            bindType = it.getString(BIND_TYPE)
            registerUserData =
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    // API 33 added the typed overload; on older versions a cast is used instead,
                    // and a value of another type yields null rather than a crash.
                    it.getSerializable(REGISTER_USER_DATA, RegisterUserData::class.java)
                } else {
                    it.getSerializable(REGISTER_USER_DATA) as? RegisterUserData
                }
        }
    }

    private fun initView(){

        // set title
        binding?.checkPhoneCodeLayout?.bindDataTitle?.text = getTranslatedText(R.string.resume_enterEmailConfirmationCode)
        binding?.checkPhoneCodeLayout?.verificationCodeTitle?.text = getTranslatedText(R.string.resume_confirmationCode)
        mResendButton?.text = getTranslatedText(R.string.regis_resendCode)
        binding?.checkPhoneCodeLayout?.checkConfirmPhone?.text = getTranslatedText(R.string.resume_authentication)


        // set listener
        binding?.backPressIcon?.setOnClickListener(onClickListener())
        includeLayoutBinding?.checkConfirmPhone?.setOnClickListener(onClickListener())
        includeLayoutBinding?.resendPhoneCode?.setOnClickListener(onClickListener())

        // 檢查上次的時間戳記
        checkPhoneLastTimeStamp { isVerifyAction, lastTimeStamp ->
            if (isVerifyAction) {
                setTimeStampLayout(lastTimeStamp)
            } else {
                checkVerifyTypeCallApi()
            }
        }

        // 確認是否在 SDK 大於 26 及 類型為手機，觸發Auto Fill
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && bindType == "PHONE") {
            verificationCode?.let {
                it.apply {
                    importantForAutofill = View.IMPORTANT_FOR_AUTOFILL_YES
                    setAutofillHints("smsOTPCode") // HintConstants.AUTOFILL_HINT_SMS_OTP
                }
            }
        }

        // Overrides the generic title set above so phone binding asks for the SMS code.
        when(bindType){
            "PHONE"->{
                includeLayoutBinding?.bindDataTitle?.text = getTranslatedText(R.string.resume_enterSmsVerificationCode)
            }
            "EMAIL"->{
                includeLayoutBinding?.bindDataTitle?.text = getTranslatedText(R.string.resume_enterEmailConfirmationCode)
            }
        }

    }

    /**
     * 檢查時間戳記
     * @param callBack callback with two data <Boolean, Integer>
     *              return Boolean is to confirm this time stamp is available.
     *              return Integer is to show remaining time to confirm.
     *              Boolean = true; valid, false; call apiConfirm to verify again
     *              Integer Time stamp remaining time
     * */
    private fun checkPhoneLastTimeStamp(callBack: (Boolean, Int)->Unit){

        try {

            var data = RegisterTimeData()
            // With no stored JSON, a default RegisterTimeData is used, so the phone comparison and
            // the elapsed time come from its default fields.
            if (PreferenceHelper.registerTimeStamp.isNotEmpty()){
                val phoneInfoStored = PreferenceHelper.registerTimeStamp
                data = Gson().fromJson(phoneInfoStored, RegisterTimeData::class.java)
            }

            // check whether the phone number is the same as the stored one
            val diffPhone = if (bindType == "PHONE")
                // True only for phone binding when the stored number equals the one being bound;
                // email binding never reuses a stored request.
                registerUserData?.phone == data.phoneNum else false

            // check the Code and time remaining
            val now = Calendar.getInstance().time.time
            // Elapsed whole seconds since the stored request; for example, a request saved 60 000
            // ms ago gives 60.
            val times = ((now - data.time) / 1000).toInt()

            // The same number within 180 seconds reuses the stored code and resumes the countdown.
            // With 60 seconds elapsed, setDownCountTextView runs for limitTime − 60.
            if (diffPhone && times < 180) {
                // 用上次的 Code
                registerUserData?.strWord = data.code
                callBack(true, times)
            } else if (!isFirstVerify && times <= 180) {
                callBack(true, times)
            } else {
                // Anything older, or a parse failure below, restarts the flow as a first request.
                isFirstVerify = true
                callBack(false, limitTime)
            }

        } catch (e: Exception) {
            e.stackTrace
            callBack(false, limitTime)
        }
    }

    private fun onClickListener(): View.OnClickListener {
        // One listener serves three views and dispatches on the clicked view's id.
        return View.OnClickListener {


            when (it.id) {
                R.id.check_confirm_phone -> {
                    val strCode = includeLayoutBinding?.confirmPhoneEdit?.text.toString().trim()
                    // An empty entry only warns and sends no request, so the server is not asked
                    // to check a blank code.
                    if (strCode.isEmpty())
                        showBaseSnackBar(getTranslatedText(R.string.resume_enterValidCode), SnackBarType.WARNING)
                    else {
                        checkVerifyTypeCallApi(strCode)
                    }
                }
                R.id.resend_phone_code -> {
                    // Both flags are raised so the next result is handled as a fresh code request
                    // by checkBindInfo.
                    isGetAgain = true
                    isFirstVerify = true
                    checkVerifyTypeCallApi()
                }
                R.id.back_press_icon -> {
                    gotoBack()
                }
            }
        }
    }

    /**
     * Called with an empty code to request a code and with the trimmed input to submit one; the
     * bind type picks the endpoint.
     */
    private fun checkVerifyTypeCallApi(bindCode:String = "") {

        when(this.bindType){
            "PHONE" -> {
                callApiConfirmMobile(bindCode)
            }
            "EMAIL" -> {
                callApiConfirmEmail(bindCode)
            }
            else -> {
            }
        }
    }

    /**
     * A fresh API result passes 0 here, which starts a full limitTime countdown; a resumed request
     * passes the elapsed seconds.
     */
    private fun setTimeStampLayout(timeStamp:Int) {
        // Hide input key board
        Utils.hideKeyboard(baseActivity)

        // show layout
        includeLayoutBinding?.layout_2?.visibility = View.VISIBLE

        // display bindInfo
        if (!this.registerUserData?.strWord.isNullOrEmpty()) {

            // For example, a strWord of "AB" is shown as "AB -".
            val bindStrWord = this.registerUserData?.strWord + " -"
            includeLayoutBinding?.bindStrWord?.text = bindStrWord
        }

        // start the resend countdown
        if (bindType == "PHONE") {
            binding?.bindActionTitle?.text = getTranslatedText(R.string.resume_phoneSmsVerification)
            // Only phone binding gets a countdown, so the email resend button keeps its current
            // state.
            if (timeStamp >= 0) setDownCountTextView(timeStamp.toLong())
        }
    }
    private fun checkRegainBindInfo(response: ConfirmStateResult?){
        // User data is saved before leaving the screen, so the stored confirmation state is
        // already updated when gotoBack runs.
        savePhoneAndEmailToUserData(response)
        when(this.bindType){
            "PHONE"->{
                gotoBack()
            }
            "EMAIL"->{
                gotoBack()
            }
            else->{

            }
        }

        if (isGetAgain) {
            setTimeStampLayout(0)
            isGetAgain = false
        }
    }

    private fun checkBindInfo(response: ConfirmStateResult?) {
        // Handles the first result of a request: it stores the code and time, then shows the entry
        // form with a full countdown.
        savePhoneRegisterTimeData(response)
        setTimeStampLayout(0)
    }

    /**
     * Save the phone register time data into the SharedPreferences
     * @param response api response data
     * */
    private fun savePhoneRegisterTimeData(response: ConfirmStateResult?) {

        // Only phone requests are timestamped, which is why checkPhoneLastTimeStamp can resume
        // only phone countdowns.
        if (this.bindType == "PHONE") {
            // save the last phone time stamp
            val now = Calendar.getInstance().time.time
            // Stores the server's code, the number it was sent to and the epoch milliseconds, read
            // back later as JSON by checkPhoneLastTimeStamp.
            val data = RegisterTimeData().let {
                it.code     = response?.strWord
                it.phoneNum = this.registerUserData?.phone
                it.time     = now
                it
            }
            val json = Gson().toJson(data)
            PreferenceHelper.registerTimeStamp = json
        }

        // Runs for both bind types, so the form can still show the code for email.
        this.registerUserData?.strWord = response?.strWord
    }

    private fun savePhoneAndEmailToUserData(response: ConfirmStateResult?) {
        // 獲取 UserData
        val userData = getUserData()

        when(this.bindType){
            "PHONE"->{
                sendFireBaseandGAEvent(getString(R.string.event_set_phone_finish), "click", false)
                // save user phone
                userData?.isMobileConfirmed = true
                userData?.mobilePhone = this.registerUserData?.phone
            }
            "EMAIL"->{
                sendFireBaseandGAEvent(getString(R.string.event_set_email_finish), "click", false)
                userData?.isEmailConfirmed = true
                userData?.email = this.registerUserData?.email
            }
        }

        // 儲存 UserData
        setUserData(userData)

        this.registerUserData?.strWord = response?.strWord
    }

    private fun setDownCountTextView(restSecond: Long) {
        // Converts the remaining seconds to milliseconds. With limitTime 180 and restSecond 30 it
        // gives 150 000 ms, ticking once per second.
        val timerTime = (limitTime - restSecond) * 1000

        val phoneNumber = includeLayoutBinding?.confirmPhoneNumber

        // disable the resend button until the countdown finishes
        mResendButton?.apply {
            isClickable = false
            background = ContextCompat.getDrawable(baseActivity, R.drawable.bg_bind_disable_button)
        }

        // Any earlier timer is cancelled first, so resending never leaves two timers writing the
        // same text.
        countDownTimer?.cancel()
        countDownTimer = object : CountDownTimer(timerTime, 1000) {

            override fun onTick(millisUntilFinished: Long) {
                phoneNumber?.apply {
                    visibility = View.VISIBLE
                    text = getTranslatedText(R.string.regis_pleaseWait) + " " + (millisUntilFinished / 1000).toString() + " " + getTranslatedText(R.string.regis_seconds)
                }
            }

            override fun onFinish() {
                mResendButton?.apply {
                    isClickable = true
                    background = ContextCompat.getDrawable(baseActivity, R.drawable.bg_bind_phone_email_data_button)
                    setTextColor(ContextCompat.getColor(baseActivity, R.color.button_color))
                }
                phoneNumber?.visibility = View.GONE
            }
        }
        countDownTimer?.start()
    }

    /**
     *  check the phone or the email is verified
     *
     *  @return true, if the response api is with any exception message
     * */
    private fun checkApiMsg(response: ConfirmStateResult?): Boolean {

        // Only a false status that carries a message counts as failure here. A false status with
        // an empty message continues into the success handling.
        if (response?.isStatus == false && response.message?.isNotEmpty() == true) {
            showBaseSnackBar(
                response.message,
                SnackBarType.WARNING
            )
            gotoBack()
            return true
        }

        // A message on a successful result is shown as a success notice, and processing goes on.
        if (response?.message?.isNotEmpty() == true)
            showBaseSnackBar(
                response.message,
                SnackBarType.SUCCESS
            )
        return false
    }

    override fun onResult(data: ResultHttpData?) {
        super.onResult(data)
        // Each request shows a progress view before sending, so every result dismisses it,
        // whatever its outcome.
        dismissProgressView()

        if (data?.rtnCode == 200 && data.rtnData != null){
            when(data.tag) {
                // These tags are the ones passed by callApiConfirmMobile and callApiConfirmEmail.
                20092, 20093 -> {
                    val result = data.rtnData as? ConfirmStateResult
                    result?.let {
                        // Updated before the message check, so a later countdown uses the server's
                        // limit even when this result fails.
                        limitTime = it.limitTime

                        // A failed result has already shown its warning and left the screen, so
                        // nothing else may run after it.
                        if (checkApiMsg(it)) return

                        // The first result of a request moves to code entry. A later one, after
                        // the user submits a code, completes the binding.
                        if (isFirstVerify) {
                            isFirstVerify = false
                            checkBindInfo(it)
                        } else {
                            checkRegainBindInfo(it)
                        }
                    }?: showBaseSnackBar(baseActivity.resources.getString(R.string.replace_api_no_200), SnackBarType.WARNING)

                }


            }
        }

    }

    override fun onResume() {
        super.onResume()
        baseActivity.noTitle()
    }

    private fun callApiConfirmMobile(bindCode:String = "") {
        // The progress view stays until onResult dismisses it.
        showProgressView(true)
        sendFireBaseandGAEvent(getString(R.string.event_join_phone_get), "click", false)
        ApiManager.getInstance().apply {
            // Passes the fragment as the result listener, so the response comes back through
            // onResult with tag 20092.
            confirmMobile(
                20092,
                registerUserData?.userID, registerUserData?.phone, registerUserData?.name,bindCode,this@RegisterBindDataFragment
            )
        }
    }

    private fun callApiConfirmEmail(bindCode:String = "") {
        showProgressView(true)
        sendFireBaseandGAEvent(getString(R.string.event_join_email_get), "click", false)
        ApiManager.getInstance().apply {
            // Same flow as the phone request, but with the email address and tag 20093.
            confirmEmail(
                20093,
                registerUserData?.userID, registerUserData?.email, registerUserData?.name,bindCode,this@RegisterBindDataFragment
            )
        }
    }
    companion object{
        private const val BIND_TYPE = "BIND_TYPE"
        private const val REGISTER_USER_DATA = "REGISTER_USER_DATA"

        /**
         * Use this factory so that both required arguments are present when getArgumentsValue
         * runs. RegisterUserData must be Serializable to go into the Bundle.
         */
        fun newInstance(bindType:String, data: RegisterUserData) =
            RegisterBindDataFragment().apply {
                arguments = Bundle().apply {
                    putString(BIND_TYPE,bindType)
                    putSerializable(REGISTER_USER_DATA,data)
                }
            }
    }
}
