/*
 * Shows the feedback menu: three category tabs above a list of feedback topics, plus a phone
 * contact row. All three tabs share one list, memberArray. A tab tap clears it, refills it with
 * that category's topics and tells the RecyclerView adapter to redraw. Tapping a topic opens
 * FeedbackFragment with that topic's FeedBackData. The member category is selected and loaded
 * before the adapter is attached, so the first screen shows member topics.
 */
package dorvovia.app1111.view.Others

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import dorvovia.app1111.DataEnum.FeedbackType
import dorvovia.app1111.InterViewCallback.FeedbackItemListener
import dorvovia.app1111.JobBaseFragment
import dorvovia.app1111.R
import dorvovia.app1111.view.CustomView.ChoseImageText

import java.util.ArrayList

class FeedbackMainFragment : JobBaseFragment(), FeedbackItemListener {
    /**
     * The tab views stay null until onCreateView assigns them, which is why every use goes through
     * ?.
     */
    var memberLayout: ChoseImageText? = null
    var jobLayout: ChoseImageText? = null
    var appLayout: ChoseImageText? = null
    var recyclerView: RecyclerView? = null
    /**
     * One list for all three categories. The adapter is given this same instance in onCreateView,
     * and the load functions clear and refill it rather than replace it.
     */
    var memberArray = ArrayList<FeedBackData>()

