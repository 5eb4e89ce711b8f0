/*
 * Runs a chat-style voice job search in which conversation rows are appended to a scrolling column
 * as the exchange moves on. onCreateView binds the views and starts a loading animation. After 500
 * ms, init adds a greeting row, and 500 ms later it adds a speech-start row. A speech-start row
 * owns a SpeechRecognizer and sends the first recognised phrase to ApiManager with tag 20213. The
 * reply reaches onResult, which adds an answer row. Rows report events back through SpeechCallback
 * (speechCallback, loadCallback), which decides which rows come next. Rows share the fragment's
 * view fields and each schedules a scroll to the bottom after it is added.
 */
package dorvovia.app1111.view.Search

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.drawable.AnimationDrawable
import android.os.Bundle
import android.speech.RecognizerIntent
import android.speech.SpeechRecognizer
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.lorderel.api.ApiManager
import com.lorderel.api.data.JobData.SearchData
import com.lorderel.api.data.JobData.SearchParam
import com.lorderel.api.data.JobData.SpeechData
import com.lorderel.function.connect.ResultHttpData

import dorvovia.app1111.InterViewCallback.SpeechCallback
import dorvovia.app1111.JobBaseFragment
import dorvovia.app1111.MainActivity
import dorvovia.app1111.R
import dorvovia.app1111.Utils.Utils
import dorvovia.app1111.core_lib.helper.PreferenceHelper
import dorvovia.app1111.view.CustomView.RecognitionListenerAdapter
import dorvovia.app1111.view.CustomView.RecognitionProgressView
import dorvovia.app1111.view.Search.SearchList.vacanciesResult.JobSearchResultFragment

import java.util.Locale

/**
 * Implements SpeechCallback so that the rows it creates can ask it to append follow-up rows or
 * show the loading indicator.
 */
class VoiceSearchNewFragment : JobBaseFragment(), SpeechCallback {

    /**
     * Column that every conversation row is appended to. Actions posted on it run after the given
     * delay.
     */
    private var linearLayout: LinearLayout? = null
    private var answerLayout: LinearLayout? = null
    /**
     * The root layout's loading section. It is shown with animLoading running during the initial
     * delay and while a speech search request is pending.
     */
    private var loadLayout: LinearLayout? = null
    /**
     * Wraps the column. It is scrolled fully down after rows are added so the newest row stays
     * visible.
     */
    private var scrollView: ScrollView? = null
    private var ivLoad: ImageView? = null
    private var animLoading: AnimationDrawable? = null

    /**
     * Root view from onCreateView. SearchItem.init also reads it, so rows can only be built after
     * inflation.
     */
    private var mView: View? = null

    /**
     * Makes the root view take key events so the back key leaves the screen through gotoBack on
     * key-up. The listener returns true for every key and action, so no key event passes beyond
     * this view while it holds focus.
     */
    private fun getFocus() {
        mView!!.isFocusableInTouchMode = true
        mView!!.requestFocus()
        mView!!.setOnKeyListener { _, keyCode, event ->
            if (event.action == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK) {
                gotoBack()
            }
            true
        }
    }

