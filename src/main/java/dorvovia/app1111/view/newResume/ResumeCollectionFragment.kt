/*
 * Builds the portfolio page: a text block lists the uploaded file names, and a child fragment
 * below it manages the links. The child is created once in onViewCreated. It receives both the
 * outer ResumeCollectionListener and this fragment as its CollectionListener. When the child calls
 * updateData, the new file and link lists are written into the shared ResumeBaseFragment companion
 * fields, and the file text is redrawn. getInstance sets the constructor values as plain fields,
 * not arguments.
 */
package dorvovia.app1111.view.newResume

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.lorderel.api.data.JobData.FileAttachmentData
import com.lorderel.api.data.JobData.LinkAttachmentItem
import dorvovia.app1111.InterViewCallback.CollectionListener
import dorvovia.app1111.InterViewCallback.ResumeCollectionListener
import dorvovia.app1111.R

/**
 * 作品集：上方列出已上傳的附件檔名，下方為作品連結清單（ResumeCollectionLinkFragment）。
 * 清單變動時由 ResumeCollectionListener 通知履歷內容頁。
 */
class ResumeCollectionFragment : ResumeBaseFragment(), CollectionListener {

    companion object {
        @JvmStatic
        fun getInstance(listener: ResumeCollectionListener, isEdit: Boolean) = ResumeCollectionFragment().apply {
            this.listener = listener
            this.isEdit = isEdit
        }
    }

    private var listener: ResumeCollectionListener? = null
    private var isEdit = false
    private var filesText: TextView? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        val view = inflater.inflate(R.layout.fragment_resume_collection, container, false)
        view.findViewById<TextView>(R.id.title).text = getTranslatedText(R.string.resume_portfolio)
        view.findViewById<View>(R.id.title_back).setOnClickListener { gotoBack() }
        filesText = view.findViewById(R.id.collection_files)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        showFiles()
        // This check stops a second link fragment from being added when the view is recreated
        // while the child manager already holds one.
        if (childFragmentManager.findFragmentById(R.id.collection_link_container) == null) {
            val linkFragment = ResumeCollectionLinkFragment()
            // With no listener, a no-op listener is passed so the child always gets a non-null
            // one.
            linkFragment.setData(listener ?: ResumeCollectionListener { _, _ -> }, this)
            childFragmentManager.beginTransaction()
                .replace(R.id.collection_link_container, linkFragment)
                .commit()
        }
    }

    private fun showFiles() {
        // Each file name goes on its own line, and a null name gives an empty line. For example,
        // files "a.pdf" and null give "a.pdf\n". A null list gives empty text.
        filesText?.text = ResumeBaseFragment.mCollectionsFileList.orEmpty().joinToString("\n") { it.fileName.orEmpty() }
        // The block is hidden when the list is null or empty, so no blank gap remains.
        filesText?.visibility = if (ResumeBaseFragment.mCollectionsFileList.isNullOrEmpty()) View.GONE else View.VISIBLE
    }

    override fun updateData(links: List<LinkAttachmentItem>?, files: ArrayList<FileAttachmentData>?) {
        // A null argument means unchanged: only a non-null list replaces its shared copy. Only a
        // file change redraws this page, because the child shows the links.
        if (files != null) {
            ResumeBaseFragment.mCollectionsFileList = files
            showFiles()
        }
        if (links != null) {
            ResumeBaseFragment.mCollectionsLinkList = links
        }
    }
}
