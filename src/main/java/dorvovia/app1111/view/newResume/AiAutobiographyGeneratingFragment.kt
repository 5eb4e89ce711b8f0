/*
 * Shows a static screen with a translated title and a tips text about the autobiography being
 * generated, plus a back control that leaves the page.
 */
package dorvovia.app1111.view.newResume

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import dorvovia.app1111.JobBaseFragment
import dorvovia.app1111.R

/**
 * AI 自傳產生中：說明需要一段時間，完成後回到自傳頁查看。
 */
class AiAutobiographyGeneratingFragment : JobBaseFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The base class's returned view is ignored; this method returns its own inflated layout.
        super.onCreateView(inflater, container, savedInstanceState)
        val view = inflater.inflate(R.layout.fragment_ai_autobiography_generating, container, false)
        view.findViewById<TextView>(R.id.title).text = getTranslatedText(R.string.resume_aiAutobiographyGenerating)
        view.findViewById<TextView>(R.id.generating_tips).text = getTranslatedText(R.string.resume_aiAutobiographyGeneratingTips)
        view.findViewById<View>(R.id.title_back).setOnClickListener { gotoBack() }
        return view
    }
}
