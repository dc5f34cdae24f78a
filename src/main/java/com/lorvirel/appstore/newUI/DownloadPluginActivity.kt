/*
 * Downloads a plugin named by the partKey intent extra, then opens it at the url extra and
 * finishes once it reports loaded. initData reads both extras, observes the view model's status
 * and loaded values, and then starts the download through getData. A "failed" status shows the
 * error layout, whose click shows loading and retries. A "success" status with no url, or a failed
 * load, shows the content layout with a short error code. partKey and url are saved to and
 * restored from instance state.
 */
package com.lorvirel.appstore.newUI

import android.os.Bundle
import com.lorvirel.appstore.R
import com.lorvirel.appstore.base.BaseViewModelActivity
import com.lorvirel.appstore.databinding.ConstraintTextBinding
import com.lorvirel.appstore.viewmodel.ShadowPluginViewModel
import com.lorvirel.common.ext.logDebug

class DownloadPluginActivity : BaseViewModelActivity<ShadowPluginViewModel>() {
    private val tag = DownloadPluginActivity::class.java.simpleName
    private lateinit var mBinding: ConstraintTextBinding
    /**
     * Both stay null until initData reads the intent or onRestoreInstanceState restores them.
     */
    private var partKey: String? = null
    private var url: String? = null
    override fun getLayoutId(): Int {
        return R.layout.layout_download_plugin
    }

    override fun getViewModel(): Class<ShadowPluginViewModel> {
        return ShadowPluginViewModel::class.java
    }

    override fun getData() {
        super.getData()
        // partKey goes to the view model as is, including null when the extra is missing.
        mViewModel.loadPlugin(partKey)
    }

    override fun initData() {
        partKey = intent.getStringExtra("partKey")
        url = intent.getStringExtra("url")
        mViewModel.status
            .observe(this) {
                // Status values other than "failed" and "success" are ignored.
                when (it) {
                    "failed" -> {
                        mStatusLayoutManager?.showErrorLayout()
                    }
                    "success" -> {
                        (this@DownloadPluginActivity).logDebug(
                            "downloadState",
                            "下载成功！！",
                            tag = tag
                        )
                        // A null or empty url means the downloaded plugin cannot be opened, so the
                        // content layout is shown with code x001.
                        if (url.isNullOrEmpty()) {
                            mStatusLayoutManager?.showSuccessLayout()
                            mBinding.text.setText("参数错误:>>x001")
                        } else {
                            mViewModel.openPlugin(url!!)
                        }
                    }
                    else -> {

                    }
                }
            }
        mViewModel.loaded
            .observe(this) {
                this@DownloadPluginActivity.logDebug(
                    "startPluginState",
                    "打开成功！！ $it",
                    tag = tag
                )
                // true means the plugin opened and this screen closes; false leaves it open with
                // code x002.
                if (it) {
                    finish()
                } else {
                    mStatusLayoutManager?.showSuccessLayout()
                    mBinding.text.setText("加载失败:>>x002")
                }
            }
        // Runs from initData so that the download starts once the observers are in place.
        getData()
    }

    override fun initView() {
        mBinding = dataBinding as ConstraintTextBinding
        mBinding.lifecycleOwner = this
        val successView = mBinding.layout
        mStatusLayoutManager = getStatusLayoutManager(
            successView,
            onErrorClick = {
                mStatusLayoutManager?.showLoadingLayout()
                getData()
            },
        )
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        // Replaces the values initData read from the intent with those stored in
        // onSaveInstanceState.
        partKey = savedInstanceState.getString("partKey")
        url = savedInstanceState.getString("url")
        logDebug("onRestoreInstanceState", tag = tag)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString("partKey", partKey)
        outState.putString("url", url)
        logDebug("onSaveInstanceState", tag = tag)
    }
}
