/*
 * Runs the job-search screen: a ViewPager2 of tab fragments with a TabLayout, a map button and a
 * back button. onCreateView inflates the binding, captures the pager and decides from FROM_TAB
 * whether the back button shows and whether the bottom menu may show. onViewCreated then builds
 * the tab list from the app mode and attaches the adapter, the page callback and the tab mediator,
 * which onDestroyView detaches again. Child tabs report whether their keyword view is open through
 * callBack, and onPageSelected and onResume use that flag with isBottom to show or hide the
 * activity's bottom menu.
 */
package dorvovia.app1111.view.Search

import android.annotation.SuppressLint
import android.content.Context
import android.location.LocationManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.annotation.StringRes
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.widget.ViewPager2

import com.lorderel.CustomLib.framework.DataManager
import com.lorderel.newapi.element.CatchLogEvent
import com.lorderel.newapi.element.CatchLogName
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator

import dorvovia.app1111.InterViewCallback.KeywordSearchCallback
import dorvovia.app1111.MainActivity
import dorvovia.app1111.R
import dorvovia.app1111.Type.SearchTabType
import dorvovia.app1111.Utils.DataManagerKey
import dorvovia.app1111.Utils.Utils
import dorvovia.app1111.databinding.SearchMainBinding
import dorvovia.app1111.helper.I18nApiLogHelper
import dorvovia.app1111.view.Search.Data.SearchTabData
import dorvovia.app1111.view.Search.Map.MapJobFragment
import dorvovia.app1111.view.Search.SearchAdapter.SearchFragmentStateAdapter
import dorvovia.app1111.view.home.HomeGuideFragment

/**
 * isNeedFocus is only passed on to SearchJobFragment when that tab is created.
 */
