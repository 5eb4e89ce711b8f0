/*
 * Creates a resume with the given name through ApiRepository, using the stored user's access
 * token, and passes the new resume GUID to onSuccess. Because of with(fragment),
 * dismissProgressView, showCustomDialog and baseActivity resolve on the fragment.
 */
package dorvovia.app1111.view.Login.Register

import com.lorderel.function.connect.ConnectListener
import com.lorderel.newapi.core.ApiRepository
import com.lorderel.newapi.core.RetrofitApiManager
import com.lorderel.newapi.model.ResumeNameResponse

import dorvovia.app1111.R
import dorvovia.app1111.extension.handler
import dorvovia.app1111.extension.ncAccessToken
import dorvovia.app1111.prefs.UserPreference

/***
 *  create resume
 */
internal suspend fun callApiCreateResumeBody(resumeName: String, fragment: CreateSimplifiedResumeFragment, onSuccess: (String) -> Unit) = with(fragment) {

    val repo = ApiRepository(RetrofitApiManager)

    val accessToken = UserPreference.userData?.ncAccessToken ?: ""
    val listener = ConnectListener { data ->
        dismissProgressView()
        data!!.handler(baseActivity) {
            val resp = data.rtnData as? ResumeNameResponse
            // Only status 1 counts as success. Any other status shows a tips dialog with the
            // server message. If rtnData is not a ResumeNameResponse, the cast yields null and the
            // dialog shows a null message.
            resp?.takeIf { it.status == 1 }?.let {
                onSuccess(it.data.resumeGuid)
            } ?: run {
                showCustomDialog(
                    getTranslatedText(R.string.g_tips),
                    resp?.message,
                    null
                )
            }
        }
    }
    repo.createResume(accessToken, resumeName, listener)
}
