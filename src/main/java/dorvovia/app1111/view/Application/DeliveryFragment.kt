package dorvovia.app1111.view.Application

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.lorderel.CustomLib.framework.DataManager
import com.lorderel.api.ApiManager
import com.lorderel.api.data.JobData.CollectListByPageResult
import com.lorderel.api.data.JobData.JobDetailData
import com.lorderel.api.data.JobData.ResumeData
import com.lorderel.function.connect.ResultHttpData
import com.lorderel.newapi.core.ApiRepository
import com.lorderel.newapi.core.RetrofitApiManager
import com.lorderel.newapi.model.ApplyMultipleBody
import dorvovia.app1111.Data.DeliveryData
import dorvovia.app1111.Data.DeliveryJobViewData
import dorvovia.app1111.Data.SnackBarType
import dorvovia.app1111.JobBaseFragment
import dorvovia.app1111.MainActivity
import dorvovia.app1111.R
import dorvovia.app1111.Utils.DataManagerKey
import dorvovia.app1111.holder.ApplicationBoxDataHolder
import dorvovia.app1111.view.Application.Adapter.PositionAdapter

/**
 * 投遞履歷頁：列出要應徵的職缺（一筆或多筆）、選擇履歷、填寫求職信後送出。
 * 職缺來源依序為 newInstance 的應徵箱資料、DataManager 的 JOBDETAILDATAS（主職缺在第一筆）、
 * JOBDETAILDATA。送出成功後顯示結果，在 CANCEL_TIME_LIMIT 內可取消投遞（DeliveryClickCallBack）。
 * 從履歷頁回來時（DELIVERY_FRAGMENT_REQUEST_KEY / UPDATE_RESUME）重新讀取履歷。
 */
class DeliveryFragment() : JobBaseFragment() {

    /**
     * @param totalCount 一起應徵頁列出的職缺數（含主職缺），只用於紀錄
     */
    constructor(totalCount: Int) : this() {
        this.totalCount = totalCount
    }

    companion object {
        const val REQUEST_KEY = "DELIVERY_FRAGMENT_REQUEST_KEY"
        const val UPDATE_RESUME = "UPDATE_RESUME"
        private const val DELIVERY_DATA_LIST = "delivery_data_list"

        /** 取得履歷清單 */
        private const val TAG_RESUME_LIST = 20044

        /** 取消投遞 */
        private const val TAG_RECALL = 20212

        /** 投遞後可取消的時間 */
        private const val CANCEL_TIME_LIMIT = 3 * 60 * 1000L

        /** 履歷清單的篩選：全部 */
        private const val RESUME_FILTER_ALL = 0

        /**
         * 應徵箱勾選的職缺（含應徵問題的回答）。
         */
        @JvmStatic
        fun newInstance(deliveryDataList: MutableList<DeliveryData>) = DeliveryFragment().apply {
            arguments = bundleOf(DELIVERY_DATA_LIST to Gson().toJson(deliveryDataList))
        }
    }

    /** 送出後、時間內為 true，DeliveryClickCallBack 依此決定能否取消 */
    var canCancel: Boolean = false

    /** 單一職缺投遞的職缺資料（取消投遞時使用） */
    var jobDetailData: JobDetailData? = null

    private var totalCount: Int = 0
    private var type: String = ""
    private var isFromVoice: Boolean = false
    private var deliveryDataList: List<DeliveryData> = emptyList()
    private var resumeList: List<ResumeData> = emptyList()
    private var selectedResume: ResumeData? = null
    private var isExpanded = false
    private val positionAdapter = PositionAdapter()
    private val handler = Handler(Looper.getMainLooper())
    private val cancelTimeout = Runnable { canCancel = false }

    private var resumeText: TextView? = null
    private var coverLetter: EditText? = null
    private var receiveCheckBox: CheckBox? = null
    private var sendButton: TextView? = null

    /**
     * 事件紀錄的頁面前綴（職缺頁傳入）。
     */
    fun setType(typeString: String) {
        type = typeString
    }

    fun setFromVoice(fromVoice: Boolean) {
        isFromVoice = fromVoice
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        deliveryDataList = loadDeliveryDataList()
        parentFragmentManager.setFragmentResultListener(REQUEST_KEY, this) { _, bundle ->
            if (bundle.getBoolean(UPDATE_RESUME)) callApiGetResumeList()
        }
    }

