/*
 * Shows a paged grid of credit certificates and opens a detail dialog for the one that is clicked.
 * PagingFragment drives the lifecycle: initView takes the binding and shows the loading bar,
 * initData resets paging and subscribes to the view model, and loadData asks the view model for
 * records. ComponentPresenter draws each row and calls back into bind and unbind here. The list
 * observer and the empty-state observer both hide the loading bar, so whichever result arrives
 * first ends loading.
 */
package com.lorvirel.appstore.newUI.detail

import android.annotation.SuppressLint
import android.view.View
import androidx.core.view.ViewCompat
import androidx.leanback.widget.ArrayObjectAdapter
import androidx.leanback.widget.VerticalLoadMoreGridView
import androidx.lifecycle.Observer
import com.lorvirel.appstore.R
import com.lorvirel.appstore.adapter2.ComponentBinder
import com.lorvirel.appstore.adapter2.ComponentPresenter
import com.lorvirel.appstore.adapter2.ComponentViewHolder
import com.lorvirel.appstore.base.PagingFragment
import com.lorvirel.appstore.databinding.GridPageBinding4
import com.lorvirel.appstore.databinding.CertificateItemBinding2
import com.lorvirel.appstore.json.model.credit.CertificateItemModel
import com.lorvirel.appstore.utils.chmouse.MouseFocusHelper
import com.lorvirel.appstore.utils.ext.showAlertDialog
import com.lorvirel.appstore.viewmodel.CreditCertificateViewModel
import com.lorvirel.appstore.widget.dialog.CertificateDetailDialog
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class CreditCertificateFragment : PagingFragment<CertificateItemModel, CreditCertificateViewModel>(),
        ComponentBinder {
    /**
     * Set in initView; every view access below assumes initView already ran, or the lateinit read
     * throws.
     */
    private lateinit var mBinding: GridPageBinding4



    /**
     * Clears the click listener so a recycled holder drops the previous item's data until bind
     * attaches a new one.
     */
    override fun unbind(holder: ComponentViewHolder) {
        val itemBinding = holder.binding as CertificateItemBinding2
        itemBinding.root.setOnClickListener(null)
    }

    override fun getArrayDataAdapter(): ArrayObjectAdapter =
            ArrayObjectAdapter(ComponentPresenter(R.layout.item_credit_certificate, this))

    @SuppressLint("SetTextI18n")
    override fun bind(holder: ComponentViewHolder, data: Any, payloads: List<Any>?) {
        val itemBinding = holder.binding as CertificateItemBinding2
        data as CertificateItemModel
        MouseFocusHelper.attach(itemBinding.root)
        itemBinding.root.setOnFocusChangeListener { view, hasFocus ->
            scaleOnFocus(view, hasFocus)
        }
        itemBinding.root.setOnClickListener {
            showCertificateDialog(data, it)
        }

    }

    /**
     * Scales the focused row to 110% and back to 100% on focus loss, each over 50 ms, so D-pad or
     * mouse focus is visible.
     */
    private fun scaleOnFocus(view: View, hasFocus: Boolean) {
        if (hasFocus) {
            ViewCompat
                    .animate(view)
                    .scaleX(1.1f)
                    .scaleY(1.1f)
                    .setDuration(50)
                    .start()
        } else {
            ViewCompat
                    .animate(view)
                    .scaleX(1.0f)
                    .scaleY(1.0f)
                    .setDuration(50)
                    .start()
        }
    }

    /**
     * Runs on the main dispatcher; if the fragment is detached, activity is null and no dialog
     * appears.
     */
    private fun showCertificateDialog(data: Any, view: View) {
        CoroutineScope(Dispatchers.Main).launch {
            activity?.let {
                it.showAlertDialog<CertificateDetailDialog> {
                    this.certificate = data as CertificateItemModel
                }
            }
        }
    }


    /**
     * A list emission only signals that loading finished, so the grid is revealed without reading
     * the list.
     */
    private fun showGrid(list: List<Any>) {
        mBinding.loadingBar.visibility = View.GONE
        mBinding.gridView.visibility = View.VISIBLE
    }

    /**
     * true swaps the grid for contentLayout and false does the reverse; the loading bar is hidden
     * in both cases.
     */
    private fun applyEmptyState(empty: Boolean) {
        mBinding.loadingBar.visibility = View.GONE
        if (empty) {
            mBinding.gridView.visibility = View.GONE
            mBinding.contentLayout.visibility = View.VISIBLE
        } else {
            mBinding.gridView.visibility = View.VISIBLE
            mBinding.contentLayout.visibility = View.GONE
        }
    }


    override fun initView() {
        mBinding = getDataBinding() as GridPageBinding4
        mBinding.fragment = this
        mBinding.loadingBar.visibility = View.VISIBLE
    }

    override fun getBaseGridView(): VerticalLoadMoreGridView {
        return mBinding.gridView
    }

    override fun initData() {
        super.initData()
        // Paging is reset before the observers attach, and both observers follow this fragment's
        // lifecycle.
        resetPaging()
        mViewModel.getListData().observe(this, Observer { list: List<Any> ->
            showGrid(list)
        })
        mViewModel.emptyLiveData.observe(this, Observer<Boolean> {
            applyEmptyState(it)
        })
    }

    /**
     * page and pageSize reach only the superclass; the view model call takes no paging arguments.
     */
    override fun loadData(page: Int, pageSize: Int) {
        super.loadData(page, pageSize)
        mViewModel.loadOrderData()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_credit_certificate
    }

    override fun getViewModel(): Class<CreditCertificateViewModel> {
        return CreditCertificateViewModel::class.java
    }

    companion object {
        fun create(): CreditCertificateFragment {
            return CreditCertificateFragment()
        }
    }


}
