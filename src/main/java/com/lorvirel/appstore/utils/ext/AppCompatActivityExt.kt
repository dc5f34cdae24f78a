/*
 * Extension helpers shared across the app: link routing, click throttling, unit conversion, clock
 * correction, reporting hooks and a coroutine countdown. A JSON string reaches route, which parses
 * it into a PlateDetailConfig and hands it to router(detailConfig). That method sends in-app links
 * to router(url) and external-app links to outRouter. mossRouter builds a RouterConfig from loose
 * arguments and also ends in outRouter or PackageUtil. Activity launches in this file, other than
 * startIntent, go through startActivityCompat. Shared state lives outside: Api.serverTime and
 * Api.notifyNetTime, PackageUtil.launched, and a view tag that holds the last click time.
 */
package com.lorvirel.appstore.utils.ext

import androidx.fragment.app.FragmentActivity

import android.app.Activity
import android.app.ActivityManager
import android.content.ComponentName
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.util.Log
import android.util.TypedValue
import android.view.View
import android.widget.Checkable
import androidx.annotation.ColorInt
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.google.gson.reflect.TypeToken
import com.lorvirel.appstore.download.TaskManager
import com.lorvirel.appstore.json.Api
import com.lorvirel.appstore.json.model.RouterConfig
import com.lorvirel.appstore.json.model.contentPage.PlateDetailConfig
import com.lorvirel.appstore.newUI.WebViewActivity
import com.lorvirel.appstore.report.PointConstants
import com.lorvirel.appstore.report.ReportManager
import com.lorvirel.appstore.utils.AppConfig
import com.lorvirel.appstore.utils.CreditManager
import com.lorvirel.appstore.utils.PackageUtil
import com.lorvirel.appstore.utils.scene.SceneManager
import com.lorvirel.common.ext.logInfo
import com.lorvirel.common.utils.JsonUtils
import com.lorvirel.widget.span.SpanTextView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import org.json.JSONArray
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.io.ObjectInputStream
import java.io.ObjectOutputStream
import java.net.URLDecoder
import java.util.regex.Pattern

fun AppCompatActivity.context(): Context = this

/**
 * Finds this process's name by matching its pid against the running app processes reported by
 * ActivityManager, and returns null when no entry matches.
 */
fun Context.curProcessName(): String? {
    val pid = android.os.Process.myPid()
    val mActivityManager = getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
    for (appProcess in mActivityManager.runningAppProcesses) {
        if (appProcess.pid == pid) {
            return appProcess.processName
        }
    }
    return null
}

/**
 * Prefers the device clock unless it is at least two hours (7,200,000 ms) behind Api.serverTime.
 * Example: serverTime 10,000,000 and device 2,700,000 gives 2,700,000 ≤ 2,800,000, so serverTime
 * is returned. Once notifyNetTime has been set to 1, later calls always return the device time.
 */
fun currentTimeMillis():Long{
  return  if( Api.serverTime<=0) System.currentTimeMillis() else {
      var netTime = System.currentTimeMillis()
      if(Api.notifyNetTime<=0 && netTime<=Api.serverTime-1000*60*60*2){
          Api.notifyNetTime = -1
          Api.serverTime
      }else{
          Api.notifyNetTime = 1
          netTime
      }
  }
}

/**
 * 深复制
 */
fun <T> List<T>.deepCopy(): MutableList<T>? {
    // Copies through Java serialization, so every element must be Serializable. Otherwise
    // writeObject throws an IOException and the result is null, which is the same result as for an
    // empty list.
    if (isEmpty()) return null
    val byteOut = ByteArrayOutputStream()
    try {
        ObjectOutputStream(byteOut).writeObject(this@deepCopy)
        val byteIn = ByteArrayInputStream(byteOut.toByteArray())
        return ObjectInputStream(byteIn).readObject() as MutableList<T>
    } catch (e: IOException) {
        e.printStackTrace()
    } catch (e: ClassNotFoundException) {
        e.printStackTrace()
    }
    return null
}

