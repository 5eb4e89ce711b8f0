/*
 * Lists activity tasks. onCreateView requests the special activity list with tag 30028, and
 * onResult either fills the recycler view through TaskListAdapterK or shows the empty layout when
 * the list is empty or the request fails. The fragment is also the TaskDetailListener for the
 * rows. TaskSignup logs an analytics event and then sends a signup request with tag 30029. A
 * successful signup triggers a fresh 30028 request, so the list reflects the new state.
 */
package dorvovia.app1111.view.home.Activity

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.lorderel.api.ApiManager
import com.lorderel.api.data.JobData.ActivityTaskSignUpData
import com.lorderel.api.data.JobData.SpecialActivityData
import com.lorderel.function.connect.ResultHttpData

import dorvovia.app1111.InterViewCallback.TaskDetailListener
import dorvovia.app1111.JobBaseFragment
import dorvovia.app1111.R
import dorvovia.app1111.helper.DeepLinkHelper

//我的工作 更多
open class TaskFragmentK : JobBaseFragment(), TaskDetailListener {
    private var taskRecyclerView: RecyclerView? = null
    private var notActivityLayout: LinearLayout? = null
    /**
     * Starts at 0, which equals fromFButton, so signups log the F-button label unless setData
     * passes another value.
     */
    private var from = 0

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        val rootView = inflater.inflate(R.layout.task_layout, container, false)
        val view = setTitleBar(rootView, container, inflater)

        // Without a logged-in user, the list is requested with talentNo "0".
        val talentNo = if (userData != null) userData!!.talentNo else "0"

        notActivityLayout = view.findViewById(R.id.not_activity_layout)
        taskRecyclerView = view.findViewById(R.id.task_activity_recyclerview)
        taskRecyclerView?.setItemAnimator(DefaultItemAnimator())
        taskRecyclerView?.layoutManager = LinearLayoutManager(baseActivity)
        // The progress view stays up until onResult dismisses it, which happens for any tag.
        showProgressView(true)
        // 30028: special activity list request tag
        ApiManager.getInstance().getSpecialActivityList(
            30028,
            1, 10, talentNo, 0, 0, this
        )
        mFireBaseEvent = getString(R.string.activity_task_list)
        return view

    }

    override fun onResume() {
        super.onResume()
        setTitle(baseActivity.getString(R.string.activity_task))
    }

    override fun onResult(msgObj: ResultHttpData?) {
        super.onResult(msgObj)
        dismissProgressView()
        // msgObj is dereferenced with !!, so a null result throws after the progress view is
        // dismissed.
        when (msgObj!!.tag) {
            30028 -> {
                if (msgObj.rtnCode == 200 && msgObj.rtnData != null) {
                    val data = msgObj.rtnData as SpecialActivityData
                    // When result is null, neither view's visibility changes, but an adapter is
                    // still set.
                    if (data.result != null) {
                        notActivityLayout!!.visibility = if (data.result.size == 0) View.VISIBLE else View.GONE
                        taskRecyclerView!!.visibility = if (data.result.size > 0) View.VISIBLE else View.GONE
                    }

                    // A new adapter is built on each load, so the reload after a signup replaces
                    // all rows. The fragment is passed both as the fragment and as the listener.
                    val taskListAdapter = TaskListAdapterK()
                    taskListAdapter.TaskListAdapter(baseActivity, this, this, data)
                    taskRecyclerView!!.setAdapter(taskListAdapter)

                } else {
                    // Any code other than 200, or missing data, is shown as the empty state.
                    notActivityLayout!!.visibility = View.VISIBLE
                    taskRecyclerView!!.visibility = View.GONE

                }
            }
            // 30029: special activity signup request tag
            30029 -> if (msgObj.rtnCode == 200 && msgObj.rtnData != null) {
                val data = msgObj.rtnData as ActivityTaskSignUpData
                // Only a true status refreshes the list; a failed signup leaves the current rows
                // as they are.
                if (data.result.status) {
                    ApiManager.getInstance().getSpecialActivityList(
                        30028,
                        1, 10, userData!!.talentNo, 0, 0, this
                    )
                }
            }
        }


    }

    /**
     * Does nothing without a logged-in user. resultData is read with !!, so a null argument
     * throws.
     */
    override fun TaskSignup(resultData: SpecialActivityData.ResultData?) {
        //工作 一 更多- 工作活動-活動任務-立即報名-任務名稱
        //工作(Tab) -「活動任務」-立即報名-任務名稱
        if (userData != null) {
            // fromFButton is a mutable companion field, so this compares against its current
            // value. For example, setData(fromGridList) makes from 1 and picks the list label.
            if (from == fromFButton) {
                //事件	類別	動作	標籤
                //工作 一 F按鈕-活動任務-立即報名-XXXXX	click
                val event = baseActivity.getString(R.string.event_activity_singup) + resultData!!.title
                sendFireBaseandGAEvent(event, "click", false)
            } else {
                val event = baseActivity.getString(R.string.event_list_my_task_signup) + resultData!!.title
                sendFireBaseandGAEvent(event, "click", false)
            }
            // onResult dismisses this progress view when the 30029 reply arrives.
            showProgressView(true)
            ApiManager.getInstance().getSpecialActivitySignup(
                30029,
                resultData.sid, userData!!.talentNo, this
            )
        }

    }

    override fun TaskDetailGO(deeplink: String?) {
        // Hands the action string and this fragment to DeepLinkHelper, which resolves the deep
        // link.
        DeepLinkHelper.INSTANCE.handleDeepLink(this, deeplink)
    }

    /**
     * Call this before the user signs up; it only changes which analytics label TaskSignup logs.
     */
    fun setData(from: Int) {
        this.from = from
    }

    companion object {
        @JvmField
        var fromFButton = 0
        @JvmField
        var fromGridList = 1
    }
}
