package dorvovia.app1111.InterViewCallback;

/**
 * Called when every watched company has been removed.
 */
public interface CompanyWatchDeleteAllListener {

    void CompanyWatchDeleteAllListener();

}
