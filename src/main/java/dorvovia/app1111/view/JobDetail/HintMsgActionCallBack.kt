/*
 * Sends the confirm button of an action dialog to a destination page. The ButtonAction given at
 * construction picks the branch. Each branch logs a click event with its own string resource, then
 * asks the job detail fragment to navigate. Two branches also set flags on the fragment's
 * imDataHolder.
 */
package dorvovia.app1111.view.JobDetail

import com.lorderel.CustomLib.framework.BaseActivity
import com.lorderel.CustomLib.view.CustomDialog.CustomDialogCallBack
import com.lorderel.newapi.element.CatchLogEvent

import dorvovia.app1111.DataEnum.JobOnlineAskMsgEventType
import dorvovia.app1111.R
import dorvovia.app1111.manager.FirebaseAnalyticsManager
import dorvovia.app1111.view.home.setting.SettingFragment
import dorvovia.app1111.view.newResume.ResumeMainFragment

class HintMsgActionCallBack(
    private val buttonAction: JobOnlineAskMsgEventType.ButtonAction?,
    private val activity: BaseActivity,
    private val fragment: JobDetailPageFragment
) : CustomDialogCallBack {

    override fun dataCallBack(editstr: String) {
        // Not used for action messages.
    }

    /**
     * Runs when the dialog is confirmed. A null action, or any action not listed here, falls to
     * else and does nothing.
     */
    override fun dataCallBack() {

        when(buttonAction){
            JobOnlineAskMsgEventType.ButtonAction.GO_TO_RESUME_MAIN -> {
                //show resume main page

                val firebaseEvent = activity.getString(R.string.event_job_chat_chat_confirm_resume_main)

                FirebaseAnalyticsManager.sendEvent(firebaseEvent, CatchLogEvent.CLICK)

                fragment.gotoNextPage(ResumeMainFragment())
            }
            JobOnlineAskMsgEventType.ButtonAction.GO_TO_SET_MEMBER_MANAGEMENT -> {
                //show member setting page

                val firebaseEvent = activity.getString(R.string.event_job_chat_chat_confirm_set)

                FirebaseAnalyticsManager.sendEvent(firebaseEvent, CatchLogEvent.CLICK)

                // The flag is set before newInstance reads it back, so the settings page always
                // receives true from this branch.
                fragment.imDataHolder.isAnchorDialogFlag = true

                fragment.gotoNextPage(
                    SettingFragment.newInstance(
                        SettingFragment.ToPage.MemberSetting,
                        fragment.imDataHolder.isAnchorDialogFlag
                    )
                )
            }
            JobOnlineAskMsgEventType.ButtonAction.GO_TO_IM_CHAT_PAGE -> {
                //show IM chat page

                val firebaseEvent = activity.getString(R.string.event_job_chat_chat_confirm_im_details)

                FirebaseAnalyticsManager.sendEvent(firebaseEvent, CatchLogEvent.CLICK)

                // jobDetailData can be null. In that case the event is still logged, but no chat
                // page opens.
                val data = fragment.jobDetailData
                data?.let { fragment.goToChatPage(it) }
            }
            // This branch logs the same event as GO_TO_RESUME_MAIN. It also raises
            // noResumeDialogFlag, and that flag is set only after navigation is requested.
            JobOnlineAskMsgEventType.ButtonAction.GO_TO_RESUME_MAIN_SHOW_DIALOG -> {
                //show resume main page and flag the no-resume dialog

                val firebaseEvent = activity.getString(R.string.event_job_chat_chat_confirm_resume_main)

                FirebaseAnalyticsManager.sendEvent(firebaseEvent, CatchLogEvent.CLICK)

                fragment.gotoNextPage(ResumeMainFragment())
                fragment.imDataHolder.noResumeDialogFlag = true
            }
            else -> {}
        }
    }
}
