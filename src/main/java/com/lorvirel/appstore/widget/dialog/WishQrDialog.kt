/*
 * Builds a QR code that encodes a wish-form web address and shows it in the dialog's image view.
 * The address carries the device's model, number, IP, MAC, location and network provider as query
 * values. All of this happens once, in initData.
 */
package com.lorvirel.appstore.widget.dialog

import android.graphics.Color
import android.os.Bundle
import com.lorvirel.widget.R
import com.lorvirel.appstore.databinding.LinearIconBindingImpl
import com.lorvirel.appstore.json.portal.JsonMerge
import com.lorvirel.appstore.utils.DeviceUserInfo
import com.lorvirel.appstore.utils.QrCodeUtil
import com.lorvirel.appstore.utils.ext.applicationContext
import java.net.URLEncoder

class WishQrDialog : BaseBindingDialogFragment() {
    private lateinit var binding: LinearIconBindingImpl
    override fun initData() {
        // Uses the base class's binding field directly, cast to the generated implementation.
        binding = mDataBinding as LinearIconBindingImpl
        
        val cityName = JsonMerge.getCity()
        val province = JsonMerge.getProvince()
        val city : String?
        if(cityName==province){
            city = cityName
        } else{
            city = province+cityName
        }
        // The address is URL-encoded as UTF-8. The other query values are URL-encoded as
        // well.
        val bitmap = QrCodeUtil.createQrCodeWithLogo("https://wish.example/shop_question/add_wish.html?model=${URLEncoder.encode("${JsonMerge.getDeviceModel()}", "UTF-8")}&dnum=${URLEncoder.encode("${JsonMerge.getDeviceNumber()}", "UTF-8")}&ip=${URLEncoder.encode("${JsonMerge.getIp()}", "UTF-8")}&mac="+URLEncoder.encode("${DeviceUserInfo.getMac(applicationContext())}", "UTF-8")+"&address="+ URLEncoder.encode(city, "UTF-8")+"&netBand="+URLEncoder.encode("${JsonMerge.getIsp()}", "UTF-8"), 300, 300, "UTF-8", "H", "0", Color.BLACK, Color.WHITE, null, 0.2F)
        binding.imageView.setImageBitmap(bitmap)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        layoutId = R.layout.dialog_goal
    }
}
