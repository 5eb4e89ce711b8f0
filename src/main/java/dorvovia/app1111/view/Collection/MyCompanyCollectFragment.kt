/*
 * Shows the user's company-favorite folders: on view creation it restores a cached folder list
 * from DataManager and builds one row per named folder, while the uncategorized entry only fills a
 * count label. Add, rename and delete go through dialogs that call ApiManager with numeric tags,
 * and onResult dispatches on those tags. A successful add or delete re-fetches the folder list
 * (20119), whose handler caches it, rebuilds the rows and requests collection status (20025),
 * which refreshes the job and company favorite id helpers and reports counts to the callback.
 * click_position and addName carry the chosen row and typed name from a dialog to the matching
 * result handler.
 */
package dorvovia.app1111.view.Collection

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import com.lorderel.CustomLib.framework.DataManager
import com.lorderel.CustomLib.view.CustomDialog.CustomDialogCallBack
import com.lorderel.api.ApiManager
import com.lorderel.api.data.JobData.CollectFolderResult
import com.lorderel.api.data.JobData.CollectFolderResultItem
import com.lorderel.api.data.JobData.CropAndJobStatusData
import com.lorderel.api.data.JobData.FeedbackResultData
import com.lorderel.function.connect.ResultHttpData
import com.lorderel.newapi.element.CatchLogEvent

import dorvovia.app1111.Data.SnackBarType
import dorvovia.app1111.InterViewCallback.MyCollectionDeleteCallback
import dorvovia.app1111.JobBaseFragment
import dorvovia.app1111.R
import dorvovia.app1111.Utils.DataManagerKey
import dorvovia.app1111.Utils.Utils
import dorvovia.app1111.UtilsView.dialog.InputDialog
import dorvovia.app1111.core_lib.helper.PreferenceHelper
import dorvovia.app1111.databinding.MyCompanyCollectFragmentBinding
import dorvovia.app1111.helper.CompanyCollectHelper
import dorvovia.app1111.helper.JobCollectHelper
import dorvovia.app1111.manager.FirebaseAnalyticsManager
import dorvovia.app1111.view.Match.ResumePairFragmentNew

/**
 * 我的收藏 - 收藏公司
 */
class MyCompanyCollectFragment : JobBaseFragment(), View.OnClickListener {

    /**
     * Non-null only between onCreateView and onDestroyView; the view getters below read it on each
     * access, so a network result arriving after the view is gone turns their ?. calls into
     * no-ops.
     */
    private var _binding: MyCompanyCollectFragmentBinding? = null
    private val binding: MyCompanyCollectFragmentBinding?
        get() = _binding

    /**
     * setView treats TYPE_NO_FILE and TYPE_NO_DATA alike (both hide layoutHaveData); only
     * TYPE_HAVE_DATA shows it.
     */
    private val TYPE_NO_FILE: Int = 1
    private val TYPE_HAVE_DATA: Int = 2
    private var TYPE_NO_DATA: Int = 0

    // 上一項的tag
    private var tag_last: Int = 0

    /**
     * Getters rather than stored views, so they always reflect the current binding and never
     * outlive it.
     */
    private val mLayoutHaveData get() = _binding?.layoutHaveData // 有資料時顯示
    private val mLayoutAddView get() = _binding?.layoutAddView
    private val mLayoutAddFolder get() = _binding?.layoutAddNewConditionNone
    private val mTxtNoFolderCount get() = _binding?.idTxtNoCategorized

    /**
     * Set through setData; receives company and job favorite counts after a list rebuild or a
     * 20025 status result.
     */
    private var myCollectionDeleteCallback: MyCollectionDeleteCallback? = null
    /**
     * Includes the uncategorized entry (folderID 0); row tags and click_position are indexes into
     * this list, so its order must match what createCategorizeList was given.
     */
    private var mCollectList = arrayListOf<CollectFolderResultItem>()


