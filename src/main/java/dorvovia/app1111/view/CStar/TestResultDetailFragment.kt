/*
 * Builds the report screen entirely in code inside a white ScrollView. It shows a header with a
 * back arrow and the numbered title, then the test date, then one line per planet with its name,
 * mode and match percentage. When a planet has named recommendations, they follow on their own
 * line. setData must run before the view is created, because onCreateView reads reportData and
 * number only once. With no report, the date is blank and no planets are listed.
 */
package dorvovia.app1111.view.CStar

import android.os.Bundle
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.lorderel.api.data.JobData.ReportData
import dorvovia.app1111.JobBaseFragment
import dorvovia.app1111.R

/**
 * 一份測驗報告的內容：第幾份報告、測驗日期，以及每顆星球的類型、配對度與推薦職務。
 * 開啟前以 setData 給報告與序號。
 */
class TestResultDetailFragment : JobBaseFragment() {

    /**
     * Null until setData is called; the screen then shows only the header and an empty date line.
     */
    private var reportData: ReportData? = null
    private var number: Int = 0

    fun setData(reportData: ReportData, number: Int) {
        this.reportData = reportData
        this.number = number
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        super.onCreateView(inflater, container, savedInstanceState)
        val context = requireContext()
        // 16dp in pixels. It is the base for every padding here, and the back icon is twice this
        // size on each side.
        val padding = (16 * resources.displayMetrics.density).toInt()
        val content = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(padding, padding, padding, padding)
        }
        val header = LinearLayout(context).apply {
            orientation = LinearLayout.HORIZONTAL
            gravity = Gravity.CENTER_VERTICAL
        }
        header.addView(ImageView(context).apply {
            setImageResource(R.drawable.icon_nav_arrow_left_normal)
            setOnClickListener { gotoBack() }
        }, LinearLayout.LayoutParams(padding * 2, padding * 2))
        header.addView(TextView(context).apply {
            // The number is passed into the string resource as text; for example, 3 becomes "3".
            text = getString(R.string.test_number_report, number.toString())
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 20f)
            setPadding(padding, 0, 0, 0)
        })
        content.addView(header)

        val payload = reportData?.payload
        content.addView(TextView(context).apply {
            text = payload?.sDate.orEmpty()
            setTextColor(ContextCompat.getColor(context, R.color.gray_text))
            setPadding(0, padding / 2, 0, padding)
        })
        payload?.planets.orEmpty().forEach { planet ->
            content.addView(TextView(context).apply {
                // The line reads planet, a space, mode, the separator string, the match label,
                // then pv followed by a percent sign; for example, pv 85 ends in "85%".
                text = planet.planet + " " + planet.mode + getString(R.string.semicolon) +
                        getString(R.string.match) + planet.pv + "%"
                setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
                setPadding(0, padding / 2, 0, 0)
            })
            // Entries with a null name are dropped, and if none remain the recommendation line is
            // skipped entirely.
            val recs = planet.recs.orEmpty().mapNotNull { it.name }
            if (recs.isNotEmpty()) {
                content.addView(TextView(context).apply {
                    text = getString(R.string.star_test_report_recommend) + getString(R.string.semicolon) +
                            recs.joinToString("、")
                    setPadding(0, padding / 4, 0, padding / 2)
                })
            }
        }
        return ScrollView(context).apply {
            setBackgroundColor(ContextCompat.getColor(context, R.color.white))
            // Clickable so touches on this page are consumed here and do not reach views beneath
            // it.
            isClickable = true
            addView(content)
        }
    }
}
