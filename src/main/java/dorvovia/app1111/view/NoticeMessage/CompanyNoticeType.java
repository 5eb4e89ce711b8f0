/*
 * Maps mail-type codes 1 to 5 to display labels. getNotifyTypeString scans values() in order and
 * returns the label of the first match.
 */
package dorvovia.app1111.view.NoticeMessage;

/**
 * 企業來信的種類（lastmailtype）與其名稱，用於企業通知明細的「最新通知」。
 */
public enum CompanyNoticeType {
    INTERVIEW(1, "面試邀約"),
    REFUSE(2, "婉拒"),
    ADMISSION(3, "錄取通知"),
    MESSAGE(4, "企業來信"),
    CLOSE(5, "職缺已關閉");

    private final int type;
    private final String name;

    CompanyNoticeType(int type, String name) {
        this.type = type;
        this.name = name;
    }

    /**
     * 不認得的種類回傳 null
     */
    public static String getNotifyTypeString(int lastMailType) {
        for (CompanyNoticeType noticeType : values()) {
            if (noticeType.type == lastMailType) {
                return noticeType.name;
            }
        }
        // For example, 3 returns the admission label, while 0 or 6 matches nothing and ends here.
        return null;
    }
}
