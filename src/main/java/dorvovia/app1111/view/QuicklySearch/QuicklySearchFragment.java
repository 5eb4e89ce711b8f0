/*
 * Runs a step-by-step quick job search: page 1 picks work types, page 2 picks areas on a region
 * map, pages 3 to 5 narrow job categories, and page 6 saves the criteria and fetches matching
 * jobs. The next and back buttons change the shared page counter and then call changeAdapter,
 * which updates the step indicator, shows that page's views and sends a count request tagged
 * 20111. onResult then fills whichever page is current when the reply arrives. Selections come in
 * through the QuicklySearchListClickListener callbacks and are stored in mSearchData and the
 * per-page selection lists. The isBack flag is set by every backward move and cleared by forward
 * moves, and it makes rebuilt pages reuse their earlier adapters and region lists instead of
 * resetting them.
 */
package dorvovia.app1111.view.QuicklySearch;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorderel.CustomLib.framework.DataManager;
import com.lorderel.api.ApiManager;
import com.lorderel.api.data.JobData.AllSearchConditionTypeData;
import com.lorderel.api.data.JobData.JobData;
import com.lorderel.api.data.JobData.JobListData;
import com.lorderel.api.data.JobData.PositionTotalCount;
import com.lorderel.api.data.JobData.SearchData;
import com.lorderel.api.data.JobPost.BaseMenuType;
import com.lorderel.api.data.JobPost.BaseOptionType;
import com.lorderel.api.data.JobPost.BaseOptionTypeKt;
import com.lorderel.function.connect.ResultHttpData;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import dorvovia.app1111.InterViewCallback.QuicklySearchListClickListener;
import dorvovia.app1111.JobBaseFragment;
import dorvovia.app1111.R;
import dorvovia.app1111.Utils.DataManagerKey;
import dorvovia.app1111.Utils.Utils;
import dorvovia.app1111.core_lib.helper.PreferenceHelper;
import dorvovia.app1111.view.CustomView.CustomStepLayout;
import dorvovia.app1111.view.Search.SearchBaseFragment;
import dorvovia.app1111.view.Search.SearchList.ConvertUtils;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;

