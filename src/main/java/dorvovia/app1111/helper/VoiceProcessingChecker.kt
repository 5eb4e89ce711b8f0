/*
 * Polls VoiceProcessingWorker every five seconds on the main thread, inside the owner's
 * lifecycleScope, until doWork returns a result, then hands that result to onResult once and
 * stops. start() and stop() share the single job field. The loop also ends when the owner is
 * destroyed, because lifecycleScope cancels its coroutines then.
 */
package dorvovia.app1111.helper

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

/**
 * 定時查詢語音處理狀態，直到有結果 (只交回一次，在主執行緒)、stop() 或 owner 結束。
 */
class VoiceProcessingChecker(
    private val owner: LifecycleOwner,
    uuid: String,
    private val onResult: suspend (VoiceProcessingWorker.Result) -> Unit
) {

    private val worker = VoiceProcessingWorker(uuid)
    private var job: Job? = null

    fun start() {
        if (job?.isActive == true) return
        job = owner.lifecycleScope.launch(Dispatchers.Main) {
            while (isActive) {
                // A thrown error counts the same as a null result, so the next poll simply tries
                // again.
                val result = runCatching { worker.doWork() }.getOrNull()
                if (result != null) {
                    // Cleared before onResult so that a start() call made from inside the callback
                    // launches a fresh poll instead of being blocked by this still-active job.
                    job = null
                    onResult(result)
                    return@launch
                }
                delay(POLL_INTERVAL_MS)
            }
        }
    }

    fun stop() {
        job?.cancel()
        job = null
    }

    private companion object {
        const val POLL_INTERVAL_MS = 5_000L
    }
}
