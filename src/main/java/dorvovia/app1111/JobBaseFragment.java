/*
 * Base fragment that most pages extend: it handles page navigation, the shared bottom tab bar,
 * dialogs, analytics, read-history storage and login-token upkeep. Navigation goes through
 * gotoNextPage or hideAndGoToNextPage, which first ask setBottomMenu whether the activity's bottom
 * menu should stay visible. setMenu takes the tab views from MainActivity and menuInitial resets
 * them, then the current page's tab is highlighted. Read records live in a SQLite table created by
 * DBHelper in onCreate; loadReadData, saveReadData and delete each open and close the database,
 * and records older than 90 days are pruned on load. API replies are sent to onResult, which shows
 * error snack bars and may open a permission dialog that logs the user out through LogoutListener.
 * checkToken and loginGetToken reuse, refresh or re-create the login token and always finish in
 * setLoginSuccess or the callback's failure method.
 */
package dorvovia.app1111;

import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.ColorStateList;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.view.animation.ScaleAnimation;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.annotation.StringRes;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.Insets;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.widget.ImageViewCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProvider;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.vectordrawable.graphics.drawable.ArgbEvaluator;

import com.lorderel.CustomLib.framework.BaseActivity;
import com.lorderel.CustomLib.framework.BaseFragment;
import com.lorderel.CustomLib.framework.DataManager;
import com.lorderel.CustomLib.utils.LogInfo;
import com.lorderel.CustomLib.view.CustomDialog.CustomAlertDialogNew;
import com.lorderel.CustomLib.view.CustomDialog.CustomAlertDialogNoCount;
import com.lorderel.CustomLib.view.CustomDialog.CustomDialogCallBack;
import com.lorderel.CustomLib.view.CustomDialog.CustomDialogCancelCallBack;
import com.lorderel.CustomLib.view.CustomDialog.CustomVersionDialog;
import com.lorderel.api.ApiManager;
import com.lorderel.api.data.JobData.CheckIsPointData;
import com.lorderel.api.data.JobData.ContentItemNew;
import com.lorderel.api.data.JobData.CorpHideData;
import com.lorderel.api.data.JobData.CropAndJobStatusData;
import com.lorderel.api.data.JobData.ExtensionData;
import com.lorderel.api.data.JobData.FamousCompanyData;
import com.lorderel.api.data.JobData.FileData;
import com.lorderel.api.data.JobData.InfoNewsPushData;
import com.lorderel.api.data.JobData.JobMatchCountData;
import com.lorderel.api.data.JobData.JobMatchCountItemData;
import com.lorderel.api.data.JobData.MemberInfoData;
import com.lorderel.api.data.JobData.NoticeTabListData;
import com.lorderel.api.data.JobData.RecommendData;
import com.lorderel.api.data.JobData.RefreshTokenData;
import com.lorderel.api.data.JobData.ResumeData;
import com.lorderel.api.data.JobData.SearchData;
import com.lorderel.api.data.JobData.SubscribeData;
import com.lorderel.api.data.JobData.SystemActData;
import com.lorderel.api.data.JobData.Token;
import com.lorderel.api.data.JobData.UserData;
import com.lorderel.api.data.JobData.newUnitData;
import com.lorderel.api.data.JobData.newUnitItem;
import com.lorderel.api.data.JobPost.dataSet.SharedDataSet;
import com.lorderel.function.connect.ApiNetworkInfoData;
import com.lorderel.function.connect.ConnectListener;
import com.lorderel.function.connect.ResultHttpData;
import com.lorderel.newapi.core.ApiRepository;
import com.lorderel.newapi.core.RetrofitApiManager;
import com.lorderel.newapi.element.AddAdLogType;
import com.lorderel.newapi.element.CatchLogEvent;
import com.lorderel.newapi.element.CatchLogName;
import com.lorderel.newapi.model.GetThemeResponse;
import com.bumptech.glide.Glide;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import dorvovia.app1111.Data.SnackBarType;
import dorvovia.app1111.DataEnum.FeedbackType;
import dorvovia.app1111.InterViewCallback.KeyWordListener;
import dorvovia.app1111.InterViewCallback.LoginSuccessCallBack;
import dorvovia.app1111.InterViewCallback.OnCheckAgeStateListener;
import dorvovia.app1111.InterViewCallback.OnChoiceItemCallback;
import dorvovia.app1111.Utils.DBHelper;
import dorvovia.app1111.Utils.DataManagerKey;
import dorvovia.app1111.Utils.PersonalSearchHelper;
import dorvovia.app1111.Utils.UrlUtils;
import dorvovia.app1111.Utils.Utils;
import dorvovia.app1111.UtilsView.WebViewFragment;
import dorvovia.app1111.core_lib.helper.LanguageHelper;
import dorvovia.app1111.core_lib.helper.PreferenceHelper;
import dorvovia.app1111.core_lib.utils.Method;
import dorvovia.app1111.extension.UserDataExtensionKt;
import dorvovia.app1111.helper.AdLogDataHolder;
import dorvovia.app1111.helper.ApiExceptionLogHelper;
import dorvovia.app1111.helper.ApiLogHelper;
import dorvovia.app1111.helper.AppModeHelper;
import dorvovia.app1111.helper.CompanyCollectHelper;
import dorvovia.app1111.helper.CustomThemeHelper;
import dorvovia.app1111.helper.DeepLinkHelper;
import dorvovia.app1111.helper.I18nApiLogHelper;
import dorvovia.app1111.helper.JobCollectHelper;
import dorvovia.app1111.helper.ReLoginHelper;
import dorvovia.app1111.helper.ResultHelper;
import dorvovia.app1111.helper.TestHelper;
import dorvovia.app1111.helper.TutorialHelper;
import dorvovia.app1111.helper.TutorialUIUseCase;
import dorvovia.app1111.helper.WantedVersionHelper;
import dorvovia.app1111.holder.AIAssistantDataHolder;
import dorvovia.app1111.manager.DarkModeManager;
import dorvovia.app1111.manager.FirebaseAnalyticsManager;
import dorvovia.app1111.prefs.UserPreference;
import dorvovia.app1111.view.Application.ApplicationBoxFragment;
import dorvovia.app1111.view.Collection.MyCollectionFragment;
import dorvovia.app1111.view.CompanyDetail.CompanyDetailFragment;
import dorvovia.app1111.view.JobDetail.JobDetailPageFragment;
import dorvovia.app1111.view.Login.ForgetPassword.ForgetFirstFragment;
import dorvovia.app1111.view.Login.LoginFragment;
import dorvovia.app1111.view.Login.Register.RegisterFragment;
import dorvovia.app1111.view.Match.ResumePairFragmentNew;
import dorvovia.app1111.view.NoticeMessage.IM.IMListFragment;
import dorvovia.app1111.view.NoticeMessage.NoticeActFragment;
import dorvovia.app1111.view.NoticeMessage.NoticeMessageFragment;
import dorvovia.app1111.view.NoticeMessage.NoticeWorkFragment;
import dorvovia.app1111.view.Others.AppInformationFragmentK;
import dorvovia.app1111.view.Others.FeedBackData;
import dorvovia.app1111.view.Others.FeedbackFragment;
import dorvovia.app1111.view.Others.FeedbackMainFragment;
import dorvovia.app1111.view.QuicklySearch.QuicklySearchMain;
import dorvovia.app1111.view.Search.Data.ReadData;
import dorvovia.app1111.view.Search.JobKeyWordSearchFragment;
import dorvovia.app1111.view.Search.Map.MapJobFragment;
import dorvovia.app1111.view.Search.SearchCompanyFragment;
import dorvovia.app1111.view.Search.SearchFragment;
import dorvovia.app1111.view.Search.SearchJobFragment;
import dorvovia.app1111.view.Search.SearchList.JobSearchListFragment;
import dorvovia.app1111.view.Search.SearchWorkFragment;
import dorvovia.app1111.view.Test.TestOptionFragment;
import dorvovia.app1111.view.home.CompanyChoice.CompanyChoiceAdapter;
import dorvovia.app1111.view.home.GridMenu.HomeGridMenuFragment;
import dorvovia.app1111.view.home.HomeBaseFragment;
import dorvovia.app1111.view.home.HomeFragment;
import dorvovia.app1111.view.home.HomeGuideFragment;
import dorvovia.app1111.view.home.HomeTab.HomeSearchFragment;
import dorvovia.app1111.view.home.HomeTab.HomeTabChildClickListener;
import dorvovia.app1111.view.home.HomeTab.HomeTabNew;
import dorvovia.app1111.view.home.InfoNews.InfoNewsAdapter;
import dorvovia.app1111.view.home.WorkPlace.WorkplaceInfoAdapter;
import dorvovia.app1111.view.home.setting.SettingFragment;
import dorvovia.app1111.view.home.timelyActivity.TimelyActivityFragment;
import dorvovia.app1111.view.home.workInformation.WorkInformationFragment;
import dorvovia.app1111.view.newResume.ResumeMainFragment;

import java.lang.reflect.Type;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;

/**
 * As a ConnectListener, this fragment is the shared result handler: login, FCM registration and
 * the inner ConnectListener callbacks below pass their ResultHttpData to onResult first, then
 * check the return code themselves. onResult can rewrite that code to -5 or -2, so later checks
 * against 200 treat such replies as failures.
 */
public class JobBaseFragment extends BaseFragment implements ConnectListener {

    public static final int FAST_SEARCH = 0;
    /**
     * Static, so one value is shared by every page. When true, the collect button wired in
     * setCollectBar ignores taps.
     */
    public static boolean isMore;
    public static int mFragmentInt = -1;
    /**
     * Static flag read only by the collect bar when num is 0, to choose which of two analytics
     * event names is sent before opening the job collection.
     */
    public static boolean isFromMenu;
    public static boolean isMatchLocal;
    public static final int HOME_KEYWORD_SEARCH = 5;

    /**
     * Request tag given to LogoutJob by logoutAndGotoFeedback. LogoutListener switches on it to
     * run LogoutRemoveDataOK. The home-bound logout uses the literal tag 20001 instead, and
     * onResult returns early for that tag.
     */
    private final int API_JOB_ACTION_LOGOUT_OK = 100;
    private FirebaseAnalytics mFirebaseAnalytics;
    /**
     * Reassigned by delete, loadReadData and onCreate, and each of them closes it after use, so it
     * never holds an open connection between calls.
     */
    private SQLiteDatabase mDB = null;
    /**
     * Created in onCreate. loadReadData returns an empty list while it is null, but delete and
     * saveReadData use it directly, so they must not run before onCreate.
     */
    private DBHelper dbHelper;
    /**
     * A subclass may set this. When it is non-empty, onResume sends it as a screen-name event and
     * also as a GA event each time the page resumes.
     */
    protected String mFireBaseEvent;
    /**
     * Created in onStart. setTitle, called from onResume (which runs after onStart), installs it
     * as the toolbar back-icon listener.
     */
    protected OnClickBackListener mBackClickListener;
    /**
     * Set by gotoBack when the fragment manager has already saved state and a pop could not run.
     * onResume checks it and replays gotoBack once the page is in the foreground again.
     */
    private boolean isResumedForegroundNeedBack = false;
    /**
     * Set in setMenu: true only when the wrapped view's id matches one of the two home layouts.
     */
    private boolean needMember;

    /**
     * Lazy holders create each helper on the first getter call and then return the same instance
     * for the life of the fragment.
     */
    private final Lazy<TutorialHelper> tutorialHelperLazyListener = LazyKt.lazy(TutorialHelper::new);
    public TutorialHelper getTutorialHelper() {
        return tutorialHelperLazyListener.getValue();
    }

    private final Lazy<AppModeHelper> appModeHelperLazyListener = LazyKt.lazy(AppModeHelper::new);
    public AppModeHelper getAppModeHelper() {
        return appModeHelperLazyListener.getValue();
    }

    /**
     * The lambda calls getBaseActivity only on the first getTutorialUIUseCase call, so that first
     * call must happen while the fragment is attached to its activity.
     */
    private final Lazy<TutorialUIUseCase> tutorialUIUseCaseLazyListener = LazyKt.lazy(() -> new TutorialUIUseCase(getBaseActivity().getSupportFragmentManager()));
    public TutorialUIUseCase getTutorialUIUseCase() {
        return tutorialUIUseCaseLazyListener.getValue();
    }
    
    /**
     * Like the tutorial use case, this reads getBaseActivity on first access, so it needs an
     * attached activity. FamousCompanyDataArrayList and getInfoNewsPushDataArrayList filter their
     * cached lists through this helper.
     */
    private final Lazy<WantedVersionHelper> wantedVersionHelperLazyListener = LazyKt.lazy(() -> new WantedVersionHelper(DataManager.getInstance(getBaseActivity())));
    public WantedVersionHelper getWantedVersionHelper() {
        return wantedVersionHelperLazyListener.getValue();
    }

    // 各頁面共同用的資料
    public UserData getUserData() {
        // Read straight from UserPreference on every call, with no caching in this class. Callers
        // such as getUserId and checkToken treat a null result as "no stored user".
        return UserPreference.getUserData();
    }

    public void setUserData(UserData dataUser) {
        UserPreference.setUserData(getBaseActivity(), dataUser);
    }

    /**
     * Local logout used when the home-bound logout call finishes or fails. Settings are copied
     * before DataManager is cleared and restored right after, so keep copyAppSetting and
     * reSetAppSetting around removeAllData. The success snack bar shows only if PreferenceHelper
     * still reports a login once the data is gone. The app then opens HomeFragment and clears the
     * back stack before stopping the IM service.
     */
    private void LogoutRemoveData() {
        Utils.copyAppSetting();
        DataManager.getInstance(getBaseActivity()).removeAllData();
        Utils.reSetAppSetting();
        Utils.removeSaveData(getBaseActivity());
        if (isLogin()) {
            showBaseSnackBar(getBaseActivity().getResources().getString(R.string.tips_logout_success), SnackBarType.SUCCESS);
        }
        gotoNextPage(new HomeFragment());
        getBaseActivity().clearBackstack();
        Utils.stopIMService(getBaseActivity(), false);
    }

    /**
     * Same wipe as LogoutRemoveData, but it lands on the feedback screens: FeedbackMainFragment is
     * opened first and a FeedbackFragment set to the forget-password type is added on top. Back
     * from the form therefore returns to the feedback main page.
     */
    private void LogoutRemoveDataOK() {
        Utils.copyAppSetting();
        DataManager.getInstance(getBaseActivity()).removeAllData();
        Utils.reSetAppSetting();
        Utils.removeSaveData(getBaseActivity());
        if (isLogin()) {
            showBaseSnackBar(getBaseActivity().getResources().getString(R.string.tips_logout_success), SnackBarType.SUCCESS);
        }
        gotoNextPage(new FeedbackMainFragment());
        // The three strings fill the feedback form's title and its two tips. gotoNextPage with
        // true adds the form instead of replacing the main feedback page.
        FeedbackFragment fragment = new FeedbackFragment();
        fragment.setData(new FeedBackData(FeedbackType.FORGET_PASSWORD,
                getBaseActivity().getString(R.string.forget_psw),
                getBaseActivity().getString(R.string.member_tip_3),
                getBaseActivity().getString(R.string.member_tip_4)));
        gotoNextPage(fragment,true);
        Utils.stopIMService(getBaseActivity(), false);
    }

    /**
     * Returns an empty string, not null, when no user data is stored, so callers can pass it
     * straight into API requests.
     */
    public String getUserId(){
        return getUserData() != null ? getUserData().getUserID() : "";
    }

    /**
     * Splits a comma-separated string. Null or empty input gives a zero-length array. String.split
     * drops trailing empty parts, so "a,b," gives ["a","b"] while "a,,b" gives ["a","","b"].
     */
    public String[] getStringArray(String o){
        String[] str = new String[0];
        if(o != null && !o.isEmpty()){
            str = o.split(",");
            return str;
        }
        return str;
    }

    /**
     * Reads the famous-company list from DataManager, where it is cached as a JSON string under
     * FAMOUS_COMPANY_LIST. It parses the string with Gson and filters it through
     * WantedVersionHelper. With no cached value the result is an empty list. If Gson yields null,
     * the filter is skipped and null is returned.
     */
    private ArrayList<FamousCompanyData> FamousCompanyDataArrayList() {
        ArrayList<FamousCompanyData> FamousCompanyDataArrayList = new ArrayList<>();
        if(DataManager.getInstance(getBaseActivity()).getData(DataManagerKey.FAMOUS_COMPANY_LIST,true) != null){
            String infoString = (String) DataManager.getInstance(getBaseActivity()).getData(DataManagerKey.FAMOUS_COMPANY_LIST,true);
            Type listType = new TypeToken<ArrayList<FamousCompanyData>>(){}.getType();
            // The TypeToken keeps the generic element type, so Gson builds FamousCompanyData
            // objects rather than maps.
            FamousCompanyDataArrayList = new Gson().fromJson(infoString, listType);
            if(FamousCompanyDataArrayList != null){
                FamousCompanyDataArrayList = getWantedVersionHelper().filterFamousCompanyData(FamousCompanyDataArrayList);
            }
        }
        return FamousCompanyDataArrayList;
    }

    /**
     * Joins the trimmed company keys with commas and adds no trailing separator. For keys " A "
     * and "B" the result is "A,B", and an empty list gives "". Any null company key would throw on
     * trim.
     */
    public String getupdateString(ArrayList<CorpHideData> arrayList) {
        String str = "";
        for (int i = 0; i < arrayList.size(); i++) {
            if (i != arrayList.size() - 1) {
                str += arrayList.get(i).getCompanyKey().trim() + ",";
            } else {
                str += arrayList.get(i).getCompanyKey().trim();
            }
        }
        return str;
    }

    /**
     * 底部工具列
     */
    private ImageView tabHome, tabMessage, tabSearch, tabCollect, tabApplicationBox, tabList;
    /**
     * These bottom-bar views belong to MainActivity and are only borrowed: setMenu fills these
     * fields from the activity's getters. menuInitial and the tab highlighting use them without
     * null checks, so they work only after setMenu has run.
     */
    private RelativeLayout tabHomeLayout, tabBellLayout, tabSearchLayout;
    private RelativeLayout tabCollectLayout, tabListLayout, tabApplicationBoxLayout;
    private TextView tabHomeTitle, tabBellTitle, tvSearchJob, tabResumeTitle, tabApplicationBoxTitle, tabListTitle,titleName,tvMenu;
    private TextView applicationBoxCount;
    /**
     * readListCount may also be looked up by setBADGE when it is still null. setListBadge uses it
     * directly. imgMenu is created on demand by getImgMenu when setTitleBar has not set it.
     */
    private ImageView readCount, readListCount,imgMenu;

