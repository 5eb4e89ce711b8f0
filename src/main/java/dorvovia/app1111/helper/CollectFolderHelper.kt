/*
 * Shared code for job and company favourites. It wraps the folder-list, create-folder and
 * move-to-folder API calls, shows the result Snackbar, and runs the folder-picker bottom sheet and
 * the folder-name dialog. Both UI pieces report back only through the fragment's child
 * FragmentManager. The sheet posts a Bundle under the caller's request key, typed as move or
 * newFolder. The name dialog posts under InputDialog.REQUEST_KEY. listenCollectFolderResult must
 * be registered on the same fragment to receive either one. createCollectFolder chains into
 * getCollectFolder and moveToFolder, so a newly named folder also receives the last collected
 * item.
 */
package dorvovia.app1111.helper

import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.snackbar.Snackbar
import com.lorderel.api.ApiManager
import com.lorderel.api.data.JobData.CollectFolderResult
import com.lorderel.api.data.JobData.CollectFolderResultItem
import com.lorderel.api.data.JobData.CollectResult
import com.lorderel.api.data.JobData.FeedbackResultData
import com.lorderel.function.connect.ConnectListener
import com.lorderel.function.connect.ResultHttpData
import dorvovia.app1111.R
import dorvovia.app1111.UtilsView.dialog.InputDialog
import dorvovia.app1111.prefs.UserPreference
import dorvovia.app1111.view.Collection.adapter.ChooseFolderAdapter

// ---- 職缺與公司收藏共用 ----

private const val RESULT_TYPE = "type"
/**
 * These are the values of the type key in the sheet's result Bundle. listenCollectFolderResult
 * ignores any other value.
 */
private const val TYPE_MOVE = "move"
private const val TYPE_NEW_FOLDER = "newFolder"
/**
 * These keys hold the chosen folder. They are read back with the same types they are written with:
 * Int, String, Int.
 */
private const val KEY_FOLDER_ID = "folderId"
private const val KEY_FOLDER_NAME = "folderName"
private const val KEY_TOTAL_COUNT = "totalCount"

/**
 * V5 收藏 API 的查詢參數 (actionfun / agent)。
 */
internal fun collectQuery(action: Int, userId: String, idKey: String, id: String): Map<String, String> =
    ApiManager.buildActionQuery(action, mapOf("userid" to userId, idKey to id))

/**
 * Returns a result only for rtnCode 200 with CollectResult data. A null result, any other code or
 * any other data type gives null.
 */
internal fun collectResult(result: ResultHttpData?): CollectResult? =
    if (result?.rtnCode == 200) result.rtnData as? CollectResult else null

private fun feedbackResult(result: ResultHttpData?): FeedbackResultData? =
    if (result?.rtnCode == 200) result.rtnData as? FeedbackResultData else null

/**
 * A null view shows nothing. The action button is added only when both actionText and action are
 * given.
 */
internal fun showCollectSnackbar(view: View?, marginBottom: Int, message: String, actionText: String?, action: (() -> Unit)?) {
    view ?: return
    val snackbar = Snackbar.make(view, message, Snackbar.LENGTH_LONG)
    if (actionText != null && action != null) snackbar.setAction(actionText) { action() }
    // A non-zero marginBottom lifts the bar by that many pixels. For example, 120 moves it up 120
    // px.
    if (marginBottom != 0) snackbar.view.translationY = -marginBottom.toFloat()
    snackbar.show()
}

internal fun getCollectFolder(
    isJob: Boolean,
    onLoading: (Boolean) -> Unit,
    onComplete: (List<CollectFolderResultItem>) -> Unit
) {
    onLoading(true)
    // With no stored user data the user id becomes an empty string, and the request is still sent.
    val userId = UserPreference.getUserData()?.userID.orEmpty()
    ApiManager.getInstance().getCollectFolder(20119, userId, ConnectListener { result ->
        onLoading(false)
        val data = if (result?.rtnCode == 200) result.rtnData as? CollectFolderResult else null
        // A failure or a missing list gives an empty list, so onComplete always gets a non-null
        // list.
        val folders = (if (isJob) data?.jobList else data?.corpList) ?: arrayListOf()
        onComplete(folders)
    })
}

internal fun createCollectFolder(
    isJob: Boolean,
    folderName: String,
    lastId: String,
    onLoading: (Boolean) -> Unit,
    onComplete: (String) -> Unit
) {
    // Loading stays on through the whole chain below, and each final branch turns it off.
    onLoading(true)
    val userId = UserPreference.getUserData()?.userID.orEmpty()
    ApiManager.getInstance().editCollectFolder(20121, userId, folderName, isJob, ConnectListener { result ->
        val data = feedbackResult(result)
        // The chain stops here on failure, or when nothing has been collected yet (empty lastId).
        // It then reports the server message, or an empty string if there is none.
        if (data?.status != true || lastId.isEmpty()) {
            onLoading(false)
            onComplete(data?.message.orEmpty())
            return@ConnectListener
        }
        // 新分類建立後，重新取得分類找出它的 id，再把剛收藏的項目移入
        getCollectFolder(isJob, {}) { folders ->
            val folder = folders.lastOrNull { it.folderName == folderName }
            // The folder fetch above was given a no-op loader, so the spinner stays on until one
            // of these branches. If several folders share the name, the last one in the list is
            // used. If none matches, the create message is reported.
            if (folder == null) {
                onLoading(false)
                onComplete(data.message.orEmpty())
            } else {
                // Loading and completion are handed to moveToFolder, so the caller gets the move
                // message, not the create message.
                moveToFolder(
                    isJob,
                    ChooseFolderAdapter.ItemData.Item(folder.folderID, folder.folderName.orEmpty(), folder.totalCount),
                    lastId,
                    onLoading,
                    onComplete
                )
            }
        }
    })
}

