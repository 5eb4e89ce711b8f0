/*
 * Renders a job list that mixes job cards, subtitle rows and an empty-state row, places one view
 * from commercialViewList after every five rows, and can end with a load-more footer. The adapter
 * keeps its own copy of the rows; updateList replaces it and sends the notifications. Every
 * adapter position passes through commercialIndexAt or itemIndexAt before items or
 * commercialViewList is indexed. Job cards take their colors, drawables and labels from the
 * constructor and read collection state through corpAndJobStatusProvider on each bind. Taps go out
 * through the assignable handler properties.
 */
package dorvovia.app1111.view.home.HomeTab

import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.ScaleAnimation
import android.widget.FrameLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.lorderel.api.data.JobData.CropAndJobStatusData
import com.lorderel.api.data.JobData.JobData
import dorvovia.app1111.Data.HomeJobViewData
import dorvovia.app1111.InterViewCallback.OnApplicationBoxButtonClickListener
import dorvovia.app1111.R
import dorvovia.app1111.core_lib.helper.LanguageHelper
import dorvovia.app1111.databinding.ListSearchWorkItemBinding
import dorvovia.app1111.helper.JobViewHelper

/**
 * 首頁職缺列表（首頁分頁與打工首頁）。
 * 列的種類：職缺、小標題、無資料，每 COMMERCIAL_INTERVAL 筆職缺後穿插一個廣告/資訊區塊
 * （commercialViewList），可延遲載入時最後一列為「載入更多」。
 */
