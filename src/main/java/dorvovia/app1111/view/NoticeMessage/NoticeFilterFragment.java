/*
 * Settings page for the mail filter: a switch bound to the is_without flag in DataManager, written
 * back on every toggle, plus a line showing the stored MailFilterCount.
 */
package dorvovia.app1111.view.NoticeMessage;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;

import dorvovia.app1111.R;
import dorvovia.app1111.Utils.DataManagerKey;

/**
 * 信件過濾設定：是否過濾不符合求職條件的企業來信（存於 DataManager is_without），並顯示已過濾的封數。
 * 返回企業通知明細時，明細會重新載入。
 */
public class NoticeFilterFragment extends NoticeBaseFragment {

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View content = inflater.inflate(R.layout.notice_filter_layout, container, false);
        // setTitleBar wraps the content in a title bar and that wrapper is returned, while the
        // views are still looked up in content.
        View view = setTitleBar(content, container, inflater);
        setTitle(getString(R.string.notice_filter_title));

        SwitchCompat filterSwitch = content.findViewById(R.id.notice_filter_switch);
        filterSwitch.setText(getString(R.string.notice_filter_switch));
        Object isWithout = dataManager.getData(DataManagerKey.is_without, true);
        // The switch shows on only when a Boolean true is stored; a missing or other-typed value
        // shows off.
        filterSwitch.setChecked(isWithout instanceof Boolean && (Boolean) isWithout);
        filterSwitch.setOnCheckedChangeListener((buttonView, isChecked) ->
                dataManager.setData(DataManagerKey.is_without, isChecked, true));

        TextView countText = content.findViewById(R.id.notice_filter_text);
        Object filterCount = dataManager.getData(DataManagerKey.MailFilterCount);
        // A missing or non-Integer count is shown as 0.
        int count = filterCount instanceof Integer ? (Integer) filterCount : 0;
        countText.setText(getString(R.string.notice_filter_count, count));
        return view;
    }
}
