/*
 * Shows a paged grid of apps for one special category, identified by a type and a name read from
 * the intent extras or the URI query. onCreate fills both fields before super.onCreate. The paging
 * base class calls loadData(position, pageSize), which asks CategoryViewModel for that page, and
 * item clicks route to the app detail page. The presenter is created for the adapter and cleared
 * on destroy.
 */
package com.lorvirel.appstore.newUI

import android.os.Bundle
import androidx.leanback.widget.ArrayObjectAdapter
import androidx.leanback.widget.VerticalLoadMoreGridView
import com.lorvirel.appstore.R
import com.lorvirel.appstore.adapter2.ComponentViewHolder
import com.lorvirel.appstore.base.GridPagingActivity
import com.lorvirel.appstore.databinding.GridListBinding
import com.lorvirel.appstore.json.model.CategoryModel
import com.lorvirel.appstore.report.PointConstants
import com.lorvirel.appstore.utils.ext.router
import com.lorvirel.appstore.utils.ext.toast
import com.lorvirel.appstore.utils.install.InstallManager
import com.lorvirel.appstore.viewmodel.CategoryViewModel
import com.lorvirel.appstore.widget.presenter.CategoryPresenter

class SpecialCategoryActivity : GridPagingActivity<Any, CategoryViewModel>() {
    private lateinit var mBinding: GridListBinding

    /** 专题类型 id */
    private var categoryType: String? = null

    /** 专题名称 */
    private var categoryName: String? = null

    /** 分类界面专题 RecyclerView 的 Presenter */
    private var presenter: CategoryPresenter? = null

    /**
     * 提供 Leanback 的 [ArrayObjectAdapter]，绑定 [CategoryPresenter]。
     *
     * @return 绑定好数据适配器
     */
    override fun getArrayDataAdapter(): ArrayObjectAdapter {
        // A new presenter is built on each call, and it is kept in the field so onDestroy can
        // clear it.
        presenter = CategoryPresenter(R.layout.item_category_content, this)
        return ArrayObjectAdapter(presenter!!)
    }

    /**
     * 初始化数据加载。
     */
    override fun initData() {
        super.initData()
    }

    /**
     * 初始化界面，设置状态布局，并显示专题名称。
     */
    override fun initView() {
        mBinding = dataBinding as GridListBinding
        mBinding.lifecycleOwner = this
        // Retry shows the loading layout again and then calls the no-argument loadData overload.
        mStatusLayoutManager = getStatusLayoutManager(mBinding.gridView, onErrorClick = {
            mStatusLayoutManager?.showLoadingLayout()
            loadData()
        })

        mStatusLayoutManager?.showLoadingLayout()
        // categoryName is already set here, because onCreate fills it before super.onCreate.
        mBinding.emptyText.text = categoryName
    }

    /**
     * 加载专题数据。
     *
     * @param position 起始位置
     * @param pageSize 每页大小
     */
    override fun loadData(position: Int, pageSize: Int) {
        super.loadData(position, pageSize)
        // This check runs after super.loadData. A null or empty type shows a toast saying the
        // category id is wrong and asking the user to contact operations, then finishes the screen
        // so no request is sent.
        if (categoryType.isNullOrEmpty()) {
            "分类id错误，请联系运营".toast()
            finish()
            return
        }
        // The check above guarantees that categoryType is non-null here.
        mViewModel.getSpecialData(categoryType!!, position, pageSize, categoryName)
    }

    /**
     * 获取布局资源id。
     */
    override fun getLayoutId(): Int {
        return R.layout.activity_special_category
    }

    /**
     * 获取 ViewModel 类型。
     */
    override fun getViewModel(): Class<CategoryViewModel> {
        return CategoryViewModel::class.java
    }

    /**
     * 获取 VerticalLoadMoreGridView 实例。
     */
    override fun getBaseGridView(): VerticalLoadMoreGridView {
        return mBinding.gridView
    }

    /**
     * 初始化 Activity 参数，从 Intent 或 Uri 获取 name 和 type。
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        // The extra takes precedence over the URI query parameter, and each field is resolved on
        // its own. For example, a name extra with only a URI type takes the name from the extra
        // and the type from the URI.
        categoryName = intent.getStringExtra("name")
        if (categoryName == null) {
            val uri = intent.data
            categoryName = uri?.getQueryParameter("name")
        }
        categoryType = intent.getStringExtra("type")
        if (categoryType == null) {
            val uri = intent.data
            categoryType = uri?.getQueryParameter("type")
        }
        // Both fields are set before this call, so anything the base class runs during creation
        // already sees them.
        super.onCreate(savedInstanceState)
    }

    /**
     * Activity 销毁时清理 presenter 和观察者。
     */
    override fun onDestroy() {
        super.onDestroy()
        // The section title is cleared first, then the presenter reference is dropped.
        presenter?.sectionTitle = null
        presenter = null

        // Removes the observers registered with this activity as owner on the list data and on the
        // package-status LiveData.
        mViewModel.getListData().removeObservers(this)
        InstallManager.instanceLazy.packageStatusLiveData.removeObservers(this)
    }

    /**
     * 点击专题条目事件，跳转应用详情页面。
     *
     * @param viewHolder 点击的 ViewHolder
     * @param item       对应数据项
     */
    override fun onItemClick(viewHolder: ComponentViewHolder, item: Any) {
        super.onItemClick(viewHolder, item)
        // The item is cast to CategoryModel, and its apkpkgname builds the detail route. When
        // pointChannel is null, the default channel is used.
        router(
            "APPDETAIL?apkpkgname=" + (item as CategoryModel).apkpkgname,
            12,
            pointChannel
                ?: PointConstants.defaultChannel(),
            categoryName
        )
    }
}
