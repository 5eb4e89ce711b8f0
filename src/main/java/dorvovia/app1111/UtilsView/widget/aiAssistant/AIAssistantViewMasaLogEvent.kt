/*
 * A one-method listener the assistant view calls on each tap with an event type and label
 * resource.
 */
package dorvovia.app1111.UtilsView.widget.aiAssistant

import androidx.annotation.StringRes
import com.lorderel.newapi.element.CatchLogEvent

/**
 * AI 助理按鈕被點擊時送出行為紀錄。
 */
fun interface AIAssistantViewMasaLogEvent {
    fun onAIAssistantClickEvent(event: CatchLogEvent, @StringRes itemName: Int)
}
