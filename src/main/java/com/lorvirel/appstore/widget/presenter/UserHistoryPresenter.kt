/*
 * Binds one account tile per ResponseUser and switches each tile between a plain state and an
 * overlay state that shows the points and badge views. The presenter's fields are shared by every
 * tile it binds. A long click sets clickLocked, and a click on a shown overlay records
 * selectedUserToken; only resetClickLock and clearSelectedToken undo them. While locked, a focused
 * tile shows its overlay, and a tile losing focus drops it unless it holds the selected token.
 * Clicks and long clicks post UserWorkEvent values through EventBus, and each bind rebuilds the
 * plain state and may pull focus to the signed-in account's tile.
 */
package com.lorvirel.appstore.widget.presenter

import android.view.View
import android.view.ViewGroup

import androidx.leanback.widget.Presenter

import com.lorvirel.appstore.adapter2.ComponentPresenter
import com.lorvirel.appstore.adapter2.ComponentViewHolder
import com.lorvirel.appstore.databinding.UserProfileBinding4
import com.lorvirel.appstore.login.LoginManager
import com.lorvirel.appstore.login.login
import com.lorvirel.appstore.login.model.response.ResponseUser
import com.lorvirel.appstore.utils.bus.EventBus
import com.lorvirel.appstore.utils.chmouse.MouseFocusHelper
import com.lorvirel.appstore.utils.eventBus.event.UserWorkEvent
import com.lorvirel.appstore.utils.ext.getString
import com.lorvirel.common.glide.GlideLoader

import androidx.core.view.ViewCompat

import dradelor.sdk.support.ui.R

class UserHistoryPresenter : ComponentPresenter(2131558705) {
    /**
     * Set by the first long click and cleared only by resetClickLock. While true, later long
     * clicks do nothing, focused tiles show their overlay, and binding skips both the scale reset
     * and the delayed focus request.
     */
    private var clickLocked: Boolean = false
    /**
     * Token of the tile whose overlay was clicked; a tile with this token keeps its overlay when
     * it loses focus. Set in handleItemClick and cleared by clearSelectedToken.
     */
    private var selectedUserToken: String = ""

    fun clearSelectedToken() {
        this.selectedUserToken = ""
    }

    fun resetClickLock() {
        this.clickLocked = false
    }

    fun isClickLocked(): Boolean {
        return this.clickLocked
    }

    /**
     * hasFocus is true when the tile gains focus. The scale and selected state change at once, but
     * overlay changes are posted to the root so they run after this focus callback returns.
     */
    private fun handleFocusChanged(viewHolder: Presenter.ViewHolder, presenter: UserHistoryPresenter, item: Any, view: View, hasFocus: Boolean) {
        if (hasFocus) {
            // Grows the tile to 1.2 times its size over 50 ms; the unfocused branch below shrinks
            // it back to 1.0 at the same speed.
            ViewCompat.animate(view).scaleX(1.2f).scaleY(1.2f).setDuration(50).start()
            ((viewHolder as ComponentViewHolder).binding as UserProfileBinding4).nameView.setSelected(true)
            ((viewHolder as ComponentViewHolder).binding as UserProfileBinding4).levelView.setSelected(true)
            ((viewHolder as ComponentViewHolder).binding as UserProfileBinding4).phoneView.setSelected(true)
            ((viewHolder as ComponentViewHolder).binding as UserProfileBinding4).backgroundView.setSelected(true)
            // Without the lock, gaining focus only scales and selects; the overlay is left as it
            // is.
            if (presenter.clickLocked) {
                ((viewHolder as ComponentViewHolder).binding as UserProfileBinding4).root.post(object : Runnable {
                    override fun run() {
                        presenter.updateStatusForFocus(viewHolder, item, presenter)
                    }
                })
                return
            }
            return
        }
        ViewCompat.animate(view).scaleX(1.0f).scaleY(1.0f).setDuration(50).start()
        ((viewHolder as ComponentViewHolder).binding as UserProfileBinding4).nameView.setSelected(false)
        ((viewHolder as ComponentViewHolder).binding as UserProfileBinding4).levelView.setSelected(false)
        ((viewHolder as ComponentViewHolder).binding as UserProfileBinding4).phoneView.setSelected(false)
        ((viewHolder as ComponentViewHolder).binding as UserProfileBinding4).backgroundView.setSelected(false)
        // A tile that loses focus with its overlay showing is reset, unless it is the tile whose
        // overlay was clicked.
        if (((viewHolder as ComponentViewHolder).binding as UserProfileBinding4).pointsView.getVisibility() == View.VISIBLE && (item as ResponseUser).userToken != presenter.selectedUserToken) {
            ((viewHolder as ComponentViewHolder).binding as UserProfileBinding4).root.post(object : Runnable {
                override fun run() {
                    presenter.resetStatusViews(viewHolder, item)
                }
            })
        }
    }
    
