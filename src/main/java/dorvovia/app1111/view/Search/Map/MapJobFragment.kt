/*
 * Shows job postings as clustered pins on a map and lists the jobs behind a tapped pin in a bottom
 * sheet. The companion flag picks one of two modes. In search mode, each camera stop sends a
 * request for jobs around the camera target, by filter, by work type or by resume. In list mode,
 * set up by newInstance(list), the given jobs are framed once and nothing is fetched. Requests go
 * out through ApiManager with this fragment as the callback, and onResult stores the returned jobs
 * in jobList before setMap clears the ClusterManager and adds the pins again. lat_now and lng_now
 * are the shared query center. isShowMarker blocks refetching for a second after pin taps or
 * framing. Pins can only be drawn after onMapReady has supplied the map.
 */
package dorvovia.app1111.view.Search.Map

import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.os.BadParcelableException
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.lorderel.CustomLib.framework.DataManager
import com.lorderel.CustomLib.utils.BaseUtils
import com.lorderel.api.ApiManager
import com.lorderel.api.data.JobData.CompanyData
import com.lorderel.api.data.JobData.JobData
import com.lorderel.api.data.JobData.SearchData
import com.lorderel.api.data.JobPost.BaseOptionType
import com.lorderel.api.data.geocode.LatLngInfo
import com.lorderel.function.connect.ResultHttpData
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.MapsInitializer
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.maps.android.clustering.ClusterManager
import com.google.maps.android.ui.IconGenerator

import dorvovia.app1111.Data.JobViewData
import dorvovia.app1111.Data.SnackBarType
import dorvovia.app1111.InterViewCallback.MapListListener
import dorvovia.app1111.InterViewCallback.MapSelectFilterCallBack
import dorvovia.app1111.R
import dorvovia.app1111.Utils.DataManagerKey
import dorvovia.app1111.Utils.Utils
import dorvovia.app1111.helper.JobCollectHelper
import dorvovia.app1111.holder.ApplicationBoxDataHolder
import dorvovia.app1111.view.JobAdapter
import dorvovia.app1111.view.JobDetail.JobDetailPageFragment
import dorvovia.app1111.view.Login.LoginFragment
import dorvovia.app1111.view.Search.Data.JobMapItem
import dorvovia.app1111.view.Search.SearchAdapter.CompanyListRecycleAdapter
import dorvovia.app1111.view.Search.SearchBaseFragment

/**
 * Fragment that owns the map, the cluster manager, the location requests and the result sheet, and
 * acts as both the map-ready callback and the listener the job detail page calls back.
 */
class MapJobFragment : SearchBaseFragment(), OnMapReadyCallback, MapListListener {
    private var mView: View? = null
    private var mMapFragment: SupportMapFragment? = null
    private var mGoogleMap: GoogleMap? = null
    private var mSearchcount: TextView? = null

    /**
     * Latest set of jobs to pin. Each successful response replaces it; in list mode it is filled
     * once from fromJobList.
     */
    private var jobList: ArrayList<JobData>? = ArrayList()
    private var companyList: ArrayList<CompanyData>? = ArrayList()
    /*
     map use
    */
    private var lat_now = 25.0516701
    /**
     * Query and camera center, starting from the values above. Camera idle, last known location,
     * geocoding and filter options overwrite it. A 0.0 in either coordinate stops jobMapInfo from
     * sending a request.
     */
    private var lng_now = 121.5603696
    /**
     * Main-thread handler, used only by dontGetNewData to clear isShowMarker 1000 ms later.
     */
    private val handler = Handler(Looper.getMainLooper())
    /**
     * Device position from getLastKnownLocation. It is null when permission is missing, no
     * provider is enabled or no fix exists, and location() then only retries the lookup.
     */
    private var now_loc: LatLng? = null
    /**
     * While true, cameraIdleListener ignores camera stops, so a programmatic move or a cluster tap
     * does not start a new request.
     */
    private var isShowMarker = false
    private var locationManager: LocationManager? = null
    private var btClear: ImageView? = null
    private var mapKeyword: TextView? = null
    private var mRecyclerViewlayout: LinearLayout? = null
    private var recyclerView: RecyclerView? = null
    private var keywordSearchData: SearchData? = null
    private var filterSearchData: SearchData? = null
    /**
     * Work-type request parameters. onSelectFilterSuccess sets both, and a filter type of 0
     * becomes jobType 1.
     */
    private var selectedDutyStr = ""
    private var jobType = 23
    /**
     * When true, mapData asks for jobs by resume using mResumeGuid instead of by filter or work
     * type.
     */
    private var isResume = false
    private var mResumeGuid = ""

    /*
     private tool
   */
    private var mapItemArrayList: ArrayList<JobMapItem>? = ArrayList()
    /**
     * Together with mapItemArrayList above, which accumulates every pin drawn across requests
     * until it is reset, this draws the pins. Every item in that list is re-added here on each
     * setMap.
     */
    private var mClusterManager: ClusterManager<JobMapItem>? = null
    /**
     * Behavior of the bottom result sheet; setResultLayoutShow sets its peek height and state.
     */
    private var mBottomSheetBehaviour: BottomSheetBehavior<View>? = null
    private var mBottomLayout: RelativeLayout? = null
    private var adapter: CompanyListRecycleAdapter? = null
    /**
     * Provider availability flags, refreshed by checkLocProvide before every location read or
     * update request.
     */
    private var bProvideLocNet = false
    private var bProvideLocGps = false
    /**
     * Jobs under the last tapped cluster or pin. The list rows are rebuilt from it after collect,
     * application box or detail page changes.
     */
    private val mClusterJobArrayList: ArrayList<JobData> = arrayListOf()
    private var mAdapter: JobAdapter? = null
    private var collectCount: TextView? = null
    /**
     * True until the first addMarkAll, so search mode fits the camera to the pins only once, while
     * list mode fits on every draw.
     */
    private var loadMap = true

    /**
     * Static state set by newInstance before the fragment exists. Every instance reads the same
     * flag, so the mode follows the most recent newInstance call.
     */
    companion object {
        private var isFromJob = false
        private var fromJobList: ArrayList<JobData>? = java.util.ArrayList<JobData>()

        /**
         * List mode: stores the caller's list reference, which onCreateView copies into jobList.
         */
        fun newInstance(arrayList: ArrayList<JobData>?): MapJobFragment {
            fromJobList = arrayList
            isFromJob = true
            return MapJobFragment()
        }

        /**
         * Search mode: the map fetches jobs around the camera instead of using a given list.
         */
        @JvmStatic
        fun newInstance(): MapJobFragment {
            isFromJob = false
            return MapJobFragment()
        }
    }

