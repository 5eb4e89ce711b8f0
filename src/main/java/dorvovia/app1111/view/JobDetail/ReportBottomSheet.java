/*
 * Builds a report form inside a Material bottom-sheet dialog. The constructor inflates the layout,
 * fills the subject RadioGroup with one generated radio button per entry in SUBJECTS, and makes
 * the date field open a picker. Callers attach their own click handler to the view returned by
 * getRightTextView and call checkBoxIsEmpty to decide whether to submit. They then read the three
 * values through the getters and close the sheet with dismiss. The subject comes back as the
 * checked button's displayed text, not a resource id, so the value sent depends on the current
 * string resources.
 */
package dorvovia.app1111.view.JobDetail;

import android.app.DatePickerDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.lorderel.CustomLib.framework.BaseActivity;

import java.util.Calendar;
import java.util.Locale;

import dorvovia.app1111.R;

/**
 * 檢舉職缺／公司的底部選單：選一個檢舉類型、填發生日期與狀況說明。
 * 送出按鈕（getRightTextView）的點擊由呼叫端設定，再以 getSubject / getQuestion / getHappenTime 取值送出。
 */
public class ReportBottomSheet {

    /**
     * The order of these entries is the order the radio buttons appear in; each entry is a string
     * resource id that is passed to setText.
     */
    private static final int[] SUBJECTS = {
            R.string.report_subject_fake,
            R.string.report_subject_fee,
            R.string.report_subject_fraud,
            R.string.report_subject_other
    };

    private final BaseActivity mActivity;
    private final BottomSheetDialog mDialog;
    private final View mView;
    private final TextView mRightTextView;
    private final RadioGroup mSubjectGroup;
    private final TextView mHappenTime;
    private final EditText mQuestion;

    public ReportBottomSheet(BaseActivity activity) {
        mActivity = activity;
        mDialog = new BottomSheetDialog(activity);
        // The layout is inflated with a null parent, so its root has no LayoutParams until the
        // dialog attaches it; setHeight handles that case.
        mView = LayoutInflater.from(activity).inflate(R.layout.report_bottom_sheet, null);
        mDialog.setContentView(mView);
        mRightTextView = mView.findViewById(R.id.report_send);
        mSubjectGroup = mView.findViewById(R.id.report_subject_group);
        mHappenTime = mView.findViewById(R.id.report_happen_time);
        mQuestion = mView.findViewById(R.id.report_question);

        for (int subject : SUBJECTS) {
            RadioButton button = new RadioButton(activity);
            // Each button needs a unique id so the RadioGroup can keep a single selection and
            // getSubject can look up the checked button by that id.
            button.setId(View.generateViewId());
            button.setText(subject);
            mSubjectGroup.addView(button);
        }
        mHappenTime.setOnClickListener(v -> showDatePicker());
    }

    /** 發生時間以日期選擇器填入（yyyy/MM/dd），不得晚於今天 */
    private void showDatePicker() {
        Calendar now = Calendar.getInstance();
        // DatePicker months are zero-based, so month + 1 is written out; month index 2 on day 5
        // becomes "03/05" after the four-digit year.
        DatePickerDialog picker = new DatePickerDialog(mActivity, (view, year, month, dayOfMonth) ->
                mHappenTime.setText(String.format(Locale.getDefault(), "%04d/%02d/%02d", year, month + 1, dayOfMonth)),
                now.get(Calendar.YEAR), now.get(Calendar.MONTH), now.get(Calendar.DAY_OF_MONTH));
        // The maximum is the moment the picker opens, so any later day cannot be picked.
        picker.getDatePicker().setMaxDate(now.getTimeInMillis());
        picker.show();
    }

    /** 選單高度（px） */
    public void setHeight(int height) {
        // LayoutParams are null if this runs before the view is attached, and then only a minimum
        // height can be applied.
        ViewGroup.LayoutParams params = mView.getLayoutParams();
        if (params != null) {
            params.height = height;
            mView.setLayoutParams(params);
        } else {
            mView.setMinimumHeight(height);
        }
        // Setting the peek height and the EXPANDED state opens the sheet at the given height
        // instead of a partial peek.
        mDialog.getBehavior().setPeekHeight(height);
        mDialog.getBehavior().setState(BottomSheetBehavior.STATE_EXPANDED);
    }

    public TextView getRightTextView() {
        return mRightTextView;
    }

    /**
     * 還有必填項目未完成：未選類型、未填發生時間，或說明少於 5 個字。
     */
    public boolean checkBoxIsEmpty() {
        String subject = getSubject();
        String happenTime = getHappenTime();
        // The question is trimmed before its length is checked, so four characters padded with
        // spaces still fail. The date counts as filled as soon as the picker has written any text.
        return subject == null || subject.isEmpty()
                || happenTime == null || happenTime.isEmpty()
                || getQuestion().length() < 5;
    }

    /** 選取的檢舉類型，未選為 null */
    public String getSubject() {
        int checkedId = mSubjectGroup.getCheckedRadioButtonId();
        if (checkedId == View.NO_ID) return null;
        // The lookup runs in mView because the buttons were added to the group inside it; a
        // missing button maps to null, the same as no selection.
        RadioButton button = mView.findViewById(checkedId);
        return button == null ? null : button.getText().toString();
    }

    public String getQuestion() {
        return mQuestion.getText().toString().trim();
    }

    public String getHappenTime() {
        return mHappenTime.getText().toString();
    }

    public void show() {
        mDialog.show();
    }

    public void dismiss() {
        mDialog.dismiss();
    }
}
