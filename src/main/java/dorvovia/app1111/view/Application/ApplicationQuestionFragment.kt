/*
 * Renders an application form of required questions for one position and saves the answers.
 * newInstance packs the position id, the position name and the quiz list as JSON into the
 * arguments. onViewCreated parses the quizzes into the quizzes field and inflates one view per
 * quiz, chosen by quiz type, into the question layout. Each view's listener writes the user's
 * answer straight back into its Quiz object and then calls setSaveButtonState, which keeps the
 * save button disabled until isFillOutComplete passes. Saving hands the quizzes to
 * ApplicationBoxDataHolder, posts a fragment result carrying the position id and returns to the
 * previous screen.
 */
package dorvovia.app1111.view.Application

import android.annotation.SuppressLint
import android.graphics.Typeface
import android.os.Bundle
import android.text.Editable
import android.text.Spannable
import android.text.SpannableString
import android.text.TextWatcher
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import com.lorderel.newapi.element.ApplicationBoxQuizType
import com.lorderel.newapi.model.Quiz
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import dorvovia.app1111.JobBaseFragment
import dorvovia.app1111.R
import dorvovia.app1111.Utils.CenterVerticalSpan
import dorvovia.app1111.Utils.ResourceUtils
import dorvovia.app1111.databinding.FragmentApplicationQuestionBinding
import dorvovia.app1111.databinding.ViewApplicationMultipleChoiceQuestionBinding
import dorvovia.app1111.databinding.ViewApplicationQuestionRadioButtonBinding
import dorvovia.app1111.databinding.ViewApplicationShortAnswerQuestionBinding
import dorvovia.app1111.databinding.ViewApplicationTrueFalseQuestionBinding
import dorvovia.app1111.holder.ApplicationBoxDataHolder
import dorvovia.app1111.view.home.HomeGuideFragment

class ApplicationQuestionFragment : JobBaseFragment() {
    /**
     * Set to null in onDestroyView. Every access goes through binding?., so calls made after the
     * view is gone, such as a late setSaveButtonState, do nothing.
     */
    private var _binding: FragmentApplicationQuestionBinding? = null
    private val binding get() = _binding
    /**
     * Resolved on first use from the app mode, so baseActivity must be available by then. The
     * color then stays fixed for the life of the fragment and is shared by the spans, tints and
     * the enabled save button.
     */
    private val primaryColor by lazy {
        ContextCompat.getColor(baseActivity, if (appModeHelper.getAppMode() == HomeGuideFragment.JobType.FULL_TIME) R.color.blue_color else R.color.part_time_blue_color)
    }
    /**
     * Shared state for the whole form. Question views change these Quiz objects in place,
     * isFillOutComplete reads them, and the save button persists this same list.
     */
    private val quizzes = mutableListOf<Quiz>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun isSoftInputAdjustResize(): Boolean {
        return true
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        _binding = FragmentApplicationQuestionBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding?.titleBack?.setOnClickListener {
            gotoBack()
        }

        binding?.positionName?.text = arguments?.getString(POSITION_NAME)

        // Parses only while the list is empty. When the view is recreated on the same fragment
        // instance, the answers already written into the Quiz objects are kept instead of being
        // reset from the arguments, and the views below are rebuilt from them.
        if (quizzes.isEmpty()) arguments?.getString(QUIZZES)?.let {
            quizzes.addAll(Gson().fromJson<List<Quiz>>(it, object : TypeToken<List<Quiz>>() {}.type))
        }

        binding?.saveButton?.setOnClickListener {
            // Persists first, then sends a result under "application_box_fragment_request_key".
            // The position id is nested two levels deep, so a listener must read the
            // "fill_out_complete" bundle and then "position_id" from inside it.
            ApplicationBoxDataHolder.INSTANCE.saveQuizzesAndAnswers(baseActivity, getPositionId(), quizzes)

            val positionInfo = bundleOf(
                "position_id" to getPositionId()
            )

            val bundle = bundleOf(
                "fill_out_complete" to positionInfo
            )

            setFragmentResult("application_box_fragment_request_key", bundle)

            gotoBack()
        }

        // Quiz types other than these three get no view. isFillOutComplete skips them in the same
        // way, so they never block saving.
        for (quiz in quizzes) {
            when (quiz.quizType) {
                ApplicationBoxQuizType.SINGLE_CHOICE.value -> {
                    addQuizRadioView(quiz)
                }
                ApplicationBoxQuizType.MULTI_CHOICE.value -> {
                    addQuizCheckView(quiz)
                }
                ApplicationBoxQuizType.SHORT_ANSWER.value -> {
                    addQuizEditView(quiz)
                }
            }
        }

        // Sets the starting state. Checkboxes and the short-answer text are restored before their
        // listeners are attached, so those listeners never ran for the restored values.
        setSaveButtonState()
    }

