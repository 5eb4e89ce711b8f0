/*
 * Builds one card per entry in specialActivityData.result, each with a banner image, a strategy
 * link button, a signup button, a nested list of task details and a row of mission buttons. The
 * TaskListAdapter method fills the four fields and must run before the RecyclerView calls any
 * other method, since they dereference those fields with !!. Every bind resets images, visibility
 * and listeners, because holders are reused for other rows. Link clicks report a click event
 * through sendFireBaseandGAEvent on jobBaseFragment and then open a web page through
 * DeepLinkHelper. Signup clicks go to taskDetailListener, or to LoginFragment when the user is not
 * logged in.
 */
package dorvovia.app1111.view.home.Activity

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.lorderel.CustomLib.framework.DataManager
import com.lorderel.CustomLib.utils.ImageUtils
import com.lorderel.api.data.JobData.SpecialActivityData

import dorvovia.app1111.InterViewCallback.TaskDetailListener
import dorvovia.app1111.JobBaseFragment
import dorvovia.app1111.R
import dorvovia.app1111.Utils.DataManagerKey
import dorvovia.app1111.Utils.Utils
import dorvovia.app1111.helper.DeepLinkHelper
import dorvovia.app1111.view.CustomView.CustomLayoutView
import dorvovia.app1111.view.CustomView.ImageTextView
import dorvovia.app1111.view.Login.LoginFragment

