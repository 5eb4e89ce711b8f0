package dorvovia.app1111.InterViewCallback;

/**
 * Called when the job notices were read.
 */
public interface NoticeWorkCallback {

    void NoticeWorkRead();

}
