/*
 * A screen for moving the selected collected jobs or companies into a collection folder, or for
 * creating a folder first. setData must run before the view is created, because onCreateView reads
 * the shared selection and job flag, and the folder rows come from the job or company list cached
 * in DataManager. Tapping a folder sends a move request (tag 20125), and adding a folder sends an
 * edit request (tag 20121). On success, each refetches all folders (tag 20119), which refreshes
 * both cached lists and then either rebuilds the rows or, after a move, goes back.
 */
package dorvovia.app1111.view.Collection

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import com.lorderel.CustomLib.framework.BaseFragment
import com.lorderel.CustomLib.framework.DataManager
import com.lorderel.api.ApiManager
import com.lorderel.api.data.JobData.CollectFolderResult
import com.lorderel.api.data.JobData.CollectFolderResultItem
import com.lorderel.api.data.JobData.FeedbackResultData
import com.lorderel.function.connect.ResultHttpData

import dorvovia.app1111.Data.SnackBarType
import dorvovia.app1111.JobBaseFragment
import dorvovia.app1111.R
import dorvovia.app1111.Utils.DataManagerKey

import java.util.ArrayList

/**
 * DataManager returns untyped values, so casting them to ArrayList<CollectFolderResultItem> is
 * unchecked.
 */
@Suppress("UNCHECKED_CAST")
class MyCollectMoveFragment : JobBaseFragment(), View.OnClickListener {

    private var mTxtMoveCount: TextView? = null
    // 類別集合
    private var mCollectList: ArrayList<CollectFolderResultItem>? = null
    // 是否有類別
    private var mLayoutHaveData: LinearLayout? = null
    private var mLayoutAddView: LinearLayout? = null
    private var mLayoutAddFolder: RelativeLayout? = null
    /**
     * Set after a successful move so that the next folder refresh navigates back instead of
     * redrawing the rows.
     */
    private var isBack: Boolean = false
    private var addName: String? =
        null

    /**
     * These live in the companion, so every instance shares them, and they keep the last values
     * given to setData.
     */
    companion object {
        // 移動時選擇的(職缺、企業) id list
        private var mSelectList: ArrayList<String>? = null
        // 回傳 Fragment
        private var mReturnFragment: BaseFragment? = null
        // 是否為職缺
        private var isJob: Boolean = false
    }

    // 回傳點下去的類別
    private fun selectItem(categoryID: String) {
        // Joins the selected ids with commas, e.g. ["12","34","56"] becomes "12,34,56"; a one-item
        // list gives just that id.
        val uid = DataManager.getInstance(baseActivity).getData(DataManagerKey.USERID, true) as String
        var jobIdStr = ""
        for (i in 0 until mSelectList!!.size) {
            if (i != 0) jobIdStr += ","
            jobIdStr += mSelectList!![i]
        }
        // Tag 20125 routes the reply to the move branch of onResult.
        ApiManager.getInstance().moveCollectFolder(20125, uid, categoryID, jobIdStr, isJob, this)
    }

    // 新增類別
    private fun showAddDialog() {
        val title = getString(R.string.add)
        val hint = getString(R.string.please_input_condition_name)
        MyCollectionHelper.showInputFolderNameDialog(
            baseActivity,
            title, hint
        ) { name ->
            addName = name
            // The progress view stays up until onResult dismisses it on failure or after the
            // folder refetch.
            showCustomProgressView(true)
            val uid = DataManager.getInstance(baseActivity).getData(DataManagerKey.USERID, true) as String
            ApiManager.getInstance().editCollectFolder(20121, uid, name, isJob, this)
        }
    }

    // 產生類別選單
    fun createCategorizeList() {
        // Called again after each refresh, so old rows are cleared to avoid duplicates.
        mLayoutAddView!!.removeAllViews()
        for (n in mCollectList!!.indices) {
            mCollectList!![n].folderID
            // Entries with folderID 0 get no row, but they still count toward the size check
            // below.
            if (mCollectList!![n].folderID != 0) {
                val view = LayoutInflater.from(baseActivity).inflate(R.layout.collect_item, null)
                val text = view.findViewById<TextView>(R.id.txt_collect_item)
                val name = mCollectList!![n].folderName
                text.text = name + " (" + mCollectList!![n].totalCount + ")"
                // The list index is stored on the view so the shared click handler can find its
                // folder.
                view.tag = n
                // The divider is hidden only for the entry at list index 0, not for the first row
                // actually added.
                if (n == 0) {
                    view.findViewById<View>(R.id.view_line).visibility = View.GONE
                }
                view.findViewById<ImageView>(R.id.img_list).visibility = View.GONE
                view.setOnClickListener { v: View ->
                    val tag = v.tag as Int
                    selectItem(mCollectList!![tag].folderID.toString())
                }
                mLayoutAddView!!.addView(view)
            }
        }
        // With six or more entries, the add-folder row is hidden, and nothing here makes it
        // visible again.
        if (mCollectList!!.size >= 6) {
            mLayoutAddFolder!!.visibility = View.GONE
        }
    }

