/*
 * Shows the job treasure box list. When the view is built, it reads a cached JSON string from
 * DataManager and parses it with Gson into UsefullyData. It then turns four chosen entries into
 * TreasureData rows for a vertical RecyclerView. The RecyclerView reference is captured in
 * onCreateView before the rows are built, so setTreasureSuccess depends on that order. The title
 * is applied again on every resume.
 */
package dorvovia.app1111.view.home.JobBox

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lorderel.CustomLib.framework.DataManager
import com.lorderel.api.data.JobData.UsefullyData
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import dorvovia.app1111.JobBaseFragment
import dorvovia.app1111.R
import dorvovia.app1111.Utils.DataManagerKey
import dorvovia.app1111.view.home.Treasure.TreasureBoxAdapter
import dorvovia.app1111.view.home.Treasure.TreasureData
import java.lang.reflect.Type

/******************************
 * 寶箱功能列表入口
 ******************************/
class JobBoxFragment : JobBaseFragment() {

    /********************RecyclerView*********************/
    private var mTreasureBoxRecycler: RecyclerView? = null//為了求職寶箱


    /***********************************************************
     * @param usefullyData 求職好容易 data Model
     ***********************************************************/
    private fun setTreasureSuccess(usefullyData: UsefullyData) {
        // Picks exactly four entries: the first of the others unit, the first of the analyze list,
        // and the first and second of the examine list. Each gets its own drawable and copies that
        // entry's title, content and web link.
        try {
            val treasureList = ArrayList<TreasureData?>()
            val two: TreasureData? = TreasureData()
            two!!.setImageID(R.drawable.img_71_71_trasurebox1)
            two.setTitle((usefullyData.getUtilizeList()
                .getOthersUnit()[0] as UsefullyData.ListItem).getTitle())
            two.setValue((usefullyData.getUtilizeList().getOthersUnit()[0] as UsefullyData.ListItem).getContent())
            two.setUrl((usefullyData.getUtilizeList().getOthersUnit()[0] as UsefullyData.ListItem).getWeb())
            treasureList.add(two)

            val four = TreasureData()
            four.setImageID(R.drawable.img_71_71_treasurebox2)
            four.setTitle((usefullyData.getAnalyzeList()
                .get(0) as UsefullyData.ListItem).getTitle())
            four.setValue((usefullyData.getAnalyzeList().get(0) as UsefullyData.ListItem).getContent())
            four.setUrl((usefullyData.getAnalyzeList().get(0) as UsefullyData.ListItem).getWeb())
            treasureList.add(four)

            val five = TreasureData()
            five.setImageID(R.drawable.img_71_71_treasurebox3)
            five.setTitle((usefullyData.getExamineList()
                .get(0) as UsefullyData.ListItem).getTitle())
            five.setValue((usefullyData.getExamineList().get(0) as UsefullyData.ListItem).getContent())
            five.setUrl((usefullyData.getExamineList().get(0) as UsefullyData.ListItem).getWeb())
            treasureList.add(five)

            val six = TreasureData()
            six.setImageID(R.drawable.img_71_71_treasurebox4)
            six.setTitle((usefullyData.getExamineList()
                .get(1) as UsefullyData.ListItem).getTitle())
            six.setValue((usefullyData.getExamineList().get(1) as UsefullyData.ListItem).getContent())
            six.setUrl((usefullyData.getExamineList().get(1) as UsefullyData.ListItem).getWeb())
            treasureList.add(six)

            // The adapter receives the activity, the four rows and this fragment.
            val adapter = TreasureBoxAdapter(
                baseActivity, treasureList, this
            )
            val layoutManager = LinearLayoutManager(baseActivity)
            mTreasureBoxRecycler!!.setLayoutManager(layoutManager)
            mTreasureBoxRecycler!!.setAdapter(adapter)
            mTreasureBoxRecycler!!.setItemAnimator(DefaultItemAnimator())
        } catch (e: Exception) {
            // If any list is shorter than needed or an entry is not a ListItem, the exception
            // lands here before the adapter is attached, so the RecyclerView gets no rows.
            e.message
        }
    }

    /**********************************************
     * Override Method
     ***********************************************/
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        val v: View = inflater.inflate(R.layout.job_box_layout, container, false)

        // setTitleBar wraps the inflated layout, and the RecyclerView is looked up in the view it
        // returns rather than in v.
        val view = setTitleBar(v, container, inflater)
        mTreasureBoxRecycler = view.findViewById(R.id.recycler_treasure_box)
        /***********************為了求職寶箱***************************/
        if (DataManager.getInstance(baseActivity)
                .getData(DataManagerKey.USEFULLY_LIST, true) != null
        ) {
            // Reached only when the cache holds a value for USEFULLY_LIST; the value is read a
            // second time and must be a JSON String shaped like UsefullyData.
            val listString = DataManager.getInstance(baseActivity)
                .getData(DataManagerKey.USEFULLY_LIST, true) as String
            val type: Type = object : TypeToken<UsefullyData?>() {
            }.type
            val usefullyData: UsefullyData = Gson().fromJson(listString, type)
            // Must follow the assignment of mTreasureBoxRecycler above, since setTreasureSuccess
            // dereferences it with !!.
            setTreasureSuccess(usefullyData)
        }
        return view
    }

    override fun onResume() {
        super.onResume()
        // Set on every resume rather than once when the view is created.
        setTitle(baseActivity.getString(R.string.job_box))
    }
}
