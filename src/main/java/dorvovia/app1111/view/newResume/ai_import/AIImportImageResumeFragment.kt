/*
 * Lets the user collect up to four resume images from the camera or gallery, merges them into a
 * single PDF and uploads it for AI parsing. The endpoint depends on the page the screen was opened
 * from: a token-based upload for the resume main page, or a device-id upload for the login page.
 * The selectedImages setter is the one place that refreshes the grid, the counter and the confirm
 * button. Camera and gallery screens receive the current selection and send back a replacement
 * list through fragment results. Leaving the screen, whether by the back icon or the system back,
 * passes through a discard prompt when images exist and deletes the cached camera and PDF files.
 */
package dorvovia.app1111.view.newResume.ai_import

import android.Manifest
import android.content.ContentResolver
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.activity.OnBackPressedCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.core.net.toUri
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResultListener
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager

import com.lorderel.function.connect.ConnectListener
import com.lorderel.newapi.core.ApiRepository
import com.lorderel.newapi.core.RetrofitApiManager
import com.lorderel.newapi.element.CatchLogEvent
import com.lorderel.newapi.element.ResumeImportFrom
import com.lorderel.newapi.model.NotLoginUploadResumePDFResponse
import com.lorderel.newapi.model.UploadResumePDFResponse
import com.google.android.material.snackbar.BaseTransientBottomBar
import com.google.android.material.snackbar.Snackbar

import dorvovia.app1111.Data.ImageResumeData
import dorvovia.app1111.Data.SnackBarType
import dorvovia.app1111.JobBaseFragment
import dorvovia.app1111.R
import dorvovia.app1111.Utils.Utils
import dorvovia.app1111.UtilsView.dialog.PromptMessageDialog
import dorvovia.app1111.core_lib.extension.DP
import dorvovia.app1111.core_lib.helper.PreferenceHelper
import dorvovia.app1111.core_lib.utils.Method
import dorvovia.app1111.core_lib.utils.TextMethod
import dorvovia.app1111.databinding.FragmetAiImportImageResumeBinding
import dorvovia.app1111.extension.getNcAccessToken
import dorvovia.app1111.extension.handler
import dorvovia.app1111.helper.AIResumeHelper
import dorvovia.app1111.helper.SignupImportingResumeHelper
import dorvovia.app1111.manager.FirebaseAnalyticsManager
import dorvovia.app1111.prefs.UserPreference
import dorvovia.app1111.view.newResume.adapter.SelectImageResumeAdapter
import dorvovia.app1111.view.newResume.dialog.AddResumeBottomSheetDialog
import dorvovia.app1111.view.newResume.dialog.ImageOptionDialog

import java.io.File
import java.util.Locale

import kotlinx.coroutines.launch

class AIImportImageResumeFragment : JobBaseFragment() {

    companion object {
        private const val ARG_MAX_AI_IMPORT_TIMES = "ARG_MAX_AI_IMPORT_TIMES"
        private const val ARG_AI_REMAINING_TIMES = "ARG_AI_REMAINING_TIMES"
        private const val ARG_FROM_PAGE = "ARG_FROM_PAGE"
        /**
         * One cap, used by the adapter, the camera and gallery screens and the "n/4" counter.
         */
        private const val MAX_SELECTED_IMAGE = 4

        @JvmStatic
        fun newInstance(fromPage: Int, maxAiImportTimes: Int, aiRemainingTimes: Int) = AIImportImageResumeFragment().apply {
            // These arguments are read lazily by fromPage, getAiRemainingTimes and the hint text,
            // so they must be set before the view is created.
            arguments = bundleOf(ARG_FROM_PAGE to fromPage, ARG_MAX_AI_IMPORT_TIMES to maxAiImportTimes, ARG_AI_REMAINING_TIMES to aiRemainingTimes)
        }
    }

    private var _binding: FragmetAiImportImageResumeBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; any access outside that window throws.
     */
    private val binding get() = _binding!!

