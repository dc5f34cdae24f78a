/*
 * Shows a paged grid of credit orders and opens a QR code dialog when an order's action button is
 * clicked. The paging base class calls loadData, which asks the view model for pages of 50 orders.
 * The view model's total-count and list LiveData switch between the grid, the empty container and
 * the progress bar, and its QR code LiveData opens the dialog. The fragment also binds each row,
 * sending clicks to onOrderClick. That method reopens a QR code already held by the view model
 * when its orderNum matches the order id, and otherwise asks the view model to fetch one.
 */
package com.lorvirel.appstore.newUI.detail

import android.annotation.SuppressLint
import android.view.View
import androidx.leanback.widget.ArrayObjectAdapter
import androidx.leanback.widget.VerticalLoadMoreGridView
import com.lorvirel.appstore.R
import com.lorvirel.appstore.adapter2.ComponentBinder
import com.lorvirel.appstore.adapter2.ComponentPresenter
import com.lorvirel.appstore.adapter2.ComponentViewHolder
import com.lorvirel.appstore.base.PagingFragment
import com.lorvirel.appstore.databinding.LoadMoreGridBinding7
import com.lorvirel.appstore.databinding.CreditOrderBinding2
import com.lorvirel.appstore.json.model.ApiResponseOrderQrCodeModel
import com.lorvirel.appstore.json.model.credit.CreditOrderModel
import com.lorvirel.appstore.utils.chmouse.MouseFocusHelper
import com.lorvirel.appstore.utils.ext.compatShowDialog
import com.lorvirel.appstore.viewmodel.CreditOrderViewModel
import com.lorvirel.appstore.widget.dialog.OrderDetailQrDialog
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class CreditOrderFragment : PagingFragment<CreditOrderModel, CreditOrderViewModel>() ,ComponentBinder{


    /**
     * Assigned in initView; reading it before that throws, so the observers and getBaseGridView
     * depend on initView having run.
     */
    private lateinit var mBinding:LoadMoreGridBinding7

    override fun getLayoutId() = R.layout.fragment_credit_order

    companion object {
        fun newInstance():CreditOrderFragment {
            return CreditOrderFragment()
        }
    }

    override fun getViewModel(): Class<CreditOrderViewModel> = CreditOrderViewModel::class.java

    override fun initView() {
        mBinding = getDataBinding() as LoadMoreGridBinding7
        mBinding.lifecycleOwner = this
    }

    override fun initData() {
        super.initData()
        resetPaging()
        mViewModel.getTotalCount().observe(this) {
           updateCountVisibility(it)
        }
        mViewModel.getListData().observe(this) {
            showListVisibility(it)
        }
        mViewModel.getOrderQrCode().observe(this) {
            showQrCodeDialog(it)
        }
    }
    /**
     * The progress bar is hidden in both branches; a count of 0 or less shows the empty container
     * instead of the grid, e.g. 0 hides the grid and 3 shows it.
     */
    private fun updateCountVisibility(count:Int){
        mBinding.progressBar.visibility = View.GONE
        if (count <= 0) {
            mBinding.gridView.visibility = View.GONE
            mBinding.container.visibility = View.VISIBLE
        } else {
            mBinding.gridView.visibility = View.VISIBLE
            mBinding.container.visibility = View.GONE
        }
    }
    /**
     * Any list emission, even an empty one, shows the grid, so whichever of count and list arrives
     * last decides what is visible.
     */
    private fun showListVisibility(list:List<CreditOrderModel>){
        mBinding.gridView.visibility = View.VISIBLE
        mBinding.container.visibility = View.GONE
        mBinding.progressBar.visibility = View.GONE
    }

    /**
     * Rows are inflated from item_credit_order, and ComponentPresenter calls back into this
     * fragment's bind and unbind.
     */
    override fun getArrayDataAdapter(): ArrayObjectAdapter =ArrayObjectAdapter(ComponentPresenter(R.layout.item_credit_order, this))
    override fun getBaseGridView(): VerticalLoadMoreGridView =mBinding.gridView

    private fun onOrderClick(data:CreditOrderModel, view:View) {
        // A matching cached code is shown again at once without another view model request.
        if (mViewModel.getOrderQrCode().value != null) {
            val qrCode = mViewModel.getOrderQrCode().value
            // The QR code already loaded belongs to this order: show it again without reloading
            if (qrCode?.orderNum == data.id) {
                openQrDialog(qrCode?.jsondata)
                return
            }
        }
        // The result comes back through the QR code observer in initData, which calls
        // showQrCodeDialog.
        mViewModel.getOrderDetailQrCode(data)
    }
    /**
     * A null model or null/empty jsondata opens nothing.
     */
    private fun showQrCodeDialog(qrCode: ApiResponseOrderQrCodeModel?) {
        if (qrCode != null) {
            val jsonData = qrCode.jsondata
            if (!jsonData.isNullOrEmpty()) {
                openQrDialog(jsonData)
            }
        }
    }
    private fun openQrDialog(content: String?) {
        CoroutineScope(Dispatchers.Main).launch {
            // If the fragment is no longer attached to an activity, nothing is shown.
            activity?.let { host ->
                val tag = OrderDetailQrDialog::class.java.simpleName
                val transaction = host.supportFragmentManager.beginTransaction()
                val existing = host.supportFragmentManager.findFragmentByTag(tag)
                val dialog: OrderDetailQrDialog
                // Reuse a dialog that is already added, otherwise create a new one
                if (existing != null && existing.isAdded) {
                    dialog = existing as OrderDetailQrDialog
                    transaction.remove(existing)
                } else {
                    // The no-arg constructor is looked up reflectively with access forced, so it
                    // works even when that constructor is not public.
                    val constructor = OrderDetailQrDialog::class.java.getDeclaredConstructor()
                    constructor.isAccessible = true
                    dialog = constructor.newInstance()
                }
                // The back stack entry lets Back pop the dialog transaction.
                transaction.addToBackStack(null)
                dialog.qrContent = content
                host.compatShowDialog(false) {
                    dialog.show(transaction, tag)
                }
            }
        }
    }
    override fun loadData(from: Int, size: Int) {
        // The requested size is ignored; for example, loadData(100, 20) asks for 50 items from
        // offset 100.
        super.loadData(from, 50)
        mViewModel.getOrderData(from, 50)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
    }

    @SuppressLint("SetTextI18n")
    override fun bind(holder: ComponentViewHolder, data: Any, payloads: List<Any>?) {
        // Both casts assume the item layout's binding and the adapter's items match these types.
        val binding = holder.binding as CreditOrderBinding2
        val model = data as CreditOrderModel
        MouseFocusHelper.attach(binding.actionButton)
        binding.actionButton.setOnClickListener {
            onOrderClick(model, it)
        }
    }

    override fun unbind(holder: ComponentViewHolder) {
        val binding = holder.binding as CreditOrderBinding2
        // Clearing the listener stops a recycled holder from keeping a reference to its previous
        // model.
        binding.actionButton.setOnClickListener(null)
    }
}
