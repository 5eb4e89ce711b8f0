/*
 * Holds the search conditions a user is building in a job search screen and keeps their on-screen
 * summaries in step with them. Selection screens report results through searchCallback with a
 * numeric type code. The callback writes the chosen list into the shared mSearchData, recomputes
 * the match count, and then rewrites every summary text from mSearchData. The text views are
 * refreshed by reading mSearchData, so they show the combined state rather than only the latest
 * selection.
 */
package dorvovia.app1111.view.Search

import android.view.View
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.lorderel.CustomLib.framework.DataManager
import com.lorderel.CustomLib.view.CustomDialog.CustomDialogCallBack
import com.lorderel.api.data.JobData.SearchData
import com.lorderel.api.data.JobPost.BaseMenuType
import dorvovia.app1111.InterViewCallback.FilterSearchListener
import dorvovia.app1111.InterViewCallback.KeyWordListener
import dorvovia.app1111.InterViewCallback.SalaryDialogListener
import dorvovia.app1111.InterViewCallback.SearchCallback
import dorvovia.app1111.R
import dorvovia.app1111.Utils.Utils
import dorvovia.app1111.core_lib.helper.PreferenceHelper
import dorvovia.app1111.core_lib.utils.TextMethod
import dorvovia.app1111.helper.SearchHelper
import dorvovia.app1111.view.Search.Area.SearchJobAreaFragment
import dorvovia.app1111.view.Search.Exclude.ExcludeFragment
import kotlinx.coroutines.Job

open class SearchJobMoreFragment : SearchBaseFragment(), KeyWordListener, CustomDialogCallBack, SalaryDialogListener {
    private var checkBoxAcceptResume: CheckBox? = null
    private var excludeCompanyText: TextView? = null
    private var excludeIndustryText: TextView? = null
    private var isMatch: Boolean = false
    private var mCheckSaw: CheckBox? = null
    private var mCheckSend: CheckBox? = null
    private var tvIndustryCategoryMatch: TextView? = null
    private var tvWorkExperience: TextView? = null
    private var tvWorkTreatment: TextView? = null
    /**
     * Both lateinit callbacks throw UninitializedPropertyAccessException if read before they are
     * assigned.
     */
    private lateinit var containCallback: CustomDialogCallBack
    private lateinit var dialogCallBack: CustomDialogCallBack

    private var mTypePage = 0

    /**
     * 是否從 exclude company / exclude industries 回來的
     */
    private var isFromExclude: Boolean = false

    /**
     * 是否為公司
     */
    private var isCompany: Boolean = false
    private var key: String = ""
    /**
     * This is the single state object that every branch of searchCallback updates and that every
     * summary text is read from.
     */
    private var mSearchData = SearchData()


    /**
     * Passed to getTradePhrase, so it decides which form of the trade summary is shown.
     */
    private var isfilter: Boolean = false

    /*
     * 點選 搜尋 後的 callback
     * */
    private val searchCallback: SearchCallback = object : SearchCallback {

        // The type code selects which list in mSearchData to replace: 1 duty, 2 area, 3 trade, 10
        // excluded trades, 11 majors, 12 computer skills, 13 certificates. Any other code changes
        // nothing but still triggers the recount and the refresh below.
        override fun onCallback(type: Int, model: Any?, position: Int) {
            when (type) {
                1 -> {//工作
                    val typeList = model as ArrayList<BaseMenuType>
                    mSearchData.setDutyList(typeList, 0)
                }
                2 -> {//地區
                    val areaList = model as ArrayList<AreaItem>
                    mSearchData.areaList = areaList
                }
                3 -> {//產業別
                    val newTradeList = model as ArrayList<BaseMenuType>
                    mSearchData.setTradeList(newTradeList, 0, false)
                }
                10 -> {//不希望產業別
                    val newExcludeTradeList = model as ArrayList<BaseMenuType>
                    mSearchData.setExcludeTradeList(newExcludeTradeList)
                }
                11 -> {//進階條件-科系
                    // Only the majors branch checks for null, so a null model leaves the existing
                    // majors in place. Every other branch casts the model directly.
                    if (model != null) {
                        val typeList = model as ArrayList<BaseMenuType>
                        mSearchData.advancedData.setMajorList(typeList)
                    }
                }
                12 -> {//進階條件-電腦技能
                    val typeList = model as ArrayList<BaseMenuType>
                    mSearchData.compSkillList = typeList
                }
                13 -> {//進階條件-證照
                    val typeList = model as ArrayList<BaseMenuType>
                    mSearchData.certifyList = typeList
                }
            }
            // The recount runs before the texts are rewritten and happens on every call, whatever
            // the type code.
            setMatchCount()



            // A failure in any one update is logged through TraceMethod.error. The updates after
            // it in this block are skipped, while the ones before it stay applied.
            try {
                // The safe calls make each update a no-op when its view is null.
                view_work_type?.setText(mSearchData.getDutyPhrase())
                view_area?.setText(mSearchData.areaPhrase)
                view_trade?.setText(mSearchData.getTradePhrase(isfilter))
                (allSearchTypeLayout?.findViewById(R.id.department_text) as TextView?)?.setText(mSearchData.advancedData.getMajorPhrase())
                (allSearchTypeLayout?.findViewById(R.id.comp_skill_text) as TextView?)?.setText(mSearchData.compSkillPhrase)
                (allSearchTypeLayout?.findViewById(R.id.profession_certify_text) as TextView?)?.setText(mSearchData.certifyPhrase)
                (allSearchTypeLayout?.findViewById(R.id.exclude_company_text) as TextView?)?.setText(mSearchData.excludeCompanyStringCount)
                (allSearchTypeLayout?.findViewById(R.id.exclude_trade_text) as TextView?)?.setText(mSearchData.getExcludeTradeCount())
                // The excluded company and excluded trade counts are written twice: once into the
                // texts found inside allSearchTypeLayout, and again into these separate views.
                exclude_company_text_new?.text = mSearchData.excludeCompanyCountNew
                exclude_trade_text_new?.text = mSearchData.excludeTradeCountNew
            } catch (e: Exception) {
                TraceMethod.error(e)
            }
        }
    }

    private var searchDebounceJob: Job? = null
}
