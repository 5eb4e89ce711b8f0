/*
 * Declares a search fragment that implements the keyword, custom-dialog and salary-dialog listener
 * interfaces. It holds per-screen search state: a picker-entry map, a SearchData instance, two
 * nullable text views, a key string and a page type number.
 */
package dorvovia.app1111.view.Search

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.TextView
import com.lorderel.CustomLib.view.CustomDialog.CustomDialogCallBack
import com.lorderel.CustomLib.view.MultiPicker.MultiListData
import com.lorderel.api.data.JobData.AllSearchConditionTypeData
import com.lorderel.api.data.JobData.SearchData
import com.lorderel.api.data.JobPost.BaseMenuType
import com.google.gson.Gson
import dorvovia.app1111.InterViewCallback.KeyWordListener
import dorvovia.app1111.InterViewCallback.SalaryDialogListener
import dorvovia.app1111.JobBaseFragment
import dorvovia.app1111.R
import dorvovia.app1111.Utils.DataManagerKey
import dorvovia.app1111.Utils.SearchConditionManager
import dorvovia.app1111.core_lib.helper.PreferenceHelper
import dorvovia.app1111.databinding.MoreJobLayoutBinding
import dorvovia.app1111.helper.SearchHelper
import dorvovia.app1111.helper.SearchWorkTreatmentHelper
import dorvovia.app1111.view.Search.SearchList.ConvertUtils
import java.util.HashMap

class SearchJobMoreFragment : SearchBaseFragment(), KeyWordListener,
    CustomDialogCallBack, SalaryDialogListener {
    /**
     * Has no backing field, so each access reads the base class's _binding afresh and reflects
     * whatever that field holds at the time.
     */
    private val binding get() = _binding
    /**
     * Starts as an empty map rather than null, so it can be read before any entry is added.
     */
    private var listDataHashMap: HashMap<String, MultiListData> = hashMapOf() //工作地區
    private var mSearchData = SearchData() //搜尋資料
    private var searchText: TextView? = null //搜尋Text
    private var key = ""
    /**
     * Holds 0 until something assigns a page type.
     */
    private var mTypePage = 0
    /**
     * Stays null until assigned, so any update must handle the null case.
     */
    private var tvWorkTreatment: TextView? = null //工作待遇 用於更新待遇
}
