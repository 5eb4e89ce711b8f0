/*
 * Single-method callback that receives the saved ResumeMatchData.
 */
package dorvovia.app1111.view.Match;

import com.lorderel.api.data.JobData.ResumeMatchData;

/**
 * 以「更多條件」頁編輯配對條件後，回報儲存的配對。
 */
public interface MatchJobListener {

    void OnMatchSelectCallBack(ResumeMatchData matchData);
}