    private fun loadDeliveryDataList(): List<DeliveryData> {
        arguments?.getString(DELIVERY_DATA_LIST)?.let { json ->
            return Gson().fromJson<List<DeliveryData?>?>(json, DeliveryDataListType().type)?.filterNotNull().orEmpty()
        }
        val dataManager = DataManager.getInstance(baseActivity)
        @Suppress("UNCHECKED_CAST")
        (dataManager.getData(DataManagerKey.JOBDETAILDATAS) as? List<CollectListByPageResult>)?.let { list ->
            return list.map {
                DeliveryData(it.positionID?.toIntOrNull() ?: 0, it.position.orEmpty(), it.companyName.orEmpty(),
                    it.district.orEmpty(), it.salary.orEmpty(), emptyList())
            }
        }
        (dataManager.getData(DataManagerKey.JOBDETAILDATA) as? JobDetailData)?.let {
            jobDetailData = it
            return listOf(it.toDeliveryData())
        }
        return emptyList()
    }

    private fun JobDetailData.toDeliveryData() = DeliveryData(
        positionID?.toIntOrNull() ?: 0, position.orEmpty(), companyName.orEmpty(),
        district.orEmpty(), salary.orEmpty(), emptyList()
    )

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        return inflater.inflate(R.layout.fragment_delivery, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<View>(R.id.delivery_back).setOnClickListener { gotoBack() }
        view.findViewById<TextView>(R.id.delivery_title).text = getTranslatedText(R.string.apply_applyForJob)
        view.findViewById<TextView>(R.id.delivery_resume_title).text = getTranslatedText(R.string.resume)
        view.findViewById<TextView>(R.id.delivery_cover_letter_title).text = getTranslatedText(R.string.setting_coverLetter)
        view.findViewById<View>(R.id.delivery_accept).findViewById<TextView>(R.id.tv_accept_resume).text =
            getTranslatedText(R.string.delivery_receive)
        receiveCheckBox = view.findViewById<View>(R.id.delivery_accept).findViewById(R.id.check_box_accept_resume)
        resumeText = view.findViewById(R.id.delivery_resume)
        resumeText?.setOnClickListener { showResumeChooser() }
        coverLetter = view.findViewById(R.id.delivery_cover_letter)
        sendButton = view.findViewById(R.id.delivery_send)
        sendButton?.text = getTranslatedText(R.string.title_deliver)
        sendButton?.setOnClickListener { deliver() }

        val expandButton = view.findViewById<TextView>(R.id.delivery_expand)
        expandButton.visibility = if (deliveryDataList.size > 1) View.VISIBLE else View.GONE
        expandButton.text = getTranslatedText(R.string.delivery_expand)
        expandButton.setOnClickListener {
            isExpanded = !isExpanded
            positionAdapter.toggleExpand()
            expandButton.text = getTranslatedText(if (isExpanded) R.string.delivery_collapse else R.string.delivery_expand)
        }
        view.findViewById<RecyclerView>(R.id.delivery_position_list).apply {
            layoutManager = LinearLayoutManager(baseActivity)
            adapter = positionAdapter
        }
        positionAdapter.submitList(deliveryDataList.map {
            DeliveryJobViewData(it.jobId, it.jobName, it.companyName, it.workplace, it.salary)
        })
        callApiGetResumeList()
    }

    override fun onResume() {
        super.onResume()
        baseActivity.showTitleBar(false)
        (baseActivity as? MainActivity)?.showBottomMenu(false)
    }

    private fun callApiGetResumeList() {
        val user = userData ?: return
        showCustomProgressView(true)
        ApiManager.getInstance().getResumeList(TAG_RESUME_LIST, user.userID, RESUME_FILTER_ALL, this)
    }

