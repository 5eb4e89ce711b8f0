/*
 * Decides at startup whether the job language dictionary is downloaded again or reloaded from the
 * local cache, and signals the caller through a CompletableDeferred. In the download cases the
 * deferred is completed inside the callApiJobLang callback. In the cache case it is completed
 * right after the reload. The same response also supplies the function switch version and the
 * custom theme flag, which are stored around that decision.
 */
package dorvovia.app1111

import com.lorderel.function.connect.ResultHttpData
import com.lorderel.function.utils.Utils
import com.lorderel.newapi.model.LatestJobLangVersionResponse

import dorvovia.app1111.core_lib.helper.LanguageHelper
import dorvovia.app1111.core_lib.helper.PreferenceHelper

import kotlinx.coroutines.CompletableDeferred

internal suspend fun LogoActivity.checkLanguageVersion(data: ResultHttpData, deferred: CompletableDeferred<Unit>) {
    // A missing or differently typed rtnData gives null here, so the version comparison fails and
    // the else branch downloads.
    val latestJobLangVersionResponse = data.rtnData as? LatestJobLangVersionResponse
    val lastJobLangVersion = latestJobLangVersionResponse?.langJobVersion
    val localLanguageVersion = helper.getLocalLanguageVersion()

    // A null response stores an empty string instead of skipping the write.
    PreferenceHelper.setFunctionSwitchVersion(latestJobLangVersionResponse?.funcVersion ?: "")

    when {
        Utils.isTestFileExist() -> {
            // When the test file is present the stored version is reset and the dictionary is
            // downloaded regardless of versions.
            helper.saveLocalLanguageVersion("")
            callApiJobLang {
                deferred.complete(Unit)
            }
        }
        // The cached dictionary is reused only when both the language version and the package app version match
        localLanguageVersion != null
                && localLanguageVersion == lastJobLangVersion
                && PreferenceHelper.getLanguagePackageAppVersion().isNotEmpty()
                && PreferenceHelper.getLanguagePackageAppVersion() == "5.9.20.2" -> {
            LanguageHelper.INSTANCE.reloadDictionaryMap()
            deferred.complete(Unit)
        }
        else -> {
            callApiJobLang { success ->
                if (success) {
                    // The version is saved only on success, so a failed download keeps the old
                    // value for the next comparison; the deferred completes either way.
                    helper.saveLocalLanguageVersion(lastJobLangVersion ?: "")
                }
                deferred.complete(Unit)
            }
        }
    }

    // Any value other than true, including a null response, stores false.
    PreferenceHelper.setCustomTheme(if (latestJobLangVersionResponse?.customTheme == true) true else false)
}
