package dorvovia.app1111.InterViewCallback;

/**
 * Switches the map page to its list.
 */
public interface MapListListener {

    void onMapListListener();

}
