/*
 * Lists ways of adding a resume as plain TextViews built in code, one per MethodData, each showing
 * its icon and translated title. Whether a row is usable is asked of isMethodEnabled at bind time.
 * Usable rows forward taps to onMethodClick; the rest are drawn grey and disabled.
 */
package dorvovia.app1111.view.newResume.adapter

import android.view.Gravity
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import dorvovia.app1111.R
import dorvovia.app1111.core_lib.helper.LanguageHelper

/**
 * 新增履歷的方式清單（簡易履歷、PDF 匯入、照片匯入、語音建立）。不可用的方式以灰字顯示且不能點。
 */
class AddResumeMethodAdapter(
    private val methodList: List<MethodData>,
    private val isMethodEnabled: (MethodData) -> Boolean,
    private val onMethodClick: (MethodData) -> Unit
) : RecyclerView.Adapter<AddResumeMethodAdapter.ViewHolder>() {

    /**
     * Each subclass only fixes an icon and a title string resource; the adapter reads nothing else
     * from it.
     */
    sealed class MethodData(@DrawableRes val iconResId: Int, @StringRes val titleResId: Int) {
        class SimplifiedResume : MethodData(R.drawable.icon_autobiography, R.string.resume_addMethodSimplified)
        class PdfImportResume : MethodData(R.drawable.icon_16_file_pdf, R.string.resume_addMethodPdf)
        class ImageImportResume : MethodData(R.drawable.icon_16_file_jpg_png, R.string.resume_aIImportImageResume)
        class VoiceResume : MethodData(R.drawable.icon_bubble, R.string.resume_addMethodVoice)
    }

    override fun getItemCount(): Int = methodList.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // 16dp converted to pixels by screen density, used for both the padding and the gap
        // between icon and text.
        val padding = (16 * parent.resources.displayMetrics.density).toInt()
        val textView = TextView(parent.context).apply {
            layoutParams = RecyclerView.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT
            )
            gravity = Gravity.CENTER_VERTICAL
            compoundDrawablePadding = padding
            setPadding(padding, padding, padding, padding)
            textSize = 16f
        }
        return ViewHolder(textView)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val method = methodList[position]
        // Evaluated each time a row binds, so if the answer changes, the caller has to notify the
        // adapter to redraw.
        val enabled = isMethodEnabled(method)
        holder.textView.apply {
            text = LanguageHelper.INSTANCE.getTranslatedText(method.titleResId)
            setCompoundDrawablesRelativeWithIntrinsicBounds(method.iconResId, 0, 0, 0)
            setTextColor(ContextCompat.getColor(context, if (enabled) R.color.black else R.color.gray))
            isEnabled = enabled
            // The handler checks the value captured at this bind, so a recycled row never starts a
            // method that was bound as disabled.
            setOnClickListener { if (enabled) onMethodClick(method) }
        }
    }

    class ViewHolder(val textView: TextView) : RecyclerView.ViewHolder(textView)
}
