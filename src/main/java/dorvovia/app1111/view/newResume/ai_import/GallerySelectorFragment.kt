/*
 * Shows device photos in a three-column grid, newest first, and lets the user toggle up to
 * maxCount of them. selectedUris starts from the Uris passed in the arguments and keeps tap order.
 * photos holds the MediaStore result, which is loaded off the main thread each time the view is
 * created. photoAdapter reads both lists at bind time, and each tap updates the selection, rebinds
 * that cell and refreshes the title and finish button. Selected Uris that are absent from the
 * gallery are still returned on finish.
 */
package dorvovia.app1111.view.newResume.ai_import

import android.content.ContentUris
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.MediaStore
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import dorvovia.app1111.Data.ImageResumeData
import dorvovia.app1111.JobBaseFragment
import dorvovia.app1111.R
import dorvovia.app1111.databinding.FragmentGallerySelectorBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * 相簿選圖：列出裝置上的照片（新到舊），點選加入或取消（最多 maxCount 張），
 * 按完成以 "GallerySelectorFragment.RESULT_KEY" 交回已選的圖片。
 */
class GallerySelectorFragment : JobBaseFragment() {

    companion object {
        private const val ARG_MAX_COUNT = "max_count"
        private const val ARG_SELECTED = "selected"
        const val RESULT_KEY = "GallerySelectorFragment.RESULT_KEY"
        const val KEY_SELECTED_IMAGES = "GallerySelectorFragment.KEY_SELECTED_IMAGES"

        @JvmStatic
        fun newInstance(maxCount: Int, selected: ArrayList<ImageResumeData.SelectedImage>) =
            GallerySelectorFragment().apply {
                arguments = bundleOf(ARG_MAX_COUNT to maxCount, ARG_SELECTED to selected)
            }
    }

    /**
     * The fragment can outlive its view, so the binding is cleared in onDestroyView and every
     * later use goes through a null check.
     */
    private var binding: FragmentGallerySelectorBinding? = null
    private val maxCount get() = arguments?.getInt(ARG_MAX_COUNT) ?: 0
    private val photos = mutableListOf<Uri>()
    private val selectedUris = mutableListOf<Uri>()

    @Suppress("DEPRECATION")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val selected: ArrayList<ImageResumeData.SelectedImage>? =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                arguments?.getParcelableArrayList(ARG_SELECTED, ImageResumeData.SelectedImage::class.java)
            } else {
                arguments?.getParcelableArrayList(ARG_SELECTED)
            }
        selected?.forEach { selectedUris += it.uri }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        binding = FragmentGallerySelectorBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.apply {
            imgBack.setOnClickListener { gotoBack() }
            rvAlbums.visibility = View.GONE
            rvPreviews.visibility = View.GONE
            rvPhotos.layoutManager = GridLayoutManager(baseActivity, 3)
            rvPhotos.adapter = photoAdapter
            btnComplete.text = getTranslatedText(R.string.g_finish)
            btnComplete.setOnClickListener { onComplete() }
        }
        updateTitle()
        loadPhotos()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    private fun loadPhotos() {
        binding?.progress?.visibility = View.VISIBLE
        // The coroutine runs in the view lifecycle scope, so it is cancelled when the view is
        // destroyed and never touches a cleared binding.
        viewLifecycleOwner.lifecycleScope.launch {
            // Only the query runs on the IO dispatcher; the rest of the block resumes on the main
            // thread.
            val uris = withContext(Dispatchers.IO) { queryPhotos() }
            // Clearing first keeps a reload on a recreated view from duplicating entries.
            photos.clear()
            photos += uris
            binding?.progress?.visibility = View.GONE
            photoAdapter.notifyDataSetChanged()
        }
    }

    private fun queryPhotos(): List<Uri> {
        val uris = mutableListOf<Uri>()
        val collection = MediaStore.Images.Media.EXTERNAL_CONTENT_URI
        // Only _ID is projected and no selection is given, so every external image is returned,
        // most recently added first; a null cursor yields an empty list.
        baseActivity.contentResolver.query(
            collection, arrayOf(MediaStore.Images.Media._ID), null, null,
            "${MediaStore.Images.Media.DATE_ADDED} DESC"
        )?.use { cursor ->
            val idColumn = cursor.getColumnIndexOrThrow(MediaStore.Images.Media._ID)
            while (cursor.moveToNext()) {
                // Each id is appended to the collection Uri as its last path segment.
                uris += ContentUris.withAppendedId(collection, cursor.getLong(idColumn))
            }
        }
        return uris
    }

    private fun updateTitle() {
        binding?.tvTitle?.text = getTranslatedText(R.string.resume_selectPhotos, selectedUris.size, maxCount)
        binding?.btnComplete?.isEnabled = selectedUris.isNotEmpty()
    }

    private fun onComplete() {
        // The result follows selectedUris order: passed-in picks first, then taps in order.
        val images = ArrayList<ImageResumeData>(selectedUris.map { ImageResumeData.SelectedImage(it) })
        parentFragmentManager.setFragmentResult(RESULT_KEY, bundleOf(KEY_SELECTED_IMAGES to images))
        gotoBack()
    }

    private val photoAdapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun getItemCount(): Int = photos.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            // Cell height is a third of the screen width, for example 360 px on a 1080 px screen,
            // which matches the column width when the grid spans the screen.
            val size = parent.resources.displayMetrics.widthPixels / 3
            val frame = FrameLayout(parent.context).apply {
                layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, size)
                setPadding(2, 2, 2, 2)
            }
            frame.addView(ImageView(parent.context).apply { scaleType = ImageView.ScaleType.CENTER_CROP },
                FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
            // The check mark sits in the frame's top-start corner at a quarter of the cell size,
            // 90 px in that example.
            frame.addView(ImageView(parent.context).apply { setImageResource(R.drawable.ic_check) },
                FrameLayout.LayoutParams(size / 4, size / 4))
            // The holder keeps no fields; binding finds the photo as child 0 and the check mark as
            // child 1 of the frame.
            return object : RecyclerView.ViewHolder(frame) {}
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val uri = photos[position]
            val frame = holder.itemView as FrameLayout
            (frame.getChildAt(0) as ImageView).setImageURI(uri)
            frame.getChildAt(1).visibility = if (selectedUris.contains(uri)) View.VISIBLE else View.GONE
            // A tap removes a selected photo, or adds an unselected one while under maxCount; at
            // three of three, tapping a new photo changes nothing but still refreshes the cell and
            // the title.
            frame.setOnClickListener {
                if (selectedUris.contains(uri)) {
                    selectedUris.remove(uri)
                } else if (selectedUris.size < maxCount) {
                    selectedUris += uri
                }
                notifyItemChanged(holder.bindingAdapterPosition)
                updateTitle()
            }
        }
    }
}
