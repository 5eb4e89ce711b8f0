/*
 * Runs the notification settings screen: a locally stored master switch plus six per-category
 * switches whose states are read from and written to the server. onViewCreated translates the
 * labels, then doInitialized shows all six categories switched off, restores the master switch and
 * requests the saved flags under tag 20041. onResult matches the reply by tag and setSwitchCheck
 * copies the first returned record onto the list. Toggling a category rebuilds the list, logs an
 * analytics event and sends all six flags under tag 20043. Listeners are attached only after
 * initial state is set, so restoring the switch fires nothing.
 */
package dorvovia.app1111.view.home.setting

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible

import com.lorderel.CustomLib.framework.DataManager
import com.lorderel.api.ApiManager
import com.lorderel.api.data.JobData.PushSetData
import com.lorderel.function.connect.ResultHttpData
import com.lorderel.newapi.element.CatchLogEvent

import dorvovia.app1111.JobBaseFragment
import dorvovia.app1111.R
import dorvovia.app1111.Service.ShortCutKey
import dorvovia.app1111.core_lib.extension.getDP
import dorvovia.app1111.core_lib.helper.PreferenceHelper
import dorvovia.app1111.core_lib.utils.recyclerView_decorations.DividerItemDecoration
import dorvovia.app1111.databinding.FragmentSettingNoticeBinding
import dorvovia.app1111.manager.FirebaseAnalyticsManager
import dorvovia.app1111.view.home.setting.settingAdapter.SettingNoticeAdapter

class SettingNoticeFragment : JobBaseFragment() {