    override fun onResult(result: ResultHttpData) {
        super.onResult(result)
        dismissProgressView()
        when (result.tag) {
            TAG_RESUME_LIST -> if (result.rtnCode == 200) {
                @Suppress("UNCHECKED_CAST")
                resumeList = (result.rtnData as? Array<ResumeData>)?.filter { isValidResume(it) }.orEmpty()
                // 重新讀取後保留原本選的履歷，沒有則選第一份
                selectedResume = resumeList.firstOrNull { it.resumeGuid == selectedResume?.resumeGuid }
                    ?: resumeList.firstOrNull()
                resumeText?.text = selectedResume?.resumeName ?: getTranslatedText(R.string.delivery_no_resume)
            }
            TAG_RECALL -> if (result.rtnCode == 200) {
                canCancel = false
                handler.removeCallbacks(cancelTimeout)
                deliveryDataList.forEach { ApplicationBoxDataHolder.INSTANCE.removeJobId(it.jobId) }
                showBaseSnackBar(getTranslatedText(R.string.cancel_send_resume_success))
                gotoBack()
            }
        }
    }

    private fun showResumeChooser() {
        if (resumeList.isEmpty()) {
            showBaseSnackBar(getTranslatedText(R.string.delivery_no_resume))
            return
        }
        val names = resumeList.map { it.resumeName.orEmpty() }.toTypedArray()
        val checked = resumeList.indexOf(selectedResume)
        AlertDialog.Builder(baseActivity)
            .setTitle(getTranslatedText(R.string.resume))
            .setSingleChoiceItems(names, checked) { dialog, which ->
                selectedResume = resumeList[which]
                resumeText?.text = resumeList[which].resumeName
                dialog.dismiss()
            }
            .show()
    }

    /**
     * 單一職缺直接投遞（登入後沒有相似職缺可一起應徵時）。
     */
    fun singleDeliver(jobDetailData: JobDetailData) {
        this.jobDetailData = jobDetailData
        deliveryDataList = listOf(jobDetailData.toDeliveryData())
        positionAdapter.submitList(deliveryDataList.map {
            DeliveryJobViewData(it.jobId, it.jobName, it.companyName, it.workplace, it.salary)
        })
        deliver()
    }

    private fun deliver() {
        val resume = selectedResume
        val accessToken = userData?.getNcAccessToken()
        if (resume == null || accessToken.isNullOrEmpty()) {
            showBaseSnackBar(getTranslatedText(R.string.delivery_no_resume), SnackBarType.ERROR)
            return
        }
        if (deliveryDataList.isEmpty()) return
        sendFireBaseandGAEvent(type + getTranslatedText(R.string.title_deliver), "click", false)
        val body = ApplyMultipleBody(
            autoApply = false,
            coverLetter = ApplyMultipleBody.CoverLetter(coverLetter?.text?.toString().orEmpty(), 0, ""),
            isDeliverNoWait = false,
            isSave = false,
            jobList = deliveryDataList.map { ApplyMultipleBody.Job(it.jobId, it.quiz) },
            receive = receiveCheckBox?.isChecked == true,
            resumeGuid = resume.resumeGuid
        )
        showCustomProgressView(true)
        sendButton?.isEnabled = false
        ApiRepository(RetrofitApiManager).applyMultiple(accessToken, body) { result ->
            dismissProgressView()
            sendButton?.isEnabled = true
            if (result?.rtnCode == 200) {
                onDeliverSuccess()
            } else {
                showResultFailDialog(result?.rtnCode ?: 0)
            }
        }
    }

    private fun onDeliverSuccess() {
        // 投遞成功的職缺移出應徵箱
        deliveryDataList.forEach { ApplicationBoxDataHolder.INSTANCE.removeJobId(it.jobId) }
        DataManager.getInstance(baseActivity).setData(DataManagerKey.IS_BACK_FROM_DELIVERY, true)
        canCancel = true
        handler.removeCallbacks(cancelTimeout)
        handler.postDelayed(cancelTimeout, CANCEL_TIME_LIMIT)
        val title = getTranslatedText(R.string.delivery_success)
        val message = getTranslatedText(R.string.delivery_success_message, deliveryDataList.size)
        if (jobDetailData == null) {
            // 應徵箱、一起應徵的多筆投遞沒有單一職缺可取消
            showCustomDialog(title, message, DeliveryResultCallBack(), true)
            return
        }
        showCustomDialog(
            title, message, getTranslatedText(R.string.confirm), DeliveryResultCallBack(),
            getTranslatedText(R.string.delivery_cancel)
        ) {
            // 取消投遞需再確認
            showCustomDialog("", getTranslatedText(R.string.cancel_send_resume_tip), DeliveryClickCallBack(this))
        }
    }

    override fun onDestroy() {
        handler.removeCallbacks(cancelTimeout)
        super.onDestroy()
    }
}
