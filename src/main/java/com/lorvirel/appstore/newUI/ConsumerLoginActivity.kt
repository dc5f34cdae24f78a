/*
 * Drives a screen that lists recently used accounts in a paged grid and lets the user switch to,
 * add or delete one. Each list change is made twice at the same index, once in the view model's
 * list data and once in arrayObjectAdapter, and then announced through itemBridgeAdapter. Changes
 * are triggered by LoginEvent and UserWorkEvent from the EventBus and by the view model's
 * userState, newUser, delUser and oldUser streams. Deleting the logged-in account opens a dialog,
 * logs out, and is finished later by a LoginEvent with code 2.
 */
package com.lorvirel.appstore.newUI

import android.view.KeyEvent
import androidx.leanback.widget.ArrayObjectAdapter
import com.lorvirel.appstore.R
import com.lorvirel.appstore.architecture.db.AppDatabase
import com.lorvirel.appstore.base.GridPagingActivity
import com.lorvirel.appstore.databinding.ConsumerLoginBinding
import com.lorvirel.appstore.login.LoginEvent
import com.lorvirel.appstore.login.LoginManager
import com.lorvirel.appstore.login.logoutDelete
import com.lorvirel.appstore.login.login
import com.lorvirel.appstore.login.model.response.ResponseUser
import com.lorvirel.appstore.utils.bus.EventBus
import com.lorvirel.appstore.utils.eventBus.event.UserWorkEvent
import com.lorvirel.appstore.utils.ext.applicationContext
import com.lorvirel.appstore.utils.ext.compatShowDialog
import com.lorvirel.appstore.utils.ext.toast
import com.lorvirel.appstore.viewmodel.ConsumerLoginViewModel
import com.lorvirel.appstore.widget.dialog.UserLogoutDialog
import com.lorvirel.appstore.widget.presenter.UserHistoryPresenter
import com.lorvirel.common.utils.PreferenceUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ConsumerLoginActivity :
    GridPagingActivity<ResponseUser, ConsumerLoginViewModel>() {


    /**
     * Inserts at index 1, so the entry at index 0 keeps its place, and caps the list at six. For
     * example, with six entries the insert makes seven, and the entry at index 6 is dropped from
     * both lists. It returns early when there is no list data.
     */
    private fun addRecentUser(user: ResponseUser) {
        val users = mViewModel.getListData().value as? MutableList<ResponseUser> ?: return
        val pos = 1
        users.add(pos, user)
        arrayObjectAdapter?.add(pos, user)
        if (users.size > 6) {
            val last = users.size - 1
            users.removeAt(last)
            arrayObjectAdapter?.removeItems(last, 1)
        }
        // Both backing lists were changed directly, so the bridge adapter has to be told before
        // the grid redraws.
        itemBridgeAdapter?.notifyDataSetChanged()
    }

    /**
     * Assigned in getArrayDataAdapter and null before that. Its click lock and selected token are
     * read by the back-key handling and the delete dialogs.
     */
    private var itemAdapter: UserHistoryPresenter? = null

    /**
     * Handles UserWorkEvent state 4. After removing index 0, it waits 100 ms for the grid to
     * relayout and then scrolls to and focuses the last entry. users.size is read when the delayed
     * block runs, not when it is posted.
     */
    private fun removeFirstUser() {
        val users = mViewModel.getListData().value as? MutableList<ResponseUser> ?: return
        users.removeAt(0)
        arrayObjectAdapter?.removeItems(0, 1)
        itemBridgeAdapter?.notifyDataSetChanged()
        mBinding.gridView.postDelayed({
            mBinding.gridView.scrollToPosition(users.size - 1)
            mBinding.gridView.requestFocus(users.size - 1)
        }, 100)
    }

    /**
     * Redraws every row except index 0. For example, with four entries positions 1 to 3 are
     * notified.
     */
    private fun refreshUsers(user: ResponseUser) {
        val users = mViewModel.getListData().value ?: return
        itemBridgeAdapter?.notifyItemRangeChanged(1, users.size - 1)
    }

    /**
     * Saves the token through PreferenceUtils and makes the user current in LoginManager. The
     * database write runs in a separate IO coroutine that this method does not wait for, so
     * setUser, onLoginResult and the "welcome back" toast can happen before the row is stored.
     */
    private fun changeUser(user: ResponseUser) {
        PreferenceUtils.putString(this.applicationContext(), "lt", user.userToken, "LoginManager")
        CoroutineScope(Dispatchers.IO).launch {
            AppDatabase.instance.saveUserLogin(user)
        }
        val manager = LoginManager.instance
        manager.setUser(user)
        manager.onLoginResult(getString(R.string.please_login), 0, -1)
        "${user.nickname} 欢迎回来".toast()
        val users = mViewModel.getListData().value
        if (users != null) {
            // Every row is redrawn because the change of current user can affect how any entry is
            // shown.
            itemBridgeAdapter?.notifyItemRangeChanged(0, users.size)
        }
    }

    /**
     * Finds the entry by equality and removes its first match from both lists at the same index.
     * It does nothing when the user is not listed. If the list becomes empty, the "new"
     * placeholder is added so the grid is never left blank.
     */
    private fun deleteFromHistory(user: ResponseUser) {
        val currUsers = mViewModel.getListData().value as? MutableList<ResponseUser> ?: return
        if (currUsers.contains(user)) {
            val pos = currUsers.indexOf(user)
            currUsers.removeAt(pos)
            arrayObjectAdapter?.removeItems(pos, 1)
            if (currUsers.isEmpty()) {
                addNewUserPlaceholder()
            } else {
                itemBridgeAdapter?.notifyDataSetChanged()
            }
        }
    }

    /**
     * Releases the presenter's click lock first, then puts an entry whose token is "new" at index
     * 0 of both lists. Focus moves to it after 100 ms only when it is the only entry.
     */
    private fun addNewUserPlaceholder() {
        itemAdapter?.resetClickLock()
        val users = mViewModel.getListData().value as? MutableList<ResponseUser> ?: return
        val newUser = ResponseUser().apply {
            userToken = "new"
        }
        users.add(0, newUser)
        arrayObjectAdapter?.add(0, newUser)
        itemBridgeAdapter?.notifyDataSetChanged()
        mBinding.gridView.postDelayed({
            if (users.size <= 1) {
                mBinding.gridView.scrollToPosition(0)
                mBinding.gridView.requestFocus(0)
            }
        }, 100)
    }

    /**
     * Acts only on key presses (ACTION_DOWN) of Back or Escape. While the presenter's click lock
     * is held, the key is consumed and the placeholder is added instead of the screen closing.
     * Otherwise, when no user is logged in, mGoHome is set before the base class handles the key.
     */
    override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        if (event.action == KeyEvent.ACTION_DOWN) {
            when (event.keyCode) {
                KeyEvent.KEYCODE_BACK,
                KeyEvent.KEYCODE_ESCAPE -> {
                    val locked = itemAdapter?.isClickLocked()
                    if (locked!!) {
                        addNewUserPlaceholder()
                        return true
                    }
                    if (!LoginManager.instance.hasUser()) {
                        mGoHome = true
                    }
                }
            }
        }
        return super.dispatchKeyEvent(event)
    }

    // Reuses an already added dialog (removing it from the transaction) or creates a new one, then shows it
    private fun showAlertDialog(init: UserLogoutDialog.() -> Unit) {
        val tag = UserLogoutDialog::class.java.simpleName
        supportFragmentManager.fragments
        val transaction = supportFragmentManager.beginTransaction()
        val fragment = supportFragmentManager.findFragmentByTag(tag)
        val dialog: UserLogoutDialog
        if (fragment != null && fragment.isAdded) {
            dialog = fragment as UserLogoutDialog
            transaction.remove(fragment)
        } else {
            // Builds the dialog through its declared no-argument constructor and makes it
            // accessible, so a constructor that is not public still works.
            val constructor = UserLogoutDialog::class.java.getDeclaredConstructor()
            constructor.isAccessible = true
            dialog = constructor.newInstance()
        }
        // Adds the transaction to the back stack, so Back pops the dialog.
        transaction.addToBackStack(null)
        // Applies the caller's setup block before showing, so titles and callbacks are in place
        // when the dialog appears.
        dialog.init()
        compatShowDialog(false) {
            dialog.show(transaction, tag)
        }
    }

    /**
     * Deleting the logged-in user also logs out. That user is kept in currDeleteUser so a
     * LoginEvent with code 2 can finish the delete. In both dialogs only onCancel deletes;
     * onConfirm and onDismiss only clear the selection, and the first dialog's onDismiss drops
     * the kept user, so a later log-out does not delete an account whose delete was declined.
     */
    private fun showDeleteDialog(account: ResponseUser) {
        val loggedInUser = LoginManager.instance.getUser()
        val cancel = getString(
            R.string.cancel
        )
        // The logged-in account is matched by userToken, not by object identity.
        if (loggedInUser != null && account.userToken == loggedInUser.userToken) {
            mViewModel.currDeleteUser = account
            showAlertDialog {
                setTitle("确定从此设备退出并删除该账号吗？")
                setMessage("")
                setImageUrl(account.headImage)
                setSubtitle(account.nickname)
                setCancelText(cancel)
                setOnConfirm {
                    itemAdapter?.clearSelectedToken()
                }
                setOnCancel {
                    mViewModel.deleteUser(account)
                    this@showAlertDialog.logoutDelete()
                    deleteFromHistory(account)
                }
                setOnDismiss {
                    itemAdapter?.clearSelectedToken()
                    mViewModel.currDeleteUser = null
                }
            }
        } else {
            showAlertDialog {
                setTitle("确定从此设备删除该账号吗？")
                setMessage("")
                setImageUrl(account.headImage)
                setSubtitle(account.nickname)
                setCancelText(cancel)
                setOnConfirm {
                    itemAdapter?.clearSelectedToken()
                }
                setOnCancel {
                    mViewModel.deleteUser(account)
                    deleteFromHistory(account)
                }
                setOnDismiss {
                    itemAdapter?.clearSelectedToken()
                }
            }
        }
    }

    /**
     * Assigned in initView; any read before that, including through getBaseGridView, throws.
     */
    lateinit var mBinding: ConsumerLoginBinding

    override fun initView() {
        mBinding = dataBinding as ConsumerLoginBinding
    }

    override fun initData() {
        super.initData()
        // Code 0 reloads the history. Code 2 either finishes a pending delete of the logged-in
        // account or, when none is pending, redraws all rows.
        EventBus.getInstance().with(LoginEvent::class.java).observe(this) {
            when (it.code) {
                0 -> {
                    mViewModel.getUserHistory()
                }
                2 -> {
                    // Read once: deleteUser clears currDeleteUser, at once when the delete is quick.
                    val user = mViewModel.currDeleteUser
                    if (user != null) {
                        mViewModel.deleteUser(user)
                        deleteFromHistory(user)
                    } else {
                        val users = mViewModel.getListData().value
                        if (users != null) {
                            itemBridgeAdapter?.notifyItemRangeChanged(0, users.size)
                        }
                    }
                }
            }
        }
        // State 0 asks the view model to check the user for time-out, and the answer comes back
        // through userState. State 1 opens the delete dialog and state 4 drops the first entry.
        // Other states are ignored.
        EventBus.getInstance().with(UserWorkEvent::class.java).observe(this) {
            when (it.state) {
                0 -> {
                    it.user?.apply {
                        mViewModel.checkUserTimeOut(this)
                    }
                }
                1 -> {
                    it.user?.apply {
                        showDeleteDialog(this)
                    }
                }
                4 -> {
                    removeFirstUser()
                }
            }
        }
        // Code 0 switches to currChangeUser. Codes 30 and 4 fall back to login, and code 4 shows a
        // toast first. Code 5 also removes currChangeUser from the history before login. Other
        // codes are ignored.
        mViewModel.userState.observe(this) {
            it ?: return@observe
            when (it.code) {
                0 -> {
                    mViewModel.currChangeUser?.apply {
                        changeUser(this)
                    }
                }
                30 -> {
                    login()
                }
                4 -> {
                    val errorMsg = getString(R.string.account_check_error)
                    errorMsg.toast()
                    login()
                }
                5 -> {
                    val errorMsg = getString(R.string.account_check_empty)
                    errorMsg.toast()
                    mViewModel.currChangeUser?.apply {
                        deleteFromHistory(this)
                    }
                    login()
                }
            }
        }
        // Null values on this stream and the two below are skipped.
        mViewModel.newUser.observe(this) {
            it ?: return@observe
            addRecentUser(it)
        }
        mViewModel.delUser.observe(this) {
            it ?: return@observe
            deleteFromHistory(it)
        }
        mViewModel.oldUser.observe(this) {
            it ?: return@observe
            refreshUsers(it)
        }
    }

    override fun onDestroy() {
        // Clears the pending switch target before the base class tears down.
        mViewModel?.currChangeUser = null
        super.onDestroy()
    }

    /**
     * The presenter is kept in itemAdapter as well as handed to the adapter, so the activity can
     * reach its lock and selection. Each call replaces the stored instance.
     */
    override fun getArrayDataAdapter(): ArrayObjectAdapter {
        itemAdapter = UserHistoryPresenter()
        return ArrayObjectAdapter(itemAdapter)
    }

    override fun getLayoutId() = R.layout.activity_consumer_login

    override fun getViewModel() = ConsumerLoginViewModel::class.java

    override fun getBaseGridView() = mBinding.gridView

    /**
     * The page and pageSize values go only to the base class; the full history is reloaded on
     * every call.
     */
    override fun loadData(page: Int, pageSize: Int) {
        super.loadData(page, pageSize)
        mViewModel.getUserHistory()
    }

}
