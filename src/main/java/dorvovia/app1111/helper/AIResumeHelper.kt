/*
 * Turns picked photos into a single PDF. generatePdfWithImages calls onStart, moves to the IO
 * dispatcher to run writePdf, then reports the file or the error on the caller's coroutine
 * context. writePdf decodes each Uri through decodeBitmap, draws it on its own page and writes the
 * document under the cache directory; deleteAllCameraXAndPdfCachedFiles later removes both cache
 * folders. Permission handling is separate: media_permission picks the permission set for the
 * running Android version, and requestMediaPermissionLauncher registers the launcher that asks for
 * it.
 */
package dorvovia.app1111.helper

import android.Manifest
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.Rect
import android.graphics.pdf.PdfDocument
import android.net.Uri
import android.os.Build
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File
import java.io.FileOutputStream

/**
 * AI 匯入照片履歷：相簿權限、把選好的照片合成一份 PDF (每張一頁)，以及離開時清掉拍照與 PDF 的暫存檔。
 * 拍照的暫存檔放在 cacheDir/CameraX，產生的 PDF 放在 cacheDir/resume_pdf。
 */
object AIResumeHelper {

    /**
     * These are folder names under cacheDir, and the delete function removes each folder with
     * everything inside it.
     */
    private const val CAMERA_CACHE_DIR = "CameraX"
    private const val PDF_CACHE_DIR = "resume_pdf"

    // A4 (72 dpi)
    private const val PAGE_WIDTH = 595
    private const val PAGE_HEIGHT = 842
    /**
     * A 24-point margin on every side leaves a drawable area of 547 by 794 points.
     */
    private const val PAGE_MARGIN = 24

    // 照片最長邊縮到這個大小再放進 PDF，避免檔案過大
    private const val MAX_IMAGE_SIZE = 2048

