/*
 * Builds a flat map from string keys to MultiListData picker entries that describes a three-level
 * area tree, and caches it in DataManager under SEARCH_AREA_HASHMAP. The area list comes as JSON
 * from PreferenceHelper, is parsed with Gson, stored raw under CityList, and split by layer.
 * Parents and children are linked by shared number prefixes, and each parent entry holds the map
 * keys of its children, so the tree can be walked from a top-level key. Later calls return true
 * from the cache; a false result caches nothing, so the next call tries again.
 */
package dorvovia.app1111.Utils;

import android.content.Context;

import com.lorderel.CustomLib.framework.DataManager;
import com.lorderel.CustomLib.utils.LogInfo;
import com.lorderel.CustomLib.view.MultiPicker.MultiListData;
import com.lorderel.CustomLib.view.MultiPicker.MultiPickerListType;
import com.lorderel.api.data.JobPost.BaseOptionType;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import dorvovia.app1111.R;
import dorvovia.app1111.core_lib.helper.PreferenceHelper;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;

public class SearchConditionManager {
    private static String TAG = "SearchConditionManager";

    /**
     * Returns true when the map is already cached or has just been built and cached, false when
     * there is no usable city list; malformed JSON or an area number too short for the prefix
     * checks throws instead.
     */
    public static boolean loadarealist(Context mContext)
    {

        // A cached map skips all work, so the tree is built at most once while that entry exists.
        Object mHashMapObj = DataManager.getInstance(mContext).getData(DataManagerKey.SEARCH_AREA_HASHMAP);
        if(mHashMapObj != null)
        {
            return true;
        }

        HashMap<String, MultiListData> mHashMapData = new HashMap<String, MultiListData>();
        ArrayList<BaseOptionType> mBaseOptionTypeAreaAlllayer1_Array = new ArrayList<BaseOptionType>();
        ArrayList<BaseOptionType> mBaseOptionTypeAreaAlllayer2_Array = new ArrayList<BaseOptionType>();
        ArrayList<BaseOptionType> mBaseOptionTypeAreaAlllayer3_Array = new ArrayList<BaseOptionType>();
        ArrayList<String> mBaseOptionTypeAreaAlllayer2_Array_dummy = new ArrayList<String>();

        String mTWResultString = "";


        // Reaching this check with a null context ends with false before any parsing; later steps
        // need the context for the all-area label string.
        if(mContext == null)
        {
            return false;
        }

        mTWResultString = PreferenceHelper.INSTANCE.getCityList();

        Type type = new TypeToken<ArrayList<BaseOptionType>>(){}.getType();

        if(mTWResultString != null)
        {
            // Gson throws on malformed JSON; nothing here catches it, so it reaches the caller.
            ArrayList<BaseOptionType> mBaseOptionTypeTW =  new Gson().fromJson(mTWResultString, type);
            // Stored under the literal key CityList even when null or empty, so that entry can be
            // set while SEARCH_AREA_HASHMAP stays unset.
            DataManager.getInstance(mContext).setData("CityList",mBaseOptionTypeTW);
            if(mBaseOptionTypeTW != null &&  mBaseOptionTypeTW.size() > 0)
            {
                for(int i=0; i< mBaseOptionTypeTW.size();i++){
                    int LayerValue = 0;

                    if(mBaseOptionTypeTW.get(i) == null){
                        continue;
                    }
                    LayerValue = mBaseOptionTypeTW.get(i).getLayer();
                    // Null entries and layers other than 1, 2 or 3 are dropped; each bucket keeps
                    // the JSON order.
                    switch (LayerValue){
                        case 1:
                            mBaseOptionTypeAreaAlllayer1_Array.add(mBaseOptionTypeTW.get(i));
                            break;
                        case 2:
                            mBaseOptionTypeAreaAlllayer2_Array.add(mBaseOptionTypeTW.get(i));
                            break;
                        case 3:
                            mBaseOptionTypeAreaAlllayer3_Array.add(mBaseOptionTypeTW.get(i));
                            break;
                    }
                }


                LogInfo.d(TAG, "loadarealist:start");

                // Work grows with the product of the three layer sizes, since every layer-2 match
                // rescans all layer-3 entries.
                for (int i = 0;i< mBaseOptionTypeAreaAlllayer1_Array.size();i++){
                    BaseOptionType mBaseOptionTypeAreaAlllayer1 = mBaseOptionTypeAreaAlllayer1_Array.get(i);
                    ArrayList<String> mBaseOptionTypeAreaAlllayer2_Array_temp_key = new ArrayList<String>();
                    if(mBaseOptionTypeAreaAlllayer1 == null)
                    {
                        continue;
                    }

                    // Layer-2 areas belong to a layer-1 area when the first two digits of their numbers match
                    for (int i2 = 0;i2< mBaseOptionTypeAreaAlllayer2_Array.size();i2++){
                        BaseOptionType mBaseOptionTypeAreaAlllayer2 = mBaseOptionTypeAreaAlllayer2_Array.get(i2);
                        if(mBaseOptionTypeAreaAlllayer2 == null)
                        {
                            continue;
                        }
                        String mL2L1 = "";
                        mL2L1 = String.valueOf(mBaseOptionTypeAreaAlllayer1.getNo());
                        // substring throws if a number has fewer than two digits. Example: layer 1
                        // numbered 120000 gives 12, so layer-2 numbers 120100 and 120200 match and
                        // 130100 does not.
                        mL2L1 = mL2L1.substring(0,2);


                        String mL2Key = "";
                        mL2Key = String.valueOf(mBaseOptionTypeAreaAlllayer2.getNo());
                        mL2Key = mL2Key.substring(0,2);

                        if(mL2L1.equals(mL2Key))
                        {
                            ArrayList<String> mBaseOptionTypeAreaAlllayer3_Array_temp_key = new ArrayList<String>();
                            // Layer-3 areas belong to a layer-2 area when the first four digits of their numbers match
                            for (int i3 = 0;i3< mBaseOptionTypeAreaAlllayer3_Array.size();i3++){
                                BaseOptionType mBaseOptionTypeAreaAlllayer3 = mBaseOptionTypeAreaAlllayer3_Array.get(i3);
                                if(mBaseOptionTypeAreaAlllayer3 == null)
                                {
                                    continue;
                                }

                                String mL3L2 = "";
                                mL3L2 = String.valueOf(mBaseOptionTypeAreaAlllayer2.getNo());
                                // Both numbers need at least four digits. Example: layer 2
                                // numbered 120100 gives 1201, so layer-3 120105 matches and 120205
                                // does not.
                                mL3L2 = mL3L2.substring(0,4);


                                String mL3Key = "";
                                mL3Key = String.valueOf(mBaseOptionTypeAreaAlllayer3.getNo());
                                mL3Key = mL3Key.substring(0,4);

                                if(mL3L2.equals(mL3Key))
                                {
                                    // Each matched layer-3 area becomes a leaf keyed by its plain
                                    // number with a null child list; a repeated number overwrites
                                    // the earlier entry.
                                    MultiListData mMultiListData = new MultiListData();
                                    mMultiListData.setlistData(String.valueOf(mBaseOptionTypeAreaAlllayer3.getNo()),mBaseOptionTypeAreaAlllayer3.getNameA(),0,null, MultiPickerListType.TYPE_LIST_MULTIPLE);
                                    mHashMapData.put(String.valueOf(mBaseOptionTypeAreaAlllayer3.getNo()),mMultiListData);
                                    mBaseOptionTypeAreaAlllayer3_Array_temp_key.add(String.valueOf(mBaseOptionTypeAreaAlllayer3.getNo()));
                                }

                            }

                            // With children, the layer-2 area gets two entries: an all-area entry
                            // under its plain number, put first in the child list, and a group
                            // entry under 2 plus its number listing those children. Example:
                            // 120100 with leaf 120105 yields keys 120100 and 2120100, the group
                            // listing 120100 then 120105.
                            if(mBaseOptionTypeAreaAlllayer3_Array_temp_key.size() != 0)
                            {
                                {
                                    MultiListData mMultiListData = new MultiListData();
                                    mMultiListData.setlistData(String.valueOf(mBaseOptionTypeAreaAlllayer2.getNo()),mBaseOptionTypeAreaAlllayer2.getNameA() + mContext.getString(R.string.all_area),0,null, MultiPickerListType.TYPE_LIST_MULTIPLE);
                                    // This flag is set only on the all-area entries of layers 1
                                    // and 2.
                                    mMultiListData.setmNotMatterPosition(true);
                                    mHashMapData.put(String.valueOf(mBaseOptionTypeAreaAlllayer2.getNo()),mMultiListData);
                                    mBaseOptionTypeAreaAlllayer3_Array_temp_key.add(0,String.valueOf(mBaseOptionTypeAreaAlllayer2.getNo()));
                                }
                                MultiListData mMultiListData = new MultiListData();
                                mMultiListData.setlistData("2" + String.valueOf(mBaseOptionTypeAreaAlllayer2.getNo()),mBaseOptionTypeAreaAlllayer2.getNameA(),0,mBaseOptionTypeAreaAlllayer3_Array_temp_key, MultiPickerListType.TYPE_LIST_MULTIPLE);
                                mHashMapData.put("2" + String.valueOf(mBaseOptionTypeAreaAlllayer2.getNo()),mMultiListData);
                                mBaseOptionTypeAreaAlllayer2_Array_temp_key.add("2" + String.valueOf(mBaseOptionTypeAreaAlllayer2.getNo()));
                            }
                            else
                            {
                                // Without children, one entry under the plain number carries an
                                // empty, not null, child list, and the plain number is what the
                                // layer-1 list receives.
                                MultiListData mMultiListData = new MultiListData();
                                mMultiListData.setlistData(String.valueOf(mBaseOptionTypeAreaAlllayer2.getNo()),mBaseOptionTypeAreaAlllayer2.getNameA(),0,mBaseOptionTypeAreaAlllayer3_Array_temp_key, MultiPickerListType.TYPE_LIST_MULTIPLE);
                                mHashMapData.put(String.valueOf(mBaseOptionTypeAreaAlllayer2.getNo()),mMultiListData);

                                mBaseOptionTypeAreaAlllayer2_Array_temp_key.add(String.valueOf(mBaseOptionTypeAreaAlllayer2.getNo()));
                            }
                        }

                    }
                    // Layer 1 gets the all-area plus group pair only when it has layer-2 children
                    // and its number is not 100000; otherwise one entry under the plain number is
                    // used, whose child list may be empty.
                    if (mBaseOptionTypeAreaAlllayer1.getNo() != 100000 && mBaseOptionTypeAreaAlllayer2_Array_temp_key.size() != 0) {
                        {
                            MultiListData mMultiListData = new MultiListData();
                            mMultiListData.setlistData(String.valueOf(mBaseOptionTypeAreaAlllayer1.getNo()),mBaseOptionTypeAreaAlllayer1.getNameA() + mContext.getString(R.string.all_area),0,null, MultiPickerListType.TYPE_LIST_MULTIPLE);
                            mMultiListData.setmNotMatterPosition(true);
                            mHashMapData.put(String.valueOf(mBaseOptionTypeAreaAlllayer1.getNo()),mMultiListData);
                            mBaseOptionTypeAreaAlllayer2_Array_temp_key.add(0,String.valueOf(mBaseOptionTypeAreaAlllayer1.getNo()));
                        }

                        {
                            MultiListData mMultiListData = new MultiListData();
                            // Layer-1 entries use TYPE_LIST_SINGLE while layer-2 and leaf entries
                            // use TYPE_LIST_MULTIPLE; the 1 prefix keeps the group key apart from
                            // the all-area entry under the bare number.
                            mMultiListData.setlistData("1" + String.valueOf(mBaseOptionTypeAreaAlllayer1.getNo()),mBaseOptionTypeAreaAlllayer1.getNameA(),0,mBaseOptionTypeAreaAlllayer2_Array_temp_key, MultiPickerListType.TYPE_LIST_SINGLE);
                            mHashMapData.put("1" + String.valueOf(mBaseOptionTypeAreaAlllayer1.getNo()),mMultiListData);
                            mBaseOptionTypeAreaAlllayer2_Array_dummy.add("1" + String.valueOf(mBaseOptionTypeAreaAlllayer1.getNo()));
                        }
                    }else{
                        {
                            MultiListData mMultiListData = new MultiListData();
                            mMultiListData.setlistData(String.valueOf(mBaseOptionTypeAreaAlllayer1.getNo()),mBaseOptionTypeAreaAlllayer1.getNameA(),0,mBaseOptionTypeAreaAlllayer2_Array_temp_key, MultiPickerListType.TYPE_LIST_SINGLE);
                            mHashMapData.put(String.valueOf(mBaseOptionTypeAreaAlllayer1.getNo()),mMultiListData);
                            mBaseOptionTypeAreaAlllayer2_Array_dummy.add(String.valueOf(mBaseOptionTypeAreaAlllayer1.getNo()));
                        }
                    }
                }



                // Only a non-empty parsed list reaches this store; the map may still be empty if
                // no entry has layer 1.
                DataManager.getInstance(mContext).setData(DataManagerKey.SEARCH_AREA_HASHMAP,mHashMapData);
                return true;
            }
        }
        // Reached when the preference string is null or parses to a null or empty list.
        return false;
    }
}
