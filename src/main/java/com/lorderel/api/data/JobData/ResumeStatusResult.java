package com.lorderel.api.data.JobData;

import com.google.gson.annotations.SerializedName;
import java.util.ArrayList;

/**
 * 履歷區塊儲存的結果：status、message 與儲存後各必填區塊的完成度
 */
public class ResumeStatusResult extends BaseStatusResult {

    /** 儲存後各必填區塊的完成度 */
    @SerializedName("resumeStep")
    private ArrayList<ResumeStep> resumeStep;

    public ArrayList<ResumeStep> getResumeStep() {
        return resumeStep;
    }
}
