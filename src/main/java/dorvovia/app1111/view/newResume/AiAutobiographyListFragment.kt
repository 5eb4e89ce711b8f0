/*
 * Shows the AI-generated autobiography drafts for the current resume as date-labelled tabs and
 * lets the user send the selected draft's text back to the autobiography editor. Data first comes
 * from the fragment arguments, and again from the list API whenever the fragment is un-hidden.
 * refreshData stores the data, marks unread drafts read and rebuilds the tabs. A new draft is
 * requested through a directions dialog: its confirm result triggers the create API, and a
 * successful create re-fetches the list. autobiographyListData is the shared state that tab
 * selection and the add button both read.
 */
package dorvovia.app1111.view.newResume

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.setFragmentResultListener
import androidx.lifecycle.lifecycleScope
import com.lorderel.CustomLib.framework.DataManager
import com.lorderel.CustomLib.view.CustomDialog.CustomDialogCallBack
import com.lorderel.api.data.JobData.ResumeData
import com.lorderel.function.connect.ConnectListener
import com.lorderel.newapi.core.ApiRepository
import com.lorderel.newapi.core.RetrofitApiManager
import com.lorderel.newapi.element.UserAiDataStep
import com.lorderel.newapi.model.CreateGptAutobiographyResponse
import com.lorderel.newapi.model.GptAutobiography
import com.lorderel.newapi.model.GptAutobiographyResponseV5
import com.google.android.material.tabs.TabLayout
import dorvovia.app1111.JobBaseFragment
import dorvovia.app1111.R
import dorvovia.app1111.Utils.DataManagerKey
import dorvovia.app1111.Utils.Utils
import dorvovia.app1111.databinding.FragmentAiAutobiographyListBinding
import dorvovia.app1111.extension.getAccessToken
import dorvovia.app1111.extension.handler
import dorvovia.app1111.helper.AutobiographyHelper
import dorvovia.app1111.prefs.UserPreference
import dorvovia.app1111.view.home.setting.verifyPhoneAndEmail.BindingPhoneEmailFragment
import dorvovia.app1111.view.newResume.data.AiAutobiographyListData
import dorvovia.app1111.view.newResume.data.convertToAiAutobiographyDirectionsData
import dorvovia.app1111.view.newResume.data.convertToAiAutobiographyListData
import kotlinx.coroutines.launch
import java.text.SimpleDateFormat
import java.util.Locale

class AiAutobiographyListFragment : JobBaseFragment() {


    companion object {
        /**
         * A result posted under this key that carries the confirm flag starts the create call; the
         * listener is registered in onCreate.
         */
        const val AI_AUTOBIOGRAPHY_LIST_FRAGMENT_REQUEST_KEY =
            "ai_autobiography_list_fragment_request_key"

        /**
         * Only the presence of this key in the result bundle is checked; its value is ignored.
         */
        const val AI_AUTOBIOGRAPHY_DIRECTIONS_DIALOG_CONFIRM_BUTTON_CLICK =
            "ai_autobiography_directions_dialog_confirm_button_click"

        private const val ARG_AI_AUTOBIOGRAPHY_DATA = "ai_autobiography_data"

        /**
         * Use this factory method to create a new instance of
         * this fragment using the provided parameters.
         *
         * @return A new instance of fragment AiAutobiographyListFragment.
         */
        @JvmStatic
        fun newInstance(data: AiAutobiographyListData) =
            AiAutobiographyListFragment().apply {
                // Read back in onCreate with getParcelable.
                arguments = bundleOf(
                    ARG_AI_AUTOBIOGRAPHY_DATA to data
                )
            }
    }

    /**
     * Null between onDestroyView and the next onCreateView. Every access goes through ?., so API
     * callbacks that arrive without a view change no UI.
     */
    private var _binding: FragmentAiAutobiographyListBinding? = null

    private val binding get() = _binding

    private var autobiographyListData: AiAutobiographyListData? = null

    /**
     * Filled from DataManager in onCreate; when it is absent, the API calls send an empty string.
     */
    private var resumeGuid: String? = null

    /**
     * Shows progress, then requests the list. If there is no user data or token, the let block is
     * skipped, nothing is sent and the listener is not called.
     */
    private fun callGetGptAutobiographyListApi(connectListener: ConnectListener) {
        showCustomProgressView(true)
        lifecycleScope.launch {
            UserPreference.getUserData()?.getAccessToken()?.let { token ->
                val apiRepository = ApiRepository(RetrofitApiManager.Companion)
                apiRepository.getGptAutobiographyListV5(
                    token, resumeGuid.orEmpty(), connectListener
                )
            }
        }
    }

