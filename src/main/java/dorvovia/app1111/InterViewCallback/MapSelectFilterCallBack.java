package dorvovia.app1111.InterViewCallback;

import com.lorderel.api.data.JobData.SearchData;

/**
 * Results of the map filter and keyword pages: a place, filter conditions, a resume or a keyword.
 */
public interface MapSelectFilterCallBack {

    void OnKeyWordCallBack(Double lat, Double lon, String address);

    void OnFilterCallBack(SearchData searchData);

    void OnResumeSelect(String guid);

    void onSearchBarCallback(String keyword);

}
