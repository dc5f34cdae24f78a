/*
 * Shows a topic page whose layout is picked from the loaded special's type, and fixes D-pad focus
 * for some of those layouts. initData reads the special id from the intent, asks SpecialViewModel
 * to load it, and observes the result; each result sets the background, reports monitoring, and
 * swaps in one TopicFragment subclass. The status layout created in initView shows loading until
 * then, and its error retry calls the same load. dispatchKeyEvent reads the same LiveData, so its
 * focus rules apply only once a special has loaded.
 */
package com.lorvirel.appstore.newUI

import android.view.KeyEvent
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.lorvirel.appstore.R
import com.lorvirel.appstore.base.BaseViewModelActivity
import com.lorvirel.appstore.databinding.ContainerBindingImpl
import com.lorvirel.appstore.newUI.detail.TopicFiveFragment
import com.lorvirel.appstore.newUI.detail.TopicFourFragment
import com.lorvirel.appstore.newUI.detail.TopicFragment
import com.lorvirel.appstore.newUI.detail.TopicOneFragment
import com.lorvirel.appstore.newUI.detail.TopicThreeFragment
import com.lorvirel.appstore.newUI.detail.TopicTwoFragment
import com.lorvirel.appstore.report.ReportManager
import com.lorvirel.appstore.viewmodel.SpecialViewModel
import com.lorvirel.widget.ProgressButton

/**
 * 专题页
 */
open class SpecialActivity : BaseViewModelActivity<SpecialViewModel>() {
    /**
     * Set in initView by casting the base class's dataBinding, so it must not be read before
     * initView runs.
     */
    private lateinit var mBinding: ContainerBindingImpl

    /**
     * Taken from the "classid" extra, or the URI query parameter when the extra is absent; loads
     * fall back to "0" while it is null.
     */
    private var specialId: String? = null

    /**
     * Moves focus to the buttonDetail inside the given view's parent. It does nothing for a null
     * view, a parent that is not a ConstraintLayout, or a parent with no such child.
     */
    private fun correctFocus(view: View?) {
        if (view == null) return
        val parent = view.parent
        if (parent is ConstraintLayout) {
            val requestFocusView: ProgressButton? = parent.findViewById(R.id.buttonDetail)
            requestFocusView?.requestFocus()
        }
    }

    override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        val specialModel = mViewModel.getSpecialLiveData().value
        // Only odd types get the custom focus rules: type 3 gives 3 % 2 = 1 and is handled here,
        // while type 4 gives 0 and keeps default focus.
        if (specialModel == null || specialModel.type % 2 == 0) {
            return super.dispatchKeyEvent(event)
        }
        if (event.action == KeyEvent.ACTION_DOWN) {
            // With nothing focused there is no anchor, so the event falls through to the default
            // handling.
            val view = window.decorView.findFocus() ?: return super.dispatchKeyEvent(event)
            when (event.keyCode) {
                KeyEvent.KEYCODE_DPAD_LEFT -> {
                    if (view.id == R.id.buttonDetail) {
                        // The neighbour found to the left is used only to locate its card, and
                        // focus lands on that card's buttonDetail. The event is consumed even when
                        // no neighbour exists, so focus then stays put.
                        correctFocus(view.focusSearch(View.FOCUS_LEFT))
                        return true
                    }
                }
                KeyEvent.KEYCODE_DPAD_RIGHT -> {
                    if (view.id == R.id.buttonDetail) {
                        correctFocus(view.focusSearch(View.FOCUS_RIGHT))
                        return true
                    }
                }
                KeyEvent.KEYCODE_DPAD_DOWN -> {
                    if (view.id == R.id.right_banner_container_view) {
                        // Pressing down from a banner container sends focus to the buttonDetail in
                        // the same parent.
                        correctFocus(view)
                        return true
                    }
                }
                KeyEvent.KEYCODE_DPAD_UP -> {
                    if (view.id == R.id.buttonDetail) {
                        val parent = view.parent
                        if (parent is ConstraintLayout) {
                            // This is the reverse of the down rule: focus goes from the button
                            // back to its sibling banner container.
                            val requestFocusView: ConstraintLayout? = parent.findViewById(R.id.right_banner_container_view)
                            requestFocusView?.requestFocus()
                        }
                        return true
                    }
                }
            }
        }
        // Key-up events, other keys, and keys pressed from other views reach the default dispatch.
        return super.dispatchKeyEvent(event)
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_special
    }

    override fun getViewModel(): Class<SpecialViewModel> {
        return SpecialViewModel::class.java
    }

    override fun initView() {
        mBinding = dataBinding as ContainerBindingImpl
        mBinding.item = this
        val view = mBinding.root
        //这里用于设置 ActivityContentView 的 LayoutStatusView
        mStatusLayoutManager = getStatusLayoutManager(view, onErrorClick = {
            mStatusLayoutManager?.showLoadingLayout()
            mViewModel.loadSpecial(specialId ?: "0")
        })
        // The loading state stays visible until the base class swaps the status layout. This class
        // never switches it away itself.
        mStatusLayoutManager?.showLoadingLayout()
        mBinding.item = this
    }

    override fun initData() {
        specialId = intent.getStringExtra("classid")
        // The extra wins. The URI query is read only when no extra was passed.
        if (specialId == null) {
            val uri = intent.data
            specialId = uri?.getQueryParameter("classid")
        }
        mViewModel.specialDesc = pointChannel
        mViewModel.loadSpecial(specialId ?: "0")

        // Each emitted special rebuilds the page. A null value is ignored, which leaves the
        // previous fragment and background as they were.
        mViewModel.getSpecialLiveData().observe(this) {
            if (it == null) return@observe
            //根据专题页类别设置背景图（类别5除外）
            if (it.type != 5) setBackground(uriOrPath = it.bgpic)

            mViewModel.specialTitle = it.title
            //监播上报
            it.monitorReports?.let { reports -> ReportManager.instance.pointMonitor(reports, pointType, pointTitle) }

            // Types 1–4 map to their own fragments. Every other value, including 0, 5 and anything
            // higher, gets TopicFiveFragment.
            val topicFragment: TopicFragment = when (it.type) {
                1 -> TopicOneFragment()
                2 -> TopicTwoFragment()
                3 -> TopicThreeFragment()
                4 -> TopicFourFragment()
                else -> TopicFiveFragment()
            }
            // replace removes whatever fragment sits in the container, so repeated emissions never
            // stack fragments. The class's simple name is used as the tag.
            supportFragmentManager.beginTransaction()
                .replace(R.id.container, topicFragment, topicFragment.javaClass.simpleName)
                .commit()
        }
    }
}
