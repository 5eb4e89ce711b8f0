/*
 * A search fragment that works with the keyword, salary and custom-dialog callback interfaces it
 * implements on top of SearchBaseFragment. Instances are built through a factory that packs a
 * search page code and a SearchData object into the fragment's argument Bundle. Private fields
 * hold per-fragment state such as picker selections, edit, filter and match flags, and a working
 * SearchData copy.
 */
package dorvovia.app1111.view.Search

import android.annotation.SuppressLint
import android.location.LocationManager
import android.os.Bundle
import android.view.View
import android.widget.TextView
import android.widget.Toast

import com.lorderel.CustomLib.framework.BaseActivity
import com.lorderel.CustomLib.framework.DataManager
import com.lorderel.CustomLib.utils.LogInfo
import com.lorderel.CustomLib.view.CustomDialog.CustomDialogCallBack
import com.lorderel.CustomLib.view.MultiPicker.MultiListData
import com.lorderel.api.data.JobData.CustomMatchData
import com.lorderel.api.data.JobData.FeedbackResultData
import com.lorderel.api.data.JobData.SearchData
import com.lorderel.api.data.JobPost.BaseOptionType
import com.lorderel.api.data.geocode.Address_components
import com.lorderel.function.connect.ResultHttpData
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

import dorvovia.app1111.InterViewCallback.FilterSearchListener
import dorvovia.app1111.InterViewCallback.KeyWordListener
import dorvovia.app1111.InterViewCallback.SalaryDialogListener
import dorvovia.app1111.JobBaseFragment
import dorvovia.app1111.R
import dorvovia.app1111.Utils.DataManagerKey
import dorvovia.app1111.Utils.Utils
import dorvovia.app1111.core_lib.helper.PreferenceHelper
import dorvovia.app1111.databinding.MoreJobLayoutBinding
import dorvovia.app1111.helper.SearchHelper

import kotlinx.coroutines.Job

class SearchJobMoreFragment : SearchBaseFragment(), KeyWordListener, CustomDialogCallBack, SalaryDialogListener {


    /**
     * Holds MultiListData picker entries keyed by String, and starts empty for every new fragment.
     */
    private var listDataHashMap: HashMap<String, MultiListData> = HashMap()


    private var isEdit = false
    private var excludeCompanyText: TextView? = null
    private var tvWorkTreatment: TextView? = null
    private var isfilter = false


    /**
     * Defaults to 0 and defaults to an empty SearchData, so both hold values even if no arguments
     * are supplied.
     */
    private var mTypePage = 0
    private var mSearchData = SearchData()

    private var isMatch = false
    private var key = ""

    companion object {
        fun newInstance(
            searchPageCode: Int?, searchData: SearchData?
        ): SearchJobMoreFragment {
            val fragment = SearchJobMoreFragment()
            val bundle = Bundle()
            // Null arguments are skipped rather than stored, so a reader of this Bundle must
            // expect the key to be absent.
            if (searchPageCode != null) {
                bundle.putInt("SEARCH_PAGE_CODE", searchPageCode)
            }

            if (searchData != null) {
                // SearchData is stored as a JSON string, so it must be read back with Gson into
                // the same SearchData type.
                bundle.putString("SEARCH_DATA", Gson().toJson(searchData))
            }
            fragment.arguments = bundle
            return fragment
        }
    }
}
