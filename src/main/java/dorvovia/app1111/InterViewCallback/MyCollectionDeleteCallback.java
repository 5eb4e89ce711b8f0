package dorvovia.app1111.InterViewCallback;

/**
 * Tells the collection page how many jobs or companies were removed.
 */
public interface MyCollectionDeleteCallback {

    void JobCollectionDelete(int count);

    void CompanyCollectionDelete(int count);

}
