/*
 * Bottom sheet offering two full-width rows: take a photo, or choose from the gallery. Each row
 * dismisses the sheet and then calls the matching Callback method if one was set. setCallback and
 * show return this so they can be chained.
 */
package dorvovia.app1111.view.newResume.dialog

import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import dorvovia.app1111.R
import dorvovia.app1111.core_lib.helper.LanguageHelper

/**
 * 選擇照片來源：拍照或從相簿選擇。
 */
class ImageOptionDialog : BottomSheetDialogFragment() {

    interface Callback {
        fun onCamera()
        fun onGallery()
    }

    companion object {
        @JvmStatic
        fun newInstance() = ImageOptionDialog()
    }

    private var callback: Callback? = null

    fun setCallback(callback: Callback): ImageOptionDialog {
        this.callback = callback
        return this
    }

    /**
     * Does nothing once the manager's state is saved, since committing the show then would throw.
     */
    fun show(fm: FragmentManager): ImageOptionDialog {
        if (!fm.isStateSaved) show(fm, ImageOptionDialog::class.java.simpleName)
        return this
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = requireContext()
        val padding = (16 * resources.displayMetrics.density).toInt()
        val root = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            // Half padding above and below the list; each row carries a full 16dp padding of its
            // own.
            setPadding(0, padding / 2, 0, padding / 2)
        }
        // Local helper that builds one clickable row from a string resource, translated through
        // LanguageHelper.
        fun addOption(textRes: Int, onClick: () -> Unit) {
            root.addView(TextView(context).apply {
                text = LanguageHelper.INSTANCE.getTranslatedText(textRes)
                setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
                setPadding(padding, padding, padding, padding)
                setOnClickListener {
                    // Dismisses first, then runs the row's action. Without a callback, a tap only
                    // closes the sheet.
                    dismiss()
                    onClick()
                }
            }, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        }
        addOption(R.string.resume_takePhoto) { callback?.onCamera() }
        addOption(R.string.resume_chooseFromGallery) { callback?.onGallery() }
        return root
    }
}
