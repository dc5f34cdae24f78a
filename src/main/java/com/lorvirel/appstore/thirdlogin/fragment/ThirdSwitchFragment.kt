/*
 * Shows a horizontal grid of stored third-party accounts and lets the user switch to one, add one
 * or delete one. initView creates the presenter, an ArrayObjectAdapter and an ItemBridgeAdapter.
 * initData then subscribes to bus events and view-model LiveData, and finally requests the account
 * history. The view model's userHistoryList value is a mutable list that this fragment edits in
 * place next to arrayObjectAdapter, so the two must always hold the same items at the same
 * indices. hideDelete inserts an entry with userToken "new" at index 0, and showDelete removes
 * whatever sits at index 0.
 */
package com.lorvirel.appstore.thirdlogin.fragment

import androidx.leanback.widget.ArrayObjectAdapter
import androidx.leanback.widget.ItemBridgeAdapter
import com.lorvirel.appstore.R
import com.lorvirel.appstore.architecture.db.AppDatabase
import com.lorvirel.appstore.databinding.HorizontalGridBinding
import com.lorvirel.appstore.login.LoginEvent
import com.lorvirel.appstore.login.LoginManager
import com.lorvirel.appstore.login.logoutDelete
import com.lorvirel.appstore.login.model.response.ResponseUser
import com.lorvirel.appstore.utils.bus.EventBus
import com.lorvirel.appstore.utils.eventBus.event.UserWorkEvent
import com.lorvirel.appstore.utils.ext.applicationContext
import com.lorvirel.appstore.utils.ext.showAlertDialog
import com.lorvirel.appstore.utils.ext.toast
import com.lorvirel.appstore.widget.dialog.UserLogoutDialog
import com.lorvirel.appstore.widget.presenter.ThirdUserHistoryPresenter
import com.lorvirel.common.utils.PreferenceUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ThirdSwitchFragment : BaseThirdFragment() {
    /**
     * Lateinit and assigned in initView, so hideDelete and showDelete need initView to have run
     * first.
     */
    private lateinit var mBinding: HorizontalGridBinding
    private var itemPresenter: ThirdUserHistoryPresenter? = null

    /**
     * Both adapters are nullable and are reached through safe calls, so any call made before
     * initView leaves the grid alone.
     */
    var arrayObjectAdapter: ArrayObjectAdapter? = null
    var itemBridgeAdapter: ItemBridgeAdapter? = null


    override fun getLayoutId(): Int {
        return R.layout.fragment_third_switch
    }

    override fun initData() {
        // Every observer here uses the fragment as its lifecycle owner, so events arrive only
        // while the fragment is active.
        EventBus.getInstance().with(LoginEvent::class.java)
            .observe(this) {
                when (it.code) {
                    // changeUser posts LOGIN_SUCCESS itself, so a switch triggered here also
                    // reloads the history through this branch.
                    LoginEvent.LOGIN_SUCCESS -> mViewModel.getUserHistory()
                    LoginEvent.LOGOUT_SUCCESS -> {
                        // currDeleteUser is set only by deleteUser when the signed-in account is
                        // being removed, so it tells this logout apart from other logouts.
                        val deleteUser = mViewModel.currDeleteUser

                        if (deleteUser != null) {
                            deleteLocal(deleteUser)
                        } else {
                            val value = mViewModel.userHistoryList.value
                            if (value != null) {
                                itemBridgeAdapter?.notifyItemRangeChanged(0, value.size)
                            }
                        }
                    }
                }
            }

        EventBus.getInstance().with(UserWorkEvent::class.java)
            .observe(this) {
                when (it.state) {
                    UserWorkEvent.USER_CHANGE -> {
                        val user = it.user
                        if (user != null) {
                            mViewModel.checkUserTimeOut(user)
                        }
                    }
                    UserWorkEvent.USER_DELETE_SHOW -> {
                        showDelete()
                    }
                    UserWorkEvent.USER_DELETE -> {
                        val user = it.user
                        if (user != null) {
                            deleteUser(user)
                        }
                    }
                    UserWorkEvent.USER_DELETE_HIDE -> {
                        hideDelete()
                    }
                }
            }

        // Only codes 0, 5 and 4 are handled, and any other code is ignored. Code 0 and code 5 both
        // act on currChangeUser, the user last passed to checkUserTimeOut.
        mViewModel.userState
            .observe(this) {
                if (it != null) {
                    when (it.code) {
                        0 -> {
                            val currUser = mViewModel.currChangeUser
                            if (currUser != null) {
                                changeUser(currUser)
                            }
                        }
                        5 -> {
                            val msg = getString(R.string.account_check_empty)
                            msg.toast()
                            val currUser = mViewModel.currChangeUser
                            if (currUser != null) {
                                deleteLocal(currUser)
                            }
                        }
                        4 -> {
                            val msg = getString(R.string.account_check_error)
                            msg.toast()
                        }
                    }
                }

            }

        mViewModel.newUser
            .observe(this) {
                if (it != null) {
                    loginNewUser(it)
                }
            }

        mViewModel.userHistoryList
            .observe(this) {
                // Null or empty results are skipped, so an empty response leaves the current rows
                // in place rather than clearing the grid.
                if (it.isNullOrEmpty()) return@observe
                arrayObjectAdapter?.clear()
                arrayObjectAdapter?.addAll(0, it)
                itemBridgeAdapter?.notifyItemRangeChanged(0, it.size)
            }
        mViewModel.delUser
            .observe(this) {
                if (it != null) {
                    //删除用户
                    deleteLocal(it)
                }
            }

        mViewModel.oldUser
            .observe(this) {
                if (it != null) {
                    //更新用户
                    updateLoginUser(it)
                }
            }

        // Runs after all observers are registered, so the first history result is not missed.
        mViewModel.getUserHistory()

    }


    private fun changeUser(user: ResponseUser) {
        //设置商店token
        PreferenceUtils.putString(applicationContext(), "lt", user.userToken, "LoginManager")
        // The database save runs on the IO dispatcher and is not awaited, so the login event below
        // can fire before the row is stored.
        CoroutineScope(Dispatchers.IO).launch {
            AppDatabase.instance.saveUserLogin(user)
        }
        LoginManager.instance.setUser(user)
        EventBus.getInstance().with(LoginEvent::class.java).value = LoginEvent(getString(R.string.str_login), LoginEvent.LOGIN_SUCCESS, -1)
        "${user.nickname} 欢迎回来".toast()

        // Every row is redrawn so that each item can show which account is now current.
        val userHistoryList = mViewModel.userHistoryList.value
        if (userHistoryList != null) {
            itemBridgeAdapter?.notifyItemRangeChanged(0, userHistoryList.size)
        }
    }

    private fun deleteLocal(user: ResponseUser) {
        // The view model deletes the account first; the list and the adapter are changed only if
        // the list holds an equal item. For this reason a repeat call for the same user leaves the
        // grid alone.
        mViewModel.deleteUser(user)
        val list = mViewModel.userHistoryList.value
        if (list != null) {

            if (list.contains(user)) {
                val index = list.indexOf(user)
                list.removeAt(index)
                // The same index is removed from the list and from the adapter, which keeps the
                // two aligned.
                arrayObjectAdapter?.removeItems(index, 1)

                if (list.isEmpty()) {
                    // If the last account is gone, delete mode is left and the "new" entry comes
                    // back at index 0.
                    hideDelete()
                } else {
                    itemBridgeAdapter?.notifyDataSetChanged()
                }
            }
        }
    }

    private fun deleteUser(user: ResponseUser) {
        val currUser = LoginManager.instance.getUser()
        // Accounts are matched by userToken, not by object equality.
        if (currUser != null && user.userToken == currUser.userToken) {
            mViewModel.currDeleteUser = user
            activity?.showAlertDialog<UserLogoutDialog> {
                setTitle("确定从此设备退出并删除该账号吗？")
                setMessage("欢视商店将同步退出并删除")
                setImageUrl(user.headImage)
                setSubtitle(user.nickname)
                setCancelText("确定删除")
                // In this dialog the cancel callback carries the delete action. The confirm and
                // dismiss callbacks only reset the presenter's last token.
                setOnConfirm {
                    itemPresenter?.resetLastUserToken()
                }
                setOnCancel {
                    deleteLocal(user)
                    // logoutDelete is called on the dialog after the local delete. Its
                    // LOGOUT_SUCCESS is then handled through currDeleteUser.
                    this.logoutDelete()
                }
                setOnDismiss {
                    itemPresenter?.resetLastUserToken()
                }
            }
        } else {
            activity?.showAlertDialog<UserLogoutDialog> {
                setTitle("确定从此设备删除该账号吗？")
                setMessage("欢视商店将同步删除")
                setImageUrl(user.headImage)
                setSubtitle(user.nickname)
                setCancelText("确定删除")
                setOnConfirm {
                    itemPresenter?.resetLastUserToken()
                }
                setOnCancel {
                    deleteLocal(user)
                }
                setOnDismiss {
                    itemPresenter?.resetLastUserToken()
                }
            }
        }

    }

    private fun hideDelete() {
        mViewModel.isDeleteShow = false
        // The focus request flag is reset before rows change, so the presenter can ask for focus
        // again.
        itemPresenter?.resetFocusRequestFlag()

        val list = mViewModel.userHistoryList.value
        if (list != null) {
            val user = ResponseUser()
            user.userToken = "new"
            list.add(0, user)
            arrayObjectAdapter?.add(0, user)
            itemBridgeAdapter?.notifyDataSetChanged()
            // The 100 ms delay gives the grid time to bind the new rows before they are focused.
            // With entries [new, A], index 1 (A) gets focus; with [new] alone, index 0 gets focus.
            mBinding.gridView.postDelayed({
                if (list.size > 1) {
                    mBinding.gridView.scrollToPosition(1)
                    mBinding.gridView.findViewHolderForAdapterPosition(1)?.itemView?.requestFocus()
                } else {
                    mBinding.gridView.scrollToPosition(0)
                    mBinding.gridView.findViewHolderForAdapterPosition(0)?.itemView?.requestFocus()
                }
            }, 100)

        }

    }

    private fun showDelete() {
        mViewModel.isDeleteShow = true

        val list = mViewModel.userHistoryList.value
        if (list != null) {
            // This assumes slot 0 holds the placeholder that hideDelete added.
            list.removeAt(0)
            arrayObjectAdapter?.removeItems(0, 1)
            itemBridgeAdapter?.notifyDataSetChanged()
            mBinding.gridView.postDelayed({
                // list.size is read when the delayed action runs. With four accounts left after
                // the removal, index 3, the last account, is focused.
                mBinding.gridView.scrollToPosition(list.size - 1)
                mBinding.gridView.findViewHolderForAdapterPosition(list.size - 1)?.itemView?.requestFocus()
            }, 100)
        }
    }

    private fun loginNewUser(user: ResponseUser) {
        val list = mViewModel.userHistoryList.value
        if (list != null) {
            // New accounts go in at index 1, just after slot 0.
            list.add(1, user)
            arrayObjectAdapter?.add(1, user)
            // The list is capped at six entries. A list of six grows to seven here, and the last
            // entry is then dropped, which brings it back to six.
            if (list.size > 6) {
                val lastIndex = list.size - 1
                list.removeAt(lastIndex)
                arrayObjectAdapter?.removeItems(lastIndex, 1)
            }
            // Redraws from index 1 to the end, leaving slot 0 untouched.
            itemBridgeAdapter?.notifyItemRangeChanged(1, list.size - 1)
        }

    }

    private fun updateLoginUser(user: ResponseUser) {
        val list = mViewModel.userHistoryList.value
        if (list != null) {
            // The user argument is not read here; only rows from index 1 to the end are redrawn.
            itemBridgeAdapter?.notifyItemRangeChanged(1, list.size - 1)
        }
    }

    override fun initView() {
        mBinding = getDataBinding() as HorizontalGridBinding
        itemPresenter = ThirdUserHistoryPresenter()
        // The single presenter is kept in itemPresenter so that dialogs and delete-mode changes
        // can reset its token and focus state.
        arrayObjectAdapter = ArrayObjectAdapter(itemPresenter)
        itemBridgeAdapter = ItemBridgeAdapter(arrayObjectAdapter!!)
        mBinding.gridView?.adapter = itemBridgeAdapter

    }
}
