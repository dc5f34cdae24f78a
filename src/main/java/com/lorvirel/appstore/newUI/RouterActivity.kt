/*
 * Turns an incoming intent into one navigation step and then closes itself. Each parameter is read
 * first from the query of the intent's data URI and, only if that is absent, from a string extra
 * of the same name. When an action is given, routeAction maps it to a route string for router(),
 * or starts a plugin service or activity. Without an action, routeAppDetail asks RouterViewModel
 * to load the package and waits on detailData before opening the detail screen or falling back to
 * search. handleIntent runs from initView, after the binding is set, and again from onNewIntent.
 */
package com.lorvirel.appstore.newUI

import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import android.view.View
import app.upgrade.core.UpgradeManager
import com.lorvirel.appstore.R
import com.lorvirel.appstore.base.BaseViewModelActivity
import com.lorvirel.appstore.databinding.FocusFrameBinding2
import com.lorvirel.appstore.utils.AppManagerTag
import com.lorvirel.appstore.utils.ext.putPointParam
import com.lorvirel.appstore.utils.ext.router
import com.lorvirel.appstore.utils.ext.tryCatch
import com.lorvirel.appstore.viewmodel.RouterViewModel
import com.lorvirel.common.ext.logDebug
import org.json.JSONObject
import tv.lanbefen.base_lib.irouter.Router
import tv.lanbefen.base_lib.irouter.listener.StartCallback

/**
 *Router to other Activity
 *1. to search
 *2. to detail
 * */
class RouterActivity : BaseViewModelActivity<RouterViewModel>() {

    /**
     * Assigned in initView before handleIntent runs, so showErrorView can use it on the first
     * intent and on every later one.
     */
    private lateinit var binding: FocusFrameBinding2
    /**
     * Source passed with the keyword search and app detail launches on the no-action path;
     * routeAction uses the channel or launch referrer instead.
     */
    private val pointSource = "com.tcl.walleveHelper"
    override fun getLayoutId() = R.layout.activity_router

    override fun prepareBackgroundConfig() = false

    /**
     * Left empty; the source for each launch is chosen in routeAction or routeAppDetail.
     */
    override fun getPointParam(intent: Intent?) {}

    override fun getViewModel(): Class<RouterViewModel> = RouterViewModel::class.java

    override fun initData() {}

    /**
     * Routes every intent delivered to an instance that is already running, the same way initView
     * routes the first one.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        handleIntent(intent)
    }

    override fun initView() {
        binding = dataBinding as FocusFrameBinding2

        // The button only becomes reachable after showErrorView makes contentFrame visible.
        binding.actionButton.setOnClickListener(this::onSearchClick)

        handleIntent(intent)
    }

    /**
     * A null intent just finishes. A URI query value wins even when it is empty: with data
     * "…?action=" the action is "", the extra is never read, and the intent goes to
     * routeAppDetail.
     */
    private fun handleIntent(intent: Intent?) {
        tryCatch {
            if (intent == null) {
                finish()
                return@tryCatch
            }

            val action = intent.data?.getQueryParameter("action")
                ?: intent.getStringExtra("action")

            logDebug("handleIntent", "$intent ")
            if (action.isNullOrEmpty().not()) {
                routeAction(action!!, intent)
            } else {
                routeAppDetail(intent)
            }
        }
    }

    /**
     * Any non-null keyword routes and finishes, including "". Null leaves the activity open with
     * the error view, so the user can still use the search button.
     */
    private fun routeSearch(keyword: String?) {
        if (keyword != null) {
            router("SEARCH?keyword=$keyword", 18, pointSource)

            finish()
        } else {
            showErrorView()
        }
    }

