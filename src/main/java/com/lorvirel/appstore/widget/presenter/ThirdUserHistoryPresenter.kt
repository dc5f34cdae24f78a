/*
 * Presents remembered user accounts as avatar cards, plus one card whose userToken is "new". Each
 * bind installs focus, click and long-press listeners. Focus scales the card and toggles selected
 * states, while click and long-press publish a UserWorkEvent with a state code through EventBus.
 * Two fields shared by every card of this presenter drive the login and switch labels.
 * focusRequestDone, set by the first long-press, lets later focus reveal them. lastUserToken, set
 * when a card is clicked with its labels showing, keeps that card's labels after it loses focus.
 * Callers clear both through the two reset methods.
 */
package com.lorvirel.appstore.widget.presenter

import android.view.View
import android.view.ViewGroup
import com.lorvirel.appstore.R
import com.lorvirel.appstore.adapter2.ComponentPresenter
import com.lorvirel.appstore.adapter2.ComponentViewHolder
import com.lorvirel.appstore.databinding.UserProfileBinding2
import com.lorvirel.appstore.login.LoginManager
import com.lorvirel.appstore.login.model.response.ResponseUser
import com.lorvirel.appstore.utils.bus.EventBus
import com.lorvirel.appstore.utils.eventBus.event.UserWorkEvent
import com.lorvirel.appstore.utils.ext.getString
import com.lorvirel.common.glide.GlideLoader
import androidx.core.view.ViewCompat

/**
 * 历史用户 Presenter
 */
class ThirdUserHistoryPresenter : ComponentPresenter(R.layout.item_third_user_history) {

    // 记录在显示登录文字时点击的用户 userToken
    private var lastUserToken: String = ""
    // 长按后置为 true，控制获得焦点时是否显示登录文字布局
    private var focusRequestDone: Boolean? = false

    /**
     * Gaining focus scales the card to 1.2 over 50 ms and marks text and avatar selected. The
     * labels appear only once a long-press has set focusRequestDone. Losing focus scales back and
     * clears selection. It also hides visible labels unless this card's token equals
     * lastUserToken. Label changes are posted to the root, so they run after this focus callback
     * returns.
     */
    private fun handleItemFocus(
        viewHolder: ViewHolder, 
        presenter: ThirdUserHistoryPresenter,
        item: Any, 
        view: View, 
        hasFocus: Boolean
    ) {
        if (hasFocus) {
            // 获取焦点时放大
            ViewCompat.animate(view)
                .scaleX(1.2f)
                .scaleY(1.2f)
                .setDuration(50)
                .start()
            
            val binding = (viewHolder as ComponentViewHolder).binding as UserProfileBinding2
            // 设置选中状态
            binding.pointsText.isSelected = true
            binding.vipText.isSelected = true
            binding.idText.isSelected = true
            binding.avatarBackground.isSelected = true
            // 显示登录文字内容,vip标签
            if (focusRequestDone == true) {
                binding.root.post {
                    updateLabels(viewHolder, item, presenter)
                }
            }
        } else {
            // 失去焦点时恢复大小
            ViewCompat.animate(view)
                .scaleX(1.0f)
                .scaleY(1.0f)
                .setDuration(50)
                .start()

            val binding = (viewHolder as ComponentViewHolder).binding as UserProfileBinding2
            // 取消选中状态
            binding.pointsText.isSelected = false
            binding.vipText.isSelected = false
            binding.idText.isSelected = false
            binding.avatarBackground.isSelected = false
            // 隐藏登录文字内容,vip标签
            if (binding.nameText.visibility == View.VISIBLE) {
                val userResponse = item as ResponseUser
                if (userResponse.userToken != lastUserToken) {
                    binding.root.post {
                        updateUnfocusedLabels(viewHolder, item)
                    }
                }
            }
        }
    }

