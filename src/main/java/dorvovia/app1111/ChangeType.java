/*
 * Reads option lists stored as JSON in PreferenceHelper and turns them into typed lists through
 * one shared Gson instance. Instances come only from getInstance, which initializes
 * PreferenceHelper with the given Context on the first call. Every getter goes through parse,
 * which turns absent, empty or unreadable JSON into an empty list, so callers never receive null.
 */
package dorvovia.app1111;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lorderel.api.data.JobPost.BaseMenuType;
import com.lorderel.api.data.JobPost.BaseOptionType;

import java.util.ArrayList;
import java.util.List;

import dorvovia.app1111.Type.ResumeMenuType;
import dorvovia.app1111.core_lib.helper.PreferenceHelper;

/**
 * 選項清單：履歷選單 (依 typeId) 與職務、產業、地區等選項，
 * 由 PreferenceHelper 存的 JSON 轉成清單。
 */
public class ChangeType {

    /**
     * Created lazily and guarded by the synchronized getInstance.
     */
    private static ChangeType instance;

    private final Gson gson = new Gson();

    private ChangeType() {
    }

    /**
     * The Context is used only on the first call; later calls return the same instance and ignore
     * it.
     */
    public static synchronized ChangeType getInstance(Context context) {
        if (instance == null) {
            PreferenceHelper.INSTANCE.initialized(context);
            instance = new ChangeType();
        }
        return instance;
    }

    /**
     * Takes a reflective Type because Gson needs a TypeToken to keep the list's element type.
     */
    private <T> ArrayList<T> parse(String json, java.lang.reflect.Type type) {
        if (json == null || json.isEmpty()) return new ArrayList<>();
        try {
            ArrayList<T> list = gson.fromJson(json, type);
            // Gson returns null for the JSON literal null, so that case also becomes an empty
            // list.
            return list != null ? list : new ArrayList<>();
        } catch (Exception e) {
            // Malformed JSON is logged and swallowed; the caller just sees no options.
            e.printStackTrace();
            return new ArrayList<>();
        }
    }

    private ArrayList<BaseOptionType> parseOptions(String json) {
        // The anonymous TypeToken subclass captures ArrayList<BaseOptionType> for Gson.
        return parse(json, new TypeToken<ArrayList<BaseOptionType>>() {}.getType());
    }

    /**
     * 履歷選單 (typeId 0 婚姻, 1 兵役, 3 個性, ... 33 工作性質)
     */
    public ArrayList<BaseMenuType> getResumeMenuTypeList(int typeId) {
        // Same parsing as the option lists, but the elements are BaseMenuType, chosen by typeId.
        return parse(PreferenceHelper.INSTANCE.getAnalysisAndSaveToDB(typeId), new TypeToken<ArrayList<BaseMenuType>>() {}.getType());
    }

    /**
     * API 的選單項目轉成帶 typeId 的 ResumeMenuType
     */
    public ArrayList<ResumeMenuType> insertResumeMenuTypeList(int typeId, List<? extends BaseMenuType> list) {
        ArrayList<ResumeMenuType> result = new ArrayList<>();
        // A null input gives an empty list, not null.
        if (list == null) return result;
        for (BaseMenuType item : list) {
            // Null items are skipped, so the result can be shorter than the input. Each kept item
            // is copied into a new ResumeMenuType tagged with typeId.
            if (item != null) result.add(new ResumeMenuType(typeId, item.getNo(), item.getDes()));
        }
        return result;
    }

    public ArrayList<BaseOptionType> getDutyList(int workType) {
        return parseOptions(PreferenceHelper.INSTANCE.getWorkTypeList(workType));
    }

    public ArrayList<BaseOptionType> getTradeList() {
        return parseOptions(PreferenceHelper.INSTANCE.getTradeList());
    }

    public ArrayList<BaseOptionType> getCityList() {
        return parseOptions(PreferenceHelper.INSTANCE.getCityList());
    }

    public ArrayList<BaseOptionType> getComputerSkillList() {
        return parseOptions(PreferenceHelper.INSTANCE.getComputerSkillList());
    }

    public ArrayList<BaseOptionType> getWorkAbilityList() {
        return parseOptions(PreferenceHelper.INSTANCE.getWorkabilityList());
    }

    public ArrayList<BaseOptionType> getCertifyList() {
        return parseOptions(PreferenceHelper.INSTANCE.getCertifyList());
    }

    public ArrayList<BaseOptionType> getMajorList() {
        return parseOptions(PreferenceHelper.INSTANCE.getMajorList());
    }
}
