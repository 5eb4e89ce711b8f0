/*
 * Shows a list of nations during registration and reports the chosen one through a static
 * callback. When the view is built, it reads a cached JSON nation list from preferences. If that
 * cache is empty, it requests the list from the API, and onResult caches the response before
 * showing it. Tapping an entry either reports it at once or opens a bottom sheet of sub-options
 * whose selection is reported instead. newInstance must supply the callback and back-press
 * listener before the screen appears, and the listener is given back to the activity when the view
 * is destroyed.
 */
package dorvovia.app1111.view.Login.Register;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorderel.CustomLib.framework.ActivityListener;
import com.lorderel.CustomLib.framework.DataManager;
import com.lorderel.CustomLib.view.CustomBottomSheet.CustomBottomSheet;
import com.lorderel.api.ApiManager;
import com.lorderel.api.data.JobPost.BaseOptionType;
import com.lorderel.function.connect.ResultHttpData;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import dorvovia.app1111.InterViewCallback.BottomSheetCountListener;
import dorvovia.app1111.InterViewCallback.ListItemOnclickListener;
import dorvovia.app1111.InterViewCallback.OnChooseNationCallBack;
import dorvovia.app1111.JobBaseFragment;
import dorvovia.app1111.core_lib.helper.PreferenceHelper;
import dorvovia.app1111.databinding.ChooseCountryFragmentBinding;
import dorvovia.app1111.extension.ListExtensionKt;
import dorvovia.app1111.view.Search.SearchAdapter.BottomSheetOptionAdapter;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;

public class ChooseCountryFragment extends JobBaseFragment implements ListItemOnclickListener {

    private ChooseCountryFragmentBinding binding;

    private DataManager dataManager;
    private String titleText;
    /**
     * Static so newInstance can set it before an instance exists; every instance shares it, and
     * onDestroyView reinstalls it on the activity.
     */
    private static ActivityListener.onBackPressedListener mListener;
    private RecyclerView mJobNationRecycler;
    private static OnChooseNationCallBack mCallBack;

    private CustomBottomSheet customBottomSheet;

    /**
     * Passed to each bottom-sheet adapter as its second list; nothing in this class adds entries
     * to it.
     */
    private ArrayList<BaseOptionType> optionTypes = new ArrayList<>();

    /**
     * Read only when setNationArrayData builds the adapter, so sethasTaiwan must be called before
     * the list loads to take effect.
     */
    private boolean hasTaiwan = true;
    /**
     * Marks the sheet's check button selected once at least one option is counted. With isEn true
     * and a count of 1 or more, it also clicks the button itself, running the listener set in
     * listItemOnclickListener, so the choice is reported and the sheet closed without a tap.
     */
    private BottomSheetCountListener countListener = new BottomSheetCountListener() {
        @Override
        public void BottomSheetCountListener(boolean isEn, int count, int totalCount) {
            customBottomSheet.getCheckButton().setSelected(customBottomSheet != null && count >= 1);
            if (isEn && count > 0) {
                customBottomSheet.getCheckButton().callOnClick();
            }
        }
    };

