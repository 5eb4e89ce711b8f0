/*
 * Lists the user's chat conversations and sends every server reply through onResult, keyed by
 * action code. On each resume it shows progress, requests the chat list (action 20097) and
 * registers a local receiver, so an "IM" broadcast reloads the list while the page is resumed.
 * Reply 20097 fills the adapter. Replies 20100 and 20101 carry the chat-option status: true is
 * stored in DataManager, and false triggers the update request (20101). Rows open either the AI
 * assistant chat or a company chat detail. The binding is cleared in onDestroyView, so the UI
 * helpers go through binding?.
 */
package dorvovia.app1111.view.NoticeMessage.IM

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.lorderel.CustomLib.framework.DataManager
import com.lorderel.api.ApiManager
import com.lorderel.api.data.JobData.ChatOptionResult
import com.lorderel.api.data.JobData.GetChatList
import com.lorderel.api.data.JobData.Token
import com.lorderel.function.connect.ResultHttpData
import com.lorderel.newapi.core.ApiRepository
import com.lorderel.newapi.core.RetrofitApiManager
import com.lorderel.newapi.element.CatchLogEvent
import com.lorderel.newapi.element.CatchLogGroup
import com.lorderel.newapi.element.CatchLogName
import com.google.gson.Gson
import dorvovia.app1111.R
import dorvovia.app1111.Data.ImListData
import dorvovia.app1111.Utils.DataManagerKey
import dorvovia.app1111.core_lib.extension.getDP
import dorvovia.app1111.core_lib.utils.recyclerView_decorations.DividerItemDecoration
import dorvovia.app1111.databinding.NoticeImListLayoutBinding
import dorvovia.app1111.helper.I18nApiLogHelper
import dorvovia.app1111.helper.TutorialHelper
import dorvovia.app1111.holder.AIAssistantDataHolder
import dorvovia.app1111.holder.FunSwitchDataHolder
import dorvovia.app1111.manager.FirebaseAnalyticsManager
import dorvovia.app1111.prefs.UserPreference
import dorvovia.app1111.view.NoticeMessage.NoticeBaseFragment
import dorvovia.app1111.view.NoticeMessage.adapter.ImListAdapter
import kotlinx.coroutines.launch

/**
 * 即時訊息 - 訊息清單
 */
class IMListFragment : NoticeBaseFragment() {
    private var _binding: NoticeImListLayoutBinding? = null
    private val binding get() = _binding

    private val imListAdapter: ImListAdapter by lazy { ImListAdapter() }

    /**
     * Parses the stored token JSON again on every read. It returns access_token only when the
     * token has a non-null refresh_token; a missing user, missing token JSON or missing
     * refresh_token gives "". callAPIGetChatList reads it twice, so one request parses the JSON
     * twice.
     */
    private val accessToken: String
        get() {
            val userData = UserPreference.getUserData()
            userData?.tokenJson?.let { token ->
                val tokenObject = Gson().fromJson(token, Token::class.java)
                tokenObject?.result?.refresh_token?.let {
                    return tokenObject.result.access_token
                }
            }
            return ""
        }

    private fun callAPIGetChatList() {
        if (userData == null) return
        // With an empty token no request is sent, so no 20097 result arrives; the refresh spinner
        // and progress view are cleared here instead.
        if (!TextUtils.isEmpty(accessToken)) {
            // The reply comes back through onResult with action 20097.
            ApiRepository(RetrofitApiManager).getChatList(accessToken, this)
        } else {
            binding?.noticeImRefreshLayout?.isRefreshing = false
            dismissProgressView()
        }
    }

    private fun callAPIGetChatOptionIMStatus() {
        // Runs only for a logged-in user with userData. The progress view is shown here and
        // dismissed in the 20100 branch of onResult.
        if (isLogin() && userData != null) {
            showProgressView(true)
            ApiManager.getInstance().getChatOption(20100, userData?.userID, true, this)
        }
    }

    private fun callAPIGetUpdateChatOption() {
        if (userData == null) return

        val userID = userData?.userID

        // The reply reuses the 20100 branch of onResult, so its status is checked in the same way.
        ApiManager.getInstance().updateChatOption(20101, userID, this)

    }


