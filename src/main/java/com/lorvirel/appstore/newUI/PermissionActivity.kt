/*
 * Shows an authorization agreement screen and reports the user's accept or decline to
 * PermissionManager before closing. initView reads the URLs, document position, code and
 * permissionType from the intent. A permissionType of -1 or 0 shows the agreement text through
 * loadAuthText; 1 or more loads content through LogoffViewModel instead. loadAuthText reads a
 * local file resolved from the URL, or else fetches the URL in an IO coroutine whose Job is kept
 * so a document switch or onDestroy can cancel it. Button clicks, and the back key when
 * permissionType is -1, leave through finishWithAuth.
 */
package com.lorvirel.appstore.newUI

import android.text.method.ScrollingMovementMethod
import android.view.KeyEvent
import android.view.View
import com.lorvirel.appstore.R
import com.lorvirel.appstore.base.BaseActivity
import com.lorvirel.appstore.databinding.MouseScrollBinding
import com.lorvirel.appstore.utils.FileUtil
import com.lorvirel.appstore.utils.FormatUtil
import com.lorvirel.appstore.utils.chmouse.MouseFocusHelper
import com.lorvirel.appstore.utils.ext.applicationContext
import com.lorvirel.appstore.utils.permission.PermissionManager
import com.lorvirel.appstore.viewmodel.LogoffViewModel
import com.lorvirel.common.ext.logDebug
import com.lorvirel.common.utils.NetworkStatusHelper
import com.lorvirel.common.utils.PreferenceUtils
import java.io.File
import java.nio.charset.Charset
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * describe :授权页
 */
class PermissionActivity : BaseActivity(), View.OnClickListener {

    private lateinit var binding: MouseScrollBinding
    private var authUrl: String? = null
    private var authPriUrl: String? = null
    /**
     * 0 selects authUrl and the first title and content strings, and any other value selects
     * authPriUrl; the changeAuth click toggles it.
     */
    private var authPosition: Int = 0
    private var authCode: Int = 0
    /**
     * -1 when the extra is absent: the buttons stay visible and back counts as a refusal. Any
     * other value hides the buttons, and 1 or more switches to loadAuthContent.
     */
    private var permissionType = -1
    private var authViewModel: LogoffViewModel? = null
    /**
     * Network fetch started by loadAuthText, if one is running; it is cancelled before each reload
     * and in onDestroy.
     */
    private var job: Job? = null

    override fun getLayoutId(): Int {
        return R.layout.activity_auth_permission
    }

    override fun initView() {
        binding = dataBinding as MouseScrollBinding
        binding.lifecycleOwner = this
        mStatusLayoutManager =
            getStatusLayoutManager(binding.scrollView)
        // The loading layout stays up until some text is shown, so it remains when there is no
        // file, no network or an empty fetch.
        mStatusLayoutManager?.showLoadingLayout()
        binding.secondButton.setOnClickListener(this)
        binding.firstButton.setOnClickListener(this)
        binding.thirdButton.setOnClickListener(this)
        //可以滚动条滚动查看
        binding.titleText.movementMethod = ScrollingMovementMethod.getInstance()
        binding.secondButton.requestFocus()
        MouseFocusHelper.attach(binding.secondButton)
        MouseFocusHelper.attach(binding.firstButton)
        MouseFocusHelper.attach(binding.thirdButton)
        authUrl = intent.getStringExtra("authUrl")
        authPriUrl = intent.getStringExtra("authPriUrl")
        authPosition = intent.getIntExtra("authPosition", 0)
        authCode = intent.getIntExtra("authCode", 0)
        logDebug("initView", "authUrl:$authUrl  authPriUrl:$authPriUrl")
        permissionType = intent.getIntExtra("permissionType", -1)
        // Any explicit permissionType hides all three buttons, leaving the page as text only.
        if (permissionType != -1) {
            binding.thirdButton.visibility = View.GONE
            binding.firstButton.visibility = View.GONE
            binding.secondButton.visibility = View.GONE
        }
        // Example: permissionType 0 hides the buttons but still loads the agreement text, while 2
        // hides them and loads through the ViewModel.
        if (permissionType < 1) {
            loadAuthText()
        } else {
            loadAuthContent()
        }
    }

