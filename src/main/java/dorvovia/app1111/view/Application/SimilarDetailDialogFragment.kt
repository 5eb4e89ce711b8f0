package dorvovia.app1111.view.Application

import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import dorvovia.app1111.Data.SimilarJobDetailView
import dorvovia.app1111.R
import dorvovia.app1111.core_lib.base.BaseDialogFragment
import dorvovia.app1111.databinding.DialogSimilarDetailBinding

/**
 * 相似職缺的摘要：職稱、公司、工作地點、待遇與工作內容，關閉鍵以全職／兼職模式的主色顯示。
 */
class SimilarDetailDialogFragment :
    BaseDialogFragment<DialogSimilarDetailBinding>({ inflater, parent, attach ->
        DialogSimilarDetailBinding.inflate(inflater, parent, attach)
    }) {

    companion object {
        private const val VIEW_DATA = "view_data"

        @JvmStatic
        fun newInstance(viewData: SimilarJobDetailView) = SimilarDetailDialogFragment().apply {
            arguments = bundleOf(VIEW_DATA to viewData)
        }
    }

    private val viewData: SimilarJobDetailView?
        get() = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            arguments?.getParcelable(VIEW_DATA, SimilarJobDetailView::class.java)
        } else {
            @Suppress("DEPRECATION")
            arguments?.getParcelable(VIEW_DATA)
        }

    override fun DialogSimilarDetailBinding.initialize(view: View, savedInstanceState: Bundle?) {
        val data = viewData ?: run {
            dismiss()
            return
        }
        val primaryColor = ContextCompat.getColor(
            view.context, if (data.isFullTimeMode) R.color.blue_color else R.color.part_time_blue_color
        )
        similarDetailPosition.text = data.position
        similarDetailPosition.setTextColor(primaryColor)
        similarDetailCompanyName.text = data.companyName
        similarDetailWorkAddress.text = data.workAddress
        similarDetailSalary.text = data.salary
        similarDetailMatter.text = data.matter
        similarDetailClose.text = getTranslatedText(R.string.g_close)
        similarDetailClose.setTextColor(primaryColor)
        similarDetailClose.setOnClickListener { dismiss() }
    }

    override fun DialogSimilarDetailBinding.destroy() {
        similarDetailClose.setOnClickListener(null)
    }
}
