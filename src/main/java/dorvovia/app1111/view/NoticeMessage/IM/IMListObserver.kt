/*
 * Checks AIAssistantDataHolder's last message once a second and compares it by equality with the
 * one seen before. Each change triggers one chat-list request with the current access token, and
 * the response goes to the fragment.
 */
package dorvovia.app1111.view.NoticeMessage.IM

import com.lorderel.newapi.core.ApiRepository
import com.lorderel.newapi.core.RetrofitApiManager
import dorvovia.app1111.holder.AIAssistantDataHolder
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

private const val OBSERVE_INTERVAL_MILLIS = 1_000L

/**
 * 聊聊列表顯示期間（由 repeatOnLifecycle 呼叫，離開畫面即取消）：AI 小幫手收到新訊息時重新取得聊聊列表，
 * 結果 (20097) 回到 IMListFragment.onResult，AI 小幫手列便帶出最新一則訊息。
 */
suspend fun observeIMList(fragment: IMListFragment) {
    // Set before the first delay, so a message already present at start does not cause a request.
    var lastMessage = AIAssistantDataHolder.INSTANCE.lastMessageItem
    while (currentCoroutineContext().isActive) {
        delay(OBSERVE_INTERVAL_MILLIS)
        val message = AIAssistantDataHolder.INSTANCE.lastMessageItem
        if (message != lastMessage) {
            lastMessage = message
            val accessToken = chatAccessToken()
            if (accessToken.isNotEmpty()) {
                // Skipped when there is no token, but lastMessage has already moved on, so that
                // change is not retried later.
                ApiRepository(RetrofitApiManager).getChatList(accessToken, fragment)
            }
        }
    }
}
