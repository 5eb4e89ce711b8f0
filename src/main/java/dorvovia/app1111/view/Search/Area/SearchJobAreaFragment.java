/*
 * Shows a screen for picking job areas from two tabs, one for Taiwan areas and one for overseas
 * areas, and keeps the current picks as removable chips under a title that shows a running count.
 * Callers set the result callback, data key and limit through the factory or setter methods before
 * the view is built. onViewCreated then loads the starting picks and fixes the limit, and builds
 * both child tabs. The tabs report changes back through the SearchAreaCallback methods.
 * allAreaList is the shared selection that is pushed back into both tabs' adapters and also stored
 * in DataManager under AREA_LIST_ARRAY.
 */
package dorvovia.app1111.view.Search.Area;

import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.lorderel.CustomLib.framework.DataManager;
import com.lorderel.api.data.JobData.SearchData;
import com.lorderel.api.data.JobPost.BaseOptionType;
import com.google.android.flexbox.FlexboxLayout;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import dorvovia.app1111.InterViewCallback.SearchAreaCallback;
import dorvovia.app1111.InterViewCallback.SearchCallback;
import dorvovia.app1111.JobBaseFragment;
import dorvovia.app1111.MainActivity;
import dorvovia.app1111.R;
import dorvovia.app1111.Utils.DataManagerKey;
import dorvovia.app1111.Utils.Utils;
import dorvovia.app1111.databinding.SearchJobAreaBinding;
import dorvovia.app1111.view.CustomView.ChoseView;

import java.util.ArrayList;
import java.util.List;

/*
 * Job Area 工作地區
 * */
public class SearchJobAreaFragment extends JobBaseFragment implements SearchAreaCallback {
    /**
     * Argument key for the starting selection, held as a Gson JSON array.
     */
    private static final String SELECTED_AREA_LIST = "SELECTED_AREA_LIST";
    /**
     * Argument key for the limit; 0 or absent means the limit comes from dataKey instead.
     */
    private static final String MAX_COUNT_KEY = "MAX_COUNT_KEY";
    private FlexboxLayout flexboxLayout;
    private TabLayout tableLayout;
    private ViewPager viewPager;
    private TextView titleText;
    private ArrayList<BaseOptionType> allAreaList = new ArrayList<>();
    private String dataKey;
    /**
     * Most areas that may be picked; 1 switches the screen to single-pick mode.
     */
    private int maxCount = 0;
    private boolean isShowBottomMenu = false;
    private static final int DEFAULT_COUNT = 50;
    private TaiwanAreaFragment taiwanAreaFragment;
    private OverseasAreaFragment overseasAreaFragment;
    private RelativeLayout flexboxRelative;
    private ImageView openAndClose, clearAllButton;
    private LinearLayout titleLayout;
    /**
     * Static, so every instance shares it and the last factory or setter to run decides where
     * results go.
     */
    public static SearchCallback searchCallback;
    /**
     * Static page index; only page 0 logs the confirm event, and -1 is used by the factories.
     */
    private static int mPage = -1;
    private SearchJobAreaBinding binding;
    private ViewPagerAdapter adapter;
    private final View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.confirm:
                    // Confirm logs its analytics event only when the page is 0, then leaves and
                    // hands the whole selection to the callback with code 2.
                    if (getPage() == 0) {
                        sendFireBaseandGAEvent(getString(R.string.event_area_location), "click" , false);
                    }
                    gotoBack();
                    searchCallback.searchPosition(2, allAreaList);
                    break;

