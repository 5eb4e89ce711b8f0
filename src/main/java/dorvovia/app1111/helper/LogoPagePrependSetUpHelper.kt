/*
 * Gathers start-up helpers for a launch screen activity, holding that activity through a weak
 * reference so a finished activity can be collected; methods that check the reference fall back to
 * an empty string, null, false or no action once it is gone. Option version data and per-language
 * package versions are kept as Gson JSON strings in PreferenceHelper, and each save method and its
 * read method must agree on that format. The other methods load raw JSON resources, read remote
 * config text, record the first launch date, delete cached files once, show a single-button dialog
 * and test screen size. Instances come only from init in the companion object.
 */
package dorvovia.app1111.helper

import android.content.Context
import android.content.SharedPreferences
import android.content.res.Configuration

import androidx.fragment.app.FragmentActivity

import com.lorderel.CustomLib.utils.LogInfo
import com.lorderel.CustomLib.view.CustomDialog.CustomAlertDialogListener
import com.lorderel.CustomLib.view.CustomDialog.CustomAlertDialogNew
import com.lorderel.api.data.JobData.OptionsVersionData
import com.lorderel.api.data.JobPost.BaseOptionType
import com.lorderel.function.connect.ResultHttpData
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

import dorvovia.app1111.Data.OptionsVersionTypeData
import dorvovia.app1111.DataEnum.OptionsVersionType
import dorvovia.app1111.DataEnum.OptionsVersionType.*
import dorvovia.app1111.RemoteConfig.AppConfigUtils
import dorvovia.app1111.Utils.JsonParserUtils
import dorvovia.app1111.Utils.Utils
import dorvovia.app1111.core_lib.helper.PreferenceHelper

import java.io.File
import java.lang.ref.WeakReference
import java.util.ArrayList

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope

class LogoPagePrependSetUpHelper private constructor(private val context: WeakReference<FragmentActivity>) {

    /**
     * Runs block as a child async inside coroutineScope and awaits it, so the caller suspends
     * until block finishes and any exception thrown by block is rethrown here.
     */
    suspend fun <T> coroutineAsync(block: suspend CoroutineScope.() -> T): T = coroutineScope {
        async { block() }.await()
    }


    //檢查是否有未定義文案（只檢查前三筆）
    fun checkConfigArrayInAmongIsEmpty(configTextArray: ArrayList<String>?) =
        configTextArray != null && (configTextArray.isEmpty() || (0 until 3).any { configTextArray.getOrNull(it).isNullOrEmpty() })

    /**
     * Returns the text JsonParserUtils reads for the raw resource id, or an empty string when the
     * activity has been collected or the parser yields null.
     */
    fun getLocalResJson(resRawJson: Int): String {
        context.get()?.let { activity ->
            JsonParserUtils.get(context.get(), resRawJson)?.let { jsonStr ->
                return jsonStr
            }
        }
        return ""
    }
    /**
     * Parses the raw resource into dataClazz with Gson; when the activity is gone or parsing
     * yields null, it falls through to parsing an empty string instead.
     */
    fun <T> getLocalResJson(resRawJson: Int, dataClazz: Class<T>): T {
        context.get()?.let { activity ->
            Gson().fromJson(JsonParserUtils.get(activity, resRawJson), dataClazz)?.let {
                return it
            }
        }
        return Gson().fromJson("", dataClazz)
    }

    /**
     * Keeps only the BaseOptionType elements of rtnData and serializes them as a JSON array; gives
     * null when rtnData is not an ArrayList, and "[]" when the list holds no such element.
     */
    fun getBaseDataSource(data: ResultHttpData): String? {
        return (data.rtnData as? ArrayList<*>)?.let { list ->
            list.filterIsInstance<BaseOptionType>()
        }?.let { filterList ->
            Gson().toJson(filterList)
        }
    }

    /**
     * Serializes any non-null value with Gson; a null input gives null rather than the string
     * "null".
     */
    fun getDataSource(data: Any?): String? =
        data?.let {
            Gson().toJson(data)
        }

