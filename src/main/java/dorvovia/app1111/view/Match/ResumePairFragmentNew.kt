package dorvovia.app1111.view.Match

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lorderel.CustomLib.framework.DataManager
import com.lorderel.CustomLib.view.CustomBottomSheet.CustomBottomSheet
import com.lorderel.CustomLib.view.CustomDialog.CustomDialogCallBack
import com.lorderel.api.ApiManager
import com.lorderel.api.data.JobData.AllMatchConditionTypeData
import com.lorderel.api.data.JobData.CustomMatchData
import com.lorderel.api.data.JobData.FeedbackResultData
import com.lorderel.api.data.JobData.JobData
import com.lorderel.api.data.JobData.JobMatchCountData
import com.lorderel.api.data.JobData.JobMatchCountItemData
import com.lorderel.api.data.JobData.ResumeData
import com.lorderel.api.data.JobData.SearchData
import com.lorderel.api.data.JobPost.BaseMenuType
import com.lorderel.function.connect.ResultHttpData
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import dorvovia.app1111.Data.SnackBarType
import dorvovia.app1111.Data.convertToResumeDetailDefaultViewData
import dorvovia.app1111.InterViewCallback.MatchCallback
import dorvovia.app1111.InterViewCallback.ResumeListListener
import dorvovia.app1111.R
import dorvovia.app1111.Utils.DataManagerKey
import dorvovia.app1111.Utils.JsonParserUtils
import dorvovia.app1111.Utils.Utils
import dorvovia.app1111.core_lib.helper.PreferenceHelper
import dorvovia.app1111.view.Search.SearchFragment
import dorvovia.app1111.view.Search.SearchList.JobSearchListFragment
import dorvovia.app1111.view.home.setting.verifyPhoneAndEmail.BindingPhoneEmailFragment
import dorvovia.app1111.view.newResume.ResumeDetailFragment
import dorvovia.app1111.view.newResume.ResumeMainFragment
import dorvovia.app1111.view.newResume.adapter.NewMatchAdapter
import java.lang.reflect.Type
import java.util.ArrayList

class ResumePairFragmentNew : MatchBaseFragment(), ResumeListListener, MatchCallback {
    private var cancel: TextView? = null
    private var mEditTxt: TextView? = null
    private var isEditing = false
    private var mView: View? = null
    private var mDatamanager: DataManager? = null
    private var isAdd = false
    private var isCopy = false
    private var isfromResume = false
    private var isDel = false
    private var guideLayout: RelativeLayout? = null
    private var guideButton: Button? = null
    private var isMatch = false
    private var newName: String? = null
    private var status = 0


    private val onClickListener = View.OnClickListener { view ->
        when (view.id) {
            R.id.title_back -> gotoBack()
            R.id.match_cancel_button -> {
                setEdit()
                setData()
            }
            R.id.read_all_button -> showReadAllDialog()
            // The first press after the initial guide switches to the second guide image and marks
            // it shown. Any later press hides the guide.
            R.id.resume_guide_button -> if (PreferenceHelper.guideMatch2 == false) {
                PreferenceHelper.guideMatch2 = true
                guideLayout!!.background = ContextCompat.getDrawable(baseActivity, R.drawable.match_2)
                guideButton!!.setText(R.string.i_know)
                guideLayout!!.visibility = View.VISIBLE
            } else {
                guideLayout!!.visibility = View.GONE
            }
            R.id.layout_job -> {
                // The search number is reset to 0 before the search page opens.
                mDatamanager!!.setData(DataManagerKey.SEARCH_NUMBER,0)
                gotoNextPage(SearchFragment())
            }
        }
    }

    /**
     * A match counts as read when it has no new jobs (count 0 or below), or when its matchGuid is
     * already stored in the DB_Match read list. A missing or empty read list means every match
     * with new jobs is unread.
     */
    private fun isResumeDataRead(data: ResumeData): Boolean {
        if (data.newJobCount <= 0)
            return true
        if (loadReadData("DB_Match") == null || loadReadData("DB_Match").size == 0)
            return false
        else {
            val readList = loadReadData("DB_Match")
            for (i in readList.indices) {
                if (readList[i].readId == data.matchGuid)
                    return true
            }
            return false
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mDatamanager = DataManager.getInstance(baseActivity)
    }

    private var resumeDataArrayList: ArrayList<ResumeData>? = null
    private var titleBack: ImageView? = null
    private var mCustomBottomSheet: CustomBottomSheet? = null

    @SuppressLint("ResourceType")
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        mView = inflater.inflate(R.layout.resume_pair_layout, container, false)
        guideLayout = mView?.findViewById(R.id.resume_guide_layout)
        guideButton = mView?.findViewById(R.id.resume_guide_button)
        // The root view's id is set to the layout resource id, which is why the ResourceType lint
        // check is suppressed.
        mView?.id = R.layout.resume_pair_layout
        userID = userData?.userID
        guide()
        setupView(mView)
        return mView
    }

