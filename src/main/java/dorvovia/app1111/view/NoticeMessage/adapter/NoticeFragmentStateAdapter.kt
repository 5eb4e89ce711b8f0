package dorvovia.app1111.view.NoticeMessage.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import dorvovia.app1111.Data.NoticeTabData

/**
 * 訊息頁的分頁：每個分頁由 NoticeTabData 建立自己的 Fragment。
 */
class NoticeFragmentStateAdapter(
    fragmentManager: FragmentManager,
    lifecycle: Lifecycle,
    private val tabList: List<NoticeTabData>
) : FragmentStateAdapter(fragmentManager, lifecycle) {

    override fun getItemCount(): Int = tabList.size

    override fun createFragment(position: Int): Fragment = tabList[position].fragmentCreator()
}
