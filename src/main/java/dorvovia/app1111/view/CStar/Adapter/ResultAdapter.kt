/*
 * Turns a list of ReportData entries into RecyclerView rows, each showing a numbered title, a
 * date, a planet image, a result line and one chip per recommendation. onCreateViewHolder inflates
 * star_result_item into a MyViewHolder, which keeps the row's views, and onBindViewHolder fills
 * them from the entry at that position. Taps go back through StarResultCallback: a chip sends a
 * SearchData holding only that chip's option, and the report area sends the row position. The
 * adapter reads the same datas list its owner passed in.
 */
package dorvovia.app1111.view.CStar.Adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.lorderel.api.data.JobData.ReportData
import com.lorderel.api.data.JobData.SearchData
import com.lorderel.api.data.JobPost.BaseOptionType
import com.lorderel.api.data.JobPost.newBaseOptionType
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipDrawable
import com.google.android.material.chip.ChipGroup

import dorvovia.app1111.InterViewCallback.StarResultCallback
import dorvovia.app1111.R

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date
import java.util.Locale

class ResultAdapter(val context: Context, val datas: ArrayList<ReportData>, val callback: StarResultCallback) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Fetched once and reused for both row layouts and chip layouts.
     */
    private val inflater: LayoutInflater =
        context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

    override fun getItemCount(): Int {
        return datas.size
    }

    @SuppressLint("ResourceType")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The title counts down from the list size: with 5 entries, position 0 is numbered 5 and
        // position 4 is numbered 1.
        val data = datas[position]
        (holder as MyViewHolder).title.text =
            context.getString(R.string.test_number_report, (datas.size - position).toString())
        // The same pattern parses sDate and formats it back. If parsing fails, date keeps the
        // current time from Date(), so today's date is shown.
        val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
        var date = Date()
        try {
            date = simpleDateFormat.parse(data.payload.sDate)
        } catch (e: ParseException) {
            e.printStackTrace()
        }
        // Only the first planet entry is read. pn values 1 to 9 each pick a drawable, and any
        // other value sets no image in this call.
        when (data.payload.planets[0].pn) {
            1 -> holder.imageView.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.uranus_85x85))
            2 -> holder.imageView.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.mercury_85x85))
            3 -> holder.imageView.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.neptune_85x85))
            4 -> holder.imageView.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.pluto_85x85))
            5 -> holder.imageView.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.venus_85x85))
            6 -> holder.imageView.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.mars_85x85))
            7 -> holder.imageView.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.saturn_85x85))
            8 -> holder.imageView.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.jupiter_85x85))
            9 -> holder.imageView.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.earth_85x85))
        }
        holder.date.text = simpleDateFormat.format(date)
        // Joins planet, a space, mode, the semicolon string, the match string, pv and "%". For
        // example, a pv of 85 makes the line end in "85%".
        val result =
            data.payload.planets[0].planet + " " + data.payload.planets[0].mode + context.getString(R.string.semicolon) + context.getString(
                R.string.match
            ) + data.payload.planets[0].pv + "%"
        holder.result.text = (result)

        // Copies each recommendation's code and name into a BaseOptionType, keeping the
        // recommendation order, so the chips appear in that order.
        val resultList: ArrayList<BaseOptionType> = java.util.ArrayList()
        for (i in 0 until data.payload.planets[0].recs!!.size) // 加入職務類別資訊
        {
            val code = data.payload.planets[0].recs[i].code
            val name = data.payload.planets[0].recs[i].name
            resultList.add(newBaseOptionType(code, name))
        }
        // recycled holders still carry the chips of their previous item
        holder.chipGroup.removeAllViews()
        for (i in resultList.indices) {
            val mView = inflater.inflate(R.layout.single_chip_layout, holder.chipGroup, false) as Chip
            mView.text = (resultList[i].getNameA())
            val chipDrawable = mView.chipDrawable as ChipDrawable
            chipDrawable.setChipBackgroundColorResource(R.color.chip_transparent)
            holder.chipGroup.addView(mView)
            // A new one-element list is built on each pass, so each chip's listener captures only
            // its own option and the search it starts covers that single category.
            val list = java.util.ArrayList<BaseOptionType>()
            list.add(0, resultList[i])

            mView.setOnClickListener {
                val searchData = SearchData()
                searchData.dutyList = list
                callback.ChipCallback(searchData)
            }
        }
        // The position is captured at bind time and passed unchanged to ResultCallback, which
        // indexes the owner's list with it.
        holder.gotoReport.setOnClickListener {
            callback.ResultCallback(position)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = inflater.inflate(R.layout.star_result_item, parent, false)
        return MyViewHolder(view)
    }

    /**
     * Looks up each row view once per inflated layout, so rebinding a recycled row does not search
     * the view tree again.
     */
    private inner class MyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val title: TextView = itemView.findViewById(R.id.result_title) as TextView
        val date: TextView = itemView.findViewById(R.id.test_date) as TextView
        val result: TextView = itemView.findViewById(R.id.result_text) as TextView
        val chipGroup: ChipGroup = itemView.findViewById(R.id.chip_group) as ChipGroup
        val gotoReport: RelativeLayout = itemView.findViewById(R.id.look_report_layout) as RelativeLayout
        val imageView: ImageView = itemView.findViewById(R.id.image_view) as ImageView
    }
}
