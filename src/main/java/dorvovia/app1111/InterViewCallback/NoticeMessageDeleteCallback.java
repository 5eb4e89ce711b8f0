package dorvovia.app1111.InterViewCallback;

/**
 * Edit mode of the notice lists: all checked, items deleted, and loading the next page.
 */
public interface NoticeMessageDeleteCallback {

    void AllCheckBox(boolean allow);

    void deleteCallback(int size);

    void LoadingMore();

}
