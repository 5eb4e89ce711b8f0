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

class SearchJobMoreFragment :SearchBaseFragment(),KeyWordListener,
    CustomDialogCallBack, SalaryDialogListener {

    //input
    private var mSearchData = SearchData()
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
    private var excludeIndustryTextNew: TextView?=null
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
    private fun setupView(){
        val searchTypeLayout = binding?.searchTypeLayout
        val searchWorkLayout = binding?.searchWorkLayout
        val searchAreaLayout = binding?.searchAreaLayout
        val workTreatmentLayout = binding?.workTreatmentLayout
        val workTimeLayout = binding?.workTimeLayout
        val holidaySystemLayout = binding?.holidaySystemLayout
        val workWelfareLayout = binding?.workWelfareLayout
        val identityCategoryLayout = binding?.identityCategoryLayout
        val workExperienceLayout = binding?.workExperienceLayout
        val educationLayout = binding?.educationLayout
        val foreignLanguageLayout = binding?.foreignLanguageLayout
        val industryCategoryLayout = binding?.industryCategoryLayout
        val industryCategoryMatchLayout = binding?.industryCategoryMatchLayout
        val excludeCompanyLayout = binding?.excludeCompanyLayout
        val excludeIndustryLayout = binding?.excludeIndustryLayout
        val departmentLayout= binding?.departmentLayout
        val compSkillLayout= binding?.compSkillLayout
        val professionCertifyLayout= binding?.professionCertifyLayout
        val wfhTypeLayout = binding?.wfhTypeLayout
        val interviewFromHomeLayout = binding?.interviewFromHomeLayout
        val companyTypeLayout = binding?.companyTypeLayout
        val companyReplyLayout = binding?.companyReplyLayout
        val managementLayout = binding?.managementLayout
        val matchlayout = binding?.matchlayout
        val excludeIndustryLayoutNew = binding?.excludeIndustryLayoutNew
        val excludeTradeLayout = binding?.excludeTradeLayout
        val companyCapitalLayout = binding?.companyCapitalLayout
        val layoutIncludeResumeWork = binding?.layoutIncludeResumeWork

        val checkBoxAcceptResume = layoutIncludeResumeWork?.checkBoxAcceptResume
        this.checkBoxAcceptResume = checkBoxAcceptResume
        // The listener is attached before isChecked is assigned below, so that assignment runs it
        // whenever the state actually changes. That keeps salaryText and containRangeLayout in
        // step with otherFilterType == "1". If the state is unchanged, both views keep their
        // layout visibility.
        checkBoxAcceptResume?.apply {
            setOnCheckedChangeListener { buttonView, isChecked ->
                if (isChecked) {
                    // Uses binding!!, so this must only fire while the view binding is set.
                    binding!!.salaryText.visibility = View.VISIBLE
                    binding!!.containRangeLayout.visibility = View.VISIBLE
                } else {
                    binding!!.salaryText.visibility = View.GONE
                    binding!!.containRangeLayout.visibility = View.GONE

                }

            }
            this.isChecked = mSearchData.otherFilterType == "1"

        }


        this.haveKeywordLayout= binding?.workKeywordLayout
        this.noHaveKeywordLayout= binding?.workNotKeywordLayout
        this.containText= binding?.workKeywordText
        this.noContainText=   binding?.workNotKeywordText
        this.moreLayout= binding?.moreMatchLayout
        val matchMoreLayout = binding?.matchMoreLayout
        allSearchTypeLayout = binding?.allSearchTypeLayout
        matchTitle = binding?.matchTitle
        val matchTitleEdit = binding?.matchTitleEdit
        this.searchText= binding?.searchText
        searchKey = binding?.searchKeyword

        // isfilter picks one of the two exclude-industry layouts and hides the other.
        if (isfilter) {
            excludeIndustryLayout?.visibility=View.GONE
        }else{
            excludeIndustryLayoutNew?.visibility=View.GONE
        }


        // From a reset, the keyword entry is hidden and company reply is shown. isMatch swaps the
        // general search-type block for the match layouts.
        searchKey?.visibility=if(isFromReset) View.GONE else View.VISIBLE
        companyReplyLayout?.visibility= if(isFromReset) View.VISIBLE else View.GONE
        allSearchTypeLayout?.visibility= if(isMatch) View.GONE else View.VISIBLE
        matchlayout?.visibility= if (isMatch) View.VISIBLE else View.GONE
        moreLayout?.visibility= if (isMatch) View.VISIBLE else View.GONE
        matchMoreLayout?.visibility=if (isMatch) View.VISIBLE else View.GONE
        // onClickListener is lateinit and must be assigned before setupView() runs, or this access
        // throws.
        this.moreLayout?.setOnClickListener(onClickListener)

        //Title
        val imageArea = binding?.imageArea
        tvType = binding?.searchBarType
        tvPosition = binding?.searchBarWork
        tvArea = binding?.searchBarArea
        // 搜尋結果 選填項目
        tvWorkTreatment = binding?.workTreatmentText
        tvWorkTime = binding?.workTimeText
        tvHoliday = binding?.holidaySystemText
        tvWorkWelfare = binding?.workWelfareText
        tvIdentityCategory = binding?.identityCategoryText
        tvWorkExperience =binding?.workExperienceText
        tvEducationText = binding?.educationText
        tvLanguage = binding?.foreignLanguageText
        tvIndustryCategory = binding?.industryCategoryText
        tvIndustryCategoryMatch = binding?.industryCategoryMatchText
        excludeCompanyText = binding?.excludeCompanyCount
        excludeCompanyTextNew = binding?.excludeCompanyCountNew
        val excludeCompanyLayoutNew = binding?.excludeCompanyLayoutNew
        excludeIndustryText = binding?.excludeIndustryCount
        excludeIndustryTextNew = binding?.excludeIndustryCountNew
        val excludeIndustryNew = binding?.excludeIndustryNew
        tvMajor = binding?.departmentText
        tvCompSkill = binding?.compSkillText
        tvCertify = binding?.professionCertifyText
        tvWorkFromHome = binding?.wfhTypeText
        tvInterviewFromHome = binding?.interviewFromHomeText
        tvCompanyReply = binding?.companyReplyText
        tvcompanyType = binding?.companyTypeText
        tvManagement = binding?.managementText
        tvCompanyCapital = binding?.companyCapitalText
        // remove all Search Condition
        val imgCancel = binding?.imgCancel
        val clearBtn = binding?.clearBtn
        imageArea?.setOnClickListener(onClickListener)
        imgCancel?.setOnClickListener(onClickListener)
        clearBtn?.setOnClickListener(onClickListener)
        searchKey?.setOnClickListener(onClickListener)
        excludeCompanyLayoutNew?.setOnClickListener(onClickListener)
        excludeIndustryNew?.setOnClickListener(onClickListener)
        mCheckSaw = binding?.checkBoxAlreadySaw
        mCheckSend = binding?.checkBoxSend
        // The send listener is attached only after this call, so a check state set here does not
        // update containRangeText or the checkbox label.
        setCheckBox()


        mCheckSend?.apply {
            if (mCheckSend != null) {
                setOnCheckedChangeListener { buttonView, isChecked ->
                    binding!!.containRangeText.visibility = if (isChecked) View.VISIBLE else View.GONE
                    if (isChecked) {
                        binding!!.checkBoxSend.text = getTranslatedText(R.string.resume_onlyReceiveAutoDelivery)
                    } else {
                        binding!!.checkBoxSend.text = getTranslatedText(R.string.global_acceptReceiveResume)
                    }

                }
            }
        }

        //搜尋結果按鈕
        val searchButton = binding?.searchButton
        this.searchButton = searchButton
        searchButton?.setOnClickListener(onClickListener)
        searchTypeLayout?.setOnClickListener(onClickListener)
        searchWorkLayout?.setOnClickListener(onClickListener)
        searchAreaLayout?.setOnClickListener(onClickListener)
        workTreatmentLayout?.setOnClickListener(onClickListener)
        workTimeLayout?.setOnClickListener(onClickListener)
        holidaySystemLayout?.setOnClickListener(onClickListener)
        workWelfareLayout?.setOnClickListener(onClickListener)
        identityCategoryLayout?.setOnClickListener(onClickListener)
        workExperienceLayout?.setOnClickListener(onClickListener)
        educationLayout?.setOnClickListener(onClickListener)
        foreignLanguageLayout?.setOnClickListener(onClickListener)
        industryCategoryLayout?.setOnClickListener(onClickListener)
        industryCategoryMatchLayout?.setOnClickListener(onClickListener)
        excludeCompanyLayout?.setOnClickListener(onClickListener)
        excludeIndustryLayout?.setOnClickListener(onClickListener)
        departmentLayout?.setOnClickListener(onClickListener)
        compSkillLayout?.setOnClickListener(onClickListener)
        professionCertifyLayout?.setOnClickListener(onClickListener)
        managementLayout?.setOnClickListener(onClickListener)
        wfhTypeLayout?.setOnClickListener(onClickListener)
        interviewFromHomeLayout?.setOnClickListener(onClickListener)
        companyTypeLayout?.setOnClickListener(onClickListener)
        companyReplyLayout?.setOnClickListener(onClickListener)
        haveKeywordLayout?.setOnClickListener(onClickListener)
        noHaveKeywordLayout?.setOnClickListener(onClickListener)
        excludeTradeLayout?.setOnClickListener(onClickListener)
        companyCapitalLayout?.setOnClickListener(onClickListener)
        binding?.apply {

            // The required marker is appended in orange through an HTML font tag, so the text must
            // be parsed with fromHtml rather than set as plain text.
            basicOnditions.text=Html.fromHtml(getTranslatedText(R.string.search_basicRequirements) + "<font color=\"#FA941D\">" + getTranslatedText(R.string.resume_requiredWithBrackets) + "</font>", HtmlCompat.FROM_HTML_MODE_COMPACT)
        }

        // In match mode the match industry layout replaces the regular one. The guide animation is
        // started, and type and the title texts are reset.
        if(isMatch){
            industryCategoryMatchLayout?.visibility= View.VISIBLE
            industryCategoryLayout?.visibility=View.GONE
            guideLayout = binding?.guideLayout
            val guideButton = binding?.guideButton
            guideButton?.setOnClickListener(onClickListener)

            getGuide()

            matchTitle?.apply {
                // matchData must be non-null whenever isMatch is true, or this !! throws. An empty
                // resumeName gives an empty title.
                text = if(matchData!!.resumeName.isNotEmpty()) matchData!!.resumeName else ""
            }
            matchTitleEdit?.setOnClickListener(onClickListener)

            // Type 1 makes getTitle() use getCnTitles(). Position and area revert to the "please
            // choose" prompt.
            mSearchData.type=1
            tvPosition?.text= baseActivity.getText(R.string.please_choose)
            tvArea?.text= baseActivity.getText(R.string.please_choose)

        }
    }

    /**
     * Types 1, 4, 22 and any unlisted type all use getCnTitles(). Only 5, 6 and 7 pick other
     * tables.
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
        // All three keyword views are hidden first. An empty keyword leaves them all hidden,
        // because the check below only re-shows haveKeywordLayout for a non-empty string.
        setUnVisibility(R.id.search_keyword)
        setUnVisibility(R.id.work_not_keyword_layout)
        setUnVisibility(R.id.work_keyword_layout)
        var displayKeyword = Util.getFormatStr(str)
        // Keywords over 10 characters are cut to the first 9 plus "...". A 12-character keyword
        // shows 9 characters and "...", while a 10-character one is shown whole.
        if(str.length>10) {
            displayKeyword = Util.getFormatStr(str.substring(0, 9))+"..."
        }
        val stringBuilder = StringBuilder().append("\"").append(displayKeyword).append("\"").toString()
        // Only a chooseItem of 3 swaps the two texts, putting the keyword in containText instead.
        if(chooseItem==3) {
            containText?.text = stringBuilder
            noContainText?.text = getTranslatedText(R.string.global_search_keyword_not_cantain_text)
        }else {
            noContainText?.text = stringBuilder
            containText?.text = getTranslatedText(R.string.global_search_keyword_cantain_text)
        }
        if(str !="")
            setVisable(R.id.search_word_type_layout)
    }

    /**
     * Hides a view only if it is VISIBLE, so an INVISIBLE view is left as it is.
     * search_word_type_layout and work_keyword_layout both act on haveKeywordLayout.
     */
    private fun setUnVisibility(id:Int){
        when(id){
            R.id.search_keyword->{

                if(searchKey?.visibility == View.VISIBLE) {
                    searchKey?.visibility = View.GONE
                }
            }
            R.id.search_word_type_layout->{
               if(haveKeywordLayout?.visibility == View.VISIBLE) {
                   haveKeywordLayout?.visibility = View.GONE
               }
            }
            R.id.work_not_keyword_layout->{
              if(noHaveKeywordLayout?.visibility == View.VISIBLE) {
                  noHaveKeywordLayout?.visibility = View.GONE
              }
            }
            R.id.work_keyword_layout->{
                if(haveKeywordLayout?.visibility == View.VISIBLE) {
                    haveKeywordLayout?.visibility = View.GONE
                }
            }
        }
    }
    /**
     * Shows a view only if it is GONE. work_keyword_layout has no effect here.
     */
    private fun setVisable(id:Int){
        when(id){
            R.id.search_keyword->{
                if(searchKey?.visibility == View.GONE) {
                    searchKey?.visibility = View.VISIBLE
                }
            }
            R.id.search_word_type_layout->{
                if(haveKeywordLayout?.visibility == View.GONE) {
                    haveKeywordLayout?.visibility = View.VISIBLE
                }
            }
            R.id.work_not_keyword_layout->{
                if(noHaveKeywordLayout?.visibility == View.GONE) {
                    noHaveKeywordLayout?.visibility = View.VISIBLE
                }
            }
            R.id.work_keyword_layout->{

            }
        }
    }
    /**
     * The search button is disabled only when searchText is GONE and its trimmed text is empty. In
     * every other case it is enabled with white text. Needs an attached context for
     * requireContext().
     */
    fun setUnEnable(id:Int){
        when(id){
            R.id.search_button->{
               if(searchText?.visibility == View.GONE && searchText?.text.toString().trim().isEmpty()){
                   searchButton?.isEnabled = false
                   searchButton?.setTextColor(ContextCompat.getColor(this.requireContext(),R.color.green_white))

               }else{
                   searchButton?.isEnabled = true
                   searchButton?.setTextColor(ContextCompat.getColor(this.requireContext(),R.color.white))
               }
            }

        }
    }
    /**
     * Always 0 by its getter, so displayKeyword() puts the quoted keyword in noContainText and the
     * "contains" label in containText.
     */
    val chooseItem:Int
        get()=0
    //媒合
    private fun getGuide(){
        // Runs 100 ms later on the main looper, so binding must still be non-null then, or the !!
        // calls throw.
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
            // Fades the dots to alpha 0 over 1500 ms, then clears both view animations, which
            // stops the refresh rotation. The dots stay at alpha 0 afterwards.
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

    /**
     * placeholder_type picks which container and which area slot receive the value. Any value
     * other than "1", "2" or "3" changes nothing. A title "A" with value "100" shows "A (100)".
     */
    override fun onFinish(realValue: String?, title: String?) {
       when(Global1111Constants.placeholder_type){

           "1"->{
               binding!!.container1.apply {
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

    /**
     * While popupLayout2 is shown, back closes it, restores matchlayout and is consumed (true).
     * Otherwise the base class handles it.
     */
    override fun onBackPressed(): Boolean {
        if(binding!!.popupLayout2.visibility==View.VISIBLE){
            binding!!.matchlayout.visibility=View.VISIBLE
            binding!!.popupLayout2.visibility=View.GONE

            return true
        }
       return super.onBackPressed()
    }

}
