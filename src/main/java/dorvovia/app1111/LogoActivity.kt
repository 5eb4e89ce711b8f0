/*
 * Runs the launch screen: it shows the logo, a random slogan and an optional remote landing image
 * or video, then runs a startup chain of fetches before opening MainActivity. The chain starts
 * only after the remote-config callback, and only if that callback doesn't finish the activity. It
 * then runs resume and AI-question data, the function switch, the language chooser, the
 * language-pack version, the option-version check and the theme. Steps that await a
 * CompletableDeferred finish before the next one starts. When option versions changed, the cached
 * option lists are refreshed from the server, or from bundled raw JSON on failure. Navigation is
 * gated by the shared isCheckVersionCompleted flag together with the landing video's visibility
 * and playback state.
 */
package dorvovia.app1111

import android.content.ComponentCallbacks2
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.annotation.StringRes
import androidx.lifecycle.lifecycleScope

import com.lorderel.CustomLib.framework.BaseActivity
import com.lorderel.api.data.JobData.AllMatchConditionTypeData
import com.lorderel.api.data.JobData.AllResumeMenuTypeData
import com.lorderel.api.data.JobData.AllSearchConditionTypeData
import com.lorderel.api.data.JobData.OptionsVersionData
import com.lorderel.api.data.JobPost.BaseOptionType
import com.lorderel.api.data.JobPost.SearchCompanyItemType
import com.lorderel.api.data.JobPost.SearchItemArray
import com.lorderel.function.connect.ConnectListener
import com.lorderel.function.connect.ResultHttpData
import com.lorderel.newapi.core.ApiRepository
import com.lorderel.newapi.core.I18nApiRepository
import com.lorderel.newapi.core.I18nRetrofitApiManager
import com.lorderel.newapi.core.ParamsAgentUtil
import com.lorderel.newapi.core.RetrofitApiManager
import com.lorderel.newapi.core.V5ApiRepository
import com.lorderel.newapi.core.V5RetrofitApiManager
import com.lorderel.newapi.model.FunctionSwitchResponse
import com.lorderel.newapi.model.LanguageListResponse
import com.lorderel.newapi.model.LanguagePackResponse
import com.lorderel.newapi.model.LanguageVc
import com.bumptech.glide.Glide
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.Gson

import dorvovia.app1111.Data.OptionsVersionTypeData
import dorvovia.app1111.DataEnum.OptionsVersionType
import dorvovia.app1111.RemoteConfig.AppConfigClient
import dorvovia.app1111.RemoteConfig.ConfigData
import dorvovia.app1111.UtilsView.dialog.languageModifyDialog.LanguageModifyDialogFragment
import dorvovia.app1111.core_lib.database.entities.LanguageEntity
import dorvovia.app1111.core_lib.database.entities.TranslationEntity
import dorvovia.app1111.core_lib.helper.LanguageHelper
import dorvovia.app1111.core_lib.helper.PreferenceHelper
import dorvovia.app1111.databinding.ActivityLoadingBinding
import dorvovia.app1111.extension.handler
import dorvovia.app1111.extension.handlerResponse
import dorvovia.app1111.helper.AIAssistantQuestionsHelper
import dorvovia.app1111.helper.CustomThemeHelper
import dorvovia.app1111.helper.LogoPagePrependSetUpHelper
import dorvovia.app1111.holder.FunSwitchDataHolder
import dorvovia.app1111.holder.ResumeDataHolder
import dorvovia.app1111.manager.DarkModeManager
import dorvovia.app1111.manager.FirebaseAnalyticsManager
import dorvovia.app1111.view.newResume.data.ResumeUtils

import java.util.Random

import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.launch

internal class LogoActivity : BaseActivity() {

    /**
     * Set in onCreate and cleared in onDestroy, so every view access goes through the nullable
     * binding getter and uses safe calls.
     */
    private var _binding: ActivityLoadingBinding? = null

    /**
     * The V5 repository serves the option-version check and most option lists.
     */
    private val apiServiceV5 = V5ApiRepository(V5RetrofitApiManager)
    /**
     * The V6 repository serves the three option types that are fetched by numeric id.
     */
    private val apiServiceV6 = ApiRepository(RetrofitApiManager)
    /**
     * Serves the language list, language pack and version, theme and function-switch calls.
     */
    private val i18nApiService = I18nApiRepository(I18nRetrofitApiManager)