    /**
     * Inflates the layout and gets the LocationManager. In search mode it also wires the keyword
     * bar and back button and starts location updates; in list mode it sets the title and copies
     * the given jobs. It then finds the child SupportMapFragment, forwards onCreate to it and asks
     * for the map asynchronously.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        mView = inflater.inflate(R.layout.view_map_new, container, false)
        MapsInitializer.initialize(baseActivity)
        locationManager =
            baseActivity.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        // setCollectMenu may return a different root view, so mView is replaced with its result
        // before any lookups.
        mView = setCollectMenu(mView, container, inflater, -1)
        mView?.findViewById<ImageView?>(R.id.action_mode_switch)?.visibility = View.GONE
        // checkFrom() false means search mode, the only mode with a keyword bar.
        if (!checkFrom()) {
            val add = mView?.findViewById<View?>(R.id.map_filter_keyword_layout)
            mapKeyword = mView?.findViewById<TextView?>(R.id.map_filter_keyword)
            btClear = mView?.findViewById<ImageView?>(R.id.remove_keyword)
            // Same logic as the back key in focus(). With no keyword, it leaves the page.
            // Otherwise it clears the keyword and hides the sheet, then either wipes the pins and
            // warns when location permission is missing, or recenters on the device.
            mView?.findViewById<View?>(R.id.ic_back)?.setOnClickListener {
                if (mapKeyword?.text.toString().trim().isEmpty()) {
                    gotoBack()
                } else {
                    setResultLayoutShow(false)
                    btClear?.visibility = View.GONE
                    mapKeyword?.text = ""
                    if (!Utils.checkLocationPermission(activity)) {
                        clearMark()
                        mSearchcount!!.text = ""
                        showBaseSnackBar(
                            baseActivity.resources.getString(R.string.permission_location_no_granted_loc),
                            SnackBarType.WARNING
                        )
                    } else {
                        location()
                    }
                }
            }
            add?.visibility = View.VISIBLE
            // Registers the shared callback before opening the keyword page; the chosen place
            // comes back through OnKeyWordCallBack.
            add?.setOnClickListener {
                MapKeywordSearchFragment.addMapSelectFilterCallBack(mapSelectFilterCallBack)
                gotoNextPage(MapKeywordSearchFragment.newInstance(keywordSearchData), true)
            }
            startLocUpdate()
        } else {
            var fragmentTitle = mView?.findViewById<TextView?>(R.id.title_name)
            if (isFromJob) {
                fragmentTitle?.text = getString(R.string.title_detail_map_job)
            } else {
                fragmentTitle?.text = getString(R.string.title_detail_map_com)
            }

            // Copies into a new list so jobList does not share the caller's list object.
            if (fromJobList != null && fromJobList?.isNotEmpty() == true) {
                jobList = ArrayList()
                jobList?.addAll(fromJobList!!)
            }
        }
        setupOtherView(mView!!)
        // The map is a child fragment declared in the layout; a null lookup skips map setup.
        mMapFragment =
            childFragmentManager.findFragmentById(R.id.mapValueLayout) as SupportMapFragment?
        mMapFragment?.let {
            try {
                // A BadParcelableException from restoring saved state is caught, and the page is
                // left through onFragmentBackPressed.
                it.onCreate(savedInstanceState)
                it.getMapAsync(this)
            } catch (e: BadParcelableException) {
                e.printStackTrace()
                onFragmentBackPressed()
            }
        }
        // Runs after setupOtherView so the sheet view exists before the behavior is attached.
        setBottomSheet(mView!!)
        return mView
    }
    /**
     * Hides the title bar in list mode and binds the count, sheet and collect views. Opening the
     * filter page first sets IS_MAP_FRAGMENT to false, which is the flag focus() reads when the
     * back key is pressed.
     */
    private fun setupOtherView(view:View){
        val titleView = view.findViewById<LinearLayout>(R.id.titleView)
        titleView.visibility = if (checkFrom()) View.GONE else View.VISIBLE
        mSearchcount = view.findViewById<TextView?>(R.id.map_search_count)
        mBottomLayout = view.findViewById<RelativeLayout?>(R.id.bottomlayout)
        collectCount = view.findViewById<TextView>(R.id.collect_count)
        view.findViewById<ImageButton>(R.id.map_mylocation_button).setOnClickListener {
            location()
        }
        view.findViewById<LinearLayout>(R.id.map_filter_btn).setOnClickListener {
            DataManager.getInstance(context)
                .setData(DataManagerKey.IS_MAP_FRAGMENT, false)
            MapFilterFragment.addMapSelectFilterCallBack(mapSelectFilterCallBack)
            gotoNextPage(MapFilterFragment.newInstance(filterSearchData), true)
        }
        mRecyclerViewlayout = view.findViewById<LinearLayout?>(R.id.map_recycler_layout)
    }
    /**
     * Search mode drops jobList, but list mode keeps it so a view recreated for this same instance
     * can draw the given jobs again. fromJobList is replaced with an empty list, and the map's
     * markers are cleared.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        try {
            if (!checkFrom()) jobList = ArrayList()
            fromJobList = ArrayList()
            companyList = ArrayList()
            mGoogleMap?.clear()
        } catch (e: Exception) {
            e.stackTrace
        }
    }

    /**
     * Always reports the back press as handled after the base class runs.
     */
    override fun onFragmentBackPressed(): Boolean {
        super.onFragmentBackPressed()
        return true
    }

    /**
     * Called by the job detail page that was given this fragment as its listener. It refreshes the
     * collect count and, when a list is showing, rebuilds the rows from mClusterJobArrayList so
     * the collect flags match.
     */
    override fun onMapListListener() {
        showCollectCount(collectCount!!)
        if (recyclerView?.adapter != null) {//job detail 有操作，Map 當前 collect count 同步處理
            mAdapter?.submitList(convertToSimilarJobViewData(mClusterJobArrayList))
        }
    }

    /**
     * Request code 5 is the one gpsData uses. Success needs at least two results with the first
     * two granted, and then gpsData runs again. Anything else, including the empty array of a
     * cancelled request, shows the permission warning.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String?>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (grantResults.size > 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
            when (requestCode) {
                5 -> gpsData()
            }
            // Permission was granted.
        } else {
            //Permission denied.
            showBaseSnackBar(
                baseActivity.resources.getString(R.string.permission_location_no_granted_loc),
                SnackBarType.WARNING
            )
        }
    }

    /**
     * Tags 20012, 20013 and 20116 are the ones mapData and setJobResume send. For example, a 20116
     * reply holding 40 jobs makes jobList those 40, and jobMapInfoSuccess then redraws. A null
     * payload returns after dismissing progress, and a cast or draw exception is swallowed.
     */
    override fun onResult(data: ResultHttpData) {
        super.onResult(data)
        if (data.rtnCode == 200) {
            when (data.tag) {
                20012, 20013, 20116 -> {
                    try {
                        dismissProgressView()
                        val tempArray = (data.rtnData ?: return) as Array<JobData>
                        jobList =
                            ArrayList<JobData>(listOf<JobData>(*tempArray))
                        jobMapInfoSuccess()
                    } catch (e: Exception) {
                        e.stackTrace
                    }
                }
            }
        } else {
            // A failure code other than -2 shows the no-result warning, resets the pin accumulator
            // and redraws from the current jobList. A -2 does nothing here.
            if (data.rtnCode != -2) {
                dismissProgressView()
                showBaseSnackBar(
                    baseActivity.resources.getString(R.string.no_search_map_item),
                    SnackBarType.WARNING
                )
                mapItemArrayList = java.util.ArrayList()
                setMap()
            }
        }
    }
    /**
     * Forwards the pause to the map fragment and stops the location updates that startLocUpdate
     * requested.
     */
    override fun onPause() {
        mMapFragment!!.onPause()
        super.onPause()
        if (locationManager != null && locationListener != null) locationManager?.removeUpdates(
            locationListener!!
        )
    }

