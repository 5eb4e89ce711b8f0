/*
 * Shows a grid menu that opens other screens, and handles login and logout from the same screen.
 * setGridMenuList builds a fixed list of entries and setupGridData hands that list to
 * GridSwitchAdapter. Taps reach handleItemClick, which picks the target fragment by each entry's
 * title resource and sends some targets through a login check first. Logout is a chain: a confirm
 * dialog, then startLogout sends a request tagged 20001, then onResult clears stored user data
 * when a 200 response comes back. A back-press callback registered in onResume routes back
 * navigation through gotoBack, which shows the bottom menu again.
 */
package dorvovia.app1111.view.home.GridMenu

import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.RecyclerView
import com.lorderel.CustomLib.framework.DataManager
import com.lorderel.CustomLib.view.CustomDialog.CustomDialogCallBack
import com.lorderel.api.ApiManager
import com.lorderel.api.data.JobData.NoticeTabListData
import com.lorderel.api.data.JobData.SystemActData
import com.lorderel.function.connect.ResultHttpData
import com.lorderel.newapi.element.CatchLogEvent
import com.lorderel.newapi.element.CatchLogName
import dorvovia.app1111.Data.SnackBarType
import dorvovia.app1111.InterViewCallback.OnCheckAgeStateListener
import dorvovia.app1111.JobBaseFragment
import dorvovia.app1111.MainActivity
import dorvovia.app1111.R
import dorvovia.app1111.Utils.DataManagerKey
import dorvovia.app1111.Utils.Utils
import dorvovia.app1111.core_lib.extension.getDP
import dorvovia.app1111.core_lib.helper.PreferenceHelper
import dorvovia.app1111.core_lib.utils.recyclerView_decorations.DividerItemDecoration
import dorvovia.app1111.databinding.FragmentHomeGridMenuBinding
import dorvovia.app1111.helper.I18nApiLogHelper
import dorvovia.app1111.helper.TestHelper
import dorvovia.app1111.view.Collection.MyCollectionFragment
import dorvovia.app1111.view.Login.LoginFragment
import dorvovia.app1111.view.Match.ResumePairFragmentNew
import dorvovia.app1111.view.MyInterview.MyInterviewFragment
import dorvovia.app1111.view.NoticeMessage.NoticeActFragment
import dorvovia.app1111.view.NoticeMessage.NoticeApplicationFragment
import dorvovia.app1111.view.Others.AppInformationFragmentK
import dorvovia.app1111.view.Others.FeedbackMainFragment
import dorvovia.app1111.view.QuicklySearch.QuicklySearchMain
import dorvovia.app1111.view.Search.Map.MapJobFragment
import dorvovia.app1111.view.Search.SearchFragment
import dorvovia.app1111.view.home.Activity.TaskFragmentK
import dorvovia.app1111.view.home.JobBox.JobBoxFragment
import dorvovia.app1111.view.home.setting.SettingFragment
import dorvovia.app1111.view.home.timelyActivity.TimelyActivityFragment
import dorvovia.app1111.view.home.workInformation.WorkInformationFragment
import dorvovia.app1111.view.newResume.ResumeMainFragment
import kotlin.jvm.JvmStatic

class HomeGridMenuFragment : JobBaseFragment() {
    companion object {
        private const val ARG_FROM_PAGE = "ARG_FROM_PAGE"

        /**
         * Stores the page as its enum ordinal, because a Bundle holds an Int and not the enum;
         * findPage turns it back.
         */
        @JvmStatic
        fun newInstance(fromPage: FromPage): HomeGridMenuFragment = HomeGridMenuFragment().apply {
            arguments = bundleOf(
                ARG_FROM_PAGE to fromPage.ordinal,
            )
        }
    }

    enum class FromPage {
        UnKnown,
        HomePage,
        ResumeMainPage;

