package dorvovia.app1111.view.Search.Data

import androidx.fragment.app.Fragment
import dorvovia.app1111.Type.SearchTabType

/**
 * SearchFragment 的一個分頁：種類、標題與頁面。
 */
data class SearchTabData(
    val type: SearchTabType,
    val title: String,
    val fragment: Fragment
)
