/*
 * Scrolls the part-time job detail to the section whose view id is stored as the selected tab's
 * tag, and meanwhile sets the adapter's isRecyclerScroll flag to false. A main-thread handler sets
 * it back to true 500 ms after the latest selection.
 */
package dorvovia.app1111.view.JobDetail.DetailAdapter

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.View
import com.google.android.material.tabs.TabLayout
import dorvovia.app1111.databinding.PartimeJobdetailItemBinding

/**
 * 兼職職缺明細的分頁：點選分頁時捲到該分頁 tag（項目內的 view id）所指的區塊，
 * 捲動期間 500 ms 內暫停依捲動位置切換分頁。
 */
internal class PartTimeWorkTabSelectedListener(
    private val binding: PartimeJobdetailItemBinding,
    private val adapter: PartTimeJobDetailAdapter,
    private val context: Context
) : TabLayout.OnTabSelectedListener {
    private val resetHandler = Handler(Looper.getMainLooper())
    private val resetRecyclerScroll = Runnable { adapter.isRecyclerScroll = true }

    override fun onTabSelected(tab: TabLayout.Tab?) {
        // Posting runs this on a later main-thread pass, after the current tab event has returned.
        binding.nestedScrollView.post {
            (tab?.tag as? Int)?.let { id ->
                binding.root.findViewById<View>(id)?.let { target ->
                    binding.nestedScrollView.smoothScrollTo(0, target.y.toInt())
                }
            }
            adapter.isRecyclerScroll = false
            // Cancelling the earlier pending reset makes quick successive tab taps restart the 500
            // ms window instead of ending it early.
            resetHandler.removeCallbacks(resetRecyclerScroll)
            resetHandler.postDelayed(resetRecyclerScroll, 500)
        }
    }

    override fun onTabUnselected(tab: TabLayout.Tab?) {}
    override fun onTabReselected(tab: TabLayout.Tab?) {}
}