        companion object {
            /**
             * Builds an ordinal-to-entry map on each call. For example, 2 gives ResumeMainPage,
             * and any number outside 0..2 gives UnKnown.
             */
            fun findPage(ordinal: Int) = entries.associateBy { it.ordinal }[ordinal] ?: UnKnown
        }
    }

    /**
     * Set in onCreateView and nulled in onDestroyView. Every helper reads it through the nullable
     * binding and `?.apply`, so a helper called while no view exists does nothing.
     */
    private var _binding: FragmentHomeGridMenuBinding? = null
    private val binding get() = _binding

    private val dataManager by lazy { DataManager.getInstance(baseActivity) }
    private val fromPage by lazy {
        // Read once, the first time it is used. Missing arguments fall back to ordinal 0, which is
        // UnKnown.
        FromPage.findPage(arguments?.getInt(ARG_FROM_PAGE) ?: 0)
    }
    private val gridSwitchAdapter: GridSwitchAdapter by lazy { GridSwitchAdapter() }
    /**
     * Belongs to the fragment, not the view, so it outlives a destroyed view; setGridMenuList
     * clears it before refilling so a rebuilt view gets no duplicate entries.
     */
    private val gridMenuList = arrayListOf<GridMenuData>()
    /**
     * Copy of the notice entries from the shared DataManager, later passed to both notice screens
     * opened from the menu.
     */
    private val declareList = arrayListOf<SystemActData>()

