/*
 * Shows a sale commodity's detail screen on a leanback layout with two stacked panes: a horizontal
 * gallery of the main video and images, and a vertical list of detail images. initData resolves
 * the commodity id, observes the view model's detail LiveData and requests the data; onModelLoaded
 * then fills every view and shows the tab held in position. D-pad keys move between the panes:
 * DOWN on the last gallery item opens the detail list, and UP on its first item returns. The two
 * selection listeners keep the gallery's "n/N" counter, the share button and the detail scroll
 * marker in step with the focused item.
 */
package com.lorvirel.appstore.newUI

import android.annotation.SuppressLint
import android.graphics.Paint
import android.os.Bundle
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.widget.FrameLayout
import androidx.leanback.widget.ArrayObjectAdapter
import androidx.leanback.widget.BaseGridView
import androidx.leanback.widget.ItemBridgeAdapter
import androidx.leanback.widget.OnChildViewHolderSelectedListener
import androidx.recyclerview.widget.RecyclerView
import com.lorvirel.appstore.R
import com.lorvirel.appstore.adapter2.ComponentPresenter
import com.lorvirel.appstore.base.BaseViewModelActivity
import com.lorvirel.appstore.databinding.SaleCommodityDetailBinding
import com.lorvirel.appstore.json.GlobalConfig
import com.lorvirel.appstore.json.model.SaleCommodityDetailModel
import com.lorvirel.appstore.report.ReportManager
import com.lorvirel.appstore.utils.chmouse.MouseFocusHelper
import com.lorvirel.appstore.utils.ext.covertBase64ToBitmap
import com.lorvirel.appstore.utils.ext.toast
import com.lorvirel.appstore.viewmodel.SaleDetailViewModel
import com.lorvirel.appstore.widget.presenter.MultiTypePresenter
import com.lorvirel.appstore.widget.video.AssetModel

class SaleDetailActivity : BaseViewModelActivity<SaleDetailViewModel>() {
    /**
     * Current pane: 0 is the gallery (extraLayout), 1 is the detail list (frameLayout); it is
     * saved across recreation and read by dispatchKeyEvent.
     */
    private var position = 0

    lateinit var mBinding: SaleCommodityDetailBinding
    private var commodityId: String? = null

    private var mainSelectedListener: OnChildViewHolderSelectedListener? = null
    private var detailSelectedListener: OnChildViewHolderSelectedListener? = null

    private var mainAdapter: ArrayObjectAdapter? = null
    private var mainBridgeAdapter: ItemBridgeAdapter? = null
    private var detailAdapter: ArrayObjectAdapter? = null
    private var detailBridgeAdapter: ItemBridgeAdapter? = null

    private val presenter = MultiTypePresenter(this)
    
    /** 格式化价格，去掉多余的小数位并加上￥前缀 */
    private fun formatPrice(price: Float): String {
        // Splits the Float's text at the dot and drops a lone "0" fraction, so 12.0f gives "12"
        // and 12.5f keeps "12.5".
        val priceStr = price.toString().split(".").let {
            if (it.size <= 1) {
                price.toString()
            } else {
                val dec = if (it[1] == "0") {
                    it[1].substring(0, 1).run {
                        if (endsWith("0")) {
                            ""
                        } else {
                            this
                        }
                    }
                } else {
                    it[1]
                }
                if (dec.isEmpty()) {
                    it[0]
                } else {
                    "${it[0]}.$dec"
                }
            }
        }
        return "￥${priceStr}"
    }
    
    private fun onModelLoaded(model: SaleCommodityDetailModel?) {
        // A null value from the LiveData is ignored, leaving the views unbound.
        if (model == null) return
        model.showMonitorUrl?.let {
            ReportManager.instance.pointMonitor(arrayListOf(it), pointType, pointTitle)
        }
        bindDetail(model)
        // Reopens the pane kept in position, which onCreate may have restored from saved state.
        showTab(position)
    }