class TaskListAdapterK : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private var mContext: Context? = null
    /**
     * Holds the rows shown by this adapter. Its result list sets the item count, and each position
     * indexes into it.
     */
    private var specialActivityData: SpecialActivityData? = null
    private var taskDetailListener: TaskDetailListener? = null
    private var jobBaseFragment: JobBaseFragment? = null


    /**
     * This is an ordinary method, not a constructor, so creating TaskListAdapterK leaves every
     * field null until it is called.
     */
    fun TaskListAdapter(context: Context, jobBaseFragment: JobBaseFragment, taskDetailListener: TaskDetailListener, specialActivityData: SpecialActivityData) {
        mContext = context
        this.specialActivityData = specialActivityData
        this.jobBaseFragment = jobBaseFragment
        this.taskDetailListener = taskDetailListener
    }

    /**
     * Each view is looked up once per inflated item. A lookup that finds nothing stays null, and
     * the ?. calls in onBindViewHolder then skip that view.
     */
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var customLayoutView: CustomLayoutView? = itemView.findViewById(R.id.custom_activity_layout)
        var taskRecyclerview: RecyclerView? = itemView.findViewById(R.id.task_recyclerview)
        var otherTaskButton: LinearLayout? = itemView.findViewById(R.id.other_task_button)
        var taskUrlBtn: LinearLayout? = itemView.findViewById(R.id.task_url_btn)
        var joinBtn: TextView? = itemView.findViewById(R.id.join_activity_btn)
        var activityImage: ImageView? = itemView.findViewById(R.id.activity_image)

    }

    override fun getItemCount(): Int {
        // There is one row per entry in result. An empty or missing list shows nothing.
        return specialActivityData!!.result?.size ?: 0
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        var v: View? = null
        val inflater = LayoutInflater.from(this.mContext)
        // With a null root, the layout_ attributes on the item's root are not applied, so the
        // RecyclerView's layout manager supplies the item's layout params.
        v = inflater.inflate(R.layout.task_activity_item, null)
        return ViewHolder(v!!)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as ViewHolder
        val resultData = specialActivityData!!.result[position]
        viewHolder.customLayoutView?.setRadius(40F)

        // Without a banner the image is cleared, so a reused holder does not keep another row's
        // picture.
        if (resultData.banner != null) {
            ImageUtils.getInstance(mContext).display(true, viewHolder.activityImage, resultData.banner!!, "TaskListImage")
        } else {
            viewHolder.activityImage?.setImageDrawable(null)
        }
        // The event name is the activity_task_list_go string, then the title, then the
        // activity_task_list_raiders string. The page opens with the task_strategy string as its
        // title.
        if ((resultData.content != null) && (resultData.content!!.isNotEmpty())) {
            viewHolder.taskUrlBtn?.visibility = View.VISIBLE
            viewHolder.taskUrlBtn?.setOnClickListener { view ->
                val event = (this.jobBaseFragment!!.getString(R.string.activity_task_list_go) + resultData.title + this.jobBaseFragment!!.getString(R.string.activity_task_list_raiders))
                this.jobBaseFragment?.apply {
                    this.sendFireBaseandGAEvent(event, "click", false)
                    DeepLinkHelper.INSTANCE.openWebLink(this,
                    resultData.content,
                            this@TaskListAdapterK.mContext?.getString(R.string.task_strategy))
                }
            }
        } else {
            viewHolder.taskUrlBtn?.visibility = View.GONE
        }

        // The banner click target is bannerUrl, separate from the banner image source. When
        // bannerUrl is null or empty, the listener is removed so an earlier row's link cannot
        // fire.
        if ((resultData.bannerUrl != null) && (resultData.bannerUrl!!.isNotEmpty())) {
            viewHolder.activityImage?.setOnClickListener { view ->
                val event = (this.jobBaseFragment!!.getString(R.string.activity_task_list_go) + resultData.title + this.jobBaseFragment!!.getString(R.string.activity_task_list_dm))
                this.jobBaseFragment?.apply {
                    this.sendFireBaseandGAEvent(event, "click", false)
                    DeepLinkHelper.INSTANCE.openWebLink(this,
                    resultData.bannerUrl,
                            this@TaskListAdapterK.mContext?.getString(R.string.activity_task_list_go) + resultData.title)
                }
            }
        } else {
            viewHolder.activityImage?.setOnClickListener(null)
        }

        if (resultData.has_signup_msg != null) {
            viewHolder.joinBtn?.text = resultData.has_signup_msg
        }
        // A has_signup of 0 gives a gradient button with white text that reacts to clicks. Any
        // other value gives a grey, inert button.
        if (resultData.has_signup == 0) {
            viewHolder.joinBtn?.background = ContextCompat.getDrawable(this.mContext!!, R.drawable.btn_gradient)
            viewHolder.joinBtn?.setTextColor(ContextCompat.getColor(this.mContext!!, R.color.only_white))
            // When the user is logged in and a listener is set, the click goes to TaskSignup.
            // Otherwise JOIN_ACTIVITY_TASK is stored as true in DataManager before LoginFragment
            // opens.
            viewHolder.joinBtn?.setOnClickListener { view ->
                if (this.jobBaseFragment!!.isLogin && taskDetailListener != null) {
                    taskDetailListener!!.TaskSignup(resultData)
                } else {
                    DataManager.getInstance(mContext).setData(DataManagerKey.JOIN_ACTIVITY_TASK, true)
                    this.jobBaseFragment!!.gotoNextPage(LoginFragment())
                }
            }
        } else {
            viewHolder.joinBtn?.background = ContextCompat.getDrawable(this.mContext!!, R.drawable.text_bg_white_button)
            viewHolder.joinBtn?.setTextColor(ContextCompat.getColor(this.mContext!!, R.color.gray))
            viewHolder.joinBtn?.setOnClickListener(null)
        }

        // A new animator and layout manager are assigned on every bind, including when the holder
        // already had them.
        viewHolder.taskRecyclerview?.itemAnimator = DefaultItemAnimator()
        viewHolder.taskRecyclerview?.layoutManager = LinearLayoutManager(mContext)

        // This checks the whole result list, not the current row, so the check passes for any row
        // that is being bound. The nested TaskDetailAdapterK receives only this row's resultData.
        if ((specialActivityData!!.result != null) && (specialActivityData!!.result.isNotEmpty())) {
            var taskDetailAdapterK = TaskDetailAdapterK()
            taskDetailAdapterK.TaskDetailAdapter(mContext!!, jobBaseFragment!!, taskDetailListener!!, resultData)
            viewHolder.taskRecyclerview?.adapter = taskDetailAdapterK
        }

        // Buttons are added on each bind, so old ones must be removed first or a reused holder
        // would stack them.
        viewHolder.otherTaskButton?.removeAllViews()
        // Only missions of type 1 become buttons. For example, mission types [1, 2, 1] give two
        // buttons, and the second gets the left margin.
        for (i in 0 until resultData.mission.size) {
            if (resultData.mission[i].type == 1) {
                var imageText = ImageTextView(mContext)
                imageText.setView(resultData.mission[i].img, "")
                // every button after the first gets a left margin
                if (viewHolder.otherTaskButton?.childCount != 0) {
                    var layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
                    layoutParams.setMargins(Utils.getdp(mContext, 15f), 0, 0, 0)
                    imageText.layoutParams = layoutParams
                }

                // The lambda captures i, so each button opens its own mission's url. Its event
                // name puts "_" between the title and the activity_task_list_feedback string.
                imageText.setOnClickListener { view ->
                    var event = (this.jobBaseFragment!!.getString(R.string.activity_task_list_go) + resultData.title + "_" + this.jobBaseFragment!!.getString(R.string.activity_task_list_feedback))
                    this.jobBaseFragment?.apply {
                        this.sendFireBaseandGAEvent(event, "click", false)
                        DeepLinkHelper.INSTANCE.openWebLink(this,
                        resultData.mission[i].url,
                                this@TaskListAdapterK.mContext?.getString(R.string.activity_task_list_feedback))
                    }
                }
                viewHolder.otherTaskButton?.addView(imageText)
            }
        }
    }
}
