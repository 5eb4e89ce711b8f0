/*
 * Shows one job application record passed in through arguments: the position and company names,
 * the record's tracking entries in reverse order, and a snapshot-resume link when a URL exists.
 * onCreateView inflates the binding, onViewCreated fills the views through doInitialized and wires
 * the clicks through setListener, and onDestroyView drops the binding. Taps open a web view of the
 * snapshot, the job detail or the company detail through gotoNextPage; the latter two first set a
 * DataManager key to 1.
 */
package dorvovia.app1111.view.NoticeMessage

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.LinearLayoutManager
import com.lorderel.CustomLib.framework.DataManager
import com.lorderel.api.data.JobData.ApplyRecordData
import com.lorderel.newapi.element.CatchLogEvent
import dorvovia.app1111.R
import dorvovia.app1111.Utils.DataManagerKey
import dorvovia.app1111.Utils.Utils
import dorvovia.app1111.UtilsView.WebViewFragment
import dorvovia.app1111.databinding.NoticeDeliverDetailBinding
import dorvovia.app1111.manager.FirebaseAnalyticsManager
import dorvovia.app1111.view.CompanyDetail.CompanyDetailFragment
import dorvovia.app1111.view.JobDetail.JobDetailPageFragment
import dorvovia.app1111.view.NoticeMessage.adapter.NoticeDeliverDetailAdapter

class NoticeDeliverDetailFragment : NoticeBaseFragment() {

    private var _binding: NoticeDeliverDetailBinding? = null
    /**
     * Nullable getter: once onDestroyView clears _binding, doInitialized and setListener do
     * nothing instead of throwing.
     */
    private val binding get() = _binding
    /**
     * Read once from arguments. API 33 and up use the typed overload and older versions cast; both
     * yield null when the entry is missing or of another type.
     */
    private val deliverData: ApplyRecordData? by lazy {
        arguments?.let { args ->
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                args.getSerializable(ARG_DELIVER_DATA, ApplyRecordData::class.java)
            } else {
                args.getSerializable(ARG_DELIVER_DATA) as? ApplyRecordData
            }
        }
    }
    private val dataManager: DataManager by lazy {
        DataManager.getInstance(baseActivity)
    }
    private val noticeDeliverDetailAdapter : NoticeDeliverDetailAdapter by lazy {
        NoticeDeliverDetailAdapter()
    }

    private fun doInitialized() = binding?.apply {
        // With no record, nothing is filled, no adapter is attached and no screen-name event is
        // sent.
        deliverData?.let { data ->
            snapshotResumeLayout.visibility = if (data.snapshotUrl.isNullOrBlank()) View.GONE else View.VISIBLE
            noticePositionTitle.text = data.position0
            noticeCompanyName.text = data.organ
            applicationList.layoutManager = LinearLayoutManager(baseActivity)
            applicationList.adapter = noticeDeliverDetailAdapter
            // A missing track_detail shows an empty list; entries are shown in reverse, so [a, b,
            // c] appears as c, b, a.
            val list = deliverData?.track_detail ?: ArrayList()
            noticeDeliverDetailAdapter.setData(list.reversed())
            FirebaseAnalyticsManager.sendScreenName(baseActivity, getString(R.string.event_notice_application_detail))
        }
    }

    private fun setListener() = binding?.apply {
        backPressIcon.setOnClickListener {
            gotoBack()
        }
        snapshotResumeLayout.setOnClickListener {
            // Drops rapid repeat taps so that only one web view page is pushed.
            if(!Utils.canClickAgain()) return@setOnClickListener
            deliverData?.let { data ->
                // event_notice_application_detail_resume
                FirebaseAnalyticsManager.sendEvent(getString(R.string.event_notice_application_detail_resume), CatchLogEvent.CLICK)
                gotoNextPage(
                    WebViewFragment.newInstance(
                        data.snapshotUrl.orEmpty(),
                        getString(R.string.snapshot_resume),
                        true
                    )
                )
            }
        }
        noticePositionTitle.setOnClickListener {
            // Whatever value was stored before, both branches leave the key holding 1 before the
            // job detail page opens.
            dataManager.getData(DataManagerKey.LOOP_SAME_JOB_DETAIL)?.let {
                dataManager.removeData(DataManagerKey.LOOP_SAME_JOB_DETAIL)
                dataManager.setData(DataManagerKey.LOOP_SAME_JOB_DETAIL, 1)
            } ?: let {
                dataManager.setData(DataManagerKey.LOOP_SAME_JOB_DETAIL, 1)
            }
            gotoNextPage(JobDetailPageFragment().apply {
                setId(deliverData?.employeeno.orEmpty())
            })
        }
        noticeCompanyName.setOnClickListener {
            // Same handling as the position title: the company key always ends at 1 before
            // navigating.
            dataManager.getData(DataManagerKey.LOOP_SAME_COMPANY_DETAIL)?.let {
                dataManager.removeData(DataManagerKey.LOOP_SAME_COMPANY_DETAIL)
                dataManager.setData(DataManagerKey.LOOP_SAME_COMPANY_DETAIL, 1)
            } ?: let {
                dataManager.setData(DataManagerKey.LOOP_SAME_COMPANY_DETAIL, 1)
            }
            gotoNextPage(CompanyDetailFragment.newInstance(deliverData?.organno.orEmpty()))
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflated with the fragment's own layoutInflater and not attached to container; the
        // returned root is what the fragment displays.
        _binding = NoticeDeliverDetailBinding.inflate(layoutInflater)
        return binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        doInitialized()
        setListener()
    }

    companion object {

        private const val ARG_DELIVER_DATA = "ARG_DELIVER_DATA"

        /**
         * The record goes into the Bundle as a Serializable under ARG_DELIVER_DATA, which
         * deliverData reads back with getSerializable.
         */
        fun newInstance(deliverData: ApplyRecordData) = NoticeDeliverDetailFragment().apply {
            arguments = bundleOf(
                ARG_DELIVER_DATA to deliverData
            )
        }

    }

}
