/*
 * Shows the app information screen: the installed version, an update button and rows that open
 * help pages or the welcome pages. onCreateView builds the rows and sends a version check through
 * ApiManager. onResult then either wires the update button to a store link or greys it out. Each
 * row tap logs an analytics event before it navigates.
 */
package dorvovia.app1111.view.Others

import android.annotation.SuppressLint
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.lorderel.api.ApiManager
import com.lorderel.api.data.JobData.ChkAppVerData
import com.lorderel.function.connect.ResultHttpData

import dorvovia.app1111.JobBaseFragment
import dorvovia.app1111.R
import dorvovia.app1111.Utils.Utils
import dorvovia.app1111.helper.DeepLinkHelper
import dorvovia.app1111.view.home.WelcomePage.WelcomeMainPage

class AppInformationFragmentK : JobBaseFragment(),View.OnClickListener{
    /**
     * The view is looked up in onCreateView but gets its click behaviour only in onResult. Until a
     * reply arrives, tapping it does nothing.
     */
    private var btn_update: Button?=null
    override fun onResume() {
        // Set before super.onResume(), so any use of the event name during the base resume sees
        // this screen's value.
        mFireBaseEvent = baseActivity.getString(R.string.event_app_information)
        super.onResume()
        setTitle(baseActivity.resources.getString(R.string.app_information))
    }

    /**
     * Inflates the layout, wraps it in the shared title bar and attaches this fragment as the
     * click listener of the four rows. It then requests the latest app version, passing this
     * fragment as the receiver of the result.
     */
    @SuppressLint("SetTextI18n")
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        val mContentView = inflater.inflate(R.layout.app_information_fragment, container, false)
        val mView = setTitleBar(mContentView, container, inflater)
        val txt_version = mView.findViewById<TextView>(R.id.txt_version)
        // A fixed literal, not read from the installed package. The same string is sent as the
        // current version a few lines below.
        txt_version.text = "v5.9.20.2"

        btn_update = mView.findViewById(R.id.btn_update)

        val vip_about = mView.findViewById<RelativeLayout>(R.id.layout_about_us)
        vip_about.setOnClickListener(this)

        val vip_member_read = mView.findViewById<RelativeLayout>(R.id.layout_vip_member_read)
        vip_member_read.setOnClickListener(this)

        val layout_privacy = mView.findViewById<RelativeLayout>(R.id.layout_privacy)
        layout_privacy.setOnClickListener(this)

        val layout_description = mView.findViewById<RelativeLayout>(R.id.layout_description)
        layout_description.setOnClickListener(this)
        ApiManager.getInstance().getAppVersion(20112, "5.9.20.2", Build.VERSION.RELEASE,this)
        return mView
    }

    /**
     * The reply's rtnData is cast to ChkAppVerData. Only a 200 code with non-null data changes the
     * button; any other reply leaves it untouched.
     */
    override fun onResult(data: ResultHttpData?) {
        super.onResult(data)
        if (data!!.rtnCode == 200 && data.rtnData != null) {
            val obData = data.rtnData as ChkAppVerData
            // A null status counts the same as any non-zero status, so an update is offered unless
            // the server says exactly 0.
            if (obData.status == null || obData.status != 0) {
                btn_update!!.setOnClickListener {
                    sendFireBaseandGAEvent(getString(R.string.event_app_information_update), "click", false)
                    gotoupdate(obData.store)
                }     //有新版本
            }
            else {
                // Status 0: the button is made unclickable and restyled grey with the "no update
                // needed" text.
                btn_update!!.isClickable=false
                btn_update!!.text=getString(R.string.app_do_not_need_update)
                btn_update!!.setTextColor(ContextCompat.getColor(baseActivity,R.color.gray))
                btn_update!!.background = ContextCompat.getDrawable(baseActivity,R.drawable.background_normal_gray_with_stroke)
            }
        }

    }
    private fun gotoupdate( url:String) {
        var url: String = url
        // An empty store value falls back to the default store listing. For example, store = ""
        // opens the default page, while a non-empty store URL is opened as given.
        if (TextUtils.isEmpty(url)) url = "https://play.google.com/store/apps/details?id=dorvovia.app1111"
        val uri = Uri.parse(url)
        val intent = Intent(Intent.ACTION_VIEW, uri)
        startActivity(intent)
    }
    override fun onClick(v: View?) {
        when (v!!.id) {
            R.id.layout_about_us-> {
                // The link rows open only when Utils allows a repeat click or the tap is not a
                // double click.
                if (Utils.canClickAgain() || !Utils.isDoubleClick()) {
                    sendFireBaseandGAEvent(getString(R.string.event_app_information_about1111), "click", false)
                    DeepLinkHelper.INSTANCE.openWebLink(this, "https://www.1111.com.tw/13SP/summary/index.asp",getString(R.string.about1111))
                }
            }
            R.id.layout_vip_member_read-> {
                if (Utils.canClickAgain() || !Utils.isDoubleClick()) {
                    sendFireBaseandGAEvent(getString(R.string.event_app_information_member), "click", false)
                    DeepLinkHelper.INSTANCE.openWebLink(this, "https://www.1111.com.tw/help/memberRead.asp",getString(R.string.vip_memberRead))
                }
            }

            R.id.layout_privacy-> {
                if (Utils.canClickAgain() || !Utils.isDoubleClick()) {
                    sendFireBaseandGAEvent(getString(R.string.event_app_information_protect), "click", false)
                    DeepLinkHelper.INSTANCE.openWebLink(this, "https://www.1111.com.tw/help/privacy.asp",getString(R.string.vip_privacy))
                }
            }

            // Unlike the link rows, this one has no double-click check. It shows the welcome
            // pages, created with the flag true.
            R.id.layout_description-> {
                sendFireBaseandGAEvent(getString(R.string.event_app_information_review), "click", false)
                gotoNextPage(WelcomeMainPage.newInstance(true))
            }
        }
    }

}
