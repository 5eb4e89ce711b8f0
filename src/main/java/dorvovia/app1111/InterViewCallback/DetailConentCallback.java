package dorvovia.app1111.InterViewCallback;

/**
 * Clicks inside a job or company detail: the type says which part was tapped
 * ("InterView", "WEB", "TEL", "MOBILE", "MAP", "EXPERIENCE", "SPECIALURL", "COMPANYWORK").
 */
public interface DetailConentCallback {

    void DetailConentCallback(String type);

    void DetailContentMailCallback(String mail);

    void ShowSameList(int position);

    void SalaryWebView(String url);

}
