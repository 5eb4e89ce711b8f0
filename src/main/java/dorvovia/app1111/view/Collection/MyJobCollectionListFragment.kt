/*
 * Loads one folder's collected jobs through ApiManager, with this fragment as the result listener.
 * The jobs are kept in mOriginalArrayList, and a sorted copy of that same list is handed to
 * MyJobCollectionAdapter. mOriginalArrayList is the source of truth: deletes remove from it,
 * sorting reorders it in place, and the count label and empty-state views are recomputed from it.
 * Adapter events arrive through OnJobListHandle (open a job or uncollect it), SearchRecordCallback
 * (selection count in edit mode) and BottomSheetCountListener (sort choice). After the move
 * screen, onResume leaves edit mode and reloads.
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
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lorderel.CustomLib.framework.DataManager
import com.lorderel.CustomLib.view.CustomBottomSheet.CustomBottomSheet
import com.lorderel.CustomLib.view.CustomDialog.CustomAlertDialogNew
import com.lorderel.CustomLib.view.CustomDialog.CustomDialogCallBack
import com.lorderel.api.ApiManager
import com.lorderel.api.data.JobData.CollectListByPageResult
import com.lorderel.api.data.JobPost.BaseMenuType
import com.lorderel.function.connect.ResultHttpData
import dorvovia.app1111.Data.SnackBarType
import dorvovia.app1111.InterViewCallback.BottomSheetCountListener
import dorvovia.app1111.InterViewCallback.OnJobListHandle
import dorvovia.app1111.InterViewCallback.SearchRecordCallback
import dorvovia.app1111.JobBaseFragment
import dorvovia.app1111.MainActivity
import dorvovia.app1111.R
import dorvovia.app1111.Utils.DataManagerKey
import dorvovia.app1111.Utils.Utils
import dorvovia.app1111.helper.JobCollectHelper
import dorvovia.app1111.holder.ApplicationBoxDataHolder
import dorvovia.app1111.view.Collection.adapter.MyJobCollectionAdapter
import dorvovia.app1111.view.JobDetail.DetailAdapter.BottomSheetCheckBoxAdapter
import dorvovia.app1111.view.JobDetail.JobDetailPageFragment
import dorvovia.app1111.view.Search.Data.ReadData
import dorvovia.app1111.view.Search.SearchFragment

/**
 * 收藏職缺資料夾內的職缺列表（資料夾 0 為未分類）。與 MyCompanyCollectListFragment 相同的頁面：
 * 排序、編輯模式（刪除、移到其他資料夾）、點職缺開職缺頁、愛心取消收藏、應徵匣按鈕加入或移出應徵匣。
 * 開啟前先以 setData 給資料夾。
 */
