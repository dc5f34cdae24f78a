/*
 * Runs a five-step storage cleanup inside an animated view, where each step scans one category of
 * files, deletes the matches and reports the size it freed. setupClearDetail gives the view a
 * ClearDetail whose clearFinish calls advanceScan, and advanceScan moves to the next label and
 * starts another scan. The callbacks share scanStep, which decides the category each pass handles,
 * and scannedSize, which sums the results. After the last step, the total is shown. Pausing the
 * fragment dismisses the dialog.
 */
package com.lorvirel.appstore.widget.dialog

import android.content.pm.IPackageDataObserver
import android.os.Build
import android.os.Bundle
import android.util.Log
import com.lorvirel.appstore.R
import com.lorvirel.appstore.databinding.ClearLayerBinding2
import com.lorvirel.appstore.json.model.CardFile
import com.lorvirel.appstore.utils.CacheClearUtil
import com.lorvirel.appstore.utils.StatsHelper
import com.lorvirel.appstore.utils.SystemUtils
import com.lorvirel.appstore.utils.CleanCallback
import com.lorvirel.appstore.utils.ext.applicationContext
import com.lorvirel.common.ext.getApplication
import com.lorvirel.widget.clean.ClearDetail
import com.lorvirel.widget.clean.ClearDetailItemView
import java.io.File
import java.text.MessageFormat

/**
 * 内存清理
 */
class CleanDialog : BaseBindingDialogFragment() {
    private var clearDetail: ClearDetail<CardFile>? = null
    /**
     * Index into scanLabels for the category being processed; startScan uses it to pick a query,
     * and lastClear uses it to detect the final step.
     */
    private var scanStep = 0
    /**
     * Order matters: startScan maps index 0 to .log files, 1 to .apk files, 2 to no scan, 3 to
     * cached images and 4 to the webview cache.
     */
    private var scanLabels = arrayOf(
        "日志文件",
        "临时安装包",
        "使用痕迹",
        "影音缓存",
        "浏览器缓存"
    )
    /**
     * Running total of the sizes passed to clearFinish across all steps, shown in the summary.
     */
    private var scannedSize = 0f
    /**
     * Available flash space sampled just before the system cache clear, so a later reading can be
     * turned into a freed amount.
     */
    private var baselineMemory = 0L
    private var cleanCallback: CleanCallback? = null

    /**
     * After the base dismiss, this also stops the clear view; it relies on mBinding, which
     * initData set up.
     */
    override fun dismiss() {
        super.dismiss()
        mBinding.clearLayerView.stop()
    }

    private lateinit var mBinding: ClearLayerBinding2
    override fun initData() {
        mBinding = getDataBinding() as ClearLayerBinding2
        mBinding.lifecycleOwner = this
        setupClearDetail()

    }

    private fun clearAppCache(callback: CleanCallback) {
        StatsHelper.instance.clearEsCache(callback)
    }

