package dorvovia.app1111.InterViewCallback;

/**
 * Click on a search record, or delete it.
 */
public interface SearchRecordCallback {

    void SearchRecordCallback(int position);

    void SearchRecordDeleteCallback(int position);

}
