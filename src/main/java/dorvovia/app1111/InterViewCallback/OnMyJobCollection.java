package dorvovia.app1111.InterViewCallback;

/**
 * Opens the more-menu of a collected item.
 */
public interface OnMyJobCollection {

    void moreEdit(int position);

}
