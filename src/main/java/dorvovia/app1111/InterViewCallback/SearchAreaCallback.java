package dorvovia.app1111.InterViewCallback;

import com.lorderel.api.data.JobPost.BaseOptionType;
import java.util.ArrayList;

/**
 * Hands back the overseas or Taiwan areas chosen.
 */
public interface SearchAreaCallback {

    void searchOverseasAreaCallback(ArrayList<BaseOptionType> list);

    void searchTaiwanAreaCallback(ArrayList<BaseOptionType> list);

}
