/*
 * Shows memo items for userId in a list and opens an edit page for a chosen item. onViewCreated
 * sets up the RecyclerView, sends the memo-list request tagged 20045 with this fragment as the
 * callback, and wires the back and edit clicks. The reply comes back through onResult, which turns
 * the payload into the adapter's data list. The binding exists only between onCreateView and
 * onDestroyView.
 */
package dorvovia.app1111.view.home.setting.MemoRecommend

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import com.lorderel.api.ApiManager
import com.lorderel.api.data.JobData.MemoData
import com.lorderel.function.connect.ResultHttpData
import dorvovia.app1111.JobBaseFragment
import dorvovia.app1111.R
import dorvovia.app1111.databinding.FragmentSelfRecommendedBinding
import dorvovia.app1111.view.home.setting.settingAdapter.SelfRecommendAdapter

class SelfRecommendedFragment : JobBaseFragment() {
    private var _binding: FragmentSelfRecommendedBinding? = null

    private val selfRecommendAdapter by lazy { SelfRecommendAdapter() }
    /**
     * If the binding is null, nothing runs. The 20045 tag passed here is the value onResult
     * matches to handle the reply.
     */
    private fun doInitialized() = this._binding?.apply {
        recommendRecycler.layoutManager = LinearLayoutManager(baseActivity)
        recommendRecycler.itemAnimator = DefaultItemAnimator()
        recommendRecycler.adapter = selfRecommendAdapter
        ApiManager.getInstance().getMemoList(20045, userId, false, "", this@SelfRecommendedFragment)
    }

    private fun setListener() = this._binding?.apply {
        backPressIcon.setOnClickListener { gotoBack() }
        selfRecommendAdapter.setOnEditClick {
            gotoNextPage(UpdateMemoFragment.newInstance(it))
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Uses the fragment's own layoutInflater instead of the inflater parameter, and does not
        // attach the view to container.
        this._binding = FragmentSelfRecommendedBinding.inflate(layoutInflater)
        return this._binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // After this, doInitialized and setListener do nothing, because they go through the
        // null-safe binding.
        this._binding = null
    }

    override fun onResult(result: ResultHttpData?) {
        super.onResult(result)
        // A null result, a non-200 code or a null payload is dropped silently, so the adapter
        // keeps its current list.
        result ?: return
        if (result.rtnCode != 200) return
        result.rtnData ?: return
        when (result.tag) {
            20045 -> {
                ((result.rtnData as? Array<*>)?.let {
                    it.filterIsInstance<MemoData>()
                } ?: emptyList()).let {
                    selfRecommendAdapter.dataList = it
                }
            }
            else -> {
            }
        }
    }

    override fun onResume() {
        mFireBaseEvent = getString(R.string.event_set_self_push)
        super.onResume()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        this.doInitialized()
        this.setListener()
    }
}
