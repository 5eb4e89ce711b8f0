/*
 * Runs a search-options screen built on a MoreJobLayoutBinding, keeping the chosen criteria in a
 * SearchData. Picker results arrive through onFinish, which uses the shared
 * Global1111Constants.placeholder_type to pick one of three slots. It writes the result both to
 * that slot's container label and to the matching area field of mSearchData. displayKeyWord shows
 * the current keyword as a shortened, quoted label in either the contain or the not-contain text
 * view, chosen by chooseItem. getGuide plays a short, delayed refresh animation over the match
 * tip, and a back press first closes popupLayout2 before the base fragment sees it.
 */
package dorvovia.app1111.view.Search

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.os.Handler
import android.os.Looper
import android.text.Html
import android.util.SparseArray
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.view.animation.LinearInterpolator
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.text.HtmlCompat
import com.lorderel.CustomLib.view.CustomDialog.CustomDialogCallBack
import com.lorderel.api.data.JobData.ResumeMatchData
import com.lorderel.api.data.JobData.SearchData
import dorvovia.app1111.InterViewCallback.KeyWordListener
import dorvovia.app1111.InterViewCallback.SalaryDialogListener
import dorvovia.app1111.R
import dorvovia.app1111.databinding.MoreJobLayoutBinding

/**
 * Gets picker and dialog results through the three listener interfaces it implements and stores
 * the chosen values in mSearchData.
 */
