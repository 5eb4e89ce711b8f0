/*
 * Shows a vertical list of developer test actions, each a titled item whose click lambda opens
 * another screen, writes a preference, or closes the assistant connection.
 * getTestPlaceholderItemList builds a fresh array of items on each call, and onCreateView turns it
 * into a list for MyTestRecyclerViewAdapter on the inflated RecyclerView.
 */
package dorvovia.app1111.view.Test

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.lorderel.api.data.JobPost.EducationInfo

import dorvovia.app1111.Data.CreateSimplifiedResumeViewData
import dorvovia.app1111.JobBaseFragment
import dorvovia.app1111.MainActivity
import dorvovia.app1111.R
import dorvovia.app1111.core_lib.helper.PreferenceHelper
import dorvovia.app1111.view.Login.Register.CreateSimplifiedResumeFragment
import dorvovia.app1111.view.home.HomeGuideFragment

class TestOptionFragment : JobBaseFragment() {
    /**
     * The lambdas capture this fragment, so baseActivity and the navigation helpers are read when
     * an item is clicked, not when the array is built.
     */
    private fun getTestPlaceholderItemList(): Array<TestPlaceholderItem> {
        return arrayOf(

            TestPlaceholderItem("開啟註冊後新增簡歷頁", "") {
                // Unlike the other entries this one uses hideAndGoToNextPage, and it seeds the
                // register variant with a fixed education record in which each numeric code is
                // paired with its display-name string.
                hideAndGoToNextPage(
                    CreateSimplifiedResumeFragment.newInstance(
                        CreateSimplifiedResumeViewData.Register(
                            EducationInfo().apply {
                                education = 4
                                educationN = "大學"
                                educationUp = 1
                                educationUpN = "肄業"
                                educationSystem = 2
                                educationSystemN = "夜間部"
                                school = "台南科技大學"
                                majorDes = "電機工程"
                            }
                        )
                    )
                )
            },

            TestPlaceholderItem("開啟首次使用 App 引導頁", "") {
                gotoNextPage(
                    HomeGuideFragment.newInstance()
                )
            },

            TestPlaceholderItem("清除已看過預覽圖紀錄", "") {
                // Writes an empty value to the tutorial preference, then confirms with a toast.
                PreferenceHelper.setCanShowTutorial("")
                Toast.makeText(baseActivity, "紀錄已清除", Toast.LENGTH_SHORT).show()
            },

            TestPlaceholderItem("測試 DeepLink", "") {
                gotoNextPage(
                    TestDeeplinkFragment()
                )
            },

            TestPlaceholderItem("關閉 AI 小精靈連線", "") {
                (baseActivity as? MainActivity)?.aiAssistantWebSocketService.let {
                    // disconnect runs only when baseActivity is a MainActivity with a non-null
                    // service; the toast below runs in every case, because let is called without a
                    // safe call.
                    it?.disconnect()
                    Toast.makeText(baseActivity, "已關閉連線", Toast.LENGTH_SHORT).show()
                }
            },

        )
    }

    /**
     * Every entry in the list passes an empty content string.
     */
    data class TestPlaceholderItem(
        val title: String, val content: String, val onClickListener: () -> Unit
    )

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.test_item_list, container, false).apply {
            // The adapter is set only when the layout root is a RecyclerView; any other root is
            // returned with no list set up.
            if (this is RecyclerView) {
                layoutManager = LinearLayoutManager(context)
                adapter = MyTestRecyclerViewAdapter(getTestPlaceholderItemList().toList())
            }
        }
    }

    companion object {
        @JvmStatic
        fun newInstance() = TestOptionFragment()
    }
}
