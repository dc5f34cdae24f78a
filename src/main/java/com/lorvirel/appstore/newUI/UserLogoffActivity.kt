/*
 * Shows a screen with one focusable button that opens PermissionActivity, and marks its window
 * secure before any content is attached.
 */
package com.lorvirel.appstore.newUI

import android.content.Intent
import android.view.View
import android.view.WindowManager
import com.lorvirel.appstore.R
import com.lorvirel.appstore.base.BaseActivity
import com.lorvirel.appstore.databinding.FocusButtonBinding7
import com.lorvirel.appstore.utils.chmouse.MouseFocusHelper

class UserLogoffActivity : BaseActivity() {
    override fun getLayoutId(): Int {
        return R.layout.activity_user_logoff
    }

    override fun initView() {
        val mBinding: FocusButtonBinding7 = dataBinding as FocusButtonBinding7
        MouseFocusHelper.attach(mBinding.focusButton)
        mBinding.focusButton.setOnClickListener {
            openPermissionPage(this, it)
        }
    }

    private fun openPermissionPage(activity: UserLogoffActivity, view: View) {
        val intent = Intent(activity, PermissionActivity::class.java)
        // The integer extra "permissionType" is fixed at 1 for every launch from this screen, so
        // the receiving screen always gets the same value from here.
        intent.putExtra("permissionType", 1)
        activity.startActivity(intent)
    }

    override fun setContentView(view: View?) {
        // FLAG_SECURE is set before super.setContentView, so the flag is already on the window
        // when the layout is attached.
        window.setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE)
        super.setContentView(view)
    }
}
