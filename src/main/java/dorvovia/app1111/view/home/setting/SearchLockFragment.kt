/*
 * Adds one company keyword to the user's block list. The current list arrives in the arguments.
 * addKeyword trims the typed text and ignores empty input. If an equal keyword is already in the
 * list it goes straight back; otherwise it posts the keyword with the access token, shows the
 * server message and leaves on success.
 */
package dorvovia.app1111.view.home.setting

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import com.lorderel.api.data.JobData.CorpHideData
import com.lorderel.function.connect.ConnectListener
import com.lorderel.newapi.core.ApiRepository
import com.lorderel.newapi.core.RetrofitApiManager
import com.lorderel.newapi.model.UserBlockCompanyDelResponse
import dorvovia.app1111.JobBaseFragment
import dorvovia.app1111.R
import dorvovia.app1111.extension.getAccessToken
import kotlinx.coroutines.launch

/**
 * 新增要封鎖（隱藏履歷）的公司關鍵字；lockList 為目前已封鎖的名單，重複的不再送出。
 */
class SearchLockFragment : JobBaseFragment() {

    /**
     * Stays empty when the arguments are missing, in which case every non-empty keyword is sent.
     */
    private var lockList: ArrayList<CorpHideData> = ArrayList()
    private var keywordEdit: EditText? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The cast is unchecked at runtime, so elements of another type would fail only later,
        // when read as CorpHideData.
        @Suppress("UNCHECKED_CAST")
        (arguments?.getSerializable(ARG_LOCK_LIST) as? ArrayList<CorpHideData>)?.let { lockList = it }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_search_lock, container, false)
        view.findViewById<ImageView>(R.id.back_press_icon).setOnClickListener { gotoBack() }
        view.findViewById<TextView>(R.id.title_text).text = getTranslatedText(R.string.setting_blockCompany)
        keywordEdit = view.findViewById<EditText>(R.id.keyword_edit).apply {
            hint = getTranslatedText(R.string.setting_hideResumeForCompany)
        }
        view.findViewById<Button>(R.id.save_button).apply {
            text = getTranslatedText(R.string.resume_save)
            setOnClickListener { addKeyword() }
        }
        return view
    }

    private fun addKeyword() {
        val keyword = keywordEdit?.text?.toString()?.trim() ?: ""
        if (keyword.isEmpty()) return
        // Stored keys are trimmed too, and the comparison is case-sensitive, so "abc" matches "
        // abc" but not "ABC".
        if (lockList.any { it.companyKey?.trim() == keyword }) {
            // A duplicate leaves the page without sending a request or showing a message.
            gotoBack()
            return
        }
        viewLifecycleOwner.lifecycleScope.launch {
            // With no token, or a blank one, the coroutine ends silently and the page stays open.
            userData.getAccessToken()?.takeIf { it.isNotBlank() }?.let { accessToken ->
                showCustomProgressView(true)
                ApiRepository(RetrofitApiManager).userBlockCompanyAdd(accessToken, keyword, ConnectListener { resultHttpData ->
                    dismissProgressView()
                    (resultHttpData?.rtnData as? UserBlockCompanyDelResponse)?.let { response ->
                        response.message?.let { showBaseSnackBar(it) }
                        // On failure the page stays open and the typed text remains for editing.
                        if (response.isSuccess == true) gotoBack()
                    }
                })
            }
        }
    }

    companion object {
        private const val ARG_LOCK_LIST = "ARG_LOCK_LIST"

        @JvmStatic
        fun newInstance(lockList: ArrayList<CorpHideData>): SearchLockFragment = SearchLockFragment().apply {
            arguments = Bundle().apply { putSerializable(ARG_LOCK_LIST, lockList) }
        }
    }
}
