/*
 * Static helpers, apparently used by layout bindings, that push formatted text, images,
 * visibility, sizes and click statistics onto views. Most text setters turn a zero, empty or
 * unknown value into an empty text, a fixed label or a hidden view, and otherwise fill a format
 * string. Images go through GlideLoader with fixed fallback resources. Grid span setters write
 * into MetroGridLayoutManager layout params. bindPlateClick builds a scene key from one of several
 * data models and reports it through StatsHelper.
 */
package com.lorvirel.appstore.adapter.setup

import android.content.ContextWrapper
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.lorvirel.appstore.ad.model.AdTaskContentModel
import com.lorvirel.appstore.ad.widget.AdView
import com.lorvirel.appstore.json.model.App
import com.lorvirel.appstore.json.model.CategoryModel
import com.lorvirel.appstore.json.model.RankAppModel
import com.lorvirel.appstore.json.model.TopicModel
import com.lorvirel.appstore.json.model.contentPage.PlateData
import com.lorvirel.appstore.json.model.contentPage.PlateDetail
import com.lorvirel.appstore.utils.AppConfig
import com.lorvirel.appstore.utils.DateUtil
import com.lorvirel.appstore.utils.DisplayUtil
import com.lorvirel.appstore.utils.FormatUtil
import com.lorvirel.appstore.utils.StatsHelper
import com.lorvirel.appstore.utils.ext.getString
import com.lorvirel.appstore.utils.usage.UsageApp
import com.lorvirel.common.glide.GlideLoader
import com.lorvirel.widget.R
import com.lorvirel.widget.round.RoundedImageView
import com.owen.tvrecyclerview.widget.MetroGridLayoutManager

/**
 * 视图绑定用的工具方法
 */
class ViewBindings {

    /**
     * 预先换算成像素的尺寸
     */
    object Dimens {

        /**
         * Each size is converted from dp to pixels once, when Dimens is first accessed, and the
         * same pixel value is then reused.
         */
        val size180: Int = DisplayUtil.dpToPxByContext(180)

        val size170: Int = DisplayUtil.dpToPxByContext(170)

        val size80: Int = DisplayUtil.dpToPxByContext(80)

        val size150: Int = DisplayUtil.dpToPxByContext(150)
    }

