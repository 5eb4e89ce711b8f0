/*
 * Displays the user's saved jobs and companies as two tabs in a ViewPager, with each tab title
 * showing a count. Every resume requests the collect folder from ApiManager, and the reply arrives
 * in onResult. A successful reply goes to buildViewPager, which totals the counts, stores both
 * lists in DataManager and hands them to setupViewPager. The adapter is attached only once; later
 * results just retitle the tabs and pass the new lists to the reused child fragments. The children
 * report deletions back through the callback methods, and `page` carries the selected tab across
 * rebuilds.
 */
package dorvovia.app1111.view.Collection

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.viewpager.widget.ViewPager

import com.lorderel.CustomLib.framework.DataManager
import com.lorderel.api.ApiManager
import com.lorderel.api.data.JobData.CollectFolderResult
import com.lorderel.api.data.JobData.CollectFolderResultItem
import com.lorderel.function.connect.ResultHttpData
import com.google.android.material.tabs.TabLayout

import dorvovia.app1111.InterViewCallback.MyCollectionDeleteCallback
import dorvovia.app1111.JobBaseFragment
import dorvovia.app1111.R
import dorvovia.app1111.Utils.DataManagerKey
import dorvovia.app1111.view.Search.SearchAdapter.ViewPagerAdapter

class MyCollectionFragment : JobBaseFragment(), MyCollectionDeleteCallback {
    private var tableLayout: TabLayout? = null
    private var corpList: ArrayList<CollectFolderResultItem>? = null
    private var jobList: ArrayList<CollectFolderResultItem>? = null

    private var viewPager: ViewPager? = null
    var dataManager: DataManager? = null

    private var adapter: ViewPagerAdapter? = null
    private var mView: View? = null
    /**
     * Both child fragments live as long as this fragment and are reused by every refresh instead
     * of being recreated.
     */
    private var mJobCollectionFragmentK = MyJobCollectFragment()
    private var mCompanyCollectionFragmentK = MyCompanyCollectFragment()
    /**
     * Tab-title counts, set either from summed totalCount values or directly by the delete
     * callbacks.
     */
    private var company_count = 0
    private var job_count = 0
    /**
     * Tab index reapplied after each rebuild; it is written by setData and by the page listener.
     */
    private var page = 0
    private var pageChangeListener: ViewPager.OnPageChangeListener? = null

