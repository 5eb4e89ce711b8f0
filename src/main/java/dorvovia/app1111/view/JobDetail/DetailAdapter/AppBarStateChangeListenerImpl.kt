/*
 * Follows the app bar's collapse state on a job page header. When fully collapsed, the tab strip
 * is marked selected and the job title is cut to one ellipsized line; in every other state the
 * title shows all its lines again.
 */
package dorvovia.app1111.view.JobDetail.DetailAdapter

import android.text.TextUtils
import android.widget.LinearLayout
import android.widget.TextView
import com.google.android.material.appbar.AppBarLayout
import dorvovia.app1111.view.Search.AppBar.AppBarStateChangeListener

/**
 * 兼職職缺頁的標題列：收合時職稱縮成一行、分頁列呈選取樣式；展開時職稱完整顯示。
 */
class AppBarStateChangeListenerImpl(
    private val jobNameView: TextView,
    private val jobTabOuterLayout: LinearLayout
) : AppBarStateChangeListener() {

    override fun onStateChanged(appBarLayout: AppBarLayout?, state: State?) {
        // Any state other than COLLAPSED, including null, is handled as expanded.
        val isCollapsed = state == State.COLLAPSED
        jobTabOuterLayout.isSelected = isCollapsed
        if (isCollapsed) {
            jobNameView.maxLines = 1
            jobNameView.ellipsize = TextUtils.TruncateAt.END
        } else {
            jobNameView.maxLines = Int.MAX_VALUE
            jobNameView.ellipsize = null
        }
    }
}
