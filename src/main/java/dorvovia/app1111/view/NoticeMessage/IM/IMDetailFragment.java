/*
 * Shows one chat between the user and a company about a job, and sends the user's messages through
 * an IM service. newInstance stores the company id, the job id and an origin flag as arguments.
 * onViewCreated then requests the chat detail. Its reply in onResult fills the header and the
 * message list, copies the room data into mIMData, starts the IM service and applies the block
 * state. It then requests canned messages, which become shortcut chips. Sending goes through
 * IMServiceUtils.sendMessage, and EventBus events on the main thread report send status,
 * connection status and incoming messages. The fragment is subscribed only between onResume and
 * onStop, and onStop marks the detail for a reload on the next resume.
 */
package dorvovia.app1111.view.NoticeMessage.IM;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorderel.CustomLib.framework.DataManager;
import com.lorderel.CustomLib.view.CustomBottomSheet.CustomBottomSheet;
import com.lorderel.CustomLib.view.CustomDialog.CustomDialogCallBack;
import com.lorderel.api.ApiManager;
import com.lorderel.api.data.JobData.BaseStatusResult;
import com.lorderel.api.data.JobData.GetChatDetail;
import com.lorderel.api.data.JobData.Token;
import com.lorderel.api.data.JobData.UserData;
import com.lorderel.function.connect.ResultHttpData;
import com.lorderel.newapi.core.ApiRepository;
import com.lorderel.newapi.core.RetrofitApiManager;
import com.lorderel.newapi.element.CatchLogEvent;
import com.lorderel.newapi.model.ChatOrganHideUploadResponse;
import com.lorderel.newapi.model.GetChatMessagesResponse;
import com.lorderel.newapi.model.GetChatMessagesResponse.Lists;
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.google.gson.Gson;

import dorvovia.app1111.Data.IMCannedMsgListData;
import dorvovia.app1111.Data.IMJobOnlineAskMagData;
import dorvovia.app1111.Data.SnackBarType;
import dorvovia.app1111.DataEnum.JobOnlineAskMsgEventType;
import dorvovia.app1111.R;
import dorvovia.app1111.Utils.DataManagerKey;
import dorvovia.app1111.Utils.SoftKeyBoardListener;
import dorvovia.app1111.Utils.Utils;
import dorvovia.app1111.helper.JobOnlineAskIMDataHelper;
import dorvovia.app1111.manager.DarkModeManager;
import dorvovia.app1111.manager.FirebaseAnalyticsManager;
import dorvovia.app1111.prefs.UserPreference;
import dorvovia.app1111.view.CompanyDetail.CompanyDetailFragment;
import dorvovia.app1111.view.JobDetail.JobDetailPageFragment;
import dorvovia.app1111.view.NoticeMessage.NoticeBaseFragment;
import dorvovia.app1111.view.Others.FeedbackMainFragment;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import tw.com.app1111.IMAndroidSdk.data.IMData;
import tw.com.app1111.IMAndroidSdk.event.ServiceEvent;
import tw.com.app1111.IMAndroidSdk.utility.IMServiceUtils;

public class IMDetailFragment extends NoticeBaseFragment {

    private static final int RESULT_IM_PHONE = 11111;
    private static final String KEY_IS_FROM_JOB_DETAIL = "KEY_IS_FROM_JOB_DETAIL";
    private static final String KEY_COMPANY_ID = "KEY_COMPANY_ID";
    private static final String KEY_JOB_ID = "KEY_JOB_ID";
    /**
     * These belong to each instance, so opening a second instance leaves the ids and chat data of
     * the first in place.
     */
    private GetChatDetail.DataBean mData;
    private String mCompanyId;
    private String mJobId;
    private final boolean isFirstOpen = true;
    /**
     * Static, so it is shared by all instances: set to true when a view is created or resumed, set
     * to false in onStop, and read through isRunning().
     */
    public static boolean isRunning = false;
    /**
     * Set in onStop so that the next onResume reloads the chat detail. It is cleared in
     * onCreateView so that a fresh view triggers only the load issued from onViewCreated.
     */
    private boolean doRefresh = false;
    /**
     * Permits one silent resend after a send failure. onMessageStatusEvent case -2 flips it each
     * time, so consecutive failures alternate between an automatic resend and the resend dialog.
     */
    private boolean autoResendMessage = true;

    private TextView mCompanyNameText;
    private TextView mJobNameText;
    private EditText mImEditTxt;

    private ImageButton sendMessageButton;
    private ImageView phoneButton;
    private RecyclerView mIMRecyclerView;

    private CustomBottomSheet mToolsBottomSheet;
    /**
     * Loaded from DataManager under IM_SHORT_STATUS when a value is stored there; otherwise it
     * stays false.
     */
    private boolean status = false;
    /**
     * Comes from the arguments. When true, the more sheet hides its job and company entries.
     */
    private boolean isFromJobDetail = false;

    /**
     * Describes the current room for the IM service. It is created in initIMDataAndStatus and
     * filled from the chat detail in setCreateIMData. It also holds the last submitted text
     * between a send and its status event.
     */
    private IMData mIMData;
    /**
     * Used both to lock the input in checkCompanyBlockIsEditText and to tell the canned message
     * sheet whether chatting is blocked.
     */
    private IMJobOnlineAskMagData imStateMsg;
    /**
     * Created in onViewCreated after the chat detail request is issued; getImState relies on it
     * when that request's reply arrives.
     */
    private JobOnlineAskIMDataHelper imHelper;

    private ChipGroup magChipGroup;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        // Without arguments the company and job ids stay null, and callAPIGetChatDetail then sends
        // no request.
        if (bundle == null)
            return;