    /**
     * Becomes true only when the option-version flow ends: on fetch failure, on unchanged
     * versions, or after updates finish. While the landing video is not GONE, getToMainActivity
     * refuses to navigate until this is true.
     */
    private var isCheckVersionCompleted = false
    internal val helper by lazy { LogoPagePrependSetUpHelper.init(this) }

    private val binding get() = _binding
    private val remoteImageView get() = binding?.remoteImageView
    private val remoteVideoView get() = binding?.remoteVideoView

    private suspend fun callApiLanguageList() {

        // A stored system language skips the chooser entirely; only a missing or empty language
        // value goes on to fetch the list and show the dialog.
        if (PreferenceHelper.getSystemLanguage()?.second.isNullOrEmpty().not()) return

        // The caller suspends on this deferred, so the next startup step waits until the user has
        // chosen a language or the fetch has failed.
        val deferred = CompletableDeferred<Unit>()
        i18nApiService.getJobLangList(ConnectListener { result ->
            handler(result, this, onSuccess = {
                (result?.rtnData as? LanguageListResponse)?.apply {
                    // The dialog gets the server's title and language entries, and its callback is
                    // the normal path that releases the waiting coroutine.
                    val languageDialog = LanguageModifyDialogFragment.newInstance(
                        title = title,
                        isLogo = true,
                        listLanguageEntity = list,
                        isUseEntityDescription = false
                    ).setCallback {
                        deferred.complete(Unit)
                    }
                    // If show yields null the dialog never appears, so the deferred is completed
                    // here; otherwise startup would hang waiting for a callback that never comes.
                    languageDialog.show(supportFragmentManager) ?: let {
                        deferred.complete(Unit)
                    }
                } ?: deferred.complete(Unit)
            }, onFail = {
                deferred.complete(Unit)
            })
        })
        // Every branch above completes the deferred: dialog callback, no dialog, wrong rtnData
        // type, or failure. The await therefore always ends once the response arrives.
        deferred.await() // Wait for callApiLanguageList to complete
    }

    /**
     * Unlike the other steps this has no deferred, being the last call in the chain. On success
     * rtnData is stored as JSON; per Gson, a null rtnData becomes the text null. On failure an
     * empty string is stored, so an older theme is not reused.
     */
    private suspend fun callApiGetTheme() {
        I18nApiRepository(I18nRetrofitApiManager).getTheme(ConnectListener { result ->
            handler(result, this, onSuccess = {
                PreferenceHelper.setRemoteAppResource(Gson().toJson(result?.rtnData))
            }, onFail = {
                PreferenceHelper.setRemoteAppResource("")
            })
        })
    }

    /**
     * 調 api 抓取語系資料包
     */
    internal suspend fun callApiJobLang(onComplete: (Boolean) -> Unit = { }) {

        // Precondition: a system language must already be stored, because the non-null cast throws
        // on null. The same language code tags every entity built below.
        val language = (PreferenceHelper.getSystemLanguage()?.second as String)

        i18nApiService.getJobLang(language, object : ConnectListener {
            override fun onResult(result: ResultHttpData?) {
                // A missing or mistyped payload reports false to the caller and stores nothing.
                val response = (result?.rtnData as? LanguagePackResponse) ?: let {
                    onComplete.invoke(false)
                    return@onResult
                }

                // These sections hold interface text and go to the language table.
                val listLanguage = arrayListOf<LanguageVc>().apply {
                    addAll(response.home)
                    addAll(response.search)
                    addAll(response.searchResult)
                    addAll(response.apply)
                    addAll(response.login)
                    addAll(response.register)
                    addAll(response.resume)
                    addAll(response.jobCategoryPicker)
                    addAll(response.crop)
                    addAll(response.global)
                    addAll(response.picker)
                    addAll(response.forgetPassword)
                    addAll(response.launch)
                    addAll(response.setting)
                    addAll(response.notification)
                    addAll(response.applicationBox)
                    addAll(response.detailJob)
                    addAll(response.firstSelectJobConditions)
                    addAll(response.instantMessage)
                    addAll(response.elfQuickQuestion)
                    addAll(response.favorite)
                    addAll(response.apiGetEvents)
                }.mapNotNull { vc ->
                    try {
                        // An entry whose constructor throws is reported to Crashlytics and dropped
                        // by mapNotNull, so one bad entry does not lose the whole pack.
                        LanguageEntity(vc.showText, vc.fromText, vc.defineText, language)
                    } catch (e: Exception) {
                        FirebaseCrashlytics.getInstance().recordException(
                            NullPointerException("LanguageVc is null. vc：$vc")
                        )
                        null
                    }
                }


                // These sections hold option and server-value translations and go to the separate
                // translation table.
                val listOptionalLanguage = arrayListOf<LanguageVc>().apply {
                    addAll(response.duty)
                    addAll(response.city)
                    addAll(response.trade)
                    addAll(response.major)
                    addAll(response.school)
                    addAll(response.nation)
                    addAll(response.certify)
                    addAll(response.compSkill)
                    addAll(response.workability)
                    addAll(response.searchItem)
                    addAll(response.resumeItem)
                    addAll(response.paramEmp)
                    addAll(response.paramResume)

                    //api中文化
                    addAll(response.api)

                }.mapNotNull { vc ->
                    try {
                        // Same drop-and-report handling as the interface entries above.
                        TranslationEntity(vc.showText, vc.fromText, vc.defineText, language)
                    } catch (e: Exception) {
                        FirebaseCrashlytics.getInstance().recordException(
                            NullPointerException("LanguageVc is null. vc：$vc")
                        )
                        null
                    }
                }
                // onResult is not a suspend function, so saving runs in a new lifecycle-bound
                // coroutine; onComplete is called from there, after the database writes.
                lifecycleScope.launch {
                    saveLanguageEntities(
                        listLanguageEntity = listLanguage,
                        language = language,
                        listTranslationEntity = listOptionalLanguage,
                        onComplete = onComplete
                    )
                }
            }
        })
    }

