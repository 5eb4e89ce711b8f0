/*
 * Shows the user's upcoming and past interviews in two tabs, with a guide overlay shown once.
 * Creating the view puts up a progress view and requests the upcoming list under tag 50016. When
 * that reply reaches onResult, its first data entry is appended to futureInterview, and only then
 * is the past list requested under API_JOB_ACTION_GET_INTERVIEW_LIST_PASS. The second reply fills
 * passInterview, sorts both lists, builds the pager and dismisses the progress view, so the tabs
 * appear only after both requests have answered. The two lists are shared state: onCreateView
 * empties them and onResult fills them.
 */
package dorvovia.app1111.view.MyInterview

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentManager
import androidx.viewpager.widget.ViewPager
import com.lorderel.CustomLib.framework.DataManager
import com.lorderel.api.ApiManager
import com.lorderel.api.data.JobData.InterviewDataList
import com.lorderel.api.data.JobData.InterviewDataNew
import com.lorderel.function.connect.ResultHttpData
import com.google.android.material.tabs.TabLayout
import dorvovia.app1111.JobBaseFragment
import dorvovia.app1111.R
import dorvovia.app1111.core_lib.helper.PreferenceHelper
import dorvovia.app1111.view.CustomView.KeepPromisesHelperBottomSheetDialogFragment
import dorvovia.app1111.view.Search.SearchAdapter.ViewPagerAdapter
import java.util.Collections

class MyInterviewFragment : JobBaseFragment() {

