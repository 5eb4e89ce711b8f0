/*
 * Serializable bean passed between match screens. It holds one match group's resume GUID and name,
 * whether the group is a resume match, its first page of jobs and a match count. The getters and
 * setters pass values straight through. jobArray starts as an empty list, so getJobArray returns a
 * list unless setJobArray was given null.
 */
package dorvovia.app1111.view.Match;

import com.lorderel.api.data.JobData.JobData;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 一組配對（履歷或自訂條件）與其第一頁職缺，交給職缺列表頁顯示。
 */
public class MatchCategoryData implements Serializable {

    private String resumeGuid;
    private boolean isResume;
    private String resumeName;
    private ArrayList<JobData> jobArray = new ArrayList<>();
    /**
     * Count reported for the match, kept apart from jobArray, whose size covers only the jobs
     * carried with it.
     */
    private int matchCount;

    public String getResumeGuid() {
        return resumeGuid;
    }

    public void setResumeGuid(String resumeGuid) {
        this.resumeGuid = resumeGuid;
    }

    /** 是否為履歷配對（否則為自訂配對條件） */
    public boolean isResume() {
        return isResume;
    }

    public void setResume(boolean resume) {
        isResume = resume;
    }

    public String getResumeName() {
        return resumeName;
    }

    public void setResumeName(String resumeName) {
        this.resumeName = resumeName;
    }

    public ArrayList<JobData> getJobArray() {
        return jobArray;
    }

    public void setJobArray(ArrayList<JobData> jobArray) {
        this.jobArray = jobArray;
    }

    public int getMatchCount() {
        return matchCount;
    }

    public void setMatchCount(int matchCount) {
        this.matchCount = matchCount;
    }
}
