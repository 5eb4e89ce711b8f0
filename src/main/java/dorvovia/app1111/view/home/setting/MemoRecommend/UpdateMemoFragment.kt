/*
 * Edits one cover letter passed in through the arguments. The title and content fields are
 * pre-filled from it. save sends them with the memo's number through ApiManager under request tag
 * 20046. onResult shows the server message and leaves the page when the server reports success.
 * Without a memo in the arguments, the fields start empty and saving does nothing.
 */
package dorvovia.app1111.view.home.setting.MemoRecommend

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import com.lorderel.api.ApiManager
import com.lorderel.api.data.JobData.CollectResult
import com.lorderel.api.data.JobData.MemoData
import com.lorderel.function.connect.ResultHttpData
import dorvovia.app1111.JobBaseFragment
import dorvovia.app1111.R

/**
 * 編輯一則自薦信（求職信）：標題與內容，儲存（20046）後回到列表。
 */
class UpdateMemoFragment : JobBaseFragment() {

    /**
     * Read once in onCreate; it is null when the arguments hold no MemoData.
     */
    private var memo: MemoData? = null
    private var titleEdit: EditText? = null
    private var contentEdit: EditText? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        memo = arguments?.getSerializable(ARG_MEMO) as? MemoData
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_update_memo, container, false)
        view.findViewById<ImageView>(R.id.back_press_icon).setOnClickListener { gotoBack() }
        view.findViewById<TextView>(R.id.title_text).text = getTranslatedText(R.string.setting_editCoverLetter)
        titleEdit = view.findViewById<EditText>(R.id.memo_title_edit).apply { setText(memo?.title ?: "") }
        contentEdit = view.findViewById<EditText>(R.id.memo_content_edit).apply { setText(memo?.content ?: "") }
        view.findViewById<Button>(R.id.save_button).apply {
            text = getTranslatedText(R.string.resume_save)
            setOnClickListener { save() }
        }
        return view
    }

    private fun save() {
        // Returns before showing progress when no memo was passed.
        val memo = memo ?: return
        showProgressView(true)
        // Sends the current text of each field, or an empty string for a missing field; the reply
        // comes back to this fragment through onResult.
        ApiManager.getInstance().updateMemo(
            20046,
            userId,
            memo.memoNo,
            titleEdit?.text?.toString() ?: "",
            contentEdit?.text?.toString() ?: "",
            this
        )
    }

    override fun onResult(result: ResultHttpData?) {
        super.onResult(result)
        dismissProgressView()
        // Progress is hidden for every result first. Replies with another tag, a non-200 code or a
        // payload that isn't a CollectResult then stop without any feedback.
        if (result?.tag != 20046 || result.rtnCode != 200) return
        val data = result.rtnData as? CollectResult ?: return
        showBaseSnackBar(data.message)
        // When isStatus is false the message is still shown, and the page stays open for another
        // attempt.
        if (data.isStatus) gotoBack()
    }

    companion object {
        private const val ARG_MEMO = "ARG_MEMO"

        @JvmStatic
        fun newInstance(memo: MemoData): UpdateMemoFragment = UpdateMemoFragment().apply {
            // Uses the same key that onCreate reads with getSerializable.
            arguments = Bundle().apply { putSerializable(ARG_MEMO, memo) }
        }
    }
}