    override fun gotoBack() {
        // The flag is set before leaving so the screen underneath can tell it is returning from a
        // move.
        DataManager.getInstance(baseActivity).setData(DataManagerKey.IS_BACK_FROM_MOVE, true)
        super.gotoBack()
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.layout_no_categorized -> {
                // "00" is sent as the category id for the fixed uncategorized row.
                selectItem("00")
            }
            R.id.layout_add_new_condition_none -> {
                showAddDialog()
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        var view = inflater.inflate(R.layout.my_collect_move_fragment, container, false)
        mTxtMoveCount = view!!.findViewById(R.id.txt_move_count)
        if (mTxtMoveCount != null) {
            // Shows how many ids were selected; this needs setData to have given a non-null list.
            mTxtMoveCount!!.text = "" + mSelectList!!.size
        }
        view.findViewById<RelativeLayout>(R.id.layout_no_categorized).setOnClickListener(this)

        mLayoutHaveData = view.findViewById(R.id.layout_have_data)
        mLayoutAddView = view.findViewById(R.id.layout_add_view)
        mLayoutAddFolder = view.findViewById(R.id.layout_add_new_condition_none)
        if (mLayoutAddFolder != null) {
            mLayoutAddFolder!!.setOnClickListener(this)
        }
        view.findViewById<ImageView>(R.id.img_move_cancel).setOnClickListener { gotoBack() }

        // If the matching cached list is null, no rows are built until a refresh arrives.
        if (isJob) {
            if (DataManager.getInstance(baseActivity).getData(DataManagerKey.MY_COLLECT_JOB_LIST) != null) {
                mCollectList = DataManager.getInstance(baseActivity).getData(DataManagerKey.MY_COLLECT_JOB_LIST) as java.util.ArrayList<CollectFolderResultItem>
                createCategorizeList()
            }
        } else {
            if (DataManager.getInstance(baseActivity).getData(DataManagerKey.MY_COLLECT_COM_LIST) != null) {
                mCollectList = DataManager.getInstance(baseActivity).getData(DataManagerKey.MY_COLLECT_COM_LIST) as java.util.ArrayList<CollectFolderResultItem>
                createCategorizeList()
            }
        }

        return view
    }

    override fun onFragmentBackPressed(): Boolean {
        gotoBack()
        return false
    }

    override fun onResult(data: ResultHttpData) {
        super.onResult(data)
        // Any code other than 200 only dismisses the progress view, whatever the tag.
        if (data.rtnCode != 200) {
            dismissProgressView()
            return
        }
        when (data.tag) {
            20119 -> {
                val result = data.rtnData as CollectFolderResult
                val mCom = result.corpList
                val mJob = result.jobList
                // Both cached lists are replaced, so the other list screens read the new counts.
                DataManager.getInstance(baseActivity).setData(DataManagerKey.MY_COLLECT_JOB_LIST, mJob)
                DataManager.getInstance(baseActivity).setData(DataManagerKey.MY_COLLECT_COM_LIST, mCom)
                dismissProgressView()
                // After a move, the refreshed lists are stored and the screen closes without
                // redrawing.
                if (isBack) {
                    DataManager.getInstance(baseActivity).setData(DataManagerKey.IS_BACK_FROM_MOVE, true)
                    gotoBack()
                } else {
                    mCollectList = if (isJob) mJob else mCom
                    createCategorizeList()
                }
            }
            20125 -> {
                val result = data.rtnData as FeedbackResultData
                if (result.status) {
                    isBack = true
                    val msg = getString(R.string.success_move_msg)
                    // The success text is formatted with the number of moved items, e.g. 3
                    // selected gives the argument 3.
                    val showmsg = String.format(msg, mSelectList!!.size)
                    showBaseSnackBar(showmsg, SnackBarType.SUCCESS)
                    val uid = DataManager.getInstance(baseActivity).getData(DataManagerKey.USERID, true) as String
                    // The refetch lands in the 20119 branch, which goes back because isBack is now
                    // true.
                    ApiManager.getInstance().getCollectFolder(20119, uid, this)
                } else {
                    baseActivity.showToast(baseActivity, result.message)
                }
            }
            20121 -> {
                val result = data.rtnData as FeedbackResultData
                if (result.status) {
                    val uid = DataManager.getInstance(baseActivity).getData(DataManagerKey.USERID, true) as String
                    // After adding a folder, isBack is unchanged, so unless a move succeeded
                    // earlier the refetch redraws the rows, including the new folder.
                    ApiManager.getInstance().getCollectFolder(20119, uid, this)
                } else {
                    dismissProgressView()
                    baseActivity.showToast(baseActivity, result.message)
                }
            }
        }
    }

    /**
     * Writes the shared companion fields, so the values apply to whichever instance creates its
     * view next.
     */
    fun setData(selectList: java.util.ArrayList<String>?, returnFragment: BaseFragment?, is_job: Boolean) {
        MyCollectMoveFragment.mSelectList = selectList
        MyCollectMoveFragment.mReturnFragment = returnFragment
        MyCollectMoveFragment.isJob = is_job
    }
}
