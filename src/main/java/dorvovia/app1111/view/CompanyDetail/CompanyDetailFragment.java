/*
 * Shows one company's detail page. It requests the company record by id, fills the header (logo,
 * name, brands, vacancy count, banner, stamp) and a list of content rows grouped under tabs, and
 * only after that succeeds requests similar companies for a horizontal strip. Tabs and the nested
 * scroll view stay in sync both ways through the row index stored as each tab's tag. A map mode
 * places a map child fragment over the page and rebinds the back button, while a device fix from
 * the GPS or network provider feeds a directions link. A counter under LOOP_SAME_COMPANY_DETAIL in
 * the shared DataManager counts nested similar-company pages; it rises on each similar tap, falls
 * on each back, and hides the similar strip once it reaches 4.
 */
package dorvovia.app1111.view.CompanyDetail;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorderel.CustomLib.framework.DataManager;
import com.lorderel.CustomLib.utils.LogInfo;
import com.lorderel.CustomLib.view.CustomDialog.CustomDialogCallBack;
import com.lorderel.api.ApiManager;
import com.lorderel.api.data.JobData.CompanyData;
import com.lorderel.api.data.JobData.CompanyDetail;
import com.lorderel.api.data.JobData.UserData;
import com.lorderel.function.connect.ResultHttpData;
import com.lorderel.newapi.element.CatchLogEvent;
import com.lorderel.newapi.element.CatchLogName;
import com.lorderel.newapi.model.GetCompanyDetailBody;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;

