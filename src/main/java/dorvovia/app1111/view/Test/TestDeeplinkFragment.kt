/*
 * Builds a small test screen in code: a white vertical layout holding a single-line EditText and a
 * run button. The button trims the text and ignores empty input. Anything starting with "http"
 * goes to DeepLinkHelper.openWebLink and any other code goes to handleDeepLink, both with this
 * fragment passed in.
 */
package dorvovia.app1111.view.Test

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import dorvovia.app1111.JobBaseFragment
import dorvovia.app1111.helper.DeepLinkHelper

/**
 * 測試頁：輸入 DeepLink 代碼（或網址）後執行，代碼交給 DeepLinkHelper.handleDeepLink，
 * http 開頭的網址交給 openWebLink。
 */
class TestDeeplinkFragment : JobBaseFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        super.onCreateView(inflater, container, savedInstanceState)
        val context = requireContext()
        val padding = (16 * resources.displayMetrics.density).toInt()
        val root = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(padding, padding, padding, padding)
            setBackgroundColor(android.graphics.Color.WHITE)
            // A clickable root consumes touches on its blank area, so they don't reach the views
            // below this fragment.
            isClickable = true
        }
        val input = EditText(context).apply {
            hint = "DeepLink 代碼，例：A01_25-123"
            setSingleLine()
        }
        root.addView(input, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT))
        root.addView(Button(context).apply {
            text = "執行"
            setOnClickListener {
                val code = input.text.toString().trim()
                if (code.isEmpty()) return@setOnClickListener
                // The plain prefix test also matches https addresses; a code like the hint's
                // sample goes to handleDeepLink instead.
                if (code.startsWith("http")) {
                    DeepLinkHelper.INSTANCE.openWebLink(this@TestDeeplinkFragment, code)
                } else {
                    DeepLinkHelper.INSTANCE.handleDeepLink(this@TestDeeplinkFragment, code)
                }
            }
        })
        return root
    }
}
