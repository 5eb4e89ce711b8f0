/*
 * Shows one company notice thread and lets the user reply to it, optionally with an attachment, a
 * chosen interview date or a reply template. onCreate reads the notice from the arguments into
 * mData. onCreateView binds the views, then setupMessageData fills the thread list and status
 * banners, and setTabItem builds the template tabs from the notice's bottom model. Tab picks, the
 * date sheet and date taps in the list all set the shared opt, selectDate and editor text, which
 * sendReplyHandle packs into a MailReplyPost. A successful reply either deletes the notice (tag
 * 50009) or refetches the thread (tag 100), and onResult then swaps in the new mData and rebuilds
 * both parts.
 */
package dorvovia.app1111.view.NoticeMessage;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorderel.CustomLib.utils.DimensionUtil;
import com.lorderel.CustomLib.view.CustomDialog.CustomAlertDialogNew;
import com.lorderel.CustomLib.view.CustomDialog.CustomDialogCallBack;
import com.lorderel.CustomLib.view.CustomDialog.CustomDialogCancelCallBack;
import com.lorderel.api.ApiManager;
import com.lorderel.api.data.JobData.CalendarSetList;
import com.lorderel.api.data.JobData.CollectResult;
import com.lorderel.api.data.JobData.CompanyDetail;
import com.lorderel.api.data.JobData.CompanyMailNo;
import com.lorderel.api.data.JobData.CompanyNoticeDetailData;
import com.lorderel.api.data.JobData.CompanyNoticeDetailItem;
import com.lorderel.api.data.JobData.CompanyNoticeDetailListData;
import com.lorderel.api.data.JobData.ExhibitEditResponse;
import com.lorderel.api.data.JobData.FileData;
import com.lorderel.api.data.JobData.MailReplyFormData;
import com.lorderel.api.data.JobData.ResponseInfoData;
import com.lorderel.api.data.JobData.TemplateData;
import com.lorderel.api.data.JobData.Token;
import com.lorderel.api.data.JobData.UserData;
import com.lorderel.api.data.JobPost.MailReplyPost;
import com.lorderel.function.connect.ResultHttpData;
import com.lorderel.newapi.element.CatchLogEvent;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;

import dorvovia.app1111.Data.SnackBarType;
import dorvovia.app1111.InterViewCallback.LoginSuccessCallBack;
import dorvovia.app1111.InterViewCallback.NoticeCompanyDetailCallBack;
import dorvovia.app1111.InterViewCallback.OnMyJobCollection;
import dorvovia.app1111.R;
import dorvovia.app1111.Utils.DataManagerKey;
import dorvovia.app1111.Utils.Utils;
import dorvovia.app1111.core_lib.helper.PreferenceHelper;
import dorvovia.app1111.extension.ResultHttpDataExtensionKt;
import dorvovia.app1111.manager.FirebaseAnalyticsManager;
import dorvovia.app1111.view.Collection.adapter.BottomSheetSelectAdapter;
import dorvovia.app1111.view.CompanyDetail.CompanyDetailFragment;
import dorvovia.app1111.view.JobDetail.JobDetailPageFragment;
import dorvovia.app1111.view.NoticeMessage.adapter.NoticeCompanyDetailAdapter;
import dorvovia.app1111.view.newResume.CropPhotoBottomSheet;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.regex.Pattern;

/**
 * 公司通知回覆
 */
public class NoticeCompanyDetailFragment extends NoticeBaseFragment implements NoticeCompanyDetailCallBack {
    /**
     * Request tag for refetching this thread; onResult matches it to replace mData and rebuild the
     * list and tabs.
     */
    private final static int API_JOB_ACTION_MAIL_DETAIL_UPDATE = 100;


    /**
     * noticeCompanyDetailFragment is static and holds the last instance that newInstance made;
     * each instance keeps its own mData.
     */
    private CompanyNoticeDetailData mData;
    private static NoticeCompanyDetailFragment noticeCompanyDetailFragment;
    private NoticeCompanyDetailAdapter adapter;
    /**
     * True means the editor is collapsed (wrap content); false means it is stretched to full
     * height with the company toolbar hidden. The zoom button, sendReplySeccuss and reSetHeigh
     * read and flip it.
     */
    private boolean isSmall = true;
    private RelativeLayout editText, fileLayout, uploadFileLayout, noStatusTextLayoutTitle, remindLayout;
    private EditText mEditText;
    private LinearLayout noticeContentLayout, mEditCtrlLayout, titleBarLayout, choseTypeLayout, addFileLayout;
    private TextView titleText, replyText, tvSendAgree;
    private boolean isCover = false;
    private TabLayout mTabLayout;
    private ImageView mSendOutButton, filePic, addFileBtn, closeImage;
    /**
     * Enables sending only while the editor holds text. Empty text grays the button and makes it
     * unclickable. Any text clears the tint, makes it clickable and attaches mOnClickListener,
     * which is the only place the send button gets its listener. Whitespace-only text still
     * enables it, but sendReplyHandle trims it and then sends nothing.
     */
    private TextWatcher replyNotice = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            if (s.toString().isEmpty()) {
                mSendOutButton.setColorFilter(ContextCompat.getColor(getBaseActivity(), R.color.gray));
                mSendOutButton.setClickable(false);
            } else {
                mSendOutButton.setColorFilter(ContextCompat.getColor(getBaseActivity(), R.color.transparent));
                mSendOutButton.setClickable(true);
                mSendOutButton.setOnClickListener(mOnClickListener);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };
    private RecyclerView mMessageRecycler;
    /**
     * Interview date chosen for the reply; calendar number "-1" means none chosen and "0" means
     * the "other date" entry.
     */
    private CalendarSetList selectDate;
    private RelativeLayout companyToolbar, positionLayout, mSendLayout, guideLayout;
    /**
     * btmH is the collapsed size code passed to setEditHeight (7, set in onCreateView). opt is the
     * reply option sent to the server: 0 none, 1 from a non-refuse template or a listed date, 2
     * from a refuse-titled template, 3 from the "other date" entry. pos is the template index of
     * the selected tab.
     */
    private int btmH, opt = 0, pos;
    private View rootView;
    /**
     * Templates shown as tabs, in tab order but without the hidden placeholder, so tab position p
     * maps to index p - 1.
     */
    private ArrayList<MailReplyFormData> mReplyFormArray = new ArrayList<>();
    private CustomAlertDialogNew customAlertDialog;
    /**
     * Attachment accepted by uploadFile; deleteFile clears it, and sendReplyHandle drops it
     * whenever the upload row is hidden.
     */
    private FileData fileData;
    private TextView remindText;
    private TextView lastReply;
    private TextView choseDateButton;
    private TextView fileName;
    private boolean isOpenPhoto = false;

