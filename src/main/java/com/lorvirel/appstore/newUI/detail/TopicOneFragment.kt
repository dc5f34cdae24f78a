/*
 * Shows one topic's apps as a grid of cards, each wired so that clicking it opens that app's
 * detail route and its download button follows the app's state. initView assigns mBinding, so
 * getBaseGridView works only after initView has run; reading it earlier throws
 * UninitializedPropertyAccessException.
 */
package com.lorvirel.appstore.newUI.detail

import androidx.databinding.ViewDataBinding
import androidx.leanback.widget.ArrayObjectAdapter
import com.lorvirel.appstore.R
import com.lorvirel.appstore.databinding.TopicListBinding2
import com.lorvirel.appstore.databinding.TopicCardBinding
import com.lorvirel.appstore.json.model.TopicModel
import com.lorvirel.appstore.report.PointConstants
import com.lorvirel.appstore.utils.chmouse.MouseFocusHelper
import com.lorvirel.appstore.utils.ext.router

class TopicOneFragment : TopicFragment() {
    private lateinit var mBinding: TopicListBinding2

    override fun getBaseGridView() = mBinding.recyclerView

    override fun getLayoutId() = R.layout.fragment_topic_one

    override fun initView() {
        // The cast throws ClassCastException if getDataBinding returns any type other than
        // TopicListBinding2.
        mBinding = getDataBinding() as TopicListBinding2
        mBinding.lifecycleOwner = viewLifecycleOwner
        mBinding.listData = mViewModel
        mBinding.pageData = this
    }

    override fun bind(dataBinding: ViewDataBinding, data: TopicModel, position: Int) {
        val binding = dataBinding as TopicCardBinding
        MouseFocusHelper.attach(binding.container)
        binding.container.setOnClickListener{
            // If the fragment is detached, activity is null and the click does nothing.
            activity?.let {
                // For apkpkgname "com.example.app" the route is
                // "APPDETAIL?apkpkgname=com.example.app". The channel falls back to
                // PointConstants.defaultChannel() when specialDesc is null.
                it.router(
                        "APPDETAIL?apkpkgname=${data.apkpkgname}",
                        1,
                        mViewModel.specialDesc ?: PointConstants.defaultChannel(),
                        mViewModel.specialTitle
                )
            }
        }

        // The same downloadButton view is passed as both view arguments.
        binding.downloadButton.let {progressButton ->
            bindDownloadButton(data, progressButton, binding.downloadButton, position)
        }
    }

    override fun getArrayDataAdapter(): ArrayObjectAdapter? {
        return null
    }
}
