/*
 * Shows the companies saved in one favorites folder and lets the user sort, open, unfavorite,
 * bulk-delete or move them. The host calls setData with the folder ID and name before the view is
 * built. onCreateView then requests the list with tag 20022, and onResult fills two list copies,
 * marks companies already opened as read and attaches the adapter. Adapter callbacks and the
 * buttons in onClick lead either to other pages or to a delete request with tag 20024, whose
 * result removes the entries from both copies and re-sorts. The chosen sort code lives in the
 * companion object, so every instance of this fragment shares it for the life of the process.
 */
package dorvovia.app1111.view.Collection

import android.annotation.SuppressLint
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.annotation.StringRes
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.lorderel.CustomLib.framework.DataManager
import com.lorderel.CustomLib.view.CustomBottomSheet.CustomBottomSheet
import com.lorderel.CustomLib.view.CustomDialog.CustomAlertDialogNew
import com.lorderel.CustomLib.view.CustomDialog.CustomDialogCallBack
import com.lorderel.api.ApiManager
import com.lorderel.api.data.JobData.CollectCompanyData
import com.lorderel.api.data.JobData.CollectResult
import com.lorderel.api.data.JobData.FeedbackResultData
import com.lorderel.api.data.JobPost.BaseMenuType
import com.lorderel.function.connect.ResultHttpData
import com.lorderel.newapi.element.CatchLogEvent
import com.lorderel.newapi.element.CatchLogName

import dorvovia.app1111.InterViewCallback.BottomSheetCountListener
import dorvovia.app1111.InterViewCallback.OnJobListHandle
import dorvovia.app1111.InterViewCallback.SearchRecordCallback
import dorvovia.app1111.JobBaseFragment
import dorvovia.app1111.MainActivity
import dorvovia.app1111.R
import dorvovia.app1111.Utils.DataManagerKey
import dorvovia.app1111.Utils.Utils
import dorvovia.app1111.UtilsView.WebViewFragment
import dorvovia.app1111.helper.CompanyCollectHelper
import dorvovia.app1111.helper.I18nApiLogHelper
import dorvovia.app1111.view.Collection.adapter.MyCompanyCollectionAdapter
import dorvovia.app1111.view.CompanyDetail.CompanyDetailFragment
import dorvovia.app1111.view.JobDetail.DetailAdapter.BottomSheetCheckBoxAdapter
import dorvovia.app1111.view.JobDetail.OtherJobFragment
import dorvovia.app1111.view.Search.Data.ReadData
import dorvovia.app1111.view.Search.SearchFragment

import java.util.ArrayList
import java.util.Arrays
import java.util.Collections
import java.util.HashSet

import org.json.JSONObject

class MyCompanyCollectListFragment : JobBaseFragment(), View.OnClickListener, SearchRecordCallback, OnJobListHandle, BottomSheetCountListener {
    /**
     * Copy of the loaded list that sorting, deletion and the subscribe update work on; after each
     * result it is sorted in place and handed to the adapter through setListData.
     */
    private var mOriginalArrayList: ArrayList<CollectCompanyData>? = null
    /**
     * Second copy built from the same array; it backs the adapter when created, gates the edit
     * button in onClick, and loses deleted entries alongside mOriginalArrayList.
     */
    private var mChangeArrayList: ArrayList<CollectCompanyData>? = null
    private var mTxtCount: TextView? = null
    private var checkAll: CheckBox? = null
    private var mLayoutSort: RelativeLayout? = null
    /**
     * Companies targeted by the pending delete request; the 20024 branch of onResult reads it to
     * know what to remove, so it must be filled before delCollectCompany is called.
     */
    private var choseCompanyData: ArrayList<CollectCompanyData> = ArrayList()
    private val TYPE_HAVE_DATA = 1
    /**
     * Passed to setView to pick the empty layout, while TYPE_HAVE_DATA picks the list layout.
     */
    private var TYPE_NO_DATA: Int = 0
    private var mLayoutNoData: LinearLayout? = null
    private var mUserId: String? = null
    private var mFolderID: String? = null
    private var mFolderName: String? = null
    private val mSortMenuList: ArrayList<BaseMenuType>? = ArrayList()
    private var customBottomSheet: CustomBottomSheet? = null