import dorvovia.app1111.Data.MoreBottomSheetViewData;
import dorvovia.app1111.Data.SnackBarType;
import dorvovia.app1111.DataEnum.CompanyDetailMoreType;
import dorvovia.app1111.InterViewCallback.DetailConentCallback;
import dorvovia.app1111.JobBaseFragment;
import dorvovia.app1111.R;
import dorvovia.app1111.Utils.DataManagerKey;
import dorvovia.app1111.Utils.ShareHelper;
import dorvovia.app1111.Utils.Utils;
import dorvovia.app1111.UtilsView.WebViewFragment;
import dorvovia.app1111.UtilsView.dialog.moreDialog.MoreBottomSheetDialogFragment;
import dorvovia.app1111.core_lib.helper.PreferenceHelper;
import dorvovia.app1111.databinding.CompanyDetailLayoutBinding;
import dorvovia.app1111.helper.ApiLogHelper;
import dorvovia.app1111.helper.CompanyCollectHelper;
import dorvovia.app1111.helper.DeepLinkHelper;
import dorvovia.app1111.helper.I18nApiLogHelper;
import dorvovia.app1111.view.CompanyDetail.DetailAdapter.CompanyDetailContentAdapter;
import dorvovia.app1111.view.CompanyDetail.DetailAdapter.SameCompanyAdapter;
import dorvovia.app1111.view.CustomView.LogoView;
import dorvovia.app1111.view.JobDetail.DetailAdapter.JobDetailContentData;
import dorvovia.app1111.view.JobDetail.OtherJobFragment;
import dorvovia.app1111.view.JobDetail.ReportBottomSheet;
import dorvovia.app1111.view.Login.LoginFragment;
import dorvovia.app1111.view.Search.AppBar.AppBarStateChangeListener;
import dorvovia.app1111.view.Search.Data.ReadData;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class CompanyDetailFragment extends JobBaseFragment implements OnMapReadyCallback, LocationListener {
    private CompanyDetailLayoutBinding binding;
    /**
     * Main-thread handler used only to delay and cancel gpsTipsRunnable.
     */
    private Handler mHandler = new Handler();
    private RelativeLayout bodyLayout;
    private RelativeLayout titlebarLayout;
    /**
     * Layout params of titlebarLayout, cached once by getKeyLP and then changed in place and
     * reapplied on every app bar offset change.
     */
    private CollapsingToolbarLayout.LayoutParams newParams;
    private Toolbar toolbar;
    private TabLayout tableLayout;
    private ImageButton mPathPlanningButton;
    /**
     * Device position as decimal strings, where empty means unknown; toPathQuery builds a route
     * only when both are non-empty. newsLink stays empty unless the loaded detail carries a news
     * link.
     */
    private String lat_now = "", lng_now = "", newsLink = "";
    /**
     * isMapMode is flipped only by switchMode; the two provider flags cache the last
     * isProviderEnabled results from getLocationProvider.
     */
    private boolean isMapMode = false, bProvideLocNet = false, bProvideLocGps = false;
    /**
     * bIsRequestLocSet marks a trip to the system location settings so onResume checks again;
     * isTipGpsSet records that the GPS-only tip was shown; bFirstGetMapInfo turns true on the
     * first live fix, which stops that tip.
     */
    private boolean bIsRequestLocSet = false, isTipGpsSet = false, bFirstGetMapInfo = false;
    private SupportMapFragment mapFrag;
    private FrameLayout mapContainer, mMapLayout;
    private RecyclerView sameCompanyRecyclerView, mDetailCotentRecycler;
    private TextView sameCompanyText, btJobVacancies,tvRelatedNews;
    /**
     * Rebuilt on each detail result; its size at the moment a title row is created becomes that
     * tab's tag, which is the row's index.
     */
    private ArrayList<JobDetailContentData> contentDataArrayList;
    private int[] hideSamePos = new int[4];
    /**
     * Starts as an empty instance so initView can set the collected flag even when the fragment
     * was made from an id only; newInstance(CompanyData) replaces it.
     */
    private CompanyData companyData = new CompanyData();
    /**
     * Copy of the LOOP_SAME_COMPANY_DETAIL value, read in initView; it stays 0 when the key is
     * absent, and then the back handlers never change it.
     */
    private int count;
    /**
     * True while the content list reports a non-idle scroll state; the nested scroll listener does
     * nothing unless it is set.
     */
    private boolean isRecyclerScroll;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // Inflated without attaching to the container; views are pulled from the binding later in
        // initView, so they exist only after this returns.
        binding = CompanyDetailLayoutBinding.inflate(inflater, container, false);

        return binding.getRoot();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the flag that a successful detail load sets, and stops location updates. Removal
        // runs only when the permission check passes.
        DataManager.getInstance(getContext()).removeData(DataManagerKey.SHOW_JOB_OR_COMPANY_FLAG, true);
        if (locationManager != null && Utils.checkLocationPermission(getBaseActivity())) {
            locationManager.removeUpdates(this);
        }
    }

    @Override
    public boolean onFragmentBackPressed() {
        // While the map layout is showing, back only leaves map mode and returns false, so the
        // counter below is left alone.
        if (mMapLayout.getVisibility() == View.VISIBLE) {
            switchMode();
            return false;
        }
        super.onFragmentBackPressed();
        // Leaving a page in a similar-company chain lowers the shared counter. At zero the key is
        // removed, so later pages read no counter and start from 0.
        if (DataManager.getInstance(getContext()).getData(DataManagerKey.LOOP_SAME_COMPANY_DETAIL) != null) {
            count--;
            if (count == 0) {
                DataManager.getInstance(getContext()).removeData(DataManagerKey.LOOP_SAME_COMPANY_DETAIL);
            } else {
                DataManager.getInstance(getContext()).setData(DataManagerKey.LOOP_SAME_COMPANY_DETAIL, count);
            }
        }
        return true;
    }

    @Override
    public void onLocationChanged(Location location) {
        // One fix is enough: it stores the position, sets bFirstGetMapInfo (which stops a pending
        // GPS tip), opens the route, then unregisters so later fixes don't launch the route again.
        if (location == null) {
            return;
        }
        lat_now = location.getLatitude() + "";
        lng_now = location.getLongitude() + "";
        bFirstGetMapInfo = true;
        toPathQuery();
        Utils.getUtils(getBaseActivity());
        if (Utils.checkLocationPermission(getBaseActivity())) {
            locationManager.removeUpdates(this);
        }
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
    }

    @Override
    public void onProviderEnabled(String provider) {
    }

    @Override
    public void onProviderDisabled(String provider) {
    }

    /**
     * Runs after getMapAsync in showMode. It retitles the page and points the back icon at
     * switchMode, then disables the my-location button and zooms to level 17.
     */
    @Override
    public void onMapReady(GoogleMap googleMap) {
        if (googleMap != null) {
            titleName.setText(getString(R.string.title_collect_map));
            mMapLayout.setVisibility(View.VISIBLE);
            icBack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    switchMode();
                }
            });
            googleMap.getUiSettings().setMyLocationButtonEnabled(false);

            if (Utils.checkHasMyLocationPermission(getActivity())) {
                googleMap.setMyLocationEnabled(false);
            }
            // Level 17 frames the street around the marker that Utils.setMap places.
            googleMap.animateCamera(CameraUpdateFactory.zoomTo(17));

            if (companyDetail != null) {
                // When Utils.setMap invokes this callback, it opens a directions URL with the
                // company's x and y points as destination, for example destination=24.9,121.2 for
                // points "24.9" and "121.2".
                Utils.setMap(googleMap, companyDetail.getCompanyName(), companyDetail.getXpoint(), companyDetail.getYpoint(), () -> {

                    String ShareCompayInfoData = companyDetail.getXpoint() + "," + companyDetail.getYpoint();
                    Uri uri = Uri.parse("https://www.google.com/maps/dir/?api=1&destination=" + ShareCompayInfoData);
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    startActivity(intent);
                });
            }

        }
        // Runs even when the map is null, which balances the showProgressView call made when map
        // mode was entered.
        dismissProgressView();
    }

    @SuppressLint({"DefaultLocale", "SetTextI18n"})
    @Override
    public void onResult(ResultHttpData result) {
        super.onResult(result);
        // The tag is the request code passed to ApiManager: 20015 is the detail request from
        // getCompanyDetail, 20200 the similar-company request below, and 30012 the report from
        // sendReport.
        int jobid = result.getTag();
        int rtnCode = result.getRtnCode();
        switch (jobid) {
            case 20015:
                ApiLogHelper.callApi(getBaseActivity());
                dismissProgressView();
                // A success with no payload returns silently and leaves the page unfilled.
                if (rtnCode == 200) {
                    if (result.getRtnData() == null) {
                        return;
                    }
                    companyDetail = (CompanyDetail) result.getRtnData();
                    // Saves the id and name as JSON in preferences and clears the stored
                    // job-detail entry, so only the company entry is kept.
                    JSONObject jsonObject = new JSONObject();
                    try {
                        jsonObject.put("id", companyId);
                        jsonObject.put("companyName", companyDetail.getCompanyName());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    PreferenceHelper.INSTANCE.setJobDetailFragmentData("");
                    PreferenceHelper.INSTANCE.setCompanyDetailFragmentData(jsonObject.toString());
                    DataManager.getInstance(getContext()).setData(DataManagerKey.SHOW_JOB_OR_COMPANY_FLAG, true, true);
                    if (companyDetail != null) {
                        checkIsNewsLink();
                        DataManager.getInstance(getBaseActivity()).setData(DataManagerKey.COMPANYDETAILDATA, companyDetail);
                        companyLogo.setText(companyDetail.getCompanyName());
                        companyLogo.setImage(companyDetail.getCompanyLogo(), 1);
                        companyNameText.setText(companyDetail.getCompanyName());
                        ArrayList<String> brands = companyDetail.getBrands();
                        // Brands are joined with slashes, for example ["A", "B", "C"] becomes
                        // "A/B/C"; with no brands the brand line is hidden.
                        if (brands != null && brands.size() > 0) {
                            String s = "";
                            for (int i = 0; i < brands.size(); i++) {
                                if (i > 0) {
                                    s += "/";
                                }
                                s += brands.get(i);
                            }
                            companyBrand.setVisibility(View.VISIBLE);
                            companyBrand.setText(s);
                        } else {
                            companyNameText.setText(companyNameText.getText());
                            companyBrand.setVisibility(View.GONE);
                        }
                        // The vacancy label is selected only for a positive count; with a count of
                        // 0 it still reads "<label> 0" but is left unselected and, below, made
                        // unclickable.
                        if (companyDetail.getPositionCount() > 0) {
                            btJobVacancies.setSelected(true);
                            String jobVacancies = getBaseActivity().getString(R.string.job_vacancies) + " " + companyDetail.getPositionCount();
                            btJobVacancies.setText(jobVacancies);
                        } else {
                            btJobVacancies.setSelected(false);
                            btJobVacancies.setText(getBaseActivity().getString(R.string.job_vacancies) + " " + companyDetail.getPositionCount());
                        }
                        setupCompanyBannerLayout();
                        if (companyDetail.getPositionCount() == 0) {
                            btJobVacancies.setClickable(false);
                        }
                        // The stamp is hidden when empty; setAppBar's expanded state uses the same
                        // check.
                        if (companyDetail.getStamp() != null && !companyDetail.getStamp().isEmpty()) {
                            stamp.setImage(companyDetail.getStamp());
                        } else {
                            stamp.setVisibility(View.GONE);
                        }
                        // The handpicked entry shows only when the detail has a handpicked URL;
                        // its click handler reads that URL when tapped.
                        if (!TextUtils.isEmpty(companyDetail.getHandpickedUrl())) {
                            binding.handpickedLayout.getRoot().setVisibility(View.VISIBLE);
                            binding.handpickedLayout.getRoot().setOnClickListener(handleHandpickedButtonClick());
                        } else {
                            binding.handpickedLayout.getRoot().setVisibility(View.GONE);
                        }
                    }
                    // The content list is built whatever happened above, and the similar-company
                    // request starts only here, so it never runs when the detail request fails.
                    setupCotentRecycler(companyDetail);
                    ApiManager.getInstance().getSimilarCompany(20200, "", companyId, this);
                } else if (rtnCode != -5 && rtnCode != -2) {
                    if (result.getRtnDataString() != null && !result.getRtnDataString().isEmpty()) {
                        getBaseActivity().showDialog(getBaseActivity().getString(R.string.system_title), result.getRtnDataString(), getBaseActivity().getString(R.string.btn_ok), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                onFragmentBackPressed();
                            }
                        });
                    }
                }
                return;
            case 20200:
                // Keeps only companies whose total count is above 0. For example, three results
                // with counts 5, 0 and 2 leave two cards. If all are dropped,
                // setSameTitleVisibility hides the heading.
                if (rtnCode == 200) {
                    if (result.getRtnData() == null) {
                        return;
                    }
                    sameCompanyData = (CompanyData[]) result.getRtnData();
                    if (sameCompanyData != null && sameCompanyData.length > 0) {
                        ArrayList<CompanyData> companyList = new ArrayList<>();
                        try {
                            for (CompanyData data : sameCompanyData) {
                                if (data.getTotalCount() > 0) {
                                    companyList.add(data);
                                } else {
                                    LogInfo.d(TAG, "remove total count is 0 company:" + data.getCompanyName());
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        setSameTitleVisibility(companyList);
                        SameCompanyAdapter similarCompanyAdapter = new SameCompanyAdapter(getBaseActivity(), companyList, data -> {
                            onSimilarCompanyItemClick(data);
                        });
                        // Cards scroll sideways; Utils.setRecyclerViewPadding is given 10dp and
                        // 38dp values in pixels from Utils.getdp.
                        LinearLayoutManager horizontalLayoutManager = new LinearLayoutManager(getBaseActivity());
                        horizontalLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                        sameCompanyRecyclerView.setItemAnimator(new DefaultItemAnimator());
                        sameCompanyRecyclerView.setLayoutManager(horizontalLayoutManager);
                        sameCompanyRecyclerView.setAdapter(similarCompanyAdapter);
                        Utils.setRecyclerViewPadding(sameCompanyRecyclerView, similarCompanyAdapter, 1, Utils.getdp(getBaseActivity(), 10), Utils.getdp(getBaseActivity(), 38));
                    }
                }
                return;
            case 30012:
                // The report result only decides which snackbar appears; the report sheet was
                // already closed when sending.
                dismissProgressView();
                if (rtnCode == 200) {
                    showBaseSnackBar(getBaseActivity().getResources().getString(R.string.submit_success), SnackBarType.SUCCESS);
                } else {
                    showBaseSnackBar(getBaseActivity().getResources().getString(R.string.submit_failure), SnackBarType.ERROR);
                }
                return;
        }
    }

    @Override
    public void onResume() {
        // The event name is set before super.onResume.
        mFireBaseEvent = getBaseActivity().getString(R.string.event_company_detail);
        super.onResume();
        // After a trip to location settings, providers are read again. If any is now on, the flag
        // is cleared and updates start; if none is, the flag stays set and the next resume checks
        // again.
        if (bIsRequestLocSet) {
            getLocationProvider();
            if (bProvideLocNet || bProvideLocGps) {
                bIsRequestLocSet = false;
                startLocationUpdate();
                // GPS alone can take a while to get a fix, so a tip is queued for 3 s later; the
                // earlier one is removed first so only one is ever pending.
                if (bProvideLocGps && !bProvideLocNet && !isTipGpsSet && !bFirstGetMapInfo) {
                    mHandler.removeCallbacks(gpsTipsRunnable);
                    mHandler.postDelayed(gpsTipsRunnable, 3000);
                }
            }
        }
        // A true OPEN_REPORT_DIALOG entry is used once: it is removed before the sheet opens, so
        // later resumes don't reopen it.
        if (DataManager.getInstance(getBaseActivity()).getData(DataManagerKey.OPEN_REPORT_DIALOG) != null &&
                (boolean) DataManager.getInstance(getBaseActivity()).getData(DataManagerKey.OPEN_REPORT_DIALOG)) {
            DataManager.getInstance(getBaseActivity()).removeData(DataManagerKey.OPEN_REPORT_DIALOG);
            showReportDialog();
        }
        getBaseActivity().noTitle();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The screen-view log carries the company id as JSON, for example {"companyId":"123"}.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("companyId", companyId);
        } catch (JSONException e) {
            LogInfo.e(TAG, e.getMessage());
        }
        callApiCatchLog(CatchLogEvent.SCREEN_VIEW, R.string.event_job_detail_company_screen_view, jsonObject.toString());
        // initView must come first: it binds the views and starts the detail request that the
        // later steps and onResult rely on.
        initView();
        translatedTextOnView();
        setFragmentResultListener();
    }

    /**
     * Turns the string resource into text and logs it under the JOB_DETAIL_COMPANY name together
     * with the JSON params.
     */
    private void callApiCatchLog(CatchLogEvent event, @StringRes int langKey, String params) {
        I18nApiLogHelper.getINSTANCE().callApiCatchLog(getBaseActivity(), CatchLogName.JOB_DETAIL_COMPANY, event, getBaseActivity().getString(langKey), params, null);
    }

    private String companyId;
    private CompanyDetail companyDetail;
    private LinearLayoutManager layoutManager;
    private NestedScrollView nestedScrollView;
    private AppBarLayout appBarLayout;
    private TextView titleName;
    private TextView companyNameText;
    private TextView companyBrand;
    private LogoView companyLogo;
    private ImageView companyBanner;
    private ImageView icBack;
    private LogoView stamp;

    private LocationManager locationManager;
    private ImageView favorite;
    private ImageView moreButton;
    private CompanyData[] sameCompanyData;

    private void setCompanyId(String companyId) {this.companyId = companyId;}

    /**
     * Shows the progress view, which onResult case 20015 dismisses, and also hands the request
     * body to ApiLogHelper.
     */
    private void getCompanyDetail() {
        showCustomProgressView(true);
        ApiManager.getInstance().getCompany(20015, companyId, "", this);
        ApiLogHelper.setRequestData(new GetCompanyDetailBody(companyId));
    }

    /**
     * Builds the page from an id alone; companyData keeps its empty default until initView sets
     * the collected flag.
     */
    public static CompanyDetailFragment newInstance(String id) {
        CompanyDetailFragment companyDetailFragment = new CompanyDetailFragment();
        companyDetailFragment.setCompanyId(id);
        return companyDetailFragment;
    }

    private void initView() {
        layoutManager = new LinearLayoutManager(getBaseActivity());
        nestedScrollView = binding.nestedScrollView;
        icBack = binding.icBack;
        titleName = binding.titleName;
        stamp = binding.stampImg;
        locationManager = (LocationManager) getBaseActivity().getSystemService(Context.LOCATION_SERVICE);
        companyLogo = binding.companyLogo;
        companyNameText = binding.companyNameText;
        companyBrand = binding.companyBrand;
        toolbar = binding.toolbar;
        tableLayout = binding.tabs;
        appBarLayout = binding.titleLayout;
        titlebarLayout = binding.titlebarLayout;
        bodyLayout = binding.bodyLayout;
        sameCompanyRecyclerView = binding.sameCompanyRecycle;
        sameCompanyText = binding.sameCompanyText;
        btJobVacancies = binding.vacancies;
        tvRelatedNews = binding.tvRelatedNews;
        companyBanner = binding.companyBanner;
        mapContainer = binding.mapContainer;
        View sameLayout = binding.sameLayout;
        // The counter is read from the shared store here and is never reread by this page.
        if (DataManager.getInstance(getContext()).getData(DataManagerKey.LOOP_SAME_COMPANY_DETAIL) != null) {
            count = (int) DataManager.getInstance(getContext()).getData(DataManagerKey.LOOP_SAME_COMPANY_DETAIL);
        }
        // Pages up to depth 3 show the similar strip; from 4 on it is hidden, for example count 3
        // shows it and count 4 hides it, which ends the chain.
        if (count < 4) {
            sameLayout.setVisibility(View.VISIBLE);
        } else {
            sameLayout.setVisibility(View.GONE);
        }
        favorite = binding.collectButton;

        titleName.setText(getString(R.string.company_detail));
        // Same counter handling as onFragmentBackPressed, then gotoBack. showMode sets this
        // handler again after map mode.
        icBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (DataManager.getInstance(getContext()).getData(DataManagerKey.LOOP_SAME_COMPANY_DETAIL) != null) {
                    count--;
                    if (count == 0) {
                        DataManager.getInstance(getContext()).removeData(DataManagerKey.LOOP_SAME_COMPANY_DETAIL);
                    } else {
                        DataManager.getInstance(getContext()).setData(DataManagerKey.LOOP_SAME_COMPANY_DETAIL, count);
                    }
                }
                gotoBack();
            }
        });

        // The list's scroll state gates the nested scroll listener, and tab taps scroll the nested
        // view; together they keep tabs and content in sync.
        mDetailCotentRecycler = binding.detailContentRecycler;
        mDetailCotentRecycler.addOnScrollListener(mScrollListener);
        nestedScrollView.setOnScrollChangeListener(mOnScrollListener);
        tableLayout.addOnTabSelectedListener(onTabSelectedListener);

        mMapLayout = binding.mapLayout;
        mPathPlanningButton = binding.btnPathPlanning;
        // The route button starts hidden.
        mPathPlanningButton.setVisibility(View.GONE);

        // The heart icon and the collected flag come from the helper's list of collected company
        // ids, so that list outranks any flag passed in through newInstance(CompanyData).
        if (CompanyCollectHelper.getINSTANCE().getCollectCompanyIds().contains(companyId)) {
            companyData.setCollected(true);
            favorite.setImageResource(R.drawable.list_heart_selected);
        } else {
            companyData.setCollected(false);
            favorite.setImageResource(R.drawable.list_heart);
        }

        mPathPlanningButton.setOnClickListener(myOnClickListener);
        btJobVacancies.setOnClickListener(myOnClickListener);
        tvRelatedNews.setOnClickListener(myOnClickListener);
        favorite.setOnClickListener(onFavoriteButtonClickListener);
        moreButton = binding.moreButton;
        // The menu has two entries, share and report, keyed by CompanyDetailMoreType codes; the
        // chosen code comes back through the result listener in setFragmentResultListener.
        moreButton.setOnClickListener(v -> {
            List<MoreBottomSheetViewData> moreBottomSheetViewDataList = new ArrayList<>();
            moreBottomSheetViewDataList.add(new MoreBottomSheetViewData(
                    CompanyDetailMoreType.SHARE.getCode(),
                    getBaseActivity().getString(R.string.share_company),
                    null,
                    null));
            moreBottomSheetViewDataList.add(new MoreBottomSheetViewData(
                    CompanyDetailMoreType.REPORT.getCode(),
                    getBaseActivity().getString(R.string.report_company),
                    null,
                    null));
            MoreBottomSheetDialogFragment.newInstance(moreBottomSheetViewDataList).show(getChildFragmentManager(), "");
        });

        // The request starts only after every view above is bound, since onResult writes to them.
        getCompanyDetail();

        // getKeyLP must run before the offset listener, because setKeyWordCollapseMode does
        // nothing while newParams is null; every app bar offset change runs it again.
        getKeyLP();
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int i) {
                setKeyWordCollapseMode();

            }
        });
    }

    private View.OnClickListener handleHandpickedButtonClick() {
        // Logs the click with the URL and company id, then opens that URL in the in-app web page.
        return view -> {
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("weburl", companyDetail.getHandpickedUrl());
                jsonObject.put("companyId", companyId);
            } catch (JSONException e) {
                LogInfo.e(TAG, e.getMessage());
            }
            callApiCatchLog(CatchLogEvent.CLICK, R.string.event_handpicked, jsonObject.toString());
            gotoNextPage(WebViewFragment.Companion.newInstance(companyDetail.getHandpickedUrl(), "", true), true);
        };
    }

    private Runnable gpsTipsRunnable = new Runnable() {
        @Override
        public void run() {
            // Checked again at run time because a fix may have come in or a provider changed
            // during the 3 s delay.
            if (bProvideLocGps && !bProvideLocNet && !bFirstGetMapInfo) {
                isTipGpsSet = true;
                getBaseActivity().showDialog(getBaseActivity().getString(R.string.tips_gps_catch_not_loc), getBaseActivity().getString(R.string.tips_btn_go_set), getBaseActivity().getString(R.string.tips_btn_not_need), setLocSystemSet);
            }
        }
    };
    private View.OnClickListener myOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int id = v.getId();
            // Route taps are throttled by Utils.canClickAgain so a double tap doesn't start two
            // lookups.
            if (id == R.id.btnPathPlanning) {
                if (!Utils.canClickAgain()) {
                    return;
                }
                pathPlanning();
            } else if (id == R.id.vacancies) {
                OtherJobFragment otherJobFragment = OtherJobFragment.newInstance(companyId);
                gotoNextPage(otherJobFragment);
            } else if (id == R.id.tv_related_news) {
                // Uses the detail's own news link when there is one; otherwise it opens a news
                // search URL with the company id as its sk parameter.
                if(!TextUtils.isEmpty(newsLink)){
                    DeepLinkHelper.getINSTANCE().openWebLink(CompanyDetailFragment.this,newsLink,null,false);
                } else {
                    DeepLinkHelper.getINSTANCE().openWebLink(CompanyDetailFragment.this,"https://www.1111.com.tw/news/job-news.php?type=11&sk="+companyId,null,false);
                }
            }
        }
    };

    private void onSimilarCompanyItemClick(CompanyData companyData) {
        sendFireBaseandGAEvent(getString(R.string.event_company_company), "click", false);
        // Going one level deeper raises the counter, but only when a chain is already being
        // tracked under that key.
        if (DataManager.getInstance(getContext()).getData(DataManagerKey.LOOP_SAME_COMPANY_DETAIL) != null) {
            count++;
            DataManager.getInstance(getContext()).setData(DataManagerKey.LOOP_SAME_COMPANY_DETAIL, count);
        }
        gotoNextPage(CompanyDetailFragment.newInstance(companyData));
    }

    private void pathPlanning() {
        // Without permission it only asks, with request code 5, and returns; the user has to tap
        // again after granting.
        if (!Utils.checkHasMyLocationPermission(getBaseActivity())) {
            ActivityCompat.requestPermissions(getBaseActivity(), Utils.PERMS_LOCATION, 5);
            return;
        }
        showBaseSnackBar(getBaseActivity().getResources().getString(R.string.permission_path_able), SnackBarType.WARNING);
        // A last known fix goes straight to the route. With both providers off, a dialog offers
        // the settings screen. Otherwise live updates start and, for GPS alone, the tip is queued
        // for 3 s later.
        if (getGpsData()) {
            toPathQuery();
        } else if (!bProvideLocGps && !bProvideLocNet) {
            getBaseActivity().showDialog(getBaseActivity().getString(R.string.system_title), getBaseActivity().getString(R.string.tips_need_open_loc), getBaseActivity().getString(R.string.tips_btn_go_set), setLocSystemSet);
        } else {
            startLocationUpdate();
            if (!bProvideLocNet && bProvideLocGps) {
                mHandler.postDelayed(gpsTipsRunnable, 3000);
            }
        }
    }

    /**
     * Needs companyDetail to be loaded. The route URL puts the device as start and the company
     * points as end, for example saddr=25.0,121.5&daddr=24.9,121.2; if any of the four values is
     * empty, nothing opens.
     */
    private void toPathQuery() {
        String lat_company = companyDetail.getXpoint();
        String lng_company = companyDetail.getYpoint();
        if (!TextUtils.isEmpty(lat_now) && !TextUtils.isEmpty(lng_now) && !TextUtils.isEmpty(lat_company) && !TextUtils.isEmpty(lng_company)) {
            Uri uri = Uri.parse("http://maps.google.com/maps?f=d&saddr=" + lat_now + "," + lng_now + "&daddr=" + lat_company + "," + lng_company);
            Intent intent = new Intent(android.content.Intent.ACTION_VIEW, uri);
            if (getActivity() != null) {
                getActivity().startActivity(intent);
            }
        }
    }

    /**
     * On failure the device position is cleared, so an earlier fix isn't reused for a route.
     */
    private boolean getGpsData() {
        boolean temp = getLastKnowLocation();
        if (!temp) {
            lat_now = "";
            lng_now = "";
        }
        return temp;
    }

    /**
     * Reads providers again, then tries GPS before network; the first non-null last known fix
     * fills lat_now and lng_now and returns true.
     */
    private boolean getLastKnowLocation() {
        getLocationProvider();
        if (!Utils.getUtils(getBaseActivity()).checkLocationPermission(getBaseActivity())) {
            return false;
        }
        if (bProvideLocGps) {
            Location l = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
            if (l != null) {
                lat_now = l.getLatitude() + "";
                lng_now = l.getLongitude() + "";
                return true;
            }
        }
        if (bProvideLocNet) {
            Location l = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
            if (l != null) {
                lat_now = l.getLatitude() + "";
                lng_now = l.getLongitude() + "";
                return true;
            }
        }
        return false;
    }

    private void getLocationProvider() {
        bProvideLocNet = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        bProvideLocGps = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
    }

    /**
     * Uses the title bar's params as they are when they are already CollapsingToolbarLayout
     * params, and wraps them in a new instance otherwise.
     */
    private void getKeyLP() {
        ViewGroup.LayoutParams layoutParams = titlebarLayout.getLayoutParams();
        if (layoutParams instanceof CollapsingToolbarLayout.LayoutParams) {
            newParams = (CollapsingToolbarLayout.LayoutParams) layoutParams;
        } else {
            newParams = new CollapsingToolbarLayout.LayoutParams(layoutParams);
        }
    }

    /**
     * Chooses the title bar's collapse behaviour from whether bodyLayout is still on screen, then
     * resizes the brand line and toolbar to match. Any exception is swallowed, since this runs on
     * every offset change.
     */
    private void setKeyWordCollapseMode() {
        try {
            if (bodyLayout != null && titlebarLayout != null) {
                CollapsingToolbarLayout.LayoutParams params = newParams;
                if (params != null) {
                    Rect localRect = new Rect();
                    int marginTop2;

                    boolean isVisiblePoint = bodyLayout.getLocalVisibleRect(localRect);
                    // Once bodyLayout scrolls out of view, mode 1 (CollapsingToolbarLayout's pin
                    // mode) keeps the title bar fixed; its top margin is 0 while the brand line is
                    // visible and the body height otherwise.
                    if (!isVisiblePoint) {
                        newParams.setCollapseMode(1);
                        toolbar.setBackgroundColor(ContextCompat.getColor(getBaseActivity(), R.color.transparent));
                        marginTop2 = companyBrand.getVisibility() == View.VISIBLE ? Utils.getdp(getBaseActivity(), 0) : bodyLayout.getHeight();
                        newParams.setMargins(0, marginTop2, 0, 0);
                        titlebarLayout.setLayoutParams(newParams);
                    } else {
                        // While the body is visible, parallax with multiplier 0 makes the title
                        // bar scroll with the content, kept one body height below the top.
                        boolean visible = bodyLayout.getGlobalVisibleRect(localRect);
                        if (visible) {
                            newParams.setParallaxMultiplier(0.0f);
                            newParams.setCollapseMode(CollapsingToolbarLayout.LayoutParams.COLLAPSE_MODE_PARALLAX);
                            toolbar.setBackgroundColor(ContextCompat.getColor(getBaseActivity(), R.color.transparent));
                            newParams.setMargins(0, bodyLayout.getHeight(), 0, 0);
                            titlebarLayout.setLayoutParams(newParams);

                        }
                    }

                    CollapsingToolbarLayout.LayoutParams marginParams =
                            new CollapsingToolbarLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                                    ViewGroup.LayoutParams.WRAP_CONTENT);
                    // The brand line sits 80dp in from each side with a 5dp bottom margin, below
                    // body and title bar together; for example a 300px body and a 120px title bar
                    // give a 420px top margin.
                    int left = Utils.getdp(getBaseActivity(), 80);
                    int top = bodyLayout.getHeight() + titlebarLayout.getHeight();
                    int right = Utils.getdp(getBaseActivity(), 80);
                    int bottom = Utils.getdp(getBaseActivity(), 5);

                    marginParams.setMargins(left, top, right, bottom);
                    companyBrand.setLayoutParams(marginParams);

                    // The toolbar height follows the title bar's measured height.
                    int menuHeight = titlebarLayout.getHeight();
                    CollapsingToolbarLayout.LayoutParams menuParams =
                            new CollapsingToolbarLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, menuHeight);

                    toolbar.setLayoutParams(menuParams);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void setAppBar() {
        appBarLayout.addOnOffsetChangedListener(new AppBarStateChangeListener() {
            int appbarHeight = 0;

            @Override
            public void onStateChanged(AppBarLayout appBarLayout, State state) {

                if (state == State.EXPANDED) {
                    if (companyDetail.getStamp() != null && !companyDetail.getStamp().isEmpty()) {
                        stamp.setVisibility(View.VISIBLE);
                    } else {
                        stamp.setVisibility(View.GONE);
                    }
                    companyNameText.setSingleLine(false);
                    companyBrand.setVisibility(View.VISIBLE);
                    companyNameText.setTextSize(21);
                } else if (state == State.COLLAPSED) {
                    companyNameText.setSingleLine();
                    companyNameText.setTextSize(16);
                    companyBrand.setVisibility(View.GONE);
                    stamp.setVisibility(View.GONE);
                } else {
                    companyNameText.setSingleLine(false);
                    companyBrand.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onChangedSize(int offset) {
                if (appbarHeight == 0) {
                    // 起始值設定為 1/5 (幾越大字型縮小的越快)
                    appbarHeight = appBarLayout.getTotalScrollRange() / 5;
                }
                if (appbarHeight != 0) {
                    // 起始值設定為21(原始大小)
                    float zoomSize = 21 + (offset / appbarHeight);
                    if (zoomSize <= 16) {
                        return;
                    }
                    if (zoomSize != companyNameText.getTextSize()) {
                        companyNameText.setTextSize(zoomSize);
                    }


                }
            }
        });
    }

    /**
     * Loads the banner off the main thread and shows it only when a bitmap comes back; an empty
     * URL hides the banner at once.
     */
    private void setupCompanyBannerLayout() {
        String bannerUrlStr = companyDetail.getCompanyBanner();
        Utils utils = new Utils();
        if (!TextUtils.isEmpty(bannerUrlStr)) {
            @SuppressLint("StaticFieldLeak")
            AsyncTask<Void, Void, Bitmap> bitmapWorkerTask = new AsyncTask<Void, Void, Bitmap>() {
                @Override
                protected Bitmap doInBackground(Void... params) {
                    try {
                        return utils.getBitmapFromURL(bannerUrlStr);
                    } catch (NullPointerException npe) {
                        npe.printStackTrace();
                        return null;
                    }
                }

                @Override
                protected void onPostExecute(Bitmap bitmap) {
                    if (bitmap != null) {
                        companyBanner.setImageBitmap(bitmap);
                        companyBanner.setVisibility(View.VISIBLE);
                    }
                }
            };

            bitmapWorkerTask.execute();
        } else {
            companyBanner.setVisibility(View.GONE);
        }
    }

    /**
     * The order of the checks below is the order of the rows. Each section title is created
     * through addTitleData just before it is added, so its tab tag equals its row index; for
     * example, with a trade value the first title gets tag 0 and the trade row sits at 1.
     */
    private void setupCotentRecycler(CompanyDetail detail) {
        if (detail == null) {
            return;
        }
        contentDataArrayList = new ArrayList<>();

        // The company-detail heading, and its tab, exist only when a trade value is present;
        // without one, the rows that follow have no heading.
        if (detail.getTrade() != null && !detail.getTrade().isEmpty()) {
            contentDataArrayList.add(addTitleData(getBaseActivity().getString(R.string.title_company_detail)));
            contentDataArrayList.add(getContentData(getBaseActivity().getString(R.string.trade_type), detail.getTrade()));
        }
        if (detail.getTradeDescription() != null && !detail.getTradeDescription().isEmpty()) {
            contentDataArrayList.add(getContentData(getBaseActivity().getString(R.string.trade_description_type), detail.getTradeDescription()));
        }

        // The address row carries the coordinates for the map command. Its second line joins the
        // park and MRT names with a comma, for example "X, Y", or just "Y" when no park name is
        // given.
        if (detail.getAddress() != null && !detail.getAddress().isEmpty()) {
            JobDetailContentData addressData = new JobDetailContentData();
            if (detail.getXpoint() != null && detail.getYpoint() != null) {
                addressData.setxPoint(detail.getXpoint());
                addressData.setyPoint(detail.getYpoint());
            }
            addressData.setTitle(getBaseActivity().getString(R.string.company_address));
            addressData.setContent(detail.getAddress());

            String industryName = "";
            if (detail.getIndustrailParkName() != null) {
                industryName = detail.getIndustrailParkName();
            }
            if (detail.getMrtDisplayName() != null && !detail.getMrtDisplayName().isEmpty()) {
                if (!industryName.isEmpty()) {
                    industryName += ", ";
                }
                industryName += detail.getMrtDisplayName();
            }
            addressData.setContent2(industryName);
            addressData.setContentType(true);
            contentDataArrayList.add(addressData);
        }
        if (detail.getTel() != null && !detail.getTel().isEmpty()) {

            contentDataArrayList.add(getContentData(getBaseActivity().getString(R.string.phone), detail.getTel()));
        }
        if (detail.getFax() != null && !detail.getFax().isEmpty()) {
            contentDataArrayList.add(getContentData(getBaseActivity().getString(R.string.fax), detail.getFax()));
        }
        // The interview row shows a fixed label instead of the URL; a tap reaches conentCallback's
        // "InterView" case, which opens the URL.
        if (detail.getInterViewFileWeb() != null && !detail.getInterViewFileWeb().isEmpty()) {
            contentDataArrayList.add(getContentData(getBaseActivity().getString(R.string.interview_notice), getBaseActivity().getString(R.string.looking_for)));
        }
        if (detail.getCapital() != null && !detail.getCapital().isEmpty()) {
            contentDataArrayList.add(getContentData(getBaseActivity().getString(R.string.capital), detail.getCapital()));
        }

        if (detail.getChairman() != null && !detail.getChairman().isEmpty()) {
            contentDataArrayList.add(getContentData(getBaseActivity().getString(R.string.principal), detail.getChairman()));
        }
        if (detail.getStaff() != null && !detail.getStaff().isEmpty()) {
            contentDataArrayList.add(getContentData(getBaseActivity().getString(R.string.company_employee_count), detail.getStaff()));
        }
        if (detail.getWeb() != null && !detail.getWeb().isEmpty()) {
            contentDataArrayList.add(getContentData(getBaseActivity().getString(R.string.company_web_url), detail.getWeb()));
        }

        //自訂連絡資訊
        if (detail.getLinkInfo() != null && !detail.getLinkInfo().isEmpty()) {
            JobDetailContentData data = new JobDetailContentData();
            data.setTitle(getBaseActivity().getString(R.string.link_info));
            data.setInfoArrayList(detail.getLinkInfo());
            data.setContentType(true);

            contentDataArrayList.add(data);
        }
        if (detail.getLinkAD() != null && !detail.getLinkAD().isEmpty()) {
            JobDetailContentData data = new JobDetailContentData();
            data.setAdArrayList(detail.getLinkAD());
            data.setContentType(true);
            contentDataArrayList.add(data);
        }

        // Brief, products and benefit each get a heading row plus an untitled body row; the
        // products heading gets no tab.
        if (detail.getBrief() != null && !detail.getBrief().isEmpty()) {
            contentDataArrayList.add(addTitleData(getBaseActivity().getString(R.string.company_profile)));
            contentDataArrayList.add(getContentData("", detail.getBrief()));
        }
        if (detail.getProducts() != null && !detail.getProducts().isEmpty()) {
            contentDataArrayList.add(addTitleData(getBaseActivity().getString(R.string.product_service)));
            contentDataArrayList.add(getContentData("", detail.getProducts()));
        }

        if (detail.getBenefit() != null && !detail.getBenefit().isEmpty()) {
            contentDataArrayList.add(addTitleData(getBaseActivity().getString(R.string.policy_benefit)));
            contentDataArrayList.add(getContentData("", detail.getBenefit()));
        }
        if (!TextUtils.isEmpty(detail.getBenefitTip())) {
            JobDetailContentData data = new JobDetailContentData();
            data.setContentType(true);
            data.setBenefitTip(detail.getBenefitTip());
            contentDataArrayList.add(data);
        }
        //企業介紹與推薦企業服務
        if (detail.getLinkPlace() != null && !detail.getLinkPlace().isEmpty()) {
            contentDataArrayList.add(addTitleData(getBaseActivity().getString(R.string.company_stay)));
            JobDetailContentData detailData = new JobDetailContentData();
            detailData.setPlaceArrayList(detail.getIntroductionArray());
            detailData.getPlaceArrayList().addAll(detail.getLinkPlace());
            detailData.setContentType(true);
            contentDataArrayList.add(detailData);
        }
        // The adapter gets the finished list plus conentCallback, which handles taps on phone,
        // web, interview and map rows.
        CompanyDetailContentAdapter contentAdapter = new CompanyDetailContentAdapter(getBaseActivity(), contentDataArrayList, false, conentCallback);
        mDetailCotentRecycler.setAdapter(contentAdapter);
        mDetailCotentRecycler.setLayoutManager(layoutManager);
        mDetailCotentRecycler.addItemDecoration(new DividerItemDecoration(getBaseActivity(), DividerItemDecoration.VERTICAL));
    }

    /**
     * A null or empty title or content is left unset on the row, so body rows built with "" have
     * no title.
     */
    private JobDetailContentData getContentData(String title, String content) {

        JobDetailContentData itemData = new JobDetailContentData();
        if (title != null && !title.isEmpty()) {
            itemData.setTitle(title);
        }
        if (content != null && !content.isEmpty()) {
            itemData.setContent(content);
        }
        itemData.setContentType(true);
        return itemData;
    }

    /**
     * The tag must be the index this row will have, so the caller adds the row straight after this
     * call. The product-service heading is matched by its text and gets no tab.
     */
    private JobDetailContentData addTitleData(String title) {
        JobDetailContentData data = new JobDetailContentData();
        data.setContentType(false);
        data.setTitle(title);
        if (!title.equals(getBaseActivity().getString(R.string.product_service))) {
            TabLayout.Tab tab = tableLayout.newTab().setText(title).setTag(contentDataArrayList.size());
            tableLayout.addTab(tab);
        }
        return data;
    }

    /**
     * Turns row taps into actions on the loaded detail and ignores them until the detail has
     * arrived.
     */
    private DetailConentCallback conentCallback = new DetailConentCallback() {
        @Override
        public void DetailConentCallback(String command) {
            if (companyDetail == null) {
                return;
            }
            switch (command) {
                case "TEL":
                    actionToCallPhone(companyDetail.getTel());
                    break;
                case "WEB":
                    openActityWeb(companyDetail.getWeb(), false);
                    break;
                case "InterView":
                    openActityWeb(companyDetail.getInterViewFileWeb(), false);
                    break;
                case "MAP":
                    // Registers this page as the back listener before entering map mode, so back
                    // can close the map; map mode starts only when Utils.isValidPosition accepts
                    // the coordinates.
                    getBaseActivity().setBackPressedListener(CompanyDetailFragment.this);
                    if (Utils.isValidPosition(companyDetail.getXpoint(), companyDetail.getYpoint())) {
                        switchMode();
                    }
                    break;
            }
        }

        @Override
        public void DetailContentMailCallback(String s) {

        }

        @Override
        public void ShowSameList(int position) {
            hideSamePos[position] = 1;
        }

        @Override
        public void SalaryWebView(String cmsId) {
        }
    };

    private RecyclerView.OnScrollListener mScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            // Any state but idle counts as scrolling.
            isRecyclerScroll = newState != RecyclerView.SCROLL_STATE_IDLE;
        }
    };

    private NestedScrollView.OnScrollChangeListener mOnScrollListener = new NestedScrollView.OnScrollChangeListener() {

        @Override
        public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
            if (!isRecyclerScroll) {
                return;
            }
            for (int i = 0; i < tableLayout.getTabCount(); i++) {
                TabLayout.Tab tab = tableLayout.getTabAt(i);
                final int posi = (int) tab.getTag();
                if (mDetailCotentRecycler.getChildAt(posi) == null) {
                    // A missing child for any tab's index ends the whole pass, so tabs after it
                    // are not checked.
                    return;
                }
                try {
                    mDetailCotentRecycler.post(() -> {
                        if (oldScrollY >= mDetailCotentRecycler.getY() + mDetailCotentRecycler.getChildAt(posi).getY()) {
                            // The tab listener is taken off while selecting, so selecting doesn't
                            // start a smooth scroll back to the row.
                            tableLayout.removeOnTabSelectedListener(onTabSelectedListener);
                            tableLayout.selectTab(tab, true);
                            tableLayout.addOnTabSelectedListener(onTabSelectedListener);
                        }
                    });
                } catch (Exception e) {
                    e.getStackTrace();
                }
            }
        }
    };

    private TabLayout.OnTabSelectedListener onTabSelectedListener = new TabLayout.OnTabSelectedListener() {
        @Override
        public void onTabSelected(TabLayout.Tab tab) {
            int posi = 0;
            try {
                posi = (int) tab.getTag();
                final int getPos = posi;
                if (mDetailCotentRecycler.getChildAt(posi) == null) {
                    return;
                }
                if (mDetailCotentRecycler != null && nestedScrollView != null) {
                    mDetailCotentRecycler.post(() -> {
                        float toy = mDetailCotentRecycler.getY() + mDetailCotentRecycler.getChildAt(getPos).getY();
                        nestedScrollView.smoothScrollTo(0, (int) toy);
                    });
                }
            } catch (Exception e) {
                e.getStackTrace();
            }

        }

        @Override
        public void onTabUnselected(TabLayout.Tab tab) {
        }

        @Override
        public void onTabReselected(TabLayout.Tab tab) {

        }
    };

    private void checkIsNewsLink() {
        // The news label is visible only when the detail has a news link, and that link is kept
        // for the click handler.
        tvRelatedNews.setSelected(true);
        if(TextUtils.isEmpty(companyDetail.getNewsLink())){
            tvRelatedNews.setVisibility(View.GONE);
        } else{
            newsLink = companyDetail.getNewsLink();
            tvRelatedNews.setVisibility(View.VISIBLE);
        }
    }

    private void setSameTitleVisibility(ArrayList<CompanyData> companyDataList) {

        // The similar-company heading follows the filtered list: empty hides it.
        if (companyDataList.isEmpty()) {
            sameCompanyText.setVisibility(View.GONE);
        } else {
            sameCompanyText.setVisibility(View.VISIBLE);
        }
    }

    private DialogInterface.OnClickListener setLocSystemSet = new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            // Marks the settings trip so onResume reads the providers again and starts updates
            // once one is on.
            bIsRequestLocSet = true;
            startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));

        }
    };

    private void translatedTextOnView() {
        binding.handpickedLayout.text.setText(getTranslatedText(R.string.home_handPickJob));
    }

    /**
     * Records the company in read history as type "DBCompany"; companyDetail must already be
     * loaded, because its name is read.
     */
    public void save() {
        ReadData readData = new ReadData();
        readData.setType("DBCompany");
        readData.setReadId(companyId);
        readData.setPositionCompany(companyDetail.getCompanyName());
        saveReadData(readData);
    }

    /**
     * Keeps the passed data, whose id becomes companyId; the collected flag is still reset from
     * the helper in initView.
     */
    public static CompanyDetailFragment newInstance(CompanyData data) {
        CompanyDetailFragment companyDetailFragment = new CompanyDetailFragment();
        companyDetailFragment.setCompanyData(data);
        return companyDetailFragment;
    }

    private void setCompanyData(CompanyData data) {
        this.companyData = data;
        this.setCompanyId(companyData.getCompanyId());
    }

    /**
     * Leaving map mode removes the map fragment and restores the title and the chain-aware back
     * handler. Entering builds a new map fragment each time and shows progress until onMapReady.
     * commitAllowingStateLoss lets this run even after state is saved.
     */
    private void showMode() {
        if (!isMapMode) {
            if (mapFrag != null) {
                getChildFragmentManager().beginTransaction().remove(mapFrag).commitAllowingStateLoss();
            }
            titleName.setText(getString(R.string.company_detail));
            mMapLayout.setVisibility(View.GONE);
            icBack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (DataManager.getInstance(getContext()).getData(DataManagerKey.LOOP_SAME_COMPANY_DETAIL) != null) {
                        count--;
                        if (count == 0) {
                            DataManager.getInstance(getContext()).removeData(DataManagerKey.LOOP_SAME_COMPANY_DETAIL);
                        } else {
                            DataManager.getInstance(getContext()).setData(DataManagerKey.LOOP_SAME_COMPANY_DETAIL, count);
                        }
                    }
                    gotoBack();
                }
            });
        } else {
            mapFrag = new SupportMapFragment();
            mapFrag.getMapAsync(this);
            getChildFragmentManager().beginTransaction().replace(R.id.mapContainer, mapFrag).commitAllowingStateLoss();
            showProgressView(true);
        }
    }

    private void switchMode() {
        // Flips the mode first, because showMode acts on the new value.
        isMapMode = !isMapMode;
        showMode();
    }

    private final View.OnClickListener onFavoriteButtonClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // A guest is sent to login with IS_FROM_JOB_LIST set; nothing is collected.
            if (!isLogin()) {
                DataManager.getInstance(getBaseActivity()).setData(DataManagerKey.IS_FROM_JOB_LIST, true);
                gotoNextPage(new LoginFragment());
                return;
            }
            // The collected flag picks remove or add. Each callback flips the flag by negation and
            // sets the matching heart, so flag and icon change only when the helper calls back. On
            // add, the returned string goes to the folder snackbar on success and is shown as an
            // error otherwise.
            if (companyData.isCollected()) {
                CompanyCollectHelper.getINSTANCE().delCollectCompany(getBaseActivity(), companyId, b -> {
                    companyData.setCollected(!companyData.isCollected());
                    favorite.setImageResource(R.drawable.list_heart);
                    CompanyCollectHelper.getINSTANCE().showUnfavoriteSnackbar(getView());

                    return null;
                });
            } else {
                CompanyCollectHelper.getINSTANCE().collectCompany(getBaseActivity(), companyId, (b, s) -> {
                    if (b) {
                        companyData.setCollected(!companyData.isCollected());
                        favorite.setImageResource(R.drawable.list_heart_selected);

                        showFavoriteSnackbar(s);
                    } else {
                        showBaseSnackBar(s, SnackBarType.ERROR);
                    }

                    return null;
                });
            }
        }
    };

    private void showFavoriteSnackbar(String collectId) {
        // The snackbar action loads the collection folders; the boolean callback shows or hides
        // progress, and the list then opens the folder picker.
        CompanyCollectHelper.getINSTANCE().showFavoriteSnackbar(getView(), collectId, () -> {
            CompanyCollectHelper.getINSTANCE().callApiGetCompanyCollectFolder(this, b -> {
                if (b) {
                    showProgressView(true);
                } else {
                    dismissProgressView();
                }
                return null;
            }, folderList -> {
                CompanyCollectHelper.getINSTANCE().showChooseFolderBottomSheet(this, folderList);
                return null;
            });
            return null;
        });
    }

    private void shareCompany() {
        // Does nothing until the detail has loaded; title, text, link and image all come from it.
        if (companyDetail != null) {
            ShareHelper shareHelper = new ShareHelper(
                    getActivity(),
                    companyDetail.getShareTitle(),
                    companyDetail.getShareContent(),
                    companyDetail.getShareLink(),
                    companyDetail.getShareImg());
            shareHelper.share();
        }
    }

    private void reportCompany() {
        // A guest is sent to login with LOGIN_DATA_REPORT set instead of seeing the sheet.
        if (isLogin()) {
            showReportDialog();
        } else {
            DataManager.getInstance(getBaseActivity()).setData(DataManagerKey.LOGIN_DATA_REPORT, true);
            gotoNextPage(new LoginFragment());
        }
    }

    private void showReportDialog() {


        // The sheet is given the screen height in pixels.
        DisplayMetrics dm = new DisplayMetrics();
        getBaseActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        int height = dm.heightPixels;
        final ReportBottomSheet reportBottomSheet = new ReportBottomSheet(getBaseActivity());
        reportBottomSheet.setHeight(height);
        reportBottomSheet.getRightTextView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!isLogin()) {
                    DataManager.getInstance(getBaseActivity()).setData(DataManagerKey.IS_FROM_JOB_LIST, true);
                    gotoNextPage(new LoginFragment());
                    return;
                }
                // Sending needs the checkbox check to pass and a non-empty subject; a missing
                // subject also shows a prompt at once.
                boolean isError = reportBottomSheet.checkBoxIsEmpty();
                String subject = reportBottomSheet.getSubject();
                String question = reportBottomSheet.getQuestion();
                if (subject == null || subject.isEmpty()) {
                    isError = true;
                    showCustomDialog(getString(R.string.title_tip), getString(R.string.choseType), new CustomDialogCallBack() {
                        @Override
                        public void dataCallBack() {

                        }

                        @Override
                        public void dataCallBack(String data) {

                        }
                    }, true);
                }
                if (!isError) {
                    sendReport(subject, question, reportBottomSheet.getHappenTime());
                    reportBottomSheet.dismiss();
                } else {
                    // On error the missing happen time is reported first; only when it is present
                    // is the question checked, where null, empty or under five characters, for
                    // example "abc", gives the content prompt.
                    if (reportBottomSheet.getHappenTime() == null || reportBottomSheet.getHappenTime().isEmpty()) {
                        showCustomDialog(getString(R.string.title_tip), getString(R.string.please_full_happen_time), new CustomDialogCallBack() {
                            @Override
                            public void dataCallBack() {

                            }

                            @Override
                            public void dataCallBack(String data) {

                            }
                        }, true);
                    } else if (reportBottomSheet.getQuestion() == null || reportBottomSheet.getQuestion().isEmpty() || reportBottomSheet.getQuestion().length() < 5) {
                        showCustomDialog(getString(R.string.title_tip), getString(R.string.please_input_content), new CustomDialogCallBack() {
                            @Override
                            public void dataCallBack() {

                            }

                            @Override
                            public void dataCallBack(String data) {

                            }
                        }, true);

                    }
                }

            }
        });
        reportBottomSheet.show();
    }

    private void sendReport(String subject, String menu, String date) {
        // Sends the report with code 30012: user id, name, email and phone, device model and OS
        // release, a formatted app version, the company name and id on two lines, and the happen
        // date. onResult case 30012 dismisses the progress and shows the outcome.
        UserData userData = getUserData();
        Date d = new Date();
        showProgressView(true);
        ApiManager.getInstance().suggestReply(30012, userData.getUserID(),
                subject, menu, userData.getName(), userData.getEmail(),
                userData.getMobilePhone(), Build.MODEL,
                Build.VERSION.RELEASE, String.format(getString(R.string.job_version), "5.9.20.2", 761)
                , companyDetail.getCompanyName() + "\n" + getString(R.string.company_id) + companyId
                , "", date,
                CompanyDetailFragment.this);
    }

    private void startLocationUpdate() {
        // Without permission it warns, asks with request code 2 and returns; nothing is registered
        // until a later attempt.
        if (!Utils.getUtils(getBaseActivity()).checkLocationPermission(getBaseActivity())) {
            showBaseSnackBar(getBaseActivity().getResources().getString(R.string.permission_location_request_permission), SnackBarType.WARNING);
            ActivityCompat.requestPermissions(getBaseActivity(), Utils.PERMS_LOCATION, 2);
            return;
        }
        showBaseSnackBar(getBaseActivity().getResources().getString(R.string.permission_path_able), SnackBarType.WARNING);
        // Each enabled provider is registered with at least 1000 ms between updates and no minimum
        // distance; the first fix from either reaches onLocationChanged, which removes this
        // listener from both.
        if (bProvideLocGps) {
            locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 1000, 0, this);
        }
        if (bProvideLocNet) {
            locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 1000, 0, this);
        }
    }

    private void setFragmentResultListener() {
        // The more sheet returns the tapped entry's code under "on_click"; a result without that
        // key is ignored.
        getChildFragmentManager().setFragmentResultListener("more_bottom_sheet_dialog_fragment_request_key", this, (requestKey, result) -> {
            if (result.containsKey("on_click")) {
                int moreBottomSheetDialogType = result.getInt("on_click");
                CompanyDetailMoreType companyDetailMoreType = CompanyDetailMoreType.fromCode(moreBottomSheetDialogType);
                switch (companyDetailMoreType) {
                    case SHARE:
                        shareCompany();
                        break;
                    case REPORT:
                        reportCompany();
                        break;
                }
            }
        });

        // The three callbacks handle moving a company into a chosen folder, opening the new-folder
        // name input, and creating a folder by name; both the move and the create show progress
        // while running and then pass their result string to showFavoriteSnackbar.
        CompanyCollectHelper.getINSTANCE().setFragmentResultListener(
                this,
                idModel -> {
                    CompanyCollectHelper.getINSTANCE().moveCollectFolder(this, idModel, b -> {
                        if (b) {
                            showProgressView(true);
                        } else {
                            dismissProgressView();
                        }
                        return null;
                    }, s -> {
                        showFavoriteSnackbar(s);
                        return null;
                    });
                    return null;
                },
                () -> {
                    CompanyCollectHelper.getINSTANCE().showFolderNameInputDialog(this);
                    return null;
                },
                name -> {
                    CompanyCollectHelper.getINSTANCE().createCompanyCollectFolder(this, name, b -> {
                        if (b) {
                            showProgressView(true);
                        } else {
                            dismissProgressView();
                        }
                        return null;
                    }, s -> {
                        showFavoriteSnackbar(s);
                        return null;
                    });
                    return null;
                });
    }
}
