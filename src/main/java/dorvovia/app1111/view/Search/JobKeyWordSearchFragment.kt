/*
 * A keyword entry page whose list switches between saved keywords and server suggestions as the
 * text changes. setData should run before the view is created, because currentKeyword fills the
 * box and requestType picks both the record store and the list layout. Tapping a row, the search
 * button and the keyboard's search action all end in onKeywordChosen. That method saves a
 * non-empty keyword, hands it to the listener and leaves the page.
 */
package dorvovia.app1111.view.Search

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lorderel.api.ApiManager
import com.lorderel.api.data.JobData.KeywordData
import dorvovia.app1111.InterViewCallback.ItemLstener
import dorvovia.app1111.InterViewCallback.KeyWordListener
import dorvovia.app1111.JobBaseFragment
import dorvovia.app1111.MainActivity
import dorvovia.app1111.R
import dorvovia.app1111.Utils.Utils
import dorvovia.app1111.core_lib.helper.PreferenceHelper.RecordDataType
import dorvovia.app1111.helper.SearchHelper
import dorvovia.app1111.view.Search.Data.SearchType
import dorvovia.app1111.view.Search.SearchAdapter.KeywordAdapter

/**
 * 關鍵字輸入頁：沒輸入時列出關鍵字紀錄，輸入時列出建議關鍵字；選定或按搜尋後存入紀錄、
 * 以 KeyWordListener 交回關鍵字並返回。requestType 為 SearchType.HOTKET_*（50 首頁、51 找工作、
 * 52 找打工、55 地圖），決定紀錄種類與列表樣式。
 */
class JobKeyWordSearchFragment : JobBaseFragment() {

    private var currentKeyword = ""
    private var keyWordListener: KeyWordListener? = null
    /**
     * Falls back to the job search type when setData was never called.
     */
    private var requestType = SearchType.HOTKET_JOB

    private var keywordEdit: EditText? = null
    private var listTitle: TextView? = null
    private var keywordList: RecyclerView? = null
    private val shownKeywords = ArrayList<KeywordData>()

    fun setData(currentKeyword: String?, listener: KeyWordListener?, requestType: Int) {
        this.currentKeyword = currentKeyword.orEmpty()
        this.keyWordListener = listener
        this.requestType = requestType
    }

    private val recordDataType: RecordDataType
        get() = when (requestType) {
            SearchType.HOTKET_MAIN -> RecordDataType.KeywordMain
            SearchType.HOTKET_MAP -> RecordDataType.KeywordMap
            else -> RecordDataType.KeywordJob
        }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        return inflater.inflate(R.layout.fragment_job_keyword_search, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        keywordEdit = view.findViewById(R.id.keyword_edit)
        listTitle = view.findViewById(R.id.list_title)
        keywordList = view.findViewById<RecyclerView>(R.id.keyword_list).apply {
            layoutManager = LinearLayoutManager(baseActivity)
        }
        view.findViewById<View>(R.id.ic_back).setOnClickListener {
            Utils.hideKeyboard(baseActivity)
            gotoBack()
        }
        view.findViewById<TextView>(R.id.search_button).apply {
            text = getTranslatedText(R.string.search_search)
            setOnClickListener { onKeywordChosen(keywordEdit?.text.toString()) }
        }
        keywordEdit?.apply {
            hint = getTranslatedText(R.string.home_keywordHint)
            // The box is filled before the TextWatcher is added, so this setText triggers no
            // lookup; the explicit showKeywords call at the end of this method does that instead.
            setText(currentKeyword)
            // Puts the cursor at the end so typing continues the existing keyword.
            setSelection(currentKeyword.length)
            setOnEditorActionListener { v, actionId, _ ->
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    onKeywordChosen(v.text.toString())
                    // Returning true consumes the search action; any other action falls through to
                    // the default handling.
                    true
                } else false
            }
            addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
                override fun afterTextChanged(s: Editable?) {
                    // The text is trimmed, so typing only spaces shows the saved keywords rather
                    // than querying the server.
                    showKeywords(s.toString().trim())
                }
            })
        }
        showKeywords(currentKeyword.trim())
    }

    override fun onResume() {
        super.onResume()
        (baseActivity as? MainActivity)?.showBottomMenu(false)
    }

    /**
     * 空白時顯示關鍵字紀錄，否則向伺服器取建議關鍵字
     */
    private fun showKeywords(keyword: String) {
        if (keyword.isEmpty()) {
            listTitle?.text = getTranslatedText(R.string.search_keywordHistory)
            // Saved keywords are wrapped in KeywordData so that both branches give setList the
            // same type.
            setList(keyword, SearchHelper.getSearchKeywordRecord(recordDataType).map { KeywordData().apply { this.keyword = it } })
            return
        }
        listTitle?.text = ""
        // Asynchronous; the reply is later checked against the trimmed keyword this request was
        // made for.
        ApiManager.getInstance().getKeywordsList(20095, keyword, userId) { result ->
            // 回來時輸入已改變就不更新
            if (keywordEdit?.text.toString().trim() != keyword) return@getKeywordsList
            // A result that is not an array gives an empty list, and elements that are not
            // KeywordData are dropped.
            val list = (result.rtnData as? Array<*>)?.filterIsInstance<KeywordData>().orEmpty()
            setList(keyword, list)
        }
    }

    private fun setList(keyword: String, list: List<KeywordData>) {
        // Returns when the fragment is detached, because a late server reply can arrive after the
        // user has left the page.
        val context = context ?: return
        shownKeywords.clear()
        shownKeywords.addAll(list)
        // A new adapter is built for each update with the current keyword. shownKeywords is the
        // list it shows, so a click's position indexes into it.
        keywordList?.adapter = KeywordAdapter(context, keyword, shownKeywords, object : ItemLstener {
            override fun ItemListener(position: Int, id: String?) {
                // Suggestions may wrap matches in em tags, which are stripped before the keyword
                // is saved or returned; an out-of-range position does nothing.
                shownKeywords.getOrNull(position)?.keyword?.let { onKeywordChosen(it.replace("<em>", "").replace("</em>", "")) }
            }

            override fun ItemDelivery(position: Int, value: String?) {}
        }).apply { setLayoutType(requestType) }
    }

    private fun onKeywordChosen(text: String) {
        val keyword = text.trim()
        // Blank input is not saved, but it is still passed to the listener as an empty string
        // before the page closes.
        if (keyword.isNotEmpty()) {
            SearchHelper.saveSearchKeywordRecord(recordDataType, keyword)
        }
        Utils.hideKeyboard(baseActivity)
        // The listener receives the keyword before gotoBack runs.
        keyWordListener?.KeyWordListener(keyword)
        gotoBack()
    }
}
