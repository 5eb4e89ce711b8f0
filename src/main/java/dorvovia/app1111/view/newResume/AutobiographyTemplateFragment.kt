/*
 * Shows up to three autobiography templates fetched from the server for the current resume and
 * lets the user pick one and send its text back to the editing page. onCreate reads the resume
 * GUID from DataManager before onViewCreated sets up the three tabs, starts the template request
 * and registers the back handler. A successful response fills templateList and selects the first
 * tab, and each tab click later calls changeTab with the index stored in the tab's tag. Applying
 * asks for confirmation in one of two dialogs, then posts the template text as a fragment result
 * and navigates back.
 */
package dorvovia.app1111.view.newResume

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.lifecycle.lifecycleScope
import com.lorderel.CustomLib.view.CustomDialog.CustomDialogCallBack
import com.lorderel.api.data.JobData.ResumeData
import com.lorderel.newapi.core.ApiRepository
import com.lorderel.newapi.core.RetrofitApiManager
import com.lorderel.newapi.model.AutobiographyTemplateResponseV5
import com.lorderel.CustomLib.framework.DataManager
import dorvovia.app1111.JobBaseFragment
import dorvovia.app1111.R
import dorvovia.app1111.Utils.DataManagerKey
import dorvovia.app1111.databinding.FragmentAutobiographyTemplateBinding
import dorvovia.app1111.extension.getAccessToken
import dorvovia.app1111.extension.handler
import dorvovia.app1111.helper.AutobiographyHelper
import dorvovia.app1111.prefs.UserPreference
import dorvovia.app1111.view.newResume.dataitem.PersonaldataTabItem
import kotlinx.coroutines.launch

/**
 * 自傳套版 - 頁面元件
 */
class AutobiographyTemplateFragment : JobBaseFragment() {
    /**
     * Null between onDestroyView and the next onCreateView, so every view access goes through the
     * nullable binding and does nothing once the view is gone.
     */
    private var _binding: FragmentAutobiographyTemplateBinding? = null
    /**
     * Holds the server's templates in response order, and the list index matches the tab tag, so
     * the second tab (tag 1) shows templateList[1].
     */
    private val templateList = mutableListOf<String>()
    /**
     * Set in onCreate, which runs before onViewCreated starts the request, so the request sees it;
     * when it is null, an empty string is sent as resumeguid.
     */
    private var resumeGuid: String? = null