    /**
     * Runs 500 ms after onCreateView. It ends the initial loading animation, adds the greeting row
     * (type 1), and after another 500 ms adds the first speech-start row (type 2). Only then does
     * it claim focus for the back key.
     */
    private fun init() {
        loadLayout!!.visibility = View.GONE
        animLoading!!.stop()

        // Local copy of the inherited property, so the null and empty checks below can smart-cast
        // it.
        val userData = userData
        val searchItem: SearchItem
        // The name is passed as the row's message only when it is non-empty. Otherwise the
        // message-less constructor leaves the message null.
        if (userData?.name != null && userData.name.isNotEmpty()) {
            searchItem = SearchItem(baseActivity, 1, userData.name, this)
            linearLayout!!.addView(searchItem)
        } else {
            searchItem = SearchItem(baseActivity, 1, this)
            linearLayout!!.addView(searchItem)
        }

        linearLayout!!.postDelayed({
            // A failure in this delayed step is only logged.
            try {
                val item = SearchItem(baseActivity, 2, this)
                linearLayout!!.addView(item)
                scrollView!!.fullScroll(View.FOCUS_DOWN)
                getFocus()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }, 500)
    }

    /**
     * Called by a speech-start row right after it sends a search request. The indicator stays
     * visible until onResult hides it for tag 20213.
     */
    override fun loadCallback() {
        animLoading!!.start()
        loadLayout!!.visibility = View.VISIBLE
        linearLayout!!.postDelayed({ scrollView!!.fullScroll(View.FOCUS_DOWN) }, 30)
    }

    /**
     * Decides which rows follow an event. ERROR adds a message row (type 4) only. ERROR_NO_MATCH
     * adds the message row plus a fresh speech-start row (type 2) to retry. RESTART_NOT_UNDERSTAND
     * adds only a speech-start row. ALL_RESTART adds a restart row (type 6) and, 500 ms later, a
     * speech-start row. A null or empty message makes ERROR and ERROR_NO_MATCH add nothing.
     */
    override fun speechCallback(type: Int, message: String?) {
        try {
            when (type) {
                ERROR -> {
                    if (message != null && message.isNotEmpty()) {
                        val item = SearchItem(baseActivity, 4, message, this)
                        linearLayout!!.addView(item)
                    }
                }
                ERROR_NO_MATCH -> {
                    if (message != null && message.isNotEmpty()) {
                        val item = SearchItem(baseActivity, 4, message, this)
                        linearLayout!!.addView(item)
                        val speechItem = SearchItem(baseActivity, 2, this)
                        linearLayout!!.addView(speechItem)
                    }
                }
                // Posted 30 ms later because this code arrives from inside the answer row's own
                // init, before that row has been added to the column. The delay makes the new row
                // land below it.
                RESTART_NOT_UNDERSTAND -> {
                    linearLayout!!.postDelayed({
                        val item = SearchItem(baseActivity, 2, this)
                        linearLayout!!.addView(item)
                    }, 30)
                }
                ALL_RESTART -> {
                    val item = SearchItem(baseActivity, 6, this)
                    linearLayout!!.addView(item)
                    linearLayout!!.postDelayed({
                        val speechItem = SearchItem(baseActivity, 2, this)
                        linearLayout!!.addView(speechItem)
                    }, 500)
                }
            }
            // The 30 ms delay lets new rows be laid out first. For ALL_RESTART, the speech-start
            // row added 500 ms later scrolls through its own init.
            linearLayout!!.postDelayed({ scrollView!!.fullScroll(View.FOCUS_DOWN) }, 30)
        } catch (e: Exception) {
            e.stackTrace
        }
    }

    /**
     * Receives API replies, including the speech search a speech-start row sends with tag 20213. A
     * 200 code with data for that tag hides the loading indicator. It then adds an answer row
     * (type 3) when the reply has a message, or an error message row (type 4) plus an analytics
     * event when it does not.
     */
    override fun onResult(data: ResultHttpData) {
        super.onResult(data)
        if (data.rtnCode == 200 && data.rtnData != null) {
            when (data.tag) {
                20213 -> {
                    // Tag 20213 must carry SpeechData, or this unchecked cast throws.
                    val speechData = data.rtnData as SpeechData
                    loadLayout!!.visibility = View.GONE
                    animLoading!!.stop()
                    if (speechData.message != null) {
                        val searchItem = SearchItem(baseActivity, 3, speechData, this)
                        linearLayout!!.addView(searchItem)
                    } else {
                        val item =
                            SearchItem(baseActivity, 4, baseActivity.getString(R.string.speech_recognizer_error), this)
                        linearLayout!!.addView(item)

                        sendFireBaseandGAEvent(
                            resources.getString(R.string.event_voice_search_error),
                            "observation",
                            false
                        )
                    }
                    linearLayout!!.postDelayed({ scrollView!!.fullScroll(View.FOCUS_DOWN) }, 30)
                }
            }
        } else {
            // Codes -5 and -2 skip the dialog. Every non-success reply, including a 200 without
            // data, is still logged as a link error event.
            if (data.rtnCode != -5 && data.rtnCode != -2) {
                showResultFailDialog(data.rtnCode)
            }
            sendFireBaseandGAEvent(
                resources.getString(R.string.event_voice_search_link_error),
                "observation",
                false
            )
        }
    }

    /**
     * Each time the screen becomes visible, this logs the voice search event, sets the gradient
     * behind the window and hides the bottom menu, which onDestroy shows again. Both methods cast
     * the host to MainActivity, so the fragment must be hosted there.
     */
    override fun onResume() {
        super.onResume()
        sendFireBaseandGAEvent(
            baseActivity.getString(R.string.event_voice_search),
            "",
            false
        )
        baseActivity.window.setBackgroundDrawable(
            ContextCompat.getDrawable(
                baseActivity,
                R.drawable.home_layout_gradient
            )
        )
        (baseActivity as MainActivity).showBottomMenu(false)
    }

    override fun onDestroy() {
        super.onDestroy()
        (baseActivity as MainActivity).showBottomMenu(true)
    }

    /**
     * Inflates the screen, runs the first-use guide, binds the fragment's view fields and starts
     * the loading animation. Rows are added later by init, posted 500 ms on the load layout.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        mView = inflater.inflate(R.layout.voice_search_layout_new, container, false)
        mView?.setBackgroundColor(ContextCompat.getColor(baseActivity, R.color.voice_search_background))

        // The guide appears only on first use. Setting flag 1 right away means later openings skip
        // it.
        if (!PreferenceHelper.getGuideVoiceSearch1()) {
            PreferenceHelper.setGuideVoiceSearch1(true)
            baseActivity.getGuideLayout().background =
                ContextCompat.getDrawable(baseActivity, R.drawable.voice_search_guid_1)
            baseActivity.getGuideButton().setText(R.string.next)
            baseActivity.getGuideLayout().visibility = View.VISIBLE
        }

        // Each tap checks the flags from last to first. After guide 1, a tap sets flag 2 and shows
        // guide 2. The next tap sets flag 3 and shows guide 3 with the i_know text, and the one
        // after that hides the overlay. This listener is set on every opening, even when no guide
        // is shown.
        baseActivity.getGuideButton().setOnClickListener {
            if (PreferenceHelper.getGuideVoiceSearch3()) {
                baseActivity.getGuideLayout().visibility = View.GONE
            } else if (PreferenceHelper.getGuideVoiceSearch2()) {
                PreferenceHelper.setGuideVoiceSearch3(true)
                baseActivity.getGuideLayout().background =
                    ContextCompat.getDrawable(baseActivity, R.drawable.voice_search_guid_3)
                baseActivity.getGuideButton().setText(R.string.i_know)
            } else if (PreferenceHelper.getGuideVoiceSearch1()) {
                PreferenceHelper.setGuideVoiceSearch2(true)
                baseActivity.getGuideLayout().background =
                    ContextCompat.getDrawable(baseActivity, R.drawable.voice_search_guid_2)
            }
        }


        mView?.findViewById<ImageView>(R.id.cancel_button)?.setOnClickListener {
            gotoBack()
        }

        linearLayout = mView?.findViewById(R.id.speech_linear_layout)
        loadLayout = mView?.findViewById(R.id.load_layout)
        answerLayout = mView?.findViewById(R.id.answer_layout)
        scrollView = mView?.findViewById(R.id.scroll_view)
        ivLoad = mView?.findViewById(R.id.animation_load)
        // The animation-list drawable is set as the background so it can be read back as an
        // AnimationDrawable. Setting isOneShot to false makes it loop until stop().
        ivLoad?.setBackgroundResource(R.drawable.anim_load_list)

        animLoading = ivLoad?.background as AnimationDrawable
        animLoading!!.isOneShot = false
        animLoading!!.start()

        // Rows are built only after this delay, so every field bound above is set before
        // SearchItem.init reads mView and the column.
        loadLayout?.postDelayed({ init() }, 500)

        return mView
    }

    /**
     * One conversation row, inflated from the speech_search_item layout. Its type picks which
     * section becomes visible and what behaviour is wired. As an inner class it reads the
     * fragment's fields and calls its onResult and analytics helpers directly.
     */
    private inner class SearchItem : LinearLayout {

        private var firstLayout: LinearLayout? = null
        var startLayout: LinearLayout? = null
        private var singleLayout: LinearLayout? = null
        /**
         * Shadows the fragment's loadLayout. Inside a row this is the row's own loading section.
         */
        private var loadLayout: LinearLayout? = null
        private var restartLayout: LinearLayout? = null
        private var singleMessage: TextView? = null
        private var tvHi: TextView? = null
        private var tvStart: TextView? = null
        private var tvMessage: TextView? = null
        var tvSpeechResult: TextView? = null
        private var tvYes: TextView? = null
        private var tvRestart: TextView? = null
        private var load: ImageView? = null
        var btStart: TextView? = null
        var recognitionProgressView: RecognitionProgressView? = null
        /**
         * Created only for speech-start rows. It is destroyed after a handled error and when the
         * row leaves the window.
         */
        private var speechRecognizer: SpeechRecognizer? = null
        /**
         * True while the start button has started listening. It is flipped after every tap on that
         * button.
         */
        private var speaking = false
        lateinit var speechCallback: SpeechCallback
        /**
         * Flips on each onError call, so only the 1st, 3rd and later odd error calls are acted on.
         * It also lets stopRecognition run once an error has been handled.
         */
        var firstCallback = false
        /**
         * Set once a phrase is recognised, so later error callbacks on this row are ignored.
         */
        var getSuccess = false

        private var type: Int = 0
        private var mContext: Context? = null
        private var message: String? = null

        private var speechData: SpeechData? = null

        /**
         * Answer-row constructor. Like the other two constructors, it inflates and initialises the
         * row only when a context is given; with a null context the row stays empty.
         */
        constructor(context: Context?, type: Int, speechData: SpeechData?, speechCallback: SpeechCallback) : super(context) {
            this.type = type
            this.speechData = speechData
            this.speechCallback = speechCallback

            if (context != null) {
                mContext = context
                LayoutInflater.from(context).inflate(R.layout.speech_search_item, this)
                init()
            }
        }

        /**
         * Used for greeting rows, which carry the user name, and for single-message rows. The
         * message may be null.
         */
        constructor(context: Context?, type: Int, message: String?, speechCallback: SpeechCallback) : super(context) {
            this.type = type
            this.message = message
            this.speechCallback = speechCallback

            if (context != null) {
                mContext = context
                LayoutInflater.from(context).inflate(R.layout.speech_search_item, this)
                init()
            }
        }

        /**
         * Used for rows that need neither a message nor SpeechData, such as speech-start and
         * restart rows.
         */
        constructor(context: Context?, type: Int, speechCallback: SpeechCallback) : super(context) {
            this.type = type
            this.speechCallback = speechCallback

            if (context != null) {
                mContext = context
                LayoutInflater.from(context).inflate(R.layout.speech_search_item, this)
                init()
            }
        }

        /**
         * Binds this row's views, sets the row up by type, then schedules a scroll 50 ms later. It
         * runs inside the constructor, so anything reported through speechCallback happens before
         * the caller adds this row to the column.
         */
        @SuppressLint("SetTextI18n")
        private fun init() {
            firstLayout = findViewById(R.id.first_layout)
            startLayout = findViewById(R.id.start_speech_item)
            // SearchItem declares no answerLayout, so this assigns the fragment's field. Each row
            // replaces it with its own answer section, which the SPEECH_ANSWER branch then shows.
            answerLayout = findViewById(R.id.answer_layout)
            singleLayout = findViewById(R.id.single_message_bear)
            loadLayout = findViewById(R.id.load_layout)
            restartLayout = findViewById(R.id.restart_layout)

            singleMessage = findViewById(R.id.single_message_text)
            tvHi = findViewById(R.id.hi_text)
            tvStart = findViewById(R.id.touch_start_text)
            tvMessage = findViewById(R.id.message_text)
            // tvStart and tvSpeechResult are the same view. The prompt is hidden and cleared on
            // start, and the view is reused to show the recognised phrase.
            tvSpeechResult = findViewById(R.id.touch_start_text)
            tvYes = findViewById(R.id.yes_text)
            tvRestart = findViewById(R.id.restart_text)
            load = mView!!.findViewById<ImageView>(R.id.animation_load)
            btStart = findViewById(R.id.start_button)
            recognitionProgressView = findViewById(R.id.recognition_view)

            when (type) {
                SPEECH_FIRST -> {
                    firstLayout?.visibility = View.VISIBLE
                }
                SPEECH_START -> {
                    startLayout?.visibility = View.VISIBLE
                    // The recognizer is created on the host activity, and both it and the listener
                    // below are handed to the progress view.
                    speechRecognizer = SpeechRecognizer.createSpeechRecognizer(baseActivity)
                    recognitionProgressView?.setSpeechRecognizer(speechRecognizer)
                    recognitionProgressView?.setRecognitionListener(object : RecognitionListenerAdapter() {
                        override fun onError(errorCode: Int) {
                            super.onError(errorCode)
                            // Example: the first error call sets firstCallback to true and is
                            // handled; a second call would set it to false and be skipped.
                            firstCallback = !firstCallback
                            if (firstCallback && !getSuccess) {
                                // Network, audio, timeout and no-match codes are reported as
                                // ERROR_NO_MATCH, so the fragment adds a retry row. Any other code
                                // is reported as ERROR, which adds only the message.
                                when (errorCode) {
                                    SpeechRecognizer.ERROR_NETWORK_TIMEOUT, SpeechRecognizer.ERROR_NETWORK -> {
                                        val error = mContext!!.getString(R.string.internet_error)
                                        speechCallback.speechCallback(
                                                ERROR_NO_MATCH,
                                                error
                                        )
                                    }

                                    SpeechRecognizer.ERROR_AUDIO -> {
                                        val error = mContext!!.getString(R.string.speech_audio_error)
                                        speechCallback.speechCallback(
                                                ERROR_NO_MATCH,
                                                error
                                        )
                                    }

                                    SpeechRecognizer.ERROR_SPEECH_TIMEOUT, SpeechRecognizer.ERROR_NO_MATCH -> {
                                        val error = mContext!!.getString(R.string.speak_again)
                                        speechCallback.speechCallback(
                                                ERROR_NO_MATCH,
                                                error
                                        )
                                    }

                                    else -> {
                                        val error = mContext!!.getString(R.string.speech_recognizer_error)
                                        speechCallback.speechCallback(
                                                ERROR,
                                                error
                                        )
                                    }
                                }
                                // After an error is reported, this row's start section is hidden
                                // and its recognizer released. A retry uses the new row.
                                startLayout?.visibility = View.GONE
                                speechRecognizer?.destroy()
                                speechRecognizer = null
                            }
                        }

                        override fun onResults(results: Bundle) {
                            super.onResults(results)
                            // stopRecognition acts here because speaking is still true from the
                            // start tap.
                            stopRecognition()
                            recognitionProgressView?.visibility = View.INVISIBLE
                            val heard = results.getStringArrayList(
                                    SpeechRecognizer.RESULTS_RECOGNITION
                            )
                            // Only the first phrase of the list is used. A null or empty list
                            // leaves the row as it is and reports nothing.
                            if (heard != null && heard.size > 0) {
                                getSuccess = true
                                tvSpeechResult?.text = heard[0]
                                btStart?.visibility = View.GONE
                                tvSpeechResult?.visibility = View.VISIBLE

                                // Tag 20213 ties the reply to its branch in onResult, which
                                // receives it through this callback. loadCallback then shows the
                                // loading indicator until that reply is handled.
                                ApiManager.getInstance().getSpeechSearchList(
                                        20213,
                                        heard[0],
                                        userId
                                ) { data -> onResult(data) }

                                speechCallback.loadCallback()
                            }
                        }

                        override fun onEndOfSpeech() {
                            super.onEndOfSpeech()
                            recognitionProgressView?.visibility = View.INVISIBLE
                        }

                        // Empty override: level changes are ignored and the adapter's version is
                        // not called.
                        override fun onRmsChanged(rmsdB: Float) {}
                    })

                    recognitionProgressView?.setSingleColor(
                            ContextCompat.getColor(
                                    context,
                                    R.color.blue_green
                            )
                    )
                    // A tap starts listening when idle and stops it when speaking. speaking is
                    // flipped only after the action, so stopRecognition still sees it as true.
                    btStart?.setOnClickListener {
                        if (speaking) {
                            stopRecognition()
                        } else {
                            tvStart?.visibility = View.GONE
                            tvStart?.text = ""
                            btStart?.text = mContext!!.getString(R.string.touch_stop)
                            startRecognition()
                        }
                        speaking = !speaking
                    }
                }
                SPEECH_ANSWER -> {
                    // Answer rows need SpeechData, and the !! throws without it. Inside apply,
                    // names resolve against the SpeechData receiver first, so message here is the
                    // SpeechData's message, not the row's.
                    speechData!!.apply {
                        if (message != null && message!!.isNotEmpty()) {
                            tvMessage?.text = message
                            answerLayout?.visibility = View.VISIBLE
                        }
                        // The Yes and Restart wording and the Yes action depend on resultList
                        // being non-null and type being 1. Without keys, the row asks for a new
                        // speech-start row instead.
                        if (resultList != null) {
                            if (type == 1) {
                                if ((keys != null && keys.size > 0)) {
                                    var keyword = ""
                                    if ((supportedApis != null && supportedApis.size > 0)) {
                                        for (api in supportedApis) {
                                            if (api.name != null && api.name.isNotEmpty()) {
                                                if (api.name.lowercase() == "search") {
                                                    if (api.params != null && api.params.size > 0) {
                                                        for (param in api.params) {
                                                            if (param.name.lowercase() == "keyword" || param.name.lowercase() == "combineword") {
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                    // Example: keys ["a/b", "c"] build "a b c ", which is trimmed
                                    // to "a b c" for both the keyword and the combine word.
                                    if (keys != null && !keys.isEmpty()) {
                                        for (key in keys) {
                                            keyword += key.replace("/", " ") + " "
                                        }
                                    }
                                    // Yes opens the job search result screen with the joined keys
                                    // and fieldSort 1. Utils.canClickAgain gates repeated taps.
                                    tvYes?.setOnClickListener {
                                        if (Utils.canClickAgain()) {
                                            sendFireBaseandGAEvent(
                                                resources.getString(R.string.event_voice_search_yes),
                                                "click",
                                                false
                                            )
                                            val searchData =
                                                SearchData().apply {
                                                    this.keyword = keyword.trim()
                                                    this.fieldSort = 1
                                                }
                                            val searchParam = SearchParam().apply {
                                                combineWord = keyword.trim()
                                                fieldSort = 1
                                            }
                                            gotoNextPage(
                                                JobSearchResultFragment.newInstance(
                                                    searchData,
                                                    searchParam,
                                                    6
                                                )
                                            )
                                        }
                                    }

                                    // A resultList that is null, not an ArrayList, or empty only
                                    // changes the button texts to view_result and look_up_again.
                                    // The actions stay the same.
                                    if ((this.resultList as? ArrayList<*>).isNullOrEmpty()) {
                                        tvYes?.text = mContext!!.getString(R.string.view_result)
                                        tvRestart?.text = mContext!!.getString(R.string.look_up_again)
                                    }
                                } else {
                                    tvYes?.visibility = View.GONE
                                    tvRestart?.visibility = View.GONE
                                    // Sent during construction, before this row is added. The
                                    // fragment posts its new row 30 ms later so it appears below
                                    // this one.
                                    speechCallback.speechCallback(RESTART_NOT_UNDERSTAND, "")
                                }
                            }
                        }
                        // Restart is wired for every answer row. One tap detaches both listeners
                        // so neither button acts again, restyles the restart button, then asks the
                        // fragment for ALL_RESTART 500 ms later.
                        tvRestart?.setOnClickListener {
                            if (Utils.canClickAgain()) {
                                sendFireBaseandGAEvent(
                                    resources.getString(R.string.event_voice_search_no),
                                    "click",
                                    false
                                )
                                tvYes?.setOnClickListener(null)
                                tvRestart?.setOnClickListener(null)

                                tvRestart?.background = ContextCompat.getDrawable(
                                    baseActivity,
                                    R.drawable.background_round_frame_green_radius_7
                                )
                                tvRestart?.setTextColor(
                                    ContextCompat.getColor(
                                        baseActivity,
                                        R.color.only_white
                                    )
                                )
                                tvRestart?.postDelayed({ speechCallback.speechCallback(ALL_RESTART, "") }, 500)
                            }
                        }
                    }
                }
                // A message row shows only a non-empty message. Otherwise it stays blank.
                SPEECH_SINGLE -> {
                    if (message != null && message!!.isNotEmpty()) {
                        singleMessage?.text = message
                        singleLayout?.visibility = View.VISIBLE
                    }
                }
                SPEECH_LOADING -> {
                    loadLayout?.visibility = View.VISIBLE
                }
                SPEECH_RESTART -> restartLayout?.visibility = View.VISIBLE
            }
            // Every row schedules its own scroll, so the column always ends at the newest row.
            linearLayout!!.postDelayed(
                { scrollView!!.fullScroll(View.FOCUS_DOWN) },
                50
            )
        }

        /**
         * Releases the recognizer when the row leaves the window, such as when the fragment's view
         * is torn down.
         */
        override fun onDetachedFromWindow() {
            super.onDetachedFromWindow()
            speechRecognizer?.destroy()
            speechRecognizer = null
        }

        /**
         * Shows the progress animation and starts listening with a free-form model in the default
         * locale. If a handled error has already destroyed the recognizer, the !! throws and the
         * catch only logs it.
         */
        private fun startRecognition() {
            try {
                recognitionProgressView!!.play()
                recognitionProgressView!!.visibility = View.VISIBLE

                val intent = Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH)
                intent.putExtra(
                        RecognizerIntent.EXTRA_LANGUAGE_MODEL,
                        RecognizerIntent.LANGUAGE_MODEL_FREE_FORM
                )
                intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, Locale.getDefault())
                speechRecognizer!!.startListening(intent)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        /**
         * Acts only after the button started listening or an error was handled. It stops
         * listening, hides the progress view and start button, and shows the result text.
         */
        fun stopRecognition() {
            try {
                if (firstCallback || speaking) {
                    speechRecognizer?.stopListening()
                    recognitionProgressView!!.visibility = View.GONE
                    recognitionProgressView!!.stop()
                    btStart!!.visibility = View.GONE
                    tvSpeechResult!!.visibility = View.VISIBLE
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Two code sets share numbers here. ERROR through ALL_RESTART are speechCallback codes, while
     * the SPEECH_ constants are row types. The fragment passes row types as literals: 1 greeting,
     * 2 speech start, 3 answer, 4 single message and 6 restart.
     */
    companion object {
        const val ALL_RESTART = 4
        const val ERROR = 1
        const val ERROR_NO_MATCH = 2
        const val RESTART_NOT_UNDERSTAND = 3
        const val SPEECH_ANSWER = 3
        const val SPEECH_FIRST = 1
        const val SPEECH_LOADING = 5
        const val SPEECH_RESTART = 6
        const val SPEECH_SINGLE = 4
        const val SPEECH_START = 2
    }
}
