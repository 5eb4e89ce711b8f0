/*
 * Supplies ViewPager2 with one page per SearchTabData entry. Each position returns the fragment
 * property of its entry instead of constructing a fragment here, and the page count follows the
 * list's size.
 */
package dorvovia.app1111.view.Search.SearchAdapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import dorvovia.app1111.view.Search.Data.SearchTabData

/**
 * SearchFragment 的分頁（找工作／找打工／找公司）
 */
class SearchFragmentStateAdapter(
    fragmentManager: FragmentManager,
    lifecycle: Lifecycle,
    private val dataList: List<SearchTabData>
) : FragmentStateAdapter(fragmentManager, lifecycle) {

    override fun getItemCount(): Int = dataList.size

    override fun createFragment(position: Int): Fragment = dataList[position].fragment
}
