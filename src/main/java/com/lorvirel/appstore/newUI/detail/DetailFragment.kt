/*
 * Builds the app detail screen as a vertical Leanback row list. initView creates the row adapter
 * and the bridge adapter over the page binding's grid, and setupViews receives the header binding
 * and hands its buttons and views to the base class. After loading, rows can change: the selector
 * callback toggles a description-image row at index 2, and addAiRecommendationRow inserts a
 * liked-apps row after the header rows. The loaded DetailModel decides the background image and
 * the tab margin, and the ad LiveData drives the header ad. onDestroyView drops both bindings so
 * that the next view is wired again.
 */
package com.lorvirel.appstore.newUI.detail

import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.ViewDataBinding
import androidx.leanback.widget.ArrayObjectAdapter
import androidx.leanback.widget.BaseGridView
import androidx.leanback.widget.HeaderItem
import androidx.leanback.widget.ListRow
import androidx.leanback.widget.Presenter
import androidx.leanback.widget.RowPresenter
import androidx.leanback.widget.TabVerticalGridView
import com.bumptech.glide.Glide
import com.lorvirel.appstore.R
import com.lorvirel.appstore.ad.model.AdTaskContentModel
import com.lorvirel.appstore.adapter2.ComponentPresenter
import com.lorvirel.appstore.databinding.AppDetailBinding6
import com.lorvirel.appstore.databinding.DownloadPageBinding
import com.lorvirel.appstore.json.model.App
import com.lorvirel.appstore.json.model.DetailDescriptionModel
import com.lorvirel.appstore.json.model.detail.DetailModel
import com.lorvirel.appstore.utils.DisplayUtil
import com.lorvirel.appstore.utils.chmouse.MouseFocusHelper
import com.lorvirel.appstore.utils.ext.compatShowDialog
import com.lorvirel.appstore.widget.dialog.BaseBindingDialogFragment
import com.lorvirel.appstore.widget.dialog.ImagesDialog
import com.lorvirel.appstore.widget.presenter.DetailDataPresenter
import com.lorvirel.appstore.widget.presenter.DetailRowPresenterSelector
import com.lorvirel.appstore.widget.presenter.PresenterBridgeAdapter

class DetailFragment(private var compact: Boolean = false) : BaseDetailFragment() {

    /**
     * The header binding is set in setupViews and the page binding in initView; both are nulled in
     * onDestroyView.
     */
    private var detailBinding: AppDetailBinding6? = null
    private var fragmentBinding: DownloadPageBinding? = null

    /**
     * The guard makes later calls return early. Because onDestroyView clears detailBinding, a
     * recreated view is wired again.
     */
    override fun setupViews(binding: ViewDataBinding) {
        // 只初始化一次
        if (detailBinding != null) return

        // The header must be an AppDetailBinding6; any other binding type fails this cast.
        val header = binding as AppDetailBinding6
        detailBinding = header

        header.setAppDetailViewModel(mViewModel)

        // 绑定按钮
        downloadButton = header.thirdButton
        progressButton = header.secondButton
        openButton = header.fourthButton
        cancelButton = header.firstButton
        tagContainer = header.linearLayout2

        installCountView = header.textView2
        adView = header.adView
        detailView = header.linearLayout
        creditView = header.bubbleText
        incompatibleView = header.textView4

        // This reads the page binding set in initView; if that is not set yet, titleBar stays
        // null.
        titleBar = fragmentBinding?.titleBar
        gridView = header.gridView
        MouseFocusHelper.attach(header.root)
        // Called last so the base class sees every view assigned above.
        super.setupViews(binding)
    }
    override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        // 只处理按下事件
        if (event.action != KeyEvent.ACTION_DOWN) return super.dispatchKeyEvent(event)

        val gridView: BaseGridView? = getTabGridView()
        if (gridView != null && gridView.selectedPosition == 0) return super.dispatchKeyEvent(event)

