/*
 * Runs the entry screen for a test. On each resume it authenticates or reuses cached auth data,
 * loads the profile, then fetches one report per past exam before hiding the progress view. All
 * server replies arrive in onResult, routed by request tag, and each step issues the next request,
 * so the order is auth (40000), profile (40002), reports (40005). checkCanTest() picks which
 * buttons and tip show from the profile, and the click listener opens the test, the report screen
 * with the collected reports, or the description page. reportRound and reportDatas are reset on
 * each resume so replies from an earlier pass are not counted.
 */
package dorvovia.app1111.view.CStar

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.lorderel.CustomLib.framework.DataManager
import com.lorderel.api.ApiManager
import com.lorderel.api.data.JobData.AuthData
import com.lorderel.api.data.JobData.ProfileData
import com.lorderel.api.data.JobData.ReportData
import com.lorderel.api.data.JobData.SubjectsData
import com.lorderel.function.connect.ResultHttpData
import dorvovia.app1111.JobBaseFragment
import dorvovia.app1111.R
import dorvovia.app1111.Utils.DataManagerKey
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

class StarMainFragment : JobBaseFragment() {
    private var mView: View? = null
    private var back: ImageView? = null
    private var start: TextView? = null
    private var onlyStart: TextView? = null
    private var report: TextView? = null
    private var tip: TextView? = null
    private var description: TextView? = null
    private var descriptionImage: ImageView? = null

    private var authData: AuthData? = null
    private var profileData: ProfileData? = null
    private var subjectsData: SubjectsData? = null
    private val reportDatas = java.util.ArrayList<ReportData>()
    private var reportRound = 0

    private val onClickListener = View.OnClickListener {
        when (it.id) {
            R.id.start_button, R.id.only_start_button -> {  //開始作答
                sendFireBaseandGAEvent(getString(R.string.event_CStar_quiz_now), "click", false)

                // Stores the start time as a "yyyy/MM/dd HH:mm:ss" string under TEST_DATE_TIME
                // before the test screen opens.
                val c = Calendar.getInstance()
                val dateTime = SimpleDateFormat("yyyy/MM/dd HH:mm:ss", Locale.TAIWAN).format(c.time)
                DataManager.getInstance(context).setData(DataManagerKey.TEST_DATE_TIME, dateTime)
                gotoNextPage(TestFragment())
            }
            R.id.report_button -> { //查看報告
                sendFireBaseandGAEvent(getString(R.string.event_CStar_report), "click", false)

                val fragment = TestResultFragment()
                // reportDatas is filled by prepending, so reversing it in place puts the reports
                // back in arrival order before they are handed over; the list itself stays
                // reversed afterwards.
                reportDatas.reverse()
                fragment.setData(reportDatas, false)
                gotoNextPage(fragment)
            }
            R.id.description_button, R.id.description_image -> {  //使用說明
                gotoNextPage(DescriptionFragment())
            }
        }
    }

    /**
     * Returns today plus (183 - payload.days) days as "yyyy/MM/dd"; with days = 30 that is 153
     * days from today. Any exception, including a null profileData, yields an empty string.
     */
    private fun canTestDate(): String {
        return try {
            val df: DateFormat = SimpleDateFormat("yyyy/MM/dd", Locale.TAIWAN)
            val c: Calendar = Calendar.getInstance()
            c.add(Calendar.DAY_OF_YEAR, 183 - profileData!!.payload.days)
            df.format(c.time)
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
            ""
        }
    }