    /**
     * Reads config message 101 for the activity through AppConfigUtils; gives null when the
     * activity is gone.
     */
    fun getConfigText(): ArrayList<String>? = context.get()?.let { activity ->
        AppConfigUtils.INSTANCE.configMsg(activity, 101)
    }


    // 選項版本號資料
    fun saveLocalOptionDataVersion(response : OptionsVersionData) {
        // Stored as JSON so that getLocalOldData can read it back with the same Gson mapping.
        val newJson = Gson().toJson(response)
        PreferenceHelper.optionDataVersion = newJson
    }
    fun getLocalOldData() : OptionsVersionData? {
        // If the stored string is empty, Gson returns null here, which callers receive as no saved
        // version data.
        return Gson().fromJson(
            PreferenceHelper.optionDataVersion,
            OptionsVersionData::class.java
        )
    }
    /**
     * Builds nineteen entries in a fixed order, one per version type, and each entry defaults to 0
     * when data or its field is null; a null data therefore gives nineteen entries that all hold
     * 0.
     */
    fun getVersionList(data: OptionsVersionData?) = run {
        ArrayList<OptionsVersionTypeData>().apply {
            add(OptionsVersionTypeData(RESUME_ITEM_VERSION, data?.arrayItemVersion ?: 0))
            add(OptionsVersionTypeData(OptionsVersionType.DUTY_VERSION, data?.dutyVersion ?: 0))
            add(OptionsVersionTypeData(TRADE_VERSION, data?.tradeVersion ?: 0))
            add(OptionsVersionTypeData(CITY_VERSION, data?.cityVersion ?: 0))
            add(OptionsVersionTypeData(MAJOR_VERSION, data?.majorVersion ?: 0))
            add(OptionsVersionTypeData(NATION_VERSION, data?.nationVersion ?: 0))
            add(OptionsVersionTypeData(CERTIFY_VERSION, data?.certifyVersion ?: 0))
            add(OptionsVersionTypeData(COMP_SKILL_VERSION, data?.computerSkillVersion ?: 0))
            add(OptionsVersionTypeData(SCHOOL_VERSION, data?.schoolVersion ?: 0))
            add(OptionsVersionTypeData(BENEFIT_VERSION, data?.benefitVersion ?: 0))
            add(OptionsVersionTypeData(SEARCH_VERSION, data?.searchVersion ?: 0))
            add(OptionsVersionTypeData(MRT_VERSION, data?.mrtVision ?: 0))
            add(OptionsVersionTypeData(TRA_VERSION, data?.traVision ?: 0))
            add(OptionsVersionTypeData(SHOP_VERSION, data?.shopVision ?: 0))
            add(OptionsVersionTypeData(WORK_ABILITY_VERSION, data?.workAbilityVision ?: 0))
            add(OptionsVersionTypeData(MATCH_VERSION, data?.matchVision ?: 0))
            add(OptionsVersionTypeData(PARAM_EMP_VERSION, data?.paramEmpVision ?: 0))
            add(OptionsVersionTypeData(PARAM_RESUME_VERSION, data?.paramResumeVision ?: 0))
            add(OptionsVersionTypeData(FIND_VERSION, data?.findVision ?: 0))
        }
    }

    /**
     * Writes today's date as yyyy-MM-dd only while no first-start date is stored, so later
     * launches keep the first date; nothing is written when the activity is gone.
     */
    fun saveTodayInstallOpenDate() {
        if (PreferenceHelper.isFirstToStartAppDate().isEmpty()) {
            context.get()?.let { activity ->
                PreferenceHelper.setFirstToStartAppDate(
                    Utils.getUtils(
                        activity
                    ).convertCurrentDateFormat("yyyy-MM-dd")
                )
            }
        }
    }


