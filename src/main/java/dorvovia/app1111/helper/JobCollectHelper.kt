/*
 * A singleton that keeps favourited job ids in memory and wraps the job add and remove calls, both
 * through the Retrofit service. A successful add records the job as the last collected one. The
 * folder-list, create-folder and move calls use the shared folder helpers with isJob true and
 * apply to that last job. initialized turns true only through setCollectJobIds, so callers can
 * tell an empty list from one never loaded. The Fragment and BaseFragment overloads cast to
 * JobBaseFragment and forward, so at run time they need a JobBaseFragment.
 */
package dorvovia.app1111.helper

import android.view.View
import androidx.fragment.app.Fragment
import com.google.android.material.snackbar.Snackbar
import com.lorderel.CustomLib.framework.BaseActivity
import com.lorderel.CustomLib.framework.BaseFragment
import com.lorderel.api.data.JobData.CollectFolderResultItem
import com.lorderel.function.connect.ConnectListener
import com.lorderel.newapi.core.V5RetrofitApiManager
import com.lorderel.newapi.core.getResultHttpData
import dorvovia.app1111.JobBaseFragment
import dorvovia.app1111.R
import dorvovia.app1111.prefs.UserPreference
import dorvovia.app1111.view.Collection.adapter.ChooseFolderAdapter
import kotlin.LazyThreadSafetyMode

/**
 * 職缺收藏：記住已收藏的職缺 id，呼叫收藏 / 取消收藏 / 收藏分類的 API，
 * 並顯示收藏後的 Snackbar、選擇分類底部選單與新增分類輸入框。
 * 底部選單與輸入框的結果以 Fragment Result 交回 setFragmentResultListener 註冊的頁面。
 */
class JobCollectHelper private constructor() {

    /**
     * The list is replaced, not mutated, on each change, so lists handed out earlier keep their
     * old contents.
     */
    private var collectIds: List<String> = emptyList()
    private var initialized = false

    // 最近一次收藏的職缺，選擇分類時移到該分類
    private var lastCollectJobId: String = ""

    fun getCollectJobIds(): List<String> = collectIds

    /**
     * This returns the same list as getCollectJobIds. The JvmName keeps its Java getter from
     * clashing with that method.
     */
    val collectJobIds: List<String>
        @JvmName("collectJobIdsProp") get() = collectIds

    fun setCollectJobIds(ids: List<String>) {
        // Copies the list and marks the helper initialized, even when the list is empty.
        collectIds = ids.toList()
        initialized = true
    }

    // 是否已取得過收藏清單
    fun isInitialized(): Boolean = initialized

    fun collectJob(activity: BaseActivity, jobId: String, onComplete: (Boolean, String) -> Unit) {
        val userId = UserPreference.getUserData()?.userID.orEmpty()
        // Add and remove pass their action code both to getResultHttpData and inside the query.
        getResultHttpData(ACTION_ADD_COLLECT_JOB, {
            V5RetrofitApiManager.getRetrofitService().addCollectJob(collectQuery(ACTION_ADD_COLLECT_JOB, userId, "jobid", jobId))
        }, ConnectListener { result ->
            val data = collectResult(result)
            // Success needs rtnCode 200, CollectResult data and isStatus true.
            if (data?.isStatus == true) {
                lastCollectJobId = jobId
                // A job already in the list is not added again, so collecting it twice keeps one
                // entry.
                if (!collectIds.contains(jobId)) collectIds = collectIds + jobId
                onComplete(true, data.message.orEmpty())
            } else {
                // A server message is passed through on failure. The generic failure text is used
                // only when no data came back.
                onComplete(false, data?.message ?: activity.getString(R.string.callback_fail))
            }
        })
    }

    fun delCollectJob(activity: BaseActivity, jobId: String, onComplete: (Boolean) -> Unit) {
        val userId = UserPreference.getUserData()?.userID.orEmpty()
        getResultHttpData(ACTION_DEL_COLLECT_JOB, {
            V5RetrofitApiManager.getRetrofitService().delCollectJob(collectQuery(ACTION_DEL_COLLECT_JOB, userId, "jobid", jobId))
        }, ConnectListener { result ->
            val success = collectResult(result)?.isStatus == true
            // The first match is removed only after the server confirms. The initialized flag does
            // not change.
            if (success) collectIds = collectIds - jobId
            onComplete(success)
        })
    }

    /**
     * marginBottom lifts the bar by that many pixels. With 0 the bar stays in its default
     * position.
     */
    fun showUnfavoriteSnackbar(view: View?, marginBottom: Int = 0) {
        showCollectSnackbar(view, marginBottom, view?.context?.getString(R.string.favorite_unsave).orEmpty(), null, null)
    }

    fun showFavoriteSnackbar(view: View?, message: String, chooseFolderAction: () -> Unit) {
        showCollectSnackbar(view, 0, message, view?.context?.getString(R.string.favorite_addCategory), chooseFolderAction)
    }

    /**
     * Both overloads have the same JVM signature, so this JvmName keeps them apart for Java.
     * Kotlin calls with a non-null String go to the message overload.
     */
    @JvmName("showFavoriteSnackbarWithFolderName")
    fun showFavoriteSnackbar(view: View?, folderName: String?, actionButtonClick: () -> Unit) {
        // A null folder name becomes an empty message, and the add-to-folder action is still
        // shown.
        showFavoriteSnackbar(view, folderName.orEmpty(), actionButtonClick)
    }