    private val fromPage by lazy {
        // The ResumeMain fallback applies only when arguments is null, because getInt returns 0
        // for a missing key.
        AddResumeBottomSheetDialog.FromPage.findMode(arguments?.getInt(ARG_FROM_PAGE) ?: AddResumeBottomSheetDialog.FromPage.ResumeMain.ordinal)
    }

    private var onBackPressedCallback: OnBackPressedCallback? = null

    private val selectImageResumeAdapter by lazy { SelectImageResumeAdapter(MAX_SELECTED_IMAGE) }

    /**
     * Only reassignment reaches updateUI; mutating the list in place does not refresh the UI, so
     * every change is written back through this setter. The setter touches binding, so it may only
     * be assigned while the view exists.
     */
    private var selectedImages: MutableList<ImageResumeData> = mutableListOf()
        set(value) {
            field = value
            updateUI(value)
        }

    /**
     * A missing value reads as 0, which keeps the confirm button disabled.
     */
    private fun getAiRemainingTimes(): Int = requireArguments().getInt(ARG_AI_REMAINING_TIMES, 0)

    private fun translatedTExtOnView() {
        binding.apply {
            tvTitle.text = getTranslatedText(R.string.resume_aIImportImageResume)
            tvImageImportTitle.text = getTranslatedText(R.string.resume_captureResumeForAiParsing)

            tvImageImportHint.setLineSpacing(4f.DP, 1f)
            // Two lines are always shown. ResumeMain adds the one-at-a-time and daily-limit lines,
            // and any other page adds the login line. The daily limit reads -1 only when arguments
            // is null.
            val textList = mutableListOf<String>().apply {
                add(getTranslatedText(R.string.resume_aiResumeParsingLimitHint))
                add(getTranslatedText(R.string.resume_maxImageUploadLimit))
                when (fromPage) {
                    AddResumeBottomSheetDialog.FromPage.ResumeMain -> {
                        add(getTranslatedText(R.string.resume_oneImportAtATime))
                        add(getTranslatedText(R.string.resume_dailyImportLimit, arguments?.getInt(ARG_MAX_AI_IMPORT_TIMES) ?: -1))
                    }
                    else -> add(getTranslatedText(R.string.resume_oneImportAtLogin))
                }
            }
            // The list is spread into the vararg, so each string becomes one bullet.
            tvImageImportHint.text = TextMethod.createBulletListText(
                requireContext(),
                10.DP,
                4f.DP,
                R.color.core_text_header,
                *textList.toTypedArray()
            )

            // Only ResumeMain shows the remaining-times count on the button.
            btnConfirmImport.text = when (fromPage) {
                AddResumeBottomSheetDialog.FromPage.ResumeMain -> getTranslatedText(R.string.resume_confirmImportRemainingTimes, getAiRemainingTimes())
                else -> getTranslatedText(R.string.resume_confirmImport)
            }
        }
    }

    private fun doInitialized() {
        // Compares the screen width in pixels with 600 dp converted to pixels: a width at or above
        // it gets 4 columns, anything narrower gets 2.
        val isWideScreen = resources.displayMetrics.widthPixels >= Utils.dpToPx(600)
        val spanCount = if (isWideScreen) 4 else 2
        binding.rvImages.apply {
            layoutManager = GridLayoutManager(requireContext(), spanCount, GridLayoutManager.VERTICAL, false)
            adapter = selectImageResumeAdapter
        }

        // Assigning through the setter runs the first updateUI: an empty grid, "0/4" in the
        // counter and a disabled button.
        this.selectedImages = mutableListOf()
    }

    private fun handleGoBackEvent() {
        // The prompt appears only when something is selected; with no images the screen exits at
        // once.
        if (selectedImages.isNotEmpty()) {
            PromptMessageDialog.newInstance(
                message1 = TextMethod.changeColorFromText(getTranslatedText(R.string.g_return), ContextCompat.getColor(baseActivity, R.color.core_text_error)),
                message2 = getTranslatedText(R.string.resume_unsavedChangesWarning),
                button1Title = TextMethod.changeColorFromText(getTranslatedText(R.string.resume_discard), ContextCompat.getColor(baseActivity, R.color.core_text_error)),
                button2Title = TextMethod.changeColorFromText(getTranslatedText(R.string.g_continueOperation), ContextCompat.getColor(baseActivity, R.color.core_text_hint))
            )
                .setCallback(object : PromptMessageDialog.PromptMessageCallback {
                    override fun onCancel() {
                        // The dialog's onCancel callback is the discard path; any other choice
                        // leaves the screen open.
                        deleteCacheFilesAndGoBack()
                    }
                })
                .show(childFragmentManager)
        } else {
            deleteCacheFilesAndGoBack()
        }
    }