    companion object {
        /**
         * Current sort code (100 to 600, see sortArray); -1 means nothing has been chosen yet,
         * which leaves the order as loaded.
         */
        private var mFieldSort: Int = -1
    }

    private var mTxtEdit: TextView? = null
    private var mTxtNavTitle: TextView? = null
    private var mBottomLayout: LinearLayout? = null
    private var mAdapter: MyCompanyCollectionAdapter? = null

    private var mLayoutSorting: LinearLayout? = null
    private var mRecyclerView: RecyclerView? = null

    /**
     * Wires the views, hides the bulk-action bar, shows the progress view and requests the
     * folder's list with tag 20022; the progress stays up until onResult dismisses it.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)

        val v = inflater.inflate(R.layout.my_collection_list_fragment, container, false)

        val backView = v.findViewById<ImageView>(R.id.nav_back)
        backView.setOnClickListener(this)

        mLayoutSort = v.findViewById<RelativeLayout>(R.id.layout_count)

        mTxtNavTitle = v.findViewById<TextView>(R.id.nav_title)
        if (mTxtNavTitle != null) {
            // mFolderName comes from setData, so setData must run before the view is created or
            // the title is null.
            mTxtNavTitle!!.text = mFolderName
        }

        mLayoutSorting = v.findViewById<LinearLayout>(R.id.item_sorting_layout)
        if (mLayoutSorting != null) {
            mLayoutSorting!!.setOnClickListener(this)
        }

        mTxtEdit = v.findViewById<TextView>(R.id.nav_txt_edit)
        if (mTxtEdit != null) {
            mTxtEdit!!.setOnClickListener(this)
        }

        mTxtCount = v.findViewById<TextView>(R.id.txt_count_num)

        mRecyclerView = v.findViewById<RecyclerView>(R.id.recycler_collection)

        mBottomLayout = v.findViewById<LinearLayout>(R.id.item_bottom_layout)
        if (mBottomLayout != null) {
            // The delete/move bar only appears in edit mode, see setEditMode.
            mBottomLayout!!.visibility = View.GONE
        }

        val mLayoutManager = LinearLayoutManager(baseActivity)
        if (mRecyclerView != null) {
            mRecyclerView!!.layoutManager = mLayoutManager
        }
        if (mRecyclerView != null) {
            mRecyclerView!!.addItemDecoration(DividerItemDecoration(baseActivity, DividerItemDecoration.VERTICAL))
        }

        mLayoutNoData = v.findViewById<LinearLayout>(R.id.layout_no_data)
        val mSearch = v.findViewById<RelativeLayout>(R.id.start_searching)
        mSearch.setOnClickListener(this)

        mUserId = userData.userID

        v.findViewById<RelativeLayout>(R.id.layout_delete).setOnClickListener(this)
        v.findViewById<RelativeLayout>(R.id.layout_move).setOnClickListener(this)
        checkAll = v.findViewById<CheckBox>(R.id.check_all)
        if (checkAll != null) {
            // Forwards every check change to the adapter's setAll, including the uncheck that
            // setEditMode(false) performs when the box was checked.
            checkAll!!.setOnCheckedChangeListener { compoundButton, isChecked -> mAdapter!!.setAll(isChecked) }
        }

        showCustomProgressView(true)

        // Reads the user ID again into a local that shadows the mUserId field; the folder ID from
        // setData selects which folder is fetched.
        val mUserId = DataManager.getInstance(baseActivity).getData(DataManagerKey.USERID, true) as String
        ApiManager.getInstance().getCollectCompanyDataList(20022, mUserId, mFolderID, this)

        return v
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Logs the screen view once the view exists, under the log name fixed in callApiCatchLog.
        callApiCatchLog(CatchLogEvent.SCREEN_VIEW, R.string.event_job_favorite_company_list_screen_view)
    }

    /**
     * Switches between the empty-state layout and the list; the edit and sort controls are hidden
     * together with the list when there is no data.
     */
    private fun setView(type: Int) {
        if (type == TYPE_NO_DATA) {
            mLayoutNoData!!.visibility = View.VISIBLE
            mRecyclerView!!.visibility = View.GONE
            mTxtEdit!!.visibility = View.GONE
            mLayoutSorting!!.visibility = View.GONE

        } else if (type == TYPE_HAVE_DATA) {
            mLayoutNoData!!.visibility = View.GONE
            mRecyclerView!!.visibility = View.VISIBLE
            mTxtEdit!!.visibility = View.VISIBLE
            mLayoutSorting!!.visibility = View.VISIBLE
        }
    }

