/*
 * Shows a topic as a selectable list above one shared detail panel. Selecting a row loads that
 * app's icon, name, description and download button into the panel, while clicking a row routes to
 * the app's detail page. Rows get only focus help and a click listener, and the panel alone
 * carries a download button. stateObserver pushes download-state changes into the panel's button,
 * but only for the download held in downInfo.
 */
package com.lorvirel.appstore.newUI.detail

import android.view.View
import androidx.databinding.ViewDataBinding
import androidx.leanback.widget.ArrayObjectAdapter
import androidx.lifecycle.Observer
import com.lorvirel.appstore.R
import com.lorvirel.appstore.download.entity.DownState
import com.lorvirel.appstore.download.entity.DownloadInfo
import com.lorvirel.appstore.databinding.TopicBinding5
import com.lorvirel.appstore.databinding.TopicBinding4
import com.lorvirel.appstore.json.model.TopicModel
import com.lorvirel.appstore.report.PointConstants
import com.lorvirel.appstore.utils.chmouse.MouseFocusHelper
import com.lorvirel.appstore.utils.ext.notify
import com.lorvirel.appstore.utils.ext.router
import com.lorvirel.common.glide.GlideLoader
import com.owen.tvrecyclerview.widget.TvRecyclerView

class TopicTwoFragment : TopicFragment(){
    private lateinit var mBinding: TopicBinding5
    private lateinit var stateObserver: Observer<DownState>
    /**
     * downInfo is lateinit: if stateObserver runs before downInfo is assigned, it throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var downInfo: DownloadInfo

    override fun getBaseGridView() = mBinding.recyclerView

    override fun getLayoutId() = R.layout.fragment_topic_two

    override fun initView() {
        mBinding = getDataBinding() as TopicBinding5
        mBinding.lifecycleOwner = viewLifecycleOwner
        mBinding.viewModel = mViewModel
        mBinding.itemModel = this

        // Events whose uuidStr differs from downInfo's are ignored. A matching event copies its
        // state into downInfo and redraws the panel's progress button.
        stateObserver = Observer {
            if (downInfo.uuidStr == it.downApp.uuidStr){
                downInfo.state = it.downApp.state
                mBinding.progressButton.notify(it.downApp)
            }
        }

        // Only selection is acted on. Pre-selection and item clicks are left empty here because
        // each row handles its own click in bind.
        mBinding.recyclerView.setOnItemListener(object : TvRecyclerView.OnItemListener{
            override fun onItemPreSelected(parent: TvRecyclerView, itemView: View, position: Int) {

            }

            // Moving focus to a row refreshes the panel, so the panel always follows the selected
            // row.
            override fun onItemSelected(parent: TvRecyclerView, itemView: View, position: Int) {
                showItem(position)
            }

            override fun onItemClick(parent: TvRecyclerView, itemView: View, position: Int) {
            }
        })
    }

    /**
     * If selectTopic(position) returns null, the panel keeps showing the previous app. Otherwise
     * each field is overwritten with the chosen model's values.
     */
    fun showItem(position: Int) {
        mViewModel.selectTopic(position)?.let {
            GlideLoader.loadApp(it.icon, mBinding.iconImage, 2131231219,
                    2131231219)
            mBinding.titleText.text = it.appName
            mBinding.subtitleText.text = it.description
            // The panel's single button is rebound on every selection with that row's model and
            // position.
            mBinding.progressButton.let {progressButton ->
                bindDownloadButton(it, progressButton, mBinding.progressButton, position)
            }
        }
    }

    override fun bind(dataBinding: ViewDataBinding, data: TopicModel, position: Int) {
        // A binding of any other type throws ClassCastException, since rows must use the
        // TopicBinding4 layout.
        val binding = dataBinding as TopicBinding4

        MouseFocusHelper.attach(binding.root)
        binding.root.setOnClickListener{
            activity?.let {
                // The route carries the row's package name. The channel is specialDesc, or
                // PointConstants.defaultChannel() when that is null.
                it.router(
                        "APPDETAIL?apkpkgname=${data.apkpkgname}",
                        1,
                        mViewModel.specialDesc ?: PointConstants.defaultChannel(),
                        mViewModel.specialTitle
                )
            }
        }
    }

    override fun getArrayDataAdapter(): ArrayObjectAdapter? {
        return null
    }
}
