/*
 * Hosts the notification and account settings pages under two tabs in a child container. onCreate
 * reads the starting page and the anchor flag from the arguments. onCreateView adds both tabs
 * unselected and then selects the tab at the starting page's ordinal. The tab listener maps the
 * tab position back to ToPage and calls showPage to swap the child fragment.
 */
package dorvovia.app1111.view.home.setting

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.os.bundleOf
import com.google.android.material.tabs.TabLayout
import dorvovia.app1111.JobBaseFragment
import dorvovia.app1111.R

/**
 * 設定：「通知管理」（SettingNoticeFragment）與「帳號管理」（Setting_Memberfrgment）兩個分頁。
 * isAnchorDialog 交給會員設定頁（從聊聊提示開啟時捲到對應設定）。
 */
class SettingFragment : JobBaseFragment() {

    /**
     * The enum order must match the tab order in onCreateView, because position and ordinal are
     * used interchangeably: tab 0 is NotificationSetting and tab 1 is MemberSetting.
     */
    enum class ToPage {
        NotificationSetting,
        MemberSetting
    }

    /**
     * Updated on every tab change, but never written back into the arguments.
     */
    private var toPage = ToPage.NotificationSetting
    private var isAnchorDialog = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        toPage = (arguments?.getSerializable(ARG_TO_PAGE) as? ToPage) ?: ToPage.NotificationSetting
        isAnchorDialog = arguments?.getBoolean(ARG_IS_ANCHOR_DIALOG, false) ?: false
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_setting, container, false)
        view.findViewById<ImageView>(R.id.back_press_icon).setOnClickListener { gotoBack() }
        view.findViewById<TextView>(R.id.title_text).text = getTranslatedText(R.string.my_setting)

        val tabLayout = view.findViewById<TabLayout>(R.id.setting_tab)
        // The tabs are added unselected so that the select call below fires onTabSelected for the
        // starting page.
        tabLayout.addTab(tabLayout.newTab().setText(getTranslatedText(R.string.setting_notificationManagement)), false)
        tabLayout.addTab(tabLayout.newTab().setText(getTranslatedText(R.string.setting_accountManagement)), false)
        tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                toPage = ToPage.values()[tab.position]
                showPage(toPage)
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {}

            override fun onTabReselected(tab: TabLayout.Tab) {}
        })
        tabLayout.getTabAt(toPage.ordinal)?.select()
        return view
    }

    private fun showPage(page: ToPage) {
        val tag = page.name
        // Returns early when a fragment with this page's tag is already present, such as one
        // restored after recreation, so it isn't replaced with a fresh instance.
        if (childFragmentManager.findFragmentByTag(tag) != null) return
        val fragment = when (page) {
            ToPage.NotificationSetting -> SettingNoticeFragment()
            ToPage.MemberSetting -> Setting_Memberfrgment(isAnchorDialog)
        }
        childFragmentManager.beginTransaction()
            .replace(R.id.setting_container, fragment, tag)
            .commitAllowingStateLoss()
    }

    companion object {
        private const val ARG_TO_PAGE = "ARG_TO_PAGE"
        private const val ARG_IS_ANCHOR_DIALOG = "ARG_IS_ANCHOR_DIALOG"

        @JvmStatic
        @JvmOverloads
        fun newInstance(toPage: ToPage, isAnchorDialog: Boolean = false): SettingFragment = SettingFragment().apply {
            // Both values go into the arguments so that onCreate can read them back after
            // recreation.
            arguments = bundleOf(ARG_TO_PAGE to toPage, ARG_IS_ANCHOR_DIALOG to isAnchorDialog)
        }
    }
}
