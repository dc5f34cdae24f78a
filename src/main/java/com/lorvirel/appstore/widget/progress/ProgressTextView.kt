/*
 * A frame that inflates a layout holding a status text, a container and a progress bar, and sets
 * them up from styled attributes. It keeps these views in step with one download entry.
 * bindDownManager registers an observer on the download manager that matches state events to the
 * current data by uuidStr. The observer calls updateStatus only on the main thread, and attaching
 * to or detaching from a window adds or removes that same observer. updateStatus maps the entry's
 * state to a color, a string and a bar setting, reports progress and state to the optional block,
 * then writes the text.
 */
package com.lorvirel.appstore.widget.progress

import android.content.Context
import android.graphics.Color
import android.os.Looper
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.lifecycle.Observer
import com.lorvirel.appstore.AppStyleables
import com.lorvirel.appstore.R
import com.lorvirel.appstore.download.IDownloadManager
import com.lorvirel.appstore.download.entity.DownState
import com.lorvirel.appstore.download.entity.DownloadInfo
import com.lorvirel.appstore.utils.ext.getString

open class ProgressTextView constructor(
    context: Context,
    attrs: AttributeSet?,
    defStyle: Int
) : FrameLayout(context, attrs, defStyle) {

    /**
     * Only the value 1 changes the container, making it horizontal; any other value leaves the
     * orientation set in the layout.
     */
    private var orientation: Int = 0
    /**
     * Only true has an effect, forcing the bar visible after inflation; false keeps the layout's
     * own visibility.
     */
    private var progressVisible: Boolean = false
    /**
     * False sets the text GONE, which also makes updateStatus skip writing text and color.
     */
    private var textVisible: Boolean = false
    /**
     * Without attrs all three status colors stay white, because the styled defaults below apply
     * only when attrs are given.
     */
    var statusNormalColor: Int = Color.WHITE
    var statusErrorColor: Int = Color.WHITE
    var statusSuccessColor: Int = Color.WHITE
    /**
     * Zero or less keeps the text size from the layout.
     */
    private var textSize: Float = 0F

    /**
     * Entry currently shown; updateStatus replaces it, and the observer reacts only to events
     * whose uuidStr equals its uuidStr.
     */
    var data: DownloadInfo? =  null

    //是否是横向布局还是竖向布局
    private var horizontal: Boolean = false

    var textStatus: TextView? = null
    private var container: LinearLayout? = null
    var progressbar: ProgressBar? = null
    /**
     * Replaced by the attribute at index 1 when present; a replacement layout needs views with the
     * ids textStatus, container and progressbar, or the matching fields stay null and all later
     * calls on them do nothing.
     */
    private var layoutId: Int = 2131558849

    var downManager: IDownloadManager? = null
    /**
     * Created by the first non-forced bind and reused after that; while it is null, attaching and
     * detaching register nothing.
     */
    var stateObserver: Observer<DownState>? = null

    /**
     * Receives the bar's progress and the raw state after each handled updateStatus call, but not
     * after the early return.
     */
    var block: ((progress: Int, downState: Int) -> Unit)? = null

    constructor(context: Context, attrs: AttributeSet?): this(context,attrs,0)

    /**
     * The indexes point into the AppStyleables.ProgressTextView array, so they must follow its
     * order; ta.recycle() has to come after the last read.
     */
    init {
        if (attrs != null) {
            val ta = context.obtainStyledAttributes(attrs, AppStyleables.ProgressTextView)
            orientation = ta.getInt(3, 0)
            progressVisible = ta.getBoolean(2, false)
            textVisible = ta.getBoolean(4, true)
            statusNormalColor = ta.getColor(6, Color.WHITE)
            statusErrorColor = ta.getColor(5, Color.RED)
            statusSuccessColor = ta.getColor(7, Color.GREEN)
            textSize = ta.getDimension(0, 0F)
            layoutId = ta.getResourceId(1, layoutId)
            ta.recycle()
        }

        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // With attachToRoot true, the inflated root becomes a child of this frame, so the
        // findViewById calls below search inside it.
        inflater.inflate(layoutId, this, true)

        this.textStatus = findViewById(R.id.textStatus)
        this.container = findViewById(R.id.container)
        this.progressbar = findViewById(R.id.progressbar)

        if (this.textSize > 0) {
            this.textStatus?.textSize = textSize
        }
        if (orientation == 1) {
            this.container?.orientation = LinearLayout.HORIZONTAL
        }
        if (this.progressVisible) {
            this.progressbar?.visibility = View.VISIBLE
        }
        if (!this.textVisible) {
            this.textStatus?.visibility = View.GONE
        }
    }

    /**
     * Without forceBind, the first call builds the observer and registers it; a later call only
     * stores the new manager and returns. With forceBind, an existing observer is moved to the new
     * manager, and if none exists yet, nothing is registered.
     */
    fun bindDownManager(manager: IDownloadManager?, forceBind: Boolean = false){
        // A forced bind moves the observer already set (a caller's own) to the new manager.
        if (forceBind) stateObserver?.let { downManager?.removeStateObserver(it); manager?.addStateObserver(it) }
        downManager = manager
        if (!forceBind) {
            if (stateObserver != null) return
            // The new state is copied into data on whatever thread delivers the event, while views
            // are redrawn only when it arrives on the main thread.
            stateObserver = Observer { downState ->
                if (data != null && data?.uuidStr == downState.downApp.uuidStr){
                    data?.state = downState.downApp.state
                    if (Looper.getMainLooper() != Looper.myLooper()) return@Observer
                    // Passes the event's own entry, which then replaces data through updateStatus.
                    updateStatus(downState.downApp)
                }
            }
            stateObserver?.let { downManager?.addStateObserver(it) }
        }
    }

    fun setBlockListener(block: ((progress: Int, downState: Int) -> Unit)?){
        this.block = block
    }

    fun isHorizontal(): Boolean {
        return horizontal
    }

    fun setHorizontal(horizontal: Boolean) {
        this.horizontal = horizontal
    }

    /**
     * Base mapping: downloading shows the percentage, error states show plain strings, and any
     * unlisted state shows a fixed string with the bar hidden.
     */
    open fun updateStatus(downloadInfo: DownloadInfo) {
        this.data = downloadInfo
        var status = ""
        var colorStatus = statusNormalColor
        val progress = downloadInfo.progress
        // Inactive entries of relation type 111 are left untouched
        if (!downloadInfo.active && downloadInfo.relationType == 111) return
        val downState = downloadInfo.state
        when {
            downState == IDownloadManager.MODEL_START ||
                    downState == IDownloadManager.MODEL_RESUME -> {
                colorStatus = statusSuccessColor
                progressbar?.progress = 0
                progressbar?.visibility = View.VISIBLE
                status = getString(2131886251)
            }
            downState == IDownloadManager.MODEL_ERROR -> {
                colorStatus = statusErrorColor
                if (isHorizontal()) {
                    progressbar?.visibility = View.VISIBLE
                } else {
                    progressbar?.visibility = View.INVISIBLE
                }
                status = getString(2131886314)
            }
            downState == IDownloadManager.MODEL_PAUSE -> {
                colorStatus = statusNormalColor
                progressbar?.visibility = View.VISIBLE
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
                // For example, a progress of 42 shows "42%"; the text uses the raw value even
                // where the bar clamps it to its range.
                status = "$progress%"
            }
            downState == IDownloadManager.MODEL_SUCCESS -> {
                progressbar?.visibility = View.VISIBLE
                progressbar?.progress = 100
                colorStatus = statusSuccessColor
                status = getString(2131886313)
            }
            downState == IDownloadManager.MODEL_WAIT_INSTALL -> {
                progressbar?.visibility = View.VISIBLE
                colorStatus = statusSuccessColor
                // Both install states pin the bar at 100 and leave its indeterminate mode
                // unchanged.
                progressbar?.progress = 100
                status = getString(2131886377)
            }
            downState == IDownloadManager.MODEL_INSTALLING -> {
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
                status = getString(2131886372)
            }
            downState == IDownloadManager.MODEL_WAIT_DOWN -> {
                val typeStr = if (downloadInfo.isUpgrade){
                    getString(2131886756)
                }else{
                    getString(2131886320)
                }
                colorStatus = statusNormalColor
                // INVISIBLE keeps the bar's space, so the text does not shift while waiting.
                progressbar?.visibility = View.INVISIBLE
                status = String.format(getString(2131886775),typeStr)
            }
            else -> {
                colorStatus = statusNormalColor
                progressbar?.visibility = View.INVISIBLE
                status = getString(2131886323)
            }
        }
        // Called before the visibility check, so the block still runs when the text is GONE; it
        // receives 0 when there is no bar.
        block?.invoke(progressbar?.progress ?: 0, downloadInfo.state)
        if (this.textStatus != null && this.textStatus?.visibility == View.GONE) return
        this.textStatus?.text = status
        this.textStatus?.setTextColor(colorStatus)
    }

    /**
     * Registers the observer again on every attach, pairing with the removal on detach; nothing
     * happens before bindDownManager has created an observer.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        stateObserver?.let { downManager?.addStateObserver(it) }
    }

    /**
     * Removes the observer from the manager currently stored, which after a non-forced rebind is
     * the new one.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        stateObserver?.let { downManager?.removeStateObserver(it) }
    }


}