    /**
     * Kept in a field so onResume registers it only once per view and onDestroyView can remove it.
     */
    private var onBackPressedCallback: OnBackPressedCallback? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        _binding = FragmentHomeGridMenuBinding.inflate(layoutInflater)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Runs before setListener, so the list is built and attached to the adapter before the
        // item-click handler is set.
        doInitialized()
        setListener()
    }

    override fun onResume() {
        super.onResume()

        // Sets a white-gray window background each time the screen resumes; the close button puts
        // back a gradient when the screen was opened from ResumeMainPage.
        baseActivity.window.setBackgroundDrawable(ColorDrawable(ContextCompat.getColor(baseActivity, R.color.white_gray)))

        (baseActivity as? MainActivity)?.showBottomMenu(false)
        baseActivity.noTitle()

        dismissProgressView()
        // `.also` binds tighter than the elvis, so addCallback runs only when a new callback is
        // created, not on every resume. It is tied to viewLifecycleOwner, so the dispatcher also
        // stops using it once the view is destroyed.
        onBackPressedCallback = onBackPressedCallback ?: object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                gotoBack()
            }
        }.also {
            baseActivity.onBackPressedDispatcher.addCallback(viewLifecycleOwner, it)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // Removes the callback and clears the field, so the next view registers a new callback
        // tied to its own lifecycle.
        onBackPressedCallback?.remove()
        onBackPressedCallback = null

        _binding = null
    }

    // API 呼叫
    override fun onResult(data: ResultHttpData?) {
        super.onResult(data)

        if (data == null) return
        // Only a 200 code with non-null data goes on; other responses are ignored here once super
        // has seen them.
        if (data.rtnCode != 200 || data.rtnData == null) return

        when (data.tag) {
            // Tag 20001 is the tag startLogout gives the logout request, so only a successful
            // logout reaches this branch.
            20001 -> {
                dismissProgressView()
                // Runs before DataManager is cleared and before reSetAppSetting. The order is
                // copy, then clear, then reset.
                Utils.copyAppSetting()

                dataManager.removeAllData()
                Utils.reSetAppSetting()
                Utils.removeSaveData(baseActivity)

                showBaseSnackBar(getString(R.string.tips_logout_success), SnackBarType.SUCCESS)
                Utils.stopIMService(baseActivity, false)
            }
        }
    }

    override fun gotoBack() {
        // Shows the bottom menu again, which onResume and doInitialized hide while this screen is
        // visible.
        super.gotoBack()
        (baseActivity as? MainActivity)?.showBottomMenu(true)
    }

    private fun doInitialized(): FragmentHomeGridMenuBinding? = binding?.apply {
        // Logs a screen-view event once per view creation.
        callApiCatchLog(CatchLogEvent.SCREEN_VIEW, R.string.event_member_center_screen_view)

        (baseActivity as? MainActivity)?.showBottomMenu(false)

        tvTestArea.isVisible = TestHelper.isTestAccount

        // Login state chooses both the label and the start icon. A resource id of 0 means no
        // drawable, so a logged-out user sees only the login text.
        tvLoginOrLogoutBtn.text = getString(if (isLogin) R.string.setting_logout else R.string.login)
        tvLoginOrLogoutBtn.setCompoundDrawablesRelativeWithIntrinsicBounds(
            if (isLogin) R.drawable.icon_control_logout else 0, 0, 0, 0,
        )

        // The lists are filled before setupGridData so the adapter gets a populated list on its
        // first setDataList.
        setGridMenuList()
        setNoticeList()
        setupGridData()
    }

    private fun setListener(): FragmentHomeGridMenuBinding? = binding?.apply {
        tvCloseBtn.setOnClickListener {
            // The window background was set to white-gray in onResume, so returning to the resume
            // page restores the gradient before the back press is sent.
            if (fromPage == FromPage.ResumeMainPage) { // 從履歷返回回來的
                baseActivity.window.setBackgroundDrawable(ContextCompat.getDrawable(baseActivity, R.drawable.layout_gradient))
            }

            // Goes through the dispatcher, so the callback registered in onResume handles it and
            // gotoBack runs.
            baseActivity?.onBackPressedDispatcher?.onBackPressed()
        }

        // 登出/登入
        tvLoginOrLogoutBtn.setOnClickListener {
            // A logged-out user is sent to LoginFragment. A logged-in user gets the logout
            // confirmation.
            checkLoginDoSomething {
                logoutEvent()
            }
        }

        // 測試區
        tvTestArea.setOnClickListener {
            openTestPage()
        }

        gridSwitchAdapter.setOnItemClick { item ->
            handleItemClick(item)
        }
    }

    private fun setupGridData(): RecyclerView? = binding?.rvMenu?.apply {
        // Called once per view creation on a new RecyclerView, so the divider decoration is not
        // stacked.
        addItemDecoration(DividerItemDecoration(requireContext(), direction = DividerItemDecoration.Direction.VERTICAL, getDP(1), drawable = R.drawable.recyclerview_divider))
        itemAnimator = DefaultItemAnimator()
        adapter = gridSwitchAdapter
        // Passes the fragment's own list, which setGridMenuList has already filled.
        gridSwitchAdapter.setDataList(gridMenuList)
    }

    private fun setNoticeList() {
        (dataManager.getData(DataManagerKey.NOTICE_TAB_LIST) as? NoticeTabListData)?.apply {
            // Inside apply, the bare declareList is the NoticeTabListData property, and the
            // `this@` form is the fragment's field. A null or empty source leaves the fragment's
            // previous entries in place.
            if (declareList != null && declareList.isNotEmpty()) {
                this@HomeGridMenuFragment.declareList.clear()
                this@HomeGridMenuFragment.declareList.addAll(declareList)
            }
        }

        // Runs whether or not notice data was found in DataManager.
        setBADGE()
    }

    /**
     * The id values do not decide the click target; handleItemClick matches on titleRes. Display
     * order comes from the listOf below, not from the ids.
     */
    private fun setGridMenuList() {
        // 選單
        // 地圖
        val typeGridData0 = GridMenuData(
            id = 0,
            titleRes = R.string.title_job_map,
            iconRes = R.drawable.icon_42_menu_map,
        )

        // 我的配對
        val typeGridData1 = GridMenuData(
            id = 1,
            titleRes = R.string.my_pair,
            iconRes = R.drawable.icon_42_menu_paired,
        )

        // 應徵檢視
        val typeGridData3 = GridMenuData(
            id = 2,
            titleRes = R.string.notice_application,
            iconRes = R.drawable.icon_42_menu_record,
        )

        // 面試邀請
        val typeGridData7 = GridMenuData(
            id = 3,
            titleRes = R.string.my_interview,
            iconRes = R.drawable.icon_42_work_part_time,
        )

        // 我的收藏
        val typeGridData4 = GridMenuData(
            id = 4,
            titleRes = R.string.item_collection,
            iconRes = R.drawable.icon_42_menu_like,
        )

        // 我的小幫手
        val typeGridData6 = GridMenuData(
            id = 5,
            titleRes = R.string.job_box,
            iconRes = R.drawable.icon_42_menu_trbox,
        )

        // 我的任務
        val typeGridData17 = GridMenuData(
            id = 6,
            titleRes = R.string.my_task,
            iconRes = R.drawable.icon_42_menu_member,
        )

        // 活動通知
        val typeGridData13 = GridMenuData(
            id = 7,
            titleRes = R.string.notice_activity,
            iconRes = R.drawable.icon_42_menu_ad,
        )

        // 系統通知
        val typeGridData14 = GridMenuData(
            id = 8,
            titleRes = R.string.notice_system,
            iconRes = R.drawable.icon_menu_appnotice,
        )

        // 快速尋職
        val typeGridData15 = GridMenuData(
            id = 9,
            titleRes = R.string.quickly_match,
            iconRes = R.drawable.icon_42_menu_clock,
        )

        // 意見回饋
        val typeGridData16 = GridMenuData(
            id = 10,
            titleRes = R.string.feedback,
            iconRes = R.drawable.icon_42_menu_mess,
        )

        // 設定
        val typeGridData2 = GridMenuData(
            id = 11,
            titleRes = R.string.my_setting,
            iconRes = R.drawable.icon_42_menu_setting,
        )

        // APP資訊
        val typeGridData5 = GridMenuData(
            id = 12,
            titleRes = R.string.app_information,
            iconRes = R.drawable.icon_42_menu_info,
        )

        // Twelve entries are always added. The map entry is appended last when googleServiceFlag
        // is true, which gives 13 entries.
        gridMenuList.clear()
        gridMenuList.addAll(
            listOf(
                typeGridData1, // 我的配對
                typeGridData15, // 快速尋職
                typeGridData4, // 我的收藏
                typeGridData3, // 應徵檢視
                typeGridData6, // 我的小幫手
                typeGridData7, // 面試邀請
                typeGridData17, // 我的任務
                typeGridData13, // 活動通知
                typeGridData14, // 系統通知
                typeGridData2, // 設定
                typeGridData16, // 意見回饋
                typeGridData5, // APP資訊
            ),
        )

        if (Utils.googleServiceFlag()) {
            gridMenuList.add(typeGridData0) // 地圖
        }
    }

    private fun handleItemClick(item: GridMenuData) {
        // Matching is done on the string resource, so two entries with the same titleRes would
        // open the same screen. The map, notice, task, quick-search, job-box, feedback and
        // app-information entries open without a login check.
        when (item.titleRes) {
            R.string.app_information -> { // APP資訊
                sendFireBaseandGAEvent(getString(R.string.event_list_app_information), CatchLogEvent.CLICK.value, false)
                gotoNextPage(AppInformationFragmentK())
            }

            R.string.feedback -> { // 意見回饋
                sendFireBaseandGAEvent(getString(R.string.event_list_feedback), CatchLogEvent.CLICK.value, false)
                gotoNextPage(FeedbackMainFragment())
            }

            R.string.now_activity -> { // 即時活動
                sendFireBaseandGAEvent(getString(R.string.event_list_activity), CatchLogEvent.CLICK.value, false)
                gotoNextPage(TimelyActivityFragment.newInstance())
            }

            R.string.workplace_info -> { // 職場資訊
                sendFireBaseandGAEvent(getString(R.string.event_list_information), CatchLogEvent.CLICK.value, false)
                gotoNextPage(WorkInformationFragment.newInstance())
            }

            R.string.notice_activity -> { // 活動通知
                sendFireBaseandGAEvent(getString(R.string.event_list_activity_notice), CatchLogEvent.CLICK.value, false)

                val noticeActFragment = NoticeActFragment()
                // Both notice entries open NoticeActFragment with the same declareList. Only the
                // third argument differs: true here and false for system notices.
                noticeActFragment.setData(null, declareList, true)
                gotoNextPage(noticeActFragment)
            }

            R.string.notice_system -> { // 系統通知
                sendFireBaseandGAEvent(getString(R.string.event_list_system_notice), CatchLogEvent.CLICK.value, false)

                val noticeActFragment = NoticeActFragment()
                noticeActFragment.setData(null, declareList, false)
                gotoNextPage(noticeActFragment)
            }

            R.string.quickly_match -> { // 快速配對
                sendFireBaseandGAEvent(getString(R.string.event_list_quickly_pair), CatchLogEvent.CLICK.value, false)
                // This DataManager flag is set to false before QuicklySearchMain opens.
                dataManager.setData(DataManagerKey.QUICKLY_SEARCH_FIRST, false)

                val quicklySearchMain = QuicklySearchMain()
                quicklySearchMain.setData(true)
                gotoNextPage(quicklySearchMain)
            }

            R.string.my_resume -> {
                checkLoginDoSomething {
                    sendFireBaseandGAEvent(getString(R.string.event_list_resume), CatchLogEvent.CLICK.value, false)
                    gotoNextPage(ResumeMainFragment())
                }
            }

            R.string.item_collection -> {
                checkLoginDoSomething {
                    sendFireBaseandGAEvent(getString(R.string.event_list_collect), CatchLogEvent.CLICK.value, false)

                    val myCollectionFragment = MyCollectionFragment()
                    myCollectionFragment.setData(true)
                    gotoNextPage(myCollectionFragment)
                }
            }

            R.string.my_task -> {
                sendFireBaseandGAEvent(getString(R.string.event_list_my_task), CatchLogEvent.CLICK.value, false)

                val taskFragmentK = TaskFragmentK()
                // fromGridList is passed only when the menu was opened from HomePage. From other
                // pages, TaskFragmentK opens without setData.
                if (fromPage == FromPage.HomePage) {
                    taskFragmentK.setData(TaskFragmentK.fromGridList)
                }
                gotoNextPage(taskFragmentK)
            }

            R.string.my_setting -> { // 設定
                checkLoginDoSomething {
                    sendFireBaseandGAEvent(getString(R.string.event_list_setting), CatchLogEvent.CLICK.value, false)
                    gotoNextPage(SettingFragment.newInstance(toPage = SettingFragment.ToPage.NotificationSetting))
                }
            }

            R.string.title_job_map -> { // 地圖
                sendFireBaseandGAEvent(getString(R.string.event_list_map), CatchLogEvent.CLICK.value, false)
                gotoNextPage(MapJobFragment.newInstance())
            }

            R.string.my_pair -> { // 我的配對
                checkLoginDoSomething {
                    sendFireBaseandGAEvent(getString(R.string.event_list_my_match), CatchLogEvent.CLICK.value, false)

                    // The pair screen opens only in the adult case. underageState is empty, so an
                    // underage user stays on this menu.
                    checkUnderageState(object : OnCheckAgeStateListener {
                        override fun adultState() {
                            gotoNextPage(ResumePairFragmentNew().apply {
                                isFromMatch(true)
                            })
                        }

                        override fun underageState() {}
                    })
                }
            }

            R.string.my_interview -> { // 我的面試
                checkLoginDoSomething {
                    sendFireBaseandGAEvent(getString(R.string.event_home_interview), CatchLogEvent.CLICK.value, false)

                    // Clears the new-interview flag in preferences before the interview list
                    // opens.
                    PreferenceHelper.setNewInterviewNotify(false)
                    gotoNextPage(MyInterviewFragment())
                }
            }

            R.string.search_job -> { // 找工作
                sendFireBaseandGAEvent(getString(R.string.event_list_search), CatchLogEvent.CLICK.value, false)

                // SEARCH_NUMBER is reset to 0 before SearchFragment opens.
                dataManager.setData(DataManagerKey.SEARCH_NUMBER, 0)
                gotoNextPage(SearchFragment())
            }

            R.string.member_center -> { // 會員中心
                checkLoginDoSomething {
                    sendFireBaseandGAEvent(getString(R.string.event_list_member), CatchLogEvent.CLICK.value, false)
                    gotoNextPage(ResumeMainFragment())
                }
            }

            R.string.back_to_home -> { // 返回首頁
                sendFireBaseandGAEvent(getString(R.string.event_list_home), CatchLogEvent.CLICK.value, false)
                // Clears the whole back stack instead of pushing a new page.
                baseActivity.clearBackstack()
            }

            R.string.job_box -> { // 我的小幫手
                gotoNextPage(JobBoxFragment())
            }

            R.string.notice_application -> { // 應徵檢視
                checkLoginDoSomething {
                    sendFireBaseandGAEvent(getString(R.string.event_home_record), CatchLogEvent.CLICK.value, false)

                    // Sets IS_BACK_FROM_DELIVERY to true in DataManager before
                    // NoticeApplicationFragment opens.
                    dataManager.setData(DataManagerKey.IS_BACK_FROM_DELIVERY, true)
                    gotoNextPage(NoticeApplicationFragment())
                }
            }
        }
    }

    private fun logoutEvent() {
        // Checks login again, so the logout event and dialog only happen for a logged-in user,
        // even if this is called directly.
        if (!isLogin) return

        sendFireBaseandGAEvent(getString(R.string.event_list_logout), CatchLogEvent.CLICK.value, false)

        showCustomDialog(
            getTranslatedText(R.string.setting_logout),
            getTranslatedText(R.string.setting_confirmLogout1111Job),
            object : CustomDialogCallBack {
                // The confirm dialog goes on only through the no-argument callback; the String
                // overload does nothing.
                override fun dataCallBack(editstr: String?) {}
                override fun dataCallBack() {
                    startLogout()
                }
            },
        )
    }

    private fun startLogout() {
        try {
            // With an empty device id no request is sent and no progress view is shown, so nothing
            // visible happens.
            if (PreferenceHelper.deviceId.isNotEmpty()) {
                val deviceUUID = Utils.getDeviceUUID(baseActivity)
                // The progress view shown here is dismissed in the tag 20001 branch of onResult
                // once the logout succeeds.
                showCustomProgressView(true)

                // The tag 20001 links this request to its branch in onResult, and `this` is the
                // receiver of the result.
                ApiManager.getInstance().LogoutJob(20001, deviceUUID, this)
            }
        } catch (e: Throwable) {
            // ignored
        }
    }

    /**
     * Resolves the string resource to text before logging, always under the MEMBER_CENTER log
     * name. otd defaults to null.
     */
    private fun callApiCatchLog(event: CatchLogEvent, @StringRes itemNameRes: Int, otd: String? = null) = I18nApiLogHelper.INSTANCE.callApiCatchLog(baseActivity, CatchLogName.MEMBER_CENTER, event, baseActivity.getString(itemNameRes), otd)

    /**
     * Runs the work only for a logged-in user. Otherwise it opens LoginFragment and drops the work
     * rather than running it after login.
     */
    private fun checkLoginDoSomething(work: () -> Unit) {
        if (isLogin) {
            work()
        } else {
            gotoNextPage(LoginFragment())
        }
    }
}
