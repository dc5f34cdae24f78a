package com.lorvirel.appstore.json.model.credit

import androidx.databinding.BaseObservable

/**
 * changeType, openType and param are string codes, so compare them with "0", not 0.
 */
class CreditConfigModel: BaseObservable() {
    // 活动名称
    var activeName: String=""
    // app 包名
    var packageName: String = ""
    // 充值类型 0 不限制、1 单机；2、游戏大厅；3、云游戏大厅，
    // 四联充：0 感知操作，唯一操作，进入页面送积分
    // 1 下载安装，机型判断，进入页面送积分
    var changeType: String = ""
    // 参与活动次数,是活动，不活动=1，一次性=0
    var openType: String = ""
    // 每次送多少积分  如果第一次进入页面可以领积分，以后天天可以领积分。如果是一次性，则永远领不了。
    var onceCedits: Int = 0
    var picture: String = ""
    // 活动openType=0，每次领积分参与活动上限次数。活动openType=1，活动来领积分上限次数
    var upperNum: Int =0

    // 0 所有包名都可以，1 指定包名进入
    var param: String = ""
    var open: String = ""
    // 限制什么类型 0 不限制，个人版和校园版都可以领取，1个人版，2 校园版
    var rationType: Int = 0
    // 活动code
    var activeCode: String = ""
    // 今天是否来领过积分

    var attendFlag : String = ""
        set(value) {
            // Notifies on every assignment, even when the value is unchanged.
            field = value
            // 1 是 attendFlag 的绑定属性 id
            notifyPropertyChanged(1)
        }

    // 读取时由 attendFlag 推算，写入只保存到字段
    var activeFinish : Boolean = false
        get() = attendFlag=="1"

    var id : Int = 0

    /**
     * onceCedits 20 gives "+20积分"; 0 still shows "+0积分".
     */
    fun getCedits(): String {
        return "+" + onceCedits + "积分"
    }

}