    /**
     * Forwards the resume to the map fragment and marks the map as the current page in
     * DataManager. It installs the back-key handler, gets the LocationManager again if needed and
     * reapplies the title bar visibility for the current mode.
     */
    override fun onResume() {
        super.onResume()
        mMapFragment!!.onResume()
        DataManager.getInstance(context)
            .setData(DataManagerKey.IS_MAP_FRAGMENT, true)
        focus()
        baseActivity.noTitle()
        if (locationManager == null) {
            locationManager =
                baseActivity.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        }
        mView!!.findViewById<LinearLayout>(R.id.titleView).visibility =
            if (checkFrom()) View.GONE else View.VISIBLE
    }

    /**
     * Registers the collect-folder result handlers once the view exists.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setFragmentResultListener()
    }

    override fun onMapReady(googleMap: GoogleMap) {
        mapHandle(googleMap)
    }

    /**
     * Configures the map and routes marker clicks to a ClusterManager drawn by JobMapRenderer. In
     * search mode camera stops go to cameraIdleListener, and gpsData centers on the device. In
     * list mode the ClusterManager gets the camera stops so it reclusters on zoom, and setMap
     * draws the given jobs. Any exception is swallowed, leaving the map partly set up.
     */
    private fun mapHandle(googleMap: GoogleMap) {
        try {
            mGoogleMap = googleMap
            mGoogleMap?.mapType = GoogleMap.MAP_TYPE_NORMAL
            mGoogleMap!!.uiSettings.isMyLocationButtonEnabled = false
            mGoogleMap!!.uiSettings.isMapToolbarEnabled = false
            mClusterManager = ClusterManager(baseActivity, mGoogleMap)
            val jmr = JobMapRenderer(baseActivity, mGoogleMap, mClusterManager)
            jmr.setAnimation(true)
            mClusterManager?.let {
                it.renderer = jmr
                mGoogleMap?.setOnMarkerClickListener(it)
                if (!checkFrom()) {
                    mGoogleMap?.setOnCameraIdleListener(cameraIdleListener)
                    gpsData()
                } else {
                    mGoogleMap?.setOnCameraIdleListener(it)
                    setMap()
                }
            }
        } catch (e: Exception) {
            e.stackTrace
        }
    }

    /**
     * Each camera stop in search mode becomes a fetch. For example, panning to (24.8, 121.0) sets
     * lat_now and lng_now to those values, and jobMapInfo requests jobs around them unless
     * isShowMarker is set.
     */
    private val cameraIdleListener = GoogleMap.OnCameraIdleListener {
        if (isShowMarker) return@OnCameraIdleListener
        val cameraPosition = mGoogleMap!!.cameraPosition
        lat_now = cameraPosition.target.latitude
        lng_now = cameraPosition.target.longitude
        jobMapInfo()
    }

    /**
     * Clears now_loc, then tries the GPS last known fix and falls back to the network fix only
     * when GPS is disabled or returns null. If neither gives a fix, now_loc stays null and lat_now
     * and lng_now keep their previous values.
     */
    private fun lastLocation() {
        if (!Utils.checkLocationPermission(activity)) {
            return
        }
        checkLocProvide()
        now_loc = null
        if (bProvideLocGps) {
            val loc: Location? =
                locationManager!!.getLastKnownLocation(LocationManager.GPS_PROVIDER)
            if (loc != null) {
                now_loc = LatLng(loc.latitude, loc.longitude)
                lat_now = now_loc!!.latitude
                lng_now = now_loc!!.longitude
                return
            }
        }
        if (bProvideLocNet) {
            val loc: Location? =
                locationManager!!.getLastKnownLocation(LocationManager.NETWORK_PROVIDER)
            if (loc != null) {
                now_loc = LatLng(loc.latitude, loc.longitude)
                lat_now = now_loc!!.latitude
                lng_now = now_loc!!.longitude
            }
        }
    }

    /**
     * Reads whether each provider is enabled right now; lastLocation and startLocUpdate rely on
     * these flags being current.
     */
    private fun checkLocProvide() {
        bProvideLocNet = locationManager!!.isProviderEnabled(LocationManager.NETWORK_PROVIDER)
        bProvideLocGps = locationManager!!.isProviderEnabled(LocationManager.GPS_PROVIDER)
    }

    /**
     * Adds the device dot straight to the map rather than to the ClusterManager, so clearMark's
     * clearItems leaves it in place. It is anchored at its center and drawn flat.
     */
    private fun setLocationMarker() {
        if (now_loc == null) return
        lat_now = now_loc!!.latitude
        lng_now = now_loc!!.longitude
        mGoogleMap!!.addMarker(
            MarkerOptions()
                .flat(true)
                .icon(BitmapDescriptorFactory.fromResource(R.drawable.button_position__location_point))
                .anchor(0.5f, 0.5f)
                .position(LatLng(lat_now, lng_now))
        )
    }

    /**
     * With a known position, it drops the accumulated pins when there are any and animates to zoom
     * 17; the camera stop then refetches. With no position, it only retries lastLocation and does
     * not move the camera.
     */
    private fun location() {
        if (now_loc != null && mapItemArrayList != null && mapItemArrayList?.size != 0) {
            mapItemArrayList = java.util.ArrayList<JobMapItem>()
        }
        if (now_loc != null) {
            val update = CameraUpdateFactory.newLatLngZoom(now_loc!!, 17f)
            mGoogleMap?.animateCamera(update)
            return
        } else {
            lastLocation()
        }
    }

    /**
     * Positions delivered here are discarded; the fragment reads positions only through
     * getLastKnownLocation.
     */
    private val locationListener: LocationListener? = object : LocationListener {
        override fun onLocationChanged(location: Location) {
        }
    }

    /**
     * Requests updates every 1000 ms with no minimum distance from each enabled provider, when
     * permission is held. onPause removes them.
     */
    @SuppressLint("MissingPermission")
    private fun startLocUpdate() {
        if (!Utils.checkLocationPermission(activity)) {
            return
        }
        checkLocProvide()
        if (bProvideLocGps) {
            locationManager!!.requestLocationUpdates(
                LocationManager.GPS_PROVIDER,
                1 * 1000.toLong(), 0f, locationListener!!
            )
        }
        if (bProvideLocNet) {
            locationManager!!.requestLocationUpdates(
                LocationManager.NETWORK_PROVIDER,
                1 * 1000.toLong(), 0f, locationListener!!
            )
        }
    }