/**
 * 将dip/dp转换为px
 */
fun Context.dip2px(dipValue: Int): Int {
    // Multiplies by the display density and truncates; at density 1.5, 10 dp gives 15 px.
    return TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            dipValue.toFloat(),
            resources.displayMetrics
    ).toInt()
}

/**
 * Splits the text into three spans and colours only the middle one. With "abcdef", start 1 and end
 * 3 this gives "a", a coloured "bc", then "def". It needs 0 ≤ start ≤ end ≤ length, or substring
 * throws.
 */
fun SpanTextView.range(spanString: String, start: Int = 0, end: Int = 0, @ColorInt color: Int = 0) {
    spanedable(spanString.substring(0, start)).commit()
    spanedable(spanString.substring(start,end)).color(color).commit()
    spanedable(spanString.substring(end,spanString.length)).commit()
}

/**
 * Below Lollipop it walks the ContextWrapper chain down to an AppCompatActivity. From Lollipop on
 * it only casts this directly, so a wrapped activity throws IllegalStateException there.
 */
fun Context.getActivityContext(): AppCompatActivity {
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
        var context = this
        while (true) {
            when (context) {
                is AppCompatActivity -> {
                    return context
                }
                is ContextWrapper -> {
                    context = context.baseContext
                }
                else -> {
                    throw IllegalStateException("The Context is not an Activity.")
                }
            }
        }
    } else {
        return this as? AppCompatActivity ?: throw IllegalStateException("The Context is not an Activity.")
    }
}

/**
 * 将px值转换为dip值，保证尺寸大小不变
 */
fun Context.px2dip(pxValue: Int): Int {
    // Divides by density and adds 0.5 to round: 15 px at density 1.5 gives 10.5, which becomes 10.
    return (pxValue / resources.displayMetrics.density + 0.5f).toInt()
}

/**
 * 页面计时打点
 */
fun AppCompatActivity.timePoint(scrollPercent: Int = 1) {
    // Reports page time under the activity's simple class name, with scrollPercent passed on as
    // the expire argument.
    val activityName = javaClass.simpleName
    ReportManager.instance.pointTime(this, activityName, expire = scrollPercent)
}

fun Fragment.timePoint(tabTitle: String) {
    val parentName = requireActivity().javaClass.simpleName
    ReportManager.instance.pointTime(this, parentName, tabTitle)
}

fun Activity.exit() {
}

fun Int?.isNullOrZero(): Boolean = this == null || this == 0

// 上次点击时间，保存在View的tag中
var <T : View> T.lastClickTime: Long
    set(value) = setTag(1766613352, value)
    get() = getTag(1766613352) as? Long ?: 0

/**
 * Accepts a click only if more than `time` ms have passed since the last accepted one. With 500
 * ms, clicks at 1000, 1300 and 1600 run the listener at 1000 and 1600. Checkable views skip this
 * check.
 */
fun <T : View> T.singleClick(onClickListener: View.OnClickListener, time: Long = 500L) {
    setOnClickListener {
        val currentTime = System.currentTimeMillis()
        if ((currentTime - lastClickTime > time) || this is Checkable) {
            lastClickTime = currentTime
            onClickListener.onClick(this)
        }
    }
}

inline fun <T : View> T.singleClick(time: Long = 500L, crossinline block: (T) -> Unit) {
    setOnClickListener(object : View.OnClickListener {
        // Inside the object expression, `this` is the listener, so the view is reached through the
        // singleClick label.
        override fun onClick(v: View?) {
            val currentTime = System.currentTimeMillis()
            if ((currentTime - lastClickTime > time) || this@singleClick is Checkable) {
                lastClickTime = currentTime
                block(this@singleClick)
            }
        }
    })
}

