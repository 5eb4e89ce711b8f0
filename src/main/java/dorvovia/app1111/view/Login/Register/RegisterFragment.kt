/*
 * Collects the registration fields, validates them in checkInput, and sends them through
 * ApiManager.registerMember with this fragment as the result listener. onResult handles only
 * replies tagged API_REGISTER and passes every other reply to the base class. Birthday, area, sex,
 * school and education are chosen through pickers and menus. Their chosen values are kept in
 * fields rather than read back from views. The major is the exception: it is read from its text
 * field only after registration succeeds. The binding is nulled in onDestroyView, so every later
 * view access goes through safe calls.
 */
package dorvovia.app1111.view.Login.Register

import android.app.DatePickerDialog
import android.os.Bundle
import android.text.Html
import android.util.Patterns
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.lorderel.CustomLib.view.CustomBottomSheet.CustomBottomSheet
import com.lorderel.api.ApiManager
import com.lorderel.api.data.JobData.UserData
import com.lorderel.api.data.JobPost.BaseMenuType
import com.lorderel.api.data.JobPost.BaseOptionType
import com.lorderel.api.data.JobPost.EducationInfo
import com.lorderel.function.connect.ResultHttpData
import dorvovia.app1111.ChangeType
import dorvovia.app1111.Data.SnackBarType
import dorvovia.app1111.InterViewCallback.OnChooseNationCallBack
import dorvovia.app1111.InterViewCallback.SearchCallback
import dorvovia.app1111.R
import dorvovia.app1111.core_lib.helper.PreferenceHelper
import dorvovia.app1111.databinding.RegisterSecondFragmentBinding
import dorvovia.app1111.extension.menuTranslate
import dorvovia.app1111.view.JobDetail.DetailAdapter.BottomSheetCheckBoxAdapter
import dorvovia.app1111.view.Login.LoginBaseFragment
import dorvovia.app1111.view.Search.SearchJobPositionFragment
import java.util.Calendar
import java.util.Locale

/**
 * 註冊會員：姓名、出生日期、地區、手機、Email、性別，同意會員條款後送出（20005）。
 * 成功時記下伺服器給的帳號與初始密碼，到註冊成功頁自動登入；填的學歷（學歷、學制、學校、科系）
 * 交給註冊成功頁，帶入第一份簡易履歷。
 */
class RegisterFragment : LoginBaseFragment() {

    /**
     * This nullable backing binding is valid only between onCreateView and onDestroyView.
     */
    private var _binding: RegisterSecondFragmentBinding? = null
    private val binding get() = _binding

    /**
     * Set only by pickBirthday, in the format yyyy/MM/dd; an empty value means no date was chosen,
     * and checkInput rejects it.
     */
    private var birthday = ""
    private var area: BaseOptionType? = null
    /**
     * 0 means no choice was made; selectSex sets 1 for the man button and 2 for the woman button.
     */
    private var sex = 0
    private var registerName = ""
    /**
     * Collects the choices from several menus and is passed whole to the success page.
     */
    private val educationInfo = EducationInfo()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The result of super is discarded because this fragment returns its own inflated view.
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
        // With focus turned off, the first tap goes straight to the click listener instead of only
        // focusing the field.
        registerBirthday.editText.setOnClickListener { pickBirthday() }
        registerArea.editText.isFocusable = false
        registerArea.editText.setOnClickListener { chooseArea() }

        // 學歷、學制、學校用履歷的選單選擇
        registerEducation.setEditTitle(getTranslatedText(R.string.g_educationLevel))
        registerEducation.editText.isFocusable = false
        registerEducation.editText.setOnClickListener { chooseEducation() }
        registerEducationSystem.setEditTitle(getTranslatedText(R.string.regis_educationSystem))
        registerEducationSystem.editText.isFocusable = false
        registerEducationSystem.editText.setOnClickListener { chooseEducationSystem() }
        registerSchool.setEditTitle(getTranslatedText(R.string.g_schoolName))
        registerSchool.editText.isFocusable = false
        registerSchool.editText.setOnClickListener { chooseSchool() }
        registerMajor.setEditTitle(getTranslatedText(R.string.resume_major))

