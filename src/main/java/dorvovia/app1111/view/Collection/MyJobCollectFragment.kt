/*
 * Shows the user's job-collection folders as a list of rows and lets the user open, add, rename
 * and delete folders. The folder list is read from the DataManager cache in onViewCreated and
 * onResume, and createCategorizeList turns it into views. Every server call passes a numeric tag
 * and this fragment as the receiver, and onResult routes each response by that tag. mCollectList,
 * click_position and addName are shared between the dialogs and the responses. A row's menu icon
 * must set click_position before the rename or delete dialog reads it, and addName must be set
 * before the rename response uses it.
 */
package dorvovia.app1111.view.Collection

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.core.view.isVisible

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
import dorvovia.app1111.core_lib.helper.PreferenceHelper
import dorvovia.app1111.databinding.MyJobCollectFragmentBinding
import dorvovia.app1111.helper.CompanyCollectHelper
import dorvovia.app1111.helper.JobCollectHelper
import dorvovia.app1111.manager.FirebaseAnalyticsManager
import dorvovia.app1111.view.Match.ResumePairFragmentNew

class MyJobCollectFragment : JobBaseFragment(), View.OnClickListener {
    private var tag_last = 0
    /**
     * Sum of totalCount over every entry, including the folderID 0 entry; it is reset on each
     * rebuild and reported through myCollectionDeleteCallback.
     */
    private var total_count = 0
    /**
     * View-state codes passed to setView; TYPE_NO_FILE and TYPE_NO_DATA produce the same layout
     * there.
     */
    private val TYPE_NO_FILE = 1
    private val TYPE_NO_DATA = 0
    private val TYPE_HAVE_DATA = 2
    /**
     * Set in onCreateView and cleared in onDestroyView, so every access below goes through a
     * nullable chain.
     */
    private var _binding: MyJobCollectFragmentBinding? = null
    private val binding get() = _binding
    /**
     * Folder entries in server order; an entry with folderID 0 is shown as the uncategorized
     * count, not as a row.
     */
    private var mCollectList: ArrayList<CollectFolderResultItem> = ArrayList()
    /**
     * Name typed in the last folder dialog; the rename response (tag 20124) writes it into the
     * list.
     */
    private var addName: String? = null
    /**
     * Index into mCollectList of the folder whose menu icon was last tapped; the rename and delete
     * paths read it.
     */
    private var click_position: Int = 0
    private var myCollectionDeleteCallback: MyCollectionDeleteCallback? = null
    private var myBottomSheetDialog: MyBottomSheetDialog? = null

    /**
     * Getters re-read binding on every access, so they return null once the view is destroyed
     * instead of holding stale views.
     */
    private val mLayoutNoCategorized get() = binding?.layoutNoCategorized
    private val mLayoutAddFolder get() = binding?.layoutAddNewConditionNone
    private val mLayoutHaveData get() = binding?.layoutHaveData
    private val mLayoutAddView get() = binding?.layoutAddView
    private val mTxtNoFolderCount get() = binding?.idTxtNoCategorized
    private val mLayoutSearching get() = binding?.startSearching

    /**
     * The callback receives collected-job and collected-company counts from createCategorizeList
     * and the tag 20025 response.
     */
    fun setData(myCollectionDeleteCallback: MyCollectionDeleteCallback?) {
        this.myCollectionDeleteCallback = myCollectionDeleteCallback
    }

    /**
     * Listens on the child fragment manager with this fragment as lifecycle owner; a bundle
     * carrying INPUT_TEXT becomes an add-folder request (tag 20121), handled in onResult.
     */
    private fun setFragmentResultListener() {
        childFragmentManager.setFragmentResultListener(
            "INPUT_DIALOG_FRAGMENT_REQUEST_KEY", this
        ) { _, bundle ->
            if (bundle.containsKey("INPUT_TEXT")) {
                val result = bundle.getString("INPUT_TEXT")
                addName = result
                showCustomProgressView(true)
                ApiManager.getInstance().editCollectFolder(
                    20121,
                    userData.userID,
                    result,
                    true,
                    this@MyJobCollectFragment
                )
            }
        }
    }

    /**
     * Only the have-data layout is toggled, and an unknown type changes nothing.
     */
    private fun setView(type: Int) {
        when (type) {
            TYPE_NO_DATA -> {
                mLayoutHaveData?.isVisible = false
            }

            TYPE_NO_FILE -> {
                mLayoutHaveData?.isVisible = false
            }

            TYPE_HAVE_DATA -> {
                mLayoutHaveData?.isVisible = true
            }
        }
    }

