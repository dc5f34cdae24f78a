/*
 * Shows a menu of credit property sections and swaps the matching fragment into the content
 * container. The menu listener and menuSelected share selectedIndex, which is the active entry,
 * and inputType, which is set through noticeInputType. With D-pad input, moving the selection
 * switches the content at once. With any other input, moving the selection only highlights the
 * item, and a click is needed to switch. initData registers the list observer before getData
 * requests the data, and once a non-empty list arrives it preselects the entry named by the
 * intent.
 */
package com.lorvirel.appstore.newUI

import android.graphics.Color
import android.view.InputDevice
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.view.ViewCompat
import androidx.fragment.app.Fragment
import com.lorvirel.appstore.R
import com.lorvirel.appstore.base.BaseViewModelActivity
import com.lorvirel.appstore.databinding.CreditListBinding
import com.lorvirel.appstore.json.model.credit.CreditPropertyModel
import com.lorvirel.appstore.login.LoginManager
import com.lorvirel.appstore.newUI.detail.CreditCertificateFragment
import com.lorvirel.appstore.newUI.detail.CreditCouponFragment
import com.lorvirel.appstore.newUI.detail.CreditOrderFragment
import com.lorvirel.appstore.newUI.detail.CreditRecordsFragment
import com.lorvirel.appstore.viewmodel.CreditPropertyViewModel
import com.lorvirel.common.utils.PreferenceUtils
import com.owen.tvrecyclerview.widget.TvRecyclerView

class CreditPropertyActivity : BaseViewModelActivity<CreditPropertyViewModel>() {
    private lateinit var mBinding: CreditListBinding
    private var currentFragment: Fragment? = null
    /**
     * The value -1 means no entry has been chosen yet, so menuSelected has no previous item to
     * restore.
     */
    private var selectedIndex = -1
    /**
     * This decides whether a selection move switches the content (D-pad) or only highlights the
     * item (any other source).
     */
    private var inputType = InputDevice.SOURCE_DPAD
    private val creditList = ArrayList<CreditPropertyModel>()

    override fun getLayoutId(): Int {
        return R.layout.activity_credit_property
    }

    override fun getViewModel(): Class<CreditPropertyViewModel> {
        return CreditPropertyViewModel::class.java
    }

    override fun initView() {
        mBinding = dataBinding as CreditListBinding
        mBinding.lifecycleOwner = this
        mBinding.viewModel = mViewModel
        mStatusLayoutManager = getStatusLayoutManager(mBinding.rootLayout, onErrorClick = {
            mStatusLayoutManager?.showLoadingLayout()
            getData()
        })
        // The subtitle falls back to an empty string when the "auth_contact" preference is not
        // set.
        mBinding.subtitleText.text = PreferenceUtils.getString(applicationContext, "auth_contact", "")
        mBinding.recyclerView.setOnItemListener(object : TvRecyclerView.OnItemListener {
            // This runs for the item losing the selection. With non-D-pad input, the item drops
            // its highlight and scale, and keeps orange text only if it is the active entry. With
            // D-pad input, leaving an item has already switched the content, so an item that lost
            // focus keeps orange text without the focused background.
            override fun onItemPreSelected(parent: TvRecyclerView, itemView: View, position: Int) {
                val titleView = itemView.findViewById<TextView>(R.id.title)
                val rootView = itemView.findViewById<FrameLayout>(R.id.root)
                if (inputType != InputDevice.SOURCE_DPAD) {
                    titleView?.setBackgroundColor(Color.TRANSPARENT)
                    ViewCompat.animate(rootView!!).scaleX(1.0f).scaleY(1.0f).setDuration(50).start()
                    if (selectedIndex == position) {
                        titleView?.setTextColor(resources.getColor(R.color.color_FF4D00))
                    } else {
                        titleView?.setTextColor(Color.WHITE)
                    }
                    return
                }
                if (!itemView.hasFocus()) {
                    ViewCompat.animate(rootView!!).scaleX(1.0f).scaleY(1.0f).setDuration(50).start()
                    titleView?.setBackgroundResource(com.lorvirel.widget.R.color.transparent)
                    titleView?.setTextColor(resources.getColor(R.color.color_FF4D00))
                }
            }

            override fun onItemSelected(parent: TvRecyclerView, itemView: View, position: Int) {
                // With non-D-pad input, only the focused look is applied, with a 1.05 scale, and
                // the content stays as it is.
                if (inputType != InputDevice.SOURCE_DPAD) {
                    val titleView = itemView.findViewById<TextView>(R.id.title)
                    val rootView = itemView.findViewById<FrameLayout>(R.id.root)
                    titleView?.setBackgroundResource(R.drawable.bg_menu_item_focused)
                    titleView?.setTextColor(Color.WHITE)
                    ViewCompat.animate(rootView!!).scaleX(1.05f).scaleY(1.05f).setDuration(50).start()
                    return
                }
                menuSelected(parent, itemView, position)
            }

            override fun onItemClick(parent: TvRecyclerView, itemView: View, position: Int) {
                // A click always switches the content, whatever the input type.
                menuSelected(parent, itemView, position)
            }
        })
    }