    /**
     * Reads the last position if permission is held; otherwise it asks with request code 5, and
     * onRequestPermissionsResult calls back here. A known position moves the camera without
     * animation to zoom 15 and adds the device dot. That move ends in a camera stop, which starts
     * the first fetch.
     */
    private fun gpsData() {
        try {
            if (Utils.checkHasMyLocationPermission(baseActivity)) {
                lastLocation()
            } else {
                ActivityCompat.requestPermissions(
                    baseActivity,
                    Utils.PERMS_LOCATION,
                    5
                )
            }
            if (now_loc != null) {
                val update = CameraUpdateFactory.newLatLngZoom(now_loc!!, 15f)
                mGoogleMap!!.moveCamera(update)
                setLocationMarker()
            }
        } catch (e: Exception) {
            e.stackTrace
        }
    }

    /**
     * Hides the result sheet before every fetch. A 0.0 latitude or longitude skips the request
     * entirely.
     */
    private fun jobMapInfo() {
        setResultLayoutShow(false)
        if (lat_now == 0.0 || lng_now == 0.0) {
            return
        }
        mapData()
    }

    /**
     * Draws the pins unless a coordinate is 0.0, in which case only a GPS error message is shown.
     */
    private fun jobMapInfoSuccess() {
        if (lat_now == 0.0 || lng_now == 0.0) {
            showBaseSnackBar(getString(R.string.Msg_GpsError))
        } else {
            setMap()
        }
    }

    /**
     * Picks the request kind. Resume mode goes through setJobResume. When checkFilter finds any
     * active criterion, the filter request (tag 20116) is sent with empty or 0 defaults for
     * missing fields. Otherwise the work-type request (tag 20012) is sent with jobType and
     * selectedDutyStr.
     */
    private fun mapData() {
        if (isResume) {
            setJobResume(mResumeGuid)
        } else {
            showCustomProgressView(true)
            if (checkFilter()) {
                val latLng = LatLng(lat_now, lng_now)
                ApiManager.getInstance().getMapJobListByFilter(20116,
                    latLng.latitude,
                    latLng.longitude, jobType.toString(),
                     mSearchData?.keyword ?: "",
                     mSearchData?.dutyCodeListString ?: "",
                     mSearchData?.searchRange ?: 0,
                     mSearchData?.tradeCodeListString ?: "",this)
            } else {
                ApiManager.getInstance().getMapJobListByWorkType(20012,
                    lat_now.toString(),
                    lng_now.toString(), jobType.toString(), selectedDutyStr, this)
            }
        }
    }

    /**
     * Hides the list, empties the ClusterManager and adds the pins again; every successful
     * response and the list-mode start pass through here.
     */
    private fun setMap() {
        mRecyclerViewlayout!!.visibility = View.GONE
        clearMark()
        addMarkAll()
    }

    /**
     * Last applied filter, set in onSelectFilterSuccess and read by checkFilter and the filter
     * request.
     */
    private var mSearchData: SearchData? = null

    /**
     * Copies the tapped cluster's jobs into the shared list and builds a new list adapter for
     * them.
     */
    private fun setClusterType(items: MutableCollection<JobMapItem>) {
        mClusterJobArrayList.clear()
        for (item in items) {
            mClusterJobArrayList.add(item.jobData)
        }
        setClusterJobDataRecycleView(mClusterJobArrayList)
    }
    private fun setSingleClusterType(item: JobMapItem) {
        mClusterJobArrayList.clear()
        mClusterJobArrayList.add(item.jobData)
        setClusterJobDataRecycleView(mClusterJobArrayList)
    }

    /**
     * Builds one row model per job. The collect flag comes from JobCollectHelper's ids, and the
     * read flag from the "DBJob" read records, loaded once per call rather than per row. The
     * application box flag uses positionID.toIntOrNull, so a non-numeric id is passed on as null.
     */
    private fun convertToSimilarJobViewData(dataList: ArrayList<JobData>): ArrayList<JobViewData> {
        val readIds = loadReadData("DBJob").map { it.readId }
        return ArrayList(dataList.map { data ->
            JobViewData(
                data.positionID,
                data.position,
                data.companyName,
                data.district,
                data.salary,
                data.isRemind,
                data.isRinitiative,
                JobCollectHelper.INSTANCE.collectJobIds.contains(data.positionID),
                readIds.contains(data.positionID),
                ApplicationBoxDataHolder.INSTANCE.containsJobId(data.positionID.toIntOrNull()),
                data.handpickedUrl
            )
        })
    }

    /**
     * Creates a new JobAdapter for each tap, attaches it to a new RecyclerView and submits the
     * rows. The application box button needs a login; otherwise it opens the login page. It adds
     * or removes according to the row's current state, updates ApplicationBoxDataHolder on success
     * and rebuilds the rows from mClusterJobArrayList.
     */
    private fun setClusterJobDataRecycleView(jobArrayList: ArrayList<JobData>) {
        try {
            mAdapter = JobAdapter(
                ContextCompat.getColor(baseActivity, R.color.blue_color),
                ContextCompat.getColor(baseActivity, R.color.blue_color),
                ContextCompat.getColor(baseActivity, R.color.list_read_background),
                onJobItemClickListener(jobArrayList),
                onJobCollectIconClickListener(),
                object : JobAdapter.OnApplicationBoxButtonClickListener {
                    override fun onApplicationBoxButtonClick(position: Int, data: JobViewData) {
                        if (!isLogin()) {
                            gotoNextPage(LoginFragment())
                            return
                        }
                        val jobId = data.jobId.toInt()
                        ApplicationBoxDataHolder.INSTANCE.changApplicationBoxState(
                            activity = baseActivity,
                            jobId = jobId,
                            isInApplicationBox = data.isAddToApplicationBox,
                            onAddComplete = { success, message ->
                                if (success) {
                                    showBaseSnackBar(message, SnackBarType.SUCCESS)
                                    ApplicationBoxDataHolder.INSTANCE.addJobId(jobId = jobId)
                                    mAdapter?.submitList(convertToSimilarJobViewData(mClusterJobArrayList))
                                } else {
                                    showBaseSnackBar(message, SnackBarType.ERROR)
                                }
                            },
                            onRemoveComplete = { success, message ->
                                if (success) {
                                    showBaseSnackBar(message, SnackBarType.SUCCESS)
                                    ApplicationBoxDataHolder.INSTANCE.removeJobId(jobId = jobId)
                                    mAdapter?.submitList(convertToSimilarJobViewData(mClusterJobArrayList))
                                } else {
                                    showBaseSnackBar(message, SnackBarType.ERROR)
                                }
                            }
                        )
                    }
                })
            setNewRecycler(mAdapter!!)
            mAdapter?.submitList(convertToSimilarJobViewData(jobArrayList))
        } catch (e: java.lang.Exception) {
            e.stackTrace
        }
    }