    private fun jumpConditionSet() {
        showSingleCustomDialog(getString(R.string.resume_pair), getString(R.string.please_set_condition), getString(R.string.tips_ok), JumpConditionSetAction(), true)
    }

    /**
     * The dialog only informs the user, so both callbacks are left empty.
     */
    private class JumpConditionSetAction : CustomDialogCallBack {
        override fun dataCallBack(editstr: String) {}
        override fun dataCallBack() {}
    }

    private var hintExpandButton: LinearLayout? = null
    private var hintTextOne: TextView? = null
    private var hintExpandArrow: ImageView? = null
    private var expandText: TextView? = null
    private var isExpanded = false

    private fun setupView(view: View?) {
        readAllButton = view?.findViewById(R.id.read_all_button)
        titleBack = view?.findViewById(R.id.title_back)
        titleBack?.setOnClickListener(onClickListener)
        cancel = view?.findViewById(R.id.match_cancel_button)
        cancel?.setOnClickListener(onClickListener)
        hintExpandButton = view?.findViewById(R.id.resume_collectionNotice_view)
        hintTextOne = view?.findViewById(R.id.resume_tvhint1)
        modifyEmailText = view?.findViewById(R.id.modify_email)
        hintExpandArrow = view?.findViewById(R.id.notice_arrow)
        expandText = view?.findViewById(R.id.notice_view)
        hintTextOne?.text = getString(R.string.pair_question_hint)
        hintExpandButton?.visibility = View.GONE
        readAllButton?.setOnClickListener(onClickListener)
        readAllButton?.isEnabled = false
        modifyEmailText?.visibility = View.VISIBLE
        modifyEmailText?.setOnClickListener {
            gotoNextPage(BindingPhoneEmailFragment())
        }
    }

    private var readAllButton: Button? = null
    private var modifyEmailText: TextView? = null

    private fun showReadAllDialog() {
        showCustomDialog(
            getString(R.string.remind_title),
            getString(R.string.sure_to_read_all),
            getString(R.string.tips_ok), object : CustomDialogCallBack {
                override fun dataCallBack(editstr: String) {}
                override fun dataCallBack() {
                    // Every resume and custom match guid is saved as read. setData then recomputes
                    // the read-all button, which becomes disabled.
                    for (i in resumeArray.indices) {
                        save(resumeArray[i].matchGuid, "DB_Match")
                    }
                    for (i in pairArray.indices) {
                        save(pairArray[i].matchGuid, "DB_Match")
                    }
                    setData()
                    // All matches are now read, so the new-job notification flag is cleared.
                    PreferenceHelper.newJobMatchNotify = false
                    showBaseSnackBar(getString(R.string.read_successful))
                }
            }, getString(R.string.btn_cancel),{}
        )
    }

    private fun setEdit() {
        if (context == null)
            return
        // Toggles between the cancel button and the read-all button, then flips isEditing. It does
        // nothing once the fragment is detached.
        cancel!!.setVisibility(if (isEditing) View.GONE else View.VISIBLE)
        if (readAllButton != null)
            readAllButton?.setVisibility(if (isEditing) View.VISIBLE else View.GONE)
        isEditing = !isEditing
    }

