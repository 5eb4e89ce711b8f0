package dorvovia.app1111.view.MyInterview;

import com.lorderel.api.data.JobData.InterviewDataNew;

/**
 * 面試邀約列表上的動作。
 */
public interface InterviewCallback {

    /** 點公司名稱 */
    void OnCompanyCallBack(String companyId);

    /** 點職缺名稱 */
    void OnJobCallBack(String jobId);

    /** 撥打電話 */
    void OnPhoneCallBack(String phone);

    /** 開啟面試通知信 */
    void OnMailCallBack(InterviewDataNew jobMailData);

    /** 線上面試資訊 */
    void OnMore(InterviewDataNew jobMailData);

    /** 聯絡企業 */
    void OnConnect(InterviewDataNew jobMailData);
}
