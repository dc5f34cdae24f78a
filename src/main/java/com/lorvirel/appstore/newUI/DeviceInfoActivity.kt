/*
 * Shows device information as a paged vertical grid, with each item drawn by a ComponentPresenter
 * using item_device_info. initView has to run before getBaseGridView, because the grid comes from
 * the binding created there. The status layout wraps only the grid view and uses default options.
 */
package com.lorvirel.appstore.newUI

import androidx.leanback.widget.ArrayObjectAdapter
import androidx.leanback.widget.VerticalGridView
import com.lorvirel.appstore.R
import com.lorvirel.appstore.adapter2.ComponentPresenter
import com.lorvirel.appstore.base.GridPagingActivity
import com.lorvirel.appstore.databinding.CategoryGridBinding
import com.lorvirel.appstore.json.model.DeviceModel
import com.lorvirel.appstore.viewmodel.DeviceInfoViewModel

/**
 * 设备信息
 */
class DeviceInfoActivity : GridPagingActivity<DeviceModel, DeviceInfoViewModel>() {
    private lateinit var mBinding: CategoryGridBinding

    override fun getLayoutId(): Int {
        return R.layout.activity_device_info
    }

    override fun getViewModel(): Class<DeviceInfoViewModel> {
        return DeviceInfoViewModel::class.java
    }

    override fun getBaseGridView(): VerticalGridView {
        return mBinding.gridView
    }

    override fun getArrayDataAdapter(): ArrayObjectAdapter {
        // Each call builds a new adapter and presenter; nothing here caches them.
        return ArrayObjectAdapter(
            ComponentPresenter(
                R.layout.item_device_info
            )
        )
    }

    override fun initView() {
        mBinding = dataBinding as CategoryGridBinding
        mBinding.lifecycleOwner = this
        val successView = mBinding.gridView
        mStatusLayoutManager = getStatusLayoutManager(
            successView,
        )
    }

}
