/*
 * Shows a filter screen for a map search, where job nature, duty, trade, keyword and distance are
 * edited on a SearchData kept in the companion object, so every instance shares it with the
 * caller. newInstance puts the starting SearchData into the arguments, and onCreate copies it into
 * that shared field. onCreateView then binds the views and requests the user's resumes, and
 * onResume writes the field's values into the views. Picker results arrive through searchCallback
 * and keywords through KeyWordListener, and each one updates the shared data. The search button
 * turns the seek bar's kilometres into metres, passes the data to the callback registered with
 * addMapSelectFilterCallBack and goes back, and picking a resume sends its guid to that callback
 * in the same way.
 */
package dorvovia.app1111.view.Search.Map

import android.annotation.SuppressLint
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.SeekBar
import android.widget.TextView
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lorderel.api.ApiManager
import com.lorderel.api.data.JobData.ResumeData
import com.lorderel.api.data.JobData.SearchData
import com.lorderel.function.connect.ResultHttpData
import dorvovia.app1111.Data.convertToResumeDetailDefaultViewData
import dorvovia.app1111.InterViewCallback.KeyWordListener
import dorvovia.app1111.InterViewCallback.MapFilterResumeCallBack
import dorvovia.app1111.InterViewCallback.MapSelectFilterCallBack
import dorvovia.app1111.InterViewCallback.SearchCallback
import dorvovia.app1111.R
import dorvovia.app1111.Utils.DataManagerKey
import dorvovia.app1111.Utils.Utils
import dorvovia.app1111.core_lib.helper.PreferenceHelper
import dorvovia.app1111.view.Search.JobKeyWordSearchFragment
import dorvovia.app1111.view.Search.SearchAdapter.UserResumeAdapter
import dorvovia.app1111.view.Search.SearchBaseFragment
import dorvovia.app1111.view.newResume.ResumeDetailFragment

class MapFilterFragment : SearchBaseFragment(), KeyWordListener {
    private var mNaturetext: TextView? = null
    private var mTradeText: TextView? = null
    private var mDistanceText: TextView? = null
    private var mDutyText: TextView? = null
    private var searchText: TextView? = null
    private var mSeekBar: SeekBar? = null
    private var mResumeRecyclerView: RecyclerView? = null
    /**
     * Resumes from the last successful 20044 response, in server order; the adapter and the edit
     * callback both index into this list, so it must be set before either one runs.
     */
    private var arrayList: ArrayList<ResumeData>? = null

    /**
     * Shared by the clear button and the four filter rows, and it dispatches on the clicked view's
     * id. Every branch needs the shared SearchData, so a click does nothing while it is null.
     */
    private val mFilterClickListener = View.OnClickListener { v ->
        if (mSearchData == null) return@OnClickListener
        when (v.id) {
            R.id.jobNature_btn -> {
                mSearchData!!.setFromMapFilter(true)
                setJobTypeSelectClick(mSearchData, mNaturetext, FROM_MAP, false)
            }
            R.id.jobType_btn -> {
                // A stored type of zero or less starts as 1, and any value other than 2, 4 or 16
                // is also forced to 1, so a type of 8 loads work type list 1. The index 1 passed
                // below is the same one searchCallback matches to store duties.
                var type = if (mSearchData!!.getType() <= 0
                ) 1 else mSearchData!!.getType()
                if (type != 2 && type != 4 && type != 16) type = 1
                val workTypeList = PreferenceHelper.getWorkTypeList(type)
                searchTypeAndTrade(
                    workTypeList,
                    mSearchData!!.getDutyList(),
                    searchCallback,
                    1,
                    10
                )
            }
            // Index 3 tells searchCallback to store the chosen list as the trade list.
            R.id.trade_btn -> {
                val tradeList = PreferenceHelper.getTradeList()
                searchTypeAndTrade(
                    tradeList,
                    mSearchData!!.getTradeList(),
                    searchCallback,
                    3,
                    5
                )
            }
            R.id.type_clear_button -> {
                sendFireBaseandGAEvent(
                    getString(R.string.map_search_clear),
                    "click",
                    false
                )
                // The shared data is replaced with a fresh object, so the keyword, lists and range
                // are all dropped at once; setDataValue then redraws the labels and the seek bar
                // from it.
                mSearchData = SearchData()
                searchText!!.text = ""
                mSeekBar!!.progress = 0
                mDistanceText!!.text = "0Km"
                setDataValue()
            }
            R.id.search_keyword -> {
                val fragment = JobKeyWordSearchFragment()
                // This fragment becomes the keyword screen's listener, so the chosen word returns
                // through KeyWordListener below.
                fragment.setData(searchText!!.text.toString(), this@MapFilterFragment, 55)
                gotoNextPage(fragment, true)
            }
        }
    }