    /**
     * The two spacing values are measured once, when the companion is first initialised, and are
     * only read through their getters.
     */
    companion object {

        /**
         * 小间距，测量后的像素
         */
        private var spacingSmall: Float = DisplayUtil.getDimensionPx(R.dimen.dp_20)

        fun getSmallSpacing(): Float {
            return spacingSmall
        }

        /**
         * 大间距，测量后的像素
         */
        private var spacingLarge: Float = DisplayUtil.getDimensionPx(R.dimen.dp_50)

        fun getLargeSpacing(): Float {
            return spacingLarge
        }

        /**
         * 设置高度
         * @param view
         * @param height
         */
        @JvmStatic
        fun setViewHeight(view: View, height: Int) {
            // The view must already have layout params; on a view without them this access throws.
            view.layoutParams.height = height
        }

        /**
         * 加载圆角图片
         */
        @JvmStatic
        fun loadRoundedImage(img: RoundedImageView, url: String?,name: String? = null) {
            // Uses the same drawable for both fallback images and also passes true and the
            // optional name; loadRoundedImageSimple leaves these two extra arguments out.
            GlideLoader.loadApp(url, img, R.drawable.bg_word, R.drawable.bg_word, true,name)
        }

        /**
         * 加载圆角图片
         */
        @JvmStatic
        fun loadRoundedImageSimple(img: RoundedImageView, url: String?) {
            GlideLoader.loadApp(url, img, R.drawable.bg_word, R.drawable.bg_word)
        }
        /**
         * 加载图片
         */
        @JvmStatic
        fun loadImage(img: ImageView, url: String?) {
            // A colour and the logo drawable are passed as the fallback resources.
            GlideLoader.loadImage(url, img,
                R.color.color_40454e, R.drawable.ic_logo,
                false
            )
        }

        /**
         * 加载图片地址，图片地址不存在，隐藏
         */
        @JvmStatic
        fun loadImageOrHide(img: ImageView, url: String?, hideWhenUrlEmpty: Boolean) {
            // Hides the view only when the caller asks for it and the URL is null or empty;
            // otherwise the URL, even an empty one, goes to GlideLoader.
            if (hideWhenUrlEmpty && url.isNullOrEmpty()) {
                img.visibility = View.GONE
            } else {
                GlideLoader.loadImage(
                    url, img,
                    dradelor.sdk.support.ui.R.color.white_10, dradelor.sdk.support.ui.R.color.white_10,
                    false
                )
            }
        }

        /**
         * 设置App的 大小 和 下载数
         */
        @JvmStatic
        fun setDownloadInfo(textView: TextView, apkSize: Int, downloadApps: Int) {
            // A size of exactly 0 clears the text, so a stale value is not left on a reused view;
            // any other size, negative included, is formatted.
            if (apkSize == 0) {
                textView.text = ""
            } else {
                // Gives "size | count", for example the formatted size, a bar, then the formatted
                // download count.
                val value = String.format(
                    "%s | %s",
                    FormatUtil.formatSize(apkSize),
                    FormatUtil.formatCount(downloadApps)
                )

                textView.text = value
            }
        }

        @JvmStatic
        fun setDownloadInfoVersion(textView: TextView, apkSize: Int, versionName: String) {
            // Same rule as setDownloadInfo, but the second part is the version name as given.
            if (apkSize == 0) {
                textView.text = ""
            } else {
                val value = String.format(
                    "%s | %s",
                    FormatUtil.formatSize(apkSize),
                    versionName
                )
                textView.text = value
            }
        }
        /**
         * 设置有效期
         */
        @JvmStatic
        fun setValidUntil(textView: TextView, usageTime: Long) {
            textView.let {
                // Zero or negative time means no expiry and shows the no-limit string resource.
                if (usageTime <= 0) {
                    it.text = getString(R.string.usage_time_no_limit)
                } else {
                    // The time is formatted as a date only, then put after the valid-until prefix.
                    val date = DateUtil.formatDate(usageTime, "yyyy年MM月dd日")
                    var value = String.format("有效期至%s", date)
                    it.text = value
                }
            }
        }


        /**
         * Shows the date of a record or order; a zero or negative time hides the view.
         */
        @JvmStatic
        fun setValidDate(textView: TextView, time: Long) {
            if (time <= 0) {
                textView.visibility = View.GONE
            } else {
                // Visibility is set back explicitly so that a view hidden by an earlier call shows
                // again.
                textView.visibility = View.VISIBLE
                textView.text = DateUtil.formatDate(time, "yyyy-MM-dd HH:mm:ss")
            }
        }

        /**
         * 设置领取时间
         */
        @JvmStatic
        fun setReceiveTime(textView: TextView, usageTime: Long) {
            textView.let {
                if (usageTime <= 0) {
                    it.visibility = View.GONE
                } else {
                    it.visibility = View.VISIBLE
                    // The pattern has two spaces between the date and the time, and the result is
                    // followed by the received suffix.
                    val date = DateUtil.formatDate(usageTime, "yyyy-MM-dd  HH:mm:ss")
                    var value = String.format("%s领取", date)
                    it.text = value
                }
            }
        }

        @JvmStatic
        fun setOrderNumber(textView: TextView, num: String) {
            // An empty number returns early and leaves whatever text the view already had.
            if(num.isEmpty()){
                return
            }
            val string = String.format("订单编号：%s", num)
            textView.text = string
        }

        @JvmStatic
        fun setPrice(textView: TextView, num: Double) {
            // %s on a Double uses its plain string form, so 12.5 shows as ￥12.5 and 10.0 as ￥10.0.
            val string = String.format("￥%s", num)
            textView.text = string
        }

        @JvmStatic
        fun setSpec(textView: TextView, num: String?) {
            num.let {
                // Null and empty both show the spec label with nothing after it.
                if (it.isNullOrEmpty()) {
                    textView.text = "规格:"
                } else {
                    val string = String.format("规格:%s", it)
                    textView.text = string
                }
            }
        }


        /**
         * 设置订单状态，状态码为“0000”这种数字串
         * 0000	等待付款
        0001	待发货
        0002	已发货
        0003	售后中
        0004	订单关闭
        0005	订单完成
        0006	取消订单
        0007	售后成功
        0010	待领取
        0011	已回收
         */

        @JvmStatic
        fun setOrderStatus(textView: TextView, statusCode: String) {
            // Codes are matched as whole strings, so "1" or "0008" falls into the else branch.
            val status = when (statusCode) {
                "0000" -> "等待付款"
                "0001" -> "待发货"
                "0002" -> "已发货"
                "0003" -> "售后中"
                "0004" -> "订单关闭"
                "0005" -> "订单完成"
                "0006" -> "取消订单"
                "0007" -> "售后成功"
                "0010" -> "待领取"
                "0011" -> "已回收"
                else -> ""
            }
            // An unknown code gives an empty status, which hides the view.
            if (status.isEmpty()) {
                textView.visibility = View.GONE
            } else {
                textView.visibility = View.VISIBLE
                val value = String.format("%s", status)
                textView.text = value
            }
        }

        /**
         * 设置金刚位的占位
         * @param colSpan 占几列
         * @param rowSpan 占几行
         * @param customHeight 自定义高度，大于0时生效
         * @param viewType 未使用
         */
        @JvmStatic
        fun setMetroSpan(view: View, colSpan: Int, rowSpan: Int,customHeight: Int,viewType: Int) {
            val lp = view.layoutParams
            // With any other layout params type the call does nothing.
            if (lp is MetroGridLayoutManager.LayoutParams) {
                lp.colSpan = colSpan
                lp.rowSpan = rowSpan
                // A height of 0 or less keeps whatever custom height the params already had.
                if (customHeight > 0) {
                    lp.customHeight = customHeight
                }

            }

        }

        @JvmStatic
        fun bindPlateClick(view: View, any: Any?): Unit {
            // 标识为 gxyx 时不上报
            if (any == null || "ch" == "gxyx") {
                return
            }
           // The key takes the form type_identifier_title, for example a PlateData with pkage
           // com.x and appname Foo gives appDetail_com.x_Foo with appDetail's value in front; it
           // stays empty when nothing should be reported.
           var pkgOrId = ""
            var title = ""
            when (any) {
                is PlateDetail -> {
                    // A PlateDetail with no config, or whose contentType equals externalApp, keeps the
                    // key empty and so reports nothing.
                    any.config?.let { config ->
                        if (config.contentType != AppConfig.StatusCode.externalApp) {
                            // toString on a null title gives the text null, which then appears in
                            // the key and the event names.
                            title = config.sceneTitle.toString()
                            pkgOrId = "${config.contentType}_${config.sceneData}_$title"
                        }
                    }
                }
                is PlateData -> {
                    title = any.appname.toString()
                    pkgOrId = "${AppConfig.StatusCode.appDetail}_${any.pkage}_$title"
                }
                is RankAppModel -> {
                    title = any.title.toString()
                    // The MORE style is keyed by appid; every other style is keyed by package
                    // name.
                    pkgOrId = if (any.styleType == RankAppModel.MORE) {
                        "${AppConfig.StatusCode.appDetail}_${any.appid}_$title"
                    } else {
                        "${AppConfig.StatusCode.appDetail}_${any.apkpkgname}_$title"
                    }
                }
                is CategoryModel -> {
                    title = any.appname.toString()
                    pkgOrId = "${AppConfig.StatusCode.appDetail}_${any.apkpkgname}_$title"
                }
                is TopicModel -> {
                    title = any.appName.toString()
                    pkgOrId = "${AppConfig.StatusCode.appDetail}_${any.apkpkgname}_$title"
                }
                is App -> {
                    // Falls back to appName when title is null.
                    title = any.title ?: any.appName
                    pkgOrId = "${AppConfig.StatusCode.appDetail}_${any.apkpkgname}_$title"
                }
                is UsageApp -> {
                    // A usage entry without a name returns at once, so nothing is reported for it.
                    title = any.name ?: return
                    // Installed apps use the openApp type rather than appDetail.
                    pkgOrId = "${AppConfig.StatusCode.openApp}_${any.packageName}_$title"
                }
                else -> {

                }
            }
            val context = view.context
            // Reporting needs a non-empty key and a view context that is an AppCompatActivity; a
            // view whose context is any other wrapper reports nothing.
            if (pkgOrId.isNotEmpty() && context is ContextWrapper){
                if (context is AppCompatActivity) {
                    // The key is sent with an open and an enter label, both built from the title.
                    StatsHelper.instance.notifySceneEvent(
                        context,
                        pkgOrId,
                        "打开$title",
                        "进入$title"
                    )
                }
            }


        }

        /**
         * 多广告
         */
        @JvmStatic
        fun bindAdView(adView: AdView,data: AdTaskContentModel){
            // Binding is left entirely to AdView.
            adView.bind(data)
        }

        /**
         * 多广告
         */
        @JvmStatic
        fun setAdTaskTitle(textView: TextView, showName: String?,workname: String?){
            // Checked in order: both names use the combined string, then the show name alone, then
            // the work name alone; with neither the view is hidden.
            if(!showName.isNullOrEmpty()&&!workname.isNullOrEmpty()){
                val string = getString(R.string.ad_task_gameName_appName)
                // The combined string resource takes the show name first and the work name second.
                val format = String.format(string,showName,workname)
                textView.text = format
                textView.visibility = View.VISIBLE
            }else if(!showName.isNullOrEmpty()){
                val string = getString(R.string.ad_task_appName)
                val format = String.format(string,showName)
                textView.text = format
                textView.visibility = View.VISIBLE
            }else if(!workname.isNullOrEmpty()) {
                // When only the work name is set, the reward success string is used with it as the
                // single argument.
                val string = getString(R.string.ad_task_reward_wechat_success)
                val format = String.format(
                    string,
                    workname
                )
                textView.text = format
                textView.visibility = View.VISIBLE
            }else {
                textView.visibility = View.GONE
            }
        }

        @JvmStatic
        fun setImageRes(imageView: ImageView,resId: Int): Unit {
            // Sets the image straight from the resource id, with no GlideLoader fallback.
            imageView.setImageResource(resId)
        }
    }



}
