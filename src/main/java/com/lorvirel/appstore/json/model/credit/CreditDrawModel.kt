package com.lorvirel.appstore.json.model.credit

import androidx.databinding.BaseObservable

/**
 * 积分抽奖
 */
class CreditDrawModel : BaseObservable() {

    //开始抽奖
    var opening: Boolean = false
        set(value) {
            // Set before notifying so bindings read the new value; fires even if unchanged.
            field = value
            // 数据绑定中 opening 属性的 id
            notifyPropertyChanged(12)
        }

    //开奖图片
    var openImg : String = ""

    //关奖图片
    var closeImg : String = ""



}
