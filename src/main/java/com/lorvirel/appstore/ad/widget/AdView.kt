/*
 * Shows one ad as an image or a video, with an optional countdown label and an optional materiel
 * overlay, reports the ad's monitor urls and opens its router target on click. bind is the entry
 * point: it stores the callback and model, seeds the countdown, calls applyModel and reports show
 * monitors. applyModel inflates each stub at most once per view and picks the image or video path.
 * The image path starts the countdown at once, while the video path starts it from onPrepared.
 * CountDownTask ticks on a main-looper handler and shares countDown, finished, callback and
 * handler with the view, so buffering callbacks pause and resume it; reset or release stops it.
 */
package com.lorvirel.appstore.ad.widget

import android.content.Context
import android.graphics.drawable.Drawable
import android.media.MediaPlayer
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.lorvirel.appstore.R
import com.lorvirel.appstore.ad.model.AdTaskContentModel
import com.lorvirel.appstore.databinding.StubBinding
import com.lorvirel.appstore.report.PointConstants
import com.lorvirel.appstore.report.ReportManager
import com.lorvirel.appstore.utils.DisplayUtil
import com.lorvirel.appstore.utils.ext.getResColor
import com.lorvirel.appstore.utils.ext.mossRouter
import com.lorvirel.appstore.widget.video.PlayerView
import com.lorvirel.common.ext.logDebug
import com.lorvirel.widget.round.RoundFrameLayout
import com.lorvirel.widget.span.SpanTextView
import dradelor.sdk.support.player.ijk.player.huan.depend.standard.IHuanMediaPlayer

