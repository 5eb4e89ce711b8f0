/*
 * Shows the saved list of past search keywords, where the user can delete one keyword, clear them
 * all, or pick one to send back to the caller. onCreate reads the view data from the arguments and
 * loads the keywords through SearchHelper, using the view data's record type. onViewCreated then
 * wires up the views. Every edit follows the same order: change keywordList in place, save it with
 * saveKeywordRecord, then call updateList so the adapter and the empty-state layout show the same
 * contents. Tapping a keyword sends it as a fragment result and navigates back.
 */
package dorvovia.app1111.view.Search

import android.os.Bundle
import android.os.Parcelable
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import dorvovia.app1111.Data.SearchKeywordRecordViewData
import dorvovia.app1111.JobBaseFragment
import dorvovia.app1111.MainActivity
import dorvovia.app1111.R
import dorvovia.app1111.Utils.Utils
import dorvovia.app1111.databinding.FragmentSearchKeywordRecordBinding
import dorvovia.app1111.helper.SearchHelper
import dorvovia.app1111.view.Search.SearchAdapter.SearchKeywordRecordAdapter

class SearchKeywordRecordFragment : JobBaseFragment() {

    /**
     * Set to null in onDestroyView, so it stays null until the next onCreateView; every use goes
     * through safe calls for that reason.
     */
    private var _binding: FragmentSearchKeywordRecordBinding? = null

    private val binding get() = _binding

    private var searchKeywordRecordAdapter: SearchKeywordRecordAdapter? = null

    /**
     * Loaded once in onCreate and kept while the view is destroyed and rebuilt. It is the single
     * in-memory copy that the deletions edit before saving.
     */
    private var keywordList = mutableListOf<String>()

    private var viewData: SearchKeywordRecordViewData? = null

    private val recyclerView
        get() = binding?.recyclerView

    private fun initView() {
        binding?.apply {
            icBack.setOnClickListener {
                gotoBack()
            }

            searchRecordClear.setOnClickListener {
                keywordList.clear()

                saveKeywordRecord(keywordList)

                updateList(keywordList)
            }
        }

        setSearchKeywordMaximumNumber()

        recyclerView?.layoutManager = LinearLayoutManager(getBaseActivity())

        recyclerView?.apply {
            // The divider drawable is transparent and 16dp tall, so it adds spacing between rows
            // rather than drawing a visible line.
            val dividerItemDecoration = DividerItemDecoration(activity, DividerItemDecoration.VERTICAL).apply {
                setDrawable(
                    Utils.createHorizontalDividerDrawable(
                        Utils.dpToPx(16),
                        ContextCompat.getColor(getBaseActivity(), R.color.transparent),
                    ),
                )
            }

            addItemDecoration(dividerItemDecoration)
        }

        searchKeywordRecordAdapter = SearchKeywordRecordAdapter(object : SearchKeywordRecordAdapter.OnItemClickListener {
            override fun onItemClick(text: String) {
                // The caller reads the tapped keyword under ON_ITEM_CLICK, using the request key
                // it supplied in the view data.
                setFragmentResult(viewData?.fragmentResultRequestKey.orEmpty(), bundleOf(ON_ITEM_CLICK to text))

                gotoBack()
            }
        }, object : SearchKeywordRecordAdapter.OnDeleteButtonClickListener {
            override fun onDeleteButtonClick(text: String) {
                // remove drops only the first matching entry when the list holds duplicates.
                keywordList.remove(text)

                saveKeywordRecord(keywordList)

                updateList(keywordList)
            }
        })

        recyclerView?.adapter = searchKeywordRecordAdapter

        updateList(keywordList)
    }

    private fun saveKeywordRecord(
        dataList: MutableList<String>,
    ) {
        // With no view data there is no record type, so nothing is saved, although the in-memory
        // list has already changed.
        viewData?.let {
            SearchHelper.saveSearchKeywordRecord(
                it.recordDataType,
                dataList,
            )
        }
    }

    private fun setSearchKeywordMaximumNumber() {
        val string = getBaseActivity().getString(
            R.string.search_keyword_record_maximum_number,
            15,
        )

        val spannableString = SpannableString(string)

        val substring = "15"

        // Only the first occurrence of "15" is coloured. The span covers index to index + 2.
        spannableString.indexOf(substring).also { index ->
            spannableString.setSpan(
                ForegroundColorSpan(ContextCompat.getColor(getBaseActivity(), R.color.blue_color)),
                index,
                index + substring.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE,
            )
        }

        binding?.apply {
            recordCount.text = spannableString
        }
    }

    private fun showNoDataLayout(showNoDataLayout: Boolean) {
        if (showNoDataLayout) {
            binding?.noDataLayout?.visibility = View.VISIBLE
        } else {
            binding?.noDataLayout?.visibility = View.GONE
        }
    }

    private fun updateList(
        dataList: List<String>,
    ) {
        // toList hands the adapter a new list instance, separate from keywordList, which keeps
        // being changed in place.
        searchKeywordRecordAdapter?.submitList(dataList.toList())
        showNoDataLayout(dataList.isEmpty())
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The safe cast gives null if the argument is missing or has another type. The list then
        // stays empty, and saves are skipped.
        viewData = arguments?.getParcelable<Parcelable>(VIEW_DATA) as? SearchKeywordRecordViewData

        viewData?.let {
            keywordList.addAll(SearchHelper.getSearchKeywordRecord(it.recordDataType))
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        _binding = FragmentSearchKeywordRecordBinding.inflate(
            inflater,
            container,
            false,
        )

        return binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onResume() {
        super.onResume()

        (getBaseActivity() as MainActivity).showBottomMenu(false)
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(
            view,
            savedInstanceState,
        )

        initView()
    }

    companion object {
        private const val VIEW_DATA = "view_data"

        /**
         * The view data reaches the fragment only through this factory's arguments bundle, which
         * keeps it across recreation.
         */
        fun newInstance(viewData: SearchKeywordRecordViewData) = SearchKeywordRecordFragment().apply {
            arguments = bundleOf(VIEW_DATA to viewData)
        }

        /**
         * Bundle key under which the tapped keyword is returned.
         */
        const val ON_ITEM_CLICK = "on_item_click"
    }
}
