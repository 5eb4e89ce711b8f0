/*
 * Shows the self-improvement entries of one resume in a RecyclerView, lets the user switch into a
 * delete mode, and opens EditSelfImprovementFragment to add or edit an entry. onViewCreated sets
 * the texts, wires the views, registers the result listener and then fetches the list. A
 * successful fetch stores the SelfImprovement payload, rebuilds the adapter rows, updates the
 * toolbar buttons and publishes the data under "UPDATE_DATA". The shared state is selfImprovement
 * plus isDeleteMode, and every change to either is followed by a fresh submitList built from
 * convertSelfImprovementToViewData. A delete goes through a confirm dialog, then the delete API,
 * then a refetch, and a result from the edit page under FRAGMENT_REQUEST_KEY also triggers a
 * refetch.
 */
package dorvovia.app1111.view.newResume

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.setFragmentResultListener
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import com.lorderel.newapi.core.ApiRepository
import com.lorderel.newapi.core.RetrofitApiManager
import com.lorderel.newapi.model.DelSelfImprovementResponse
import com.lorderel.newapi.model.GetSelfImprovementsResponse
import com.lorderel.newapi.model.SelfImprovement
import dorvovia.app1111.Data.EditSelfImprovementViewData
import dorvovia.app1111.Data.SelfImprovementViewData
import dorvovia.app1111.Data.SnackBarType
import dorvovia.app1111.Data.convertToSelfImprovementItemData
import dorvovia.app1111.JobBaseFragment
import dorvovia.app1111.R
import dorvovia.app1111.Utils.Utils
import dorvovia.app1111.UtilsView.dialog.PromptMessageDialog
import dorvovia.app1111.core_lib.extension.DP
import dorvovia.app1111.core_lib.utils.TextMethod
import dorvovia.app1111.databinding.FragmentSelfImprovementListBinding
import dorvovia.app1111.extension.handler
import dorvovia.app1111.extension.ncAccessToken
import dorvovia.app1111.prefs.UserPreference
import dorvovia.app1111.view.newResume.adapter.SelfImprovementAdapter
import java.util.Locale
import kotlinx.coroutines.launch

class SelfImprovementListFragment : JobBaseFragment() {
    companion object {
        /**
         * Bundle key for the resume GUID argument, read lazily by resumeGuid.
         */
        private const val RESUME_GUID = "RESUME_GUID"
        /**
         * Passed to EditSelfImprovementFragment as returnFragmentRequestKey and also used as the
         * key in setFragmentResultListener, so both sides must keep using this same string for
         * updates to arrive.
         */
        private const val FRAGMENT_REQUEST_KEY = "SELF_IMPROVEMENT_LIST_FRAGMENT_REQUEST_KEY"

        @JvmStatic
        fun newInstance(resumeGuid: String) =
            SelfImprovementListFragment().apply {
                arguments =
                    bundleOf(
                        RESUME_GUID to resumeGuid,
                    )
            }
    }

    // region property, and lazy property
    private var _binding: FragmentSelfImprovementListBinding? = null

    /**
     * Every use goes through a safe call, so work that finishes after onDestroyView skips the view
     * instead of crashing.
     */
    private val binding get() = _binding

    /**
     * When true, rows are built with the delete flag, item clicks are ignored and the Add row is
     * left out.
     */
    private var isDeleteMode: Boolean = false

    /**
     * Payload of the last successful fetch; it is null until then, and onItemClick and
     * onAddButtonClick return early while it is null.
     */
    private var selfImprovement: SelfImprovement? = null

    /**
     * Falls back to an empty string when no argument was set, and that value is still sent with
     * every API call.
     */
    private val resumeGuid: String by lazy {
        arguments?.getString(RESUME_GUID) ?: ""
    }

    private val apiRepository: ApiRepository by lazy {
        ApiRepository(RetrofitApiManager)
    }