    /**
     * Shows the name text and level icon. The signed-in user's card gets the login text with its
     * VIP tag and no dividers. Any other card, or every card when nobody is signed in, gets the
     * switch text with only the bottom divider.
     */
    private fun updateLabels(
        viewHolder: ViewHolder,
        item: Any,
        presenter: ThirdUserHistoryPresenter
    ) {
        val binding = (viewHolder as ComponentViewHolder).binding as UserProfileBinding2
        binding.nameText.visibility = View.VISIBLE
        binding.levelIcon.visibility = View.VISIBLE
        if (LoginManager.instance.hasUser()) {
            if ((item as ResponseUser).userToken == LoginManager.instance.getUser()?.userToken) {
                binding.apply {
                    vipText.visibility = View.VISIBLE //刷新后显示VIP标签
                    dividerTop.visibility = View.GONE  // 隐藏第一个分割线
                    dividerBottom.visibility = View.GONE  // 隐藏第二个分割线
                    nameText.text = presenter.getString(R.string.login_text) // 登录文字
                }
            } else {
                binding.apply {
                    vipText.visibility = View.GONE  //隐藏VIP标签
                    dividerTop.visibility = View.GONE  // 隐藏第一个分割线显示第二个分割线
                    dividerBottom.visibility = View.VISIBLE
                    nameText.text = presenter.getString(R.string.switch_text) // 切换文字
                }
            }
        } else {
            binding.apply {
                vipText.visibility = View.GONE  //隐藏VIP标签
                dividerTop.visibility = View.GONE
                dividerBottom.visibility = View.VISIBLE  // 显示第二个分割线
                nameText.text = presenter.getString(R.string.switch_text) // 切换文字
            }
        }
    }

    /**
     * Returns a card to its resting look: labels hidden, both dividers shown, and the VIP tag
     * visible only on the signed-in user's card. INVISIBLE keeps the tag's space in the layout.
     */
    private fun updateUnfocusedLabels(viewHolder: ViewHolder, item: Any) {
        val binding = (viewHolder as ComponentViewHolder).binding as UserProfileBinding2
        binding.apply {
            nameText.visibility = View.GONE
            levelIcon.visibility = View.GONE
            dividerTop.visibility = View.VISIBLE
            dividerBottom.visibility = View.VISIBLE
            
            if (LoginManager.instance.hasUser() && 
                (item as ResponseUser).userToken == LoginManager.instance.getUser()?.userToken) {
                vipText.visibility = View.VISIBLE
            } else {
                vipText.visibility = View.INVISIBLE
            }
        }
    }

    /**
     * Maps a click to a UserWorkEvent state. The "new" card sends 2. A card whose labels are
     * showing sends 1 and first stores its token in lastUserToken. The signed-in user's own card
     * sends 3, and any other card sends 0.
     */
    private fun onItemClick(
        item: Any, 
        viewHolder: ViewHolder, 
        presenter: ThirdUserHistoryPresenter,
        view: View
    ) {
        val resultUser = item as ResponseUser
        if (resultUser.userToken.equals("new")) { // 新用户项
            EventBus.getInstance().with(UserWorkEvent::class.java)
                .setValue(
                    UserWorkEvent(
                        user = resultUser,
                        state = 2
                    )
                )
        } else {
            val binding = (viewHolder as ComponentViewHolder).binding as UserProfileBinding2
            // Label visibility decides the state, so the same card sends 1 after its labels were
            // revealed and 3 or 0 otherwise.
            if (binding.nameText.visibility == View.VISIBLE) {
                // 已经显示登录文字
                presenter.lastUserToken = resultUser.userToken
                EventBus.getInstance().with(UserWorkEvent::class.java)
                    .setValue(
                        UserWorkEvent(
                            user = resultUser,
                            state = 1
                        )
                    )
            } else {
                // 未显示登录文字
                if (LoginManager.instance.hasUser() &&
                    resultUser.userToken == LoginManager.instance.getUser()?.userToken
                ) {
                    // 当前界面有用户,并且和点击的用户相同
                    EventBus.getInstance().with(UserWorkEvent::class.java)
                        .setValue(
                            UserWorkEvent(
                                user = resultUser,
                                state = 3
                            )
                        )
                } else {
                    // 当前界面无用户,或和点击的用户不同
                    EventBus.getInstance().with(UserWorkEvent::class.java)
                        .setValue(
                            UserWorkEvent(
                                user = resultUser,
                                state = 0
                            )
                        )
                }
            }
        }
    }

