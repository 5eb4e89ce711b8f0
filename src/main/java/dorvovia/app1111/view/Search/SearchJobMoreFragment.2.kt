/*
 * Turns the option codes stored in search filters into readable labels for the tag drop-downs and
 * text views of the more-conditions search page. Most get* methods look up each code with
 * getSearchDataOption against a KeyCodeValue option table, split the '#'-separated result and keep
 * its last segment as the label, then join the labels with setArrayToString. A first element of
 * "-1" makes several methods show an empty tag in Common style instead of labels. getVideo and
 * getLicense also write into mSearchData, so rendering those filters changes the search request as
 * a side effect. Welfare and video labels are read from SearchTagHelper's shared arrays rather
 * than from arguments.
 */
package dorvovia.app1111.view.Search

import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import com.lorderel.CustomLib.view.CustomDialog.CustomDialogCallBack
import com.lorderel.api.ApiManager
import com.lorderel.api.data.JobData.CustomMatchData
import com.lorderel.api.data.JobData.ResumeMatchData
import com.lorderel.api.data.JobData.SearchData
import com.lorderel.api.data.JobPost.BaseOptionType
import com.lorderel.api.data.JobPost.newBaseOptionType
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import dorvovia.app1111.InterViewCallback.KeyWordListener
import dorvovia.app1111.InterViewCallback.SalaryDialogListener
import dorvovia.app1111.R
import dorvovia.app1111.core_lib.helper.PreferenceHelper
import dorvovia.app1111.databinding.MoreJobLayoutBinding
import dorvovia.app1111.helper.SearchHelper
import java.lang.reflect.Type
import java.util.Locale
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

open class SearchJobMoreFragment : SearchBaseFragment(), KeyWordListener, CustomDialogCallBack,SalaryDialogListener {
    companion object {
        /**
         * Each argument is stored only when it is non-null, so a reader must treat missing keys as
         * absent; SearchData travels as a Gson JSON string under "SEARCH_DATA" and must be parsed
         * back with Gson.
         */
        fun newInstance(searchPageCode: Int?, searchData: SearchData?): SearchJobMoreFragment {
            return SearchJobMoreFragment().apply {
                arguments = Bundle().apply {
                    if (searchPageCode != null) {
                        putInt("SEARCH_PAGE_CODE", searchPageCode)
                    }
                    if (searchData != null) {
                        putString("SEARCH_DATA", Gson().toJson(searchData))
                    }
                }
            }
        }
    }

    // --- Debounce part ---
    private var searchDebounceJob: Job? = null

    // --- Variable part ---
    private var _binding: MoreJobLayoutBinding? = null

    // ---UI set
    private var noContainText: TextView? = null

    // 自訂條件及存檔資料
    private var matchData: ResumeMatchData? = null
    /**
     * Starts as an empty SearchData; getVideo and getLicense overwrite its videoResume and
     * licenseList fields.
     */
    private var mSearchData = SearchData()




    /**
     * The helper is built on first access only, not when the fragment is created.
     */
    private val searchWorkTreatmentHelper by lazy { searchWorkTreatmentHelperLambda() }

    /**
     * Every click is forwarded to onClickListenerLambda along with this fragment and the clicked
     * view.
     */
    private var onClickListener: View.OnClickListener =
        View.OnClickListener { view -> onClickListenerLambda(this,view) }

    //抽取工作福利
    private fun getWorkWelfare() {
        var mWorkWelfareArray: ArrayList<String> = ArrayList()
        // On a null or empty array the method returns without touching tvWorkWelfare, so any
        // earlier text stays on screen.
        if (SearchTagHelper.mMoreWorkWelfareCodeArray == null || SearchTagHelper.mMoreWorkWelfareCodeArray!!.size == 0) {
            return
        }
        for (j in SearchTagHelper.mMoreWorkWelfareCodeArray!!.indices) {
            // Welfare codes are looked up in "valueToCode" mode, while the other lookups here use
            // "code".
            var re = getSearchDataOption(
                KeyCodeValue().SearchDataOption_search_welfare,
                "valueToCode",
                SearchTagHelper.mMoreWorkWelfareCodeArray!![j]
            ).split("#")
            // The last '#' segment is the label: a result of "a#b#Label" adds "Label", and a
            // result with no '#' is added whole.
            mWorkWelfareArray.add(re[re.size - 1])
        }
        if (tvWorkWelfare != null) {
            tvWorkWelfare!!.text = setArrayToString(mWorkWelfareArray)
        }
    }