    private fun deleteCacheFilesAndGoBack() {
        // Cached files are deleted before navigating back on both exit paths.
        AIResumeHelper.deleteAllCameraXAndPdfCachedFiles(requireContext())
        gotoBack()
    }

    private fun setListener() {
        binding.apply {
            imgBack.setOnClickListener { handleGoBackEvent() }

            imgTutorial.setOnClickListener {
                Method.launchBrowser(baseActivity, "https://tutorial.example/249829/")
            }

            selectImageResumeAdapter.setOnImageSelectorClick {
                ImageOptionDialog.newInstance().setCallback(object : ImageOptionDialog.Callback {
                    override fun onCamera() {
                        // CAMERA is always requested; on API 28 and below WRITE_EXTERNAL_STORAGE
                        // is added as well.
                        val permissions = buildList {
                            add(Manifest.permission.CAMERA)

                            // Android 9 (API 28) 以下另外要求寫入權限
                            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.P) {
                                add(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                            }
                        }.toTypedArray()
                        requestCameraPermissionLauncher.launch(permissions)
                    }

                    override fun onGallery() {
                        // Having any one of the media permissions is enough to open the gallery
                        // without asking again.
                        val grantedPermissions = AIResumeHelper.media_permission.filter {
                            ContextCompat.checkSelfPermission(baseActivity, it) == PackageManager.PERMISSION_GRANTED
                        }
                        if (grantedPermissions.isNotEmpty()) {
                            // Only SelectedImage entries are passed on, copied into an ArrayList
                            // so the gallery starts from the current selection.
                            val selectedImages = this@AIImportImageResumeFragment.selectedImages.filterIsInstance<ImageResumeData.SelectedImage>()
                            gotoNextPage(GallerySelectorFragment.newInstance(MAX_SELECTED_IMAGE, ArrayList(selectedImages)))
                        } else {
                            requestGalleryPermissionLauncher.launch(AIResumeHelper.media_permission)
                        }
                    }
                }).show(childFragmentManager)
            }

            selectImageResumeAdapter.setOnImageItemClick {

            }

            // Removes the item in place, then reassigns the same list so the setter calls
            // updateUI.
            selectImageResumeAdapter.setOnImageRemoveClick { item -> this@AIImportImageResumeFragment.selectedImages = selectedImages.apply { remove(item) } }

            btnConfirmImport.setOnClickListener {
                // Analytics are sent only when the screen was opened from ResumeMain.
                if (fromPage == AddResumeBottomSheetDialog.FromPage.ResumeMain) {
                    sendConfirmButtonClickEvent()
                }
                viewLifecycleOwner.lifecycleScope.launch {
                    val context = requireContext()
                    // Content URIs are kept as they are; any other URI is treated as a file path
                    // and rebuilt as a file URI from its path.
                    val imageUris = ArrayList<Uri>(selectedImages.filterIsInstance<ImageResumeData.SelectedImage>().map { if (it.uri.scheme == ContentResolver.SCHEME_CONTENT) it.uri else File(it.uri.path.toString()).toUri() })
                    // onStart shows progress. onDone hides it and then calls the upload, which
                    // shows progress again. onFailure hides it, shows a toast and clears the
                    // selection, which also disables the button.
                    AIResumeHelper.generatePdfWithImages(
                        context = context,
                        uris = imageUris,
                        onStart = { showCustomProgressView(true) },
                        onDone = { pdfFile ->
                            dismissProgressView()
                            callApiUploadResumePdf(pdfFile)
                        },
                        onFailure = {
                            dismissProgressView()
                            Toast.makeText(requireContext(), getTranslatedText(R.string.home_aMinorError), Toast.LENGTH_SHORT).show()
                            this@AIImportImageResumeFragment.selectedImages = mutableListOf()
                        }
                    )
                }
            }
        }
    }

