/*
 * Bottom sheet of contact options for one interview: company phone, contact mobile, contact phone
 * and a mail entry. init inflates the layout and makes the sheet container transparent. For each
 * phone row it either fills in the text and sets a click that dismisses the sheet and passes the
 * number to InterviewCallback.OnPhoneCallBack, or hides the row when the number is empty. The mail
 * row dismisses the sheet and hands the whole interview record to OnMailCallBack. The constructor
 * taking InterviewDataNew and a listener supplies the data and callback that init reads.
 */
package dorvovia.app1111.view.MyInterview.view;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.core.content.ContextCompat;
import androidx.core.widget.ImageViewCompat;

import com.lorderel.CustomLib.framework.BaseActivity;
import com.lorderel.CustomLib.view.CustomList.DataInfo;
import com.lorderel.api.data.JobData.InterviewDataNew;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import dorvovia.app1111.R;
import dorvovia.app1111.view.MyInterview.InterviewCallback;

import java.util.ArrayList;
import java.util.Objects;

public class InterviewBottomSheet extends BottomSheetDialog {
    private Context mContext;
    private ArrayList<DataInfo> dataList;
    private InterviewDataNew jobMailData;
    private InterviewCallback mInterviewCallback;
    public InterviewBottomSheet(@NonNull Context context, ArrayList<DataInfo> list) {
        super(context);
        mContext = context;
        dataList = list;
        init();
    }

    /**
     * Stores the interview record and listener before init, because init reads both while wiring
     * the rows.
     */
    public InterviewBottomSheet(@NonNull Context context, InterviewDataNew jobMailData, InterviewCallback listener) {
        super(context);
        mContext = context;
        this.jobMailData = jobMailData;
        mInterviewCallback = listener;
        init();
    }

    private void init() {
        setContentView(R.layout.view_interview_bottom_sheet);
        // This is the BottomSheetDialog's own container view; making it transparent lets the
        // inflated layout's background and shape show through.
        View bottomSheet = getDelegate().findViewById(com.google.android.material.R.id.design_bottom_sheet);
        bottomSheet.setBackgroundColor(ContextCompat.getColor(mContext, com.lorderel.CustomLib.R.color.transparent));

        DisplayMetrics displayMetrics = new DisplayMetrics();
        // The cast requires the context to be a BaseActivity; any other context throws
        // ClassCastException.
        BaseActivity activity = (BaseActivity) mContext;
        activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);

        ImageButton closeBtn = findViewById(com.lorderel.CustomLib.R.id.closeBtn);
        // Throws if the layout has no close button, rather than leaving the sheet without a way to
        // close.
        Objects.requireNonNull(closeBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        LinearLayout companyTel_layout = findViewById(R.id.companyTel_layout);
        LinearLayout callMobile_layout = findViewById(R.id.call_mobile_layout);
        LinearLayout callTel_layout = findViewById(R.id.call_tel_layout);
        LinearLayout call_mail_layout = findViewById(R.id.call_mail_layout);

        TextView companyTelTxt = findViewById(R.id.txt_companyTel);
        TextView contactMobileTxt = findViewById(R.id.txt_contact_mobile);
        TextView contactTelTxt = findViewById(R.id.txt_contact_tel);
        TextView contactMailTxt = findViewById(R.id.txt_contact_mail);

        if (companyTel_layout != null) {
            // The phone getters are called with isEmpty directly, so they must return non-null
            // strings; a missing text view or an empty number hides the row.
            if (companyTelTxt != null && !jobMailData.getCompanytel().isEmpty()){
                String  companyTel = jobMailData.getCompanytel();
                if (jobMailData.getHrname() != null && !jobMailData.getHrname().isEmpty()){
                    // For example, phone 1234 with HR name X displays as "1234 (X)"; the click
                    // still dials the bare number without the suffix.
                    companyTel+=  " (" + jobMailData.getHrname() + ")";
                }
                companyTelTxt.setText(companyTel);
                companyTel_layout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The sheet is dismissed before the callback runs, so the dial action
                        // starts with the sheet already closing.
                        dismiss();
                        mInterviewCallback.OnPhoneCallBack(jobMailData.getCompanytel());
                    }
                });
            }else {
                companyTel_layout.setVisibility(View.GONE);
            }
        }

        if (callMobile_layout != null) {
            if (contactMobileTxt != null && !jobMailData.getContactmobile().isEmpty()){
                contactMobileTxt.setText(jobMailData.getContactmobile());
                callMobile_layout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dismiss();
                        mInterviewCallback.OnPhoneCallBack(jobMailData.getContactmobile());
                    }
                });
            }else {
                callMobile_layout.setVisibility(View.GONE);
            }
        }

        if (callTel_layout != null) {
            if (contactTelTxt != null && !jobMailData.getContacttel().isEmpty()){
                contactTelTxt.setText(jobMailData.getContacttel());
                callTel_layout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dismiss();
                        mInterviewCallback.OnPhoneCallBack(jobMailData.getContacttel());
                    }
                });
            }else {
                callTel_layout.setVisibility(View.GONE);
            }
        }

        // All three phone rows get the same telephone drawable tinted gray; setIcon skips any icon
        // view the layout does not contain.
        setIcon((ImageView) findViewById(R.id.img_companyTel_icon));
        setIcon((ImageView) findViewById(R.id.img_mobile_icon));
        setIcon((ImageView) findViewById(R.id.img_tel_icon));


        // Unlike the phone rows, the mail row is never hidden and has no empty-data check.
        if (call_mail_layout != null) {
            call_mail_layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dismiss();
                    mInterviewCallback.OnMailCallBack(jobMailData);
                }
            });
        }
    }

    private void setIcon(ImageView imageView) {
        if (imageView != null) {
            imageView.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.ic_telphone));
            ImageViewCompat.setImageTintList(imageView, AppCompatResources.getColorStateList(mContext, R.color.gray));
        }
    }
}
