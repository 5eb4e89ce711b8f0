/*
 * Shows the user's list of blocked company keywords and lets them delete entries or open a search
 * screen to add more. On view creation it wires the click listeners and fetches the list, which
 * replaces mLockDataArray and then drives the empty or list layout through setupDefaultLayout.
 * Deleting asks for confirmation via a dialog, then updateDelKeyWord calls the delete API and
 * refetches the list on success. The override of onResult also handles two tagged results that
 * either replace the list or refetch it. Every view update goes through the nullable binding, so
 * it does nothing once the view is destroyed.
 */
package dorvovia.app1111.view.home.setting

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import com.lorderel.api.data.JobData.CollectResult
import com.lorderel.api.data.JobData.CorpHideData
import com.lorderel.function.connect.ConnectListener
import com.lorderel.function.connect.ResultHttpData
import com.lorderel.newapi.core.ApiRepository
import com.lorderel.newapi.core.RetrofitApiManager
import com.lorderel.newapi.model.UserBlockCompanyDelResponse
import com.lorderel.newapi.model.UserBlockCompanyListResponse
import dorvovia.app1111.InterViewCallback.LockCompanyDeleteAndEdit
import dorvovia.app1111.JobBaseFragment
import dorvovia.app1111.R
import dorvovia.app1111.databinding.LockCompanyLayoutBinding
import dorvovia.app1111.extension.getAccessToken
import dorvovia.app1111.view.home.setting.settingAdapter.LockCompanyDataAdapter
import kotlinx.coroutines.launch

class LockCompanyFragment : JobBaseFragment(){

    private var _binding: LockCompanyLayoutBinding? = null
    /**
     * Nullable because _binding is cleared in onDestroyView; callers must use safe calls.
     */
    private val binding get() = _binding

    /**
     * Holds the most recently loaded keywords and is shared by the adapter setup, the delete
     * callback and the add navigation.
     */
    internal val mLockDataArray = ArrayList<CorpHideData>()

    private fun getUserLockCompanyList(){
        viewLifecycleOwner.lifecycleScope.launch {
            // With a null or blank token nothing happens: no progress view and no request.
            userData.getAccessToken()?.takeIf { it.isNotBlank() }?.let { accessToken ->
                showCustomProgressView(true)

                // first page, up to 50 blocked companies
                ApiRepository(RetrofitApiManager).userBlockCompanyList(accessToken, 1, 50, ConnectListener { resultHttpData ->
                    super.onResult(resultHttpData)
                    dismissProgressView()
                    (resultHttpData?.rtnData as? UserBlockCompanyListResponse)?.let { rtnData ->
                        rtnData.data?.let { dataList ->
                            val curList = ArrayList<CorpHideData>().apply {
                                // Flattens each response group's inner dataList into one list; a
                                // group with a null inner list contributes nothing.
                                addAll(dataList.flatMap { it.dataList ?: listOf() }.map {
                                    CorpHideData().apply {
                                        companyKey = it.keyword
                                    }
                                })
                            }

                            // Cleared and refilled in place rather than reassigned, because this
                            // list is the one the other methods read.
                            mLockDataArray.run {
                                clear()
                                addAll(curList)
                            }

                            // The limit comes only from the first group; if it is missing the
                            // limit is 0, which hides the add button.
                            val blockMax = dataList.getOrNull(0)?.blockMax?.toInt() ?: 0

                            // For example, blockMax 50 with 3 entries shows the button, while 50
                            // entries or an empty list hides it.
                            binding?.addButton?.visibility = if(mLockDataArray.isNotEmpty() && blockMax > mLockDataArray.size) View.VISIBLE else View.GONE
                            binding?.nowLockCount2?.text = getString(R.string.now_lock_count_2, blockMax)
                            setupDefaultLayout(mLockDataArray)
                        }
                    }
                })
            }
        }
    }

    private fun setListener(): LockCompanyLayoutBinding? {
        return binding?.apply {

            backPressIcon.setOnClickListener {
                gotoBack()
            }

            listOf(
                addTradeDataLayout,
                addButton
            ).forEach { view ->
                view.setOnClickListener {
                    noLockDataLayout.visibility = View.GONE
                    lockDataLayout.visibility = View.GONE
                    // Hides both layouts before navigating and passes a copy, so the next screen
                    // gets its own list rather than mLockDataArray.
                    gotoNextPage(SearchLockFragment.newInstance(ArrayList(mLockDataArray)))
                }
            }
        }
    }