    // 修復GoogleMap BUG：刪除損毀的快取檔案，只執行一次
    fun googleMapBug() {
        // Deletes four cache files under filesDir once, using a separate preferences file whose
        // "fixed" key records that the deletion has run.
        context.get()?.let { context ->
            try {
                val preferences: SharedPreferences? =
                    context.getSharedPreferences("google_bug_154855417", Context.MODE_PRIVATE)
                if (preferences != null && !preferences.contains("fixed")) {
                    val corruptedZoomTables = File(context.filesDir, "ZoomTables.data")
                    val corruptedSavedClientParam1 = File(context.filesDir, "SavedClientParameters.data.cs")
                    val corruptedSavedClientParam2 =
                        File(
                            context.filesDir,
                            "DATA_ServerControlledParametersManager.data." + context.packageName
                        )
                    val corruptedSavedClientParam3 =
                        File(
                            context.filesDir,
                            "DATA_ServerControlledParametersManager.data.v1." + context.packageName
                        )
                    // The delete results are ignored, so a file that does not exist is simply
                    // skipped.
                    corruptedZoomTables.delete()
                    corruptedSavedClientParam1.delete()
                    corruptedSavedClientParam2.delete()
                    corruptedSavedClientParam3.delete()
                    // The marker is written after the deletions, so an exception before this point
                    // leaves it unset and the cleanup runs again on the next call.
                    preferences.edit()?.putBoolean("fixed", true)?.apply()
                }
            } catch (exception: Exception) {
                // Errors are only logged, so the caller carries on.
                LogInfo.d("LogoActivity", "exception:$exception")
            }
        }
    }

    /**
     * Shows a dialog with one confirm button whose click hands finalBtnText back through
     * onclickEvent; cancelling does nothing.
     */
    fun showAppConfigDialog(
        title: String, contentText: String, btnText: String,
        finalBtnText: String,
        onclickEvent: (finalBtnText: String) -> Unit
    ) {
        CustomAlertDialogNew.newInstance(
            context.get(),
            title,
            contentText,
            btnText, object : CustomAlertDialogListener() {
                override fun OnCancel(dialog: CustomAlertDialogNew?) {}
                override fun OnConfirm(dialog: CustomAlertDialogNew?) {
                    onclickEvent(finalBtnText)
                }
            },
            null,
            null
        ).apply {
            show()
            setSingleConfirmButton(true)
        }
    }


    //是否為平板
    fun isPad() = context.get()?.let {
        // The size class sits in the bits of screenLayout selected by the mask; large and xlarge
        // count as a tablet, while a normal screen or a collected activity gives false.
        val screenLayout = it.resources.configuration.screenLayout
        ((screenLayout and Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE)
    } ?: false


    /**
     * The stored value is a JSON map from a language key to a version string, keyed by the second
     * element of getSystemLanguage; empty storage returns null before any parsing.
     */
    fun getLocalLanguageVersion(): String? {
        val res =
            PreferenceHelper.languagePackageVersion.takeIf { it.isNotEmpty() } ?: return null
        val map = Gson().fromJson<MutableMap<String, String>>(
            res,
            object : TypeToken<MutableMap<String, String>>() {}.type
        ) ?: mutableMapOf()
        return map[PreferenceHelper.getSystemLanguage().second]
    }

    /**
     * Reads, updates and rewrites the whole map, so entries for other languages are kept and only
     * the current language's value is replaced.
     */
    fun saveLocalLanguageVersion(timeString: String) {
        val res = PreferenceHelper.languagePackageVersion
        val map = (Gson().fromJson<MutableMap<String, String>>(
            res,
            object : TypeToken<MutableMap<String, String>>() {}.type
        ) ?: mutableMapOf()).toMutableMap()
        map[PreferenceHelper.getSystemLanguage().second] = timeString
        PreferenceHelper.languagePackageVersion = Gson().toJson(map)
        // A fixed app version string is stored alongside every save.
        PreferenceHelper.languagePackageAppVersion = "5.9.20.2"
    }

    companion object {
        /**
         * The activity may be null; methods that check the reference then take their fallback.
         */
        fun init(context: FragmentActivity?): LogoPagePrependSetUpHelper {
            return LogoPagePrependSetUpHelper(WeakReference(context))
        }
    }
}