    /**
     * Both listeners go into static fields rather than arguments, so they apply to whichever
     * instance is shown next.
     */
    public static ChooseCountryFragment newInstance(OnChooseNationCallBack callBack, ActivityListener.onBackPressedListener listener) {
        mCallBack = callBack;
        mListener = listener;
        return new ChooseCountryFragment();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        dataManager = DataManager.getInstance(getBaseActivity());
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        binding = ChooseCountryFragmentBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Once this screen's view is gone, back presses go to the listener given in newInstance.
        if (mListener != null) {
            getBaseActivity().setBackPressedListener(mListener);
        }
        // Drops the binding so the fragment does not keep the destroyed view hierarchy.
        binding = null;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    private void initView() {
        mJobNationRecycler = binding.choseJobList;
        TextView titleName = binding.titleName;
        View backPressIcon = binding.backPressIcon;

        // The title keeps the layout's text unless setTitleName was given non-empty text before
        // the view was built.
        if (titleText != null && !titleText.isEmpty()) {
            titleName.setText(titleText);
        }

        backPressIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                gotoBack();
            }
        });
        mJobNationRecycler.setLayoutManager(new LinearLayoutManager(getBaseActivity()));
        //checkNationList下面會有CallBack
        checkNationList();
    }

    /**
     * The progress view shown here is dismissed in setNationArrayData, which runs right away from
     * the cache or later from onResult.
     */
    private void checkNationList() {
        showCustomProgressView(true);
        // A non-empty string means an earlier response was saved. A TypeToken is needed to parse
        // it because the generic list type is erased at runtime.
        if (!PreferenceHelper.INSTANCE.getNationList().isEmpty()) {
            String list = PreferenceHelper.INSTANCE.getNationList();
            Type token = new TypeToken<ArrayList<BaseOptionType>>() {
            }.getType();
            Gson gson = new Gson();
            setNationArrayData(gson.fromJson(list, token));
        } else {
            // This fragment receives the response; 20085 is the tag that onResult matches.
            ApiManager.getInstance().getNationList(20085, this);
        }
    }

    private void setNationArrayData(ArrayList<BaseOptionType> list) {
        dismissProgressView();
        // A null list, as from cached JSON "null", still dismisses the progress view but leaves
        // the list without an adapter.
        if (list == null) return;
        // Names pass through optionTranslate before display, and this fragment handles item
        // clicks.
        RegisterNationAdapter adapter = new RegisterNationAdapter(getBaseActivity(), ListExtensionKt.optionTranslate(list), hasTaiwan, this);
        mJobNationRecycler.setAdapter(adapter);
    }

    public void sethasTaiwan(boolean isTaiwan) {
        hasTaiwan = isTaiwan;
    }


    public void setTitleName(String titleName) {
        this.titleText = titleName;
    }

    /**
     * Only the first entry of the list is reported.
     */
    public void ItemOptionOnClickListener(ArrayList<BaseOptionType> mNation) {
        mCallBack.countryChooseCallBack(mNation.get(0));
    }

    @Override
    public void listItemOnclickListener(ArrayList<BaseOptionType> nationBaseOptionType) {
        //當下我選擇的 NATION_ARRAY
        customBottomSheet = new CustomBottomSheet(getBaseActivity(), 1);
        BottomSheetOptionAdapter bottomSheetTwoAdapter = new BottomSheetOptionAdapter(getBaseActivity(), nationBaseOptionType, optionTypes, 1, countListener);
        // If the first option's number is nonzero, the sub-option sheet opens. If it is 0, that
        // option is reported at once and the screen closes.
        if (nationBaseOptionType.get(0).getNo() != 0) {
            customBottomSheet.getRightTextView().setVisibility(View.GONE);
            customBottomSheet.getRecyclerView().setAdapter(bottomSheetTwoAdapter);
            customBottomSheet.setBottomSheetTitle(nationBaseOptionType.get(0).getNameB());
            // The button stays hidden because countListener clicks it in code.
            customBottomSheet.getCheckButton().setVisibility(View.GONE);
            customBottomSheet.getCheckButton().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Reports the first entry of the adapter's getDes list, then closes the sheet
                    // and this screen.
                    ItemOptionOnClickListener(bottomSheetTwoAdapter.getDes());
                    customBottomSheet.dismiss();
                    gotoBack();
                }
            });
            customBottomSheet.show();
        } else {
            ItemOptionOnClickListener(nationBaseOptionType);
            gotoBack();
        }
    }

    @Override
    public void onResult(ResultHttpData ms) {
        super.onResult(ms);
        // Only a 200 code with data tagged 20085 is used. The array is cached as JSON, so the next
        // checkNationList skips the request.
        if (ms.getRtnCode() == 200) {
            if (ms.getRtnData() != null) {
                if (ms.getTag() == 20085) {
                    BaseOptionType[] array = (BaseOptionType[]) ms.getRtnData();
                    ArrayList<BaseOptionType> list = new ArrayList<>(Arrays.asList(array));
                    Gson gson = new Gson();
                    String optionString = gson.toJson(list);
                    PreferenceHelper.INSTANCE.setNationList(optionString);
                    setNationArrayData(list);
                }
            }
        }
    }
}
