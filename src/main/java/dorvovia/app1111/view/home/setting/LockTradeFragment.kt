/*
 * Shows every industry option from the locally stored trade list as a multi-choice list, checks
 * the ones the server reports as blocked, and sends the checked codes on save. onCreateView parses
 * the options and builds the list. onViewCreated then starts loadLockedTrades, whose callback
 * checks rows by matching server keywords against each option's no. save joins the checked
 * options' numbers with commas, posts them, shows the server message and goes back on success. Row
 * positions and tradeList indices must stay aligned, because both loading and saving rely on them.
 */
package dorvovia.app1111.view.home.setting

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AbsListView
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.ImageView
import android.widget.ListView
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import com.lorderel.api.data.JobPost.BaseOptionType
import com.lorderel.function.connect.ConnectListener
import com.lorderel.newapi.core.ApiRepository
import com.lorderel.newapi.core.RetrofitApiManager
import com.lorderel.newapi.model.UserBlockCompanyDelResponse
import com.lorderel.newapi.model.UserBlockCompanyListResponse
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import dorvovia.app1111.JobBaseFragment
import dorvovia.app1111.R
import dorvovia.app1111.core_lib.helper.PreferenceHelper
import dorvovia.app1111.extension.getAccessToken
import kotlinx.coroutines.launch

/**
 * 封鎖產業：勾選要隱藏履歷的產業（產業選項為 PreferenceHelper 的產業清單），儲存後回上一頁。
 */
class LockTradeFragment : JobBaseFragment() {

    /**
     * Parsed again on each view creation; its order defines the row order of listView.
     */
    private val tradeList = ArrayList<BaseOptionType>()
    private var listView: ListView? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_lock_trade, container, false)
        view.findViewById<ImageView>(R.id.back_press_icon).setOnClickListener { gotoBack() }
        view.findViewById<TextView>(R.id.title_text).text = getTranslatedText(R.string.setting_blockIndustry)

        tradeList.clear()
        val json = PreferenceHelper.getTradeList()
        // An empty stored string leaves the list empty, so only an empty code list can be saved.
        if (json.isNotEmpty()) {
            val type = object : TypeToken<ArrayList<BaseOptionType>>() {}.type
            Gson().fromJson<ArrayList<BaseOptionType>>(json, type)?.let { tradeList.addAll(it) }
        }
        listView = view.findViewById<ListView>(R.id.list_view).apply {
            choiceMode = AbsListView.CHOICE_MODE_MULTIPLE
            adapter = ArrayAdapter(baseActivity, android.R.layout.simple_list_item_multiple_choice, tradeList.map { it.name ?: "" })
        }
        view.findViewById<Button>(R.id.save_button).apply {
            text = getTranslatedText(R.string.resume_save)
            setOnClickListener { save() }
        }
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        loadLockedTrades()
    }

    override fun onResume() {
        mFireBaseEvent = getString(R.string.setting_blockIndustry)
        super.onResume()
    }

    /** 已封鎖的產業代碼打勾 */
    private fun loadLockedTrades() {
        // The coroutine is tied to the view's lifecycle. With no access token, or a blank one,
        // nothing is requested and no rows are checked.
        viewLifecycleOwner.lifecycleScope.launch {
            userData.getAccessToken()?.takeIf { it.isNotBlank() }?.let { accessToken ->
                showCustomProgressView(true)
                ApiRepository(RetrofitApiManager).userBlockTradeList(accessToken, ConnectListener { resultHttpData ->
                    dismissProgressView()
                    // A reply of any other type returns after hiding the progress view, leaving
                    // every row unchecked.
                    val response = resultHttpData?.rtnData as? UserBlockCompanyListResponse ?: return@ConnectListener
                    // Keywords from every group's dataList are merged and compared as text. For
                    // example, keywords "3" and "7" check the options whose no is 3 or 7.
                    val codes = response.data.orEmpty().flatMap { it.dataList.orEmpty() }.mapNotNull { it.keyword }
                    tradeList.forEachIndexed { index, trade ->
                        listView?.setItemChecked(index, codes.contains(trade.no.toString()))
                    }
                })
            }
        }
    }

    private fun save() {
        // Holds the checked row positions; get yields false for rows that were never touched.
        val checked = listView?.checkedItemPositions
        // For example, checked rows 0 and 2 with no values 10 and 30 produce "10,30". With nothing
        // checked, an empty string is sent.
        val codes = tradeList.filterIndexed { index, _ -> checked?.get(index) == true }.joinToString(",") { it.no.toString() }
        viewLifecycleOwner.lifecycleScope.launch {
            userData.getAccessToken()?.takeIf { it.isNotBlank() }?.let { accessToken ->
                showCustomProgressView(true)
                ApiRepository(RetrofitApiManager).userBlockTradeUpdate(accessToken, codes, ConnectListener { resultHttpData ->
                    dismissProgressView()
                    (resultHttpData?.rtnData as? UserBlockCompanyDelResponse)?.let { response ->
                        response.message?.let { showBaseSnackBar(it) }
                        // On failure the page stays open so the user can try again; the message is
                        // shown in either case when it is present.
                        if (response.isSuccess == true) gotoBack()
                    }
                })
            }
        }
    }
}
