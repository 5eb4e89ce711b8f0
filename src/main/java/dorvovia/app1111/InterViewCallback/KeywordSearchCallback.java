package dorvovia.app1111.InterViewCallback;

/**
 * Shows or hides the keyword search of a search tab (type 51 job, 52 work, 53 company).
 */
public interface KeywordSearchCallback {

    void callBack(boolean isShow, int type);

}
