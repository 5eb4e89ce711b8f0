// Stand-in for tw.com.app1111.IMAndroidSdk.data.IMData (the company's IM SDK): one chat room (the
// company, its user and the job) and the message going through it. userId is the member's
// account; Utils.createIMData() fills it, so the stand-in can tell the local server who chats.
package tw.com.app1111.IMAndroidSdk.data;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Objects;

public class IMData implements Serializable {

    private String userId;
    private String companyId;
    /** The company's chat users in the room. */
    private ArrayList<Integer> companyUserId;
    private String companyName;
    private String companyLogoUrl;
    private String jobNo;
    private String jobName;
    private String msg;
    private int msgType;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getCompanyId() {
        return companyId;
    }

    public void setCompanyId(String companyId) {
        this.companyId = companyId;
    }

    public ArrayList<Integer> getCompanyUserId() {
        return companyUserId;
    }

    public void setCompanyUserId(ArrayList<Integer> companyUserId) {
        this.companyUserId = companyUserId;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public void setCompanyLogoUrl(String companyLogoUrl) {
        this.companyLogoUrl = companyLogoUrl;
    }

    public String getJobNo() {
        return jobNo;
    }

    public void setJobNo(String jobNo) {
        this.jobNo = jobNo;
    }

    public void setJobName(String jobName) {
        this.jobName = jobName;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public int getMsgType() {
        return msgType;
    }

    public void setMsgType(int msgType) {
        this.msgType = msgType;
    }

    /** Same room: same company and same job. */
    public boolean checkSameRoomData(IMData data) {
        return data != null && TextUtils.equals(companyId, data.companyId) && TextUtils.equals(jobNo, data.jobNo);
    }

    public boolean isSameCompanyUserId(ArrayList<Integer> companyUserId) {
        return Objects.equals(this.companyUserId, companyUserId);
    }

    @Override
    public String toString() {
        return "IMData{companyId=" + companyId + ", companyUserId=" + companyUserId + ", jobNo=" + jobNo
                + ", msgType=" + msgType + ", msg=" + msg + "}";
    }
}
