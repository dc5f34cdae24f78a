/*
 * Shows an order's QR code, which arrives as Base64 text rather than as a ready image. The caller
 * sets qrContent before the dialog is shown. initData decodes it on a background dispatcher and
 * then sets the bitmap on the image view from the main thread. The decode job and the resulting
 * bitmap are shared with dismiss, which cancels the job and recycles the bitmap.
 */
package com.lorvirel.appstore.widget.dialog

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Bundle
import android.text.TextUtils
import android.util.Base64
import com.lorvirel.appstore.R
import com.lorvirel.appstore.databinding.ImageLayoutBinding2
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class OrderDetailQrDialog : BaseBindingDialogFragment() {

    private lateinit var binding: ImageLayoutBinding2

    /**
     * Must be set before initData runs; if it is null or empty, no decode starts and the image
     * view is left untouched.
     */
    var qrContent: String? = null

    private var qrBitmap: Bitmap? = null

    private var decodeJob: Job? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        layoutId = R.layout.dialog_order_detail_qr
    }

    override fun dismiss() {
        // Cancelling before recycling keeps a decode that is still running from installing a new
        // bitmap after this cleanup.
        decodeJob?.cancel()
        qrBitmap?.recycle()
        qrBitmap = null
        super.dismiss()
    }

    override fun onDestroyView() {
        decodeJob?.cancel()
        super.onDestroyView()
    }

    override fun initData() {
        binding = getDataBinding() as ImageLayoutBinding2
        binding.dialog = this
        qrContent?.takeIf { !TextUtils.isEmpty(it) }?.run {
            // The QR image arrives Base64-encoded; decode it off the main thread.
            decodeJob = CoroutineScope(Dispatchers.Main).launch {
                var bitmap: Bitmap? = null
                try {
                    withContext(Dispatchers.Default) {
                        val decode = Base64.decode(this@run, Base64.DEFAULT)
                        bitmap = BitmapFactory.decodeByteArray(decode, 0, decode.size)
                    }
                } catch (e: CancellationException) {
                    // If cancellation arrives after decoding finished, the bitmap never reaches
                    // the view, so it is freed here; rethrowing keeps the coroutine cancelled.
                    bitmap?.recycle()
                    throw e
                }

                // View updates must happen on the main thread, so the coroutine resumes there.
                qrBitmap = bitmap
                binding.image.setImageBitmap(qrBitmap)
            }
        }
    }
}