    /**
     * 語系資料包存入資料庫後重新載入字典，並記下資料包所屬的 App 版本
     */
    private suspend fun saveLanguageEntities(
        listLanguageEntity: List<LanguageEntity>,
        language: String,
        listTranslationEntity: List<TranslationEntity>,
        onComplete: (Boolean) -> Unit
    ) {
        // Both tables are written before the dictionary reload, so the reloaded map reflects both
        // lists.
        LanguageHelper.INSTANCE.insertLanguageDataToDatabase(listLanguageEntity, language)
        LanguageHelper.INSTANCE.insertTranslationDataToDatabase(listTranslationEntity, language)
        LanguageHelper.INSTANCE.reloadDictionaryMap()
        // The fixed version string is recorded only after both inserts and the reload have run.
        PreferenceHelper.languagePackageAppVersion = "5.9.20.2"
        // Only reached after saving; the false path is in callApiJobLang.
        onComplete(true)
    }

    /**
     * 確保有撈到 fun switch 的資料，無論是否成功或失敗都需要存 holder
     */
    private suspend fun callApiGetFunctionSwitchData() {
        // Completed on both success and failure, so the startup chain goes on even when the
        // function switch is unavailable.
        val deferred = CompletableDeferred<Unit>()
        // On success the safe cast is followed by a plain let, so a mistyped or missing rtnData
        // stores null in the holder.
        i18nApiService.getFunctionSwitchJob(ConnectListener { result ->
            handler(result, this, onSuccess = {
                (result?.rtnData as? FunctionSwitchResponse).let { response ->
                    FunSwitchDataHolder.INSTANCE.funSwitchData = response
                    deferred.complete(Unit)
                }
            }, onFail = {
                "請求 Nimbus Function Switch 資料失敗了！！！\nResult：${Gson().toJson(result)}".let {
                    // The whole result is serialised into the exception message so the failed
                    // response can be seen in Crashlytics.
                    FirebaseCrashlytics.getInstance().recordException(Exception(it))
                }
                FunSwitchDataHolder.INSTANCE.funSwitchData = FunSwitchDataHolder.INSTANCE.funSwitchData
                deferred.complete(Unit)
            })
        })
        // Later steps can read FunSwitchDataHolder knowing this request has finished.
        deferred.await()
    }

    /**
     * On failure the deferred is completed here. On success it is handed to checkLanguageVersion,
     * so the await below ends only when that function completes it.
     */
    private suspend fun callApiLanguageVersion() {
        val deferred = CompletableDeferred<Unit>()
        i18nApiService.getJobLangLatestVersion(ConnectListener { result ->
            handler(result, this, onSuccess = {
                lifecycleScope.launch {
                    // A coroutine is launched because the listener callback is not a suspend
                    // context.
                    checkLanguageVersion(result, deferred)
                }
            }, onFail = {
                deferred.complete(Unit)
            })
        })
        // Holds back the option-version check until the language version has been handled.
        deferred.await() // Wait for callApiLanguageVersion to complete
    }