@Suppress("NAME_SHADOWING")
fun Context.router(url: String?, pointType: Int? = null,
                   pointChannel: String? = PointConstants.defaultChannel(),
                   spointTitle: String? = null)
{
    try {
        if (url.isNullOrEmpty()) {
            logInfo(method = "router", msg = "url is null")
            return
        }
        var position = -1
        for (i in url.indices) {
            if (url[i] == '?') {
                position = i
                break
            }
        }
        val action: String
        val parameter: String
        if (position == -1) {
            action = url
            parameter = ""
        } else {
            action = url.substring(0, position)
            parameter = url.substring(position + 1, url.length)
        }
        // Only a SALE action from a plate detail is reported as a plate commodity; every other value
        // passes through unchanged.
        val pointType = if (action == "SALE" && pointType == PointConstants.PLATE_DETAIL) {
            PointConstants.PLATE_COMMODITY
        } else {
            pointType
        }
        //内部路由
        if(action == "WEB" && parameter.isNotEmpty()){
            startActivityCompat(Intent(this,WebViewActivity::class.java).apply {
                putExtra("url",parameter.substringAfter("url="))
                putPointParam(pointType, pointChannel, spointTitle)
            })
            return
        }
        startActivityCompat(Intent("com.syvovio.appstore.intent.action.$action").apply {
            putPointParam(pointType, pointChannel, spointTitle)
            data = Uri.parse("appstore://" + "?" + parameter)
        })
    } catch (e: Exception) {
        logInfo(method = "router", msg = "Exception action $url")
        e.printStackTrace()
    }
}


fun Context.mossRoute(packageName: String,parameter: String?,openType:String,routerStr:String,pointType: Int){
    mossRouter(packageName, parameter, openType, routerStr, pointType)
}
/**
 * Maps openType to a routerType code and fills the matching RouterConfig field. Unknown types
 * return silently. Only the LaunchIntent case (10) uses pointType: it launches the package if
 * enabled and otherwise opens its detail page. Every other type goes to outRouter without point
 * parameters.
 */
fun Context.mossRouter(packageName: String,parameter: String?,openType:String,routerStr:String,pointType: Int){
    try {
        val config = RouterConfig()
        config.parameter = parameter
        config.packageName = packageName
        val type = when(openType){
            "LaunchIntent" -> {
                10
            }
            "Normal_Activity" -> {
                config.componentName = routerStr
                0
            }
            "ACTION" -> {
                config.action = routerStr
                1
            }
            "Broadcast" -> {
                config.action = routerStr
                3
            }
            "Service" -> {
                config.action = routerStr
                4
            }
            "URL" -> {
                config.urlscheme = routerStr
                2
            }
            else -> -11
        }
        if (type == -11) {
            return
        }
        if (type == 10) {
            if (!PackageUtil.isEnabled(this, config.packageName)) {
                router("APPDETAIL?apkpkgname=${config.packageName}",pointType)
            } else {
                PackageUtil.runApp(this, config.packageName)
            }
        } else {
            config.routerType = type
            outRouter(config)
        }
    } catch (e: Throwable) {
        e.printStackTrace()
    }
}

/**
 * 外部路由 打开第三方应用
 */