    /**
     * Reads the tag as an Int, so it depends on initView giving each tab the Int tag 0, 1 or 2.
     */
    private val tabClickListener = View.OnClickListener { view ->
        changeTab(view.tag as Int)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentAutobiographyTemplateBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        callAutobiographyTemplateApi()
        setBackPressedDispatcher()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        (DataManager.getInstance(baseActivity)
            .getData(DataManagerKey.RESUME_DATA) as? ResumeData)?.let { resumeData ->
            resumeGuid = resumeData.resumeGuid
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    private val binding: FragmentAutobiographyTemplateBinding?
        get() = _binding

    private fun getItemMagic1(): PersonaldataTabItem? {
        return binding?.tabItemSelfcontent1
    }

    private fun getItemMagic2(): PersonaldataTabItem? {
        return binding?.tabItemSelfcontent2
    }

    private fun getItemMagic3(): PersonaldataTabItem? {
        return binding?.tabItemSelfcontent3
    }

    private fun initView() {
        binding?.title?.text = getTranslatedText(R.string.resume_autobiographySecretary)
        binding?.referrerSave?.text = getTranslatedText(R.string.resume_applyTemplate)
        binding?.referrerClose?.setOnClickListener { showLeaveDialog() }

        binding?.referrerSave?.setOnClickListener { applyTemplate() }

        // The numeric suffix in each title and the tag follow the same order, so "1" is tag 0, "2"
        // is tag 1 and "3" is tag 2.
        getItemMagic1()?.apply {
            settitleName(getTranslatedText(R.string.resume_autobiography) + "1")
            tag = 0
            setNeedWriteSuccess(true)
            setOnClickListener(tabClickListener)
        }

        getItemMagic2()?.apply {
            settitleName(getTranslatedText(R.string.resume_autobiography) + "2")
            tag = 1
            setNeedWriteSuccess(true)
            setOnClickListener(tabClickListener)
        }

        getItemMagic3()?.apply {
            settitleName(getTranslatedText(R.string.resume_autobiography) + "3")
            tag = 2
            setNeedWriteSuccess(true)
            setOnClickListener(tabClickListener)
        }
    }

    /**
     * The request is made only when the logged-in user has an access token, and the progress view
     * is dismissed in the callback before the result is handled, whether or not it succeeded.
     */
    private fun callAutobiographyTemplateApi() {
        showCustomProgressView(true)
        lifecycleScope.launch {
            val accessToken = UserPreference.userData?.getAccessToken()
            if (accessToken != null) {
                ApiRepository(RetrofitApiManager.Companion).getAutobiographyTemplateV5(
                    accessToken = accessToken,
                    resumeguid = resumeGuid ?: "",
                    callback = { resultHttpData ->
                        dismissProgressView()
                        resultHttpData.handler(baseActivity, onSuccess = {
                            val responseData: AutobiographyTemplateResponseV5? =
                                resultHttpData.rtnData as? AutobiographyTemplateResponseV5
                            templateList.addAll(responseData?.result.orEmpty())
                            changeTab(0)
                        })
                    })
            }
        }
    }

    /**
     * Marks only the tab whose tag equals position as selected and clicked, and clears the other
     * two.
     */
    private fun changeTab(position: Int) {
        getItemMagic1()?.setTitleClicked(position == 0)
        getItemMagic1()?.setSelected(position == 0)
        getItemMagic2()?.setTitleClicked(position == 1)
        getItemMagic2()?.setSelected(position == 1)
        getItemMagic3()?.setTitleClicked(position == 2)
        getItemMagic3()?.setSelected(position == 2)


        // Before the templates arrive, a tab click only moves the highlight and leaves the text
        // unchanged.
        if (templateList.isNotEmpty()) {
            binding?.magicContent?.setText(templateList[position])
        }
    }


    //套用後會協助跳轉到編輯頁面，此階段可以進行編輯
    private fun applyTemplate() {
        // Only an exact Boolean true stored under this key picks the apply dialog, while false, a
        // missing value or a non-Boolean value picks the overwrite dialog.
        val isAutobiographyEmpty =
            DataManager.getInstance(baseActivity).getData("is_autobiography_empty") as? Boolean
        if (isAutobiographyEmpty == true) {
            AutobiographyHelper.createApplyTemplateDialog(baseActivity,
                dialogWidth = AutobiographyHelper.getApplyTemplateDialogWidth(baseActivity),
                onPositiveClick = {
                    navigationToEditAutobiographyFragment()
                }).show(baseActivity.supportFragmentManager)
        } else {
            AutobiographyHelper.createOverwriteContentDialog(baseActivity, onPositiveClick = {
                navigationToEditAutobiographyFragment()
            }).show()
        }
    }

    private fun navigationToEditAutobiographyFragment() {
        // Sends whatever the content field holds when the user applies, including any edits the
        // user made after switching tabs.
        val content = binding?.magicContent?.text
        // The editing page receives the text under the request key
        // "edit_autobiography_fragment_request_key" and the bundle key "use_template".
        setFragmentResult(
            "edit_autobiography_fragment_request_key",
            bundleOf("use_template" to content.toString())
        )
        // The result is posted before going back, so the page underneath can read it once it is
        // shown again.
        gotoBack()
    }

    private fun setBackPressedDispatcher() {
        // Bound to viewLifecycleOwner, so the callback is removed when the view is destroyed, and
        // while the view exists every back press shows the leave dialog instead of leaving.
        baseActivity?.onBackPressedDispatcher?.addCallback(
            viewLifecycleOwner,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    showLeaveDialog()
                }
            }
        )
    }

    /**
     * 退出頁面提示
     */
    private fun showLeaveDialog() {
        showCustomDialog(
            getTranslatedText(R.string.resume_backToPreviousPage),
            getTranslatedText(R.string.resume_noAutobiographyTemplate),
            getTranslatedText(R.string.g_sure), object : CustomDialogCallBack {
                override fun dataCallBack(editstr: String) {
                }

                // Called when the confirm button is pressed, and this is the only path in the
                // dialog that leaves the page.
                override fun dataCallBack() {
                    gotoBack()
                }

            }, getTranslatedText(R.string.resume_stayOnPage)
        ) {
            // 留在此頁，不需額外處理
        }
    }

    /**
     * Takes no arguments, because the resume GUID comes from DataManager rather than from fragment
     * arguments.
     */
    companion object {
        @JvmStatic
        fun newInstance() = AutobiographyTemplateFragment()
    }
}