    private fun setData() {
        val mBackground_pair = mView?.findViewById<View>(R.id.pair_background_layout)
        val mAdd_view = mView?.findViewById<View>(R.id.add_new_type_layout)
        val mAdd_view_rel = mAdd_view as LinearLayout?
        val mView_pair = mView?.findViewById<View>(R.id.pair_add_view_layout)
        val mView_pair_lay = mView_pair as LinearLayout?
        val resumeCountNone = mView?.findViewById<TextView>(R.id.resume_count_none)
        resumeCountNone!!.text = resumeArray.size.toString()
        mAdd_view_rel!!.setOnClickListener { gotoNextPage(ResumeMainFragment()) }
        mView_pair_lay!!.removeAllViews()
        setupReadAllButtonAbility()
        if (resumeArray.size != 0) {
            setListData(true, mView_pair_lay)
            mBackground_pair!!.visibility = View.GONE
        } else
            mBackground_pair!!.visibility = View.VISIBLE

        val mBackground_pair_set = mView?.findViewById<View>(R.id.pair_background_layout_set)
        val mView_pair_set = mView?.findViewById<View>(R.id.pair_add_condition_layout)
        val mView_pair_lay_set = mView_pair_set as LinearLayout?
        val resumeCountNoneSet = mView?.findViewById<TextView>(R.id.resume_count_none_set)
        resumeCountNoneSet!!.text = pairArray.size.toString()
        mView_pair_lay_set!!.removeAllViews()
        if (pairArray.size != 0) {
            setListData(false, mView_pair_lay_set)

            // Six custom matches hide the "add" area. Any other non-zero count shows it. With no
            // custom matches, its visibility is left as the layout sets it.
            if (pairArray.size == 6)
                mBackground_pair_set!!.visibility = View.GONE
            else
                mBackground_pair_set!!.visibility = View.VISIBLE
        }
        mBackground_pair_set!!.setOnClickListener {
            sendFireBaseandGAEvent(getString(R.string.event_list_set_resume_add), "click", false)
            setAddDialog()
        }
        // readCanClick is true when at least one resume or custom match exists.
        readCanClick = !(resumeArray.size <= 0 && pairArray.size <= 0)
    }

    // Enables "read all" only while at least one match still has unread jobs
    private fun setupReadAllButtonAbility() {
        val hasUnreadResume = resumeArray.map { isResumeDataRead(it) }.contains(false)
        val hasUnreadPair = pairArray.map { isResumeDataRead(it) }.contains(false)
        readAllButton?.isEnabled = hasUnreadResume || hasUnreadPair
    }

    private var readCanClick = false

    private fun setAddDialog() {
        mCustomBottomSheet = CustomBottomSheet(baseActivity, 1)
        mCustomBottomSheet!!.setBottomSheetTitle(getString(R.string.add_match))
        mCustomBottomSheet!!.checkButton.visibility = View.GONE
        resumeDataArrayList = ArrayList()
        // The empty ResumeData at position 0 has a null resumeName. onDataCallback and
        // addNewResume treat that as "start a blank condition", while the entries after it are
        // copied.
        resumeDataArrayList!!.add(ResumeData())
        resumeDataArrayList!!.addAll(resumeArray)
        resumeDataArrayList!!.addAll(pairArray)
        val mResumeAdapter = NewMatchAdapter(baseActivity!!, resumeDataArrayList, this, this)
        val mRecyclerView = mCustomBottomSheet!!.recyclerView
        mRecyclerView.layoutManager = LinearLayoutManager(baseActivity)
        mRecyclerView.adapter = mResumeAdapter
        mCustomBottomSheet!!.rightTextView.visibility = View.INVISIBLE
        mCustomBottomSheet!!.show()
    }

    private var resumeArray: ArrayList<ResumeData> = ArrayList()
    private var pairArray: ArrayList<ResumeData> = ArrayList()

    private fun getResumeDataSuccess(arrayList: ArrayList<ResumeData>?) {
        if (arrayList == null)
            return
        resumeArray = ArrayList()
        pairArray = ArrayList()
        for (i in arrayList.indices) {
            val data = arrayList[i]
            // Entries are sorted by whether the first two characters of resumeRole contain the
            // resume or set label. Entries matching neither are dropped. A resumeRole shorter than
            // two characters makes substring throw.
            if ((data.resumeRole!!.substring(0, 2)).contains(baseActivity!!.getString(R.string.resume))) {
                resumeArray.add(data)
            } else if ((data.resumeRole!!.substring(0, 2)).contains(baseActivity!!.getString(R.string.set))) {
                pairArray.add(data)
            }
        }
        // Setting isEditing to true and then calling setEdit flips it back to false. The cancel
        // button is hidden and the read-all button is shown, so every reload starts outside edit
        // mode.
        isEditing = true
        setEdit()
        setData()
        dismissProgressView()
    }

    private var userID: String? = null