    private fun sendConfirmButtonClickEvent() {
        val event = getString(R.string.event_resume_import_photo_confirm)
        FirebaseAnalyticsManager.sendEvent(event, CatchLogEvent.CLICK)

        // The count is the size of the whole selection, taken before the PDF is built.
        val importCountEvent = getString(R.string.event_resume_import_photo_import_count, selectedImages.size)
        FirebaseAnalyticsManager.sendEvent(importCountEvent, CatchLogEvent.CLICK)
    }

    /**
     * The launchers are property initializers because result launchers must be registered before
     * the fragment is created.
     */
    private val requestCameraPermissionLauncher = registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { result ->
        if (result.entries.isNotEmpty() && result.entries.any { !it.value }) {
            Snackbar.make(binding.root, getTranslatedText(R.string.resume_cameraPermissionDenied), BaseTransientBottomBar.LENGTH_INDEFINITE).apply {
                setAction(getTranslatedText(R.string.g_sure)) {
                    try {
                        // Opens this app's system settings page so the user can grant the
                        // permission by hand; any exception from the launch is caught and nothing
                        // else happens.
                        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                        intent.data = Uri.parse("package:${requireContext().packageName}")
                        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                        startActivity(intent)
                    } catch (e: Exception) {
                    }
                }
                // Allows up to five lines so the long denial message is not cut off.
                setTextMaxLines(5)
                animationMode = Snackbar.ANIMATION_MODE_FADE
                show()
            }
        } else {
            val selectedImages = this@AIImportImageResumeFragment.selectedImages.filterIsInstance<ImageResumeData.SelectedImage>()
            gotoNextPage(CapturePhotoFragment.newInstance(MAX_SELECTED_IMAGE, ArrayList(selectedImages)))
        }
    }

    /**
     * onGranted opens the gallery with the current SelectedImage entries, the same path onGallery
     * takes when a permission is already held.
     */
    private val requestGalleryPermissionLauncher = AIResumeHelper.requestMediaPermissionLauncher(this, onGranted = {
        val selectedImages = this@AIImportImageResumeFragment.selectedImages.filterIsInstance<ImageResumeData.SelectedImage>()
        gotoNextPage(GallerySelectorFragment.newInstance(MAX_SELECTED_IMAGE, ArrayList(selectedImages)))
    }, onDenied = { permissions ->
        Snackbar.make(binding.root, getTranslatedText(R.string.resume_mediaPermissionDenied), BaseTransientBottomBar.LENGTH_INDEFINITE).apply {
            setAction(getTranslatedText(R.string.g_sure)) {
                try {
                    val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                    intent.data = Uri.parse("package:${requireContext().packageName}")
                    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    startActivity(intent)
                } catch (e: Exception) {
                }
            }
            setTextMaxLines(5)
            animationMode = Snackbar.ANIMATION_MODE_FADE
            show()
        }
    })