    /**
     * Only intents whose "flagType" extra equals "IM" reload the list. They pass false, so no
     * refresh spinner is shown. Other flag values and a missing extra are ignored.
     */
    private val mRegistrationBroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            intent.getStringExtra("flagType")?.let { flagType ->
                if (flagType == "IM") {
                    refreshPage(false)
                }
            }
        }
    }

    private fun checkTutorial() {
        // The second argument is true, and the callback shows the tutorial images and texts for
        // the chat-notification type.
        tutorialHelper.getTutorialData(TutorialHelper.Type.NOTIFY_CHAT, true) { tutorialPicsResIds, tutorialTextResIds ->
            tutorialUIUseCase.showTutorial(
                tutorialPicsResIds,
                tutorialTextResIds,
                true,
                null
            )
        }
    }

    private fun doInitialized() = binding?.run {
        noticeImRefreshLayout.setColorSchemeColors(
            ContextCompat.getColor(baseActivity, R.color.refresh_blue),
            ContextCompat.getColor(baseActivity, R.color.refresh_green),
            ContextCompat.getColor(baseActivity, R.color.refresh_yellow),
            ContextCompat.getColor(baseActivity, R.color.refresh_red)
        )
        // Draws a 1dp divider between rows, using the chat-list divider drawable.
        noticeImRecycler.addItemDecoration(
            DividerItemDecoration(
                requireContext(), DividerItemDecoration.Direction.VERTICAL,
                dividerHeight = getDP(1), dividerBackgroundResId = R.drawable.bg_chatroom_list_divider
            )
        )

        noticeImRecycler.adapter = imListAdapter

        callAPIGetChatOptionIMStatus() // 開啟即時訊息狀態
        checkTutorial()
    }

    /**
     * Pull-to-refresh passes true, keeping the spinner visible until setIMListSetAdapter clears
     * it; the broadcast passes false.
     */
    private fun refreshPage(needFlash: Boolean) {
        binding?.noticeImRefreshLayout?.isRefreshing = needFlash
        callAPIGetChatList()
    }

    /**
     * Stops the spinner and builds rows from the server chat data plus the assistant's last
     * message. Assistant rows are removed when the feature switch hides the assistant, before the
     * list goes to the adapter.
     */
    private fun setIMListSetAdapter(chatDataList: List<GetChatList.Data.ChatData>?) = binding?.apply {
        noticeImRefreshLayout.isRefreshing = false
        val imListData: MutableList<ImListData> =
            ImListData.converterToImListData(
                chatDataList?.toMutableList(),
                AIAssistantDataHolder.INSTANCE.lastMessageItem
            )
        if (FunSwitchDataHolder.INSTANCE.isHideAIAssistant) {
            imListData.removeIf { it is ImListData.AssistantMessage }
        }
        imListAdapter.submitList(imListData)
    }

    private fun setListener() = binding?.apply {
        //撈自己的最新進入即時訊息列表的資料
        noticeImRefreshLayout.setOnRefreshListener { refreshPage(true) }

        // Logs the same event name to the catch-log API and to Firebase, then opens the assistant
        // chat.
        imListAdapter.setOnAssistantItemClick {
            // AI助理小幫手聊天室 [進入AI助理聊天室] 埋點計數
            I18nApiLogHelper.INSTANCE.callApiCatchLog(
                baseActivity, CatchLogName.APP_JOB, CatchLogEvent.CLICK, CatchLogGroup.AI_SECRETARY,
                itemName = getString(R.string.event_ai_assistant_notification_enter)
            )
            FirebaseAnalyticsManager.sendEvent(
                getString(R.string.event_ai_assistant_notification_enter),
                CatchLogEvent.CLICK
            )
            gotoNextPage(AIAssistantChatFragment.newInstance())
        }

        // Both ids go through toInt(), so the detail page receives them as integer strings; false
        // is its first argument.
        imListAdapter.setOnCompanyItemClick { csNo, cpId ->
            gotoNextPage(
                IMDetailFragment.newInstance(
                    false,
                    "${csNo.toInt()}",
                    "${cpId.toInt()}"
                )
            )
        }
    }

    private fun setObserver() = viewLifecycleOwner.lifecycleScope.launch {
        // Collection restarts each time the view reaches STARTED and is cancelled when it drops
        // below, following the view lifecycle rather than the fragment's.
        viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
            observeIMList(this@IMListFragment)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        _binding = NoticeImListLayoutBinding.inflate(layoutInflater)
        return binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        doInitialized()
        setObserver()
        setListener()
    }

    override fun onPause() {
        super.onPause()
        LocalBroadcastManager.getInstance(baseActivity)
            .unregisterReceiver(mRegistrationBroadcastReceiver)
    }

    override fun onResume() {
        super.onResume()
        // Progress is shown before the request; the 20097 branch dismisses it, and so does the
        // empty-token branch of callAPIGetChatList.
        showProgressView(true)
        callAPIGetChatList()
        // Registered here and unregistered in onPause, so broadcasts only reload the list while
        // the page is in the foreground.
        LocalBroadcastManager.getInstance(baseActivity).registerReceiver(
            mRegistrationBroadcastReceiver,
            IntentFilter("receive_inter_view_num")
        )
    }


    override fun onResult(rtnValue: ResultHttpData?) {
        super.onResult(rtnValue)
        // A null result, a non-200 code or null data only dismisses the progress view.
        if (rtnValue != null) {
            if (rtnValue.rtnCode == 200 && rtnValue.rtnData != null) {
                when (rtnValue.action) {
                    20097 -> {
                        val getChatList = rtnValue.rtnData as GetChatList
                        // The list rows come from dataList of the first entry in data.
                        val dataList: List<GetChatList.Data.ChatData>? =
                            getChatList.data[0].dataList
                        setIMListSetAdapter(dataList)
                        dismissProgressView()
                    }
                    20100, 20101 -> {
                        val chatOptionResult = rtnValue.rtnData as ChatOptionResult
                        // A true status is saved under IM_SHORT_STATUS. A false status sends the
                        // update request instead, and its reply returns here as 20101.
                        if (chatOptionResult.isStatus) {
                            DataManager.getInstance(baseActivity)
                                .setData(DataManagerKey.IM_SHORT_STATUS, chatOptionResult.isStatus)
                        } else {
                            callAPIGetUpdateChatOption()
                        }
                        dismissProgressView()
                    }
                }
            } else {
                dismissProgressView()
            }
        } else {
            dismissProgressView()
        }
    }
}
