/*
 * Feeds a pager with fixed pages, each a pair of title and body string resources. The text is
 * translated through LanguageHelper at bind time, so a rebound page follows the current language.
 */
package dorvovia.app1111.view.home.WelcomePage

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import dorvovia.app1111.R
import dorvovia.app1111.core_lib.helper.LanguageHelper

/**
 * 歡迎頁的四個固定頁面（索引 3 為最後一頁）。
 */
class WelcomePagerAdapter : RecyclerView.Adapter<WelcomePagerAdapter.ViewHolder>() {

    /**
     * Each pair is a title followed by its content; the list order is the page order, and adding a
     * pair adds a page without other changes.
     */
    private val pages = listOf(
        R.string.welcome_page_1 to R.string.welcome_page_1_content,
        R.string.welcome_page_2 to R.string.welcome_page_2_content,
        R.string.welcome_page_3 to R.string.welcome_page_3_content,
        R.string.welcome_page_4 to R.string.welcome_page_4_content,
    )

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val title: TextView = view.findViewById(R.id.welcome_title)
        val content: TextView = view.findViewById(R.id.welcome_content)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_welcome_page, parent, false))

    override fun getItemCount(): Int = pages.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Destructures the pair: the first element is the title resource and the second is the
        // content resource.
        val (title, content) = pages[position]
        holder.title.text = LanguageHelper.INSTANCE.getTranslatedText(title)
        holder.content.text = LanguageHelper.INSTANCE.getTranslatedText(content)
    }
}
