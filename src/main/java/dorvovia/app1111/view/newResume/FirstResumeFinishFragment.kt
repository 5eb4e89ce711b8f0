/*
 * Ends the first-resume flow. Back presses are blocked, so the page offers two exits: going home
 * by clearing the back stack, or switching the resume on and opening a job search built from the
 * resume's conditions. The resume id arrives through the arguments set by newInstance. Tapping the
 * open button sends a switch update, then either reuses cached search data or requests the
 * conditions. That response reaches onResult, is converted and cached, and triggers navigation to
 * the search result page.
 */
package dorvovia.app1111.view.newResume

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import com.lorderel.api.ApiManager
import com.lorderel.api.data.JobData.JobConditionsData
import com.lorderel.api.data.JobData.SearchData
import com.lorderel.function.connect.ResultHttpData
import dorvovia.app1111.databinding.FragmentFirstResumeFinishBinding
import dorvovia.app1111.helper.SearchHelper
import dorvovia.app1111.view.Search.SearchList.vacanciesResult.JobSearchResultFragment

class FirstResumeFinishFragment : ResumeBaseFragment() {
    private var _binding: FragmentFirstResumeFinishBinding? = null
    private val binding get() = _binding

    private var resumeId: String? = null

    private var mSearchData: SearchData? = null

    private var onBackPressedCallback: OnBackPressedCallback? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        arguments?.let {
            resumeId = it.getString("RESUME_ID")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        _binding = FragmentFirstResumeFinishBinding.inflate(inflater,container,false)
        return binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The callback must be nulled because onResume only registers one when the field is null,
        // so a recreated view gets a fresh callback tied to its own lifecycle.
        onBackPressedCallback?.remove()
        onBackPressedCallback = null
        _binding = null
    }

    override fun onResult(data: ResultHttpData) {
        super.onResult(data)
        if (data.rtnCode == 200 && data.rtnData != null) {
            // Only the conditions request (tag 20069) is handled; the switch update sent with tag
            // 20063 also lands here and just dismisses the progress view.
            if (data.tag == 20069) {
                val condition = data.rtnData as JobConditionsData
                // The result is cached so a later tap on the open button navigates without asking
                // the server again.
                mSearchData =
                    SearchHelper.convertToSearchData(baseActivity, condition, -1)
                gotoSearchResultPage(mSearchData!!)
            }
            dismissProgressView()
        } else {
            dismissProgressView()
        }
    }
    override fun onResume() {
        super.onResume()
        // The callback is registered once per view and tied to viewLifecycleOwner; because it is
        // enabled and has an empty body, it consumes back presses so they do nothing here.
        if (onBackPressedCallback == null) {
            onBackPressedCallback = object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    // Back presses are swallowed on this page
                }
            }

            baseActivity.onBackPressedDispatcher.addCallback(
                viewLifecycleOwner,
                this.onBackPressedCallback!!
            )
        }
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.goToHome?.setOnClickListener {
            baseActivity.clearBackstack()
        }

        binding?.openAndCheckJob?.setOnClickListener {
            if (isLogin()) {
                // This only runs for logged-in users; the switch update is sent on every tap, even
                // when cached search data lets navigation happen right away.
                ApiManager.getInstance().updateResumeSwitch(20063, resumeId, true, userData, this)
                if (mSearchData == null){
                    showProgressView(true)
                    ApiManager.getInstance().getResumeJobConditionsData(20069, resumeId, userData, this)
                }else{
                    gotoSearchResultPage(mSearchData!!)
                }
            }
        }
    }

    /**
     * Type 6 maps to mode 4 and any other type maps to 1; for example, searchData.type 6 opens
     * JobSearchResultFragment with 4.
     */
    private fun  gotoSearchResultPage(searchData:SearchData) = gotoNextPage(JobSearchResultFragment.newInstance(searchData, null,
        if (searchData.type == 6) 4 else 1))


    companion object {
        @JvmStatic
        fun newInstance(resumeID:String) =
            FirstResumeFinishFragment().apply {
                arguments = Bundle().apply {
                    putString("RESUME_ID", resumeID)
                }
            }
    }
}
