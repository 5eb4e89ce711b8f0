/*
 * Shows the organs the user has blocked from chat and lets the user unblock them. Once the view
 * exists, the fragment builds the RecyclerView and its adapter, then fetches the block list with
 * the stored access token. The response beans are mapped to ChatBlockData and passed to the
 * adapter, and an empty-state layout is toggled. An unblock tap sends the organ number to the
 * server and then reloads the whole list, so the screen always shows what the server last
 * returned.
 */
package dorvovia.app1111.view.home.setting

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.lorderel.function.connect.ConnectListener
import com.lorderel.newapi.core.ApiRepository
import com.lorderel.newapi.core.RetrofitApiManager
import com.lorderel.newapi.model.ChatOrganHideBean
import com.lorderel.newapi.model.GetChatOrganHideListResponse
import dorvovia.app1111.Data.ChatBlockData
import dorvovia.app1111.JobBaseFragment
import dorvovia.app1111.R
import dorvovia.app1111.Utils.CustomItemDecoration
import dorvovia.app1111.databinding.FragmentChatBlockListBinding
import dorvovia.app1111.extension.getAccessToken
import dorvovia.app1111.extension.handler
import dorvovia.app1111.prefs.UserPreference
import dorvovia.app1111.view.home.setting.settingAdapter.ChatBlockListAdapter
import kotlinx.coroutines.launch

class ChatBlockListFragment : JobBaseFragment() {

    /**
     * Holds the view binding from onCreateView; every view access goes through the nullable
     * getter, so calls made while it is null do nothing.
     */
    private var _binding: FragmentChatBlockListBinding? = null
    private val binding get() = _binding
    private var chatBlockListAdapter: ChatBlockListAdapter? = null

    companion object {
        @JvmStatic
        fun newInstance(): ChatBlockListFragment {
            return ChatBlockListFragment()
        }
    }

    /**
     * Requests nothing when there is no stored user or token; otherwise the listener hides the
     * progress view and then shows either the list or an error dialog.
     */
    private fun callAPIChatBlockList() {
        showProgressView(true)
        lifecycleScope.launch {
            UserPreference.getUserData()?.let { user_data ->
                user_data.getAccessToken()?.let { token ->
                    ApiRepository(RetrofitApiManager)
                        .getOrganChatBlockList(token, ConnectListener { data ->
                            data!!.handler(baseActivity, {
                                dismissProgressView()
                                // A response of any other type casts to null and takes the failure
                                // branch, which shows a dialog with an empty message.
                                val response = data.rtnData as? GetChatOrganHideListResponse
                                if (response != null && response.isSuccess()) {
                                    // A null data field counts as an empty list, so the empty
                                    // layout is shown instead of an error.
                                    val convertedList = convertToChatBlockDataList(response.data ?: emptyList())
                                    updateAdapterData(convertedList)
                                } else {
                                    showCustomDialog(
                                        getString(R.string.title_tip),
                                        response?.message ?: "",
                                        null
                                    )
                                }
                            })
                        })
                }
            }
        }
    }

    /**
     * Unblocks one organ and then reloads the list without removing the row locally, so the
     * adapter receives the server's current state.
     */
    private fun callAPIUnblockOrganChat(organNo: Int) {
        showCustomProgressView(true)
        lifecycleScope.launch {
            UserPreference.getUserData()?.getAccessToken()?.let { token ->
                ApiRepository(RetrofitApiManager)
                    .unblockOrganChat(token, organNo, ConnectListener { data ->
                        data!!.handler(baseActivity, {
                            dismissProgressView()
                            callAPIChatBlockList()
                        })
                    })
            }
        }
    }

    private fun initView() {
        binding?.backButton?.setOnClickListener { gotoBack() }
        binding?.recyclerView?.layoutManager = LinearLayoutManager(baseActivity)
        binding?.recyclerView?.addItemDecoration(
            CustomItemDecoration(baseActivity, ContextCompat.getColor(baseActivity, R.color.transparent), 8)
        )
        // Each row's unblock button passes that row's organ number straight to the unblock
        // request.
        chatBlockListAdapter = ChatBlockListAdapter(ChatBlockListAdapter.OnUnblockButtonClickListener { organNo ->
            callAPIUnblockOrganChat(organNo)
        })
        binding?.recyclerView?.adapter = chatBlockListAdapter
    }

    private fun updateAdapterData(dataList: List<ChatBlockData>) {
        // For example, a response with zero beans gives an empty list, so the empty layout becomes
        // visible and an empty list is submitted.
        if (dataList.isEmpty()) {
            binding?.emptyLayout?.visibility = View.VISIBLE
        } else {
            binding?.emptyLayout?.visibility = View.GONE
        }
        chatBlockListAdapter?.submitList(dataList)
    }

    // 將 ChatOrganHideBean 轉換為 ChatBlockData
    private fun convertToChatBlockDataList(beans: List<ChatOrganHideBean>): List<ChatBlockData> {
        // Keeps each key as is and turns a null value into an empty string, so every bean becomes
        // exactly one row.
        return beans.map { bean ->
            ChatBlockData(
                bean.key,
                bean.value ?: ""
            )
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentChatBlockListBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The adapter is set up before the request starts, so a response can be submitted to an
        // adapter that already exists.
        initView()
        callAPIChatBlockList()
    }
}