    /**
     * No deferred is awaited here; what follows is driven from the callbacks, which either compare
     * versions or go straight to the navigation gate.
     */
    private suspend fun callApiGetOptionVersion() {
        // On failure the version comparison is skipped, the stored option data is kept and the
        // flow goes on to the navigation gate. A null or mistyped rtnData is compared as an empty
        // OptionsVersionData.
        apiServiceV5.getOptionsVersion(ConnectListener { result ->
            handler(result, this, onSuccess = {
                (result?.rtnData as? OptionsVersionData).let { newData ->
                    checkHasUpDataVersion(newData ?: OptionsVersionData())
                }
            }, onFail = {
                isCheckVersionCompleted = true
                getToMainActivity(intent)
            })
        })
    }


    /**
     * 調 api 抓取語系相關資料
     * 每次進 APP 都要抓，且抓完資料並更新後才要榜定流程繼續下去
     */
    private fun callApiOnInitialized() {
        // The order matters: the AI questions are parsed only after they are fetched, the language
        // chooser runs after the function switch, and the language version and option version run
        // after a language may have been chosen.
        lifecycleScope.launch {
            ResumeDataHolder.INSTANCE.fetchResumeSearchConditionData(this@LogoActivity)
            AIAssistantQuestionsHelper.INSTANCE.fetchAIAssistantQuestions(this@LogoActivity)
            AIAssistantQuestionsHelper.INSTANCE.parseQuestions()
            callApiGetFunctionSwitchData()
            callApiLanguageList()
            callApiLanguageVersion()
            callApiGetOptionVersion()
            // 取得Theme
            callApiGetTheme()
        }
    }

    /**
     * Fetches one duty list for a work type and stores it as JSON under that work type.
     */
    private suspend fun callApiWorkType(worktype: Int, resRaw: Int) {
        // On success the list is filtered to BaseOptionType items and serialised with Gson. On
        // failure the bundled raw resource for that work type is read instead.
        apiServiceV5.getDutyList(worktype, ConnectListener { result ->
            val data = handlerResponse(
                connectResult = result,
                intent = this,
                onSuccessParamsMultiple = {
                    (result?.rtnData as? ArrayList<*>)?.mapNotNull { optionListItem ->
                        if (optionListItem is BaseOptionType) {
                            optionListItem
                        } else {
                            null
                        }
                    }?.let { listBaseOptionType -> return@let Gson().toJson(listBaseOptionType) }
                },
                onFailSingle = { helper.getLocalResJson(resRaw) }
            )
            // The storage key is the work type when it is 2, 4, 16 or 32, and 1 otherwise. For
            // example, 8 is stored under 1. A null result is stored as an empty string.
            PreferenceHelper.setWorkTypeList(
                when (worktype) {
                    2 -> 2
                    4 -> 4
                    16 -> 16
                    32 -> 32
                    else -> 1
                },
                data ?: ""
            )
        })
    }

