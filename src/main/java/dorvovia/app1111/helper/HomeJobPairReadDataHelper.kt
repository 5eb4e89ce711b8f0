/*
 * Stores each job's last read time, in milliseconds, in a private SharedPreferences file keyed by
 * job id, and writes asynchronously with apply. It reads back only the entries within the given
 * number of days.
 */
package dorvovia.app1111.helper

import android.content.Context
import dorvovia.app1111.Data.HomeJobPairReadData
import java.util.Calendar
import java.util.concurrent.TimeUnit

/**
 * 首頁配對職缺的瀏覽紀錄 (職缺編號 → 最後讀取時間，毫秒) 存在 SharedPreferences，
 * 搜尋時帶出最近幾天瀏覽過的職缺
 */
object HomeJobPairReadDataHelper {

    private const val PREFS_NAME = "home_job_pair_read_data"

    fun saveReadData(context: Context, data: HomeJobPairReadData) {
        prefs(context).edit().putLong(data.jobId, data.readTime.timeInMillis).apply()
    }

    fun saveReadData(context: Context, map: Map<String, Calendar>) {
        val editor = prefs(context).edit()
        // All entries go through one editor and one apply. An existing job id gets the new time.
        map.forEach { (jobId, time) -> editor.putLong(jobId, time.timeInMillis) }
        editor.apply()
    }

    // 最近 days 天內讀過的職缺
    fun getReadDataInDays(context: Context, days: Int): Map<String, Calendar> {
        // The cutoff counts whole 24-hour periods back from now. For example, days = 3 keeps reads
        // from the past 72 hours, including one exactly at the cutoff.
        val since = System.currentTimeMillis() - TimeUnit.DAYS.toMillis(days.toLong())
        return prefs(context).all.mapNotNull { (jobId, value) ->
            val time = value as? Long ?: return@mapNotNull null
            if (time < since) null else jobId to Calendar.getInstance().apply { timeInMillis = time }
        }.toMap()
    }

    fun clear(context: Context) {
        prefs(context).edit().clear().apply()
    }

    private fun prefs(context: Context) = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
}
