/*
 * Wraps a BottomSheetDialog whose content is built in the constructor: a centered title above a
 * vertical RecyclerView. Callers set the title, attach their own adapter through
 * getRecyclerView(), and then call show(); dismiss() closes the sheet.
 */
package dorvovia.app1111.view.newResume;

import android.app.Activity;
import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialog;

/**
 * 標題加一個清單的底部選單；清單的 adapter 由呼叫端設定，選好後由 adapter 關閉選單。
 */
public class CropPhotoBottomSheet {

    private final BottomSheetDialog mDialog;
    private final TextView mTitle;
    private final RecyclerView mRecyclerView;

    /**
     * The dialog is created on activity, while the title and list views are created with context.
     */
    public CropPhotoBottomSheet(Context context, Activity activity) {
        mDialog = new BottomSheetDialog(activity);
        // This is 16 dp converted to pixels and truncated by the int cast; for example, at density
        // 2.0 it is 32 px.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, context.getResources().getDisplayMetrics());
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(0, padding, 0, padding);

        mTitle = new TextView(context);
        mTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        mTitle.setGravity(Gravity.CENTER);
        mTitle.setPadding(padding, 0, padding, padding);
        root.addView(mTitle, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));

        mRecyclerView = new RecyclerView(context);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        // The list sits under the title at full width with wrap-content height.
        root.addView(mRecyclerView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        mDialog.setContentView(root);
    }

    public RecyclerView getRecyclerView() {
        return mRecyclerView;
    }

    public void setTitle(String title) {
        mTitle.setText(title);
    }

    public void show() {
        mDialog.show();
    }

    public void dismiss() {
        mDialog.dismiss();
    }
}
