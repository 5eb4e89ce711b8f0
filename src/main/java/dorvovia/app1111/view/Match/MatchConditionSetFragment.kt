package dorvovia.app1111.view.Match

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import com.lorderel.CustomLib.framework.DataManager
import com.lorderel.api.ApiManager
import com.lorderel.api.data.JobData.CustomMatchData
import com.lorderel.api.data.JobData.FeedbackResultData
import com.lorderel.function.connect.ResultHttpData
import com.google.gson.Gson
import com.google.gson.JsonObject
import dorvovia.app1111.R
import dorvovia.app1111.Utils.DataManagerKey

/**
 * 配對條件設定：編輯（MATCH_CONDITION_IS_EDIT）或新增一組自訂配對條件。
 * 條件由配對頁放在 DataManagerKey.MATCH_DATA（CustomMatchData），編輯時的配對編號在 MATCH_GUID。
 * 儲存成功後設定 MATCH_SUBSCRIPT_SUCCESS 並回到配對頁。
 */
class MatchConditionSetFragment : MatchBaseFragment() {

    private val mDataManager: DataManager by lazy { DataManager.getInstance(baseActivity) }
    private var customMatchData: CustomMatchData = CustomMatchData()
    private var isEdit = false
    private var keywordEdit: EditText? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        (mDataManager.getData(DataManagerKey.MATCH_DATA) as? CustomMatchData)?.let { customMatchData = it }
        isEdit = mDataManager.getData(DataManagerKey.MATCH_CONDITION_IS_EDIT) as? Boolean ?: false
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        val view = inflater.inflate(R.layout.fragment_match_condition_set, container, false)
        view.findViewById<ImageView>(R.id.back_press_icon).setOnClickListener { gotoBack() }
        view.findViewById<TextView>(R.id.title_text).text = getTranslatedText(R.string.my_pair)
        view.findViewById<TextView>(R.id.match_name_text).text = getMatchName()
        view.findViewById<TextView>(R.id.keyword_title).text = getTranslatedText(R.string.search_jobKeywords)
        keywordEdit = view.findViewById<EditText>(R.id.keyword_edit).apply {
            hint = getTranslatedText(R.string.home_keywordHint)
            setText(customMatchData.keyword ?: "")
        }
        view.findViewById<Button>(R.id.save_button).apply {
            text = getTranslatedText(R.string.resume_save)
            setOnClickListener { save() }
        }
        return view
    }

    /** CustomMatchData 只提供寫入名稱，名稱從它的 JSON 讀回 */
    private fun getMatchName(): String {
        val json = Gson().toJsonTree(customMatchData) as? JsonObject
        return json?.get("matchName")?.takeIf { !it.isJsonNull }?.asString ?: ""
    }

    private fun save() {
        customMatchData.setKeyword(keywordEdit?.text?.toString()?.trim() ?: "")
        val condition = Gson().toJson(customMatchData)
        showProgressView(true)
        val matchGuid = mDataManager.getData(DataManagerKey.MATCH_GUID) as? String
        if (isEdit && !matchGuid.isNullOrEmpty()) {
            ApiManager.getInstance().editCustomMatch(20136, userData.userID, matchGuid, condition, this)
        } else {
            ApiManager.getInstance().addCustomMatchRename(20138, userData.userID, getMatchName(), condition, this)
        }
    }

    override fun onResult(resultHttpData: ResultHttpData?) {
        super.onResult(resultHttpData)
        dismissProgressView()
        if (resultHttpData?.rtnCode != 200) return
        if (resultHttpData.tag != 20136 && resultHttpData.tag != 20138) return
        val result = resultHttpData.rtnData as? FeedbackResultData ?: return
        if (result.status) {
            mDataManager.setData(DataManagerKey.MATCH_DATA, customMatchData)
            mDataManager.setData(DataManagerKey.MATCH_SUBSCRIPT_SUCCESS, true)
            gotoBack()
        } else {
            showBaseSnackBar(result.message)
        }
    }
}