    /**
     * Finds the tapped row's JobData by positionID in the captured list and does nothing if there
     * is no match. It sets IS_MAP_FRAGMENT to false before opening the detail page, and registers
     * this fragment so the detail page can call onMapListListener.
     */
    private fun onJobItemClickListener(jobArrayList: ArrayList<JobData>) = object : JobAdapter.OnItemClickListener {
        override fun onItemClick(data: JobViewData) {
            DataManager.getInstance(context).setData(DataManagerKey.IS_MAP_FRAGMENT, false)
            jobArrayList.firstOrNull { it.positionID == data.jobId } ?.let { jobData ->
                val detailFragment = JobDetailPageFragment()
                detailFragment.setJobData(jobData)
                detailFragment.setMapListLintener(this@MapJobFragment)
                gotoNextPage(
                    detailFragment, true
                )
            }
        }
    }

    /**
     * Toggles collect state for a logged-in user and refreshes the count and rows on success. A
     * failed removal stays silent, while a failed add shows the returned text as an error. Without
     * a login, it sets IS_FROM_JOB_LIST and opens the login page.
     */
    private fun onJobCollectIconClickListener() =
        object : JobAdapter.OnJobCollectIconClickListener {
            override fun onJobCollectIconClick(
                position: Int,
                data: JobViewData
            ) {
                if (isLogin()) {
                    val jobId = data.jobId
                    if (data.isCollect) {
                        JobCollectHelper.INSTANCE.delCollectJob(
                            activity = baseActivity,
                            jobId = jobId,
                            onComplete = { isSuccess ->
                                if (isSuccess) {
                                    collectCount?.let {
                                        showCollectCount(it)
                                    }
                                    mAdapter?.submitList(convertToSimilarJobViewData(mClusterJobArrayList))
                                    JobCollectHelper.INSTANCE.showUnfavoriteSnackbar(
                                        view = view
                                    )
                                }
                            }
                        )

                    } else {
                        JobCollectHelper.INSTANCE.collectJob(
                            activity = baseActivity,
                            jobId = jobId,
                            onComplete = { isSuccess, folderName ->
                                if (isSuccess) {
                                    collectCount?.let {
                                        showCollectCount(it)
                                    }
                                    mAdapter?.submitList(convertToSimilarJobViewData(mClusterJobArrayList))
                                    showFavoriteSnackbar(folderName = folderName)
                                } else {
                                    showBaseSnackBar(
                                        folderName,
                                        SnackBarType.ERROR
                                    )
                                }
                            }
                        )
                    }
                } else {
                    DataManager.getInstance(baseActivity).setData(DataManagerKey.IS_FROM_JOB_LIST, true)
                    gotoNextPage(LoginFragment())
                }
            }
        }

    /**
     * Replaces whatever was in the result layout with a new vertical RecyclerView. Its transparent
     * dividers use 0 start padding and Utils.dpToPx(8) end padding. The sheet is shown afterwards.
     */
    private fun setNewRecycler(adapter: JobAdapter) {
        val llm = LinearLayoutManager(context)
        llm.orientation = LinearLayoutManager.VERTICAL
        recyclerView = RecyclerView(baseActivity)
        recyclerView?.layoutManager = llm
        recyclerView?.itemAnimator = DefaultItemAnimator()
        recyclerView?.addItemDecoration(
            DividerItemDecoration(
                baseActivity,
                DividerItemDecoration.VERTICAL
            ).apply {
                setDrawable(
                    Utils.createDividerDrawable(
                        startPadding = 0,
                        endPadding = Utils.dpToPx(dp = 8),
                        color = ContextCompat.getColor(
                            baseActivity,
                            R.color.transparent
                        )
                    )
                )
            })
        recyclerView?.adapter = adapter
        mRecyclerViewlayout?.removeAllViews()
        mRecyclerViewlayout?.addView(recyclerView)
        setResultLayoutShow(true)
    }

    /**
     * The result layout is made visible in both branches; only the bottom sheet is shown or
     * hidden.
     */
    private fun setResultLayoutShow(bReadrid: Boolean) {
        mRecyclerViewlayout!!.visibility = View.VISIBLE
        val slide_up = AnimationUtils.loadAnimation(
            baseActivity, R.anim.slide_up
        )
        val slide_down = AnimationUtils.loadAnimation(
            baseActivity, R.anim.slide_down
        )
        try {
            if (bReadrid) {
                val displayMetrics = DisplayMetrics()
                baseActivity.windowManager.defaultDisplay.getMetrics(displayMetrics)
                val height = displayMetrics.heightPixels
                // The peek height is a twentieth-based slice plus a fifth of the screen height.
                // For example, with a height of 1920 px it is 1920/18 = 106 plus 1920/5 = 384,
                // giving 490 px.
                val heightAdd = displayMetrics.heightPixels / 18
                mBottomSheetBehaviour!!.peekHeight = heightAdd + height / 5
                mBottomSheetBehaviour!!.state = BottomSheetBehavior.STATE_COLLAPSED
                mBottomLayout!!.startAnimation(slide_up)
                mBottomLayout!!.visibility = View.VISIBLE
            } else {
                // When hiding, slide_down is only assigned, not started, before the sheet becomes
                // GONE.
                mBottomLayout!!.animation = slide_down
                mBottomLayout!!.visibility = View.GONE
            }
        } catch (e: Exception) {
            e.stackTrace
        }
    }

    /**
     * Attaches BottomSheetBehavior to the bottom layout, and the sheet ends in the collapsed
     * state; any exception leaves mBottomSheetBehaviour null.
     */
    private fun setBottomSheet(view: View) {
        try {
            val displayMetrics = DisplayMetrics()
            baseActivity.windowManager.defaultDisplay.getMetrics(displayMetrics)
            val bottomSheet: View = view.findViewById(R.id.bottomlayout)
            mBottomSheetBehaviour = BottomSheetBehavior.from(bottomSheet)
            if (mBottomSheetBehaviour != null) {
                mBottomSheetBehaviour!!.state = BottomSheetBehavior.STATE_EXPANDED
            }
            if (mBottomSheetBehaviour != null) {
                mBottomSheetBehaviour!!.state = BottomSheetBehavior.STATE_COLLAPSED
            }
        } catch (e: Exception) {
            e.stackTrace
        }
    }

