package dorvovia.app1111.InterViewCallback;

/**
 * Clicks on the foreign-language autobiography item: open it for editing or delete it.
 */
public interface AutobiograplyEnItemListener {

    void AutobiograplyEnItemListener();

    void AutobiograplyEnDeleteListener();

}
