/*
 * Shows a phone-binding QR code and watches for the phone number to arrive. getSetPhoneCode or
 * getUpPhoneCode downloads the code image on the IO dispatcher, shrinks it through decodeBitmap
 * and posts it to phoneCodeImage. On success it sets fetching, clears cancelled and starts
 * fetchUserInfo, which polls until a phone number arrives. The phone is then posted to creditPhone
 * and written into the logged-in user record in memory, preferences and the database. cancel()
 * stops the polling through the shared cancelled flag, and getUserLevel separately loads the
 * user's level into userLevel.
 */
package com.lorvirel.appstore.viewmodel

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import com.lorvirel.appstore.architecture.db.AppDatabase
import com.lorvirel.appstore.base.BaseViewModel
import com.lorvirel.appstore.repository.ConsumerRepository
import com.lorvirel.appstore.json.model.credit.CreditPhoneModel
import com.lorvirel.appstore.login.LoginManager
import com.lorvirel.appstore.login.model.response.ResponseUserLevel
import com.lorvirel.appstore.utils.ext.applicationContext
import com.lorvirel.common.utils.PreferenceUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import okhttp3.ResponseBody

class ConsumerViewModel : BaseViewModel() {
    private val repository = ConsumerRepository()

    val phoneCodeImage: MutableLiveData<Bitmap> = MutableLiveData()
    val creditPhone: MutableLiveData<CreditPhoneModel> = MutableLiveData()
    val userLevel: MutableLiveData<ResponseUserLevel> = MutableLiveData()


    /**
     * Returns the larger of the two rounded size ratios, or 1 when the image already fits. For
     * example, 500x300 against 128x128 gives round(3.91)=4 and round(2.34)=2, so 4.
     */
    private fun computeInSampleSize(options: BitmapFactory.Options, reqWidth: Int,
        reqHeight: Int): Int {
        val width = options.outWidth
        val height = options.outHeight
        var inSampleSize = 1

        if (width > reqWidth || height > reqHeight) {
            val widthRatio = Math.round(width * 1.0f / reqWidth)
            val heightRatio = Math.round(height * 1.0f / reqHeight)
            inSampleSize = Math.max(widthRatio, heightRatio)
        }
        return inSampleSize
    }

    /**
     * True while polling should continue after an empty answer; cleared when a result arrives or
     * an image load fails.
     */
    private var fetching: Boolean = false

    /**
     * Set by cancel() and reset only by a new successful image load; fetchUserInfo checks it
     * before waiting and after each request.
     */
    private var cancelled: Boolean = false

    // 每 5 秒轮询一次，直到拿到手机号或被取消
    private fun fetchUserInfo() {
        launch {
            if (cancelled) return@launch
            // Each poll waits five seconds before requesting, so the first check comes five
            // seconds after the code is shown; cancellation is checked before that wait and
            // after the request.
            delay(5000)
            val data = withContext(Dispatchers.IO) {
                repository.getCreditPhone()
            }
            if (cancelled) return@launch
            val creditPhone = data.data
            // A missing or empty phone schedules another poll only while fetching is true;
            // otherwise it falls through and only clears fetching.
            if ((creditPhone == null || TextUtils.isEmpty(creditPhone.phone)) && fetching) {
                fetchUserInfo()
                return@launch
            }
            if (creditPhone != null) {
                this@ConsumerViewModel.creditPhone.value = creditPhone
                // 本地存储
                val userLogin = LoginManager.instance.getUserInfo()
                if (userLogin != null) {
                    userLogin.phone = creditPhone.phone
                    PreferenceUtils.putString(
                        applicationContext(),
                        "lt",
                        userLogin.userToken,
                        "LoginManager"
                    )
                    // The database write runs on IO before setUser, so the in-memory user is
                    // replaced only after the record is saved.
                    withContext(Dispatchers.IO) {
                        AppDatabase.instance.saveUserLogin(userLogin)
                    }
                    LoginManager.instance.setUser(userLogin)
                }
            }
            fetching = false
        }
    }

    private fun decodeBitmap(body: ResponseBody?): Bitmap? {
        if (body == null) {
            return null
        } else {
            //压缩bitmap
            val bytes = body.bytes()
            val opt = BitmapFactory.Options()
            // This first pass reads only the dimensions, without allocating pixels, so the sample
            // size can be chosen before the real decode.
            opt.inJustDecodeBounds = true
            BitmapFactory.decodeByteArray(bytes, 0, bytes.size, opt)
            opt.inSampleSize = computeInSampleSize(opt, 128, 128)
            opt.inPreferredConfig = Bitmap.Config.ARGB_4444 // 默认是Bitmap.Config.ARGB_8888
            opt.inPurgeable = true
            opt.inInputShareable = true
            //解码图片
            opt.inJustDecodeBounds = false
            return BitmapFactory.decodeByteArray(bytes, 0, bytes.size, opt)
        }
    }

    /**
     * 获取设置手机号二维码
     */
    fun getSetPhoneCode() {
        launch {
            val bitmap = withContext(Dispatchers.IO) {
                repository.setCreditPhoneQC()
            }.let {
                decodeBitmap(it)
            }
            // Both flags are reset before polling starts, so an earlier cancel() does not stop the
            // new polling chain.
            if (bitmap != null) {
                fetching = true
                cancelled = false
                phoneCodeImage.value = bitmap
                fetchUserInfo()
            } else {
                fetching = false
            }
        }
    }

    /**
     * 更新手机号二维码
     */
    fun getUpPhoneCode() {
        launch {
            val bitmap = withContext(Dispatchers.IO) {
                repository.updatePhoneQC()
            }.let {
                decodeBitmap(it)
            }
            if (bitmap != null) {
                fetching = true
                cancelled = false
                phoneCodeImage.value = bitmap
                fetchUserInfo()
            } else {
                fetching = false
            }
        }
    }

    /**
     * An in-flight request is not interrupted; the pending poll ends at its next cancelled check.
     * Observers receive null for the image and the phone.
     */
    fun cancel() {
        cancelled = true
        phoneCodeImage.value = null
        creditPhone.value = null
    }

    fun getUserLevel(userToken: String) {
        launch {
            val data = withContext(Dispatchers.IO) { repository.getUserLevel(userToken) }
            // Only a response with code 0 and non-null data updates userLevel; anything else
            // leaves the previous value.
            if (data != null && data.code == 0) {
                val level = data.data
                if (level != null) {
                    this@ConsumerViewModel.userLevel.value = level
                }
            }
        }
    }
}