public class QuicklySearchFragment extends SearchBaseFragment implements QuicklySearchListClickListener {
  /**
   * Adapter for the page 1 work-type grid. A new one is built only when page 1 is entered going
   * forward, so returning to the page reuses the same instance.
   */
  private QuicklySearchFirstAdapter quicklySearchFirstAdapter;
  /**
   * Adapters for pages 3, 4 and 5 in that order, each built from the matching count reply. The
   * item decoration's column insets are computed from this page 3 adapter's item count.
   */
  private QuicklySearchSecondAdapter quicklySearchSecondAdapter;
  private QuicklySearchSecondAdapter quicklySearchThreeAdapter;
  private QuicklySearchSecondAdapter quicklySearchFourAdapter;
  /**
   * Set to this fragment in onCreateView and passed to every adapter, so their selections call
   * back into the Item*OnClickListener methods below.
   */
  private QuicklySearchListClickListener quicklySearchListClickListener;
  private RecyclerView typeRecycleView;
  private RecyclerView positionRecycleView;
  /**
   * Categories chosen on page 3 and subcategories chosen on page 4. Pages 4 and 5 turn them into
   * code lists for the next count request and use them to sum the displayed job total.
   */
  private ArrayList<BaseOptionType> itemNameCList = new ArrayList<>();
  private ArrayList<BaseOptionType> itemNameCList2 = new ArrayList<>();
  /**
   * Areas currently chosen on page 2. sheetDialogFinish refills it, and a forward entry to page 2
   * clears it. Its size decides whether next is shown on a return to page 2.
   */
  private ArrayList<BaseOptionType> choseArea = new ArrayList<>();
  /**
   * City options parsed from preferences on each page 2 entry. onResult sorts the ones present in
   * the count reply into the six region lists.
   */
  private ArrayList<BaseOptionType> baseOptionTypes;
  /**
   * Codes from the page 2 count reply: each area's own code followed by its comma-separated child
   * codes. Used to test which city options have data.
   */
  private ArrayList<String> location = new ArrayList<>();
  /**
   * Latest count-reply lists: areas for pages 1 and 2, and the three position levels for pages 3,
   * 4 and 5. They are read back when summing job totals.
   */
  private ArrayList<PositionTotalCount.AreaData> areaDataArrayList = new ArrayList<>();
  private ArrayList<PositionTotalCount.Position> positionArrayList = new ArrayList<>();
  private ArrayList<PositionTotalCount.Position> positionArrayList2 = new ArrayList<>();
  private ArrayList<PositionTotalCount.Position> positionArrayList3 = new ArrayList<>();
  /**
   * City options grouped by region for the map buttons. They are recreated empty on a forward page
   * 2 entry, filled from the count reply, and passed whole to the area picker.
   */
  private ArrayList<BaseOptionType> northType, centralType, southType, eastType, outerIslandType, overSeasType;
  private SearchData mSearchData = new SearchData();
  private ImageButton btnNorth, btnCentral, btnSouth, btnEast, btnOutside, btnIsland;
  private LinearLayout pageFourLayout, nextLayout;
  /**
   * Map buttons in the order north, central, east, south, outside, island. tranNum is an index
   * into this order plus one, and mapBtnClick's cases depend on this order.
   */
  private ArrayList<ImageButton> imageButtonArrayList = new ArrayList<>();
  private TextView tvChose, tvMore;
  private TextView workCount;
  /**
   * Carries which map button was under the last touch, counted from 1, or 0 for none, from the
   * touch listener to the click listener.
   */
  private MapButtonData mapButtonData;
  private CustomStepLayout customStepLayout;
  /**
   * isNext gates the next button's click. isBack is set on every backward step and cleared on a
   * forward one, and tells the page builders to reuse earlier adapters and region lists.
   */
  private boolean isNext = false, isBack = false;
  /**
   * Current wizard page, from 1 to 6. Stepping back to 0 leaves the fragment, and reaching 6
   * starts the final job search.
   */
  private int page = 1;
  /**
   * Formatted job count, last set by setCount or by the final search reply. The final value is
   * handed to the finish page.
   */
  private String tvWorkCount = "";
  /**
   * Icons passed to the page 1 adapter together with the role list.
   */
  private int img[] = {R.drawable.icon_view_work_jobs, R.drawable.icon_view_work_part_time_1, R.drawable.icon_view_work_part_time_2, R.drawable.icon_view_work_manager};
  /**
   * Area numbers as strings. Rebuilt on page 3 entry and reused by the page 4 and 5 count
   * requests.
   */
  private ArrayList<String> areaListNo = new ArrayList<>();
  /**
   * Finish page, created once so the final search reply can set its count after the page has been
   * shown.
   */
  private QuicklySearchFinish quicklySearchFinish = new QuicklySearchFinish();
  private ScrollView scrollView;
  /**
   * Work-type data parsed from preferences. If the stored JSON is empty, the value from an earlier
   * parse is kept.
   */
  private AllSearchConditionTypeData allSearchConditionTypeData;
  /**
   * Samples each map button's bitmap at the touch point and records the first button whose pixel
   * there is not transparent. The touch point is taken in the touched view's coordinates.
   */
  private View.OnTouchListener mapBtnTouch = new View.OnTouchListener() {
    @Override
    public boolean onTouch(View view, MotionEvent event) {
      try {
        for (int i = 0; i < imageButtonArrayList.size(); i++) {
          // Touch coordinates are used directly as bitmap pixel coordinates. A point outside the
          // bitmap, or a drawable that is not a BitmapDrawable, throws; the catch below then
          // records 0.
          if (((BitmapDrawable)(imageButtonArrayList.get(i).getDrawable())).getBitmap().getPixel((int) event.getX(), (int) event.getY()) != Color.TRANSPARENT) {
            mapButtonData.setTranNum(i + 1);
            // Returning false leaves the event unconsumed, so the button's click handler still
            // runs and reads tranNum.
            return false;
          } else {
            // A miss on this button resets the value to 0, so only a later button in the loop can
            // still set a hit.
            mapButtonData.setTranNum(0);
          }
        }
      } catch (Exception e) {
        mapButtonData.setTranNum(0);
        e.getStackTrace();
      }


      return false;
    }
  };
  /**
   * Opens the area picker with the region list for the touched button. A tranNum of 0 opens
   * nothing. Afterwards each button's elevation is set from its selected state.
   */
  private View.OnClickListener mapBtnClick = new View.OnClickListener() {
    @Override
    public void onClick(View v) {
      // Case numbers follow imageButtonArrayList order, so case 3 is the east button and case 6 is
      // the island button, which holds the overseas options.
      switch (mapButtonData.getTranNum()) {
        case 1:
          choseArea(northType);
          break;
        case 2:
          choseArea(centralType);
          break;
        case 3:
          choseArea(eastType);
          break;
        case 4:
          choseArea(southType);
          break;
        case 5:
          choseArea(outerIslandType);
          break;
        case 6:
          choseArea(overSeasType);
          break;
      }
      for (ImageButton btn : imageButtonArrayList) {
        if (btn.isSelected()) {
          btn.setElevation(1);
        } else {
          btn.setElevation(0);
        }
      }
    }
  };

