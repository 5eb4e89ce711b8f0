package dorvovia.app1111.InterViewCallback;

/**
 * Clicks in a job list: collect, open, more, retry after an error, and load the next page.
 */
public interface OnJobListHandle {

    void onClickCollect(int position, Object data);

    void onClickJobItem(int position, Object data);

    void onClickJobMore(int position, Object data);

    void onErrorClickHandle();

    void onLoadMoreLHandle();

}