    /**
     * The folder is chosen by click_position when the dialog returns, not when it opens; a
     * successful response renames the local entry without refetching.
     */
    private fun showRenameDialog() {
        MyCollectionHelper.showInputFolderNameDialog(
            baseActivity,
            getString(R.string.rename),
            getString(R.string.categorize_name),
        ) { folderName ->
            Utils.hideKeyboard(baseActivity)
            addName = folderName

            showCustomProgressView(true)
            ApiManager.getInstance().editCollectFolder(
                20124,
                userData.userID,
                mCollectList[click_position].folderID.toString(),
                addName,
                true,
                this@MyJobCollectFragment
            )
        }
    }

    /**
     * On confirm, the folder at click_position in the passed list is deleted under tag 20126;
     * onResult then removes it locally.
     */
    private fun showDeleteDialog(collectList: java.util.ArrayList<CollectFolderResultItem>) {
        MyCollectionHelper.showDeleteDialog(baseActivity, childFragmentManager) {
            showCustomProgressView(true)

            ApiManager.getInstance().deleteCollectFolder(
                20126,
                userData.userID,
                collectList[click_position].folderID.toString(),
                true,
                this
            )
        }
    }

    /**
     * A new sheet is built on every call and replaces the stored reference; its rename and delete
     * actions both depend on click_position already being set by the icon tap.
     */
    private fun showEditBottomSheetDialog(collectList: java.util.ArrayList<CollectFolderResultItem>) {
        myBottomSheetDialog = MyBottomSheetDialog(baseActivity,
            object : MyBottomSheetDialog.OnItemClickListener {
                override fun onRenameItemClick() {
                    showRenameDialog()
                }

                override fun onDeleteItemClick() {
                    showDeleteDialog(collectList)
                }
            })
        myBottomSheetDialog?.show()
    }

    /**
     * Rebuilds the folder area from a list by its size. With no entries the have-data layout is
     * hidden. With one entry that entry's count fills the uncategorized text. With more, one row
     * per folder is built. Example: entries (id 0, count 3), (id 5 "A", 2), (id 7 "B", 0) give the
     * uncategorized text count 3, rows "A(2)" and "B(0)", and a reported total of 5.
     */
    @SuppressLint("SetTextI18n")
    fun createCategorizeList(mCollectList: ArrayList<CollectFolderResultItem>?) {
        try {
            /*-----------------計算全部數量-----------------*/
            total_count = 0

            // A null list returns after the reset and leaves the current views as they were.
            if (mCollectList == null) return
            when {
                mCollectList.size == 0 -> {
                    setView(TYPE_NO_DATA)
                }

                // A single entry is treated as the uncategorized bucket whatever its folderID; a
                // zero count and a non-zero count lead to the same hidden have-data layout.
                mCollectList.size == 1 -> {
                    if (mCollectList[0].totalCount == 0) {
                        setView(TYPE_NO_DATA)
                    } else {
                        setView(TYPE_NO_FILE)
                    }

                    mTxtNoFolderCount?.apply {
                        text =
                            String.format(
                                getString(R.string.no_categorized_count),
                                mCollectList[0].totalCount
                            )
                    }
                }

                else -> {
                    setView(TYPE_HAVE_DATA)
                    // Old rows are cleared first so that repeated rebuilds from onResume and from
                    // responses do not stack duplicates.
                    mLayoutAddView?.removeAllViews()
                    for (i in mCollectList.indices) {
                        // Entries with folderID 0 add to the total and the uncategorized text
                        // instead of becoming a row.
                        if (mCollectList[i].folderID != 0) {
                            val v: View =
                                LayoutInflater.from(baseActivity).inflate(R.layout.collect_item, null)
                            val txt_collect_item = v.findViewById<TextView>(R.id.txt_collect_item)
                            txt_collect_item
                                    .setText(mCollectList[i].folderName + "(" + mCollectList[i].totalCount + ")")

                            total_count += mCollectList[i].totalCount
                            // The tag is the entry's index in mCollectList, and the click handlers
                            // use it to map a tapped view back to its folder.
                            v.tag = i
                            tag_last = i

                            // Only the row built from index 0 loses its divider; when index 0 is
                            // the folderID 0 entry, no row is built for it.
                            if (i == 0) {
                                val viewLine = v.findViewById<View>(R.id.view_line)
                                viewLine.visibility = View.GONE
                            }
                            val Image_List = v.findViewById<ImageView>(R.id.img_list)

                            Image_List.tag = i

                            // Tapping the icon records which folder the bottom sheet acts on.
                            Image_List.setOnClickListener { v: View ->
                                click_position = v.tag as Int
                                showEditBottomSheetDialog(mCollectList)
                            }

                            // Opens the folder when it holds jobs; for an empty folder, a dialog
                            // offers to go to the uncategorized list instead.
                            v.setOnClickListener { v: View ->
                                val position = v.tag as Int

                                val myJobCollectionListFragment = MyJobCollectionListFragment()

                                // The lambda captures i, and position comes from the tag set to
                                // the same i, so both index the same entry.
                                if (mCollectList[i] != null && mCollectList[i].totalCount > 0) {
                                    myJobCollectionListFragment.setData(
                                            mCollectList[position].folderID,
                                            mCollectList[position].folderName
                                    )
                                    gotoNextPage(myJobCollectionListFragment)
                                } else {
                                    showCustomDialog(
                                        getTranslatedText(R.string.g_remind),
                                        getTranslatedText(R.string.favorite_moveJobFromUncategorized),
                                        getTranslatedText(R.string.favorite_goToUncategorized),
                                        object : CustomDialogCallBack{
                                            override fun dataCallBack(editstr: String) {
                                            }

                                            // The confirm button opens folder 0, the same
                                            // destination as the uncategorized layout.
                                            override fun dataCallBack() {
                                                myJobCollectionListFragment.setData(
                                                    0,
                                                    getString(R.string.no_categorized)
                                                )
                                                gotoNextPage(myJobCollectionListFragment)
                                            }
                                        },
                                        getTranslatedText(R.string.favorite_backToList), { }
                                    )

                                }
                            }
                            mLayoutAddView?.addView(v)
                        } else {
                            mTxtNoFolderCount?.apply {
                                text =
                                    String.format(
                                        getString(R.string.no_categorized_count),
                                        mCollectList[i].totalCount
                                    )
                            }
                            total_count += mCollectList[i].totalCount
                        }
                    }
                    // Reports the total including uncategorized jobs; a later tag 20025 response
                    // can replace it with the collected-ID count.
                    myCollectionDeleteCallback?.JobCollectionDelete(total_count)

                    // The add-folder layout is hidden only when the list has exactly 6 entries and
                    // is shown for any other size.
                    if (mCollectList.size == 6) {
                        mLayoutAddFolder?.visibility = View.GONE
                    } else {
                        mLayoutAddFolder?.visibility = View.VISIBLE
                    }
                }
            }
        } catch (ex: Exception) {
            // A failure partway through leaves whatever rows were already added and skips the
            // callback and the add-folder visibility update.
            ex.printStackTrace()
        }
    }

    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        // The view is not attached here; the fragment manager attaches the returned root.
        _binding = MyJobCollectFragmentBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding stops the fragment from holding the destroyed view hierarchy.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        translatedTextOnView()

