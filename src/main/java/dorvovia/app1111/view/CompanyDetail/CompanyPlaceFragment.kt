package dorvovia.app1111.view.CompanyDetail

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.LinearLayoutManager
import com.lorderel.api.data.JobData.CompanyDetail
import dorvovia.app1111.JobBaseFragment
import dorvovia.app1111.MainActivity
import dorvovia.app1111.databinding.FragmentCompanyPlaceBinding
import dorvovia.app1111.view.CompanyDetail.DetailAdapter.CompanyAdapter

/**
 * 公司環境（照片、影片）的完整列表：標題、返回鍵與全部項目（CompanyAdapter 的 more 模式）。
 */
class CompanyPlaceFragment : JobBaseFragment() {

    companion object {
        private const val TITLE = "title"
        private const val PLACES = "places"

        @JvmStatic
        fun newInstance(title: String, places: ArrayList<CompanyDetail.Place>) = CompanyPlaceFragment().apply {
            arguments = bundleOf(TITLE to title, PLACES to places)
        }
    }

    private var binding: FragmentCompanyPlaceBinding? = null

    @Suppress("UNCHECKED_CAST", "DEPRECATION")
    private val places: ArrayList<CompanyDetail.Place>
        get() = (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            arguments?.getSerializable(PLACES, ArrayList::class.java)
        } else {
            arguments?.getSerializable(PLACES)
        } as? ArrayList<CompanyDetail.Place>) ?: ArrayList()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        binding = FragmentCompanyPlaceBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.tvTitle?.text = arguments?.getString(TITLE)
        binding?.imgBack?.setOnClickListener { gotoBack() }
        binding?.rvCompanyPlace?.apply {
            layoutManager = LinearLayoutManager(baseActivity)
            adapter = CompanyAdapter(baseActivity, places, true)
        }
    }

    override fun onResume() {
        super.onResume()
        baseActivity.showTitleBar(false)
        (baseActivity as? MainActivity)?.showBottomMenu(false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }
}
