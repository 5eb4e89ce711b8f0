/*
 * Keeps nullable references to several TextViews and two CheckBoxes, plus the search criteria held
 * in mSearchData. Every assignment to mSearchData rewires an update callback, so changes to the
 * stored criteria are reported back through setMSearchDataUpdated.
 */
package dorvovia.app1111.view.Search

import android.annotation.SuppressLint
import android.content.res.ColorStateList
import android.os.Build
import android.widget.CheckBox
import android.widget.TextView

import androidx.annotation.RequiresApi
import androidx.core.content.ContextCompat

import com.lorderel.CustomLib.framework.DataManager
import com.lorderel.CustomLib.view.CustomDialog.CustomDialogCallBack
import com.lorderel.api.data.JobData.SearchData
import com.lorderel.api.data.JobPost.AdvancedType
import com.lorderel.api.data.JobPost.BaseMenuType
import com.lorderel.newapi.element.WorkToMrtDistanceType

import dorvovia.app1111.R
import dorvovia.app1111.InterViewCallback.FilterSearchListener
import dorvovia.app1111.InterViewCallback.KeyWordListener
import dorvovia.app1111.InterViewCallback.SalaryDialogListener
import dorvovia.app1111.extension.menuTranslate
import dorvovia.app1111.helper.SearchHelper
import dorvovia.app1111.helper.SearchWorkTreatmentHelper

class SearchJobMoreFragment: SearchBaseFragment(), KeyWordListener, CustomDialogCallBack, SalaryDialogListener{
    private var tvWorkTreatment: TextView? = null
    private var tvWorkExperience: TextView? = null
    private var tvIndustryCategoryMatch: TextView? = null
    private var excludeCompanyText: TextView? = null
    private var excludeCompanyTextNew: TextView? = null
    private var excludeIndustryText: TextView? = null
    private var excludeIndustryTextNew: TextView? = null
    /**
     * The initializer writes the backing field directly without running the setter, so this first
     * SearchData has no onValueUpdated callback until mSearchData is assigned.
     */
    private var mSearchData = SearchData()
        set(value) {
            // 确保旧对象的回调被清除
            field.onValueUpdated = null

            val searchDataCopy = value.copy()
            // The callback captures the copy that will be stored, so each update passes that
            // stored object along with the reported value.
            searchDataCopy.onValueUpdated = {
                this.setMSearchDataUpdated(searchDataCopy, it)
            }

            // Assigned last, so the callback clearing above still reached the previous object.
            field = searchDataCopy
        }
    private var mCheckSaw: CheckBox? = null
    private var mCheckSend: CheckBox? = null
}