    private val mLayoutNoCategorized get() = _binding?.layoutNoCategorized // 未分類資料點擊
    private val mLayoutSearching get() = _binding?.startSearching // 我要搜尋

    /**
     * Sum of totalCount over every entry, uncategorized included, so it differs from
     * mCollectList.size.
     */
    private var total_count: Int = 0

    // 要刪除或修改的資料的位置
    private var click_position = 0

    // 新增or修改的資料名稱
    private var addName: String? = null

    /**
     * Replaced by a new sheet each time a row's menu icon is tapped.
     */
    private var myBottomSheetDialog: MyBottomSheetDialog? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        // attachToRoot is false because the fragment manager attaches the returned root itself.
        _binding = MyCompanyCollectFragmentBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding here releases the view tree; later UI updates then silently skip.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        translatedTextOnView()

        // 未分類
        binding?.layoutNoCategorized?.setOnClickListener(this)
        binding?.layoutAddNewConditionNone?.setOnClickListener(this)
        mLayoutSearching?.setOnClickListener(this)

        // Registered before any InputDialog can deliver a result; both use childFragmentManager.
        setFragmentResultListener() // 處理DialogFragment回傳資料

        // BackToDataList
        if (DataManager.getInstance(baseActivity)
                .getData(DataManagerKey.MY_COLLECT_COM_LIST) != null
        ) {
            // Restores the list cached by the 20119 handler so coming back from a folder page
            // rebuilds rows without a request; with nothing cached the list stays empty and the
            // no-data state is shown.
            mCollectList =
                (DataManager.getInstance(baseActivity)
                    .getData(DataManagerKey.MY_COLLECT_COM_LIST) as ArrayList<CollectFolderResultItem>?)!!
        }
        createCategorizeList(mCollectList)
    }

    /**
     * The progress view is dismissed for every response; a non-200 code triggers nothing else.
     */
    override fun onResult(resultData: ResultHttpData) {
        super.onResult(resultData)
        dismissProgressView()
        val rtnData = resultData.rtnData

        if (resultData.rtnCode == 200) {
            when (resultData.tag) {
                // Folder list: cached first so onViewCreated can restore it, then rows rebuilt,
                // then status requested to resync favorite ids.
                20119 -> {
                    mCollectList = (rtnData as CollectFolderResult).corpList
                    DataManager.getInstance(baseActivity).setData(
                        DataManagerKey.MY_COLLECT_COM_LIST,
                        mCollectList
                    )
                    createCategorizeList(mCollectList)

                    ApiManager.getInstance()
                        .getCropAndJobStatusData(
                            20025,
                            userData.userID, true, this
                        )
                }
                20025 -> {
                    // The safe cast returns quietly on an unexpected payload; setup() runs before
                    // the collection lists are read.
                    val data = rtnData as? CropAndJobStatusData ?: return
                    data.setup()
                    JobCollectHelper.INSTANCE.setCollectJobIds(data.jobCollectionList.map { it.id.toString() })
                    CompanyCollectHelper.INSTANCE.setCollectCompanyIds(data.companyCollectionList.map { it.id.toString() })
                    myCollectionDeleteCallback?.JobCollectionDelete(JobCollectHelper.INSTANCE.getCollectJobIds().size)
                    myCollectionDeleteCallback?.CompanyCollectionDelete(CompanyCollectHelper.INSTANCE.getCollectCompanyIds().size)
                }
                // Result of the add request sent from the fragment result listener; on success the
                // list is re-fetched rather than edited locally, on failure the server message is
                // toasted.
                20121 -> {
                    val addInfo = rtnData as FeedbackResultData
                    if (addInfo.status) {
                        sendFireBaseandGAEvent(
                            getString(R.string.event_collect_company_success),
                            "click",
                            false
                        )
                        ApiManager.getInstance()
                            .getCollectFolder(
                                20119,
                                userData.userID, this
                            )
                    } else
                        baseActivity.showToast(baseActivity, addInfo.message)
                }
                // Rename writes addName into the entry at click_position locally and rebuilds,
                // with no re-fetch; the server message is toasted either way.
                20124 -> {
                    val addInfo = rtnData as FeedbackResultData
                    if (addInfo.status) {
                        mCollectList[click_position].folderName = addName
                        createCategorizeList(mCollectList)
                        baseActivity.showToast(baseActivity, addInfo.message)
                    } else
                        baseActivity.showToast(baseActivity, addInfo.message)
                }
                // Delete uses getOrNull so a stale click_position cannot throw; a remembered
                // last-chosen folder matching the deleted folderID is cleared, then the list is
                // re-fetched, which replaces the local removal.
                20126 -> {
                    val addInfo = rtnData as FeedbackResultData
                    if (addInfo.status) {
                        FirebaseAnalyticsManager.sendEvent(
                            baseActivity.getString(R.string.event_collect_company_delete),
                            CatchLogEvent.CLICK
                        )
                        showBaseSnackBar(addInfo.message)
                        mCollectList.getOrNull(click_position)?.apply {
                            if (PreferenceHelper.getLastChosenCompanyFavoriteFolder()?.first == folderID) {
                                PreferenceHelper.setLastChosenCompanyFavoriteFolder(null)
                            }

                            mCollectList.remove(this)
                        }
                        ApiManager.getInstance().getCollectFolder(
                            20119,
                            userData.userID, this
                        )
                    } else
                        showBaseSnackBar(addInfo.message, SnackBarType.ERROR)
                }
            }
        } else dismissProgressView()
    }

    private fun setFragmentResultListener(){
        // Acts only when the bundle carries INPUT_TEXT, so a dismissed dialog sends nothing; the
        // name is kept in addName and sent with tag 20121.
        childFragmentManager.setFragmentResultListener("INPUT_DIALOG_FRAGMENT_REQUEST_KEY",this){  _, bundle ->
            if(bundle.containsKey("INPUT_TEXT")){
                addName = bundle.getString("INPUT_TEXT")
                showCustomProgressView(true)
                ApiManager.getInstance().editCollectFolder(
                    20121,
                    userData.userID,
                    addName,
                    false,
                    this@MyCompanyCollectFragment
                )
            }
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            // Folder id 0 opens the uncategorized list.
            R.id.layout_no_categorized -> {
                val myCollectionListFragment = MyCompanyCollectListFragment()
                myCollectionListFragment.setData(0, getString(R.string.no_categorized))
                gotoNextPage(myCollectionListFragment)
            }

            R.id.layout_add_new_condition_none -> showAddFolderDialog()

            // Logs the search event before opening the pairing page.
            R.id.start_searching -> {
                sendFireBaseandGAEvent(getString(R.string.event_collect_company_search), "click", false)
                gotoNextPage(ResumePairFragmentNew())
            }

            else -> {}
        }
    }

    private fun setView(type: Int) {
        when (type) {
            TYPE_NO_FILE,
            TYPE_NO_DATA -> { //0 or 1
                mLayoutHaveData?.visibility = View.GONE
            }
            TYPE_HAVE_DATA -> { //2
                mLayoutHaveData?.visibility = View.VISIBLE
            }
        }
    }

    // region 1. Add folder ->---------------------------------------------------------------------
    private fun showAddFolderDialog() {
        val dialogTitle = getTranslatedText(R.string.favorite_addCategory)

        val editPlaceHolder = getTranslatedText(R.string.favorite_nameCategory)
        val editHint = getTranslatedText(R.string.favorite_within8Chars)
        val negativeBtnTxt = getTranslatedText(R.string.g_cancel)
        val positiveBtnTxt = getTranslatedText(R.string.favorite_create)
        // Passed to InputDialog as the name length limit; the typed text comes back through
        // setFragmentResultListener, not a callback here.
        val editCharLimit = 8 //新增資料夾, 可限定文字長度
        val inputDialog = InputDialog.newInstance(
            dialogTitle,
            editPlaceHolder,
            editHint,
            negativeBtnTxt,
            positiveBtnTxt,
            editCharLimit
        )
        // Must use childFragmentManager so the result reaches the listener registered on it.
        inputDialog.show(childFragmentManager, null)
    }