    /**
     * Cleared in onDestroyView so no view is held after it is destroyed; every use goes through a
     * safe call.
     */
    private var _binding: FragmentSettingNoticeBinding? = null
    private val binding get() = _binding
    private val settingNoticeAdapter: SettingNoticeAdapter by lazy { SettingNoticeAdapter() }
    /**
     * Resolved lazily, on first use in doInitialized, once the fragment is attached to its
     * activity.
     */
    private val dataManager: DataManager by lazy { DataManager.getInstance(baseActivity) }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        _binding = FragmentSettingNoticeBinding.inflate(layoutInflater)
        return binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        translatedTextOnView()
        doInitialized()
        // Must follow doInitialized: setting swAllowNotify.isChecked before the listener exists
        // avoids a stored write, an analytics event and a second fetch.
        setListener()
    }

    // 呼叫 Api
    private fun callAPIJobActionPushFlag() {
        // Needs both a user id and a device id; otherwise no request or progress view appears and
        // the switches keep their all-off defaults.
        if (!userData?.userID.isNullOrEmpty() && PreferenceHelper.getDeviceId().isNotEmpty()) {
            showCustomProgressView(true)
            ApiManager.getInstance()
                .getPushFlag(20041, userData.userID, PreferenceHelper.getDeviceId(), this)
        }
    }

    private fun callAPIJobActionUpdatePushFlag(list: List<SettingNoticeAdapter.Notice>) {
        val data = PushSetData().apply {
            // A missing id makes find return null, which is sent as "0", so the request always
            // carries all six fields.
            IV = checkStatus(list.find { it.id == "IV" }?.isCheck == true)
            OB = checkStatus(list.find { it.id == "OB" }?.isCheck == true)
            MP = checkStatus(list.find { it.id == "MP" }?.isCheck == true)
            NP = checkStatus(list.find { it.id == "NP" }?.isCheck == true)
            CV = checkStatus(list.find { it.id == "CV" }?.isCheck == true)
            AT = checkStatus(list.find { it.id == "AT" }?.isCheck == true)
        }
        ApiManager.getInstance()
            .updatePushFlag(20043, userData.userID, PreferenceHelper.getDeviceId(), data, this)
    }

    /**
     * Converts a switch state to the server's flag text, e.g. true gives "1" and false gives "0".
     */
    private fun checkStatus(isCheck: Boolean): String = if (isCheck) "1" else "0"

    // 初始化
    private fun doInitialized() = binding?.apply {
        val defaultNoticeList = getDefaultNoticeList()

        rvNotifyManager.addItemDecoration(
            DividerItemDecoration(
                requireContext(),
                DividerItemDecoration.Direction.VERTICAL,
                getDP(1),
                drawable = R.drawable.recyclerview_divider,
            )
        )
        rvNotifyManager.adapter = settingNoticeAdapter
        settingNoticeAdapter.submitList(defaultNoticeList)

        // With nothing stored yet, the master switch is saved as on before it is read back.
        if (dataManager.getData(ShortCutKey.ALL, true) == null)
            dataManager.setData(ShortCutKey.ALL, true, true)

        val isChecked = dataManager.getData(ShortCutKey.ALL, true) == true
        swAllowNotify.isChecked = isChecked
        groupNotifyManager.isVisible = isChecked

        callAPIJobActionPushFlag()
    }

    /**
     * Ids are the keys shared with PushSetData fields, the API and the analytics mapping; labels
     * are translated each time the list is built.
     */
    private fun getDefaultNoticeList(): List<SettingNoticeAdapter.Notice> = listOf(
        SettingNoticeAdapter.Notice("IV", getTranslatedText(R.string.setting_companyNotification), false),
        SettingNoticeAdapter.Notice("OB", getTranslatedText(R.string.setting_interviewJobNotification), false),
        SettingNoticeAdapter.Notice("MP", getTranslatedText(R.string.setting_newJobNotification), false),
        SettingNoticeAdapter.Notice("NP", getTranslatedText(R.string.setting_matchNotification), false),
        SettingNoticeAdapter.Notice("CV", getTranslatedText(R.string.setting_whoViewedMeNotification), false),
        SettingNoticeAdapter.Notice("AT", getTranslatedText(R.string.setting_latestActivityNotification), false)
    )

    private fun setSwitchCheck(value: List<PushSetData>) {
        binding.apply {

            // Only the first record is read; an empty list yields null fields, which toBoolean
            // turns into false, so every switch goes off. Ids outside the six are passed through
            // unchanged.
            val newList = settingNoticeAdapter.currentList.map { notice ->
                when (notice.id) {
                    "IV" -> notice.copy(isCheck = value.firstOrNull()?.IV.toBoolean())
                    "OB" -> notice.copy(isCheck = value.firstOrNull()?.OB.toBoolean())
                    "MP" -> notice.copy(isCheck = value.firstOrNull()?.MP.toBoolean())
                    "NP" -> notice.copy(isCheck = value.firstOrNull()?.NP.toBoolean())
                    "CV" -> notice.copy(isCheck = value.firstOrNull()?.CV.toBoolean())
                    "AT" -> notice.copy(isCheck = value.firstOrNull()?.AT.toBoolean())

                    else -> notice
                }
            }
            settingNoticeAdapter.submitList(newList)
        }
    }

    // 設置監聽
    private fun setListener() = binding?.apply {

        // The choice is saved locally; turning it on shows the category group and fetches fresh
        // flags, while turning it off only hides the group and sends nothing to the server.
        swAllowNotify.setOnCheckedChangeListener { _, isChecked ->
            dataManager.setData(ShortCutKey.ALL, isChecked, true)
            groupNotifyManager.isVisible = isChecked

            if (isChecked) {
                FirebaseAnalyticsManager.sendEvent(getString(R.string.event_set_allow_open), CatchLogEvent.CLICK)
                callAPIJobActionPushFlag()
            } else
                FirebaseAnalyticsManager.sendEvent(getString(R.string.event_set_allow_close), CatchLogEvent.CLICK)
        }

        // Without a user id or device id the toggle is ignored: the list is not rebuilt and no
        // update is sent.
        settingNoticeAdapter.setOnSwitchChanged { tn, isChecked ->
            if (userData?.userID.isNullOrEmpty() || PreferenceHelper.getDeviceId().isEmpty()) return@setOnSwitchChanged

            // Builds a new list with a copied item instead of changing the current one, so the
            // submitted list differs from currentList.
            val updatedList = settingNoticeAdapter.currentList.map { notice ->
                if (notice.id == tn.id) notice.copy(isCheck = isChecked) else notice
            }
            settingNoticeAdapter.submitList(updatedList)

            // Each id has its own open and close event; an unknown id yields null and no event is
            // sent.
            val logEventResId = when (tn.id) {
                "AT" -> if (isChecked) R.string.event_set_activity_open else R.string.event_set_activity_close
                "CV" -> if (isChecked) R.string.event_set_company_view_open else R.string.event_set_company_view_close
                "IV" -> if (isChecked) R.string.event_set_company_open else R.string.event_set_company_close
                "MP" -> if (isChecked) R.string.event_set_new_open else R.string.event_set_new_close
                "NP" -> if (isChecked) R.string.event_set_subscription_open else R.string.event_set_subscription_close
                "OB" -> if (isChecked) R.string.event_set_24h_open else R.string.event_set_24h_close
                else -> null
            }
            logEventResId?.let {
                FirebaseAnalyticsManager.sendEvent(getString(it), null, "observation")
            }

            // Sends updatedList directly, so the request carries the toggle just made together
            // with the other five states.
            callAPIJobActionUpdatePushFlag(updatedList)
        }
    }

    override fun onResult(r: ResultHttpData?) {
        super.onResult(r)
        // Runs for every result, including update replies, which never showed the progress view.
        dismissProgressView()
        // The tag tells which request answered: 20041 is the flag fetch and 20043 is the update.
        if (r != null && r.rtnCode == 200 && r.tag == 20041) {

            // Non-array data or items of another type end up as an empty list, which turns every
            // switch off.
            val pushSetData =
                (r.rtnData as? Array<*>)?.filterIsInstance<PushSetData>() ?: emptyList()
            setSwitchCheck(pushSetData)
        }
        else if (r != null && r.rtnCode == 200 && r.tag == 20043) {
            val pushSetData = r.rtnDataString
            "通知管理更新：$pushSetData"
        } else if (r != null && r.rtnCode != -5 && r.rtnCode != -2)
            // Failures with codes other than -5 and -2 show a dialog with the code; a null result
            // shows nothing.
            showResultFailDialog(r.rtnCode)
    }

    // 設置元件翻譯
    private fun translatedTextOnView() = binding?.apply {
        tvAllowNotify.text = getTranslatedText(R.string.setting_allowNotifications)
        tvNotifyManager.text = getTranslatedText(R.string.setting_notificationManagement)
    }
}