    /**
     * Shows the overlay the same way handleItemLongClick does, but sends no event. For the
     * signed-in user's tile both dividers go and the level view shows, with one string on the
     * points view. For any other tile the level view goes, the bottom divider stays and a
     * different string is used.
     */
    private fun updateStatusForFocus(viewHolder: Presenter.ViewHolder, item: Any, presenter: UserHistoryPresenter) {
        ((viewHolder as ComponentViewHolder).binding as UserProfileBinding4).pointsView.setVisibility(View.VISIBLE)
        ((viewHolder as ComponentViewHolder).binding as UserProfileBinding4).badgeView.setVisibility(View.VISIBLE)
        // getUser() is only read once hasUser() is true, because && stops at the first false.
        if (LoginManager.instance.hasUser() && (item as ResponseUser).userToken == LoginManager.instance.getUser()!!.userToken) {
            ((viewHolder as ComponentViewHolder).binding as UserProfileBinding4).levelView.setVisibility(View.VISIBLE)
            ((viewHolder as ComponentViewHolder).binding as UserProfileBinding4).dividerTop.setVisibility(View.GONE)
            ((viewHolder as ComponentViewHolder).binding as UserProfileBinding4).dividerBottom.setVisibility(View.GONE)
            ((viewHolder as ComponentViewHolder).binding as UserProfileBinding4).pointsView.setText(presenter.getString(2131886148))
            return
        }
        ((viewHolder as ComponentViewHolder).binding as UserProfileBinding4).levelView.setVisibility(View.GONE)
        ((viewHolder as ComponentViewHolder).binding as UserProfileBinding4).dividerTop.setVisibility(View.GONE)
        ((viewHolder as ComponentViewHolder).binding as UserProfileBinding4).dividerBottom.setVisibility(View.VISIBLE)
        ((viewHolder as ComponentViewHolder).binding as UserProfileBinding4).pointsView.setText(presenter.getString(2131886147))
    }
    
    /**
     * Returns the tile to the plain state that binding sets up, with the overlay hidden and both
     * dividers shown. For other users the level view is INVISIBLE rather than GONE, so it still
     * takes its space in the layout.
     */
    private fun resetStatusViews(viewHolder: Presenter.ViewHolder, item: Any) {
        ((viewHolder as ComponentViewHolder).binding as UserProfileBinding4).pointsView.setVisibility(View.GONE)
        ((viewHolder as ComponentViewHolder).binding as UserProfileBinding4).badgeView.setVisibility(View.GONE)
        ((viewHolder as ComponentViewHolder).binding as UserProfileBinding4).dividerTop.setVisibility(View.VISIBLE)
        ((viewHolder as ComponentViewHolder).binding as UserProfileBinding4).dividerBottom.setVisibility(View.VISIBLE)
        if (LoginManager.instance.hasUser() && (item as ResponseUser).userToken == LoginManager.instance.getUser()?.userToken) {
            ((viewHolder as ComponentViewHolder).binding as UserProfileBinding4).levelView.setVisibility(View.VISIBLE)
        } else {
            ((viewHolder as ComponentViewHolder).binding as UserProfileBinding4).levelView.setVisibility(View.INVISIBLE)
        }
    }
    