    /**
     * Must be called before the fragment's view is created: onCreateView uses the folder ID for
     * the request and the name for the title.
     */
    fun setData(folderID: Int,folderName:String?) {
        this.mFolderID = folderID.toString()
        this.mFolderName = folderName
    }

    override fun onClick(v: View) {
        val i = v.id
        if (i == R.id.nav_txt_edit) {
            // Edit mode toggles only when the list has entries.
            if (mChangeArrayList!!.size != 0) {
                setEditMode(!mAdapter!!.isEditMode)
            }

        } else if (i == R.id.nav_back) {
            gotoBack()

        } else if (i == R.id.item_sorting_layout) {
            // initData appends six options, so it runs only while the menu list is empty to avoid
            // duplicates.
            if (mSortMenuList == null || mSortMenuList!!.isEmpty()) {
                initData()
            }
            if (mOriginalArrayList == null) {
                mOriginalArrayList = ArrayList()
            }
            // An empty list cannot be sorted; instead of the sheet an alert explains that data is
            // needed.
            if (mOriginalArrayList!!.size != 0) {
                showSortSelector()
            } else {
                val mMessage = baseActivity.getString(R.string.you_must_have_data)
                val mDialog = CustomAlertDialogNew.newInstance(baseActivity, baseActivity.getString(R.string.cant_sorting), mMessage, false, null)
                mDialog.show()
            }

        } else if (i == R.id.start_searching) {
            sendFireBaseandGAEvent(getString(R.string.event_collect_company_search), "click", false)
            DataManager.getInstance(baseActivity).setData(DataManagerKey.SEARCH_NUMBER, 2)
            gotoNextPage(SearchFragment())
        } else if (i == R.id.layout_delete) {
            // Snapshots the adapter's current selection so the later result handler removes
            // exactly these entries; with nothing selected no dialog is shown.
            choseCompanyData.clear()
            choseCompanyData.addAll(mAdapter!!.getmSelectList())
            if (choseCompanyData!!.size > 0) {
                val cancel = baseActivity.getString(R.string.delete)
                val sure = baseActivity.getString(R.string.sure_about_delete)
                val mDialog = CustomAlertDialogNew.newInstance(baseActivity, cancel, sure, false, object : CustomDialogCallBack {
                    override fun dataCallBack(editstr: String) {

                    }

                    override fun dataCallBack() {
                        // Joins the selected IDs with commas and no trailing comma, e.g. IDs A, B,
                        // C give "A,B,C", while a single selection gives just its ID.
                        val selectJobNoString = StringBuilder()
                        for (i in choseCompanyData!!.indices) {
                            selectJobNoString.append(choseCompanyData!![i].companyID)
                            if (i != choseCompanyData!!.size - 1)
                                selectJobNoString.append(",")
                        }
                        mUserId = DataManager.getInstance(baseActivity).getData(DataManagerKey.USERID, true) as String
                        // The result is routed back into onResult, where tag 20024 removes the
                        // entries.
                        ApiManager.getInstance().delCollectCompany(20024, mUserId, selectJobNoString.toString()) { resultHttpData -> onResult(resultHttpData) }
                    }
                })
                mDialog.show()
            }
        } else if (i == R.id.layout_move) {
            choseCompanyData.clear()
            choseCompanyData.addAll(mAdapter!!.getmSelectList())

            // Only the IDs go to MyCollectMoveFragment; coming back with IS_BACK_FROM_MOVE set
            // makes onResume leave edit mode.
            val mCompanyList = ArrayList<String>()
            for (i in choseCompanyData!!.indices) {
                mCompanyList.add(choseCompanyData!![i].companyID)
            }
            val mMove = MyCollectMoveFragment()
            mMove.setData(mCompanyList, this, false)
            gotoNextPage(mMove)

        }
    }

