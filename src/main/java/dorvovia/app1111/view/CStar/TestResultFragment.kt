/*
 * Shows the saved test reports in a list, with a switch whose state is sent to the server as a
 * match request. setData has to run before onCreateView, because onCreateView hands reportDatas to
 * a new ResultAdapter and stores isFromTest in DataManager. The match value from the stored
 * ProfileData decides which of two RecyclerViews gets the adapter and whether the title bar with
 * the switch is shown. Adapter callbacks open TestResultDetailFragment for a report or
 * JobSearchResultFragment for a chip's job category. The fragment registers itself as the
 * back-press listener on every resume.
 */
package dorvovia.app1111.view.CStar

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout

import androidx.appcompat.widget.SwitchCompat
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.lorderel.CustomLib.framework.DataManager
import com.lorderel.api.ApiManager
import com.lorderel.api.data.JobData.AuthData
import com.lorderel.api.data.JobData.MatchData
import com.lorderel.api.data.JobData.ProfileData
import com.lorderel.api.data.JobData.ReportData
import com.lorderel.api.data.JobData.SearchData
import com.lorderel.function.connect.ResultHttpData

import dorvovia.app1111.InterViewCallback.StarResultCallback
import dorvovia.app1111.JobBaseFragment
import dorvovia.app1111.R
import dorvovia.app1111.Utils.DataManagerKey
import dorvovia.app1111.view.CStar.Adapter.ResultAdapter
import dorvovia.app1111.view.Search.SearchList.vacanciesResult.JobSearchResultFragment

import java.util.ArrayList

class TestResultFragment : JobBaseFragment(), StarResultCallback {

    private var reportData: ReportData? = null
    /**
     * This is the list the adapter shares. It stays empty unless setData replaces it before the
     * view is created.
     */
    private var reportDatas: ArrayList<ReportData> = ArrayList()


    private var mView: View? = null
    private var isFromTest: Boolean = false
    private var relativeLayout: RelativeLayout? = null
    private var noTitleRecycler: RecyclerView? = null
    private var recyclerView: RecyclerView? = null
    private var adapter: ResultAdapter? = null
    private var profileData: ProfileData? = null
    private var mSwitch: SwitchCompat? = null
    private var titleLayout: RelativeLayout? = null
    /**
     * Stays 0 when no ProfileData is stored, which gives the titled list with the switch off.
     */
    private var isMatch = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    @SuppressLint("UseRequireInsteadOfGet")
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        mView = inflater.inflate(R.layout.star_test_result_layout, container, false) as View

        relativeLayout = mView!!.findViewById<RelativeLayout>(R.id.relativeLayout)
        titleLayout = mView!!.findViewById<RelativeLayout>(R.id.title_layout)
        noTitleRecycler = mView!!.findViewById<RecyclerView>(R.id.result_recycler_view2)

        recyclerView = mView!!.findViewById<RecyclerView>(R.id.result_recycler_view)
        recyclerView?.layoutManager = LinearLayoutManager(baseActivity)
        noTitleRecycler?.layoutManager = LinearLayoutManager(baseActivity)
        adapter = ResultAdapter(context!!, reportDatas, this)
        // Stores the isFromTest value as it is at view creation.
        DataManager.getInstance(context).setData(DataManagerKey.TEST_RESULT_BACK, isFromTest)
        val back_press_icon = mView!!.findViewById(R.id.back_press_icon) as ImageView

        back_press_icon.setOnClickListener { gotoBack() }