fun Context.outRouter(config: RouterConfig,
                      pointType: Int? = null,
                      pointChannel: String? = null,
                      pointTitle: String? = null)
{
    // hasCrash is set only when tryCatch catches an Exception. The finally block runs even after
    // the early return@tryCatch exits. With a package name set, it relaunches the app through
    // PackageUtil after a caught exception outside the ext runtime, and otherwise posts the app as
    // active.
    var hasCrash = false
    var isExtRuntime = false
    tryCatch(catchBlock = {
        it.printStackTrace()
        hasCrash = true
    }, finallyBlock = {
        config.packageName?.let { packageName ->
            if (!isExtRuntime && hasCrash) {
                PackageUtil.runApp(this, config.packageName)
            } else {
                CreditManager.getInstance().postActiveApp(packageName)
            }
        }
    }) {
        // A non-empty openType overrides routerType; other openType values leave routerType as it
        // was.
        config.openType?.let { openType ->
            if (openType.isNotEmpty()) {
                when (openType) {
                    "Service" -> config.routerType = 4
                    "URL" -> config.routerType = 2
                    "Broadcast" -> config.routerType = 3
                    "ACTION" -> config.routerType = 1
                }
            }
        }
        isExtRuntime = PackageUtil.isExtRuntime(config.packageName, config.appType)
        // In the ext runtime a URL route is retargeted to the fixed store package. Otherwise a
        // non-empty esAction is run directly, and no intent is built.
        if (isExtRuntime && config.routerType == 2) {
            config.packageName = "com.syvovio.appstore"
        } else if (!config.esAction.isNullOrEmpty()) {
            PackageUtil.runApp(this, null, false, config.esAction)
            return@tryCatch
        }
        val packageName = config.packageName
        // 应用不可用时跳转到详情页
        if (!PackageUtil.isEnabled(this, packageName)) {
            startActivityCompat(Intent("com.syvovio.appstore.intent.action.APPDETAIL").apply {
                putPointParam(pointType, pointChannel, pointTitle)
                data = Uri.parse("appstore://?apkpkgname=$packageName")
            })
            return@tryCatch
        }
        // FLAG_INCLUDE_STOPPED_PACKAGES lets the intent reach packages that have not run yet. When
        // a component name is given, the target becomes explicit.
        val intent = Intent().apply {
            addFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES)
            config.packageName?.let { pkg ->
                setPackage(pkg)
                if (!config.componentName.isNullOrEmpty()) {
                    component = ComponentName(pkg, config.componentName!!)
                }
            }
        }
        intent.action = if (config.action.isNullOrEmpty()) Intent.ACTION_VIEW else config.action
        // The parameter is a JSON array of key/value objects that become string extras;
        // [{"key":"id","value":"7"}] adds the extra id="7". A parse error is swallowed by the
        // inner tryCatch, so the launch still goes ahead.
        if (!config.parameter.isNullOrEmpty()) {
            tryCatch {
                val array = JSONArray(config.parameter)
                if (array.length() > 0) {
                    for (i in 0 until array.length()) {
                        val jsonObject = array.getJSONObject(i)
                        if (jsonObject != null) {
                            intent.putExtra(jsonObject.getString("key"), jsonObject.getString("value"))
                        }
                    }
                }
            }
        }
        if (!config.urlscheme.isNullOrEmpty()) {
            // The scheme is URL-decoded before use as intent data. One specific scheme prefix also
            // gets a fixed action bound to the configured package.
            intent.data = Uri.parse(URLDecoder.decode(config.urlscheme, "UTF-8"))
            if (config.urlscheme!!.startsWith("tenvideo2://")) {
                intent.setPackage(config.packageName)
                intent.action = "com.tencent.qqlivetv.open"
            }
        }
        PackageUtil.launched = true
        // routerType 3 sends a broadcast, with the background flags added when both the target SDK
        // and the device are at O or above. Type 4 starts a service, as a foreground service on O
        // and above. Any other type starts an activity, in a new task when the target package
        // differs from this app's.
        when (config.routerType) {
            3 -> {
                if (applicationContext().applicationInfo.targetSdkVersion >= Build.VERSION_CODES.O
                        && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    intent.addFlags(Intent.FLAG_RECEIVER_INCLUDE_BACKGROUND or Intent.FLAG_RECEIVER_FROM_SHELL)
                }
                sendBroadcast(intent)
            }
            4 -> {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    startForegroundService(intent)
                } else {
                    startService(intent)
                }
            }
            else -> {
                if (config.packageName != this.packageName) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                }
                startActivityCompat(intent)
            }
        }
    }
}

/**
 * @param pointChannel 来源组件渠道
 * @param pointTitle 点击标题
 */