        // 正常按键事件，直接放行
        return super.dispatchKeyEvent(event)
    }
    /**
     * The callback inserts the description row at index 2 when status is true and descriptions
     * exist. Otherwise it removes index 2, but only when that row holds the description images.
     */
    override fun createRowHelper(): DetailRowPresenterSelector {
        return DetailRowPresenterSelector(
            headerListener = this,
            itemClickedListener = this
        ) { status ->
            if (status && mViewModel.descriptionModels.isNotEmpty()) {
                val descriptionAdapter = ArrayObjectAdapter(ComponentPresenter(R.layout.item_detail_description_img))
                descriptionAdapter.addAll(0, mViewModel.descriptionModels)
                // Inserting at index 2 requires the adapter to already hold at least two rows.
                arrayObjectAdapter!!.add(2, ListRow(descriptionAdapter))
                recyclerAdapter?.notifyItemRangeChanged(2, 1)
            } else if (arrayObjectAdapter!!.size() > 2 && isDescriptionRow(arrayObjectAdapter!!.get(2))) {
                arrayObjectAdapter!!.removeItems(2, 1)
                recyclerAdapter?.notifyItemRangeChanged(2, 1)
            }
        }
    }

    /**
     * Recognises the description row by its content: a ListRow whose first item is a
     * DetailDescriptionModel. A null row, a row that is not a ListRow, or an empty row returns
     * false, so the removal branch never drops a different row at index 2.
     */
    private fun isDescriptionRow(row: Any?): Boolean {
        val rowAdapter = (row as? ListRow)?.adapter ?: return false
        return rowAdapter.size() > 0 && rowAdapter.get(0) is DetailDescriptionModel
    }
 override   fun addAiRecommendationRow(aiList: List<App>): Boolean {
     // With the description shown, getHeaderRowCount is 1 and the row goes to index 2; otherwise
     // it goes to index 1.
     val insertPosition = getHeaderRowCount() + 1
   val adapter= ArrayObjectAdapter(
        DetailDataPresenter()).apply {
        addAll(0,aiList)
    }
        arrayObjectAdapter!!.add(
            insertPosition,
            ListRow(HeaderItem(resources.getString(R.string.detail_like)), adapter)
        )
        recyclerAdapter?.notifyItemRangeChanged(insertPosition, 1)
     // Sets liked on the shared view model after the row is added; the method always returns true.
     mViewModel.liked = true

        return true
    }
    override fun initView() {
        super.initView()
        val localBinding = getDataBinding() as DownloadPageBinding
        fragmentBinding = localBinding
        localBinding.lifecycleOwner = viewLifecycleOwner
        localBinding.setData(mViewModel)
        val horizontalGridView = localBinding.gridView
        horizontalGridView.verticalSpacing = DisplayUtil.dpToPxByContext(15, requireActivity())
        val helper = createRowHelper()
        arrayObjectAdapter = ArrayObjectAdapter(helper)
        // 恢复列表数据
        val list = mViewModel.itemsLiveData.value
        // Rows already held by the activity-scoped view model are copied into the new adapter, so
        // a recreated view starts with the earlier list.
        if (list != null) {
            arrayObjectAdapter?.addAll(0, list)
            // 此时不用 notifyItemRangeChanged，因为 Adapter 还没 set
        }
        val presenterBridgeAdapter = PresenterBridgeAdapter(arrayObjectAdapter!!, this)
        // Row callbacks and addAiRecommendationRow send their change notifications through this
        // same bridge adapter.
        recyclerAdapter = presenterBridgeAdapter
        // 绑定到 GridView
        localBinding.gridView!!.adapter = recyclerAdapter
    }

    override fun initData() {
        // Assigned before super.initData() runs, so the callback is in place for anything that
        // call starts. Each loaded model then updates the header image.
        detailLoadedCallback = { detailModel: DetailModel ->
            updateHeaderImage(
                detailModel
            )
        }

        super.initData()

        // 头部广告
        mViewModel.adTaskLiveData.observe(this) { adTaskContentModel: AdTaskContentModel? -> bindHeaderAd(adTaskContentModel) }
    }

    /**
     * Does nothing once detailBinding has been cleared, so ad values that arrive after
     * onDestroyView are ignored. A null model hides the ad view.
     */
    private fun bindHeaderAd(model: AdTaskContentModel?) {
        val header = detailBinding ?: return
        if (model == null) {
            header.adView.visibility = View.GONE
            return
        }
        header.adView.bind(model)
        header.adView.visibility = View.VISIBLE
    }

    /**
     * 决定是否显示背景大图，并动态调整 Tab 栏位置。
     * 仅在非 compact 模式且有背景资源时显示背景图。
     */
    private fun updateHeaderImage(model: DetailModel) {
        // Returns without change when the header is not bound yet, or when its layout has no
        // appBackground view.
        val binding = detailBinding ?: return
        val imageBg: View? = binding.root.findViewById(R.id.appBackground)

        if (imageBg == null) return

        // compact 模式下去掉标语的外边距
        if (compact) {
            // In compact mode the tagline margins are cleared whether or not a background exists.
            binding?.textView3?.let {
                val mp: ConstraintLayout.LayoutParams = it.layoutParams as ConstraintLayout.LayoutParams
                mp.setMargins(0,0,0,0)
            }
        }

        // 只有非 compact 模式且有背景资源时才显示背景图
        if (!compact && !model.backgroundResource.isNullOrEmpty()) {
            // backgroundImage must exist in the header layout, or the !! below throws.
            imageBg.visibility = View.VISIBLE

            val backgroundImage: ImageView? = detailBinding?.root?.findViewById(R.id.backgroundImage)
            // 1. 加载背景图，加载中或失败时显示占位图
            val placeholderRes = R.drawable.xxxt
            val screenWidth = DisplayUtil.getScreenWidth(requireActivity())
            // 加载高度为：340 dp（转成像素）
            val expectApkResDp = 340
            // Glide is asked for an image of screen width by 340 dp converted to pixels, and xxxt
            // is shown while loading and on error.
            val expectApkResPx = DisplayUtil.dpToPxByContext(expectApkResDp, requireActivity())

            // The container wraps its content, so its height follows the loaded image.
            imageBg.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT

            val builder = Glide.with(this)
                .load(model.backgroundResource)
                .error(placeholderRes)
                .placeholder(placeholderRes)
                .override(screenWidth, expectApkResPx)

            // 设置背景
            builder.into(backgroundImage!!)

            // 2. 调整 Tab 栏位置
            val tabLayoutParams = binding!!.constraintLayout.layoutParams
            val mp: ConstraintLayout.LayoutParams = tabLayoutParams as ConstraintLayout.LayoutParams
            // 设置 Top Margin
            mp.setMargins(0, this.getResources().getDimension(R.dimen.sw_240dp).toInt(), 0, 0)
            // With a background, the tab area gets a top margin of sw_240dp. Reassigning
            // layoutParams makes the change take effect in layout.
            binding!!.constraintLayout.layoutParams = mp
        } else {
            // 无背景图模式
            val tabLayoutParams = binding!!.constraintLayout.layoutParams
            val mp: ConstraintLayout.LayoutParams = tabLayoutParams as ConstraintLayout.LayoutParams
            // Without a background, only sw_60dp is used, so the tabs sit higher.
            mp.setMargins(0, this.getResources().getDimension(R.dimen.sw_60dp).toInt(), 0, 0)
            binding!!.constraintLayout.layoutParams = mp

            // 隐藏背景根View
            imageBg.visibility = View.GONE
        }
    }

    override fun getTabGridView(): TabVerticalGridView? {
        return fragmentBinding?.gridView
    }

    /**
     * Counts one header row only while the description is shown; addAiRecommendationRow inserts
     * one position after this count.
     */
    override fun getHeaderRowCount(): Int {
        return if (mViewModel.descriptionShown) {
            1
        } else {
            0
        }
    }

    /**
     * A visible title bar is taken to mean that the selection has moved past the first row.
     */
    override fun isSelectedPastFirst(): Boolean {
        return fragmentBinding?.titleBar?.visibility == View.VISIBLE
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_detail
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The observer was registered with the fragment as owner, not the view, so it has to be
        // removed here to avoid stacking observers on the next view.
        mViewModel.adTaskLiveData.removeObservers(this)

        // 释放绑定引用
        downloadButton = null
        progressButton = null
        cancelButton = null
        openButton = null
        // Unbinding and nulling both bindings lets setupViews wire a fresh header the next time
        // the view is created.
        detailBinding?.unbind()
        detailBinding = null
        fragmentBinding?.unbind()
        fragmentBinding = null
    }

    /**
     * 点击描述图片时，以 ImagesDialog 展示全部描述图片并定位到被点击的一项。
     */
    override fun onItemClicked(
        itemViewHolder: Presenter.ViewHolder,
        item: Any,
        rowViewHolder: RowPresenter.ViewHolder,
        row: Any
    ) {
        super.onItemClicked(itemViewHolder, item, rowViewHolder, row)

        if (item is DetailDescriptionModel) {
            // indexOf gives -1 when the clicked item is not in descriptionModels, and that value
            // is passed on as currentPage.
            val index = mViewModel.descriptionModels.indexOf(item)
            val hostActivity = requireActivity()
            val simpleName = ImagesDialog::class.java.simpleName
            val transaction = hostActivity.supportFragmentManager.beginTransaction()
            var dialogFragment: BaseBindingDialogFragment? = null
            val oldFragment =
                hostActivity.supportFragmentManager.findFragmentByTag(simpleName)
            // An ImagesDialog that is already added is reused: it is removed in this transaction
            // and then shown again with the new page.
            if (null != oldFragment && oldFragment.isAdded) {
                dialogFragment = oldFragment as ImagesDialog
                transaction.remove(oldFragment)
            }
            if (null == dialogFragment) {
                // When no dialog can be reused, a new one is built through its no-argument
                // constructor, made accessible by reflection.
                val constructor = ImagesDialog::class.java.getDeclaredConstructor()
                constructor.setAccessible(true)
                dialogFragment =
                    constructor.newInstance()
            }
            transaction.addToBackStack(null)
            val selectDialog = dialogFragment as ImagesDialog
            selectDialog.descriptions = mViewModel.descriptionModels
            selectDialog.currentPage = index
            // show commits the prepared transaction with the class simple name as tag, which is
            // the tag the lookup above searches for next time.
            hostActivity.compatShowDialog(false) { selectDialog.show(transaction, simpleName) }
        }
    }

}
