package dorvovia.app1111.InterViewCallback;

import com.lorderel.api.data.JobPost.BaseOptionType;
import java.util.ArrayList;

/**
 * Hands back the options chosen in a list.
 */
public interface ListItemOnclickListener {

    void listItemOnclickListener(ArrayList<BaseOptionType> list);

}
