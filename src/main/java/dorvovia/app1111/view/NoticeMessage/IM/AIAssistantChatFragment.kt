/*
 * Chat screen that re-reads the shared AIAssistantDataHolder every 300 ms while the view is
 * STARTED. It copies the holder's message list and rebinds the adapter only when the copy differs
 * from what is shown. Sending goes through MainActivity's withAIAssistantServiceReady; this screen
 * never adds messages itself and only re-reads the holder. Link taps are routed by type to a phone
 * call, a deep link or an email chooser. Job-card taps open the job detail or toggle the
 * application box, and then refresh card state in the visible rows. The binding is nulled in
 * onDestroyView, so every view access goes through the nullable getter.
 */
package dorvovia.app1111.view.NoticeMessage.IM

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import com.lorderel.newapi.model.aiAssistant.AIAssistantMessageModel
import dorvovia.app1111.JobBaseFragment
import dorvovia.app1111.MainActivity
import dorvovia.app1111.R
import dorvovia.app1111.UtilsView.widget.markdown.MarkdownView
import dorvovia.app1111.core_lib.widget.model.LinkType
import dorvovia.app1111.databinding.FragmentAiAssistantChatBinding
import dorvovia.app1111.helper.DeepLinkHelper
import dorvovia.app1111.holder.AIAssistantDataHolder
import dorvovia.app1111.holder.ApplicationBoxDataHolder
import dorvovia.app1111.view.JobDetail.JobDetailPageFragment
import dorvovia.app1111.view.Login.LoginFragment
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

/**
 * AI 小幫手聊天室：訊息存於 AIAssistantDataHolder，經 MainActivity 綁定的 AIAssistantWebSocketService 送出。
 */
class AIAssistantChatFragment : JobBaseFragment() {
    private var _binding: FragmentAiAssistantChatBinding? = null
    /**
     * Null after onDestroyView; callers use ?. or return early.
     */
    private val binding get() = _binding

    /** 畫面上顯示中的訊息（與 holder 不同時才重畫） */
    private var shownMessages: List<AIAssistantDataHolder.ChatItem> = emptyList()

    /**
     * Lazy, so it is built on first use in doInitialized. By then markdownClickListener, declared
     * below and set up in declaration order, already exists.
     */
    private val chatAdapter: AIAssistantChatAdapter by lazy {
        AIAssistantChatAdapter(markdownClickListener) { message -> openFullContent(message) }
    }

    private val markdownClickListener = object : MarkdownView.ClickListener {
        override fun onLinkClick(type: LinkType, linkStr: String) {
            when (type) {
                LinkType.PHONE -> actionToCallPhoneWithoutAlert(linkStr)
                // Passes the full reply text that contains the link along with the link, so the
                // deep-link handler gets the message context.
                LinkType.WEBSITE -> DeepLinkHelper.INSTANCE.handleAIAssistantDeepLink(
                    this@AIAssistantChatFragment, linkStr, messageOfLink(linkStr)
                )
                LinkType.EMAIL -> {
                    val intent = Intent(Intent.ACTION_SENDTO).apply {
                        data = Uri.parse("mailto:$linkStr")
                        putExtra(Intent.EXTRA_EMAIL, linkStr)
                    }
                    // The chooser lets the user pick a mail app for the mailto intent.
                    startActivity(Intent.createChooser(intent, getTranslatedText(R.string.g_pleaseSelect)))
                }
            }
        }

        override fun onJobCardClick(jobCard: AIAssistantMessageModel.JobCard) {
            openJobDetail(jobCard.jobId)
        }

        override fun onJobCardApplyJob(jobCard: AIAssistantMessageModel.JobCard) {
            // 在職缺頁應徵
            openJobDetail(jobCard.jobId)
        }

        override fun onJobCardApplicationBox(jobCard: AIAssistantMessageModel.JobCard) {
            changeApplicationBox(jobCard.jobId)
        }
    }

    private fun doInitialized() = binding?.apply {
        tvTitle.text = getTranslatedText(R.string.home_aiAssistant)
        btnDebugTools.visibility = View.GONE
        swFlowAvatar.visibility = View.GONE
        tvShowFlowAvatar.visibility = View.GONE
        // stackFromEnd keeps a short chat pinned to the bottom, next to the input box.
        rvMsg.layoutManager = LinearLayoutManager(requireContext()).apply { stackFromEnd = true }
        rvMsg.adapter = chatAdapter
        // Draws the holder's current contents at once, instead of waiting for the first poll.
        refreshMessages()
    }

    private fun setListener() = binding?.apply {
        imgBack.setOnClickListener { gotoBack() }
        imgSend.setOnClickListener { sendMessage() }
    }

