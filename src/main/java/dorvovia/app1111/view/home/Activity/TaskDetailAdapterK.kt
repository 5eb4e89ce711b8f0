/*
 * Shows one row for each mission of a single activity whose type is 0, and each row has a title, a
 * content text and an action button. A caller builds the adapter with the empty constructor and
 * must then call TaskDetailAdapter. That call stores the context, fragment, listener and activity
 * data, and it builds the filtered mission list. getItemCount and onBindViewHolder read those
 * fields with !!, so they throw if that call was skipped. onBindViewHolder sets the button's look
 * and click behaviour from three inputs: the activity's signup flag, its date range and the
 * mission's progress.
 */
package dorvovia.app1111.view.home.Activity

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.lorderel.api.data.JobData.SpecialActivityData

import dorvovia.app1111.InterViewCallback.TaskDetailListener
import dorvovia.app1111.JobBaseFragment
import dorvovia.app1111.R
import dorvovia.app1111.Utils.DeepLinkUtils
import dorvovia.app1111.Utils.Utils
import dorvovia.app1111.helper.DeepLinkHelper

class TaskDetailAdapterK() : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var mContext: Context? = null
    /**
     * Shared by every row, so has_signup, sdate and edate set the button state for all missions
     * alike.
     */
    private var resultData: SpecialActivityData.ResultData? = null
    private var taskDetailListener: TaskDetailListener? = null
    private var jobBaseFragment: JobBaseFragment? = null
    /**
     * Holds only the missions with type 0, in their original order, so adapter positions index
     * into this list rather than into resultData.mission.
     */
    private var mission: ArrayList<SpecialActivityData.ResultData.Struct>? = null

    /**
     * Acts as the adapter's initializer. It rebuilds mission from an empty list on each call, so
     * calling it twice does not duplicate rows. Example: mission types [0, 2, 0] give two rows,
     * bound to the first and third entries.
     */
    fun TaskDetailAdapter(
        context: Context,
        jobBaseFragment: JobBaseFragment,
        taskDetailListener: TaskDetailListener,
        resultData: SpecialActivityData.ResultData
    ) {
        this.mContext = context
        this.resultData = resultData
        this.taskDetailListener = taskDetailListener
        this.jobBaseFragment = jobBaseFragment
        this.mission = ArrayList<SpecialActivityData.ResultData.Struct>()

        for (item in resultData.mission.indices) {
            if (resultData.mission[item].type == 0) {
                mission!!.add(resultData.mission[item])
            }
        }
    }

    /**
     * Returns zero when no mission has type 0.
     */
    override fun getItemCount(): Int {
        return mission!!.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only ever creates this adapter's ViewHolder.
        val myViewHolder = holder as ViewHolder
        val struct = mission!!.get(position)

        myViewHolder.taskTitle?.text = struct.title
        myViewHolder.taskContent?.text = struct.content
        // With no signup the button is hidden on every row, since has_signup comes from the shared
        // activity data.
        if (resultData!!.has_signup == 0) {
            myViewHolder.taskButton?.visibility = View.GONE
        } else {

            // Inside the activity's date range, the mission's progress picks the button state.
            // Outside it, the button shows as expired or finished and cannot be clicked.
            if (Utils.getUtils(mContext).isTimeWithinRange(resultData!!.sdate, resultData!!.edate)) {
                // This check comes before the progress comparison, so a completeStatus of 0 shows
                // the go button even though any userStatus would meet it.
                if (struct.completeStatus == 0) {
                    myViewHolder.taskButton?.text = mContext!!.getString(R.string.go)
                    myViewHolder.taskButton?.background = ContextCompat.getDrawable(mContext!!, R.drawable.btn_gradient)
                    myViewHolder.taskButton?.setTextColor(ContextCompat.getColor(mContext!!, R.color.white))
                    myViewHolder.taskButton?.setOnClickListener {
                        if (taskDetailListener != null) {
                            //活動任務列表--前往任務-XXXXX
                            val event = jobBaseFragment!!.getString(R.string.activity_task_list_go) +
                                    struct.title +
                                    jobBaseFragment!!.getString(R.string.activity_task_go)
                            jobBaseFragment!!.sendFireBaseandGAEvent(event, "click", false)
                            // A valid action goes to the listener as a deep link; otherwise the
                            // fragment opens the mission URL and title as a web link.
                            if (DeepLinkUtils.isValidAction(struct.action)) {
                                taskDetailListener!!.TaskDetailGO(struct.action)
                            } else {
                                jobBaseFragment?.let {
                                    DeepLinkHelper.INSTANCE.openWebLink(
                                        it,
                                        struct.url,
                                        struct.title
                                    )
                                }
                            }
                        }
                    }
                } else if (struct.userStatus >= struct.completeStatus) {
                    // Reached when userStatus meets or passes completeStatus, for example 3 of 3.
                    // The listener is cleared so a recycled row keeps no earlier click handler.
                    myViewHolder.taskButton?.setOnClickListener(null)
                    myViewHolder.taskButton?.background = ContextCompat.getDrawable(mContext!!, R.drawable.button_circle_gray)
                    myViewHolder.taskButton?.setTextColor(ContextCompat.getColor(mContext!!, R.color.gray))
                    myViewHolder.taskButton?.text = mContext!!.getString(R.string.finish_task)
                } else {
                    // Progress is still below the target here, for example userStatus 1 of
                    // completeStatus 3, so the button gets the same look and click path as the
                    // completeStatus 0 case.
                    myViewHolder.taskButton?.text = mContext!!.getString(R.string.go)
                    myViewHolder.taskButton?.background = ContextCompat.getDrawable(mContext!!, R.drawable.btn_gradient)
                    myViewHolder.taskButton?.setTextColor(ContextCompat.getColor(mContext!!, R.color.white))
                    myViewHolder.taskButton?.setOnClickListener {
                        if (taskDetailListener != null) {
                            val event = jobBaseFragment!!.getString(R.string.activity_task_list_go) +
                                    struct.title +
                                    jobBaseFragment!!.getString(R.string.activity_task_go)
                            jobBaseFragment!!.sendFireBaseandGAEvent(event, "click", false)
                            if (DeepLinkUtils.isValidAction(struct.action)) {
                                taskDetailListener!!.TaskDetailGO(struct.action)
                            } else {
                                jobBaseFragment?.let {
                                    DeepLinkHelper.INSTANCE.openWebLink(
                                        it,
                                        struct.url,
                                        struct.title
                                    )
                                }
                            }
                        }
                    }
                }
            } else {
                // The expired look is applied first and then overwritten below when the mission
                // was already completed, so a finished mission reads as finished rather than
                // expired.
                myViewHolder.taskButton?.setOnClickListener(null)
                myViewHolder.taskButton?.background = ContextCompat.getDrawable(mContext!!, R.drawable.button_circle_gray)
                myViewHolder.taskButton?.setTextColor(ContextCompat.getColor(mContext!!, R.color.gray_45))
                myViewHolder.taskButton?.text = mContext!!.getString(R.string.expired)
                if (struct.userStatus >= struct.completeStatus) {
                    myViewHolder.taskButton?.background = ContextCompat.getDrawable(mContext!!, R.drawable.button_circle_gray)
                    myViewHolder.taskButton?.setTextColor(ContextCompat.getColor(mContext!!, R.color.gray))
                    myViewHolder.taskButton?.text = mContext!!.getString(R.string.finish_task)
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Inflates with the stored context, so TaskDetailAdapter must have run before the
        // RecyclerView asks for rows.
        val view = LayoutInflater.from(mContext).inflate(R.layout.task_detail_item, parent, false)
        return ViewHolder(view)
    }

    /**
     * Looks up the row's views once per holder. The fields are nullable because findViewById
     * returns null when the layout lacks an id.
     */
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val taskTitle: TextView?
        var taskContent: TextView?
        var taskButton: TextView?

        init {
            taskTitle = itemView.findViewById(R.id.task_title)
            taskContent = itemView.findViewById(R.id.task_content)
            taskButton = itemView.findViewById(R.id.task_btn)
        }


    }
}