    /**
     * Click outcome, traced: if the overlay is showing, the token is remembered and code 1 is
     * sent. If the overlay is hidden on another account's tile while someone is signed in, code 0
     * is sent. The signed-in user's own tile with the overlay hidden, or any tile when no one is
     * signed in, does nothing.
     */
    private fun handleItemClick(item: Any, presenter: UserHistoryPresenter, viewHolder: Presenter.ViewHolder, view: View) {
        // "new" marks the tile for adding another account
        if ((item as ResponseUser).userToken == "new") {
            presenter.login()
            return
        }
        if (((viewHolder as ComponentViewHolder).binding as UserProfileBinding4).pointsView.getVisibility() == View.VISIBLE) {
            // Stored so that handleFocusChanged keeps this tile's overlay when focus later leaves
            // it.
            presenter.selectedUserToken = item.userToken
            EventBus.getInstance().with(UserWorkEvent::class.java).setValue(UserWorkEvent(item, 1))
        } else if (LoginManager.instance.hasUser() && item.userToken != LoginManager.instance.getUser()!!.userToken) {
            EventBus.getInstance().with(UserWorkEvent::class.java).setValue(UserWorkEvent(item, 0))
        }
    }
    
    /**
     * Always returns true, so the long press is consumed and the click listener does not also fire
     * for it.
     */
    private fun handleItemLongClick(presenter: UserHistoryPresenter, viewHolder: Presenter.ViewHolder, item: Any, view: View): Boolean {
        // Only the first long click after an unlock does anything; repeats are consumed silently.
        if (presenter.clickLocked) {
            return true
        }
        presenter.clickLocked = true
        ((viewHolder as ComponentViewHolder).binding as UserProfileBinding4).pointsView.setVisibility(View.VISIBLE)
        ((viewHolder as ComponentViewHolder).binding as UserProfileBinding4).badgeView.setVisibility(View.VISIBLE)
        if (LoginManager.instance.hasUser() && (item as ResponseUser).userToken == LoginManager.instance.getUser()!!.userToken) {
            ((viewHolder as ComponentViewHolder).binding as UserProfileBinding4).levelView.setVisibility(View.VISIBLE)
            ((viewHolder as ComponentViewHolder).binding as UserProfileBinding4).dividerTop.setVisibility(View.GONE)
            ((viewHolder as ComponentViewHolder).binding as UserProfileBinding4).dividerBottom.setVisibility(View.GONE)
            ((viewHolder as ComponentViewHolder).binding as UserProfileBinding4).pointsView.setText(presenter.getString(2131886148))
        } else {
            ((viewHolder as ComponentViewHolder).binding as UserProfileBinding4).levelView.setVisibility(View.GONE)
            ((viewHolder as ComponentViewHolder).binding as UserProfileBinding4).dividerTop.setVisibility(View.GONE)
            ((viewHolder as ComponentViewHolder).binding as UserProfileBinding4).dividerBottom.setVisibility(View.VISIBLE)
            ((viewHolder as ComponentViewHolder).binding as UserProfileBinding4).pointsView.setText(presenter.getString(2131886147))
        }
        // Sent with code 4 after the overlay is shown, for the signed-in user's tile and for other
        // tiles alike.
        EventBus.getInstance().with(UserWorkEvent::class.java).setValue(UserWorkEvent(item as ResponseUser, 4))
        return true
    }

    /**
     * Focuses the whole tile root; called from a delayed post in onBindViewHolder.
     */
    private fun requestButtonFocus(viewHolder: Presenter.ViewHolder) {
        ((viewHolder as ComponentViewHolder).binding as UserProfileBinding4).root.requestFocus()
    }

    override fun onBindViewHolder(viewHolder: Presenter.ViewHolder, item: Any) {
        super.onBindViewHolder(viewHolder, item)
    }

    override fun onCreateViewHolder(parent: ViewGroup): Presenter.ViewHolder {
        return super.onCreateViewHolder(parent)
    }

