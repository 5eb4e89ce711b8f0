/*
 * Shows a résumé's Chinese and foreign-language autobiographies as two lists of zero or one entry
 * each, with add buttons, an edit toggle and delete dialogs. setData must run before the view is
 * built, because initView fills both lists from the stored AutobiographyData and the add and item
 * handlers dereference it with !!. A confirmed delete blanks one field locally, keeps a closure
 * that can put the old text back, and sends the whole data object; onResult then keeps or restores
 * that field, rebuilds both lists and passes success on to the parent listener. Changes returned
 * through autobiograplyCallback replace the data, rebuild the lists and are passed on to the
 * parent in the same way.
 */
package dorvovia.app1111.view.newResume

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.lorderel.CustomLib.view.CustomDialog.CustomDialogCallBack
import com.lorderel.api.ApiManager
import com.lorderel.api.data.JobData.AutobiographyData
import com.lorderel.api.data.JobData.BaseStatusResult
import com.lorderel.api.data.JobData.ResumeStatusResult
import com.lorderel.function.connect.ResultHttpData
import dorvovia.app1111.InterViewCallback.AutobiographyListener
import dorvovia.app1111.InterViewCallback.AutobiograplyEnItemListener
import dorvovia.app1111.InterViewCallback.AutobiograplyItemListener
import dorvovia.app1111.R
import dorvovia.app1111.databinding.AutobiographyLayoutBinding
import dorvovia.app1111.view.newResume.adapter.AutobiographyEnAdapter
import dorvovia.app1111.view.newResume.adapter.AutobiographyListAdapter
import dorvovia.app1111.view.newResume.resumeOptions.EditAutobiographyFragment

