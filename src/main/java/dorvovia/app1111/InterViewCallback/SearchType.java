package dorvovia.app1111.InterViewCallback;

/**
 * Switches the kind of notices shown.
 */
public interface SearchType {

    void ClickType();

    void ChangeType();

}