    private fun setupDefaultLayout(lockDataArray: List<CorpHideData>): LockCompanyLayoutBinding? {
        return binding?.apply {
            // runCatching swallows any exception thrown while filling the views, so a failure
            // leaves the layouts unchanged.
            runCatching {
                if (lockDataArray.isEmpty()) {
                    noLockDataLayout.visibility = View.VISIBLE
                    lockDataLayout.visibility = View.GONE
                } else {
                    // If userData is null and the list is non-empty, neither layout's visibility
                    // changes here.
                    if (userData != null) {
                        val lockCompanyDataAdapter = LockCompanyDataAdapter(lockDataArray, deleteCallBack)
                        locktotalCount.text = "${lockDataArray.size}"
                        lockDataList.adapter = lockCompanyDataAdapter
                        noLockDataLayout.visibility = View.GONE
                        lockDataLayout.visibility = View.VISIBLE
                    }
                }
            }
        }

    }

    private val deleteCallBack = object : LockCompanyDeleteAndEdit {
        override fun OnDelete(position: Int, tradeName: String) {

            if (mLockDataArray.isEmpty()) return

            // Takes a snapshot for the confirmation callback so it holds its own list instead of
            // mLockDataArray.
            val arrayCpy = ArrayList<CorpHideData>().apply {
                addAll(mLockDataArray)
            }

            // The keyword is read before the dialog opens and is passed to the callback and shown
            // in the message.
            val curKeyWord = mLockDataArray[position].companyKey

            showCustomDialog(getString(R.string.delete_keyword), "${getString(R.string.sure_to_del)}${curKeyWord}${getString(R.string.sure_to_lock_2)}",DeleteConfirmCallback(arrayCpy, tradeName, this@LockCompanyFragment, curKeyWord))
        }


        override fun OnEdit(position: Int, tradeName: String) {}
    }

    internal fun updateDelKeyWord(keyword: String) {

        // Same token guard as the list fetch; the snackbar shows the server message whether or not
        // the delete succeeded.
        viewLifecycleOwner.lifecycleScope.launch {
            userData.getAccessToken()?.takeIf { it.isNotBlank() }?.let { accessToken ->
                showCustomProgressView(true)

                ApiRepository(RetrofitApiManager).userBlockCompanyDel(accessToken, keyword, ConnectListener { resultHttpData ->
                    super.onResult(resultHttpData)
                    dismissProgressView()
                    (resultHttpData?.rtnData as? UserBlockCompanyDelResponse)?.let { rtnData ->
                        showBaseSnackBar(rtnData.message)
                        // Only a true isSuccess triggers a refetch, so a null or false flag leaves
                        // the list unchanged.
                        if (rtnData.isSuccess == true) {
                            getUserLockCompanyList()
                        }
                    }
                })
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,  container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflates without attaching to the container; the fragment framework adds the returned
        // root.
        _binding = LockCompanyLayoutBinding.inflate(layoutInflater)


        return binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setListener()
        getUserLockCompanyList()

    }

    override fun onResume() {
        // Set before super.onResume() so the value is already in place when the base
        // implementation runs.
        mFireBaseEvent =  getString(R.string.event_set_blockade_company)
        super.onResume()
    }

    override fun onResult(resultHttpData: ResultHttpData?) {
        super.onResult(resultHttpData)
        dismissProgressView()
        // Only results with rtnCode 200 and non-null rtnData go on to the tag dispatch; all others
        // just dismiss the progress view.
        resultHttpData?.takeIf { it.rtnCode == 200 }?.rtnData?.let {
            when (resultHttpData.tag) {
                // This tag replaces the list directly with the returned items instead of
                // refetching.
                20050 -> {
                    (resultHttpData.rtnData as? List<CorpHideData>)?.let { newList ->
                        mLockDataArray.clear()
                        mLockDataArray.addAll(newList)
                        setupDefaultLayout(mLockDataArray)
                    }
                }

                // This tag shows the result message and then reloads the list from the server.
                20051 -> {
                    (resultHttpData.rtnData as? CollectResult)?.let {
                        showBaseSnackBar(it.message)
                        getUserLockCompanyList()
                    }
                }
            }
        }
    }
}