    /**
     * Each changed option type maps to one refresh. Server data is used on success and the bundled
     * raw JSON on failure, then the result is written to preferences, with null saved as an empty
     * string.
     */
    private suspend fun callApiUpdateVersion(type: OptionsVersionType) {
        when (type) {
            // The server object is used when rtnData has the expected type; otherwise, and on
            // failure, the bundled copy is parsed into the same type.
            OptionsVersionType.RESUME_ITEM_VERSION -> {
                apiServiceV5.getTypeInfoData(ConnectListener { result ->
                    ResumeUtils.saveResumeUseData(
                        this@LogoActivity,
                        handlerResponse(
                            connectResult = result,
                            intent = this@LogoActivity,
                            onSuccessParamsMultiple = { (result?.rtnData as? AllResumeMenuTypeData) ?: helper.getLocalResJson(R.raw.allresumemenutype, AllResumeMenuTypeData::class.java) },
                            onFailSingle = { helper.getLocalResJson(R.raw.allresumemenutype, AllResumeMenuTypeData::class.java) }
                        )
                    )
                })
            }
            OptionsVersionType.DUTY_VERSION -> {
                // Five work-type requests, each started through helper.coroutineAsync rather than
                // one after another in this coroutine.
                mapOf(
                    1 to R.raw.dutylisttype1,
                    2 to R.raw.dutylisttype2,
                    4 to R.raw.dutylisttype4,
                    16 to R.raw.dutylisttype16,
                    32 to R.raw.dutylisttype32
                ).forEach { (type, resRaw) ->
                    helper.coroutineAsync {
                        callApiWorkType(type, resRaw)
                    }
                }
            }
            OptionsVersionType.TRADE_VERSION -> {
                apiServiceV5.getTradeList(ConnectListener { result ->
                    PreferenceHelper.setTradeList(
                        handlerResponse(
                            connectResult = result,
                            intent = this@LogoActivity,
                            onSuccessSingle = { helper.getBaseDataSource(result) },
                            onFailSingle = { helper.getLocalResJson(R.raw.tradelisttype) }
                        ) ?: ""
                    )
                })
            }
            OptionsVersionType.CITY_VERSION -> {
                apiServiceV5.getCityList("", ConnectListener { result ->
                    PreferenceHelper.setCityList(
                        handlerResponse(
                            connectResult = result,
                            intent = this@LogoActivity,
                            onSuccessSingle = { helper.getBaseDataSource(result) },
                            onFailSingle = { helper.getLocalResJson(R.raw.citylisttype) }
                        ) ?: ""
                    )
                })
            }
            OptionsVersionType.MAJOR_VERSION -> {
                apiServiceV5.getMajorList(ConnectListener { result ->
                    PreferenceHelper.setMajorList(
                        handlerResponse(
                            connectResult = result,
                            intent = this@LogoActivity,
                            onSuccessSingle = { helper.getBaseDataSource(result) },
                            onFailSingle = { helper.getLocalResJson(R.raw.majorlisttype) }
                        ) ?: ""
                    )
                })
            }
            OptionsVersionType.NATION_VERSION -> {
                apiServiceV5.getNationList(ConnectListener { result ->
                    PreferenceHelper.setNationList(
                        handlerResponse(
                            connectResult = result,
                            intent = this@LogoActivity,
                            onSuccessSingle = { helper.getBaseDataSource(result) },
                            onFailSingle = { helper.getLocalResJson(R.raw.nationlisttype) }
                        ) ?: ""
                    )
                })
            }
            OptionsVersionType.CERTIFY_VERSION -> {
                apiServiceV5.getCertifyList(ConnectListener { result ->
                    PreferenceHelper.setCertifyList(
                        handlerResponse(
                            connectResult = result,
                            intent = this@LogoActivity,
                            onSuccessSingle = { helper.getBaseDataSource(result) },
                            onFailSingle = { helper.getLocalResJson(R.raw.certifylisttype) }
                        ) ?: ""
                    )
                })
            }
            OptionsVersionType.COMP_SKILL_VERSION -> {
                apiServiceV5.getCompSkillList(ConnectListener { result ->
                    PreferenceHelper.setComputerSkillList(
                        handlerResponse(
                            connectResult = result,
                            intent = this@LogoActivity,
                            onSuccessSingle = { helper.getBaseDataSource(result) },
                            onFailSingle = { helper.getLocalResJson(R.raw.compskilllisttype) }
                        ) ?: ""
                    )
                })
            }
            OptionsVersionType.SCHOOL_VERSION -> {
                apiServiceV5.getSchoolList(ConnectListener { result ->
                    PreferenceHelper.setSchoolList(
                        handlerResponse(
                            connectResult = result,
                            intent = this@LogoActivity,
                            onSuccessSingle = { helper.getBaseDataSource(result) },
                            onFailSingle = { helper.getLocalResJson(R.raw.schoollisttype) }
                        ) ?: ""
                    )
                })
            }
            OptionsVersionType.BENEFIT_VERSION -> {
                apiServiceV5.getBenefitList(ConnectListener { result ->
                    PreferenceHelper.setBenefitList(
                        handlerResponse(
                            connectResult = result,
                            intent = this@LogoActivity,
                            onSuccessSingle = { helper.getBaseDataSource(result) },
                            onFailSingle = { helper.getLocalResJson(R.raw.benefittype) }
                        ) ?: ""
                    )
                })
            }
            OptionsVersionType.SEARCH_VERSION -> {
                apiServiceV5.getSearchConditionTypeData(ConnectListener { result ->
                    PreferenceHelper.setSearchConditionTypeList(
                        handlerResponse(
                            connectResult = result,
                            intent = this@LogoActivity,
                            onSuccessSingle = { helper.getDataSource(result?.rtnData as? AllSearchConditionTypeData) },
                            onFailSingle = { helper.getLocalResJson(R.raw.searchconditiontype) }
                        ) ?: ""
                    )
                })
            }
            OptionsVersionType.WORK_ABILITY_VERSION -> {
                apiServiceV5.getWorkAbilityList(ConnectListener { result ->
                    PreferenceHelper.setWorkabilityList(
                        handlerResponse(
                            connectResult = result,
                            intent = this@LogoActivity,
                            onSuccessSingle = { helper.getBaseDataSource(result) },
                            onFailSingle = { helper.getLocalResJson(R.raw.talentskilltype) }
                        ) ?: ""
                    )
                })
            }
            OptionsVersionType.MATCH_VERSION -> {
                apiServiceV5.getMatchConditionList(ConnectListener { result ->
                    PreferenceHelper.setMatchConditionTypeList(
                        handlerResponse(
                            connectResult = result,
                            intent = this@LogoActivity,
                            onSuccessSingle = { helper.getDataSource(result?.rtnData as? AllMatchConditionTypeData) },
                            onFailSingle = { helper.getLocalResJson(R.raw.matchconditiontype) }
                        ) ?: ""
                    )
                })
            }
            // The three V6 cases pass numeric ids to the repository; their responses are
            // serialised through getDataSource with the type each expects.
            OptionsVersionType.PARAM_EMP_VERSION -> {
                apiServiceV6.sendGetJson(50035, ConnectListener { result ->
                    val dataSource = handlerResponse(
                        connectResult = result,
                        intent = this@LogoActivity,
                        onSuccessSingle = { helper.getDataSource(result?.rtnData as? SearchItemArray) },
                        onFailSingle = { helper.getLocalResJson(R.raw.paramemp) }
                    )
                    PreferenceHelper.setParamEMPVersionJson(dataSource ?: "")
                })
            }
            OptionsVersionType.PARAM_RESUME_VERSION -> {
                apiServiceV6.sendGetJson(50032, ConnectListener { result ->
                    val dataSource = handlerResponse(
                        connectResult = result,
                        intent = this@LogoActivity,
                        onSuccessSingle = { helper.getDataSource(result?.rtnData as? SearchItemArray) },
                        onFailSingle = { helper.getLocalResJson(R.raw.paramresume) }
                    )
                    PreferenceHelper.setParamResumeVersionJson(dataSource ?: "")
                })
            }
            OptionsVersionType.FIND_VERSION -> {
                apiServiceV6.getFindItemJson(50036, ConnectListener { result ->

                    val dataSource = handlerResponse(
                        connectResult = result,
                        intent = this@LogoActivity,
                        onSuccessSingle = { helper.getDataSource(result?.rtnData as? SearchCompanyItemType) },
                        onFailSingle = {
                            helper.getLocalResJson(R.raw.finditem)
                        }
                    )
                    PreferenceHelper.setParamFindVersionJson(dataSource ?: "")
                })
            }
            // These three types fetch nothing and only clear the stored list.
            OptionsVersionType.MRT_VERSION -> {
                PreferenceHelper.setSearchMRTList("")
            }
            OptionsVersionType.TRA_VERSION -> {
                PreferenceHelper.setSearchTrainList("")
            }
            OptionsVersionType.SHOP_VERSION -> {
                PreferenceHelper.setSearchBusinessList("")
            }
        }
    }