    /**
     * Called when a topic row is tapped. It hands that row's data to a new FeedbackFragment and
     * moves to it with gotoNextPage.
     */
    override fun ItemListener(feedBackData: FeedBackData) {
        val feedbackDetailFragment = FeedbackFragment()
        feedbackDetailFragment.setData(feedBackData)
        gotoNextPage(feedbackDetailFragment, true)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    /**
     * Builds the title bar and sets each tab's label with its gray and green icon pair. It
     * registers the shared click listener, then selects tab 0 and fills the list before the
     * adapter and layout manager are set.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)

        val mContentView = inflater.inflate(R.layout.feedback_main_layout, container, false)
        val mView = setTitleBar(mContentView, container, inflater)
        memberLayout = mView.findViewById(R.id.member_layout)
        jobLayout = mView.findViewById(R.id.job_layout)
        appLayout = mView.findViewById(R.id.app_layout)

        val phoneLayout = mView.findViewById<LinearLayout>(R.id.phone_layout)
        recyclerView = mView.findViewById(R.id.recycler_view)

        memberLayout?.setData(baseActivity.getString(R.string.member_related),
                ContextCompat.getDrawable(baseActivity, R.drawable.icon_54_work_part_time_gray),
                ContextCompat.getDrawable(baseActivity, R.drawable.icon_54_work_part_time_green))
        jobLayout?.setData(baseActivity.getString(R.string.job_related),
                ContextCompat.getDrawable(baseActivity, R.drawable.icon_view_work_jobs_gray),
                ContextCompat.getDrawable(baseActivity, R.drawable.icon_view_work_jobs_green))
        appLayout?.setData(baseActivity.getString(R.string.app_operation),
                ContextCompat.getDrawable(baseActivity, R.drawable.setting_gray),
                ContextCompat.getDrawable(baseActivity, R.drawable.setting_green))

        memberLayout?.setOnClickListener(onClickListener)
        jobLayout?.setOnClickListener(onClickListener)
        appLayout?.setOnClickListener(onClickListener)
        phoneLayout.setOnClickListener(onClickListener)

        // This order matters: the list must hold the member topics before the adapter is created,
        // so the first render is not empty.
        setSelect(0)
        loadMemberArrayList()

        recyclerView?.layoutManager = LinearLayoutManager(baseActivity)
        val adapter = FeedbackMainAdapter()
        adapter.setData(baseActivity, memberArray, this)
        recyclerView?.adapter = adapter

        return mView
    }

    /**
     * The event name is assigned before super.onResume(), as on the other screens, so the base
     * resume sees it.
     */
    override fun onResume() {
        mFireBaseEvent = baseActivity.getString(R.string.event_feedback_main)
        super.onResume()
        setTitle(baseActivity.getString(R.string.feedback))
    }

    /**
     * One listener serves the three tabs and the phone row. For a tab, it highlights the tab,
     * reloads memberArray with that category and calls notifyDataSetChanged, because the whole
     * list content changes. The phone row calls onCallPhoneClick instead.
     */
    @SuppressLint("NotifyDataSetChanged")
    private var onClickListener = View.OnClickListener { v ->
        val id = v.id
        if (id == R.id.member_layout) {
            setSelect(0)
            loadMemberArrayList()
            recyclerView?.adapter?.notifyDataSetChanged()
        } else if (id == R.id.job_layout) {
            setSelect(1)
            loadResumeArrayList()
            recyclerView?.adapter?.notifyDataSetChanged()
        } else if (id == R.id.app_layout) {
            setSelect(2)
            loadAPPArrayList()
            recyclerView?.adapter?.notifyDataSetChanged()
        } else if (id == R.id.phone_layout) {
            onCallPhoneClick()
        }
    }

    /**
     * Maps an index to a tab: 0 is member, 1 is job, 2 is app. For example, setSelect(1) gives
     * member false, job true and app false. Any other value deselects all three tabs.
     */
    fun setSelect(chose: Int) {
        memberLayout?.isSelete(chose == 0)
        jobLayout?.isSelete(chose == 1)
        appLayout?.isSelete(chose == 2)
    }

    /**
     * Fills the list with five app topics. Only the first has tip texts; the others pass empty
     * strings for both tips.
     */
    fun loadAPPArrayList() {
        memberArray.clear()
        // Each FeedBackData takes a type, a title and two tip strings, and an empty string stands
        // for no tip.
        memberArray.add(FeedBackData(FeedbackType.APP_OPERATION, baseActivity.getString(R.string.app_operation_problem),
                baseActivity.getString(R.string.app_tip_1), baseActivity.getString(R.string.app_tip_2)))
        memberArray.add(FeedBackData(FeedbackType.FUNCTION, baseActivity.getString(R.string.addition_suggestions), "", ""))
        memberArray.add(FeedBackData(FeedbackType.LOCATION, baseActivity.getString(R.string.area_addition_suggestions), "", ""))
        memberArray.add(FeedBackData(FeedbackType.CERTIFICATE, baseActivity.getString(R.string.certify_addition_suggestions), "", ""))
        memberArray.add(FeedBackData(FeedbackType.TALKING, baseActivity.getString(R.string.testimonials), "", ""))
    }

    /**
     * Fills the list with six member topics. LOGIN_LOGOUT reuses member_tip_4 as its second tip,
     * and NEWSLETTER and OTHER_MEMBER share member_tip_8 with no second tip.
     */
    fun loadMemberArrayList() {
        memberArray.clear()
        memberArray.add(FeedBackData(FeedbackType.REGISTER, baseActivity.getString(R.string.join_member),
                baseActivity.getString(R.string.member_tip_1), baseActivity.getString(R.string.member_tip_2)))
        memberArray.add(FeedBackData(FeedbackType.FORGET_PASSWORD, baseActivity.getString(R.string.forget_psw),
                baseActivity.getString(R.string.member_tip_3), baseActivity.getString(R.string.member_tip_4)))
        memberArray.add(FeedBackData(FeedbackType.LOGIN_LOGOUT, baseActivity.getString(R.string.logout_question),
                baseActivity.getString(R.string.member_tip_5), baseActivity.getString(R.string.member_tip_4)))
        memberArray.add(FeedBackData(FeedbackType.CHANGE_NAME_GENDER_BIRTHDAY, baseActivity.getString(R.string.update_name_sex),
                baseActivity.getString(R.string.member_tip_6), baseActivity.getString(R.string.member_tip_7)))
        memberArray.add(FeedBackData(FeedbackType.NEWSLETTER, baseActivity.getString(R.string.email_send_setting),
                baseActivity.getString(R.string.member_tip_8), ""))
        memberArray.add(FeedBackData(FeedbackType.OTHER_MEMBER, baseActivity.getString(R.string.other_member_question),
                baseActivity.getString(R.string.member_tip_8), ""))
    }

    /**
     * Used for the job tab. It fills the list with eight topics, where only COMPANY_CONTACT has an
     * empty second tip.
     */
    fun loadResumeArrayList() {
        memberArray.clear()
        memberArray.add(FeedBackData(FeedbackType.RESUME_EDIT, baseActivity.getString(R.string.setting_resume_edit),
                baseActivity.getString(R.string.resume_tip_1), baseActivity.getString(R.string.resume_tip_2)))
        memberArray.add(FeedBackData(FeedbackType.RESUME_OPEN, baseActivity.getString(R.string.open_resume_edit),
                baseActivity.getString(R.string.resume_tip_3), baseActivity.getString(R.string.resume_tip_4)))
        memberArray.add(FeedBackData(FeedbackType.UPLOAD_PHOTO_FILE, baseActivity.getString(R.string.upload_pic),
                baseActivity.getString(R.string.resume_tip_5), baseActivity.getString(R.string.resume_tip_6)))
        memberArray.add(FeedBackData(FeedbackType.MATCHING_REPORT, baseActivity.getString(R.string.job_notify),
                baseActivity.getString(R.string.resume_tip_7), baseActivity.getString(R.string.resume_tip_8)))
        memberArray.add(FeedBackData(FeedbackType.JOB_APPLY_SALARY, baseActivity.getString(R.string.workplace_representation),
                baseActivity.getString(R.string.resume_tip_9), baseActivity.getString(R.string.resume_tip_10)))
        memberArray.add(FeedBackData(FeedbackType.COMPANY_CONTACT, baseActivity.getString(R.string.blocked_company_contact_me),
                baseActivity.getString(R.string.resume_tip_11), ""))
        memberArray.add(FeedBackData(FeedbackType.OTHER_RESUME, baseActivity.getString(R.string.other_resume_question),
                baseActivity.getString(R.string.resume_tip_12), baseActivity.getString(R.string.resume_tip_13)))
        memberArray.add(FeedBackData(FeedbackType.OTHER_JOB, baseActivity.getString(R.string.other_job_question),
                baseActivity.getString(R.string.resume_tip_14), baseActivity.getString(R.string.resume_tip_15)))
    }
}
