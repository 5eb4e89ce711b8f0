/*
 * A numeric keypad view that inflates its own layout and types digits into one of two EditText
 * fields. Each keypress edits one shared working string, then writes it into whichever field has
 * focus; touching a field reloads that string from the field's text. The general layout type shows
 * only the first field, and the range type also shows a second one, so confirm passes one or both
 * values to the callback. Up to seven extra buttons can be shown and given a role: toggling a
 * label, adding a decimal point, or running a caller's listener. Each constructor inflates the
 * layout and then calls onCreate, which binds the views and their listeners.
 */
package com.lorderel.CustomLib.view.Keyboard;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatDelegate;

import com.lorderel.CustomLib.R;

import java.text.DecimalFormat;
import java.text.NumberFormat;

public class KeyboardLayout extends RelativeLayout {
    /**
     * Holds the seven custom buttons in order, so creatButtonCustom and cleanCustomButton can
     * reach them by index 0 to 6.
     */
    public CustomButton[] buttonsID;
    private RelativeLayout keyboardLayout;

    /**
     * setLayoutType switches on these values; the confirm handler compares against the literal 1,
     * which matches keyboard_range.
     */
    public final int keyboard_general = 0;
    public final int keyboard_range = 1;

    public Button button0;
    public Button button1;
    public Button button2;
    public Button button3;
    public Button button4;
    public Button button5;
    public Button button6;
    public Button button7;
    public Button button8;
    public Button button9;

    public CustomButton buttonCustom_1;
    public CustomButton buttonCustom_2;
    public CustomButton buttonCustom_3;
    public CustomButton buttonCustom_4;
    public CustomButton buttonCustom_5;
    public CustomButton buttonCustom_6;
    public CustomButton buttonCustom_7;

    private TextView textViewFoem;
    private EditText editText;
    private EditText editTextFirst;
    private Button buttonConfirm;
    private ImageButton buttonBack;
    private TextView tvtheabove;

    private int layoutType = keyboard_general;
    private boolean theaboveshow = false;
    private Context context;
    /**
     * Working text for whichever field has focus; both fields share it, and a touch on a field
     * reloads it from that field.
     */
    private String edTextString = "";
    /**
     * Limits how many characters may be typed while there is no decimal point; at the default 0,
     * digit keys and the point key add nothing until setEditTextSize is called.
     */
    int edTextSize = 0;

    /**
     * Largest number of digits allowed after the decimal point.
     */
    Integer point = 2;

    protected OnClickListenerCallback onClickListenerCallback;

    /**
     * onClickSubmit receives both fields in the range layout; onClickGeneralSubmit receives only
     * the first field in the general layout.
     */
    public interface OnClickListenerCallback{
        void onClickSubmit(String first, String second);
        void onClickGeneralSubmit(String first);
    }

    private void buttonNumber(){
        createButtonNumber(button0, "0");
        createButtonNumber(button1, "1");
        createButtonNumber(button2, "2");
        createButtonNumber(button3, "3");
        createButtonNumber(button4, "4");
        createButtonNumber(button5, "5");
        createButtonNumber(button6, "6");
        createButtonNumber(button7, "7");
        createButtonNumber(button8, "8");
        createButtonNumber(button9, "9");
    }

