/*
 * Handles the result of an age check on the job search list. For an adult it either asks the
 * server for a resume match list through the fragment, or, when applying for a job, checks the
 * login and opens an application page. The listener keeps no state of its own: it reads the
 * fragment's user data and the job given at construction. In the apply path, a failed token check
 * goes straight to DeliveryFragment. A successful one first looks up similar jobs when the job
 * allows multiple applications, and shows SimilarApplyFragment if any are found.
 */
package dorvovia.app1111.view.Search.SearchList

import androidx.lifecycle.lifecycleScope
import com.lorderel.api.ApiManager
import com.lorderel.api.data.JobData.JobDetailData
import com.lorderel.api.data.JobData.UserData
import com.lorderel.CustomLib.framework.DataManager
import com.lorderel.newapi.element.Apply
import dorvovia.app1111.InterViewCallback.LoginSuccessCallBack
import dorvovia.app1111.InterViewCallback.OnCheckAgeStateListener
import dorvovia.app1111.Utils.DataManagerKey
import dorvovia.app1111.helper.DistinctSimilarJobHelper
import dorvovia.app1111.view.Application.DeliveryFragment
import dorvovia.app1111.view.Application.SimilarApplyFragment
import kotlinx.coroutines.launch

/**
 * 未滿 18 歲的卡控功能
 */
class CheckUnderageStateListener(
    private val isCallApi: Boolean?,
    private val fragment: JobSearchListFragment,
    private val jobDetailData: JobDetailData?,
) : OnCheckAgeStateListener {
    override fun adultState() {
        // isCallApi is nullable, so null and false both take the apply branch; only true requests
        // the match list.
        when (isCallApi == true) {
            true -> {
                fragment.showCustomProgressView(true)
                // The fragment is passed as the receiver of the response for request code 20054;
                // the custom progress view shown just above is not dismissed in this listener.
                ApiManager.getInstance().getResumeMatchList(
                    20054,
                    fragment.userData.userID,
                    fragment
                )
            }

            else -> {
                // 非 isCallApi 時做投遞用途
                jobDetailData ?: return
                // Jobs that are not recruiting are ignored without any message, before any
                // progress view is shown.
                if (!jobDetailData.isRecruitFlag) return
                fragment.showProgressView(true)
                fragment.checkToken(
                    fragment.userData.userID,
                    fragment.userData.userPwd,
                    object : LoginSuccessCallBack {
                        // A failed token check still sends the user to the normal delivery page
                        // with the job stored in DataManager, skipping the similar-job lookup.
                        override fun OnLoginFail() {
                            fragment.dismissProgressView()
                            val nextFragment = DeliveryFragment()
                            DataManager.getInstance(fragment.baseActivity)
                                .setData(DataManagerKey.JOBDETAILDATA, jobDetailData)
                            fragment.gotoNextPage(nextFragment)
                        }

                        override fun OnLoginSuccess(userData: UserData?) {
                            fragment.lifecycleScope.launch {
                                fragment.showProgressView(true)
                                // The lookup runs only when isMultiApply equals
                                // Apply.MultiValid.value; a null or empty result becomes null, so
                                // it counts as having no similar jobs.
                                val similarJobList = if (jobDetailData.isMultiApply == Apply.MultiValid.value) {
                                    // 目前是多重投遞，此時需要判斷是否有相似工作
                                    DistinctSimilarJobHelper(userData!!).getDistinctSimilarJobApi(
                                        jobDetailData.positionID,
                                        fragment.baseActivity
                                    ).takeIf { !it.isNullOrEmpty() }
                                } else {
                                    null
                                }

                                // The progress view shown when the coroutine started is dismissed
                                // before either navigation.
                                fragment.dismissProgressView()
                                when {
                                    similarJobList != null -> {
                                        // 如果有相似工作，則要跳至 SimilarApplyFragment 進行多重投遞的詢問視窗
                                        val similarApplyFragment = SimilarApplyFragment.newInstance(
                                            jobDetailData,
                                            similarJobList,
                                        )
                                        fragment.gotoNextPage(similarApplyFragment)
                                    }

                                    else -> {
                                        // 無相似工作，一般投遞
                                        val nextFragment = DeliveryFragment()

                                        // As in the failure path, the job is stored under
                                        // DataManagerKey.JOBDETAILDATA before navigating, since
                                        // DeliveryFragment is created without arguments.
                                        DataManager.getInstance(fragment.baseActivity)
                                            .setData(DataManagerKey.JOBDETAILDATA, jobDetailData)
                                        fragment.gotoNextPage(nextFragment)
                                    }
                                }
                            }
                        }
                    })
            }
        }
    }

    override fun underageState() {
        // 什麼動作也不做
    }
}