                case R.id.title_layout:
                    // The chip panel expands only when it is collapsed and at least one area is
                    // picked; any other click collapses it, so an empty selection never opens an
                    // empty panel.
                    if (flexboxLayout.getVisibility() == View.GONE && !allAreaList.isEmpty()) {

                        openAndClose.setImageResource(R.drawable.icon_arrow_gray_up);
                        flexboxRelative.setVisibility(View.VISIBLE);
                        flexboxLayout.setVisibility(View.VISIBLE);
                    } else {
                        openAndClose.setImageResource(R.drawable.icon_arrow_gray_down);
                        flexboxRelative.setVisibility(View.GONE);
                        flexboxLayout.setVisibility(View.GONE);
                    }
                    break;
                case R.id.ic_back:
                    gotoBack();
                    break;
            }
        }
    };

    private static int getPage() {
        return mPage;
    }

    /**
     * 取得(傳入)參數
     *
     * @param dataKey
     */
    public void getData(SearchCallback searchCallback, String dataKey, int mPage) {
        this.searchCallback = searchCallback;
        this.dataKey = dataKey;
        this.mPage = mPage;
    }

    /**
     * 萬用參數 for 第二層
     *
     * @param searchCallback
     */
    public void newInstance(final SearchCallback searchCallback, String area) {
        SearchJobAreaFragment.searchCallback = searchCallback;
        this.dataKey = area;
        this.mPage = -1;
    }

    /**
     * 帶入最大可選數量建立
     */
    public static SearchJobAreaFragment newInstanceWithMaxCount(SearchCallback callback, String dataKey, int maxCount) {
        Bundle argument = new Bundle();
        argument.putInt(MAX_COUNT_KEY, maxCount);
        SearchJobAreaFragment searchJobAreaFragment = new SearchJobAreaFragment();
        searchJobAreaFragment.setArguments(argument);
        searchJobAreaFragment.getData(callback, dataKey, -1);
        return searchJobAreaFragment;
    }

    /**
     * 初始化views
     */
    private void initView() {
        binding.confirm.setText(getTranslatedText(R.string.g_sure));
    }

    /**
     * 設定標題
     */
    private void setPageTitle() {
        String cities = "";
        if (allAreaList.isEmpty()) {
            openAndClose.setImageResource(R.drawable.icon_arrow_gray_down);
            flexboxRelative.setVisibility(View.GONE);
            flexboxLayout.setVisibility(View.GONE);
        }
        if(maxCount == 1){
            cities = getTranslatedText(R.string.picker_selectRegion);
        } else {
            cities =  getBaseActivity().getString(R.string.chose_area, getTranslatedText(R.string.picker_selectedRegion), allAreaList.size(), maxCount);
        }
        titleText.setText(Html.fromHtml(cities));
    }

    /**
     * 設定Title TextView
     */
    private void setTitleText() {
        DataManager.getInstance(getBaseActivity()).setData(DataManagerKey.AREA_LIST_ARRAY, allAreaList);
        setPageTitle();

        flexboxLayout.removeAllViews();
        for (int i = 0; i < allAreaList.size(); i++) {
            final ChoseView chose = new ChoseView(getBaseActivity());
            final BaseOptionType text = allAreaList.get(i);
            chose.setTitleText(text.getNameA());

            //移除已選地區
            chose.getDelete().setOnClickListener(v -> {
                flexboxLayout.removeView(chose);
                allAreaList.remove(text);
                setPageTitle();
                taiwanAreaFragment.jobAreaAdapter.setmSelectedList(allAreaList);
                overseasAreaFragment.jobOverseasAreaAdapter.setmSelectedList(allAreaList);
            });
            flexboxLayout.addView(chose);
        }
    }

    /**
     * Serves the tabs in the order they were added, with each title kept at the same index as its
     * fragment.
     */
    class ViewPagerAdapter extends FragmentPagerAdapter {
        private final List<Fragment> mFragmentList = new ArrayList<>();
        private final List<String> mFragmentTitleList = new ArrayList<>();

        public ViewPagerAdapter(FragmentManager manager) {
            super(manager);
        }

        public void addFragment(Fragment fragment, String title) {
            mFragmentList.add(fragment);
            mFragmentTitleList.add(title);
        }

        @Override
        public int getCount() {
            return mFragmentList.size();

        }

        @NonNull
        @Override
        public Fragment getItem(int position) {
            return mFragmentList.get(position);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mFragmentTitleList.get(position);
        }
    }

    /**
     * 設置ViewPager
     *
     * @param viewPager
     */
    private void setupViewPager(ViewPager viewPager) {

        adapter = new ViewPagerAdapter(getChildFragmentManager());

        taiwanAreaFragment = new TaiwanAreaFragment();
        taiwanAreaFragment.setData(dataKey, maxCount);
        overseasAreaFragment = new OverseasAreaFragment();
        overseasAreaFragment.setData(dataKey, maxCount);

        taiwanAreaFragment.setSearchAreaCallback(this);
        overseasAreaFragment.setSearchAreaCallback(this);
        adapter.addFragment(taiwanAreaFragment, getTranslatedText(R.string.picker_taiwanOnly));
        adapter.addFragment(overseasAreaFragment,getTranslatedText(R.string.picker_overseas) );
        viewPager.setAdapter(adapter);

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        binding = SearchJobAreaBinding.inflate(inflater, container, false);

        tableLayout = binding.areaTabs;
        viewPager = binding.areaViewpager;
        titleText = binding.titleText;
        flexboxLayout = binding.flexbox;
        flexboxRelative = binding.flexboxLayout;
        openAndClose = binding.imgOpenClose;
        View confirm = binding.confirm;
        View backBtn = binding.icBack;
        titleLayout = binding.titleLayout;
        confirm.setOnClickListener(onClickListener);
        backBtn.setOnClickListener(onClickListener);
        clearAllButton = binding.clearAllButton;

        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding = null;
        // Shows the bottom menu again on leaving, only if showBottomMenu(true) was called; the
        // activity is cast to MainActivity here.
        if (isShowBottomMenu) {
            ((MainActivity) getBaseActivity()).showBottomMenu(true);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        getBaseActivity().noTitle();
        // Runs after onViewCreated has loaded allAreaList, so the chips and title show the loaded
        // selection.
        setTitleText();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
        // Stored data under a non-empty dataKey wins. Otherwise the JSON from the arguments is
        // used, and a missing or null list becomes empty.
        SearchData searchData = new SearchData();
        if (!TextUtils.isEmpty(dataKey) && DataManager.getInstance(getBaseActivity()).getData(dataKey) != null) {
            searchData = (SearchData) DataManager.getInstance(getBaseActivity()).getData(dataKey);
        } else if(getArguments() != null){
             String selected = getArguments().getString(SELECTED_AREA_LIST);
             ArrayList<BaseOptionType> chooseList = new Gson().fromJson(selected, new TypeToken<ArrayList<BaseOptionType>>(){}.getType());
             if (chooseList == null) {
                 chooseList = new ArrayList<>();
             }
             searchData.setAreaList(chooseList);
        }

        if (searchData.getAreaList() != null) {
            allAreaList.addAll(searchData.getAreaList());
        }

        DataManager.getInstance(getBaseActivity()).setData(DataManagerKey.AREA_LIST_ARRAY, allAreaList);

        // Map filter and resume contact area allow one pick and every other key allows
        // DEFAULT_COUNT. A nonzero argument limit then overrides either.
        if (dataKey != null && (dataKey.equals(DataManagerKey.MAP_FILTER_DATA) || dataKey.equals(DataManagerKey.RESUME_CONTACT_AREA))) {
            maxCount = 1;
        } else {
            maxCount = DEFAULT_COUNT;
        }
        if (getArguments() != null) {
            int selectedMaxCount = getArguments().getInt(MAX_COUNT_KEY, 0);
            if (selectedMaxCount != 0){
                maxCount = selectedMaxCount;
            }
        }
        // Single-pick mode hides the toggle and clear-all buttons and gives the title no click
        // listener. Multi-pick mode wires the title and clicks it once to set the panel's starting
        // state.
        if (maxCount == 1) {
            openAndClose.setVisibility(View.GONE);
            clearAllButton.setVisibility(View.GONE);

        } else {
            openAndClose.setVisibility(View.VISIBLE);
            clearAllButton.setVisibility(View.VISIBLE);
            titleLayout.setOnClickListener(onClickListener);
            titleLayout.performClick();
        }

        setupViewPager(viewPager);
        tableLayout.setupWithViewPager(viewPager);
        // Caps the chip panel at half the screen height.
        flexboxRelative.getLayoutParams().height = Utils.getHeightPixels(getBaseActivity()) / 2;

        // Clear-all empties the shared list in place, collapses and empties the chip panel, and
        // syncs both tabs.
        clearAllButton.setOnClickListener(view1 -> {
            allAreaList.clear();
            setPageTitle();
            flexboxRelative.setVisibility(View.GONE);
            flexboxLayout.removeAllViews();
            taiwanAreaFragment.jobAreaAdapter.setmSelectedList(allAreaList);
            overseasAreaFragment.jobOverseasAreaAdapter.setmSelectedList(allAreaList);
        });

    }




    @Override
    public void searchOverseasAreaCallback(ArrayList<BaseOptionType> selectedList) {
        // In single-pick modes a pick closes the screen at once. The map filter reports with code
        // 2 and resume contact area with 1002. Any other key replaces the selection and redraws
        // the chips.
        if (dataKey != null && dataKey.equals(DataManagerKey.MAP_FILTER_DATA)) {
            searchCallback.searchPosition(2, selectedList);
            gotoBack();
        } else if (dataKey != null && dataKey.equals(DataManagerKey.RESUME_CONTACT_AREA)) {
            searchCallback.searchPosition(1002, selectedList);
            gotoBack();
        } else {
            allAreaList.clear();
            allAreaList.addAll(selectedList);
            setTitleText();
        }
    }


    @Override
    public void searchTaiwanAreaCallback(ArrayList<BaseOptionType> selectedList) {
        // Same branching as the overseas callback, so a pick from either tab is handled the same
        // way.
        if (dataKey != null && dataKey.equals(DataManagerKey.MAP_FILTER_DATA)) {
            searchCallback.searchPosition(2, selectedList);
            gotoBack();
        } else if (dataKey != null && dataKey.equals(DataManagerKey.RESUME_CONTACT_AREA)) {
            searchCallback.searchPosition(1002, selectedList);
            gotoBack();
        } else {
            allAreaList.clear();
            allAreaList.addAll(selectedList);
            setTitleText();
        }
    }

    public void showBottomMenu(Boolean flag) {
        isShowBottomMenu = flag;
    }


    /**
     * Passes the starting picks as JSON and the limit through the arguments. dataKey stays null,
     * so onViewCreated reads the picks from these arguments. mPage is left at whatever static
     * value it already holds.
     */
    public static SearchJobAreaFragment newInstance(ArrayList<BaseOptionType> selectedAreas, int maxCount, SearchCallback callback){
        SearchJobAreaFragment searchJobAreaFragment = new SearchJobAreaFragment();
        Bundle argument = new Bundle();
        Gson gson = new Gson();
        String selectedList = gson.toJson(selectedAreas);
        argument.putString(SELECTED_AREA_LIST, selectedList);
        argument.putInt(MAX_COUNT_KEY, maxCount);
        searchJobAreaFragment.setArguments(argument);
        searchCallback = callback;
        return searchJobAreaFragment;
    }

}
