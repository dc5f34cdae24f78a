package com.lorvirel.appstore.json.model.iot

class XGPushEntity {
    var windowTitle: String = ""//窗口标题
    var windowMode: Int? = 0//0表示全屏显示，1表示居中显示，2表示底部、左侧、右侧显示
    var windowAlpha: Int? = 0//0表示实体背景，100表示全透明背景。
    var autoOpen: Int? = 0//0表示手动打开，1表示自动打开
    var windowAnimation: Int? = 0//0表示无动画，1表示渐现动画
    var countdown: Int? = 0//倒计时，如果为0表示无倒计时
    var countdownShow: Int? = 0//倒计时时如果为1表示开机直接显示倒计时,为0表示点击跳过出现倒计时
    var countdownPosition: Int? = 0//倒计时位置，0表示左，1，表示右
    var countdownBg: String? = ""//倒计时背景颜色
    var image: String? = ""
    var imageWidth: Int? = 0// 图片宽
    var imageHeight: Int? = 0// 图片高
    var imageMargin: Int? = 0//上下边距
    var imagePosition: Int? = 0//图片左右位置，0表示左，1表示右。
    var imageShape: Int? = 0//图片形状，0表示矩形，1表示圆角，2表示椭圆
    var isSpecialDist: String? = ""//渠道包 (1-是,0-否)

    var recomModel: String? = ""//： 01—玩家力荐    02—经典回顾

    /**
     * openType: 0-前台、底图点击（"url"、"externurl"、"app"）， 1-底图点击（"url"、"externurl"、"app"）
     */
    var openType: String? = ""
    var open: String? = ""//后台地址
    var param: String? = ""//paramters参数
    var pkgname: String? = ""//renwu从素材
    var name: String? = ""//renwu的name字段
    var appId: String? = ""//自身appid, 只在pkgname与name都不存在的时候使用
    var appName: String? = ""//appName 只在pkgname与name都不存在的时候使用
    var appKey: String? = ""//appKey,只在pkgname与name都不存在的时候使用
    var vername: String? = ""//appKey's version name,只在pkgname与name都不存在的时候使用
    var vercode: Int? = 0//appKey's version code ,只在pkgname与name都不存在的时候使用

    /**
     * image: 自身图片字段
     * imageType："":没有 "image"自身,"icon"：icon字段, "ad":广告封面屏
     */
    var imageType: String? = ""//image: 自身图片字段;imageType："":没有 "image"自身,"icon"：icon字段, "ad":广告封面屏

    // 上报时间
    var clickMonitors: Array<Monitor>? = null
    var showMonitors: Array<Monitor>? = null

    // 配置信息
    var clickDelay: String? = ""
    var exitTime: String? = ""
    var loadingTime: String? = ""
}