    //抽取要求文件
    private fun getCertify(
        mCertifyCodeArray: java.util.ArrayList<String>,
        layout: NormalTagDropDownLayout?

    ) {
        if (mCertifyCodeArray == null || mCertifyCodeArray!!.size == 0) return
        // "-1" as the first code means the filter is unset, so the tag is cleared and no lookups
        // are done.
        if (mCertifyCodeArray.get(0) == "-1") {
            layout!!.setNumberTagViewTextAndShow("", TagTextType.Common)
            return
        }
        var mCertifyArray: java.util.ArrayList<String> = java.util.ArrayList()
        for (j in mCertifyCodeArray!!.indices) {
            val res = getSearchDataOption(
                KeyCodeValue().SearchDataOption_search_jobAttachment,
                "code",
                mCertifyCodeArray!![j]
            )
            val value = res.split("#")
            mCertifyArray.add(value[value.size - 1])
        }
        // The joined labels go to tvCertify, not to the layout passed in.
        tvCertify?.let { it.text = setArrayToString(mCertifyArray) }
    }

    //抽取科系
    private fun getMajor(
        mMajorCodeArray: java.util.ArrayList<String>?,
        tagDropDownLayout: NormalTagDropDownLayout?
    ) {
        if (mMajorCodeArray == null || mMajorCodeArray!!.size == 0) return
        // Same "-1" rule as getCertify: clear the tag and skip the lookups.
        if (mMajorCodeArray.get(0) == "-1") {
            tagDropDownLayout!!.setNumberTagViewTextAndShow("", TagTextType.Common)
            return
        }
        var mMajorArray: ArrayList<String> = ArrayList()
        for (j in mMajorCodeArray!!.indices) {
            val re = getSearchDataOption(KeyCodeValue().SearchDataOption_search_major, "code", mMajorCodeArray!![j])
            val value = re.split("#")
            mMajorArray.add(value[value.size - 1])
        }
        // Labels are written to tvMajor; the drop-down layout is used only for the "-1" case.
        tvMajor?.let { it.text = setArrayToString(mMajorArray) }
    }


    //抽取電腦專長
    private fun getTech(
        mCompSkillCodeArray: java.util.ArrayList<String>,
        tagDropDownLayout: NormalTagDropDownLayout?
    ) {
        if (mCompSkillCodeArray.size === 0) return
        if (mCompSkillCodeArray.get(0) == "-1") {
            if (tagDropDownLayout != null) {
                tagDropDownLayout!!.setNumberTagViewTextAndShow("", TagTextType.Common)
            }
            return
        }
        val mCompSkillArray = ArrayList<String>()
        for (j in mCompSkillCodeArray!!.indices) {
            val re = getSearchDataOption(KeyCodeValue().SearchDataOption_search_compSkill, "code", mCompSkillCodeArray!![j])
            val value = re.split("#")
            mCompSkillArray.add(value[value.size - 1])
        }
        if (tagDropDownLayout != null) {
            // Number style shows the joined computer-skill labels on the tag.
            tagDropDownLayout!!.setNumberTagViewTextAndShow(setArrayToString(mCompSkillArray)!!, TagTextType.Number)
        }
    }

    //抽取語言能力
    private fun getLanguage(
        mLanguageCodeArray: ArrayList<String>,
        mLanguageTranslateCodeArray: ArrayList<String>,
        tagDropDownLayout: NormalTagDropDownLayout
    ) {
        if (mLanguageCodeArray.size === 0) return
        if (mLanguageCodeArray.get(0) == "-1") {
            if (tagDropDownLayout != null) {
                tagDropDownLayout!!.setNumberTagViewTextAndShow("", TagTextType.Common)
            }
        } else {
            val mLanguageLevelArray: ArrayList<String> = ArrayList()
            // With no translate codes, each language code is parsed on its own: its
            // third-from-last segment names a Language.LanguageType and its last segment is an
            // integer level. For "Name#x#2" the label is "Name(" plus level 2 of that language +
            // ")". valueOf throws if the segment is not an enum constant name.
            if (mLanguageTranslateCodeArray == null || mLanguageTranslateCodeArray.size == 0) {
                for (j in mLanguageCodeArray!!.indices) {
                    val re = mLanguageCodeArray[j].split("#")

                    mLanguageLevelArray.add(
                        re[re.size - 3] +
                                "(" + Language.get(index = Language.LanguageType.valueOf(re[re.size - 3]))?.get(re[re.size - 1].toInt())
                            .toString() + ")"
                    )

                }
            } else {
                // Translate codes are matched to language codes by position, so both lists must be
                // the same length and split into the same number of segments, because size is
                // taken from the translate code but applied to the language code.
                for (j in mLanguageTranslateCodeArray!!.indices) {
                    val re =
                        mLanguageTranslateCodeArray[j].split("#")!![mLanguageTranslateCodeArray!![j].split("#")!!.size - 1]
                    // A last segment of "1" in a translate code shows the language with a no-limit
                    // label instead of a looked-up level.
                    if (re == "1") {

                        val size: Int = mLanguageTranslateCodeArray[j].split("#").size


                        // The escaped \$ puts a literal dollar sign before the level text in the
                        // label.
                        mLanguageLevelArray.add(mLanguageCodeArray[j].split("#")[size - 3] + "(\$不限)")
                    } else {

                        val size: Int = mLanguageTranslateCodeArray[j].split("#").size


                        // Here the level is looked up with the raw string segment re, whereas the
                        // branch without translate codes converts the level to Int first.
                        mLanguageLevelArray.add(
                            mLanguageCodeArray[j].split("#")[size - 3] + "(\$" + Language.get(index = Language.LanguageType.valueOf(mLanguageCodeArray[j].split("#")[size - 3]))!!.get(
                                re
                            ) + ")"
                        )
                    }
                }
            }
            if (tagDropDownLayout != null) {
                tagDropDownLayout!!.setNumberTagViewTextAndShow(setArrayToString(mLanguageLevelArray) + "", TagTextType.Number)
            }
            if (tagDropDownLayout != null) {
                // The raw language codes, not the labels, are passed on so the layout keeps the
                // selection.
                tagDropDownLayout!!.setLanguageData(mLanguageCodeArray)
            }
        }
    }