    /**
     * The first long-press on any card sets the shared focusRequestDone flag, reveals this card's
     * labels with the same result updateLabels gives, and publishes state 4. While the flag stays
     * set, every later long-press is consumed with no effect until resetFocusRequestFlag runs.
     */
    private fun onItemLongClick(
        presenter: ThirdUserHistoryPresenter,
        viewHolder: ViewHolder,
        item: Any,
        view: View
    ): Boolean {
        if (presenter.focusRequestDone == true){
            return true  // 返回 true 表示消费了该事件
        }
        presenter.focusRequestDone = true
        val binding = (viewHolder as ComponentViewHolder).binding as UserProfileBinding2
        binding.nameText.visibility = View.VISIBLE
        binding.levelIcon.visibility = View.VISIBLE

        if (LoginManager.instance.hasUser() && 
            (item as ResponseUser).userToken == LoginManager.instance.getUser()?.userToken) {
            binding.apply {
                vipText.visibility = View.VISIBLE
                dividerTop.visibility = View.GONE  // 当用户已登录时，隐藏第一个分割线
                dividerBottom.visibility = View.GONE  // 当用户已登录时，隐藏第二个分割线
                nameText.text = presenter.getString(R.string.login_text) // 登录文字
            }
        } else {
            binding.apply {
                vipText.visibility = View.GONE
                dividerTop.visibility = View.GONE   // 隐藏第一个分割线
                dividerBottom.visibility = View.VISIBLE  // 显示第二个分割线
                nameText.text = presenter.getString(R.string.switch_text) // 切换文字
            }
        }
        EventBus.getInstance().with(UserWorkEvent::class.java)
            .setValue(
                UserWorkEvent(
                    user = item as ResponseUser,
                    state = 4
                )
            )
        
        return true  // 返回 true 表示消费了该事件
    }

    // 请求条目根布局的焦点
    private fun requestFocusDelayed(viewHolder: ViewHolder) {
        // Called only from the postDelayed in onBindViewHolder, 200 ms after the signed-in user's
        // card is bound, so focus moves to that card after the bind has finished.
        val binding = (viewHolder as ComponentViewHolder).binding as UserProfileBinding2
        binding.root.requestFocus()
    }

    // 重置 lastUserToken
    fun resetLastUserToken() {
        // Once cleared, the card that kept its labels hides them again on its next focus loss.
        lastUserToken = ""
    }

    /**
     * 重置焦点请求标志位
     */
    fun resetFocusRequestFlag() {
        // After this, focus alone no longer reveals labels, the next long-press acts again, and
        // the next bind of the signed-in user's card requests focus again.
        focusRequestDone = false
    }

    override fun onBindViewHolder(viewHolder: ViewHolder, item: Any) {
        super.onBindViewHolder(viewHolder, item)
    }

    override fun onCreateViewHolder(parent: ViewGroup): ViewHolder {
        val viewHolder = super.onCreateViewHolder(parent)
        return viewHolder
    }

