package dorvovia.app1111.InterViewCallback;

import com.lorderel.api.data.JobData.DeclarationData;
import com.lorderel.api.data.JobData.SystemActData;
import java.util.ArrayList;

/**
 * Clicks on a system notice: its actions, its declaration, or marking the chosen ones read.
 */
public interface NoticeActionCallBack {

    void onActionCallBack(ArrayList<DeclarationData.action> actions, String unqid);

    void onActionDeclartCallBack(SystemActData data);

    void onActionReadBack(ArrayList<String> selectKey);

}