    //抽取自傳、附件
    private fun getAttachment(mAttachmentCodeArray: ArrayList<String>) {
        if (mAttachmentCodeArray.size === 0) return
        // A "-1" first code returns before any lookups.
        if (mAttachmentCodeArray.get(0) == "-1") {
            return
        }
        val mAttachmentArray = ArrayList<String>()
        for (j in mAttachmentCodeArray.indices) {
            // Attachment codes are resolved against the SearchDataOption_10011 table in "code"
            // mode.
            val re = getSearchDataOption(KeyCodeValue().SearchDataOption_10011, "code", mAttachmentCodeArray!![j])
            val value = re.split("#")
            mAttachmentArray.add(value[value.size - 1])
        }
    }

    //抽取視訊
    private fun getVideo(mVideoCodeArray: ArrayList<String>) {
        val mVideoArray = ArrayList<String>()

        // When no video option is selected the text is cleared and videoResume is set to
        // VideoApply_TAG.NO.code.
        if (SearchTagHelper.mVideoCodeArray == null || SearchTagHelper.mVideoCodeArray!!.size == 0) {
            tvInterviewFromHome?.text = ""
            mSearchData!!.videoResume = VideoApply_TAG.NO.code
            return
        } else {
            for (j in SearchTagHelper.mVideoCodeArray!!.indices) {
                // Any selected video option sets videoResume to 0.
                mSearchData!!.videoResume = 0
                var re = getSearchDataOption(
                    KeyCodeValue().SearchDataOption_10001, "code",
                    SearchTagHelper.mVideoCodeArray!![j]
                ).split("#")
                mVideoArray.add(re[re.size - 1])
                // The text is rewritten on each pass, so after the loop it shows every label
                // joined.
                tvInterviewFromHome?.text = setArrayToString(mVideoArray)
            }
        }
    }


    //抽取技能證照
    private fun getLicense(mLicenseCodeArray: ArrayList<String>?, tagDropDownLayout: NormalTagDropDownLayout?) {
        if (mLicenseCodeArray == null || mLicenseCodeArray!!.size == 0) return
        if (mLicenseCodeArray.get(0) == "-1") {
            tagDropDownLayout!!.setNumberTagViewTextAndShow("", TagTextType.Common)
            return
        }
        // licenseList is reset to an empty list before the labels are built.
        mSearchData!!.licenseList = ArrayList<String?>()
        val mLicenseArray: ArrayList<String?> = ArrayList<String?>()
        for (j in mLicenseCodeArray!!.indices) {
            val re = getSearchDataOption(
                KeyCodeValue().SearchDataOption_search_license,
                "code",
                mLicenseCodeArray!![j]
            )
            // A lookup result of "other" or empty falls back to the raw code as the label, so
            // free-text licenses show as typed.
            if (re == "other" || re.isNullOrEmpty()) {
                mLicenseArray.add(mLicenseCodeArray[j])
            } else {
                // Known licenses take the fourth '#' segment, which needs at least four segments
                // in the lookup result.
                mLicenseArray.add(re.split("#")[3])
            }
        }
        if (tagDropDownLayout != null) {
            tagDropDownLayout.setNumberTagViewTextAndShow(
                setArrayToString(
                    mLicenseArray
                )!!, TagTextType.Number
            )
        }
        if (tagDropDownLayout != null) {
            // The raw license codes are passed to the layout so it keeps the selection.
            tagDropDownLayout.setLicenseData(mLicenseCodeArray)
        }
    }
}
