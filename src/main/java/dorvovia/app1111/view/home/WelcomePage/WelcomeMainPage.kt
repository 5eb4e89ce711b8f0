/*
 * Runs the welcome walkthrough: a ViewPager2 of welcome pages with dot indicators, where the
 * selected page switches between a skip link and the final enter buttons. A fromReload flag
 * decides whether skip returns to the previous page and whether the final buttons can appear.
 * newInstance passes it through the arguments, and onViewCreated reads it before the pager is set
 * up. Leaving for the home guide or for login first stores IS_HAS_WELCOMED as true. While resumed,
 * an empty back callback swallows back presses; it and the page callback are released in
 * onDestroyView before the binding is cleared.
 */
package dorvovia.app1111.view.home.WelcomePage

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.viewpager2.widget.ViewPager2
import com.lorderel.CustomLib.framework.DataManager
import com.google.android.material.tabs.TabLayoutMediator
import dorvovia.app1111.JobBaseFragment
import dorvovia.app1111.MainActivity
import dorvovia.app1111.R
import dorvovia.app1111.Utils.DataManagerKey
import dorvovia.app1111.databinding.WelcomeMainPageBinding
import dorvovia.app1111.view.Login.LoginFragment
import dorvovia.app1111.view.home.HomeGuideFragment

/**************************************************
 *
 * Welcome 引導頁
 *
 ***************************************************/
class WelcomeMainPage : JobBaseFragment() {

    companion object {
        private const val ARG_FROM_RELOAD = "arg_from_reload"

        /**
         * @param fromReload true=從重跑流程返回來, false=從APP的welcome流程頁
         */
        fun newInstance(fromReload: Boolean): WelcomeMainPage {
            // The flag travels in the arguments Bundle so it survives fragment recreation;
            // onViewCreated reads it back.
            return WelcomeMainPage().apply {
                arguments = bundleOf(
                    ARG_FROM_RELOAD to fromReload
                )
            }
        }
    }

    /**
     * View
     */
    private val binding get() = _binding!!

    /**
     * Variable
     */
    private var _binding: WelcomeMainPageBinding? = null
    private var onBackPressedCallback: OnBackPressedCallback? = null
    /**
     * Stays false until onViewCreated copies it from the arguments.
     */
    private var fromReload: Boolean = false // 從重跑流程返回來

    /**
     * Adapter
     */
    private val welcomePagerAdapter by lazy { WelcomePagerAdapter() }


    /**
     * 頁面切換 Callback
     */
    private val viewPager2Callback by lazy {
        // One lazy instance, so onDestroyView unregisters the same object that setupViewPager
        // registered.
        object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                checkFinalButtonVisible(position)
            }
        }
    }

    private fun checkFinalButtonVisible(position: Int) {
        // Index 3 counts as the last page. For example, position 3 with fromReload false shows the
        // enter buttons and hides skip, while with fromReload true skip stays visible on every
        // page.
        val isShowEnter = position == 3 && fromReload.not()

        // The binding getter throws once _binding is null after onDestroyView, and the catch
        // absorbs that; post defers the visibility change to a later pass of the UI thread.
        try {
            binding.run {
                root.post {
                    tvSkip.isVisible = isShowEnter.not()
                    clFinalButton.isVisible = isShowEnter
                }
            }
        } catch (_: Exception) {

        }
    }

    /**
     * go to MainScreen
     */
    private fun goToHomeGuide() {
        // Sends one analytics event for page indexes 0 to 3; any other index sends none.
        when (binding.vpWelcomePager.currentItem) {
            0 -> sendFireBaseandGAEvent(getString(R.string.event_set_welcome_1), "click", false)
            1 -> sendFireBaseandGAEvent(getString(R.string.event_set_welcome_2), "click", false)
            2 -> sendFireBaseandGAEvent(getString(R.string.event_set_welcome_3), "click", false)
            3 -> sendFireBaseandGAEvent(getString(R.string.event_set_welcome_4), "click", false)
        }

        // The welcomed flag is stored before navigating, the same as in the login button handler.
        DataManager.getInstance(baseActivity).setData(
            DataManagerKey.IS_HAS_WELCOMED, true, true
        )

        // to HomeGuide 首次教學流程
        gotoNextPage(HomeGuideFragment.newInstance())

    }

    /**
     * ClickListener
     */
    private fun setListener() {
        binding.run {
            tvSkip.setOnClickListener {
                // In the reload flow, skip only goes back; otherwise it acts like the check-job
                // button.
                if (fromReload) gotoBack() else goToHomeGuide()
            }

            tvCheckJob.setOnClickListener {
                goToHomeGuide()
            }

            tvLoginOrRegister.setOnClickListener {
                DataManager.getInstance(baseActivity).setData(
                    DataManagerKey.IS_HAS_WELCOMED, true, true
                )

                gotoNextPage(LoginFragment())

            }
        }
    }

    /**
     * 上下頁切換 & 指示器
     */
    private fun setupViewPager(): Boolean {
        // Returns the Boolean from the final post call, which is the last expression in run.
        return binding.run {
            vpWelcomePager.adapter = welcomePagerAdapter
            vpWelcomePager.registerOnPageChangeCallback(viewPager2Callback)

            // The empty configure block leaves the dot tabs without text; the mediator makes one
            // tab per adapter page.
            TabLayoutMediator(tabDots, vpWelcomePager) { _, _ ->
                // do nothing
            }.attach()

            // Sets the initial button state from the current item once the pager has run its
            // queued work.
            vpWelcomePager.post { checkFinalButtonVisible(vpWelcomePager.currentItem) }
        }
    }

    /**
     * Override Method
     */
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // UI
        super.onCreateView(inflater, container, savedInstanceState)
        _binding = WelcomeMainPageBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Unregistered while binding is still non-null, since the getter would throw after
        // _binding is cleared.
        binding.vpWelcomePager.unregisterOnPageChangeCallback(viewPager2Callback)
        onBackPressedCallback?.remove()
        // Clearing the field lets onResume register a fresh callback for the next view.
        onBackPressedCallback = null
        _binding = null
    }

    //隱藏標題
    override fun onResume() {
        super.onResume()
        baseActivity.noTitle()
        (baseActivity as? MainActivity)?.showBottomMenu(false)
        // The null check prevents a second callback on each resume, and tying it to
        // viewLifecycleOwner also drops it when the view is destroyed.
        if (onBackPressedCallback == null) {
            onBackPressedCallback = object : OnBackPressedCallback(true) {
                // Enabled and empty, so back presses do nothing while this page is shown.
                override fun handleOnBackPressed() = Unit
            }.also { callback ->
                baseActivity.onBackPressedDispatcher.addCallback(viewLifecycleOwner, callback)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Read here, before setupViewPager, because the initial visibility check depends on it.
        fromReload = arguments?.getBoolean(ARG_FROM_RELOAD, false) ?: false // 若無傳入預設為 false

        setupViewPager()
        setListener()
    }
}
