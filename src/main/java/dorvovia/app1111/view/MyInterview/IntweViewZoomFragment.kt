/*
 * Builds a read-only page for one online interview: company, job, time, meeting address, meeting
 * ID and password, plus a collapsible information panel. FutureInterviewFragment.OnMore creates
 * it, calls setData and opens it. Each value is copied into its view once while onCreateView runs,
 * and the only later interaction is the panel toggle and the two openActityWeb taps.
 */
package dorvovia.app1111.view.MyInterview

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.lorderel.api.data.JobData.InterviewDataNew

import dorvovia.app1111.JobBaseFragment
import dorvovia.app1111.R
import dorvovia.app1111.view.CustomView.CustomEditText

/**
 * Shows one online interview's details read-only. jobMailData is read only in onCreateView, so
 * setData must be called before the view is created, or every field shows empty. setData also
 * keeps it in the arguments, from which a recreated page reads it back in onCreate.
 */
class IntweViewZoomFragment : JobBaseFragment() {
    /**
     * Stays null when neither setData nor the arguments supply an interview.
     */
    var jobMailData: InterviewDataNew? = null
    var infoText: TextView? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Replaces jobMailData with what the arguments hold under "jobMailData". as? yields null
        // when the key is absent or holds another type, which also clears a value set directly on
        // the field.
        jobMailData = arguments?.getSerializable("jobMailData") as? InterviewDataNew
    }

    @SuppressLint("ResourceType")
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        // The layout is passed through setTitleBar, and its return value is the root for every
        // lookup below and the view this method returns.
        val mainView = setTitleBar(inflater.inflate(R.layout.interview_zoom_layout, container, false), container, inflater)

        val companyNameView = mainView.findViewById<CustomEditText>(R.id.company_name)
        companyNameView.setEditTitle(baseActivity.getString(R.string.company_name))
        companyNameView.setValueText(jobMailData?.organ_name)
        companyNameView.setOnlyText(true)
        companyNameView.setmLineViewPadding()

        val positionView = mainView.findViewById<CustomEditText>(R.id.position_name)
        positionView.setEditTitle(baseActivity.getString(R.string.job_name))
        positionView.setValueText(jobMailData?.job_name)
        positionView.setOnlyText(true)
        positionView.setmLineViewPadding()

        val interviewTimeView = mainView.findViewById<CustomEditText>(R.id.interview_time)
        interviewTimeView.setEditTitle(baseActivity.getString(R.string.interview_time))
        interviewTimeView.setValueText(jobMailData?.date)
        interviewTimeView.setOnlyText(true)
        interviewTimeView.setmLineViewPadding()

        val downloadZoom = mainView.findViewById<LinearLayout>(R.id.download_zoom)
        downloadZoom.setOnClickListener {
            openActityWeb("https://play.google.com/store/apps/details?id=us.zoom.videomeetings&hl=zh_TW&gl=US", false)
        }

        val zoomUrlText = mainView.findViewById<TextView>(R.id.zoom_url_text)
        zoomUrlText.text = jobMailData?.zoom_url
        // The click listener is attached only for a non-empty address. A null zoom_url sets empty
        // text, so the row then does nothing on tap.
        if (zoomUrlText.text.toString().isNotEmpty()) {
            zoomUrlText.setOnClickListener {
                // The text is read when the tap happens, not captured from jobMailData.
                openActityWeb(zoomUrlText.text.toString(), false)
            }
        }

        val zoomIDView = mainView.findViewById<CustomEditText>(R.id.zoom_ID)
        zoomIDView.setEditTitle(baseActivity.getString(R.string.zoom_id))
        zoomIDView.setValueText(jobMailData?.zoom_id)
        zoomIDView.setOnlyText(true)
        zoomIDView.setmLineViewPadding()

        val zoomPasswordView = mainView.findViewById<CustomEditText>(R.id.zoom_password)
        zoomPasswordView.setEditTitle(baseActivity.getString(R.string.zoom_password))
        zoomPasswordView.setValueText(jobMailData?.zoom_pwd)
        zoomPasswordView.setOnlyText(true)
        zoomPasswordView.setmLineViewPadding()

        infoText = mainView.findViewById(R.id.info_text)
        val watchLayout = mainView.findViewById<LinearLayout>(R.id.watch_layout)
        val watchText = mainView.findViewById<TextView>(R.id.watch_text)
        val watchArrow = mainView.findViewById<ImageView>(R.id.watch_arrow)
        // When infoText is GONE it becomes VISIBLE with the close label and an up arrow. In every
        // other state, INVISIBLE included, it is set to GONE with the extend label and a down
        // arrow.
        watchLayout.setOnClickListener {
            if (null != infoText && infoText!!.visibility == View.GONE) {
                infoText!!.visibility = View.VISIBLE
                watchText.text = baseActivity.getString(R.string.close_hide)
                watchArrow.setImageResource(R.drawable.icon_16_arrow_gray_up)
            } else {
                infoText?.visibility = View.GONE
                watchText.text = baseActivity.getString(R.string.extend)
                watchArrow.setImageResource(R.drawable.icon_16_arrow_gray_down)
            }
        }

        return mainView
    }

    /**
     * The title is set again on each resume, not only once at creation.
     */
    override fun onResume() {
        super.onResume()
        setTitle(baseActivity.resources.getString(R.string.online_interview))
    }

    /**
     * Stores the reference and keeps it in the arguments. It has no effect on a view that has
     * already been created.
     */
    fun setData(jobMailData: InterviewDataNew) {
        this.jobMailData = jobMailData
        // Replaces any existing arguments with a new bundle that holds only this entry.
        // Fragment.setArguments throws IllegalStateException once the fragment's state has been
        // saved, so this must run before that point.
        arguments = Bundle().apply { putSerializable("jobMailData", jobMailData) }
    }
}