    private fun routeAction(action: String, intent: Intent) {
        var url: String? = null
        var pointType: Int? = null
        // Appended to the route only at the end, and only when the chosen action produced a
        // non-empty url.
        val goHomePage = intent.data?.getQueryParameter("goHome")
            ?: intent.getStringExtra("goHome")

        val channel = intent.data?.getQueryParameter("channel") ?: intent.getStringExtra("channel")
        // A missing or empty channel falls back to the launch referrer, with the launcher channel
        // string as the default argument.
        val source = if (channel.isNullOrEmpty()) {
            getLaunchedReferrer(getString(R.string.launch_channel_launcher))
        } else {
            channel
        }

        // An action that matches no branch leaves url null, so nothing is routed and the activity
        // just finishes.
        when (action) {
            "HOME" -> {
                val name = intent.data?.getQueryParameter("name") ?: intent.getStringExtra("name")
                url = "HOMEPAGE?params=$name"

            }
            "TOPIC" -> {
                val id = intent.data?.getQueryParameter("id") ?: intent.getStringExtra("id")
                url = "SPECIAL?classid=${id}"

            }
            "SPECIAL_CATEGORY" -> {
                val id = intent.data?.getQueryParameter("id") ?: intent.getStringExtra("id")
                val name = intent.data?.getQueryParameter("name") ?: intent.getStringExtra("name")
                url = "SPECIAL_CATEGORY?type=$id&name=$name"

            }
            "CATEGORY" -> {
                val id = intent.data?.getQueryParameter("id") ?: intent.getStringExtra("id")
                url = "APPLIST?classid=${id}"
            }
            "DETAIL" -> {
                val app = intent.data?.getQueryParameter("package") ?: intent.getStringExtra("package")
                val isOpen = intent.data?.getQueryParameter("isOpen") ?: intent.getStringExtra("isOpen")
                val auto = intent.data?.getQueryParameter("auto") ?: intent.getStringExtra("auto")
                val toRecommend = intent.data?.getQueryParameter("toRecommend") ?: intent.getStringExtra("toRecommend")
                // The point type is fixed for this action. Most other branches leave it null.
                pointType = 20
                // Only the exact value "1" switches to the home page route; the package, auto and
                // isOpen values are carried over unchanged.
                url = if (toRecommend == "1") {
                    "HOMEPAGE?apkpkgname=$app&auto=$auto&isOpen=$isOpen&toRecommend=$toRecommend"
                } else {
                    "APPDETAIL?apkpkgname=$app&auto=$auto&isOpen=$isOpen"
                }
            }
            "SEARCH" -> {
                val keyword = intent.data?.getQueryParameter("keyWord") ?: intent.getStringExtra("keyWord")

                // Only this branch encodes its value. For example, "a b" becomes "a%20b", and a
                // null or empty keyword gives "SEARCH?keyword=".
                url = "SEARCH?keyword=${if (keyword.isNullOrEmpty()) "" else Uri.encode(keyword)}"
            }

            "APP_MANAGER" -> {
                url = "${AppManagerTag.managerTag}?params=param"
            }
            "CREDIT_MINE" -> {
                url = "CREDIT_MINE?"
            }
            "CREDIT_LIST" -> {
                url = "CREDIT_LIST?params=param"
            }
            "CREDIT_DETAIL" -> {
                val contentId = intent.data?.getQueryParameter("contentId") ?: intent.getStringExtra("contentId")
                url = "CREDIT_DETAIL?contentId=$contentId"
            }
            "APP_OPEN" -> {
                val assetId = intent.data?.getQueryParameter("assetId") ?: intent.getStringExtra("assetId")
                val sourceCode = intent.data?.getQueryParameter("sourceCode") ?: intent.getStringExtra("sourceCode")
                val sourceName = intent.data?.getQueryParameter("sourceName") ?: intent.getStringExtra("sourceName")

                // url stays null in this branch, so router() is skipped and the activity finishes
                // right after starting the service. The error callback uses the application
                // context, which Android requires to carry FLAG_ACTIVITY_NEW_TASK.
                Router.startService(
                    "app-open/player?assetId=${assetId}&sourceCode=${sourceCode}&sourceName=${sourceName}",
                    object : StartCallback() {
                        override fun afterStart() {
                            super.afterStart()
                            logDebug("match", "SHADOW_PLUGIN_AD 加载完成")
                        }

                        override fun onError(e: Exception?) {
                            super.onError(e)
                            startActivity(
                                Intent(
                                    applicationContext,
                                    PluginLoadActivity::class.java
                                ).apply {
                                    addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                                })
                            logDebug(
                                "match",
                                "SHADOW_PLUGIN_AD 加载失败 message:" + e?.message,
                                tag = Router::class.java.simpleName
                            )
                        }
                    })

            }
            "COMSUMER" -> {
                url = "COMSUMER?"
            }
            "INSTALLATION" -> {
                url = "INSTALLATION?params=param"
            }
            "BRIDGEAPP" -> {
                val appName = intent.data?.getQueryParameter("appName") ?: intent.getStringExtra("appName")
                val apkpkgname =
                    intent.data?.getQueryParameter("apkpkgname") ?: intent.getStringExtra("apkpkgname")
                val appIcon = intent.data?.getQueryParameter("appIcon") ?: intent.getStringExtra("appIcon")
                val appOpen = intent.data?.getQueryParameter("appOpen") ?: intent.getStringExtra("appOpen")
                val pointTypeStr = intent.data?.getQueryParameter("pointType") ?: intent.getStringExtra("pointType")
                // Accepts only unsigned decimal text without a leading zero. "5" gives 5, while
                // "05", "-1" and "" give null. A value too large for Int throws in toInt and is
                // caught as null.
                pointType = try {
                    if (pointTypeStr.isNullOrEmpty() || !TextUtils.isDigitsOnly(pointTypeStr) || pointTypeStr.startsWith("0")) {
                        null
                    } else {
                        pointTypeStr.toInt()
                    }
                } catch (e: Throwable) {
                    null
                }
                val assetName = intent.data?.getQueryParameter("assetName") ?: intent.getStringExtra("assetName")
                //open bridgeApp
                url = "BRIDGEAPP?appName=$appName&apkpkgname=$apkpkgname&appIcon=$appIcon&appOpen=$appOpen&assetName=${assetName}"

            }
            "BRIDGEVIDEO" -> {
                val assetType = intent.data?.getQueryParameter("assetType") ?: intent.getStringExtra("assetType")
                val videoList = intent.data?.getQueryParameter("videoList") ?: intent.getStringExtra("videoList")
                val cricleId = intent.data?.getQueryParameter("cricle_id") ?: intent.getStringExtra("cricle_id")
                val assetId = intent.data?.getQueryParameter("assetId") ?: intent.getStringExtra("assetId")
                val metaDataId = intent.data?.getQueryParameter("metaDataId") ?: intent.getStringExtra("metaDataId")
                val episodeId = intent.data?.getQueryParameter("episodeId") ?: intent.getStringExtra("episodeId")
                val replay = intent.data?.getQueryParameter("replay") ?: intent.getStringExtra("replay")

                // assetType is re-rendered through toIntOrNull: "3" stays 3, and non-numeric text
                // becomes the literal "null" in the route.
                url =
                    "BRIDGEVIDEO?" + "assetType=${assetType?.toIntOrNull()}" + "&cricle_id=${cricleId}" + "&assetId=$assetId" + "&metaDataId=$metaDataId" + "&episodeId=$episodeId" + "&videoList=$videoList" + "&replay=$replay"
            }
            "ESKITAPP" -> {
                val appName = intent.data?.getQueryParameter("appName") ?: intent.getStringExtra("appName")
                val apkpkgname =
                    intent.data?.getQueryParameter("apkpkgname") ?: intent.getStringExtra("apkpkgname")
                val appIcon = intent.data?.getQueryParameter("appIcon") ?: intent.getStringExtra("appIcon")
                val appOpen = intent.data?.getQueryParameter("appOpen") ?: intent.getStringExtra("appOpen")

                url =
                    "ESKITAPP?" + "appName=$appName" + "&apkpkgname=$apkpkgname" + "&appIcon=$appIcon" + "&appOpen=$appOpen"
            }
            "UPDATE" -> {
                url = "UPDATE?"
            }
            "WEB" -> {
                // The "url" extra is checked before the data URI, which is the reverse of the
                // other branches. The fallback keeps everything after the first "url=" unparsed:
                // data "…?action=WEB&url=X&y=1" gives "X&y=1".
                var componentUrl: String? = intent.getStringExtra("url")
                if (componentUrl.isNullOrEmpty() && intent.data != null) {
                    componentUrl = intent.data.toString()
                    componentUrl = componentUrl.substringAfter("url=")
                }

                url = "WEB?url=$componentUrl"
            }
            "SALE" -> {
                val commodityId =
                    intent.data?.getQueryParameter("commodityId") ?: intent.getStringExtra("commodityId")

                // Another fixed point type, used only for this action.
                pointType = 38
                url = "SALE?commodityId=$commodityId"
            }
            "EXTRA_SERVICE" -> {
                // Built only from the data URI; extras are ignored here. url stays null, so only
                // finish follows.
                val shadowUrl = buildRouteUrl(intent.data)

                Router.startService(shadowUrl, object : StartCallback() {
                    override fun afterStart() {
                        super.afterStart()
                        logDebug("match", "SHADOW_PLUGIN $shadowUrl 加载完成")
                    }

                    override fun onError(e: Exception?) {
                        super.onError(e)
                        startActivity(
                            Intent(
                                applicationContext,
                                PluginLoadActivity::class.java
                            ).apply {
                                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            })
                        logDebug(
                            "match",
                            "SHADOW_PLUGIN $shadowUrl 加载失败 message:" + e?.message,
                            tag = Router::class.java.simpleName
                        )
                    }
                })
            }
            "EXTRA_URL" -> {
                // Read only from the data URI. Without it the activity finishes and the return
                // skips the shared router call at the end.
                val partKey = intent.data?.getQueryParameter("partKey")
                if (partKey.isNullOrEmpty()) {
                    finish()
                    return
                }

                val shadowUrl = buildRouteUrl(intent.data)

                // The plugin route is launched directly only when all three named plugins are
                // present. Otherwise DownloadPluginActivity receives the part key and the built
                // route so it can continue the launch.
                if (UpgradeManager.hasPlugins("plugin-base", "plugin-manager", partKey)) {
                    Router.startActivity(shadowUrl, object : StartCallback() {
                        override fun afterStart() {
                            super.afterStart()
                            logDebug("match", "SHADOW_PLUGIN $shadowUrl 加载完成")
                        }

                        override fun onError(e: Exception?) {
                            super.onError(e)
                            startActivity(
                                Intent(
                                    applicationContext,
                                    PluginLoadActivity::class.java
                                ).apply {
                                    addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                                })
                            logDebug(
                                "match",
                                "SHADOW_PLUGIN $shadowUrl 加载失败 message:" + e?.message,
                                tag = Router::class.java.simpleName
                            )
                        }
                    })
                } else {
                    startActivity(Intent(this@RouterActivity, DownloadPluginActivity::class.java).apply {
                        putExtra("partKey", partKey)
                        putExtra("url", shadowUrl)
                    })
                }
            }

        }


        logDebug("match", "$action $url")

        // The separator is always "&", even right after "?". For example, "CREDIT_MINE?" becomes
        // "CREDIT_MINE?&goHome=1".
        if (!url.isNullOrEmpty()) {
            if (!goHomePage.isNullOrEmpty()) {
                url += "&goHome=$goHomePage"
            }
            router(url, pointType, source)
        }

        // 处理 完成后关闭
        finish()
    }