    private fun appendRequiredText(text: String): SpannableString {
        val requiredText = baseActivity.getString(R.string.application_quiz_required)
        val originalText = "$text $requiredText"
        // indexOf returns the first match, which is the appended label unless the question text
        // already contains it. For the question "Name" and an 8-character label, the text is 13
        // characters long and both spans cover indices 5 to 13.
        val start = originalText.indexOf(requiredText)

        val span = SpannableString(originalText)

        span.setSpan(
            StyleSpan(Typeface.NORMAL),
            start,
            span.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        span.setSpan(
            CenterVerticalSpan(
                baseActivity,
                14,
                primaryColor
            ),
            start,
            span.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        return span
    }

    @SuppressLint("RestrictedApi")
    private fun addQuizCheckView(quiz: Quiz) {
        // Inflated with no parent, then added to the question layout at the end of the method.
        val binding = ViewApplicationMultipleChoiceQuestionBinding.inflate(LayoutInflater.from(baseActivity))

        binding.question.text = appendRequiredText(quiz.question)

        for (option in quiz.options) {
            val checkBox = dorvovia.app1111.databinding.ViewApplicationQuestionCheckBoxBinding.inflate(LayoutInflater.from(baseActivity)).root
            checkBox.buttonTintList = ResourceUtils.createColorStateList(primaryColor, ContextCompat.getColor(baseActivity, R.color.checkbox_gray_color))

            // The listener reads the tag back with an Int cast to find its option, so answerValue
            // must be an Int here.
            checkBox.tag = option.answerValue
            checkBox.text = option.answerText
            // Set before the listener is attached, so restoring a saved check does not write back
            // to the quiz or refresh the button.
            checkBox.isChecked = option.isChecked
            checkBox.setOnCheckedChangeListener { compoundButton, isChecked ->
                val tag = compoundButton.tag as Int
                // firstOrNull updates only the first option with a matching answerValue. If two
                // options share a value, the second is never marked.
                quiz.options.firstOrNull { it.answerValue == tag }?.isChecked = isChecked

                setSaveButtonState()
            }

            binding.optionsLayout.addView(checkBox)
        }

        getQuestionLayout()?.addView(binding.root)
    }

    private fun addQuizEditView(quiz: Quiz) {
        val binding = ViewApplicationShortAnswerQuestionBinding.inflate(LayoutInflater.from(baseActivity))

        binding.question.text = appendRequiredText(quiz.question)
        // Called before the watcher is attached, so the restored answer is not written back and
        // the counter is not updated.
        binding.editText.setText(quiz.singleAnswer)
        binding.editText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                // A null Editable becomes "", which isFillOutComplete treats as unanswered.
                quiz.singleAnswer = s?.toString() ?: ""
                // Shows the character count, e.g. typing "abc" sets the counter to 3.
                binding.txtCount.text = (s?.length ?: 0).toString()

                setSaveButtonState()
            }
        })
        binding.txtCount.setTextColor(primaryColor)