    private fun showTab(tab: Int) {
        if (tab == 0) {
            mBinding.extraLayout.visibility = View.VISIBLE
            mBinding.frameLayout.visibility = View.GONE
            // This local is the gallery's selected item and shadows the position field.
            val position = mBinding.extraGrid.selectedPosition
            val count = mainBridgeAdapter?.itemCount ?: 0
            // The share button is only shown here when the gallery already rests on its last item;
            // hiding it is left to mainSelectedListener.
            if (count > 0 && position == count - 1) {
                mBinding.shareButton.visibility = View.VISIBLE
            }
            if (!mBinding.extraGrid.hasFocus()) {
                mBinding.extraGrid.requestFocus()
            }
        } else {
            mBinding.extraLayout.visibility = View.GONE
            mBinding.frameLayout.visibility = View.VISIBLE
            val count = detailBridgeAdapter?.itemCount ?: 0
            // The marker is shown only when there are at least two detail images to scroll
            // through.
            if (count > 1) {
                mBinding.dividerBottom.visibility = View.VISIBLE
            }
            if (!mBinding.gridView.hasFocus()) {
                mBinding.gridView.requestFocus()
            }
        }
        // Updated last, so dispatchKeyEvent sees the pane that is now visible.
        position = tab
    }

    private fun bindDetail(model: SaleCommodityDetailModel) {
        mBinding.descriptionView.maxLines = 2
        mBinding.descriptionView.setOriginalText(model.productName)
        // Status 4 hides iconView; every other status shows it.
        mBinding.iconView.visibility = if (model.productStatus == 4) {
            View.GONE
        } else {
            View.VISIBLE
        }
        mBinding.priceView.text = formatPrice(model.salesPrice)
        // A positive discountPrice goes into originalPriceView and shows footerLayout; otherwise a
        // list price above the sale price is shown struck through, e.g. price 99 and salesPrice 79
        // gives "￥99" with a line through it.
        if ((model.discountPrice ?: 0.0f) > 0f) {
            mBinding.originalPriceView.text = formatPrice(model.discountPrice!!)
            mBinding.footerLayout.visibility = View.VISIBLE
        } else {
            // A missing list price falls back to salesPrice, which is never greater than itself,
            // so nothing is shown.
            val price = model.price ?: model.salesPrice
            if (price > model.salesPrice) {
                mBinding.updateView.visibility = View.VISIBLE
                mBinding.updateView.paint.flags = Paint.STRIKE_THRU_TEXT_FLAG or Paint.ANTI_ALIAS_FLAG
                mBinding.updateView.text = formatPrice(price)
            }
        }
        val title = model.title
        if (title.isNullOrEmpty()) {
            mBinding.footerView.visibility = View.GONE
        } else {
            mBinding.footerView.visibility = View.VISIBLE
            mBinding.footerView.text = model.title
        }
        mBinding.countView.text = String.format(getString(R.string.saleVolume), model.salesVolume)
        mBinding.sizeView.text = model.placeOfDeliveryName
        // Zero freight shows the free-shipping string; any other amount is formatted into the
        // price string.
        val expressPrice = if (model.freight == 0f) {
            getString(R.string.saleExpressFree)
        } else {
            String.format(getString(R.string.saleExpressPrice), model.freight)
        }
        mBinding.titleView.text = expressPrice
        // afterSale is a comma-separated list; each entry is appended at size 20, and every entry
        // after the first is preceded by a "·" span carrying the app_detail_point drawable.
        model.afterSale.split(",").forEachIndexed { index, description ->
            if (index > 0) {
                mBinding.spanDescriptionView.spanedable("·").image(
                    R.drawable.app_detail_point, 3, 0
                ).commit()
            }
            mBinding.spanDescriptionView.spanedable(description).absoluteSize(
                20, true
            ).commit()
        }
        // The QR code arrives as Base64 text; when it does not decode to a bitmap the image view
        // keeps its previous content.
        covertBase64ToBitmap(model.appletQRCode)?.let {
            mBinding.screenshotImage.setImageBitmap(it)
        }
        // Both pane adapters are built last, so the selection listeners count items in the new
        // adapters.
        bindMainImages(model)
        bindDetailImages(model)
    }