    /**
     * Builds "partKey/page" from the URI and appends the fields of the JSON object found in
     * "params" as a query. For example, partKey "p", page "home" and params {"a":1,"b":"x"} give
     * "p/home?a=1&b=x".
     */
    private fun buildRouteUrl(uri: Uri?): String {
        val partKey = uri?.getQueryParameter("partKey")
        val page = uri?.getQueryParameter("page")
        var params = uri?.getQueryParameter("params")
        var shadowUrl = "$partKey/$page"
        // Params without both braces are ignored, and the bare "partKey/page" is returned.
        if (!params.isNullOrEmpty() && params.contains("{") && params.contains("}")) {
            // Keeps only the text from the first "{" through the first "}". Any text around the
            // object is dropped before parsing.
            params = params.substring(params.indexOf("{"), params.indexOf("}") + 1)
            val paramsObject = JSONObject(params)
            val keys = paramsObject.keys()

            val sb = StringBuilder()
            // Values are appended with their toString form and are not encoded. Keys follow
            // JSONObject's iteration order, with "&" only between pairs.
            while (keys.hasNext()) {
                val key = keys.next().toString()
                sb.append(key).append("=").append(paramsObject.get(key))
                if (keys.hasNext()) {
                    sb.append("&")
                }
            }
            // An empty object "{}" leaves the builder empty, so no "?" is added.
            if (sb.isNotEmpty()) {
                shadowUrl += "?$sb"
            }
        }
        return shadowUrl
    }