    /**
     * Central handler for list, delete and subscribe results, dispatched by tag; a non-200 code or
     * an unknown tag only dismisses the progress view.
     */
    override fun onResult(data: ResultHttpData) {
        super.onResult(data)

        if (data.rtnCode == 200) {
            when (data.tag) {
                // 取得公司收藏清單
                20022 -> {
                    if (data.rtnCode == 200 && data.rtnData != null) {
                        // The list array is also stored under COMPANY_COLLECT_LIST in DataManager,
                        // and its size becomes the counter text.
                        val collectCompanyList = data.rtnData as Array<CollectCompanyData>
                        DataManager.getInstance(baseActivity).setData(DataManagerKey.COMPANY_COLLECT_LIST, collectCompanyList)
                        mTxtCount!!.text = collectCompanyList.size.toString()
                        // Two separate ArrayLists are made from one array, so removing from one
                        // leaves the other's size unchanged, though both hold the same element
                        // objects.
                        mOriginalArrayList = ArrayList(Arrays.asList(*collectCompanyList))
                        mChangeArrayList = ArrayList(Arrays.asList(*collectCompanyList))
                        if (mChangeArrayList!!.size != 0) {
                            setView(TYPE_HAVE_DATA)
                            // getCompanyList sets isRead on the shared element objects, so the
                            // flag shows in both copies.
                            getCompanyList(mChangeArrayList!!)
                            // 設置公司收藏清單 Adapter
                            mAdapter = MyCompanyCollectionAdapter(mChangeArrayList!!, false, this, this,
                                    { isSubscribe: Boolean, companyId: String -> callApiNewPositionSet(companyId, isSubscribe) },
                                    { collectCompanyData: CollectCompanyData -> handleHandpickedButtonClick(collectCompanyData) })
                            // The adapter created just above sends subscribe toggles to
                            // callApiNewPositionSet and handpicked taps to
                            // handleHandpickedButtonClick, with this fragment as item and
                            // selection listener.
                            mRecyclerView!!.adapter = mAdapter

                        } else {

                            setView(TYPE_NO_DATA)
                        }
                    }
                    // 排序
                    if (mAdapter != null && mOriginalArrayList != null) {
                        // Applies the stored sort code; with -1 every comparison returns 0 and
                        // Collections.sort, being stable, keeps the server order.
                        val arrayList = sortArray(mOriginalArrayList)
                        mAdapter!!.setListData(arrayList!!)
                    }
                    dismissProgressView()
                }
                // 刪除公司收藏
                20024 -> {
                    val feedbackResultData = data.rtnData as? CollectResult
                    if (data.rtnCode == 200 && data.rtnData != null) {
                        for (i in choseCompanyData!!.indices) {
                            // Removes each selected company by equality from both copies and has
                            // CompanyCollectHelper drop its ID.
                            mChangeArrayList!!.remove(choseCompanyData!![i])
                            mOriginalArrayList!!.remove(choseCompanyData!![i])
                            CompanyCollectHelper.INSTANCE.removeCollectCompanyId(choseCompanyData!![i].companyID)
                        }

                        // Only an emptied list switches to the empty layout; the counter shows
                        // what remains, e.g. 5 saved minus 2 deleted shows 3.
                        if (mOriginalArrayList!!.size == 0) {
                            setView(TYPE_NO_DATA)
                        }
                        mTxtCount!!.text = mOriginalArrayList!!.size.toString()
                        setEditMode(false)
                        // A fresh list replaces the selection so a later delete starts empty.
                        choseCompanyData = ArrayList()
                        mAdapter!!.notifyDataSetChanged()
                        CompanyCollectHelper.INSTANCE.showUnfavoriteSnackbar(view)
                     }else {
                        // On failure the message from CollectResult is shown and the lists stay as
                        // they were.
                        baseActivity.showToast(baseActivity, feedbackResultData?.getMessage())
                    }
                    dismissProgressView()
                    if (mAdapter != null && mOriginalArrayList != null) {
                        // Re-sorts after each delete result that reaches this branch, whether or
                        // not it succeeded, so the adapter gets mOriginalArrayList in the current
                        // order.
                        val arrayList = sortArray(mOriginalArrayList)
                        mAdapter!!.setListData(arrayList!!)
                    }
                }

                else -> {
                    dismissProgressView()
                }
            }
        } else {
            dismissProgressView()
        }
    }

