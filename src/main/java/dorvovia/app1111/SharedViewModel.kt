/*
 * Shares a notification count among its observers as a read-only StateFlow.
 */
package dorvovia.app1111

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

class SharedViewModel : ViewModel() {
    private val _notifyCount = MutableStateFlow(0)
    val notifyCount: StateFlow<Int> = _notifyCount.asStateFlow()

    fun updateNotifyCount(count: Int) {
        // Negative counts are stored as 0, so -3 becomes 0.
        _notifyCount.value = if (count >= 0) count else 0
    }
}