internal fun moveToFolder(
    isJob: Boolean,
    item: ChooseFolderAdapter.ItemData.Item,
    id: String,
    onLoading: (Boolean) -> Unit,
    onComplete: (String) -> Unit
) {
    onLoading(true)
    val userId = UserPreference.getUserData()?.userID.orEmpty()
    // The folder id is sent as a string. The message is empty when the call fails.
    ApiManager.getInstance().moveCollectFolder(20125, userId, item.folderId.toString(), id, isJob, ConnectListener { result ->
        onLoading(false)
        onComplete(feedbackResult(result)?.message.orEmpty())
    })
}

internal fun listenCollectFolderResult(
    fragment: Fragment,
    requestKey: String,
    move: (ChooseFolderAdapter.ItemData.Item) -> Unit,
    newFolder: () -> Unit,
    create: (String) -> Unit
) {
    // Both listeners use the fragment as lifecycle owner. Registering again for the same key on
    // the same fragment replaces the earlier listener.
    fragment.childFragmentManager.setFragmentResultListener(requestKey, fragment) { _, bundle ->
        when (bundle.getString(RESULT_TYPE)) {
            TYPE_MOVE -> move(
                ChooseFolderAdapter.ItemData.Item(
                    bundle.getInt(KEY_FOLDER_ID),
                    bundle.getString(KEY_FOLDER_NAME).orEmpty(),
                    bundle.getInt(KEY_TOTAL_COUNT)
                )
            )
            TYPE_NEW_FOLDER -> newFolder()
        }
    }
    // This uses InputDialog's shared key, not requestKey, so whichever helper registers last on a
    // fragment receives the typed folder names.
    fragment.childFragmentManager.setFragmentResultListener(InputDialog.REQUEST_KEY, fragment) { _, bundle ->
        create(bundle.getString(InputDialog.INPUT_TEXT).orEmpty())
    }
}

internal fun showChooseFolderSheet(fragment: Fragment, requestKey: String, folders: List<CollectFolderResultItem>) {
    // Nothing is shown when the fragment is not attached to a context.
    val context = fragment.context ?: return
    val dialog = BottomSheetDialog(context)
    // The folders become selectable rows, followed by one add-folder row. For example, three
    // folders give four rows.
    val items = folders.map {
        ChooseFolderAdapter.ItemData.Item(it.folderID, it.folderName.orEmpty(), it.totalCount)
    } + ChooseFolderAdapter.ItemData.AddFolder(context.getString(R.string.favorite_addCategory))
    val recyclerView = RecyclerView(context).apply {
        layoutManager = LinearLayoutManager(context)
        adapter = ChooseFolderAdapter(items) { item ->
            dialog.dismiss()
            val bundle = Bundle()
            when (item) {
                is ChooseFolderAdapter.ItemData.Item -> {
                    bundle.putString(RESULT_TYPE, TYPE_MOVE)
                    bundle.putInt(KEY_FOLDER_ID, item.folderId)
                    bundle.putString(KEY_FOLDER_NAME, item.folderName)
                    bundle.putInt(KEY_TOTAL_COUNT, item.totalCount)
                }
                is ChooseFolderAdapter.ItemData.AddFolder -> bundle.putString(RESULT_TYPE, TYPE_NEW_FOLDER)
            }
            // The result goes to the child FragmentManager, where listenCollectFolderResult
            // listens.
            fragment.childFragmentManager.setFragmentResult(requestKey, bundle)
        }
    }
    dialog.setContentView(recyclerView)
    dialog.show()
}

internal fun showFolderNameDialog(fragment: Fragment, requestKey: String) {
    val context = fragment.context ?: return
    val editText = EditText(context).apply {
        hint = context.getString(R.string.favorite_within8Chars)
        // The filter limits input to 8 characters.
        filters = arrayOf(android.text.InputFilter.LengthFilter(8))
        isSingleLine = true
    }
    val container = FrameLayout(context).apply {
        // This is 20 dp in pixels, for example 60 px at density 3. The top padding is half of that
        // and the bottom padding is zero.
        val padding = (20 * resources.displayMetrics.density).toInt()
        setPadding(padding, padding / 2, padding, 0)
        addView(editText)
    }
    AlertDialog.Builder(context)
        .setTitle(R.string.favorite_nameCategory)
        .setView(container)
        .setNegativeButton(R.string.cancel, null)
        .setPositiveButton(R.string.favorite_create) { _, _ ->
            val name = editText.text.toString().trim()
            // Empty or whitespace-only names post nothing, and the dialog just closes.
            if (name.isNotEmpty()) {
                // 與 InputDialog 相同：收藏頁 (MyJobCollectFragment 等) 以 InputDialog.REQUEST_KEY 接收
                fragment.childFragmentManager.setFragmentResult(InputDialog.REQUEST_KEY, Bundle().apply {
                    putString(InputDialog.INPUT_TEXT, name)
                })
            }
        }
        .show()
}