    /**
     * 依序重新取得版本有異動的選項資料，全部完成後呼叫 completed
     */
    private suspend fun callNeedUpdateVersionCoroutine(
        dbVersionList: List<OptionsVersionTypeData>,
        context: Context,
        completed: () -> Unit
    ) {
        // Types are processed in list order, and completed runs once the loop has returned from
        // every call.
        dbVersionList.forEach { callApiUpdateVersion(it.type) }
        completed()
    }

    /**
     * 確認有需要更新的資料 callApi 更新
     * @param versionList
     */
    private fun callNeedUpdateVersion(versionList: List<OptionsVersionTypeData>, completed: () -> Unit) {
        // Launched in lifecycleScope so the update work is tied to this activity's lifetime.
        lifecycleScope.launch {
            callNeedUpdateVersionCoroutine(
                dbVersionList = versionList,
                context = this@LogoActivity,
                completed = completed
            )
        }
    }

    /**
     * 版本確認流程 Ex: logo 進入後 - > 調取 api - > 確認舊有版本資料庫檔案 -> 判別版本是否有異動
     * @param response
     */
    private fun checkHasUpDataVersion(response: OptionsVersionData) {

        // The server's versions and the locally saved ones are turned into lists of the same
        // element type so they can be compared.
        val newDBVersionList = helper.getVersionList(response)
        // With nothing saved, getVersionList(null) supplies the old list; an empty result means a
        // first run.
        val oldDBVersionList = (helper.getLocalOldData()?.let { helper.getVersionList(it) }
            ?: let { helper.getVersionList(null) })

        // Saving the new version data happens only here, after updates have run, so the next
        // launch compares against the versions that were actually refreshed.
        val onDone = {
            helper.saveLocalOptionDataVersion(response)
            isCheckVersionCompleted = true
            getToMainActivity(intent)
        }

        // First run, with no saved versions: every type in the new list is refreshed.
        if (oldDBVersionList.isEmpty()) {
            callNeedUpdateVersion(newDBVersionList, completed = onDone)
        } else {
            if (newDBVersionList != oldDBVersionList) {
                val needUpDataVersionTemp = ArrayList<OptionsVersionTypeData>()

                // Entries are paired by position, so both lists must list the types in the same
                // order. For example, new [A v3, B v5] against old [A v3, B v4] collects only B.
                newDBVersionList.forEachIndexed { index, new ->
                    oldDBVersionList[index].version.let { old ->
                        if (new.version != old) {
                            needUpDataVersionTemp.add(new)
                        } else {
                            return@forEachIndexed
                        }
                    }
                }
                callNeedUpdateVersion(needUpDataVersionTemp, completed = onDone)
            } else {
                // Versions unchanged: nothing is fetched or saved, and the flow goes straight to
                // the navigation gate.
                isCheckVersionCompleted = true
                getToMainActivity(intent)
            }
        }
    }

