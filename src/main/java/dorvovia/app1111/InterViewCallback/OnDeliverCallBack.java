package dorvovia.app1111.InterViewCallback;

import com.lorderel.api.data.JobData.ApplyRecordData;

/**
 * Clicks on an application record: its job, its resume, its mail, cancel it, or reload the list.
 */
public interface OnDeliverCallBack {

    void deliverCallBackJobPage(ApplyRecordData data);

    void deliverCallBackResume(ApplyRecordData data);

    void deliverCallBackMail(String mailId);

    void deliverCancel(ApplyRecordData data, int position);

    void reload();

}
