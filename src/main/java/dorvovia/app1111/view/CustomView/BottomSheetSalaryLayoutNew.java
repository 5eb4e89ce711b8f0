package dorvovia.app1111.view.CustomView;

import android.content.Context;
import android.text.InputFilter;
import android.text.InputType;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import dorvovia.app1111.R;
import dorvovia.app1111.core_lib.helper.LanguageHelper;

/**
 * 薪資金額輸入（放進 CustomBottomSheet）：只能輸入數字，後面接「元」。
 * salaryType 為薪資類型代碼（1 月薪、8 紅利、9 年薪…），只決定輸入長度。
 */
public class BottomSheetSalaryLayoutNew extends LinearLayout {

    private final EditText salaryEdit;
    private final int salaryType;

    public BottomSheetSalaryLayoutNew(Context context, int salaryType) {
        super(context);
        this.salaryType = salaryType;
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        int padding = (int) (16 * getResources().getDisplayMetrics().density);
        setPadding(padding, padding, padding, padding);

        salaryEdit = new EditText(context);
        salaryEdit.setInputType(InputType.TYPE_CLASS_NUMBER);
        salaryEdit.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        // 年薪類（9 以上）可到千萬，其餘到百萬
        salaryEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(salaryType >= 9 ? 9 : 7)});
        addView(salaryEdit, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        TextView unit = new TextView(context);
        unit.setText(LanguageHelper.getINSTANCE().getTranslatedText(R.string.resume_dollars));
        unit.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        addView(unit, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    public int getSalaryType() {
        return salaryType;
    }

    public void setSalaryHint(String hint) {
        salaryEdit.setHint(hint);
    }

    /**
     * 輸入的數字字串，未輸入為空字串。
     */
    public String getSalary() {
        return salaryEdit.getText().toString().trim();
    }

    public void setSalary(float salary) {
        salaryEdit.setText(salary > 0 ? String.valueOf((long) salary) : "");
    }

    public void setSalaryText(float salary) {
        setSalary(salary);
        salaryEdit.setSelection(salaryEdit.length());
    }
}