    /**
     * 換頁
     * @param intent
     */
    private fun getToMainActivity(intent: Intent?) {
        // Guards against a second start: this can be reached from both the video completion and
        // the version flow, and finish below sets isFinishing.
        if (isFinishing) return
        // With the landing video hidden (GONE), navigation happens on the first call. Otherwise
        // all three checks must pass: versions checked, video visible, and playback stopped.
        if (remoteVideoView?.visibility != View.GONE) {
            if (isCheckVersionCompleted.not()) return
            if (remoteVideoView?.visibility != View.VISIBLE) return
            if (remoteVideoView?.isPlaying == true) return
        }
        // The launch intent's extras, including any deep-link key added in intentSetup, are
        // forwarded to MainActivity.
        val bundle = intent?.extras
        Intent(this, MainActivity::class.java).also { intent ->
            bundle?.let { intent.putExtras(it) }
            startActivity(intent)
        }
        // Finishing removes the launch screen from the back stack.
        finish()
    }

    private fun getTranslatedText(@StringRes resId: Int): String {
        return LanguageHelper.INSTANCE.getTranslatedText(resId)
    }

    /**
     * The intent must be read first, then the views set up, then the slogan text filled in.
     */
    private fun initView() {
        intentSetup()
        viewSetup()
        setRandomSlogan()
    }

    private fun intentSetup() {
        // Only deep-link launches carry data. The query string is stored when present, otherwise
        // the whole URI is stored.
        intent.data?.let { uri ->
            uri.query?.let { query ->
                intent.putExtra("external_deeplink_key", query)
            } ?: run {
                intent.putExtra("external_deeplink_key", uri.toString())
            }

            uri.getQueryParameters("agent")?.also { agents ->
                if (agents.isNotEmpty()) {
                    // Repeated agent parameters are joined in order, so agent=a&agent=b becomes
                    // a_b.
                    val agentParams = agents.joinToString(separator = "_")
                    ParamsAgentUtil.setDynamicAgentParams(agentParams)
                }
            }
        }
    }

    private fun setFirebaseRemoteConfig() {
        // The whole startup chain begins from this callback, so nothing is fetched until remote
        // config has answered.
        AppConfigClient.fetchRemoteConfig(callback = { configData: ConfigData? ->
            val configText = helper.getConfigText() ?: arrayListOf()
            if (helper.checkConfigArrayInAmongIsEmpty(configText)) {
                // An empty config text means no notice is shown, and the chain starts at once.
                callApiOnInitialized()
            } else {
                helper.showAppConfigDialog(configText[0], configText[1], configText[2], configText[2]) {
                    // The dialog result is compared with a fixed label: that label finishes the
                    // activity, and any other result starts the chain.
                    if (it == "離開") finish() else callApiOnInitialized()
                }
            }
        })
    }

