/*
 * Reads its inputs from DataManager once, in onCreate. On first creation it hosts a
 * SearchJobMoreFragment in match_condition_container as the condition editor. The editor gets the
 * match name and GUID wrapped in a fresh ResumeMatchData, the edit flag, and a template
 * CustomMatchData only when the condition is copied. After recreation, the child fragment manager
 * restores the editor it already had.
 */
package dorvovia.app1111.view.Match

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.lorderel.CustomLib.framework.DataManager
import com.lorderel.api.data.JobData.CustomMatchData
import com.lorderel.api.data.JobData.ResumeMatchData
import com.google.gson.Gson
import com.google.gson.JsonObject
import dorvovia.app1111.R
import dorvovia.app1111.Utils.DataManagerKey
import dorvovia.app1111.view.Search.SearchJobMoreFragment

/**
 * 配對條件設定：編輯（MATCH_CONDITION_IS_EDIT）或新增一組自訂配對條件。
 * 條件由配對頁放在 DataManagerKey.MATCH_DATA（CustomMatchData），編輯時的配對編號在 MATCH_GUID；
 * 新增的條件不是空白（MATCH_CONDITION_IS_EMPTY 為 false，即複製）時，以它的選項填入。
 * 條件在配對模式的「更多條件」頁（SearchJobMoreFragment）設定與儲存，儲存後回到配對頁。
 */
class MatchConditionSetFragment : MatchBaseFragment() {

    private val mDataManager: DataManager by lazy { DataManager.getInstance(baseActivity) }
    private var customMatchData: CustomMatchData = CustomMatchData()
    private var isEdit = false
    private var isEmpty = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        (mDataManager.getData(DataManagerKey.MATCH_DATA) as? CustomMatchData)?.let { customMatchData = it }
        // A missing or non-Boolean entry falls back to add mode here and to a blank condition on
        // the next line.
        isEdit = mDataManager.getData(DataManagerKey.MATCH_CONDITION_IS_EDIT) as? Boolean ?: false
        isEmpty = mDataManager.getData(DataManagerKey.MATCH_CONDITION_IS_EMPTY) as? Boolean ?: true
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        val view = inflater.inflate(R.layout.fragment_match_condition_set, container, false)
        // Skipped on restore, so the restored child editor is not replaced with a new one.
        if (savedInstanceState == null) {
            val matchData = ResumeMatchData().apply {
                resumeName = getMatchName()
                matchGuid = mDataManager.getData(DataManagerKey.MATCH_GUID) as? String
            }
            val editor = SearchJobMoreFragment().apply {
                // For example, isEdit=false and isEmpty=false passes customMatchData as the
                // template, while editing passes null. setData(0, true) then sets up the editor.
                setMatchData(matchData, isEdit, if (isEdit || isEmpty) null else customMatchData)
                setData(0, true)
            }
            childFragmentManager.beginTransaction().replace(R.id.match_condition_container, editor).commit()
        }
        return view
    }

    /** CustomMatchData 只提供寫入名稱，名稱從它的 JSON 讀回 */
    private fun getMatchName(): String {
        // Goes through Gson's JSON tree to read the name. A missing or JSON-null matchName gives
        // an empty string, so {"matchName":null} yields "".
        val json = Gson().toJsonTree(customMatchData) as? JsonObject
        return json?.get("matchName")?.takeIf { !it.isJsonNull }?.asString ?: ""
    }
}
