/*
 * Shared helpers for screens. Instance methods hold a Context and cover dates, file pickers, GPS
 * area lookup and job contact options. The companion holds stateless helpers plus state shared
 * across the process. Every getUtils call records an application context in appContext, which the
 * companion's context-free helpers fall back on; until then they give system density, null or
 * false. The companion also keeps click timestamps, the current Snackbar, and app settings saved
 * across logout. copyAppSetting has to run before member data is cleared, and reSetAppSetting
 * after.
 */
package dorvovia.app1111.Utils

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.InsetDrawable
import android.location.Address
import android.location.Geocoder
import android.location.Location
import android.location.LocationManager
import android.net.Uri
import android.os.Build
import android.os.SystemClock
import android.provider.OpenableColumns
import android.provider.Settings
import android.util.Pair
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.webkit.MimeTypeMap
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.material.snackbar.Snackbar
import com.lorderel.CustomLib.framework.BaseActivity
import com.lorderel.CustomLib.framework.BaseFragment
import com.lorderel.CustomLib.framework.DataManager
import com.lorderel.CustomLib.view.MultiPicker.MultiListData
import com.lorderel.api.data.JobData.FileData
import com.lorderel.api.data.JobData.JobDetailData
import com.lorderel.api.data.JobData.UserData
import com.lorderel.api.data.JobPost.BaseOptionType
import dorvovia.app1111.Data.SnackBarType
import dorvovia.app1111.R
import dorvovia.app1111.core_lib.helper.PreferenceHelper
import dorvovia.app1111.prefs.UserPreference
import tw.com.app1111.IMAndroidSdk.data.IMData
import tw.com.app1111.IMAndroidSdk.utility.IMServiceUtils
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder
import java.text.DecimalFormat
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.UUID

/**
 * App 共用工具。靜態方法放在 companion（Java 以 Utils.xxx() 呼叫），
 * 需要 Context 的方法以 Utils.getUtils(context) 取得實體後呼叫。
 */
open class Utils() {

    /**
     * Context used by the instance methods. When getUtils was given null, this is null and
     * getFileExtension(Uri) returns an empty string.
     */
    private var context: Context? = null

    /**
     * Private, so instances come only from getUtils.
     */
    private constructor(context: Context?) : this() {
        // The application context is kept when there is one, so a long-lived Utils does not hold a
        // screen; otherwise the given context is kept as is.
        this.context = context?.applicationContext ?: context
    }

    // region 實體方法

    /**
     * 自動登入網址：在網址後帶上會員的 token，讓網頁以登入狀態開啟；沒有會員資料時原樣返回。
     */
    fun getAutoLoginUrl(url: String, userData: UserData?): String {
        val token = userData?.getAccessToken()
        if (token.isNullOrEmpty()) return url
        // Uses & when the URL already has a query and ? otherwise. For example, "a?x=1" with token
        // "t k" gives "a?x=1&token=t+k", because URLEncoder turns a space into +.
        val separator = if (url.contains("?")) "&" else "?"
        return url + separator + "token=" + URLEncoder.encode(token, "UTF-8")
    }