    /**
     * In edit mode the count/sort header is hidden, the title shows the selected label, the edit
     * button reads cancel and the delete/move bar appears; leaving restores the folder name and
     * unchecks select-all.
     */
    private fun setEditMode(isEdit: Boolean) {
        mAdapter!!.isEditMode = isEdit

        if (mAdapter!!.isEditMode) {
            mLayoutSort!!.visibility = View.GONE
            mTxtNavTitle!!.text = getText(R.string.already_select)
            mTxtEdit!!.text = getText(R.string.btn_cancel)
            mBottomLayout!!.visibility = View.VISIBLE
        } else {
            mTxtNavTitle!!.text = mFolderName
            mLayoutSort!!.visibility = View.VISIBLE
            mTxtEdit!!.text = getText(R.string.edit)
            mBottomLayout!!.visibility = View.GONE
            checkAll!!.isChecked = false
        }
    }

    /**
     * Unfavorites one company after confirmation by putting it alone in choseCompanyData and
     * sending the same tag-20024 delete, so onResult handles it like a bulk delete.
     */
    override fun onClickCollect(position: Int, data: Any) {
        // Returns at once when Utils.canClickAgain() is false; the same guard opens each adapter
        // item callback here.
        if (!Utils.canClickAgain()) return
        try {
            val mCollectData = data as CollectCompanyData
            showCustomDialog(getTranslatedText(R.string.favorite_unsave), getTranslatedText(R.string.favorite_confirmCancelThisCompany), object : CustomDialogCallBack {
                override fun dataCallBack(editstr: String) {

                }

                override fun dataCallBack() {
                    showProgressView(false)
                    choseCompanyData.clear()
                    choseCompanyData.add(mCollectData)
                    ApiManager.getInstance().delCollectCompany(20024, mUserId, choseCompanyData!![0].companyID, this@MyCompanyCollectListFragment)
                }
            })
        } catch (e: Exception) {
            e.stackTrace
        }

    }


    /**
     * Marks the company read in memory and in the read records before opening its detail page, so
     * later loads show it as read through getCompanyList.
     */
    override fun onClickJobItem(position: Int, data: Any) {
        if (!Utils.canClickAgain()) return
        try {
            val mCollectData = data as CollectCompanyData
            val companyDetailFragment = CompanyDetailFragment.newInstance(mCollectData.companyID)
            if (!mCollectData.isRead) {
                mCollectData.isRead = true
                save(mCollectData)
            }
            gotoNextPage(companyDetailFragment)
        } catch (e: Exception) {
            e.stackTrace
        }

    }

    /**
     * Opens the page listing the company's other jobs.
     */
    override fun onClickJobMore(position: Int, data: Any) {
        if (!Utils.canClickAgain()) return
        try {
            val mCollectData = data as CollectCompanyData
            gotoNextPage(OtherJobFragment.newInstance(mCollectData.companyID))
        } catch (e: Exception) {
            e.stackTrace
        }

    }

    /**
     * Sorts the given list in place and returns the same instance; null passes through unchanged.
     * E.g. with code 500 and job counts 3, 8, 1 the result is 8, 3, 1.
     */
    private fun sortArray(arrayList: ArrayList<CollectCompanyData>?): ArrayList<CollectCompanyData>? {
        var arrayList = arrayList
        if (arrayList == null) {
            return arrayList
        }

        // Descending orders swap the operands (jc2 before jc1) rather than negating the result.
        Collections.sort(arrayList, Comparator<CollectCompanyData> { jc1, jc2 ->
            when (mFieldSort) {
            // 收藏日期 新 > 舊
                100 -> jc2.getCollectTime().compareTo(jc1.getCollectTime())
            // 收藏日期 舊 > 新
                200 -> jc1.getCollectTime().compareTo(jc2.getCollectTime())
            // 更新日期 新 > 舊
                300 -> jc2.getUpdateTime().compareTo(jc1.getUpdateTime())
            // 更新日期 舊 > 新
                400 -> jc1.getUpdateTime().compareTo(jc2.getUpdateTime())
            // 職缺數 多 > 少
                500 -> jc2.getTotalCount().compareTo(jc1.getTotalCount())
            // 職缺數 少 > 多
                600 -> jc1.getTotalCount().compareTo(jc2.getTotalCount())
                else -> 0
            }
        })

        return arrayList
    }