    /**
     * Resets the running total and starts the first step with the first label; advanceScan starts
     * every later step.
     */
    private fun setupClearDetail() {
        scannedSize = 0f
        clearDetail = object : ClearDetail<CardFile> {
            override fun clearFinish(view: ClearDetailItemView, size: Float) {
                advanceScan(size)
            }

            override fun clearItem(view: ClearDetailItemView, cardFile: CardFile): Float {
                var clearSize = 0f
                val file = File(cardFile.path)
                if (file.exists()) {
                    // Any file or directory whose absolute path contains this app's package name
                    // is skipped and counted as 0, so this app's own files are not deleted here.
                    if (file.absolutePath.contains(applicationContext().packageName)) {
                        clearSize = 0f
                        Log.i("ClearActivity", "$file 是特权文件")
                    } else {
                        // A single file is counted with the size recorded in cardFile rather than
                        // a new measurement, while a directory is cleared by CacheClearUtil, which
                        // returns the size.
                        if (file.isFile) {
                            file.delete()
                            clearSize = cardFile.size.toFloat()
                        } else {
                            clearSize = CacheClearUtil.clearDirAndSize(file)
                        }
                    }
                }
                return clearSize
            }

            override fun startScan(view: ClearDetailItemView): ArrayList<CardFile>? {
                val fileType: String
                val extensions: Array<String>?
                when (scanStep) {
                    0 -> {
                        fileType = ".log"
                        extensions = arrayOf("%$fileType")
                    }

                    1 -> {
                        fileType = ".apk"
                        extensions = arrayOf("%$fileType")
                    }

                    2 -> {
                        // Step 2 scans nothing and returns null.
                        return null
                    }

                    3 -> {
                        fileType = ""
                        extensions = arrayOf("%/cache/%images%")
                    }

                    4 -> {
                        fileType = "/webviewCache"
                        extensions = arrayOf("%/cache/webviewCache")
                    }

                    else -> {
                        fileType = ""
                        extensions = null
                    }
                }
                val result = arrayListOf<CardFile>()
                // Media-store results are preferred; external storage is walked for fileType only
                // when that query returns null or nothing.
                val mediaFiles = CacheClearUtil.queryMediaFilesBySuffixes(applicationContext(), extensions!!)
                if (mediaFiles == null || mediaFiles.size <= 0) {
                    val files = CacheClearUtil.findFilesInDir(CacheClearUtil.getExternalStoragePath(), fileType)
                    files?.let {
                        result.addAll(files)
                    }
                } else {
                    result.addAll(mediaFiles)
                }
                // In every step that reaches this point, /data/data is also searched, and its
                // matches join the same list.
                val files = CacheClearUtil.findFilesInDir("/data/data", fileType)
                files?.let {
                    result.addAll(files)
                }
                return result
            }

            override fun lastClear(view: ClearDetailItemView) {
                // Only the final step frees storage system-wide through clearAppCache. Earlier
                // steps finish with 0.
                if (scanStep == scanLabels.size - 1) {
                    // Sampled before clearAppCache so that the reading taken in onRemoveCompleted
                    // can be compared with it.
                    baselineMemory = CacheClearUtil.getAvailableFlashSpace()
                    val callback = CleanCallback { size: Long ->
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                            view.clearFinish(size.toFloat(), false)
                        } else {
                            CacheClearUtil.freeStorage(
                                getApplication(),
                                object : IPackageDataObserver.Stub() {
                                    override fun onRemoveCompleted(packageName: String?, succeeded: Boolean) {
                                        val availableFlashSpace = CacheClearUtil.getAvailableFlashSpace()
                                        // Clamped to 0 when available space did not grow, so the
                                        // reported gain is never negative.
                                        val freedSize = if (availableFlashSpace > baselineMemory) {
                                            availableFlashSpace - baselineMemory
                                        } else {
                                            0L
                                        }
                                        // The gain is divided by 1024 before size is added; for
                                        // example, a gain of 2097152 with size 100 reports 2148.0.
                                        view.clearFinish(freedSize / 1024f + size, false)
                                    }
                                },
                                {
                                    // This fallback reports 0 freed.
                                    view.clearFinish(0f, false)
                                }
                            )
                        }
                    }
                    cleanCallback = callback
                    clearAppCache(callback)
                } else {
                    view.clearFinish(0f)
                }
            }
        }
        mBinding.clearLayerView.setDiscribeText(scanLabels[0])
        mBinding.clearLayerView.setClearDeatil(clearDetail)
        mBinding.clearLayerView.startScan()
    }

    /**
     * 推进到下一步
     *
     * @param size 清理的文件大小
     */
    private fun advanceScan(size: Float) {
        // Example: when step 4 finishes, scanStep becomes 5, which equals the five labels, so the
        // summary branch runs instead of another scan.
        scanStep++
        scannedSize += size
        if (scanStep < scanLabels.size) {
            mBinding.clearLayerView.setDiscribeText(scanLabels[scanStep])
            mBinding.clearLayerView.startScan()
        } else {
            // The summary needs getString, which requires an attached fragment, so it is skipped
            // once the dialog has been removed.
            if (isAdded) {
                mBinding.clearLayerView.setDiscribeText(
                    MessageFormat.format(
                        getString(2131886231),
                        SystemUtils.getSizeTextByByte(scannedSize.toDouble())
                    )
                )
                mBinding.clearLayerView.setCompleteText(getString(2131886240))
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        layoutId = R.layout.dialog_clean
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String?>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    override fun onPause() {
        super.onPause()
        // Any pause closes the dialog, which also stops the clear view through dismiss.
        dismiss()
    }
}