    /** 下載圖片（須在背景執行緒呼叫），失敗時回傳 null */
    fun getBitmapFromURL(src: String?): Bitmap? {
        return try {
            // URL(null) throws, so a null src also ends up in the catch and returns null.
            val connection = URL(src).openConnection() as HttpURLConnection
            connection.doInput = true
            connection.connect()
            // use closes the stream after decoding, and decodeStream returns null for data that is
            // not an image.
            connection.inputStream.use { BitmapFactory.decodeStream(it) }
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    /** 今天的日期，依 pattern 格式化 */
    fun convertCurrentDateFormat(pattern: String): String =
        SimpleDateFormat(pattern, Locale.getDefault()).format(Date())

    /** Uri 指向檔案的副檔名（不含點），取不到時為空字串 */
    fun getFileExtension(uri: Uri?): String {
        val ctx = context ?: return ""
        uri ?: return ""
        // The provider's MIME type is preferred. Only when it reports none is the extension taken
        // from the URI text, so a URI ending in report.pdf gives pdf.
        val mimeType = ctx.contentResolver.getType(uri)
        val extension = if (mimeType != null) {
            MimeTypeMap.getSingleton().getExtensionFromMimeType(mimeType)
        } else {
            MimeTypeMap.getFileExtensionFromUrl(uri.toString())
        }
        return extension.orEmpty()
    }

    /** 將日期字串依格式轉為 Calendar；字串為空或格式不符時為今天 */
    fun getCalendar(date: String?, simpleDateFormat: SimpleDateFormat): Calendar {
        // Starts from the current moment, so an empty or unparsable date yields today with the
        // current time of day, not midnight.
        val calendar = Calendar.getInstance()
        if (!date.isNullOrEmpty()) {
            try {
                // A mismatch throws ParseException, which is caught below so the caller still gets
                // a Calendar.
                simpleDateFormat.parse(date)?.let { calendar.time = it }
            } catch (e: ParseException) {
                e.printStackTrace()
            }
        }
        return calendar
    }

    fun getCalendarString(calendar: Calendar, simpleDateFormat: SimpleDateFormat): String =
        simpleDateFormat.format(calendar.time)

    /**
     * True when either fine or coarse location is granted; a null context counts as not granted.
     */
    fun checkLocationPermission(context: Context?): Boolean =
        context != null && PERMS_LOCATION.any { isHavePermissionForName(context, it) }

    /**
     * 以 GPS 取得目前所在的行政區，回傳其顯示名稱；取不到位置或對不到地區時為 null。
     */
    fun getCurrentAreaFromGPS(
        locationManager: LocationManager?,
        cityList: ArrayList<BaseOptionType>?,
        listDataHashMap: Map<String, MultiListData?>?,
        key: String,
        activity: Activity?
    ): String? {
        locationManager ?: return null
        // The activity is preferred over the stored context, and with neither nothing is looked
        // up.
        val ctx = activity ?: context ?: return null
        // Steps run in order: the most accurate last known location, reverse geocoding, then
        // matching the district name in cityList. Any step that comes up empty returns null.
        val location = areaFramGPS(locationManager, activity) ?: return null
        val area = getCurrentAreaFromGPS(ctx, location, cityList ?: return null) ?: return null
        // 找到的地區取代該搜尋條件（DataManager 的 key）的地區
        (DataManager.getInstance(ctx).getData(key) as? com.lorderel.api.data.JobData.SearchData)?.let {
            // The stored search's area list is replaced by this one district and written back
            // under the same key. If the key holds no SearchData, nothing is stored, but the name
            // is still returned.
            it.areaList = arrayListOf(area)
            DataManager.getInstance(ctx).setData(key, it)
        }
        // A null map means no city prefix, so only the district name is returned.
        return addressName(area, listDataHashMap ?: emptyMap(), key).toString()
    }

    /**
     * 職缺非線上應徵時可用的聯絡方式（DetailConentCallback 的 type）。
     */
    fun getDeliveryList(jobDetailData: JobDetailData?): ArrayList<String> {
        val list = ArrayList<String>()
        jobDetailData ?: return list
        // Codes are added in a fixed order, each only when its field is non-empty. A job with only
        // mobile and email yields [MOBILE, MAIL], and a null job yields an empty list.
        if (!jobDetailData.tel.isNullOrEmpty()) list.add("TEL")
        if (!jobDetailData.mobile.isNullOrEmpty()) list.add("MOBILE")
        if (!jobDetailData.fax.isNullOrEmpty()) list.add("FAX")
        if (!jobDetailData.email.isNullOrEmpty()) list.add("MAIL")
        if (!jobDetailData.contactAddress.isNullOrEmpty()) list.add("MAP_VISIT")
        if (!jobDetailData.mailAddress.isNullOrEmpty()) list.add("MAP_MAIL")
        if (!jobDetailData.interViewFileWeb.isNullOrEmpty()) list.add("WEB")
        return list
    }

    /**
     * 列表上的更新日期文字：置頂職缺不顯示日期，其他顯示今天（MM/dd）。
     */
    fun getToday(isTop: Boolean?): String {
        // A null isTop counts as not on top.
        if (isTop == true) return ""
        return SimpleDateFormat("MM/dd", Locale.getDefault()).format(Date())
    }

    /** 現在是否在活動期間內（yyyy/MM/dd 或 yyyy-MM-dd，含結束當天） */
    fun isTimeWithinRange(start: String?, end: String?): Boolean {
        val startDate = parseDate(start) ?: return false
        // An empty or unparsable start or end makes the whole check false.
        val endDate = parseDate(end) ?: return false
        val now = Date()
        val endOfDay = Calendar.getInstance().apply {
            time = endDate
            // A bare date parses to midnight, which would leave that day out, so an end at 00:00
            // on day D becomes 00:00 on day D+1 and all of D counts. An end with a time such as
            // 18:30 is used unchanged.
            if (get(Calendar.HOUR_OF_DAY) == 0 && get(Calendar.MINUTE) == 0) add(Calendar.DAY_OF_MONTH, 1)
        }.time
        // The start is inclusive and the adjusted end exclusive.
        return !now.before(startDate) && now.before(endOfDay)
    }

    private fun parseDate(text: String?): Date? {
        if (text.isNullOrEmpty()) return null
        // Slashes become dashes and the ISO T separator becomes a space, so slash, dash and ISO
        // texts all parse with the same patterns.
        val value = text.replace("/", "-").replace("T", " ")
        // Patterns are tried longest first. SimpleDateFormat.parse ignores trailing text, so
        // trying yyyy-MM-dd first would silently drop the time from a full timestamp.
        listOf("yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm", "yyyy-MM-dd").forEach { pattern ->
            try {
                // The first pattern that parses returns from parseDate directly, out of the inline
                // forEach.
                return SimpleDateFormat(pattern, Locale.getDefault()).parse(value)
            } catch (_: ParseException) {
            }
        }
        return null
    }

    /** 選擇履歷附件（PDF、Word 等文件） */
    fun openResumeFileChooser(activity: Activity, requestCode: Int) {
        val intent = Intent(Intent.ACTION_OPEN_DOCUMENT).apply {
            addCategory(Intent.CATEGORY_OPENABLE)
            // The type is left open so that EXTRA_MIME_TYPES can limit the choice to PDF and both
            // Word formats; a single type could name only one of them.
            type = "*/*"
            putExtra(
                Intent.EXTRA_MIME_TYPES, arrayOf(
                    "application/pdf", "application/msword",
                    "application/vnd.openxmlformats-officedocument.wordprocessingml.document"
                )
            )
        }
        startChooser(activity, intent, requestCode)
    }

    /** 選擇圖片附件 */
    fun openResumeImageChooser(activity: Activity, requestCode: Int) {
        val intent = Intent(Intent.ACTION_OPEN_DOCUMENT).apply {
            addCategory(Intent.CATEGORY_OPENABLE)
            type = "image/*"
        }
        startChooser(activity, intent, requestCode)
    }

    /** 意見回饋選擇附件（任何檔案，由 FileHelper 檢查格式與大小） */
    fun openFileChooser(activity: Activity) {
        val intent = Intent(Intent.ACTION_OPEN_DOCUMENT).apply {
            addCategory(Intent.CATEGORY_OPENABLE)
            type = "*/*"
        }
        // The result arrives with FILE_CHOOSER_REQUEST_CODE, which the caller's onActivityResult
        // has to match.
        startChooser(activity, intent, FILE_CHOOSER_REQUEST_CODE)
    }

    private fun startChooser(activity: Activity, intent: Intent, requestCode: Int) {
        try {
            // If no app can handle the chooser, the exception is logged and no result will come
            // back.
            activity.startActivityForResult(Intent.createChooser(intent, null), requestCode)
        } catch (e: ActivityNotFoundException) {
            e.printStackTrace()
        }
    }

    // endregion

    companion object {

        /** 意見回饋選檔的 requestCode */
        const val FILE_CHOOSER_REQUEST_CODE = 100

        /** 兩次點擊的最短間隔（毫秒） */
        private const val CLICK_INTERVAL = 500L

        /** 連點判定的間隔（毫秒） */
        private const val DOUBLE_CLICK_INTERVAL = 1000L

        /**
         * Fine and coarse location. The permission checks here pass when either one is granted.
         */
        @JvmField
        val PERMS_LOCATION = arrayOf(
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION
        )

        /**
         * Elapsed-realtime timestamps starting at 0, so the first call after process start
         * normally passes because uptime far exceeds both intervals.
         */
        private var lastClickTime = 0L
        private var lastDoubleClickTime = 0L
        /**
         * Bar registered through setSnackbar, kept so dismissSnackBar can close it later.
         */
        private var snackbar: Snackbar? = null
        /**
         * Filled by getUtils; stays null until getUtils is first called with a context.
         */
        private var appContext: Context? = null

        /** 保存於登出時要留下的 App 設定 */
        private val savedAppSettings = HashMap<String, Any?>()

        @JvmStatic
        fun getUtils(context: Context?): Utils {
            // Every call refreshes appContext, and a null context leaves the previous one in
            // place. A new Utils is returned each time.
            if (context != null) appContext = context.applicationContext ?: context
            return Utils(context)
        }

        /**
         * 防止短時間內重複點擊：距上次可點擊超過 CLICK_INTERVAL 才回傳 true。
         */
        @JvmStatic
        fun canClickAgain(): Boolean {
            // elapsedRealtime does not jump when the user changes the clock, so the interval check
            // stays consistent.
            val now = SystemClock.elapsedRealtime()
            // A rejected click does not move lastClickTime, so the window counts from the last
            // accepted click: taps at 0, 300 and 600 ms give true, false, true.
            if (now - lastClickTime < CLICK_INTERVAL) return false
            lastClickTime = now
            return true
        }

        /** 是否在 DOUBLE_CLICK_INTERVAL 內再次點擊 */
        @JvmStatic
        fun isDoubleClick(): Boolean {
            val now = SystemClock.elapsedRealtime()
            // Unlike canClickAgain, every call records its time, so calls 800 ms apart after a
            // long pause give false, true, true.
            val isDouble = now - lastDoubleClickTime < DOUBLE_CLICK_INTERVAL
            lastDoubleClickTime = now
            return isDouble
        }

        @JvmStatic
        fun hideKeyboard(activity: Activity?) {
            activity ?: return
            // Targets the focused view; when nothing has focus, the overload below falls back to
            // the decor view.
            hideKeyboard(activity, activity.currentFocus)
        }

        @JvmStatic
        fun hideKeyboard(activity: Activity?, view: View?) {
            activity ?: return
            val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager ?: return
            // Any attached view's window token identifies the window, so the decor view stands in
            // when there is no given or focused view.
            val target = view ?: activity.currentFocus ?: activity.window?.decorView ?: return
            imm.hideSoftInputFromWindow(target.windowToken, 0)
        }

        @JvmStatic
        fun showKeyboard(activity: Activity?) {
            activity ?: return
            showKeyboard(activity, activity.currentFocus)
        }

        @JvmStatic
        fun showKeyboard(activity: Activity?, view: View?) {
            activity ?: return
            val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager ?: return
            if (view != null) {
                // The view is focused first because the input method is shown for the view that
                // has focus.
                view.requestFocus()
                imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
            } else {
                // With no view to target, the keyboard is forced open by toggling instead.
                @Suppress("DEPRECATION")
                imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0)
            }
        }

        /** dp 轉 px */
        @JvmStatic
        fun getdp(context: Context?, dp: Float): Int {
            // Density comes from the given context, then appContext, then the system resources, so
            // a result is returned even before getUtils runs.
            val density = (context ?: appContext)?.resources?.displayMetrics?.density
                ?: android.content.res.Resources.getSystem().displayMetrics.density
            // Adding 0.5 rounds to the nearest pixel. For example, 1 dp at density 1.5 gives 1.5 +
            // 0.5 = 2, and 16 dp at density 2.625 gives 42.
            return (dp * density + 0.5f).toInt()
        }

        @JvmStatic
        fun getdp(context: Context?, dp: Int): Int = getdp(context, dp.toFloat())

        @JvmStatic
        fun dpToPx(dp: Int): Int = getdp(appContext, dp.toFloat())

        /** 水平排列用的分隔線：左右各留 startPadding / endPadding */
        @JvmStatic
        fun createDividerDrawable(startPadding: Int, endPadding: Int, @ColorInt color: Int): Drawable {
            // The 1×1 size gives the line an intrinsic size of one pixel.
            val line = GradientDrawable().apply {
                setColor(color)
                setSize(1, 1)
            }
            // The insets add empty space on the left and right, so the divider's intrinsic width
            // becomes 1 + startPadding + endPadding.
            return InsetDrawable(line, startPadding, 0, endPadding, 0)
        }

        /** LinearLayout 橫向排列的子項之間的空白分隔（寬 leftRightPadding） */
        @JvmStatic
        fun createHorizontalDividerDrawable(leftRightPadding: Int, @ColorInt color: Int): Drawable =
            GradientDrawable().apply {
                setColor(color)
                // The intrinsic size makes the divider leftRightPadding wide, filled with the
                // color, and 1 px tall.
                setSize(leftRightPadding, 1)
            }

        /** 直向排列的分隔（高 px） */
        @JvmStatic
        fun createVerticalDividerDrawable(px: Int, @ColorInt color: Int): Drawable =
            GradientDrawable().apply {
                setColor(color)
                // The intrinsic size makes the divider px tall and 1 px wide.
                setSize(1, px)
            }

        /**
         * 橫向列表的內距：type 1 為左右各 16dp（可另給 startPx、endPx），其他為 0；
         * 列表沒有資料時不留內距。
         */
        @JvmStatic
        fun setRecyclerViewPadding(recyclerView: RecyclerView?, adapter: RecyclerView.Adapter<*>?, type: Int) {
            // Any type other than 1 gets zero padding.
            val padding = if (type == 1) getdp(recyclerView?.context, 16) else 0
            setRecyclerViewPadding(recyclerView, adapter, type, padding, padding)
        }

        @JvmStatic
        fun setRecyclerViewPadding(
            recyclerView: RecyclerView?, adapter: RecyclerView.Adapter<*>?, type: Int, startPx: Int, endPx: Int
        ) {
            recyclerView ?: return
            // A null adapter counts as having no items.
            val hasItem = (adapter?.itemCount ?: 0) > 0
            // With clipping off, items scroll through the padded area instead of being cut at its
            // edge.
            recyclerView.clipToPadding = false
            // Type 0 or an empty list clears start and end padding. Top and bottom padding are
            // carried over in both branches.
            if (hasItem && type != 0) {
                // Relative padding puts startPx on the right in right-to-left layouts.
                recyclerView.setPaddingRelative(startPx, recyclerView.paddingTop, endPx, recyclerView.paddingBottom)
            } else {
                recyclerView.setPaddingRelative(0, recyclerView.paddingTop, 0, recyclerView.paddingBottom)
            }
        }

        /**
         * 頁面底部的提示：錯誤為紅色、成功為綠色、警告為橘色。
         */
        @JvmStatic
        fun showBaseSnackBar(activity: BaseActivity?, message: String?, type: Int) {
            activity ?: return
            // A null or empty message shows nothing.
            if (message.isNullOrEmpty()) return
            val root = activity.findViewById<View>(android.R.id.content) ?: return
            // Any type other than ERROR or WARNING, including unknown values, gets the success
            // color.
            val color = when (type) {
                SnackBarType.ERROR -> Color.parseColor("#E53935")
                SnackBarType.WARNING -> Color.parseColor("#FB8C00")
                else -> Color.parseColor("#43A047")
            }
            Snackbar.make(root, message, Snackbar.LENGTH_SHORT).apply {
                view.setBackgroundColor(color)
                show()
            }
        }

        /**
         * 權限提示；actionText 為 0 時不顯示按鈕。回傳顯示中的 Snackbar（無法顯示時為 null）。
         */
        @JvmStatic
        fun showPermissionSnackBar(
            view: View?, @StringRes message: Int, duration: Int,
            @StringRes actionText: Int, action: View.OnClickListener?
        ): Snackbar? {
            view ?: return null
            val bar = Snackbar.make(view, message, duration)
            // 0 is not a valid resource id, so it means no button and the bar shows only the
            // message.
            if (actionText != 0) bar.setAction(actionText, action)
            bar.show()
            // The caller can hand the returned bar to setSnackbar so dismissSnackBar can close it
            // later.
            return bar
        }

        /** 記住目前的 Snackbar，以便之後 dismissSnackBar() */
        @JvmStatic
        fun setSnackbar(snackbar: Snackbar?) {
            this.snackbar = snackbar
        }

        @JvmStatic
        fun dismissSnackBar() {
            snackbar?.dismiss()
            // Cleared after dismissing, so a second call does nothing and the closed bar is not
            // kept.
            snackbar = null
        }

        /**
         * 登出前保存 App 層級的設定（裝置編號、首次開啟日），
         * 清除會員資料後由 reSetAppSetting() 放回。
         */
        @JvmStatic
        fun copyAppSetting() {
            // Cleared first, so values left from an earlier logout are not mixed in.
            savedAppSettings.clear()
            savedAppSettings["deviceId"] = PreferenceHelper.getDeviceId()
            savedAppSettings["firstDate"] = PreferenceHelper.isFirstToStartAppDate()
        }

        @JvmStatic
        fun reSetAppSetting() {
            // Does nothing unless copyAppSetting ran since the last restore. A saved value that is
            // not a String, such as a null device id, is skipped, and the map is emptied
            // afterwards so stale values cannot be written twice.
            if (savedAppSettings.isEmpty()) return
            (savedAppSettings["deviceId"] as? String)?.let { PreferenceHelper.setDeviceId(it) }
            (savedAppSettings["firstDate"] as? String)?.let { PreferenceHelper.setFirstToStartAppDate(it) }
            savedAppSettings.clear()
        }

        /** 登出：清除登入狀態、會員資料與暫存的會員資料 */
        @JvmStatic
        fun removeSaveData(context: Context?) {
            // The login flag is cleared even without a context. Stored user data and the
            // DataManager copy are cleared only when a context is given.
            PreferenceHelper.setLogin(false)
            context?.let {
                UserPreference.setUserData(it, null)
                DataManager.getInstance(it).setData(DataManagerKey.USER_DATA, null)
            }
        }

        /** 停止聊聊服務 */
        @JvmStatic
        fun stopIMService(activity: Activity?, isLogout: Boolean) {
            activity ?: return
            IMServiceUtils.stop(activity)
        }

        /** 以目前會員建立聊聊連線資料 */
        @JvmStatic
        fun createIMData(): IMData = IMData().apply {
            // Reads the stored user at call time; with no stored user, userId stays null.
            val userData = UserPreference.getUserData()
            userId = userData?.userID
        }

        /** 重新啟動 App（切換主題或語系後） */
        @JvmStatic
        fun reStartAPP(activity: Activity?) {
            activity ?: return
            // If the package has no launch intent, nothing happens.
            val intent = activity.packageManager.getLaunchIntentForPackage(activity.packageName) ?: return
            // NEW_TASK together with CLEAR_TASK drops the current task, so the app starts again
            // from its launch screen on a fresh stack; finish then closes the calling activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            activity.startActivity(intent)
            activity.finish()
        }

        /** 裝置編號：已存過就沿用，否則以 ANDROID_ID 產生（取不到時為隨機 UUID） */
        @SuppressLint("HardwareIds")
        @JvmStatic
        fun getDeviceUUID(context: Context?): String {
            // A stored id is returned as is. This method does not store the id it generates.
            val saved = PreferenceHelper.getDeviceId()
            if (!saved.isNullOrEmpty()) return saved
            val androidId = context?.let { Settings.Secure.getString(it.contentResolver, Settings.Secure.ANDROID_ID) }
            return if (!androidId.isNullOrEmpty()) {
                // A name-based UUID gives the same result for the same ANDROID_ID on every call.
                // The random fallback differs on each call until an id is stored.
                UUID.nameUUIDFromBytes(androidId.toByteArray()).toString()
            } else {
                UUID.randomUUID().toString()
            }
        }

        /** App 的 versionCode（字串） */
        @JvmStatic
        fun getAppVersionCode(context: Context?): String {
            context ?: return ""
            return try {
                val info = context.packageManager.getPackageInfo(context.packageName, 0)
                // From Android P the long version code is read; older releases use the int
                // versionCode.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) info.longVersionCode.toString()
                else @Suppress("DEPRECATION") info.versionCode.toString()
            } catch (e: PackageManager.NameNotFoundException) {
                ""
            }
        }

        /** 裝置是否可使用 Google Play 服務 */
        @JvmStatic
        fun googleServiceFlag(): Boolean {
            // Returns false until getUtils has recorded a context.
            val ctx = appContext ?: return false
            return GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(ctx) == ConnectionResult.SUCCESS
        }

        /** 取得最後已知位置（GPS 優先，其次網路）；沒有權限或取不到時為 null */
        @SuppressLint("MissingPermission")
        @JvmStatic
        fun areaFramGPS(locationManager: LocationManager?, activity: Activity?): Location? {
            locationManager ?: return null
            // The activity is used only for the permission check, and without either location
            // permission no location is read.
            if (!checkLocationPermission(activity)) return null
            var best: Location? = null
            // Only enabled providers are checked, and only their cached fixes; no new fix is
            // requested. The fix with the smallest accuracy radius wins whatever its provider, and
            // null is returned when no provider has one.
            for (provider in locationManager.getProviders(true)) {
                val location = locationManager.getLastKnownLocation(provider) ?: continue
                if (best == null || location.accuracy < best.accuracy) best = location
            }
            return best
        }

        /**
         * 依位置找出地區清單中第三層（行政區）同名的項目；找不到時為 null。
         */
        @JvmStatic
        fun getCurrentAreaFromGPS(context: Context?, location: Location, areaList: ArrayList<BaseOptionType>): BaseOptionType? {
            // Only the first geocoder result is used; one is requested.
            val addresses = latLonToAddress(location.latitude, location.longitude, context)
            if (addresses.isNullOrEmpty()) return null
            // Only the district part of the address is matched, not the city, so a district name
            // shared by several cities matches the first one in areaList.
            val areaName = getCityArea(context, addresses[0]).second
            if (areaName.isNullOrEmpty()) return null
            // Matching is by exact name and only among layer-3 items.
            return areaList.firstOrNull { it.layer == 3 && it.name == areaName }
        }

        @JvmStatic
        fun latLonToAddress(latitude: Double, longitude: Double): List<Address>? =
            latLonToAddress(latitude, longitude, appContext)

        private fun latLonToAddress(latitude: Double, longitude: Double, context: Context?): List<Address>? {
            // Falls back to appContext, and with neither returns null.
            val ctx = context ?: appContext ?: return null
            return try {
                // Addresses come back in the Taiwan locale. Any exception, such as from a network
                // failure, is logged and gives null.
                @Suppress("DEPRECATION")
                Geocoder(ctx, Locale.TAIWAN).getFromLocation(latitude, longitude, 1)
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
        }

        /** 地址的縣市（first）與行政區（second） */
        @JvmStatic
        fun getCityArea(context: Context?, address: Address): Pair<String, String> {
            // Each part tries the wider field first, then the narrower one, then an empty string.
            val city = address.adminArea ?: address.subAdminArea ?: ""
            val area = address.locality ?: address.subLocality ?: ""
            return Pair(city, area)
        }

        /**
         * 地區的顯示名稱；有第一層（縣市）的項目時加上縣市名，例如「台北市大安區」。
         * 選單資料 listDataHashMap 以地區編號為 key，縣市以 "1"+編號。
         */
        @JvmStatic
        fun addressName(area: BaseOptionType, listDataHashMap: Map<String, MultiListData?>, key: String?): StringBuilder {
            val name = StringBuilder()
            val no = area.no.toString()
            // Only layer-3 items with at least two digits get a city prefix; any other item shows
            // its own name alone.
            if (no.length >= 2 && area.layer == 3) {
                // The city code keeps the first two digits and fills the rest with zeros. For
                // example, area no 6001 gives city 6000, which is looked up under the key "16000".
                val cityNo = no.substring(0, 2) + "0".repeat(no.length - 2)
                listDataHashMap["1$cityNo"]?.value?.let { name.append(it) }
            }
            // Appends name, else nameA, else nothing.
            name.append(area.name ?: area.nameA ?: "")
            return name
        }

        @JvmStatic
        fun checkLocationPermission(activity: Activity?): Boolean {
            activity ?: return false
            return PERMS_LOCATION.any { isHavePermissionForName(activity, it) }
        }

        @JvmStatic
        fun checkHasMyLocationPermission(context: Context?): Boolean {
            context ?: return false
            // Same test as checkLocationPermission, but it accepts any Context.
            return isHavePermissionForName(context, Manifest.permission.ACCESS_FINE_LOCATION) ||
                isHavePermissionForName(context, Manifest.permission.ACCESS_COARSE_LOCATION)
        }

        @JvmStatic
        fun isHavePermissionForName(context: Context?, permission: String): Boolean {
            context ?: return false
            return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED
        }

        /** 座標是否可用（非空、可轉為數字且不為 0） */
        @JvmStatic
        fun isValidPosition(x: String?, y: String?): Boolean {
            // x is the latitude and y the longitude. Null, non-numeric text or an exact 0 in
            // either makes the position invalid.
            val lat = x?.toDoubleOrNull() ?: return false
            val lng = y?.toDoubleOrNull() ?: return false
            return lat != 0.0 && lng != 0.0
        }

        /** 在地圖上標示職缺或公司位置，點擊標記時執行 onMarkerAction */
        @JvmStatic
        fun setMap(googleMap: GoogleMap, title: String?, x: String?, y: String?, onMarkerAction: Runnable) {
            if (!isValidPosition(x, y)) return
            // isValidPosition has just confirmed both values are numeric, so the conversions here
            // succeed.
            val latLng = LatLng(x!!.toDouble(), y!!.toDouble())
            // Earlier markers are removed so only this position is shown.
            googleMap.clear()
            googleMap.addMarker(MarkerOptions().position(latLng).title(title))
            // Jumps without animation to zoom 15, centred on the marker.
            googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 15f))
            // Returning true marks the click as handled, so the map's default reaction to a marker
            // click does not run.
            googleMap.setOnMarkerClickListener {
                onMarkerAction.run()
                true
            }
        }

        @JvmStatic
        fun checkEmailValid(email: String?): Boolean =
            !email.isNullOrEmpty() && android.util.Patterns.EMAIL_ADDRESS.matcher(email).matches()

        /** 電話：數字，可有開頭 + 與 - 分隔 */
        @JvmStatic
        fun checkPhoneValid(phone: String?): Boolean =
            !phone.isNullOrEmpty() && Regex("^\\+?[0-9-]+$").matches(phone)

        /** 千分位，例如 12345 → 12,345 */
        @JvmStatic
        fun formatTosepara(value: Int): String = DecimalFormat("#,###").format(value.toLong())

        @JvmStatic
        fun formatTosepara(value: Long): String = DecimalFormat("#,###").format(value)

        @JvmStatic
        fun formatTosepara(value: String?): String {
            // Text that is not a whole number, including "1.5" or values beyond Long, is returned
            // unchanged, and null becomes empty. For example, "1234567" becomes "1,234,567".
            val number = value?.toLongOrNull() ?: return value.orEmpty()
            return formatTosepara(number)
        }

        /** 逗號分隔字串轉為清單；空字串或 null 為一個空項（新的工作經驗先有一列空的職務類別可選） */
        @JvmStatic
        fun getArrayList(text: String?): ArrayList<String> {
            // Items are not trimmed, so "a, b" yields "a" and " b", and "a,,b" keeps the empty
            // middle item.
            return ArrayList((text ?: "").split(","))
        }

        /**
         * A null list gives an empty string, and [""] turns back into "".
         */
        @JvmStatic
        fun setListToString(list: List<String>?): String = list?.joinToString(",").orEmpty()

        /** 學歷日期為預設值（1900 年）時視為未填 */
        @JvmStatic
        fun excludeDefaultEducationDate(date: String?): String {
            // Only the year prefix is checked, so any text starting with 1900 is cleared.
            if (date.isNullOrEmpty() || date.startsWith("1900")) return ""
            return date
        }

        /** 檔名的副檔名；withDot 為 true 時含「.」 */
        @JvmStatic
        fun getFileExtension(fileName: String?, withDot: Boolean): String {
            if (fileName.isNullOrEmpty()) return ""
            val index = fileName.lastIndexOf('.')
            // No dot or a trailing dot gives an empty string. "a.tar.gz" gives "gz", and ".env"
            // gives "env".
            if (index < 0 || index == fileName.length - 1) return ""
            return if (withDot) fileName.substring(index) else fileName.substring(index + 1)
        }

        /** 依副檔名選擇檔案圖示 */
        @JvmStatic
        fun getFileDrawable(extension: String?): Drawable? {
            // Returns null until getUtils has recorded a context.
            val ctx = appContext ?: return null
            // Upper-casing with Locale.ROOT makes the match independent of case and device locale;
            // null goes to the generic icon.
            val res = when (extension?.uppercase(Locale.ROOT)) {
                "JPG", "JPEG", "PNG", "GIF" -> R.drawable.icon_16_file_jpg_png
                "PDF" -> R.drawable.icon_16_file_pdf
                else -> R.drawable.icon_16_file_other
            }
            return ContextCompat.getDrawable(ctx, res)
        }

        @JvmStatic
        fun getMimeType(fileName: String?): String {
            val extension = getFileExtension(fileName, false).lowercase(Locale.ROOT)
            // An unknown or missing extension falls back to the wildcard type.
            return MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension) ?: "*/*"
        }

