/*
 * Holds one job's map position, label texts and job data for the cluster manager; every field is
 * fixed at construction.
 */
package dorvovia.app1111.view.Search.Data;

import com.google.android.gms.maps.model.LatLng;
import com.google.maps.android.clustering.ClusterItem;
import com.lorderel.api.data.JobData.JobData;

/**
 * 職缺地圖上的一個點：位置、標題（職務名稱）、說明（公司名稱）與職缺資料。
 */
public class JobMapItem implements ClusterItem {
    private final LatLng position;
    private final String title;
    private final String snippet;
    private final JobData jobData;

    public JobMapItem(double lat, double lng, String title, String snippet, JobData jobData) {
        // The LatLng is built once here, so getPosition returns the same object on every call.
        this.position = new LatLng(lat, lng);
        this.title = title;
        this.snippet = snippet;
        this.jobData = jobData;
    }

    @Override
    public LatLng getPosition() {
        return position;
    }

    @Override
    public String getTitle() {
        return title;
    }

    @Override
    public String getSnippet() {
        return snippet;
    }

    public JobData getJobData() {
        return jobData;
    }
}