    private fun callCreateGptAutobiographyApi(connectListener: ConnectListener) {
        showCustomProgressView(true)
        lifecycleScope.launch {
            UserPreference.getUserData()?.getAccessToken()?.let { token ->
                val apiRepository = ApiRepository(RetrofitApiManager.Companion)
                apiRepository.createGptAutobiographyV5(
                    token, resumeGuid.orEmpty(), connectListener
                )
            }
        }
    }

    /**
     * Progress is dismissed before the result is handled, whatever the outcome. A success payload
     * that is not GptAutobiographyResponseV5 is ignored.
     */
    private val getGptAutobiographyListListener = ConnectListener {
        dismissProgressView()

        it.handler(
            baseActivity = getBaseActivity(),
            onSuccess = {
                val responseV5 = it.rtnData as? GptAutobiographyResponseV5
                responseV5?.let { it1 -> refreshData(it1.convertToAiAutobiographyListData()) }
            }
        )
    }

    /**
     * Only status 1 triggers a re-fetch, which shows progress again. Any other status leaves the
     * displayed list as it was.
     */
    private val createGptAutobiographyListener = ConnectListener {
        dismissProgressView()

        it.handler(
            baseActivity = getBaseActivity(),
            onSuccess = {
                val response = it.rtnData as? CreateGptAutobiographyResponse
                if (response?.status == 1) {
                    // re-get gpt autobiography list when gpt autobiography is created
                    // success
                    callGetGptAutobiographyListApi(getGptAutobiographyListListener)
                }
            }
        )
    }

    /**
     * Fire-and-forget: no listener is passed and the result is not observed.
     */
    private fun callReadGptAutobiography(idList: List<String>) {
        // 標記已讀
        lifecycleScope.launch {
            UserPreference.getUserData()?.getAccessToken()?.let { token ->
                val apiRepository = ApiRepository(RetrofitApiManager.Companion)
                apiRepository.readGptAutobiography(token, idList)
            }
        }
    }

    private fun refreshData(data: AiAutobiographyListData) {
        // Must be stored before updateTemplateView, which reads this field rather than taking a
        // parameter.
        autobiographyListData = data
        readGptAutobiography(data.autobiographyList)
        updateTemplateView()
    }

    private fun updateTemplateView() {
        val list = autobiographyListData?.autobiographyList ?: listOf()
        if (list.isNotEmpty()) {
            // still generating: go to the generating page
            if (list.any { it.status == 0 }) {
                gotoNextPage(AiAutobiographyGeneratingFragment(), true)
            }
        }
        // Tabs cover only drafts whose status is not 0, and a tab's index is its position in this
        // filtered list. onTabSelected repeats the same filter, so with statuses [1, 0, 2] tab 1
        // shows the third draft.
        val filteredList = list.filter { it.status != 0 }
        binding?.tabLayout?.let {
            updateTabLayout(it, filteredList)
            setTabItemMargin(it)
        }
        // The first finished draft is shown by default. When no draft is finished, the previous
        // text stays.
        if (filteredList.isNotEmpty()) {
            binding?.templateContent?.text = filteredList[0].memoir
        }
    }

    private fun showReachUsageLimitDialog(maxCount: Int) {
        // maxCount is inserted into the translated message; both callbacks do nothing, so the
        // dialog is informational only.
        showSingleCustomDialog(
            getTranslatedText(R.string.g_tips),
            getTranslatedText(R.string.resume_usageLimitExceeded, maxCount),
            getTranslatedText(R.string.resume_iGotIt),
            object : CustomDialogCallBack {
                override fun dataCallBack(editstr: String) {
                    // no action needed
                }

                override fun dataCallBack() {
                    // no action needed
                }
            },
            true
        )
    }

    private fun showEmailVerificationDialog(onConfirmButtonClick: () -> Unit) {
        // Only the confirm button runs onConfirmButtonClick; cancel does nothing.
        showCustomDialog(
            getTranslatedText(R.string.g_tips),
            getTranslatedText(R.string.resume_usageLimitReached),
            getTranslatedText(R.string.resume_goToVerification),
            object : CustomDialogCallBack {
                override fun dataCallBack(editstr: String) {
                    // no action needed
                }

                override fun dataCallBack() {
                    onConfirmButtonClick()
                }
            },
            getTranslatedText(R.string.g_cancel)
        ) {
            // no action on cancel
        }
    }

