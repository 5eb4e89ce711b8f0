/*
 * Links a TabLayout in the job detail view to sections of a NestedScrollView. Selecting a tab
 * whose tag is one of four header view ids smooth-scrolls to that header and logs analytics events
 * through the adapter's fragment. Every selection also clears the adapter's isRecyclerScroll flag
 * and schedules it back to true on the main looper. Unselect and reselect do nothing.
 */
package dorvovia.app1111.view.JobDetail.DetailAdapter

import android.os.Handler
import android.os.Looper

import com.google.android.material.tabs.TabLayout

import dorvovia.app1111.R

internal class WorkTabSelectedListener(private val holder: JobDetailAdapterK.ViewHolder, private val adapter: JobDetailAdapterK) : TabLayout.OnTabSelectedListener {
    /**
     * Kept per listener so that removeCallbacks can find a reset posted by an earlier selection.
     */
    private val resetHandler = Handler(Looper.getMainLooper())
    /**
     * The same Runnable instance must be reused, because removeCallbacks matches by identity, so a
     * new lambda on each tap would not cancel the pending reset.
     */
    private val resetRecyclerScroll = Runnable { adapter.isRecyclerScroll = true }

    override fun onTabSelected(tab: TabLayout.Tab?) {
        // The scroll, the logging and the flag change run in a later main-thread message, not
        // inside the tab callback itself.
        holder.nestedScrollView.post {
            if (tab != null) {
                // A tag that matches none of the four ids skips the scroll and logging but still
                // reaches the flag reset below.
                when (tab.tag) {
                    R.id.work_content_header -> {
                        // The target is the header's y relative to its parent, truncated to an
                        // Int.
                        holder.nestedScrollView.smoothScrollTo(0, holder.workContentHeader.y.toInt())
                        // Only the content tab logs two events: a click and a content-video
                        // action.
                        adapter.jobDetailPageFragmentK!!.sendFireBaseandGAEvent(
                            adapter.context!!.getString(R.string.event_description_content),
                            "click",
                            false
                        )
                        adapter.jobDetailPageFragmentK!!.sendFireBaseandGAEvent(
                            adapter.context!!.getString(R.string.event_description_content),
                            adapter.context!!.getString(R.string.content_video),
                            false
                        )
                    }

                    R.id.work_information_header -> {
                        holder.nestedScrollView.smoothScrollTo(0, holder.workInformationHeader.y.toInt())
                        adapter.jobDetailPageFragmentK!!.sendFireBaseandGAEvent(
                            adapter.context!!.getString(R.string.event_description_information),
                            "click",
                            false
                        )
                    }

                    R.id.work_restriction_header -> {
                        holder.nestedScrollView.smoothScrollTo(0, holder.workRestrictionHeader.y.toInt())
                        adapter.jobDetailPageFragmentK!!.sendFireBaseandGAEvent(
                            adapter.context!!.getString(R.string.event_description_condition),
                            "click",
                            false
                        )
                    }

                    R.id.work_apply_type_header -> {
                        holder.nestedScrollView.smoothScrollTo(0, holder.workApplyTypeHeader.y.toInt())
                        adapter.jobDetailPageFragmentK!!.sendFireBaseandGAEvent(
                            adapter.context!!.getString(R.string.event_description_way),
                            "click",
                            false
                        )
                    }
                }
            }

            try {
                // isRecyclerScroll stays false for 500 ms while the smooth scroll runs. A new
                // selection replaces any reset still queued from an earlier tap.
                adapter.isRecyclerScroll = false
                resetHandler.removeCallbacks(resetRecyclerScroll)
                resetHandler.postDelayed(resetRecyclerScroll, 500)
            } catch (e: Exception) {
                e.stackTrace
            }
        }
    }

    override fun onTabUnselected(tab: TabLayout.Tab?) {}
    override fun onTabReselected(tab: TabLayout.Tab?) {}
}