    private fun setMode() {
        // Runs before super.onCreate and inflation, so the mode is set before any view is created.
        DarkModeManager.init(this@LogoActivity).setAppUiMode()
    }

    private fun setRandomSlogan() {
        val randomSloganList = arrayListOf<String>().apply {
            add(getTranslatedText(R.string.launch_launchTip1))
            add(getTranslatedText(R.string.launch_launchTip2))
            add(getTranslatedText(R.string.launch_launchTip3))
            add(getTranslatedText(R.string.launch_launchTip4))
            add(getTranslatedText(R.string.launch_launchTip5))
            add(getTranslatedText(R.string.launch_launchTip6))
        }
        // nextInt(6) yields 0 to 5, one index per slogan added above.
        val randomIndex = Random().nextInt(randomSloganList.size)
        binding?.randomSlogan?.text = randomSloganList[randomIndex]
    }

    private fun viewSetup() {
        window.decorView.apply {
            // Assigning the flag replaces any other system UI flags on the decor view.
            systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        }

        // 平板上為 logo 加上固定 padding
        if (helper.isPad()) {
            // Applied only when the helper reports a tablet; phones keep the layout's padding.
            binding?.logoImage?.setPadding(150, 150, 150, 150)
        }

        CustomThemeHelper.getAppResource()?.let { appResource ->
            appResource.landingImage?.let { image ->
                val landingImageType = image.mimeType ?: return
                if (landingImageType.isNotEmpty()) {
                    val landingImageUrl = image.url ?: return
                    if (landingImageUrl.isNotEmpty()) {
                        // The mime type prefix picks the view: an image prefix shows the image
                        // with Glide and hides the video.
                        if (landingImageType.startsWith("image")) {
                            remoteVideoView?.visibility = View.GONE
                            remoteImageView?.visibility = View.VISIBLE

                            remoteImageView?.let {
                                Glide.with(this@LogoActivity)
                                    .load(image.url)
                                    .into(it)
                            }

                        } else if (landingImageType.startsWith("video")) {
                            remoteImageView?.visibility = View.GONE
                            // Making the video visible switches getToMainActivity into waiting for
                            // playback to stop as well as for the version check.
                            remoteVideoView?.visibility = View.VISIBLE
                            remoteVideoView?.setVideoPath(appResource.landingImage?.url ?: "")
                            // The completion listener is set only when a language is already
                            // stored. Otherwise navigation depends on the version flow arriving
                            // after playback has ended.
                            if (PreferenceHelper.getSystemLanguage()?.second.isNullOrEmpty()
                                    .not()
                            ) {
                                /**
                                 * 語系已經有，則不會執行語言視窗，反之則會執行
                                 */
                                remoteVideoView?.setOnCompletionListener { getToMainActivity(intent) }
                            }
                            remoteVideoView?.start()
                        } else {
                            // Any other mime type hides both views, so the gate in
                            // getToMainActivity treats the launch as having no video.
                            remoteVideoView?.visibility = View.GONE
                            remoteImageView?.visibility = View.GONE
                        }
                    }
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        setMode()
        super.onCreate(savedInstanceState)
        // Inflation must precede setContentView and every view access in initView.
        _binding = ActivityLoadingBinding.inflate(layoutInflater)
        setContentView(binding?.root)
        // Helper bookkeeping runs once per creation, before the async config fetch is started.
        helper.saveTodayInstallOpenDate()
        helper.googleMapBug()
        FirebaseAnalyticsManager.sendScreenName(this@LogoActivity, getString(R.string.launcher))
        FirebaseAnalyticsManager.sendGAEvent(getString(R.string.launcher))
        // Started before initView, but its callback is asynchronous, so the views are normally set
        // up before any fetch result arrives.
        setFirebaseRemoteConfig()
        initView()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Afterwards the binding getters return null, so late callbacks touching views through
        // them do nothing.
        _binding = null
    }

    override fun onTrimMemory(level: Int) {
        super.onTrimMemory(level)
        // At the lowest memory level the launch screen finishes instead of keeping its state.
        if (level == ComponentCallbacks2.TRIM_MEMORY_COMPLETE) {
            finish()
        }
    }
}
