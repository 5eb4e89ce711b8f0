/*
 * Builds a form row in code with a title, two date texts separated by "~", and a thin underline.
 * The start and end texts are set, hinted and read independently. Each getter returns the shown
 * text as a String, which is empty while only a hint is showing. The view registers no click
 * handling itself; the caller attaches it.
 */
package dorvovia.app1111.view.CustomView;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import dorvovia.app1111.R;

/**
 * 就學期間：標題與「開始 ~ 結束」兩個日期文字，點擊整列由呼叫端開啟日期選擇。
 */
public class StudyTimeView extends LinearLayout {

    private final TextView titleView;
    private final TextView startView;
    private final TextView endView;

    public StudyTimeView(Context context) {
        this(context, null);
    }

    public StudyTimeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StudyTimeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
        float density = getResources().getDisplayMetrics().density;
        // The casts truncate instead of rounding; e.g. 12 dp at density 2.625 gives 31.5, which
        // becomes 31 px.
        setPadding((int) (12 * density), (int) (8 * density), (int) (12 * density), (int) (8 * density));

        titleView = new TextView(context);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        titleView.setTextColor(ContextCompat.getColor(context, R.color.core_resume_edit_text_title));
        addView(titleView);

        LinearLayout row = new LinearLayout(context);
        row.setOrientation(HORIZONTAL);
        row.setGravity(Gravity.CENTER_VERTICAL);
        startView = createTimeText(context);
        // Both date texts take weight 1 with zero width, so they split the row equally around the
        // separator, which keeps its natural width.
        row.addView(startView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        TextView separator = new TextView(context);
        separator.setText("~");
        separator.setPadding((int) (8 * density), 0, (int) (8 * density), 0);
        row.addView(separator);
        endView = createTimeText(context);
        row.addView(endView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        View line = new View(context);
        line.setBackgroundColor(ContextCompat.getColor(context, R.color.core_resume_edit_text_underline));
        // The underline is the density truncated to whole pixels, e.g. 1 px at density 1.5 and 3
        // px at density 3.
        addView(line, new LayoutParams(LayoutParams.MATCH_PARENT, (int) density));
    }

    private TextView createTimeText(Context context) {
        TextView textView = new TextView(context);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        textView.setPadding(0, (int) (6 * getResources().getDisplayMetrics().density), 0,
                (int) (6 * getResources().getDisplayMetrics().density));
        // The hint color applies only while the text is empty, which is how an unpicked date looks
        // different from a chosen one.
        textView.setHintTextColor(ContextCompat.getColor(context, R.color.core_text_hint));
        return textView;
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    public void setStudyStartTimeText(String text) {
        startView.setText(text);
    }

    public void setStudyStartTimeHint(String hint) {
        startView.setHint(hint);
    }

    public String getStudyStartTimeText() {
        return startView.getText().toString();
    }

    public void setStudyEndTimeText(String text) {
        endView.setText(text);
    }

    public void setStudyEndTimeHint(String hint) {
        endView.setHint(hint);
    }

    public String getStudyEndTimeText() {
        return endView.getText().toString();
    }
}
