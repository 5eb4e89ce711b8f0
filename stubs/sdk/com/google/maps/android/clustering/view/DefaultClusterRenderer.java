// Stand-in for com.google.maps.android.clustering.view.DefaultClusterRenderer (android-maps-utils):
// a cluster of at least getMinClusterSize() items becomes one marker in the cluster manager's
// cluster collection, every other item its own marker in the item collection; subclasses style
// them in the onBefore...Rendered hooks. Markers are replaced at once, without animation.
package com.google.maps.android.clustering.view;

import android.content.Context;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.maps.android.clustering.Cluster;
import com.google.maps.android.clustering.ClusterItem;
import com.google.maps.android.clustering.ClusterManager;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class DefaultClusterRenderer<T extends ClusterItem> implements ClusterRenderer<T> {

    private final ClusterManager<T> clusterManager;
    private final Map<Marker, Cluster<T>> clusterOfMarker = new HashMap<>();
    private final Map<Marker, T> itemOfMarker = new HashMap<>();
    private ClusterManager.OnClusterClickListener<T> onClusterClickListener;
    private ClusterManager.OnClusterItemClickListener<T> onClusterItemClickListener;
    private int minClusterSize = 4;
    private boolean animate = true;

    public DefaultClusterRenderer(Context context, GoogleMap map, ClusterManager<T> clusterManager) {
        this.clusterManager = clusterManager;
    }

    @Override
    public void onAdd() {
        clusterManager.getClusterMarkerCollection().setOnMarkerClickListener(marker ->
                onClusterClickListener != null && onClusterClickListener.onClusterClick(clusterOfMarker.get(marker)));
        clusterManager.getMarkerCollection().setOnMarkerClickListener(marker ->
                onClusterItemClickListener != null && onClusterItemClickListener.onClusterItemClick(itemOfMarker.get(marker)));
    }

    @Override
    public void onClustersChanged(Set<? extends Cluster<T>> clusters) {
        clusterManager.getClusterMarkerCollection().clear();
        clusterManager.getMarkerCollection().clear();
        clusterOfMarker.clear();
        itemOfMarker.clear();
        for (Cluster<T> cluster : clusters) {
            if (shouldRenderAsCluster(cluster)) {
                MarkerOptions options = new MarkerOptions().position(cluster.getPosition());
                onBeforeClusterRendered(cluster, options);
                Marker marker = clusterManager.getClusterMarkerCollection().addMarker(options);
                clusterOfMarker.put(marker, cluster);
                onClusterRendered(cluster, marker);
            } else {
                for (T item : cluster.getItems()) {
                    // Title and snippet are set before the hook. So a subclass that overrides
                    // onBeforeClusterItemRendered without calling super still keeps them here,
                    // whereas the real renderer sets them inside that hook's default body.
                    MarkerOptions options = new MarkerOptions().position(item.getPosition())
                            .title(item.getTitle()).snippet(item.getSnippet());
                    onBeforeClusterItemRendered(item, options);
                    Marker marker = clusterManager.getMarkerCollection().addMarker(options);
                    itemOfMarker.put(marker, item);
                    onClusterItemRendered(item, marker);
                }
            }
        }
    }

    @Override
    public void setOnClusterClickListener(ClusterManager.OnClusterClickListener<T> listener) {
        onClusterClickListener = listener;
    }

    @Override
    public void setOnClusterItemClickListener(ClusterManager.OnClusterItemClickListener<T> listener) {
        onClusterItemClickListener = listener;
    }

    @Override
    public void setAnimation(boolean animate) {
        this.animate = animate;
    }

    public int getMinClusterSize() {
        return minClusterSize;
    }

    public void setMinClusterSize(int minClusterSize) {
        this.minClusterSize = minClusterSize;
    }

    protected boolean shouldRenderAsCluster(Cluster<T> cluster) {
        return cluster.getSize() >= minClusterSize;
    }

    protected void onBeforeClusterItemRendered(T item, MarkerOptions markerOptions) {
    }

    /**
     * This is empty here, so a cluster marker keeps the map's default pin. The real renderer sets
     * an icon showing the bucketed cluster size, such as 10+.
     */
    protected void onBeforeClusterRendered(Cluster<T> cluster, MarkerOptions markerOptions) {
    }

    protected void onClusterItemRendered(T clusterItem, Marker marker) {
    }

    protected void onClusterRendered(Cluster<T> cluster, Marker marker) {
    }
}
