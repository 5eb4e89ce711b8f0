/*
 * A singleton that keeps favourited company ids in memory and wraps the company favourite calls. A
 * successful collectCompany adds the id and records it as the last collected company. The folder
 * methods call the shared folder helpers with isJob false and this class's own request key. Move
 * and create-folder apply to that last company. Results from the sheet and name dialog reach the
 * fragment only through the listeners set by setFragmentResultListener.
 */
package dorvovia.app1111.helper

import android.view.View
import androidx.fragment.app.Fragment
import com.lorderel.CustomLib.framework.BaseActivity
import com.lorderel.api.ApiManager
import com.lorderel.api.data.JobData.CollectFolderResultItem
import com.lorderel.function.connect.ConnectListener
import com.lorderel.newapi.core.V5RetrofitApiManager
import com.lorderel.newapi.core.getResultHttpData
import com.lorderel.newapi.model.AddCollectCorpsResponse
import dorvovia.app1111.R
import dorvovia.app1111.prefs.UserPreference
import dorvovia.app1111.view.Collection.adapter.ChooseFolderAdapter
import kotlin.LazyThreadSafetyMode

/**
 * 公司收藏：記住已收藏的公司 id，呼叫收藏 / 取消收藏 / 收藏分類的 API，
 * Snackbar、選擇分類底部選單與新增分類輸入框同職缺收藏 (JobCollectHelper)
 */
class CompanyCollectHelper private constructor() {

    /**
     * The list is replaced, not mutated, on each change, so a list returned earlier by
     * getCollectCompanyIds keeps its old contents.
     */
    private var collectIds: List<String> = emptyList()

    // 最近一次收藏的公司，選擇分類時移到該分類
    private var lastCollectCompanyId: String = ""

    fun getCollectCompanyIds(): List<String> = collectIds

    fun setCollectCompanyIds(ids: List<String>) {
        // This stores a copy, so later changes to the caller's list have no effect here.
        collectIds = ids.toList()
    }

    fun removeCollectCompanyId(id: String) {
        // Only the first matching entry is removed. An id that is not present leaves the list
        // unchanged.
        collectIds = collectIds - id
    }

    fun collectCompany(activity: BaseActivity, companyId: String, onComplete: (Boolean, String) -> Unit) {
        val userId = UserPreference.getUserData()?.userID.orEmpty()
        // The add action code is passed both to getResultHttpData and inside the query.
        getResultHttpData(ACTION_ADD_COLLECT_COMPANY, {
            V5RetrofitApiManager.getRetrofitService().addCollectCompany(collectQuery(ACTION_ADD_COLLECT_COMPANY, userId, "companyid", companyId))
        }, ConnectListener { result ->
            val data = if (result?.rtnCode == 200) result.rtnData as? AddCollectCorpsResponse else null
            // Success needs rtnCode 200, AddCollectCorpsResponse data and status true.
            if (data?.status == true) {
                lastCollectCompanyId = companyId
                // An id already in the list is not added again, so repeated collects keep one
                // entry.
                if (!collectIds.contains(companyId)) collectIds = collectIds + companyId
                onComplete(true, data.message.orEmpty())
            } else {
                // A server message is passed through as is. The generic failure text is used only
                // when no response data came back.
                onComplete(false, data?.message ?: activity.getString(R.string.callback_fail))
            }
        })
    }

    fun delCollectCompany(activity: BaseActivity, companyId: String, onComplete: (Boolean) -> Unit) {
        val userId = UserPreference.getUserData()?.userID.orEmpty()
        // Removal goes through ApiManager and reads a CollectResult.
        ApiManager.getInstance().delCollectCompany(ACTION_DEL_COLLECT_COMPANY, userId, companyId, ConnectListener { result ->
            val success = collectResult(result)?.isStatus == true
            // The local list changes only after the server confirms.
            if (success) removeCollectCompanyId(companyId)
            onComplete(success)
        })
    }

    fun showFavoriteSnackbar(view: View?, message: String, chooseFolderAction: () -> Unit) {
        // The Snackbar offers the add-to-folder action. With a null view nothing is shown.
        showCollectSnackbar(view, 0, message, view?.context?.getString(R.string.favorite_addCategory), chooseFolderAction)
    }

    fun showUnfavoriteSnackbar(view: View?) {
        showCollectSnackbar(view, 0, view?.context?.getString(R.string.favorite_unsave).orEmpty(), null, null)
    }

    fun callApiGetCompanyCollectFolder(
        fragment: Fragment,
        onLoading: (Boolean) -> Unit,
        onComplete: (List<CollectFolderResultItem>) -> Unit
    ) {
        getCollectFolder(false, onLoading, onComplete)
    }

    fun showChooseFolderBottomSheet(fragment: Fragment, folders: List<CollectFolderResultItem>) {
        showChooseFolderSheet(fragment, REQUEST_KEY, folders)
    }

    fun setFragmentResultListener(
        fragment: Fragment,
        moveCollectFolder: (ChooseFolderAdapter.ItemData.Item) -> Unit,
        newCollectFolder: () -> Unit,
        createCompanyCollectFolder: (String) -> Unit
    ) {
        listenCollectFolderResult(fragment, REQUEST_KEY, moveCollectFolder, newCollectFolder, createCompanyCollectFolder)
    }

    fun moveCollectFolder(
        fragment: Fragment,
        item: ChooseFolderAdapter.ItemData.Item,
        onLoading: (Boolean) -> Unit,
        onComplete: (String) -> Unit
    ) {
        // This moves the last company collected in this process. If none was collected, an empty
        // company id is sent.
        moveToFolder(false, item, lastCollectCompanyId, onLoading, onComplete)
    }

    fun showFolderNameInputDialog(fragment: Fragment) {
        showFolderNameDialog(fragment, REQUEST_KEY)
    }

    fun createCompanyCollectFolder(
        fragment: Fragment,
        name: String,
        onLoading: (Boolean) -> Unit,
        onComplete: (String) -> Unit
    ) {
        // If no company was collected yet, the folder is created but nothing is moved into it.
        createCollectFolder(false, name, lastCollectCompanyId, onLoading, onComplete)
    }

    companion object {
        const val ACTION_ADD_COLLECT_COMPANY = 20023
        const val ACTION_DEL_COLLECT_COMPANY = 20024
        /**
         * This key differs from JobCollectHelper's, so each helper's sheet choices go to its own
         * listener.
         */
        private const val REQUEST_KEY = "CompanyCollectHelper"

        @JvmStatic
        val INSTANCE: CompanyCollectHelper by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            CompanyCollectHelper()
        }
    }
}
