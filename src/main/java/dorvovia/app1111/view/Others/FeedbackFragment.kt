/*
 * Runs a feedback form whose visible and required fields depend on the FeedbackType carried by the
 * FeedBackData that setData stores, which onCreateView needs before it can build the screen.
 * onCreateView inflates and configures the fields, prefills them from the logged-in profile, and
 * then calls setEditTextHide, which hides fields per type and turns on ID-photo mode through
 * upDateID. Every text change calls changeTextCheck to restyle the submit button, and focus
 * changes and the submit tap run checkAll for format errors. A chosen attachment arrives either
 * through the ID-photo launchers or through a FileData left in DataManager, which onResume
 * consumes, and then passes FileHelper checks. Submitting either uploads the attachment first (tag
 * 20141) and chains into sendSuggest (tag 20007) from onResult, or calls sendSuggest directly.
 */
package dorvovia.app1111.view.Others

import android.Manifest
import android.content.Context
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.text.Html
import android.text.InputType
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat

import com.lorderel.CustomLib.framework.DataManager
import com.lorderel.CustomLib.view.CustomBottomSheet.CustomBottomSheet
import com.lorderel.api.ApiManager
import com.lorderel.api.data.JobData.FeedBackUploadData
import com.lorderel.api.data.JobData.FeedbackResultData
import com.lorderel.api.data.JobData.FileData
import com.lorderel.function.connect.ResultHttpData

import dorvovia.app1111.Data.SnackBarType
import dorvovia.app1111.DataEnum.FeedbackFileStatus
import dorvovia.app1111.DataEnum.FeedbackType
import dorvovia.app1111.DataEnum.FileConstraint
import dorvovia.app1111.R
import dorvovia.app1111.Utils.DataManagerKey
import dorvovia.app1111.Utils.Utils
import dorvovia.app1111.UtilsView.WebViewFragment
import dorvovia.app1111.helper.FileHelper
import dorvovia.app1111.view.CustomView.CustomDatePicker
import dorvovia.app1111.view.CustomView.CustomResumeEditText
import dorvovia.app1111.view.Others.FeedBackDialog.FeedbackAlertDialog
import dorvovia.app1111.view.newResume.ResumeBaseFragment

import java.util.Locale

open class FeedbackFragment : ResumeBaseFragment() {

    /**
     * Registered in onViewCreated alongside the ID-photo launchers; on grant its callback opens
     * Utils' generic file chooser.
     */
    private var permissionsCaller: ActivityResultLauncher<String>? = null
    /**
     * Asks for the image-read permission in ID-photo mode; on grant it launches
     * idPhotoChooserLauncher, so that launcher must already be registered.
     */
    private var idPhotoPermissionLauncher: ActivityResultLauncher<String>? = null
    /**
     * GetContent launcher whose picked Uri goes to onIdPhotoSelected.
     */
    private var idPhotoChooserLauncher: ActivityResultLauncher<String>? = null

    /**
     * Shared DataManager instance; its UPLOAD_FILE_DATA entry carries a chosen FileData into
     * onResume and is cleared in onCreate and onDestroy.
     */
    var mDatamanager: DataManager? = null
    var mUploadLayout: LinearLayout? = null
    var mBtnSubmit: Button? = null
    var mDataLayout: RelativeLayout? = null
    var mDataText: TextView? = null
    var mDataimage: ImageView? = null
    /**
     * The attachment currently shown; null means nothing is attached, and setSendFeedBackSuccess
     * then skips the upload step.
     */
    var mChooseFileData: FileData? = null
    var uploadName: TextView? = null
    var contentView: View? = null
    var contentErrText: TextView? = null

    /**
     * Must be set through setData before onCreateView runs, because the title is read from it with
     * a non-null assertion.
     */
    var feedBackData: FeedBackData? = null
    var tvContent: TextView? = null
    var dialog: FeedbackAlertDialog? = null
    var mEnterTheme: LinearLayout? = null
    var mEditID: CustomResumeEditText? = null
    var mEditBirthday: CustomResumeEditText? = null
    var mEditCompanyName: CustomResumeEditText? = null
    var mEditJobName: CustomResumeEditText? = null
    var mEditTime: CustomResumeEditText? = null
    var mEditGrade: CustomResumeEditText? = null
    var mEditDepartment : CustomResumeEditText?= null
    var mEditName: CustomResumeEditText? = null
    var mEditEmail: CustomResumeEditText? = null
    var mEditPhone: CustomResumeEditText? = null

    var mEditContent: EditText? = null
    /**
     * Length of the content text, refreshed after each edit and shown in mTxtCount.
     */
    var count = 0
    var mTxtCount: TextView? = null
    var mThemeLayout: LinearLayout? = null
        private set
    /**
     * Base name and extension of the shown attachment, set only by showSelectedFile; both must be
     * non-empty for setSendFeedBackSuccess to upload the file.
     */
    var mFileName: String? = null
    var mExtension: String? = null
    /**
     * Set to true by setEditTextHide for FORGET_PASSWORD and CHANGE_NAME_GENDER_BIRTHDAY; it
     * switches the upload area to ID-photo mode with its own label, notice, reminder dialog and
     * permission flow.
     */
    var upDateID = false