class MyJobCollectionListFragment : JobBaseFragment(), View.OnClickListener, SearchRecordCallback,
    OnJobListHandle, BottomSheetCountListener {

    companion object {
        /** 取得收藏職缺清單 */
        private const val TAG_GET_COLLECT_JOB_LIST = 20026

        /** 所有職缺列表共用同一個排序，-1 表示維持伺服器順序 */
        private var mFieldSort: Int = -1
    }

    /**
     * Kept as a string because it goes straight to the list API; it stays null if setData was
     * never called.
     */
    private var mFolderID: String? = null
    private var mFolderName: String? = null
    /**
     * The complete folder contents. Sorting and deletes act on this list, and the adapter receives
     * it through sortArray.
     */
    private var mOriginalArrayList: ArrayList<CollectListByPageResult> = ArrayList()
    /**
     * Jobs queued for the pending delete. It is a copy of the adapter's selection, so later
     * selection changes do not alter what the confirmed delete removes.
     */
    private var choseJobData: ArrayList<CollectListByPageResult> = ArrayList()
    private val mSortMenuList = ArrayList<BaseMenuType>()
    private var mAdapter: MyJobCollectionAdapter? = null
    /**
     * Kept so BottomSheetCountListener can press this sheet's check button.
     */
    private var customBottomSheet: CustomBottomSheet? = null

    private var mTxtCount: TextView? = null
    private var mTxtEdit: TextView? = null
    private var mTxtNavTitle: TextView? = null
    private var mBottomLayout: LinearLayout? = null
    private var mLayoutSort: RelativeLayout? = null
    private var mLayoutSorting: LinearLayout? = null
    private var mLayoutNoData: LinearLayout? = null
    private var mRecyclerView: RecyclerView? = null
    private var checkAll: CheckBox? = null

    /**
     * 開啟頁面前呼叫：資料夾 ID（0 為未分類）與標題。
     */
    fun setData(folderID: Int, folderName: String?) {
        mFolderID = folderID.toString()
        mFolderName = folderName
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        val v = inflater.inflate(R.layout.my_collection_list_fragment, container, false)

        v.findViewById<ImageView>(R.id.nav_back).setOnClickListener(this)
        mTxtNavTitle = v.findViewById(R.id.nav_title)
        // Read only here, so setData must run before the view is created or the title stays empty.
        mTxtNavTitle?.text = mFolderName
        mTxtEdit = v.findViewById(R.id.nav_txt_edit)
        mTxtEdit?.setOnClickListener(this)
        mLayoutSort = v.findViewById(R.id.layout_count)
        mLayoutSorting = v.findViewById(R.id.item_sorting_layout)
        mLayoutSorting?.setOnClickListener(this)
        mTxtCount = v.findViewById(R.id.txt_count_num)
        mBottomLayout = v.findViewById(R.id.item_bottom_layout)
        // The bottom action bar is visible only in edit mode.
        mBottomLayout?.visibility = View.GONE
        mLayoutNoData = v.findViewById(R.id.layout_no_data)
        mRecyclerView = v.findViewById(R.id.recycler_collection)
        mRecyclerView?.layoutManager = LinearLayoutManager(baseActivity)
        v.findViewById<RelativeLayout>(R.id.start_searching).setOnClickListener(this)
        v.findViewById<RelativeLayout>(R.id.layout_delete).setOnClickListener(this)
        v.findViewById<RelativeLayout>(R.id.layout_move).setOnClickListener(this)
        checkAll = v.findViewById(R.id.check_all)
        // Forwards to the adapter. Because setEditMode(false) unchecks this box, leaving edit mode
        // also calls setAll(false).
        checkAll?.setOnCheckedChangeListener { _, isChecked -> mAdapter?.setAll(isChecked) }

        // Fetched on every view creation; the response arrives in onResult under
        // TAG_GET_COLLECT_JOB_LIST.
        getCollectJobList()
        return v
    }

    private fun getCollectJobList() {
        showCustomProgressView(true)
        ApiManager.getInstance().getCollectListByPage(TAG_GET_COLLECT_JOB_LIST, userData.userID, mFolderID, this)
    }

    private fun setView(hasData: Boolean) {
        // With no data, the list, the edit button and the sort control are hidden, and the empty
        // layout is shown.
        mLayoutNoData?.visibility = if (hasData) View.GONE else View.VISIBLE
        mRecyclerView?.visibility = if (hasData) View.VISIBLE else View.GONE
        mTxtEdit?.visibility = if (hasData) View.VISIBLE else View.GONE
        mLayoutSorting?.visibility = if (hasData) View.VISIBLE else View.GONE
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.nav_back -> gotoBack()
            R.id.nav_txt_edit -> {
                // 有資料才能進入編輯模式
                if (mOriginalArrayList.isNotEmpty()) setEditMode(!(mAdapter?.isEditMode ?: false))
            }
            R.id.item_sorting_layout -> {
                // The menu is built on the first tap and reused after that.
                if (mSortMenuList.isEmpty()) initSortMenu()
                if (mOriginalArrayList.isNotEmpty()) {
                    showSortSelector()
                } else {
                    CustomAlertDialogNew.newInstance(
                        baseActivity, getTranslatedText(R.string.cant_sorting),
                        getTranslatedText(R.string.you_must_have_data), false, null
                    ).show()
                }
            }
            R.id.start_searching -> {
                // Resets the stored search number before opening a new SearchFragment.
                DataManager.getInstance(baseActivity).setData(DataManagerKey.SEARCH_NUMBER, 0)
                gotoNextPage(SearchFragment())
            }
            R.id.layout_delete -> {
                // Snapshot of the current selection; the confirm callback deletes this copy.
                choseJobData = ArrayList(mAdapter?.mSelectList.orEmpty())
                if (choseJobData.isEmpty()) return
                CustomAlertDialogNew.newInstance(
                    baseActivity, getTranslatedText(R.string.delete),
                    getTranslatedText(R.string.sure_about_delete), false,
                    object : CustomDialogCallBack {
                        override fun dataCallBack(data: String) {}
                        // Only the no-argument form deletes; the string form is ignored.
                        override fun dataCallBack() = callApiDeleteCollectJob(choseJobData)
                    }
                ).show()
            }
            R.id.layout_move -> {
                // The move screen receives only position IDs. When this screen resumes, it reloads
                // if IS_BACK_FROM_MOVE is set.
                val idList = ArrayList(mAdapter?.mSelectList.orEmpty().map { it.positionID })
                if (idList.isEmpty()) return
                val moveFragment = MyCollectMoveFragment()
                moveFragment.setData(idList, this, true)
                gotoNextPage(moveFragment)
            }
        }
    }

    /**
     * 以逗號串接的職缺 ID 一次刪除，例："12,34,56"。
     */
    private fun callApiDeleteCollectJob(list: List<CollectListByPageResult>) {
        showProgressView(false)
        val jobIds = list.joinToString(",") { it.positionID }
        // On failure, local data is left unchanged; the progress view is dismissed in both cases.
        JobCollectHelper.INSTANCE.delCollectJob(baseActivity, jobIds) { success ->
            dismissProgressView()
            if (success) onCollectJobDeleted(list)
        }
    }

    /**
     * Applies a successful delete locally instead of refetching. It drops the IDs from the
     * helper's collected-ID set, removes the items, refreshes the count and empty state, exits
     * edit mode and re-sorts. For example, 5 jobs with 2 deleted leaves a count of 3.
     */
    private fun onCollectJobDeleted(list: List<CollectListByPageResult>) {
        val deletedIds = list.map { it.positionID }.toSet()
        JobCollectHelper.INSTANCE.setCollectJobIds(
            JobCollectHelper.INSTANCE.getCollectJobIds().filterNot { deletedIds.contains(it) }
        )
        // Items are matched through equals on the item objects.
        mOriginalArrayList.removeAll(list.toSet())
        choseJobData = ArrayList()
        mTxtCount?.text = mOriginalArrayList.size.toString()
        setView(mOriginalArrayList.isNotEmpty())
        // Leaving edit mode here also unchecks select-all.
        setEditMode(false)
        mAdapter?.setListData(sortArray(mOriginalArrayList))
        JobCollectHelper.INSTANCE.showUnfavoriteSnackbar(view)
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun onResult(data: ResultHttpData) {
        super.onResult(data)
        // Any code other than 200 is dropped silently after the progress view closes.
        dismissProgressView()
        if (data.rtnCode != 200) return
        when (data.tag) {
            TAG_GET_COLLECT_JOB_LIST -> {
                @Suppress("UNCHECKED_CAST")
                val list = (data.rtnData as? Array<CollectListByPageResult>)?.toList().orEmpty()
                mOriginalArrayList = ArrayList(list)
                mTxtCount?.text = list.size.toString()
                // The read and application-box flags are set on the items before the adapter is
                // built, so the first binding already shows them.
                markRead(mOriginalArrayList)
                mOriginalArrayList.forEach {
                    // isDeliverFolder mirrors ApplicationBoxDataHolder's cached IDs, which are
                    // looked up by integer job ID.
                    it.isDeliverFolder = ApplicationBoxDataHolder.INSTANCE.containsJobId(it.positionID?.toIntOrNull())
                }
                setView(mOriginalArrayList.isNotEmpty())
                // A new adapter replaces the old one on every load. The trailing lambda receives
                // application-box button taps along with the row position and item.
                mAdapter = MyJobCollectionAdapter(
                    baseActivity, sortArray(mOriginalArrayList), false, this, this
                ) { position, result -> changeApplicationBoxState(position, result) }
                mRecyclerView?.adapter = mAdapter
            }
        }
    }

    /**
     * Does nothing until the first load has created the adapter.
     */
    private fun setEditMode(isEdit: Boolean) {
        val adapter = mAdapter ?: return
        adapter.isEditMode = isEdit
        if (isEdit) {
            mLayoutSort?.visibility = View.GONE
            // The title becomes the selected label here; SearchRecordCallback appends the count as
            // the selection changes.
            mTxtNavTitle?.text = getText(R.string.already_select)
            mTxtEdit?.text = getText(R.string.btn_cancel)
            mBottomLayout?.visibility = View.VISIBLE
        } else {
            mTxtNavTitle?.text = mFolderName
            mLayoutSort?.visibility = View.VISIBLE
            mTxtEdit?.text = getText(R.string.edit)
            mBottomLayout?.visibility = View.GONE
            checkAll?.isChecked = false
        }
    }

    private fun changeApplicationBoxState(position: Int, result: CollectListByPageResult) {
        // Null or non-numeric IDs are ignored.
        val jobId = result.positionID?.toIntOrNull() ?: return
        // Passes in the item's current flag. The first lambda handles an add and the second a
        // remove; each one updates the holder cache, the item flag and only that row.
        ApplicationBoxDataHolder.INSTANCE.changApplicationBoxState(
            baseActivity, jobId, result.isDeliverFolder,
            { isSuccess, message ->
                if (isSuccess) {
                    showBaseSnackBar(message, SnackBarType.SUCCESS)
                    ApplicationBoxDataHolder.INSTANCE.addJobId(jobId)
                    result.isDeliverFolder = true
                    mAdapter?.notifyItemChanged(position)
                } else if (message.isNotEmpty()) {
                    showBaseSnackBar(message, SnackBarType.ERROR)
                }
            },
            { isSuccess, message ->
                if (isSuccess) {
                    showBaseSnackBar(message, SnackBarType.SUCCESS)
                    ApplicationBoxDataHolder.INSTANCE.removeJobId(jobId)
                    result.isDeliverFolder = false
                    mAdapter?.notifyItemChanged(position)
                } else if (message.isNotEmpty()) {
                    showBaseSnackBar(message, SnackBarType.ERROR)
                }
            }
        )
    }

    override fun onClickCollect(position: Int, data: Any) {
        // Repeated rapid taps are ignored.
        if (!Utils.canClickAgain()) return
        val result = data as? CollectListByPageResult ?: return
        showCustomDialog(
            getTranslatedText(R.string.favorite_unsave), getTranslatedText(R.string.favorite_confirmCancelThisJob),
            object : CustomDialogCallBack {
                override fun dataCallBack(data: String) {}
                override fun dataCallBack() {
                    // Reuses the bulk delete path with a one-item list, so the snackbar and list
                    // update behave the same way.
                    choseJobData = arrayListOf(result)
                    callApiDeleteCollectJob(choseJobData)
                }
            })
    }

    override fun onClickJobItem(position: Int, data: Any) {
        if (!Utils.canClickAgain()) return
        val result = data as? CollectListByPageResult ?: return
        // A closed job shows a tip and is not opened.
        if (!result.isValid) {
            showBaseSnackBar(getTranslatedText(R.string.tips_position_close))
            return
        }
        // Marks the job read only once, saving it under the DBJob type and redrawing the row
        // before navigating.
        if (!result.isRead) {
            result.isRead = true
            saveRead(result)
            mAdapter?.notifyItemChanged(position)
        }
        gotoNextPage(JobDetailPageFragment().apply { setId(result.positionID) })
    }

    /**
     * More, error and load-more events are ignored; this screen loads the folder in a single
     * request.
     */
    override fun onClickJobMore(position: Int, data: Any) {}

    override fun onErrorClickHandle() {}

    override fun onLoadMoreLHandle() {}

    /**
     * Called as the selection changes; for example, with 3 items selected the title reads the
     * selected label followed by (3).
     */
    override fun SearchRecordCallback(pos: Int) {
        val adapter = mAdapter ?: return
        mTxtNavTitle?.text = if (adapter.isEditMode) {
            getText(R.string.already_select).toString() + "(" + adapter.mSelectList.size + ")"
        } else {
            mFolderName
        }
    }

    override fun SearchRecordDeleteCallback(pos: Int) {}

    /**
     * 依 mFieldSort 排序並回傳同一個列表：100/200 收藏日期新到舊／舊到新，300/400 更新日期新到舊／舊到新。
     */
    private fun sortArray(list: ArrayList<CollectListByPageResult>): ArrayList<CollectListByPageResult> {
        // Compares the raw strings, so the order is textual, and null times sort as empty (first
        // when ascending). Any other value, such as -1, leaves the order as loaded.
        when (mFieldSort) {
            100 -> list.sortByDescending { it.collectTime.orEmpty() }
            200 -> list.sortBy { it.collectTime.orEmpty() }
            300 -> list.sortByDescending { it.updateTime.orEmpty() }
            400 -> list.sortBy { it.updateTime.orEmpty() }
        }
        return list
    }

    private fun initSortMenu() {
        // These codes are the values sortArray switches on; the menu's display order differs from
        // the numeric order.
        mSortMenuList.add(BaseMenuType(300, getTranslatedText(R.string.update_date_new)))
        mSortMenuList.add(BaseMenuType(400, getTranslatedText(R.string.update_date_old)))
        mSortMenuList.add(BaseMenuType(100, getTranslatedText(R.string.collect_date_new)))
        mSortMenuList.add(BaseMenuType(200, getTranslatedText(R.string.collect_date_old)))
    }

    private fun showSortSelector() {
        val bottomSheet = CustomBottomSheet(baseActivity, 1)
        customBottomSheet = bottomSheet
        // With no sort chosen yet, 100 (collection date, newest first) is preselected. This value
        // is kept even if the sheet closes without a pick.
        if (mFieldSort <= 0) mFieldSort = 100
        val defaultList = ArrayList(mSortMenuList.filter { it.no == mFieldSort })
        val adapter = BottomSheetCheckBoxAdapter(baseActivity, mSortMenuList, defaultList, true, this)
        bottomSheet.recyclerView.adapter = adapter
        bottomSheet.setBottomSheetTitle(getString(R.string.item_sorting))
        bottomSheet.rightTextView.visibility = View.INVISIBLE
        // The check button is hidden; BottomSheetCountListener presses it in code once a single
        // option is chosen.
        bottomSheet.checkButton.visibility = View.GONE
        bottomSheet.checkButton.setOnClickListener {
            // Expects des to hold at least one BaseMenuType when the button is pressed.
            mFieldSort = (adapter.des[0] as BaseMenuType).no
            bottomSheet.dismiss()
            mAdapter?.setListData(sortArray(mOriginalArrayList))
        }
        bottomSheet.show()
    }

    override fun BottomSheetCountListener(isSingle: Boolean, isCheckCount: Int, moreCount: Int) {
        // 單選：選了就套用
        if (isSingle && isCheckCount > 0) customBottomSheet?.checkButton?.callOnClick()
    }

    private fun markRead(list: List<CollectListByPageResult>) {
        // Read IDs come from the stored DBJob records, with null or empty IDs skipped. Collecting
        // them into a Set makes each item's lookup a single check.
        val readIds = loadReadData("DBJob").mapNotNull { it.readId }.filter { !TextUtils.isEmpty(it) }.toSet()
        list.forEach { if (readIds.contains(it.positionID)) it.isRead = true }
    }

    /**
     * Saved under the same DBJob type that markRead queries, so the read flag survives a reload.
     */
    private fun saveRead(result: CollectListByPageResult) {
        val data = ReadData()
        data.type = "DBJob"
        data.readId = result.positionID
        data.positionCompany = result.companyName
        saveReadData(data)
    }

    override fun onResume() {
        super.onResume()
        baseActivity.showTitleBar(false)
        (baseActivity as? MainActivity)?.showBottomMenu(false)
        // 從「移動到資料夾」回來後離開編輯模式並重新讀取
        val dataManager = DataManager.getInstance(baseActivity)
        // Requires mAdapter so the reload happens only after a first load. The flag is reset first
        // so that a single return triggers only one reload.
        if (mAdapter != null && dataManager.getData(DataManagerKey.IS_BACK_FROM_MOVE) as? Boolean == true) {
            dataManager.setData(DataManagerKey.IS_BACK_FROM_MOVE, false)
            setEditMode(false)
            getCollectJobList()
        }
    }
}
