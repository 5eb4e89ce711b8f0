/*
 * Shows a sequence of full-screen tutorial images with optional captions in a DialogFragment. The
 * image ids, caption ids and an optional request key travel through the fragment's arguments. The
 * fragment keeps the current page in index, saves it across recreation and advances it on each
 * tap, dismissing after the last page. On dismiss it sends a fragment result when a request key
 * was given.
 */
package dorvovia.app1111.helper

import android.app.Dialog
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import dorvovia.app1111.core_lib.helper.LanguageHelper

/**
 * 顯示教學頁 (TutorialHelper 給的圖片與文字)：全螢幕依序顯示，點一下換下一張，最後一張再點就關閉。
 * 有 requestKey 時，關閉後以 Fragment Result 送出 ON_DISMISS = true。
 */
class TutorialUIUseCase(private val fm: FragmentManager) {

    fun showTutorial(
        picsResIds: List<Int>,
        textResIds: List<Int>? = null,
        isCancelable: Boolean = true,
        requestKey: String? = null
    ) {
        // Showing after the manager has saved state would throw, so the call is skipped; an empty
        // list has nothing to show.
        if (picsResIds.isEmpty() || fm.isStateSaved) return
        // A tutorial already added under TAG blocks a second one.
        if (fm.findFragmentByTag(TAG) != null) return
        TutorialDialogFragment().apply {
            arguments = bundleOf(
                KEY_PICS to picsResIds.toIntArray(),
                KEY_TEXTS to textResIds?.toIntArray(),
                KEY_REQUEST_KEY to requestKey
            )
            this.isCancelable = isCancelable
        }.show(fm, TAG)
    }

    class TutorialDialogFragment : DialogFragment() {

        private var index = 0

        override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
            // Restores the page reached before recreation. onCreateDialog runs before
            // onCreateView, so showPage sees the restored value.
            index = savedInstanceState?.getInt(KEY_INDEX) ?: 0
            return Dialog(requireContext(), android.R.style.Theme_Translucent_NoTitleBar_Fullscreen).apply {
                window?.setBackgroundDrawable(ColorDrawable(Color.parseColor("#B3000000")))
            }
        }

        override fun onCreateView(inflater: android.view.LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
            val context = requireContext()
            val pics = arguments?.getIntArray(KEY_PICS) ?: IntArray(0)
            val texts = arguments?.getIntArray(KEY_TEXTS)
            val image = ImageView(context).apply {
                scaleType = ImageView.ScaleType.FIT_CENTER
                adjustViewBounds = true
            }
            val text = TextView(context).apply {
                setTextColor(Color.WHITE)
                textSize = 16f
                gravity = Gravity.CENTER
                val padding = (24 * context.resources.displayMetrics.density).toInt()
                setPadding(padding, padding, padding, padding)
            }
            val root = FrameLayout(context).apply {
                addView(image, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
                addView(text, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM))
            }

            fun showPage() {
                image.setImageResource(pics[index])
                // Captions line up with images by index; a missing entry or a 0 id hides the
                // caption.
                val textRes = texts?.getOrNull(index)
                text.visibility = if (textRes != null && textRes != 0) View.VISIBLE else View.GONE
                if (textRes != null && textRes != 0) text.text = LanguageHelper.INSTANCE.getTranslatedText(textRes)
            }

            root.setOnClickListener {
                // With 3 images, taps move index from 0 to 1 to 2, and the tap on index 2
                // dismisses.
                if (index < pics.size - 1) {
                    index++
                    showPage()
                } else {
                    // Allows dismissal even after state is saved.
                    dismissAllowingStateLoss()
                }
            }
            // Guards pics[index] against an empty array when arguments are missing.
            if (pics.isNotEmpty()) showPage()
            return root
        }

        override fun onSaveInstanceState(outState: Bundle) {
            super.onSaveInstanceState(outState)
            outState.putInt(KEY_INDEX, index)
        }

        override fun onDismiss(dialog: DialogInterface) {
            super.onDismiss(dialog)
            // Runs for any dismissal, including a back press when cancelable, not just the last
            // tap.
            val requestKey = arguments?.getString(KEY_REQUEST_KEY) ?: return
            // The result is sent only while attached and before state is saved; otherwise it is
            // dropped.
            if (isAdded && !parentFragmentManager.isStateSaved) {
                parentFragmentManager.setFragmentResult(requestKey, bundleOf("ON_DISMISS" to true))
            }
        }
    }

    private companion object {
        const val TAG = "TutorialUIUseCase"
        const val KEY_PICS = "pics"
        const val KEY_TEXTS = "texts"
        const val KEY_REQUEST_KEY = "requestKey"
        const val KEY_INDEX = "index"
    }
}
