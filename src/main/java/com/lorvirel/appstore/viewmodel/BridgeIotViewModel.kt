/*
 * Backs a bridge screen with two independent loaders: one fetches ad task 2 and publishes its
 * first content item, the other fetches a QR-code image and publishes it as a bitmap. The image is
 * decoded in two passes over the same bytes, first reading only its size, then decoding with a
 * sample size chosen for 1920x1080.
 */
package com.lorvirel.appstore.viewmodel

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import androidx.lifecycle.MutableLiveData
import com.lorvirel.appstore.ad.AdManager
import com.lorvirel.appstore.ad.model.AdTaskContentModel
import com.lorvirel.appstore.base.BaseViewModel
import com.lorvirel.appstore.json.Api
import com.lorvirel.appstore.utils.AppConfig
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.ResponseBody

class BridgeIotViewModel : BaseViewModel() {
    val adContent = MutableLiveData<AdTaskContentModel?>()
    val qrCodeImage = MutableLiveData<Bitmap?>()

    /**
     * Needs options already filled by a bounds-only decode. It rounds each ratio and takes the
     * larger: 3840x2160 gives 2 and 2, so 2, while 2500x1000 rounds 1.30 and 0.93 down to 1, so it
     * decodes at full size.
     */
    private fun calculateSampleSize(options: BitmapFactory.Options, reqWidth: Int, reqHeight: Int): Int {
        // 获取图片的高宽
        val height = options.outHeight
        val width = options.outWidth

        // 按照实际图片的宽高和预期宽高，计算最接近的采样率
        var sampleSize = 1
        if (width <= reqWidth && height <= reqHeight) {
            return sampleSize
        }

        val widthRadio = Math.round(width * 1.0f / reqWidth.toFloat())
        val heightRadio = Math.round(height * 1.0f / reqHeight.toFloat())

        sampleSize = Math.max(widthRadio, heightRadio)
        return sampleSize
    }

    private fun decodeBitmap(responseBody: ResponseBody?): Bitmap? {
        if (responseBody != null){
            // The body is read fully into memory once, so both decode passes use the same bytes.
            val bytes = responseBody.bytes()
            val options = BitmapFactory.Options()
            options.inJustDecodeBounds = true
            BitmapFactory.decodeByteArray(bytes, 0, bytes.size, options)

            //计算采样率
            options.inSampleSize = calculateSampleSize(options, 1920, 1080)
            options.inPreferredConfig = Bitmap.Config.ARGB_4444
            //设置bitmap复用的相关属性
            options.inPurgeable = true
            options.inInputShareable = true
            // This must be reset, or the second pass would again return only bounds and no bitmap.
            options.inJustDecodeBounds = false
            return BitmapFactory.decodeByteArray(bytes, 0, bytes.size, options)
        }
        return null
    }

    fun loadAdSources(){
        launch {
            val adModel = withContext(Dispatchers.IO){
                AdManager.instance.getAdTask(2)
            }?.adTaskModel ?: return@launch

            adModel.adTaskContentModelList?.firstOrNull()?.let {content ->
                content.openMaterielType = adModel.openMaterielType
                adContent.value = content
            }
        }
    }

    fun loadQrCodeImg(){
        launch {
            val responseBody = withContext(Dispatchers.IO){
                val requestUrl = AppConfig.mossBaseUrl + "api/v1/miracast/tv/wxacode/scan";
                val param = Api.buildMossActionType("scan");
                return@withContext Api.service.scanQrCode(requestUrl, param)
            }

            qrCodeImage.value = decodeBitmap(responseBody)
        }
    }

}