    // 點地圖 事件
    @SuppressLint("ClickableViewAccessibility")
    private fun addMarkAll() {
        // Returns only when both lists are null; an empty jobList still clears the count and
        // reclusters.
        if (jobList == null && companyList == null) return
        // fromTypeMapItem leaves out jobs already in mapItemArrayList, so the camera fits only the
        // new pins. In list mode that is every draw; in search mode it is only the first draw.
        if (checkFrom() || loadMap) {
            loadMap = false
            setFromJobMap(fromTypeMapItem())
        }
        try {
            // Appends the new items and then adds the whole accumulated list to the
            // ClusterManager, which setMap had emptied, so pins from earlier requests stay on the
            // map. The count shows the accumulated total.
            mapItemArrayList!!.addAll(fromTypeMapItem())
            for (clusterItem in mapItemArrayList!!) {
                mClusterManager!!.addItem(clusterItem)
            }
            mSearchcount!!.text = mapItemArrayList!!.size.toString()
            mClusterManager!!.cluster()
            // For example, with 1200 pins accumulated and 100 new, all 1300 are drawn and counted,
            // and then the list is emptied so the next response starts fresh.
            if (mapItemArrayList!!.size > 1250) {
                mapItemArrayList = java.util.ArrayList<JobMapItem>()
            }
        } catch (e: Exception) {
            e.stackTrace
        } finally {
            dismissProgressView()
        }

        // On a cluster tap, every cluster marker is redrawn with the normal pin and its count from
        // the algorithm at the current zoom. The tapped cluster gets the focus pin and single
        // markers get the normal pin. Refetching is then blocked for a second, and the cluster's
        // jobs fill the list.
        mClusterManager!!.setOnClusterClickListener { cluster ->
            val markers =
                mClusterManager!!.clusterMarkerCollection.markers
            val smarks = mClusterManager!!.markerCollection.markers

            val zoom = mGoogleMap!!.cameraPosition.zoom
            val tempClusters =
                mClusterManager!!.algorithm.getClusters(zoom)
            try {
                for (marker in markers) {
                    for (c in tempClusters) {
                        if (c.position == marker.position)
                            marker.setIcon(
                                BitmapDescriptorFactory
                                    .fromBitmap(getClusterIconGen(false, c.size))
                            )
                    }
                    if (marker.position == cluster.position) {
                        marker.setIcon(
                            BitmapDescriptorFactory
                                .fromBitmap(getClusterIconGen(true, cluster.size))
                        )
                    }
                }
                for (smark in smarks) {
                    smark.setIcon(
                        BitmapDescriptorFactory
                            .fromBitmap(getClusterIconGen(false, 1))
                    )
                }
                dontGetNewData()
                setClusterType(cluster.items)
            } catch (e: Exception) {
                e.stackTrace
            }
            // Returning true marks the click as consumed, so the map's default marker-click camera
            // move and info window do not happen.
            true
        }

        // Same recoloring for a single pin, with only the tapped pin focused. Unlike the cluster
        // tap, this path does not call dontGetNewData before filling the list.
        mClusterManager!!.setOnClusterItemClickListener { item ->
            val zoom = mGoogleMap!!.cameraPosition.zoom
            val markers =
                mClusterManager!!.clusterMarkerCollection.markers
            val smarks = mClusterManager!!.markerCollection.markers
            val tempClusters =
                mClusterManager!!.algorithm.getClusters(zoom)
            try {
                for (marker in markers) {
                    for (c in tempClusters) {
                        if (c.position == marker.position) marker.setIcon(
                            BitmapDescriptorFactory
                                .fromBitmap(getClusterIconGen(false, c.size))
                        )
                    }
                }
                for (smark in smarks) {
                    if (smark.position == item.position) smark.setIcon(
                        BitmapDescriptorFactory
                            .fromBitmap(getClusterIconGen(true, 1))
                    ) else smark.setIcon(
                        BitmapDescriptorFactory
                            .fromBitmap(getClusterIconGen(false, 1))
                    )
                }
            } catch (e: Exception) {
                e.stackTrace
            }
            setSingleClusterType(item)
            true
        }
    }


    /**
     * Builds a pin bitmap with the focus or normal drawable as the background. A centered TextView
     * with the library's amu_text id is sized to the drawable and padded 15 at the bottom via
     * Utils.getdp. A count of 150 shows "99+", and 7 shows "7". A new generator and TextView are
     * created on every call.
     */
    private fun getClusterIconGen(bSelect: Boolean, count: Int): Bitmap {
        var drawable = if (bSelect) {
            ContextCompat.getDrawable(baseActivity, R.drawable.button_pin_focus)
        } else {
            ContextCompat.getDrawable(baseActivity, R.drawable.button_pin_normal)
        }
        val iconFactory = IconGenerator(baseActivity)
        val tv = TextView(baseActivity)
        tv.setTextAppearance(baseActivity, R.style.ClusterTextReadStyle)
        tv.id = com.google.maps.android.R.id.amu_text
        tv.gravity = Gravity.CENTER
        tv.setPadding(0, 0, 0, Utils.getdp(baseActivity, 15f))
        tv.layoutParams = FrameLayout.LayoutParams(
            drawable!!.intrinsicWidth,
            drawable.intrinsicHeight
        )
        iconFactory.setContentView(tv)
        iconFactory.setBackground(drawable)
        return if (count > 99) {
            iconFactory.makeIcon("99+")!!
        } else
            iconFactory.makeIcon(count.toString())!!
    }

    /**
     * Appends a suffix to the place name before geocoding. Names matching the first group of
     * string resources get city_hill, and names matching the second group get city_gover. Other
     * names of two or more characters are checked by their last character, against city or county
     * for government and against township, town or area for office. Geocoding runs on the calling
     * thread between the progress show and dismiss. The first result moves the camera to zoom 15,
     * which then refetches; no result leaves the camera as it was.
     */
    private fun getMapInfoFromAddress(address: String) {
        if (mGoogleMap == null) {
            return
        }
        var perfix = ""
        showCustomProgressView(true)
        if (address == getString(R.string.taipel) ||
            address == getString(R.string.newtaipel) ||
            address == getString(R.string.keelong) ||
            address == getString(R.string.hsinchu) ||
            address == getString(R.string.taichung) ||
            address == getString(R.string.chiayi) ||
            address == getString(R.string.tainan) ||
            address == getString(R.string.kaohsiung)
        )
            perfix = baseActivity.getString(R.string.city_hill)
        if (address == getString(R.string.ilan) ||
            address == getString(R.string.taoyuan) ||
            address == getString(R.string.miaoli) ||
            address == getString(R.string.nantou) ||
            address == getString(R.string.changhua) ||
            address == getString(R.string.yunlin) ||
            address == getString(R.string.pingtung) ||
            address == getString(R.string.hualien) ||
            address == getString(R.string.taito) ||
            address == getString(R.string.penghu) ||
            address == getString(R.string.jinmen) ||
            address == getString(R.string.renkko)
        )
            perfix = baseActivity.getString(R.string.city_gover)
        if (perfix == "" && address.length > 1) {
            if (address.subSequence(address.length - 1, address.length) == getString(R.string.city) ||
                address.subSequence(address.length - 1, address.length) == getString(R.string.county)
            )
                perfix = baseActivity.getString(R.string.government)
            if (address.subSequence(address.length - 1, address.length) == getString(R.string.township) ||
                address.subSequence(address.length - 1, address.length) == getString(R.string.town) ||
                address.subSequence(address.length - 1, address.length) == getString(R.string.area)
            )
                perfix = baseActivity.getString(R.string.office)
        }
        val addressList = BaseUtils.getUtils(baseActivity).addressToLatLon(
            address + perfix)
        dismissProgressView()
        if (addressList != null && addressList.size > 0) {
            val latitude = addressList[0].latitude
            val longitude = addressList[0].longitude
            val latLngInfo = LatLngInfo(latitude, longitude)
            lat_now = latLngInfo.latitude
            lng_now = latLngInfo.longitude
            val loc = LatLng(lat_now, lng_now)
            val update = CameraUpdateFactory.newLatLngZoom(loc, 15f)
            mGoogleMap!!.moveCamera(update)
        }
    }

