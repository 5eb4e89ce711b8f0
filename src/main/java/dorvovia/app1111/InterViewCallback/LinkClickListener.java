package dorvovia.app1111.InterViewCallback;

/**
 * Click on a link inside a text; returns true when the click was handled.
 */
public interface LinkClickListener {

    boolean onLinkClick(String link);

}