    /***
     * 刷新Fragment
     *
     * @param fragment Fragment
     */
    @SuppressWarnings({"CatchMayIgnoreException"})
    public void refresh(Fragment fragment) {
        // Detaching and then re-attaching the same fragment in one transaction destroys and
        // rebuilds its view while the instance and its fields stay. Any exception, such as a
        // commit after state was saved, is dropped.
        try {
            FragmentTransaction fragmentTransaction = getBaseActivity().getSupportFragmentManager().beginTransaction();
            fragmentTransaction.detach(fragment);
            fragmentTransaction.attach(fragment);
            fragmentTransaction.commit();
        } catch (Exception ee) {
            ee.getMessage();
        }
    }

    @Override
    public void gotoNextPage(BaseFragment pageFragment) {
        // Hides the activity's bottom menu unless the target is one of the three tab pages listed
        // in setBottomMenu, then lets BaseFragment perform the transaction.
        setBottomMenu(pageFragment);
        super.gotoNextPage(pageFragment);
    }

    /**
     * 開啟活動網頁
     */
    public void openActityWeb(String url, boolean login) {
        // A URL on the site's company-page prefix opens inside the app. The text after the prefix,
        // up to the next slash, is taken as the company id, so prefix + "12345/jobs" gives
        // "12345", and a URL without a further slash uses the whole remainder. Other URLs go to an
        // ACTION_VIEW intent. With login true, Utils first rewrites the URL into an auto-login
        // form. Any exception, including one from a missing handler activity, is dropped.
        try {
            if (url.contains("https://www.jobbank.example/corp/")) {
                String coranUrl = url.replace("https://www.jobbank.example/corp/", "");
                int w = coranUrl.indexOf("/");
                coranUrl = w >= 0 ? coranUrl.substring(0, w) : coranUrl;
                gotoNextPage(CompanyDetailFragment.newInstance(coranUrl));
            } else {
                Intent intent = new Intent();
                intent.setAction("android.intent.action.VIEW");
                if (login) {
                    Utils utils = Utils.getUtils(getBaseActivity());
                    url = utils.getAutoLoginUrl(url, getUserData());
                }
                intent.setData(Uri.parse(url));
                startActivity(intent);
            }
        } catch (Exception e) {
            e.getStackTrace();
        }
    }

    /***
     * 寄出表單類型Event
     *
     * @param fName Fragment Name
     * @param state 狀態
     */
    public void sendFireBaseandGAEvent(String fName, String state) {
        sendFireBaseandGAEvent(fName, state, false);
    }

    /***
     * 寄出表單類型Event
     *
     * @param fName Fragment Name
     * @param state 狀態
     * @param ga google analytics 也是發這個 Event
     */
    public void sendFireBaseandGAEvent(String fName, String state, boolean ga) {
        new StringBuilder().append("sendFireBaseandGAEvent: ").append(fName).append("==").append(state);
        // An empty state sends fName as a screen name. Any other state is sent as an event named
        // fName with the state as its value. The GA event is extra and depends only on the ga
        // flag.
        if (state.isEmpty()) {
            FirebaseAnalyticsManager.INSTANCE.sendScreenName(this.getBaseActivity(), fName);
        } else {
            FirebaseAnalyticsManager.INSTANCE.sendEvent(fName, null, state);
        }
        if (ga) {
            FirebaseAnalyticsManager.INSTANCE.sendGAEvent(fName);
        }
    }

    /****
     * Facebook Log
     * @param event event
     * @param params params
     */
    public void facebookLogEvent(String event, Bundle params) {
        ((MainActivity) getBaseActivity()).facebookLogEvent(event, params);
    }

    public void showCustomDialog(String title, String message, CustomDialogCallBack customDialogCallBack){
        showCustomDialog(title, message, customDialogCallBack, false);
    }

    public void showCustomDialog(String title, String message, CustomDialogCallBack customDialogCallBack, boolean isSingle) {
        // Passing null as the confirm text lets the main overload fill in the translated default.
        // The dialog comes back already shown, and isSingle decides whether only the confirm
        // button is kept.
        showCustomDialog(title, message, false, "", null, customDialogCallBack, null, null)
                .setSingleConfirmButton(isSingle);
    }

    public void showCustomDialog(String title, String message, String confirmText, CustomDialogCallBack customDialogCallBack,
                                 String cancelText, CustomDialogCancelCallBack cancelCallBack) {
        showCustomDialog(title, message, false, "", confirmText, customDialogCallBack, cancelText, cancelCallBack);
    }

    /**
     * Main dialog builder that the other overloads call. An empty confirmText becomes the
     * translated "sure" text. The cancel text gets a default only when a confirm callback exists,
     * so a callback-less dialog keeps whatever cancel text was passed. The dialog is shown only
     * while the activity is not finishing, but it is always returned so callers can still change
     * it.
     */
    public CustomAlertDialogNew showCustomDialog(String title, String message, boolean isShowHintView, String hintText,
                                                 String confirmText, CustomDialogCallBack customDialogCallBack, String cancelText,
                                                 CustomDialogCancelCallBack cancelCallBack) {
        if (TextUtils.isEmpty(confirmText)) confirmText = getTranslatedText(R.string.g_sure);
        if (TextUtils.isEmpty(cancelText) && customDialogCallBack != null)
            cancelText = getTranslatedText(R.string.g_cancel);
        CustomAlertDialogNew cadn = CustomAlertDialogNew.newInstance(getBaseActivity(), title, message,
                isShowHintView,
                hintText, confirmText, customDialogCallBack, cancelText, cancelCallBack);
        // Showing a dialog on a finishing activity would fail, so that show is skipped. The
        // returned instance is still built, and setSingleConfirmButton or setImage can run on it
        // unshown.
        if (!getBaseActivity().isFinishing()) cadn.show();
        return cadn;
    }

    public CustomAlertDialogNew showCustomDialog(String title, String message, boolean isShowHintView, String hintText,
                                 String confirmText, CustomDialogCallBack customDialogCallBack, String cancelText,
                                 String hint1Title, String hint2Title, CustomDialogCancelCallBack cancelCallBack) {
        if (TextUtils.isEmpty(confirmText)) confirmText = getTranslatedText(R.string.g_sure);
        if (TextUtils.isEmpty(cancelText) && customDialogCallBack != null)
            cancelText = getTranslatedText(R.string.g_cancel);
        CustomAlertDialogNew cadn = CustomAlertDialogNew.newInstance(getBaseActivity(), title, message,
                isShowHintView,
                hintText, confirmText, customDialogCallBack, cancelText, hint1Title, hint2Title, cancelCallBack);
        if (!getBaseActivity().isFinishing()) cadn.show();
        return cadn;
    }

    /**
     * Gives an explicit confirm text and turns single-button mode off. With a non-null callback
     * the main builder also fills in the default cancel text, so both buttons appear.
     */
    public void showCustomTwoDialog(String title, String message, CustomDialogCallBack customDialogCallBack) {
        showCustomDialog(title, message, false, "", getTranslatedText(R.string.g_sure), customDialogCallBack, null, null)
                .setSingleConfirmButton(false);
    }

    public void showSingleCustomDialog(String title, String message, CustomDialogCallBack customDialogCallBack, boolean isSingle) {
        showCustomDialog(title, message, false, "", getTranslatedText(R.string.g_sure), customDialogCallBack, null, null)
                .setSingleConfirmButton(isSingle);
    }

    public void showSingleCustomDialog(String title, String message, String confirmText,
                                       CustomDialogCallBack callBack, boolean isSingle) {
        showCustomDialog(title, message, false, "", confirmText, callBack, null, null)
                .setSingleConfirmButton(isSingle);
    }

    /**
     * The image is set after the main builder has already called show, so the dialog must take the
     * image while it is visible.
     */
    public void showSingleCustomDialog(String title, String message, int resId, String confirmText,
                                       CustomDialogCallBack callBack, boolean isSingle) {
        CustomAlertDialogNew cadn = showCustomDialog(title, message, false, "", confirmText, callBack, null, null);
        cadn.setSingleConfirmButton(isSingle);
        cadn.setImage(resId);
    }

    public void showCustomDialog(String title, String text, boolean isShowHintBox, CustomDialogCallBack customDialogCallBack) {
        showCustomDialog(title, text, isShowHintBox, "", customDialogCallBack);
    }

    public void showCustomDialog(String title, String text, boolean isShowHintBox, boolean needCount,
                                 CustomDialogCallBack customDialogCallBack) {
        // The needCount flag is passed to the dialog after it has been built and shown. What it
        // changes is up to CustomAlertDialogNew.
        showCustomDialog(title, text, isShowHintBox, "", null, customDialogCallBack, null, null)
                .setNeedCount(needCount);
    }

    public void showCustomDialog(String title, String text, boolean isShowHintBox, String hintText,
                                 CustomDialogCallBack customDialogCallBack) {
        showCustomDialog(title, text, isShowHintBox, hintText, null, customDialogCallBack, null, null);
    }

    protected void showVersionDialog(String message, String confirmText, CustomDialogCallBack callBack,
                                     String cancelText, CustomDialogCancelCallBack cancelCallBack) {
        // Version dialogs always use the fixed tip title. Only the message, button texts and
        // callbacks vary.
        Dialog dialog = CustomVersionDialog.newInstance(getBaseActivity(),
                getBaseActivity().getString(R.string.tip_title), message, confirmText, callBack, cancelText, cancelCallBack);
        if (!getBaseActivity().isFinishing()) {
            dialog.show();
        }
    }

    /**
     * Does nothing if the activity reports a dialog already on screen, so repeated failures do not
     * stack dialogs. While detached it only logs. Otherwise the message is the no-response text
     * plus the code, for example the text followed by " 404".
     */
    public void showResultFailDialog(int code) {
        if (getBaseActivity().isShowDialog()) {
            return;
        }
        if (getContext() != null) {
            showCustomDialog(getBaseActivity().getString(R.string.system_title),
                    getBaseActivity().getString(R.string.error_no_response) + " " + code, null);
        }
        LogInfo.d(TAG, "Https Result Fail: " + String.valueOf(code));
    }

    /**
     * True only when this fragment is added and its parent fragment manager has neither saved
     * state nor been destroyed, which means a back-stack pop can run without state loss.
     */
    public Boolean isCurrentForeground() {
        if (this.isAdded()) {
            return !getParentFragmentManager().isStateSaved() && !getParentFragmentManager().isDestroyed();
        } else {
            return false;
        }
    }

    /**
     * If the page is in the foreground, it pops through BaseFragment, hides the keyboard and
     * clears the deferred flag. Otherwise it sets isResumedForegroundNeedBack, and onResume
     * repeats gotoBack later. The ec argument is handed to BaseFragment.gotoBack.
     */
    public void gotoBack(String ec) {
        if (isCurrentForeground()) {
            isResumedForegroundNeedBack = false;
            super.gotoBack(false, ec);
            Utils.hideKeyboard(getBaseActivity());
        } else {
            isResumedForegroundNeedBack = true;
        }
    }

    @Override
    public void gotoBack() {
        gotoBack("");
    }

    @Override
    public void gotoNextPage(BaseFragment pageFragment, boolean isAdd) {
        gotoNextPage(pageFragment, null, isAdd);
    }