    /**
     * Shared callback given to the keyword and filter pages; their selections come back through
     * these methods.
     */
    private val mapSelectFilterCallBack: MapSelectFilterCallBack =
        object : MapSelectFilterCallBack {
            // Leaves resume mode, restores the keyword page data from MAP_FILTER_DATA and shows
            // the place name. It also resets the pin accumulator so the new area is not merged
            // with old pins.
            override fun OnKeyWordCallBack(lat: Double, lon: Double, address: String) {
                isResume = false
                keywordSearchData = dataManager
                    .getData(DataManagerKey.MAP_FILTER_DATA) as? SearchData
                mapKeyword!!.text = address
                btClear!!.visibility =
                    if (mapKeyword!!.text.toString()
                            .trim().isEmpty()
                    ) View.GONE else View.VISIBLE
                // Clearing the keyword reopens the keyword page right away with the previous
                // search data.
                btClear!!.setOnClickListener {
                    mapKeyword!!.text = ""
                    btClear!!.visibility = View.GONE
                    MapKeywordSearchFragment.addMapSelectFilterCallBack(this)
                    gotoNextPage(MapKeywordSearchFragment.newInstance(keywordSearchData), true)
                }
                // A 0.0 latitude or longitude means no coordinates came back, so the name is
                // geocoded. Otherwise the camera moves to the given point at zoom 14, and the
                // camera stop fetches there.
                val fromMapKeyword = !(lat == 0.0 || lon == 0.0)
                mapItemArrayList = java.util.ArrayList<JobMapItem>()
                if (!fromMapKeyword) {
                    getMapInfoFromAddress(address)
                } else {
                    val now = LatLng(lat, lon)
                    val update =
                        CameraUpdateFactory.newLatLngZoom(now, 14f)
                    if (mGoogleMap != null) mGoogleMap?.moveCamera(update)
                }
            }

            // Hides the sheet, drops all pins and jobs and leaves resume mode. It keeps the filter
            // so the filter page can reopen with it, then applies it.
            override fun OnFilterCallBack(searchData: SearchData) {
                setResultLayoutShow(false)
                mapItemArrayList = java.util.ArrayList<JobMapItem>()
                jobList = java.util.ArrayList<JobData>()
                isResume = false
                filterSearchData = searchData
                onSelectFilterSuccess(searchData)
            }

            // Switches to resume mode with an empty filter and requests right away around the
            // current center. Later camera stops keep using the resume request until a keyword or
            // filter callback clears isResume.
            override fun OnResumeSelect(guid: String) {
                setResultLayoutShow(false)
                filterSearchData = SearchData()
                mapItemArrayList = ArrayList()
                isResume = true
                mResumeGuid = guid
                setJobResume(mResumeGuid)
            }

            override fun onSearchBarCallback(keyword: String) {
                mapKeyword!!.text = (keyword)
            }
        }

    /**
     * A filter type of 0 becomes jobType 1 and any other type is kept, so 23 stays 23. The center
     * is taken from the options checkDataType returns, and the last one with both lat and lng
     * wins. With areas, several areas geocode an empty name, and one area geocodes either all area
     * names (when it matches the taiwan or taiwan_other resource) or its nameA. A successful
     * geocode updates lat_now and lng_now, so the final zoom 14 animation goes to that point.
     */
    private fun onSelectFilterSuccess(searchData: SearchData?) {
        if (searchData == null) return
        val reverseGps = LatLng(lat_now, lng_now)
        try {
            val dataList = checkDataType(searchData)
            jobType =
                if (searchData.type == 0) 1 else searchData.type
            selectedDutyStr = searchData.dutyCodeListString
            for (info in dataList) {
                if (info.lat != null && info.lng != null) {
                    lat_now = info.lat!!.toDouble()
                    lng_now = info.lng!!.toDouble()
                }
            }
            val areaInfov2StrList = searchData.areaList
            if (areaInfov2StrList != null && areaInfov2StrList.size != 0) {
                getMapInfoFromAddress(
                    if (areaInfov2StrList.size != 1) "" else
                        if (areaInfov2StrList[0].nameC == baseActivity.getString(R.string.taiwan) ||
                            areaInfov2StrList[0].nameC == baseActivity.getString(R.string.taiwan_other)
                        ) searchData.getAreaNameListString("") else areaInfov2StrList[0].nameA
                )
            }
            mSearchData = searchData
            val update = CameraUpdateFactory.newLatLngZoom(
                LatLng(lat_now, lng_now), 14f
            )
            mGoogleMap!!.animateCamera(update)
        } catch (e: Exception) {
            e.stackTrace
        }
    }

    /**
     * Takes only the first non-empty category, in the order mrt, school, train, busin. If both mrt
     * and school entries exist, only the mrt ones are returned; with none, the list is empty.
     */
    private fun checkDataType(searchData: SearchData): ArrayList<BaseOptionType> {
        val dataList = ArrayList<BaseOptionType>()
        try {
            if (searchData.mrtList.isNotEmpty()) {
                dataList.addAll(searchData.mrtList)
            } else if (searchData.schoolList.isNotEmpty()) {
                dataList.addAll(searchData.schoolList)
            } else if (searchData.trainList.isNotEmpty()) {
                dataList.addAll(searchData.trainList)
            } else if (searchData.businList.isNotEmpty()) {
                dataList.addAll(searchData.businList)
            }
        } catch (e: Exception) {
            e.stackTrace
        }
        return dataList
    }

    /**
     * Each call posts its own reset. An earlier pending reset can clear the flag sooner than 1000
     * ms after a later call.
     */
    private fun dontGetNewData() {
        isShowMarker = true
        handler.postDelayed(object : Runnable {
            override fun run() {
                isShowMarker = false
            }
        }, 1000)
    }

    /**
     * Removes all cluster items and reclusters so the removed pins disappear; the device dot added
     * straight to the map stays.
     */
    private fun clearMark() {
        mClusterManager?.clearItems()
        mClusterManager?.cluster()
    }

    /**
     * Reads the static companion flag, so it reflects the last newInstance call, not a
     * per-instance value.
     */
    private fun checkFrom(): Boolean = isFromJob

