/*
 * Runs a camera page that adds resume photos one capture at a time, up to maxCount. The list
 * starts with the images passed in the arguments, so the limit counts them too. Each preview
 * bitmap from the camera is written as a JPEG under the cache capture folder and appended as a
 * SelectedImage. updateViews keeps the title count and the capture-again button in step with the
 * list. Finishing posts the whole list, earlier picks included, under RESULT_KEY to the parent
 * fragment manager and then goes back.
 */
package dorvovia.app1111.view.newResume.ai_import

import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import dorvovia.app1111.Data.ImageResumeData
import dorvovia.app1111.JobBaseFragment
import dorvovia.app1111.R
import java.io.File
import java.io.FileOutputStream

/**
 * 拍攝履歷：以相機拍照（可連續拍到 maxCount 張），照片存在暫存資料夾，
 * 按完成以 "CapturePhotoFragment.RESULT_KEY" 交回全部已選的圖片。
 */
class CapturePhotoFragment : JobBaseFragment() {

    companion object {
        private const val ARG_MAX_COUNT = "max_count"
        private const val ARG_SELECTED = "selected"
        private const val CAPTURE_DIR = "capture"
        const val RESULT_KEY = "CapturePhotoFragment.RESULT_KEY"
        const val KEY_SELECTED_IMAGES = "CapturePhotoFragment.KEY_SELECTED_IMAGES"

        @JvmStatic
        fun newInstance(maxCount: Int, selected: ArrayList<ImageResumeData.SelectedImage>) =
            CapturePhotoFragment().apply {
                arguments = bundleOf(ARG_MAX_COUNT to maxCount, ARG_SELECTED to selected)
            }
    }

    /**
     * Read from the arguments on each use; without arguments it is 0, so no capture is ever added
     * and the capture button stays hidden.
     */
    private val maxCount get() = arguments?.getInt(ARG_MAX_COUNT) ?: 0
    private val images = ArrayList<ImageResumeData>()
    private var titleText: TextView? = null
    private var captureButton: TextView? = null

    /**
     * Registered in a property initializer so the launcher exists before the fragment is created,
     * which the Activity Result API requires.
     */
    private val takePicture = registerForActivityResult(ActivityResultContracts.TakePicturePreview()) { bitmap ->
        if (bitmap != null && images.size < maxCount) {
            images += ImageResumeData.SelectedImage(saveBitmap(bitmap))
        }
        updateViews()
    }

    @Suppress("DEPRECATION")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // API 33 and later use the typed getter; older versions fall back to the deprecated
        // untyped one, hence the suppression.
        val selected: ArrayList<ImageResumeData.SelectedImage>? =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                arguments?.getParcelableArrayList(ARG_SELECTED, ImageResumeData.SelectedImage::class.java)
            } else {
                arguments?.getParcelableArrayList(ARG_SELECTED)
            }
        // Earlier picks count toward the limit: with maxCount 5 and two images passed in, three
        // more captures fit.
        selected?.let { images.addAll(it) }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        val view = inflater.inflate(R.layout.fragment_resume_edit_form, container, false)
        titleText = view.findViewById(R.id.title)
        view.findViewById<View>(R.id.title_back).setOnClickListener { gotoBack() }
        view.findViewById<TextView>(R.id.save).apply {
            text = getTranslatedText(R.string.g_finish)
            setOnClickListener { onComplete() }
        }
        val form = view.findViewById<LinearLayout>(R.id.form_layout)
        captureButton = TextView(baseActivity).apply {
            text = getTranslatedText(R.string.resume_captureAgain)
            textSize = 16f
            setTextColor(ContextCompat.getColor(baseActivity, R.color.blue))
            // This padding is in raw pixels, not dp.
            setPadding(0, 32, 0, 32)
            setOnClickListener { takePicture.launch(null) }
        }
        form.addView(captureButton)
        updateViews()
        return view
    }

    /**
     * savedInstanceState is null only on first creation, so a recreated page, such as after
     * rotation, does not relaunch the camera; a full list skips the launch as well.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // 進頁即開啟相機
        if (savedInstanceState == null && images.size < maxCount) takePicture.launch(null)
    }

    private fun saveBitmap(bitmap: Bitmap): Uri {
        val dir = File(baseActivity.cacheDir, CAPTURE_DIR).apply { mkdirs() }
        val file = File(dir, "capture_${System.currentTimeMillis()}.jpg")
        // The JPEG is written at quality 90, and use closes the stream even if compress throws.
        FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.JPEG, 90, it) }
        return Uri.fromFile(file)
    }

    private fun updateViews() {
        titleText?.text = getTranslatedText(R.string.resume_capturePhotos, images.size, maxCount)
        captureButton?.visibility = if (images.size < maxCount) View.VISIBLE else View.GONE
    }

    private fun onComplete() {
        // A copy of the list is posted, so later changes to images do not reach the result.
        parentFragmentManager.setFragmentResult(RESULT_KEY, bundleOf(KEY_SELECTED_IMAGES to ArrayList(images)))
        gotoBack()
    }
}