    /**
     * Restores the previously active entry to transparent, 50%-white and unscaled if it is a
     * different position, then highlights the new one. Reselecting the same position returns after
     * the highlight, so no fragment transaction is made. Otherwise a fragment stored under the
     * index as its tag is reused, or one is created by index. For example, 0 gives orders, 2 gives
     * records, and 3 or any higher index gives certificates.
     */
    fun menuSelected(parent: TvRecyclerView, itemView: View, position: Int) {
        if (selectedIndex != -1 && selectedIndex != position) {
            // the previous entry is looked up by adapter position in the list
            val oldView = parent.layoutManager?.findViewByPosition(selectedIndex)
            val oldTitle = oldView?.findViewById<TextView>(R.id.title)
            oldTitle?.setBackgroundColor(Color.TRANSPARENT)
            oldTitle?.setTextColor(resources.getColor(dradelor.sdk.support.ui.R.color.white_50))
            oldView?.findViewById<FrameLayout>(R.id.root)?.let {
                ViewCompat.animate(it).scaleX(1.0f).scaleY(1.0f).setDuration(50).start()
            }
        }
        val newTitle = itemView.findViewById<TextView>(R.id.title)
        newTitle?.setBackgroundResource(R.drawable.shape_category_selected)
        newTitle?.setTextColor(resources.getColor(com.lorvirel.widget.R.color.white))
        ViewCompat.animate(itemView.findViewById<FrameLayout>(R.id.root)!!).scaleX(1.05f).scaleY(1.05f).setDuration(50).start()
        if (selectedIndex == position) {
            return
        }
        selectedIndex = position
        currentFragment = supportFragmentManager.findFragmentByTag("" + selectedIndex)
        val transaction = supportFragmentManager.beginTransaction()
        if (currentFragment == null) {
            currentFragment = when (selectedIndex) {
                0 -> CreditOrderFragment.newInstance()
                1 -> CreditCouponFragment.create()
                2 -> CreditRecordsFragment.create()
                else -> CreditCertificateFragment.create()
            }
        }
        // commitAllowingStateLoss lets the swap go through even after the activity's state has
        // been saved, at the cost of that change possibly being lost.
        transaction.replace(tv.huan.iot.R.id.content, currentFragment!!).commitAllowingStateLoss()
    }

    override fun getData() {
        super.getData()
        // The token is empty when there is no user info.
        mViewModel.loadPropertyData(
            LoginManager.instance.getUserInfo()?.userToken.orEmpty())
    }

    override fun initData() {
        mViewModel.getListData().observe(this) {
            // A null or empty list is ignored, so the status layout keeps showing what it showed
            // before.
            if (it == null || it.isEmpty()) {
                return@observe
            }
            mStatusLayoutManager?.showSuccessLayout()
            // After 50 ms, the "selectedPosition" extra (default 0) is selected only if it falls
            // within the list. An extra of 2 with three items selects the third, while with two
            // items nothing is selected.
            mBinding.recyclerView.postDelayed({
                val selected = intent.getIntExtra("selectedPosition", 0)
                if (it.size > selected) {
                    mBinding.recyclerView.setSelection(selected, 0, true)
                }
            }, 50)
        }
        // The load starts only after the observer above is registered.
        getData()
    }

    override fun onDestroy() {
        // The item listener is cleared before the base teardown so the menu no longer calls back
        // into this activity.
        mBinding.recyclerView.setOnItemListener(null)
        super.onDestroy()
    }

    override fun noticeInputType(type: Int) {
        // The type is recorded before the base class is notified, so later menu events use it.
        inputType = type
        super.noticeInputType(type)
    }
}
