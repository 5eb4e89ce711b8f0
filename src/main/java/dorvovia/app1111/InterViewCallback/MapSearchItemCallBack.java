package dorvovia.app1111.InterViewCallback;

/**
 * Click on an item of the map search list; tag says which item (0 = home, ...).
 */
public interface MapSearchItemCallBack {

    void onItemClick(int tag);

}
