/*
 * Shows a category menu in a TvRecyclerView and, beside it, a CategoryFragment for the chosen
 * category, with each fragment tagged by its menu position. initData reads a category id from the
 * intent extra or URI query, asks the view model for the menu list, and once the list arrives
 * selects the matching row after a short delay. Selection runs through the item listener into
 * menuSelected, which restyles the old and new rows and then removes, adds or shows fragments.
 * With D-pad input, moving focus opens a category; with other input, only a click does. Back and
 * Escape may set mGoHome before the base class handles the key.
 */
package com.lorvirel.appstore.newUI

import android.graphics.Color
import android.view.InputDevice
import android.view.KeyEvent
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.lorvirel.appstore.base.BaseViewModelActivity
import com.lorvirel.appstore.databinding.CategoryMenuBinding
import com.lorvirel.appstore.newUI.detail.CategoryFragment
import com.lorvirel.appstore.utils.AppConfig
import com.lorvirel.appstore.utils.ext.applicationContext
import com.lorvirel.appstore.utils.ext.router
import com.lorvirel.appstore.viewmodel.CategoryMenuViewModel
import com.lorvirel.widget.GenericMotionUtil
import com.owen.tvrecyclerview.widget.TvRecyclerView

/**
 * 新版应用分类界面
 */
open class AppListActivity : BaseViewModelActivity<CategoryMenuViewModel>() {

    private lateinit var mBinding: CategoryMenuBinding

    // 上次选中的菜单view 和 焦点位置
    private var lastItemView: View? = null
    /**
     * Starts at 0, so a first selection of row 0 counts as the same position and skips the
     * clearing branch in menuSelected.
     */
    private var lastSectionPosition = 0
    private var mFragment: Fragment? = null
    /**
     * Stays null when neither the "classid" extra nor the query parameter exists, and in that case
     * getData requests no list.
     */
    private var categoryMenuId: String? = null // 每次进入这个页面传入的应用分类id

    override fun getViewModel(): Class<CategoryMenuViewModel> = CategoryMenuViewModel::class.java

    override fun getLayoutId(): Int = tv.huan.iot.R.layout.activity_app_list

    // 当前输入设备类型，默认为方向键
    private var currentInputType = InputDevice.SOURCE_DPAD

    /**
     * The parameters shadow the fields of the same names, so this.lastItemView and
     * this.lastSectionPosition refer to the previous selection. Example: moving from row 2 to row
     * 5 resets row 2's text, removes the current fragment, then adds or shows the fragment tagged
     * "5". Selecting row 5 again skips the removal and only shows that fragment. A new fragment
     * needs the list to be loaded and the entry's code and categoryName to be non-null, otherwise
     * the !! calls throw.
     */
    private fun menuSelected(
        view: TvRecyclerView,
        lastItemView: View,
        lastSectionPosition: Int
    ) {

        //清空上一次焦点的view
        if (this.lastSectionPosition != lastSectionPosition) {
            // Clears the old row only while its position is still inside the adapter, for example
            // after a reload returns a shorter list.
            if (this.lastSectionPosition < (view.adapter?.itemCount ?: 0)) {
                this.lastItemView?.findViewById<TextView>(tv.huan.iot.R.id.category_tv)
                    ?.apply {
                        this.setBackgroundColor(Color.TRANSPARENT)
                        this.setTextColor(Color.WHITE)
                    }
                mFragment?.let {
                    supportFragmentManager.beginTransaction().remove(it).commit()
                }
            }
        }

        //记录最后一次焦点的tabView以及其对应的position
        this.lastItemView = lastItemView
        this.lastSectionPosition = lastSectionPosition
        lastItemView.findViewById<TextView>(tv.huan.iot.R.id.category_tv)?.apply {
            this.setBackgroundResource(tv.huan.iot.R.drawable.drawable_focuse)
            this.setTextColor(Color.WHITE)     //选中时item的文字颜色
        }

        // Finds a fragment only if one is still attached under this position's tag, for example
        // when the same row is selected again.
        mFragment = supportFragmentManager.findFragmentByTag("$lastSectionPosition")

        val transaction = supportFragmentManager.beginTransaction()

        if (mFragment == null) {
            val categoryDalMenu = mViewModel.getListData().value!![lastSectionPosition]
            mFragment = CategoryFragment.newInstance(
                categoryDalMenu.code!!,
                categoryDalMenu.categoryName!!
            )
            transaction.add(
                tv.huan.iot.R.id.content,
                mFragment as Fragment,
                lastSectionPosition.toString()
            )
        } else {
            transaction.show(mFragment as Fragment)
        }

        transaction.commit()
    }