    override fun isSoftInputAdjustResize(): Boolean {
        return true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The DataManager must be in place before onDestroy and onResume, which both dereference
        // it with !!.
        mDatamanager = DataManager.getInstance(baseActivity)
        // Clears any FileData left from an earlier screen, so onResume cannot show a stale
        // attachment on a fresh form.
        mDatamanager!!.removeData(DataManagerKey.UPLOAD_FILE_DATA)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // All lookups below go through titleView, the view that setTitleBar builds around the
        // inflated layout, not through the raw layout.
        super.onCreateView(inflater, container, savedInstanceState)
        val view = inflater.inflate(R.layout.feed_fragment, container, false)
        val titleView : View
        // If setTitleBar throws, the app is restarted through Utils.reStartAPP and the bare
        // inflated layout is returned unconfigured.
        try {
            titleView = setTitleBar(view, container, inflater)
        }catch (e: Exception) {
            e.printStackTrace()
            Utils.reStartAPP(baseActivity)
            return view
        }

        try {
            val title = titleView.findViewById<TextView>(R.id.title)
            val infoLayout = titleView.findViewById<LinearLayout>(R.id.info_layout)
            val infoText1 = titleView.findViewById<TextView>(R.id.info_text_1)
            val infoText2 = titleView.findViewById<TextView>(R.id.info_text_2)

            infoLayout.showDividers = LinearLayout.SHOW_DIVIDER_MIDDLE
            // The 15dp transparent divider only adds spacing between the two info lines.
            infoLayout.dividerDrawable = Utils.createHorizontalDividerDrawable(Utils.dpToPx(15), ContextCompat.getColor(
                baseActivity, R.color.transparent))

            // Throws when setData was not called; the catch below then restarts the app.
            title.text = feedBackData!!.des
            // Each info line is hidden when its text is null or empty, so an absent content1 or
            // content2 leaves no blank row.
            if (feedBackData?.content1.isNullOrEmpty()) {
                infoText1.visibility = View.GONE
            } else {
                infoText1.text = feedBackData?.content1
            }

            if (feedBackData?.content2.isNullOrEmpty()) {
                infoText2.visibility = View.GONE
            } else {
                infoText2.text = feedBackData?.content2
            }

            titleView.findViewById<TextView>(R.id.watch_qa).setOnClickListener(onClickListener)

            mEditName = titleView.findViewById(R.id.name_edittext)
            mEditEmail = titleView.findViewById(R.id.email_edittext)
            mEditPhone = titleView.findViewById(R.id.phone_edittext)

            mEditID = titleView.findViewById(R.id.id_number_edittext)
            mEditBirthday = titleView.findViewById(R.id.birthday_edittext)
            mEditCompanyName = titleView.findViewById(R.id.company_name_edittext)
            mEditJobName = titleView.findViewById(R.id.job_name_edittext)
            mEditTime = titleView.findViewById(R.id.time_edittext)
            mEditGrade = titleView.findViewById(R.id.grade_edittext)
            mEditDepartment = titleView.findViewById(R.id.department_edittext)

            // Titles come from HTML string resources; the flags are OR-ed together so that block
            // elements are separated by single line breaks in compact mode.
            mEditName?.title?.text = Html.fromHtml(baseActivity.getString(R.string.name_need_write),
                Html.FROM_HTML_MODE_COMPACT .or(Html.FROM_HTML_SEPARATOR_LINE_BREAK_HEADING)
                    .or(Html.FROM_HTML_SEPARATOR_LINE_BREAK_LIST)
                    .or(Html.FROM_HTML_SEPARATOR_LINE_BREAK_LIST_ITEM)
                    .or(Html.FROM_HTML_SEPARATOR_LINE_BREAK_DIV)
                    .or(Html.FROM_HTML_SEPARATOR_LINE_BREAK_BLOCKQUOTE))
            mEditName?.setEditHint(baseActivity.getString(R.string.please_enter))
            // Caps below are passed to CustomResumeEditText: 50 for name, 100 for email, 30 for
            // phone, 50 for ID and 30 for the company, job, school and major fields.
            mEditName?.setMaxCount(50)

            mEditEmail?.setmEditText(2)
            mEditEmail?.title?.text = Html.fromHtml(baseActivity.getString(R.string.mail),
                Html.FROM_HTML_MODE_COMPACT .or(Html.FROM_HTML_SEPARATOR_LINE_BREAK_HEADING)
                    .or(Html.FROM_HTML_SEPARATOR_LINE_BREAK_LIST)
                    .or(Html.FROM_HTML_SEPARATOR_LINE_BREAK_LIST_ITEM)
                    .or(Html.FROM_HTML_SEPARATOR_LINE_BREAK_DIV)
                    .or(Html.FROM_HTML_SEPARATOR_LINE_BREAK_BLOCKQUOTE))
            mEditEmail?.setEditHint(baseActivity.getString(R.string.please_enter))
            mEditEmail?.setMaxCount(100)

            mEditPhone?.title?.text = Html.fromHtml(baseActivity.getString(R.string.phone_num),
                Html.FROM_HTML_MODE_COMPACT .or(Html.FROM_HTML_SEPARATOR_LINE_BREAK_HEADING)
                    .or(Html.FROM_HTML_SEPARATOR_LINE_BREAK_LIST)
                    .or(Html.FROM_HTML_SEPARATOR_LINE_BREAK_LIST_ITEM)
                    .or(Html.FROM_HTML_SEPARATOR_LINE_BREAK_DIV)
                    .or(Html.FROM_HTML_SEPARATOR_LINE_BREAK_BLOCKQUOTE))
            mEditPhone?.setEditHint(baseActivity.getString(R.string.please_enter))
            // Limits the phone keyboard to digits; checkPhone still validates length and format on
            // submit.
            mEditPhone?.editText?.inputType = InputType.TYPE_CLASS_NUMBER
            mEditPhone?.setMaxCount(30)

            mEditID?.setmEditText(1)
            mEditID?.title?.text = Html.fromHtml(baseActivity.getString(R.string.id_num),
                Html.FROM_HTML_MODE_COMPACT.or(Html.FROM_HTML_SEPARATOR_LINE_BREAK_HEADING)
                    .or(Html.FROM_HTML_SEPARATOR_LINE_BREAK_LIST)
                    .or(Html.FROM_HTML_SEPARATOR_LINE_BREAK_LIST_ITEM)
                    .or(Html.FROM_HTML_SEPARATOR_LINE_BREAK_DIV)
                    .or(Html.FROM_HTML_SEPARATOR_LINE_BREAK_BLOCKQUOTE)
            )
            mEditID?.setEditHint(baseActivity.getString(R.string.only_for_search_data))
            mEditID?.setMaxCount(50)

            mEditBirthday?.title?.text = Html.fromHtml(baseActivity.getString(R.string.birthday_date),
                Html.FROM_HTML_MODE_COMPACT.or(Html.FROM_HTML_SEPARATOR_LINE_BREAK_HEADING)
                    .or(Html.FROM_HTML_SEPARATOR_LINE_BREAK_LIST)
                    .or(Html.FROM_HTML_SEPARATOR_LINE_BREAK_LIST_ITEM)
                    .or(Html.FROM_HTML_SEPARATOR_LINE_BREAK_DIV)
                    .or(Html.FROM_HTML_SEPARATOR_LINE_BREAK_BLOCKQUOTE)
            )
            mEditBirthday?.itemText?.hint = baseActivity.getString(R.string.please_enter)
            // Birthday and time are display-only fields filled from a date bottom sheet, so
            // changeTextCheck reads them through itemText rather than editText.
            mEditBirthday?.isTextView()
            mEditBirthday?.setOnClickListener {
                // Type 0 makes setDateBottomSheet write only the date into the birthday field and
                // close.
                val datepicker = getDatePicker(mEditBirthday?.itemText?.text.toString(), 0)
                setDateBottomSheet(datepicker, 0)
            }

            mEditCompanyName?.title?.text = Html.fromHtml(baseActivity.getString(R.string.company_name_write),
                Html.FROM_HTML_MODE_COMPACT.or(Html.FROM_HTML_SEPARATOR_LINE_BREAK_HEADING)
                    .or(Html.FROM_HTML_SEPARATOR_LINE_BREAK_LIST)
                    .or(Html.FROM_HTML_SEPARATOR_LINE_BREAK_LIST_ITEM)
                    .or(Html.FROM_HTML_SEPARATOR_LINE_BREAK_DIV)
                    .or(Html.FROM_HTML_SEPARATOR_LINE_BREAK_BLOCKQUOTE)
            )
            mEditCompanyName?.setEditHint(baseActivity.getString(R.string.please_enter))
            mEditCompanyName?.setMaxCount(30)

            mEditJobName?.title?.text = Html.fromHtml(baseActivity.getString(R.string.job_name_write),
                Html.FROM_HTML_MODE_COMPACT.or(Html.FROM_HTML_SEPARATOR_LINE_BREAK_HEADING)
                    .or(Html.FROM_HTML_SEPARATOR_LINE_BREAK_LIST)
                    .or(Html.FROM_HTML_SEPARATOR_LINE_BREAK_LIST_ITEM)
                    .or(Html.FROM_HTML_SEPARATOR_LINE_BREAK_DIV)
                    .or(Html.FROM_HTML_SEPARATOR_LINE_BREAK_BLOCKQUOTE)
            )
            mEditJobName?.setEditHint(baseActivity.getString(R.string.please_enter))
            mEditJobName?.setMaxCount(30)

            mEditTime?.title?.text = Html.fromHtml(baseActivity.getString(R.string.time_write),
                Html.FROM_HTML_MODE_COMPACT.or(Html.FROM_HTML_SEPARATOR_LINE_BREAK_HEADING)
                    .or(Html.FROM_HTML_SEPARATOR_LINE_BREAK_LIST)
                    .or(Html.FROM_HTML_SEPARATOR_LINE_BREAK_LIST_ITEM)
                    .or(Html.FROM_HTML_SEPARATOR_LINE_BREAK_DIV)
                    .or(Html.FROM_HTML_SEPARATOR_LINE_BREAK_BLOCKQUOTE)
            )
            mEditTime?.itemText?.hint = baseActivity.getString(R.string.please_choose)
            mEditTime?.isTextView()
            mEditTime?.setOnClickListener {
                // the picker is seeded from the birthday field's text
                val datepicker = getDatePicker(mEditBirthday?.itemText?.text.toString(), 0)
                // Type 2 makes the sheet ask for a date, then a time, before writing both into
                // this field.
                setDateBottomSheet(datepicker, 2)
            }

            mEditGrade?.title?.text = Html.fromHtml(baseActivity.getString(R.string.grade_up),
                Html.FROM_HTML_MODE_COMPACT.or(Html.FROM_HTML_SEPARATOR_LINE_BREAK_HEADING)
                    .or(Html.FROM_HTML_SEPARATOR_LINE_BREAK_LIST)
                    .or(Html.FROM_HTML_SEPARATOR_LINE_BREAK_LIST_ITEM)
                    .or(Html.FROM_HTML_SEPARATOR_LINE_BREAK_DIV)
                    .or(Html.FROM_HTML_SEPARATOR_LINE_BREAK_BLOCKQUOTE)
            )
            mEditGrade?.setEditHint(baseActivity.getString(R.string.please_enter_school))
            mEditGrade?.setMaxCount(30)

            // The major field has no title of its own; it is shown and hidden together with the
            // school field by setEditTextHide.
            mEditDepartment?.title?.text = ""
            mEditDepartment?.setEditHint(baseActivity.getString(R.string.please_enter_major))
            mEditDepartment?.setMaxCount(30)

            // Prefills contact fields from the profile when one exists; the ID field receives
            // userId, which sendSuggest sends only for logged-in users.
            val userData = userData
            userData?.let {
                mEditName?.editText?.setText(it.name)
                mEditEmail?.editText?.setText(it.email)
                mEditPhone?.editText?.setText(it.mobilePhone)
                mEditID?.editText?.setText(userId)
            }

            contentView = titleView.findViewById(R.id.content_view)
            contentErrText = titleView.findViewById(R.id.content_err_text)
            tvContent = titleView.findViewById(R.id.tv_content)
            tvContent?.text = Html.fromHtml(baseActivity.getString(R.string.content_needwrite),
                Html.FROM_HTML_MODE_COMPACT.or(Html.FROM_HTML_SEPARATOR_LINE_BREAK_HEADING)
                    .or(Html.FROM_HTML_SEPARATOR_LINE_BREAK_LIST)
                    .or(Html.FROM_HTML_SEPARATOR_LINE_BREAK_LIST_ITEM)
                    .or(Html.FROM_HTML_SEPARATOR_LINE_BREAK_DIV)
                    .or(Html.FROM_HTML_SEPARATOR_LINE_BREAK_BLOCKQUOTE)
            )

            mEditContent = titleView.findViewById<EditText>(R.id.edit_content)
            // The content box has its own watcher, which both re-evaluates the submit button and
            // updates the character counter.
            mEditContent!!.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(
                    charSequence: CharSequence,
                    i: Int,
                    i1: Int,
                    i2: Int
                ) {
                }

                override fun onTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {
                    setSendButton(changeTextCheck())
                }

                override fun afterTextChanged(editable: Editable) {
                    // Reads mTxtCount with !!, which is only assigned a few lines later, so this
                    // relies on no content edit happening during setup.
                    count = mEditContent!!.text.length
                    mTxtCount!!.text = count.toString()
                }
            })
            mTxtCount = titleView.findViewById(R.id.txt_count)
            mUploadLayout = titleView.findViewById(R.id.layout_upload)
            mUploadLayout?.setOnClickListener(onClickListener)
            uploadName = titleView.findViewById(R.id.upload_name)
            var idUploadNotice = titleView.findViewById<TextView>(R.id.id_upload_notice)
            val model = titleView.findViewById<TextView>(R.id.txt_device_model)
            // set Device model
            model.text = Build.MODEL
            val version = titleView.findViewById<TextView>(R.id.txt_device_version)
            // set Device version
            version.text = Build.VERSION.RELEASE
            val app = titleView.findViewById<TextView>(R.id.txt_app_version)
            // The same version string is built again in sendSuggest; keep both in step if the
            // format changes.
            app.text = String.format(
                getString(R.string.job_version),
                "5.9.20.2",
                761
            )
            mBtnSubmit = titleView.findViewById(R.id.btn_confirm)
            mBtnSubmit!!.setOnClickListener(onClickListener)
            mDataLayout = titleView.findViewById(R.id.feed_back_data_layout)
            val delData = titleView.findViewById<ImageView>(R.id.feed_back_del_data)
            mDataimage = titleView.findViewById(R.id.feed_back_data_img)
            mDataText = titleView.findViewById(R.id.feed_back_data_text)
            val idExample = titleView.findViewById<LinearLayout>(R.id.id_exmple_layout)
            delData.setOnClickListener { v: View? -> selectDataDelete() }
            // Must run before the upload label below, because it is the only place upDateID
            // becomes true.
            setEditTextHide(feedBackData?.type)
            // Registers the shared textWatcher on every field except content, which already has
            // its watcher above.
            textChangeListener()
            textFocusListener()
            // The label text is the only visible difference of the upload area between the two
            // modes until the notice below is shown.
            uploadName?.text = baseActivity.getString(if (upDateID) R.string.upload_ID_photo else R.string.upload_quest)