    /**
     * 讀取相簿所需的權限：Android 13 起為 READ_MEDIA_IMAGES (14 起另可只允許部分照片)，之前為 READ_EXTERNAL_STORAGE。
     */
    val media_permission: Array<String>
        get() = when {
            // Versions are checked newest first, so Android 14 and later gets both media
            // permissions instead of falling into the Android 13 branch.
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE -> arrayOf(
                Manifest.permission.READ_MEDIA_IMAGES,
                Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED
            )
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU -> arrayOf(Manifest.permission.READ_MEDIA_IMAGES)
            else -> arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE)
        }

    /**
     * 必須在 Fragment 建立時 (STARTED 之前) 呼叫。任一權限允許就算可讀取相簿 (部分照片也可)，否則把被拒的權限交給 onDenied。
     */
    fun requestMediaPermissionLauncher(
        fragment: Fragment,
        onGranted: () -> Unit = {},
        onDenied: (List<String>) -> Unit = {}
    ): ActivityResultLauncher<Array<String>> =
        fragment.registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { result ->
            if (result.values.any { it }) {
                // Any single grant counts. On Android 14, choosing only some photos grants
                // READ_MEDIA_VISUAL_USER_SELECTED alone, which still reaches onGranted.
                onGranted()
            } else {
                // Only the denied entries are passed on; for example, a refusal on Android 13
                // passes a one-item list holding READ_MEDIA_IMAGES.
                onDenied(result.filterValues { !it }.keys.toList())
            }
        }

    fun deleteAllCameraXAndPdfCachedFiles(context: Context) {
        // Either folder may be absent; deleteRecursively then has nothing to remove and does not
        // throw.
        File(context.cacheDir, CAMERA_CACHE_DIR).deleteRecursively()
        File(context.cacheDir, PDF_CACHE_DIR).deleteRecursively()
    }

    /**
     * 照片依序各佔一頁 A4，等比縮放置中。onStart、onDone、onFailure 都在主執行緒呼叫。
     */
    suspend fun generatePdfWithImages(
        context: Context,
        uris: List<Uri>,
        onStart: () -> Unit = {},
        onDone: (File) -> Unit = {},
        onFailure: (Exception) -> Unit = {}
    ) {
        // onStart runs before any work, so it comes first even when uris is empty and onFailure
        // follows.
        onStart()
        // Decoding and file writing run on the IO dispatcher. withContext returns to the caller's
        // context before fold, so the callbacks run where the caller was suspended.
        val result = withContext(Dispatchers.IO) {
            try {
                Result.success(writePdf(context, uris))
            } catch (e: Exception) {
                Result.failure(e)
            }
        }
        // Only Exception is caught above, so an Error thrown while writing propagates out of this
        // function instead of reaching onFailure.
        result.fold(onSuccess = onDone, onFailure = { onFailure(it as? Exception ?: Exception(it)) })
    }

    private fun writePdf(context: Context, uris: List<Uri>): File {
        // An empty list fails before any PdfDocument exists, so the call ends in onFailure.
        if (uris.isEmpty()) throw IllegalArgumentException("no image")
        val document = PdfDocument()
        try {
            uris.forEachIndexed { index, uri ->
                val bitmap = decodeBitmap(context, uri) ?: throw IllegalStateException("cannot decode $uri")
                // PdfDocument page numbers start at 1, hence index + 1.
                val page = document.startPage(PdfDocument.PageInfo.Builder(PAGE_WIDTH, PAGE_HEIGHT, index + 1).create())
                val canvas = page.canvas
                canvas.drawColor(Color.WHITE)
                val maxWidth = PAGE_WIDTH - PAGE_MARGIN * 2
                val maxHeight = PAGE_HEIGHT - PAGE_MARGIN * 2
                // The smaller ratio makes both sides fit, and it can exceed 1 to enlarge small
                // photos. For a 1094 by 794 bitmap, min(547/1094, 794/794) is 0.5, so it is drawn
                // at 547 by 397 with left 24 and top (842 - 397) / 2 = 222.
                val scale = minOf(maxWidth.toFloat() / bitmap.width, maxHeight.toFloat() / bitmap.height)
                val width = (bitmap.width * scale).toInt()
                val height = (bitmap.height * scale).toInt()
                val left = (PAGE_WIDTH - width) / 2
                val top = (PAGE_HEIGHT - height) / 2
                // A null source rect draws the whole bitmap into the destination rect, which
                // already has the bitmap's aspect ratio.
                canvas.drawBitmap(bitmap, null, Rect(left, top, left + width, top + height), null)
                document.finishPage(page)
                // Each bitmap is recycled once its page is finished, so only one decoded bitmap is
                // held at a time.
                bitmap.recycle()
            }
            val dir = File(context.cacheDir, PDF_CACHE_DIR).apply { mkdirs() }
            // The millisecond timestamp gives each run its own file name; earlier PDFs stay in the
            // folder until the cache folders are deleted.
            val file = File(dir, "resume_${System.currentTimeMillis()}.pdf")
            // use closes the stream even if writeTo throws, and the finally block then closes the
            // document on both paths.
            FileOutputStream(file).use { document.writeTo(it) }
            return file
        } finally {
            document.close()
        }
    }

    private fun decodeBitmap(context: Context, uri: Uri): Bitmap? {
        val resolver = context.contentResolver
        // The first pass reads only the dimensions and allocates no pixels.
        val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        // If the stream cannot be opened, no size is read, sample stays 1, and the second open is
        // still tried.
        resolver.openInputStream(uri)?.use { BitmapFactory.decodeStream(it, null, bounds) }
        var sample = 1
        // Doubles the sample until the longer side fits. For a 6000 by 4000 photo, 6000/2 is 3000
        // and 6000/4 is 1500, so sample is 4 and the bitmap decodes to about 1500 by 1000.
        while (maxOf(bounds.outWidth, bounds.outHeight) / sample > MAX_IMAGE_SIZE) sample *= 2
        val options = BitmapFactory.Options().apply { inSampleSize = sample }
        // Returns null when the Uri cannot be opened or decoded, and writePdf turns that null into
        // an exception.
        return resolver.openInputStream(uri)?.use { BitmapFactory.decodeStream(it, null, options) }
    }
}
