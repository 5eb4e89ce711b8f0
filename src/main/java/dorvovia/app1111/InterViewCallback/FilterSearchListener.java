package dorvovia.app1111.InterViewCallback;

import com.lorderel.api.data.JobData.SearchData;

/**
 * Hands the conditions chosen on a filter page back to the search page.
 */
public interface FilterSearchListener {

    void onFilterSearch(SearchData searchData);

}