        if (DataManager.getInstance(context).getData(DataManagerKey.PROFILE_DATA) != null) {
            profileData = DataManager.getInstance(context).getData(DataManagerKey.PROFILE_DATA) as ProfileData
            isMatch = profileData!!.payload.match
        }
        mSwitch = mView!!.findViewById<SwitchCompat>(R.id.switch_button)
        // -1 attaches the adapter to the untitled list, hides the title bar and uses the purple
        // background. 0 and 1 use the titled list and set the switch to match. Any other value
        // attaches the adapter to neither list.
        when (isMatch) {
            -1 -> {
                noTitleRecycler?.adapter = adapter
                titleLayout?.visibility = View.GONE
                recyclerView?.visibility = View.GONE
                noTitleRecycler?.visibility = View.VISIBLE
                relativeLayout?.setBackgroundColor(ContextCompat.getColor(baseActivity, R.color.background_purple))
            }
            0 -> {
                recyclerView?.adapter = adapter
                titleLayout?.visibility = View.VISIBLE
                recyclerView?.visibility = View.VISIBLE
                // The checked state is set before the listener is attached below, so this initial
                // value does not send a request.
                mSwitch?.isChecked = false
                relativeLayout?.setBackgroundColor(ContextCompat.getColor(baseActivity, R.color.resume_background1))
            }
            1 -> {
                recyclerView?.adapter = adapter
                titleLayout?.visibility = View.VISIBLE
                recyclerView?.visibility = View.VISIBLE
                mSwitch?.isChecked = true
                relativeLayout?.setBackgroundColor(ContextCompat.getColor(baseActivity, R.color.resume_background1))
            }
        }
        // The auth data is read once here and captured by the switch listener for every later
        // toggle.
        val authData = DataManager.getInstance(context).getData(DataManagerKey.AUTH_DATA) as AuthData
        // Each toggle sends a match request tagged 40006 with talentNo as an Int, the new checked
        // state and a value from the auth payload. The response comes back through onResult.
        mSwitch?.setOnCheckedChangeListener { buttonView, isChecked ->
            ApiManager.getInstance().match(40006,
                Integer.valueOf(userData.talentNo),
                isChecked,
                authData.payload.ichinokata
            ) { result -> onResult(result) }

        }

        return mView
    }

    override fun ResultCallback(position: Int) {
        sendFireBaseandGAEvent(getString(R.string.event_CStar_view_report), "click", false)
        val fragment = TestResultDetailFragment()
        // The detail page gets the report and the same countdown number as the adapter's title.
        // For example, with 5 reports, position 1 gets 4.
        fragment.setData(reportDatas[position], (reportDatas.size - position))
        gotoNextPage(fragment)
    }

    override fun ChipCallback(searchData: SearchData?) {
        sendFireBaseandGAEvent(getString(R.string.event_CStar_view_report_job), "click", false)
        gotoNextPage(JobSearchResultFragment.newInstance(searchData))
    }

    override fun onResult(data: ResultHttpData?) {
        super.onResult(data)
        // Only responses with code 200 and tag 40006 are handled here. The safe cast yields null
        // for any other rtnData type, so no snackbar is shown in that case.
        if (data?.rtnCode == 200 && data.tag == 40006) {
            val matchData = data.rtnData as? MatchData
            // The snackbar appears only when the payload reports isMatch true, so turning the
            // switch off shows nothing.
            if (matchData?.payload?.isMatch == true) {
                showBaseSnackBar(baseActivity.getString(R.string.already_open))
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so the purple window background and the back-press registration
        // are restored after returning from a page opened here.
        baseActivity.window.setBackgroundDrawable(ContextCompat.getDrawable(baseActivity, R.drawable.purple))
        baseActivity.setBackPressedListener(this)
        getFocus()
    }

    private fun getFocus() {
        // view is null before onCreateView and after the view is destroyed. In that case no focus
        // is requested and no key listener is attached.
        if (view != null) {
            view!!.isFocusableInTouchMode = true
            view!!.requestFocus()
            // When opened from a test, the back key is consumed and gotoBack runs once on key-up.
            // Other keys return false and are left unhandled, so normal key handling still runs.
            view!!.setOnKeyListener { v, keyCode, event ->
                if (isFromTest && keyCode == KeyEvent.KEYCODE_BACK) {
                    if (event.action == KeyEvent.ACTION_UP) {
                        gotoBack()
                    }
                    true
                } else {
                    false
                }
            }
        }
    }

    /**
     * Replaces the list reference instead of copying it. A call made after onCreateView leaves the
     * existing adapter reading the earlier list.
     */
    fun setData(reportData: ArrayList<ReportData>, isFromTest: Boolean) {
        this.reportDatas = reportData
        this.isFromTest = isFromTest
    }
}