    override fun onResult(data: ResultHttpData) {
        super.onResult(data)
        if (data.rtnCode == 200 && data.rtnData != null) {
            when (data.tag) {
                20054 -> {
                    // The full list is kept in arrayList until the counts arrive, and it is split
                    // into resume and custom matches only after that.
                    val resumeDataArray = data.rtnData as Array<ResumeData>
                    arrayList = ArrayList(listOf(*resumeDataArray))
                    showProgressView(true)
                    // The counts are requested with an empty guid for all matches at once. The
                    // 30024 branch then merges them into arrayList before anything is rendered.
                    ApiManager.getInstance().getMatchNewJobCount(30024, userID, "", this)
                }
                30026 -> {
                    var allMatchConditionTypeData: AllMatchConditionTypeData? = data.rtnData as AllMatchConditionTypeData
                    if (allMatchConditionTypeData == null) {
                        // If the server returns no condition types, the bundled raw JSON is parsed
                        // instead. The Gson type token keeps the generic list type.
                        val matchConditionTypeData = JsonParserUtils.get(baseActivity, R.raw.matchconditiontype)
                        val gson = Gson()
                        val resumeArray: ArrayList<MatchCategoryData?>?
                        val type: Type = ResumeArrayType().type
                        resumeArray = gson.fromJson(matchConditionTypeData, type)
                        if (resumeArray != null)
                            allMatchConditionTypeData = gson.fromJson<AllMatchConditionTypeData?>(matchConditionTypeData, type)
                    }
                    mDatamanager!!.setData(DataManagerKey.MATCH_CONDITION,allMatchConditionTypeData)
                    dismissProgressView()
                }
                30024 -> {
                    showProgressView(true)
                    val jobMatchCountData = data.rtnData as JobMatchCountData
                    val isRead = isHaveUnreadMatch(jobMatchCountData)
                    for (i in jobMatchCountData.arrCount.indices) {
                        // Each count item is matched to a list entry by matchGuid, and only the
                        // first entry with that guid is updated. Entries with no count item keep
                        // their previous newJobCount.
                        for (j in arrayList!!.indices) {
                            if ((jobMatchCountData.arrCount[i] as JobMatchCountItemData).matchGuid == arrayList!![j].matchGuid) {
                                arrayList!![j].newJobCount = (jobMatchCountData.arrCount[i] as JobMatchCountItemData).newJobCount
                                break
                            }
                        }
                    }
                    // The new-job notification flag mirrors isHaveUnreadMatch for the counts just
                    // received.
                    if (isRead) {
                        PreferenceHelper.newJobMatchNotify = true
                    } else {
                        PreferenceHelper.newJobMatchNotify = false
                    }
                    getResumeDataSuccess(arrayList)
                    // The condition types are loaded only after the list is rendered, and the
                    // 30026 branch stores them in MATCH_CONDITION.
                    ApiManager.getInstance().getMatchConditionList(30026, this)
                }
                20139 -> try {
                    val jobDataList = ArrayList(listOf(*(data.rtnData as Array<JobData>?)!!))
                    matchData!!.jobArray = jobDataList
                    // An empty job list leaves matchCount unset. Otherwise the total is taken from
                    // the first job's totalCount.
                    if (jobDataList.size != 0) {
                        val firstData = jobDataList[0]
                        matchData!!.matchCount = firstData.totalCount
                    }
                    dismissProgressView()
                    matchData!!.resumeName = newName
                    val mSearchListFragment = JobSearchListFragment()
                    mSearchListFragment.isFromMatch(matchData)
                    gotoNextPage(mSearchListFragment)
                } catch (e: Exception) {
                    dismissProgressView()

                    e.stackTrace
                }
                20137 -> {
                    val matchDelData = data.rtnData as FeedbackResultData
                    if (matchDelData.status) {
                        sendFireBaseandGAEvent(getString(R.string.event_match_set_delete), "click", false)
                        setEdit()
                        delPairDataSuccess(matchDelData)
                        showBaseSnackBar(getString(R.string.delete_custom_condition))
                    } else {
                        showBaseSnackBar(matchDelData.message)
                    }
                    dismissProgressView()
                }
                20138 -> {
                    val feedbackResultData = data.rtnData as FeedbackResultData
                    // A failed result still triggers a reload, so the list reflects the server
                    // state either way.
                    if (!feedbackResultData.status) {
                        showBaseSnackBar(feedbackResultData.message)
                    }
                    showProgressView(true)
                    ApiManager.getInstance().getResumeMatchList(20054, userID, this)
                }
                20055 -> {
                    if (data.rtnData != null && data.rtnData is FeedbackResultData) {
                        val feedbackResultData = data.rtnData as FeedbackResultData
                        if (!feedbackResultData.status) {
                            showBaseSnackBar(feedbackResultData.message, SnackBarType.WARNING)
                        }
                    }
                    updateData()
                }
                20133 -> {
                    if (data.rtnData != null && data.rtnData is CustomMatchData) {
                        val customMatchData = data.rtnData as CustomMatchData?
                        if (isCopy == false) {
                            sendFireBaseandGAEvent(getString(R.string.event_list_match_set_edit), "click", false)
                            mDatamanager!!.setData(DataManagerKey.MATCH_DATA,customMatchData)
                            mDatamanager!!.setData(DataManagerKey.MATCH_CONDITION_IS_EDIT,true)
                        } else {
                            customMatchData!!.setMatchName(newName)
                            mDatamanager!!.setData(DataManagerKey.MATCH_DATA,customMatchData)
                            mDatamanager!!.setData(DataManagerKey.MATCH_CONDITION_IS_EDIT,false)
                            mDatamanager!!.setData(DataManagerKey.MATCH_CONDITION_IS_EMPTY,false)
                        }
                        gotoNextPage(MatchConditionSetFragment())
                    }
                    dismissProgressView()
                }
                20044 -> {
                    if (data.rtnData != null && data.rtnData is Array<*>) {
                        var resumeData = ResumeData()
                        val resumeDataS = data.rtnData as Array<ResumeData>
                        for (resume in resumeDataS) {
                            // Navigation happens only when a resume with resumeGuidNew is found
                            // and its guid is non-empty.
                            if (resume.resumeGuid == resumeGuidNew) {
                                resumeData = resume
                                break
                            }
                        }
                        if (resumeData.resumeGuid != null && resumeData.resumeGuid!!.isNotEmpty()) {
                            mDatamanager!!.setData(DataManagerKey.RESUME_DATA,resumeData)
                            gotoNextPage(ResumeDetailFragment.newInstance(resumeData.convertToResumeDetailDefaultViewData()))
                        }
                    }
                    dismissProgressView()
                }
            }
        } else {
            dismissProgressView()
            if (data.tag == 30024) {
                // When the count request fails, it is retried for the next match by its own guid,
                // one at a time, until the last entry. After that the list is rendered with
                // whatever counts were merged. now_position is reset to 0 in onResume.
                if (now_position < arrayList!!.size - 1) {
                    now_position++
                    showProgressView(true)
                    ApiManager.getInstance().getMatchNewJobCount(30024, userID, arrayList!![now_position].matchGuid, this)
                } else {

                    if (context == null)
                        return
                    getResumeDataSuccess(arrayList)
                }
            }
        }
    }

