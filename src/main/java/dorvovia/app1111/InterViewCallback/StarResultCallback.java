package dorvovia.app1111.InterViewCallback;

import com.lorderel.api.data.JobData.SearchData;

/**
 * Clicks on the test result: a result item or a search chip.
 */
public interface StarResultCallback {

    void ResultCallback(int position);

    void ChipCallback(SearchData searchData);

}
