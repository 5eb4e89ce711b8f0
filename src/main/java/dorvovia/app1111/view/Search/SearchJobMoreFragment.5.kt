/*
 * Declares an open search fragment that extends the base search fragment, takes keyword, dialog
 * and salary callbacks, and holds two nullable text views, a filter flag, a starting search data
 * object and a key string.
 */
package dorvovia.app1111.view.Search

import android.widget.TextView
import com.lorderel.CustomLib.framework.DataManager
import com.lorderel.CustomLib.view.CustomBottomSheet.CustomBottomSheet
import com.lorderel.CustomLib.view.CustomDialog.CustomDialogCallBack
import com.lorderel.api.data.JobData.SearchData
import com.lorderel.api.data.JobPost.AdvancedType
import com.lorderel.api.data.JobPost.BaseMenuType
import dorvovia.app1111.InterViewCallback.FilterSearchListener
import dorvovia.app1111.InterViewCallback.KeyWordListener
import dorvovia.app1111.InterViewCallback.SalaryDialogListener
import dorvovia.app1111.R
import dorvovia.app1111.view.CustomView.CustomRangePicker
import kotlin.jvm.internal.Ref

open class SearchJobMoreFragment : SearchBaseFragment(), KeyWordListener, CustomDialogCallBack, SalaryDialogListener {
    /**
     * Stays null until a view is assigned, so uses need a null check.
     */
    private var excludeIndustryText: TextView? = null
    private var isfilter = false
    private var tvIndustryCategoryMatch: TextView? = null
    /**
     * Starts from fixed defaults, mostly zeros, nulls and false, with -1 and 1 near the end.
     */
    private var mSearchData = SearchData(0, 0, null, null, null, null, null, null, null, null, null, null,
        null, null, null, null, null, null, null, null, null, null, null, null, 0, null, false, false, null, null,
        null, null, null, -1, 1, null)
    private var key = ""
}
