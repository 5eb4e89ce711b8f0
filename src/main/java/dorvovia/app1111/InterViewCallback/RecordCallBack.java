package dorvovia.app1111.InterViewCallback;

import com.lorderel.api.data.JobData.MapKeywordItemData;

/**
 * Click on a map search record, or delete it.
 */
public interface RecordCallBack {

    void SearchRecordCallback(MapKeywordItemData data);

    void SearchRecordDeleteCallback(MapKeywordItemData data);

}