        isFromJobDetail = bundle.getBoolean(KEY_IS_FROM_JOB_DETAIL);
        mCompanyId = bundle.getString(KEY_COMPANY_ID);
        mJobId = bundle.getString(KEY_JOB_ID);

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.notice_im_detail_layout, container, false);
        isRunning = true;
        doRefresh = false;
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The views and mIMData must exist before the chat detail request goes out, because its
        // reply writes into both.
        initView(view);
        initIMDataAndStatus();
        showCustomProgressView(true);
        callAPIGetChatDetail();
        imHelper = new JobOnlineAskIMDataHelper();
    }

    @Override
    protected boolean isSoftInputAdjustResize() {
        return true;
    }

    @Override
    public void onSoftKeyboardShow() {
        super.onSoftKeyboardShow();
        // With the reversed layout, position 0 is the newest message at the bottom.
        // canScrollVertically(1) is false when the list already sits at that end, so the list
        // stays pinned to the newest message when the keyboard shrinks the view.
        if (!mIMRecyclerView.canScrollVertically(1)) {
            mIMRecyclerView.scrollToPosition(0);
        }
    }

    @Override
    public void onSoftKeyboardHide() {
        super.onSoftKeyboardHide();
    }

    @Override
    public void onResume() {
        super.onResume();
        isRunning = true;
        // Guarded because EventBus throws if an already registered subscriber registers again, and
        // onResume runs on every return to the screen.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        if (doRefresh) {
            showCustomProgressView(true);
            // The reload is posted 200 ms later on the main thread's looper, with the progress
            // view already showing. The flag is cleared at once so that a second resume before the
            // post does not queue another reload.
            new Handler().postDelayed(this::callAPIGetChatDetail, 200);
            doRefresh = false;
        }

    }

    @Override
    public void onStop() {
        super.onStop();
        // Unregisters until the bus no longer reports this fragment, so no events reach it while
        // it is stopped.
        while (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this);

        isRunning = false;
        doRefresh = true;
    }


    private void initView(@NonNull View rootView) {
        mIMRecyclerView = rootView.findViewById(R.id.notice_im_detail_recycler);
        mCompanyNameText = rootView.findViewById(R.id.notice_im_companyName);
        mJobNameText = rootView.findViewById(R.id.notice_im_job);
        mImEditTxt = rootView.findViewById(R.id.notice_im_edittext);
        sendMessageButton = rootView.findViewById(R.id.notice_im_send_out);
        magChipGroup = rootView.findViewById(R.id.chip_group);
        phoneButton = rootView.findViewById(R.id.notice_im_phone);
        ImageView backButton = rootView.findViewById(R.id.notice_im_back);
        ImageView moreButton = rootView.findViewById(R.id.notice_im_more);
        sendMessageButton.setOnClickListener(mOnClickListener);
        backButton.setOnClickListener(mOnClickListener);
        moreButton.setOnClickListener(mOnClickListener);
        phoneButton.setOnClickListener(mOnClickListener);

    }

    //init
    private void initIMDataAndStatus() {
        mIMData = Utils.createIMData();
        sendFireBaseandGAEvent(getBaseActivity().getString(R.string.event_im_detail), "", false);

        if (DataManager.getInstance(getBaseActivity()).getData(DataManagerKey.IM_SHORT_STATUS) != null) {
            // The stored value is cast to boolean, so anything other than a Boolean under this key
            // throws here.
            status = (boolean) DataManager.getInstance(getBaseActivity()).getData(DataManagerKey.IM_SHORT_STATUS);
        }
    }

    //====================================================
    //                 submit API
    //====================================================

    private void runUpdateMsgRead() {
        if (getUserData() == null) {
            return;
        }
        // Uses the company, company-user and job ids of mData, which only a chat detail reply
        // sets. The action code 20099 tags the reply so that onResult can dispatch it.
        ApiManager.getInstance().updateMsgRead(20099, getUserData().getUserID(), String.valueOf(mData.getCompanyId()), mData.getCompanyUserid(), String.valueOf(mData.getJobId()), this);
    }

    //====================================================
    //           new result for any API
    //====================================================

    @Override
    public void onResult(ResultHttpData resultHttpData) {
        super.onResult(resultHttpData);
        // The progress view is dismissed for every reply, including failed ones, before replies
        // with a code other than 200 or with no data are dropped.
        dismissProgressView();
        if (resultHttpData.getRtnCode() != 200 || resultHttpData.getRtnData() == null) {
            return;
        }
        // Dispatches on the action code the request was tagged with. Each branch casts the payload
        // to the type that request returns.
        switch (resultHttpData.getAction()) {
            // 取得聊天明細
            case 20098:
                GetChatDetail chatDetail = (GetChatDetail) resultHttpData.getRtnData();
                if (chatDetail != null && chatDetail.getData() != null && chatDetail.getData().size() > 0) {
                    // Only the first entry of the detail list is used. It becomes mData, which
                    // later prepends and read updates rely on.
                    mData = chatDetail.getData().get(0);
                    setDataToAdapter(chatDetail.getData().get(0));
                    setCreateIMData(chatDetail.getData().get(0));
                    if (chatDetail.getData().get(0).getJobBlock() != null) {
                        imStateMsg = getImState(chatDetail.getData());
                        checkCompanyBlockIsEditText(imStateMsg);
                    }
                    setBlockMessage(mData);
                    // The phone icon takes its empty look only when both the landline and the
                    // mobile strings are empty.
                    setPhoneButtonImageDrawable(mData.getJobTel().isEmpty() && mData.getJobMobile().isEmpty(), DarkModeManager.Companion.isDarkMode(getBaseActivity()));
                }
                // Canned messages are requested after every successful chat detail reply, even one
                // with an empty data list.
                callAPIGetChatMessages();
                break;
            // 更新訊息已讀
            case 20099:
                if (resultHttpData.getRtnCode() == 200) {
                    BaseStatusResult baseStatusResult = (BaseStatusResult) resultHttpData.getRtnData();
                    new StringBuilder().append("Update Msg Read: ").append(baseStatusResult.getStatus());
                }
                break;
            // 取得常用訊息
            case 50043:
                if (resultHttpData.getRtnCode() == 200) {
                    GetChatMessagesResponse response = (GetChatMessagesResponse) resultHttpData.getRtnData();
                    if (response.isSuccess()) {
                        initCannedMessageView(response.getList());
                    }
                }

                break;
            // 封鎖 / 解除封鎖
            case 50046:
                if (resultHttpData.getRtnCode() == 200) {
                    ChatOrganHideUploadResponse uploadResponse = (ChatOrganHideUploadResponse) resultHttpData.getRtnData();
                    if (uploadResponse.isSuccess()) {
                        // A successful block or unblock reloads the chat detail, which reapplies
                        // the block hint and the block or unblock label in the more sheet.
                        callAPIGetChatDetail();
                    }
                }
                break;

        }
    }


    //====================================================
    //            setting or view
    //====================================================

    private void initCannedMessageView(ArrayList<Lists> cannedMessageList) {
        // The three message chips and the more chip are fixed children of the chip group layout,
        // and they are reused on each call.
        Chip msgChip1 = magChipGroup.findViewById(R.id.chip_msg_one);
        Chip msgChip2 = magChipGroup.findViewById(R.id.chip_msg_two);
        Chip msgChip3 = magChipGroup.findViewById(R.id.chip_msg_three);
        Chip msgChipMore = magChipGroup.findViewById(R.id.chip_more);
        msgChip1.setOnClickListener(v -> {
            // A chip shows shortened text, so convertChipText maps it back to the full canned
            // message before it fills the edit box.
            mImEditTxt.setText(convertChipText(cannedMessageList, msgChip1.getText().toString()));

        });
        msgChip2.setOnClickListener(v ->
                mImEditTxt.setText(convertChipText(cannedMessageList, msgChip2.getText().toString())));
        msgChip3.setOnClickListener(v ->
                mImEditTxt.setText(convertChipText(cannedMessageList, msgChip3.getText().toString())));

        msgChipMore.setText(getString(R.string.im_chip_more_text));

        // Fills the chips after the listeners are attached; the listeners read the chip text at
        // click time, so they see this text.
        setChipMsgView(cannedMessageList, msgChip1, msgChip2, msgChip3);

        msgChipMore.setOnClickListener(v -> showMoreBottomSheet(cannedMessageList));
    }

    private void setChipMsgView(ArrayList<Lists> cannedMessageList, Chip
            msgChip1,
                                Chip msgChip2, Chip msgChip3) {
        Chip[] msgChip = new Chip[]{msgChip1, msgChip2, msgChip3};
        for (int i = 0; i < 3; i++) {
            // Chips past the end of the list are hidden. For example, with 2 messages, chips 1 and
            // 2 show the first two messages and chip 3 is GONE.
            int visibility = i < cannedMessageList.size() ? View.VISIBLE : View.GONE;
            String chipText = i < cannedMessageList.size() ? cannedMessageList.get(i).getCommonMessage() : null;
            convertChipView(msgChip[i], chipText, visibility);
        }
    }

    private void convertChipView(Chip chipMsg, String text, int visibility) {
        chipMsg.setText(getMoreThan12Char(text));
        chipMsg.setVisibility(visibility);
    }

    /**
     * Copies each canned message text and its usage id, in order, into the item type the canned
     * message sheet takes.
     */
    private ArrayList<IMCannedMsgListData.ItemList> convertCannedMsgList(ArrayList<Lists> cannedList) {
        ArrayList<IMCannedMsgListData.ItemList> result = new ArrayList<>();
        for (Lists item : cannedList) {
            result.add(new IMCannedMsgListData.ItemList(item.getCommonMessage(), item.getUsageId()));
        }
        return result;
    }

    private String convertChipText(ArrayList<Lists> cannedMessageList, String selectedMsg) {
        if (selectedMsg.contains("...")) {
            String msg = selectedMsg.replace("...", "");

            for (Lists item : cannedMessageList) {
                if (item.getCommonMessage().contains(msg)) {
                    return item.getCommonMessage();
                }
            }
            return "";
        }

        return selectedMsg;
    }

    private String getMoreThan12Char(String src) {
        StringBuilder builder = new StringBuilder();
        // Texts of 12 or more characters keep their first 12 and get "..." appended, so a text of
        // exactly 12 characters also gains the suffix. A 15-character message becomes 12
        // characters plus "...". A null src is appended by StringBuilder as the text "null".
        if (src != null && src.length() >= 12) {
            builder.append(src.substring(0, 12));
            builder.append("...");
        } else {
            builder.append(src);
        }


        return builder.toString();
    }

    private IMJobOnlineAskMagData getImState(List<GetChatDetail.DataBean> chatdata) {
        // Only the first entry's company block and job block decide whether the user may talk.
        return imHelper.getIsCanTalkState(chatdata.get(0).getCompanyBlock(), chatdata.get(0).getJobBlock());
    }

    private void checkCompanyBlockIsEditText(IMJobOnlineAskMagData imJobOnlineAskMagData) {

        // An ERROR result shows a single-button reminder dialog whose callbacks do nothing, and
        // the input stays as it was.
        if (imJobOnlineAskMagData.getProcessEventType() == JobOnlineAskMsgEventType.ProcessEvent.ERROR) {
            showSingleCustomDialog(getBaseActivity().getString(R.string.remind_title), getBaseActivity().getString(R.string.replace_api_no_200), new CustomDialogCallBack() {
                @Override
                public void dataCallBack() {

                }

                @Override
                public void dataCallBack(String _null) {

                }
            }, true);
        } else {
            // A null hint means chatting is allowed. Otherwise the hint is written into the edit
            // box, and both typing and sending are turned off.
            if (imJobOnlineAskMagData.getHintMessageRes() == null) {
                mImEditTxt.setEnabled(true);
                mImEditTxt.setFocusable(true);
                mImEditTxt.setCursorVisible(true);
                sendMessageButton.setClickable(true);
                sendMessageButton.setAlpha(1f);
            } else {
                mImEditTxt.setText(imJobOnlineAskMagData.getHintMessageRes());
                mImEditTxt.setEnabled(false);
                mImEditTxt.setFocusable(false);
                sendMessageButton.setClickable(false);
                sendMessageButton.setAlpha(0.2f);
            }
        }
    }

    /**
     * Copies the company and job details of the chat into mIMData, then starts the IM service with
     * it. The connection event handler later enters the chat with the same object.
     */
    private void setCreateIMData(GetChatDetail.DataBean dataBean) {
        // Any exception, such as a non-numeric piece in the company user id string, stops the copy
        // partway, and the service is not started from here.
        try {
            mIMData.setCompanyId(String.valueOf(dataBean.getCompanyId()));
            mIMData.setCompanyUserId(getCompanyUserIdList(dataBean.getCompanyUserid()));
            mIMData.setCompanyName(dataBean.getCompanyName());
            mIMData.setCompanyLogoUrl(dataBean.getCompanyLogo());
            mIMData.setJobNo(String.valueOf(dataBean.getJobId()));
            mIMData.setJobName(dataBean.getJobName());
            IMServiceUtils.start(getActivity(), mIMData);

        } catch (Exception e) {
            e.getStackTrace();
        }
    }

    /**
     * string 改成 int 型態
     *
     * @param src 要改成int 型態的來源
     */
    private ArrayList<Integer> getCompanyUserIdList(String src) {
        // Splits a comma-separated id list, e.g. "12,34" gives [12, 34]. Each piece is trimmed,
        // so " 34" gives 34, and empty pieces are skipped.
        String[] tempArray = src.split(",");
        ArrayList<Integer> list = new ArrayList<>();
        for (String s : tempArray) {
            String t = s.trim();
            if (t.isEmpty()) {
                continue;
            }
            list.add(Integer.parseInt(t));
        }
        return list;
    }

    /**
     * Registers a keyboard listener on the activity that tells the canned message sheet, through
     * its static hook, whether the soft keyboard is open.
     */
    private void getKeyBoardIsShow() {
        SoftKeyBoardListener.setListener(getBaseActivity(), new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardShow(int height) {
                IMCannedMsgBottomSheetFragment.setFocusShowKeyBoard(() -> true);
            }

            @Override
            public void keyBoardHide(int height) {
                IMCannedMsgBottomSheetFragment.setFocusShowKeyBoard(() -> false);
            }

        });
    }

    /**
     * Wires the static hooks of the canned message sheet to this fragment. It is called each time
     * showMoreBottomSheet opens the sheet, so the hooks read this fragment's current edit text and
     * block state.
     */
    private void setupBottomSheetFragment() {
        getKeyBoardIsShow();
        /* API回應 */
        IMCannedMsgBottomSheetFragment.addAPIResponseListener(this);
        // Supplies the current edit box text when the sheet asks for it, so the sheet can mark the
        // matching item as selected.
        IMCannedMsgBottomSheetFragment.setChipSelectedText(() -> mImEditTxt.getText().toString());

        // imStateMsg is assigned only when a chat detail result carried a job block. Without it
        // the chat counts as not blocked.
        if (imStateMsg == null || imStateMsg.getHintMessageRes() == null) {
            IMCannedMsgBottomSheetFragment.setBlockIMOnline(() -> false);
        } else {
            IMCannedMsgBottomSheetFragment.setBlockIMOnline(() -> true);
        }

        // A selected item is either sent at once or only placed in the edit box, depending on its
        // send flag. The listener always reports true.
        IMCannedMsgBottomSheetFragment.addCannedItemSelectListener(itemList -> {
            if (itemList.isSendMsg()) {
                doMsgSubmitAction(itemList.getItemSelectText());
            } else {
                mImEditTxt.setText(itemList.getItemSelectText());
            }
            return true;
        });

    }

    //====================================================
    //                bottom sheet
    //====================================================

    private void showBottomSheetType(String featureName) {
        // Inflated with no parent because CustomBottomSheet takes the view and hosts it itself.
        View view = getBaseActivity().getLayoutInflater().inflate(R.layout.bottom_sheet_im_custom_layout, null);
        // 各個item
        LinearLayout jobInfoItem = view.findViewById(R.id.im_tools_job_info);
        LinearLayout companyInfoItem = view.findViewById(R.id.im_tools_company_info);
        LinearLayout feedBackItem = view.findViewById(R.id.feed_back_info);
        LinearLayout telItem = view.findViewById(R.id.tel_layout);
        LinearLayout mobileItem = view.findViewById(R.id.mobile_layout);
        LinearLayout chatBlockItem = view.findViewById(R.id.chat_block_layout);
        TextView reminderTextView = view.findViewById(R.id.reminder);


        // 由FeatureName去判斷bottom sheet的BottomSheetTitle
        if (getBaseActivity().getString(R.string.tools_bottom_sheet_title_phone).equals(featureName)) {
            // 提示字樣的顯示
            reminderTextView.setVisibility(View.VISIBLE);
            reminderTextView.setText(getBaseActivity().getString(R.string.tools_bottom_sheet_phone_reminder));
            jobInfoItem.setVisibility(View.GONE);
            companyInfoItem.setVisibility(View.GONE);
            feedBackItem.setVisibility(View.GONE);
            chatBlockItem.setVisibility(View.GONE);
            // "市內電話" 區塊布署
            if (mData.getJobTel() != null) {
                // The landline row is configured only when a number string exists;
                // setBottomSheetTelItem then hides it if that string is empty.
                setBottomSheetTelItem(telItem, view, mData.getJobTel());
            }
            // "行動電話" 區塊布署
            if (mData.getJobMobile() != null) {
                setBottomSheetMobileItem(mobileItem, view, mData.getJobMobile());
            }

        } else if (getBaseActivity().getString(R.string.tools_bottom_sheet_title_more).equals(featureName)) {
            // 點擊後的定義事件
            jobInfoItem.setOnClickListener(mImToolsClickListener);
            companyInfoItem.setOnClickListener(mImToolsClickListener);
            feedBackItem.setOnClickListener(mImToolsClickListener);
            telItem.setVisibility(View.GONE);
            mobileItem.setVisibility(View.GONE);
            if (mData != null) {
                // The block row is labelled from the chat's hidden flag; without loaded chat data
                // it keeps its layout defaults and has no click action.
                setBottomSheetChatBlockItem(chatBlockItem, view, mData.iseChatHide());
            }

            if (isFromJobDetail) {
                // Opened from a job detail page, so the job and company shortcuts that lead back
                // to such pages are hidden.
                jobInfoItem.setVisibility(View.GONE);
                companyInfoItem.setVisibility(View.GONE);
            }

        }
        mToolsBottomSheet = new CustomBottomSheet(getBaseActivity(), 4, view);
        mToolsBottomSheet.setBottomSheetTitle(featureName); // 底部選單 title 的文字替換
        mToolsBottomSheet.setHeightWrapContent();
        mToolsBottomSheet.show();
    }

    private void showMoreBottomSheet(ArrayList<GetChatMessagesResponse.Lists> list) {
        // The sheet gets the canned messages converted to its own item type and cannot be
        // cancelled by touching outside; the hooks are set right after it is shown.
        IMCannedMsgBottomSheetFragment bottomSheetFragment = IMCannedMsgBottomSheetFragment.newInstance(convertCannedMsgList(list));
        bottomSheetFragment.setCancelable(false);
        bottomSheetFragment.show(getBaseActivity().getSupportFragmentManager(), bottomSheetFragment.getTag());
        setupBottomSheetFragment();
    }

    /**
     * status is the chat's hidden flag from the detail. True shows the unblock icon and label,
     * false shows block, and either choice asks for confirmation in a dialog before calling the
     * API.
     */
    private void setBottomSheetChatBlockItem(LinearLayout chatBlockItem, View view, boolean status) {
        final int IC_DISABLE = R.drawable.icon_chat_block;
        final int IC_ENABLE = R.drawable.icon_chat_unblock;
        ImageView iconBlock = view.findViewById(R.id.chat_block_icon);
        TextView txtLbChatBlock = view.findViewById(R.id.chat_block_text);

        if (status) {
            iconBlock.setImageResource(IC_ENABLE);
            iconBlock.setImageTintList(ContextCompat.getColorStateList(getBaseActivity(), com.lorderel.CustomLib.R.color.gray_job));
            txtLbChatBlock.setText(R.string.im_chat_unblock);
            chatBlockItem.setOnClickListener(v -> {
                showCustomDialog(getBaseActivity().getString(R.string.im_chat_unblock_dialog_title),
                        getBaseActivity().getString(R.string.im_chat_unblock_dialog_message),
                        new CustomDialogCallBack() {
                            @Override
                            public void dataCallBack(String otherInfo) {

                            }

                            @Override
                            public void dataCallBack() {
                                FirebaseAnalyticsManager.INSTANCE.sendEvent(getString(R.string.event_im_detail_chat_unblock), CatchLogEvent.CLICK);
                                // The tools sheet is dismissed before the request. Its reply is
                                // handled under 50046 in onResult, which reloads the detail.
                                mToolsBottomSheet.dismiss();
                                callAPIUnBlockOrganChat();
                            }
                        });
            });
        } else {

            iconBlock.setImageResource(IC_DISABLE);
            iconBlock.setImageTintList(ContextCompat.getColorStateList(getBaseActivity(), com.lorderel.CustomLib.R.color.gray_job));
            txtLbChatBlock.setText(R.string.im_chat_block);

            chatBlockItem.setOnClickListener(v -> {
                showCustomDialog(getBaseActivity().getString(R.string.im_chat_block_dialog_title),
                        getBaseActivity().getString(R.string.im_chat_block_dialog_message),
                        new CustomDialogCallBack() {
                            @Override
                            public void dataCallBack(String otherInfo) {

                            }

                            @Override
                            public void dataCallBack() {
                                FirebaseAnalyticsManager.INSTANCE.sendEvent(getString(R.string.event_im_detail_chat_block), CatchLogEvent.CLICK);
                                mToolsBottomSheet.dismiss();
                                callAPIBlockOrganChat();
                            }
                        });


            });
        }
    }

    private void setBottomSheetMobileItem(LinearLayout mobileItem, View view, String data) {
        TextView mobileText = view.findViewById(R.id.mobile_text);
        mobileText.setText(data);
        //  設置資料存不存在 做動呈現 或隱藏
        mobileItem.setVisibility(TextUtils.isEmpty(data) ? View.GONE : View.VISIBLE);
        mobileItem.setOnClickListener(v -> {
            FirebaseAnalyticsManager.INSTANCE.sendEvent(getString(R.string.event_im_detail_mobile), CatchLogEvent.CLICK);
            mToolsBottomSheet.dismiss();
            // 行動電話點擊事件
            actionToCallPhoneWithoutAlert(data);
        });
    }

    private void setBottomSheetTelItem(LinearLayout telItem, View view, String data) {
        TextView telText = view.findViewById(R.id.tel_text);
        // Only the shown text swaps "~" for "#"; the call is made with the raw string.
        telText.setText(data.replace("~", "#"));
        telItem.setVisibility(TextUtils.isEmpty(data) ? View.GONE : View.VISIBLE);
        telItem.setOnClickListener(v -> {
            FirebaseAnalyticsManager.INSTANCE.sendEvent(getString(R.string.event_im_detail_tel), CatchLogEvent.CLICK);
            mToolsBottomSheet.dismiss();
            // 市內電話的點擊事件
            actionToCallPhoneWithoutAlert(data);
        });

    }

    //====================================================
    //                block chat
    //====================================================

    private void callAPIBlockOrganChat() {
        // The progress view is shown before the request, and onResult dismisses it when the reply
        // comes back.
        showCustomProgressView(true);
        if (getAccessToken() == null) {
            return;
        }
        ApiRepository apiRepository = new ApiRepository(RetrofitApiManager.Companion);
        // Uses the company id and name held in mIMData, which setCreateIMData fills from the chat
        // detail.
        apiRepository.blockOrganChat(getAccessToken(), mIMData.getCompanyId(), mIMData.getCompanyName(), this);
    }

    /**
     * Reads the token JSON stored with the user data and parses it with Gson. The access token is
     * returned only when the parsed result carries a refresh token. Otherwise, as with no user or
     * no JSON, the result is an empty string.
     */
    private String getAccessToken() {
        UserData userData = UserPreference.getUserData();
        String accessToken = "";
        if (userData != null && userData.getTokenJson() != null) {
            String tokenJson = userData.getTokenJson();
            Gson gson = new Gson();
            Token token = gson.fromJson(tokenJson, Token.class);
            if (token != null && token.getResult() != null && token.getResult().getRefresh_token() != null) {
                accessToken = token.getResult().getAccess_token();
            } else {
                accessToken = "";
            }
        }
        return accessToken;
    }

    private void callAPIUnBlockOrganChat() {
        showCustomProgressView(true);
        if (getAccessToken() == null) {
            return;
        }
        ApiRepository apiRepository = new ApiRepository(RetrofitApiManager.Companion);
        // Sends the current company id as a one-element list.
        apiRepository.unblockOrganChat(getAccessToken(), Collections.singletonList(mIMData.getCompanyId()), this);
    }

    //====================================================
    //                get chat detail
    //====================================================

    private void callAPIGetChatDetail() {
        // Requests only when both ids came from the arguments. The reply returns under 20098 to
        // onResult.
        if (getAccessToken() != null && mCompanyId != null && mJobId != null) {
            ApiRepository apiRepository = new ApiRepository(RetrofitApiManager.Companion);
            apiRepository.getChatDetail(mCompanyId, mJobId, getAccessToken(), this);
        }
    }

    private void callAPIGetChatMessages() {
        if (getAccessToken() == null) {
            return;
        }
        ApiRepository apiRepository = new ApiRepository(RetrofitApiManager.Companion);
        apiRepository.getChatMessages(getAccessToken(), this);
    }

    //====================================================
    //                listener
    //====================================================

    private final View.OnClickListener mOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int clickViewId = v.getId();
            if (clickViewId == R.id.notice_im_send_out) {
                doMsgSubmitAction();

            } else if (clickViewId == R.id.notice_im_phone) {
                // A chat with neither a mobile nor a landline number gets an explanatory dialog
                // instead of the phone sheet.
                if (mData != null && mData.getJobMobile().isEmpty() && mData.getJobTel().isEmpty()) {
                    showSingleCustomDialog(getBaseActivity().getString(R.string.chat_chat_dialog_title), getBaseActivity().getString(R.string.im_no_phone_hint_message), getBaseActivity().getString(R.string.im_no_phone_hint_button_text), new CustomDialogCallBack() {
                        @Override
                        public void dataCallBack() {

                        }

                        @Override
                        public void dataCallBack(String _null) {

                        }
                    }, true);
                } else {
                    showBottomSheetType(getBaseActivity().getString(R.string.tools_bottom_sheet_title_phone));
                }

            } else if (clickViewId == R.id.notice_im_more) {
                showBottomSheetType(getBaseActivity().getString(R.string.tools_bottom_sheet_title_more));

            } else if (clickViewId == R.id.notice_im_back) {
                gotoBack();
            }
        }
    };

    private final View.OnClickListener mImToolsClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // 因應各個不同 IM 工具列 的click事件跳轉
            int clickViewId = v.getId();

            if (clickViewId == R.id.im_tools_job_info) {
                FirebaseAnalyticsManager.INSTANCE.sendEvent(getString(R.string.event_im_detail_job_info), CatchLogEvent.CLICK);
                // Opens the job page only when mIMData carries a job number, which setCreateIMData
                // copies from the chat detail.
                if (mIMData != null && !TextUtils.isEmpty(mIMData.getJobNo())) {
                    JobDetailPageFragment jobDetaill = new JobDetailPageFragment();
                    jobDetaill.setId(mIMData.getJobNo());
                    gotoNextPage(jobDetaill);
                }

            } else if (clickViewId == R.id.im_tools_company_info) {
                FirebaseAnalyticsManager.INSTANCE.sendEvent(getString(R.string.event_im_detail_company_info), CatchLogEvent.CLICK);
                if (mIMData != null && !TextUtils.isEmpty(mIMData.getCompanyId())) {
                    gotoNextPage(CompanyDetailFragment.newInstance(mIMData.getCompanyId()));
                }
            } else if (clickViewId == R.id.feed_back_info) {
                FirebaseAnalyticsManager.INSTANCE.sendEvent(getString(R.string.event_im_detail_feedback), CatchLogEvent.CLICK);
                gotoNextPage(new FeedbackMainFragment());
            } else if (clickViewId == R.id.chat_block_layout) {
                callAPIBlockOrganChat();
            }
            // The sheet is dismissed after every tap, including taps on rows whose target id is
            // missing.
            mToolsBottomSheet.dismiss();
        }
    };

    //====================================================
    //                method
    //====================================================

    private boolean isSameRoomData(IMData data) {
        // A message for this room is accepted. If it came from a different company user than the
        // one stored, the chat detail is reloaded so that mIMData picks up the actual sender.
        if (mIMData.checkSameRoomData(data)) {
            if (!mIMData.isSameCompanyUserId(data.getCompanyUserId())) {
                // 通知來自不同實際發送者,則需要更新確實的CompanyUserId
                callAPIGetChatDetail();
            }
            return true;
        }
        return false;
    }

    /**
     * Builds a local sent-message entry with sender 1, stamped with the current time. It is
     * inserted at index 0, the newest position in the reversed list, and the list scrolls to it.
     */
    private void addMessageIntoList(String message) {
        final Calendar c = Calendar.getInstance();

        Date inputDate = c.getTime();
        // Formats the time as year/month/day with slashes; incoming entries in onMessageReceiver
        // use dashes instead.
        SimpleDateFormat sdfr = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss", Locale.TAIWAN);
        String finalDate = sdfr.format(inputDate);
        GetChatDetail.DataBean.ChatMsg msg = new GetChatDetail.DataBean.ChatMsg();
        msg.setSender(1);
        msg.setMsg(message);
        msg.setMsgType(0);
        msg.setCallDuration(0);
        msg.setTime(finalDate);

        // Needs mData from a chat detail reply, since the entry goes into the list the adapter was
        // built on.
        mData.getChatMsgList().add(0, msg);

        mIMRecyclerView.getAdapter().notifyDataSetChanged();
        mIMRecyclerView.scrollToPosition(0);
    }

    private void showResendMessageDialog() {
        showCustomDialog(
                getString(R.string.instant_messaging_fail_title),
                getString(R.string.instant_messaging_fail_message),
                getString(R.string.instant_messaging_fail_resend),
                new CustomDialogCallBack() {
                    @Override
                    public void dataCallBack(String _null) {
                    }

                    @Override
                    public void dataCallBack() {
                        FirebaseAnalyticsManager.INSTANCE.sendEvent(getString(R.string.event_im_detail_message_resend), CatchLogEvent.CLICK);
                        // Resends the text stored in mIMData, which is the text of the send that
                        // failed.
                        doMsgSubmitAction(mIMData.getMsg());

                    }
                },
                getString(R.string.instant_messaging_fail_close), null
        );
    }

    private void setDataToAdapter(GetChatDetail.DataBean data) {

        // Returns when the fragment has no view, so a reply arriving after the view is gone
        // changes nothing on screen.
        if (data == null || getView() == null) {
            return;
        }

        mCompanyNameText.setText(data.getCompanyName());
        mJobNameText.setText(data.getJobName());

        LinearLayoutManager layoutManager = new LinearLayoutManager(getBaseActivity());
        // Reverse layout puts index 0 at the bottom, so the first list entry appears as the
        // newest. This is why new messages are inserted at index 0.
        layoutManager.setReverseLayout(true);
        layoutManager.setStackFromEnd(true);

        // The adapter is built on the chat detail object itself, so later inserts into its message
        // list followed by notifyDataSetChanged show up.
        IMMsgListRecycleAdapter adapter = new IMMsgListRecycleAdapter(getBaseActivity(), data);
        mIMRecyclerView.setAdapter(adapter);
        mIMRecyclerView.setLayoutManager(layoutManager);
        mIMRecyclerView.scrollToPosition(0);
    }

    private void doMsgSubmitAction(String msg) {
        // Empty text sends nothing. Unlike the version without arguments, this text is not
        // trimmed. The text is stored in mIMData because the status event reads it back to append
        // or resend it.
        if (msg.isEmpty()) {
            return;
        }
        mIMData.setMsg(msg);
        mIMData.setMsgType(0);
        IMServiceUtils.sendMessage(getBaseActivity(), mIMData);
    }

    private void doMsgSubmitAction() {
        // The edit box text is trimmed, so input of only spaces sends nothing. Case 1 in
        // onMessageStatusEvent compares against this trimmed form.
        String msg = mImEditTxt.getText().toString().trim();
        if (msg.isEmpty()) {
            return;
        }
        mIMData.setMsg(msg);
        mIMData.setMsgType(0);
        IMServiceUtils.sendMessage(getBaseActivity(), mIMData);
    }

    private void setBlockMessage(GetChatDetail.DataBean data) {
        // A non-empty block message from the server disables the chips, the input and send, and
        // shows the message as the hint. Otherwise all of them are enabled again. This runs after
        // checkCompanyBlockIsEditText on each detail reply, so its enabled flags override the ones
        // set there. That method's focusable and clickable flags stay as they were.
        if (!TextUtils.isEmpty(data.getBlockMessage())) {
            setChipGroupChildrenEnabled(magChipGroup, false);
            mImEditTxt.setEnabled(false);
            mImEditTxt.setText("");
            mImEditTxt.setHint(data.getBlockMessage());
            sendMessageButton.setEnabled(false);
            sendMessageButton.setAlpha(0.5f);

        } else {
            setChipGroupChildrenEnabled(magChipGroup, true);
            mImEditTxt.setHint("");
            mImEditTxt.setEnabled(true);
            sendMessageButton.setEnabled(true);
            sendMessageButton.setAlpha(1f);
        }
    }

    private void setChipGroupChildrenEnabled(ChipGroup chipGroup, boolean enabled) {
        for (int i = 0; i < chipGroup.getChildCount(); i++) {
            // Each child of the group is cast to Chip, so the group is expected to hold only
            // chips.
            Chip chip = (Chip) chipGroup.getChildAt(i);
            chip.setEnabled(enabled);
        }
    }

    //====================================================
    //                get/set
    //====================================================

    public static boolean isRunning() {
        return isRunning;
    }

    /**
     * Stores the three values as arguments, which onCreate reads back, so they survive the
     * fragment being recreated.
     */
    public static IMDetailFragment newInstance(Boolean isFromJobDetail, String companyId, String jobId) {
        IMDetailFragment fragment = new IMDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean(KEY_IS_FROM_JOB_DETAIL, isFromJobDetail);
        bundle.putString(KEY_COMPANY_ID, companyId);
        bundle.putString(KEY_JOB_ID, jobId);
        fragment.setArguments(bundle);
        return fragment;
    }

    private void setPhoneButtonImageDrawable(boolean telEmpty, boolean isDarkMode) {
        // In light mode the icon is the disabled one when both numbers are empty and the default
        // one otherwise; in dark mode the pair is swapped.
        if (telEmpty && isDarkMode) {
            phoneButton.setImageDrawable(ContextCompat.getDrawable(getBaseActivity(), R.drawable.icon_phone_default));
        } else if (telEmpty) {
            phoneButton.setImageDrawable(ContextCompat.getDrawable(getBaseActivity(), R.drawable.icon_phone_disable));
        } else if (isDarkMode) {
            phoneButton.setImageDrawable(ContextCompat.getDrawable(getBaseActivity(), R.drawable.icon_phone_disable));
        } else {
            phoneButton.setImageDrawable(ContextCompat.getDrawable(getBaseActivity(), R.drawable.icon_phone_default));
        }
    }
    //====================================================
    //                listen event
    //====================================================

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageStatusEvent(ServiceEvent.MessageStatusEvent event) {
        new StringBuilder().append("Got msg status code: ").append(event.getStatus()).append(", msg: ").append(event.getMsg());
        // Status -1 restarts the IM service and marks the room read, 1 is a successful send and -2
        // a failed one. Other codes are ignored.
        switch (event.getStatus()) {
            case -1:
                if (mIMData != null) {
                    IMServiceUtils.start(getActivity(), mIMData);
                    IMServiceUtils.readMessage(getActivity(), mIMData);
                }
                break;
            case 1:
                // On success the appended text is the message that was sent. The edit box is
                // cleared here only when it still holds that message.
                addMessageIntoList(mIMData.getMsg());
                if (mIMData.getMsg().equals(mImEditTxt.getText().toString().trim())) {
                    mImEditTxt.setText("");
                }
                // Re-enables send after the button was disabled during an automatic resend.
                sendMessageButton.setEnabled(true);
                break;
            // A first failure silently resends the same text with send disabled. A second
            // consecutive failure resets the flag, logs a screen event and offers the manual
            // resend dialog.
            case -2:
                if (autoResendMessage) { // 傳送失敗時先自動重送一次
                    autoResendMessage = false;
                    doMsgSubmitAction(mIMData.getMsg());
                    sendMessageButton.setEnabled(false);
                } else {
                    autoResendMessage = true;
                    FirebaseAnalyticsManager.INSTANCE.sendScreenName(getBaseActivity(), getString(R.string.event_im_detail_message_send_fail));
                    showResendMessageDialog();
                    sendMessageButton.setEnabled(true);
                }
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEnterChatEvent(ServiceEvent.ConnectionStatusEvent event) {
        new StringBuilder().append("Got connection code: ").append(event.getStatus()).append(", msg: ").append(event.getMsg());
        // Status -1 restarts the service with the same room data. Status 1 enters the chat and
        // marks its messages read.
        switch (event.getStatus()) {
            case -1:
                IMServiceUtils.start(getActivity(), mIMData);
                break;
            case 1:
                IMServiceUtils.enterChat(getActivity(), mIMData);
                IMServiceUtils.readMessage(getBaseActivity(), mIMData);
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageReceiver(ServiceEvent.MessageEvent event) {
        IMData data = event.getData();
        new StringBuilder().append("Got msg data: ").append(data);
        // Messages for other rooms are ignored; a match may also reload the detail to update the
        // company user id.
        if (!isSameRoomData(data)) {
            return;
        }
        GetChatDetail.DataBean.ChatMsg msg = new GetChatDetail.DataBean.ChatMsg();
        // Sender 0 marks a message from the other side, as opposed to 1 for the user's own
        // messages in addMessageIntoList.
        msg.setSender(0);
        msg.setMsg(data.getMsg());
        msg.setMsgType(0);
        msg.setCallDuration(0);
        msg.setTime(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.TAIWAN).format(new Date()));
        // 與最新一筆訊息相同時不重複加入
        if (mData != null && !mData.getChatMsgList().isEmpty()
                && mData.getChatMsgList().get(0).getMsg().equals(msg.getMsg())
                && mData.getChatMsgList().get(0).getTime().equals(msg.getTime())) {
            // Timestamps have one-second resolution, so only the same text received within the
            // same second counts as a repeat.
            return;
        }
        if (mData != null) {
            mData.getChatMsgList().add(0, msg);
            if (mIMRecyclerView != null && mIMRecyclerView.getAdapter() != null) {
                mIMRecyclerView.getAdapter().notifyDataSetChanged();
            }
        }
        // Each accepted message is marked read through the API and also through the IM service for
        // that room.
        runUpdateMsgRead();
        IMServiceUtils.readMessage(getBaseActivity(), data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        try {
            // Expects two permission results. Any denial shows a warning snackbar, and a result
            // array shorter than two is caught without a snackbar.
            if (grantResults[0] != 0 || grantResults[1] != 0) {
                showBaseSnackBar(getBaseActivity().getResources().getString(R.string.permission_im_no_granted), SnackBarType.WARNING);
            }
        } catch (Exception e) {
            e.getStackTrace();
        }
    }

}