class AutobiographyFragment : ResumeBaseFragment(), AutobiograplyItemListener, AutobiograplyEnItemListener,
    AutobiographyListener {
    /**
     * Nulled in onDestroyView; every access goes through ?. so calls that arrive after the view is
     * gone do nothing to the UI.
     */
    private var _binding: AutobiographyLayoutBinding? = null
    private val binding get() = _binding

    private var autobiographyData: AutobiographyData? = null
    private var mAutobiographyCallback: AutobiographyListener? = null
    /**
     * Each list holds at most one string, the stored text when it is non-empty, and the same
     * instance is handed to its adapter.
     */
    private var contentChStrList: ArrayList<String> = ArrayList()
    private var contentEnStrList: ArrayList<String> = ArrayList()
    private var autobiographyChListAdapter: AutobiographyListAdapter? = null
    private var autobiographyEnAdapter: AutobiographyEnAdapter? = null
    /**
     * Set only by a confirmed delete to the value held before blanking; consumed and cleared when
     * a 20076 result arrives.
     */
    private var restoreDeleted: (() -> Unit)? = null

    /**
     * Has to be called before the view is created, since initView and the click handlers read
     * autobiographyData.
     */
    fun setData(autobiographyData: AutobiographyData, mAutobiographyCallback: AutobiographyListener) {
        this.autobiographyData = autobiographyData
        this.mAutobiographyCallback = mAutobiographyCallback
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        // Inflates with the fragment's own layoutInflater and no parent, so the container argument
        // is not used.
        _binding = AutobiographyLayoutBinding.inflate(layoutInflater)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }


    /**
     * The edit toggle is shown only when at least one language has text; with both lists empty it
     * is GONE.
     */
    private fun checkData(){
        if ((contentChStrList.isEmpty() && contentEnStrList.isEmpty())) {
            binding?.edit?.visibility = View.GONE
        }else{
            binding?.edit?.visibility = View.VISIBLE
        }
    }

    /**
     * Sets the translated labels, sends all four clickable views to the shared onClickListener,
     * then builds both lists.
     */
    private fun initView() = binding?.apply {
        title.text = getTranslatedText(R.string.resume_personalAutobiography)
        edit.text = getTranslatedText(R.string.g_delete)
        chineseAutobiographyHeader.text = getTranslatedText(R.string.resume_chineseAutobiography)
        foreignLanguageAutobiographyHeader.text = getTranslatedText(R.string.resume_foreignAutobiography)
        addName.text = getTranslatedText(R.string.resume_chineseAutobiography)
        addNewdialect.text = getTranslatedText(R.string.resume_foreignAutobiography)
        titleBack.setOnClickListener(onClickListener)
        addChineseAutobiography.setOnClickListener(onClickListener)
        addForeignLanguageAutobiography.setOnClickListener(onClickListener)
        edit.setOnClickListener(onClickListener)

        contentChStrList = arrayListOf()
        contentEnStrList = arrayListOf()
        setAutobiographyCh()
        setAutobiographyEn()
        // setAutobiographyCh and setAutobiographyEn have already set these visibilities; this
        // repeats the same rule and hides the add button of each language that has text.
        edit.visibility = if ((contentChStrList.isEmpty() && contentEnStrList.isEmpty())) {
            View.GONE
        } else {
            if(contentChStrList.isNotEmpty()){
                addChineseAutobiography.visibility = View.GONE
            }
            if(contentEnStrList.isNotEmpty()){
                addForeignLanguageAutobiography.visibility = View.GONE
            }
            View.VISIBLE
        }
    }

    /**
     * Clears and refills the Chinese list from autobiography, adding the text only if it is
     * non-null and non-empty, so null and "" both give an empty list. It builds a new adapter on
     * every call, and the add button is visible exactly when the list is empty.
     */
    private fun setAutobiographyCh() = binding?.apply{
        contentChStrList.clear()
        val contextStr = autobiographyData?.autobiography
        if (contextStr.orEmpty().isNotEmpty()) {
            contentChStrList.add(contextStr.orEmpty())
        }
        autobiographyChListAdapter =
            AutobiographyListAdapter(baseActivity, contentChStrList, this@AutobiographyFragment)
        listChineseAutobiography.apply {
            layoutManager = LinearLayoutManager(baseActivity)
            adapter = autobiographyChListAdapter
        }
        addChineseAutobiography.visibility = if (contentChStrList.isNullOrEmpty()) View.VISIBLE else View.GONE
        checkData()
    }
    /**
     * Same rebuild for autobiographyENG. For example, null Chinese text with "abc" English leaves
     * the Chinese add button visible and hides the foreign one.
     */
    private fun setAutobiographyEn() = binding?.apply {
        contentEnStrList.clear()
        val contextStr = autobiographyData?.autobiographyENG
        if (contextStr.orEmpty().isNotEmpty()) {
            contentEnStrList.add(contextStr.orEmpty())
        }
        autobiographyEnAdapter =
            AutobiographyEnAdapter(baseActivity, contentEnStrList, this@AutobiographyFragment)
        listForeignLanguageAutobiography.apply {
            layoutManager = LinearLayoutManager(baseActivity)
            adapter = autobiographyEnAdapter
        }
        addForeignLanguageAutobiography.visibility = if (contentEnStrList.isNullOrEmpty()) View.VISIBLE else View.GONE
        checkData()
    }
    /**
     * With true, both adapters switch to edit mode and both add buttons are hidden, so only
     * deletion is offered. With false, the adapters are told to leave edit mode and both lists are
     * rebuilt, which resets the add buttons from the data.
     */
    private fun setEdit(isTrue: Boolean)  = binding?.apply {
        autobiographyChListAdapter?.setEdit(isTrue)
        autobiographyEnAdapter?.setEdit(isTrue)
        if (isTrue) {
            addChineseAutobiography.visibility = View.GONE
            addForeignLanguageAutobiography.visibility = View.GONE
        } else {
            setAutobiographyCh()
            setAutobiographyEn()
        }
    }

    /**
     * Leaves edit mode, puts the toggle label back to delete, and opens the editor with CHINESE
     * and this fragment as listener, so a saved result comes back through autobiograplyCallback.
     */
    override fun AutobiograplyItemListener() {
        setEdit(false)
        binding?.edit?.text = getTranslatedText(R.string.g_delete)
        val fragment = EditAutobiographyFragment()
        fragment.setData(autobiographyData!!, CHINESE, this)
        gotoNextPage(fragment, true)
    }

    override fun AutobiograplyEnItemListener() {
        setEdit(false)
        binding?.edit?.text = getTranslatedText(R.string.g_delete)
        val fragment = EditAutobiographyFragment()
        fragment.setData(autobiographyData!!, ENGLISH, this)
        gotoNextPage(fragment, true)
    }

    /**
     * Only the confirm callback acts. Both cancel callbacks are empty, so cancelling changes
     * nothing and edit mode stays on.
     */
    override fun AutobiograplyDeleteListener() {
        showCustomDialog(getTranslatedText(R.string.g_delete),
            getTranslatedText(R.string.resume_chineseAutobiographyDeleteConfirm),
            getTranslatedText(R.string.g_sure), object : CustomDialogCallBack {
                override fun dataCallBack(editstr: String) {
                }

                override fun dataCallBack() {
                    setEdit(false)
                    binding?.edit?.text = getTranslatedText(R.string.g_delete)
                    // The old value is captured before blanking, in a closure bound to the same
                    // data object, so a failed save can restore it.
                    autobiographyData?.let { deleted ->
                        val previous = deleted.autobiography
                        restoreDeleted = { deleted.autobiography = previous }
                    }
                    // An empty string marks the Chinese text as removed in the object sent; the
                    // English text goes with it unchanged.
                    autobiographyData?.autobiography = ""
                    // 20076: request tag for saving the autobiography
                    ApiManager.getInstance().sendResumeAutobiographyData(
                        20076,
                        autobiographyData,
                        resumeGuid,
                        userData,
                        this@AutobiographyFragment
                    );
                }
            },
            getTranslatedText(R.string.g_cancel),
            object : CustomDialogCallBack {
                override fun dataCallBack(editstr: String) {
                }

                override fun dataCallBack() {
                }
            })
    }

    override fun AutobiograplyEnDeleteListener() {
        showCustomDialog(getTranslatedText(R.string.g_delete),
            getTranslatedText(R.string.resume_foreignAutobiographyDeleteConfirm),
            getTranslatedText(R.string.g_sure), object : CustomDialogCallBack {
                override fun dataCallBack(editstr: String) {
                }

                override fun dataCallBack() {
                    setEdit(false)
                    binding?.edit?.text = getTranslatedText(R.string.g_delete)
                    // Same capture for the English field before it is blanked; the Chinese text is
                    // sent unchanged.
                    autobiographyData?.let { deleted ->
                        val previous = deleted.autobiographyENG
                        restoreDeleted = { deleted.autobiographyENG = previous }
                    }
                    autobiographyData?.autobiographyENG = ""
                    // 20076: request tag for saving the autobiography
                    ApiManager.getInstance().sendResumeAutobiographyData(
                        20076,
                        autobiographyData,
                        resumeGuid,
                        userData,
                        this@AutobiographyFragment
                    );
                }
            },
            getTranslatedText(R.string.g_cancel),
            object : CustomDialogCallBack {
                override fun dataCallBack(editstr: String) {
                }

                override fun dataCallBack() {
                }
            })
    }

    /**
     * A single listener serves every clickable view and dispatches on the view id.
     */
    private val onClickListener = View.OnClickListener { view ->
        when (view.id) {
            R.id.title_back ->
                gotoBack()
            // Logs a click event, then opens the editor in CHINESE mode; autobiographyData!!
            // throws if setData was never called.
            R.id.add_chinese_autobiography -> {
                sendFireBaseandGAEvent(getString(R.string.event_my_resume_chinese), "click", false)
                val fragment = EditAutobiographyFragment()
                fragment.setData(autobiographyData!!, CHINESE, this@AutobiographyFragment)
                gotoNextPage(fragment, true)
            }
            R.id.add_foreign_language_autobiography -> {
                sendFireBaseandGAEvent(
                    getString(R.string.event_my_resume_foreign_language),
                    "click",
                    false
                )
                val fragment = EditAutobiographyFragment()
                fragment.setData(autobiographyData!!, ENGLISH, this@AutobiographyFragment)
                gotoNextPage(fragment, true)
            }
            R.id.edit -> {
                // The toggle's label also serves as the mode state. If it reads delete, edit mode
                // is off, so a click turns it on and relabels the toggle cancel; otherwise the
                // click turns edit mode off.
                if (binding?.edit?.text == getTranslatedText(R.string.g_delete)) {
                    binding?.edit?.text = getTranslatedText(R.string.g_cancel)
                    setEdit(true)
                } else {
                    setEdit(false)
                    binding?.edit?.text = getTranslatedText(R.string.g_delete)
                }
            }
        }
    }

    /**
     * The progress view is dismissed for every result, before the tag is checked.
     */
    override fun onResult(data: ResultHttpData) {
        super.onResult(data)
        dismissProgressView()
        when (data.getTag()) {
            20076 -> {
                // The result is used only when it is a ResumeStatusResult. For anything else, null
                // included, the lists are not rebuilt and restoreDeleted stays set.
                val baseSendResult: BaseStatusResult? = data.getRtnData() as? ResumeStatusResult
                if (baseSendResult != null) {
                    // A failed save puts back the text blanked for deletion, then both lists are
                    // rebuilt from the local data.
                    if (!baseSendResult.isStatus) restoreDeleted?.invoke()
                    restoreDeleted = null
                    setAutobiographyCh()
                    setAutobiographyEn()
                    // On success the blanked field is kept, a snackbar shows the server message
                    // and the current data goes to the parent. On failure the field has already
                    // been restored and an error dialog shows the message.
                    if (baseSendResult.isStatus) {
                        showBaseSnackBar(baseSendResult.message)
                        mAutobiographyCallback?.autobiograplyCallback(data, autobiographyData!!)
                    } else
                        showErrDialog(baseSendResult.message)
                }
            }
        }
    }

    /**
     * Takes the data returned through the listener given to the editor. A null here empties both
     * lists, because both setters treat null text as absent.
     */
    override fun autobiograplyCallback(
        data: ResultHttpData?,
        autobiographyData: AutobiographyData?
    ) {
        this.autobiographyData = autobiographyData;
        setAutobiographyCh()
        setAutobiographyEn()
        mAutobiographyCallback?.autobiograplyCallback(data, autobiographyData)
    }

    companion object {
        /**
         * Passed to the editor's setData to tell the two languages apart: CHINESE comes from the
         * Chinese add and item paths, ENGLISH from the foreign-language ones.
         */
        private const val CHINESE = 1
        private const val ENGLISH = 2
    }
}
