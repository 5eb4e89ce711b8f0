/*
 * Builds the small rounded tag views and formatted texts used for job entries. setTagLayout clears
 * a FlexboxLayout and refills it in a fixed order: urgent, handpicked, reply days, then
 * experience. Each tag comes from createTagView, which inflates one tag layout and sets its text
 * colour and rounded background. Other helpers colour the treatment part of a location line and
 * convert date strings to timestamps and back using the device's default locale.
 */
package dorvovia.app1111.helper

import android.content.Context
import android.graphics.drawable.Drawable
import android.text.Spannable
import android.text.SpannableString
import android.text.format.DateUtils
import android.text.style.ForegroundColorSpan
import android.util.TypedValue
import android.view.LayoutInflater
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import com.google.android.flexbox.FlexboxLayout
import dorvovia.app1111.R
import dorvovia.app1111.Utils.ResourceUtils
import dorvovia.app1111.Utils.Utils
import dorvovia.app1111.core_lib.helper.LanguageHelper
import dorvovia.app1111.databinding.ViewListTagBinding
import java.text.SimpleDateFormat
import java.util.Locale

object JobViewHelper {

    /**
     * Resolves the colour resource and passes it, with 4 dp converted to pixels, to build a
     * rounded rectangle drawable.
     */
    private fun createTagBackground(context: Context, @ColorRes colorRes: Int): Drawable? {
        val color = ContextCompat.getColor(context, colorRes)
        return ResourceUtils.createRoundedRectangleDrawable(color, Utils.dpToPx(4))
    }

    fun createNormalTagView(context: Context, text: CharSequence) =
        createTagView(
            context = context,
            text = text,
            textColorRes = R.color.list_tag_text_normal,
            bgColorRes = R.color.list_tag_background_normal
        )

    /**
     * For replyDays 3 the text is "3", a space, then the translated instant-reply label.
     */
    fun createReplyDaysTagView(context: Context, replyDays: Int) = createTagView(
        context = context,
        text = "$replyDays ${LanguageHelper.INSTANCE.getTranslatedText(R.string.home_instantReply)}",
        textColorRes = R.color.list_tag_text_2,
        bgColorRes = R.color.list_tag_background_2,
    )

    /**
     * Each call inflates a fresh view, so a returned tag can be added to only one parent; textSize
     * is in sp and defaults to 12.
     */
    fun createTagView(
        context: Context,
        text: CharSequence,
        @ColorRes textColorRes: Int,
        @ColorRes bgColorRes: Int,
        textSize: Float = 12f
    ): TextView = ViewListTagBinding.inflate(LayoutInflater.from(context)).root.apply {
        this.text = text
        setTextColor(ContextCompat.getColor(context, textColorRes))
        background = createTagBackground(context, bgColorRes)
        setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize)
    }

    fun createUrgentTagView(context: Context) = createTagView(
        context = context,
        text = LanguageHelper.INSTANCE.getTranslatedText(R.string.home_urgent),
        textColorRes = R.color.list_tag_text_1,
        bgColorRes = R.color.list_tag_background_1
    )

    fun getWorkLocationAndWorkTreatmentText(
        workLocation: String,
        workTreatment: String,
        @ColorInt workTreatmentTextColor: Int
    ): SpannableString {
        val workLocationAndWorkTreatmentText = "$workLocation | $workTreatment"
        return SpannableString(workLocationAndWorkTreatmentText).apply {
            // lastIndexOf takes the last match, which is the treatment at the end. For location
            // "A" and treatment "B" the text is "A | B", and characters 4 to 5 get the colour,
            // even if workTreatment also occurs inside workLocation.
            val workTreatmentStartIndex =
                workLocationAndWorkTreatmentText.lastIndexOf(workTreatment)
            setSpan(
                ForegroundColorSpan(workTreatmentTextColor),
                workTreatmentStartIndex,
                workTreatmentStartIndex + (workTreatment.length),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
    }

    /**
     * isRinitiative is used as a reply-day count: only a value above zero adds that tag, and the
     * number appears in its text.
     */
    fun setTagLayout(
        tagLayout: FlexboxLayout,
        isRemind: Boolean,
        isRinitiative: Int,
        experience: String? = null,
        isHandpicked: Boolean
    ) {
        tagLayout.apply {
            // Transparent 4 dp dividers go only between children, so they space the tags apart
            // without padding the ends.
            setShowDivider(FlexboxLayout.SHOW_DIVIDER_MIDDLE)
            setDividerDrawable(
                Utils.createVerticalDividerDrawable(
                    Utils.dpToPx(4),
                    ContextCompat.getColor(context, R.color.transparent)
                )
            )
            // Clearing first means calling this again on the same layout replaces the tags instead
            // of adding to them.
            removeAllViews()
            if (isRemind) {
                addView(createUrgentTagView(context))
            }
            if (isHandpicked == true) {
                addView(
                    createTagView(
                        context = context,
                        text = LanguageHelper.INSTANCE.getTranslatedText(R.string.home_handPick),
                        textColorRes = R.color.list_tag_text_3,
                        bgColorRes = R.color.list_tag_background_3,
                    )
                )
            }
            if (isRinitiative > 0) {
                addView(
                    createReplyDaysTagView(
                        context = context,
                        replyDays = isRinitiative
                    )
                )
            }
            // Null or empty experience adds no tag, so the !! below can't fail.
            if (experience.isNullOrEmpty().not()) {
                addView(createNormalTagView(context, experience!!))
            }
        }
    }

    /**
     * Returns null for null or empty input and for text the pattern can't parse, instead of
     * throwing.
     */
    fun stringToTimestamp(dateString: String?, format: String): Long? {
        if (dateString.isNullOrEmpty()) return null
        val dateFormat = SimpleDateFormat(format, Locale.getDefault())
        try {
            val date = dateFormat.parse(dateString)
            return date?.time
        } catch (e: Exception) {
        }
        return null
    }

    fun timestampToFormattedDate(
        timestamp: Long,
        format: String,
        todayString: String = ""
    ): String {
        // Today's date is replaced by todayString only when one is given; with the default empty
        // string, every timestamp is formatted with the pattern, today's included.
        if (DateUtils.isToday(timestamp) && todayString.isNotEmpty()) {
            return todayString
        }
        val dateFormat = SimpleDateFormat(format, Locale.getDefault())
        // The Long is formatted as epoch milliseconds, the same unit stringToTimestamp returns.
        return dateFormat.format(timestamp)
    }
}
