/*
 * Runs a two-page first-launch guide: page one picks full-time or part-time work, and page two
 * collects work areas, an apply keyword and job categories before opening a job search. Card
 * clicks restyle both cards and the next button, and the next button swaps which page is visible.
 * Every change on page two refreshes its counter text and re-runs checkFields to enable the search
 * button. Keyword edits start cancellable coroutines whose results come back through
 * setRelatedKeywordView and setRecommendJobCategoryChipGroup. The search button saves the chosen
 * mode and opens the result page, whose back result clears the back stack.
 */
package dorvovia.app1111.view.home

import android.Manifest
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.StateListDrawable
import android.location.LocationManager
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.fragment.app.setFragmentResultListener
import androidx.lifecycle.lifecycleScope
import com.lorderel.CustomLib.framework.DataManager
import com.lorderel.api.data.JobData.KeywordData
import com.lorderel.api.data.JobData.SearchData
import com.lorderel.api.data.JobPost.BaseOptionType
import com.lorderel.newapi.element.CatchLogEvent
import com.google.android.material.chip.Chip
import com.google.firebase.crashlytics.ktx.crashlytics
import com.google.firebase.ktx.Firebase
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import dorvovia.app1111.Data.RelatedKeywordViewData
import dorvovia.app1111.Data.SnackBarType
import dorvovia.app1111.InterViewCallback.SearchCallback
import dorvovia.app1111.R
import dorvovia.app1111.Utils.DataManagerKey
import dorvovia.app1111.Utils.SoftKeyBoardListener
import dorvovia.app1111.Utils.Utils
import dorvovia.app1111.core_lib.helper.PreferenceHelper
import dorvovia.app1111.core_lib.utils.Method
import dorvovia.app1111.databinding.FragmentMainGuideBinding
import dorvovia.app1111.manager.FirebaseAnalyticsManager
import dorvovia.app1111.view.Search.Area.SearchJobAreaFragment
import dorvovia.app1111.view.Search.SearchAdapter.RelatedKeywordAdapter
import dorvovia.app1111.view.Search.SearchList.vacanciesResult.JobSearchResultFragment
import dorvovia.app1111.view.newResume.ResumeBaseFragment
import java.util.Locale
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class HomeGuideFragment : ResumeBaseFragment() {
    /**
     * Holds the view binding only between onCreateView and onDestroyView. Every view accessor
     * below reads through it, so each returns null outside that window and the safe-call chains
     * that use them do nothing.
     */
    private var _binding: FragmentMainGuideBinding? = null
    private val binding get() = _binding
    private val workTypeSelectView get() = binding?.workTypeSelectView
    private val jobConditionSelectView get() = binding?.jobConditionSelectView
    private val fullTimeGuideLayout get() = workTypeSelectView?.fullTimeGuideLayout
    private val partTimeGuideLayout get() = workTypeSelectView?.partTimeGuideLayout
    private val nextButton get() = workTypeSelectView?.btnNext
    private val circleIndicator get() = binding?.circleIndicator
    private var onBackPressedCallback: OnBackPressedCallback? = null
    private val tvWorkLocationCount get() = jobConditionSelectView?.tvWorkLocationCount
    private val tvWorkLocationContent get() = jobConditionSelectView?.tvWorkLocationContent
    private val tvApplyKeywordCount get() = jobConditionSelectView?.tvApplyKeywordCount
    private val etApplyKeyword get() = jobConditionSelectView?.etApplyKeyword
    private val tvJobCategoryCount get() = jobConditionSelectView?.tvJobCategoryCount
    private val tvJobCategoryContent get() = jobConditionSelectView?.tvJobCategoryContent
    private val searchButton get() = jobConditionSelectView?.btnSearch
    /**
     * Holds the latest category-prediction coroutine so that a newer keystroke or a keyword pick
     * can cancel it before starting another.
     */
    private var predictJobCategoryJob: Job? = null
    /**
     * Holds the latest related-keyword coroutine. It is cancelled on every text change and when a
     * suggested keyword is picked.
     */
    private var recommendKeyJob: Job? = null

    /**
     * Registered as a field initializer because activity-result launchers must be registered
     * before the fragment is started. Either location grant reads the device position. With fine
     * location denied and coarse granted, the second branch still reaches setAreaDataFromLocation.
     * Denying both shows a warning snackbar.
     */
    private val locationPermissionRequest =
        registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions())
        { permissions ->
            when {
                permissions.getOrDefault(Manifest.permission.ACCESS_FINE_LOCATION, false) -> {
                    setAreaDataFromLocation()
                }

                permissions.getOrDefault(Manifest.permission.ACCESS_COARSE_LOCATION, false) -> {
                    setAreaDataFromLocation()
                }

                else -> {
                    showBaseSnackBar(
                        baseActivity.getString(R.string.permission_location_no_granted_loc),
                        SnackBarType.WARNING
                    )
                }
            }
        }

    /**
     * Built lazily on first access, because the color lookup needs baseActivity, which is not
     * usable while the field initializers run.
     */
    private val relatedKeywordAdapter: RelatedKeywordAdapter by lazy {
        RelatedKeywordAdapter(
            textColor = ContextCompat.getColor(
                baseActivity,
                R.color.core_home_guide_job_condition_text_primary
            ),
            onItemClickListener = onRelatedKeywordItemClick()
        )
    }
    private val rvRelatedKeyword get() = jobConditionSelectView?.rvRelatedKeyword
    private val relatedKeywordView get() = jobConditionSelectView?.cvRelatedKeyword
    private val recommendJobCategoryChipGroup get() = jobConditionSelectView?.cgRecommendJobCategory
    /**
     * Areas chosen through the area picker or the GPS lookup. The picker callback and
     * setAreaDataFromLocation replace the whole list rather than appending to it.
     */
    private val selectedWorkLocations: MutableList<BaseOptionType> = mutableListOf()
    /**
     * Categories chosen through the category search or the recommendation chips. Its size drives
     * the "/10" counter and the chip-click cap.
     */
    private val selectedJobCategories: MutableList<BaseOptionType> = mutableListOf()
    /**
     * Category suggestions read by setRecommendJobCategoryChipGroup. Nothing in this class adds to
     * it, and it is internal so other code in the module can fill it.
     */
    internal val recommendJobCategories: MutableList<BaseOptionType> = mutableListOf()
    /**
     * Recomputed on every read, so it always matches the current selectedJobCategories.
     */
    private val selectedJobCategoryIds: List<Int>
        get() = selectedJobCategories.map { it.no }
    private val recommendJobCategoryGroup get() = jobConditionSelectView?.recommendJobCategoryGroup
    /**
     * NONE is handled like FULL_TIME by changeChooseCardAndButtonColor, because only PART_TIME is
     * matched there.
     */
    enum class JobType { FULL_TIME, PART_TIME, NONE }

    companion object {
        /**
         * Caps the keyword field through an InputFilter and also serves as the denominator of its
         * "n/50" counter.
         */
        private const val KEYWORD_MAX_COUNT = 50
        /**
         * Shared by the result page created in onSearchButtonClick and the listener in
         * setFragmentResultListener. Both must use the same key for the back result to arrive.
         */
        private const val HOME_GUIDE_FRAGMENT_REQUEST_KEY = "home_guide_fragment_request_key"

        @JvmStatic
        fun newInstance() = HomeGuideFragment()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        _binding = FragmentMainGuideBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The callback is removed and dropped together with the view, so a recreated view gets a
        // fresh callback bound to its new viewLifecycleOwner in onResume.
        onBackPressedCallback?.remove()
        onBackPressedCallback = null
        _binding = null
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // Hide and show transactions do not call onResume again, so the pan input mode is
        // reapplied here whenever the guide reappears.
        if (!hidden) {
            baseActivity.window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
        }
    }

    override fun onResume() {
        super.onResume()
        baseActivity.noTitle()
        baseActivity.window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
        // Built only once per view, because onResume runs on every return to the foreground and a
        // second registration would stack duplicate callbacks.
        if (onBackPressedCallback == null) {
            onBackPressedCallback = object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    // Takes the first visible fragment in the parent manager. When another
                    // fragment opened from this guide is the one shown, back goes to gotoBack.
                    val visibleFragment =
                        parentFragmentManager.fragments.firstOrNull { it != null && it.isVisible }
                    // Back is ignored while this guide is the visible page
                    if (visibleFragment is HomeGuideFragment) {
                        return
                    }
                    gotoBack()
                }
            }

            // Bound to viewLifecycleOwner, so the dispatcher also drops the callback when the view
            // is destroyed.
            baseActivity.onBackPressedDispatcher.addCallback(viewLifecycleOwner, onBackPressedCallback!!)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Labels are translated before initView sets counters and listeners. defaultChoose then
        // preselects full time, so a card is always selected when the next button is pressed.
        translatedTextOnView()
        initView()
        defaultChoose()
        setKeyboardLister()
        setFragmentResultListener()
        FirebaseAnalyticsManager.sendScreenName(
            baseActivity,
            baseActivity.getString(R.string.event_mode_choose_page)
        )
    }

    private fun initView() {
        initWorkTypeSelectView()
        initJobConditionSelectView()
        workTypeSelectView?.root?.isVisible = true
        jobConditionSelectView?.root?.isVisible = false
        // Two dots, one per page, starting on the first. onNextButtonClick moves to index 1.
        circleIndicator?.createIndicators(2, 0)
        // Returning true consumes touches on empty background, which closes the suggestion list,
        // hides the keyboard and takes focus off the keyword field.
        binding?.root?.setOnTouchListener { _, _ ->
            relatedKeywordView?.isVisible = false
            Utils.hideKeyboard(baseActivity)
            etApplyKeyword?.clearFocus()
            return@setOnTouchListener true
        }
    }

    private fun initWorkTypeSelectView() {
        fullTimeGuideLayout?.setOnClickListener(onFullTimeButtonClick)
        partTimeGuideLayout?.setOnClickListener(onPartTimeButtonClick)
        nextButton?.setOnClickListener(onNextButtonClick)
    }

    private fun initJobConditionSelectView() {
        // Seeds the three counters as "0/5", "0/50" and "0/10" before any selection exists.
        setSelectedWorkLocationCountText()
        setApplyKeywordCountText("")
        setSelectedJobCategoryCount()
        jobConditionSelectView?.run {
            workLocationView.setOnClickListener {
                // A copy of the current areas is stored under RESUME_AREA, the same key handed to
                // the picker, along with the cap of 5 that the "/5" counter shows.
                val dataManager = DataManager.getInstance(baseActivity)
                val searchData = SearchData().apply {
                    areaList = ArrayList(selectedWorkLocations)
                }
                dataManager.setData(DataManagerKey.RESUME_AREA, searchData)
                hideAndGoToNextPage(
                    SearchJobAreaFragment.newInstanceWithMaxCount(
                        SearchCallback { _, areas ->
                            selectedWorkLocations.clear()
                            selectedWorkLocations.addAll(areas!!)
                            setSelectedWorkLocationText()
                            setSelectedWorkLocationCountText()
                        }, DataManagerKey.RESUME_AREA, 5
                    )
                )
            }
            locationIcon.setOnClickListener {
                locationPermissionRequest.launch(
                    arrayOf(
                        Manifest.permission.ACCESS_FINE_LOCATION,
                        Manifest.permission.ACCESS_COARSE_LOCATION
                    )
                )
            }
            // The length filter keeps the text at 50 characters at most, so the counter never
            // shows more than "50/50".
            etApplyKeyword.filters = arrayOf(InputFilter.LengthFilter(KEYWORD_MAX_COUNT))
            etApplyKeyword.addTextChangedListener(applyKeywordTextWatcher)
            rvRelatedKeyword.adapter = relatedKeywordAdapter
            jobCategoryView.setOnClickListener { onJobCategoryItemClick() }
            // The button gets a state list, so toggling isEnabled in checkSearchButtonState swaps
            // between the two rounded backgrounds with no further code.
            searchButton?.background = createStateDrawable()
            searchButton?.setOnClickListener(onSearchButtonClick)
        }
    }

    private val onFullTimeButtonClick = View.OnClickListener {
        changeChooseCardAndButtonColor(JobType.FULL_TIME)
    }

    private val onPartTimeButtonClick = View.OnClickListener {
        changeChooseCardAndButtonColor(JobType.PART_TIME)
    }

    private val onNextButtonClick = View.OnClickListener {
        // defaultChoose always selects one card, so normally one of these two analytics events is
        // sent.
        if (fullTimeGuideLayout?.isSelected == true) {
            FirebaseAnalyticsManager.sendEvent(
                baseActivity.getString(R.string.event_mode_choose_page_click_full_time),
                CatchLogEvent.CLICK
            )
        } else if (partTimeGuideLayout?.isSelected == true) {
            FirebaseAnalyticsManager.sendEvent(
                getString(R.string.event_mode_choose_page_click_part_time),
                CatchLogEvent.CLICK
            )
        }
        // The second page reveals the search button, which the first page keeps out of view.
        workTypeSelectView?.root?.isVisible = false
        jobConditionSelectView?.root?.isVisible = true
        searchButton?.isVisible = true
        circleIndicator?.animatePageSelected(1)
    }

    private fun createButtonBackground(isEnabled: Boolean): Drawable {
        val drawable = GradientDrawable().apply {
            shape = GradientDrawable.RECTANGLE
            // 30 dp turned into pixels. At a density of 2.0 the radius is 60 px.
            cornerRadius = 30f * resources.displayMetrics.density
            val backgroundColorRes = if (isEnabled) {
                R.color.core_home_guide_job_condition_button_background_enabled
            } else {
                R.color.core_home_guide_job_condition_button_background_disabled
            }
            val backgroundColor = ContextCompat.getColor(baseActivity, backgroundColorRes)
            setColor(backgroundColor)
        }
        return drawable
    }

    private fun createStateDrawable(): StateListDrawable {
        val stateListDrawable = StateListDrawable()
        val enabledDrawable = createButtonBackground(true)
        val disabledDrawable = createButtonBackground(false)
        // A StateListDrawable uses the first state set that matches. An enabled button hits the
        // first entry, and any other button matches the negated state_enabled entry.
        stateListDrawable.addState(
            intArrayOf(android.R.attr.state_enabled), enabledDrawable
        )
        stateListDrawable.addState(
            intArrayOf(-android.R.attr.state_enabled), disabledDrawable
        )
        return stateListDrawable
    }

    private val applyKeywordTextWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            // Each edit refreshes the counter and the button state, then cancels both pending
            // requests so that only the newest text can produce results.
            val keyword = s.toString()
            setApplyKeywordCountText(keyword)
            checkSearchButtonState()
            recommendKeyJob?.cancel()
            predictJobCategoryJob?.cancel()
            val isKeywordNotEmpty = keyword.isNotEmpty()
            // The suggestion panel is shown as soon as text exists. setRelatedKeywordView hides it
            // again if no suggestions come back.
            relatedKeywordView?.isVisible = isKeywordNotEmpty
            if (isKeywordNotEmpty) {
                callApiRecommendKey(keyword)
                callApiPredictJobCategory(keyword)
            } else {
                // Clearing the keyword hides the recommended categories but leaves
                // recommendJobCategories unchanged.
                recommendJobCategoryGroup?.isVisible = false
            }
        }

        override fun afterTextChanged(s: Editable?) {
        }
    }

    /**
     * The category search result replaces the selection. Rebuilding the chips then drops
     * suggestions that are now selected.
     */
    private val jobCategoriesSearchCallback = SearchCallback { _, list ->
        selectedJobCategories.clear()
        selectedJobCategories.addAll(list!!)
        setSelectedJobCategoryViewText()
        setSelectedJobCategoryCount()
        setRecommendJobCategoryChipGroup()
    }

    private fun setKeyboardLister() {
        SoftKeyBoardListener.setListener(
            baseActivity,
            object : SoftKeyBoardListener.OnSoftKeyBoardChangeListener {
                override fun keyBoardShow(height: Int) {
                    // Moving the top guideline to 0 while the keyboard is up pulls the content
                    // upward. It returns to 10% when the keyboard closes.
                    binding?.topGuideline?.setGuidelinePercent(0f)
                }

                override fun keyBoardHide(height: Int) {
                    binding?.topGuideline?.setGuidelinePercent(0.1f)
                }
            })
    }

    private fun setAreaDataFromLocation() {
        try {
            // The stored city list is parsed from JSON with Gson into BaseOptionType entries,
            // which getCurrentAreaFromGPS matches against the device location.
            val cityList = PreferenceHelper.getCityList()
            val listOfTextType = object : TypeToken<ArrayList<BaseOptionType>>() {}.type
            val areas: ArrayList<BaseOptionType> = Gson().fromJson(cityList, listOfTextType)
            val lm = baseActivity.getSystemService(Context.LOCATION_SERVICE) as LocationManager
            val loc = Utils.areaFramGPS(lm, baseActivity)
            // A null location gets the long GPS error toast. A location that matches no city gets
            // the short failure toast and leaves the selection unchanged.
            if (loc != null) {
                val region1 = Utils.getCurrentAreaFromGPS(baseActivity, loc, areas)
                if (region1 != null) {
                    selectedWorkLocations.clear() // 清空原有城市
                    selectedWorkLocations.add(region1) // 添加获取到的城市
                    Toast.makeText(
                        baseActivity,
                        baseActivity.getString(R.string.get_location_done),
                        Toast.LENGTH_SHORT
                    ).show()
                    setSelectedWorkLocationText()
                    setSelectedWorkLocationCountText()
                } else {
                    Toast.makeText(
                        baseActivity,
                        baseActivity.getString(R.string.get_location_fail),
                        Toast.LENGTH_SHORT
                    ).show()
                }
            } else {
                Toast.makeText(
                    baseActivity, baseActivity.getString(R.string.Msg_GpsError), Toast.LENGTH_LONG
                ).show()
            }
        } catch (e: Throwable) {
            Firebase.crashlytics.recordException(e)
            Toast.makeText(
                baseActivity, baseActivity.getString(R.string.get_location_fail), Toast.LENGTH_SHORT
            ).show()
        }
    }

    private fun checkSearchButtonState() {
        searchButton?.isEnabled = checkFields()
    }

    private fun checkFields(): Boolean {
        // Checks the displayed texts, not the lists. The button is enabled only when all three are
        // non-blank. For example, chosen areas and categories with a keyword of spaces only still
        // leave it disabled.
        val selectedWorkLocation = tvWorkLocationContent?.text.toString()
        val applyJobKeyword = etApplyKeyword?.text.toString()
        val jobCategory = tvJobCategoryContent?.text.toString()
        return selectedWorkLocation.isNotBlank()
                && applyJobKeyword.isNotBlank()
                && jobCategory.isNotBlank()
    }

    private fun callApiRecommendKey(rKeyword: String) {
        // The job runs in lifecycleScope, so it is also cancelled when the fragment's lifecycle is
        // destroyed.
        recommendKeyJob = lifecycleScope.launch {
            fetchRecommendKey(rKeyword, this@HomeGuideFragment)
        }
    }

    private fun onRelatedKeywordItemClick(): RelatedKeywordAdapter.OnItemClickListener {
        return object : RelatedKeywordAdapter.OnItemClickListener {
            override fun onItemClick(text: String) {
                jobConditionSelectView?.run {
                    Utils.hideKeyboard(baseActivity)
                    // Picking a suggestion closes the panel and the keyboard.
                    cvRelatedKeyword.apply {
                        clearFocus()
                        isVisible = false
                    }
                    etApplyKeyword.apply {
                        // The watcher is detached around setText, so the programmatic change does
                        // not re-run onTextChanged and restart both requests. That is why the
                        // counter is updated by hand here.
                        removeTextChangedListener(applyKeywordTextWatcher)
                        setText(text)
                        setSelection(text.length)
                        setApplyKeywordCountText(text)
                        addTextChangedListener(applyKeywordTextWatcher)
                    }
                    // Only the category prediction runs again for the picked keyword. Its
                    // related-keyword request is not repeated.
                    recommendKeyJob?.cancel()
                    callApiPredictJobCategory(text)
                }
            }
        }
    }

    private fun setSelectedWorkLocationText() {
        // Each area is shown as "nameB/nameA", joined by commas. Two areas give "b1/a1, b2/a2".
        tvWorkLocationContent?.text =
            selectedWorkLocations.joinToString(", ") { area ->
                "${area.nameB}/${area.nameA}"
            }
        checkSearchButtonState()
    }

    private fun setSelectedWorkLocationCountText() {
        val count = selectedWorkLocations.size
        // The 5 matches the cap passed to the area picker. Three areas show "3/5".
        tvWorkLocationCount?.text = String.format(
            Locale.getDefault(), "%d/5", count
        )
    }

    private fun setApplyKeywordCountText(keyword: String) {
        tvApplyKeywordCount?.text = String.format(
            Locale.getDefault(), "%d/${KEYWORD_MAX_COUNT}", keyword.length
        )
    }

    internal fun setRelatedKeywordView(list: List<KeywordData>, keyword: String) {
        if (list.isNotEmpty()) {
            // Every suggestion carries the typed keyword along with its own text.
            val data = list.map {
                RelatedKeywordViewData(it.keyword, keyword)
            }
            // The limit to three visible rows runs in the submitList callback, once the new items
            // are in place.
            relatedKeywordAdapter.submitList(data) {
                rvRelatedKeyword?.let { Method.limitMaxVisibleItems(it, 3) }
            }
            relatedKeywordView?.isVisible = true
        } else {
            relatedKeywordView?.isVisible = false
        }
    }

    private fun callApiPredictJobCategory(keyword: String) {
        predictJobCategoryJob = lifecycleScope.launch {
            fetchPredictJobCategory(keyword, this@HomeGuideFragment)
        }
    }

    private fun onJobCategoryItemClick() {
        // The selected card decides the mode, falling back to the stored mode when neither is
        // selected. Full time maps to type 1 and any other mode to 6, as in the search data.
        val type = if (partTimeGuideLayout?.isSelected == true) {
            6
        } else if (fullTimeGuideLayout?.isSelected == true ||
            getAppModeHelper().appMode == JobType.FULL_TIME
        ) {
            1
        } else {
            6
        }
        // Sends a copy of the current categories and jobCategoriesSearchCallback. The 10 passed
        // here is the same number as the "/10" counter and the chip cap.
        searchTypeAndTrade(
            type,
            ArrayList(selectedJobCategories),
            jobCategoriesSearchCallback,
            1,
            10,
            false,
            true,
            true
        )
    }

    private fun setSelectedJobCategoryViewText() {
        // Only nameA is shown for categories, whereas areas also show nameB.
        tvJobCategoryContent?.text = selectedJobCategories.joinToString(", ") { category ->
            category.nameA
        }
        checkSearchButtonState()
    }

    private fun setSelectedJobCategoryCount() {
        val count = selectedJobCategories.size
        // Two selected categories show "2/10".
        tvJobCategoryCount?.text = String.format("%d/10", count)
    }

    internal fun setRecommendJobCategoryChipGroup() {
        // The group is rebuilt from scratch on each call. Chips already selected are skipped, and
        // at most five remain. For example, eight suggestions with one already selected leave
        // seven, and only the first five become chips.
        recommendJobCategoryChipGroup?.removeAllViews()
        val recommendJobCategories = this.recommendJobCategories
            .filter { it.no !in selectedJobCategoryIds }
            .take(5)
        // With nothing left to suggest, the whole recommendation group is hidden rather than shown
        // empty.
        if (recommendJobCategories.isEmpty()) {
            recommendJobCategoryGroup?.isVisible = false
        } else {
            recommendJobCategoryGroup?.isVisible = true
            recommendJobCategories.forEach { recommendJobCategory ->
                val chip = createRecommendJobCategoryChip(recommendJobCategory)
                recommendJobCategoryChipGroup?.addView(chip)
            }
        }
    }

    private fun createRecommendJobCategoryChip(jobCategory: BaseOptionType): Chip {
        return Chip(baseActivity).apply {
            setChipBackgroundColorResource(R.color.core_home_guide_job_condition_chip_background)
            setTextColor(ContextCompat.getColor(baseActivity, R.color.core_text_on_primary))
            text = jobCategory.nameA
            setOnClickListener {
                val maxJobCategoryCount = 10
                // At ten selected categories, clicks on a chip are ignored, matching the "/10"
                // counter.
                if (selectedJobCategories.size >= maxJobCategoryCount) {
                    return@setOnClickListener
                }
                selectedJobCategories.add(jobCategory)
                // Rebuilding the chips drops the chip just tapped, because its category is now
                // selected.
                setRecommendJobCategoryChipGroup()
                setSelectedJobCategoryCount()
                setSelectedJobCategoryViewText()
            }
        }
    }

    private val onSearchButtonClick = View.OnClickListener {
        // The chosen mode is saved first, so the type below reads the updated mode. If neither
        // card is selected, the mode already stored is used.
        if (fullTimeGuideLayout?.isSelected == true) {
            getAppModeHelper().setAppMode(JobType.FULL_TIME)
        } else if (partTimeGuideLayout?.isSelected == true) {
            getAppModeHelper().setAppMode(JobType.PART_TIME)
        }
        val searchData = SearchData().apply {
            type = if (getAppModeHelper().appMode == JobType.FULL_TIME) {
                1
            } else {
                6
            }
            // The lists are copied into new ArrayLists, so later edits on this page do not change
            // the search already sent.
            areaList = ArrayList(selectedWorkLocations)
            dutyList = ArrayList(selectedJobCategories)
            keyword = etApplyKeyword?.text.toString()
        }
        // The result page gets HOME_GUIDE_FRAGMENT_REQUEST_KEY so it can report back through the
        // listener in setFragmentResultListener.
        hideAndGoToNextPage(
            JobSearchResultFragment.newInstance(
                searchData,
                pageType = 6,
                requestKey = HOME_GUIDE_FRAGMENT_REQUEST_KEY
            )
        )
    }

    private fun changeChooseCardAndButtonColor(type: JobType) {
        // Only PART_TIME clears the full-time flag. FULL_TIME and NONE both select the full-time
        // card.
        val selectedFullTime = when (type) {
            JobType.PART_TIME -> false
            else -> true
        }
        fullTimeGuideLayout?.isSelected = selectedFullTime
        // The two cards always get opposite selection, stroke width and color, so exactly one
        // shows as selected after this method runs.
        fullTimeGuideLayout?.strokeWidth = if (selectedFullTime) 10 else 0
        fullTimeGuideLayout?.setStrokeColor(ColorStateList.valueOf(
            ContextCompat.getColor(
                baseActivity,
                if (selectedFullTime) R.color.blue_green else R.color.gray
            )
        ))
        partTimeGuideLayout?.isSelected = !selectedFullTime
        partTimeGuideLayout?.strokeWidth = if (selectedFullTime) 0 else 10
        partTimeGuideLayout?.setStrokeColor(ColorStateList.valueOf(
            ContextCompat.getColor(
                baseActivity,
                if (selectedFullTime) R.color.gray else R.color.home_part_time_blue_color
            )
        ))
        nextButton?.run {
            val drawable = GradientDrawable().apply {
                shape = GradientDrawable.RECTANGLE
                // Eight values give an x and y radius for each of the four corners. A radius of
                // 200 px rounds the button into a pill.
                cornerRadii =
                    floatArrayOf(200f, 200f, 200f, 200f, 200f, 200f, 200f, 200f)
                setColor(
                    ContextCompat.getColor(
                        baseActivity,
                        if (selectedFullTime) {
                            R.color.checkbox_green_color
                        } else {
                            R.color.home_part_time_blue_color
                        }
                    )
                )
            }
            background = drawable
        }
    }

    private fun defaultChoose() {
        // Full time is the preselected choice when the guide opens.
        changeChooseCardAndButtonColor(JobType.FULL_TIME)
        fullTimeGuideLayout?.strokeWidth = 10
    }

    private fun translatedTextOnView() {
        // Every visible label and hint on both pages is filled from getTranslatedText instead of
        // the layout's own strings.
        workTypeSelectView?.run {
            tvTitle.text = getTranslatedText(R.string.firstSelectJobConditions_chooseJobType)
            tvSubtitle.text =
                getTranslatedText(R.string.firstSelectJobConditions_afterSelectionYouCanQuicklySwitchOnHomePage)
            tvFullTimeTitle.text = getTranslatedText(R.string.g_fullTime)
            tvPartTimeTitle.text = getTranslatedText(R.string.home_partTimeWork)
            btnNext.text = getTranslatedText(R.string.searchResult_nextStep)
        }
        jobConditionSelectView?.run {
            tvTitle.text = getTranslatedText(R.string.firstSelectJobConditions_chooseJobLocationAndJobCategory)
            tvSubtitle.text =
                getTranslatedText(R.string.firstSelectJobConditions_weWillFilterJobsWithinTheScope)
            tvWorkLocationTitle.text = getTranslatedText(R.string.search_workRegion)
            tvWorkLocationContent.hint = getTranslatedText(R.string.g_pleaseSelect)
            tvApplyKeywordTitle.text = getTranslatedText(R.string.firstSelectJobConditions_applyJobKeywords)
            etApplyKeyword.hint =
                getTranslatedText(R.string.firstSelectJobConditions_suggestSpecificNameExampleEngineerAdministrativeStaff)
            tvJobCategoryTitle.text = getTranslatedText(R.string.resume_jobCategory)
            tvJobCategoryContent.hint = getTranslatedText(R.string.g_pleaseSelect)
            btnSearch.text = getTranslatedText(R.string.firstSelectJobConditions_goToViewJobListings)
            tvRecommendJobCategory.text =
                getTranslatedText(R.string.firstSelectJobConditions_pleaseSelectSuggestedCategory)
        }
    }

    private fun setFragmentResultListener() {
        // When the result page reports a back press, the personal search parameters are updated
        // and the back stack is cleared. Any other result is ignored.
        setFragmentResultListener(HOME_GUIDE_FRAGMENT_REQUEST_KEY) { _, bundle ->
            val isBackPressed = bundle.getBoolean("ON_BACK_PRESSED", false)
            if (isBackPressed) {
                getPersonalSearchHelper().updatePersonalSearchParam()
                baseActivity.clearBackstack()
            }
        }
    }
}