    /**
     * Loads the saved read records of type "DBCompany", the type save writes, and sets isRead on
     * every company whose ID equals a record's readId; the nested loops compare each record with
     * each company.
     */
    private fun getCompanyList(data: ArrayList<CollectCompanyData>) {
        val readIDList = HashSet<String>()
        loadReadData("DBCompany").onEach {
            if (!TextUtils.isEmpty(it.readId)) {
                readIDList.add(it.readId)
            }
        }.let {
            // 標記已讀過的公司
            for (i in it.indices) {
                for (j in data.indices) {
                    if (data[j].companyID == it[i].readId) {
                        data[j].isRead = true
                    }
                }
            }
        }
    }

    /**
     * Called by the adapter when the selection changes; in edit mode the title shows the count,
     * e.g. three selected gives the already-select label followed by (3).
     */
    override fun SearchRecordCallback(pos: Int) {
        if (mAdapter!!.isEditMode) {
            val mSelectedString = getText(R.string.already_select)
            val mSelectListSize = mAdapter!!.getmSelectList().size
            mTxtNavTitle!!.text = mSelectedString.toString() + "(" + mSelectListSize + ")"
        } else {
            mTxtNavTitle!!.text = mFolderName
        }

    }

    override fun SearchRecordDeleteCallback(pos: Int) {}

    override fun onErrorClickHandle() {}

    override fun onLoadMoreLHandle() {}

    /**
     * Builds the six sort options and adds them in update-date, collect-date, job-count order,
     * which differs from the numeric order of their codes.
     */
    private fun initData() {
        // 排序
        val collectDateNew = BaseMenuType(100, baseActivity.getString(R.string.collect_date_new))       // 收藏日期新到舊
        val collectDateOld = BaseMenuType(200, baseActivity.getString(R.string.collect_date_old))       // 收藏日期舊到新
        val postDateNew = BaseMenuType(300, baseActivity.getString(R.string.update_date_new))        // 更新日期新到舊
        val postDateOld = BaseMenuType(400, baseActivity.getString(R.string.update_date_old))        // 更新日期舊到新
        val jobCountHigh = BaseMenuType(500, baseActivity.getString(R.string.job_count_more))          // 開缺數多到少
        val jobCountLow = BaseMenuType(600, baseActivity.getString(R.string.job_count_low))           // 開缺數少到多

        mSortMenuList!!.add(postDateNew)
        mSortMenuList.add(postDateOld)
        mSortMenuList.add(collectDateNew)
        mSortMenuList.add(collectDateOld)
        mSortMenuList.add(jobCountHigh)
        mSortMenuList.add(jobCountLow)
    }

    @SuppressLint("InflateParams")
    private fun showSortSelector() {
        customBottomSheet = CustomBottomSheet(baseActivity, 1)
        val defaultList = ArrayList<BaseMenuType>()
        for (baseMenuType in mSortMenuList!!) {
            // The default is applied before any comparison, so even the first menu item is
            // compared against 100.
            if (mFieldSort <= 0) {
                mFieldSort = 100
            }
            if (baseMenuType.no == mFieldSort) {
                defaultList.add(baseMenuType)
            }
        }
        val adapter = BottomSheetCheckBoxAdapter(baseActivity, mSortMenuList, defaultList, true, this)
        customBottomSheet!!.recyclerView.adapter = adapter
        customBottomSheet!!.setBottomSheetTitle(getString(R.string.item_sorting))
        customBottomSheet!!.rightTextView.visibility = View.INVISIBLE
        // The confirm button stays hidden; in single mode BottomSheetCountListener runs its
        // listener through callOnClick as soon as one option is checked.
        customBottomSheet!!.checkButton.visibility = View.GONE
        customBottomSheet!!.checkButton.setOnClickListener {
            // Takes the first checked option from the adapter as the new sort, then re-sorts
            // mOriginalArrayList and hands it to the adapter.
            mFieldSort = (adapter.des[0] as BaseMenuType).no
            customBottomSheet!!.dismiss()
            val arrayList = sortArray(mOriginalArrayList)
            mAdapter!!.setListData(arrayList!!)
            sendFireBaseandGAEvent(getString(R.string.event_collect_company_file), "click", false)
        }

        customBottomSheet!!.show()
    }