    override fun onClick(v: View) {
        when (v.id) {
            // Accept stores the intent's authCode under auth_version (0 if the extra is missing)
            // before reporting the grant.
            R.id.submit -> {
                //授权版本保存
                PreferenceUtils.putInt(
                    applicationContext(),
                    "auth_version",
                    intent.getIntExtra("authCode", 0)
                )
                finishWithAuth(true)
            }
            R.id.changeAuth -> {
                // Example: 0 becomes 1 and shows authPriUrl; 1, or any non-zero value, becomes 0
                // and shows authUrl.
                authPosition = if (authPosition == 0) 1 else 0
                loadAuthText()
            }
            else -> {

                // Any other clicked id counts as a refusal.
                finishWithAuth(false)
            }
        }
    }

    /**
     * Common exit for clicks and the back key: the result goes to PermissionManager first, then
     * the activity finishes.
     */
    private fun finishWithAuth(authorized: Boolean) {
        PermissionManager.getInstance().handlePermissionResult(authorized)
        finish()
    }

    private fun loadAuthText() {
        val contentTitle: String
        val content: String
        val url: String?
        when (authPosition) {
            0 -> {
                contentTitle = getString(R.string.auth_private)
                content = getString(R.string.auth_permission)
                url = this.authUrl
            }
            else -> {
                contentTitle = getString(R.string.auth_permission2)
                content = getString(R.string.auth_pri)
                url = this.authPriUrl
            }
        }
        // Cancel the fetch for the previously shown document so its late result cannot overwrite
        // the text now being loaded.
        job?.cancel()
        job = null
        binding.thirdButton.text = contentTitle
        // Reset the scroll position so the newly chosen document starts at the top.
        binding.scrollView.scrollTo(0, 0)
        binding.contentText.text = content
        try {
            if (!url.isNullOrEmpty()) {
                val filePath = FileUtil.getFilePathFromUrl(url)
                val file = File(filePath)
                if (file.exists() && file.isFile) {
                    // The local copy is decoded as GBK text.
                    val body = file.readText(Charset.forName("GBK"))
                    binding.titleText.text = body
                    mStatusLayoutManager?.showSuccessLayout()
                } else {
                    // Without a network nothing is fetched, so titleText keeps its current text
                    // and the loading layout stays.
                    if (!NetworkStatusHelper.isNetworkAvailable(this)) {
                        logDebug("settingAuth", "网络异常，跳过加载协议文档")
                    } else {
                        // The fetch runs on IO and the UI update switches to Main; a null or empty
                        // result leaves the screen unchanged.
                        job = CoroutineScope(Dispatchers.IO).launch {
                            val text = FormatUtil.fetchText(url)
                            if (!text.isNullOrEmpty()) {
                                withContext(Dispatchers.Main){
                                    binding.titleText.text = text
                                    mStatusLayoutManager?.showSuccessLayout()
                                }
                            }
                        }
                    }
                }
            }
        } catch (e: Throwable) {
            // A failure while resolving, reading or launching is only printed, and the loading
            // layout then stays.
            e.printStackTrace()
        }
    }


    /**
     * 加载权限协议内容
     */
    private fun loadAuthContent() {
        binding.contentText.text = getString(R.string.loading)
        val viewModel = LogoffViewModel()
        authViewModel = viewModel
        // If content is null, no observer is attached and the loading text stays.
        viewModel.content?.observe(this) { content ->
            showAuthContent(content)
        }
        viewModel.loadContent()
    }

    /**
     * 展示权限协议内容
     */
    private fun showAuthContent(content: String?) {
        binding.titleText.text = content
        mStatusLayoutManager?.showSuccessLayout()
    }

    override fun onDestroy() {
        super.onDestroy()
        // The fetch runs in a CoroutineScope that is not bound to this activity, so it is
        // cancelled here by hand.
        job?.cancel()
        job = null
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // Back and Escape count as a refusal only when permissionType is -1; otherwise they fall
        // through to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_ESCAPE) {
            // 返回键视为拒绝授权
            if (permissionType==-1){
                finishWithAuth(false)
                return true
            }
        }
        val view = window.decorView.findFocus()
        // Up from changeAuth moves focus to the scroll view so the text can be scrolled with the
        // D-pad.
        if (keyCode == KeyEvent.KEYCODE_DPAD_UP) {
            if (view !=null){
                if (view.id == R.id.changeAuth){
                    binding.scrollView.requestFocus()
                    return true
                }
            }
        }

        return super.onKeyDown(keyCode, event)
    }

}
