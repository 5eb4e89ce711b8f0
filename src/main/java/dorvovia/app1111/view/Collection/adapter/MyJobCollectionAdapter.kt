/*
 * Shows a user's collected jobs as cards and lets rows be selected in one of three modes. In
 * normal mode a tap goes to mHandle. In edit mode any row can be toggled. In apply mode only rows
 * that are multi-apply and still valid can be toggled. Selection is stored on each item through
 * setSelected, and mSelectList is rebuilt from those flags after every change.
 * mSearchRecordCallback is then told about the change. mDataList must be non-null before the list
 * is counted or bound, since both use !!.
 */
package dorvovia.app1111.view.Collection.adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.lorderel.CustomLib.framework.BaseActivity
import com.lorderel.CustomLib.framework.DataManager
import com.lorderel.api.data.JobData.CollectListByPageResult
import dorvovia.app1111.InterViewCallback.OnJobListHandle
import dorvovia.app1111.InterViewCallback.SearchRecordCallback
import dorvovia.app1111.R
import dorvovia.app1111.Utils.DataManagerKey
import dorvovia.app1111.databinding.ListCollectJobItemBinding
import dorvovia.app1111.helper.JobViewHelper

class MyJobCollectionAdapter(
    private val mBaseActivity: BaseActivity,
    private var mDataList: ArrayList<CollectListByPageResult>?,
    editMode: Boolean,
    private val mSearchRecordCallback: SearchRecordCallback,
    private val mHandle: OnJobListHandle,
    private val onApplicationBoxButtonClicked: (position: Int, data: CollectListByPageResult) -> Unit
) : RecyclerView.Adapter<MyJobCollectionAdapter.JobViewHolder>() {

    /**
     * The setter clears every item's selected flag and empties mSelectList, so turning edit mode
     * on or off starts with nothing selected. The value passed to the constructor does not run
     * this setter.
     */
    var isEditMode: Boolean = editMode
        set(isEditMode) {
            field = isEditMode
            mSelectList = ArrayList()
            for (i in 0 until mDataList!!.size) mDataList!![i]
                .setSelected(false)
            notifyDataSetChanged()
        }

    /**
     * mSelectList is replaced, not cleared, on each change. A list reference that a caller kept
     * earlier will not see later selections.
     */
    @get:JvmName("getmSelectList")
    var mSelectList = ArrayList<CollectListByPageResult>()
        private set

    var isApplyMode = false
        private set

    override fun getItemCount(): Int {
        return mDataList!!.size
    }

    /**
     * Selects or deselects every item and rebuilds mSelectList to match. The callback always gets
     * 0 here, not a row position.
     */
    fun setAll(isAll: Boolean) {
        mSelectList = ArrayList()
        for (i in 0 until mDataList!!.size) {
            mDataList!![i].setSelected(isAll)
            if (isAll) mSelectList.add(mDataList!![i])
        }
        mSearchRecordCallback.SearchRecordCallback(0)
        notifyDataSetChanged()
    }

    fun setListData(data: ArrayList<CollectListByPageResult>?) {
        mDataList = data
        notifyDataSetChanged()
    }


    /**
     * If IS_BACK_FROM_DELIVERY is set, it is removed, so the restore below runs once per flag.
     * Items whose positionID matches any entry in JOBDETAILDATAS are then selected again. For
     * example, 5 rows and 2 stored IDs that match give 2 selected rows. An item that matches two
     * stored entries is added to mSelectList twice. Without the flag, every selected item is
     * deselected.
     */
    fun setapplyMode(applyMode: Boolean) {
        isApplyMode = applyMode
        mSelectList = ArrayList()
        if(DataManager.getInstance(mBaseActivity).getData(DataManagerKey.IS_BACK_FROM_DELIVERY) != null){
            DataManager.getInstance(mBaseActivity).removeData(DataManagerKey.IS_BACK_FROM_DELIVERY)
            if(DataManager.getInstance(mBaseActivity).getData(DataManagerKey.JOBDETAILDATAS) != null) {
                // This unchecked cast assumes JOBDETAILDATAS holds an ArrayList of
                // CollectListByPageResult.
                val listTemp = DataManager.getInstance(mBaseActivity).getData(DataManagerKey.JOBDETAILDATAS) as ArrayList<CollectListByPageResult>
                for (listTemp_i in 0 until mDataList!!.size){
                    for (i in 0 until listTemp.size){
                        val permissionID = listTemp[i].positionID
                        if(permissionID == mDataList!![listTemp_i].positionID){
                            mDataList!![listTemp_i].setSelected(true)
                            mSelectList.add(mDataList!![listTemp_i])
                        }
                    }
                }
            }
        }else{
            if (mDataList != null)
                for (i in 0 until mDataList!!.size) {
                    if (mDataList!![i].isSelected()) mDataList!![i].setSelected(false)
                }
        }
        notifyDataSetChanged()
        mSearchRecordCallback.SearchRecordCallback(0)
    }

    override fun onBindViewHolder(holder: JobViewHolder, position: Int) {
        holder.bind(position)
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): JobViewHolder {
        val binding =
            ListCollectJobItemBinding.inflate(LayoutInflater.from(viewGroup.context))
        return JobViewHolder(binding)
    }

    inner class JobViewHolder(val binding: ListCollectJobItemBinding) :
        RecyclerView.ViewHolder(binding.root) {

        private val context = itemView.context

        /**
         * Each click listener captures the position given at bind time, not the holder's current
         * adapter position.
         */
        fun bind(@SuppressLint("RecyclerView") position: Int) {
            val result = mDataList!![position]

            binding.jobName.text = result.position
            binding.companyName.text = result.companyName
            binding.workLocation.text = result.district
            binding.workTreatment.text = result.salary
            // A null or non-numeric rinitiative is passed as 0.
            JobViewHelper.setTagLayout(
                binding.tagLayout,
                result.isRemind,
                result.rinitiative?.toIntOrNull() ?: 0,
                null,
                !result.handpickedUrl.isNullOrEmpty()
            )
            // If collectTime does not parse as yyyy-MM-dd, the date view is not set in this bind.
            JobViewHelper.stringToTimestamp( result.collectTime,"yyyy-MM-dd")?.let {
                binding.date.text = JobViewHelper.timestampToFormattedDate(it.toLong(),"yyyy/MM/dd",context.getString(R.string.today))
            }
            binding.collectButton.setImageResource(R.drawable.list_heart_selected)

            // Unread jobs get a white card, and read jobs get the read background color.
            if (!result.isRead) {
                binding.root.setCardBackgroundColor(
                    ContextCompat.getColor(
                        context,
                        R.color.white
                    )
                )
            } else {
                binding.root.setCardBackgroundColor(
                    ContextCompat.getColor(
                        context,
                        R.color.list_read_background
                    )
                )
            }

            // Invalid jobs are drawn at 40% opacity, and their title is prefixed with the
            // job_closed string.
            if(result.isValid){
                binding.root.alpha = 1F
            }else{
                binding.root.alpha = 0.4F
                binding.jobName.text = context.getString(R.string.job_closed) + binding.jobName.text
            }

            // Edit mode is checked before apply mode, so edit mode wins when both are on.
            if (isEditMode) {
                binding.checkBox.visibility = View.VISIBLE
                binding.root.setOnClickListener {
                    binding.checkBox.isChecked = !binding.checkBox.isChecked
                    // The tap flips both the checkbox and the item's flag. mSelectList is then
                    // rebuilt by scanning the whole list, so it keeps list order, not click order.
                    // The callback gets the tapped position.
                    mDataList!![position].setSelected(!mDataList!![position].isSelected())
                    mSelectList = ArrayList()
                    for (i in mDataList!!.indices) {
                        if (mDataList!![i].isSelected()) mSelectList.add(
                            mDataList!![i]
                        )
                    }
                    mSearchRecordCallback.SearchRecordCallback(position)
                }
            } else if (isApplyMode) {
                // In apply mode, only valid multi-apply jobs can be selected.
                if (result.isMultiApply && result.isValid) {
                    binding.checkBox.visibility = View.VISIBLE
                    binding.root.setOnClickListener {
                        binding.checkBox.isChecked = !binding.checkBox.isChecked
                        mDataList!![position].setSelected(!mDataList!![position].isSelected())
                        mSelectList = ArrayList()
                        for (i in mDataList!!.indices) {
                            if (mDataList!![i].isSelected()) mSelectList.add(mDataList!![i])
                        }
                        mSearchRecordCallback.SearchRecordCallback(position)
                    }
                } else {
                    // INVISIBLE keeps the checkbox's space in the layout. The empty listener
                    // replaces any listener left on a recycled view.
                    binding.checkBox.visibility = View.INVISIBLE
                    binding.root.setOnClickListener { }
                }
            } else {
                // GONE removes the checkbox entirely. The row then opens the job through mHandle.
                binding.checkBox.visibility = View.GONE
                binding.collectButton.visibility = View.VISIBLE
                binding.root.setOnClickListener { mHandle.onClickJobItem(position,result) }
            }

            binding.collectButton.setOnClickListener {
                mHandle.onClickCollect(position,result)
            }

            // The checkbox is set from the item's flag on each bind, so a recycled view shows the
            // state of the item it now holds.
            binding.checkBox.isChecked = result.isSelected()
            // The application box icon shows whether the job is already in the delivery folder.
            if (result.isDeliverFolder) {
                binding.applicationBoxButton.setImageResource(R.drawable.icon_list_application_box_selected)
            } else {
                binding.applicationBoxButton.setImageResource(R.drawable.icon_list_application_box)
            }

            binding.applicationBoxButton.setOnClickListener {
                onApplicationBoxButtonClicked.invoke(position, result)
            }
        }
    }

}