class SearchJobMoreFragment :SearchBaseFragment(),KeyWordListener,
    CustomDialogCallBack, SalaryDialogListener {

    //input
    private var mSearchData = SearchData()
    /**
     * Every method here that reads this dereferences it with !!, so the view must be bound before
     * those methods run.
     */
    private var binding:MoreJobLayoutBinding?=null
    private var isMatch = false
    private var guideLayout:RelativeLayout?=null
    private var matchData: ResumeMatchData?=null
    private lateinit var onClickListener: View.OnClickListener


    //工作類型(Title)
    private var tvType: TextView?=null
    //工作職務種類(Title)
    private var tvPosition: TextView?=null
    //工作地區(Title)
    private var tvArea: TextView?=null
    private var matchTitle: TextView?=null
    //工作待遇(內容)
    private var tvWorkTreatment: TextView?=null
    //出勤時間(內容)
    private var tvWorkTime: TextView?=null
    //休假制度(內容)
    private var tvHoliday: TextView?=null
    //福利制度(內容)
    private var tvWorkWelfare: TextView?=null
    //身份類別(內容)
    private var  tvIdentityCategory: TextView?=null
    //工作經歷(內容)
    private var tvWorkExperience: TextView?=null
    //學歷(內容)
    private var tvEducationText: TextView?=null
    //學系科(內容)
    private var tvMajor: TextView?=null
    //專長技能(內容)
    private var tvCompSkill: TextView?=null
    //外語條件(內容)
    private var tvLanguage: TextView?=null
    //產業類別(內容)
    private var tvIndustryCategory: TextView?=null
    //公司類型
    private var tvcompanyType: TextView?=null
    //產業類別(履歷小幫手)
    private var tvIndustryCategoryMatch: TextView?=null
    //過濾掉公司(內容)
    private var excludeCompanyText: TextView?=null
    private var excludeCompanyTextNew: TextView?=null
    //過濾掉產業(內容)
    private var excludeIndustryText: TextView?=null
    //証照(內容)
    private var tvCertify: TextView?=null
    //管理責任(內容)
    private var tvManagement: TextView?=null
    // 在家工作類別
    private var tvWorkFromHome:TextView?=null
    // 在家面試
    private var tvInterviewFromHome:TextView?=null
    // 公司回覆
    private var tvCompanyReply:TextView?=null
    // 公司資本額
    private var tvCompanyCapital:TextView?=null
    private var checkBoxAcceptResume: CheckBox?=null
    private var searchText: TextView?=null
    private var searchKey:RelativeLayout?=null
    private var searchButton:TextView?=null
    private var haveKeywordLayout:RelativeLayout?=null
    private var noHaveKeywordLayout:RelativeLayout?=null
    private var containText:TextView?=null
    private var noContainText:TextView?=null
    private var moreLayout:RelativeLayout?=null
    private var allSearchTypeLayout:LinearLayout?=null
    private var mCheckSaw:CheckBox?=null
    private var mCheckSend:CheckBox?=null
    //判斷從重設進來的
    private var isFromReset = false
    private var isfilter= false

    /**
     * Types 5, 6 and 7 each map to their own table. Types 1, 4 and 22, and any other value, all
     * return getCnTitles, so only those three types change the result.
     */
    private fun getTitle():SparseArray<String>{
        return when(mSearchData.type){
            1-> Global1111Constants.getCnTitles()
            4-> Global1111Constants.getCnTitles()
            5-> Global1111Constants.getAreaId()
            6-> Global1111Constants.getYapeng()
            7-> Global1111Constants.getLa()
            22->Global1111Constants.getCnTitles()
            else->Global1111Constants.getCnTitles()
        }

    }


    private fun displayKeyWord(str:String){
        // All three keyword views are hidden before the labels are filled, so the word-type layout
        // is the only one this method can show again.
        setUnVisibility(R.id.search_keyword)
        setUnVisibility(R.id.work_not_keyword_layout)
        setUnVisibility(R.id.work_keyword_layout)
        var displayKeyword = Util.getFormatStr(str)
        // A keyword longer than 10 characters is cut to its first 9 and followed by "...". For
        // example, a 12-character keyword shows 9 characters then "...", while a keyword of
        // exactly 10 characters stays whole.
        if(str.length>10) {
            displayKeyword = Util.getFormatStr(str.substring(0, 9))+"..."
        }
        val stringBuilder = StringBuilder().append("\"").append(displayKeyword).append("\"").toString()
        // When chooseItem is 3, the quoted keyword goes into containText and noContainText gets
        // its fixed caption. Any other value swaps the two, so exactly one of the labels shows the
        // keyword.
        if(chooseItem==3) {
            containText?.text = stringBuilder
            noContainText?.text = getTranslatedText(R.string.global_search_keyword_not_cantain_text)
        }else {
            noContainText?.text = stringBuilder
            containText?.text = getTranslatedText(R.string.global_search_keyword_cantain_text)
        }
        // With an empty keyword the word-type layout is not made visible here and keeps whatever
        // visibility it already had.
        if(str !="")
            setVisable(R.id.search_word_type_layout)
    }
    //媒合
    private fun getGuide(){
        // The runnable is posted 100 ms later on the main looper, so the tip text and the
        // animations are applied after the current call returns, not during it.
        val resfresh = Runnable {
            binding!!.titleTip.text = Html.fromHtml(getTranslatedText(R.string.resumeMatch_guideTip),
                HtmlCompat.FROM_HTML_MODE_COMPACT)
            val rotateAnimation =
                AnimationUtils.loadAnimation(activity, R.anim.rotate_animation)
            val lin = LinearInterpolator() //設置動畫的插補器
            rotateAnimation.interpolator = lin //將插補器設置進去
            binding!!.mIvRefresh.startAnimation(rotateAnimation) //將新的動畫再賦予一遍
            val threeDotsAnimation : Animation =
                AnimationUtils.loadAnimation(baseActivity, R.anim.three_dots_animation)
            binding!!.mThreeDotsImg.startAnimation(threeDotsAnimation)
            // The dots fade to fully transparent over 1500 ms. When the fade ends, both the
            // rotation and the dots animation are cleared, so the refresh icon spins for about
            // that long.
            binding!!.mThreeDotsImg.animate()
                .alpha(0.0f)
                .setDuration(1500)
                .setListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        binding!!.mIvRefresh.clearAnimation()
                        binding!!.mThreeDotsImg.clearAnimation()
                    }
                })
        }
        val main = Handler(Looper.getMainLooper()) //仍舊使用mainHandler
        main.postDelayed(resfresh, 100)
    }

    override fun onClickResult(realValue: String?, title: String?) {


    }

    override fun onClickWork(SearchString: String?, List: ArrayList<Category>?,isAreaFromReset:Boolean?) {

    }

    override fun onError(error: Throwable) {
    }

    override fun onFinish(realValue: String?, title: String?) {
       // If placeholder_type is anything other than "1", "2" or "3", no branch matches and neither
       // the labels nor mSearchData change.
       when(Global1111Constants.placeholder_type){

           "1"->{
               binding!!.container1.apply {
                   // The label shows the title with the value in parentheses, while the field
                   // stores only the raw value. For example, title "North" with value "3" shows
                   // "North (3)" and stores "3" in area1.
                   text="$title ($realValue)"

               }

               mSearchData.area1=realValue
           }
           "2"->{
               binding!!.container2.apply {
                   text="$title ($realValue)"
               }
               mSearchData.area2=realValue
           }
           "3"->{
               binding!!.container3.apply {
                   text="$title ($realValue)"
               }
               mSearchData.area3=realValue
           }
       }


    }

    override fun onBackPressed(): Boolean {
        // While popupLayout2 is open, a back press hides it and shows matchlayout. Returning true
        // keeps super.onBackPressed from running, so only the next press reaches the base
        // handling.
        if(binding!!.popupLayout2.visibility==View.VISIBLE){
            binding!!.matchlayout.visibility=View.VISIBLE
            binding!!.popupLayout2.visibility=View.GONE

            return true
        }
       return super.onBackPressed()
    }
}