    /**
     * Needs the views from onCreateView and a loaded profileData. When the profile is available, a
     * past exam shows both start and report buttons, and no past exam shows only the single start
     * button. When it is not available, the tip with the next allowed date and a restyled report
     * button are shown instead.
     */
    private fun checkCanTest() {
        if (profileData!!.payload.isAvailable) {
            val exam: List<ProfileData.Playload.ExamsArray> = profileData!!.payload.exams

            if (!exam.isEmpty()) {  //有做過測驗才顯示
                tip!!.visibility = View.GONE
                start!!.visibility = View.VISIBLE
                report!!.visibility = View.VISIBLE
                report!!.setTextColor(ContextCompat.getColor(baseActivity, R.color.blue_color_3))
                onlyStart!!.visibility = View.GONE
            } else {
                tip!!.visibility = View.GONE
                report!!.visibility = View.GONE
                start!!.visibility = View.GONE
                onlyStart!!.visibility = View.VISIBLE
            }

        } else {
            try {
                tip!!.text = baseActivity.getString(R.string.test_report_tip) + canTestDate() +
                        baseActivity.getString(R.string.test_report_tip2)
                tip!!.visibility = View.VISIBLE
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
            }

            start!!.visibility = View.GONE
            report!!.visibility = View.VISIBLE
            report!!.setTextColor(ContextCompat.getColor(baseActivity, R.color.only_white))
            report!!.background = ContextCompat.getDrawable(baseActivity, R.drawable.btn_gradient)
            onlyStart!!.visibility = View.GONE
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)

        mView = inflater.inflate(R.layout.star_main, container, false)
        back = mView?.findViewById(R.id.back_press_icon)
        back?.setOnClickListener {
            gotoBack()
        }

        start = mView?.findViewById(R.id.start_button)
        onlyStart = mView?.findViewById(R.id.only_start_button)
        report = mView?.findViewById(R.id.report_button)
        tip = mView?.findViewById(R.id.tip_text)
        description = mView?.findViewById(R.id.description_button)
        descriptionImage = mView?.findViewById(R.id.description_image)

        description?.setOnClickListener(onClickListener)
        descriptionImage?.setOnClickListener(onClickListener)
        start?.setOnClickListener(onClickListener)
        onlyStart?.setOnClickListener(onClickListener)
        report?.setOnClickListener(onClickListener)

        return mView
    }

    override fun onResult(data: ResultHttpData?) {
        super.onResult(data)

        // Failed or missing replies are dropped without a further request.
        if (data == null || data.rtnCode != 200) {
            return
        }
        when (data.tag) {
            40000 -> { //auth
                authData = data.rtnData as AuthData
                DataManager.getInstance(context).setData(DataManagerKey.AUTH_DATA, authData)
                // The auth payload's ichinokata value goes with each profile and report request.
                ApiManager.getInstance().profile(40002, Integer.valueOf(userData.talentNo), authData!!.payload.ichinokata, this)
            }
            40002 -> { //profile
                profileData = data.rtnData as ProfileData
                DataManager.getInstance(context).setData(DataManagerKey.PROFILE_DATA, profileData)
                checkCanTest()
                if (profileData?.payload?.exams!!.size > 0) {   //如果有做過就顯示報告, 隱藏進度條
                    // Captures the current round so each report callback only forwards its reply
                    // to onResult if no newer onResume has started a new round; with round 3
                    // captured, a reply arriving after reportRound became 4 is ignored.
                    val round = reportRound
                    for (i in profileData?.payload?.exams!!.indices) {
                        ApiManager.getInstance().report(
                            40005,
                            Integer.valueOf(userData.talentNo),
                            profileData!!.payload.exams[i].examID,
                            authData!!.payload.ichinokata,
                        ) {
                            if (round == reportRound) {
                                onResult(it)
                            }
                        }
                    }
                } else {
                    // No exams means no report requests, so the progress view is hidden here.
                    dismissProgressView()
                }
            }
            //報告
            40005 -> {
                // A reply that is not a ReportData is not added, but still triggers the count
                // check.
                val reportData = data.rtnData as? ReportData
                reportData?.let { reportDatas.add(0, it) }
                // The progress view hides once one report per exam has arrived.
                if (reportDatas.size == profileData!!.payload.exams.size) {
                    dismissProgressView()
                }
            }
        }
    }

    /**
     * Each resume resets the window background, the TEST_RESULT_BACK flag and the report state,
     * then starts the request chain again, from profile when auth data is cached and from auth
     * otherwise.
     */
    override fun onResume() {
        super.onResume()

        baseActivity.window.setBackgroundDrawable(ContextCompat.getDrawable(baseActivity, R.drawable.purple))
        showProgressView(true)
        DataManager.getInstance(context).setData(DataManagerKey.TEST_RESULT_BACK, false)
        reportDatas.clear()
        reportRound++

        if (DataManager.getInstance(context).getData(DataManagerKey.AUTH_DATA) != null) {
            authData = DataManager.getInstance(context).getData(DataManagerKey.AUTH_DATA) as AuthData

            ApiManager.getInstance().profile(
                40002,
                Integer.valueOf(userData.talentNo),
                authData?.payload?.ichinokata,
                this
            )

        } else {
            ApiManager.getInstance().auth(40000, Integer.valueOf(userData.talentNo), this)
        }

    }
}
