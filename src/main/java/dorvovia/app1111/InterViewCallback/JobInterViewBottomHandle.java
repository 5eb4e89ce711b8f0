package dorvovia.app1111.InterViewCallback;

/**
 * Tells the job page whether its content is scrolling, so the bottom bar can hide or show.
 */
public interface JobInterViewBottomHandle {

    void onScrollChange(boolean isScroll);

}