    private var now_position = 0
    override fun onResume() {
        super.onResume()
        if(isMatch)
            setTitle(getString(R.string.my_pair))

        // MATCH_EMPTY_RETURN is cleared before the request so that the next resume does not load
        // the custom match again. The early return skips the normal list reload for this pass.
        if (mDatamanager!!.getData(DataManagerKey.MATCH_EMPTY_RETURN) != null &&
                mDatamanager!!.getData(DataManagerKey.MATCH_GUID) != null &&
                mDatamanager!!.getData(DataManagerKey.MATCH_EMPTY_RETURN) as Boolean == true) {
            mDatamanager!!.setData(DataManagerKey.MATCH_EMPTY_RETURN,false)
            val matchGuid = mDatamanager!!.getData(DataManagerKey.MATCH_GUID) as String
            showProgressView(true)
            ApiManager.getInstance().getCustomMatch(20133, userID, matchGuid, this)
            return
        }
        now_position = 0
        isEditing = false
        showProgressView(true)
        ApiManager.getInstance().getResumeMatchList(20054, userID, this)
    }

    override fun ClickCallback(resumeData: ResumeData?) {
        showCustomProgressView(true)
        sendFireBaseandGAEvent(getString(R.string.event_list_match_subscribe), "click")
        ApiManager.getInstance().updateMatchSet(20055, userID, resumeData?.resumeGuid, resumeData!!.resumeMatch, resumeData.noJobNotify, this)
    }


    private fun editClick(view: View, isResume: Boolean) {
        // The tag is the row index set in setListData.
        val id = view.tag as Int
        val resumeData: ResumeData?
        resumeData = if (isResume)
            resumeArray[id]
        else
            pairArray[id]
        // These keys tell the 20133 handler and the condition page which match is being edited.
        mDatamanager!!.setData(DataManagerKey.MATCH_CONDITION_IS_RESUME,isResume)
        mDatamanager!!.setData(DataManagerKey.MATCH_GUID, resumeData.matchGuid)
        mDatamanager!!.setData(DataManagerKey.MATCH_GUID_NEW, resumeData.resumeGuidNew)
        // An earlier copy left isCopy set; the 20133 branch must open this match for editing.
        isCopy = false
        showProgressView(true)
        ApiManager.getInstance().getCustomMatch(20133, userID, resumeData.matchGuid, this)
    }