        // Each tap sets the checked state of both buttons, so the two buttons act as a pair.
        registerManButton.setOnClickListener { selectSex(1) }
        registerWomanButton.setOnClickListener { selectSex(2) }

        registerFinishButton.text = getTranslatedText(R.string.login_registerMember)
        registerFinishButton.setOnClickListener { register() }
    }

    /**
     * The translated text is parsed as HTML and turned into plain text; the same form is used for
     * the error messages in checkInput.
     */
    private fun htmlText(resId: Int): String = Html.fromHtml(getTranslatedText(resId), Html.FROM_HTML_MODE_LEGACY).toString()

    private fun selectSex(value: Int) {
        sex = value
        binding?.registerManButton?.isChecked = value == 1
        binding?.registerWomanButton?.isChecked = value == 2
    }

    private fun pickBirthday() {
        // The picker opens at the same day twenty years before today.
        val calendar = Calendar.getInstance().apply { add(Calendar.YEAR, -20) }
        DatePickerDialog(baseActivity, { _, year, month, day ->
            birthday = String.format(Locale.getDefault(), "%04d/%02d/%02d", year, month + 1, day)
            binding?.registerBirthday?.editText?.setText(birthday)
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show()
    }

    private fun chooseArea() {
        // The callback keeps the whole option so that register can send its no, while the field
        // shows its name.
        val fragment = ChooseCountryFragment.newInstance(OnChooseNationCallBack { data ->
            area = data
            binding?.registerArea?.editText?.setText(data.name)
        }, null)
        fragment.setTitleName(getTranslatedText(R.string.search_region))
        gotoNextPage(fragment)
    }

    /** 學歷後接著選就學狀況（畢業、肄業…） */
    private fun chooseEducation() {
        // Both lists are loaded before the first menu opens, so the status menu can follow as soon
        // as a level is picked.
        val levels = ChangeType.getInstance(baseActivity).getResumeMenuTypeList(13).menuTranslate()
        val statuses = ChangeType.getInstance(baseActivity).getResumeMenuTypeList(14).menuTranslate()
        // The menus are nested: nothing is stored until a status is also picked, so closing the
        // second menu leaves the previous education values unchanged. The second menu is titled
        // with the chosen level's text.
        pickMenu(getTranslatedText(R.string.g_educationLevel), levels, educationInfo.education) { level ->
            pickMenu(level.des.orEmpty(), statuses, educationInfo.educationUp) { status ->
                educationInfo.education = level.no
                educationInfo.educationN = level.des
                educationInfo.educationUp = status.no
                educationInfo.educationUpN = status.des
                binding?.registerEducation?.editText?.setText(
                    baseActivity.getString(R.string.create_simplified_resume_education_level, level.des, status.des)
                )
            }
        }
    }

    private fun chooseEducationSystem() {
        val systems = ChangeType.getInstance(baseActivity).getResumeMenuTypeList(15).menuTranslate()
        pickMenu(getTranslatedText(R.string.regis_educationSystem), systems, educationInfo.educationSystem) { system ->
            educationInfo.educationSystem = system.no
            educationInfo.educationSystemN = system.des
            binding?.registerEducationSystem?.editText?.setText(system.des)
        }
    }

    /** 底部選單單選一項，按確定後回傳 */
    private fun pickMenu(title: String, list: ArrayList<BaseMenuType>, selectedNo: Int, onPicked: (BaseMenuType) -> Unit) {
        // A new RecyclerView and a new sheet are built on every call.
        val recyclerView = RecyclerView(baseActivity).apply { layoutManager = LinearLayoutManager(baseActivity) }
        // The initial selection is every item whose no equals selectedNo; if none matches, the
        // sheet opens with nothing selected.
        val adapter = BottomSheetCheckBoxAdapter(baseActivity, list, ArrayList(list.filter { it.no == selectedNo }), true, null)
        recyclerView.adapter = adapter
        val sheet = CustomBottomSheet(baseActivity, 0, recyclerView)
        sheet.addViewLayout.layoutParams = FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, Gravity.CENTER
        )
        sheet.checkButton.isSelected = true
        sheet.checkButton.setOnClickListener {
            // With nothing picked, the tap is ignored and the sheet stays open.
            val picked = adapter.des.firstOrNull() ?: return@setOnClickListener
            // This sheet is dismissed before onPicked runs, so a menu opened from onPicked appears
            // after this one has closed.
            sheet.dismiss()
            onPicked(picked)
        }
        // The right text view is hidden, which leaves the check button as the only way to confirm.
        sheet.rightTextView.visibility = View.INVISIBLE
        sheet.setBottomSheetTitle(title)
        sheet.show()
    }

    /** 學校清單（與簡易履歷相同，沒有快取時向伺服器取得） */
    private fun chooseSchool() {
        // The school list is cached as JSON. When the cache is empty, the list is fetched and
        // stored, and chooseSchool runs again, this time taking the cached branch. If the response
        // is empty or not an array of options, nothing is stored and no page opens.
        if (PreferenceHelper.searchSchoolList.isEmpty()) {
            ApiManager.getInstance().getSchoolList(20083) { data ->
                (data?.rtnData as? Array<*>)?.filterIsInstance<BaseOptionType>()?.takeIf { it.isNotEmpty() }?.let {
                    PreferenceHelper.searchSchoolList = Gson().toJson(it)
                    chooseSchool()
                }
            }
            return
        }
        // The list is parsed from the cached JSON on every call.
        val schools: ArrayList<BaseOptionType> =
            Gson().fromJson(PreferenceHelper.searchSchoolList, object : TypeToken<ArrayList<BaseOptionType>>() {}.type)
        gotoNextPage(SearchJobPositionFragment().apply {
            setData(schools, arrayListOf(), SearchCallback { _, list ->
                list?.lastOrNull()?.let {
                    educationInfo.school = it.name
                    binding?.registerSchool?.editText?.setText(it.name)
                }
            }, 8, 1, false)
        }, true)
    }

    /** 檢查必填欄位，錯誤時顯示在錯誤訊息列 */
    private fun checkInput(): String? {
        // A null binding returns "" rather than null; register treats that as an error, although
        // register has already returned when the binding is null.
        val b = binding ?: return ""
        val name = b.registerName.editText.text.toString().trim()
        val phone = b.registerCellphone.editText.text.toString().trim()
        val email = b.registerEmail.editText.text.toString().trim()
        // The checks run in order and only the first failure is reported; for example, an empty
        // name hides a bad email. Either a phone number or an email is enough, but an email that
        // is given must match Patterns.EMAIL_ADDRESS even when a phone number is present.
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
        // Called before the request is built, which then reads the device id from
        // PreferenceHelper.
        getDeviceId()
        // Kept in a field because onResult runs later and passes the name to the success page.
        registerName = b.registerName.editText.text.toString().trim()
        // The progress view is dismissed in onResult, once the reply with this fragment's tag
        // arrives.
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
        // A code other than 200, or a payload that is not UserData, is treated as no response and
        // shown as a network warning.
        if (rd.rtnCode != 200 || data == null) {
            showBaseSnackBar(getTranslatedText(R.string.login_serverNotRespondingCheckNetwork), SnackBarType.WARNING)
            return
        }
        // A reply with no success flag or no user id shows the server's text inline and keeps the
        // user on this page.
        if (!data.isLoginSuccess || data.userID.isNullOrEmpty()) {
            // 伺服器的說明放在 name
            binding?.registerIdErrorText?.visibility = View.VISIBLE
            binding?.registerIdErrorText?.text = data.name
            return
        }
        sendFireBaseandGAEvent(getString(R.string.event_register_finish), "", false)
        PreferenceHelper.setUserId(data.userID)
        PreferenceHelper.setPassword(data.userPwd)
        // The major is free text and is read only at this point, so any edits made up to the reply
        // are included.
        educationInfo.majorDes = binding?.registerMajor?.editText?.text?.toString()?.trim().orEmpty()
        gotoNextPage(LoginRegisterSuccessFragment.newInstance(registerName, true, educationInfo))
    }

    companion object {
        /**
         * Used both as the request code and as the tag that onResult matches against.
         */
        private const val API_REGISTER = 20005
    }
}