    @SuppressLint("ResourceType")
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        mView = inflater.inflate(R.layout.my_collection_fragment, container, false)
        mView?.id = R.layout.my_collection_fragment
        // setTitleBar may wrap the inflated layout, so the tab and pager lookups below search the
        // view it returns.
        mView = setTitleBar(mView, container, inflater)
        setTitle(baseActivity.resources.getString(R.string.item_collection))
        tableLayout = mView?.findViewById(R.id.tabs)
        viewPager = mView?.findViewById(R.id.viewpager)
        return mView
    }


    /**
     * Sums each list's totalCount values, so job items with 3 and 5 give job_count 8. A null list
     * keeps its previous count, and a null totalCount throws from the `!!`.
     */
    private fun buildViewPager(collectFolderResult: CollectFolderResult) {
        corpList = collectFolderResult.corpList
        jobList = collectFolderResult.jobList
        if (jobList != null) {
            job_count = 0
            for (i in jobList!!.indices) {
                job_count +=jobList!![i].totalCount!!
            }
        }
        if (corpList != null) {
            company_count = 0
            for (i in corpList!!.indices) {
                company_count +=corpList!![i].totalCount!!
            }
        }
        DataManager.getInstance(baseActivity).setData(DataManagerKey.MY_COLLECT_JOB_LIST,jobList)
        DataManager.getInstance(baseActivity).setData(DataManagerKey.MY_COLLECT_COM_LIST,corpList)
        setupViewPager()
        // The saved tab is set before the new listener is added, and the old listener is removed
        // first so rebuilds don't stack listeners.
        viewPager!!.currentItem = page
        pageChangeListener?.let { viewPager!!.removeOnPageChangeListener(it) }
        pageChangeListener = object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {}

            override fun onPageSelected(position: Int) {
                page = position
            }

            override fun onPageScrollStateChanged(state: Int) {}
        }
        viewPager!!.addOnPageChangeListener(pageChangeListener!!)
    }

    private fun setupViewPager() {
        try {
            // Re-finds the pager from mView if the field is null.
            if (viewPager == null) viewPager = mView!!.findViewById(R.id.viewpager)
            if (mJobCollectionFragmentK == null) mJobCollectionFragmentK =
                MyJobCollectFragment()
            mJobCollectionFragmentK.setData(this)
            if (mCompanyCollectionFragmentK == null) mCompanyCollectionFragmentK =
                MyCompanyCollectFragment()
            mCompanyCollectionFragmentK.setData(this)
            // The first call attaches the adapter with jobs at index 0 and companies at index 1,
            // and every changeTitle call depends on that order.
            if (viewPager!!.adapter == null) {
                adapter = ViewPagerAdapter(childFragmentManager)
                adapter!!.addFragment(
                    mJobCollectionFragmentK,
                    String.format(getString(R.string.job_vacancies_num),job_count)
                )
                adapter?.addFragment(
                    mCompanyCollectionFragmentK,
                    String.format(getString(R.string.company_num),company_count))
                viewPager!!.adapter = adapter
                tableLayout!!.setupWithViewPager(viewPager)
            } else {
                // Adapter already attached: only refresh the tab titles with the new counts
                (viewPager!!.adapter as ViewPagerAdapter?)!!.changeTitle(
                    0,
                    String.format(getString(R.string.job_vacancies_num), job_count)
                )
                (viewPager!!.adapter as ViewPagerAdapter?)!!.changeTitle(
                    1,
                    String.format(getString(R.string.company_num), company_count)
                )
                (viewPager!!.adapter as ViewPagerAdapter?)!!.notifyDataSetChanged()
            }
            // The child lists are refreshed on every call, including the failure path, where they
            // receive whatever lists the last success left, or null.
            mJobCollectionFragmentK.createCategorizeList(jobList)
            mCompanyCollectionFragmentK.createCategorizeList(corpList)
        } catch (e: Exception) {
            // Any exception during setup is only printed, so the pager stays as it was.
            e.printStackTrace()
        }
    }

    override fun onResult(data: ResultHttpData?) {
        super.onResult(data)
        // Only a 200 code with data rebuilds from new lists. Otherwise the tabs are set up from
        // the previous counts and lists, and the progress view is dismissed on both paths.
        if (data!!.rtnCode == 200 && data.rtnData != null) {
            buildViewPager(data.rtnData as CollectFolderResult)
            dismissProgressView()
        } else {
            setupViewPager()
            dismissProgressView()
        }
    }

    override fun onResume() {
        super.onResume()
        baseActivity.noTitle()
        setTitle(baseActivity.resources.getString(R.string.item_collection))
        // Reloads on every resume, so counts changed elsewhere appear when the user returns. This
        // fragment is the result callback.
        ApiManager.getInstance().getCollectFolder(20119,userData.userID,this)
    }

    /**
     * A child calls this after a deletion with the new total, which replaces job_count. Before the
     * adapter exists only the field changes, and the next setupViewPager uses it for the title.
     */
    override fun JobCollectionDelete(count: Int) {
        job_count = count
        if (adapter != null) {
            adapter!!.changeTitle(
                0,
                String.format(getString(R.string.job_vacancies_num), job_count)
            )
            adapter!!.notifyDataSetChanged()
        }
    }

    override fun CompanyCollectionDelete(count: Int) {
        // Mirrors JobCollectionDelete for the company tab at index 1.
        company_count = count
        if (adapter != null) {
            adapter!!.changeTitle(
                1,
                String.format(getString(R.string.company_num), company_count)
            )
            adapter!!.notifyDataSetChanged()
        }

    }
    // Selects the initial tab: 0 for jobs, 1 for companies
    fun setData(isJob:Boolean){
        // Only stores the index. It takes effect the next time buildViewPager runs.
        if (isJob){
            this.page =0
        }else{
            this.page =1
        }
    }
}
