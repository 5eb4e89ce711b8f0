package dorvovia.app1111.view.Login.Register

import android.app.DatePickerDialog
import android.os.Bundle
import android.text.Html
import android.util.Patterns
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.lorderel.api.ApiManager
import com.lorderel.api.data.JobData.UserData
import com.lorderel.api.data.JobPost.BaseOptionType
import com.lorderel.function.connect.ResultHttpData
import dorvovia.app1111.Data.SnackBarType
import dorvovia.app1111.InterViewCallback.OnChooseNationCallBack
import dorvovia.app1111.R
import dorvovia.app1111.core_lib.helper.PreferenceHelper
import dorvovia.app1111.databinding.RegisterSecondFragmentBinding
import dorvovia.app1111.view.Login.LoginBaseFragment
import java.util.Calendar
import java.util.Locale

/**
 * 註冊會員：姓名、出生日期、地區、手機、Email、性別，同意會員條款後送出（20005）。
 * 成功時記下伺服器給的帳號與初始密碼，到註冊成功頁自動登入。
 */
class RegisterFragment : LoginBaseFragment() {

    private var _binding: RegisterSecondFragmentBinding? = null
    private val binding get() = _binding

    private var birthday = ""
    private var area: BaseOptionType? = null
    private var sex = 0
    private var registerName = ""

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        _binding = RegisterSecondFragmentBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onResume() {
        super.onResume()
        baseActivity.noTitle()
    }

    private fun initView() = binding?.apply {
        registerBack.setOnClickListener { gotoBack() }
        registerName.setEditTitle(htmlText(R.string.name_need_write))
        registerBirthday.setEditTitle(htmlText(R.string.birthday_date))
        registerCellphone.setEditTitle(htmlText(R.string.phone_num))
        registerEmail.setEditTitle(htmlText(R.string.mail))
        registerArea.setEditTitle(getTranslatedText(R.string.search_region))
        registerIdErrorText.visibility = View.GONE

        // 生日與地區用選擇的，不直接輸入
        registerBirthday.editText.isFocusable = false
        registerBirthday.editText.setOnClickListener { pickBirthday() }
        registerArea.editText.isFocusable = false
        registerArea.editText.setOnClickListener { chooseArea() }

        registerManButton.setOnClickListener { selectSex(1) }
        registerWomanButton.setOnClickListener { selectSex(2) }

        registerFinishButton.text = getTranslatedText(R.string.login_registerMember)
        registerFinishButton.setOnClickListener { register() }
    }

    private fun htmlText(resId: Int): String = Html.fromHtml(getTranslatedText(resId), Html.FROM_HTML_MODE_LEGACY).toString()

    private fun selectSex(value: Int) {
        sex = value
        binding?.registerManButton?.isChecked = value == 1
        binding?.registerWomanButton?.isChecked = value == 2
    }

    private fun pickBirthday() {
        val calendar = Calendar.getInstance().apply { add(Calendar.YEAR, -20) }
        DatePickerDialog(baseActivity, { _, year, month, day ->
            birthday = String.format(Locale.getDefault(), "%04d/%02d/%02d", year, month + 1, day)
            binding?.registerBirthday?.editText?.setText(birthday)
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show()
    }

    private fun chooseArea() {
        val fragment = ChooseCountryFragment.newInstance(OnChooseNationCallBack { data ->
            area = data
            binding?.registerArea?.editText?.setText(data.name)
        }, null)
        fragment.setTitleName(getTranslatedText(R.string.search_region))
        gotoNextPage(fragment)
    }

    /** 檢查必填欄位，錯誤時顯示在錯誤訊息列 */
    private fun checkInput(): String? {
        val b = binding ?: return ""
        val name = b.registerName.editText.text.toString().trim()
        val phone = b.registerCellphone.editText.text.toString().trim()
        val email = b.registerEmail.editText.text.toString().trim()
        return when {
            name.isEmpty() -> htmlText(R.string.name_need_write)
            birthday.isEmpty() -> htmlText(R.string.birthday_date)
            sex == 0 -> getTranslatedText(R.string.update_name_sex)
            phone.isEmpty() && email.isEmpty() -> htmlText(R.string.phone_num)
            email.isNotEmpty() && !Patterns.EMAIL_ADDRESS.matcher(email).matches() -> getTranslatedText(R.string.email_err)
            !b.registerCheckAgree.isChecked -> getTranslatedText(R.string.our_rule_1111)
            else -> null
        }
    }

    private fun register() {
        val b = binding ?: return
        val error = checkInput()
        if (error != null) {
            b.registerIdErrorText.visibility = View.VISIBLE
            b.registerIdErrorText.text = error
            return
        }
        b.registerIdErrorText.visibility = View.GONE
        getDeviceId()
        registerName = b.registerName.editText.text.toString().trim()
        showProgressView(true)
        ApiManager.getInstance().registerMember(
            API_REGISTER,
            registerName,
            birthday,
            area?.no ?: "",
            b.registerCellphone.editText.text.toString().trim(),
            b.registerEmail.editText.text.toString().trim(),
            sex,
            PreferenceHelper.getDeviceId(),
            this
        )
    }

    override fun onResult(rd: ResultHttpData?) {
        if (rd?.tag != API_REGISTER) {
            super.onResult(rd)
            return
        }
        dismissProgressView()
        val data = rd.rtnData as? UserData
        if (rd.rtnCode != 200 || data == null) {
            showBaseSnackBar(getTranslatedText(R.string.login_serverNotRespondingCheckNetwork), SnackBarType.WARNING)
            return
        }
        if (!data.isLoginSuccess || data.userID.isNullOrEmpty()) {
            // 伺服器的說明放在 name
            binding?.registerIdErrorText?.visibility = View.VISIBLE
            binding?.registerIdErrorText?.text = data.name
            return
        }
        sendFireBaseandGAEvent(getString(R.string.event_register_finish), "", false)
        PreferenceHelper.setUserId(data.userID)
        PreferenceHelper.setPassword(data.userPwd)
        gotoNextPage(LoginRegisterSuccessFragment.newInstance(registerName, true))
    }

    companion object {
        private const val API_REGISTER = 20005
    }
}