    override fun initView() {
        mBinding = dataBinding as CategoryMenuBinding
        mBinding.lifecycleOwner = this
        mBinding.viewModel = mViewModel

        val rootLayout = mBinding.rootLayout
        mStatusLayoutManager = getStatusLayoutManager(rootLayout, onErrorClick = {
            mStatusLayoutManager?.showLoadingLayout()
            getData()
        })

        GenericMotionUtil.setOnGenericMotionListener(mBinding.downloadButton)

        mBinding.downloadButton.setOnClickListener {
            router("SEARCH")
        }


        mBinding.recyclerView.setOnItemListener(object : TvRecyclerView.OnItemListener {
            // Inside this listener, lastSectionPosition is the activity field, not a parameter.
            override fun onItemPreSelected(
                parent: TvRecyclerView,
                itemView: View,
                position: Int
            ) {

                val categoryText =
                    itemView.findViewById<TextView>(tv.huan.iot.R.id.category_tv)

                // In D-pad mode, a row that has lost focus gets the hover title colour. Otherwise
                // the row keeps the hover colour only if it is the last opened position, and any
                // other row turns white.
                if (currentInputType == InputDevice.SOURCE_DPAD) {
                    //非触摸模式下的 hover reset
                    if (!itemView.hasFocus()) {
                        categoryText?.apply {
                            setBackgroundColor(Color.TRANSPARENT)
                            setTextColor(this@AppListActivity.resources.getColor(tv.huan.iot.R.color.item_hover_title))     //item标题未获取到焦点时颜色
                        }
                    }
                } else {

                    categoryText?.apply {
                        setBackgroundColor(Color.TRANSPARENT)
                        if (lastSectionPosition == position) {
                            setTextColor(this@AppListActivity.resources.getColor(tv.huan.iot.R.color.item_hover_title))
                        } else {
                            setTextColor(Color.WHITE)
                        }
                    }
                }

            }

            override fun onItemClick(
                parent: TvRecyclerView,
                itemView: View,
                position: Int
            ) {
                menuSelected(parent, itemView, position)
            }

            override fun onItemSelected(
                parent: TvRecyclerView,
                itemView: View,
                position: Int
            ) {

                // With non-D-pad input the row is only highlighted, and opening its category is
                // left to onItemClick.
                if (currentInputType == InputDevice.SOURCE_DPAD) {
                    menuSelected(parent, itemView, position)
                } else {
                    val categoryText =
                        itemView.findViewById<TextView>(tv.huan.iot.R.id.category_tv)

                    categoryText?.setBackgroundResource(tv.huan.iot.R.drawable.drawable_focuse)
                    categoryText?.setTextColor(Color.WHITE)
                }
            }

        })
    }



    override fun noticeInputType(inputType: Int) {
        // Stored before calling super, so the listener sees the new type at once.
        currentInputType = inputType
        super.noticeInputType(inputType)
    }

    override fun initData() {
        // The intent extra takes precedence, and the URI query parameter is read only when the
        // extra is absent.
        categoryMenuId = intent.getStringExtra("classid")
        if (categoryMenuId == null) {
            categoryMenuId = intent.data?.getQueryParameter("classid")
        }

        // 数据加载之后等recyclerview加载之后选中需要的id，定位到需要的位置
        mViewModel.getListData().observe(this) {
            // A null or empty list shows the error layout, whose click shows loading and calls
            // getData again.
            if (it.isNullOrEmpty()) {
                mStatusLayoutManager?.showErrorLayout()
                return@observe
            }
            mStatusLayoutManager?.showSuccessLayout()

            // 延迟等待页面加载完成后再定位
            mBinding.recyclerView.postDelayed({
                var selectedPosition = 0
                for (index in it.indices) {
                    val code = it[index].code
                    if (!code.isNullOrEmpty() && code == categoryMenuId) {
                        selectedPosition = index
                        break
                    }
                }
                mBinding.recyclerView.setSelection(selectedPosition)
            }, 500)
        }

        getData()
    }

    override fun getData() {
        super.getData()

        // Only requests the list when an id was found.
        categoryMenuId?.let {
            mViewModel.getListData(it)
        }
    }

    override fun onDestroy() {
        // The listener is cleared before super.onDestroy, and lastItemView is set to null so no
        // row view stays referenced.
        mBinding.recyclerView.setOnItemListener(null)
        super.onDestroy()
        lastItemView = null
    }

    //按下返回键时判断是否回到首页
    override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        // Acts only on key down for Back or Escape. It sets mGoHome when both
        // AppConfig.isBackToHome and canGoHome are true, and the event still reaches super.
        if (event.action == KeyEvent.ACTION_DOWN) {
            if (event.keyCode == KeyEvent.KEYCODE_BACK || event.keyCode == KeyEvent.KEYCODE_ESCAPE) {
                if (AppConfig.isBackToHome() && applicationContext().canGoHome()) {
                    mGoHome = true
                }
            }
        }
        return super.dispatchKeyEvent(event)
    }
}
