// Stand-in for com.google.maps.android.clustering.algo.NonHierarchicalDistanceBasedAlgorithm
// (android-maps-utils), simplified: in item order, each item not yet taken starts a cluster at its
// own position and takes every free item within 100 pixels (a square) at the zoom level.
package com.google.maps.android.clustering.algo;

import com.google.android.gms.maps.model.LatLng;
import com.google.maps.android.clustering.Cluster;
import com.google.maps.android.clustering.ClusterItem;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public class NonHierarchicalDistanceBasedAlgorithm<T extends ClusterItem> implements Algorithm<T> {

    private static final int MAX_DISTANCE_AT_ZOOM = 100;

    private final Set<T> items = new LinkedHashSet<>();

    @Override
    public synchronized boolean addItem(T item) {
        return items.add(item);
    }

    @Override
    public synchronized void clearItems() {
        items.clear();
    }

    @Override
    public synchronized Set<? extends Cluster<T>> getClusters(float zoom) {
        // World coordinates run from 0 to 1; at zoom z the world is 256 * 2^z pixels wide.
        double span = MAX_DISTANCE_AT_ZOOM / Math.pow(2, (int) zoom) / 256;
        List<T> free = new ArrayList<>(items);
        Set<StaticCluster<T>> clusters = new LinkedHashSet<>();
        while (!free.isEmpty()) {
            T first = free.get(0);
            double[] centre = project(first.getPosition());
            StaticCluster<T> cluster = new StaticCluster<>(first.getPosition());
            for (int i = 0; i < free.size(); ) {
                double[] point = project(free.get(i).getPosition());
                // An item inside the square goes to the first cluster that reaches it and is
                // removed from free, so no later cluster can take it. The real algorithm moves an
                // item to a later cluster whose centre is nearer.
                if (Math.abs(point[0] - centre[0]) <= span / 2 && Math.abs(point[1] - centre[1]) <= span / 2) {
                    cluster.items.add(free.remove(i));
                } else {
                    i++;
                }
            }
            clusters.add(cluster);
        }
        return clusters;
    }

    private static double[] project(LatLng latLng) {
        double x = latLng.longitude / 360 + 0.5;
        double sin = Math.sin(Math.toRadians(latLng.latitude));
        double y = 0.5 * Math.log((1 + sin) / (1 - sin)) / -(2 * Math.PI) + 0.5;
        return new double[]{x, y};
    }

    private static final class StaticCluster<T extends ClusterItem> implements Cluster<T> {

        private final LatLng position;
        private final List<T> items = new ArrayList<>();

        StaticCluster(LatLng position) {
            this.position = position;
        }

        @Override
        public LatLng getPosition() {
            return position;
        }

        @Override
        public Collection<T> getItems() {
            return items;
        }

        @Override
        public int getSize() {
            return items.size();
        }
    }
}