    /**
     * Receives the picker's index and chosen list. An empty text becomes the "no matter" string,
     * index 1 stores duties and index 3 stores trades, and any other index only republishes the
     * data.
     */
    private val searchCallback = SearchCallback { index, list ->
        var work = getWorkText(list)!!
        if (work.isEmpty()) work = baseActivity.getString(R.string.job_no_matter)
        when (index) {
            1 -> {
                mSearchData!!.setDutyList(list!!)
                mDutyText!!.text = work
            }
            3 -> {
                mSearchData!!.setTradeList(list!!)
                mTradeText!!.text = work
            }
        }
        // Republishes the whole SearchData under MAP_FILTER_DATA after every picker result, so
        // other screens reading that key see the latest choices.
        dataManager.setData(DataManagerKey.MAP_FILTER_DATA, mSearchData)
    }

    private val resumeCallBack: MapFilterResumeCallBack =
        object : MapFilterResumeCallBack {
            // A resume is chosen: its guid goes to the registered callback, if there is one, and
            // the screen closes.
            override fun OnFilterResumeCallBack(resumeGuid: String) {
                sendFireBaseandGAEvent(
                    getString(R.string.event_map_condition_resume),
                    "click",
                    false
                )
                if (mCallBack != null) mCallBack!!.OnResumeSelect(resumeGuid)
                gotoBack()
            }

            override fun OnFilterResumeEditCallBack(position: Int) {
                sendFireBaseandGAEvent(getString(R.string.map_search_edit), "click", false)
                val resumeData = arrayList!![position]
                dataManager.setData(DataManagerKey.RESUME_DATA, resumeData)
                // RESUME_LIST_SINGLE is set only when exactly one resume exists and is removed
                // otherwise, so a flag left from an earlier one-resume list cannot leak into the
                // detail screen.
                if (arrayList!!.size == 1)
                    dataManager.setData(DataManagerKey.RESUME_LIST_SINGLE, true)
                else {
                    dataManager.removeData(DataManagerKey.RESUME_LIST_SINGLE)
                }
                gotoNextPage(ResumeDetailFragment.newInstance(resumeData.convertToResumeDetailDefaultViewData()))
            }
        }