    /**
     * 畫面顯示期間持續比對 holder 的訊息，小幫手串流回覆時逐步更新
     */
    private fun setObserver() = viewLifecycleOwner.lifecycleScope.launch {
        // Runs the loop only while STARTED; it is cancelled on stop and started again on the next
        // start, and the whole launch ends with the view lifecycle.
        viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
            while (isActive) {
                refreshMessages()
                delay(REFRESH_INTERVAL_MILLIS)
            }
        }
    }

    private fun refreshMessages() {
        val holder = AIAssistantDataHolder.INSTANCE
        // 複製小幫手訊息：holder 之後就地改 isWaiting 時，與已顯示的內容比對才看得出差別
        val messages = synchronized(holder) {
            holder.messageList.map { if (it is AIAssistantDataHolder.ChatItem.Assistant) it.copy() else it }
        }
        // Element-by-element equality against the last shown copy; a poll with no change skips
        // both the rebind and the scroll.
        if (messages == shownMessages) return
        shownMessages = messages
        chatAdapter.setData(messages)
        // Scrolls to the newest item after every change, so a streamed reply stays in view as it
        // grows.
        if (messages.isNotEmpty()) binding?.rvMsg?.scrollToPosition(messages.size - 1)
    }

    private fun sendMessage() {
        // Does nothing once the view is gone.
        val editText = binding?.edMessage ?: return
        val message = editText.text?.toString()?.trim().orEmpty()
        // Input that is only whitespace is dropped; "  hi " is sent as "hi".
        if (message.isEmpty()) return
        (baseActivity as? MainActivity)?.withAIAssistantServiceReady { service ->
            service?.sendMessage(baseActivity, message)
            refreshMessages()
        }
        // Cleared right away rather than after the send finishes; under a host other than
        // MainActivity the text is cleared and nothing is sent.
        editText.setText("")
    }

    /** 連結所在的訊息全文（找不到時只帶連結本身） */
    private fun messageOfLink(link: String): String =
        shownMessages.filterIsInstance<AIAssistantDataHolder.ChatItem.Assistant>()
            .lastOrNull { it.message.content.contains(link) }?.message?.content ?: link

    private fun openFullContent(message: AIAssistantMessageModel) {
        // Opens a page that shows the reply's whole Markdown content.
        gotoNextPage(AllMessageContentFragment.newInstance(message.content))
    }

    private fun openJobDetail(jobId: String) {
        val jobDetailPageFragment = JobDetailPageFragment()
        // The job id from the card is passed as is; applying also happens on this page.
        jobDetailPageFragment.setId(jobId)
        gotoNextPage(jobDetailPageFragment)
    }

    private fun changeApplicationBox(jobIdText: String) {
        // Guests are sent to login instead of changing the application box.
        if (!isLogin()) {
            gotoNextPage(LoginFragment())
            return
        }
        // A card id that is not an integer is ignored: "abc" returns here, while "123" goes on as
        // 123.
        val jobId = jobIdText.toIntOrNull() ?: return
        val applicationBox = ApplicationBoxDataHolder.INSTANCE
        // Current membership decides between add and remove. On success the local id set changes
        // before the snackbar and the card refresh; on failure the message is still shown and the
        // cards still refresh.
        applicationBox.changApplicationBoxState(
            activity = baseActivity,
            jobId = jobId,
            isInApplicationBox = applicationBox.containsJobId(jobId),
            onAddComplete = { success, message ->
                if (success) applicationBox.addJobId(jobId)
                showBaseSnackBar(message)
                updateJobCards(jobIdText)
            },
            onRemoveComplete = { success, message ->
                if (success) applicationBox.removeJobId(jobId)
                showBaseSnackBar(message)
                updateJobCards(jobIdText)
            }
        )
    }

    /** 各則回覆中的職缺卡片更新應徵匣狀態 */
    private fun updateJobCards(jobId: String) {
        val recyclerView = binding?.rvMsg ?: return
        // Only rows attached to the RecyclerView at this moment are updated.
        for (i in 0 until recyclerView.childCount) {
            // Rows without this MarkdownView, such as the user's own messages, return null and are
            // skipped.
            recyclerView.getChildAt(i).findViewById<MarkdownView>(R.id.mvAssistantMessage)?.updateJobCardState(jobId)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        _binding = FragmentAiAssistantChatBinding.inflate(layoutInflater)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        doInitialized()
        setListener()
        // Runs after doInitialized, so the adapter is attached before polling starts.
        setObserver()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Released so the fragment instance does not hold on to the destroyed view hierarchy.
        _binding = null
    }

    companion object {
        /**
         * With this period a streamed reply is redrawn at most about three times a second.
         */
        private const val REFRESH_INTERVAL_MILLIS = 300L

        @JvmStatic
        fun newInstance() = AIAssistantChatFragment()
    }
}