    /**
     * Does the real binding. The listeners are set again on every bind, so a recycled view acts on
     * its current item and holder, not the ones it showed before.
     */
    override fun onBindViewHolder(viewHolder: Presenter.ViewHolder, item: Any, list: MutableList<Any>?) {
        super.onBindViewHolder(viewHolder, item, list)
        val binding = (viewHolder as ComponentViewHolder).binding as UserProfileBinding4
        val responseUser = item as ResponseUser
        MouseFocusHelper.attach(binding.root)
        
        binding.root.setOnFocusChangeListener { view, hasFocus ->
            handleFocusChanged(viewHolder, this, item, view, hasFocus)
        }
        
        binding.root.setOnClickListener { view ->
            handleItemClick(item, this, viewHolder, view)
        }
        
        binding.root.setOnLongClickListener { view ->
            handleItemLongClick(this, viewHolder, item, view)
        }
        
        // A recycled view may still be at 1.2 scale from an earlier focus; this resets it unless
        // the lock is on.
        if (!this.clickLocked) {
            ViewCompat.animate(binding.root).scaleX(1.0f).scaleY(1.0f).setDuration(50).start()
        }
        
        // The add-account tile shows only the footer layout and skips the avatar, the name and the
        // overlay reset below.
        if (responseUser.userToken == "new") {
            binding.footerLayout.setVisibility(View.VISIBLE)
            binding.contentLayout.setVisibility(View.GONE)
        } else {
            binding.footerLayout.setVisibility(View.GONE)
            binding.contentLayout.setVisibility(View.VISIBLE)
            binding.avatarView?.setOval(true)
            GlideLoader.loadImage(responseUser.headImage, binding.avatarView, R.color.white_10, R.color.white_10, true)
            binding.nameView.setText(responseUser.nickname)
            // Each bind starts a normal tile in the plain state, whatever a recycled view last
            // showed.
            binding.pointsView.setVisibility(View.GONE)
            binding.badgeView.setVisibility(View.GONE)
            binding.dividerTop.setVisibility(View.VISIBLE)
            binding.dividerBottom.setVisibility(View.VISIBLE)
            
            // Only the signed-in user's tile shows the level view; every other tile keeps it
            // INVISIBLE.
            if (LoginManager.instance.hasUser() && responseUser.userToken == LoginManager.instance.getUserInfo()!!.userToken) {
                binding.levelView.setVisibility(View.VISIBLE)
                if (!this.clickLocked) {
                    // Focus is requested 100 ms after binding rather than at once, and not at all
                    // while the lock is on.
                    binding.root.postDelayed(
                        fun() {
                            requestButtonFocus(viewHolder)
                        }, 100
                    )
                }
            } else {
                binding.levelView.setVisibility(View.INVISIBLE)
            }
        }
        
        // For a normal tile, pointsView was just set to GONE, so these checks only find a visible
        // overlay on an add-account tile, whose views were not reset above. A focused tile keeps
        // its overlay while locked; otherwise a visible overlay is cleared the same way
        // resetStatusViews does.
        if (binding.root.hasFocus()) {
            if (this.clickLocked || binding.pointsView.getVisibility() != View.VISIBLE) {
                return
            }
            binding.pointsView.setVisibility(View.GONE)
            binding.badgeView.setVisibility(View.GONE)
            binding.dividerTop.setVisibility(View.VISIBLE)
            binding.dividerBottom.setVisibility(View.VISIBLE)
            if (LoginManager.instance.hasUser() && responseUser.userToken == LoginManager.instance.getUser()?.userToken) {
                binding.levelView.setVisibility(View.VISIBLE)
            } else {
                binding.levelView.setVisibility(View.INVISIBLE)
            }
        } else if (binding.pointsView.getVisibility() == View.VISIBLE) {
            binding.pointsView.setVisibility(View.GONE)
            binding.badgeView.setVisibility(View.GONE)
            binding.dividerTop.setVisibility(View.VISIBLE)
            binding.dividerBottom.setVisibility(View.VISIBLE)
            if (LoginManager.instance.hasUser() && responseUser.userToken == LoginManager.instance.getUser()?.userToken) {
                binding.levelView.setVisibility(View.VISIBLE)
            } else {
                binding.levelView.setVisibility(View.INVISIBLE)
            }
        }
    }
}
