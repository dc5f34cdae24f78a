/*
 * Shows one consumer authorization received through the "AuthModel" extra and asks for
 * confirmation before revoking it. The button opens a confirmation dialog whose confirm action
 * asks the view model to revoke by package name and app name. The view model's
 * authResultObservable then settles the outcome. On true, the activity posts an
 * AuthorizeRelieveEvent carrying the model so the list screen can drop the row. On either result,
 * the activity finishes.
 */
package com.lorvirel.appstore.newUI

import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction
import com.lorvirel.appstore.R
import com.lorvirel.appstore.base.BaseViewModelActivity
import com.lorvirel.appstore.databinding.ConsumerAuthBinding3
import com.lorvirel.appstore.json.model.ConsumerAuthModel
import com.lorvirel.appstore.utils.bus.EventBus
import com.lorvirel.appstore.utils.eventBus.event.AuthorizeRelieveEvent
import com.lorvirel.appstore.utils.ext.compatShowDialog
import com.lorvirel.appstore.viewmodel.AuthorizeViewModel
import com.lorvirel.appstore.widget.dialog.AuthorizeRelieveDialog
import java.io.Serializable

/**
 * 解除授权
 */
class AuthorizeRelieveActivity : BaseViewModelActivity<AuthorizeViewModel>() {

    lateinit var mBinding: ConsumerAuthBinding3

    /**
     * Set once in initView from the intent extra; both the dialog actions and the posted event
     * read it with !!.
     */
    private var authModel: ConsumerAuthModel? = null

    override fun getLayoutId(): Int = R.layout.activity_authorize_relieve

    override fun getViewModel(): Class<AuthorizeViewModel> = AuthorizeViewModel::class.java

    override fun initView() {
        mBinding = dataBinding as ConsumerAuthBinding3
        mBinding.activity = this

        val extra: Serializable? = intent.getSerializableExtra("AuthModel")
        authModel = extra as ConsumerAuthModel

        if (authModel != null) {
            mBinding.consumerAuth = authModel
        }
        mBinding.button.setOnClickListener { onConfirmClick(this, it) }
    }

    override fun initData() {
        mViewModel.authResultObservable.observe(this) { onAuthResult(this, it) }
    }

    private fun onAuthResult(activity: AuthorizeRelieveActivity, result: Boolean) {
        // A false result only closes the screen; no event is posted, so the list keeps its row.
        if (result) {
            EventBus.getInstance().with(AuthorizeRelieveEvent::class.java).value = AuthorizeRelieveEvent(result, activity.authModel!!)
        }
        activity.finish()
    }

    /**
     * Uses the same tag lookup as the list screen: an already-added dialog is removed and shown
     * again in one transaction. Otherwise a new one is made through its no-argument constructor.
     * The back stack entry lets Back close it.
     */
    private fun onConfirmClick(activity: AuthorizeRelieveActivity, it: View) {
        val tag: String = AuthorizeRelieveDialog::class.java.simpleName
        val fragmentList: List<Fragment> = activity.supportFragmentManager.fragments
        val transaction: FragmentTransaction = activity.supportFragmentManager.beginTransaction()

        val fragment = activity.supportFragmentManager.findFragmentByTag(tag)

        val dialog: AuthorizeRelieveDialog
        if (fragment != null && fragment.isAdded) {
            dialog = fragment as AuthorizeRelieveDialog
            // 如果已经加载过,那么移除
            transaction.remove(fragment)
        } else {
            val constructor = AuthorizeRelieveDialog::class.java.getDeclaredConstructor()
            constructor.isAccessible = true
            dialog = constructor.newInstance()
        }

        // 加入回退栈
        transaction.addToBackStack(null)

        with(dialog) {
            // The dialog's message is the app name from the passed-in model.
            message = activity.authModel!!.appName
            confirmAction = { activity.mViewModel.relieveAuthorization(activity.authModel!!.appPkgName, activity.authModel!!.appName) }
            // Cancel sends nothing to the view model, so the authorization stays as it is.
            cancelAction = {  }
            activity.compatShowDialog(false) { dialog.show(transaction, tag) }
        }
    }
}
