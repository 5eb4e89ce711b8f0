/*
 * Chooses, for the job online-ask flow, which hint, button and next step to return as an
 * IMJobOnlineAskMagData. It checks first whether a completed resume exists, then whether the
 * company or job is blocked, and on the chat page whether input is allowed. It also holds two
 * flags that make the job page show the blocked-company or no-resume hint again on return. The
 * flags change only through their setters.
 */
package dorvovia.app1111.helper;

import androidx.annotation.Nullable;

import com.lorderel.api.data.JobData.ResumeData;

import java.util.List;

import dorvovia.app1111.Data.IMJobOnlineAskMagData;
import dorvovia.app1111.DataEnum.JobOnlineAskMsgEventType;
import dorvovia.app1111.R;

/**
 * 職缺線上詢問 (IM) 前的檢查：履歷、封鎖狀態，回傳要顯示的提示或下一個檢查流程。
 * 另記住「封鎖企業」與「沒有履歷」提示是否要在回到職缺頁時再顯示。
 */
public class JobOnlineAskIMDataHelper {

    /* 前往會員設定解除封鎖後，回到職缺頁時再顯示封鎖提示 */
    private boolean anchorDialogFlag = false;

    /* 前往履歷主頁後，回到職缺頁時再顯示沒有履歷的提示 */
    private boolean noResumeDialogFlag = false;

    public boolean isAnchorDialogFlag() {
        return anchorDialogFlag;
    }

    public void setAnchorDialogFlag(boolean flag) {
        anchorDialogFlag = flag;
    }

    public boolean isNoResumeDialogFlag() {
        return noResumeDialogFlag;
    }

    /**
     * Returns the same value as isNoResumeDialogFlag.
     */
    public boolean getNoResumeDialogFlag() {
        return noResumeDialogFlag;
    }

    public void setNoResumeDialogFlag(boolean flag) {
        noResumeDialogFlag = flag;
    }

    /**
     * 沒有履歷或履歷都未完成時提示前往履歷主頁，否則接著檢查職缺與企業狀態。
     */
    @Nullable
    public IMJobOnlineAskMagData getIsHasResumeListState(@Nullable List<ResumeData> resumeList) {
        boolean hasCompletedResume = false;
        // A null list, or a list holding only nulls or incomplete resumes, leaves
        // hasCompletedResume false. The first completed resume ends the scan.
        if (resumeList != null) {
            for (ResumeData resume : resumeList) {
                if (resume != null && !resume.isResumeNotCompleted()) {
                    hasCompletedResume = true;
                    break;
                }
            }
        }
        if (!hasCompletedResume) {
            return new IMJobOnlineAskMagData(R.string.im_msg_hint_no_resume_or_incomplete, R.string.go_edit, false,
                    JobOnlineAskMsgEventType.ButtonAction.GO_TO_RESUME_MAIN_SHOW_DIALOG, null);
        }
        // This result has no hint or button, only the process event that leads to
        // getJobAndCompanyState.
        return new IMJobOnlineAskMagData(null, null, null, null, JobOnlineAskMsgEventType.ProcessEvent.CHECK_JOB_AND_USER_STATE);
    }

    /**
     * 已封鎖此企業時提示前往會員設定；職缺不開放詢問時只提示；都沒有時確認後前往聊天頁。
     */
    @Nullable
    public IMJobOnlineAskMagData getJobAndCompanyState(@Nullable Boolean companyBlock, @Nullable Boolean positionBlock) {
        // Boolean.TRUE.equals treats null as not blocked. The company check comes first, so it
        // wins when both are true.
        if (Boolean.TRUE.equals(companyBlock)) {
            return new IMJobOnlineAskMagData(R.string.im_msg_hint_user_block_companies, R.string.go_edit, false,
                    JobOnlineAskMsgEventType.ButtonAction.GO_TO_SET_MEMBER_MANAGEMENT, null);
        }
        // This result has no button action, only a confirm button.
        if (Boolean.TRUE.equals(positionBlock)) {
            return new IMJobOnlineAskMagData(R.string.im_msg_hint_job_not_open, R.string.tips_ok, true, null, null);
        }
        return new IMJobOnlineAskMagData(R.string.im_msg_hint_go_to_chat, R.string.im_msg_hint_go_to_chat_action, false,
                JobOnlineAskMsgEventType.ButtonAction.GO_TO_IM_CHAT_PAGE, null);
    }

    /**
     * 聊天頁能否輸入：沒有職缺狀態時為錯誤；已封鎖企業或職缺不開放時帶提示文字 (輸入框停用)；可聊天時提示為 null。
     */
    public IMJobOnlineAskMagData getIsCanTalkState(int companyBlock, @Nullable Boolean jobBlock) {
        // A null jobBlock gives the error result before any other check.
        if (jobBlock == null) {
            return new IMJobOnlineAskMagData(R.string.replace_api_no_200, R.string.tips_ok, true, null,
                    JobOnlineAskMsgEventType.ProcessEvent.ERROR);
        }
        // Any non-zero companyBlock counts as blocked, for example 1 or -1.
        if (companyBlock != 0) {
            return new IMJobOnlineAskMagData(R.string.im_msg_hint_user_block_companies, null, null, null, null);
        }
        // Unboxing happens only here, after the null check above.
        if (jobBlock) {
            return new IMJobOnlineAskMagData(R.string.im_msg_hint_job_not_open, null, null, null, null);
        }
        // A result with every field null means chat input is allowed.
        return new IMJobOnlineAskMagData(null, null, null, null, null);
    }
}