    private fun callApiUploadResumePdf(file: File) {
        // The spinner is shown here again because onDone has just dismissed the one shown during
        // PDF generation.
        showCustomProgressView(true)
        lifecycleScope.launch {
            // Only ResumeMain and Login start an upload.
            when (fromPage) {
                AddResumeBottomSheetDialog.FromPage.ResumeMain -> {
                    ApiRepository(RetrofitApiManager).uploadResumePdf(
                        ncAccessToken = UserPreference.getUserData()?.getNcAccessToken() ?: "",
                        from = ResumeImportFrom.CAMERA,
                        file = file,
                        listener = ConnectListener { data ->
                            dismissProgressView()
                            // A response status of 1 closes the screen. Any other status shows its
                            // message, or an empty string when the response is null or of another
                            // type.
                            data.handler(baseActivity) {
                                (data.rtnData as? UploadResumePDFResponse).let {
                                    if (it?.status == 1) {
                                        gotoBack()
                                    } else {
                                        showBaseSnackBar(it?.message ?: "", SnackBarType.ERROR)
                                    }
                                }
                            }
                        }
                    )
                }

                AddResumeBottomSheetDialog.FromPage.Login -> {
                    ApiRepository(RetrofitApiManager).notLoginUploadResumePdf(
                        from = ResumeImportFrom.CAMERA,
                        deviceId = PreferenceHelper.getDeviceId(),
                        file = file,
                        listener = ConnectListener {
                            dismissProgressView()
                            (it.rtnData as? NotLoginUploadResumePDFResponse).let { response ->
                                if (response?.status == 1) {
                                    // The returned uuid is stored under the CAMERA source value so
                                    // signup can link the imported resume; the completion event is
                                    // sent before leaving.
                                    SignupImportingResumeHelper.INSTANCE.setupImportingResumeId(ResumeImportFrom.CAMERA.value, response.data.uuid)
                                    val event = baseActivity.getString(R.string.event_login_page_click_resume_photo_import_complete)
                                    SignupImportingResumeHelper.INSTANCE.sendEvent(baseActivity, event)
                                    gotoBack()
                                } else {
                                    showBaseSnackBar(response?.message ?: "", SnackBarType.ERROR)
                                }
                            }
                        }
                    )
                }
            }
        }
    }

    @Suppress("DEPRECATION")
    private fun setResultCallback() {
        // These keys are plain strings and must match the ones the capture and gallery screens
        // send.
        setFragmentResultListener("CapturePhotoFragment.RESULT_KEY") { _, bundle ->
            val images: ArrayList<ImageResumeData>? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                bundle.getParcelableArrayList("CapturePhotoFragment.KEY_SELECTED_IMAGES", ImageResumeData::class.java)
            } else {
                bundle.getParcelableArrayList("CapturePhotoFragment.KEY_SELECTED_IMAGES")
            }
            // A null list leaves the selection unchanged; a non-null list replaces it completely.
            images?.let { selectedImages ->
                this@AIImportImageResumeFragment.selectedImages = selectedImages
            }
        }

        setFragmentResultListener("GallerySelectorFragment.RESULT_KEY") { _, bundle ->
            val images: ArrayList<ImageResumeData>? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                bundle.getParcelableArrayList("GallerySelectorFragment.KEY_SELECTED_IMAGES", ImageResumeData::class.java)
            } else {
                bundle.getParcelableArrayList("GallerySelectorFragment.KEY_SELECTED_IMAGES")
            }
            images?.let { selectedImages ->
                this@AIImportImageResumeFragment.selectedImages = selectedImages
            }
        }
    }

    private fun updateUI(selectedImages: List<ImageResumeData>) {
        selectImageResumeAdapter.submitList(selectedImages)
        // For example, three images give "3/4".
        binding.tvImageImportCount.text = String.format(Locale.getDefault(), "%d/%d", selectedImages.size, MAX_SELECTED_IMAGE)
        // Both conditions must hold: at least one remaining AI import and at least one selected
        // image.
        binding.btnConfirmImport.isEnabled = getAiRemainingTimes() > 0 && selectedImages.isNotEmpty() // 呼叫api的條件
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Inflated without a container; the fragment attaches the returned root.
        _binding = FragmetAiImportImageResumeBinding.inflate(layoutInflater)

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The callback is removed and cleared so the next view's onResume registers a fresh one.
        onBackPressedCallback?.remove()
        onBackPressedCallback = null
        _binding = null
    }

    override fun onResume() {
        super.onResume()
        // The null check stops repeated onResume calls from stacking duplicate callbacks on the
        // same view.
        if (onBackPressedCallback == null) {
            onBackPressedCallback = object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    handleGoBackEvent()
                }
            }
            // Registering with viewLifecycleOwner also drops the callback automatically when the
            // view is destroyed.
            baseActivity.onBackPressedDispatcher.addCallback(viewLifecycleOwner, onBackPressedCallback!!)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // doInitialized resets the selection before setResultCallback is registered, so a result
        // delivered on return replaces the empty list rather than being overwritten by it.
        translatedTExtOnView()
        doInitialized()
        setListener()
        setResultCallback()
    }
}