    companion object {
        private const val FILTER_SEARCH_DATA_KEY = "FILTER_SEARCH_DATA_KEY"
        /**
         * Static, so this callback and the filter data outlive any single fragment and are shared
         * by all of them; whatever was registered last receives the results.
         */
        private var mCallBack: MapSelectFilterCallBack? = null
        private var mSearchData: SearchData? = null

        fun addMapSelectFilterCallBack(callBack: MapSelectFilterCallBack?) {
            mCallBack = callBack
        }

        fun newInstance(data: SearchData?): MapFilterFragment {
            val bundle = Bundle()
            bundle.putSerializable(FILTER_SEARCH_DATA_KEY, data)
            val fragment = MapFilterFragment()
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * Keeps the seek bar on multiples of 5, where integer division drops the remainder, so
     * progress 13 becomes 13 / 5 * 5 = 10. Setting the snapped value calls this listener again
     * with 10, which is already a multiple and stays as it is.
     */
    private val mSeekBarChangeListener: SeekBar.OnSeekBarChangeListener =
        object : SeekBar.OnSeekBarChangeListener {
            @SuppressLint("SetTextI18n")
            override fun onProgressChanged(
                seekBar: SeekBar,
                progress: Int,
                fromUser: Boolean
            ) {
                // Snap the distance to steps of 5 km
                val i = 5
                val progress1 = progress / i * i
                try {
                    seekBar.progress = progress1
                    mDistanceText!!.text = "${seekBar.progress}Km"
                } catch (e: Exception) {
                    e.message
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {
            }

            override fun onStopTrackingTouch(seekBar: SeekBar) {

            }
        }

    /**
     * Copies the serialized SearchData from the arguments into the shared field. API 33 and above
     * use the typed overload, and older versions use a safe cast that yields null for any other
     * type. With no arguments, the previous shared value is kept.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val arguments = arguments
        if (arguments != null) {
            mSearchData =
                if (Build.VERSION.SDK_INT >= 33) {
                    arguments.getSerializable(FILTER_SEARCH_DATA_KEY, SearchData::class.java)
                } else {
                    arguments.getSerializable(FILTER_SEARCH_DATA_KEY) as? SearchData
                }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Views are looked up here and stored in fields; setDataValue dereferences the text views
        // and seek bar with !!, so it must only run after this method has bound them.
        super.onCreateView(inflater, container, savedInstanceState)

        val view: View = inflater.inflate(R.layout.view_map_filter, container, false)
        val fir = view.findViewById<Button>(R.id.filter_search)
        fir.setOnClickListener { v: View? -> mapSearchCallBack() }
        val clear = view.findViewById<TextView>(R.id.type_clear_button)
        clear.setOnClickListener(mFilterClickListener)
        val back = view.findViewById<ImageView>(R.id.map_filter_back)
        back.setOnClickListener {
            gotoBack()
        }
        mSeekBar = view.findViewById(R.id.map_filter_seekbar)
        if (mSeekBar != null) mSeekBar!!.setOnSeekBarChangeListener(
            mSeekBarChangeListener
        )
        searchText = view.findViewById(R.id.search_text)
        mDistanceText = view.findViewById(R.id.map_distance_text)
        mResumeRecyclerView = view.findViewById(R.id.map_resume_recyclerview)
        val recycleLayout =
            view.findViewById<LinearLayout>(R.id.map_resume_recyclerlayout)
        // Users who are not logged in get no resume strip, and getResumeList also sends no request
        // when userData is null.
        if (!isLogin) {
            recycleLayout.visibility = View.GONE
        }
        val layoutManager = LinearLayoutManager(baseActivity, LinearLayoutManager.HORIZONTAL, false)
        mResumeRecyclerView?.layoutManager = layoutManager
        mResumeRecyclerView?.itemAnimator = DefaultItemAnimator()
        setSearchDataOnClick(view)
        getResumeList()
        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Resets the distance to 0 and always returns true.
     */
    override fun onFragmentBackPressed(): Boolean {
        super.onFragmentBackPressed()
        if (mSeekBar!!.progress != 0) mSeekBar!!.progress = 0
        return true
    }

    override fun onResult(data: ResultHttpData) {
        super.onResult(data)
        // Only successful responses are handled; tag 20044 matches the request sent by
        // getResumeList.
        if (data.rtnCode != 200) return
        dismissProgressView()
        if (data.tag == 20044 && data.rtnData != null) {
            try {
                // An unchecked cast, and a payload of another type throws, gets caught, and leaves
                // the list and adapter untouched.
                val datas = data.rtnData as Array<ResumeData>
                arrayList = ArrayList(listOf(*datas))
                getResumeSuccess()
            } catch (e: Exception) {
                e.stackTrace
            }
        }
    }

    override fun onResume() {
        // Assigned before super.onResume(), so any use of it in the base class's onResume already
        // sees this screen's event name.
        mFireBaseEvent = baseActivity.getString(R.string.event_map_condition)
        super.onResume()
        baseActivity.noTitle()
        // The shared data can be null when the arguments carried none, so a fresh object is
        // created before setDataValue dereferences it.
        if (mSearchData == null) mSearchData = SearchData()
        setDataValue()
    }

    private fun getResumeList() {
        if (userData != null) {
            showCustomProgressView(true)
            // The request uses tag 20044, and the answer arrives asynchronously in onResult with
            // this fragment as the receiver.
            ApiManager.getInstance().getResumeList(
                20044,
                userData?.userID.toString(),
                2,
                this
            )
        }
    }

    private fun getResumeSuccess() {
        dismissProgressView()
        val adapter = UserResumeAdapter(baseActivity, arrayList, resumeCallBack)
        mResumeRecyclerView!!.adapter = adapter
        Utils.setRecyclerViewPadding(mResumeRecyclerView, adapter, 1)
    }

    private fun mapSearchCallBack() {
        sendFireBaseandGAEvent(
            getString(R.string.event_map_condition_search),
            "click",
            false
        )
        // The seek bar holds kilometres and the stored range is in metres, so progress 15 is
        // stored as 15000; a missing seek bar counts as 0.
        if (mSearchData != null) mSearchData!!.setSearchRange((mSeekBar?.progress ?: 0)*1000)
        mCallBack?.OnFilterCallBack(mSearchData)
        gotoBack()
    }

    /**
     * Fills the three labels from the shared data and converts its range back to kilometres, so
     * 25000 shows as 25. A range of zero or less shows the default of 15 km.
     */
    private fun setDataValue() {
        mNaturetext!!.text = getTypeText(mSearchData!!)
        mDutyText!!.text = getDutyText(mSearchData!!)
        mTradeText!!.text = getTradeText(mSearchData!!)
        if (mSearchData!!.getSearchRange() > 0) {
            mSeekBar!!.progress = mSearchData!!.getSearchRange() /1000
        } else {
            mSeekBar!!.progress = 15
        }
    }

    /**
     * Called by the keyword screen; it shows the word and also stores it in the shared data that
     * the search button sends.
     */
    override fun KeyWordListener(key: String) {
        searchText!!.text = key
        mSearchData!!.setKeyword(key)
    }

    /**
     * Binds the three label fields and attaches the shared click listener to each filter row, so
     * the row ids here must match the cases in mFilterClickListener.
     */
    private fun setSearchDataOnClick(view: View) {
        val jobTypeLayout = view.findViewById<LinearLayout>(R.id.jobNature_btn)
        val jobDutyLayout = view.findViewById<LinearLayout>(R.id.jobType_btn)
        val tradeLayout = view.findViewById<LinearLayout>(R.id.trade_btn)
        val keywordLayout = view.findViewById<RelativeLayout>(R.id.search_keyword)
        mNaturetext = view.findViewById(R.id.nature_text)
        mDutyText = view.findViewById(R.id.duty_text)
        mTradeText = view.findViewById(R.id.trade_text)
        jobTypeLayout.setOnClickListener(mFilterClickListener)
        jobDutyLayout.setOnClickListener(mFilterClickListener)
        tradeLayout.setOnClickListener(mFilterClickListener)
        keywordLayout.setOnClickListener(mFilterClickListener)
    }
}