class SearchFragment(val isNeedFocus: Boolean = false) :
    SearchBaseFragment(), KeywordSearchCallback {

    private var _binding: SearchMainBinding? = null
    /**
     * Null before onCreateView and after onDestroyView, so every access goes through the safe-call
     * operator.
     */
    private val binding
        get() = _binding

    //是否再搜尋keyword view，預設沒有
    private var isShowKeyword = false

    //Location屬性
    private var mLocationManager: LocationManager? = null

    private var viewPager: ViewPager2? = null
    private var tabLayoutMediator: TabLayoutMediator? = null
    /**
     * The child fragments outlive the view; setupViewPager creates each only while it is null, so
     * a recreated view reuses the same instances.
     */
    private var searchJobFragment: SearchJobFragment? = null
    private var searchWorkFragment: SearchWorkFragment? = null
    private var searchCompanyFragment: SearchCompanyFragment? = null
    // 是否需顯示bottom menu
    private var isBottom: Boolean = true

    /**
     * Tab order, where each index equals the pager position. FULL_TIME gives [JOB, COMPANY],
     * PART_TIME gives [WORK, COMPANY], and any other mode gives only [COMPANY].
     */
    val dataList: MutableList<SearchTabData> = ArrayList()

    /**
     * Resolves the string resource to text and hands it to the shared log helper; otd defaults to
     * null.
     */
    private fun callApiCatchLog(
        event: CatchLogEvent,
        logName: CatchLogName,
        @StringRes itemNameRes: Int,
        otd: String? = null
    ) {
        I18nApiLogHelper.INSTANCE.callApiCatchLog(
            baseActivity,
            logName,
            event,
            baseActivity.getString(itemNameRes),
            otd
        )
    }

    private val onPageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            super.onPageSelected(position)
            // Reads the pager's current item rather than the position argument and falls back to
            // index 0 when the pager is null; dataList must hold an entry at that index.
            val currentTab = dataList[viewPager?.currentItem ?: 0].type
            // Stores the tab type's own position value, not the pager index; in PART_TIME mode
            // pager index 0 is WORK.
            DataManager.getInstance(baseActivity).setData(
                DataManagerKey.SEARCH_TABPOSITION,
                currentTab.position
            )
            when (currentTab) {
                SearchTabType.JOB -> {
                    // Applies the keyword state last reported through callBack to the newly shown
                    // tab, so the tab matches the bottom-menu state.
                    searchJobFragment?.showKeywordLayout(isShowKeyword)
                    sendFireBaseandGAEvent(baseActivity.getString(R.string.search_job_job), "", false)
                    callApiCatchLog(
                        CatchLogEvent.SCREEN_VIEW,
                        CatchLogName.JOB_SEARCH_FULL_JOB,
                        R.string.event_job_search_full_job_screen_view
                    )
                }
                SearchTabType.WORK -> {
                    searchWorkFragment?.showKeywordLayout(isShowKeyword)
                    sendFireBaseandGAEvent(baseActivity.getString(R.string.search_job_work), "", false)
                    callApiCatchLog(
                        CatchLogEvent.SCREEN_VIEW,
                        CatchLogName.JOB_SEARCH_PART_TIME,
                        R.string.event_job_search_part_time_screen_view
                    )
                }
                SearchTabType.COMPANY -> {
                    searchCompanyFragment?.showKeywordLayout(isShowKeyword)
                    sendFireBaseandGAEvent(
                        baseActivity.getString(R.string.search_job_company),
                        "",
                        false
                    )
                    callApiCatchLog(
                        CatchLogEvent.SCREEN_VIEW,
                        CatchLogName.JOB_SEARCH_COMPANY,
                        R.string.event_job_search_company_screen_view
                    )
                }
            }
        }
    }

    /**
     * Only records the flag; callBack and onResume apply it to the bottom menu.
     */
    private fun setBottomBar(isBottom: Boolean) {
        this.isBottom = isBottom
    }

    private fun setupViewPager(viewPager: ViewPager2?, tabLayout: TabLayout?) {
        try {
            // Clearing first keeps tabs from doubling when the view is recreated and this runs
            // again.
            dataList.clear()
            val mode = appModeHelper.appMode
            // The JOB fragment is built only in FULL_TIME mode and the WORK fragment only in
            // PART_TIME mode, while the company fragment is always built.
            if (searchJobFragment == null && mode == HomeGuideFragment.JobType.FULL_TIME) {
                searchJobFragment = SearchJobFragment(isNeedFocus).apply {
                    setListener(this@SearchFragment)
                }
            }
            if (searchWorkFragment == null && mode == HomeGuideFragment.JobType.PART_TIME) {
                searchWorkFragment = SearchWorkFragment().apply {
                    setListener(this@SearchFragment)
                }
            }
            if (searchCompanyFragment == null) {
                searchCompanyFragment = SearchCompanyFragment().apply {
                    setListener(this@SearchFragment)
                }
            }
            if (mode == HomeGuideFragment.JobType.FULL_TIME) {
                searchJobFragment?.let {
                    dataList.add(SearchTabData(
                        SearchTabType.JOB,
                        getTranslatedText(R.string.home_findJob),
                        it
                    ))
                }
            }
            if (mode == HomeGuideFragment.JobType.PART_TIME) {
                searchWorkFragment?.let {
                    dataList.add(SearchTabData(
                        SearchTabType.WORK,
                        getTranslatedText(R.string.search_searchPartTime),
                        it
                    ))
                }
            }
            searchCompanyFragment?.let {
                dataList.add(SearchTabData(
                    SearchTabType.COMPANY,
                    getTranslatedText(R.string.search_findCompany),
                    it
                ))
            }

            // The adapter is set only when the fragment is added and has a view; otherwise the
            // pager keeps no adapter.
            getFragmentManagerAndLifecycle { fm, lc ->
                val adapter = SearchFragmentStateAdapter(fm, lc, dataList)
                viewPager?.adapter = adapter
            }
            // Unregistered in onDestroyView, so each view registers the callback once.
            viewPager?.registerOnPageChangeCallback(onPageChangeCallback)
            if (tabLayout != null && viewPager != null) {
                // Labels each tab with the title of the dataList entry at the same position.
                val tabLayoutMediator =
                    TabLayoutMediator(tabLayout, viewPager) { tab, position ->
                        tab.text = dataList[position].title
                    }
                tabLayoutMediator.attach()
                this.tabLayoutMediator = tabLayoutMediator
            }
            // Writes TAB_JOB after setup; onPageSelected overwrites it with the selected tab's
            // value.
            DataManager.getInstance(baseActivity)
                .setData(DataManagerKey.SEARCH_TABPOSITION, DataManagerKey.TAB_JOB)
        } catch (e: Exception) {
            // Any failure during setup hides the progress view and leaves the screen.
            e.printStackTrace()
            dismissProgressView()
            gotoBack()
        }
    }

    private fun translatedTextOnView() = binding?.apply {
        tvTitle.text = getTranslatedText(R.string.search_jobSearch)
        tvMap.text = getTranslatedText(R.string.search_map)
    }

    /**
     * The type argument is not used. Opening the keyword view hides the bottom menu; closing it
     * restores the isBottom setting and hides the keyboard.
     */
    override fun callBack(isShow: Boolean, type: Int) {
        isShowKeyword = isShow
        if (isShow) {
            (baseActivity as MainActivity).showBottomMenu(false)
        } else {
            (baseActivity as MainActivity).showBottomMenu(isBottom)
            Utils.hideKeyboard(baseActivity, view)
        }
    }

    private val onClickListener = View.OnClickListener {
        // Both buttons act only when Utils.canClickAgain() returns true.
        if (Utils.canClickAgain()) {
            if (it.id == R.id.search_map) {
                sendFireBaseandGAEvent(getString(R.string.search_job_map), "", false)
                gotoNextPage(MapJobFragment.newInstance())
            }

            if (it.id == R.id.notice_menu_button) {
                    gotoBack()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    @SuppressLint("ResourceType")
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        _binding = SearchMainBinding.inflate(layoutInflater)
        // The @SuppressLint("ResourceType") on this method covers assigning a layout resource as a
        // view id.
        binding?.root?.id = R.layout.search_main
        // The view returned by setMenu, not the bare binding root, is what this method returns.
        val menu = setMenu(binding?.root, container, inflater)

        val noticeMenuButton = binding?.noticeMenuButton
        // FROM_TAB true hides the back button and leaves isBottom true; false or missing shows the
        // button and sets isBottom to false, so onResume hides the bottom menu.
        if (dataManager.getData(DataManagerKey.FROM_TAB) != null) {
            if (dataManager.getData(DataManagerKey.FROM_TAB) as Boolean) { //不顯示
                noticeMenuButton?.visibility = View.GONE
            } else { //顯示
                //設置notificationMenu
                setBottomBar(false)
                noticeMenuButton?.visibility = View.VISIBLE
            }
        } else {
            setBottomBar(false)
            noticeMenuButton?.visibility = View.VISIBLE
        }
        noticeMenuButton?.setOnClickListener(onClickListener)

        // Captured here so onViewCreated can pass it to setupViewPager.
        viewPager = binding?.viewpager

        val searchMap = binding?.searchMap
        if (searchMap != null) {
            // The map button is visible only when Utils.googleServiceFlag() is true; its listener
            // is set either way.
            searchMap.isVisible = Utils.googleServiceFlag()
        }
        if (searchMap != null) {
            searchMap.setOnClickListener(onClickListener)
        }

        // Kept for onRequestPermissionsResult, which passes it to the current tab.
        mLocationManager = baseActivity.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        sendFireBaseandGAEvent(getString(R.string.event_job_search), "", false)
        return menu
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onDestroyView() {
        // Tear-down order: the mediator and page callback are released while the pager is still
        // referenced, then the pager, and the binding is cleared last.
        tabLayoutMediator?.detach()
        tabLayoutMediator = null
        viewPager?.unregisterOnPageChangeCallback(onPageChangeCallback)
        viewPager = null
        super.onDestroyView()
        _binding = null
    }

    override fun onRequestPermissionsResult(
            requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Forwards the permission result to the fragment of the visible tab, found through the
        // current pager index into dataList.
        when (dataList[viewPager?.currentItem ?: 0].type) {
            SearchTabType.JOB -> {
                searchJobFragment?.onResultFinish(mLocationManager, baseActivity)
            }
            SearchTabType.WORK -> {
                searchWorkFragment?.onResultFinish(mLocationManager, baseActivity)
            }
            SearchTabType.COMPANY -> {
                searchCompanyFragment?.onResultFinish(mLocationManager, baseActivity)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        (baseActivity as MainActivity).showBottomMenu(isBottom)
        baseActivity.noTitle()

        try {
            // SEARCH_NUMBER is a one-time request: the pager moves to that index and the key is
            // then set to null. A value that is not an Int throws and is swallowed by the catch.
            if (dataManager.getData(DataManagerKey.SEARCH_NUMBER) != null) {
                viewPager?.apply {
                    val num = dataManager.getData(DataManagerKey.SEARCH_NUMBER) as Int
                    setCurrentItem(num)
                }
                DataManager.getInstance(baseActivity)
                    .setData(DataManagerKey.SEARCH_NUMBER, null)
            }
        } catch (ex: Exception) {
            ex.stackTrace
        }
        // Repeats callBack's bottom-menu logic so the menu state is right again after returning to
        // this screen.
        if (isShowKeyword) {
            (baseActivity as MainActivity).showBottomMenu(false)
        } else {
            (baseActivity as MainActivity).showBottomMenu(isBottom)
            Utils.hideKeyboard(baseActivity, view)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // setTranslation
        translatedTextOnView()
        // Texts are set before the tabs are built; setupViewPager reads the pager captured in
        // onCreateView.
        setupViewPager(viewPager, binding?.tabs)
    }

    private fun getFragmentManagerAndLifecycle(callBack: (FragmentManager, Lifecycle) -> Unit) {
        // Runs the callback only while the fragment is added and has a view, so viewLifecycleOwner
        // is available.
        if (isAdded && view != null) callBack.invoke(childFragmentManager, viewLifecycleOwner.lifecycle)
    }

}