class AdView : RoundFrameLayout,
    IHuanMediaPlayer.OnPreparedListener,
    IHuanMediaPlayer.OnInfoListener,
    IHuanMediaPlayer.OnCompletionListener,
    IHuanMediaPlayer.OnErrorListener {

    /**
     * Set only by bind; startCountDown, openRouter, onAdClick and CountDownTask all read it, so it
     * must be set before applyModel runs.
     */
    private var adModel: AdTaskContentModel? = null
    private var videoView: PlayerView? = null
    /**
     * Each of these three stays null until its stub is inflated on first need, which is how
     * applyModel avoids inflating a stub twice.
     */
    private var countDownView: SpanTextView? = null
    private var materielView: View? = null

    var binding: StubBinding? = null

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int = 0) : super(context, attrs, defStyleAttr) {
        // Attaches the inflated layout to this view, so imageView and the three stubs are
        // reachable through binding.
        binding = DataBindingUtil.inflate(context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater, R.layout.layout_ad_view, this, true)

        if (cornerRadius > 0.0f) {
            binding?.imageView?.setCornerRadius(cornerRadius)
        }

        // isClickable is read once, here, so the click listener is attached only if the view was
        // clickable when it was constructed.
        if (!isClickable) return

        setOnClickListener {
            onAdClick()
        }
    }

    /**
     * Any throwable from routing is caught and printed, so a bad open target never reaches the
     * caller.
     */
    private fun openRouter() {
        try {
            adModel?.let { model ->
                context.mossRouter(
                    model.packageName,
                    model.openParam,
                    model.openType,
                    model.routerStr,
                    PointConstants.MOSS_AD
                )
            }
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    fun applyModel(model: AdTaskContentModel) {
        // Hides any countdown left from an earlier model; it becomes visible again only through
        // startCountDown.
        countDownView?.visibility = GONE

        if (model.countdownShow == 1 && model.countdown > 0) {
            if (countDownView == null) {
                binding?.firstStub?.viewStub?.inflate()
                countDownView = findViewById(R.id.counter_countdown)
            }
            // Shows the starting value before the first tick, so a countdown of 5 reads 5 at once.
            setCountDownText(model.countdown)
        }

        // Types 1, 3 and 4 show the materiel overlay; any other value hides it if it was inflated.
        if (model.openMaterielType == 1 || model.openMaterielType == 3 || model.openMaterielType == 4) {
            if (countDownView != null) {
                // Applied only while the second stub is still uninflated. With a countdown
                // present, the overlay drops to the bottom with a 7dp margin on each side.
                binding?.secondStub?.viewStub?.layoutParams = FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.WRAP_CONTENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT
                ).apply {
                    gravity = Gravity.BOTTOM
                    val margin = DisplayUtil.dpToPxByContext(7)
                    setMargins(margin, margin, margin, margin)
                }
            }
            if (materielView == null) {
                binding?.secondStub?.viewStub?.inflate()
                materielView = findViewById(R.id.layout_materiel)
            }
            materielView?.visibility = VISIBLE
        } else {
            materielView?.visibility = GONE
        }

        when (model.imageType) {
            0, 1 -> {
                videoView?.visibility = GONE
                binding?.imageView?.visibility = VISIBLE
                // A local resource id is shown directly, and the method ends here without loading
                // model.url.
                model.imageId.let {
                    if (it != null) {
                        binding?.imageView?.setImageResource(it)
                        return
                    }
                }

                Glide.with(this)
                    .load(model.url)
                    .error(com.lorvirel.widget.R.color.color_40454e)
                    .placeholder(placeHolder ?: com.lorvirel.widget.R.color.color_40454e)
                    .dontAnimate()
                    .dontTransform()
                    .into(object : SimpleTarget<Drawable>() {
                        override fun onResourceReady(
                            resource: Drawable,
                            transition: Transition<in Drawable>?
                        ) {
                            binding?.imageView?.setImageDrawable(resource)
                            invalidate()
                        }
                    })

                // Runs right after the load is queued, without waiting for the image to arrive.
                startCountDown()
            }

            2 -> {
                binding?.imageView?.visibility = GONE
                if (videoView == null) {
                    binding?.thirdStub?.viewStub?.inflate()
                    videoView = findViewById(R.id.video_view)
                }
                videoView?.let { videoView ->
                    videoView.visibility = VISIBLE
                    val uri = Uri.parse(model.url)
                    // Playback events are routed back to this view, and the countdown starts only
                    // once onPrepared fires.
                    videoView.setVideoURI(uri)
                    videoView.setOnErrorListener(this)
                    videoView.setOnInfoListener(this)
                    videoView.setOnPreparedListener(this)
                    videoView.setOnCompletionListener(this)
                    videoView.start()
                }
            }
        }
    }

    /**
     * Seconds left, copied from the model in bind and decremented on each tick, including the
     * final one, so it ends at -1.
     */
    private var countDown = 0
    private var handler: Handler? = null

    private var countDownRunnable: Runnable? = null
    /**
     * Receives the seconds left and a done flag. Ticks send (n, false), while the end of the
     * countdown, playback completion and playback errors send (0, true).
     */
    private var callback: ((Int, Boolean) -> Unit)? = null

    private var placeHolder: Int? = null

    private var countDownSplash = false

    /**
     * Set when the countdown reaches zero, so a later onCompletion does not deliver a second done
     * callback.
     */
    private var finished = false

    private fun startCountDown(reportTime: Boolean = false) {

        val model = this.adModel ?: return

        if (model.countdownShow == 0 || model.countdown < 1) {
            logDebug("startCountDown", "不显示倒计时")
            return
        }

        countDownView?.visibility = VISIBLE

        // Clears the previous handler before replacing it, so a resumed countdown never runs
        // beside an older task.
        handler?.removeCallbacksAndMessages(null)
        handler = Handler(Looper.getMainLooper())
        countDownRunnable = CountDownTask(reportTime, this)
        // The first tick runs right away and reads the current countDown. After a buffering pause
        // it continues from the remaining value rather than restarting.
        handler?.post(countDownRunnable!!)
    }

    private fun setCountDownText(countDown: Int) {
        countDownView?.let {
            it.setText("")
            // In splash mode a back-key hint in front of the seconds tells the user how to exit.
            if (countDownSplash) {
                it.spanedable("按").commit()
                it.spanedable(" 返回键 ").color(context.getResColor(com.lorvirel.widget.R.color.color_FF990A)).commit()
                it.spanedable("退出").commit()
            }
            it.spanedable("  $countDown ").color(context.getResColor(com.lorvirel.widget.R.color.color_FF990A)).commit()
            it.spanedable("秒").commit()
        }
    }

    private fun cancelCountDown() {
        countDownView?.visibility = GONE
        // If no countdown is running, the method only hides the label.
        handler ?: return
        handler?.removeCallbacksAndMessages(null)
        countDownRunnable?.let {
            handler?.removeCallbacks(it)
        }
        handler = null
        countDownRunnable = null
    }

    fun onAdClick() {
        // Click monitors are sent on every click, with no once-only flag, before routing.
        adModel?.clickMonitorList?.let { list ->
            ReportManager.instance.pointMonitor(list)
        }
        openRouter()
    }

    fun release() {
        cancelCountDown()
        // Stops the countdown, frees the player and drops the binding, so later calls only affect
        // views that are still referenced.
        videoView?.release(true)
        videoView = null
        binding?.unbind()
        binding = null
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
    }

    override fun onPrepared(mp: IHuanMediaPlayer?) {
        mp?.start()
        startCountDown(true)
    }

    /**
     * Buffering start pauses the countdown and buffering end resumes it with time reporting.
     * Returning false leaves the event unconsumed.
     */
    override fun onInfo(player: IHuanMediaPlayer, what: Int, extra: Int): Boolean {

        logDebug("onInfo", "what：$what extra：$extra")

        when (what) {
            // buffering started
            MediaPlayer.MEDIA_INFO_BUFFERING_START -> {
                cancelCountDown()
            }

            // buffering ended
            MediaPlayer.MEDIA_INFO_BUFFERING_END -> {
                startCountDown(true)
            }
        }

        return false
    }

    override fun onCompletion(mp: IHuanMediaPlayer) {
        cancelCountDown()
        logDebug("onCompletion", "countDown  $countDown $finished")
        if (!finished) {
            callback?.invoke(0, true)
        }
    }

    /**
     * Reports done to the caller and returns true, marking the error as handled.
     */
    override fun onError(player: IHuanMediaPlayer, what: Int, extra: Int): Boolean {
        callback?.invoke(0, true)
        return true
    }

    /**
     * Ticks once a second: reports time-based monitors at the current video position,
     * updates the countdown text and notifies the callback until the countdown ends.
     */
    private class CountDownTask(
        private val reportTimer: Boolean,
        private val adView: AdView
    ) :
        Runnable {

        override fun run() {
            if (reportTimer) {
                adView.adModel?.let { model ->
                    model.tmMonitorList?.let { list ->
                        val position = adView.videoView?.getCurrentPosition() ?: 0L
                        for (report in list) {
                            // A missing exposure time becomes -1, and that monitor never fires.
                            val time = report.exposureTime ?: -1L
                            // A monitor fires once the video position reaches its exposure
                            // time. The flag stops it from firing again.
                            if (time >= 0 && !report.isReportTimeShow && position >= time) {
                                report.isReportTimeShow = true
                                ReportManager.instance
                                    .pointMonitor(arrayListOf(report.url))
                            }
                        }
                    }
                }
            }

            // With a countdown of 3, the ticks show 3, 2 and 1, one second apart. The fourth tick
            // sees 0, marks the countdown finished, sends (0, true) and cancels.
            if (adView.countDown > 0) {
                adView.setCountDownText(adView.countDown)
                adView.callback?.invoke(adView.countDown, false)
                adView.handler?.postDelayed(this, 1000)
            } else {
                adView.finished = true
                adView.callback?.invoke(0, true)
                adView.cancelCountDown()
            }
            adView.countDown--
        }
    }

    fun bind(model: AdTaskContentModel?, callback: ((Int, Boolean) -> Unit)? = null) {
        this.callback = callback
        adModel = model
        finished = false

        model?.let {
            // Copied before applyModel so the task started from applyModel reads this model's
            // value.
            countDown = it.countdown
            applyModel(it)
            // isReportShow is stored on the model, so rebinding the same model does not report
            // show monitors again.
            if (!it.isReportShow) {
                val list = it.showMonitorList
                if (list != null) {
                    it.isReportShow = true
                    ReportManager.instance.pointMonitor(list)
                }
            }
        }
    }

    fun setCountDownSplash(countDownSplash: Boolean) {
        this.countDownSplash = countDownSplash
    }

    /**
     * The resource is shown at once and also serves as the placeholder for later image loads.
     */
    fun setPlaceHolder(id: Int) {
        placeHolder = id
        videoView?.visibility = GONE
        binding?.imageView?.visibility = VISIBLE
        binding?.imageView?.setImageResource(id)
    }

    fun reset() {
        cancelCountDown()
        finished = false
        // Unlike release, this keeps videoView, so the next video bind reuses it without inflating
        // the stub again.
        videoView?.release(true)
        videoView?.visibility = GONE
        binding?.imageView?.let {
            if (it.visibility == VISIBLE) {
                binding?.imageView?.visibility = GONE
            }
        }
    }
}