    private fun initView() {
        // title
        binding?.title?.text = getTranslatedText(R.string.resume_autobiographySecretary)

        // apply button text
        binding?.applyButton?.text = getTranslatedText(R.string.resume_applyTemplate)

        // back button
        binding?.backButton?.setOnClickListener {
            showLeaveDialog()
        }

        // tab layout
        binding?.tabLayout?.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                // The tag holds the Int index set in updateTabLayout.
                val index = tab?.tag as Int
                val template = autobiographyListData?.autobiographyList
                    ?.filter { it.status != 0 }?.getOrNull(index)
                binding?.templateContent?.text = template?.memoir
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
                // no action needed
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {
                // no action needed
            }

        })

        // add button
        binding?.addButton?.setOnClickListener {
            onAddButtonClick()
        }

        // apply button
        binding?.applyButton?.setOnClickListener {
            // The apply flow depends on the stored "is_autobiography_empty" flag. Anything other
            // than true, including a missing value, takes the overwrite branch.
            val isAutobiographyEmpty = DataManager.getInstance(getBaseActivity()).getData(
                "is_autobiography_empty"
            ) as? Boolean
            if (isAutobiographyEmpty == true) {
                // Empty autobiography: an apply-template dialog. Otherwise: a confirmation about
                // overwriting content. Both lead to the same navigation.
                AutobiographyHelper.createApplyTemplateDialog(
                    getBaseActivity(),
                    AutobiographyHelper.getApplyTemplateDialogWidth(getBaseActivity())
                ) {
                    // 跳轉到自傳編輯頁
                    navigationToEditAutobiographyFragment()
                }.show(getBaseActivity().supportFragmentManager)
            } else {
                AutobiographyHelper.createOverwriteContentDialog(
                    getBaseActivity()
                ) {
                    // 跳轉到自傳編輯頁
                    navigationToEditAutobiographyFragment()
                }.show()
            }
        }
    }

    private fun setBackPressedDispatcher() {
        // Bound to viewLifecycleOwner, so the callback is removed with the view. While active,
        // back opens the leave dialog instead of popping the page.
        getBaseActivity()?.onBackPressedDispatcher?.addCallback(
            viewLifecycleOwner, object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    showLeaveDialog()
                }
            }
        )
    }

    private fun showLeaveDialog() {
        // Confirming leaves via gotoBack; the stay button closes the dialog with no action.
        showCustomDialog(
            getTranslatedText(R.string.resume_backToPreviousPage),
            getTranslatedText(R.string.resume_noAutobiographyTemplate),
            getTranslatedText(R.string.g_sure),
            object : CustomDialogCallBack {
                override fun dataCallBack(editstr: String) {
                    // no action needed
                }

                override fun dataCallBack() {
                    gotoBack()
                }
            },
            getTranslatedText(R.string.resume_stayOnPage)
        ) {
        }
    }

    private fun navigationToEditAutobiographyFragment() {
        val templateContent = binding?.templateContent?.text
        // Hands the displayed draft text to the editor under its request key. The result is set
        // before gotoBack so it is queued when this page leaves.
        setFragmentResult(
            "edit_autobiography_fragment_request_key", bundleOf(
                "use_template" to "$templateContent"
            )
        )
        gotoBack()
    }

    private fun onAddButtonClick() {
        // Without list data the add button does nothing.
        val data = autobiographyListData ?: return
        val isEmailVerified =
            UserAiDataStep.isMatch(UserAiDataStep.EMAIL_VERIFIED, data.dataStep)

        val autobiographyList = data.autobiographyList
        // The generating check comes before the quota check, so a draft still in progress always
        // redirects there.
        if (autobiographyList.isNotEmpty() && autobiographyList.any { it.status == 0 }) {
            gotoNextPage(AiAutobiographyGeneratingFragment(), true)
            return
        }
        when {
            // Only a count of exactly 0 blocks. With email verified, the user sees the limit
            // dialog with gptMaxCount; otherwise a dialog that leads to phone/email binding. Any
            // other count opens the directions dialog.
            data.gptCount == 0 -> {
                if (isEmailVerified) {
                    showReachUsageLimitDialog(data.gptMaxCount)
                } else {
                    showEmailVerificationDialog {
                        // 跳轉到綁定 email / 驗證手機號碼頁面
                        navigationToBindPhoneEmailFragment()
                    }
                }
            }

            else -> {
                navigationToAutobiographyAiDirectionsFragment(data)
            }
        }
    }

    private fun navigationToAutobiographyAiDirectionsFragment(
        response: AiAutobiographyListData
    ) {
        val fragment = AiAutobiographyDirectionsDialogFragment.newInstance(
            response.convertToAiAutobiographyDirectionsData()
        )
        // Shown on the parent fragment manager with an empty tag.
        fragment.show(parentFragmentManager, "")
    }

    private fun navigationToBindPhoneEmailFragment() {
        // This fragment is hidden rather than replaced, so its state is kept. Popping the back
        // stack shows it again, which fires onHiddenChanged(false) and re-fetches the list. If the
        // fragment manager is null, nothing happens.
        fragmentManager?.beginTransaction()?.apply {
            hide(this@AiAutobiographyListFragment)
            add(com.lorderel.CustomLib.R.id.basefragment, BindingPhoneEmailFragment())
            addToBackStack(null)
            commitAllowingStateLoss()
        }
    }

    /**
     * Must run after updateTabLayout so the tab views exist.
     */
    private fun setTabItemMargin(tabLayout: TabLayout) {
        val tabCount = tabLayout.tabCount
        for (i in 0 until tabCount) {
            // The TabLayout's first child is the strip that holds one view per tab; each gets an
            // 8dp right margin.
            val vg = tabLayout.getChildAt(0) as ViewGroup
            val tabView = vg.getChildAt(i)
            val p = tabView.layoutParams as ViewGroup.MarginLayoutParams
            p.setMargins(0, 0, Utils.dpToPx(8), 0)
            tabView.requestLayout()
        }
    }

    private fun updateTabLayout(
        tabLayout: TabLayout,
        autobiographyList: List<GptAutobiography>
    ) {
        // Cleared first so repeated refreshes do not append duplicate tabs.
        tabLayout.removeAllTabs()
        autobiographyList.forEachIndexed { index, gptAutobiography ->
            val tab = tabLayout.newTab()
            tab.text = formatDate(gptAutobiography.dateChange)
            // The index ties the tab to its position in the filtered list passed in.
            tab.tag = index
            tabLayout.addTab(tab)
        }
    }

    /**
     * Converts "yyyy/MM/dd HH:mm:ss" to "MM/dd HH:mm", dropping the year and seconds. Null input
     * returns early with an empty string; a parse failure also yields an empty string.
     */
    private fun formatDate(dateStr: String?): String {
        return try {
            val originalSdf = SimpleDateFormat("yyyy/MM/dd HH:mm:ss", Locale.getDefault())
            val date = originalSdf.parse(dateStr ?: return "")
            val targetSdf = SimpleDateFormat("MM/dd HH:mm", Locale.getDefault())
            targetSdf.format(date)
        } catch (e: Exception) {
            ""
        }
    }

    private fun readGptAutobiography(autobiographyList: List<GptAutobiography>) {
        // 將 opt 為 0 的資料放進 listArray (只有未讀才要回傳至 Api 改成已讀)
        val idList = autobiographyList.filter {
            it.opt == 0
        }.map {
            it.id
        }
        // 列表回傳 ID 呼叫標記已讀 api
        if (idList.isNotEmpty()) {
            callReadGptAutobiography(idList)
        }
    }

    /**
     * Reads the initial data and resume guid, and registers the result listener here so it follows
     * the fragment's lifecycle rather than the view's.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            if (it.containsKey(ARG_AI_AUTOBIOGRAPHY_DATA)) {
                // Stays null when the key is missing, which leaves the add button inactive until a
                // fetch succeeds.
                autobiographyListData = it.getParcelable(ARG_AI_AUTOBIOGRAPHY_DATA)
            }
        }

        val resumeData =
            DataManager.getInstance(getBaseActivity()).getData(DataManagerKey.RESUME_DATA)
                    as? ResumeData
        resumeGuid = resumeData?.resumeGuid

        setFragmentResultListener(
            AI_AUTOBIOGRAPHY_LIST_FRAGMENT_REQUEST_KEY
        ) { _, data ->
            if (data.containsKey(AI_AUTOBIOGRAPHY_DIRECTIONS_DIALOG_CONFIRM_BUTTON_CLICK)) {
                // create a new gpt autobiography
                callCreateGptAutobiographyApi(createGptAutobiographyListener)
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentAiAutobiographyListBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    /**
     * Re-fetches each time the fragment becomes visible again, for example after returning from
     * the bind phone/email page.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) {
            callGetGptAutobiographyListApi(getGptAutobiographyListListener)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Listeners are set before data is shown, so the first tab added triggers onTabSelected
        // and fills the content.
        initView()
        setBackPressedDispatcher()

        // Initial data from the arguments is shown without a network call; without arguments the
        // screen stays empty until the next fetch.
        autobiographyListData?.let {
            val autobiographyList = it.autobiographyList
            // 標記已讀
            readGptAutobiography(autobiographyList)
            // 更新畫面
            updateTemplateView()
        }
    }

}
