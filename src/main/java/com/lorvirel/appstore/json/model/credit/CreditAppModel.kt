/*
 * Observable app entry whose derived properties give the credit text that bindings show for an
 * app.
 */
package com.lorvirel.appstore.json.model.credit

import android.text.TextUtils
import androidx.databinding.BaseObservable

class CreditAppModel : BaseObservable() {

    var appid: Int = 0
    var appkey: String = ""
    var appname: String = ""
    var icon: String = ""
    var pkage: String = ""
    var action: String = ""
    var creditsCode = ""
    var creditsDisplay = ""
    var level: Int = 0
    var downloadcnt = 0L
    var size = 0L
    /**
     * Starts true, and changes made through the setter notify data binding observers.
     */
    private var hasCreditReceive: Boolean = true
    var tags = ""
    fun getHasCreditReceive(): Boolean {
        return hasCreditReceive
    }

     fun setHasCreditReceive(gottenDown : Boolean) {
        this.hasCreditReceive = gottenDown
         // 7 是 hasCreditReceive 的绑定属性 id
         notifyPropertyChanged(7)
    }

    val showCredit : String
        get() = "+"+creditsDisplay+"积分"
    val isCredit : Boolean
        get() = !TextUtils.isEmpty(creditsDisplay)
}
