package dorvovia.app1111.InterViewCallback;

import com.lorderel.api.data.JobPost.BaseMenuType;
import com.lorderel.api.data.JobPost.BaseOptionType;
import java.util.ArrayList;

/**
 * Hands back the job types, areas or options chosen in the quick search.
 */
public interface QuicklySearchListClickListener {

    void ItemMenuOnClickListener(ArrayList<BaseMenuType> list);

    void ItemAreaOnClickListener(ArrayList<BaseOptionType> list);

    void ItemOnClickListener(ArrayList<BaseOptionType> list);

}
