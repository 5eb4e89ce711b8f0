/*
 * Shows a static description screen on a white window background, with the title's back icon
 * returning to the previous page.
 */
package dorvovia.app1111.view.CStar

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.content.ContextCompat
import com.lorderel.CustomLib.framework.BaseFragment
import dorvovia.app1111.R

class DescriptionFragment : BaseFragment() {
    private var mView: View? = null
    private var back: ImageView? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)

        // The window background is set on each view creation, since StarMainFragment sets its own
        // purple background in onResume.
        baseActivity.window.setBackgroundDrawable(ContextCompat.getDrawable(baseActivity, R.drawable.white))
        mView = inflater.inflate(R.layout.description_layout, container, false)
        back = mView!!.findViewById(R.id.title_back)
        back?.setOnClickListener { gotoBack() }

        return mView
    }
}