    /**
     * Single mode applies the choice immediately; otherwise the confirm button is selectable and
     * clickable only while at least one option is checked.
     */
    override fun BottomSheetCountListener(isSingle: Boolean, isCheckCount: Int, moreCount: Int) {
        if (isSingle) {
            if (isCheckCount > 0) {
                customBottomSheet!!.checkButton.callOnClick()
            }
        } else {
            if (isCheckCount > 0) {
                customBottomSheet!!.checkButton.isSelected = true
                customBottomSheet!!.checkButton.isClickable = true
            } else {
                customBottomSheet!!.checkButton.isSelected = false
                customBottomSheet!!.checkButton.isClickable = false
            }
        }
    }

    /**
     * Writes a read record keyed by company ID with type "DBCompany", the type getCompanyList
     * reads back.
     */
    fun save(collectCompanyData: CollectCompanyData) {
        val data = ReadData()
        data.type = "DBCompany"
        data.readId = collectCompanyData.companyID
        data.positionCompany = collectCompanyData.companyName
        saveReadData(data)
    }

    /**
     * Hides the title bar and bottom menu; if the move page left IS_BACK_FROM_MOVE true, leaves
     * edit mode and resets the flag to false so it acts once.
     */
    override fun onResume() {
        super.onResume()
        baseActivity.showTitleBar(false)
        (baseActivity as MainActivity).showBottomMenu(false)
        if (mAdapter != null && DataManager.getInstance(context).getData(DataManagerKey.IS_BACK_FROM_MOVE) != null) {
            if (DataManager.getInstance(context).getData(DataManagerKey.IS_BACK_FROM_MOVE) as Boolean) {
                setEditMode(false)
                DataManager.getInstance(baseActivity).setData(DataManagerKey.IS_BACK_FROM_MOVE, false)
            }
        }
    }

    // Catch Log API
    private fun callApiCatchLog(catchLogEvent: CatchLogEvent, @StringRes eventTitle: Int, otd: String? = null) {
        // Logs from this screen go under JOB_FAVORITE_COMPANY_LIST, with the event title resolved
        // from the string resource and optional extra data in otd.
        I18nApiLogHelper.INSTANCE.callApiCatchLog(baseActivity, CatchLogName.JOB_FAVORITE_COMPANY_LIST, catchLogEvent, getString(eventTitle), otd)
    }

    /**
     * Sends 1 to subscribe or 0 to unsubscribe with tag 20131; the result first goes through
     * onResult, whose else branch only dismisses the progress view, then is handled here.
     */
    private fun callApiNewPositionSet(companyId: String, isSubscribe: Boolean) {
        showProgressView(false)
        ApiManager.getInstance().newPositionSet(20131, userData.userID, companyId, if (isSubscribe) 1 else 0) { resultHttpData ->
            onResult(resultHttpData)
            dismissProgressView()

            val response = resultHttpData.rtnData as? FeedbackResultData
            // On success only the first company with that ID in mOriginalArrayList gets
            // isNewPosition updated; otherwise the server message is shown.
            if (response?.status == true) {

                mOriginalArrayList?.firstOrNull { it.companyID == companyId }?.apply {
                    this.isNewPosition = isSubscribe
                }

                showBaseSnackBar(baseActivity.getString(if (isSubscribe) R.string.already_open else R.string.already_close))
            } else {
                baseActivity.showToast(baseActivity, response?.message)
            }
        }
    }

    /**
     * Logs a click with a JSON payload of the handpicked URL and company ID, then opens that URL
     * in WebViewFragment.
     */
    private fun handleHandpickedButtonClick(data: CollectCompanyData) {

        val otd = JSONObject().apply {
            put("weburl", data.handpickedUrl)
            put("companyId", data.companyID)
        }



        callApiCatchLog(CatchLogEvent.CLICK, R.string.event_handpicked, otd.toString())
        gotoNextPage(
                WebViewFragment.newInstance(data.handpickedUrl, "", true)
                , true
        )

    }
}
