/*
 * Shows one message, passed in through the fragment arguments, as text with clickable links drawn
 * in the chat link colour. Tapping a phone link places the call without a prompt. A website link
 * goes to the deep-link helper together with the whole message. An email link opens a chooser for
 * a mailto intent. The binding exists from onCreateView to onDestroyView, and onViewCreated sets
 * the title, then the text, then the listeners.
 */
package dorvovia.app1111.view.NoticeMessage.IM

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import dorvovia.app1111.JobBaseFragment
import dorvovia.app1111.R
import dorvovia.app1111.core_lib.widget.model.LinkType
import dorvovia.app1111.databinding.FragmentAllMessageContentBinding
import dorvovia.app1111.helper.DeepLinkHelper

/**
 * 完整訊息內容頁面
 */
class AllMessageContentFragment : JobBaseFragment() {
    private var _binding: FragmentAllMessageContentBinding? = null
    private val binding get() = _binding

    /**
     * Read once, on first use. requireArguments() throws if no argument bundle was set, so build
     * the fragment with newInstance; a bundle without the key gives an empty string.
     */
    private val message: String by lazy {
        requireArguments().getString(ARG_MESSAGE) ?: ""
    }

    private fun doInitialized() = binding?.apply {
        tvMessage.setClickableText(
            message,
            ContextCompat.getColor(requireContext(), R.color.core_chatroom_message_link_text)
        )
    }

    private fun setListener() = binding?.apply {
        imgBack.setOnClickListener { gotoBack() }
        tvMessage.setLinkClickListener { type: LinkType, link: String ->
            when (type) {
                LinkType.PHONE -> {
                    actionToCallPhoneWithoutAlert(link)
                }

                LinkType.WEBSITE -> {
                    // The full message is passed along with the tapped link, so the helper
                    // receives both.
                    DeepLinkHelper.INSTANCE.handleAIAssistantDeepLink(this@AllMessageContentFragment, link, message)
                }

                LinkType.EMAIL -> {
                    // ACTION_SENDTO with a mailto: URI limits the matching apps to ones that
                    // handle sending to that address.
                    val intent = Intent(Intent.ACTION_SENDTO).apply {
                        setData(Uri.parse("mailto:$link"))
                        putExtra(Intent.EXTRA_EMAIL, link)
                    }
                    startActivity(
                        Intent.createChooser(
                            intent,
                            getTranslatedText(R.string.g_pleaseSelect)
                        )
                    )
                }
            }
        }
    }

    private fun translatedTExtOnView() = binding?.apply {
        tvTitle.setText(getTranslatedText(R.string.instantMessage_fullContent))
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentAllMessageContentBinding.inflate(layoutInflater)
        return binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the text view while it can still be reached, before the binding reference is
        // dropped.
        binding?.tvMessage?.release()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        translatedTExtOnView()
        doInitialized()
        setListener()
    }

    companion object {
        private const val ARG_MESSAGE = "arg_message"

        @JvmStatic
        fun newInstance(message: String) =
            AllMessageContentFragment().apply {
                // Stores the message under ARG_MESSAGE, which is the key the lazy message property
                // reads.
                arguments = bundleOf(ARG_MESSAGE to message)
            }
    }
}