    private var mTabLayout: TabLayout? = null
    private var mTabViewPager: ViewPager? = null
    /**
     * Filled only in onResult and handed to the tab fragments in setupViewPager, so its contents
     * at that moment are what the tab shows.
     */
    private var futureInterview = ArrayList<InterviewDataNew>()
    private var passInterview = ArrayList<InterviewDataNew>()
    private var childFragMang: FragmentManager? = null
    /**
     * Request tag for the past-interview list; onResult matches it to route the second reply to
     * the sorting and pager setup.
     */
    private var API_JOB_ACTION_GET_INTERVIEW_LIST_PASS = 100
    var dataManager: DataManager? = null
    private var keepPromisesHelperButton: ImageView? = null
    /**
     * Runs a two-step guide on the host activity's overlay, each step gated by a persisted
     * PreferenceHelper flag. With futureInterview unset, it marks the flag, shows the
     * upcoming-interview image and wires the button. The first tap then marks passInterview and
     * swaps in the past-interview image, and a later tap hides the overlay; if passInterview was
     * already set, the first tap hides it. Once futureInterview is set, every call just hides the
     * overlay.
     */
    private fun getGuide() {
        if (!PreferenceHelper.futureInterview) {
            PreferenceHelper.futureInterview = true
            baseActivity.guideLayout.background =
                ContextCompat.getDrawable(baseActivity, R.drawable.future_interview)
            baseActivity.guideButton.text = baseActivity.resources.getString(R.string.next)
            baseActivity.guideLayout.visibility = View.VISIBLE
            baseActivity.guideButton.setOnClickListener {
                if (!PreferenceHelper.passInterview) {
                    PreferenceHelper.passInterview = true
                    baseActivity.guideLayout.background =
                        ContextCompat.getDrawable(baseActivity, R.drawable.pass_interview)
                    baseActivity.guideButton.text = baseActivity.resources.getString(R.string.i_know)
                } else {
                    baseActivity.guideLayout.visibility = View.GONE
                }
            }
        } else {
            baseActivity.guideLayout.visibility = View.GONE
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        dataManager = DataManager.getInstance(baseActivity)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        keepPromisesHelperButton = view.findViewById(R.id.keep_promises_helper_button)
        // The bottom sheet runs on the child fragment manager, and the phone number it passes back
        // is dialled through actionToCallPhoneWithoutAlert.
        keepPromisesHelperButton?.setOnClickListener {
            KeepPromisesHelperBottomSheetDialogFragment.newInstance { phone ->
                actionToCallPhoneWithoutAlert(phone)
            }.show(childFragmentManager, "")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)
        val view = setTitleBar(inflater.inflate(R.layout.interview_fragment, container, false), container, inflater)
        // Kept so that setupViewPager, which runs later from onResult, builds its adapter on this
        // fragment's child fragment manager.
        childFragMang = childFragmentManager
        mTabLayout = view.findViewById(R.id.interview_tabs)
        mTabViewPager = view.findViewById(R.id.interview_viewpager)
        mTabLayout?.setupWithViewPager(mTabViewPager)
        // Fresh lists on each view creation, so a recreated view starts from empty before the two
        // requests refill them.
        futureInterview = ArrayList()
        passInterview = ArrayList()
        // The progress view stays up until the past-interview reply in onResult calls
        // dismissProgressView.
        showProgressView(false)
        ApiManager.getInstance().getInterviewList(50016, 0, userData, this)
        // No adapter is set yet, so this checks the pager's starting item; selecting page 0 later
        // calls getGuide again through onPageSelected.
        val index = mTabViewPager?.currentItem
        if (index != null && index == 0) getGuide()
        return view
    }

    override fun onResult(data: ResultHttpData) {
        super.onResult(data)
        var dataList: InterviewDataList? = null

        when (data.tag) {
            // Future interviews are loaded first; past ones are requested afterwards
            50016 -> {
                if (data.rtnData != null) {
                    dataList = data.rtnData as InterviewDataList
                }

                // The past-interview request, and so the tab setup and dismissing the progress
                // view, follows every response, with or without a data_list.
                if (dataList != null && dataList!!.data != null && dataList!!.data.size > 0
                    && dataList!!.data[0] != null && (dataList!!.data[0] as InterviewDataList.Data).data_list != null
                ) {
                    // Only the first element of data is read; a reply with two Data entries
                    // contributes just the first one's data_list.
                    futureInterview.addAll((dataList!!.data[0] as InterviewDataList.Data).data_list)
                }

                // Passing this fragment as the callback brings the reply back into onResult under
                // the pass tag.
                ApiManager.getInstance().getInterviewList(
                    API_JOB_ACTION_GET_INTERVIEW_LIST_PASS,
                    1,
                    userData,
                    this
                )
            }

            API_JOB_ACTION_GET_INTERVIEW_LIST_PASS -> {

                if (data.rtnData != null) {
                    dataList = data.rtnData as InterviewDataList
                }

                if (dataList != null && dataList!!.data != null && dataList!!.data.size > 0
                    && dataList!!.data[0] != null && (dataList!!.data[0] as InterviewDataList.Data).data_list != null
                ) {
                    passInterview.addAll((dataList!!.data[0] as InterviewDataList.Data).data_list)
                }

                // Sorting waits until both lists are complete, and each tab gets its own
                // comparator.
                Collections.sort(futureInterview, FutureInterviewComparator())
                Collections.sort(passInterview, PassInterviewComparator())
                setupViewPager(mTabViewPager)
                dismissProgressView()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        baseActivity.noTitle()
        setTitle(baseActivity.resources.getString(R.string.my_interview))
    }

    /**
     * Builds a new adapter with one fragment per list and binds it to the tabs. Tab titles are
     * format strings filled with the list sizes; three upcoming interviews give the
     * future_interview string formatted with 3.
     */
    private fun setupViewPager(viewPager: ViewPager?) {
        if (viewPager == null) return
        val adapter: ViewPagerAdapter = ViewPagerAdapter(childFragMang)
        var s = baseActivity.getString(R.string.future_interview)
        val futureTitle = String.format(s, futureInterview.size)

        s = baseActivity.getString(R.string.pass_interview)
        val passTitle = String.format(s, passInterview.size)

        adapter.addFragment(FutureInterviewFragment.newInstance(futureInterview), futureTitle)
        adapter.addFragment(PassInterviewFragment.newInstance(passInterview), passTitle)
        viewPager.setAdapter(adapter)
        // Binding again after setAdapter makes the tab layout create its tabs from the adapter's
        // two pages, which is what getTabAt(0) and getTabAt(1) rely on.
        mTabLayout!!.setupWithViewPager(viewPager)
        val futureTab = mTabLayout!!.getTabAt(0)
        val passTab = mTabLayout!!.getTabAt(1)
        futureTab!!.tag = "Deliver"
        passTab!!.tag = "Notice"

        // Each page selection logs an analytics event; returning to page 0 also calls getGuide
        // again, which either shows the first step or hides the overlay.
        viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            override fun onPageSelected(position: Int) {
                when (position) {
                    0 -> {
                        sendFireBaseandGAEvent(getString(R.string.event_my_interview_future), "", false)
                        getGuide()
                    }
                    1 -> sendFireBaseandGAEvent(
                        getString(R.string.event_my_interview_pass), "",
                        false
                    )
                }
            }

            override fun onPageScrollStateChanged(state: Int) {}
        })

    }

}
