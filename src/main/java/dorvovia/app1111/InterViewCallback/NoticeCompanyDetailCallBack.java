package dorvovia.app1111.InterViewCallback;

import com.lorderel.api.data.JobData.CompanyNoticeDetailItem;

/**
 * Opens a file attached to a company notice.
 */
public interface NoticeCompanyDetailCallBack {

    void openFileListener(CompanyNoticeDetailItem.DownloadFile data);

}
