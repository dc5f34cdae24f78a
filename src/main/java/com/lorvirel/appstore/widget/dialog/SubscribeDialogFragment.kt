/*
 * Dialog for changing one app's subscription. It offers a checkbox for the subscription itself and
 * a separate renew toggle drawn as an icon, both seeded from values the caller sets before the
 * view exists. initData copies these into initialChecked and initialRenew, and clicks on
 * frameStart and frameEnd flip the two states. The primary button compares the current states with
 * the initial ones and enqueues a SubscribeModel with SubscribeManager only if something changed.
 * Either button then dismisses.
 */
package com.lorvirel.appstore.widget.dialog

import android.os.Bundle
import android.view.View
import com.lorvirel.appstore.R
import com.lorvirel.appstore.adapter.setup.ViewBindings
import com.lorvirel.appstore.databinding.DownloadItemBinding2
import com.lorvirel.appstore.json.model.subscribe.SubscribeModel
import com.lorvirel.appstore.utils.chmouse.MouseFocusHelper
import com.lorvirel.appstore.utils.subscribe.SubscribeManager

class SubscribeDialogFragment : BaseBindingDialogFragment(), View.OnClickListener {

    private var title: String? = null
    private var iconUrl: String? = null
    private var appId: String? = null
    private var binding: DownloadItemBinding2? = null
    /**
     * Checkbox state recorded at setup and compared on confirm to decide whether anything changed.
     */
    private var initialChecked: Int = 0

    fun setTitle(title: String?) {
        this.title = title
    }

    fun setIconUrl(iconUrl: String?) {
        this.iconUrl = iconUrl
    }

    fun setAppId(appId: String?) {
        this.appId = appId
    }

    /**
     * Defaults to 1, so the checkbox starts checked unless setInitialCheck is called.
     */
    private var initialCheck: Int = 1

    /**
     * Defaults to 1, which starts the renew toggle on and shows ic_check_white.
     */
    private var renewState: Int = 1

    fun setRenewState(state: Int) {
        this.renewState = state
    }

    private var initialRenew: Int = 0

    fun setInitialCheck(check: Int) {
        this.initialCheck = check
    }

    override fun initData() {
        binding = getDataBinding() as DownloadItemBinding2
        binding?.let {
            it.listener = this
            it.secondaryButton.setOnClickListener(this)
            it.primaryButton.setOnClickListener(this)
            it.frameEnd.setOnClickListener(this)
            it.frameStart.setOnClickListener(this)
            MouseFocusHelper.attach(it.secondaryButton)
            MouseFocusHelper.attach(it.primaryButton)
            if (!iconUrl.isNullOrEmpty()) {
                ViewBindings.loadRoundedImageSimple(it.cover, iconUrl)
            } else {
                ViewBindings.loadRoundedImage(it.cover, appId)
            }
            it.label.text = title ?: ""
            initialChecked = initialCheck
            // Only the checked case is applied; for any other value the checkbox keeps its layout
            // default.
            if (initialChecked == 1) {
                it.checkBox.isChecked = true
            }
            initialRenew = renewState
            renewChecked = initialRenew == 1
            if (renewChecked) {
                it.icon.setImageResource(R.drawable.ic_check_white)
            }
        }
    }

    override fun onClick(v: View) {
        // Matches on view ids. The frames are compared against R.id constants, while the buttons
        // are compared against ids read from the binding.
        when (v.id) {
            binding?.secondaryButton?.id -> {
                dismiss()
            }
            R.id.frame_start -> {
                binding?.checkBox?.let { cb -> cb.isChecked = !cb.isChecked }
            }
            binding?.primaryButton?.id -> {
                binding?.let { b ->
                    val appIdLocal = appId
                    // Without an app id nothing is enqueued, but the dialog still closes.
                    if (!appIdLocal.isNullOrEmpty()) {
                        val current = if (b.checkBox.isChecked) 1 else 0
                        val currentRenew = if (renewChecked) 1 else 0
                        // Example: the dialog starts checked with renew on (1, 1). Unchecking
                        // gives (0, 1), so a model with subscribe 0 and renew 1 is enqueued.
                        // Toggling renew twice restores 1, and with the checkbox untouched nothing
                        // is sent.
                        val changed = (current != initialChecked) || (currentRenew != initialRenew)
                        if (changed) {
                            SubscribeManager.instance.enqueue(
                                SubscribeModel(
                                    appIdLocal,
                                    title,
                                    current,
                                    currentRenew,
                                    iconUrl
                                )
                            )
                        }
                    }
                }
                dismiss()
            }
            R.id.frame_end -> {
                renewChecked = !renewChecked
                if (renewChecked) {
                    binding?.icon?.setImageResource(R.drawable.ic_check_white)
                } else {
                    binding?.icon?.setImageResource(R.drawable.ic_check)
                }
            }
        }
    }

    /**
     * Current renew state; initData sets it from initialRenew, frameEnd clicks flip it, and
     * confirm reads it.
     */
    private var renewChecked: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        layoutId = R.layout.dialog_subscribe_change
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding?.unbind()
        binding = null
    }
}