    /**
     * Used when no action is given. The package name decides between a direct search and a detail
     * lookup.
     */
    private fun routeAppDetail(intent: Intent) {
        val pkg = intent.data?.getQueryParameter("packageName")
            ?: intent.getStringExtra("packageName")
        val keyword = intent.data?.getQueryParameter("keyWord")
            ?: intent.getStringExtra("keyWord")
        val isOpen = intent.data?.getQueryParameter("isOpen")
            ?: intent.getStringExtra("isOpen")
        val auto = intent.data?.getQueryParameter("auto")
            ?: intent.getStringExtra("auto")


        if (pkg.isNullOrEmpty()) {
            routeSearch(keyword)
        } else {
            // The observer is registered before loadData. A null result falls back to the keyword
            // search, and so can end on the error view.
            mViewModel.detailData.observe(this) {
                if (it == null) {
                    routeSearch(keyword)
                } else {
                    // Opens the detail screen through an implicit action intent with the package
                    // in the URI. isOpen and auto become true only for the exact string "1".
                    val intent = Intent("com.syvovio.appstore.intent.action.APPDETAIL", Uri.parse("appstore://?apkpkgname=$pkg"))
                    intent.putExtra("isOpen", isOpen == "1")
                    intent.putExtra("auto", auto == "1")
                    intent.putPointParam(18, pointSource)
                    startActivity(intent)
                    finish()
                }
            }

            mViewModel.loadData(pkg)
        }
    }

    /**
     * Keeps the activity open as a fallback screen. Focus moves to the search button so it can be
     * activated at once.
     */
    private fun showErrorView() {
        binding.root.setBackgroundResource(R.drawable.ic_junk)
        binding.contentFrame.visibility = View.VISIBLE
        binding.actionButton.requestFocus()
    }

    /**
     * Opens search with no keyword, point type or source, then closes this activity.
     */
    private fun onSearchClick(view: View) {
        router("SEARCH")
        finish()
    }
}