    private fun setDelDialog(mData: ResumeData) {
        showCustomDialog(baseActivity!!.getString(R.string.sure_to_del_title), baseActivity!!.getString(R.string.sure_to_del_1), getString(R.string.tips_ok), object : CustomDialogCallBack {
            override fun dataCallBack(editstr: String) {}
            override fun dataCallBack() {
                isDel = true
                showProgressView(true)
                sendFirebaseEvent(getString(R.string.event_list_match_delete), "click")
                ApiManager.getInstance().deleteCustomMatch(20137, userID, mData.matchGuid, this@ResumePairFragmentNew)
            }
        }, null, null)
    }

    private var arrayList: ArrayList<ResumeData>? = null
    private var resumeGuid: String? = null
    private var resumeGuidNew: String? = null

    private fun delPairDataSuccess(matchDelData: FeedbackResultData) {
        // The matching entries are removed from a copy, so pairArray is not modified while it is
        // being iterated. Every entry with the deleted guid is dropped before the server reload.
        val newArray = ArrayList(pairArray)
        for (data in pairArray) {
            if (data.matchGuid == matchDelData.matchGuid) {
                newArray.remove(data)
            }
        }
        pairArray.clear()
        pairArray.addAll(newArray)
        updateData()
    }

    private fun updateData() {
        // The reload is skipped when the user is not logged in.
        if (!isLogin)
            return
        showCustomProgressView(true)
        ApiManager.getInstance().getResumeMatchList(20054, userID, this)
    }

    private var matchData: MatchCategoryData? = null

    override fun onDataCallback(resumeData: ResumeData) {
        if (resumeData.resumeName != null && resumeData.resumeName!!.isNotEmpty()) {
            sendFireBaseandGAEvent(getString(R.string.event_member_copy_resume), "click", false)
        } else {
            sendFireBaseandGAEvent(getString(R.string.event_member_add_resume_empty), "click", false)
        }
        mCustomBottomSheet!!.dismiss()
        oldResumeData = resumeData
        addNewResume()
    }

    private var oldResumeData: ResumeData? = null