    /**
     * The adapter is created on first use. The item-click lambda checks isDeleteMode at click
     * time, so rows tapped in delete mode never open the editor.
     */
    private val selfImprovementAdapter: SelfImprovementAdapter by lazy {
        SelfImprovementAdapter(
            onItemClick = {
                if (!isDeleteMode) {
                    onItemClick(it)
                }
            },
            onDeleteClick = {
                onDeleteButtonClick(it)
            },
            onAddClick = {
                onAddButtonClick()
            },
        )
    }
    // endregion

    // region override Fragment function

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // attachToParent is false because the fragment manager adds the returned view itself.
        _binding = FragmentSelfImprovementListBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the view references once the view is gone while the fragment instance may live on,
        // for example on the back stack.
        _binding = null
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        // Texts are set first, then listeners are wired. The result listener is registered before
        // the fetch, and the fetch runs each time the view is recreated.
        translatedTextOnView()
        initView()
        setFragmentResultListener()
        callApiGetSelfImprovements()
    }
    // endregion

    // region Api - callApiGetSelfImprovements、callApiDeleteSelfImprovement
    // 取得自傳列表
    private fun callApiGetSelfImprovements() {
        showProgressView(true)
        lifecycleScope.launch {
            val userData = UserPreference.getUserData() ?: return@launch
            val ncAccessToken = userData.ncAccessToken ?: return@launch
            // Inside handler, the successAction block casts rtnData to GetSelfImprovementsResponse
            // and treats status 1 as success; any other status or a failed cast shows an error.
            apiRepository.getSelfImprovements(ncAccessToken = ncAccessToken, resumeGuid = resumeGuid).apply {
                dismissProgressView()
                this.handler(
                    baseActivity,
                    successAction = {
                        val rtnData = this.rtnData as? GetSelfImprovementsResponse

                        if (rtnData?.status == 1) {
                            // 儲存自傳屬性
                            selfImprovement = rtnData.data

                            // RecycledView Submit List
                            selfImprovementAdapter.submitList(convertSelfImprovementToViewData())

                            // 根據自傳列表更新進入刪除模式Button顯示狀態
                            setToolbarActionButton()

                            // 更新資料給 ResumeBonusFragment (自傳區塊)
                            passUpdatedDataToResumeBonusFragment()
                        } else {
                            // Shows an empty message when the response or its message is null.
                            showBaseSnackBar(rtnData?.message ?: "", SnackBarType.ERROR)
                        }
                    },
                )
            }
        }
    }

    // 刪除自傳
    private fun callApiDeleteSelfImprovement(improvementNo: String) {
        showProgressView(true)
        lifecycleScope.launch {
            val userData = UserPreference.getUserData() ?: return@launch
            val ncAccessToken = userData.ncAccessToken ?: return@launch
            apiRepository
                .deleteSelfImprovement(
                    ncAccessToken = ncAccessToken,
                    resumeGuid = resumeGuid,
                    improvementNo = improvementNo,
                ).apply {
                    dismissProgressView()
                    this.handler(
                        baseActivity,
                        successAction = {
                            val rtnData = this.rtnData as? DelSelfImprovementResponse

                            if (rtnData?.status == 1) {
                                // After a successful delete the list is fetched again instead of
                                // removing the row locally, so the count and the Add row come from
                                // server data.
                                callApiGetSelfImprovements()
                            } else {
                                showBaseSnackBar(rtnData?.message, SnackBarType.ERROR)
                            }
                        },
                    )
                }
        }
    }
    // endregion

    // region init View 、initView() 、translatedTextOnView()
    private fun initView() =
        binding?.run {
            // init RecycleView
            recyclerView.layoutManager = LinearLayoutManager(baseActivity)
            // The divider is drawn in a transparent colour with 8dp side padding, so rows are
            // separated without a visible line.
            recyclerView.addItemDecoration(
                DividerItemDecoration(baseActivity, DividerItemDecoration.VERTICAL).apply {
                    setDrawable(
                        Utils.createHorizontalDividerDrawable(
                            leftRightPadding = 8.DP,
                            color = ContextCompat.getColor(baseActivity, R.color.transparent),
                        ),
                    )
                },
            )
            recyclerView.adapter = selfImprovementAdapter

            // 點擊返回鈕時
            titleBack.setOnClickListener {
                gotoBack()
            }

            // 點擊刪除進入刪除模式
            tvDelete.setOnClickListener {
                // Entering delete mode swaps Delete for Cancel and rebuilds the rows with the
                // delete flag set, which also removes the Add row.
                isDeleteMode = true
                tvDelete.visibility = View.GONE
                tvCancel.visibility = View.VISIBLE
                // 都需要使用新的 Data (isDeleteMode 不同) 重新更新 RecycleView
                selfImprovementAdapter.submitList(convertSelfImprovementToViewData())
            }

            // 點擊取消，取消刪除模式
            tvCancel.setOnClickListener {
                isDeleteMode = false
                tvDelete.visibility = View.VISIBLE
                tvCancel.visibility = View.GONE
                selfImprovementAdapter.submitList(convertSelfImprovementToViewData())
            }

            // On the first call selfImprovement is still null, so both Delete and Cancel stay
            // hidden until data arrives.
            setToolbarActionButton()
        }

    /**
     * Decides which toolbar button shows. An empty or missing list hides both and forces the
     * fragment out of delete mode.
     */
    private fun setToolbarActionButton() =
        binding?.apply {
            // 沒有自傳資料
            if (selfImprovement?.improvementList.isNullOrEmpty()) {
                // Covers deleting the last entry while in delete mode. The rows must be
                // resubmitted because they were built with the old flag; without this the Add row
                // would not come back.
                if (isDeleteMode) {
                    isDeleteMode = false
                    selfImprovementAdapter.submitList(convertSelfImprovementToViewData())
                }
                this.tvDelete.visibility = View.GONE
                this.tvCancel.visibility = View.GONE
                return@apply
            }

            // 有自傳資料，並依照Mode顯示
            if (isDeleteMode) {
                this.tvDelete.visibility = View.GONE
                this.tvCancel.visibility = View.VISIBLE
            } else {
                this.tvDelete.visibility = View.VISIBLE
                this.tvCancel.visibility = View.GONE
            }
        }

    private fun translatedTextOnView() {
        binding?.title?.text = getTranslatedText(R.string.resume_selfImprovement)
        binding?.tvDelete?.text = getTranslatedText(R.string.g_delete)
        binding?.tvCancel?.text = getTranslatedText(R.string.g_cancel)
    }
    // endregion

    // region function

    // 前往 EditSelfImprovementFragment 編輯所點選的自傳
    private fun onItemClick(item: SelfImprovementViewData.Item) {
        selfImprovement ?: return
        val editTarget =
            selfImprovement!!.improvementList.find {
                it.no == item.data.no
            } ?: return

        hideAndGoToNextPage(
            EditSelfImprovementFragment.newInstance(
                data =
                    EditSelfImprovementViewData(
                        returnFragmentRequestKey = FRAGMENT_REQUEST_KEY,
                        resumeGuid = resumeGuid,
                        attachmentMax = selfImprovement!!.attachmentMax,
                        attachmentSize = selfImprovement!!.attachmentSize,
                        selfImprovement = editTarget,
                    ),
            ),
        )
    }

    // 前往 EditSelfImprovementFragment 新增自傳
    private fun onAddButtonClick() {
        // Adding needs the loaded data because the attachment limits passed to the editor come
        // from it.
        selfImprovement ?: return
        hideAndGoToNextPage(
            EditSelfImprovementFragment.newInstance(
                data =
                    EditSelfImprovementViewData(
                        returnFragmentRequestKey = FRAGMENT_REQUEST_KEY,
                        resumeGuid = resumeGuid,
                        attachmentMax = selfImprovement!!.attachmentMax,
                        attachmentSize = selfImprovement!!.attachmentSize,
                    ),
            ),
        )
    }

    // 顯示刪除確認 Dialog，確認後 Call Api 刪除
    private fun onDeleteButtonClick(item: SelfImprovementViewData.Item) {
        showDeleteDialog(item.data.no)
    }

    // 設置自傳資料、新增按鈕資料給予 RecyclerView，以達成指定顯示 UI
    private fun convertSelfImprovementToViewData(): List<SelfImprovementViewData> {
        // For example, with max 3 and 2 entries outside delete mode, this builds two Item rows
        // plus an Add row titled with the translated text followed by "(2/3)". With 3 entries, or
        // a missing max that becomes 0, no Add row is built.
        val maxCount = selfImprovement?.max ?: 0
        val improvementData = selfImprovement?.improvementList ?: listOf()
        val viewData = arrayListOf<SelfImprovementViewData>()

        // 將自傳資料放入 viewData
        improvementData.forEach { itemData ->
            viewData.add(
                SelfImprovementViewData.Item(
                    data = itemData.convertToSelfImprovementItemData(isDeleteMode = isDeleteMode),
                ),
            )
        }

        // 若為非刪除模式，並且自傳數量 < 上限，使用者可新增自傳
        if (!isDeleteMode && improvementData.size < maxCount) {
            // The default locale is used to format the two counts.
            val formatString = String.format(Locale.getDefault(), "(%d/%d)", improvementData.size, maxCount)
            viewData.add(
                SelfImprovementViewData.Add(
                    buttonTitle = "${getTranslatedText(R.string.resume_addSelfImprovement)}$formatString",
                ),
            )
        }

        return viewData
    }

    // 將自傳列表資料回傳給 ResumeBonusFragment，更新至其 自傳區塊，包含資料筆數、資料內容。
    private fun passUpdatedDataToResumeBonusFragment() {
        // The receiving fragment must listen for "UPDATE_DATA" and read "SELF_IMPROVEMENT_DATA".
        // This runs after each successful fetch, including the ones that follow edits and deletes.
        setFragmentResult("UPDATE_DATA", bundleOf("SELF_IMPROVEMENT_DATA" to selfImprovement))
    }

    // 編輯或新增自傳頁面回傳資料已更新時，重新 callApi 取得最新的自傳資料
    private fun setFragmentResultListener() {
        setFragmentResultListener(FRAGMENT_REQUEST_KEY) { _, bundle ->
            val isUpdated = bundle.containsKey("BUNDLE_KEY_IS_UPDATED") && bundle.getBoolean("BUNDLE_KEY_IS_UPDATED")
            if (isUpdated) {
                callApiGetSelfImprovements()
            }
        }
    }
    // endregion

    // region Dialog - 刪除人才培訓提醒
    private fun showDeleteDialog(improvementNo: String) {
        // The Delete label is coloured and bolded through TextMethod, and the Cancel label is
        // coloured separately.
        val promptMessage = getTranslatedText(R.string.resume_confirmDeletePersonalTrainingData)
        val delete = getTranslatedText(R.string.g_delete)
        val deleteText =
            TextMethod
                .create(delete)
                .color(
                    delete,
                    ContextCompat.getColor(baseActivity, R.color.core_self_improvement_error_text),
                ).bold(delete)
                .build()
        val cancel = getTranslatedText(R.string.g_cancel)
        val cancelText =
            TextMethod.changeColorFromText(
                content = cancel,
                color = ContextCompat.getColor(baseActivity, R.color.core_self_improvement_cancel_button_text),
            )

        // Only onConfirm is overridden, so only confirming the dialog starts the delete call for
        // the captured improvementNo.
        PromptMessageDialog
            .newInstance(
                title = "",
                message = promptMessage,
                confirmText = deleteText,
                cancelText = cancelText,
                isFullWidth = false,
            ).setCallback(
                object : PromptMessageDialog.PromptMessageCallback {
                    override fun onConfirm() {
                        callApiDeleteSelfImprovement(improvementNo)
                    }
                },
            ).show(childFragmentManager)
    }
    // endregion
}