    fun showFavoriteSnackbar(view: View?, marginBottom: Int, message: String, clickAction: () -> Unit) {
        showCollectSnackbar(view, marginBottom, message, view?.context?.getString(R.string.favorite_addCategory), clickAction)
    }

    // 取得職缺收藏分類
    fun callApiGetJobCollectFolder(
        fragment: JobBaseFragment,
        onLoading: (Boolean) -> Unit,
        onComplete: (List<CollectFolderResultItem>) -> Unit
    ) {
        getCollectFolder(true, onLoading, onComplete)
    }

    /**
     * Throws ClassCastException unless the fragment is a JobBaseFragment. Otherwise it forwards
     * the callbacks unchanged.
     */
    fun callApiGetJobCollectFolder(
        context: Fragment,
        showProgress: (Boolean) -> Unit,
        callback: (List<CollectFolderResultItem>) -> Unit
    ) = callApiGetJobCollectFolder(context as JobBaseFragment, showProgress, callback)

    /**
     * Like the Fragment overload, this needs a JobBaseFragment at run time.
     */
    fun callApiGetJobCollectFolder(
        fragment: BaseFragment,
        onLoadingStateChanged: (Boolean) -> Unit,
        showChooseFolderBottomSheet: (List<CollectFolderResultItem>) -> Unit
    ) = callApiGetJobCollectFolder(fragment as JobBaseFragment, onLoadingStateChanged, showChooseFolderBottomSheet)

    // 新增收藏分類，並把剛收藏的職缺移入
    fun createJobCollectFolder(
        fragment: JobBaseFragment,
        folderName: String,
        onLoading: (Boolean) -> Unit,
        onComplete: (String) -> Unit
    ) {
        // If no job was collected yet (empty lastCollectJobId), the folder is created and its
        // create message returned without moving anything.
        createCollectFolder(true, folderName, lastCollectJobId, onLoading, onComplete)
    }

    /**
     * Casts to JobBaseFragment, which throws for any other fragment type.
     */
    fun createJobCollectFolder(
        context: Fragment,
        folderName: String,
        showProgress: (Boolean) -> Unit,
        showResultSnackBar: (String) -> Unit
    ) = createJobCollectFolder(context as JobBaseFragment, folderName, showProgress, showResultSnackBar)

    /**
     * Casts to JobBaseFragment, which throws for any other fragment type.
     */
    fun createJobCollectFolder(
        fragment: BaseFragment,
        folderName: String,
        onLoadingStateChanged: (Boolean) -> Unit,
        showFavoriteSnackbar: (String) -> Unit
    ) = createJobCollectFolder(fragment as JobBaseFragment, folderName, onLoadingStateChanged, showFavoriteSnackbar)

    // 把剛收藏的職缺移到所選分類
    fun moveCollectFolder(
        fragment: JobBaseFragment,
        item: ChooseFolderAdapter.ItemData.Item,
        onLoading: (Boolean) -> Unit,
        onComplete: (String) -> Unit
    ) {
        // This moves lastCollectJobId, the most recent successful collect. Before any collect, an
        // empty job id is sent.
        moveToFolder(true, item, lastCollectJobId, onLoading, onComplete)
    }

    /**
     * Casts to JobBaseFragment, which throws for any other fragment type.
     */
    fun moveCollectFolder(
        fragment: Fragment,
        targetFolderId: ChooseFolderAdapter.ItemData.Item,
        onLoading: (Boolean) -> Unit,
        onComplete: (String) -> Unit
    ) = moveCollectFolder(fragment as JobBaseFragment, targetFolderId, onLoading, onComplete)

    /**
     * Casts to JobBaseFragment, which throws for any other fragment type.
     */
    fun moveCollectFolder(
        fragment: BaseFragment,
        item: ChooseFolderAdapter.ItemData.Item,
        onLoadingStateChanged: (Boolean) -> Unit,
        showFavoriteSnackbar: (String) -> Unit
    ) = moveCollectFolder(fragment as JobBaseFragment, item, onLoadingStateChanged, showFavoriteSnackbar)

    fun setFragmentResultListener(
        fragment: Fragment,
        moveCollectFolder: (ChooseFolderAdapter.ItemData.Item) -> Unit,
        newCollectFolder: () -> Unit,
        createJobCollectFolder: (String) -> Unit
    ) {
        // Sheet choices arrive under this class's REQUEST_KEY. New folder names arrive under
        // InputDialog's shared key.
        listenCollectFolderResult(fragment, REQUEST_KEY, moveCollectFolder, newCollectFolder, createJobCollectFolder)
    }

    fun showChooseFolderBottomSheet(fragment: Fragment, jobCollectFolderListModel: List<CollectFolderResultItem>) {
        // The choice is posted to this fragment's child FragmentManager under REQUEST_KEY, so
        // setFragmentResultListener must use the same fragment.
        showChooseFolderSheet(fragment, REQUEST_KEY, jobCollectFolderListModel)
    }

    fun showFolderNameInputDialog(fragment: Fragment) {
        showFolderNameDialog(fragment, REQUEST_KEY)
    }

    companion object {
        const val ACTION_ADD_COLLECT_JOB = 20020
        const val ACTION_DEL_COLLECT_JOB = 20021
        /**
         * This key differs from CompanyCollectHelper's, so each helper's sheet choices go to its
         * own listener.
         */
        private const val REQUEST_KEY = "JobCollectHelper"

        @JvmStatic
        val INSTANCE: JobCollectHelper by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            JobCollectHelper()
        }
    }
}
