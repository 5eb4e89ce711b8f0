/*
 * Shows one system or activity notice passed in through the fragment arguments: title, date,
 * content, and one tappable text per titled action. onAction decides whether a tap opens the
 * declaration page for the page-code form or opens a web page.
 */
package dorvovia.app1111.view.NoticeMessage;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.lorderel.api.data.JobData.DeclarationData;
import com.lorderel.api.data.JobData.SystemActData;

import dorvovia.app1111.R;

/**
 * 一則系統 / 活動公告：標題、日期、內容與其動作連結。
 */
public class NoticeSystemFragment extends NoticeBaseFragment {

    private static final String ARG_DATA = "arg_system_act_data";
    /** 頁面代碼（與 NoticeActFragment 相同） */
    private static final int FORM_PAGE_CODE = 6;

    /**
     * The notice is kept as a Serializable argument, so the fragment can be rebuilt from its
     * arguments.
     */
    public static NoticeSystemFragment newInstance(SystemActData data) {
        NoticeSystemFragment fragment = new NoticeSystemFragment();
        Bundle args = new Bundle();
        args.putSerializable(ARG_DATA, data);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View content = inflater.inflate(R.layout.notice_system_layout, container, false);
        View view = setTitleBar(content, container, inflater);

        SystemActData data = getArguments() == null ? null : (SystemActData) getArguments().getSerializable(ARG_DATA);
        // Without data only the bare title-bar view is returned.
        if (data == null) {
            return view;
        }
        // The page title reads as activity when the notice type equals the notice_act string, and
        // as system otherwise.
        setTitle(getString(data.getType() != null && data.getType().equals(getString(R.string.notice_act))
                ? R.string.notice_activity : R.string.notice_system));
        ((TextView) content.findViewById(R.id.notice_system_title)).setText(data.getTitle());
        ((TextView) content.findViewById(R.id.notice_system_date)).setText(data.getDate());
        ((TextView) content.findViewById(R.id.notice_system_content)).setText(data.getContent());

        LinearLayout actionLayout = content.findViewById(R.id.notice_system_actions);
        if (data.getActions() != null) {
            for (DeclarationData.action action : data.getActions()) {
                // Actions that are null or have no title get no row.
                if (action == null || action.getTitle() == null || action.getTitle().isEmpty()) {
                    continue;
                }
                TextView actionText = new TextView(getBaseActivity());
                // 8 dp converted to pixels: at density 2.0 this is 16 px above and below.
                int padding = (int) (8 * getResources().getDisplayMetrics().density);
                actionText.setPadding(0, padding, 0, padding);
                actionText.setText(action.getTitle());
                actionText.setTextColor(getResources().getColor(R.color.button_color, null));
                actionText.setOnClickListener(v -> onAction(action));
                actionLayout.addView(actionText);
            }
        }
        return view;
    }

    private void onAction(DeclarationData.action action) {
        // Checked in order: the page-code form wins first, then a non-empty web address, then the
        // data text used as the address. An action that matches none of these does nothing.
        if (action.getForm() == FORM_PAGE_CODE) {
            Declaration(action.getData());
        } else if (action.getWeb() != null && !action.getWeb().isEmpty()) {
            openActityWeb(action.getWeb(), false);
        } else if (action.getData() != null && !action.getData().isEmpty()) {
            openActityWeb(action.getData(), false);
        }
    }
}
