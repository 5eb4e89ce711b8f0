/*
 * Keeps a list of recorded steps for each event in one lazily created shared instance. recordStep
 * appends steps in call order, and clearProcessSteps drops an event's whole list so the next
 * recordStep starts a fresh one.
 */
package dorvovia.app1111.helper

import kotlin.LazyThreadSafetyMode

/**
 * AI 助理流程紀錄：記下使用者在各流程 (如主動投遞) 走過的步驟，流程重新開始時清除
 */
class AIAssistantLogHelper private constructor() {

    sealed class Event {
        // 主動投遞流程
        object ProcessActiveDelivery : Event()

        // 主動投遞流程的步驟
        enum class ActiveDeliveryStep { A, B, C, D }
    }

    /**
     * A plain HashMap with no locking. An event's list is created on its first recordStep, so an
     * event that was never recorded has no entry.
     */
    private val processSteps = HashMap<Event, MutableList<Any>>()

    fun clearProcessSteps(event: Event) {
        processSteps.remove(event)
    }

    fun recordStep(event: Event, step: Any) {
        processSteps.getOrPut(event) { mutableListOf() }.add(step)
    }

    companion object {
        @JvmStatic
        val INSTANCE: AIAssistantLogHelper by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            AIAssistantLogHelper()
        }
    }
}