            // In ID-photo mode the upload notice and the example layout become visible; otherwise
            // they keep their layout visibility.
            if (upDateID) {
                idUploadNotice.text = Html.fromHtml(baseActivity.getString(R.string.upload_info),
                    Html.FROM_HTML_MODE_COMPACT.or(Html.FROM_HTML_SEPARATOR_LINE_BREAK_HEADING)
                        .or(Html.FROM_HTML_SEPARATOR_LINE_BREAK_LIST)
                        .or(Html.FROM_HTML_SEPARATOR_LINE_BREAK_LIST_ITEM)
                        .or(Html.FROM_HTML_SEPARATOR_LINE_BREAK_DIV)
                        .or(Html.FROM_HTML_SEPARATOR_LINE_BREAK_BLOCKQUOTE))
                idUploadNotice.visibility = View.VISIBLE
                idExample.visibility = View.VISIBLE
            }
            return titleView
        }catch (e: Exception) {
            e.printStackTrace()
            Utils.reStartAPP(baseActivity)
            return titleView
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Launchers are registered here, before the fragment starts, and before any tap on the
        // upload area can use them; registerForActivityResult is not allowed later in the
        // lifecycle.
        permissionsCaller = registerResultPermission()
        idPhotoPermissionLauncher = registerIdPhotoPermission()
        idPhotoChooserLauncher = registerFileChooser(onIdPhotoSelected)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Removes a FileData that arrived but was never consumed, so the next instance of this
        // screen starts without one.
        mDatamanager!!.removeData(DataManagerKey.UPLOAD_FILE_DATA)
        Utils.dismissSnackBar()
    }

    override fun onPause() {
        super.onPause()
        Utils.dismissSnackBar()
    }

    /**
     * Routes responses by request tag: 20141 comes from setDataUpload and 20007 from sendSuggest,
     * both of which pass this fragment as listener.
     */
    override fun onResult(data: ResultHttpData) {
        super.onResult(data)
        dismissProgressView()
        // Success requires both HTTP-style code 200 and a non-null payload; anything else falls to
        // the error branch below.
        if (data.rtnCode == 200 && data.rtnData != null) {
            when (data.tag) {
                20141 -> {
                    dismissProgressView()
                    val uploadData = data.rtnData as FeedBackUploadData
                    // Upload success chains straight into sendSuggest with the returned data, so
                    // its filename is attached to the feedback; a failed upload stops the whole
                    // submit.
                    if (uploadData.isSuccess) {
                        sendSuggest(uploadData)
                    } else {
                        showBaseSnackBar(
                            baseActivity.resources.getString(R.string.upload_annex_fail),
                            SnackBarType.ERROR
                        )
                    }
                }
                20007 -> {
                    val feedBackResultData = data.rtnData as FeedbackResultData
                    // Only a true status counts as success: it logs the event, shows a success
                    // snackbar and leaves the screen with gotoBack.
                    if (feedBackResultData.status) {
                        sendFireBaseandGAEvent(
                            getString(R.string.event_feedback_success),
                            "click", false
                        )
                        showBaseSnackBar(baseActivity.resources.getString(R.string.submit_success), SnackBarType.SUCCESS)
                        gotoBack()
                    } else {
                        showBaseSnackBar(baseActivity.resources.getString(R.string.submit_failure), SnackBarType.ERROR)
                    }
                }
            }

        } else {
            // Only failed uploads show a dialog here; a non-200 answer to tag 20007 produces no
            // message from this method.
            if (data.tag == 20141) {
                // Prefers the server's message text and falls back to a generic string when it is
                // null or empty.
                if (data.rtnDataString != null && data.rtnDataString.isNotEmpty()) {
                    showCustomDialog(
                        baseActivity.getString(R.string.title_tip),
                        data.rtnDataString,
                        null
                    )
                } else {
                    showCustomDialog(
                        baseActivity.getString(R.string.title_tip),
                        baseActivity.getString(R.string.replace_api_no_200),
                        null
                    )
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        setTitle(baseActivity.getString(R.string.feedback))
        try {
            // A FileData under UPLOAD_FILE_DATA is taken exactly once: it is removed before being
            // checked, so returning to the screen again does not reprocess it.
            if (mDatamanager!!.getData(DataManagerKey.UPLOAD_FILE_DATA) is FileData) {
                mChooseFileData =
                    mDatamanager!!.getData(DataManagerKey.UPLOAD_FILE_DATA) as FileData
                mDatamanager!!.removeData(DataManagerKey.UPLOAD_FILE_DATA)
                completeToChooseFile(mChooseFileData)
            }
        } catch (e: Exception) {
            e.stackTrace
        }
    }


    /**
     * Handles the help link, the upload area and the submit button through one listener,
     * dispatched by view id.
     */
    val onClickListener = View.OnClickListener { v: View ->
        when (v.id) {
            R.id.watch_qa -> openQa(feedBackData?.type)
            R.id.layout_upload -> {
                // ID-photo mode shows a reminder first; only its confirm button starts the
                // permission request, and the chain then runs permission, chooser and
                // onIdPhotoSelected.
                if (upDateID) {
                    var message = ""
                    // Only the two types that set upDateID have a message; any other type would
                    // show an empty reminder.
                    message = when(feedBackData?.type){
                        FeedbackType.FORGET_PASSWORD -> baseActivity.getString(R.string.upload_ID_photo_remind)
                        FeedbackType.CHANGE_NAME_GENDER_BIRTHDAY -> baseActivity.getString(R.string.upload_ID_photo_remind_file)
                        else -> ""
                    }
                    showCustomDialog(
                        baseActivity.getString(R.string.remind_title), message,
                        baseActivity.getString(R.string.selectphoto),
                        object : View.OnClickListener {
                            override fun onClick(v: View?) {
                                requestMediaImagePermissions(idPhotoPermissionLauncher)
                            }
                        },
                        baseActivity.getString(R.string.btn_cancel), {}
                    )
                } else {
                    // Generic mode has no result callback in this class; the only other intake of
                    // a chosen file is onResume's DataManager read.
                    Utils.getUtils(baseActivity).openFileChooser(baseActivity)
                }
            }
            R.id.btn_confirm -> {
                // checkAll always runs first and marks format errors; changeTextCheck, which
                // requires every visible field to be filled, runs only when checkAll passes.
                if (checkAll() && changeTextCheck()) {
                    sendFireBaseandGAEvent(getString(R.string.event_feedback_sent), "click",false)
                    setSendFeedBackSuccess()
                }

            }
        }
    }

    /**
     * Shows the chosen file and stores the state that setSendFeedBackSuccess checks; withExt
     * rebuilds the display name from a fixed label plus a dot and the real file's extension, as
     * used for ID photos, while false shows fileName as given.
     */
    private fun showSelectedFile(fileData: FileData, fileName: String, withExt: Boolean = true) {
        mChooseFileData = fileData
        val extension = Utils.getFileExtension(fileData.name, false)
        mExtension = extension
        mFileName = fileName
        // The extension is taken from fileData.name even when fileName is a fixed label, so a
        // picked PNG photo is shown as the label followed by its own extension.
        val realFileName = StringBuilder(fileName)
        if (withExt) {
            realFileName.append(".$extension")
        }
        mDataText?.text = realFileName.toString()
        checkExtentionImage(extension)
        // The attachment row and the upload area are toggled as a pair; selectDataDelete reverses
        // both.
        mDataLayout?.visibility = View.VISIBLE
        mUploadLayout?.visibility = View.GONE
    }

    /**
     * A null Uri means the picker returned nothing and leaves the current attachment untouched.
     */
    private val onIdPhotoSelected: ActivityResultCallback<Uri?> = ActivityResultCallback<Uri?> { uri ->
        if (uri == null) return@ActivityResultCallback
        // Metadata could not be read, so the generic error dialog is shown and no selection
        // changes.
        val fileData = Utils.dumpMetaData(baseActivity, uri)
        if (fileData == null) {
            showFileErrorDialog()
            return@ActivityResultCallback
        }

        // Unlike completeToChooseFile, both rejections here show the same reselect dialog and do
        // not clear an attachment already shown.
        when (FileHelper.checkFile(fileData, FileConstraint.DefaultFileConstraint())) {
            FeedbackFileStatus.Available -> showSelectedFile(fileData, getString(R.string.upload_id_photo_file_name))
            FeedbackFileStatus.FormatNotAllowed -> showReselectFileDialog()
            is FeedbackFileStatus.SizeTooLarge -> showReselectFileDialog()
        }
    }

    /**
     * GetContent takes a MIME type string at launch time and returns a Uri, or null, to the given
     * callback.
     */
    private fun registerFileChooser(callback: ActivityResultCallback<Uri?>): ActivityResultLauncher<String> {
        return registerForActivityResult(
            ActivityResultContracts.GetContent(),
            callback
        )
    }

    private fun registerIdPhotoPermission(): ActivityResultLauncher<String> {
        return registerForActivityResult(
            ActivityResultContracts.RequestPermission()
        ) { isGranted: Boolean ->
            if (isGranted) {
                // Accepts any MIME type; FileHelper.checkFile decides afterwards whether the
                // format is allowed.
                idPhotoChooserLauncher?.launch("*/*")
            } else {
                // A denied permission only shows a snackbar; the user can tap the upload area
                // again to retry.
                Utils.showPermissionSnackBar(
                    baseActivity.baseFragment,
                    R.string.permission_image_request_permission,
                    -1, 0, null
                )
            }
        }
    }

    private fun registerResultPermission(): ActivityResultLauncher<String> {
        return registerForActivityResult(
            ActivityResultContracts.RequestPermission()
        ) { isGranted: Boolean ->
            if (isGranted) {
                Utils.getUtils(baseActivity).openFileChooser(baseActivity)
            } else {
                Utils.showPermissionSnackBar(
                    baseActivity.baseFragment,
                    R.string.permission_image_request_permission,
                    -1, 0, null
                )
            }
        }
    }

    /**
     * Android 13 and later use READ_MEDIA_IMAGES; older versions request READ_EXTERNAL_STORAGE; a
     * null launcher makes this a no-op.
     */
    private fun requestMediaImagePermissions(permissionsCaller: ActivityResultLauncher<String>?) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) permissionsCaller?.launch(Manifest.permission.READ_MEDIA_IMAGES)
        else permissionsCaller?.launch(Manifest.permission.READ_EXTERNAL_STORAGE)
    }

    private fun showReselectFileDialog() {
        showCustomDialog(
            baseActivity.resources.getString(R.string.remind_title),
            baseActivity.resources.getString(R.string.re_choose_file),
            null
        )
    }

    private fun showFileErrorDialog() {
        baseActivity.showDialog(
            getString(R.string.system_title),
            baseActivity.getString(R.string.error_other),
            baseActivity.getString(R.string.btn_ok),
            null
        )
    }

    private fun showFileFormatNotSupportDialog() {
        baseActivity.showDialog(
            baseActivity.getString(R.string.system_title),
            baseActivity.getString(R.string.not_support_file),
            baseActivity.getString(R.string.btn_ok),
            null
        )
    }

    /**
     * The size is formatted with one decimal, so 12.345 becomes "12.3" followed by " MB)" after
     * the over_range text.
     */
    private fun showFileSizeTooLargeDialog(fileSize: Double) {
        baseActivity.showDialog(
            baseActivity.getString(R.string.system_title),
            baseActivity.getString(R.string.over_range) + String.format("%.1f", fileSize) + " MB)",
            baseActivity.getString(R.string.btn_ok),
            null
        )
    }

    /**
     * The field is set before the null check, so a null argument also clears the stored attachment
     * before the error dialog.
     */
    open fun completeToChooseFile(fileData: FileData?) {
        mChooseFileData = fileData
        if(fileData == null) {
            showFileErrorDialog()
            return
        }

        when (val fileCheckNote = FileHelper.checkFile(fileData, FileConstraint.DefaultFileConstraint())) {
            // False because fileData.name already contains its extension.
            FeedbackFileStatus.Available -> showSelectedFile(fileData, fileData.name, false)
            FeedbackFileStatus.FormatNotAllowed -> {
                // A disallowed format also removes the DataManager entry and clears the shown
                // selection; too-large files clear the selection and report the measured size.
                mDatamanager?.removeData(DataManagerKey.UPLOAD_FILE_DATA)
                selectDataDelete()
                showFileFormatNotSupportDialog()
            }
            is FeedbackFileStatus.SizeTooLarge -> {
                selectDataDelete()
                showFileSizeTooLargeDialog(fileCheckNote.fileSize)
            }

        }
    }

    /**
     * Requires the view to exist, since mDataLayout is dereferenced with !!.
     */
    fun selectDataDelete() {
        mUploadLayout?.visibility = View.VISIBLE
        mDataLayout!!.visibility = View.GONE
        mChooseFileData = null
    }

    /**
     * Checks formats of filled fields only; empty fields pass here and are caught by
     * changeTextCheck, and every failing field gets its own error text and background.
     */
    open fun checkAll(): Boolean {
        var isCheck = true

        if (mEditName!!.editText.text.isNotEmpty()) {
            // A name counts as Chinese only when every character is in the CJK range u4e00 to
            // u9fa5; "王" fails with minimum 2, "Tom" fails with minimum 4, and mixed "王a" is
            // treated as non-Chinese and fails its minimum of 4.
            val isChinese = mEditName!!.editText.text.toString().matches("[\\u4e00-\\u9fa5]+".toRegex())
            when {
                isChinese && mEditName!!.editText.text.length < 2 -> {
                    mEditName!!.setErrText(String.format(baseActivity.getString(R.string.min_count), 2))
                    mEditName!!.setEditBackgroundError()
                    isCheck = false
                }
                !isChinese && mEditName!!.editText.text.length < 4 -> {
                    mEditName!!.setErrText(String.format(baseActivity.getString(R.string.min_count), 4))
                    mEditName!!.setEditBackgroundError()
                    isCheck = false
                }
                else -> {
                    mEditName!!.setEditBackgroundNormal()
                }
            }
        }

        if (mEditEmail!!.editText.text.toString().isNotEmpty()) {
            if (!Utils.checkEmailValid(mEditEmail!!.editText.text.toString())) {
                mEditEmail!!.setErrText(getString(R.string.email_err))
                mEditEmail!!.setEditBackgroundError()
                isCheck = false
            } else {
                mEditEmail!!.setEditBackgroundNormal()
            }
        }

        if (mEditPhone!!.editText.text.toString().isNotEmpty()){
            if (!checkPhone()) {
                mEditPhone?.setErrText(getString(R.string.wrong_phone_number))
                mEditPhone?.setEditBackgroundError()
                isCheck = false
            } else {
                mEditPhone?.setEditBackgroundNormal()
            }
        }

        // Content under 5 characters returns false at once with red styling; content of 5 or more
        // restores the normal colors and hides the error text.
        if (mEditContent!!.text.toString().isNotEmpty()) {
            if (mEditContent!!.text.toString().length < 5) {
                mEditContent!!.setBackgroundColor(
                        ContextCompat.getColor(
                                baseActivity,
                                R.color.error_edit_red
                        )
                )
                tvContent?.setTextColor(
                        ContextCompat.getColor(
                                baseActivity,
                                R.color.error_line_red
                        )
                )
                contentView!!.setBackgroundColor(
                        ContextCompat.getColor(
                                baseActivity,
                                R.color.error_line_red
                        )
                )
                contentErrText?.text = String.format(baseActivity.getString(R.string.min_count), 5)
                contentErrText?.visibility = View.VISIBLE
                return false
            } else {
                mEditContent!!.setBackgroundColor(
                        ContextCompat.getColor(
                                baseActivity,
                                R.color.transparent
                        )
                )
                tvContent?.setTextColor(
                        ContextCompat.getColor(
                                baseActivity,
                                R.color.text_defult_color
                        )
                )
                contentView!!.setBackgroundColor(
                        ContextCompat.getColor(
                                baseActivity,
                                R.color.line
                        )
                )
                contentErrText?.visibility = View.GONE
            }
        }
        return isCheck
    }

    /**
     * Returns true only when every field that is not GONE is non-empty, plus the always-required
     * content; it drives the submit button's look and gates submission.
     */
    open fun changeTextCheck(): Boolean {
        var isOver = true
        if (mEditName!!.visibility != View.GONE) {
            if (mEditName!!.editText.text.isEmpty()){
                isOver = false
            }
        }

        if (mEditEmail?.visibility != View.GONE) {
            //檢查空
            if (mEditEmail!!.editText.text.isEmpty()){
                isOver = false
            }
        }

        if (mEditPhone?.visibility != View.GONE) {
            //檢查空
            if (mEditPhone!!.editText.text.isEmpty()){
                isOver = false
            }
        }

        if (mEditID?.visibility != View.GONE) {
            //檢查空
            if (mEditID!!.editText.text.isEmpty()){
                isOver = false
            }
        }

        if (mEditBirthday?.visibility != View.GONE) {
            //檢查空
            if (mEditBirthday?.itemText?.text?.isEmpty() == true){
                isOver = false
            }
        }

        if (mEditCompanyName!!.visibility != View.GONE) {
            //檢查空
            if (mEditCompanyName!!.editText.text.isEmpty()){
                isOver = false
            }
        }

        if (mEditJobName?.visibility != View.GONE) {
            //檢查空
            if (mEditJobName!!.editText.text.isEmpty()){
                isOver = false
            }
        }

        if (mEditGrade?.visibility != View.GONE) {
            //檢查空
            if (mEditGrade!!.editText.text.isEmpty()){
                isOver = false
            }
        }

        if (mEditDepartment?.visibility != View.GONE) {
            //檢查空
            if (mEditDepartment!!.editText.text.isEmpty()){
                isOver = false
            }
        }

        if (mEditTime?.visibility != View.GONE) {
            //檢查空
            if (mEditTime?.itemText?.text?.isEmpty() == true){
                isOver = false
            }
        }

        // Content is required for every feedback type because setEditTextHide never hides it.
        if (mEditContent!!.text.isEmpty()){
            isOver = false
        }
        return isOver
    }

    /**
     * Only changes appearance; the button stays clickable, and the click handler re-runs both
     * checks.
     */
    open fun setSendButton(check: Boolean) {
        mBtnSubmit!!.background = ContextCompat.getDrawable(
                baseActivity,
                if (check) R.drawable.btn_gradient else R.drawable.background_normal_button
        )
        mBtnSubmit!!.setTextColor(ContextCompat.getColor(baseActivity, if (check) R.color.only_white else R.color.gray))
    }

    open fun setSendFeedBackSuccess() {
        try {
            // Uploads first only when a file is shown and its name and extension are known;
            // otherwise feedback is sent without an attachment.
            if (mChooseFileData != null && !mFileName.isNullOrEmpty() && !mExtension.isNullOrEmpty()) {
                setDataUpload(mFileName, mExtension)
            } else {
                sendSuggest(null)
            }
        } catch (e: Exception) {
            e.stackTrace
        }
    }

    open fun checkExtentionImage(extension: String) {
        // Upper-cased with Locale.ROOT, so "jpeg" or "Png" match; other extensions keep the
        // layout's default icon.
        when (extension.uppercase(Locale.ROOT)) {
            "JPG", "PNG", "JPEG", "GIF" -> mDataimage!!.setImageDrawable(
                    ContextCompat.getDrawable(
                            baseActivity,
                            R.drawable.icon_16_file_jpg_png
                    )
            )
        }
    }

    open fun checkFocus(editText: EditText) {
        if (!editText.hasFocus()) {
            editText.requestFocus()
            val keyboard =
                    baseActivity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            keyboard.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT)
        }
    }

    /**
     * Needs both Utils' format check and at least 7 characters, so "123456" fails even when its
     * format passes.
     */
    open fun checkPhone(): Boolean {
        val phone = Utils.checkPhoneValid(mEditPhone!!.editText.text.toString())
        return mEditPhone!!.editText.text.length >= 7 && phone
    }

    fun setDataUpload(mFileName: String?, extension: String?) {
        // Guards against a missing name or file, in which case nothing is sent and no progress
        // view appears.
        if (!TextUtils.isEmpty(mFileName) && mChooseFileData != null) {
            showCustomProgressView(true)
            // The response comes back to onResult under tag 20141, where success continues with
            // sendSuggest.
            ApiManager.getInstance().addServiceFeedBackData(
                20141,
                mChooseFileData!!.uri,
                mEditName!!.editText.text.toString(),
                mFileName, extension, baseActivity, this
            )
        }
    }

    /**
     * Builds the feedback body as newline-joined lines: the content first, then name, birthday and
     * ID lines, then a school and major line only when the school field is visible; hidden
     * birthday or ID fields still add their labeled lines.
     */
    open fun sendSuggest(uploadData : FeedBackUploadData?) {
        val circumstance = getCircumstance(feedBackData?.type)
        val otherEmail = mEditID!!.editText.text.toString()
        val list : MutableList<String> = arrayListOf()
        list.add(mEditContent?.text.toString())
        list.add(baseActivity.getString(R.string.question_name, mEditName?.editText?.text.toString()))
        list.add(baseActivity.getString(R.string.question_birthday, mEditBirthday?.itemText?.text.toString()))
        list.add(baseActivity.getString(R.string.question_id, mEditID?.editText?.text.toString()))
        if (mEditGrade?.visibility != View.GONE) {
            list.add(baseActivity.getString(R.string.question_school, mEditGrade?.editText?.text.toString(), mEditDepartment?.editText?.text.toString()))
        }

        Utils.hideKeyboard(baseActivity)
        // The ID text is sent only for logged-in users, and the attachment name comes from the
        // upload result or is empty; the answer arrives in onResult under tag 20007.
        ApiManager.getInstance().suggestReply(
            20007,
            if (isLogin) otherEmail else "",
            feedBackData!!.des,
            list.joinToString("\n"),
            mEditName!!.editText.text.toString(),
            mEditEmail!!.editText.text.toString(),
            mEditPhone!!.editText.text.toString(),
            Build.MODEL,
            Build.VERSION.RELEASE,
            String.format(
                getString(R.string.job_version),
                "5.9.20.2",
                761
            ),
            if (uploadData != null) uploadData.filename else "",
            mEditCompanyName!!.editText.text.toString(),
            mEditJobName!!.editText.text.toString(),
            mEditTime?.itemText?.text.toString(),
            circumstance, mEditBirthday?.itemText?.text.toString(),
            this
        )
    }

    /**
     * Groups feedback types into three category strings; a null or unlisted type yields an empty
     * string.
     */
    open fun getCircumstance(type : FeedbackType?): String? {
        return when(type) {
            FeedbackType.REGISTER, FeedbackType.LOGIN_LOGOUT, FeedbackType.NEWSLETTER,
            FeedbackType.FORGET_PASSWORD,
            FeedbackType.CHANGE_NAME_GENDER_BIRTHDAY ,
            FeedbackType.OTHER_MEMBER -> baseActivity.getString(R.string.member_related)

            FeedbackType.RESUME_EDIT, FeedbackType.RESUME_OPEN, FeedbackType.UPLOAD_PHOTO_FILE,
            FeedbackType.OTHER_RESUME, FeedbackType.OTHER_JOB, FeedbackType.MATCHING_REPORT,
            FeedbackType.JOB_APPLY_SALARY, FeedbackType.COMPANY_CONTACT ->
                baseActivity.getString(R.string.job_related)

            FeedbackType.APP_OPERATION, FeedbackType.FUNCTION, FeedbackType.LOCATION,
            FeedbackType.CERTIFICATE, FeedbackType.TALKING ->
                baseActivity.getString(R.string.app_operation)

            else -> ""
        }
    }

    /**
     * Must be called before the fragment's view is created, because onCreateView reads this data
     * right away.
     */
    fun setData(mfeedBackData: FeedBackData) {
        feedBackData = mfeedBackData
    }

    /**
     * Hides fields per type; name, email, phone and content are never hidden here, and types that
     * fall to else keep every field visible.
     */
    fun setEditTextHide(type: FeedbackType?) {
        when(type){
            FeedbackType.REGISTER, FeedbackType.LOGIN_LOGOUT, FeedbackType.NEWSLETTER,
            FeedbackType.RESUME_EDIT, FeedbackType.RESUME_OPEN, FeedbackType.UPLOAD_PHOTO_FILE,
            FeedbackType.OTHER_RESUME, FeedbackType.OTHER_JOB, FeedbackType.APP_OPERATION -> {
                mEditBirthday?.visibility = View.GONE
                mEditCompanyName!!.visibility = View.GONE
                mEditJobName?.visibility = View.GONE
                mEditTime?.visibility = View.GONE
                mEditGrade?.visibility = View.GONE
            }

             // The two ID types keep ID and birthday visible and turn on ID-photo mode;
             // CHANGE_NAME_GENDER_BIRTHDAY also keeps school and major.
             FeedbackType.FORGET_PASSWORD ->
            {
                mEditCompanyName!!.visibility = View.GONE
                mEditJobName?.visibility = View.GONE
                mEditTime?.visibility = View.GONE
                mEditGrade?.visibility = View.GONE
                upDateID = true
            }
            FeedbackType.CHANGE_NAME_GENDER_BIRTHDAY ->
            {
                mEditCompanyName!!.visibility = View.GONE
                mEditJobName?.visibility = View.GONE
                mEditTime?.visibility = View.GONE
                upDateID = true
            }

            FeedbackType.OTHER_MEMBER, FeedbackType.FUNCTION,
            FeedbackType.LOCATION, FeedbackType.CERTIFICATE, FeedbackType.TALKING ->
            {
                mEditID?.visibility = View.GONE
                mEditBirthday?.visibility = View.GONE
                mEditCompanyName!!.visibility = View.GONE
                mEditJobName?.visibility = View.GONE
                mEditTime?.visibility = View.GONE
                mEditGrade?.visibility = View.GONE
            }

            FeedbackType.MATCHING_REPORT, FeedbackType.JOB_APPLY_SALARY, FeedbackType.COMPANY_CONTACT ->
            {
                mEditBirthday?.visibility = View.GONE
                mEditGrade?.visibility = View.GONE
            }

            else -> {

            }
        }

        // Major follows school: when the school field is hidden, the major field is hidden too, so
        // changeTextCheck cannot demand it.
        if(mEditGrade != null && mEditGrade!!.visibility == View.GONE){
            mEditDepartment?.visibility = View.GONE
        }

    }

    /**
     * Mixes !! and ?. dereferences; any field accessed with !! must have been found in the layout,
     * or this throws inside onCreateView's catch.
     */
    open fun textChangeListener() {
        mEditName!!.editText.addTextChangedListener(textWatcher)
        mEditEmail!!.editText.addTextChangedListener(textWatcher)
        mEditPhone!!.editText.addTextChangedListener(textWatcher)
        mEditID!!.editText.addTextChangedListener(textWatcher)
        mEditBirthday?.itemText?.addTextChangedListener(textWatcher)
        mEditCompanyName!!.editText.addTextChangedListener(textWatcher)
        mEditJobName!!.editText.addTextChangedListener(textWatcher)
        mEditTime?.itemText?.addTextChangedListener(textWatcher)
        mEditGrade!!.editText.addTextChangedListener(textWatcher)
        mEditDepartment!!.editText.addTextChangedListener(textWatcher)
    }

    open fun textFocusListener() {
        mEditName!!.editText.onFocusChangeListener = focusChangeListener
        mEditEmail!!.editText.onFocusChangeListener = focusChangeListener
        mEditPhone!!.editText.onFocusChangeListener = focusChangeListener
        mEditContent!!.onFocusChangeListener = focusChangeListener
    }

    /**
     * One watcher instance is shared by all registered fields; it ignores which field changed and
     * recomputes the whole button state.
     */
    val textWatcher: TextWatcher = object : TextWatcher {
        override fun beforeTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {}
        override fun onTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {
            setSendButton(changeTextCheck())
        }

        override fun afterTextChanged(editable: Editable) {}
    }

    /**
     * Runs the full checkAll on both focus gain and loss, so errors on other filled fields refresh
     * too.
     */
    val focusChangeListener = View.OnFocusChangeListener { v, hasFocus -> checkAll() }

    //setDatapicker
    open fun setDateBottomSheet(datePicker: CustomDatePicker, datepickerType: Int) {
        // The sheet wraps the given picker; its check button applies the choice according to
        // datepickerType.
        val dateBottomSheet = CustomBottomSheet(baseActivity, 0, datePicker)
        dateBottomSheet.checkButton.isSelected = true
        dateBottomSheet.checkButton.setOnClickListener {
            val date = datePicker.selectDateZero
            val time = datePicker.time
            when (datepickerType) {
                0 -> {
                    mEditBirthday?.itemText?.text = date
                    dateBottomSheet.dismiss()
                }
                // Type 2 takes two taps: while the date part is visible the first tap switches to
                // the time picker, and the second writes the date and time separated by two spaces
                // and closes; other types do nothing.
                2 -> if (datePicker.getmDatePicker().visibility == View.VISIBLE) {
                    datePicker.showTimePicker()
                } else {
                    mEditTime?.itemText?.text = "$date  $time"
                    dateBottomSheet.dismiss()
                }
            }
        }
        dateBottomSheet.rightTextView.visibility = View.INVISIBLE
        dateBottomSheet.show()
    }

    /**
     * Maps each type to a help page address; an unlisted or null type opens the web view with an
     * empty address.
     */
    private fun openQa(type: FeedbackType?) {
        val url : String = when (type) {
            FeedbackType.REGISTER -> "https://www.jobbank.example/QA/faq_answer?aq=12&qno=433"
            FeedbackType.LOGIN_LOGOUT -> "https://www.jobbank.example/QA/faq_menu?aq=12"
            FeedbackType.NEWSLETTER -> "https://www.jobbank.example/QA/faq_answer?aq=13&qno=667"
            FeedbackType.RESUME_EDIT, FeedbackType.RESUME_OPEN, FeedbackType.OTHER_RESUME -> "https://www.jobbank.example/QA/faq_menu?aq=14"
            FeedbackType.UPLOAD_PHOTO_FILE -> "https://www.jobbank.example/QA/faq_answer?aq=14&qno=456"
            FeedbackType.OTHER_JOB -> "https://www.jobbank.example/QA/faq_menu?aq=17"
            FeedbackType.APP_OPERATION -> "https://www.jobbank.example/QA/faq_answer?aq=14&qno=461"
            FeedbackType.FORGET_PASSWORD -> "https://www.jobbank.example/QA/faq_answer?aq=12&qno=443"
            FeedbackType.CHANGE_NAME_GENDER_BIRTHDAY -> "https://www.jobbank.example/QA/faq_answer?aq=13&qno=436"
            FeedbackType.OTHER_MEMBER -> "https://www.jobbank.example/QA/faq_menu?aq=13"
            FeedbackType.FUNCTION, FeedbackType.LOCATION, FeedbackType.CERTIFICATE, FeedbackType.TALKING -> "https://www.jobbank.example/QA/Index"
            FeedbackType.MATCHING_REPORT -> "https://www.jobbank.example/QA/faq_answer?aq=15&qno=468"
            FeedbackType.JOB_APPLY_SALARY -> "https://www.jobbank.example/QA/faq_menu?aq=15"
            FeedbackType.COMPANY_CONTACT -> "https://www.jobbank.example/QA/faq_answer?aq=14&qno=459"
            else -> ""
        }
        gotoNextPage(WebViewFragment.newInstance(url, "", false), true)
    }
}
