package dorvovia.app1111.InterViewCallback;

/**
 * Asks the owner to load the next page of data.
 */
public interface DataPageListener {

    void LoadMorePage(int pageIndex);

}
