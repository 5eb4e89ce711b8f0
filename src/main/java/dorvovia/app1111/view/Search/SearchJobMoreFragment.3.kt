/*
 * Declares an open search fragment that extends SearchBaseFragment, receives keyword, dialog and
 * salary callbacks, and keeps its own SearchData plus a helper that is created on first use.
 */
package dorvovia.app1111.view.Search

import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import com.lorderel.CustomLib.view.CustomDialog.CustomDialogCallBack
import com.lorderel.api.data.JobData.CustomMatchData
import com.lorderel.api.data.JobData.SearchData
import com.lorderel.api.data.JobPost.BaseMenuType
import com.lorderel.api.data.JobPost.BaseOptionType
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import dorvovia.app1111.InterViewCallback.KeyWordListener
import dorvovia.app1111.InterViewCallback.SalaryDialogListener
import dorvovia.app1111.Utils.DataManagerKey
import dorvovia.app1111.core_lib.helper.PreferenceHelper
import dorvovia.app1111.databinding.ViewNearMrtBinding

open class SearchJobMoreFragment : SearchBaseFragment(), KeyWordListener, CustomDialogCallBack, SalaryDialogListener {

    /**
     * Starts as a new SearchData for each fragment instance, so it is never null.
     */
    private var mSearchData:SearchData = SearchData()
    /**
     * The lazy delegate calls searchWorkTreatmentHelperInit() only on first read and then returns
     * that same cached instance on every later read.
     */
    private val searchWorkTreatmentHelper by lazy { searchWorkTreatmentHelperInit() }
}