fun Context.router(detailConfig: PlateDetailConfig?,
                   isBridge : Boolean = false,
                   pointType: Int? = null,
                   pointChannel: String? = null,
                   pointTitle: String? = null)
{
    // The finally block runs even when detailConfig is null. It only sees exceptions that escape:
    // router(url) swallows its own, so they never set hasCrash. Without one, it sets the
    // home-model flag, restarts the TaskManager job and, for bridge calls, shows a toast.
    var hasCrash = false
    tryCatch(catchBlock = { throwable ->
        hasCrash = true
        throwable.printStackTrace()
    },finallyBlock = {
        if(!hasCrash){
            applicationContext().isHomeModel = true
            TaskManager.instance.restartJob(true)
            if(isBridge) "自动为您打开第三方应用".toast()
        }
    }) {
        detailConfig?.let { config ->
            config.monitorReports?.let {
                ReportManager.instance.pointMonitor(it)
            }
            // Non-externalApp content goes through the internal router, where a null action is only
            // logged.
            if(config.contentType != AppConfig.StatusCode.externalApp){
                var action = config.action
                // SPECIAL actions get the scene title appended: "SPECIAL?id=3" with the title
                // "Top" becomes "SPECIAL?id=3&title=Top".
                if(action?.contains("SPECIAL") == true){
                    action = config.action +"&title=${config.sceneTitle}"
                }
                router(action,pointType,pointChannel,pointTitle)
            }else{
                // Copies the external-app fields into a RouterConfig field by field, so outRouter
                // sees this config's openType, component, scheme and esAction.
                val link = RouterConfig()
                link.openType = config.openType
                link.componentName = config.activity
                link.packageName = config.packageName
                link.action = config.action
                link.parameter = config.parameter
                link.directInstall = config.directInstall
                link.urlscheme = config.urlscheme
                link.esAction = config.esAction
                link.appType = config.appType
                outRouter(link,pointType,pointChannel,pointTitle)
            }
        }
    }
}

/**
 * 内部路由 向APK各模块跳转
 */
fun Context.innerRoute(str: String?, pointType: Int? = null,
                       pointChannel: String? = null, pointTitle: String? = null) {
    router(str,pointType,pointChannel,pointTitle)
}

/**
 * intent广播传递状态封装
 */
fun Context.sendBroadcast(packageName: String?, status: Int) {
    try {
        logInfo(method = "sendBroadcast", msg = "pkgName:$packageName status:$status")
        // Sends an explicit broadcast to the fixed store package, carrying the package name and
        // status as extras. Errors are logged and swallowed.
        val intent = Intent("com.lorvirel.appstore.intent.action.ext")
        intent.setPackage("com.syvovio.appstore")
        intent.putExtra("packageName", packageName)
        intent.putExtra("status", status)
        if (applicationContext().applicationInfo.targetSdkVersion >= Build.VERSION_CODES.O) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                intent.addFlags(Intent.FLAG_RECEIVER_INCLUDE_BACKGROUND)
            }
        }
        applicationContext.sendBroadcast(intent)
        Log.i("sendBroadcast", "=>>sendBroadcast done pkgName:$packageName status:$status")
    } catch (e: Throwable) {
        Log.e("sendBroadcast", "=>>sendBroadcast error on $e")
        e.printStackTrace()
    }
}

/**
 * 非Activity环境启动时添加NEW_TASK标记
 */
@Suppress("DEPRECATION")
fun Context.startActivityCompat(intent: Intent) {
    // Below Lollipop it walks the wrapper chain and starts directly from this context when any
    // layer is an Activity. From Lollipop on only a direct Activity counts. In every other case,
    // including when the direct start throws, NEW_TASK is added and the start is retried once,
    // with no catch.
    try {
        val isActivity = if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            var context = this
            while (context is ContextWrapper) {
                if (context is Activity) {
                    startActivity(intent)
                    return
                }
                context = context.baseContext
            }
            false
        } else
            this is Activity
        if (isActivity) {
            startActivity(intent)
            return
        }
    } catch (e: Throwable) {
        e.printStackTrace()
    }
    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    startActivity(intent)
}

