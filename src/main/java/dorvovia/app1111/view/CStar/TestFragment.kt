/*
 * Runs a paged questionnaire and submits the answers. Subjects are fetched on resume with tag
 * 40003 and shown six per page through TestAdapter. AnswerCallback records each choice into
 * answers, indexed by question number. It enables the next or finish button once every question up
 * to the current page has an answer. Finishing submits with tag 40004, and onResult then chains
 * tag 40002 for the profile (preceded by 40000 for auth if none is stored) and one 40005 report
 * request per exam. When every report has arrived, the fragment goes back; page, percent,
 * subjects, answers and answer are shared by all these steps.
 */
package dorvovia.app1111.view.CStar

import android.graphics.Color
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lorderel.CustomLib.framework.DataManager
import com.lorderel.CustomLib.view.CustomDialog.CustomDialogCallBack
import com.lorderel.api.ApiManager
import com.lorderel.api.data.JobData.AnswersArray
import com.lorderel.api.data.JobData.AuthData
import com.lorderel.api.data.JobData.ProfileData
import com.lorderel.api.data.JobData.ReportData
import com.lorderel.api.data.JobData.SubjectsData
import com.lorderel.api.data.JobData.SubmitData
import com.lorderel.function.connect.ResultHttpData
import dorvovia.app1111.InterViewCallback.StarCallback
import dorvovia.app1111.JobBaseFragment
import dorvovia.app1111.R
import dorvovia.app1111.Utils.DataManagerKey
import dorvovia.app1111.view.CStar.Adapter.TestAdapter
import dorvovia.app1111.view.CustomView.MultistageProgress
import java.text.DateFormat
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class TestFragment : JobBaseFragment(), StarCallback {

    private var mView: View? = null
    private var recyclerView: RecyclerView? = null
    private var scrollView: NestedScrollView? = null
    private var back: ImageView? = null
    private var finishPercent: TextView? = null
    /**
     * Completion percentage shown in finishPercent; it rises by 9 on each page turn, while the
     * last page displays 90 without changing this field.
     */
    private var percent: Int = 0
    private var btNext: TextView? = null
    private var btFinish: TextView? = null
    private var multistageProgress: MultistageProgress? = null
    private var testAdapter: TestAdapter? = null
    private var subjectsData: SubjectsData? = null
    var authData: AuthData? = null
    private var profileData: ProfileData? = null
    /**
     * Subjects of the current page only, refilled in place, so the adapter built on this list sees
     * each new slice.
     */
    private val subjects = ArrayList<SubjectsData.Playload.SubjectsList>()
    /**
     * One entry per subject at index sn - 1; an entry whose sn is 0 marks an unanswered question.
     */
    internal val answers = ArrayList<AnswersArray>()
    /**
     * One-based page number; page n covers subject indices (n - 1) * 6 up to n * 6 - 1.
     */
    private var page = 1
    private val reportDatas: ArrayList<ReportData> = ArrayList()
    private var totalPage: Int = 0
    /**
     * Chosen option per position on the current page, six slots; it is created lazily in
     * AnswerCallback and emptied on each page turn.
     */
    private var answer: ArrayList<Int>? = null

    /**
     * 按键监听
     */
    private val onClickListener = View.OnClickListener { v ->
        when (v.id) {
            // Acts only while page < totalPage, so a tap on the last page only scrolls and
            // re-registers the back key.
            R.id.next_button -> {
                scrollView!!.fullScroll(View.FOCUS_DOWN)
                if (page < totalPage) {
                    page++
                    finishPercent!!.text = String.format(baseActivity.getString(R.string.finish_percent_values), (percent + 9).also { percent = it })
                    // On the last page the text is forced to 90 and finish replaces next.
                    if (page == totalPage) {
                        finishPercent!!.text = String.format(baseActivity.getString(R.string.finish_percent_values), 90)
                        btFinish!!.visibility = View.VISIBLE
                        btNext!!.visibility = View.GONE
                    } else {
                        btFinish!!.visibility = View.GONE
                        btNext!!.visibility = View.VISIBLE
                    }
                    multistageProgress!!.setMultistagProgress(totalPage, Color.parseColor("#7353D4"),
                            ContextCompat.getColor(
                                    baseActivity,
                                    R.color.background_purple
                            )
                    )
                    multistageProgress!!.setProgress(page)
                    // Emptying answer makes the next AnswerCallback rebuild six zero slots for the
                    // new page.
                    answer!!.clear()
                    subjects.clear()
                    // Takes indices from (page - 1) * 6 while below page * 6; with 14 subjects,
                    // page 2 gets 6 to 11 and page 3 gets 12 and 13.
                    for (i in (page - 1) * 6 until subjectsData!!.payload.subjects.size) {
                        if (i < page * 6) {
                            subjects.add(subjectsData!!.payload.subjects[i])
                        }
                    }
                    if (testAdapter != null) {
                        testAdapter!!.setNextPage(subjects)
                    } else {
                        testAdapter = TestAdapter(context, subjects, this@TestFragment)
                        recyclerView!!.adapter = testAdapter
                    }
                    // Next stays disabled on the new page until AnswerCallback finds every shown
                    // question answered.
                    btNext!!.background = ContextCompat.getDrawable(
                            baseActivity,
                            R.drawable.background_normal_button
                    )
                    btNext!!.setTextColor(ContextCompat.getColor(baseActivity, R.color.gray))
                    btNext!!.isClickable = false
                    btNext!!.setOnClickListener(null)
                }
                // Returns to the top of the new page and re-takes focus so the back key is still
                // caught.
                scrollView!!.fullScroll(View.FOCUS_UP)
                getFocus()
            }
            // Confirm dialog; the positive action runs the no-argument dataCallBack below, which
            // does the submit.
            R.id.finish_button -> showCustomDialog(baseActivity.getString(R.string.remind_title),
                    baseActivity.getString(R.string.sure_to_send),
                    baseActivity.getString(R.string.resume_tips_ok), object : CustomDialogCallBack {
                override fun dataCallBack(editstr: String) {

                }

                override fun dataCallBack() {
                    // Cast with as, so a missing or non-String start time throws here instead of
                    // reaching the try.
                    val sPast =
                        DataManager.getInstance(context).getData(DataManagerKey.TEST_DATE_TIME) as String
                    val formatter: DateFormat =
                        SimpleDateFormat("yyyy/MM/dd HH:mm:ss", Locale.getDefault())
                    // Formatting now and parsing both strings with one pattern leaves both dates
                    // at whole-second precision.
                    val sLater = formatter.format(Date())
                    var diffDays: Int
                    try {
                        val ago: Date = formatter.parse(sLater)
                        val now: Date = formatter.parse(sPast)
                        // Here ago holds the current time and now the stored start, so the value
                        // is elapsed seconds: 10:00:00 to 10:05:30 gives 330.
                        diffDays = ((ago.time - now.time) / 1000).toInt()
                        showProgressView(true)
                        view?.clearFocus()
                        // The result is passed to onResult, which handles tag 40004.
                        ApiManager.getInstance().submit(
                                40004,
                                userData.talentNo.toInt(),
                                diffDays,
                                userData.name,
                                userData.userID,
                                answers,
                                authData!!.payload.ichinokata
                        ) { result -> onResult(result) }
                    } catch (e: ParseException) {
                        // On a parse failure nothing is submitted and the progress view is not
                        // shown.
                        e.printStackTrace()
                    }
                }
            }, baseActivity.getString(R.string.being_not_2)) {

            }
        }
    }

    /**
     * 初始化
     *
     * @param savedInstanceState
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    /**
     * 初始化畫面
     */
    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        // Only views are bound here; data is loaded in onResume once the TEST_RESULT_BACK check
        // passes.
        mView = inflater.inflate(R.layout.star_test_layout, container, false)
        scrollView = mView!!.findViewById(R.id.scroll_view)
        back = mView!!.findViewById(R.id.back_press_icon)
        btFinish = mView!!.findViewById(R.id.finish_button)

        // Leaving through the dialog's second button calls gotoBack; the stay button does nothing.
        back?.setOnClickListener {
            showCustomDialog(baseActivity.getString(R.string.remind_title),
                    baseActivity.getString(R.string.sure_to_leave),
                    baseActivity.getString(R.string.stay_test), object : CustomDialogCallBack {
                override fun dataCallBack() {

                }

                override fun dataCallBack(editstr: String) {

                }
            }, baseActivity.getString(R.string.leave_page)) { gotoBack() }
        }

        finishPercent = mView!!.findViewById(R.id.finish_percent)
        // Shows the current percent, 0 on first creation.
        if (finishPercent != null) {
            finishPercent!!.text =
                    String.format(baseActivity.getString(R.string.finish_percent_values), percent)
        }
        btNext = mView!!.findViewById(R.id.next_button)
        multistageProgress = mView!!.findViewById(R.id.progress)

        recyclerView = mView!!.findViewById(R.id.test_recyclerview)
        if (recyclerView != null) {
            val layoutManager = LinearLayoutManager(baseActivity)
            recyclerView!!.layoutManager = layoutManager
        }

        return mView
    }

    /**
     * focus 判斷
     */
    private fun getFocus() {
        // The root view must be focusable and focused for its key listener to receive the back
        // key.
        view?.isFocusableInTouchMode = true
        view?.requestFocus()
        view?.setOnKeyListener(View.OnKeyListener { _, keyCode, event ->
            if (event.action == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK) {
                showCustomDialog(baseActivity.getString(R.string.remind_title),
                        baseActivity.getString(R.string.sure_to_leave),
                        baseActivity.getString(R.string.stay_test), object : CustomDialogCallBack {
                    override fun dataCallBack() {

                    }

                    override fun dataCallBack(editstr: String) {

                    }
                }, baseActivity.getString(R.string.leave_page)) { gotoBack() }
                // Consumes only the release of back so the dialog opens once per press.
                return@OnKeyListener true
            }
            // Every other key goes on to normal handling.
            false
        })
    }

    /**
     * 初始資料
     */
    private fun initData() {
        // Six subjects per page, rounded up, so 30 subjects give 5 pages and 32 give 6.
        totalPage = (subjectsData!!.payload.subjects.size + 5) / 6
        // Uses a different first color from the one set on page turns.
        multistageProgress!!.setMultistagProgress(totalPage, Color.parseColor("#BFE8E8"),
                ContextCompat.getColor(
                        baseActivity,
                        R.color.background_purple
                )
        )
        multistageProgress!!.setProgress(page)
        // A new adapter is built each time, bound to the shared subjects list.
        testAdapter = TestAdapter(baseActivity, subjects, this)
        recyclerView!!.adapter = testAdapter
        // Restores the choices already made on this page, if any.
        if (answer != null && !answer!!.isEmpty()) {
            testAdapter?.setAnswer(answer)
        }
    }

    /**
     * 設定問題內容
     */

    private fun setTestData() {
        // When sizes differ, one shared placeholder with sn 0 is appended once per subject; when
        // they match, existing answers are kept.
        if (answers.size != subjectsData!!.payload.subjects.size) {
            val answersArray = AnswersArray(0, 0)
            for (i in subjectsData!!.payload.subjects.indices) {
                answers.add(answersArray)
            }
        }
        // Builds the current page slice with the same rule as the page-turn code.
        subjects.clear()
        for (i in (page - 1) * 6 until subjectsData!!.payload.subjects.size) {
            if (i < page * 6) {
                subjects.add(subjectsData!!.payload.subjects[i])
            }
        }
        initData()
    }

    /**
     * 分數設定
     *
     * @param sn
     * @param sc
     * @param on
     */
    /*
        行為觀察測驗選項選擇的介面
         */
    override fun AnswerCallback(sn: Int, sc: Int, on: Int) {
        // sn is the one-based question number, so question 7 replaces index 6.
        val answersArray = AnswersArray(sn, sc)
        answers.removeAt(sn - 1)
        answers.add(sn - 1, answersArray)
        // Creates six zero slots when answer is absent or was emptied by a page turn.
        if (this.answer == null || this.answer!!.size < 1) {
            this.answer = ArrayList()
            for (i in 0..5) {
                this.answer!!.add(i, 0)
            }
        }
        // Maps sn to a slot on its page: sn 7 gives 0, sn 12 gives 12 % 6 - 1 = -1, which becomes
        // 5.
        var position = sn % 6 - 1
        if (position == -1) {
            position = 5
        }
        this.answer!![position] = on
        var isNext = false
        // Checks every question from the first page through the current one; on page 2 with 14
        // subjects that is indices 0 to 11.
        for (i in 0 until minOf(page * 6, answers.size)) {
            // an unanswered question on the shown pages leaves the buttons unchanged
            if (answers[i].sn == 0) {
                return
            }
            // Becomes true on the first answered entry, so it stays false only when the range is
            // empty.
            isNext = true
        }
        if (isNext) {
            btNext!!.background =
                    ContextCompat.getDrawable(baseActivity, R.drawable.btn_gradient)
            btNext!!.setTextColor(ContextCompat.getColor(baseActivity, R.color.only_white))
            btNext!!.isClickable = true
            btNext!!.setOnClickListener(onClickListener)
            // Finish is enabled only on the last page.
            if (page == totalPage) {
                btFinish!!.background = ContextCompat.getDrawable(
                        baseActivity,
                        R.drawable.btn_gradient
                )
                btFinish!!.setTextColor(ContextCompat.getColor(baseActivity, R.color.only_white))
                btFinish!!.isClickable = true
                btFinish!!.setOnClickListener(onClickListener)
            }
        } else {
            // Reached only when no question was checked, which leaves next disabled.
            btNext!!.background = ContextCompat.getDrawable(
                    baseActivity,
                    R.drawable.background_normal_button
            )
            btNext!!.setTextColor(ContextCompat.getColor(baseActivity, R.color.gray))
            btNext!!.isClickable = false
            btNext!!.setOnClickListener(null)
        }
    }

    /**
     * 判斷畫面
     */
    override fun onResume() {
        super.onResume()
        // Sets the window background each time the fragment resumes.
        baseActivity.window.setBackgroundDrawable(
                ContextCompat.getDrawable(
                        baseActivity,
                        R.drawable.purple
                )
        )

        // Continues only when TEST_RESULT_BACK is stored as false; true or a non-Boolean value
        // skips loading.
        if (DataManager.getInstance(baseActivity).getData(DataManagerKey.TEST_RESULT_BACK) != null
        ) {
            val isBack =
                DataManager.getInstance(baseActivity).getData(DataManagerKey.TEST_RESULT_BACK) as? Boolean
            if (isBack == false) {
                getFocus()
                // Subjects already loaded are reused and the current page is rebuilt; otherwise
                // they are fetched with the stored token, or null if none is stored.
                if (subjectsData != null) {
                    setTestData()
                } else {
                    if (DataManager.getInstance(baseActivity).getData(DataManagerKey.AUTH_DATA) != null) {
                        authData =
                            DataManager.getInstance(baseActivity).getData(DataManagerKey.AUTH_DATA) as? AuthData
                    }
                    ApiManager.getInstance().subjects(
                            40003,
                            userData.talentNo.toInt(),
                            if (authData != null && authData!!.payload != null) authData!!.payload.ichinokata else null,
                            this@TestFragment
                    )
                }
            }
        }
    }

    /**
     * 呼叫 API 成功執行的 CALLBACK
     *
     * @param data
     */
    override fun onResult(data: ResultHttpData?) {
        super.onResult(data)
        // Responses without code 200 are ignored, so the progress view stays as it was.
        if (data != null && data.rtnCode == 200) {
            when (data.tag) {
                // Stores the auth data, then fetches the profile with its token.
                40000 -> {
                    authData = data.rtnData as AuthData
                    if (authData != null) {
                        DataManager.getInstance(context).setData(DataManagerKey.AUTH_DATA, authData)
                        ApiManager.getInstance().profile(
                                40002,
                                userData.talentNo.toInt(),
                                authData!!.payload.ichinokata,
                                this@TestFragment
                        )
                    }
                }
                // Stores the profile and asks for one report per exam, last exam first; with no
                // exams it just hides the progress view.
                40002 -> {
                    profileData = data.rtnData as ProfileData
                    if (profileData != null) {
                        DataManager.getInstance(context)
                                .setData(DataManagerKey.PROFILE_DATA, profileData)
                        if (profileData!!.payload.exams.size > 0) {
                            reportDatas.clear()
                            if (profileData!!.payload.exams.size > 0) {
                                for (i in profileData!!.payload.exams.indices.reversed()) {
                                    ApiManager.getInstance().report(
                                            40005,
                                            userData.talentNo.toInt(),
                                            profileData!!.payload.exams[i].examID,
                                            authData!!.payload.ichinokata,
                                            this@TestFragment
                                    )
                                }
                            }
                        } else {
                            dismissProgressView()
                        }
                    }
                }
                // Builds the first page once subjects arrive.
                40003 -> {
                    subjectsData = data.rtnData as SubjectsData
                    if (subjectsData != null) {
                        setTestData()
                    }
                }
                // After a submit, a stored token leads straight to the profile request; otherwise
                // auth with tag 40000 runs first.
                40004 -> if (data.rtnData is SubmitData) {
                    var authData: AuthData? = null
                    val storedAuth = DataManager.getInstance(context)
                            .getData(DataManagerKey.AUTH_DATA)
                    if (storedAuth is AuthData) {
                        authData = storedAuth
                    }
                    if (authData != null) {
                        ApiManager.getInstance().profile(
                                40002,
                                userData.talentNo.toInt(),
                                authData.payload.ichinokata,
                                this@TestFragment
                        )
                    } else {
                        ApiManager.getInstance()
                                .auth(40000, userData.talentNo.toInt(), this@TestFragment)
                    }
                }
                // Each report goes to the front of the list; once the count matches the exam
                // count, the results fragment gets the list and the fragment goes back.
                40005 -> {
                    reportDatas.add(0, data.rtnData as ReportData)
                    if (reportDatas.size == profileData!!.payload.exams.size) {
                        val testResultFragment = TestResultFragment()
                        testResultFragment.setData(reportDatas, true)
                        gotoBack()
                        dismissProgressView()
                    }
                }
                else -> {
                }
            }
        }
    }
}