    /**
     * Runs on every bind, so the three listeners are replaced each time and capture the current
     * item and viewHolder. The "new" card shows statsLayout instead of actionLayout and skips the
     * avatar, nickname and label reset. Other cards load the avatar with white_10 on error, put
     * the nickname into pointsText and return the labels to rest.
     */
    override fun onBindViewHolder(viewHolder: ViewHolder, item: Any, privates: MutableList<Any>?) {
        super.onBindViewHolder(viewHolder, item, privates)

        // 获取 ViewBinding
        val binding = (viewHolder as ComponentViewHolder).binding as UserProfileBinding2

        val resultUser = item as ResponseUser

        // 设置焦点监听
        binding.root.setOnFocusChangeListener { view, hasFocus ->
            handleItemFocus(viewHolder, this, item, view, hasFocus)
        }
        // 设置点击事件
        binding.root.setOnClickListener {view ->
            onItemClick(item, viewHolder, this, view)
        }
        // 设置长按事件
        binding.root.setOnLongClickListener {view ->
            onItemLongClick(this, viewHolder, item, view)
        }
        // 设置头像及用户信息
        if (resultUser.userToken == "new") {
            binding.statsLayout.visibility = View.VISIBLE
            binding.actionLayout.visibility = View.GONE
        } else {
            binding.statsLayout.visibility = View.GONE
            binding.actionLayout.visibility = View.VISIBLE
            binding.avatarImage?.setOval(true)
            GlideLoader.loadImage(
                url = resultUser.headImage,
                view = binding.avatarImage,
                errorId = dradelor.sdk.support.ui.R.color.white_10,
                openSrcKey = true
            )
            // 设置名称和初始状态
            binding.pointsText.text = resultUser.nickname
            binding.nameText.visibility = View.GONE  // 初始隐藏登录文字
            binding.levelIcon.visibility = View.GONE  // 初始隐藏
            binding.dividerTop.visibility = View.VISIBLE   // 初始显示第一个分割线
            binding.dividerBottom.visibility = View.VISIBLE  // 初始显示第二个分割线

            // 设置 vip 文本
            if (LoginManager.instance.hasUser() &&
                resultUser.userToken == LoginManager.instance.getUser()?.userToken
            ) {
                binding.vipText.visibility = View.VISIBLE // 默认显示vip标签
                // Only before any long-press: binding the signed-in user's card schedules a focus
                // request 200 ms later.
                if (focusRequestDone == false) {
                    // 延迟获取焦点
                    binding.root.postDelayed({
                        requestFocusDelayed(viewHolder)
                    }, 200)
                }
            } else {
                binding.vipText.visibility = View.INVISIBLE // 非当前登录用户默认隐藏vip标签
            }
        }

        // 当前焦点控制
        if (binding.root.isFocused) {
            // 未长按过且显示了登录文字时，恢复初始状态
            if (focusRequestDone == false && binding.nameText.visibility == View.VISIBLE) {
                // This test can pass only for the "new" card, because every other card set
                // nameText to GONE above. It clears labels that a recycled view may still carry.
                binding.nameText.visibility = View.GONE
                binding.levelIcon.visibility = View.GONE
                binding.dividerTop.visibility = View.VISIBLE   // 初始显示第一个分割线
                binding.dividerBottom.visibility = View.VISIBLE  // 初始显示第二个分割线
                // 按当前登录用户刷新vip标签
                if (resultUser.userToken == LoginManager.instance.getUser()?.userToken) {
                    binding.vipText.visibility = View.VISIBLE // 刷新后显示vip标签
                } else {
                    binding.vipText.visibility = View.INVISIBLE // 其他用户隐藏vip标签
                }
            }
        } else {
            // Same reset as the focused branch but without the focusRequestDone check, so an
            // unfocused card never keeps labels across a bind.
            if (binding.nameText.visibility == View.VISIBLE) {
                // 未获得焦点时隐藏 nameText
                binding.nameText.visibility = View.GONE
                binding.levelIcon.visibility = View.GONE
                binding.dividerTop.visibility = View.VISIBLE   // 初始显示第一个分割线
                binding.dividerBottom.visibility = View.VISIBLE  // 初始显示第二个分割线
                // 隐藏后再次刷新
                if (resultUser.userToken == LoginManager.instance.getUser()?.userToken) {
                    binding.vipText.visibility = View.VISIBLE // 刷新后显示vip标签
                } else {
                    binding.vipText.visibility = View.INVISIBLE // 其他用户隐藏vip标签
                }
            }
        }
    }

}
