/*
 * Supplies ViewPager2 pages, one per entry of dataList. Resume-pair and search-record types get a
 * HomeSearchFragment, and every other entry gets a HomeTabNew. Both kinds forward their scroll
 * begin and stop callbacks to the optional lambdas given to the adapter.
 */
package dorvovia.app1111.view.home

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter

import com.lorderel.api.data.JobData.PersonalHotKeyData

import dorvovia.app1111.holder.HomeDataHolder
import dorvovia.app1111.view.home.HomeTab.HomeCustomTabType
import dorvovia.app1111.view.home.HomeTab.HomeSearchFragment
import dorvovia.app1111.view.home.HomeTab.HomeTabNew

class HomeTabFragmentStateAdapter(
    fragmentManager: FragmentManager,
    lifecycle: Lifecycle,
    val dataList: List<PersonalHotKeyData>?,
    val onScrollBegin: (() -> Unit)? = null,
    val onScrollStop: (() -> Unit)? = null
) : FragmentStateAdapter(fragmentManager, lifecycle) {
    override fun createFragment(position: Int): Fragment {
        // getItemCount returns 0 for a null list, so positions only arrive when dataList is
        // non-null; get throws if a position is out of range.
        val data = dataList?.get(position)
        return if (data?.type == HomeCustomTabType.HOME_RESUME_PAIR_TYPE.type || data?.type == HomeCustomTabType.HOME_SEARCH_RECORD_TYPE.type) {
            HomeSearchFragment.newInstance(
                pageType = data.type ?: HomeCustomTabType.HOME_RESUME_PAIR_TYPE.type,
                keyName = data.keyName,
            ).setCallback(object : HomeSearchFragment.Callback {
                override fun onScrollBegin() {
                    onScrollBegin?.invoke()
                }

                override fun onScrollStop() {
                    onScrollStop?.invoke()
                }
            })
        } else {
            HomeTabNew.newInstance(
                data,
                autoRefresh = HomeDataHolder.INSTANCE.homeTabNewAutoRefresh && position == 0,
            ).setCallback(object : HomeTabNew.Callback {
                override fun onScrollBegin() {
                    onScrollBegin?.invoke()
                }

                override fun onScrollStop() {
                    onScrollStop?.invoke()
                }
            })!!
        }
    }

    override fun getItemCount(): Int {
        return dataList?.size ?: 0
    }
}