    private fun bindDetailImages(model: SaleCommodityDetailModel) {
        val component = ComponentPresenter(R.layout.item_sale_description)
        val detailAdapter = ArrayObjectAdapter(component)
        // A null detailImageList leaves an empty adapter, and showTab(1) then keeps the divider
        // hidden.
        if (model.detailImageList != null) {
            detailAdapter.addAll(0, model.detailImageList)
        }
        this.detailAdapter = detailAdapter
        val detailBridgeAdapter = ItemBridgeAdapter()
        detailBridgeAdapter.setAdapter(detailAdapter)
        this.detailBridgeAdapter = detailBridgeAdapter
        mBinding.gridView.adapter = detailBridgeAdapter
    }

    @SuppressLint("SetTextI18n")
    private fun bindMainImages(model: SaleCommodityDetailModel) {
        val mainAdapter = ArrayObjectAdapter(presenter)
        // Index where the gallery images start: 1 when a video item takes slot 0, otherwise 0.
        var offset = 0
        // A video entry is added only in video mode with a non-empty videoUrl; its cover is set
        // only when videoCover is non-empty.
        if (GlobalConfig.isVideoModel(defaultValue = true)) {
            val videoUrl = model.videoUrl
            if (videoUrl.isNullOrEmpty()) {
                offset = 0
            } else {
                val data = AssetModel().also {
                    offset = 1
                    it.playUrl = model.videoUrl
                    val cover = model.videoCover
                    if (!cover.isNullOrEmpty()) {
                        it.cover = cover
                    }
                }
                mainAdapter.add(0, data)
            }
        }
        mainAdapter.addAll(offset, model.mainGraphList)
        this.mainAdapter = mainAdapter
        val mainBridgeAdapter = ItemBridgeAdapter()
        mainBridgeAdapter.setAdapter(mainAdapter)
        this.mainBridgeAdapter = mainBridgeAdapter
        mBinding.extraGrid.adapter = mainBridgeAdapter
        // Starts the counter at the first item, e.g. a video plus 3 images gives "1/4";
        // mainSelectedListener updates it afterwards.
        mBinding.actionButton.text = "1/${mainBridgeAdapter.itemCount}"
    }