    /**
     * Mirrors the editor's focus onto its container's selected state; any other view or a focus
     * loss clears it.
     */
    private View.OnFocusChangeListener onFocusChangeListener = new View.OnFocusChangeListener() {
        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            if (v.equals(mEditText) && hasFocus) {
                editText.setSelected(true);
            } else {
                editText.setSelected(false);
            }
        }
    };
    /**
     * Shared click handler for most controls on the page; Utils.canClickAgain throttles repeated
     * taps before any branch runs.
     */
    private View.OnClickListener mOnClickListener = new View.OnClickListener() {
        @SuppressLint("ResourceAsColor")
        @Override
        public void onClick(View v) {
            if (!Utils.canClickAgain()) return;
            int id = v.getId();
            if (id == R.id.chose_date_button) {
                showDateBottomSheet();
            } else if (id == R.id.notice_zoom_edit) {
                // Expanding calls setEditHeight(1) to stretch the editor, hides the company
                // toolbar and, unless isCover, animates the position header away. Collapsing
                // restores the toolbar and the btmH size.
                if (isSmall) {
                    setEditHeight(1);
                    zoomButton.setImageDrawable(ContextCompat.getDrawable(getBaseActivity(), R.drawable.icon_arrow_bk2_up));
                    isSmall = false;
                    if (!isCover)
                        setResultLayoutShow(positionLayout, true);
                    companyToolbar.setVisibility(View.GONE);
                } else {
                    companyToolbar.setVisibility(View.VISIBLE);
                    setEditHeight(btmH);
                    if (!isCover)
                        setResultLayoutShow(positionLayout, false);
                    zoomButton.setImageDrawable(ContextCompat.getDrawable(getBaseActivity(), R.drawable.icon_message_zoom));
                    isSmall = true;
                }
            } else if (id == R.id.notice_send_out) {
                // opt 2 means a refuse-titled template is active, so the user confirms first. The
                // dialog's checkbox is relabeled as a delete-mail option, and its state is read in
                // the confirm callback and passed on as isNoRemind; a successful reply then
                // deletes the notice. Every other option sends at once, without deletion.
                if (opt == 2) {
                    customAlertDialog = CustomAlertDialogNew.newInstance(getContext(), getString(R.string.refuse),
                            getString(R.string.send_mail_tip), false, null, getString(R.string.confirm), new CustomDialogCallBack() {
                                @Override
                                public void dataCallBack() {
                                    sendReplyHandle(customAlertDialog.getNotRemindAgain().isChecked());
                                }

                                @Override
                                public void dataCallBack(String data) {

                                }
                            }, getString(R.string.btn_cancel), null);
                    customAlertDialog.show();
                    customAlertDialog.getNotRemindAgain().setText(getString(R.string.will_delete_mail));
                    customAlertDialog.getNotRemindAgain().setVisibility(View.VISIBLE);
                } else {
                    sendReplyHandle(false);
                }
            } else if (id == R.id.notice_company_name_title || id == R.id.notice_company_name) {
                // A closed company gets an error snackbar instead of its detail page.
                if (!mData.isCorpvalid()) {
                    showBaseSnackBar(getBaseActivity().getString(R.string.tips_company_close), SnackBarType.ERROR);
                } else {
                    gotoNextPage(CompanyDetailFragment.newInstance(mData.getOrganNo()));
                }
            } else if (id == R.id.notice_position_title || id == R.id.notice_position_title_title) {
                JobDetailPageFragment mJobDetailPageFragment = new JobDetailPageFragment();
                mJobDetailPageFragment.setId(mData.getJobNo());
                gotoNextPage(mJobDetailPageFragment);
            } else if (id == R.id.calendar) {
                try {
                    sendFireBaseandGAEvent(getString(R.string.event_notice_interview_calendar), "click", false);
                    setCalendar();
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            } else if (id == R.id.add_file_btn) {
                // Toggles the attachment options row and swaps the button icon between its hide
                // and more states.
                if (addFileLayout.getVisibility() == View.GONE) {
                    addFileLayout.setVisibility(View.VISIBLE);
                    addFileBtn.setImageResource(R.drawable.icon_30_hide);
                } else {
                    addFileLayout.setVisibility(View.GONE);
                    addFileBtn.setImageResource(R.drawable.icon_30_more);
                }
            } else if (id == R.id.add_file) {
                FirebaseAnalyticsManager.INSTANCE.sendEvent(getBaseActivity().getString(R.string.event_notice_company_detail_upload_file), CatchLogEvent.CLICK);
                Utils.getUtils(getBaseActivity()).openResumeFileChooser(getBaseActivity(), 109);
            } else if (id == R.id.add_pic_file) {
                FirebaseAnalyticsManager.INSTANCE.sendEvent(getBaseActivity().getString(R.string.event_notice_company_detail_upload_file), CatchLogEvent.CLICK);
                Utils.getUtils(getBaseActivity()).openResumeImageChooser(getBaseActivity(), 109);
            } else if (id == R.id.delete_file) {
                // Removing the attachment hides the upload row, so the editor height is recomputed
                // without it.
                deleteFile();
                reSetHeigh();
            } else if (id == R.id.remind_title) {
                showSingleCustomDialog(getBaseActivity().getResources().getString(R.string.remind_title), getBaseActivity().getResources().getString(R.string.upload_500kb),
                        new CustomDialogCallBack() {
                            @Override
                            public void dataCallBack() {

                            }

                            @Override
                            public void dataCallBack(String data) {

                            }
                        }, true);
            }
        }
    };

    /**
     * True only when the editor layout's height param equals the screen height in pixels. The
     * stretched state from setEditHeight(1) stores MATCH_PARENT (-1), so sendReplySeccuss detects
     * that state through isSmall instead.
     */
    private boolean checkLayoutHeightMax() {
        DisplayMetrics dm = new DisplayMetrics();
        getBaseActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        int screenHeight = dm.heightPixels;
        int mEditCtrlLayoutHeight = mEditCtrlLayout.getLayoutParams().height;
        if (screenHeight == mEditCtrlLayoutHeight) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Both setters run for the body copy and the title-bar copy of the name, and each wires the
     * same click handler, so either copy opens the detail page.
     */
    private void setCompanyName(TextView mTextView) {
        mTextView.setText(mData.getOrganName());
        mTextView.setOnClickListener(mOnClickListener);
    }

    private void setPositionName(TextView mTextView) {
        mTextView.setText(mData.getJobName());
        mTextView.setOnClickListener(mOnClickListener);
    }

    /**
     * Applying a template tab first resets any chosen interview date to the "-1" sentinel and
     * restores the date button. It then loads the template's text and derives opt from its title.
     * Positions are offset by the hidden placeholder at 0, so tab 1 reads mReplyFormArray[0].
     * Selecting tab 0 gives pos -1, and the lookup throws into the catch. The date reset still
     * happens, but the text and opt stay unchanged, which interviewDateClick relies on.
     */
    private TabLayout.OnTabSelectedListener mTabSelectListener = new TabLayout.OnTabSelectedListener() {
        @Override
        public void onTabSelected(TabLayout.Tab tab) {
            try {
                if (tab.getPosition() >= 0) {
                    choseDateButton.setSelected(false);
                    choseDateButton.setText(getString(R.string.chose_date));
                    selectDate = new CalendarSetList("-1", "");
                    adapter.setSelectData(selectDate);
                    pos = tab.getPosition() - 1;
                    mSelectedReplayOpt = mReplyFormArray.get(pos).getReplyOpt();
                    mEditText.setText(mReplyFormArray.get(pos).getReplyContent());
                    // A template titled with the refuse string gives opt 2, and this includes the
                    // cancel-date template, which setTabItem builds under that title. Any other
                    // title gives opt 1 and reveals the attach button.
                    if (mReplyFormArray.get(pos).getReplyTitle().equals(getBaseActivity().getString(R.string.refuse))) {
                        opt = 2;
                    } else {
                        opt = 1;
                        addFileBtn.setVisibility(View.VISIBLE);
                    }
                    // Dropping focus clears the container's selected state through
                    // onFocusChangeListener.
                    mEditText.clearFocus();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onTabUnselected(TabLayout.Tab tab) {

        }

        @Override
        public void onTabReselected(TabLayout.Tab tab) {

        }
    };
    private ImageButton zoomButton;
    private int mSelectedReplayOpt;

    /**
     * Swaps the position header and the compact title bar with animations. When isUp is true,
     * title_up starts on view and the view hides at once. When that animation ends, the title-bar
     * icons appear, the title text hides, and the closed-status strip shows if the job or company
     * is invalid. Otherwise title_down is attached with setAnimation and runs on the view's next
     * draw; its start hides the title-bar parts and its end shows view again. Both animations are
     * loaded on each call, but only one is started.
     */
    private void setResultLayoutShow(View view, boolean isUp) {
        Animation mAnimationUp = AnimationUtils.loadAnimation(getBaseActivity(), R.anim.title_up);
        Animation mAnimationDown = AnimationUtils.loadAnimation(getBaseActivity(), R.anim.title_down);
        try {
            if (isUp) {
                DisplayMetrics dm = new DisplayMetrics();
                getBaseActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
                view.startAnimation(mAnimationUp);
                view.setVisibility(View.GONE);
            } else {
                view.setAnimation(mAnimationDown);
            }
            mAnimationUp.setAnimationListener(new Animation.AnimationListener() {

                @Override
                public void onAnimationStart(Animation arg0) {

                }

                @Override
                public void onAnimationRepeat(Animation arg0) {

                }

                @Override
                public void onAnimationEnd(Animation arg0) {
                    titleBarLayout.setVisibility(View.VISIBLE);
                    titleText.setVisibility(View.GONE);
                    if (mData != null) {
                        if (!mData.isEmpvalid() || !mData.isCorpvalid()) {
                            noStatusTextLayoutTitle.setVisibility(View.VISIBLE);
                        }
                    }
                }
            });
            mAnimationDown.setAnimationListener(new Animation.AnimationListener() {

                @Override
                public void onAnimationStart(Animation arg0) {
                    titleBarLayout.setVisibility(View.GONE);
                    noStatusTextLayoutTitle.setVisibility(View.GONE);
                    titleText.setVisibility(View.VISIBLE);
                }

                @Override
                public void onAnimationRepeat(Animation arg0) {

                }

                @Override
                public void onAnimationEnd(Animation arg0) {
                    view.setVisibility(View.VISIBLE);
                }
            });
        } catch (Exception e) {
            e.getStackTrace();
        }
    }

    /**
     * Rebuilds the reply tabs from the bottom model's template and does nothing unless both exist.
     * The template kind decides which forms become tabs: 0 none, 1 agree and refuse, 2 and 3
     * refuse, 4 the cancel-date text under the refuse title. Kind 3 also shows the date button.
     * Forms with null or empty text are left out, and kind 1 adds neither form unless both exist.
     */
    private void setTabItem() {
        try {
            if (mData.getBottonModel() != null && mData.getBottonModel().getTemplate() != null) {
                ArrayList<MailReplyFormData> formDatas = new ArrayList<>();
                TemplateData templateData = mData.getBottonModel().getTemplate();
                MailReplyFormData mAgreeMailReplyForm = getMailReplyData(getString(R.string.willing), templateData.getAgree());
                MailReplyFormData mRefuseMailReplyForm = getMailReplyData(getString(R.string.refuse), templateData.getRefuse());
                MailReplyFormData mCancelMailReplyForm = getMailReplyData(getString(R.string.refuse), templateData.getCancel_date());
                // A non-zero tlastreplywishmsg picks the label text: 1 gives the sent-agree text,
                // 2 the refused text, and other values leave the text as it was. Whether the label
                // is visible depends on the kind below.
                if (mData.getTlastreplywishmsg() != 0) {
                    switch (mData.getTlastreplywishmsg()) {
                        case 1:
                            tvSendAgree.setText(getString(R.string.send_agree));
                            break;
                        case 2:
                            tvSendAgree.setText(getString(R.string.is_refuse));
                            break;
                    }
                }
                switch (mData.getBottonModel().getTemplate().getKind()) {
                    case 0:
                        // Kind 0 has no templates, so the type row appears only when there is a
                        // last-reply label to show.
                        if (mData.getTlastreplywishmsg() != 0) {
                            choseTypeLayout.setVisibility(View.VISIBLE);
                            tvSendAgree.setVisibility(View.VISIBLE);
                        } else {
                            choseTypeLayout.setVisibility(View.GONE);
                            tvSendAgree.setVisibility(View.GONE);
                        }
                        choseDateButton.setVisibility(View.GONE);
                        break;
                    case 1:
                        if (mAgreeMailReplyForm != null && mRefuseMailReplyForm != null) {
                            formDatas.add(formDatas.size(), mAgreeMailReplyForm);
                            formDatas.add(formDatas.size(), mRefuseMailReplyForm);
                        }
                        choseTypeLayout.setVisibility(View.VISIBLE);
                        tvSendAgree.setVisibility(View.GONE);
                        choseDateButton.setVisibility(View.GONE);
                        break;
                    case 2:
                        if (mRefuseMailReplyForm != null) {
                            formDatas.add(formDatas.size(), mRefuseMailReplyForm);
                        }
                        choseTypeLayout.setVisibility(View.VISIBLE);
                        tvSendAgree.setVisibility(View.VISIBLE);
                        choseDateButton.setVisibility(View.GONE);
                        break;
                    case 3:
                        if (mRefuseMailReplyForm != null) {
                            formDatas.add(formDatas.size(), mRefuseMailReplyForm);
                        }
                        choseTypeLayout.setVisibility(View.VISIBLE);
                        choseDateButton.setVisibility(View.VISIBLE);
                        tvSendAgree.setVisibility(View.GONE);
                        break;
                    case 4:
                        if (mCancelMailReplyForm != null) {
                            formDatas.add(formDatas.size(), mCancelMailReplyForm);
                        }
                        choseTypeLayout.setVisibility(View.VISIBLE);
                        tvSendAgree.setVisibility(View.VISIBLE);
                        choseDateButton.setVisibility(View.GONE);
                        break;
                }
                // Listeners are removed before the tabs are cleared and rebuilt, so neither the
                // removals nor the placeholder selection below runs mTabSelectListener. It is
                // re-added only after the tabs are final.
                mTabLayout.clearOnTabSelectedListeners();
                mTabLayout.removeAllTabs();
                for (MailReplyFormData data : formDatas) {
                    mTabLayout.addTab(mTabLayout.newTab().setText(data.getReplyTitle()));
                }
                for (int i = 0; i < mTabLayout.getTabCount(); i++) {
                    // Child 0 of the TabLayout is its tab strip, and each of its children is one
                    // tab view. Each tab gets 20-pixel margins and a fixed width converted from
                    // 102dp.
                    View tab = ((ViewGroup) mTabLayout.getChildAt(0)).getChildAt(i);
                    ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) tab.getLayoutParams();
                    layoutParams.setMargins(20, 20, 20, 20);
                    tab.requestLayout();
                    LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) tab.getLayoutParams();
                    lp.width = DimensionUtil.dip2px(getContext(), 102);
                    tab.setLayoutParams(lp);
                }
                // The placeholder is inserted and selected only when real tabs exist. It is
                // hidden, so no visible template starts selected, and tapping any visible tab
                // fires onTabSelected. With kind 1 the tabs become [placeholder, agree, refuse]
                // and mReplyFormArray is [agree, refuse].
                if (mTabLayout.getTabCount() > 0) {
                    // hidden placeholder tab at position 0
                    mTabLayout.addTab(mTabLayout.newTab(), 0);
                    mTabLayout.selectTab(mTabLayout.getTabAt(0));
                    ((ViewGroup) mTabLayout.getChildAt(0)).getChildAt(0).setVisibility(View.GONE);
                }
                mTabLayout.addOnTabSelectedListener(mTabSelectListener);
                mReplyFormArray = formDatas;
            }
        } catch (Exception e) {
            e.getStackTrace();
        }
    }

    // 1 expands the edit area to full height; other values wrap content
    private void setEditHeight(int h) {
        // While the upload row is visible, any h other than 1 is halved first: btmH 7 becomes 7 -
        // 3 = 4, 10 becomes 5, and 2 becomes 1. A result of 0 or below is forced to 1. Only a
        // final value of exactly 1 selects the stretched layout; every other value gives
        // WRAP_CONTENT, so its size matters only in that comparison. Afterwards the cursor moves
        // to the end of the text.
        try {
            int height = h;
            if (h != 1) {
                if (uploadFileLayout.getVisibility() == View.VISIBLE) {
                    int mHeight = h / 2;
                    height = h - (mHeight);
                    if (height <= 0) {
                        height = 1;
                    }
                }
            }
            DisplayMetrics dm = new DisplayMetrics();
            this.getBaseActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
            View v = mEditCtrlLayout;
            ViewGroup.LayoutParams params = v.getLayoutParams();
            ViewGroup.LayoutParams params2 = noticeContentLayout.getLayoutParams();
            if (height == 1) {
                // A height of 0 with both a top and a bottom constraint makes the send area fill
                // the space between the company toolbar and the attachment row.
                ConstraintLayout.LayoutParams param = new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, 0);
                param.topToBottom = R.id.notice_company_toolbar;
                params2.height = ConstraintLayout.LayoutParams.MATCH_PARENT;
                params.height = ConstraintLayout.LayoutParams.MATCH_PARENT;
                param.bottomToTop = R.id.add_file_layout;
                mSendLayout.setLayoutParams(param);
            } else {
                ConstraintLayout.LayoutParams param = new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.WRAP_CONTENT);
                params2.height = ConstraintLayout.LayoutParams.WRAP_CONTENT;
                params.height = ConstraintLayout.LayoutParams.WRAP_CONTENT;
                param.bottomToTop = R.id.add_file_layout;
                mSendLayout.setLayoutParams(param);
            }
            mEditCtrlLayout.setLayoutParams(params);
            int length = mEditText.getText().length();
            mEditText.setSelection(length);
        } catch (Exception e) {
            e.getStackTrace();
        }

    }

    /**
     * The data is kept in the fragment arguments, which onCreate reads into mData.
     */
    public static NoticeCompanyDetailFragment newInstance(CompanyNoticeDetailData data) {
        // Also records the new instance in the static field that getNoticeCompanyDetailFragment
        // returns.
        noticeCompanyDetailFragment = new NoticeCompanyDetailFragment();
        Bundle args = new Bundle();
        args.putSerializable("mData", data);
        noticeCompanyDetailFragment.setArguments(args);
        return noticeCompanyDetailFragment;
    }

    /**
     * Returns the instance newInstance made last. When none exists it creates a bare fragment
     * without arguments, whose mData stays null.
     */
    public NoticeCompanyDetailFragment getNoticeCompanyDetailFragment() {
        if (noticeCompanyDetailFragment == null)
            noticeCompanyDetailFragment = new NoticeCompanyDetailFragment();
        return noticeCompanyDetailFragment;
    }

    /**
     * Returns null for a missing or empty title or text, and setTabItem reads that as "no tab for
     * this form".
     */
    private MailReplyFormData getMailReplyData(String replyTitle, String replyContent) {
        if (replyTitle == null || replyContent == null || replyTitle.isEmpty() || replyContent.isEmpty())
            return null;
        MailReplyFormData formData = new MailReplyFormData();
        formData.setReplyTitle(replyTitle);
        formData.setReplyContent(replyContent);
        return formData;
    }

    /**
     * Applies an interview date picked from the bottom sheet or from a list item. Selecting the
     * placeholder tab first runs the tab reset when a template tab was active, so the date text
     * replaces the template text. items holds the listed dates plus a final "other date" entry.
     * With two dates, index 0 or 1 picks that date with opt 1; index 2 falls outside calendarSets
     * and becomes calendar number "0" with opt 3. setMessageFromSelectDate then writes the
     * matching template text.
     */
    private void interviewDateClick(int index) {
        mTabLayout.selectTab(mTabLayout.getTabAt(0));
        List<CalendarSetList> calendarSets = getBottomModelCalendarSet();
        ArrayList<String> items = getBottomModelCalendarSetDateTextList(calendarSets);
        choseDateButton.setText(items.get(index));
        choseDateButton.setSelected(true);
        if (calendarSets.size() > index) {
            selectDate = calendarSets.get(index);
            opt = 1;
        } else {
            selectDate = new CalendarSetList("0", getString(R.string.chose_other_date));
            opt = 3;
        }
        setMessageFromSelectDate();
    }

    /**
     * The sheet opens only when the bottom model lists calendar entries; a pick goes to
     * interviewDateClick with the row index.
     */
    private void showDateBottomSheet() {
        try {
            if (mData.getBottonModel().getCalendar_set() != null) {
                ArrayList<String> items = getBottomModelCalendarSetDateTextList(getBottomModelCalendarSet());
                BottomSheetSelectAdapter selectAdapter = new BottomSheetSelectAdapter(getBaseActivity(), items, new OnMyJobCollection() {
                    @Override
                    public void moreEdit(int position) {
                        interviewDateClick(position);
                    }
                }, true);
                CropPhotoBottomSheet bottomSheet = new CropPhotoBottomSheet(getBaseActivity(), getBaseActivity());
                bottomSheet.getRecyclerView().setAdapter(selectAdapter);
                selectAdapter.setCropPhotoBottomSheet(bottomSheet);
                bottomSheet.setTitle(getString(R.string.chose_date));
                bottomSheet.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Never returns null: a missing notice, bottom model or calendar list gives an empty list.
     */
    private List<CalendarSetList> getBottomModelCalendarSet() {
        if (mData == null || mData.getBottonModel() == null)
            return new ArrayList<>();
        ArrayList<CalendarSetList> calendarSets = mData.getBottonModel().getCalendar_set();
        if (calendarSets == null) return new ArrayList<>();
        return calendarSets;
    }

    /**
     * Only checks the argument for null; the dates themselves are read again through
     * getBottomModelCalendarSet. The "other date" entry is always appended last, so the result is
     * one longer than the calendar list, and an empty calendar still yields that single entry.
     */
    private ArrayList<String> getBottomModelCalendarSetDateTextList(List<CalendarSetList> calendarSets) {
        ArrayList<String> result = new ArrayList<>();
        if (calendarSets != null) {
            for (CalendarSetList nod : getBottomModelCalendarSet()) {
                result.add(nod.getSetdate());
            }
            result.add(getString(R.string.chose_other_date));
        }
        return result;
    }

    /**
     * Shows the activity's guide overlay until the user dismisses it once; the stored preference
     * flag keeps it hidden afterwards.
     */
    private void getGuide() {
        if (!PreferenceHelper.INSTANCE.getNoticeDetail()) {
            getBaseActivity().getGuideLayout().setBackground(ContextCompat.getDrawable(getBaseActivity(), R.drawable.notice_detail));
            getBaseActivity().getGuideButton().setText(getBaseActivity().getResources().getString(R.string.i_know));
            getBaseActivity().getGuideLayout().setVisibility(View.VISIBLE);
            getBaseActivity().getGuideButton().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    PreferenceHelper.INSTANCE.setNoticeDetail(true);
                    getBaseActivity().getGuideLayout().setVisibility(View.GONE);
                }
            });
        } else {
            getBaseActivity().getGuideLayout().setVisibility(View.GONE);
        }
    }

    /**
     * Opens a calendar event editor prefilled with an interview title built around the company
     * name, plus the address when company details are loaded. If no app handles the intent,
     * startActivity throws, and the catch shows a no-calendar dialog instead.
     */
    private void setCalendar() throws ParseException {
        Intent calendar = new Intent(Intent.ACTION_EDIT);
        calendar.setType("vnd.android.cursor.item/event");
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        // companyDetail is never loaded on this page, so the notice's company name is the fallback.
        String companyName = companyDetail != null ? companyDetail.getCompanyName() : mData.getOrganName();
        calendar.putExtra("title", getString(R.string.interview_1) + companyName + getString(R.string.interview_2));
        if (companyDetail != null) calendar.putExtra("eventLocation", companyDetail.getAddress());
        try {
            startActivity(calendar);
        } catch (Exception e) {
            e.printStackTrace();
            String msg = getString(R.string.no_calender);
            String cancel = getBaseActivity().getBaseContext().getString(R.string.confirm);
            CustomAlertDialogNew.newInstance(getContext(), null, msg, false, null, cancel, null, null, null).show();
        }
    }

    private void setMessageFromSelectDate() {
        if (selectDate == null) return;
        addFileBtn.setVisibility(View.VISIBLE);
        if (selectDate.getCalendarno() != null && selectDate.getCalendarno().equals("0")) {
            mEditText.setText(mData.getBottonModel().getTemplate().getChange_date());
        } else {
            String tmp = "";
            if (!mData.getBottonModel().getTemplate().getSelect_date().isEmpty())
                tmp = mData.getBottonModel().getTemplate().getSelect_date().replaceFirst("@1111@", selectDate.getSetdate());
            mEditText.setText(tmp);
        }
        adapter.setSelectData(selectDate);
    }

    @SuppressLint({"ResourceAsColor", "SetTextI18n"})
    private void setupMessageData() {
        // Skips everything when the notice or the user is missing. Because this runs again after
        // each refetch, it clears the editor first and builds a fresh adapter every time.
        if (mData == null || getUserData() == null) return;
        if (mEditText.getText() != null) {
            mEditText.setText("");
        }
        TextView mPositionName = (TextView) rootView.findViewById(R.id.notice_position_title);
        TextView mCompanyName = (TextView) rootView.findViewById(R.id.notice_company_name);
        TextView mPositionInTitle = (TextView) rootView.findViewById(R.id.notice_position_title_title);
        TextView mCompanyNameInTitle = (TextView) rootView.findViewById(R.id.notice_company_name_title);
        ImageView nReturnButton = (ImageView) rootView.findViewById(R.id.back_press_icon);
        ImageView nCalendarButton = (ImageView) rootView.findViewById(R.id.calendar);
        RelativeLayout noStatusTextLayout = (RelativeLayout) rootView.findViewById(R.id.noStatusTextLayout);
        TextView noStatusText = (TextView) rootView.findViewById(R.id.noStatusText);
        TextView noStatusTextInTitle = rootView.findViewById(R.id.noStatusText_title);
        positionLayout = (RelativeLayout) rootView.findViewById(R.id.job_position_layout);
        mSendLayout = (RelativeLayout) rootView.findViewById(R.id.notice_edit_handle_layout);
        nReturnButton.setOnClickListener(v -> checkToBack());
        nCalendarButton.setOnClickListener(mOnClickListener);
        try {
            setPositionName(mPositionName);
            setCompanyName(mCompanyName);
            setPositionName(mPositionInTitle);
            setCompanyName(mCompanyNameInTitle);
            lastReply = (TextView) rootView.findViewById(R.id.last_notice_text);
            // Shows the latest notice type label when CompanyNoticeType returns non-empty text,
            // and hides the line otherwise.
            if (CompanyNoticeType.getNotifyTypeString(mData.getLastmailtype()) != null && !CompanyNoticeType.getNotifyTypeString(mData.getLastmailtype()).isEmpty()) {
                lastReply.setText(getString(R.string.company_new_notice) + "：" + CompanyNoticeType.getNotifyTypeString(mData.getLastmailtype()));
            } else {
                lastReply.setVisibility(View.GONE);
            }
            adapter = new NoticeCompanyDetailAdapter(getBaseActivity(), mData.getDataList(), this);
            // A date tapped inside a message arrives as dateIndex and is handled exactly like a
            // pick from the bottom sheet.
            adapter.setOnItemClickListener((position, dateIndex) -> interviewDateClick(dateIndex));
            if (mData.getBottonModel() != null)
                adapter.setMailDetailNo(mData.getBottonModel().getMailDetailNo());
            // The closed banner shows for last mail type 5 while applying is unavailable, or
            // whenever the server sent an availability message.
            if ((mData.getLastmailtype() == 5 && !mData.isIsapplyavailable()) || !TextUtils.isEmpty(mData.getIsApplyAvailableMessage())) {
                adapter.showCloseLayout(mData.getIsApplyAvailableMessage());
            }
            mMessageRecycler.setAdapter(adapter);
            // Scrolls to the last item so the thread opens at its end.
            mMessageRecycler.scrollToPosition(adapter.getItemCount() - 1);
            if (!mData.isEmpvalid()) {
                noStatusTextLayout.setVisibility(View.VISIBLE);
                noStatusText.setText(getBaseActivity().getString(R.string.notice_position_close));
                noStatusTextInTitle.setText(getBaseActivity().getString(R.string.notice_position_close));
            }
            // The whole reply area is removed when the notice no longer accepts applications.
            if (!mData.isIsapplyavailable()) {
                mSendLayout.setVisibility(View.GONE);
            }
            // The company-closed text is set after the position-closed text, so when both are
            // invalid the company message is the one shown.
            if (!mData.isCorpvalid()) {
                noStatusText.setText(getBaseActivity().getString(R.string.notice_company_close));
                noStatusTextInTitle.setText(getBaseActivity().getString(R.string.notice_company_close));
                noStatusTextLayout.setVisibility(View.VISIBLE);
            }
            // The job-matching reminder shows only when job_matching is 1 and isUser_without is
            // false.
            if (mData.getJob_matching() == 1 && !mData.isUser_without()) {
                remindLayout.setVisibility(View.VISIBLE);
            } else {
                remindLayout.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.getStackTrace();
        }
    }

    private void checkToBack() {
        gotoBack();
    }

    /**
     * Sends only when the user ID and the trimmed editor text are both non-empty; otherwise
     * nothing happens and no progress view appears. A calendar number of "-1" means no date and is
     * not sent. opt 0 sends neither opt nor the mail detail number. The attachment goes only while
     * the upload row is visible.
     */
    private void sendReplyHandle(boolean isNoRemind) {
        String mUserId = getUserData().getUserID();
        String mReplyContent = mEditText.getText().toString().trim();
        MailReplyPost mailReplyPost = new MailReplyPost();
        if (!mUserId.isEmpty() && !mReplyContent.isEmpty()) {
            showCustomProgressView(true);
            mailReplyPost.setOrgan_no(mData.getOrganNo());
            mailReplyPost.setJob_no(mData.getJobNo());
            mailReplyPost.setMailno(mData.getMailno());
            mailReplyPost.setReplycontent(mReplyContent);
            if (selectDate != null && !selectDate.getCalendarno().equals("-1")) {
                mailReplyPost.setCalendar_set(selectDate.getCalendarno());
            }
            if (opt != 0) {
                mailReplyPost.setOpt(opt);
                mailReplyPost.setMaildetailno(mData.getBottonModel().getMailDetailNo());
            }
            Uri fileUrt = null;
            String fileName = "";
            if (uploadFileLayout.getVisibility() == View.GONE)
                fileData = null;
            if (fileData != null) {
                fileUrt = fileData.getUri();
                fileName = fileData.getName();
            }
            // Tagged 50010 and answered through this lambda rather than onResult. The handler gets
            // one callback that processes the response and another that dismisses the progress
            // view.
            ApiManager.getInstance().sendCompanyNoticeMessage(
                    50010,
                    getUserData(), mailReplyPost, fileUrt, fileName, getBaseActivity(), data ->
                            ResultHttpDataExtensionKt.handler(data, getBaseActivity(), () -> {
                                handleSendMessageResponse(data, isNoRemind);
                                return null;
                            }, () -> {
                                dismissProgressView();
                                return null;
                            })
            );
        }
    }

    /**
     * Expects a ResponseInfoData. Status 1 either deletes this notice, when the confirm dialog's
     * checkbox was ticked, or refreshes the thread through sendReplySeccuss. The deletion result
     * arrives in onResult under tag 50009, and opt resets to 0 in both cases. Other statuses show
     * a dialog and a toast only when the server supplied a message.
     */
    private void handleSendMessageResponse(ResultHttpData data, boolean isNoRemind) {
        if (data.getRtnData() != null &&
                data.getRtnData() instanceof ResponseInfoData) {
            ResponseInfoData infoData =
                    (ResponseInfoData) data.getRtnData();
            if (infoData.getStatus() == 1) {
                if (isNoRemind) {
                    ArrayList<CompanyMailNo> companyMailNoArrayList = new ArrayList<>();
                    companyMailNoArrayList.add(new CompanyMailNo(mData.getMailno(), mData.getOrganNo()));
                    showCustomProgressView(true);
                    ApiManager.getInstance().deleteCompanyNotice(
                            50009,
                            getUserData(), companyMailNoArrayList, true, this);
                } else {
                    sendReplySeccuss();
                }
                opt = 0;
            } else {
                if (infoData.getMessage() != null && !infoData.getMessage().isEmpty()) {
                    showReplyFailDialog(infoData);
                }
            }
        }
    }

    /**
     * After a sent reply, collapses the editor if it was expanded or sized to the screen, clears
     * the attachment and refetches the thread under API_JOB_ACTION_MAIL_DETAIL_UPDATE; onResult
     * then replaces mData and rebuilds. setEditHeight(10) gives the wrap-content layout, as any
     * value does that does not end at 1.
     */
    private void sendReplySeccuss() {
        try {
            if (!isSmall || checkLayoutHeightMax()) {
                companyToolbar.setVisibility(View.VISIBLE);
                if (!isCover)
                    setResultLayoutShow(positionLayout, false);
                zoomButton.setImageDrawable(ContextCompat.getDrawable(getBaseActivity(), R.drawable.icon_message_zoom));
                editText.setSelected(false);
                isSmall = true;
                setEditHeight(10);
            } else {
                isSmall = true;
                setEditHeight(10);
            }
            showCustomProgressView(true);
            deleteFile();
            ApiManager.getInstance().getCompanyNoticeDetail(
                    API_JOB_ACTION_MAIL_DETAIL_UPDATE,
                    getUserData(),
                    mData.getMailno(),
                    mData.getOrganNo(),
                    mData.getJobNo(),
                    this
            );
        } catch (Exception e) {
            e.getStackTrace();
        }
        getFocus();
    }

    /**
     * Server rejection shows the server's message in a dialog with a close button, plus a failure
     * toast.
     */
    private void showReplyFailDialog(ResponseInfoData infoData) {
        showCustomDialog(getBaseActivity().getString(R.string.title_tip), infoData.getMessage(),
                "", null, getBaseActivity().getString(R.string.resume_off),
                new CustomDialogCancelCallBack() {
                    @Override
                    public void cancelCallBack() {

                    }
                });
        Toast.makeText(getBaseActivity(), getBaseActivity().getString(R.string.callback_fail), Toast.LENGTH_SHORT).show();
    }

    /**
     * Moves focus to the fragment's root view and installs a key listener there. The hardware back
     * key then leaves the page on release, throttled by canClickAgain. It is called again after
     * results and back presses so the root view regains focus.
     */
    private void getFocus() {
        if (getView() != null) {
            getView().setFocusableInTouchMode(true);
            getView().requestFocus();
            getView().setOnKeyListener(new View.OnKeyListener() {
                @Override
                public boolean onKey(View v, int keyCode, KeyEvent event) {
                    if (event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK) {
                        if (Utils.canClickAgain()) {
                            checkToBack();
                            return true;
                        }
                    }
                    return false;
                }
            });
        }
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The notice comes from the arguments written by newInstance, so mData is restored
        // whenever the fragment is recreated with them.
        if (getArguments() != null) mData = (CompanyNoticeDetailData) getArguments().getSerializable("mData");
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // All view fields must be bound before setupMessageData and setTabItem run below, since
        // both read them.
        rootView = inflater.inflate(R.layout.notice_company_detail, container, false);
        companyToolbar = (RelativeLayout) rootView.findViewById(R.id.notice_company_toolbar);

        mMessageRecycler = (RecyclerView) rootView.findViewById(R.id.notice_company_message_recycler);
        LinearLayoutManager mMessageRecyclerLayoutManager = new LinearLayoutManager(getBaseActivity(), LinearLayoutManager.VERTICAL, false);
        mMessageRecycler.setLayoutManager(mMessageRecyclerLayoutManager);

        fileLayout = (RelativeLayout) rootView.findViewById(R.id.file_layout);
        editText = (RelativeLayout) rootView.findViewById(R.id.notice_edit_text);

        noticeContentLayout = (LinearLayout) rootView.findViewById(R.id.notice_content_layout);
        titleBarLayout = (LinearLayout) rootView.findViewById(R.id.title_bar_icon_layout);
        titleText = (TextView) rootView.findViewById(R.id.title_text);
        replyText = (TextView) rootView.findViewById(R.id.tv_choose);
        noStatusTextLayoutTitle = (RelativeLayout) rootView.findViewById(R.id.noStatusTextLayout_title);

        choseDateButton = (TextView) rootView.findViewById(R.id.chose_date_button);
        choseDateButton.setOnClickListener(mOnClickListener);
        choseTypeLayout = (LinearLayout) rootView.findViewById(R.id.chose_type_layout);
        tvSendAgree = rootView.findViewById(R.id.tv_send_agree);
        mTabLayout = (TabLayout) rootView.findViewById(R.id.notice_select_reply);
        mEditText = (EditText) rootView.findViewById(R.id.notice_edittext);
        mEditText.addTextChangedListener(replyNotice);
        mEditText.setOnFocusChangeListener(onFocusChangeListener);
        mEditCtrlLayout = (LinearLayout) rootView.findViewById(R.id.notice_edit_layout);

        uploadFileLayout = (RelativeLayout) rootView.findViewById(R.id.upload_file_layout);
        filePic = (ImageView) rootView.findViewById(R.id.filepic);
        fileName = (TextView) rootView.findViewById(R.id.file_name);
        ImageView deleteFile = (ImageView) rootView.findViewById(R.id.delete_file);
        deleteFile.setOnClickListener(mOnClickListener);
        addFileBtn = rootView.findViewById(R.id.add_file_btn);
        addFileBtn.setOnClickListener(mOnClickListener);
        addFileLayout = rootView.findViewById(R.id.add_file_layout);
        LinearLayout addFile = (LinearLayout) rootView.findViewById(R.id.add_file);
        LinearLayout addFile2 = (LinearLayout) rootView.findViewById(R.id.add_pic_file);
        addFile2.setOnClickListener(mOnClickListener);
        addFile.setOnClickListener(mOnClickListener);
        LinearLayout remindTitle = rootView.findViewById(R.id.remind_title);
        remindTitle.setOnClickListener(mOnClickListener);
        mSendOutButton = (ImageView) rootView.findViewById(R.id.notice_send_out);
        guideLayout = (RelativeLayout) rootView.findViewById(R.id.resume_guide_layout);
        guideButton = (Button) rootView.findViewById(R.id.resume_guide_button);
        guideButton.setOnClickListener(view -> guideLayout.setVisibility(View.GONE));
        zoomButton = (ImageButton) rootView.findViewById(R.id.notice_zoom_edit);
        zoomButton.setOnClickListener(mOnClickListener);
        remindText = (TextView) rootView.findViewById(R.id.remind_text_layout);
        remindLayout = rootView.findViewById(R.id.remind_layout);
        closeImage = rootView.findViewById(R.id.close);
        closeImage.setOnClickListener(view -> remindLayout.setVisibility(View.GONE));
        // The last four characters of the reminder text become a link; TextViewSpan1 handles the
        // tap, and LinkMovementMethod makes the span receive clicks.
        String mText = remindText.getText().toString();
        SpannableStringBuilder ssb = new SpannableStringBuilder(mText);
        ssb.setSpan(new TextViewSpan1(), mText.length() - 4, mText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        remindText.setText(ssb);
        remindText.setMovementMethod(LinkMovementMethod.getInstance());
        setupMessageData();
        setTabItem();
        mEditCtrlLayout.setVisibility(View.VISIBLE);
        mTabLayout.addOnTabSelectedListener(mTabSelectListener);
        // Collapsed size code used by the zoom button and reSetHeigh; setEditHeight treats it as
        // wrap content.
        btmH = 7;
        // The back key in the editor is consumed and moves focus to the root view, whose listener
        // from getFocus handles the next back press.
        mEditText.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    getFocus();
                    return true;
                }
                return false;
            }
        });
        dismissProgressView();
        return rootView;
    }

    @Override
    protected boolean isSoftInputAdjustResize() {
        return true;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * Downloads an attachment from a message. Above Android 10 it downloads directly. On older
     * versions it needs WRITE_EXTERNAL_STORAGE and otherwise requests it with code 9, without
     * downloading on this tap.
     */
    @Override
    public void openFileListener(CompanyNoticeDetailItem.DownloadFile data) {
        if (!Utils.canClickAgain()) return;
        if (android.os.Build.VERSION.SDK_INT > android.os.Build.VERSION_CODES.Q) {
            setFileDownload(data);
        } else {
            if (Utils.isHavePermissionForName(getBaseActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                setFileDownload(data);
            } else {
                ActivityCompat.requestPermissions(getBaseActivity(), new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 9);
            }
        }
    }

    /**
     * Creates a launcher that asks for a single permission. On denial it shows an indefinite
     * snackbar whose action opens the app settings, but only while the fragment still has an
     * activity and is not detached.
     */
    private ActivityResultLauncher<String> registerResultPermission() {
        return registerForActivityResult(new ActivityResultContracts.RequestPermission(), isGrant -> {
            if (!isGrant) {
                Utils.setSnackbar(Utils.showPermissionSnackBar(getBaseActivity().getBaseFragment(), R.string.permission_needed_permission_file, Snackbar.LENGTH_INDEFINITE,
                        R.string.tips_sel_to_granded, view -> {
                            if (getActivity() != null && isDetached() == false) {
                                startActivity(new Intent(Settings.ACTION_APPLICATION_SETTINGS));
                                Toast.makeText(getBaseActivity(), R.string.btn_enter_app_set, Toast.LENGTH_SHORT).show();
                            }
                        }));
            }
        });
    }

    /**
     * Refreshes the login token with the stored account and password, and proceeds when either one
     * is non-empty. It then starts the download task with the download URL, a query holding the
     * company number and the attachment number, the access token and a target file name. Token
     * parsing or naming errors are caught, and nothing is downloaded in that case.
     */
    private void setFileDownload(CompanyNoticeDetailItem.DownloadFile data) {
        if (getUserData() == null) {
            return;
        }
        try {
            String mAccount = getUserData().getUserID();
            String mPW = getUserData().getUserPwd();
            if (!mAccount.isEmpty() || !mPW.isEmpty()) {
                checkToken(mAccount, mPW, new LoginSuccessCallBack() {
                    @Override
                    public void OnLoginSuccess(UserData user) {
                        if (user != null && user.getTokenJson() != null && !user.getTokenJson().isEmpty()) {
                            Token mToken = new Token();
                            try {
                                String URL = com.lorderel.newapi.core.ApiConfig.getBaseUrl() + "apiEx/other/corpnotification/Download";
                                mToken = new Gson().fromJson(user.getTokenJson(), Token.class);
                                String Access_token = mToken.getResult().getAccess_token();
                                String date;
                                String fileName = data.getShowfilename();
                                // The saved name is the shown file name before its extension, an
                                // underscore, a yyyyMMddHHmmss timestamp and then the extension,
                                // so repeated downloads of one file get distinct names down to the
                                // second. Pattern.quote makes the split use the extension
                                // literally rather than as a regex.
                                date = new SimpleDateFormat("yyyyMMddHHmmss", Locale.TAIWAN).format(new Date());
                                String format = Utils.getFileExtension(fileName, true);
                                String split = fileName.split(Pattern.quote(format))[0];
                                AsyncTask<String, Integer, String> mDownloadFile = new DownloadInterViewDocTask(getBaseActivity(), getContext());
                                mDownloadFile.execute(URL, "ono=" + mData.getOrganNo() + "&fileno=" + data.getMailfileno(), Access_token, split + "_" + date + format);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    @Override
                    public void OnLoginFail() {

                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the shared DataManager entries for the upload file and the filter flag when the
        // page is destroyed.
        dataManager.removeData(DataManagerKey.UPLOAD_FILE_DATA);
        dataManager.removeData(DataManagerKey.IS_FROM_FILTER);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dismisses any snackbar so it does not outlive the view.
        Utils.dismissSnackBar();
    }

    /**
     * Handles results delivered through the fragment callback. Only a 200 response with data is
     * examined, and focus returns to the root view in every case. 20036 reports a CollectResult
     * and refreshes on success, 50009 returns to the previous page when deletion succeeds, 20207
     * reports a move and leaves, 100 replaces the thread, and 20015 stores company details for
     * setCalendar.
     */
    @Override
    public void onResult(ResultHttpData data) {
        super.onResult(data);
        if (data.getRtnCode() == 200 && data.getRtnData() != null) {
            switch (data.getTag()) {
                case 20035:
                    MailReplyFormData[] mailReplyFormArray = (MailReplyFormData[]) data.getRtnData();
                    ArrayList<MailReplyFormData> mailReplyFormArrayList =
                            new ArrayList<>(Arrays.asList(mailReplyFormArray));
                    break;
                case 20036:
                    CollectResult mCollectResult = (CollectResult) data.getRtnData();
                    getFocus();
                    if (mCollectResult.isStatus()) {
                        showBaseSnackBar(mCollectResult.getMessage());
                        sendReplySeccuss();
                    } else {
                        showCustomDialog(getBaseActivity().getString(R.string.title_tip), mCollectResult.getMessage(),
                                "", null, getBaseActivity().getString(R.string.resume_off),
                                new CustomDialogCancelCallBack() {
                                    @Override
                                    public void cancelCallBack() {

                                    }
                                });
                        Toast.makeText(getBaseActivity(), getBaseActivity().getString(R.string.callback_fail), Toast.LENGTH_SHORT).show();
                    }
                    break;
                case 50009: //刪除
                    if (data.getRtnData() != null) {
                        ResponseInfoData resultInfo = (ResponseInfoData) data.getRtnData();
                        if (resultInfo.getStatus() == 1) {
                            gotoBack();
                        } else {
                            Toast.makeText(getBaseActivity(), getBaseActivity().getString(R.string.callback_fail), Toast.LENGTH_SHORT).show();
                        }
                    }
                    dismissProgressView();
                    break;
                case 20207:
                    ExhibitEditResponse mEditResponse = (ExhibitEditResponse) data.getRtnData();
                    if (mEditResponse != null && mEditResponse.getResult().getStatus()) {
                        showBaseSnackBar(getString(R.string.move_notice_success));
                    } else {
                        showBaseSnackBar(getString(R.string.move_notice_fail));
                    }
                    gotoBack();
                    break;
                case API_JOB_ACTION_MAIL_DETAIL_UPDATE:
                    CompanyNoticeDetailListData detailListData = (CompanyNoticeDetailListData) data.getRtnData();
                    if (detailListData != null && detailListData.getData() != null && detailListData.getData().size() > 0) {
                        // The first notice in the refetched list becomes the new mData, and the
                        // list and tabs are rebuilt. An empty result keeps the old data, and the
                        // progress view is dismissed either way.
                        mData = detailListData.getData().get(0);
                        setupMessageData();
                        setTabItem();
                    }
                    dismissProgressView();
                    break;
                case 20015:
                    // Stored in a static field, so the details remain visible to later instances
                    // of this fragment too.
                    companyDetail = (CompanyDetail) data.getRtnData();
                    break;
            }
        }
        getFocus();
    }


    @Override
    public void onResume() {
        // The Firebase event name is assigned before super.onResume runs.
        mFireBaseEvent = getBaseActivity().getString(R.string.event_company_mail_back);
        super.onResume();
        getFocus();
        if (dataManager.getData(DataManagerKey.IS_FROM_FILTER) == null) {
            if (dataManager.getData(DataManagerKey.is_without) != null) {
                Boolean is_without = (Boolean) dataManager.getData(DataManagerKey.is_without);
            }
            // A return from the filter page opened by the reminder link refetches the thread,
            // unless the DataManager holds an IS_FROM_FILTER entry. The flag is then cleared so
            // only one refetch happens.
            if (isFilterBack) {
                showCustomProgressView(true);
                ApiManager.getInstance().getCompanyNoticeDetail(
                        API_JOB_ACTION_MAIL_DETAIL_UPDATE,
                        getUserData(),
                        mData.getMailno(),
                        mData.getOrganNo(),
                        mData.getJobNo(),
                        this
                );
                isFilterBack = false;
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        Utils.dismissSnackBar();
    }

    /**
     * Clears the attachment state and hides its row; callers recompute the editor height where
     * needed.
     */
    private void deleteFile() {
        fileData = null;
        fileName.setText("");
        filePic.setImageResource(android.R.color.transparent);
        uploadFileLayout.setVisibility(View.GONE);
    }

    /**
     * Link on the reminder text. It sets the static isFilterBack before opening the filter page,
     * so onResume refetches on the way back. It is drawn green-gray with no underline.
     */
    private class TextViewSpan1 extends ClickableSpan {
        @Override
        public void onClick(View view) {
            isFilterBack = true;
            gotoNextPage(new NoticeFilterFragment());
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            ds.setColor(ContextCompat.getColor(getBaseActivity(), R.color.green_gray));
            ds.setUnderlineText(false);
        }
    }

    /**
     * Static fields are shared by every instance of this fragment, not kept per page.
     */
    private static CompanyDetail companyDetail;
    private String mMailID;
    private Button guideButton;

    /**
     * Set by the reminder link, then read and cleared by onResume.
     */
    private static boolean isFilterBack;


    public void setFromFilter(boolean fromFilter) {
        isOpenPhoto = fromFilter;
    }

    /**
     * True when at least one activity resolves the intent under MATCH_DEFAULT_ONLY. On newer
     * Android versions, package visibility rules can hide apps from this query, which is the lint
     * warning being suppressed.
     */
    @SuppressLint("QueryPermissionsNeeded")
    public boolean isIntentAvailable(Context context, Intent intent) {
        final PackageManager packageManager = context.getPackageManager();
        List<ResolveInfo> list = packageManager.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
        //Return true if it is found
        return list.size() > 0;
    }

    public void uploadFile(FileData fileData) {
        // Null is ignored, and a file that fails isChooseFileOK with these arguments is not
        // attached. A passing file replaces any earlier one, shows its name and an icon chosen by
        // extension, and the editor height is recomputed now that the upload row shows.
        if (fileData == null)
            return;
        if (isChooseFileOK(fileData, 20.0f, 2)) {
            this.fileData = fileData;
            uploadFileLayout.setVisibility(View.VISIBLE);
            fileName.setText(fileData.getName());
            Utils utils = Utils.getUtils(getBaseActivity());
            String extension = Utils.getFileExtension(fileData.getName(), false);
            Drawable fileDrawable = Utils.getFileDrawable(extension);
            filePic.setImageDrawable(fileDrawable);
            reSetHeigh();
        }
    }

    /**
     * Reapplies the current editor size: stretched when expanded, otherwise btmH, which
     * setEditHeight halves while the upload row is showing.
     */
    private void reSetHeigh() {
        if (!isSmall) {
            setEditHeight(1);
        } else {
            setEditHeight(btmH);
        }
    }

    @Override
    public boolean onFragmentBackPressed() {
        // Returns focus to the root view before the base back handling runs.
        getFocus();
        return super.onFragmentBackPressed();
    }
}
