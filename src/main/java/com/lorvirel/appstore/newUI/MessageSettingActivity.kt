/*
 * Lets the user flip two message preferences by clicking their frames: one stored under
 * "message_tip" (default true) and one under "message_readable" (default false). initView loads
 * both into the fields and switches. Each click inverts the field, updates the switch and writes
 * the preference immediately, so nothing is left to save on exit. The left label's text follows
 * the message_readable value, and leaving always reports result code 1001 to the caller.
 */
package com.lorvirel.appstore.newUI

import android.view.View
import com.lorvirel.appstore.R
import com.lorvirel.appstore.base.BaseActivity
import com.lorvirel.appstore.databinding.SwitchSettingBinding
import com.lorvirel.appstore.utils.chmouse.MouseFocusHelper
import com.lorvirel.common.utils.PreferenceUtils

class MessageSettingActivity : BaseActivity(), android.view.View.OnClickListener {

    private lateinit var binding: SwitchSettingBinding

    override fun getLayoutId(): Int {
        return R.layout.activity_message_setting
    }

    override fun finish() {
        // Every exit through finish reports 1001, whether or not a setting changed.
        setResult(1001)
        super.finish()
    }

    /**
     * These starting values are overwritten from preferences in initView, so they only hold before
     * it runs.
     */
    private var messageTip = true
    private var messageReadable = true

    override fun initView() {
        binding = dataBinding as SwitchSettingBinding
        binding.frameRight.setOnClickListener(this@MessageSettingActivity)
        binding.frameLeft.setOnClickListener(this@MessageSettingActivity)
        MouseFocusHelper.attach(binding.frameRight)
        MouseFocusHelper.attach(binding.frameLeft)
        messageTip = PreferenceUtils.getBoolean(applicationContext, "message_tip", true)
        binding.switchRight.isChecked = messageTip
        // Here message_readable defaults to false even though the field starts true, so with
        // nothing stored the switch is off and the label reads setting_message_read_1.
        messageReadable = PreferenceUtils.getBoolean(applicationContext, "message_readable", false)
        binding.switchLeft.isChecked = messageReadable
        binding.labelLeft.text = if (messageReadable) {
            getString(R.string.setting_message_read_2)
        } else {
            getString(R.string.setting_message_read_1)
        }
    }

    override fun onClick(v: View) {
        when (v) {
            binding.frameRight -> {
                // The field, the switch and the stored value change together, which keeps them in
                // step; each toggle is saved as soon as it is made.
                messageTip = !messageTip
                binding.switchRight.isChecked = messageTip
                PreferenceUtils.putBoolean(applicationContext, "message_tip", messageTip)
            }
            binding.frameLeft -> {
                messageReadable = !messageReadable
                binding.switchLeft.isChecked = messageReadable
                binding.labelLeft.text = if (messageReadable) {
                    getString(R.string.setting_message_read_2)
                } else {
                    getString(R.string.setting_message_read_1)
                }
                PreferenceUtils.putBoolean(applicationContext, "message_readable", messageReadable)
            }
        }
    }
}
