package dorvovia.app1111.InterViewCallback;

/**
 * Clicks on the Chinese autobiography item: open it for editing or delete it.
 */
public interface AutobiograplyItemListener {

    void AutobiograplyItemListener();

    void AutobiograplyDeleteListener();

}