  //職類選項的左右間距
  private RecyclerView.ItemDecoration itemDecoration = new RecyclerView.ItemDecoration() {
    // The list is a horizontal grid with three rows, so positions 0 to 2 form the first column and
    // get a left inset, and the last column gets a right inset. With N items, N % 3 tells how full
    // the last column is. For example, N = 8 gives 2, so positions 7 and 6 get the right inset; N
    // = 9 gives 0, so positions 8, 7 and 6 do.
    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
      super.getItemOffsets(outRect, view, parent, state);
      int itemCount = quicklySearchSecondAdapter.getItemCount() % 3;
      if (parent.getChildAdapterPosition(view) == (quicklySearchSecondAdapter.getItemCount() - 1) ||
              (itemCount == 2 || itemCount == 0) && parent.getChildAdapterPosition(view) == (quicklySearchSecondAdapter.getItemCount() - 2) ||
              itemCount == 0 && parent.getChildAdapterPosition(view) == (quicklySearchSecondAdapter.getItemCount() - 3)) {
        // This inset is set before the left inset. An item in both the first and last column, as
        // happens with three or fewer items, therefore ends up with only the left inset.
        outRect.set(0, 0, 64, 0);
      }
      if (parent.getChildAdapterPosition(view) == 0 || parent.getChildAdapterPosition(view) == 1 || parent.getChildAdapterPosition(view) == 2) {
        outRect.set(84, 0, 0, 0);
      }
    }
  };

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
  }

  /**
   * Inflates a compact layout in multi-window mode, binds the views, wires the map buttons and the
   * page navigation, and starts page 1 with its count request.
   */
  @SuppressLint ("ClickableViewAccessibility")
  @Override
  public
  View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
  {
    dataManager = DataManager.getInstance(getBaseActivity());
    View view = null;
    if (getBaseActivity().isInMultiWindowMode()) {
      view = inflater.inflate(R.layout.quickly_search_layout_small, container, false);
    } else {
      view = inflater.inflate(R.layout.quickly_search_layout, container, false);
    }

    quicklySearchListClickListener = this;
    mapButtonData = new MapButtonData();
    LinearLayout firstLayout = view.findViewById(R.id.first_last);
    nextLayout = view.findViewById(R.id.first_next);
    scrollView = view.findViewById(R.id.scrollView);
    customStepLayout = view.findViewById(R.id.custom_step_layout);
    // The five steps correspond to pages 1 to 5; changeAdapter selects step page - 1.
    customStepLayout.setStepCount(5);
    tvChose = view.findViewById(R.id.tv_chose);
    tvMore = view.findViewById(R.id.tv_count);
    workCount = view.findViewById(R.id.work_count_first);
    typeRecycleView = view.findViewById(R.id.first_recycler_view);
    positionRecycleView = view.findViewById(R.id.second_recycler_view);
    pageFourLayout = view.findViewById(R.id.page_four_layout);
    btnNorth = view.findViewById(R.id.btn_north);
    btnCentral = view.findViewById(R.id.btn_central);
    btnSouth = view.findViewById(R.id.btn_south);
    btnEast = view.findViewById(R.id.btn_east);
    btnOutside = view.findViewById(R.id.btn_outside);
    btnIsland = view.findViewById(R.id.btn_island);
    customStepLayout.seleteCount(0, false);

    //FireBase事件
    if (JobBaseFragment.isFromMenu) sendFireBaseandGAEvent(getBaseActivity().getString(R.string.event_fast_match_worktype), "", false);
    else sendFireBaseandGAEvent(getBaseActivity().getString(R.string.event_fast_match_worktype), "", false);

    imageButtonArrayList.add(btnNorth);
    imageButtonArrayList.add(btnCentral);
    imageButtonArrayList.add(btnEast);
    imageButtonArrayList.add(btnSouth);
    imageButtonArrayList.add(btnOutside);
    imageButtonArrayList.add(btnIsland);

    for (ImageButton btn : imageButtonArrayList) {
      btn.setOnTouchListener(mapBtnTouch);
      btn.setOnClickListener(mapBtnClick);
    }

    // Next stays hidden until a selection callback calls showNext.
    nextLayout.setVisibility(View.GONE);

    //工作類別選單
    workTypeList();

    firstLayout.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        backLastPage();
      }
    });

    nextLayout.setOnClickListener(new View.OnClickListener()
    {
      @Override
      public void onClick(View v)
      {
        // Moves forward only after a selection has been made. isBack is cleared so the new page
        // builds fresh adapters. disNext runs after changeAdapter, so the new page starts with
        // next hidden until it reports a selection.
        if (isNext) {
          isBack = false;
          page = page + 1;
          changeAdapter();
          disNext();
        }
      }
    });

    return view;
  }

  /**
   * disNext and showNext keep isNext in step with the next button's visibility, because the click
   * handler checks the flag rather than the visibility.
   */
  private
  void disNext()
  {
    isNext = false;
    nextLayout.setVisibility(View.GONE);
  }

  private void showNext() {
    isNext = true;
    nextLayout.setVisibility(View.VISIBLE);
  }

  /**
   * Steps back one page, and reaching 0 leaves through gotoBack. onResult also calls this when a
   * request fails, so a failed page 1 request takes page from 1 to 0 and exits the wizard.
   */
  private void backLastPage() {
    page = page - 1;
    isBack = true;
    if (page == 0) {
      gotoBack();
    } else {
      changeAdapter();
    }
  }

  /**
   * Deselects every map button. setSelect with a count of 0 changes only buttons that are
   * currently selected.
   */
  private void clearArea() {
    setSelect(0, btnNorth, R.drawable.map_taipel_normal, R.drawable.map_taipel);
    setSelect(0, btnCentral, R.drawable.map_taichung_normal, R.drawable.map_taichung);
    setSelect(0, btnSouth, R.drawable.map_south_normal, R.drawable.map_south);
    setSelect(0, btnEast, R.drawable.map_east_normal, R.drawable.map_east);
    setSelect(0, btnOutside, R.drawable.map_outside_normal, R.drawable.map_outside);
    setSelect(0, btnIsland, R.drawable.map_island_normal, R.drawable.map_island);
  }

  /**
   * Publishes the region's city options under AREA_ARRAY before opening the area picker. The
   * picker is given this fragment through setInstance.
   */
  private void choseArea(ArrayList<BaseOptionType> areaArray) {
    QuicklySearchChoseAreaFragment quicklySearchChoseAreaFragment = new QuicklySearchChoseAreaFragment();
    quicklySearchChoseAreaFragment.setInstance(this);

    DataManager.getInstance(getBaseActivity()).setData(DataManagerKey.AREA_ARRAY, areaArray);
    gotoNextPage(quicklySearchChoseAreaFragment, true);
  }

  /**
   * Builds the view for the current page and sends its request. It is called after page has
   * already changed, so isBack tells which direction the user moved.
   */
  private void changeAdapter() {
    customStepLayout.seleteCount(page - 1, false);
    switch (page) {
      case 1:
        //FireBase事件
        if (JobBaseFragment.isFromMenu) sendFireBaseandGAEvent(getBaseActivity().getString(R.string.event_list_quickly_pair_worktype), "", false);
        else sendFireBaseandGAEvent(getBaseActivity().getString(R.string.event_fast_match_worktype), "", false);

        // Page 1 uses typeRecycleView, so the position grid's decoration is dropped until page 3
        // adds it again.
        removeItemDecoration();
        typeRecycleView.setVisibility(View.VISIBLE);
        positionRecycleView.setVisibility(View.GONE);
        pageFourLayout.setVisibility(View.GONE);

        tvMore.setVisibility(View.GONE);
        // Areas chosen earlier are dropped, because the page 1 counts are requested without areas.
        mSearchData.setAreaList(new ArrayList<>());
        workTypeList();
        break;
      case 2:
        //FireBase事件
        if (JobBaseFragment.isFromMenu) sendFireBaseandGAEvent(getBaseActivity().getString(R.string.event_list_quickly_area), "", false);
        else sendFireBaseandGAEvent(getBaseActivity().getString(R.string.event_fast_match_area), "", false);

        positionArrayList.clear();
        showCustomProgressView(true);
        // Stage 1 count request for the chosen type with no areas. onResult then groups the city
        // options into regions.
        ApiManager.getInstance().getPositionTotalCount(20111, 1, mSearchData.getType(), null, this);

        typeRecycleView.setVisibility(View.GONE);
        positionRecycleView.setVisibility(View.GONE);
        pageFourLayout.setVisibility(View.VISIBLE);

        // City options are re-read from preferences on every page 2 entry, whether moving forward
        // or back.
        String json = PreferenceHelper.INSTANCE.getCityList();
        Type type = new TypeToken<ArrayList<BaseOptionType>>() {
        }.getType();
        baseOptionTypes = new Gson().fromJson(json, type);

        // Going forward starts with an empty selection and empty region lists, which onResult
        // refills. Going back keeps both, so the earlier map selection and the picker contents
        // stay.
        if (!isBack) {
          choseArea.clear();
          DataManager.getInstance(getBaseActivity()).setData(DataManagerKey.QUICKLY_AREALIST, choseArea);
          clearArea();
          northType = new ArrayList<>();
          centralType = new ArrayList<>();
          southType = new ArrayList<>();
          eastType = new ArrayList<>();
          outerIslandType = new ArrayList<>();
          overSeasType = new ArrayList<>();
        }

        String chose = getBaseActivity().getString(R.string.chose_work);
        String choseTv = chose;
        tvChose.setText(Html.fromHtml(choseTv));

        setCountList(10, choseArea);
        mSearchData.setAreaList(choseArea);
        tvMore.setVisibility(View.VISIBLE);
        // This only finds a non-empty list on a backward return, because a forward entry has just
        // cleared choseArea.
        if (choseArea.size() > 0) showNext();
        if (getBaseActivity().isInMultiWindowMode()) {
          scrollView.fullScroll(ScrollView.FOCUS_UP);
        }
        break;
      case 3:
        //FireBase事件
        if (JobBaseFragment.isFromMenu) sendFireBaseandGAEvent(getBaseActivity().getString(R.string.event_list_quickly_jobtype), "", false);
        else sendFireBaseandGAEvent(getBaseActivity().getString(R.string.event_fast_match_jobtype), "", false);

        // Converts the chosen areas' numbers to strings for this request and for the later count
        // requests.
        areaListNo.clear();
        for (int i = 0; i < mSearchData.getAreaList().size(); i++) {
          areaListNo.add(String.valueOf(mSearchData.getAreaList().get(i).getNo()));
        }
        showCustomProgressView(true);
        // Stage 2 request; onResult builds the page 3 category grid from its getPosition1 list.
        ApiManager.getInstance().getPositionTotalCount(20111, 2, mSearchData.getType(), areaListNo, this);
        String chose2 = getBaseActivity().getString(R.string.chose_position_type);
        String choseTv2 = chose2;
        tvChose.setText(Html.fromHtml(choseTv2));

        pageFourLayout.setVisibility(View.GONE);

        tvMore.setVisibility(View.VISIBLE);
        String max = getBaseActivity().getString(R.string.tv_more);
        tvMore.setText(max);
        // The duty list is emptied here and set again only by page 5 selections.
        mSearchData.setDutyList(new ArrayList<>());
        if (getBaseActivity().isInMultiWindowMode()) {
          scrollView.fullScroll(ScrollView.FOCUS_UP);
        }
        break;
      case 4:
        //FireBase事件
        if (JobBaseFragment.isFromMenu) sendFireBaseandGAEvent(getBaseActivity().getString(R.string.event_list_quickly_jobvalue), "", false);
        else sendFireBaseandGAEvent(getBaseActivity().getString(R.string.event_fast_match_jobvalue), "", false);
        // Shows the total for the categories chosen on page 3 before the next request, counting
        // only positions whose code matches a selected number.
        getPositionWorkCount1(positionArrayList, itemNameCList);
        ArrayList<String> dutylist = new ArrayList<>();
        dutylist = getCodes(itemNameCList);
        showCustomProgressView(true);
        // Stage 3 request filtered by the chosen category codes; its getPosition2 list fills page
        // 4.
        ApiManager.getInstance().getPositionTotalCount(20111, 3, mSearchData.getType(), areaListNo, dutylist, this);
        String chose3 = getBaseActivity().getString(R.string.chose_position);
        String choseTv3 = chose3;
        tvChose.setText(Html.fromHtml(choseTv3));
        tvMore.setVisibility(View.VISIBLE);
        String max1 = getBaseActivity().getString(R.string.tv_more);
        tvMore.setText(max1);
        if (getBaseActivity().isInMultiWindowMode()) {
          scrollView.fullScroll(ScrollView.FOCUS_UP);
        }
        break;
      case 5:
        //FireBase事件
        if (JobBaseFragment.isFromMenu) sendFireBaseandGAEvent(getBaseActivity().getString(R.string.event_list_quickly_jobname), "", false);
        else sendFireBaseandGAEvent(getBaseActivity().getString(R.string.event_fast_match_jobname), "", false);

        // Same steps as page 4, one level down: the total and codes come from the page 4
        // subcategories, and the reply's getPosition3 list fills page 5.
        getPositionWorkCount1(positionArrayList2, itemNameCList2);
        ArrayList<String> dutylist2 = new ArrayList<>();
        dutylist2 = getCodes(itemNameCList2);
        showCustomProgressView(true);
        ApiManager.getInstance().getPositionTotalCount(20111, 5, mSearchData.getType(), areaListNo, dutylist2, this);
        String chose4 = getBaseActivity().getString(R.string.chose_position_name);
        String choseTv4 = chose4;
        tvChose.setText(Html.fromHtml(choseTv4));
        tvMore.setVisibility(View.VISIBLE);
        // Up to 5 job names, the same maximum the page 5 adapter is built with.
        String max2 = String.format(getBaseActivity().getString(R.string.most_count), 5);
        tvMore.setText(max2);
        if (getBaseActivity().isInMultiWindowMode()) {
          scrollView.fullScroll(ScrollView.FOCUS_UP);
        }
        break;
      case 6:
        // Page 6 shows no view in this fragment. It saves the criteria for personal search,
        // replaces this page with the finish page, stores mSearchData as JSON in preferences, and
        // sends the job list request.
        saveDataForPersonalSearch();
        gotoNextPageAndPop(quicklySearchFinish);
        String str;
        Gson gson = new Gson();
        str = gson.toJson(mSearchData);
        PreferenceHelper.INSTANCE.setQuickJobSearch(str);
        showCustomProgressView(true);
        // Tagged 20003; onResult takes the total from this reply and passes it to
        // quicklySearchFinish.
        ApiManager.getInstance().getJobDataList(20003, mSearchData, 1, getUserData(), this);
        break;
    }
  }

  /**
   * Example: options numbered 100 and 200 give ["100", "200"]; an empty list gives an empty list.
   */
  private ArrayList<String> getCodes(ArrayList<BaseOptionType> list) {
    ArrayList<String> codes = new ArrayList<>();
    list.stream().map(BaseOptionType::getNo).forEach(no -> codes.add(String.valueOf(no)));
    return codes;
  }

  /**
   * Sums the counts of all page 3 positions, whether or not they are selected.
   */
  private void getPositionWorkCount() {
    int count = 0;
    for (int i = 0; i < positionArrayList.size(); i++) {
      count += positionArrayList.get(i).getCount();
    }
    setCount(count);
  }

  /**
   * Sums the counts of positions whose codeno text equals the number of some chosen option. The
   * inner break counts each position at most once, even if a number repeats in the option list.
   * Example: positions "101" with count 5 and "102" with count 3, with 102 chosen, give 3.
   */
  private void getPositionWorkCount1(ArrayList<PositionTotalCount.Position> positionArr, ArrayList<BaseOptionType> positionType) {
    int count = 0;
    for (int i = 0; i < positionArr.size(); i++) {
      for (int j = 0; j < positionType.size(); j++) {
        if (positionArr.get(i).getCodeno().equals(String.valueOf(positionType.get(j).getNo()))) {
          count += positionArr.get(i).getCount();
          break;
        }
      }
    }
    setCount(count);
  }

  /**
   * Sums the counts over every area in the last reply.
   */
  private void getTypeWorkCount() {
    int count = 0;
    for (int i = 0; i < areaDataArrayList.size(); i++) {
      count += areaDataArrayList.get(i).getCount();
    }
    setCount(count);
  }

  /**
   * Keeps the formatted text in tvWorkCount as well as displaying it.
   */
  private void setCount(int count) {
    tvWorkCount = Utils.formatTosepara(count);
    workCount.setText(tvWorkCount);
  }

  /**
   * Picks the hint string. With no selection only the maximum is shown; otherwise the hint shows
   * the maximum and the number chosen, for example maximum 10 with 4 areas. The text is rendered
   * as HTML.
   */
  private void setCountList(int max, ArrayList<BaseOptionType> list) {
    String choseTv = "";
    if (list.size() > 0) {
      String chose = getBaseActivity().getString(R.string.most_count_chose, max, list.size());
      choseTv = chose;
    } else {
      String chose = getBaseActivity().getString(R.string.most_count, max);
      choseTv = chose;
    }

    tvMore.setText(Html.fromHtml(choseTv));
  }

  /**
   * Sets up page 1: a two-column grid of roles from the stored work-type data, the heading, a type
   * reset to 23, and a stage 0 count request without areas. When returning, the existing adapter
   * is set again instead of a new one being built.
   */
  private void workTypeList() {
    GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 2);
    typeRecycleView.setLayoutManager(layoutManager);

    String json = PreferenceHelper.INSTANCE.getSearchConditionTypeList();
    // Empty stored JSON leaves allSearchConditionTypeData as it was, possibly null, and in that
    // case no adapter is set.
    if (!json.isEmpty()) {
      allSearchConditionTypeData = new Gson().fromJson(json, AllSearchConditionTypeData.class);
    }
    if (allSearchConditionTypeData != null && allSearchConditionTypeData.getArrRole() != null) {
      if (!isBack) {
        quicklySearchFirstAdapter = new QuicklySearchFirstAdapter(getBaseActivity(), allSearchConditionTypeData.getArrRole(), img, quicklySearchListClickListener);
      }
      typeRecycleView.setAdapter(quicklySearchFirstAdapter);
    }
    String chose = getBaseActivity().getString(R.string.please_chose_working_type);
    String choseTv = chose;
    tvChose.setText(Html.fromHtml(choseTv));
    // The type is reset on every page 1 entry; ItemMenuOnClickListener replaces it once roles are
    // picked.
    mSearchData.setType(23);
    showCustomProgressView(true);
    ApiManager.getInstance().getPositionTotalCount(20111, 0, mSearchData.getType(), null, this);
  }

  private void removeItemDecoration() {
    positionRecycleView.removeItemDecoration(itemDecoration);
  }

  /**
   * i is how many chosen areas fall in the button's region. Zero turns a selected button back to
   * its normal image, and a positive count selects it with the highlighted image. Zero on an
   * unselected button changes nothing.
   */
  private void setSelect(int i, ImageButton map, int normal, int clickMap) {
    if (i == 0 && map.isSelected()) {
      map.setSelected(false);
      map.setElevation(0);
      map.setImageDrawable(ContextCompat.getDrawable(getBaseActivity(), normal));
    }
    if (i > 0) {
      map.setSelected(true);
      map.setElevation(1);
      map.setImageDrawable(ContextCompat.getDrawable(getBaseActivity(), clickMap));
    }
  }

  /**
   * Takes the picker's result and copies it into choseArea. It then highlights each region that
   * has at least one chosen area, and updates the hint, the search criteria and the next button.
   */
  private void sheetDialogFinish(ArrayList<BaseOptionType> arrayList) {
    DataManager.getInstance(getBaseActivity()).setData(DataManagerKey.QUICKLY_AREALIST, arrayList);
    choseArea.clear();
    choseArea.addAll(arrayList);
    int northTypeRed = 0, centralTypeRed = 0, southTypeRed = 0, eastTypeRed = 0, outerIslandTypeRed = 0, overSea = 0;
    for (int i = 0; i < choseArea.size(); i++) {
      // Checked first, because numbers in the 400 to 499 band would otherwise fall into the band
      // below 900.
      if (getYilanNo(choseArea.get(i).getNo())) {
        eastTypeRed++;
        continue;
      }
      // Regions are told apart by the number modulo 100000. For example, 101500 gives 1500, which
      // is below 2100 but not below 1400, so it counts as south. Values of 10000 and above count
      // as overseas.
      if ((choseArea.get(i).getNo() % 100000) < 900) {
        //北部
        northTypeRed++;
      } else if ((choseArea.get(i).getNo() % 100000) < 1400) {
        //中部
        centralTypeRed++;
      } else if ((choseArea.get(i).getNo() % 100000) < 2100) {
        //南部
        southTypeRed++;
      } else if ((choseArea.get(i).getNo() % 100000) < 2300) {
        //東部
        eastTypeRed++;
      } else if ((choseArea.get(i).getNo() % 100000) < 10000) {
        //離島
        outerIslandTypeRed++;
      } else {
        //海外
        overSea++;
      }
    }
    setSelect(northTypeRed, btnNorth, R.drawable.map_taipel_normal, R.drawable.map_taipel);
    setSelect(centralTypeRed, btnCentral, R.drawable.map_taichung_normal, R.drawable.map_taichung);
    setSelect(southTypeRed, btnSouth, R.drawable.map_south_normal, R.drawable.map_south);
    setSelect(eastTypeRed, btnEast, R.drawable.map_east_normal, R.drawable.map_east);
    setSelect(outerIslandTypeRed, btnOutside, R.drawable.map_outside_normal, R.drawable.map_outside);
    setSelect(overSea, btnIsland, R.drawable.map_island_normal, R.drawable.map_island);
    setCountList(10, choseArea);
    mSearchData.setAreaList(choseArea);
    if (choseArea.size() > 0) showNext();
    else disNext();
  }

  /**
   * True when the number modulo 100000 lies in 400 to 499; for example, 100450 gives 450.
   */
  private boolean getYilanNo(int areaNo) {
    if (areaNo % 100000 < 500 && areaNo % 100000 >= 400) {
      return true;
    }
    return false;
  }

  /**
   * Shows next only when at least one role is chosen. Sets the search type to the sum of the
   * chosen roles' numbers: numbers 2 and 8 give 10, and with nothing chosen the type becomes 0.
   */
  @Override
  public void ItemMenuOnClickListener(ArrayList<BaseMenuType> arrayList) {
    if (arrayList.size() > 0) {
      showNext();
    } else {
      disNext();
    }
    int allType = 0;
    for (int i = 0; i < arrayList.size(); i++) {
      allType = (int) (allType + arrayList.get(i).getNo());
    }
    mSearchData.setType(allType);
  }

  @Override
  public void ItemAreaOnClickListener(ArrayList<BaseOptionType> arrayList) {
    // A null result from the picker leaves the selection unchanged.
    if (arrayList == null) return;
    sheetDialogFinish(arrayList);
  }

  @SuppressLint ("ResourceAsColor")
  @Override
  public void ItemOnClickListener(ArrayList<BaseOptionType> arrayList) {
    if (arrayList.size() > 0) showNext();
    else disNext();
    if (page == 2) {
      setCountList(10, arrayList);
      mSearchData.setAreaList(arrayList);

    }
    if (page == 3) {
      itemNameCList = arrayList;

      setCountList(3, arrayList);

    } else if (page == 4) {
      itemNameCList2 = arrayList;
      setCountList(3, arrayList);
    } else if (page == 5) {
      mSearchData.setDutyList(arrayList);
      setCountList(5, arrayList);
    }
  }

  /**
   * Passes the current user's id, the type, and the duty and area code strings from mSearchData.
   */
  private void saveDataForPersonalSearch() {
    getPersonalSearchHelper().updatePersonalSearchParam(getUserId(), String.valueOf(mSearchData.getType()),
            mSearchData.getDutyCodeListString(), mSearchData.getAreaCodeListString());
  }

  /**
   * Handles every API reply. Failures step back a page, count replies tagged 20111 fill whichever
   * page is current when they arrive, and the job list reply tagged 20003 yields the final count.
   */
  @Override
  public void onResult(ResultHttpData obj)
  {
    super.onResult(obj);

    // A failed or missing reply undoes the page change that caused it. Returning here skips the
    // dismissProgressView call below.
    if (obj == null || obj.getRtnCode() != 200) {
      backLastPage();
      return;
    }
    if (obj.getTag() == 20111) {
      PositionTotalCount data = (PositionTotalCount) obj.getRtnData();
      switch (page) {
        case 1:
          areaDataArrayList = data.getArea();
          getTypeWorkCount();
          break;
        case 2:
          areaDataArrayList = data.getArea();
          getTypeWorkCount();
          location.clear();
          for (int i = 0; i < areaDataArrayList.size(); i++) {
            // Each area adds its own code and then its child codes; for example, code "A" with
            // children "B,C" adds A, B and C.
            String[] strArr = areaDataArrayList.get(i).getChildcodes().split(",");
            location.add(areaDataArrayList.get(i).getCodeno());
            location.addAll(Arrays.asList(strArr));
          }
          // Region lists are filled only on a forward entry, when changeAdapter has just created
          // them empty. Going back keeps the earlier lists. Options with layer 1 are never added.
          if (baseOptionTypes != null && !isBack) {
            for (int j = 0; j < baseOptionTypes.size(); j++) {
              if (location.indexOf(String.valueOf(baseOptionTypes.get(j).getNo())) != -1) {
                if (baseOptionTypes.get(j).getLayer() == 1) continue;
                if (getYilanNo(baseOptionTypes.get(j).getNo())) {
                  eastType.add(baseOptionTypes.get(j));
                } else if ((baseOptionTypes.get(j).getNo() % 100000) < 900) {
                  //北部
                  northType.add(baseOptionTypes.get(j));
                } else if ((baseOptionTypes.get(j).getNo() % 100000) < 1400) {
                  //中部
                  centralType.add(baseOptionTypes.get(j));
                } else if ((baseOptionTypes.get(j).getNo() % 100000) < 2100) {
                  //南部
                  southType.add(baseOptionTypes.get(j));
                } else if ((baseOptionTypes.get(j).getNo() % 100000) < 2300) {
                  //東部
                  eastType.add(baseOptionTypes.get(j));
                } else if ((baseOptionTypes.get(j).getNo() % 100000) < 10000) {
                  //離島
                  outerIslandType.add(baseOptionTypes.get(j));
                } else {
                  //海外
                  overSeasType.add(baseOptionTypes.get(j));
                }
              }
            }
          }
          break;
        case 3:
          // A null list leaves the count and the grid as they were, but the grid layout below is
          // still reset.
          positionArrayList = data.getPosition1();
          if (positionArrayList != null) {
            getPositionWorkCount();
            if (!isBack) {
              ArrayList<BaseOptionType> positionType = new ArrayList<>();
              for (int i = 0; i < positionArrayList.size(); i++) {
                // Integer.valueOf throws NumberFormatException if a codeno is not numeric.
                positionType.add(BaseOptionTypeKt.newBaseOptionType(Integer.valueOf(positionArrayList.get(i).getCodeno()), positionArrayList.get(i).getCodename()));
              }
              quicklySearchSecondAdapter = new QuicklySearchSecondAdapter(getBaseActivity(), positionType, null, 3, quicklySearchListClickListener);

            }
            positionRecycleView.setAdapter(quicklySearchSecondAdapter);
          }
          // Horizontal grid with three rows. The decoration is removed before it is added, so
          // repeat visits to page 3 do not stack insets.
          GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 3);
          removeItemDecoration();
          positionRecycleView.addItemDecoration(itemDecoration);

          layoutManager.setOrientation(GridLayoutManager.HORIZONTAL);
          positionRecycleView.setLayoutManager(layoutManager);
          positionRecycleView.setVisibility(View.VISIBLE);
          break;
        case 4:
          positionArrayList2 = data.getPosition2();
          // Needs the page 3 selection to be present. The layout manager and decoration set on
          // page 3 stay in place.
          if (positionArrayList2 != null && itemNameCList != null) {
            if (!isBack) {
              ArrayList<BaseOptionType> positionType = new ArrayList<>();
              for (int i = 0; i < positionArrayList2.size(); i++) {
                positionType.add(BaseOptionTypeKt.newBaseOptionType(Integer.valueOf(positionArrayList2.get(i).getCodeno()), positionArrayList2.get(i).getCodename()));
              }
              quicklySearchThreeAdapter = new QuicklySearchSecondAdapter(getBaseActivity(), positionType, null, 3, quicklySearchListClickListener);
            }
            positionRecycleView.setAdapter(quicklySearchThreeAdapter);
          }
          break;
        case 5:
          positionArrayList3 = data.getPosition3();
          if (positionArrayList3 != null) {
            if (!isBack) {
              ArrayList<BaseOptionType> positionType = new ArrayList<>();
              for (int i = 0; i < positionArrayList3.size(); i++) {
                positionType.add(BaseOptionTypeKt.newBaseOptionType(Integer.valueOf(positionArrayList3.get(i).getCodeno()), positionArrayList3.get(i).getCodename()));
              }
              // Built with a maximum of 5, matching the page 5 hint.
              quicklySearchFourAdapter = new QuicklySearchSecondAdapter(getBaseActivity(), positionType, null, 5, quicklySearchListClickListener);
            }
            positionRecycleView.setAdapter(quicklySearchFourAdapter);
          }
          break;
      }
    } else if (obj.getTag() == 20003) {
      ArrayList<JobData> jobDataArrayList = new ArrayList<>();
      if (obj.getRtnData() != null) {
        JobListData jobListData = (JobListData) obj.getRtnData();
        if (jobListData.getList() != null && jobListData.getList().size() > 0) {
          jobDataArrayList.addAll(ConvertUtils.Companion.getInstance(getContext()).convertJobDataList(jobListData));
        }
      }
      // Takes the total from the first job that is not a top entry; setting i to the size ends the
      // loop. Example: [top, top, normal with total 120] gives 120, while an all-top or empty list
      // gives 0.
      int resultCount = 0;
      for (int i = 0; i < jobDataArrayList.size(); i++) {
        if (!jobDataArrayList.get(i).isTop()) {
          resultCount = jobDataArrayList.get(i).getTotalCount();
          i = jobDataArrayList.size();
        }
      }
      // Stored under SEARCH_COUNT, and also shown on the finish page while page is still 6.
      DataManager.getInstance(getBaseActivity()).setData(DataManagerKey.SEARCH_COUNT, resultCount);
      tvWorkCount = Utils.formatTosepara(resultCount);
      if (page == 6)
        quicklySearchFinish.setWorkCount(tvWorkCount);


    }
    dismissProgressView();
  }


}
