/*
 * Gives dialog fragments a view-binding lifecycle, window sizing and a guarded show. The
 * constructor's inflater function builds the binding in onCreateView. Subclasses fill it through
 * initialize once the view exists and release it through destroy before the reference is cleared.
 * The window size is set twice: onViewCreated applies match-parent or wrap-content according to
 * useFullScreen, then onStart, when not full screen, sets the width to a share of the screen. The
 * getTranslatedText overloads forward to LanguageHelper.
 */
package dorvovia.app1111.core_lib.base

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.StringRes
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.viewbinding.ViewBinding
import com.google.firebase.crashlytics.ktx.crashlytics
import com.google.firebase.ktx.Firebase
import dorvovia.app1111.core_lib.helper.LanguageHelper

abstract class BaseDialogFragment<VB : ViewBinding>(
    private val inflater: (LayoutInflater, ViewGroup?, Boolean) -> VB
) : DialogFragment() {

    /**
     * Non-null only from onCreateView until the end of onDestroyView.
     */
    private var _binding: VB? = null

    /**
     * Reading this outside that window throws NullPointerException, for example from a callback
     * that fires after onDestroyView.
     */
    protected val binding: VB
        get() = _binding!!

    protected open val useFullScreen: Boolean = false
    /**
     * Share of the screen width used in onStart; 0.8 on a 1080-pixel-wide screen gives 864 pixels.
     */
    protected open val screenWidthPercent: Float = 0.8f

    /**
     * Changes width and height on the window attributes and assigns them back so the window
     * applies them; does nothing when the dialog or its window is absent.
     */
    private fun setFullScreenEnabled(enabled: Boolean) {
        val params = dialog?.window?.attributes
        if (enabled) {
            params?.width = ViewGroup.LayoutParams.MATCH_PARENT
            params?.height = ViewGroup.LayoutParams.MATCH_PARENT
        } else {
            params?.width = ViewGroup.LayoutParams.WRAP_CONTENT
            params?.height = ViewGroup.LayoutParams.WRAP_CONTENT
        }
        dialog?.window?.attributes = params
    }

    fun getTranslatedText(@StringRes strRes: Int): String =
        LanguageHelper.INSTANCE.getTranslatedText(strRes)

    fun getTranslatedText(@StringRes strRes: Int, vararg formatArgs: Any?): String =
        LanguageHelper.INSTANCE.getTranslatedText(strRes, *formatArgs)

    fun getTranslatedText(str: String?): String =
        LanguageHelper.INSTANCE.getTranslatedText(str)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Passes false because the fragment manager attaches the returned root view; attaching it
        // here as well would add it twice.
        _binding = this.inflater(inflater, container, false)
        // 如果要讓 Dialog 背景完全透明，保留 transparent 即可
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Runs while the binding still exists, so subclasses can release listeners and adapters
        // before the reference becomes null.
        binding.destroy()
        _binding = null
    }

    override fun onStart() {
        super.onStart()
        // onStart follows onViewCreated, so this width replaces the wrap-content width set there;
        // the height stays wrap-content.
        if (!useFullScreen) {
            val window = dialog?.window
            val width = resources.displayMetrics.widthPixels
            window?.setLayout(
                (width * screenWidthPercent).toInt(),
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setFullScreenEnabled(useFullScreen)
        binding.initialize(view, savedInstanceState)
    }

    /**
     * 先檢查再 show：
     *  - 如果 FragmentManager 已 save，skip；
     *  - 如果已存在相同 tag 的 fragment，且已 added，就不重複 show。
     */
    fun show(fm: FragmentManager): BaseDialogFragment<VB> {
        // Any exception from the checks or from show is caught and sent to Crashlytics; this is
        // returned either way so calls can chain.
        runCatching {
            // The tag is the runtime subclass's simple name, so every instance of one dialog class
            // shares a tag and only one of them is shown at a time.
            val tag = this::class.java.simpleName
            // 若 FragmentManager 已儲存狀態，就略過
            if (fm.isStateSaved) return this

            // 檢查是否已存在相同 tag
            val existing = fm.findFragmentByTag(tag)
            // Shows when no fragment has the tag, or when the one found is not added, for example
            // after it has been dismissed.
            if (existing == null || !existing.isAdded) {
                show(fm, tag)
            }
        }.onFailure {
            Firebase.crashlytics.recordException(it)
        }
        return this
    }

    protected abstract fun VB.destroy()
    protected abstract fun VB.initialize(view: View, savedInstanceState: Bundle?)
}