// endregion 1. Add folder --------------------------------------------------------------------<

    // region 2. Edit folder ---------------
    private fun showRenameDialog() {
        val dialogTitle = baseActivity.getString(R.string.rename)
        val editPlaceHolder = baseActivity.getString(R.string.categorize_name)
        // The callback stores the name in addName so the 20124 handler can apply it; the folder id
        // comes from click_position, set by the row's menu icon.
        MyCollectionHelper.showInputFolderNameDialog(baseActivity, dialogTitle, editPlaceHolder) { str ->
            Utils.hideKeyboard(baseActivity)
            addName = str
            showCustomProgressView(true)
            ApiManager.getInstance().editCollectFolder(
                20124, userData.userID,
                mCollectList[click_position].folderID.toString(),
                addName, false, this@MyCompanyCollectFragment
            )
        }
    }

// endregion -> 2. Edit folder ---------------

    // region 3. Delete folder -------------
    private fun showDeleteDialog() {
        // Deletes the folder at click_position once confirmed; the outcome arrives in onResult
        // under 20126.
        MyCollectionHelper.showDeleteDialog(
            baseActivity, childFragmentManager,
            onDeleteClickCallback = {
                showCustomProgressView(true)
                ApiManager.getInstance().deleteCollectFolder(
                    20126, userData.userID,
                    mCollectList[click_position].folderID.toString(),
                    false, this@MyCompanyCollectFragment
                )
            })
    }

    // endregion 3. Delete folder --------------------
    fun setData(myCollectionDeleteCallback: MyCollectionDeleteCallback?) {
        // Call before results arrive, or count updates are skipped.
        this.myCollectionDeleteCallback = myCollectionDeleteCallback
    }

    private fun translatedTextOnView() = binding?.apply {
        with(viewReminder) {
            tvReminder.text = getTranslatedText(R.string.favorite_jobTips)
        }
        tvAddNewFolder.text = getTranslatedText(R.string.g_addClassification)
    }

    // region 4.有資料初始化 -----------------------------------

    /**
     * 4.有資料初始化
     * @param list: 收藏list
     */
    @SuppressLint("SetTextI18n")
    fun createCategorizeList(list: ArrayList<CollectFolderResultItem>?) {
        // Any exception while building rows is only printed, leaving the layout partly built.
        try {
            // Reset before the null check so each build starts counting from zero.
            total_count = 0 //收藏的全部數量。不同 mCollectList.size。
            if (list == null) return
            // Branches on list size: 0 entries, only the uncategorized entry, or named folders
            // too. Example: [uncategorized with 3] gives TYPE_NO_FILE and a count of 3; with 0 it
            // gives TYPE_NO_DATA.
            if (list.size == 0) {
                setView(TYPE_NO_DATA)
            } else if (list.size == 1) { //該會員從未新增過任何夾子
                if (list[0].totalCount == 0) {
                    setView(TYPE_NO_DATA)
                } else {
                    setView(TYPE_NO_FILE)
                }
                mTxtNoFolderCount?.text = java.lang.String.format(
                    getString(R.string.no_categorized_count),
                    list[0].totalCount
                )
            } else { // 有資料
                setView(TYPE_HAVE_DATA)
                // Old rows are removed first so repeated rebuilds do not duplicate them.
                mLayoutAddView?.removeAllViews()
                // region 有資料 add itemView -----------------------------------------------------
                for (i in list.indices) {
                    val folderId = list[i].folderID
                    // The folderID 0 entry only updates the uncategorized count label and adds no
                    // row.
                    if (folderId == 0) { //未分類
                        mTxtNoFolderCount?.text = java.lang.String.format(
                            getString(R.string.no_categorized_count),
                            list[i].totalCount
                        )
                        total_count += list[i].totalCount
                    } else { //有建立資料夾
                        val itemView = LayoutInflater.from(baseActivity)
                            .inflate(R.layout.collect_item, null)
                        val textView = itemView.findViewById<TextView>(R.id.txt_collect_item)
                        textView.text = list[i].folderName + "(" + list[i].totalCount + ")"
                        total_count += list[i].totalCount
                        // The tag is the index in the full list, uncategorized included: for
                        // [uncategorized, A, B], A gets 1 and B gets 2.
                        itemView.tag = i
                        tag_last = i
                        itemView.setOnClickListener { v ->
                            val index = v.tag as Int
                            val myCollectionListFragment =
                                MyCompanyCollectListFragment() //點某個folder後跳頁的fragment
                            // Only folders with items open their list; an empty folder shows a
                            // reminder offering a jump to the uncategorized list.
                            if (list[i] != null && list[i].totalCount > 0) { //已有分類employerID，點下去帶folderId & folderName
                                myCollectionListFragment.setData(
                                    list[index].folderID,
                                    list[index].folderName
                                )
                                gotoNextPage(myCollectionListFragment)
                            } else { //未有任何employerID分類，顯示Dialog
                                showCustomDialog(
                                    getTranslatedText(R.string.g_remind),
                                    getTranslatedText(R.string.favorite_moveJobFromUncategorized),
                                    getTranslatedText(R.string.favorite_goToUncategorized),
                                    object :
                                        CustomDialogCallBack {
                                        override fun dataCallBack(editstr: String) { //mCenterBlueBtn Click
                                        }

                                        override fun dataCallBack() { //mRightBtn Click
                                            myCollectionListFragment.setData(
                                                0,
                                                getString(R.string.no_categorized)
                                            )
                                            gotoNextPage(myCollectionListFragment)
                                        }
                                    },
                                    getTranslatedText(R.string.favorite_backToList),
                                    {
                                    })
                            }
                        }
                        // The divider is hidden only when a named folder is the first entry in the
                        // list.
                        if (i == 0) {
                            val lineView =
                                itemView.findViewById<View>(R.id.view_line)
                            lineView.visibility = View.GONE
                        }
                        val listView =
                            itemView.findViewById<ImageView>(R.id.img_list)
                        listView.tag = i
                        // Stores the row's index in click_position before opening the
                        // rename/delete sheet; those handlers index mCollectList with it, which
                        // matches because every call shown passes mCollectList.
                        listView.setOnClickListener { v ->
                            click_position = v.tag as Int //修改資料儲存到click_position，供後續使用
                            showEditBottomSheetDialog(list)
                        }
                        mLayoutAddView?.addView(itemView)
                    }
                }
                // endregion 有資料 add itemView ---------------------------------------------------
                myCollectionDeleteCallback?.CompanyCollectionDelete(total_count)
                val listCount = list.size
                // Six entries means uncategorized plus five folders, so the add button is hidden;
                // with five or fewer it shows.
                if (listCount == 6) { //最多只有5個folder, listCount=6代表未分類 + 5folder
                    mLayoutAddFolder?.visibility = View.GONE
                } else {
                    mLayoutAddFolder?.visibility = View.VISIBLE
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
// endregion 4.有資料初始化 ----------------------------------><-
    private fun showEditBottomSheetDialog(mList: ArrayList<CollectFolderResultItem>) {
        // Rename and delete both act on the folder at click_position, already set by the icon
        // click.
        val callback = object : MyBottomSheetDialog.OnItemClickListener {
            override fun onRenameItemClick() {
                showRenameDialog()
            }

            override fun onDeleteItemClick() {
                showDeleteDialog()

            }
        }
        // Each tap creates and shows a new sheet, overwriting the stored reference.
        myBottomSheetDialog = MyBottomSheetDialog(baseActivity, callback).apply {
            show()
        }
    }

}
