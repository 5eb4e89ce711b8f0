/*
 * Bottom sheet that takes its list from its arguments and its behaviour from callbacks kept in
 * companion-object statics. Those callbacks are shared by every instance and stay set until they
 * are replaced. Tapping a row reports the message for insertion, and tapping its button reports it
 * for sending. The sheet closes only when the selection listener returns true. On dismiss it
 * requests the chat messages with the current access token and sends the response to the
 * registered ConnectListener.
 */
package dorvovia.app1111.view.NoticeMessage.IM

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.lorderel.function.connect.ConnectListener
import com.lorderel.newapi.core.ApiRepository
import com.lorderel.newapi.core.RetrofitApiManager
import dorvovia.app1111.Data.IMCannedMsgListData
import dorvovia.app1111.R
import dorvovia.app1111.view.NoticeMessage.adapter.NoticeItemViewHolder

/**
 * 聊天室的常用訊息：點選訊息帶入輸入框，按「送出」直接傳送（聊天室封鎖時只能帶入）。
 * 聊天室以靜態方法掛上目前輸入框文字、鍵盤與封鎖狀態、選取後的處理與 API 回應的接收者；
 * 關閉時重新取得常用訊息交給該接收者，聊天室的常用訊息按鈕跟著更新。
 */
class IMCannedMsgBottomSheetFragment : BottomSheetDialogFragment() {

    /** 選取的常用訊息：是否直接送出與訊息文字 */
    data class CannedItemSelect(val isSendMsg: Boolean, val itemSelectText: String)

    /** newInstance keeps the list in the arguments, so a recreated sheet shows it again. */
    @Suppress("UNCHECKED_CAST")
    private val cannedMsgList: ArrayList<IMCannedMsgListData.ItemList>
        get() = arguments?.getSerializable("cannedMsgList") as? ArrayList<IMCannedMsgListData.ItemList> ?: ArrayList()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.bottom_sheet_im_canned_msg, container, false)
        view.findViewById<TextView>(R.id.canned_msg_title).text = getString(R.string.im_canned_msg_title)
        view.findViewById<TextView>(R.id.canned_msg_close).apply {
            text = getString(R.string.g_close)
            // Closing goes through dismiss, so onDismiss runs the refresh as well.
            setOnClickListener { dismiss() }
        }
        view.findViewById<RecyclerView>(R.id.canned_msg_recycler).apply {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = CannedMsgAdapter()
        }
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // 開啟時收起鍵盤，避免蓋住選單
        if (focusShowKeyBoard?.invoke() == true) {
            val imm = requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            // Needs the focused view's window token; with no focused view nothing is hidden.
            requireActivity().currentFocus?.let { imm.hideSoftInputFromWindow(it.windowToken, 0) }
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Without a registered listener no refresh is requested.
        val listener = apiResponseListener ?: return
        val accessToken = chatAccessToken()
        // An empty token, as returned when no refresh_token is stored, skips the request.
        if (accessToken.isNotEmpty()) {
            ApiRepository(RetrofitApiManager).getChatMessages(accessToken, listener)
        }
    }

    private fun onItemSelect(item: IMCannedMsgListData.ItemList, isSendMsg: Boolean) {
        // An unset listener counts as not handled, so the sheet stays open.
        val handled = cannedItemSelectListener?.invoke(CannedItemSelect(isSendMsg, item.commonMessage)) ?: false
        if (handled) dismiss()
    }

    private inner class CannedMsgAdapter : RecyclerView.Adapter<NoticeItemViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = NoticeItemViewHolder.create(parent)

        override fun onBindViewHolder(holder: NoticeItemViewHolder, position: Int) {
            // Rows reuse the notice-row holder, so its title, subtitle and date are blanked and
            // the unread mark is hidden.
            val item = cannedMsgList[position]
            NoticeItemViewHolder.setText(holder.titleText, null)
            NoticeItemViewHolder.setText(holder.subTitleText, null)
            // Unlimited lines, so a long message shows in full.
            holder.contentText.maxLines = Int.MAX_VALUE
            NoticeItemViewHolder.setText(holder.contentText, item.commonMessage)
            NoticeItemViewHolder.setText(holder.dateText, null)
            holder.unreadImage.visibility = View.GONE
            // 與輸入框目前文字相同的訊息標示為已選
            holder.itemView.isSelected = chipSelectedText?.invoke() == item.commonMessage
            // Send shows unless the block callback returns true; an unset callback counts as not
            // blocked.
            val canSend = blockIMOnline?.invoke() != true
            holder.buttonText.visibility = if (canSend) View.VISIBLE else View.GONE
            holder.buttonText.text = getString(R.string.im_canned_msg_send)
            // The send button reports with isSendMsg true, and a tap on the row itself reports
            // false.
            holder.buttonText.setOnClickListener { onItemSelect(item, true) }
            holder.itemView.setOnClickListener { onItemSelect(item, false) }
        }

        override fun getItemCount(): Int = cannedMsgList.size
    }

    companion object {
        /**
         * Set through the static setters below by whoever opens the sheet; the values outlive any
         * single sheet instance.
         */
        private var focusShowKeyBoard: (() -> Boolean)? = null
        private var apiResponseListener: ConnectListener? = null
        private var chipSelectedText: (() -> String)? = null
        private var blockIMOnline: (() -> Boolean)? = null
        private var cannedItemSelectListener: ((CannedItemSelect) -> Boolean)? = null

        @JvmStatic
        fun newInstance(list: ArrayList<IMCannedMsgListData.ItemList>) = IMCannedMsgBottomSheetFragment().apply {
            // Stored under the same key that the cannedMsgList getter reads back.
            arguments = Bundle().apply { putSerializable("cannedMsgList", list) }
        }

        /** 鍵盤目前是否顯示 */
        @JvmStatic
        fun setFocusShowKeyBoard(isShow: () -> Boolean) {
            focusShowKeyBoard = isShow
        }

        @JvmStatic
        fun addAPIResponseListener(listener: ConnectListener) {
            apiResponseListener = listener
        }

        /** 輸入框目前的文字 */
        @JvmStatic
        fun setChipSelectedText(text: () -> String) {
            chipSelectedText = text
        }

        /** 聊天室是否封鎖（不能送出） */
        @JvmStatic
        fun setBlockIMOnline(isBlock: () -> Boolean) {
            blockIMOnline = isBlock
        }

        /** 選取後的處理，回傳 true 時關閉選單 */
        @JvmStatic
        fun addCannedItemSelectListener(listener: (CannedItemSelect) -> Boolean) {
            cannedItemSelectListener = listener
        }
    }
}
