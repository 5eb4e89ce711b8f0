package dorvovia.app1111.InterViewCallback;

/**
 * Clicks on a list item (by position and id) and on its apply button.
 */
public interface ItemLstener {

    void ItemListener(int position, String id);

    void ItemDelivery(int position, String value);

}