class HomeJobAdapter(
    private val commercialViewList: ArrayList<View>,
    private val pixelConvertor: PixelConvertor,
    private val todayConvertor: TodayConvertor,
    private val corpAndJobStatusProvider: CorpAndJobStatusProvider,
    private val jobTextColorDefault: Int,
    private val jobTextColorRead: Int,
    private val jobTextColorDisabled: Int,
    private val heartSelDrawable: Drawable?,
    private val heartDrawable: Drawable?,
    private val topLabelText: String,
    private val quickLabelText: String,
    private val scaleAnimation: ScaleAnimation,
    private val pairType: HomeCustomTabType = HomeCustomTabType.HOME_RESUME_PAIR_TYPE,
    private val esLabelClickHandle: () -> Unit = {}
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    // bind uses this converter only for the card corner radius, with 8f.
    fun interface PixelConvertor {
        fun convert(px: Float): Int
    }

    // bind calls this converter only for jobs that are not on top, so there it only ever receives
    // false.
    fun interface TodayConvertor {
        fun convert(isTop: Boolean?): String
    }

    // The provider is called on every job bind, so the collection list is read fresh each time and
    // never cached in the adapter.
    fun interface CorpAndJobStatusProvider {
        fun provide(): CropAndJobStatusData?
    }

    interface OnJobEventHandle {
        fun onClickCollect(isCollect: Boolean, position: Int, jobData: JobData)
        fun onClickJobItem(jobData: JobData)
    }

    private val items = ArrayList<HomeJobViewData>()

    // Exposes the live backing list, not a snapshot, so its contents change on the next
    // updateList.
    val currentList: List<HomeJobViewData>
        get() = items

    // The JvmName keeps the generated setter from clashing with the explicit setOnJobEventHandle,
    // which has the same JVM signature. The same applies to the three properties below.
    @set:JvmName("assignOnJobEventHandle")
    var onJobEventHandle: OnJobEventHandle? = null

    @set:JvmName("assignOnLoadMoreErrorClick")
    var onLoadMoreErrorClick: (() -> Unit)? = null

    @set:JvmName("assignOnApplicationBoxButtonClickListener")
    var onApplicationBoxButtonClickListener: OnApplicationBoxButtonClickListener? = null

    /** 是否顯示最後一列「載入更多」 */
    @set:JvmName("assignCanLazyLoad")
    var canLazyLoad: Boolean = false
        set(value) {
            // Returning early on an equal value keeps insert and remove notifications paired, so
            // the footer is never announced twice.
            if (field == value) return
            field = value
            // The footer sits right after the content, e.g. 12 rows with 2 commercial slots put it
            // at position 14. The field is set first so that getItemCount already matches the
            // notification.
            val footerPosition = contentCount()
            if (value) notifyItemInserted(footerPosition) else notifyItemRemoved(footerPosition)
        }

    private var isLoadMoreError = false

    fun setOnJobEventHandle(handle: OnJobEventHandle) {
        onJobEventHandle = handle
    }

    fun setOnLoadMoreErrorClick(onClick: () -> Unit) {
        onLoadMoreErrorClick = onClick
    }

    fun setOnApplicationBoxButtonClickListener(listener: OnApplicationBoxButtonClickListener) {
        onApplicationBoxButtonClickListener = listener
    }

    fun setCanLazyLoad(canLazyLoad: Boolean) {
        this.canLazyLoad = canLazyLoad
    }

    // Only the flag is stored; the footer shows the new state the next time it is bound.
    fun setIsLoadMoreError(isError: Boolean) {
        isLoadMoreError = isError
    }

    /**
     * 換上新的列表；collectIds 不為 null 時依它更新每筆職缺的收藏狀態。
     * 從空列表填入時以 insert 通知，讓列表回到頂端。
     */
    fun updateList(list: List<HomeJobViewData>, collectIds: List<String>?) {
        if (collectIds != null) {
            // Writes isCollected into the passed JobData objects themselves. Subtitle and empty
            // rows are skipped.
            list.forEach { item -> jobOf(item)?.let { it.isCollected = collectIds.contains(it.positionID) } }
        }
        val wasEmpty = items.isEmpty()
        items.clear()
        items.addAll(list)
        // Only the content range is announced, so a footer that is already present simply moves
        // down. Any other transition, including clearing to empty, falls back to a full refresh.
        if (wasEmpty && items.isNotEmpty()) {
            notifyItemRangeInserted(0, contentCount())
        } else {
            notifyDataSetChanged()
        }
    }

    // A null list clears the rows. Collection flags already set on the jobs are left as they are.
    fun submitList(list: List<HomeJobViewData>?) {
        updateList(list ?: emptyList(), null)
    }

    private fun jobOf(item: HomeJobViewData): JobData? = when (item) {
        is HomeJobViewData.FullJob -> item.data
        is HomeJobViewData.PartJob -> item.data
        else -> null
    }

    // region 位置換算：每 COMMERCIAL_INTERVAL 筆職缺之後放一個廣告區塊
    private fun commercialCount(): Int = minOf(commercialViewList.size, items.size / COMMERCIAL_INTERVAL)

    // There are only as many commercial slots as there are both views and full groups of five
    // rows. For example, 12 rows with 3 views gives min(3, 2) = 2 slots, which makes 14 content
    // positions.
    private fun contentCount(): Int = items.size + commercialCount()

    /** 回傳廣告索引，該位置不是廣告時回傳 -1 */
    private fun commercialIndexAt(position: Int): Int {
        // Positions come in groups of six: five rows, then one commercial. With 2 slots, position
        // 11 is group 1, offset 5, so it returns commercial index 1. With only 1 slot, the same
        // position returns -1 and is treated as a row.
        val block = position / (COMMERCIAL_INTERVAL + 1)
        val offset = position % (COMMERCIAL_INTERVAL + 1)
        return if (offset == COMMERCIAL_INTERVAL && block < commercialCount()) block else -1
    }

    private fun itemIndexAt(position: Int): Int {
        val block = position / (COMMERCIAL_INTERVAL + 1)
        // Subtracts the commercials that come before this position, capped at the slot count. With
        // 2 slots, position 12 maps to row 10. With 1 slot, position 11 maps to row 10 because its
        // group has no commercial.
        return position - minOf(block, commercialCount())
    }
    // endregion

    override fun getItemCount(): Int = contentCount() + if (canLazyLoad) 1 else 0

    override fun getItemViewType(position: Int): Int {
        // Any position past the content is the footer; it exists only while canLazyLoad adds 1 to
        // getItemCount.
        if (position >= contentCount()) return TYPE_LOAD_MORE
        // The commercial check must come first, because a commercial position also maps to an item
        // index. Position 5, for instance, would otherwise resolve to row 5.
        if (commercialIndexAt(position) >= 0) return TYPE_COMMERCIAL
        return when (items[itemIndexAt(position)]) {
            is HomeJobViewData.FullJob, is HomeJobViewData.PartJob -> TYPE_JOB
            is HomeJobViewData.Subtitle -> TYPE_SUBTITLE
            HomeJobViewData.Empty -> TYPE_EMPTY
        }
    }

    // Any unrecognised type builds the footer holder.
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            TYPE_JOB -> JobViewHolder(ListSearchWorkItemBinding.inflate(inflater, parent, false))
            TYPE_SUBTITLE -> SubtitleViewHolder(inflater.inflate(R.layout.item_home_job_subtitle, parent, false))
            TYPE_EMPTY -> EmptyViewHolder(inflater.inflate(R.layout.item_home_job_empty, parent, false))
            // Each holder gets a fresh FrameLayout that acts as an empty slot; the real commercial
            // view is moved into it at bind time.
            TYPE_COMMERCIAL -> CommercialViewHolder(FrameLayout(parent.context).apply {
                layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            })
            else -> LoadMoreViewHolder(inflater.inflate(R.layout.item_load_more, parent, false))
        }
    }

    // Holders are matched by class, so job and subtitle binds resolve the row again through
    // itemIndexAt. A row of another kind is left unbound.
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is JobViewHolder -> jobOf(items[itemIndexAt(position)])?.let { holder.bind(it) }
            is SubtitleViewHolder -> (items[itemIndexAt(position)] as? HomeJobViewData.Subtitle)?.let {
                holder.title.text = it.title
            }
            is EmptyViewHolder -> holder.bind()
            is CommercialViewHolder -> holder.bind(commercialViewList[commercialIndexAt(position)])
            is LoadMoreViewHolder -> holder.bind()
        }
    }

    inner class JobViewHolder(val binding: ListSearchWorkItemBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(jobData: JobData) {
            val status = corpAndJobStatusProvider.provide()
            // A job counts as collected when its own flag is set or its id appears in the stored
            // collection list. When status is null, only the flag decides.
            val isCollect = jobData.isCollected || status?.jobCollectionList?.any { it.id == jobData.positionID } == true

            binding.positionText.text = jobData.position
            // The color is reset on every bind because holders are recycled.
            binding.positionText.setTextColor(jobTextColorDefault)
            binding.companyNameText.text = jobData.companyName
            // For example, district "Taipei" and salary "30K" give "Taipei | 30K". A null or empty
            // part is dropped along with its separator, and if both are missing the text is empty.
            binding.companySalaryText.text = listOfNotNull(
                jobData.district?.takeIf { it.isNotEmpty() },
                jobData.salary?.takeIf { it.isNotEmpty() }
            ).joinToString(" | ")
            binding.postTimeText.text = if (jobData.isTop) topLabelText else todayConvertor.convert(jobData.isTop)
            binding.topBadge.visibility = if (jobData.isTop) View.VISIBLE else View.GONE

            JobViewHelper.setTagLayout(
                binding.tagLayout,
                false,
                jobData.isRinitiative,
                null,
                !jobData.handpickedUrl.isNullOrEmpty()
            )
            // The quick label is inserted at index 0, so it comes before the tags that
            // setTagLayout placed.
            if (jobData.isRemind) {
                binding.tagLayout.addView(JobViewHelper.createNormalTagView(binding.root.context, quickLabelText), 0)
            }

            // These colors go to the card background, not the text: read jobs get
            // jobTextColorDisabled and unread jobs get jobTextColorRead.
            binding.layoutItem.setCardBackgroundColor(if (jobData.isRead) jobTextColorDisabled else jobTextColorRead)
            binding.layoutItem.radius = pixelConvertor.convert(8f).toFloat()

            binding.collectButton.setImageDrawable(if (isCollect) heartSelDrawable else heartDrawable)
            binding.collectButton.setOnClickListener {
                it.startAnimation(scaleAnimation)
                // Sends the opposite of the bound state, which is the requested change, together
                // with the position at click time.
                onJobEventHandle?.onClickCollect(!isCollect, bindingAdapterPosition, jobData)
            }

            binding.applicationBoxButton.setImageResource(
                if (jobData.isDeliverFolder) R.drawable.icon_list_application_box_selected else R.drawable.icon_list_application_box
            )
            binding.applicationBoxButton.setOnClickListener {
                onApplicationBoxButtonClickListener?.onClick(bindingAdapterPosition, jobData)
            }
            // The hint is hidden on every bind, so a recycled card never carries one over.
            binding.applicationBoxHint.root.visibility = View.GONE

            binding.root.setOnClickListener { onJobEventHandle?.onClickJobItem(jobData) }
        }
    }

    class SubtitleViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val title: TextView = view.findViewById(R.id.subtitle_text)
    }

    inner class EmptyViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        private val message: TextView = view.findViewById(R.id.empty_message)
        private val sourceButton: TextView = view.findViewById(R.id.empty_change_source)

        /**
         * Tabs of the resume-pair type get the resume message; every other type gets the
         * search-record message. The button runs esLabelClickHandle, which does nothing by
         * default.
         */
        fun bind() {
            val language = LanguageHelper.INSTANCE
            message.text = language.getTranslatedText(
                if (pairType == HomeCustomTabType.HOME_RESUME_PAIR_TYPE) R.string.home_resume_pair_no_job
                else R.string.home_search_record_no_job
            )
            sourceButton.text = language.getTranslatedText(R.string.home_change_label_source)
            sourceButton.setOnClickListener { esLabelClickHandle() }
        }
    }

    class CommercialViewHolder(private val container: FrameLayout) : RecyclerView.ViewHolder(container) {
        fun bind(commercialView: View) {
            // A View can have only one parent, so it is first detached from whichever container
            // held it. If it already sits in this container, nothing changes.
            if (commercialView.parent === container) return
            (commercialView.parent as? ViewGroup)?.removeView(commercialView)
            // Clears out any other commercial view left in this slot from an earlier bind of the
            // recycled holder.
            container.removeAllViews()
            container.addView(commercialView)
        }
    }

    inner class LoadMoreViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        private val progress: ProgressBar = view.findViewById(R.id.load_more_progress)
        private val errorText: TextView = view.findViewById(R.id.load_more_error)

        fun bind() {
            // Shows either the progress bar or the retry text, never both at once.
            progress.visibility = if (isLoadMoreError) View.GONE else View.VISIBLE
            errorText.visibility = if (isLoadMoreError) View.VISIBLE else View.GONE
            errorText.text = LanguageHelper.INSTANCE.getTranslatedText(R.string.home_load_more_retry)
            errorText.setOnClickListener {
                // Clears the error and rebinds right away, so the progress bar is visible before
                // the retry callback runs.
                isLoadMoreError = false
                bind()
                onLoadMoreErrorClick?.invoke()
            }
        }
    }

    companion object {
        /**
         * Five rows per commercial, which gives the groups of six positions used by the position
         * helpers.
         */
        private const val COMMERCIAL_INTERVAL = 5
        private const val TYPE_JOB = 0
        private const val TYPE_SUBTITLE = 1
        private const val TYPE_EMPTY = 2
        private const val TYPE_COMMERCIAL = 3
        private const val TYPE_LOAD_MORE = 4
    }
}