    /**
     * Fits the camera to all given pins. LatLngBounds.Builder cannot build from zero points, so an
     * empty list returns first. The local named height holds the screen width and is passed in the
     * width position. The padding is 10% of that width, for example 108 px on a 1080 px wide
     * screen. Refetching is blocked so this move does not start a request.
     */
    private fun setFromJobMap(newItemArray: ArrayList<JobMapItem>) {
        if (newItemArray.isEmpty()) return
        val builder = LatLngBounds.Builder()
        for (item in newItemArray) builder.include(item.position)
        val bounds = builder.build()
        val height = this.resources.displayMetrics.widthPixels
        val width = this.resources.displayMetrics.heightPixels
        val padding = (height * 0.1).toInt()
        dontGetNewData()
        val cu = CameraUpdateFactory.newLatLngBounds(bounds, height, width, padding)
        mGoogleMap!!.moveCamera(cu)
    }

    /**
     * Reads xPoint as latitude and yPoint as longitude, skips jobs missing either, and keeps only
     * points where both values are above 1. It then drops items whose positionID is already in
     * mapItemArrayList. For example, three valid jobs with one already drawn give two items.
     */
    private fun fromTypeMapItem(): ArrayList<JobMapItem> {
        val returnItem = ArrayList<JobMapItem>()
        for (data in jobList!!) {
            if (data.xPoint == null || data.xPoint!!.isEmpty()) continue
            if (data.yPoint == null || data.yPoint!!.isEmpty()) continue
            val lat = data.xPoint!!.toDouble()
            val lng = data.yPoint!!.toDouble()
            if (lat > 1 && lng > 1) returnItem.add(
                JobMapItem(
                    lat,
                    lng,
                    data.position,
                    data.companyName,
                    data
                )
            )
        }
        try {
            // Iterates a copy while removing from returnItem, which avoids a
            // ConcurrentModificationException.
            val jobList = ArrayList<JobMapItem>(returnItem)
            for (item in mapItemArrayList!!) {
                for (job in jobList) {
                    if (item.jobData.positionID == job.jobData.positionID) returnItem.remove(job)
                }
            }
        } catch (e: Exception) {
            e.stackTrace
        }
        return returnItem
    }

    /**
     * True when any one of these is set: duty codes, trade codes, a non-zero search range or a
     * keyword. A null filter gives false, which selects the work-type request.
     */
    private fun checkFilter(): Boolean {
        if (mSearchData == null) return false
        return if (mSearchData!!.dutyCodeListString != null && !mSearchData!!.dutyCodeListString!!.isEmpty())
            true
        else if (mSearchData!!.tradeCodeListString != null && !mSearchData!!.tradeCodeListString!!.isEmpty())
            true
        else if (mSearchData!!.searchRange != 0)
            true
        else
            mSearchData!!.keyword != null &&
                    !mSearchData!!.keyword!!.isEmpty()
    }

    /**
     * Sends nothing and shows no progress unless logged in with user data. An empty guid or "all"
     * is sent as an empty string, with tag 20013 and the current center.
     */
    private fun setJobResume(id: String) {
        if (isLogin() && userData != null) {
            showCustomProgressView(true)
            val strUserId = userData!!.userID
            val resumeGuid = if (id.isEmpty() || id == "all") "" else id
            ApiManager.getInstance().getMapJobByResume(20013,
                lat_now.toString(), lng_now.toString(), strUserId, resumeGuid,this)
        }
    }

    /**
     * Installs a back-key handler on the root view; it acts on key-up only in search mode, where
     * mapKeyword exists. A missing IS_MAP_FRAGMENT value counts as true. True repeats the ic_back
     * logic. False resets the flag to true and goes back. Handled keys return true, and all others
     * fall through.
     */
    private fun focus() {
        view?.isFocusableInTouchMode = true
        view?.requestFocus()
        view?.setOnKeyListener { _, keyCode, event ->
            if (mapKeyword != null && event.action == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK) {
                val fromTab: Boolean = if (DataManager.getInstance(context)
                        .getData(
                            DataManagerKey.IS_MAP_FRAGMENT
                        ) != null
                )
                    DataManager.getInstance(context)
                        .getData(DataManagerKey.IS_MAP_FRAGMENT) as Boolean
                else
                    true
                if (fromTab) {
                    if (mapKeyword!!.text.toString().trim().isEmpty()) {
                        gotoBack()
                    } else {
                        setResultLayoutShow(false)
                        btClear!!.visibility = View.GONE
                        mapKeyword!!.text = ""
                        if (!Utils.checkLocationPermission(activity)) {
                            clearMark()
                            mSearchcount!!.text = ""
                            showBaseSnackBar(
                                baseActivity.resources.getString(R.string.permission_location_no_granted_loc),
                                SnackBarType.WARNING
                            )
                        } else {
                            location()
                        }
                    }
                } else {
                    DataManager.getInstance(context)
                        .setData(
                            DataManagerKey.IS_MAP_FRAGMENT,
                            true
                        )
                    gotoBack()
                }
                return@setOnKeyListener true
            }
            false
        }
    }
    /**
     * Routes results from the collect-folder screens: moving to a chosen folder, opening the new
     * folder name dialog and creating a folder. Progress shows while loading, and the favorite
     * snack bar appears on completion.
     */
    private fun setFragmentResultListener() {
        JobCollectHelper.INSTANCE.setFragmentResultListener(
            fragment = this,
            moveCollectFolder = { folderId ->
                JobCollectHelper.INSTANCE.moveCollectFolder(
                    fragment = this,
                    targetFolderId = folderId,
                    onLoading = { isLoading ->
                        if (isLoading) {
                            showProgressView(true)
                        } else {
                            dismissProgressView()
                        }
                    },
                    onComplete = { folderName ->
                        showFavoriteSnackbar(folderName = folderName)
                    }
                )
            },
            newCollectFolder = {
                JobCollectHelper.INSTANCE.showFolderNameInputDialog(
                    fragment = this
                )
            },
            createJobCollectFolder = { folderName ->
                JobCollectHelper.INSTANCE.createJobCollectFolder(
                    fragment = this,
                    folderName = folderName,
                    onLoading = { isLoading ->
                        if (isLoading) {
                            showProgressView(true)
                        } else {
                            dismissProgressView()
                        }
                    },
                    onComplete = { message ->
                        showFavoriteSnackbar(folderName = message)
                    }
                )
            }
        )
    }
    /**
     * Shows the saved-to-folder snack bar. Its action loads the collect folder list and then opens
     * the folder chooser sheet with it.
     */
    private fun showFavoriteSnackbar(folderName: String) {
        JobCollectHelper.INSTANCE.showFavoriteSnackbar(
            view = view,
            folderName = folderName,
            actionButtonClick = {
                JobCollectHelper.INSTANCE.callApiGetJobCollectFolder(
                    fragment = this,
                    onLoading = { isLoading ->
                        if (isLoading) {
                            showProgressView(true)
                        } else {
                            dismissProgressView()
                        }
                    },
                    onComplete = { jobCollectFolderListModel ->
                        JobCollectHelper.INSTANCE.showChooseFolderBottomSheet(
                            fragment = this,
                            jobCollectFolderListModel = jobCollectFolderListModel
                        )
                    }
                )
            }
        )
    }
}
