/*
 * Draws every marker, single jobs and clusters alike, as one pin image with a count label made by
 * IconGenerator. Clusters form from two items, and a cluster's label is its size, capped at "99+".
 */
package dorvovia.app1111.view.Search.Map

import android.content.Context
import android.graphics.Bitmap
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.MarkerOptions
import com.google.maps.android.clustering.Cluster
import com.google.maps.android.clustering.ClusterManager
import com.google.maps.android.clustering.view.DefaultClusterRenderer
import com.google.maps.android.ui.IconGenerator
import dorvovia.app1111.R
import dorvovia.app1111.Utils.Utils
import dorvovia.app1111.view.Search.Data.JobMapItem

/**
 * 職缺地圖的標記：兩個以上的職缺聚成一個圖釘並標示數量（超過 99 顯示 99+），單一職缺標示 1。
 * 點選後的反白由 MapJobFragment 處理。
 */
class JobMapRenderer(
    private val context: Context,
    map: GoogleMap?,
    clusterManager: ClusterManager<JobMapItem>?
) : DefaultClusterRenderer<JobMapItem>(context, map, clusterManager) {

    init {
        // Two or more nearby items form a cluster, and a lone item keeps its own marker labelled
        // 1.
        minClusterSize = 2
    }

    override fun onBeforeClusterItemRendered(item: JobMapItem, markerOptions: MarkerOptions) {
        markerOptions.icon(BitmapDescriptorFactory.fromBitmap(makeIcon(1)))
    }

    override fun onBeforeClusterRendered(cluster: Cluster<JobMapItem>, markerOptions: MarkerOptions) {
        markerOptions.icon(BitmapDescriptorFactory.fromBitmap(makeIcon(cluster.size)))
    }

    /**
     * Builds a new pin bitmap on each call and returns null when the drawable cannot be loaded. A
     * count of 42 gives "42" and 150 gives "99+".
     */
    private fun makeIcon(count: Int): Bitmap? {
        val drawable = ContextCompat.getDrawable(context, R.drawable.button_pin_normal) ?: return null
        val textView = TextView(context).apply {
            setTextAppearance(context, R.style.ClusterTextReadStyle)
            // IconGenerator writes the label into the TextView that has this id, so the number
            // appears only when this id is set.
            id = com.google.maps.android.R.id.amu_text
            gravity = Gravity.CENTER
            setPadding(0, 0, 0, Utils.getdp(context, 15f))
            // Sized to the pin so the centred label sits over it; the bottom padding moves the
            // number up from the centre.
            layoutParams = FrameLayout.LayoutParams(drawable.intrinsicWidth, drawable.intrinsicHeight)
        }
        val iconFactory = IconGenerator(context)
        iconFactory.setContentView(textView)
        iconFactory.setBackground(drawable)
        return iconFactory.makeIcon(if (count > 99) "99+" else count.toString())
    }
}