    private fun addNewResume() {
        showCustomDialog(getString(R.string.add),
                baseActivity!!.getString(R.string.please_input_pair_name),
                true,
                if (oldResumeData!!.resumeName == null) "" else oldResumeData!!.resumeName,
                baseActivity!!.getString(R.string.tips_ok), object : CustomDialogCallBack {
            override fun dataCallBack() {}
            override fun dataCallBack(editstr: String) {
                if (editstr.isNotEmpty()) {
                    isAdd = true
                    mDatamanager!!.setData(DataManagerKey.MATCH_CONDITION_IS_RESUME,false)
                    // A null name means the blank first entry was picked. A fresh CustomMatchData
                    // is created and MATCH_GUID is removed, so the condition page does not load an
                    // existing match.
                    if (oldResumeData!!.resumeName == null) {
                        sendFirebaseEvent(getString(R.string.event_list_match_empty), "click")
                        val officialMainData = CustomMatchData()
                        officialMainData.setMatchName(editstr)
                        mDatamanager!!.removeData(DataManagerKey.MATCH_GUID)
                        mDatamanager!!.setData(DataManagerKey.MATCH_DATA, officialMainData)
                        mDatamanager!!.setData(DataManagerKey.MATCH_CONDITION_IS_EDIT,false)
                        mDatamanager!!.setData(DataManagerKey.MATCH_CONDITION_IS_EMPTY,true)

                        gotoNextPage(MatchConditionSetFragment())
                    } else {
                        // Copy path. The source match is fetched with isCopy set, and the 20133
                        // branch renames the copy to newName before opening the condition page.
                        oldResumeData!!.resumeName = editstr
                        if (oldResumeData!!.resumeName != null && oldResumeData!!.resumeName!!.isNotEmpty()) {
                            sendFireBaseandGAEvent(getString(R.string.event_list_match_copy), "click", false)
                            isAdd = false
                            isCopy = true
                            newName = editstr
                            showProgressView(true)
                            ApiManager.getInstance().getCustomMatch(20133, userID, oldResumeData!!.matchGuid, this@ResumePairFragmentNew)
                        }
                    }
                }
            }
        }, baseActivity!!.getString(R.string.btn_cancel), null).setmEditTextHint(baseActivity!!.getString(R.string.please_enter_true_resume_name))
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    private fun setListData(isResume: Boolean, addViewLayout: LinearLayout?) {
        try {
            val data = if (isResume) resumeArray else pairArray
            for (i in data.indices) {
                showProgressView(true)
                val mData = data[i]
                val view = LayoutInflater.from(baseActivity).inflate(R.layout.resume_item, null)
                view.id = PAIR_ITEM_LAYOUT
                val img_trash = view.findViewById<ImageView>(R.id.img_trash)
                val img_edit = view.findViewById<ImageView>(R.id.img_edit)
                val txt_resume_name = view.findViewById<TextView>(R.id.txt_resume_name)
                val txt_resume_sub = view.findViewById<TextView>(R.id.txt_resume_sub)
                val txt_job_count = view.findViewById<TextView>(R.id.txt_job_count)
                val simple_resume_tag = view.findViewById<TextView>(R.id.simple_resume_tag)
                val txt_subscribe = view.findViewById<TextView>(R.id.txt_subscribe_pair)
                val txt_condition = view.findViewById<TextView>(R.id.txt_condition)
                val txt_checkbox = view.findViewById<CheckBox>(R.id.notify_checkbox)
                val txt_notify = view.findViewById<TextView>(R.id.notify_text)
                if (mData.isDutyMatch && mData.isCityMatch) {
                    txt_condition.visibility = View.GONE
                    txt_subscribe.visibility = View.VISIBLE
                } else {
                    txt_condition.visibility = View.VISIBLE
                    txt_subscribe.visibility = View.GONE
                }
                // A resumeMatch of 0 hides the notify checkbox and its label.
                if (mData.resumeMatch == 0) {
                    txt_checkbox.visibility = View.GONE
                    txt_notify.visibility = View.GONE
                } else {
                    txt_checkbox.visibility = View.VISIBLE
                    txt_notify.visibility = View.VISIBLE
                }
                // noJobNotify uses 1 for on and 0 for off.
                txt_checkbox.isChecked = (mData.noJobNotify == 1)
                // Every toggle immediately sends the notify setting through ClickCallback. The
                // 20055 reply then reloads the whole list.
                txt_checkbox.setOnCheckedChangeListener { buttonView, isChecked ->
                    if (isChecked) {
                        mData.noJobNotify = 1
                    } else {
                        mData.noJobNotify = 0
                    }
                    ClickCallback(mData)
                }
                if (!isResumeDataRead(mData)) {
                    // Counts up to 99 are shown as numbers, and anything larger uses the capped
                    // label. Read matches hide the badge but keep its space (INVISIBLE).
                    if (mData.newJobCount <= 99) {
                        txt_job_count.text = mData.newJobCount.toString()
                    } else {
                        txt_job_count.text = getString(R.string.match_top_S)
                    }
                } else {
                    txt_job_count.visibility = View.INVISIBLE
                }
                txt_resume_name.text = mData.resumeName
                val number = mData.resumeRole!!.length
                // The subtitle drops the first three characters and the last character of
                // resumeMsg. For example, a 10-character message shows characters 3 to 8, which is
                // six characters. A message that is exactly one character longer than resumeRole
                // is shown as "not written". Messages shorter than four characters are also shown
                // as "not written".
                if (number != 0 && mData.resumeMsg!!.isNotEmpty() && mData.resumeMsg!!.length > 3 && number != mData.resumeMsg!!.length - 1) {
                    var resumeMsg = mData.resumeMsg!!.substring(3, mData.resumeMsg!!.length - 1)
                    if (resumeMsg.isEmpty())
                        resumeMsg = getString(R.string.not_write)
                    txt_resume_sub.text = resumeMsg
                } else {
                    txt_resume_sub.text = getString(R.string.not_write)
                }
                // The row index is stored as the tag, and editClick uses it to index resumeArray
                // or pairArray. It stays valid only because setData rebuilds all rows whenever
                // those arrays are replaced.
                img_edit.tag = i
                if (isResume) {
                    img_trash.visibility = View.GONE
                    img_edit.setOnClickListener { view1 -> editClick(view1, true) }
                } else {
                    img_edit.setOnClickListener { view12 -> editClick(view12, false) }
                }
                setViewClickEvent(mData, view, isResume)
                val spaceView = view.findViewById<View>(R.id.space)
                // Only the first row omits the spacer above it.
                if (i == 0) {
                    spaceView.visibility = View.GONE
                } else {
                    spaceView.visibility = View.VISIBLE
                }
                simple_resume_tag.setBackgroundResource(R.drawable.simple_resume_pair_tag_bg)
                if (mData.resume_type == 1) {
                    simple_resume_tag.visibility = View.VISIBLE
                } else {
                    simple_resume_tag.visibility = View.GONE
                }
                img_trash.setOnClickListener { setDelDialog(mData) }
                val mRecyclerView = view.findViewById<RecyclerView>(R.id.notify_recycler_view)
                val mMenuTypeNotifyArray: ArrayList<BaseMenuType> = ArrayList<BaseMenuType>()
                // Notify choices and their codes are 1 daily, 2 weekly and 0 none. The grid has
                // one column per choice, so all three sit in a single row.
                mMenuTypeNotifyArray.add(BaseMenuType(1, getString(R.string.everyday_notify)))
                mMenuTypeNotifyArray.add(BaseMenuType(2, getString(R.string.week_notify)))
                mMenuTypeNotifyArray.add(BaseMenuType(0, getString(R.string.no_notify)))

                val adapter = NotifyAdapter()
                adapter.setData(context, mMenuTypeNotifyArray, mData, this)
                mRecyclerView.adapter = adapter
                mRecyclerView.itemAnimator = DefaultItemAnimator()
                mRecyclerView.layoutManager = GridLayoutManager(context, mMenuTypeNotifyArray.size)
                Utils.setRecyclerViewPadding(mRecyclerView, adapter, 1, 10, 0)

                mRecyclerView.tag = i
                addViewLayout!!.addView(view)
            }

        } catch (e: Exception) {
            e.printStackTrace()
        }
        dismissProgressView()
    }

    private fun setViewClickEvent(data: ResumeData?, view: View, isFromResume: Boolean) {
        view.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                if (data == null || data.matchGuid!!.isEmpty())
                    return
                isfromResume = isFromResume
                // A resume-based match can only be opened when both the duty and city conditions
                // are set. Otherwise the user is asked to set conditions and nothing is requested.
                if (isFromResume) {
                    if (data.isDutyMatch && data.isCityMatch) {
                        sendFireBaseandGAEvent(getString(R.string.event_list_match_resume), "click", false)
                    } else {
                        jumpConditionSet()
                        return
                    }
                } else {
                    sendFireBaseandGAEvent(getString(R.string.event_list_set_resume), "click", false)
                }
                var isRead = false
                // Opening a match marks it read by saving its matchGuid to DB_Match, unless it is
                // already present.
                if (loadReadData("DB_Match") != null && loadReadData("DB_Match").size != 0) {
                    val readList = loadReadData("DB_Match")
                    for (i in readList.indices) {
                        if (readList[i].readId == data.matchGuid) {
                            isRead = true
                            break
                        }
                    }
                }
                if (!isRead) {
                    save(data.matchGuid, "DB_Match")
                }
                resumeGuid = data.matchGuid
                resumeGuidNew = data.resumeGuidNew
                newName = data.resumeName
                showCustomProgressView(true)

                matchData = MatchCategoryData()
                matchData!!.setResumeGuid(resumeGuid)
                matchData!!.setResume(isfromResume)
                mDatamanager!!.setData(DataManagerKey.MATCH_CONDITION_IS_RESUME, isFromResume)
                mDatamanager!!.setData(DataManagerKey.MATCH_GUID, resumeGuid)
                // Requests the first page of jobs for this match (page arguments 1 and 3). The
                // result arrives in the 20139 branch, which opens the job list.
                ApiManager.getInstance().getMatchListByPageNew(20139, userID, resumeGuid, "", 1, 3, this@ResumePairFragmentNew)

            }
        })
    }

    private fun guide() {
        // The first guide is shown once, because the preference is set as soon as it is displayed.
        if (PreferenceHelper.guideMatch1 == false) {
            PreferenceHelper.guideMatch1 = true
            guideLayout!!.background = ContextCompat.getDrawable(baseActivity, R.drawable.match_1)
            guideLayout!!.visibility = View.VISIBLE
        } else {
            guideLayout!!.visibility = View.GONE
        }
        guideButton!!.setOnClickListener(onClickListener)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Leaving the page resets the shared search data to an empty SearchData.
        setSearchData(SearchData())
    }

    fun isFromMatch(isMatch : Boolean) {
        this.isMatch = isMatch
    }

    /**
     * TypeToken keeps the generic element type, which Gson needs to build the list.
     */
    private class ResumeArrayType : ArrayList<AllMatchConditionTypeData?>() {
        val type: Type
            get() = object : TypeToken<ArrayList<AllMatchConditionTypeData?>?>() {}.type
    }

    companion object {
        /**
         * Every inflated row gets this same id.
         */
        private const val PAIR_ITEM_LAYOUT = 0
    }
}
