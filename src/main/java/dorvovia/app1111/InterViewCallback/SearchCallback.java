package dorvovia.app1111.InterViewCallback;

import com.lorderel.api.data.JobPost.BaseOptionType;
import java.util.ArrayList;

/**
 * Hands back the options chosen for a search condition of the given type.
 */
public interface SearchCallback {

    void searchPosition(int type, ArrayList<BaseOptionType> list);

}