        /** 讀取選取檔案的名稱與大小 */
        @JvmStatic
        fun dumpMetaData(context: Context, uri: Uri): FileData {
            val fileData = FileData()
            fileData.uri = uri
            // A null cursor leaves only the uri set. Only the first row is read, and a missing
            // column or null size leaves that field unset; use closes the cursor.
            context.contentResolver.query(uri, null, null, null, null)?.use { cursor ->
                if (cursor.moveToFirst()) {
                    val nameIndex = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME)
                    if (nameIndex >= 0) fileData.name = cursor.getString(nameIndex)
                    val sizeIndex = cursor.getColumnIndex(OpenableColumns.SIZE)
                    if (sizeIndex >= 0 && !cursor.isNull(sizeIndex)) fileData.size = cursor.getLong(sizeIndex)
                }
            }
            return fileData
        }

        @JvmStatic
        fun getColor(context: Context, @ColorRes color: Int): Int = ContextCompat.getColor(context, color)

        @JvmStatic
        fun getHeightPixels(context: Context): Int = context.resources.displayMetrics.heightPixels

        /** 標題中的 <em> 關鍵字改為粗體藍字 */
        @JvmStatic
        fun getHtmlFromTitle(title: String?): String =
            title.orEmpty().replace("<em>", "<font color='#1E88E5'><b>").replace("</em>", "</b></font>")

        /** API 回應時間分級：<1 秒、1~3 秒、3~5 秒、>5 秒 */
        @JvmStatic
        fun getRespLevel(respTime: Long): String = when {
            // A boundary value belongs to the higher level: exactly 1000 ms is L2 and 5000 ms is
            // L4.
            respTime < 1000 -> "L1"
            respTime < 3000 -> "L2"
            respTime < 5000 -> "L3"
            else -> "L4"
        }

        /** 目前的時段（小時，00~23） */
        @JvmStatic
        fun getRespLevelCurrentTime(): String = SimpleDateFormat("HH", Locale.getDefault()).format(Date())
    }
}