    private void createButtonNumber(Button button, String value){
        button.setText(value);
        button.setTextSize(25);
        button.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if(edTextString.contains("."))//如果有含有.直接相加至達位數限制
                {
                    // Counts the digits already after the point: for "12.3" that is (4-1)-2 = 1,
                    // which is below 2, so a digit is added to give "12.34"; after that (5-1)-2 =
                    // 2 and further digits are refused. Once a point is present, edTextSize no
                    // longer applies.
                    if ((edTextString.length()-1) - edTextString.indexOf(".") < point) {
                        edTextString += button.getText();
                        setEditTextString();
                    }
                }
                else if(edTextString.length() < edTextSize)//否則計算字串長度是否未到指定長度 是:增加數字
                {
                    // With edTextSize 3, "12" takes one more digit, but "123" refuses any more.
                    edTextString += button.getText();
                    setEditTextString();
                }
            }
        });
    }


    /**
     * Attaches two listeners to one field: a touch handler that lets it take focus without typing,
     * and a watcher that keeps the cursor at the end.
     */
    private void edditTextOnTeach(EditText editText){
        editText.setOnTouchListener(new OnTouchListener(){
            @SuppressLint("ClickableViewAccessibility")
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Reloads the working string from the touched field, so keys pressed after
                // switching fields continue that field's text and not the other one's.
                edTextString = editText.getText().toString();

                int inType = editText.getInputType();
                // Clears the input type while the touch is forwarded and then restores it;
                // returning true consumes the event, so the field sees it only through this
                // forwarded call.
                editText.setInputType(InputType.TYPE_NULL);
                editText.onTouchEvent(event);
                editText.setInputType(inType);

                return true;
            }
        });
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // 無論編輯框裡發生什麼改變，都強制把遊標挪到最後位置
                editText.setSelection(editText.length());
            }
        });
    }



    protected void onCreate() {

        // Must run first: entity fills the fields that buttonNumber and the listener setup below
        // read.
        View v = (View) findViewById(R.id.keyboardLayout);
        keyboardLayout = (RelativeLayout)v;

        entity();

        buttonNumber();

        edditTextOnTeach((EditText)editText);
        edditTextOnTeach((EditText)editTextFirst);

        // Uses the black back icon unless night mode is forced on.
        if (AppCompatDelegate.getDefaultNightMode() != AppCompatDelegate.MODE_NIGHT_YES) {
            buttonBack.setImageResource(R.drawable.ic_action_back_black);
        } else {
            buttonBack.setImageResource(R.drawable.ic_action_back);
        }

        buttonBack.setOnClickListener(myOnClickListener);
        buttonConfirm.setOnClickListener(myOnClickListener);

        theaboveshow = false;
    }

    /**
     * Looks up every child view from the inflated layout. The first field takes focus, so early
     * keystrokes land there, and the label view starts hidden.
     */
    private void entity() {
        buttonsID = new CustomButton[7];

        button0 = (Button) this.findViewById(R.id.button0);
        button1 = (Button) this.findViewById(R.id.button1);
        button2 = (Button) this.findViewById(R.id.button2);
        button3 = (Button) this.findViewById(R.id.button3);
        button4 = (Button) this.findViewById(R.id.button4);
        button5 = (Button) this.findViewById(R.id.button5);
        button6 = (Button) this.findViewById(R.id.button6);
        button7 = (Button) this.findViewById(R.id.button7);
        button8 = (Button) this.findViewById(R.id.button8);
        button9 = (Button) this.findViewById(R.id.button9);
        buttonConfirm = (Button) this.findViewById(R.id.button_confirm);
        buttonCustom_1 = this.findViewById(R.id.buttonCustom_1);
        buttonCustom_2 = this.findViewById(R.id.buttonCustom_2);
        buttonCustom_3 = this.findViewById(R.id.buttonCustom_3);
        buttonCustom_4 = this.findViewById(R.id.buttonCustom_4);
        buttonCustom_5 = this.findViewById(R.id.buttonCustom_5);
        buttonCustom_6 = this.findViewById(R.id.buttonCustom_6);
        buttonCustom_7 = this.findViewById(R.id.buttonCustom_7);
        buttonBack = (ImageButton) this.findViewById(R.id.buttonBack);
        editText = (EditText) this.findViewById(R.id.edText);
        editTextFirst = (EditText) this.findViewById(R.id.editText_first);
        editTextFirst.requestFocus();
        textViewFoem = (TextView) this.findViewById(R.id.textView_enter_bar);

        tvtheabove = (TextView) this.findViewById(R.id.theabove);
        tvtheabove.setVisibility(INVISIBLE);

        buttonsID[0] = buttonCustom_1;
        buttonsID[1] = buttonCustom_2;
        buttonsID[2] = buttonCustom_3;
        buttonsID[3] = buttonCustom_4;
        buttonsID[4] = buttonCustom_5;
        buttonsID[5] = buttonCustom_6;
        buttonsID[6] = buttonCustom_7;

    }


    /**
     * Each constructor inflates the keyboard layout into this view before onCreate, because
     * onCreate looks up views inside it.
     */
    public KeyboardLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.keyboard, this);
        onCreate();
    }

    public KeyboardLayout(Context context) {
        super(context);
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.keyboard, this);
        onCreate();

    }

    public KeyboardLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.keyboard, this);
        onCreate();

    }

    public void setOnClickListenerCallback(OnClickListenerCallback onClickListenerCallback) {
        this.onClickListenerCallback = onClickListenerCallback;
    }

    /**
     * If neither field has focus, nothing is written, although the working string has already
     * changed.
     */
    private void setEditTextString() {
        if (editText.isFocused()) {
            editText.setText(edTextString);
        } else if (editTextFirst.isFocused()) {
            editTextFirst.setText(edTextString);
        }

    }

    /**
     * Values other than the two constants are ignored, and the previous layout stays in place.
     */
    public void setLayoutType(int value){

        switch (value){
            case keyboard_general:
                layoutType = keyboard_general;
                editText.setVisibility(GONE);
                textViewFoem.setVisibility(GONE);
                // Focus returns to the first field because the second one is being hidden.
                editTextFirst.requestFocus();
                break;
            case keyboard_range:
                layoutType = keyboard_range;
                editText.setVisibility(VISIBLE);
                textViewFoem.setVisibility(VISIBLE);
                editText.setHint("");
                break;
        }
    }

    public int getLayoutType(){
        return layoutType;
    }

    public void setEditTextHint(String text){
        editTextFirst.setHint(text);
    }

    public String getEdittextfirst(){
        return editTextFirst.getText().toString();
    }

    public String getEdittext(){
        return editText.getText().toString();
    }

    /**
     * Toggles the label between shown and hidden, keeping the flag and the visibility in step.
     */
    public void theaboveshowListener(){
        if(theaboveshow){
            tvtheabove.setVisibility(INVISIBLE);
            theaboveshow = false;
        }else{
            tvtheabove.setVisibility(VISIBLE);
            theaboveshow = true;
        }
    }

    public void settheAboveShow(boolean data){

        if(data){
            theaboveshow = true;
            tvtheabove.setVisibility(VISIBLE);
        }else{
            theaboveshow = false;
            tvtheabove.setVisibility(INVISIBLE);
        }

    }

    /**
     * Clears the working string as well, so the next key starts from empty in either field.
     */
    public void cleanEditText(){
        edTextString = "";
        editText.setText(null);
        editTextFirst.setText(null);
    }

    /**
     * Hides the buttons but leaves their listeners attached; creatButtonCustom makes a button
     * visible again.
     */
    public void cleanCustomButton(){
        for(int i = 0; i < buttonsID.length; i ++){

            buttonsID[i].setVisibility(INVISIBLE);
        }
    }

    /**
     * id is an index into buttonsID, so it must be 0 to 6. A buttonLayout of 0 keeps the current
     * background. function 0 makes a label toggle, 2 makes a decimal-point key, and any other
     * value attaches the given listener.
     */
    public void creatButtonCustom(int id, String value, int buttonLayout, int function, OnClickListener onClickListener){

        buttonsID[id].setVisibility(VISIBLE);

        if(buttonLayout !=  0){
            buttonsID[id].setBackground(buttonLayout);
        }

        buttonsID[id].setText(value);

        if(function == 0){
            // The label shows this button's text, and the click toggles it only after something
            // has been typed into the first field.
            tvtheabove.setText(value);

            buttonsID[id].setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    if(!editTextFirst.getText().toString().isEmpty()){
                        theaboveshowListener();
                    }
                }
            });

        }else if(function != 2){
            buttonsID[id].setOnClickListener(onClickListener);


        }else{
            buttonsID[id].setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    if(edTextString.contains(".")){//如果edittext有點

                    }else if(edTextString.length() > 0){//如果有第一個數字
                        // Adds the point after existing digits, so "12" becomes "12.".
                        edTextString += ".";
                        setEditTextString();

                    }else if(edTextString.length() < edTextSize && edTextString.length() == 0){
                        // From empty, the point key writes "0.", but only when edTextSize is above
                        // 0.
                        edTextString = "0" + ".";
                        setEditTextString();
                    }
                }
            });

        }

    }

    /**
     * Confirm passes the field texts to the callback, if one is set. Back first hides a visible
     * label; otherwise it removes the last character of the working string.
     */
    private OnClickListener myOnClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {

            if(v.getId() == R.id.button_confirm){
                if (onClickListenerCallback != null) {

                    if (getLayoutType() == 1) {
                        onClickListenerCallback.onClickSubmit(editTextFirst.getText().toString(), editText.getText().toString());
                    } else {
                        onClickListenerCallback.onClickGeneralSubmit(editTextFirst.getText().toString());
                    }
                }

            }else if(v.getId() == R.id.buttonBack){
                if(theaboveshow){
                    theaboveshowListener();
                }else{
                    if(edTextString.length() > 0){
                        edTextString = edTextString.substring(0, edTextString.length() -1);
                    }

                    // Writes the string back even when it was already empty, so the focused field
                    // shows the working string.
                    setEditTextString();

                }
            }
        }
    };


    public void setEditTextSize(int size){
        edTextSize = size;
    }

    public void setCheckBtnColor(int colorBtn){
        if(buttonConfirm != null){
            buttonConfirm.setBackgroundColor(colorBtn);
        }
    }


    /**
     * Null is ignored. The working string is not updated here, so typed keys build on the old
     * string until the field is touched.
     */
    public void setEditText(Object object){

        if(object != null){
            editTextFirst.setText(String.valueOf(object));
        }

    }

    public boolean checktheAboveSet(){
        return theaboveshow;
    }

    public void setPoint(Integer point) {
        this.point = point;
    }

    public Integer getPoint() {
        return point;
    }

    /**
     * Each call adds another watcher. On a change it parses the first field as an integer, and a
     * value above maxNum is replaced by maxNum: with maxNum 100, typing "150" becomes "100".
     */
    public void setMaxNum(int maxNum) {

        editTextFirst.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (!s.equals("")) {
                    String num = editTextFirst.getText().toString();
                    try {
                        int mNum = Integer.parseInt(num);
                        if (mNum > maxNum) {
                            // The watcher removes itself before its own setText so that call does
                            // not re-enter it, then re-adds itself at the end.
                            editTextFirst.removeTextChangedListener(this);
                            editTextFirst.setText(String.valueOf(maxNum));
                            if (editTextFirst.isFocused()) {
                                // Syncs the working string with the clamped value, so the next key
                                // continues from "100" and not from "150".
                                edTextString = String.valueOf(maxNum);
                            }
                        } else {
                            editTextFirst.removeTextChangedListener(this);
                            editTextFirst.setText(s);
                        }
                    } catch (Exception e) {
                        editTextFirst.removeTextChangedListener(this);
                        // Text that does not parse, such as "1.5", is written back unchanged.
                        editTextFirst.setText(s);
                    }
                }

                editTextFirst.addTextChangedListener(this);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

    }

    /**
     * Each call adds a watcher that regroups the first field's text by thousands once it is longer
     * than three characters: "1234" becomes "1,234". The setText call fires this watcher again,
     * but "1,234" fails to parse, so the nested pass changes nothing.
     */
    public void setDecimal(){
        editTextFirst.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() > 3) {
                    try {
                        String num = String.valueOf(s);
                        NumberFormat formatter = new DecimalFormat("#,###");
                        editTextFirst.setText(formatter.format(Integer.parseInt(num)));
                    } catch (Exception e) {
                        e.getStackTrace();
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }
}
