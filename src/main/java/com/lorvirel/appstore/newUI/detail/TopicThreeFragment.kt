/*
 * Shows a topic's apps as a list of items, each with its own download button and a click that
 * routes to that app's detail page. mBinding is a lateinit set in initView, so getBaseGridView
 * must not run before initView. The binding exposes mViewModel as presenter and this fragment as
 * gridModel.
 */
package com.lorvirel.appstore.newUI.detail

import androidx.databinding.ViewDataBinding
import androidx.leanback.widget.ArrayObjectAdapter
import com.lorvirel.appstore.R
import com.lorvirel.appstore.databinding.TopicListBinding3
import com.lorvirel.appstore.databinding.TopicItemBinding3
import com.lorvirel.appstore.json.model.TopicModel
import com.lorvirel.appstore.report.PointConstants
import com.lorvirel.appstore.utils.chmouse.MouseFocusHelper
import com.lorvirel.appstore.utils.ext.router
import com.owen.tvrecyclerview.widget.TvRecyclerView

class TopicThreeFragment : TopicFragment(){
    private lateinit var mBinding: TopicListBinding3

    override fun getBaseGridView(): TvRecyclerView {
        return mBinding.recyclerView
    }

    override fun getLayoutId() = R.layout.fragment_topic_three

    override fun initView() {
        // A binding of any other type throws ClassCastException here.
        mBinding = getDataBinding() as TopicListBinding3
        mBinding.lifecycleOwner = viewLifecycleOwner
        mBinding.presenter = mViewModel
        mBinding.gridModel = this
    }

    override fun bind(dataBinding: ViewDataBinding, data: TopicModel, position: Int) {
        val binding = dataBinding as TopicItemBinding3
        binding.let {
            // progressButton fills both view parameters, and position is passed on unchanged.
            bindDownloadButton(data, it.progressButton, it.progressButton, position)
        }
        // Focus help and the click listener are attached to the item's root layout, not to the
        // button.
        MouseFocusHelper.attach(binding.layout)
        binding.layout.setOnClickListener{
            activity?.let {
                // The package name goes into the route as a query value. A null specialDesc falls
                // back to PointConstants.defaultChannel().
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
