/*
 * Shows a download entry's state in the inherited status text and progress bar, replacing the base
 * mapping with its own strings. For download errors, install errors and any unlisted state, it
 * shows a text in which one character is drawn as an inline icon. The base class's observer calls
 * updateStatus on the main thread when the bound manager reports a change for the shown entry, and
 * callers may also call it directly. Each call picks a color and either a plain string or a
 * spanned text. It then passes the bar's progress and the state to the optional block before
 * writing the text.
 */
package com.lorvirel.appstore.widget.progress

import android.content.Context
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.util.AttributeSet
import android.view.View
import com.lorvirel.appstore.download.IDownloadManager
import com.lorvirel.appstore.download.entity.DownloadInfo
import com.lorvirel.appstore.utils.ext.getString
import com.lorvirel.widget.span.CenterAlignImageSpan

class DownloadTextView  @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int = 0
) : ProgressTextView(context, attrs, defStyleAttr) {
    /**
     * Touches views, so it must run on the main thread. data is stored before the early return, so
     * even a skipped entry becomes the one the observer matches by uuidStr.
     */
    override fun updateStatus(downloadInfo: DownloadInfo) {
        this.data = downloadInfo
        // Stays null in the branches that set a spanned text themselves
        var status: String? = null
        var colorStatus = statusNormalColor
        val progress = downloadInfo.progress
        // Inactive entries of relation type 111 are left untouched
        if (!downloadInfo.active && downloadInfo.relationType == 111) return
        val downState = downloadInfo.state
        when {
            // Starting or resuming resets the bar to 0 instead of showing the stored progress.
            downState == IDownloadManager.MODEL_START ||
                    downState == IDownloadManager.MODEL_RESUME -> {
                colorStatus = statusSuccessColor
                progressbar?.progress = 0
                progressbar?.visibility = View.VISIBLE
                status = getString(2131886251)

            }
            downState == IDownloadManager.MODEL_ERROR -> {
                colorStatus = statusErrorColor
                // isHorizontal reads the flag set by setHorizontal, not the orientation attribute;
                // INVISIBLE hides the bar but keeps its space in the layout.
                if (isHorizontal()) {
                    progressbar?.visibility = View.VISIBLE
                } else {
                    progressbar?.visibility = View.INVISIBLE
                }
                val appStatus = if (downloadInfo.isUpgrade){
                    getString(2131886755)
                }else{
                    getString(2131886315)
                }
                val strText = SpannableStringBuilder(appStatus)
                // The span covers indices 0 to 1, so the string's first character is drawn as the
                // drawable instead of its glyph; status stays null, so the shared code below only
                // recolors this text.
                strText.setSpan(CenterAlignImageSpan(context, 2131231070, 3), 0, 1,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                this.textStatus?.text = strText
            }
            downState == IDownloadManager.MODEL_PAUSE -> {
                colorStatus = statusNormalColor
                progressbar?.visibility = View.VISIBLE
                // Pausing keeps the stored progress on the bar, so a resume from here first drops
                // it back to 0.
                progressbar?.progress = progress
                status = getString(2131886776)
            }
            downState == IDownloadManager.MODEL_PAUSE_USER -> {
                colorStatus = statusNormalColor
                progressbar?.visibility = View.VISIBLE
                progressbar?.progress = progress
                status = getString(2131886524)
            }
            downState == IDownloadManager.MODEL_DOWNLOADING -> {
                progressbar?.visibility = View.VISIBLE
                colorStatus = statusSuccessColor
                progressbar?.progress = progress
                // Unlike the base class, downloading shows a fixed string instead of the
                // percentage.
                status = getString(2131886319)
            }
            downState == IDownloadManager.MODEL_SUCCESS -> {
                // The wait-install and installing branches switch the bar to indeterminate, so
                // success must switch it back before showing 100.
                progressbar?.isIndeterminate = false
                progressbar?.visibility = View.VISIBLE
                progressbar?.progress = 100
                colorStatus = statusSuccessColor
                status = getString(2131886313)
            }
            downState == IDownloadManager.MODEL_WAIT_INSTALL -> {
                progressbar?.isIndeterminate = true
                progressbar?.visibility = View.VISIBLE
                colorStatus = statusSuccessColor
                status = getString(2131886377)
            }
            downState == IDownloadManager.MODEL_INSTALLING -> {
                progressbar?.isIndeterminate = true
                progressbar?.visibility = View.VISIBLE

                colorStatus = statusSuccessColor
                progressbar?.progress = 100
                status = getString(2131886377)
            }
            downState == IDownloadManager.MODEL_INSTALL_SUCCESS -> {
                colorStatus = statusSuccessColor
                progressbar?.visibility = View.INVISIBLE
                status = getString(2131886371)
            }
            downState == IDownloadManager.MODEL_INSTALL_ERROR -> {
                colorStatus = statusErrorColor
                if (isHorizontal()) {
                    progressbar?.visibility = View.VISIBLE
                } else {
                    progressbar?.visibility = View.INVISIBLE
                }
                var strStatus = getString(2131886373)
                // Same icon placement as the download error branch: the first character of the
                // install-error string is replaced by the drawable.
                val strText = SpannableStringBuilder(strStatus)
                strText.setSpan(CenterAlignImageSpan(context, 2131231070, 3), 0, 1,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                this.textStatus?.text = strText
            }
            downState == IDownloadManager.MODEL_WAIT_DOWN -> {
                val typeStr = if (downloadInfo.isUpgrade){
                    getString(2131886756)
                }else{
                    getString(2131886320)
                }
                colorStatus = statusNormalColor
                progressbar?.visibility = View.INVISIBLE
                // The format pattern is filled with the upgrade label or the plain label,
                // depending on isUpgrade; String.format uses the default locale.
                status = String.format(getString(2131886775),typeStr)
            }
            else -> {
                colorStatus = statusNormalColor
                progressbar?.visibility = View.INVISIBLE
                val typeStr = if (downloadInfo.isUpgrade){
                    getString(2131886756)
                }else{
                    getString(2131886369)
                }
                val appStatus = String.format(getString(2131886247),typeStr)
                val strText = SpannableStringBuilder(appStatus)
                // Here the icon covers index 2 to 3 of the formatted text, so the result must be
                // at least three characters long or setSpan throws.
                strText.setSpan(CenterAlignImageSpan(context, 2131231116, 3), 2, 3,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                this.textStatus?.text = strText
            }
        }

        // Runs before the visibility check below, so the callback fires even when the text is
        // hidden; it receives 0 when the layout has no progress bar.
        block?.invoke(progressbar?.progress ?: 0, downloadInfo.state)
        // A text view that exists but is GONE keeps its old text and color, while the bar and the
        // callback above are already updated.
        if (this.textStatus != null && this.textStatus?.visibility == View.GONE) return
        if (status != null) {
            this.textStatus?.text = status
        }
        this.textStatus?.setTextColor(colorStatus)
    }
}
