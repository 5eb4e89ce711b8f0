/*
 * Adds the "resumeStep" list to BaseStatusResult. The list stays null when the response omits the
 * key, so callers check it before indexing.
 */
package com.lorderel.api.data.JobData;

import com.google.gson.annotations.SerializedName;
import java.util.ArrayList;

/**
 * 儲存履歷區段的結果：status、message 之外帶各必填區塊的完成度。
 */
public class ResumeStatusResult extends BaseStatusResult {

    @SerializedName("resumeStep")
    private ArrayList<ResumeStep> resumeStep;

    public ArrayList<ResumeStep> getResumeStep() {
        return resumeStep;
    }
}
