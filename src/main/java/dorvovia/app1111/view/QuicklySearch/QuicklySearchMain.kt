/*
 * Shows the quick-match intro page and then opens QuicklySearchFragment, either when the start
 * button is tapped or at once if the DataManager flag QUICKLY_SEARCH_FIRST already holds false.
 * Both paths go through startQuicklySearch, which sets that flag to false, so later visits skip
 * the intro. setData writes the shared JobBaseFragment.isFromMenu rather than a field of this
 * page, so it should be called before the steps are shown.
 */
package dorvovia.app1111.view.QuicklySearch

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.lorderel.CustomLib.framework.DataManager
import dorvovia.app1111.JobBaseFragment
import dorvovia.app1111.MainActivity
import dorvovia.app1111.R
import dorvovia.app1111.Utils.DataManagerKey

/**
 * 快速配對入口：第一次使用先看說明，按「開始配對」進入快速配對步驟（QuicklySearchFragment）；
 * DataManagerKey.QUICKLY_SEARCH_FIRST 已是 false（例如由選單開啟）時直接進入步驟。
 */
class QuicklySearchMain : JobBaseFragment() {

    /**
     * isFromMenu：由會員選單開啟，快速配對各步驟據此送不同的事件
     */
    fun setData(isFromMenu: Boolean) {
        // This is shared state on JobBaseFragment, so every later reader sees the last value
        // written here, not a value tied to this instance.
        JobBaseFragment.isFromMenu = isFromMenu
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        return inflater.inflate(R.layout.fragment_quickly_search_main, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<View>(R.id.ic_back).setOnClickListener { gotoBack() }
        view.findViewById<TextView>(R.id.title_text).text = getTranslatedText(R.string.quickly_match)
        view.findViewById<TextView>(R.id.intro_text).text = getTranslatedText(R.string.quickly_search_intro)
        view.findViewById<TextView>(R.id.start_button).apply {
            text = getTranslatedText(R.string.quickly_search_start)
            setOnClickListener { startQuicklySearch() }
        }
        // The check compares with false instead of negating, so a key that was never stored (null)
        // counts as a first visit and keeps the intro on screen.
        if (DataManager.getInstance(baseActivity).getData(DataManagerKey.QUICKLY_SEARCH_FIRST) == false) {
            // The page change is posted so that it runs after view creation finishes, not inside
            // onViewCreated.
            view.post { startQuicklySearch() }
        }
    }

    /**
     * Hides the bottom menu on every resume, including returns from pages that showed it; under
     * any other activity the safe cast makes this do nothing.
     */
    override fun onResume() {
        super.onResume()
        (baseActivity as? MainActivity)?.showBottomMenu(false)
    }

    private fun startQuicklySearch() {
        // A posted call can run after the fragment has been removed, so in that case it returns
        // without navigating.
        if (!isAdded) return
        DataManager.getInstance(baseActivity).setData(DataManagerKey.QUICKLY_SEARCH_FIRST, false)
        gotoNextPageAndPop(QuicklySearchFragment())
    }
}
