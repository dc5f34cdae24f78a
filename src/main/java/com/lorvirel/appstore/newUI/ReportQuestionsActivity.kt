/*
 * Shows a QR code for a question-report page whose query carries the device model, number, IP,
 * MAC, URL-encoded region and ISP, along with the device ID. The action button uploads logs
 * through LogManager. onKeyDown watches for CHECK_SERVICE_KEY typed in order within a time limit
 * and opens ServersDetectionActivity when it is complete. Progress is kept in keyCache and
 * executeTime, which are imported top-level state rather than fields of this activity.
 */
package com.lorvirel.appstore.newUI

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Color
import android.view.KeyEvent
import android.view.View
import com.lorvirel.appstore.R
import com.lorvirel.appstore.base.BaseActivity
import com.lorvirel.appstore.databinding.HeaderDetailBinding
import com.lorvirel.appstore.json.portal.JsonMerge
import com.lorvirel.appstore.utils.DeviceUserInfo
import com.lorvirel.appstore.utils.QrCodeUtil
import com.lorvirel.appstore.utils.ext.CHECK_SERVICE_KEY
import com.lorvirel.appstore.utils.ext.OBSERVE_KEYS
import com.lorvirel.appstore.utils.ext.executeTime
import com.lorvirel.appstore.utils.ext.intervalTime
import com.lorvirel.appstore.utils.ext.keyCache
import com.lorvirel.appstore.utils.uploadLog.LogManager
import com.lorvirel.common.log.XLog
import java.net.URLEncoder

class ReportQuestionsActivity : BaseActivity(), View.OnClickListener {
    private lateinit var mBinding: HeaderDetailBinding
    /**
     * Set on the first key press; the whole sequence must be finished within
     * CHECK_SERVICE_KEY.size * intervalTime of it.
     */
    private var startTime = 0L
    /**
     * Once the time window passes, this stays false and key sequences are no longer checked while
     * this activity lives.
     */
    private var serviceKeyEnabled = true
    override fun getLayoutId(): Int = R.layout.activity_report_question

    @SuppressLint("SetTextI18n")
    override fun initView() {
        mBinding = dataBinding as HeaderDetailBinding
        mBinding.actionButton.setOnClickListener(this)
        XLog.flush()
        val city = JsonMerge.getCity()
        val province = JsonMerge.getProvince()
        // A province equal to its city is written once. For example, city "X" and province "X"
        // give "X", while province "P" and city "C" give "PC".
        val address = if (city == province) {
            city
        } else {
            "$province$city"
        }
        val url =
            "https://api.example/shop_question/index.html?model=${JsonMerge.getDeviceModel()}&dnum=${JsonMerge.getDeviceNumber()}&ip=${JsonMerge.getIp()}&mac=${DeviceUserInfo.getMac(this)}&address=${
                URLEncoder.encode(
                    address,
                    "UTF-8"
                )
            }&netBand=${JsonMerge.getIsp()}"
        // Black on white. Level "H" gives the most error tolerance.
        val qrdata = QrCodeUtil.createQrCodeWithLogo(
            url,
            300,
            300,
            "UTF-8",
            "H",
            "0",
            Color.BLACK,
            Color.WHITE,
            null,
            0.2f
        )
        mBinding.iconView.setImageBitmap(qrdata)
        mBinding.titleView.text = "设备ID：${JsonMerge.getDeviceNumber()}"
        mBinding.countView.text = "商店版本：V8.2.0.0_UID"
    }

    override fun onClick(v: View) {
        when (v.id) {
            mBinding.actionButton.id -> {
                LogManager.instance.uploadLog()
            }

            else -> {
            }
        }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        if (startTime == 0L) {
            startTime = System.currentTimeMillis()
        }
        // For example, a 5-key sequence with a 1000 ms interval gives 5000 ms from the first key
        // before checking stops for good.
        if (serviceKeyEnabled.not() || System.currentTimeMillis() - startTime >= CHECK_SERVICE_KEY.size * intervalTime) {
            serviceKeyEnabled = false
        } else {
            val checkServiceKey = CHECK_SERVICE_KEY
            // Keys outside OBSERVE_KEYS are skipped without touching progress.
            if (OBSERVE_KEYS.contains(event.keyCode)) {
                // Because && binds tighter than ||, progress resets when the last accepted key is
                // at least intervalTime old or when this key is not the next expected one. A
                // mismatching key is not counted as a new start, even if it equals the first key.
                if (executeTime != 0L && (System.currentTimeMillis() - executeTime >= intervalTime) || checkServiceKey[keyCache.size] != event.keyCode) {
                    executeTime = 0L
                    keyCache.clear()
                } else {
                    keyCache.add(event.keyCode)
                    executeTime = System.currentTimeMillis()
                    // A full match opens the detection screen and resets progress, so the sequence
                    // can be entered again.
                    if (keyCache.size == checkServiceKey.size) {
                        startActivity(Intent(this, ServersDetectionActivity::class.java))
                        keyCache.clear()
                        executeTime = 0L
                    }
                }
            }
        }
        // Every key still reaches the default handling, so watching for the sequence never
        // consumes input.
        return super.onKeyDown(keyCode, event)
    }
}