fun AppCompatActivity.scene(): Any? = SceneManager.instance.getOrCreateView(javaClass.simpleName, this)

@Suppress("DEPRECATION")
fun Context.versionCode(): Int {
    return try {
        // Returns -1 when the package info lookup fails.
        applicationContext.packageManager.getPackageInfo(applicationContext.packageName, 0).versionCode
    } catch (e: Exception) {
        e.printStackTrace()
        -1
    }
}

fun Context.versionName(): String {
    return try {
        // Falls back to an empty string when versionName is null or the lookup fails.
        packageManager.getPackageInfo(packageName, 0).versionName ?: ""
    } catch (e: Exception) {
        e.printStackTrace()
        ""
    }
}

fun Activity.startIntent(clazz: Class<*>) {
    val intent = Intent(this, clazz)
    startActivity(intent)
}

/**
 * Catches only Exception, so an Error propagates, though finallyBlock still runs. The stack trace
 * is printed before catchBlock is invoked.
 */
fun Any.tryCatch(catchBlock: ((e: Throwable) -> Unit)? = null,
                 finallyBlock: (() -> Unit)? = null,
                 tryBlock: () -> Unit){
    try { tryBlock()
    } catch (e: Exception) { e.printStackTrace(); catchBlock?.invoke(e) } finally { finallyBlock?.invoke() }
}

fun String.replaceSpecialStr(): String{
    // Strips every whitespace character: "a b\tc\n" becomes "abc".
    val m = Pattern.compile("\\s*|\t|\r|\n").matcher(this)
    return m.replaceAll("")
}

fun Context.route(json: String?,pointType: Int?= null,pointChannel: String? =null,sPointTitle: String?=null) {
    // A null or empty json throws outside the try, so the caller sees the exception, while parse
    // and routing failures are only printed.
    if (json.isNullOrEmpty()) {
        throw NullPointerException("config is null")
    }
    try {
        val type = object : TypeToken<PlateDetailConfig>() {}.type
        router(JsonUtils.parseJsonType<PlateDetailConfig>(json, type),
                false, pointType, pointChannel, sPointTitle)
    } catch (e: Throwable) {
        e.printStackTrace()
    }
}

/**
 * 倒计时 从total到0每秒回调一次
 */
fun CoroutineScope.countDownCoroutines(
    total: Int,
    onTick: ((Int) -> Unit)? = null,
    onStart: (() -> Unit)? = null,
    onFinish: (() -> Unit)? = null
): Job {
    // Emits total down to 0 inclusive, waiting one second after each value, the last one included.
    // For total 3 it emits 3, 2, 1, 0 over about four seconds before onFinish.
    return flow<Int> {
        for (i in total downTo 0) {
            emit(i)
            delay(1000)
        }
    }
    .flowOn(Dispatchers.Main)
    .onStart {
        onStart?.invoke()
    }
    .onCompletion { cause ->
        if (cause == null) withContext(Dispatchers.Main) { onFinish?.invoke() }
    }
    .catch {
        // onFinish is also invoked from catch, that is, when the upstream throws.
        withContext(Dispatchers.Main){ onFinish?.invoke() }
    }
    .onEach {
        // onTick runs in the scope's own context. Because it sits below catch, an exception thrown
        // in onTick is not handled by that catch.
        onTick?.invoke(it)
    }
    .launchIn(this)
}

/**
 * The activity this one is shown in: an activity embedded in another hands on its outermost
 * parent. Null when that isn't a FragmentActivity, which can show no dialog fragments.
 */
fun Activity.getTopActivity(): FragmentActivity? {
    var activity: Activity = this
    while (activity.parent != null) {
        activity = activity.parent
    }
    return activity as? FragmentActivity
}
