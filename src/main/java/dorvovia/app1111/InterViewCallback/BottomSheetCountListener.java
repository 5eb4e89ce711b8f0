package dorvovia.app1111.InterViewCallback;

/**
 * Reports how many options are checked in a bottom sheet (single or multiple choice) and how many more are allowed.
 */
public interface BottomSheetCountListener {

    void BottomSheetCountListener(boolean isSingle, int isCheckCount, int moreCount);

}