    override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        // Until the detail model has loaded, keys get default handling, because the adapters read
        // below are not yet built.
        if (mViewModel.detailLiveData.value == null) {
            return super.dispatchKeyEvent(event)
        }
        if (event.action == KeyEvent.ACTION_DOWN) {
            when (event.keyCode) {
                KeyEvent.KEYCODE_DPAD_DOWN -> {
                    if (position == 0) {
                        val position = mBinding.extraGrid.selectedPosition
                        // DOWN on the last gallery item (itemCount - 1) switches to the detail
                        // pane and consumes the key; on other items focus moves normally.
                        if (position == mainBridgeAdapter!!.itemCount - 1) {
                            showTab(1)
                            return true
                        }
                    }
                }
                KeyEvent.KEYCODE_DPAD_UP -> {
                    if (position == 1) {
                        val position = mBinding.gridView.selectedPosition
                        // UP on the first detail image returns to the gallery and consumes the
                        // key.
                        if (position == 0) {
                            showTab(0)
                            return true
                        }
                    }
                }
                // LEFT and RIGHT key-downs are consumed here, so they never reach the grids while
                // the model is loaded.
                KeyEvent.KEYCODE_DPAD_LEFT -> return true
                KeyEvent.KEYCODE_DPAD_RIGHT -> return true
                else -> return super.dispatchKeyEvent(event)
            }
            return super.dispatchKeyEvent(event)
        }
        return super.dispatchKeyEvent(event)
    }

    override fun getLayoutId() = R.layout.activity_sale_detail

    override fun prepareBackgroundConfig() = false

    override fun getData() {
        super.getData()
        // commodityId is non-null here because initData returns before calling getData when it is
        // empty.
        mViewModel.loadDetailData(commodityId!!, pointTitle, pointType)
    }

    override fun initData() {
        // The id is read from the intent extra first, then from the "commodityId" query parameter
        // of the intent's data URI.
        commodityId = intent?.getStringExtra("commodityId")
        if (TextUtils.isEmpty(commodityId)) {
            commodityId = intent?.data?.getQueryParameter("commodityId")
        }
        if (commodityId.isNullOrEmpty()) {
            "商品ID异常，请联系运营".toast()
            finish()
            return
        }
        // The observer is registered before getData so the loaded model reaches onModelLoaded.
        mViewModel.detailLiveData.observe(
            this
        ) {
            onModelLoaded(it)
        }
        getData()
    }

    override fun getViewModel() = SaleDetailViewModel::class.java

    override fun initView() {
        mBinding = dataBinding as SaleCommodityDetailBinding
        mBinding.setPresenter(this)

        MouseFocusHelper.attach(mBinding.actionButton)
        MouseFocusHelper.attach(mBinding.shareButton)

        // Tapping the error layout shows loading again and repeats the same request through
        // getData.
        mStatusLayoutManager = getStatusLayoutManager(
            mBinding.rootLayout,
            onErrorClick = {
                mStatusLayoutManager?.showLoadingLayout()
                getData()
            }
        )
        mainSelectedListener = object : OnChildViewHolderSelectedListener() {
            @SuppressLint("SetTextI18n")
            override fun onChildViewHolderSelected(
                parent: RecyclerView,
                child: RecyclerView.ViewHolder?,
                position: Int,
                subposition: Int
            ) {
                super.onChildViewHolderSelected(parent, child, position, subposition)
                val count = mainBridgeAdapter?.itemCount?: 0
                // The share button appears only while the last gallery item is selected, and the
                // counter shows the 1-based index, e.g. position 2 of 4 gives "3/4".
                mBinding.shareButton.visibility = if (position == count - 1) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
                mBinding.actionButton.text = "${position + 1}/${count}"
            }
        }
        mBinding.extraGrid.addOnChildViewHolderSelectedListener(mainSelectedListener)
        // FOCUS_SCROLL_ITEM keeps the gallery scrolled onto the focused item.
        mBinding.extraGrid.setFocusScrollStrategy(BaseGridView.FOCUS_SCROLL_ITEM)

        detailSelectedListener = object : OnChildViewHolderSelectedListener() {
            @SuppressLint("SetTextI18n")
            override fun onChildViewHolderSelected(
                parent: RecyclerView,
                child: RecyclerView.ViewHolder?,
                position: Int,
                subposition: Int
            ) {
                super.onChildViewHolderSelected(parent, child, position, subposition)
                // No detail adapter yet means nothing to position, so the listener returns early.
                val count = detailBridgeAdapter?.itemCount ?: return
                // Splits the height free of the marker into one slot per item, e.g. frame 600,
                // divider 40 and 4 items give 140 each.
                val space = (mBinding.frameLayout.measuredHeight
                        - mBinding.dividerBottom.measuredHeight) * 1.0f / count
                // The last item pins the marker to the bottom (560 in that example) instead of
                // position * space (420), so it reaches the end; position 1 gives 140.
                val top = if (position == count - 1) {
                    mBinding.frameLayout.measuredHeight
                            - mBinding.dividerBottom.measuredHeight
                } else {
                    (position * space).toInt()
                }
                val params =
                    mBinding.dividerBottom.layoutParams as FrameLayout.LayoutParams
                // The marker moves by its top margin inside frameLayout, so its layout params must
                // be FrameLayout.LayoutParams.
                params.setMargins(0, top, 0, 0)
                mBinding.dividerBottom.layoutParams = params
            }
        }
        mBinding.gridView.addOnChildViewHolderSelectedListener(detailSelectedListener)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState != null) {
            // Restores the pane saved by onSaveInstanceState under the "position" key.
            position = savedInstanceState.getInt("position")
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        lowMemory(mBinding.extraGrid)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putInt("position", position)
    }
}
