/*
 * Shows a horizontal row of job types with a highlight, drawn by an item decoration, that slides
 * from the old choice to the new one. setupAdapter wires the layout manager, adapter and
 * decoration together. The adapter only renders rows and forwards clicks. The click lambda in
 * setupAdapter rewrites the shared isSelected flags in the list, reports a changed choice,
 * refreshes both rows and starts the slide. After the first layout, a zero-distance animation
 * places the highlight under a preselected item.
 */
package dorvovia.app1111.view.Login.Register

import android.animation.PropertyValuesHolder
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import dorvovia.app1111.Data.QuickJobType
import dorvovia.app1111.R

class QuickJobTypeAdapter(
    private val options: List<QuickJobType>,
    private val onItemClick: (Int, QuickJobTypeAdapter) -> Unit
) :
    RecyclerView.Adapter<QuickJobTypeAdapter.ViewHolder>(){

    companion object{

        @JvmStatic
        fun setupAdapter(
            recyclerView: RecyclerView,
            context: Context,
            list: List<QuickJobType>,
            onTypeChange: (desc: String, id: Int) -> Unit
        ) {
            // The layout manager receives list.size as its item count.
            val layoutManager =
                EqualDividedLayoutManager(list.size, context, RecyclerView.HORIZONTAL, false)
            val recyclerViewDecoration = QuickJobRecyclerViewDecoration()
            recyclerView.layoutManager = layoutManager
            val adapter = QuickJobTypeAdapter(list) { currentPosition, adapter ->
                val previousIndex = list.indexOfFirst { it.isSelected }
                list.forEachIndexed { index, type ->
                    type.isSelected = currentPosition == index
                }
                // Tapping the item that is already selected still refreshes and animates, but
                // onTypeChange fires only on a real change.
                if (previousIndex != currentPosition) {
                    val type = list[currentPosition]
                    onTypeChange(type.des, type.no)
                }
                adapter.notifyItemChanged(previousIndex)
                adapter.notifyItemChanged(currentPosition)
                layoutManager.animateOnRecyclerView(
                    previousIndex,
                    currentPosition,
                    recyclerViewDecoration,
                    recyclerView
                )
            }
            recyclerView.adapter = adapter
            recyclerView.addItemDecoration(recyclerViewDecoration)

            // Posted so it runs after layout, when findViewByPosition can return views. Passing
            // the same index as both start and target snaps the highlight onto that item.
            recyclerView.post {
                val selectedIndex = list.indexOfFirst { it.isSelected }
                if (selectedIndex != -1) {
                    layoutManager.animateOnRecyclerView(
                        selectedIndex,
                        selectedIndex,
                        recyclerViewDecoration,
                        recyclerView
                    )
                }
            }
        }
    }


    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun bind(option: QuickJobType) {
            val imageView = itemView.findViewById<ImageView>(R.id.jobTypeIc)
            val textView = itemView.findViewById<TextView>(R.id.jobTypeName)

            imageView.setImageResource(option.img)
            textView.text = option.des

            // Both branches set the color and the typeface because recycled holders keep the
            // previous row's styling.
            if (option.isSelected) {
                textView.setTextColor(Color.parseColor("#58C1C0"))
                textView.setTypeface(null, Typeface.BOLD)
            } else {
                textView.setTextColor(Color.parseColor("#333333"))
                textView.setTypeface(null, Typeface.NORMAL)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_select_job, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(options[position])
        holder.itemView.setOnClickListener {
            // bindingAdapterPosition is read at click time instead of capturing position, so the
            // index stays right if items shift after binding.
            onItemClick(holder.bindingAdapterPosition, this)
        }
    }

    override fun getItemCount(): Int = options.size
}

/**
 * Animates the decoration's leftOffset and rightOffset over 300 ms, from the old item's left and
 * right edges to the target item's, and redraws on each frame. If the old item's view is not laid
 * out, the start falls back to the target's edges, so nothing slides. If the target view is
 * missing, nothing runs.
 */
fun RecyclerView.LayoutManager.animateOnRecyclerView(
    oldPos: Int,
    targetPos: Int,
    quickJobRecyclerViewDecoration: QuickJobRecyclerViewDecoration,
    recyclerView: RecyclerView
) {
    val decoratorX = findViewByPosition(oldPos)?.left?.toFloat()
    val itemWidth = findViewByPosition(oldPos)?.right?.toFloat()

    // props
    findViewByPosition(targetPos)?.run {
        // The names "left" and "right" here are only keys for getAnimatedValue below. The animator
        // has no target object, so they set no view property.
        val transpropX = PropertyValuesHolder.ofFloat(
            "left",
            decoratorX ?: left.toFloat(),
            left.toFloat()
        )
        val transpropWidth = PropertyValuesHolder.ofFloat(
            "right",
            itemWidth ?: this.right.toFloat(),
            this.right.toFloat()
        )

        // animator
        ValueAnimator().apply {
            setValues(transpropX, transpropWidth)
            duration = 300
        }.also {
            // update
            it.addUpdateListener {
                val x = it.getAnimatedValue("left") as Float
                val w = it.getAnimatedValue("right") as Float

                quickJobRecyclerViewDecoration.leftOffset = x
                quickJobRecyclerViewDecoration.rightOffset = w
                // Asks the RecyclerView to redraw on the next frame so the decoration draws with
                // the new offsets.
                recyclerView.postInvalidateOnAnimation()
            }
            // start
            it.start()
        }
    }
}