        mLayoutNoCategorized?.setOnClickListener(this)
        mLayoutAddFolder?.setOnClickListener(this)
        mLayoutSearching?.setOnClickListener(this)

        // The listener is registered once per created view and is tied to this fragment's
        // lifecycle.
        setFragmentResultListener()

        // The cached list is loaded but not drawn here; onResume draws it.
        showCustomProgressView(true)
        // A missing cache entry keeps the current list; a present one is cast without a check to
        // the folder item type.
        if (DataManager.getInstance(baseActivity).getData(DataManagerKey.MY_COLLECT_JOB_LIST) != null) {
            mCollectList =
                DataManager.getInstance(baseActivity).getData(DataManagerKey.MY_COLLECT_JOB_LIST) as ArrayList<CollectFolderResultItem>
        }
    }

    /**
     * Reloads the cache and rebuilds on every return to the foreground, so changes cached by the
     * tag 20119 response appear on screen.
     */
    override fun onResume() {
        super.onResume()
        showCustomProgressView(true)
        if (DataManager.getInstance(baseActivity).getData(DataManagerKey.MY_COLLECT_JOB_LIST) != null) {
            mCollectList =
                DataManager.getInstance(baseActivity).getData(DataManagerKey.MY_COLLECT_JOB_LIST) as ArrayList<CollectFolderResultItem>
        }
        createCategorizeList(mCollectList)
    }

    /**
     * Returns the binding, or null when there is no view; callers ignore the result.
     */
    private fun translatedTextOnView() = binding?.apply {
        viewReminder.tvReminder.text = getTranslatedText(R.string.favorite_jobTips)
        tvAddNewFolder.text = getTranslatedText(R.string.g_addClassification)
    }

    /**
     * These three ids are the listeners registered in onViewCreated.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            // Folder 0 with the uncategorized label opens the jobs that are in no folder.
            R.id.layout_no_categorized -> {
                val nopeCategorizeList = MyJobCollectionListFragment()
                nopeCategorizeList.setData(
                    0,
                    getString(R.string.no_categorized)
                )
                gotoNextPage(nopeCategorizeList)
            }

            R.id.layout_add_new_condition_none -> {
                JobCollectHelper.INSTANCE.showFolderNameInputDialog(this@MyJobCollectFragment)
            }

            // A search event is logged before opening the matching screen.
            R.id.start_searching -> {
                sendFireBaseandGAEvent(
                    getString(R.string.event_collect_job_search),
                    "click",
                    false
                )
                gotoNextPage(ResumePairFragmentNew())
            }
        }
    }

    /**
     * Tags map to status data (20025), folder list (20119), add (20121), rename (20124) and delete
     * (20126); any non-200 code only dismisses the progress view.
     */
    override fun onResult(data: ResultHttpData) {
        super.onResult(data)
        if (data.rtnCode == 200) {
            when (data.tag) {
                20025 -> {
                    // A missing or mistyped payload returns without touching the collected-ID sets
                    // or the counts.
                    val cropAndJobStatusData = data.rtnData as? CropAndJobStatusData ?: return
                    cropAndJobStatusData.setup()

                    // Both ID sets are replaced with the server's collection lists as strings, and
                    // the callback counts below are the sizes of those sets.
                    JobCollectHelper.INSTANCE.setCollectJobIds(cropAndJobStatusData.jobCollectionList.map { it.id.toString() })
                    CompanyCollectHelper.INSTANCE.setCollectCompanyIds(cropAndJobStatusData.companyCollectionList.map { it.id.toString() })

                    myCollectionDeleteCallback?.JobCollectionDelete(JobCollectHelper.INSTANCE.getCollectJobIds().size)
                    myCollectionDeleteCallback?.CompanyCollectionDelete(CompanyCollectHelper.INSTANCE.getCollectCompanyIds().size)
                }

                20119 -> {
                    // The job folders become the working list, and both lists are cached for
                    // onViewCreated and onResume to read.
                    val collectfolderResult = data.rtnData as CollectFolderResult
                    mCollectList = collectfolderResult.jobList
                    val corpList = collectfolderResult.corpList
                    DataManager.getInstance(baseActivity).setData(DataManagerKey.MY_COLLECT_JOB_LIST, mCollectList)
                    DataManager.getInstance(baseActivity).setData(DataManagerKey.MY_COLLECT_COM_LIST, corpList)
                    createCategorizeList(mCollectList)
                    dismissProgressView()
                }

                20121 -> {
                    val feedbackResultData = data.rtnData as FeedbackResultData
                    // A successful add refetches the whole folder list (tag 20119), and that
                    // response rebuilds the rows; the progress view is dismissed here without
                    // waiting for it.
                    if (feedbackResultData.status) {
                        sendFireBaseandGAEvent(
                            getString(R.string.event_collect_success),
                            "click",
                            false
                        )
                        ApiManager.getInstance().getCollectFolder(
                            20119,
                            userData.userID,
                            this@MyJobCollectFragment
                        )
                    } else {
                        showBaseSnackBar(
                            feedbackResultData.message,
                            SnackBarType.ERROR
                        )
                    }
                    dismissProgressView()
                }

                20124 -> {
                    val feedbackResultData = data.rtnData as FeedbackResultData
                    if (feedbackResultData.status) {
                        // A successful rename updates the local entry from addName and redraws
                        // without a refetch.
                        mCollectList[click_position].setFolderName(addName)
                        createCategorizeList(mCollectList)
                    } else {
                        showBaseSnackBar(
                            feedbackResultData.message,
                            SnackBarType.ERROR
                        )
                    }
                    dismissProgressView()
                }

                20126 -> {
                    val feedbackResultData = data.rtnData as FeedbackResultData
                    if (feedbackResultData.status) {
                        FirebaseAnalyticsManager.sendEvent(
                            baseActivity.getString(R.string.event_collect_delete),
                            CatchLogEvent.CLICK
                        )
                        showBaseSnackBar(feedbackResultData.message)
                        // getOrNull skips the removal when click_position is out of range; when
                        // the removed folder equals the first value of the remembered last chosen
                        // folder, that preference is cleared.
                        mCollectList.getOrNull(click_position)?.run {
                            PreferenceHelper.lastChosenJobFavoriteFolder?.run {
                                if (first == folderID) {
                                    PreferenceHelper.lastChosenJobFavoriteFolder = null
                                }
                            }
                            // The entry is removed by equality, and the rows are redrawn from the
                            // shorter list.
                            mCollectList.remove(this)
                        }
                        createCategorizeList(mCollectList)
                        // The collected-ID sets are then refetched (tag 20025), so the counts sent
                        // to the callback follow the server after the deletion.
                        ApiManager.getInstance().getCropAndJobStatusData(
                            20025,
                            userData.userID,
                            true,
                            this
                        )
                    } else {
                        showBaseSnackBar(
                            feedbackResultData.message,
                            SnackBarType.ERROR
                        )
                    }

                    dismissProgressView()
                }
            }
        } else {
            dismissProgressView()
        }
    }
}