        getQuestionLayout()?.addView(binding.root)
    }

    /**
     * Called after every answer change and once at setup. A complete form gets the enabled state
     * with a primary-colored circle background; anything else gets the disabled state with the
     * gray background.
     */
    fun setSaveButtonState() {
        if (isFillOutComplete()) {
            binding?.saveButton?.isEnabled = true
            binding?.saveButton?.background = ResourceUtils.createSolidCircleDrawable(primaryColor)
        } else {
            binding?.saveButton?.isEnabled = false
            binding?.saveButton?.background = ResourceUtils.createSolidCircleDrawable(ContextCompat.getColor(baseActivity, R.color.button_gray))
        }
    }

    /**
     * Returns false at the first unanswered quiz. Both choice types need at least one checked
     * option, and a short answer needs non-empty text. An empty quiz list passes.
     */
    private fun isFillOutComplete(): Boolean
    {
        for (quiz in quizzes) {
            when (quiz.quizType) {
                ApplicationBoxQuizType.SINGLE_CHOICE.value -> {
                    if (!(quiz.options.any { it.isChecked }) ) return false
                }
                ApplicationBoxQuizType.MULTI_CHOICE.value -> {
                    if (!(quiz.options.any { it.isChecked }) ) return false
                }
                ApplicationBoxQuizType.SHORT_ANSWER.value -> {
                    if (quiz.singleAnswer.isEmpty()) return false
                }
            }
        }

        return true
    }

    @SuppressLint("RestrictedApi")
    private fun addQuizRadioView(quiz: Quiz) {
        val binding = ViewApplicationTrueFalseQuestionBinding.inflate(LayoutInflater.from(baseActivity))

        // Two or fewer options sit side by side; three or more are stacked.
        if (quiz.options.size <= 2) {
            binding.radioGroup.orientation = LinearLayout.HORIZONTAL
        } else {
            binding.radioGroup.orientation = LinearLayout.VERTICAL
        }

        binding.question.text = appendRequiredText(quiz.question)

        for (option in quiz.options) {
            val radioButton = ViewApplicationQuestionRadioButtonBinding.inflate(LayoutInflater.from(baseActivity)).root
            radioButton.buttonTintList = ResourceUtils.createColorStateList(primaryColor, ContextCompat.getColor(baseActivity, R.color.checkbox_gray_color))
            radioButton.tag = option.answerValue
            radioButton.text = option.answerText
            radioButton.setOnCheckedChangeListener { compoundButton, isChecked ->
                val tag = compoundButton.tag as Int

                val optionItem = quiz.options.firstOrNull { it.answerValue == tag }
                optionItem?.isChecked = isChecked

                if (isChecked) {
                    // Records the chosen value as text, e.g. an answerValue of 2 becomes "2".
                    // Unchecking leaves singleAnswer as it is, but isFillOutComplete judges
                    // single-choice quizzes only by the options' isChecked flags.
                    quiz.singleAnswer = optionItem?.answerValue.toString()
                }

                setSaveButtonState()
            }
            binding.radioGroup.addView(radioButton)
            // Checked after addView and after the listener is set. The listener then records the
            // restored choice, and the RadioGroup can uncheck any other button, which reaches the
            // listener as false.
            radioButton.isChecked = option.isChecked
        }

        getQuestionLayout()?.addView(binding.root)
    }

    private fun getPositionId() : Int
    {
        // Falls back to 0 when the fragment has no arguments.
        return this.arguments?.getInt(POSITION_ID) ?: 0
    }

    private fun getQuestionLayout() : LinearLayout?
    {
        return binding?.questionLayout
    }

    companion object {

        private const val POSITION_ID = "position_id"
        private const val POSITION_NAME = "position_name"
        private const val QUIZZES = "quizzes"

        /**
         * Quizzes travel as a JSON string. onViewCreated reads them back with a TypeToken for
         * List<Quiz>, and the other two values are read under the same keys.
         */
        fun newInstance(positionId: Int, positionName: String, quizzes: List<Quiz>) =
            ApplicationQuestionFragment().apply {
                arguments = Bundle().apply {
                    putInt(POSITION_ID, positionId)
                    putString(POSITION_NAME, positionName)
                    putString(QUIZZES, Gson().toJson(quizzes))
                }
            }
    }
}