    /**
     * Central navigation path. The target is stored in the static BaseActivity.pageFragment and
     * setBottomMenu runs before the transaction. A shared-element transition needs reordering
     * allowed and uses the view's transition name. Without one, the four slide animations cover
     * enter, exit, pop-enter and pop-exit. The page is added or replaced in the shared base
     * container and pushed on the back stack under its TAG.
     */
    public void gotoNextPage(BaseFragment pageFragment, View sharedElementView, boolean isAdd) {
        BaseActivity.pageFragment = pageFragment;
        setBottomMenu(pageFragment);
        FragmentTransaction fragmentTransaction = getBaseActivity().getSupportFragmentManager().beginTransaction();
        Utils.hideKeyboard(getBaseActivity());
        try {
            // addSharedElement keys the transition by the view's transition name, so the view
            // passed in must have one set.
            if (sharedElementView != null) {
                fragmentTransaction.setReorderingAllowed(true);
                fragmentTransaction.addSharedElement(sharedElementView, sharedElementView.getTransitionName());
            } else {
                fragmentTransaction.setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left, R.anim.slide_in_left, R.anim.slide_out_right);
            }
            if (isAdd) {
                fragmentTransaction.add(com.lorderel.CustomLib.R.id.basefragment, pageFragment);
            } else {
                fragmentTransaction.replace(com.lorderel.CustomLib.R.id.basefragment, pageFragment);
            }
            fragmentTransaction.addToBackStack(pageFragment.TAG);
            // Committing with possible state loss lets navigation run even after
            // onSaveInstanceState. The transaction may then be missing if the activity is later
            // restored.
            fragmentTransaction.commitAllowingStateLoss();
        } catch (Exception e) {
            // If building or committing throws, the same page is opened through BaseFragment's own
            // gotoNextPage, so the move still happens, just without this method's animations.
            e.printStackTrace();
            super.gotoNextPage(pageFragment, isAdd);
        }
    }

    /**
     * Keeps the current page alive but hidden and adds the new page on top, so the old page's view
     * and scroll state survive the trip back. For the listed child tab fragments the parent
     * holding them is hidden instead. If that parent is null, this fragment itself is hidden.
     */
    public void hideAndGoToNextPage(BaseFragment pageFragment) {
        BaseActivity.pageFragment = pageFragment;
        setBottomMenu(pageFragment);
        FragmentTransaction fragmentTransaction = getBaseActivity().getSupportFragmentManager().beginTransaction();
        Fragment hideFragment;
        // 子分頁要隱藏的是所在的父Fragment
        if (!(this instanceof HomeSearchFragment) && !(this instanceof HomeTabNew)
                && !(this instanceof SearchJobFragment) && !(this instanceof SearchWorkFragment)
                && !(this instanceof SearchCompanyFragment) && !(this instanceof NoticeWorkFragment)) {
            hideFragment = this;
        } else {
            hideFragment = getParentFragment();
        }
        // Guards against getParentFragment returning null for a listed child type that is not
        // nested; hiding null would throw.
        fragmentTransaction.hide(hideFragment == null ? this : hideFragment);
        fragmentTransaction.add(com.lorderel.CustomLib.R.id.basefragment, pageFragment);
        fragmentTransaction.addToBackStack(pageFragment.TAG);
        fragmentTransaction.commitAllowingStateLoss();
    }

    /**
     * 顯示訊息Bar
     */
    public void showBaseSnackBar(String message) {
        showBaseSnackBar(message, 0);
    }

    /**
     * The type value picks the snack bar style; the one-argument overload passes 0. Constants in
     * SnackBarType, such as SUCCESS and ERROR, are used elsewhere in this class.
     */
    public void showBaseSnackBar(String message, int type) {
        Utils.showBaseSnackBar(getBaseActivity(), message, type);
    }

    /**
     * The logout request goes out only when a device id is stored. LogoutListener then wipes local
     * data and opens the forget-password feedback form whether the call succeeds or fails. If the
     * request itself throws, the local wipe runs here instead, without the feedback page.
     */
    private void logoutAndGotoFeedback() {
        try {
            if (!PreferenceHelper.INSTANCE.getDeviceId().isEmpty()) {
                String deviceId = Utils.getDeviceUUID(getBaseActivity());
                showCustomProgressView(true);
                ApiManager.getInstance().LogoutJob(API_JOB_ACTION_LOGOUT_OK, deviceId, new LogoutListener());
            }
        } catch (Exception e) {
            e.getStackTrace();
            LogoutRemoveData();
        }
    }

    /**
     * Same as logoutAndGotoFeedback but tagged 20001, so LogoutListener ends with LogoutRemoveData
     * and the home page. A progress view is shown before the request and dismissed in
     * LogoutListener.
     */
    private void logoutAndGotoHome() {
        try {
            if (!PreferenceHelper.INSTANCE.getDeviceId().isEmpty()) {
                String deviceId = Utils.getDeviceUUID(getBaseActivity());
                showCustomProgressView(true);
                ApiManager.getInstance().LogoutJob(20001, deviceId, new LogoutListener());
            }
        } catch (Exception e) {
            e.getStackTrace();
            LogoutRemoveData();
        }
    }

    /**
     * Builds the home info-news items from the JSON cached under ACTIVITY_DATA. The cached list is
     * parsed, filtered through WantedVersionHelper and mapped field by field into
     * InfoNewsPushData. A missing cache gives an empty result. An item that throws while mapping
     * is skipped and the rest are kept.
     */
    private ArrayList<InfoNewsPushData> getInfoNewsPushDataArrayList(){
        ArrayList<RecommendData> infoNews = new ArrayList<>();
        if (DataManager.getInstance(getBaseActivity()).getData(DataManagerKey.ACTIVITY_DATA, true) != null) {
            String infoString = (String) DataManager.getInstance(getBaseActivity()).getData(DataManagerKey.ACTIVITY_DATA, true);
            Type listType = new TypeToken<ArrayList<RecommendData>>(){}.getType();
            infoNews = new Gson().fromJson(infoString, listType);
            if(infoNews != null){
                infoNews = getWantedVersionHelper().filterTopRecommendData(infoNews);
            }
        }
        ArrayList<InfoNewsPushData> infoNewsPushData = new ArrayList<>();
        if (infoNews != null && infoNews.size() > 0) {
            for (RecommendData cd : infoNews) {
                try {
                    // Copies title, small image, content, web link, in-app page name and login
                    // flag, in the order the InfoNewsPushData constructor expects.
                    infoNewsPushData.add(new InfoNewsPushData(cd.getTitle(),
                            cd.getImageS(),
                            cd.getContent(),
                            cd.getWeb(),
                            cd.getAppPageName(),
                            cd.isLogin()));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return infoNewsPushData;
    }

    /**
     * Deletes read records of one type. With a non-empty readId only that record goes, and with
     * null or empty readId every record of the type goes; for example delete("DB_Match", "")
     * clears all match read marks. Values are bound as selection arguments, not concatenated into
     * the SQL.
     */
    public void delete(String readType, String readId) {
        String where;
        String[] whereArgs;
        mDB = dbHelper.getWritableDatabase();
        where = "_type=?";
        whereArgs = new String[]{readType};
        if(readId != null && !readId.isEmpty()){
            where = where + " AND _readId=?";
            whereArgs = new String[]{readType, readId};
        }
        mDB.delete(dbHelper._TableName, where, whereArgs);
        mDB.close();
    }

    /**
     * Parses the cached JOB_REPLENISHMENT_DATA JSON as a newUnitData and returns its list. Without
     * a cached value it returns a new empty list. setSupportRecycler flattens the result.
     */
    private ArrayList<newUnitItem> getWorkPlaceList() {
        if (DataManager.getInstance(getBaseActivity()).getData(DataManagerKey.JOB_REPLENISHMENT_DATA, true) != null) {
            String infoString = (String) DataManager.getInstance(getBaseActivity()).getData(DataManagerKey.JOB_REPLENISHMENT_DATA, true);
            return new Gson().fromJson(infoString, newUnitData.class).getList();
        } else {
            return new ArrayList<>();
        }
    }

    /**
     * Cleans the number by removing the punctuation listed in the pattern. It then turns each "~"
     * into ",,,", because "~" is not in the pattern and survives the cleaning. For example
     * "12345678~9" becomes "12345678,,,9". The dialer opens only after the user confirms the
     * dialog; the negative button does nothing.
     */
    public void actionToCallPhone(String phoneNumbers) {
        try {
            String dia = phoneNumbers.replaceAll("[`!@#$%^&*()+=|{}':;',\\\\[\\\\].<>/?！@#￥%……& amp;*（）——+|{}【】‘；：”“’。，、？|-]", "");
            // Commas in a dial string are pauses, so the part after "~" is entered after a short
            // wait, as for an extension.
            String dialNumber = dia.replace("~",",,,");
            getBaseActivity().showDialog(getBaseActivity().getResources().getString(R.string.im_cellphone),
                    getBaseActivity().getResources().getString(R.string.call),
                    getBaseActivity().getResources().getString(R.string.yes),
                    (dialog, which) -> {
                        Intent intent = new Intent();
                        intent.setAction("android.intent.action.DIAL");
                        intent.setData(Uri.parse("tel:" + dialNumber));
                        startActivity(intent);
                    },
                    getBaseActivity().getResources().getString(R.string.no),
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same cleaning and confirm flow as the one-argument version, but the dialog message is the
     * caller's title. A null or empty title skips the dialog and dials at once through
     * actionToCallPhoneWithoutAlert.
     */
    public void actionToCallPhone(@Nullable String title, @NonNull String phoneNumbers) {
        if (title == null || title.isEmpty()) {
            actionToCallPhoneWithoutAlert(phoneNumbers);
            return;
        }

        try {
            String dia = phoneNumbers.replaceAll("[`!@#$%^&*()+=|{}':;',\\\\[\\\\].<>/?！@#￥%……& amp;*（）——+|{}【】‘；：”“’。，、？|-]", "");
            String dialNumber = dia.replace("~",",,,");
            getBaseActivity().showDialog(getBaseActivity().getResources().getString(R.string.im_cellphone),
                    title,
                    getBaseActivity().getResources().getString(R.string.yes),
                    (dialog, which) -> {
                        Intent intent = new Intent();
                        intent.setAction("android.intent.action.DIAL");
                        intent.setData(Uri.parse("tel:" + dialNumber));
                        startActivity(intent);
                    },
                    getBaseActivity().getResources().getString(R.string.no),
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Skips the confirmation dialog. ACTION_DIAL only opens the dialer with the number filled in,
     * and the user still has to press call. Exceptions such as a missing dialer app are dropped.
     */
    public void actionToCallPhoneWithoutAlert(@NonNull String phoneNumbers) {
        try {
            String dia = phoneNumbers.replaceAll("[`!@#$%^&*()+=|{}':;',\\\\[\\\\].<>/?！@#￥%……& amp;*（）——+|{}【】‘；：”“’。，、？|-]", "");
            dia = dia.replace("~",",,,");

            Intent intent = new Intent();
            intent.setAction("android.intent.action.DIAL");
            intent.setData(Uri.parse("tel:" + dia));
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void registerMode() {
        gotoNextPage(new RegisterFragment());
    }

    /**
     * Opens the dialer with a fixed service number. Like the other dial helpers it uses
     * ACTION_DIAL, so nothing is called without user action.
     */
    public void onCallPhoneClick() {
        try {
            Intent intent = new Intent("android.intent.action.DIAL", Uri.parse("tel:" + "0200000000,8"));
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 依頁面代碼前往對應頁面
     */
    public void Declaration(String pageCode) {
        // Maps a page code from notices or links to a screen. Unknown codes fall to the default
        // branch and do nothing. Codes that need a login route through helpers that check it, such
        // as goNoticeMessageFragment; most others open their page directly.
        switch (pageCode) {
            case "C0-00":
                gotoNextPage(new QuicklySearchMain());
                break;
            case "D0-00":
                gotoNextPage(new LoginFragment());
                break;
            case "D0-01":
                gotoNextPage(new ForgetFirstFragment());
                break;
            case "D0-02":
                registerMode();
                break;
            case "E0-01":
                gotoNextPage(TimelyActivityFragment.newInstance());
                break;
            case "E0-02":
                gotoNextPage(WorkInformationFragment.newInstance());
                break;
            case "F0-00":
                gotoNextPage(new ResumeMainFragment());
                break;
            case "G0-00":
                gotoNextPage(SettingFragment.newInstance(SettingFragment.ToPage.NotificationSetting));
                break;
            case "G0-02":
                gotoNextPage(SettingFragment.newInstance(SettingFragment.ToPage.MemberSetting));
                break;
            case "H0-00":
            // H0-00 and H0-01 both open the activity notice list built from the cached
            // NOTICE_TAB_LIST. An empty list is used when nothing is cached, and the last flag is
            // true only for H0-01.
            case "H0-01": {
                ArrayList<SystemActData> declareList = new ArrayList<>();
                NoticeTabListData noticeTabListData = (NoticeTabListData) DataManager.getInstance(getBaseActivity())
                        .getData(DataManagerKey.NOTICE_TAB_LIST);
                if (noticeTabListData != null && noticeTabListData.getDeclareList() != null && noticeTabListData.getDeclareList().size() > 0) {
                    declareList = noticeTabListData.getDeclareList();
                }
                NoticeActFragment noticeActFragment = new NoticeActFragment();
                noticeActFragment.setData(null, declareList, pageCode.equals("H0-01"));
                gotoNextPage(noticeActFragment);
                break;
            }
            // H0-02, H0-03 and H0-04 open tab 0, 1 and 2 of NoticeMessageFragment; the chosen tab
            // index is passed through DataManager.
            case "H0-02":
                goNoticeMessageFragment(0);
                break;
            case "H0-03":
                goNoticeMessageFragment(1);
                break;
            case "H0-04":
                goNoticeMessageFragment(2);
                break;
            case "H0-05":
                gotoNextPage(new IMListFragment());
                break;
            case "I0-00": {
                JobKeyWordSearchFragment jobKeyWordSearchFragment = new JobKeyWordSearchFragment();
                // Opens the keyword search with an empty start keyword. The chosen keyword comes
                // back through keyWordListener, which opens a job search list for it.
                jobKeyWordSearchFragment.setData("", keyWordListener, 50);
                gotoNextPage(jobKeyWordSearchFragment);
                break;
            }
            // I0-01, I0-02 and I0-03 store search tab index 0, 1 or 2 in DataManager before
            // opening SearchFragment, so that page reads the index from there.
            case "I0-01":
                DataManager.getInstance(getBaseActivity()).setData(DataManagerKey.SEARCH_NUMBER, 0);
                gotoNextPage(new SearchFragment());
                break;
            case "I0-02":
                DataManager.getInstance(getBaseActivity()).setData(DataManagerKey.SEARCH_NUMBER, 1);
                gotoNextPage(new SearchFragment());
                break;
            case "I0-03":
                DataManager.getInstance(getBaseActivity()).setData(DataManagerKey.SEARCH_NUMBER, 2);
                gotoNextPage(new SearchFragment());
                break;
            case "I0-04":
                gotoNextPage(MapJobFragment.newInstance());
                break;
            case "I0-05": {
                ResumePairFragmentNew resumePairFragment = new ResumePairFragmentNew();
                resumePairFragment.isFromMatch(true);
                gotoNextPage(resumePairFragment);
                break;
            }
            // K0-00 opens the collection on the job side (setData(true)) and K0-01 on the company
            // side (setData(false)).
            case "K0-00": {
                MyCollectionFragment myCollectionFragment = new MyCollectionFragment();
                myCollectionFragment.setData(true);
                gotoNextPage(myCollectionFragment);
                break;
            }
            case "K0-01": {
                MyCollectionFragment myCollectionFragment = new MyCollectionFragment();
                myCollectionFragment.setData(false);
                gotoNextPage(myCollectionFragment);
                break;
            }
            case "L0-00":
                gotoNextPage(new FeedbackMainFragment());
                break;
            case "L0-01":
                gotoNextPage(new AppInformationFragmentK());
                break;
            case "D0-02A":
                DeepLinkHelper.getINSTANCE().openWebLink(this, "https://www.jobbank.example/help/memberRead.asp",
                        getBaseActivity().getString(R.string.our_rule_1111), false);
                break;
            default:
                break;
        }
    }

    /**
     * Logged-in users get the notice page with the requested tab index stored under NOTICE_NUMBER.
     * Everyone else is sent to the login page and the index is not stored.
     */
    private void goNoticeMessageFragment(int noticeNumber) {
        if (isLogin()) {
            DataManager.getInstance(getBaseActivity()).setData(DataManagerKey.NOTICE_NUMBER, noticeNumber);
            gotoNextPage(new NoticeMessageFragment());
        } else {
            gotoNextPage(new LoginFragment());
        }
    }

    /**
     * 儲存已讀紀錄
     */
    public void save(String id, String type) {
        // Only type and id are filled, so the other columns are stored as null by saveReadData. An
        // existing record with the same id is replaced and gets a fresh read time.
        ReadData readData = new ReadData();
        readData.setType(type);
        readData.setReadId(id);
        saveReadData(readData);
    }

    public void saveNowSearchData(SearchData _searchData) {
        // The current search conditions are kept as a Gson JSON string in DataManager so any page
        // can read them back through getNowSearchData.
        String infoString = new Gson().toJson(_searchData);
        DataManager.getInstance(getBaseActivity()).setData(DataManagerKey.NOW_SEARCH_DATA, infoString);
    }

    public SearchData getNowSearchData() {
        String infoString = (String) DataManager.getInstance(getBaseActivity()).getData(DataManagerKey.NOW_SEARCH_DATA);
        // Gson returns null for a null string, so this gives null when no search has been saved
        // yet.
        return new Gson().fromJson(infoString, SearchData.class);
    }

    /**
     * A resume counts as valid when it exists and carries no error message; a null or empty
     * message both pass.
     */
    public boolean isValidResume(ResumeData rData) {
        if (rData == null) {
            return false;
        } else return rData.getResumeErrMsg() == null || rData.getResumeErrMsg().isEmpty();
    }

    /**
     * Login state comes only from PreferenceHelper, not from whether user data exists. The two can
     * differ, for example in setLoginSuccess before setLogin(true) runs.
     */
    public boolean isLogin(){
        return PreferenceHelper.INSTANCE.isLogin()
    ;
    }

    /**
     * Upserts a read record. loadReadData first finds any record of the same type with the same
     * id; it is deleted and a new row is inserted with the current time. Each id therefore appears
     * once per type, and its 90-day expiry starts again. loadReadData also prunes expired rows for
     * this type as a side effect.
     */
    public void saveReadData(ReadData readData) {
        ArrayList<ReadData> _readList = loadReadData(readData.getType());
        for (int i = 0; i < _readList.size(); i++) {
            if (_readList.get(i).getReadId().equals(readData.getReadId())) {
                delete(_readList.get(i).getType(), _readList.get(i).getReadId());
                break;
            }
        }
        // The read time is in epoch milliseconds. loadReadData turns the difference from now into
        // whole days for the 90-day pruning.
        long now_time = System.currentTimeMillis();
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        ContentValues cv = new ContentValues();
        cv.put("_type", readData.getType());
        cv.put("_readId", readData.getReadId());
        cv.put("_readTime", now_time);
        cv.put("_positionName", readData.getPositionName());
        cv.put("_positionCompany", readData.getPositionCompany());
        cv.put("_salary", readData.getSalary());
        cv.put("_date", readData.getDate());
        db.insert(dbHelper._TableName, null, cv);
        db.close();
    }


    /***
     * 檢查欄位是否存在
     *
     * @param db db檔案
     * @param tableName table名稱
     * @return state
     */
    private boolean checkColumnExists2(SQLiteDatabase db, String tableName, String columnName) {
        boolean result = false;
        Cursor cursor = null;
        try {
            // Checks the table's CREATE statement in sqlite_master for the column name as a
            // substring through LIKE. Any column whose name contains "_date" would also match.
            // Query errors are swallowed and reported as "column missing", which in onCreate leads
            // to the table being rebuilt.
            String sql = "select * from sqlite_master where name = ? and sql like ?";
            String[] selectionArgs = {tableName, "%" + columnName + "%"};
            cursor = db.rawQuery(sql, selectionArgs);
            if (cursor != null && cursor.moveToFirst()) result = true;
        } catch (Exception e) {
            new StringBuilder().append("checkColumnExists2...").append(e.getMessage());
        } finally {
            if (cursor != null && !cursor.isClosed()) cursor.close();
        }
        return result;
    }

    /**
     * Returns all read records of one type and prunes old ones. While dbHelper is null it returns
     * an empty list. The _date column is read only when the cursor has it. After the read, records
     * 90 or more whole days old are deleted from the database and dropped from the returned list.
     */
    public ArrayList<ReadData> loadReadData(String type) {
        ArrayList<ReadData> readList = new ArrayList<>();
        if (dbHelper != null) {
            mDB = dbHelper.getWritableDatabase();
            Cursor cursor = mDB.query(dbHelper._TableName, null, "_type=?", new String[]{type}, null, null, null);
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    ReadData data = new ReadData();
                    data.setType(cursor.getString(cursor.getColumnIndex("_type")));
                    data.setReadId(cursor.getString(cursor.getColumnIndex("_readId")));
                    data.setReadTime(cursor.getLong(cursor.getColumnIndex("_readTime")));
                    data.setPositionName(cursor.getString(cursor.getColumnIndex("_positionName")));
                    data.setPositionCompany(cursor.getString(cursor.getColumnIndex("_positionCompany")));
                    data.setSalary(cursor.getString(cursor.getColumnIndex("_salary")));
                    // getColumnIndex returns -1 for a missing column. The check keeps cursors on
                    // tables without _date working; those records keep a null date.
                    if (cursor.getColumnIndex("_date") >= 0){
                        data.setDate(cursor.getString(cursor.getColumnIndex("_date")));
                    }
                    readList.add(data);
                }
                cursor.close();
                mDB.close();
            }

            // 超過90天的已讀紀錄刪除
            ArrayList<ReadData> removeList = new ArrayList<>();
            // Age in whole days is (now − readTime) / 86,400,000 ms, truncated. A record read 90
            // days and 1 hour ago gives 90 and is removed; 89 days and 23 hours gives 89 and is
            // kept.
            long now_time = System.currentTimeMillis();
            for (int i = 0; i < readList.size(); i++) {
                long keep_time = (now_time - readList.get(i).getReadTime()) / 1000 / 60 / 60 / 24;
                if ((int) keep_time >= 90) {
                    removeList.add(readList.get(i));
                }
            }
            for (ReadData data : removeList) {
                delete(type, data.getReadId());
                readList.remove(data);
            }

        }
        return readList;
    }

    /**
     * Decides whether job-match results have new jobs the user has not opened. Each match with a
     * non-zero new-job count counts unless its guid is in the DB_Match read records. The unread
     * total is stored under MATCH_NEW_COUNT. For example counts 3 (read), 2 (unread) and 0 give a
     * stored total of 2 and true.
     */
    public boolean isHaveUnreadMatch(JobMatchCountData jobMatchCountData) {
        if (jobMatchCountData == null) return false;
        ArrayList<JobMatchCountItemData> arrCount = jobMatchCountData.getArrCount();
        boolean isHave = false;
        int matchNewCount = 0;
        // An empty count list returns false before MATCH_NEW_COUNT is written, so the previously
        // stored total stays.
        if (arrCount.size() == 0) {
            return false;
        }
        for (int i = 0; i < arrCount.size(); i++) {

            if (arrCount.get(i).getNewJobCount() != 0) {

                // loadReadData runs a query and pruning on every call, so this branch can hit the
                // database up to three times for each match entry.
                if (loadReadData("DB_Match") != null && loadReadData("DB_Match").size() != 0) {
                    boolean isSame = false;
                    ArrayList<ReadData> readData = loadReadData("DB_Match");
                    for (int j = 0; j < readData.size(); j++) {
                        if (readData.get(j).getReadId().equals(arrCount.get(i).getMatchGuid())) {
                            isSame = true;
                            break;
                        }
                    }
                    if (!isSame) {
                        isHave = true;
                        matchNewCount += arrCount.get(i).getNewJobCount();
                    }
                } else {
                    isHave = true;
                    matchNewCount += arrCount.get(i).getNewJobCount();
                }
            }
        }
        // Written even when the sum is 0, so an earlier non-zero badge count is reset once every
        // match has been read.
        DataManager.getInstance(getBaseActivity()).setData(DataManagerKey.MATCH_NEW_COUNT, matchNewCount);
        return isHave;
    }

    /**
     * Works out activity and system notice badges from the cached NOTICE_TAB_LIST. Declarations
     * are split by comparing their type to the two localized type strings. Read ids are looked up
     * only in the DB_Act records, and a match counts toward whichever type the declaration has.
     * Nothing happens when no notice list is cached.
     */
    public void setBADGE() {
        ArrayList<SystemActData> declareList = new ArrayList<>();
        ArrayList<SystemActData> actList = new ArrayList<>();
        ArrayList<SystemActData> sysList = new ArrayList<>();
        int actReadCount = 0;
        int sysReadCount = 0;

        DataManager dataManager = DataManager.getInstance(getBaseActivity());
        if (dataManager.getData(DataManagerKey.NOTICE_TAB_LIST) != null) {
            NoticeTabListData recruitNoticeTabListData = (NoticeTabListData) dataManager.getData(DataManagerKey.NOTICE_TAB_LIST);

            if (recruitNoticeTabListData.getDeclareList() != null && recruitNoticeTabListData.getDeclareList().size() > 0) {
                declareList = recruitNoticeTabListData.getDeclareList();
                for (int i = 0; i < declareList.size(); i++) {
                    // Type matching compares server text with localized resource strings, so a
                    // declaration whose type matches neither string goes into neither list.
                    if (declareList.get(i).getType().equals(getBaseActivity().getString(R.string.notice_act))) {
                        actList.add(declareList.get(i));
                    }
                    if (declareList.get(i).getType().equals(getBaseActivity().getString(R.string.notice_sys))) {
                        sysList.add(declareList.get(i));
                    }
                }
            }

            // System notices are matched against the DB_Act records too, so marking a system
            // notice read must also store it under the DB_Act type.
            if (loadReadData("DB_Act") != null && loadReadData("DB_Act").size() != 0) {
                ArrayList<ReadData> activityData = loadReadData("DB_Act");

                for (int j = 0; j < activityData.size(); j++) {

                    for (int k = 0; k < declareList.size(); k++) {
                        // For each read record, every declaration with the same unique id adds one
                        // to its type's read count. A duplicated id in the declaration list is
                        // counted more than once.
                        if (activityData.get(j).getReadId().equals(declareList.get(k).getUniqeID())
                                ) {
                            if (declareList.get(k).getType().equals(getBaseActivity().getString(R.string.notice_act))) {
                                actReadCount++;
                            }
                            if (declareList.get(k).getType().equals(getBaseActivity().getString(R.string.notice_sys))) {
                                sysReadCount++;
                            }
                        }
                    }
                }
            }

            // The badge is the unread remainder, floored at zero. For 5 activity notices with 2
            // read the badge is 3; with more read matches than notices it stays 0.
            if (actList.size() > actReadCount) {
                PreferenceHelper.INSTANCE.setNewActBadgeCount(actList.size() - actReadCount);
            } else {
                PreferenceHelper.INSTANCE.setNewActBadgeCount(0);
            }

            if (sysList.size() > sysReadCount) {
                PreferenceHelper.INSTANCE.setNewSystemBadgeCount(sysList.size() - sysReadCount);
            } else {
                PreferenceHelper.INSTANCE.setNewSystemBadgeCount(0);
            }

            // BADGE
            if (readListCount == null) {
                // Falls back to a lookup in the activity view tree when setMenu has not yet stored
                // the badge view, because setListBadge uses it without a null check.
                readListCount = getBaseActivity().findViewById(R.id.new_count_icon_list);
            }
            setListBadge();
        }
    }

    @Override
    public void onResult(ResultHttpData result) {
        // API timing is checked first, before any early return, so every reply passing through
        // here is timed.
        callApiLogForBackServer(result);
        try {
            // Server errors (500) are reported to the exception log unless the tag is 20148. A 500
            // reply may still fall through to the error snack bar below.
            if (result.getRtnCode() == 500 && result.getTag() != 20148) {
                ApiExceptionLogHelper.INSTANCE.sendApiExceptionLog(
                        getBaseActivity(),
                        result.getActionName(),
                        String.valueOf(result.getRtnCode()),
                        result.getErrPage(),
                        getErrorPath(result));
            }

            // Code -1 marks a connection timeout: the progress view is closed, a snack bar names
            // the action, and the exception is logged. Nothing else runs for such a reply.
            if (result.getRtnCode() == -1) {
                dismissProgressView();
                showBaseSnackBar(getBaseActivity().getResources().getString(R.string.error_connect_timeout) + "[t:" + result.getAction() + "]", SnackBarType.ERROR);

                ApiExceptionLogHelper.INSTANCE.sendApiExceptionLog(
                        getBaseActivity(),
                        result.getActionName(),
                        String.valueOf(result.getRtnCode()),
                        result.getErrPage(),
                        getErrorPath(result));
                return;
            }

            // Three shapes count as server failure: data with a non-200 code, a 200 code without
            // data, or a 500 from any tag but 20142. Each closes the progress view and shows the
            // failed-connection text with the code and action, for example "...(404)[t:20000]".
            if ((result.getRtnData() != null && result.getRtnCode() != 200) || (result.getRtnCode() == 200 && result.getRtnData() == null) || (result.getRtnCode() == 500 && result.getTag() != 20142)) {
                dismissProgressView();
                showBaseSnackBar(getBaseActivity().getResources().getString(R.string.error_server_connection_failed) + "(" + result.getRtnCode() + ")" + "[t:" + result.getAction() + "]", SnackBarType.ERROR);
                return;
            }

            // A -3 parse failure only shows a snack bar; processing continues so the detached
            // check and permission checks still run.
            if (result.getRtnCode() == -3) {
                showBaseSnackBar(getBaseActivity().getResources().getString(R.string.error_json_parser_fail) + "[t:" + result.getAction() + "]", SnackBarType.ERROR);
            }

            // Once detached there is no context for dialogs, so the code is set to -2. Callers
            // that check for 200 afterwards then take their failure path.
            if (getContext() == null) {
                result.setRtnCode(-2);
                return;
            }

            // Tag 20001 is the home-bound logout, and its reply must not start another permission
            // dialog while logout is in progress.
            if (result.getTag() == 20001) {
                return;
            }

            // A response info code of 0 inside ExtensionData is the permission signal here. The
            // return code is set to -5 so forwarding callers treat the reply as failed, and the
            // dialog opens unless the action is 20100.
            if (ExtensionData.class.isInstance(result.getRtnData())) {
                try {
                    ExtensionData extensionData = (ExtensionData) result.getRtnData();
                    if (extensionData != null
                            && extensionData.getResponseInfo() != null
                            && extensionData.getResponseInfo().getCode() == 0
                    ) {
                        result.setRtnCode(-5);

                        // 20100 不顯示權限對話框
                        if (result.getAction() != 20100) {
                            showPermissionDialog(extensionData);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (ExtensionData[].class.isInstance(result.getRtnData())) {
                try {
                    // Array replies are judged only by their first element. An empty or null array
                    // is ignored.
                    ExtensionData[] extensionData = (ExtensionData[]) result.getRtnData();
                    if (extensionData != null && extensionData.length > 0) {
                        ExtensionData extensionData1 = extensionData[0];
                        if (extensionData1 != null
                                && extensionData1.getResponseInfo() != null
                                && extensionData[0].getResponseInfo().getCode() == 0
                        ) {
                            result.setRtnCode(-5);
                            showPermissionDialog(extensionData[0]);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        } catch (Exception e) {
            e.getStackTrace();
        }
    }

    /**
     * Keeps one permission dialog at a time. It is set when the dialog opens and cleared only in
     * that dialog's button callbacks, so later permission replies are ignored until the user
     * answers.
     */
    private boolean isShowPermissionDialog = false;
    /**
     * Uses the server message, or a default permission-denied text when it is empty. Messages
     * containing either of two specific phrases get a retry hint and two buttons: confirm logs out
     * and opens the forget-password feedback form, cancel logs out and returns home. Every other
     * message gets one button that logs out and returns home.
     */
    private void showPermissionDialog(ExtensionData extensionData) {
        // 防重複顯示
        if (isShowPermissionDialog){ return; }
        isShowPermissionDialog = true;

        // The message is read without checking getResponseInfo; onResult only calls this after
        // that value was checked for null.
        String error = extensionData.getResponseInfo().getMessage();
        if (TextUtils.isEmpty(error)){
            error = getBaseActivity().getResources().getString(R.string.error_permission_deined);
        }

        // 判斷顯示文案
        if (error.contains("身分過於相似") || error.contains("個人資料明顯錯誤")) {
            // The extra hint text is appended to the server message, so the dialog shows the
            // message first and the hint after it.
            error += getBaseActivity().getString(R.string.error_permission_try);
            showCustomDialog(
                    getBaseActivity().getResources().getString(R.string.error_title_notice),
                    error,
                    null,
                    new CustomDialogCallBack() {
                        @Override
                        public void dataCallBack(String text) {}

                        @Override
                        public void dataCallBack() {
                            isShowPermissionDialog = false;
                            logoutAndGotoFeedback(); // 前往反饋頁面
                        }
                    },
                    null,
                    new CustomDialogCancelCallBack() {
                        @Override
                        public void cancelCallBack() {
                            isShowPermissionDialog = false;
                            logoutAndGotoHome(); // 使用者選取不前往直接回首頁
                        }
                    });
        } else {
            // The four-argument overload with true makes a single-button dialog, so the only way
            // out is the confirm action that logs out.
            showCustomDialog(
                    getBaseActivity().getResources().getString(R.string.error_title_notice),
                    error,
                    new CustomDialogCallBack() {
                        @Override
                        public void dataCallBack(String text) {}

                        @Override
                        public void dataCallBack() {
                            isShowPermissionDialog = false;
                            logoutAndGotoHome(); // 登出後回首頁
                        }
                    },
                    true);
        }
    }

    /**
     * True when less than 24 × 60 × 60 × 1000 = 86,400,000 ms have passed since the date. A date
     * in the future gives a negative difference and also counts as within 24 hours.
     */
    public boolean isIn24hour(Date date){
            Date nowTime = Calendar.getInstance().getTime();
            long time = (nowTime.getTime() - date.getTime());
            return time < 24 * 60 * 60 * 1000;
    }
    /**
     * Marks the apply button as already sent: not clickable, not selected, gray text and
     * background. The optional info view gets the "interviewed in 24 hours" text.
     */
    private void alreadyDelivery(TextView tv,TextView textView){
        tv.setClickable(false);
        tv.setSelected(false);
        tv.setText(R.string.resume_btn_interviewed);
        tv.setTextColor(Utils.getColor(getBaseActivity(),R.color.gray));
        tv.setBackground(ContextCompat.getDrawable(getBaseActivity(), com.lorderel.CustomLib.R.drawable.bottom_background_gray));
        if (textView != null) {
            textView.setText(R.string.resume_btn_interview_info_in24);
        }
    }
    /**
     * Sets up the apply button for a job. Without a delivery time it uses the cached CORP_AND_JOB
     * status. A cached job id marks the button as delivered; otherwise only the text is set and
     * clickable and selected stay unchanged. With no cache the button is clickable and selected
     * only for logged-in users.
     */
    public void setDeliveryButton(String  jobId, TextView tv, TextView textView,String deliveryTime){
        CropAndJobStatusData cropAndJobStatusData;
        // setup() prepares the cached status object before the delivered-job set is read, so
        // contains() sees current data.
        if ( deliveryTime == null) {
            cropAndJobStatusData = (CropAndJobStatusData) DataManager.getInstance(getBaseActivity()).getData(DataManagerKey.CORP_AND_JOB);
            if (cropAndJobStatusData != null){
                cropAndJobStatusData.setup();
                if (cropAndJobStatusData.getJobDeliverHashSet().contains(jobId)){
                    alreadyDelivery(tv, textView);
                } else {
                    tv.setText(getTranslatedText(R.string.detailJob_applyDirectly));
                }
            } else {
                tv.setClickable(true);
                if (isLogin()) {
                    tv.setSelected(true);
                } else {
                    tv.setSelected(false);
                }
                tv.setText(getTranslatedText(R.string.detailJob_applyDirectly));
            }
        } else {
            try {
                // The delivery time must match "yyyy/M/d HH:mm:ss", where month and day may be one
                // or two digits. If it does not parse, the exception is logged and the button and
                // info view keep their state.
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy/M/d HH:mm:ss");
                Date date = simpleDateFormat.parse(deliveryTime);
                // Within 24 hours the button is locked as delivered. Later, it becomes an "apply
                // again" button and the info text has "[date]" replaced by the delivery day as
                // yyyy.MM.dd.
                if (isIn24hour(date)) {
                    alreadyDelivery(tv, textView);
                } else {
                    tv.setClickable(true);
                    tv.setSelected(true);
                    tv.setText(getTranslatedText(R.string.detailJob_applyAgain));
                    // The delivery day is re-formatted with zero-padded month and day, so a
                    // one-digit month in the input comes out as two digits.
                    String delivery_time = new SimpleDateFormat("yyyy.MM.dd")
                            .format(date);
                    String info = getBaseActivity().getString(R.string.resume_btn_interviewed_info).replace("[date]", delivery_time);
                    if (textView != null) {
                        textView.setText(info);
                    }
                }
                if (textView != null) {
                    textView.setVisibility(View.VISIBLE);
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Toolbar back handler. onFragmentBackPressed in this class always returns true, so each tap
     * hides the keyboard, runs BaseFragment's handling and then pops through gotoBack.
     */
    protected class OnClickBackListener implements View.OnClickListener {

        @Override
        public void onClick(View view) {
            if (onFragmentBackPressed()) {
                gotoBack();
            }
        }
    }

    /**
     * The keyboard is hidden before BaseFragment's handler runs. The result of super is ignored
     * and true is returned.
     */
    @Override
    public boolean onFragmentBackPressed() {
        Utils.hideKeyboard(getBaseActivity());
        super.onFragmentBackPressed();
        return true;
    }

    /**
     * Each started page registers itself as the activity's back listener, so the last page started
     * takes hardware back presses; onDestroyView clears it.
     */
    @Override
    public void onStart() {
        super.onStart();
        mBackClickListener = new OnClickBackListener();
        // Paired with setBackPressedListener(null) in onDestroyView.
        getBaseActivity().setBackPressedListener(this);
    }

    /**
     * Styles the shared activity toolbar for this page: a left-arrow back icon using
     * mBackClickListener, a white background and the title text color. The toolbar comes from the
     * activity's layout, so every page that resumes restyles it.
     */
    private void setTitle() {
        if (getBaseActivity() != null) {
            Toolbar toolbar = getBaseActivity().findViewById(R.id.toolbar);

            getBaseActivity().setActionBarIcon(R.drawable.icon_nav_arrow_left_normal, mBackClickListener);
            //這是背景顏色
            getBaseActivity().setTitleBackground(R.color.white);
            //這是字顏色
            toolbar.setTitleTextColor(ContextCompat.getColor(getBaseActivity(),R.color.titlecolor));
        }
    }

    public TextView getApplicationBoxCount() {
        return applicationBoxCount;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each page picks its own keyboard mode when it resumes, and onPause resets to
        // ADJUST_NOTHING, so a page that overrides isSoftInputAdjustResize affects only itself.
        toggleSoftInputAdjustResize(isSoftInputAdjustResize());
        BaseActivity baseActivity = getBaseActivity();
        baseActivity.getWindow().setBackgroundDrawable(ContextCompat.getDrawable(getBaseActivity(), R.drawable.white));
        setTitle();
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(getBaseActivity());
        // The activity-wide ApiManager holds one token listener, so the page that resumed last
        // receives token updates.
        ApiManager.getInstance().setGetTokenListener(getTokenListener);
        if (!TextUtils.isEmpty(mFireBaseEvent)) {
            sendFireBaseandGAEvent(mFireBaseEvent, "", true);
        }

        // 接收IM訊息更新框框
        LocalBroadcastManager.getInstance(getBaseActivity()).registerReceiver(mRegistrationBroadcastReceiver,
                new IntentFilter("receive_inter_view_num"));
        DarkModeManager.Companion.init(getBaseActivity()).setAllFragmentUiMode();

        // Replays a back navigation deferred by gotoBack while state was saved. It runs last so
        // the page is fully resumed before it pops.
        if ( isResumedForegroundNeedBack) {
            gotoBack();
        }
    }
    /**
     * The receiver registered in onResume is removed here, so IM update broadcasts reach only the
     * page currently in the foreground.
     */
    @Override
    public void onPause() {
        super.onPause();
        toggleSoftInputAdjustResize(false);
        LocalBroadcastManager.getInstance(getBaseActivity()).unregisterReceiver(mRegistrationBroadcastReceiver);
    }

    /**
     * Listens on the local "receive_inter_view_num" broadcast. Only flagType "IM" or "AJMN" starts
     * a notification-count refresh; other flags and a missing extra are ignored.
     */
    private final BroadcastReceiver mRegistrationBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String flagType = intent.getStringExtra("flagType");
            if (flagType != null && (flagType.equals("IM") || flagType.equals("AJMN"))) {
                callMemberInfoToCheckNotifyCount();
            }
        }
    };

    /**
     * Home promotional views are built once and kept. The order is the info-news carousel, then
     * one view for each pair of famous companies, then the workplace-information strip.
     */
    protected ArrayList<View> viewList = new ArrayList<>();
    protected ArrayList<View> getCommercialViewList(){
        // Built only while the list is empty. The two RecyclerViews and the dot container must
        // exist before updateView and setSupportRecycler fill them, and this order fixes the order
        // of the entries.
        if(viewList.size()==0){
            recyclerWorkplace = new RecyclerView(getBaseActivity());
            mInfoNewsRecycler = new RecyclerView(getBaseActivity());
            linearLayout = new LinearLayout(getBaseActivity());
            updateView();
            setCompany();
            setSupportRecycler();
        }
        return viewList;
    }

    public PersonalSearchHelper getPersonalSearchHelper() {
        return personalSearchHelperLazyListener.getValue();
    }

    /**
     * Built lazily with the Application instead of the activity, so the helper does not keep this
     * page's activity alive.
     */
    private final Lazy<PersonalSearchHelper> personalSearchHelperLazyListener = LazyKt.lazy(() ->
            new PersonalSearchHelper(getBaseActivity().getApplication())
    );


    /**
     * Set in onViewCreated only when the host is MainActivity, and scoped to that activity so all
     * its fragments share it. The notification-count code posts its totals here.
     */
    protected SharedViewModel sharedViewModel = null;

    public TextView getTvMenu() {
        return tvMenu;
    }
    /**
     * Returns a stand-alone ImageView when setTitleBar has not set the field, so callers always
     * get a non-null view, even if it is not on screen.
     */
    public ImageView getImgMenu() {
        if(imgMenu == null){
            imgMenu = new ImageView(getBaseActivity());
        }
        return imgMenu;
    }

    /**
     * Puts the page view inside the collect_menu layout and wires its bar. num picks which
     * collection the bar's button opens in setCollectBar.
     */
    protected View setCollectMenu(View mView, ViewGroup container, LayoutInflater inflater, final int num) {
        View mViewBase;
        mViewBase = inflater.inflate(R.layout.collect_menu, container, false);
        RelativeLayout mainLayout = mViewBase.findViewById(R.id.mainFragment);
        mainLayout.addView(mView);
        setCollectBar(mViewBase,num);
        return mViewBase;
    }

    /**
     * Puts the page inside clean_menu, keeps its title view for setTitle(String), and makes the
     * close icon pop the page.
     */
    protected View setCleanMenu(View view, ViewGroup container, LayoutInflater inflater) {
        View mViewBase;
        mViewBase = inflater.inflate(R.layout.clean_menu, container, false);
        RelativeLayout mainLayout = mViewBase.findViewById(R.id.mainFragment);
        titleName = mViewBase.findViewById(R.id.title_name);
        ImageView img_cancel = mViewBase.findViewById(R.id.img_cancel);
        img_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                gotoBack();
            }
        });
        mainLayout.addView(view);
        return mViewBase;
    }

    protected View setEditMenu(View mView, ViewGroup container, LayoutInflater inflater) {
        View mViewBase;
        mViewBase = inflater.inflate(R.layout.edit_menu, container, false);
        RelativeLayout mainLayout = mViewBase.findViewById(R.id.mainFragment);
        titleName = mViewBase.findViewById(R.id.title_name);
        TextView clear = mViewBase.findViewById(R.id.clear_btn);
        clear.setText(R.string.edit);
        ImageView img_back = mViewBase.findViewById(R.id.ic_back);
        img_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                gotoBack();
            }
        });
        mainLayout.addView(mView);
        return mViewBase;
    }
    /**
     * Puts the page inside title_bar_layout and keeps references to the title, text menu and image
     * menu, so getTvMenu, getImgMenu and setTitle(String) work with this bar.
     */
    protected View setTitleBar(View mView, ViewGroup container, LayoutInflater inflater) {
        View mViewBase;
        mViewBase = inflater.inflate(R.layout.title_bar_layout, container, false);
        RelativeLayout mainLayout = mViewBase.findViewById(R.id.mainFragment);
        mainLayout.addView(mView);
        ImageView img_back = mViewBase.findViewById(R.id.ic_back);
        img_back.setOnClickListener(view -> gotoBack());
        titleName = mViewBase.findViewById(R.id.title_name);
        tvMenu = mViewBase.findViewById(R.id.tv_menu);
        imgMenu = mViewBase.findViewById(R.id.img_menu);
        return mViewBase;
    }
    /**
     * Sets up the collect bar: the back icon pops the page, the collection icon opens a collection
     * screen, and the badge shows the saved total. Logged-out users are sent to login and a flag
     * records whether the job side (any num but 2) was requested.
     */
    private void setCollectBar(final View baseLayout, final int num) {
        // 左上返回按鈕
        ImageView img_back = baseLayout.findViewById(R.id.ic_back);
        img_back.setOnClickListener(view -> gotoBack());

        ImageView action_collection = baseLayout.findViewById(R.id.action_collection);
        action_collection.setOnClickListener(view -> {
            // Taps are ignored while the static isMore flag is set.
            if (isMore) {
                return;
            }
            if (isLogin()) {
                MyCollectionFragment mMyCollectionFragment = new MyCollectionFragment();
                // num 0 opens the job collection with one of two analytics events, and num 2 opens
                // the company collection. Any other value clears IS_MAP_FRAGMENT and adds a
                // default MyCollectionFragment on top of the current page.
                switch (num) {
                    case 0:
                        if (isFromMenu) {
                            sendFireBaseandGAEvent(getBaseActivity().getString(R.string.event_list_quickly_collection), "click");
                        } else {
                            sendFireBaseandGAEvent(getBaseActivity().getString(R.string.event_fast_match_collection), "click");
                        }
                        mMyCollectionFragment.setData(true);
                        gotoNextPage(mMyCollectionFragment);
                        break;
                    case 2:
                        sendFireBaseandGAEvent(getBaseActivity().getString(R.string.event_company_collect), "click");
                        mMyCollectionFragment.setData(false);
                        gotoNextPage(mMyCollectionFragment);
                        break;
                    default:
                        DataManager.getInstance(getBaseActivity()).setData(DataManagerKey.IS_MAP_FRAGMENT, false);
                        gotoNextPage(new MyCollectionFragment(), true);
                        break;
                }
            } else {
                // Stores which side of the collection the user wanted before login, so the login
                // flow can read it back under LOGIN_JOB_DATA_COLLECT.
                boolean isLoginJobDataCollect = true;
                if (num == 2) {
                    isLoginJobDataCollect = false;
                }
                DataManager.getInstance(getBaseActivity()).setData(DataManagerKey.LOGIN_JOB_DATA_COLLECT, isLoginJobDataCollect);
                gotoNextPage(new LoginFragment());
            }
        });

        TextView collectCount = baseLayout.findViewById(R.id.collect_count);
        showCollectCount(collectCount);
    }
    /**
     * Shows the number of collected jobs plus companies. A count from 1 to 99 is shown as a number
     * and anything higher as "N", so 120 shows "N". Zero hides the badge, and a null view is
     * ignored.
     */
    public void showCollectCount(TextView collectCountView) {
        if(collectCountView == null){
            return;
        }
        List<String> jobList = JobCollectHelper.getINSTANCE().getCollectJobIds();
        List<String> compList = CompanyCollectHelper.getINSTANCE().getCollectCompanyIds();

        int count = jobList.size() + compList.size();
        if (count > 0) {
            collectCountView.setVisibility(View.VISIBLE);
            if (count <= 99) {
                collectCountView.setText(String.valueOf(count));
            } else {
                collectCountView.setText("N");
            }
        } else {
            collectCountView.setVisibility(View.GONE);
        }

    }

    /**
     * Opens the grid menu with a scale animation. On the home page it replaces the current
     * content; elsewhere it hides this page and adds the menu, so the page under it keeps its
     * state. The entry goes on the back stack without a name. Unlike gotoNextPage this does not
     * call setBottomMenu.
     */
    public void gotoListPage() {
        HomeGridMenuFragment homeGridMenu = getHomeGridMenu();

        BaseActivity.pageFragment = homeGridMenu;
        FragmentTransaction fragmentTransaction = getBaseActivity().getSupportFragmentManager().beginTransaction();
        Utils.hideKeyboard(getBaseActivity());
        try {
            fragmentTransaction.setCustomAnimations(R.anim.scale3, 0, 0, R.anim.scale4);
            // BaseFragment.isHome is static, set true by setMenu for home layouts and reset by
            // menuInitial.
            if (BaseFragment.isHome) {
                fragmentTransaction.replace(com.lorderel.CustomLib.R.id.basefragment, homeGridMenu);
            } else {
                fragmentTransaction.hide(this);
                fragmentTransaction.add(com.lorderel.CustomLib.R.id.basefragment, homeGridMenu);
            }
            fragmentTransaction.addToBackStack(null);
            fragmentTransaction.commitAllowingStateLoss();
        } catch (Exception e) {
            e.printStackTrace();
            super.gotoNextPage(homeGridMenu, true);
        }
    }

    /**
     * Tells the grid menu where it was opened from: home-based pages, the resume main page, or
     * UnKnown for any other page.
     */
    private HomeGridMenuFragment getHomeGridMenu() {
        HomeGridMenuFragment.FromPage fromPage = HomeGridMenuFragment.FromPage.UnKnown;
        if (this instanceof HomeBaseFragment) {
            fromPage = HomeGridMenuFragment.FromPage.HomePage;
        } else if (this instanceof ResumeMainFragment) {
            fromPage = HomeGridMenuFragment.FromPage.ResumeMainPage;
        }

        return HomeGridMenuFragment.newInstance(fromPage);
    }

    private void showGridDialogView() {
        this.sendFireBaseandGAEvent(getBaseActivity().getString(R.string.event_list_page), "click");
        gotoListPage();
    }

    public String getTranslatedText(@StringRes int id) {
        return LanguageHelper.getINSTANCE().getTranslatedText(id);
    }

    public String getTranslatedText(String strId) {
       return LanguageHelper.getINSTANCE().getTranslatedText(strId);
    }

    public String getTranslatedTextByStrId(String strId) {
        return LanguageHelper.getINSTANCE().getTranslatedTextByStrId(strId);
    }

    public String getTranslatedText(@StringRes int id, Object... args) {
        return LanguageHelper.getINSTANCE().getTranslatedText(id, args);
    }


    public void setTitle(String title) {
        if (titleName != null) {
            titleName.setText(title);
        }
    }

    public void openTestPage() {
        if (isLogin() && TestHelper.isTestAccount()) {
            gotoNextPage(TestOptionFragment.newInstance());
        }
    }

    /**
     * UrlUtils decides how the URL opens. NATIVE URLs open an in-app WebViewFragment. WEB URLs
     * open in an external app, rewritten for auto-login only when requested and logged in. Other
     * types and null or empty URLs do nothing.
     */
    public void openUrl(String url, String title, boolean autoLogin, boolean isAnimation) {
        if (url == null || url.isEmpty()) return;

        UrlUtils.OpenType openType = UrlUtils.getOpenType(url);
        switch (openType) {
            case NATIVE:
                BaseFragment webViewFragment = WebViewFragment.Companion.newInstance(url, title, autoLogin);
                // isAnimation is passed as gotoNextPage's isAdd flag, so true adds the web page
                // over the current one and false replaces it.
                gotoNextPage(webViewFragment, isAnimation);
                break;
            case WEB:
                // When the user is not logged in, the plain URL opens even if autoLogin was
                // requested.
                if (autoLogin && isLogin()) {
                    Utils utils = new Utils();
                    url = utils.getAutoLoginUrl(url, getUserData());
                }
                startActivity(new Intent("android.intent.action.VIEW", Uri.parse(url)));
                break;
            default:
                break;
        }
    }

    /**
     * Dialog button handler that pops the current page. It is public so pages can give it to their
     * own dialogs.
     */
    public class DialogClickBackListener implements DialogInterface.OnClickListener {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            gotoBack();
        }
    }

    private LinearLayout bottomBarLayout;
    /**
     * Shared handler for all six bottom tabs, told apart by view id. Each tab first logs a tab-bar
     * click through callApiCatchLogTabBarEvent. Bell, resume and application box open the login
     * page for logged-out users. Home only clears the back stack.
     */
    private final View.OnClickListener onClickListener = view ->{
        if (view.getId() == R.id.tab_search_layout) {
            callApiCatchLogTabBarEvent(R.string.event_tab_bar_search);
            sendFireBaseandGAEvent(getString(R.string.event_home_search), "click");
            DataManager.getInstance(getBaseActivity()).setData(DataManagerKey.SEARCH_NUMBER, 0);

            DataManager.getInstance(getBaseActivity()).setData(DataManagerKey.FROM_TAB, true);

            gotoNextPage(new SearchFragment());
        } else if (view.getId() == R.id.tab_home_layout) {
            callApiCatchLogTabBarEvent(R.string.event_tab_bar_home);
            sendFireBaseandGAEvent(getString(R.string.event_home_back), "click");
            // Home is the back-stack root, so clearing the stack returns to it without creating a
            // new fragment.
            getBaseActivity().clearBackstack();
        } else if (view.getId() == R.id.tab_bell_layout) {
            callApiCatchLogTabBarEvent(R.string.event_tab_bar_notify);
            // The bell tab stores notice tab 0 and asks NoticeMessageFragment to show the bottom
            // bar, because setBottomMenu leaves the menu visible for that page.
            if (!isLogin()) {
                gotoNextPage(new LoginFragment());
            } else {
                sendFireBaseandGAEvent(getString(R.string.event_home_notice), "click");
                DataManager.getInstance(getBaseActivity())
                        .setData(DataManagerKey.NOTICE_NUMBER, 0);
                NoticeMessageFragment noticeMessageFragment = new NoticeMessageFragment();
                noticeMessageFragment.setBottomBar(true);
                gotoNextPage(noticeMessageFragment);
            }
        } else if (view.getId() == R.id.tab_resume_layout) {
            callApiCatchLogTabBarEvent(R.string.event_tab_bar_resume);
            if (isLogin()) {
                sendFireBaseandGAEvent(getString(R.string.event_home_resume), "click");
                ResumeMainFragment resumeMainFragment = new ResumeMainFragment();
                resumeMainFragment.setData(true);
                gotoNextPage(resumeMainFragment);
            } else {
                gotoNextPage(new LoginFragment());
            }
        } else if (view.getId() == R.id.tab_application_box_layout) {
            callApiCatchLogTabBarEvent(R.string.event_tab_bar_application_box);
            if (isLogin()) {
                ApplicationBoxFragment applicationBoxFragment = ApplicationBoxFragment.newInstance(true, true);
                gotoNextPage(applicationBoxFragment);
            } else {
                gotoNextPage(new LoginFragment());
            }
        } else if (view.getId() == R.id.tab_list_layout) {
            this.callApiCatchLogTabBarEvent(R.string.event_tab_bar_member_center);
            sendFireBaseandGAEvent(getString(R.string.event_home_menu), "click");

            showGridDialogView();
        }
    };

    /**
     * Puts every bottom tab into its unselected look and attaches the shared click handler;
     * setMenu then highlights the current page's tab. Theme icons load from URLs through Glide and
     * fall back to built-in drawables. A themed unselected text color replaces the default gray
     * tint and primary text color. isHome is reset here and set again by setMenu for home layouts.
     */
    public void menuInitial() {
        GetThemeResponse appResponse = CustomThemeHelper.getAppResource();
        // parseColorOrNull returns null for a missing theme value, so the background falls back to
        // white.
        Integer backgroundColor = Method.parseColorOrNull(
                appResponse != null ? appResponse.getFunctionTabBgColor(): null
        );
        bottomBarLayout.setBackgroundColor(
                backgroundColor != null ? backgroundColor: ContextCompat.getColor(getBaseActivity(), R.color.white)
        );
        if (appResponse != null  && appResponse.getHomeIconDisable() != null && appResponse.getHomeIconDisable().getUrl() != null) {
            Glide.with(getBaseActivity()).load(appResponse.getHomeIconDisable().getUrl()).into(tabHome);
        } else {
            tabHome.setImageResource(R.drawable.icon_tabbar_home_selected);
        }
        if (appResponse != null && appResponse.getMessageIconDisable() != null && appResponse.getMessageIconDisable().getUrl() != null) {
            Glide.with(getBaseActivity()).load(appResponse.getMessageIconDisable().getUrl()).into(tabMessage);
        } else {
            tabMessage.setImageResource(R.drawable.icon_home_tab_message);
        }
        if (appResponse != null && appResponse.getSearchIconDisable() != null && appResponse.getSearchIconDisable().getUrl() != null) {
            Glide.with(getBaseActivity()).load(appResponse.getSearchIconDisable().getUrl()).into(tabSearch);
        } else {
            tabSearch.setImageResource(R.drawable.icon_home_tab_search);
        }
        if (appResponse != null && appResponse.getResumeIconDisable() != null && appResponse.getResumeIconDisable().getUrl() != null) {
            Glide.with(getBaseActivity()).load(appResponse.getResumeIconDisable().getUrl()).into(tabCollect);
        } else {
            tabCollect.setImageResource(R.drawable.icon_home_tab_reusme);
        }
        if (appResponse != null && appResponse.getApplyIconDisable() != null && appResponse.getApplyIconDisable().getUrl() != null) {
            Glide.with(getBaseActivity()).load(appResponse.getApplyIconDisable().getUrl()).into(tabApplicationBox);
        } else {
            tabApplicationBox.setImageResource(R.drawable.icon_home_tab_application_box);
        }
        if (appResponse != null && appResponse.getVipIconDisable() != null && appResponse.getVipIconDisable().getUrl() != null) {
            Glide.with(getBaseActivity()).load(appResponse.getVipIconDisable().getUrl()).into(tabList);
        } else {
            tabList.setImageResource(R.drawable.icon_home_tab_menu);
        }
        // With a themed color only the titles change and the icon images keep their own colors.
        // The fallback branch also tints the icons gray.
        Integer unselectedColor = Method.parseColorOrNull(
                appResponse != null ? appResponse.getFunctionTabUnSelectedTextColor(): null
        );
        if (unselectedColor != null) {
            tabHomeTitle.setTextColor(
                    unselectedColor);
            tabBellTitle.setTextColor(
                    unselectedColor);
            tabResumeTitle.setTextColor(
                    unselectedColor);
            tvSearchJob.setTextColor(
                    unselectedColor);
            tabApplicationBoxTitle.setTextColor(unselectedColor);
            tabListTitle.setTextColor(
                    unselectedColor);
        } else {
            ImageViewCompat.setImageTintList(tabHome, ColorStateList.valueOf(ContextCompat.getColor(getBaseActivity(), R.color.gray)));
            tabHomeTitle.setTextColor(
                    ContextCompat.getColor(getBaseActivity(), R.color.color_primary_5));
            ImageViewCompat.setImageTintList(tabMessage, ColorStateList.valueOf(ContextCompat.getColor(getBaseActivity(), R.color.gray)));
            tabBellTitle.setTextColor(
                    ContextCompat.getColor(getBaseActivity(), R.color.color_primary_5));
            ImageViewCompat.setImageTintList(tabCollect, ColorStateList.valueOf(ContextCompat.getColor(getBaseActivity(), R.color.gray)));
            tabResumeTitle.setTextColor(
                    ContextCompat.getColor(getBaseActivity(), R.color.color_primary_5));
            ImageViewCompat.setImageTintList(tabSearch, ColorStateList.valueOf(ContextCompat.getColor(getBaseActivity(), R.color.gray)));

            tvSearchJob.setTextColor(
                    ContextCompat.getColor(getBaseActivity(), R.color.color_primary_5));
            ImageViewCompat.setImageTintList(tabApplicationBox, ColorStateList.valueOf(ContextCompat.getColor(getBaseActivity(), R.color.gray)));
            tabApplicationBoxTitle.setTextColor(
                    ContextCompat.getColor(getBaseActivity(), R.color.color_primary_5));
        }
        // Reset before setMenu decides whether this page is home.
        isHome = false;
        // setOnClickListener makes a view clickable again, so this must run before setMenu calls
        // setClickable(false) on the current tab; otherwise the current tab would respond to taps.
        tabHomeLayout.setOnClickListener(onClickListener);
        tabBellLayout.setOnClickListener(onClickListener);
        tabSearchLayout.setOnClickListener(onClickListener);
        tabCollectLayout.setOnClickListener(onClickListener);
        tabApplicationBoxLayout.setOnClickListener(onClickListener);
        tabListLayout.setOnClickListener(onClickListener);
    }

    /**
     * Highlight color for the home and application-box tabs. A themed selected text color wins;
     * otherwise the blue depends on the app mode, with part-time mode using its own blue.
     */
    private int getHomeBottomButtonColor() {
        GetThemeResponse appResponse = CustomThemeHelper.getAppResource();
        Integer unselectedColor = Method.parseColorOrNull(
                appResponse != null ? appResponse.getFunctionTabSelectedTextColor(): null
        );
        Integer homeBottomButtonColor = unselectedColor != null ? unselectedColor : ContextCompat.getColor(
                getBaseActivity(),
                getAppModeHelper().getAppMode() == HomeGuideFragment.JobType.PART_TIME ? R.color.part_time_blue_color : R.color.home_blue_color
        );
        return homeBottomButtonColor;
    }

    /**
     * Highlight color for the message, search and resume tabs: the themed selected text color, or
     * the default blue.
     */
    private int getFullTimeBottomButtonColor() {
        GetThemeResponse appResponse = CustomThemeHelper.getAppResource();
        Integer selectedColor = Method.parseColorOrNull(
                appResponse != null ? appResponse.getFunctionTabSelectedTextColor(): null
        );
        Integer fullTimeBottomButtonColor =
                selectedColor != null ? selectedColor: ContextCompat.getColor(getBaseActivity(), R.color.blue_color);
        return fullTimeBottomButtonColor;
    }
    /**
     * The list-tab dot shows when there are unread activity or system notices. Otherwise it shows
     * only when the new-job-match flag is set. readListCount must be set before this runs.
     */
    public void setListBadge() {
        if (PreferenceHelper.INSTANCE.getNewActBadgeCount() > 0 || PreferenceHelper.INSTANCE.getNewSystemBadgeCount() > 0){
            readListCount.setVisibility(View.VISIBLE);
        } else {
            readListCount.setVisibility(View.GONE);
            if (PreferenceHelper.INSTANCE.getNewJobMatchNotify()) {
                readListCount.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Wraps a page in base_fragment and wires the shared bottom bar. The current tab is chosen by
     * comparing the page view's id with layout resource ids, which the ResourceType suppression
     * allows. A page gets its tab highlighted only if its root view id equals its layout id.
     */
    @SuppressLint("ResourceType")
    protected View setMenu(View menuFragmentView, ViewGroup container, LayoutInflater inflater) {
        View mBaseFragmentView = inflater.inflate(R.layout.base_fragment, container, false);
        RelativeLayout mainLayout = mBaseFragmentView.findViewById(R.id.mainFragment);

        //  BellCount
        readCount = ((MainActivity) getBaseActivity()).getReadCount();
        // All bar views come from MainActivity, so this method and the tab code need the host to
        // be a MainActivity.
        readListCount = ((MainActivity) getBaseActivity()).getReadListCount();

        tabHome = ((MainActivity) getBaseActivity()).getTabHome();
        tabMessage = ((MainActivity) getBaseActivity()).getTabMessage();
        tabSearch = ((MainActivity) getBaseActivity()).getTabSearch();
        tabHomeTitle = ((MainActivity) getBaseActivity()).getTabHomeTitle();
        tabBellTitle = ((MainActivity) getBaseActivity()).getTabBellTitle();//訊息
        tabResumeTitle = ((MainActivity) getBaseActivity()).getTabResumeTitle();
        tabApplicationBoxTitle = ((MainActivity) getBaseActivity()).getTabApplicationBoxTitle();//收件匣
        tabHomeLayout = ((MainActivity) getBaseActivity()).getTabHomeLayout();
        tabBellLayout = ((MainActivity) getBaseActivity()).getTabBellLayout();
        tabSearchLayout = ((MainActivity) getBaseActivity()).getTabSearchLayout();
        tvSearchJob = ((MainActivity) getBaseActivity()).getTvSearchJob();
        tabCollect = ((MainActivity) getBaseActivity()).getTabResume();
        tabCollectLayout = ((MainActivity) getBaseActivity()).getTabResumeLayout();

        tabApplicationBox = ((MainActivity) getBaseActivity()).getTabApplicationBox();
        tabApplicationBoxLayout = ((MainActivity) getBaseActivity()).getTabApplicationBoxLayout();
        tabListTitle = ((MainActivity) getBaseActivity()).getTabListTitle();
        tabList = ((MainActivity) getBaseActivity()).getTabList();
        tabListLayout = ((MainActivity) getBaseActivity()).getTabListLayout();

        applicationBoxCount = ((MainActivity) getBaseActivity()).getApplicationBoxCount();
        bottomBarLayout = ((MainActivity)getBaseActivity()).getBottomBarLayout();

        // The page view goes into the wrapper first, then menuInitial resets the tabs, and the
        // highlight code below runs after that reset.
        mainLayout.addView(menuFragmentView);
        menuInitial();


        // The search tab says "find job" in full-time mode and "search part-time" in part-time
        // mode; other modes keep the current text.
        HomeGuideFragment.JobType appMode = getAppModeHelper().getAppMode();
        switch (appMode) {
            case FULL_TIME:
                tvSearchJob.setText(getTranslatedText(R.string.home_findJob));
                break;
            case PART_TIME:
                tvSearchJob.setText(getTranslatedText(R.string.search_searchPartTime));
                break;
            default:
                break;
        }
        final int homeBottomButtonColor = getHomeBottomButtonColor();
        final int fullTimeBottomButtonColor = getFullTimeBottomButtonColor();

        GetThemeResponse appResponse = CustomThemeHelper.getAppResource();

        // The three home-type layouts highlight the home tab with the mode-dependent color. The
        // default icon is set again before tinting, since menuInitial may have loaded a theme icon
        // into it. The tab is made not clickable and isHome becomes true; needMember is set later
        // from the two home layouts only.
        if (menuFragmentView.getId() == R.layout.newhome || menuFragmentView.getId() == R.layout.layout_pt_home || menuFragmentView.getId() == R.layout.resume_pair_layout) {
            if (appResponse != null && appResponse.getHomeIcon() != null && appResponse.getHomeIcon().getUrl() != null) {
                Glide.with(getBaseActivity()).load(appResponse.getHomeIcon().getUrl()).into(tabHome);
            } else {
                tabHome.setImageResource(R.drawable.icon_tabbar_home_selected);
                ImageViewCompat.setImageTintList(tabHome, ColorStateList.valueOf(homeBottomButtonColor));
            }
            tabHomeTitle.setTextColor(homeBottomButtonColor);
            // The current tab ignores taps, so tapping it does not open another copy of the same
            // page.
            tabHomeLayout.setClickable(false);
            isHome = true;
        } else if (menuFragmentView.getId() == R.layout.notice_message_layout) {
            if (appResponse != null && appResponse.getMessageIcon() != null && appResponse.getMessageIcon().getUrl() != null) {
                Glide.with(getBaseActivity()).load(appResponse.getMessageIcon().getUrl()).into(tabMessage);
            } else {
                ImageViewCompat.setImageTintList(tabMessage, ColorStateList.valueOf(fullTimeBottomButtonColor));
            }
            tabBellTitle.setTextColor(fullTimeBottomButtonColor);
            tabBellLayout.setClickable(false);
        } else if (menuFragmentView.getId() == R.layout.search_main) {
            if (appResponse != null && appResponse.getSearchIcon() != null && appResponse.getSearchIcon().getUrl() != null) {
                Glide.with(getBaseActivity()).load(appResponse.getSearchIcon().getUrl()).into(tabSearch);
            } else {
                ImageViewCompat.setImageTintList(tabSearch, ColorStateList.valueOf(fullTimeBottomButtonColor));
            }
            tvSearchJob.setTextColor(
                    fullTimeBottomButtonColor);
            tabSearchLayout.setClickable(false);
        } else if (menuFragmentView.getId() == R.layout.resume_main_fragment) {
            if (appResponse != null && appResponse.getResumeIcon() != null && appResponse.getResumeIcon().getUrl() != null) {
                Glide.with(getBaseActivity()).load(appResponse.getResumeIcon().getUrl()).into(tabCollect);
            } else {
                ImageViewCompat.setImageTintList(tabCollect, ColorStateList.valueOf(fullTimeBottomButtonColor));
            }
            tabResumeTitle.setTextColor(fullTimeBottomButtonColor);
            tabCollectLayout.setClickable(false);
        } else if (menuFragmentView.getId() == R.layout.fragment_application_box) {
            if (appResponse != null && appResponse.getApplyIcon() != null && appResponse.getApplyIcon().getUrl() != null) {
                Glide.with(getBaseActivity()).load(appResponse.getApplyIcon().getUrl()).into(tabApplicationBox);
            } else {
            ImageViewCompat.setImageTintList(tabApplicationBox, ColorStateList.valueOf(homeBottomButtonColor));
            }
            tabApplicationBoxTitle.setTextColor(homeBottomButtonColor);
            tabApplicationBoxLayout.setClickable(false);
        }
        // 工具列內容
        needMember = (menuFragmentView.getId() == R.layout.newhome || menuFragmentView.getId() == R.layout.layout_pt_home);

        // The wrapper, not the page view, is returned, so onCreateView callers must return this
        // view as the fragment root.
        return mBaseFragmentView;
    }

    /**
     * Gives the check box a line-colored button when unchecked and the blue color when checked, in
     * place of its theme tint. Button tint lists need API 21, as the annotation says.
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public CheckBox setCheckBox(CheckBox checkBox) {
        ColorStateList colorStateList = new ColorStateList(
                new int[][]{new int[]{-android.R.attr.state_checked}, new int[]{android.R.attr.state_checked}},
                new int[]{ContextCompat.getColor(getBaseActivity(), R.color.line), ContextCompat.getColor(getBaseActivity(), R.color.blue_color)}
        );
        checkBox.setButtonTintList(colorStateList);
        return checkBox;
    }

    /**
     * 寄出screen類型Event
     *
     * @param fName Fragment Name
     */
    public void sendFireBaseandGAEvent(String fName) {
        new StringBuilder().append("sendFireBaseandGAEvent: ").append(fName);
        FirebaseAnalyticsManager firebaseAnalyticsManager = FirebaseAnalyticsManager.INSTANCE;
        firebaseAnalyticsManager.sendScreenName(this.getBaseActivity(), fName);
        firebaseAnalyticsManager.sendGAEvent(fName);
    }

    /**
     * Sends each event to the assistant WebSocket service at most once, as recorded in
     * AIAssistantDataHolder. The event is marked sent before the message goes out, and nothing
     * happens while no service exists.
     */
    public void sendAIAssistantEventMessage(String event) {
        boolean isSendEvent = AIAssistantDataHolder.getINSTANCE().isSendEvent(event);
        if (((MainActivity) getBaseActivity()).getAiAssistantWebSocketService() != null
                && getBaseActivity() instanceof MainActivity && !isSendEvent) {
            AIAssistantDataHolder.getINSTANCE().addSendEvent(event);
            ((MainActivity) getBaseActivity()).getAiAssistantWebSocketService().sendEventMessage(getBaseActivity(), event);
        }
    }

    /**
     * Checks a picked file by extension and size. JPG, PNG and GIF pass for any doc value. TXT,
     * ZIP and similar types pass only when doc is 0. DOC, PDF, JPEG and the other office types
     * fail only when doc is 1. Unknown extensions get the unsupported-file dialog, and a null file
     * gets a generic error.
     */
    public boolean isChooseFileOK(FileData fileData, float fileMegaSizeMax, int doc) {
        if (fileData == null) {
            showCustomDialog(getString(R.string.system_title), getBaseActivity().getString(R.string.error_other), null);
            return false;
        }
        // The size limit uses decimal megabytes: 5.0 gives 5,000,000 bytes, and 1.5 gives
        // 1,500,000.
        long dataMaxSize = (long) (fileMegaSizeMax * 1000 * 1000);
        String fileType = Utils.getUtils(getBaseActivity()).getFileExtension(fileData.getUri()).toUpperCase();
        // The extension is upper-cased first, so "photo.jpg" and "PHOTO.JPG" take the same branch.
        switch (fileType) {
            case "JPG":
            case "PNG":
            case "GIF":
                break;
            case "TXT":
            case "ZIP":
            case "RAR":
            case "SWF":
            case "PPSX":
            case "SLDX":
            case "BMP":
                // Any non-zero doc rejects this group. With doc 2, for example, a ZIP fails here
                // while a PDF passes the next group.
                if (doc != 0) {
                    showCustomDialog(getBaseActivity().getResources().getString(R.string.remind_title), getBaseActivity().getResources().getString(R.string.re_choose_file), null);
                    return false;
                }
                break;
            case "DOC":
            case "DOCX":
            case "PDF":
            case "XLS":
            case "XLSX":
            case "PPT":
            case "PPTX":
            case "JPEG":
                // Only doc 1 rejects this group, so doc 1 limits the pick to the three image
                // types.
                if (doc == 1) {
                    showCustomDialog(getBaseActivity().getResources().getString(R.string.remind_title), getBaseActivity().getResources().getString(R.string.re_choose_file), null);
                    return false;
                }
                break;
            default:
                showCustomDialog(getBaseActivity().getResources().getString(R.string.remind_title), getBaseActivity().getResources().getString(R.string.not_support_file), null);
                return false;
        }
        // The size is checked only after the type passes, so an unsupported file always gets the
        // type message even if it is also too large.
        if (fileData.getSize() > dataMaxSize) {
            showCustomDialog(getBaseActivity().getResources().getString(R.string.remind_title), getBaseActivity().getResources().getString(R.string.re_choose_file), null);
            return false;
        }
        return true;
    }

    /**
     * Hold color resource ids picked by setAnimationColor. The update listener passes colorId2 to
     * setItemColor, which does not use it.
     */
    private int colorId1;
    private int colorId2;
    /**
     * Animates the search tab's icon tint and text color from colorId1 to colorId2 over 100 ms and
     * plays a scale animation on the tab. The parameters are color values for ArgbEvaluator, while
     * the fields store resource ids chosen by comparing colorId2 with the resolved search color.
     */
    private void setAnimationColor(int colorId1, int colorId2) {
        if(colorId2 == ContextCompat.getColor(getBaseActivity(),R.color.bottom_bar_search)){
            this.colorId1 = R.color.bottom_bar_search;
            this.colorId2 = R.color.bottom_bar_icon_search;
        }else {
            this.colorId1 = R.color.bottom_bar_icon_search;
            this.colorId2 = R.color.bottom_bar_search;
        }
        // ArgbEvaluator blends each ARGB channel, so the start and end values must be resolved
        // color ints, not resource ids.
        ValueAnimator animator = ValueAnimator.ofObject(new ArgbEvaluator(),colorId1,colorId2);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int value = (int)animation.getAnimatedValue();
                setItemColor(tabSearch,value,R.drawable.icon_tabbar_search,JobBaseFragment.this.colorId2);
                tvSearchJob.setTextColor(value);
            }
        });
        animator.setDuration(100);
        animator.start();
        ValueAnimator animator2 = ValueAnimator.ofObject(new ArgbEvaluator(),colorId2,colorId1);
        animator2.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int value = (int)animation.getAnimatedValue();
            }
        });
        animator2.setDuration(100);
        animator2.start();
        ScaleAnimation scaleAnimation =
                (ScaleAnimation) AnimationUtils.loadAnimation(getBaseActivity(), R.anim.scale);
        tabSearchLayout.startAnimation(scaleAnimation);
    }
    private void setItemColor(ImageView imageView, int setColor, int resId, int colorId){
        imageView.setImageTintList(ColorStateList.valueOf(setColor));
    }

    /**
     * Resolves the drawable and color resources and tints the drawable.
     */
    private Drawable tintDrawable(Context context, int drawableId, int colorId) {
        return tintDrawable(ContextCompat.getDrawable(context, drawableId), ContextCompat.getColor(context, colorId));
    }

    private Drawable tintDrawable(Drawable drawable, int color) {
        // mutate() gives the wrapped drawable its own state, so the tint does not spread to other
        // views loaded from the same resource.
        Drawable wrappedDrawable = DrawableCompat.wrap(drawable).mutate();
        DrawableCompat.setTint(wrappedDrawable, color);
        return wrappedDrawable;
    }

    /**
     * Hook for subclasses: the value is sent to the activity's status bar padding from
     * onViewCreated and onHiddenChanged.
     */
    protected boolean isEnableStatusBarPadding() {
        return true;
    }

    /**
     * Switches the window's keyboard mode for the page.
     */
    private void toggleSoftInputAdjustResize(boolean isAdjustResize) {
        // rootView is set in onViewCreated; before that, and without an activity, the call does
        // nothing.
        if (getBaseActivity() == null || rootView == null) return;

        // Resize mode also installs an insets listener that pads the root's bottom by the keyboard
        // height minus the navigation bar height.
        if (isAdjustResize) {
            getBaseActivity().getWindow()
                    .setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            ViewCompat.setOnApplyWindowInsetsListener(rootView, new OnApplyWindowInsetsListener() {
                @NonNull
                @Override
                public WindowInsetsCompat onApplyWindowInsets(@NonNull View v, @NonNull WindowInsetsCompat insets) {
                    Insets imeInsets = insets.getInsets(WindowInsetsCompat.Type.ime());
                    Insets navInsets = insets.getInsets(WindowInsetsCompat.Type.navigationBars());
                    // For example, a keyboard inset of 800 px over a 48 px navigation bar gives
                    // 752 px of bottom padding, so the content ends at the keyboard's top edge.
                    v.setPadding(0, 0, 0, imeInsets.bottom - navInsets.bottom);
                    // Returning CONSUMED stops the insets from reaching child views, so children
                    // do not add their own keyboard padding on top.
                    return WindowInsetsCompat.CONSUMED;
                }
            });
        } else {
            // ADJUST_NOTHING leaves the layout unchanged when the keyboard opens. onPause uses
            // this branch so the next page starts from this mode.
            getBaseActivity().getWindow()
                    .setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
        }
    }

    // 需要隨著鍵盤 Resize 的 Fragment 請 overide 這個方法
    protected boolean isSoftInputAdjustResize() {
        return false;
    }

    /**
     * Set in onViewCreated and used for keyboard insets and for posting status bar padding
     * updates.
     */
    private View rootView;

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    /**
     * Stores the root view, schedules the status bar padding update and, inside MainActivity, gets
     * the activity-scoped SharedViewModel.
     */
    @Override
    public void onViewCreated(@NonNull View v, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(v, savedInstanceState);

        rootView = v;

        if (getBaseActivity() != null) {
            // Posting runs the update after the view is laid out, so the activity applies this
            // page's padding choice after any earlier page's.
            rootView.post(() -> {
                getBaseActivity().updateStatusBarPadding(isEnableStatusBarPadding());
            });
        }

        // The ViewModel is taken from the activity's store, so all fragments in MainActivity share
        // one instance.
        if (requireActivity() instanceof MainActivity) {
            sharedViewModel = new ViewModelProvider(requireActivity()).get(SharedViewModel.class);
        }
    }

    /**
     * Prepares the read-history table and installs the token listener.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // SharedDataSet gets the activity as its context.
        SharedDataSet.instance().setContext(getBaseActivity());

        // 確認db的內容
        dbHelper = new DBHelper(getBaseActivity());
        // Opens the database once to check the table layout, then closes it again below.
        mDB = dbHelper.getWritableDatabase();
        // A table without the _date column is dropped and rebuilt through DBHelper, which clears
        // all stored read records, so older installs start with an empty read history.
        if(!checkColumnExists2(mDB, dbHelper._TableName, "_date")){
            dbHelper.DeleteDB(mDB);
            dbHelper.onCreate(mDB);
        }
        mDB.close();

        // token會過期 在此統一接
        ApiManager.getInstance().setGetTokenListener(getTokenListener);

    }

    // 取得token失敗原因的對話框
    private CustomAlertDialogNew loginFailedDialog;

    /**
     * Clears the back listener set in onStart so the activity does not send back presses to a page
     * whose view is gone.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        getBaseActivity().setBackPressedListener(null);
    }

    /**
     * Handles the logout API reply. For tag 100 (API_JOB_ACTION_LOGOUT_OK) and tag 20001 the local
     * wipe runs on success and on failure alike, ending on the feedback form or the home page. A
     * successful reply with any other tag only falls through the switch.
     */
    private class LogoutListener implements ConnectListener {
        @SuppressWarnings("rawtypes")
        @Override
        public void onResult(ResultHttpData result) {

            // Success needs code 200 and data, and the inner null checks repeat that data
            // condition.
            if (result.getRtnCode() == 200 && result.getRtnData() != null) {
                int actionId = result.getTag();
                switch (actionId) {
                    case API_JOB_ACTION_LOGOUT_OK:
                        dismissProgressView();
                        if (result.getRtnData() != null) {
                            LogoutRemoveDataOK();
                        }
                        break;
                    case 20001:
                        dismissProgressView();
                        if (result.getRtnData() != null) {
                            LogoutRemoveData();
                        }
                        break;
                }
            } else {
                // On failure the wipe still follows the request tag: tag 100 goes to the feedback
                // form and every other tag to LogoutRemoveData.
                dismissProgressView();
                if (result.getTag() == API_JOB_ACTION_LOGOUT_OK) {
                    LogoutRemoveDataOK();
                } else {
                    LogoutRemoveData();
                }
            }
        }
    }
    /**
     * Hides MainActivity's bottom menu for every page except NoticeMessageFragment, SearchFragment
     * and ResumeMainFragment. For those three it leaves the menu as it is and does not show it.
     */
    private void setBottomMenu(BaseFragment fragment){
        if(!(fragment instanceof NoticeMessageFragment)
                && !(fragment instanceof SearchFragment) && !(fragment instanceof ResumeMainFragment)){
            ((MainActivity)getBaseActivity()).showBottomMenu(false);
        }
    }

    /**
     * When the page is shown again after being hidden by hideAndGoToNextPage or gotoListPage, this
     * page's status bar padding choice is applied again, as onViewCreated does for the first
     * display.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden && getBaseActivity() != null) {
            if (rootView != null) {
                rootView.post(() -> {
                    getBaseActivity().updateStatusBarPadding(isEnableStatusBarPadding());
                });
            }
        }
    }

    /**
     * Sends a tab-bar click log for the five tab pages that getCatchLogNameWithTabBar knows. Any
     * other page, or a missing activity, sends nothing. Exceptions go to Crashlytics.
     */
    private void callApiCatchLogTabBarEvent(@StringRes int eventName) {

        try {
            CatchLogName catchLogName = getCatchLogNameWithTabBar();

            // The page name is looked up once here and again in the call below; both give the same
            // result for a given page.
            if (catchLogName == null || getBaseActivity() == null){
                return;
            }

            I18nApiLogHelper.getINSTANCE().callApiCatchLog(
                    getBaseActivity(),
                    getCatchLogNameWithTabBar(),
                    CatchLogEvent.CLICK,
                    getBaseActivity().getString(eventName),
                    null,
                    null);

        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    /**
     * Maps the current page type to its log page name, checked in this order. Pages outside these
     * five types give null.
     */
    private CatchLogName getCatchLogNameWithTabBar() {

        if (this instanceof HomeBaseFragment) {
            return CatchLogName.JOB_HOME;
        }
        if (this instanceof NoticeMessageFragment) {
            return CatchLogName.JOB_NOTIFY;
        }
        if (this instanceof SearchFragment) {
            return CatchLogName.JOB_SEARCH;
        }
        if (this instanceof ResumeMainFragment) {
            return CatchLogName.JOB_RESUME_LIST;
        }
        if (this instanceof ApplicationBoxFragment) {
            return CatchLogName.JOB_APPLICATION_BOX;
        }

        return null;
    }

    // region 登入與token
    /**
     * token剩餘有效時間不到一半時重新取得，否則直接以目前資料登入
     */
    public void checkToken(String userId, String password, @NonNull LoginSuccessCallBack callBack) {
        // Reuses the stored token while at least half of its lifetime remains. With expires_in
        // 3600 s fetched 1000 s ago, 2600 s remain, which is at least 1800, so login goes ahead
        // with the stored data. Fetched 2000 s ago, 1600 < 1800, so a refresh is requested. A
        // failed refresh or any exception falls back to a full login through loginGetToken; no
        // stored user means failure at once.
        UserData userData = getUserData();
        if (userData != null) {
            try {
                Token token = new Gson().fromJson(userData.getTokenJson(), Token.class);
                // getGetTokenTime is in milliseconds and expires_in in seconds, so the lifetime is
                // multiplied by 1000 and the remainder is divided by 1000 before being compared in
                // seconds.
                if ((userData.getGetTokenTime() + token.getResult().getExpires_in() * 1000L - System.currentTimeMillis()) / 1000L
                        >= token.getResult().getExpires_in().longValue() * 0.5) {
                    setLoginSuccess(userData, userId, password, callBack);
                } else {
                    // A refresh replaces the token JSON and resets the fetch time, then finishes
                    // like a normal login. setLoginSuccess saves the updated user data.
                    ApiManager.getInstance().refreshToken(50017, userData, token.getResult().getRefresh_token(), resultHttpData -> {
                        if (resultHttpData.getRtnCode() == 200 && resultHttpData.getRtnData() != null) {
                            RefreshTokenData refreshTokenData = (RefreshTokenData) resultHttpData.getRtnData();
                            if (refreshTokenData != null && refreshTokenData.getCode() == 0) {
                                userData.setTokenJson(new Gson().toJson(UserDataExtensionKt.convertToToken(refreshTokenData)));
                                userData.setGetTokenTime(System.currentTimeMillis());
                                setLoginSuccess(userData, userId, password, callBack);
                            } else {
                                // A refresh answer with a non-zero code is not retried; it falls
                                // back to logging in again with the given credentials.
                                loginGetToken(userId, password, callBack);
                            }
                        } else {
                            ResultHelper.sendApiExceptionLog(getBaseActivity(), resultHttpData);
                            loginGetToken(userId, password, callBack);
                        }
                    });
                }
            } catch (Exception e) {
                e.printStackTrace();
                loginGetToken(userId, password, callBack);
            }
        } else {
            // Without stored user data there is nothing to reuse or refresh, so the failure
            // callback runs straight away.
            callBack.OnLoginFail();
        }
    }

    /**
     * Starts the age check only when stored user data has a token that parses and has a result.
     * Otherwise no listener method is called.
     */
    public void checkUnderageState(OnCheckAgeStateListener listener) {
        UserData userData = getUserData();
        if (userData != null && userData.getTokenJson() != null) {
            Token token = new Gson().fromJson(userData.getTokenJson(), Token.class);
            if (token != null && token.getResult() != null) {
                handleResumeResponse(listener, userData);
            }
        }
    }

    /**
     * Asks the server about the resume and reports the age state. An empty error message means
     * adult. Any message is shown in a dialog, stored under RESUME_ERROR_MESSAGE and reported as
     * underage. A non-200 reply or missing result calls neither listener method.
     */
    private void handleResumeResponse(OnCheckAgeStateListener listener, UserData userData) {
        ApiManager.getInstance().checkIsPoint(30016, userData.getUserID(), userData.getGuidNo(), userData.getTalentNo(), "", resultHttpData -> {
            dismissProgressView();
            if (resultHttpData.getRtnCode() == 200) {
                CheckIsPointData checkIsPointData = (CheckIsPointData) resultHttpData.getRtnData();
                if (checkIsPointData != null && checkIsPointData.getResult() != null) {
                    String resumeErrorMessage = checkIsPointData.getResult().getResumeErrorMessage();
                    // The message is used without a null check, so the server is expected to send
                    // an empty string rather than null when there is no error.
                    if (resumeErrorMessage.isEmpty()) {
                        listener.adultState();
                    } else {
                        showUnderageHintDialog(resumeErrorMessage);
                        DataManager.getInstance(getBaseActivity()).setData(DataManagerKey.RESUME_ERROR_MESSAGE, resumeErrorMessage);
                        listener.underageState();
                    }
                }
            }
        });
    }

    /**
     * Single-button notice for the age check; both callbacks do nothing, so the dialog only
     * closes.
     */
    private void showUnderageHintDialog(String message) {
        showSingleCustomDialog(getBaseActivity().getString(R.string.remind_title), message,
                getBaseActivity().getString(R.string.tips_ok), new CustomDialogCallBack() {
                    @Override
                    public void dataCallBack() {}

                    @Override
                    public void dataCallBack(String text) {}
                }, true);
    }

    /**
     * Completes any login path. When the server marks the login as failed, its name field is shown
     * as the message, the failure callback runs, and a previously logged-in session is wiped.
     * Otherwise credentials, device data and the FCM token are saved and the user data is stored
     * before the success callback.
     */
    private void setLoginSuccess(UserData userData, String userId, String password, LoginSuccessCallBack callBack) {
        dismissProgressView();
        try {
            // The server reuses the name field for the failure text, which is why getName() is
            // shown as the dialog message.
            if (!userData.isLoginSuccess()) {
                showSingleCustomDialog(getString(R.string.remind_title), userData.getName(), getString(R.string.tips_ok),
                        new CustomDialogCallBack() {
                            @Override
                            public void dataCallBack() {}

                            @Override
                            public void dataCallBack(String text) {}
                        }, true);
                callBack.OnLoginFail();
                // Only a session already marked logged in is wiped, so a first login attempt that
                // fails leaves nothing to clean up.
                if (isLogin()) {
                    Utils.copyAppSetting();
                    DataManager.getInstance(getBaseActivity()).removeAllData();
                    Utils.reSetAppSetting();
                    Utils.removeSaveData(getBaseActivity());
                    Utils.stopIMService(getBaseActivity(), false);
                    getBaseActivity().clearBackstack();
                }
                return;
            }
            if (mFirebaseAnalytics == null) {
                mFirebaseAnalytics = FirebaseAnalytics.getInstance(getBaseActivity());
            }
            // The talent number, not the user id, becomes the analytics user id.
            mFirebaseAnalytics.setUserId(userData.getTalentNo());
            // The plain password is put into the user data that setUserData stores, and into
            // PreferenceHelper below.
            userData.setUserPwd(password);
            try {
                PreferenceHelper preferenceHelper = PreferenceHelper.INSTANCE;
                // A device id is created only when none is stored, so later logins keep the same
                // id.
                if (preferenceHelper.getDeviceId().isEmpty()) {
                    preferenceHelper.setDeviceId(Utils.getDeviceUUID(getBaseActivity()));
                }
            } catch (Exception e) {
                e.getStackTrace();
            }
            PreferenceHelper preferenceHelper = PreferenceHelper.INSTANCE;
            preferenceHelper.setUserId(userId);
            preferenceHelper.setPassword(password);
            preferenceHelper.setLogin(true);
            String fcmTokenId = preferenceHelper.getFcmTokenId();
            String deviceId = preferenceHelper.getDeviceId();
            String phoneModel = preferenceHelper.getPhoneModel();
            // The FCM registration reply (tag 20147) goes to this fragment's onResult, so its
            // errors show as the usual snack bars.
            ApiManager.getInstance().insertFCM(20147, userData.getUserID(), deviceId, fcmTokenId, this);
            userData.setTokenId(fcmTokenId);
            userData.setDeviceid(deviceId);
            userData.setModel(phoneModel);
            userData.setVersionCode(Utils.getAppVersionCode(getBaseActivity()));
            // The user data is saved before the callback, so the callback and any page it opens
            // read the new login through getUserData.
            setUserData(userData);
            callBack.OnLoginSuccess(userData);
        } catch (Exception e) {
            e.getStackTrace();
        }
    }

    /**
     * Gets a new token by logging in again. With a user id and password it logs in with them and
     * returns. Otherwise it may re-register a refreshed FCM token and then tries a stored
     * third-party id, Google first, then Line, then Facebook. With no usable id no login request
     * is made.
     */
    protected void loginGetToken(String userId, String password, LoginSuccessCallBack callBack) {
        PreferenceHelper preferenceHelper = PreferenceHelper.INSTANCE;
        String fcmTokenId = preferenceHelper.getFcmTokenId();
        String deviceId = preferenceHelper.getDeviceId();
        String phoneModel = preferenceHelper.getPhoneModel();
        // 以帳號密碼登入
        if (!userId.isEmpty() && !password.isEmpty()) {
            // Every reply is passed to onResult first, so errors are shown and the code may become
            // -5 or -2 before the 200 check decides between success and failure.
            showCustomProgressView(true);
            ApiManager.getInstance().getLoginUserData(20000, userId, password, deviceId, fcmTokenId, phoneModel,
                    Utils.getAppVersionCode(getBaseActivity()), new ConnectListener() {
                        @Override
                        public void onResult(ResultHttpData resultHttpData) {
                            // The reply is given to the shared handler, then checked for 200 with
                            // data.
                            JobBaseFragment.this.onResult(resultHttpData);
                            if (resultHttpData.getRtnCode() == 200 && resultHttpData.getRtnData() != null) {
                                Long tokenTime = System.currentTimeMillis();
                                UserData loginUserData = (UserData) resultHttpData.getRtnData();
                                loginUserData.setGetTokenTime(tokenTime);
                                setLoginSuccess(loginUserData, userId, password, callBack);
                            } else {
                                callBack.OnLoginFail();
                            }
                        }
                    });
            return;
        }
        // Re-registers the FCM token once after it changes and clears the flag straight after
        // sending, whatever the reply.
        if (preferenceHelper.isFcmTokenRefresh() && getUserData() != null && getUserData().getUserID() != null
                && !getUserData().getUserID().isEmpty()) {
            showCustomProgressView(true);
            ApiManager.getInstance().insertFCM(20147, getUserData().getUserID(), deviceId, fcmTokenId, this);
            preferenceHelper.setFcmTokenRefresh(false);
        }
        // 以第三方帳號重新登入
        UserData userData = getUserData();
        // Third-party login only runs for a stored user with a non-empty user id; only the first
        // id found is tried.
        if (userData != null && userData.getUserID() != null && !userData.getUserID().isEmpty()) {
            String googleId = userData.getGoogleid();
            String lineId = userData.getLineid();
            String fbId = userData.getFbid();
            // The login reply does not carry the third-party id, so it is copied back onto the new
            // user data; a later re-login can then use the same path.
            if (googleId != null && !googleId.isEmpty()) {
                ApiManager.getInstance().getGoogleLoginUserData(20008, googleId, deviceId, fcmTokenId, phoneModel,
                        Utils.getAppVersionCode(getBaseActivity()), new ConnectListener() {
                            @Override
                            public void onResult(ResultHttpData resultHttpData) {
                                JobBaseFragment.this.onResult(resultHttpData);
                                if (resultHttpData.getRtnCode() == 200 && resultHttpData.getRtnData() != null) {
                                    Long tokenTime = System.currentTimeMillis();
                                    UserData loginUserData = (UserData) resultHttpData.getRtnData();
                                    // The fetch time is set as the reply arrives, so checkToken
                                    // measures the token's age from the local clock.
                                    loginUserData.setGoogleid(googleId);
                                    loginUserData.setGetTokenTime(tokenTime);
                                    setLoginSuccess(loginUserData, userId, password, callBack);
                                } else {
                                    callBack.OnLoginFail();
                                }
                            }
                        });
            } else if (lineId != null && !lineId.isEmpty()) {
                ApiManager.getInstance().getLineLoginUserData(20008, lineId, deviceId, fcmTokenId, phoneModel,
                        Utils.getAppVersionCode(getBaseActivity()), new ConnectListener() {
                            @Override
                            public void onResult(ResultHttpData resultHttpData) {
                                JobBaseFragment.this.onResult(resultHttpData);
                                if (resultHttpData.getRtnCode() == 200 && resultHttpData.getRtnData() != null) {
                                    Long tokenTime = System.currentTimeMillis();
                                    UserData loginUserData = (UserData) resultHttpData.getRtnData();
                                    loginUserData.setLineid(lineId);
                                    loginUserData.setGetTokenTime(tokenTime);
                                    setLoginSuccess(loginUserData, userId, password, callBack);
                                } else {
                                    callBack.OnLoginFail();
                                }
                            }
                        });
            } else if (fbId != null && !fbId.isEmpty()) {
                ApiManager.getInstance().getFbLoginUserData(20008, fbId, deviceId, fcmTokenId, phoneModel,
                        Utils.getAppVersionCode(getBaseActivity()), new ConnectListener() {
                            @Override
                            public void onResult(ResultHttpData resultHttpData) {
                                JobBaseFragment.this.onResult(resultHttpData);
                                if (resultHttpData.getRtnCode() == 200 && resultHttpData.getRtnData() != null) {
                                    Long tokenTime = System.currentTimeMillis();
                                    UserData loginUserData = (UserData) resultHttpData.getRtnData();
                                    loginUserData.setFbid(fbId);
                                    loginUserData.setGetTokenTime(tokenTime);
                                    setLoginSuccess(loginUserData, userId, password, callBack);
                                } else {
                                    callBack.OnLoginFail();
                                }
                            }
                        });
            }
        }
    }
    // endregion

    // region 取得畫面通知數量
    private void callMemberInfoToCheckNotifyCount() {

        // Logged-out users get a zero count without any request. sharedViewModel is used directly,
        // so this relies on the page being hosted by MainActivity.
        if (!isLogin()) {
            sharedViewModel.updateNotifyCount(0);
            return;
        }

        try {
            int serviceId = 50012;
            String actionType = "1";
            // Fetches member notification counts. Invite, mail-filter, chat and viewed counts are
            // stored in DataManager, but only invite plus chat plus viewed is passed on; for
            // example 2 + 1 + 0 passes 3. Non-200 replies stop the chain, and exceptions are
            // ignored.
            ApiManager.getInstance().getMemberInfo(serviceId, actionType, getUserData(), true, new ConnectListener() {

                @Override
                public void onResult(ResultHttpData resultHttpData) {
                    if (resultHttpData.getRtnCode() != 200) { return; }

                    MemberInfoData memberInfoData = (MemberInfoData) resultHttpData.getRtnData();
                    if (isLogin() && memberInfoData != null && memberInfoData.getNotifications() != null) {
                        DataManager dataManager = DataManager.getInstance(getBaseActivity());
                        // The login state is checked again when the reply arrives, so counts for a
                        // user who logged out meanwhile are dropped.
                        dataManager.setData(DataManagerKey.MailCount, memberInfoData.getNotifications().getInvite());
                        dataManager.setData(DataManagerKey.MailFilterCount, memberInfoData.getNotifications().getMailfiltercount());
                        dataManager.setData(DataManagerKey.ChatCount, memberInfoData.getNotifications().getChatcount());
                        dataManager.setData(DataManagerKey.ViewedCount, memberInfoData.getNotifications().getViewedcount());

                        int mailCount = memberInfoData.getNotifications().getInvite();

                        int chatCount = memberInfoData.getNotifications().getChatcount();

                        int viewedCount = memberInfoData.getNotifications().getViewedcount();
                        // The member total is carried into the notice-list request, which adds
                        // unread subscriptions and publishes the sum.
                        callNoticeTabListByPageToCheckNotifyCount(mailCount + chatCount + viewedCount);
                    }

                }
            });
        } catch (Exception e) { }
    }
    /**
     * Loads the first page of the notice list with mail included and caches it under
     * NOTICE_TAB_LIST, where setBADGE and Declaration read it. Subscriptions not marked read add
     * to the work count. The total posted is the member count plus that work count, so 3 plus 3
     * unread subscriptions gives 6.
     */
    private void callNoticeTabListByPageToCheckNotifyCount(int mNotifyCount) {
        try {
            int serviceId = 20130;
            int currentPage = 0;
            Boolean isIncludeMail = true;
            // Page 0 is requested, so only the first page's subscriptions enter the count.
            ApiManager.getInstance().getNoticeTabListByPage(serviceId, getUserId(), currentPage, isIncludeMail, new ConnectListener() {
                @Override
                public void onResult(ResultHttpData resultHttpData) {
                    if (resultHttpData.getRtnCode() != 200) { return; }
                    NoticeTabListData recruitNoticeTabListData = (NoticeTabListData) resultHttpData.getRtnData();
                    // Cached even when null, so a failed parse replaces an older cached list with
                    // nothing.
                    DataManager.getInstance(getBaseActivity()).setData(DataManagerKey.NOTICE_TAB_LIST, recruitNoticeTabListData);
                    int workNotifyCount = 0;

                    if (recruitNoticeTabListData != null && recruitNoticeTabListData.getSubscribeList() != null && !recruitNoticeTabListData.getSubscribeList().isEmpty()) {
                        if (loadReadData("DB_Work") != null && !loadReadData("DB_Work").isEmpty()) {
                            ArrayList<ReadData> readData = loadReadData("DB_Work");
                            for (ReadData localData : readData) {
                                for (SubscribeData serverData : recruitNoticeTabListData.getSubscribeList()) {
                                    // A subscription is read only when both its position ids and
                                    // its update time match a DB_Work record, so an updated
                                    // subscription counts as unread again.
                                    if (localData.getReadId().equals(serverData.getPositionIDs()) && localData.getDate().equals(serverData.getUpdateTime())) {
                                        serverData.setRead(true);
                                    }
                                }
                            }
                        }

                        for (SubscribeData subscribeData : recruitNoticeTabListData.getSubscribeList()) {
                            if (!subscribeData.isRead()) {
                                workNotifyCount++;
                            }
                        }

                        // Stored only when there are subscriptions; an empty list leaves the
                        // previous WORK_NOTIFY_COUNT in DataManager, though the posted total uses
                        // 0.
                        DataManager.getInstance(getBaseActivity()).setData(DataManagerKey.WORK_NOTIFY_COUNT, workNotifyCount);
                    }

                    // UI 顯示更新
                    sharedViewModel.updateNotifyCount(mNotifyCount + workNotifyCount);
                    // On the home page the notice bar is refreshed here, after the counts are
                    // updated.
                    if (JobBaseFragment.this instanceof HomeFragment) {
                        ((HomeFragment) JobBaseFragment.this).updateNoticeBar();
                    }

                }
            });
        } catch (Exception ignore) { }
    }
    // endregion

    // region ApiLogHelper
    private void callApiLogForBackServer(ResultHttpData resultHttpData) {

        // Replies without network info are not timed; otherwise the response time and API info go
        // to ApiLogHelper's timestamp check.
        if (resultHttpData == null || resultHttpData.getApiInfo() == null) return;
        final String dateTime = resultHttpData.getRespTime();
        final ApiNetworkInfoData apiInfo = resultHttpData.getApiInfo();
        ApiLogHelper.checkApiTimestamp(getBaseActivity(), dateTime, apiInfo);
    }

    /**
     * 取得網路錯誤路徑
     */
    @NonNull
    private String getErrorPath(ResultHttpData result) {
        // Returns "" when the reply has no network info or URL. Otherwise the exception-log helper
        // turns the URL into a path for the error report.
        String errorPath = "";

        final ApiNetworkInfoData apiInfo = result.getApiInfo();
        if (apiInfo == null) return errorPath;

        final String urlString = apiInfo.getApiUrl();
        if (urlString == null) return errorPath;

        errorPath = ApiExceptionLogHelper.INSTANCE.getErrorPath(urlString);
        return errorPath;
    }
    // endregion

    public CustomAlertDialogNoCount showCustomDialogCloseCount(String title, CharSequence message, boolean needHint,
                                                               String hint1, String hint2, CustomDialogCallBack callBack) {
        // Same show rule as the other dialogs: built always, shown only while the activity is not
        // finishing, and returned so callers can change it.
        CustomAlertDialogNoCount dialog = CustomAlertDialogNoCount.newInstance(getBaseActivity(), title, message, needHint, hint1, hint2, callBack);
        if (!getBaseActivity().isFinishing()) {
            dialog.show();
        }
        return dialog;
    }

    /**
     * Shared by updateView and scrollListener: the info-news carousel, its row of dot indicators,
     * and the index of the dot now filled.
     */
    private RecyclerView mInfoNewsRecycler;
    private LinearLayout linearLayout;
    private int firstPos;

    /**
     * Builds the info-news carousel entry: a horizontal snapping list of news items above a
     * centered row of dots, one dot per item, first dot filled. The scroll listener moves the
     * filled dot. The entry is appended to viewList.
     */
    private void updateView() {
        ArrayList<InfoNewsPushData> mInfoNewsPushDataList = getInfoNewsPushDataArrayList();
        InfoNewsAdapter infoNewsAdapter = new InfoNewsAdapter(mInfoNewsPushDataList, homeTabChildClickListener);
        setWebRecycler(mInfoNewsRecycler);
        mInfoNewsRecycler.setAdapter(infoNewsAdapter);
        // Each dot is 5 dp square with 2.5 dp on each side, so dots sit 5 dp apart.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(Utils.getdp(getBaseActivity(),5),Utils.getdp(getBaseActivity(),5));
        layoutParams.setMargins(Utils.getdp(getBaseActivity(),2.5f),0,Utils.getdp(getBaseActivity(),2.5f),0);
        // One dot per adapter item, so with no cached news the row stays empty.
        for(int i = 0; i< infoNewsAdapter.getItemCount(); i++){
            ImageView imageView = new ImageView(getBaseActivity());
            if(i==0)
                imageView.setImageResource(R.drawable.blue_green_circle);
            else
                imageView.setImageResource(R.drawable.blue_green_light_circle);
            linearLayout.addView(imageView,layoutParams);
        }
        // The listener reads linearLayout children by item position, which is valid only while the
        // dot count equals the adapter's item count.
        mInfoNewsRecycler.addOnScrollListener(scrollListener);

        LinearLayout lin = new LinearLayout(getBaseActivity());
        lin.setOrientation(LinearLayout.VERTICAL);
        lin.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // A 7 dp gap separates the dot row from the carousel above it.
        layoutParams2.setMargins(0,Utils.getdp(getBaseActivity(),7),0,0);
        linearLayout.setGravity(Gravity.CENTER);
        lin.addView(mInfoNewsRecycler,   new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        lin.addView(linearLayout,layoutParams2);
        viewList.add(lin);
    }

    private RecyclerView recyclerWorkplace;
    /**
     * Splits the famous companies into pages of two, each a titled two-column grid added to
     * viewList. Five companies give pages [0,1], [2,3] and [4]; an empty list adds nothing. Each
     * company's ad display is logged once per ad id across the app.
     */
    private void setCompany(){
        ArrayList<FamousCompanyData> companyData = FamousCompanyDataArrayList();
        ArrayList<FamousCompanyData> companyData2 = new ArrayList<>();
        RecyclerView recyclerCompany;
        for(int i=0; i<companyData.size(); i++){
            companyData2.add(companyData.get(i));
            // A page is closed when it holds two items or when the last company has been added, so
            // an odd remainder forms a page of one.
            if(companyData2.size()>=2||i==companyData.size()-1) {
                // The adapter gets its own copy because companyData2 is cleared for the next page
                // right after.
                ArrayList<FamousCompanyData> companyData3 = new ArrayList(companyData2);
                 CompanyChoiceAdapter choiceAdapter = new CompanyChoiceAdapter(getBaseActivity(), companyData3, choiceItemCallback);
                 // AdLogDataHolder keeps the displayed ids, so scrolling back or rebinding does
                 // not log the same ad display twice.
                 choiceAdapter.setOnBindViewHolderListener(bindCompanyData -> {
                     final int adId = bindCompanyData.getAdId();
                     if (!AdLogDataHolder.getINSTANCE().hasBeenDisplayed(adId)) {
                         AdLogDataHolder.getINSTANCE().markAsDisplayed(adId);
                         sendAdLog(AddAdLogType.DISPLAY, adId);
                     }
                 });
                recyclerCompany = new RecyclerView(getBaseActivity());
                // GridLayoutManager extends LinearLayoutManager, so the cast below is valid; with
                // two spans, a page of two companies fills one row.
                RecyclerView.LayoutManager layoutManager = new GridLayoutManager(getContext(),2);
                ((LinearLayoutManager) layoutManager).setOrientation(LinearLayoutManager.VERTICAL);
                recyclerCompany.setLayoutManager(layoutManager);
                recyclerCompany.setItemAnimator(new DefaultItemAnimator());
                recyclerCompany.setAdapter(choiceAdapter);
                LinearLayout lin = new LinearLayout(getBaseActivity());
                lin.setOrientation(LinearLayout.VERTICAL);
                TextView textView = new TextView(getBaseActivity());
                textView.setText(getTranslatedText(R.string.home_wellKnownCompanyJobs));
                textView.setTextColor(ContextCompat.getColor(getBaseActivity(),R.color.login_text_color));
                textView.setTextSize(14.0f);
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                layoutParams.setMargins(Utils.getdp(getBaseActivity(),15),0,0,Utils.getdp(getBaseActivity(),5));
                lin.addView(textView,layoutParams);
                lin.addView(recyclerCompany,new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                viewList.add(lin);
                companyData2.clear();
            }
        }
    }
    /**
     * Gives the list a horizontal linear layout with the default item animator and attaches a
     * LinearSnapHelper. Failures are swallowed and the list keeps its previous setup.
     */
    private void setWebRecycler(RecyclerView recyclerView){
        try {
            RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getBaseActivity());
            ((LinearLayoutManager) layoutManager).setOrientation(LinearLayoutManager.HORIZONTAL);
            recyclerView.setLayoutManager(layoutManager);
            recyclerView.setItemAnimator(new DefaultItemAnimator());
            // LinearSnapHelper settles a fling with the nearest item centered, so the carousel
            // stops on whole news cards.
            LinearSnapHelper linearSnapHelper = new LinearSnapHelper();
            linearSnapHelper.attachToRecyclerView(recyclerView);
        }catch (Exception e){
            e.getStackTrace();
        }
    }
    /**
     * Merges every unit's job-supply items into one horizontal list under a workplace-information
     * title and appends it to viewList. If any step throws, this section is left out.
     */
    private void setSupportRecycler(){
        ArrayList<newUnitItem> mData = getWorkPlaceList();
        ArrayList<ContentItemNew> companyData2 = new ArrayList<>();
        try {
            // Items keep unit order, so all items of the first unit come before those of the
            // second.
            for (int i = 0; i < mData.size(); i++) {
                companyData2.addAll(mData.get(i).getJobSupplySub());
            }
            WorkplaceInfoAdapter choiceAdapter = new WorkplaceInfoAdapter(getBaseActivity(), companyData2, homeTabChildClickListener, true);
            LinearLayoutManager layoutManager = new LinearLayoutManager(getBaseActivity());
            layoutManager.setOrientation(RecyclerView.HORIZONTAL);
            recyclerWorkplace.setLayoutManager(layoutManager);
            recyclerWorkplace.setItemAnimator(new DefaultItemAnimator());
            recyclerWorkplace.setAdapter(choiceAdapter);
            Utils.setRecyclerViewPadding(recyclerWorkplace, choiceAdapter, 1);
            LinearLayout lin = new LinearLayout(getBaseActivity());
            lin.setOrientation(LinearLayout.VERTICAL);
            TextView textView = new TextView(getBaseActivity());
            textView.setText(getTranslatedText(R.string.home_workplaceInformation));
            textView.setTextColor(ContextCompat.getColor(getBaseActivity(),R.color.login_text_color));
            textView.setTextSize(14.0f);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.setMargins(Utils.getdp(getBaseActivity(),15),0,0,Utils.getdp(getBaseActivity(),5));
            lin.addView(textView,layoutParams);
            lin.addView(recyclerWorkplace,new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            viewList.add(lin);
        }catch (Exception e){
            e.getStackTrace();
        }
    }

    /**
     * Receives the keyword picked in JobKeyWordSearchFragment (code I0-00). An empty keyword is
     * ignored; otherwise a job search list opens with only that keyword set.
     */
    private KeyWordListener keyWordListener = new KeyWordListener() {
        @Override
        public void KeyWordListener(String keyword) {
            if (!TextUtils.isEmpty(keyword)){
                SearchData searchData = new SearchData();
                searchData.setKeyword(keyword);

                JobSearchListFragment jobSearchListFragment = new JobSearchListFragment();
                jobSearchListFragment.setData(searchData,true);
                gotoNextPage(jobSearchListFragment);
            }
        }
    };

    /**
     * Receives token updates from ApiManager. Non-200 replies are ignored. A reply with a token
     * only copies the new token JSON into the stored user data. A reply without a token and marked
     * unsuccessful shows one login-failed dialog and logs out through ReLoginHelper.
     */
    private ConnectListener getTokenListener = data -> {
        if (data.getRtnCode() == 200){
            UserData dateUser = (UserData) data.getRtnData();
            // 資料更新失敗 或 登入失敗
            if ((dateUser == null || dateUser.getTokenJson() == null || dateUser.getTokenJson().isEmpty() )) {
                if (dateUser != null && !dateUser.isLoginSuccess()){
                    dismissProgressView();

                    // At most one login-failed dialog exists: it is created only while the field
                    // is null and cleared on dismiss, so repeated failures reuse the open dialog.
                    if (loginFailedDialog == null) {
                        loginFailedDialog = ReLoginHelper.INSTANCE.createLoginFailedDialog(getBaseActivity(), dateUser.getName());
                    }

                    // Clearing the field on dismiss lets a later failure create a new dialog
                    // rather than show a dismissed one.
                    loginFailedDialog.setOnDismissListener(dialog -> {
                        loginFailedDialog = null;
                    });

                    loginFailedDialog.show();

                    // 登出
                    loginFailedDialog.setSingleConfirmButton(true);
                    // The logout request starts while the dialog is open, and local data is
                    // removed in its completion callback.
                    ReLoginHelper.INSTANCE.callLogoutApi(getBaseActivity(), () -> {
                        ReLoginHelper.INSTANCE.logoutRemoveData(getBaseActivity());
                        return null;
                    });
                }
            } else {
                // Only the token JSON is replaced; other stored fields stay, and with no stored
                // user nothing is saved.
                UserData userDataLocal = getUserData();
                if (userDataLocal != null) {
                    if (!TextUtils.isEmpty(dateUser.getTokenJson())) {
                        userDataLocal.setTokenJson(dateUser.getTokenJson());
                        setUserData(userDataLocal);
                    }
                }
            }
        }
    };

    /**
     * Sends carousel and workplace clicks up as fragment results on the parent fragment's own
     * parent manager, under the keys workPlaceClickEvent, infoNewsClickEvent and
     * homeMoreClickEvent. Items are passed as Gson JSON strings. With no parent fragment the click
     * is dropped.
     */
    private HomeTabChildClickListener homeTabChildClickListener = new HomeTabChildClickListener() {
        @Override
        public void onWorkplaceInfoClick(@NonNull ContentItemNew contentItem) {
            Bundle bundle = new Bundle();
            bundle.putString("workPlaceDataKey", new Gson().toJson(contentItem));
            // Results go through the parent's parent manager, so the listener has to be registered
            // by a fragment at that level, with the same key.
            if (JobBaseFragment.this.getParentFragment() != null) {
                JobBaseFragment.this.getParentFragment()
                    .getParentFragmentManager()
                    .setFragmentResult("workPlaceClickEvent", bundle);
            }
        }
        @Override
        public void onInfoNewsClick(@NonNull InfoNewsPushData pushData) {
            Bundle bundle = new Bundle();
            bundle.putString("infoNewsDataKey", new Gson().toJson(pushData));
            if (JobBaseFragment.this.getParentFragment() != null) {
                JobBaseFragment.this.getParentFragment()
                    .getParentFragmentManager()
                    .setFragmentResult("infoNewsClickEvent", bundle);
            }
        }
        @Override
        public void onHomeMoreClick() {
            if (JobBaseFragment.this.getParentFragment() != null) {
                JobBaseFragment.this.getParentFragment()
                    .getParentFragmentManager()
                    .setFragmentResult("homeMoreClickEvent", new Bundle());
            }
        }
    };
    /**
     * When scrolling stops, the previously filled dot goes back to light and the dot for the first
     * visible item is filled. firstPos remembers which dot to clear next time.
     */
    private RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            // Only the idle state updates the dots, so a fling moves the highlight once, after the
            // carousel settles.
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                LinearLayoutManager manager = (LinearLayoutManager) mInfoNewsRecycler.getLayoutManager();
                ((ImageView)linearLayout.getChildAt(firstPos)).setImageResource(R.drawable.blue_green_light_circle);
                // findFirstVisibleItemPosition can be -1 when nothing is visible, and
                // getChildAt(-1) returns null.
                JobBaseFragment.this.firstPos = manager.findFirstVisibleItemPosition();
                ((ImageView)linearLayout.getChildAt(firstPos)).setImageResource(R.drawable.blue_green_circle);
            }
        }

        @Override
        public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
        }
    };

    /**
     * Handles taps in the famous-company and job lists. A company tap is logged twice (catch log
     * with the company as JSON, and an analytics event with its name). Then the company detail
     * page opens when the company has no URL, or its web link opens otherwise, and an ad click is
     * logged. A job tap opens that job's detail page.
     */
    private OnChoiceItemCallback choiceItemCallback = new OnChoiceItemCallback() {
        @Override
        public void onChoiceCompanyItemCallback(FamousCompanyData famousCompanyData) {
            I18nApiLogHelper.getINSTANCE().callApiCatchLog(
                    getBaseActivity(),
                    CatchLogName.JOB_HOME,
                    CatchLogEvent.CLICK,
                    getString(R.string.event_job_home_famous_company),
                    new Gson().toJson(famousCompanyData),
                    null
            );

            FirebaseAnalyticsManager.INSTANCE.sendEvent(
                getBaseActivity().getString(R.string.event_search_well_know_company, famousCompanyData.getCompanyName()),
                CatchLogEvent.CLICK
            );

            // An empty URL means there is no external page, so the company id opens the in-app
            // detail page.
            if (famousCompanyData.getCompanyURL().isEmpty()){
                gotoNextPage(CompanyDetailFragment.newInstance(famousCompanyData.getCompanyId()));
            }else {
                DeepLinkHelper.getINSTANCE().openWebLink(JobBaseFragment.this, famousCompanyData.getCompanyURL(), famousCompanyData.getCompanyName(), false);
            }
            // The click is logged after navigation starts; sendAdLog skips ad id 0.
            sendAdLog(AddAdLogType.CLICK, famousCompanyData.getAdId());
        }

        @Override
        public void onChoiceJobItemCallback(String jobid) {
            JobBaseFragment.this.sendFireBaseandGAEvent(JobBaseFragment.this.getString(R.string.event_home_job), "click");
            JobDetailPageFragment jobDetailPageFragment = new JobDetailPageFragment();
            jobDetailPageFragment.setId(jobid);
            JobBaseFragment.this.gotoNextPage(jobDetailPageFragment);
        }
    };

    /**
     * Sends one ad log entry of the given type for the ad id. Id 0 is skipped as "no ad", and the
     * reply callback is empty.
     */
    private void sendAdLog(AddAdLogType type, int actionId) {

        // Companies without an ad carry id 0, so their displays and clicks are not logged.
        if (actionId != 0) {
            ApiRepository apiRepository = new ApiRepository(RetrofitApiManager.Companion);
            apiRepository.addAdLogForJava(type, Collections.singletonList(actionId), data -> {
            });
        }
    }
}
