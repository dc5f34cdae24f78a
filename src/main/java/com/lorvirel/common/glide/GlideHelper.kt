/*
 * Implements ImageLoader as a stateless singleton that wraps Glide loads for ImageViews, along
 * with helpers for clearing caches, pausing or resuming requests and checking Activity state.
 * Every loadApp, loadCircle, loadGif and loadImage overload passes its Glide chain as a lambda to
 * loadResource or loadDrawable. Those gates run the chain only when the view is non-null and the
 * source string is non-empty, and otherwise set the error image directly. Only the resource-id
 * overloads can bind a request to a Fragment. Most failures are caught and printed or ignored
 * rather than rethrown.
 */
package com.lorvirel.common.glide

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.os.Build
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.annotation.DrawableRes
import androidx.fragment.app.Fragment
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import java.io.File

@Suppress("unused")
object GlideHelper : ImageLoader {

    /**
     * Below API 21 this unwraps ContextWrapper layers through baseContext until it finds an
     * Activity or the chain ends. From API 21 on, only a context that is itself an Activity
     * counts. Null returns false on both paths.
     */
    private fun isActivity(context: Context?): Boolean {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            var ctx = context
            while (ctx is ContextWrapper) {
                if (ctx is Activity) {
                    return true
                }
                ctx = ctx.baseContext
            }
            return false
        }

        return context is Activity
    }

    /**
     * 加载app图标
     */
    override fun loadApp(
        string: String?, imageView: ImageView?,
        @DrawableRes placeholderId: Int?,
        @DrawableRes errorDrawableId: Int?,
        packaged: Boolean,
        packageName: String?,
        fragment: Fragment?
    ) {
        // With packaged true, the model is an ApkInfo built from string and packageName instead of
        // the raw string. A null fragment falls back to the view's context. Null placeholder or
        // error ids are passed to Glide as 0.
        loadResource(imageView, string, errorDrawableId) {
            val request = (if (fragment != null) {
                GlideApp.withFragment(fragment)
            } else {
                GlideApp.withContext(imageView!!.context)
            }).load(if (!packaged) string else ApkInfo(string, packageName))
                .error(errorDrawableId ?: 0)
                .placeholder(placeholderId ?: 0)
            // The !! cannot fail here, because loadResource runs this block only after confirming
            // imageView is non-null.
            request.into(imageView!!)
        }
    }

    /**
     * 加载app图标
     */
    override fun loadApp(
        string: String?, imageView: ImageView?,
        placeholderDrawable: Drawable?,
        errorDrawable: Drawable?,
        packaged: Boolean,
        packageName: String?, ) {
        // There is no fragment parameter, so this request always binds to the ImageView's context.
        loadDrawable(imageView, string, errorDrawable) {
            GlideApp.withContext(imageView!!.context).load(if (!packaged) string else ApkInfo(string, packageName))
                .error(errorDrawable)
                .placeholder(placeholderDrawable)
                .into(imageView)
        }
    }

    override fun loadCircle(
        string: String?, imageView: ImageView?,
        @DrawableRes placeholderId: Int?,
        @DrawableRes errorDrawableId: Int?,
        fragment: Fragment?
    ) {
        // Same gate and fragment fallback as loadApp, with the source string always used directly
        // as the model.
        loadResource(imageView, string, errorDrawableId) {
            val request = (if (fragment != null) {
                GlideApp.withFragment(fragment)
            } else {
                GlideApp.withContext(imageView!!.context)
            }).load(string)
                .centerCrop()
                .circleCrop()
                .error(errorDrawableId ?: 0)
                .placeholder(placeholderId ?: 0)
            request.into(imageView!!)
        }
    }
    override fun loadCircle(
        string: String?,
        imageView: ImageView?,
        placeholderDrawable: Drawable?,
        errorDrawable: Drawable?) {
        loadDrawable(imageView, string, errorDrawable) {
            GlideApp.withContext(imageView!!.context).load(string)
                .centerCrop()
                .circleCrop()
                .error(errorDrawable)
                .placeholder(placeholderDrawable)
                .into(imageView)
        }
    }

    override fun loadGif(
        string: String?, imageView: ImageView?,
        @DrawableRes placeholderResId: Int?,
        @DrawableRes errorDrawableId: Int?,
        cache: Boolean?,
        fragment: Fragment?
    ) {
        // When cache is true, DiskCacheStrategy.ALL stores both the source data and the decoded
        // result on disk. When cache is false or null, disk caching is off.
        loadResource(imageView, string, errorDrawableId) {
            val request = (if (fragment != null) {
                GlideApp.withFragment(fragment)
            } else {
                GlideApp.withContext(imageView!!.context)
            }).load(string)
                .error(errorDrawableId ?: 0)
                .placeholder(placeholderResId ?: 0)
                .diskCacheStrategy(if (cache == true) DiskCacheStrategy.ALL else DiskCacheStrategy.NONE)
            request.into(imageView!!)
        }
    }
    override fun loadGif(
        string: String?,
        imageView: ImageView?,
        placeholderDrawable: Drawable?,
        errorDrawable: Drawable?,
        cache: Boolean?) {
        loadDrawable(imageView, string, errorDrawable) {
            GlideApp.withContext(imageView!!.context).load(string)
                .error(errorDrawable)
                .placeholder(placeholderDrawable)
                .diskCacheStrategy(if (cache == true) DiskCacheStrategy.ALL else DiskCacheStrategy.NONE)
                .into(imageView)
        }
    }

    override fun loadImage(
        string: String?, imageView: ImageView?,
        @DrawableRes placeholderResId: Int?,
        @DrawableRes errorDrawableId: Int?,
        cache: Boolean?,
        fragment: Fragment?
    ) {
        // RESOURCE caching stores only the decoded result on disk. dontTransform and dontAnimate
        // show the image unmodified and without a transition.
        loadResource(imageView, string, errorDrawableId) {
            val request = (if (fragment != null) {
                GlideApp.withFragment(fragment)
            } else {
                GlideApp.withContext(imageView!!.context)
            }).load(string)
                .error(errorDrawableId ?: 0)
                .placeholder(placeholderResId ?: 0)
                .dontAnimate()
                .dontTransform()
                .diskCacheStrategy(if (cache == true) DiskCacheStrategy.RESOURCE else DiskCacheStrategy.NONE)

            request.into(imageView!!)
        }
    }
    override fun loadImage(
        string: String?,
        imageView: ImageView?,
        placeholderDrawable: Drawable?,
        errorDrawable: Drawable?,
        cache: Boolean?) {
        loadDrawable(imageView,string, errorDrawable) {
            GlideApp.withContext(imageView!!.context).load(string)
                .error(errorDrawable)
                .placeholder(placeholderDrawable)
                .dontAnimate()
                .dontTransform()
                .diskCacheStrategy(if (cache == true) DiskCacheStrategy.RESOURCE else DiskCacheStrategy.NONE)
                .into(imageView)
        }
    }



    /**
     * Only a context that passes isActivity can return true. For example, below API 21 a
     * ContextWrapper around an Activity passes isActivity but fails the cast. That
     * ClassCastException is caught and printed, so the result is false. Activity.isDestroyed
     * itself needs API 17.
     */
    @SuppressLint("NewApi")
    fun isDestroyed(context: Context): Boolean {
        if (isActivity(context)) {
            try {
                if ((context as Activity).isDestroyed) {
                    return true
                }
            } catch (e: Throwable) {
                e.printStackTrace()
            }

        }
        return false
    }

    /**
     * Validity here means only non-null; attachment to a window is not checked.
     */
    @SuppressLint("NewApi")
    private fun isViewValid(view: View?): Boolean {
        return view != null
    }

    /**
     * Glide requires clearMemory on the main thread. Any thrown error is printed and not
     * propagated.
     */
    fun clearMemory(ctx: Context?) {
        if (ctx == null) return

        try {
            Glide.get(ctx).clearMemory()
        } catch (e: Throwable) {
            e.printStackTrace()
        }

    }

    /**
     * Glide requires clearDiskCache off the main thread. A call from the main thread throws, the
     * error is printed here, and nothing is cleared.
     */
    fun clearDiskCache(ctx: Context?) {
        if (ctx == null) return

        try {
            Glide.get(ctx).clearDiskCache()
        } catch (e: Throwable) {
            e.printStackTrace()
        }

    }

    /**
     * 清理图片缓存资源
     */
    fun clearImages(view: View?) {
        // A ViewGroup has its direct ImageView children released, and it recurses into nested
        // ViewGroups. Other child views are skipped. A lone ImageView passed in only has its Glide
        // request cleared, without the bitmap step.
        if (view == null) return

        try {
            when (view) {
                is ViewGroup -> {
                    val count = view.childCount
                    for (i in 0 until count) {
                        val child = view.getChildAt(i)
                        when (child) {
                            is ImageView -> {
                                val drawable = child.drawable
                                // The view is detached from the bitmap, and the bitmap is left to
                                // its owner (for example Glide's pool) rather than recycled here.
                                if (drawable is BitmapDrawable) {
                                    val bitmap = drawable.bitmap
                                    // Null or already recycled bitmaps skip the detach and get
                                    // only the Glide clear below.
                                    if (!(bitmap == null || bitmap.isRecycled)) {
                                        //断开imageview对bitmap的引用
                                        child.setImageBitmap(null)
                                        Log.v("GlideLoader", "have released ImageView Bitmap")
                                    }
                                }
                                // Clearing through Glide cancels any pending load for this child,
                                // so a late result cannot repopulate it.
                                Glide.with(child.context).clear(child)
                            }
                            is ViewGroup -> clearImages(child)
                        }
                    }
                }
                is ImageView -> Glide.with(view.context).clear(view)
            }
        } catch (e: Throwable) {
            // An exception ends the whole walk, so children after the failing one are not cleared.
            Log.v("clear", "清理图片缓存异常 Activity destory")
        }

    }


    /**
     * Pauses the requests of the context's request manager; pair this with resume on the same
     * context. Errors are ignored silently.
     */
    fun pause(context: Context?) {
        if (context == null) return

        try {
            Glide.with(context).pauseRequests()
        } catch (e: Throwable) {
        }

    }

    /**
     * Fragment counterpart of pause; failures are ignored silently.
     */
    fun pauseFragment(fragment: Fragment?) {
        if (fragment == null) return

        try {
            Glide.with(fragment).pauseRequests()
        } catch (e: Throwable) {
        }

    }

    /**
     * Restarts requests paused through pause on the same context; errors are ignored.
     */
    fun resume(context: Context?) {
        if (context == null) return

        try {
            Glide.with(context).resumeRequests()
        } catch (e: Throwable) {
        }

    }

    /**
     * Fragment counterpart of resume; errors are ignored.
     */
    fun resumeFragment(fragment: Fragment?) {
        if (fragment == null) return

        try {
            Glide.with(fragment).resumeRequests()
        } catch (e: Throwable) {
        }

    }

    /**
     * Calls the request manager's onDestroy lifecycle callback directly, which clears the requests
     * and targets it tracks. Errors are printed.
     */
    fun destroyRequests(ctx: Context?) {
        if (ctx == null) return

        try {
            Glide.with(ctx).onDestroy()
        } catch (e: Throwable) {
            e.printStackTrace()
        }

    }

    /**
     * Bypasses the loadResource gate, so there is no null check and no placeholder or error image.
     * The File is handed to Glide as is.
     */
    fun loadFile(file: File?, imageView: ImageView) {
        try {
            Glide.with(imageView.context)
                .load(file)
                .into(imageView)
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    /**
     * 异步加载bitmap
     * @param bitmap
     * @param imageView
     */
    fun loadBitmap(bitmap: Bitmap?, imageView: ImageView) {
        // Same ungated path as loadFile, for an in-memory Bitmap; exceptions from the call are
        // printed.
        try {
            Glide.with(imageView.context)
                .load(bitmap)
                .into(imageView)
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }


    // Runs the load when the view exists and the url is non-empty, else shows the error resource
    private fun loadResource(
        imageView: ImageView?,
        string: String?,
        @DrawableRes errorResId: Int?,
        action: () -> Unit
    ) {
        // For example, with a non-null view and an empty string, the action is skipped and the
        // view shows errorResId. With a null view, the safe call makes the error step do nothing.
        try {
            if (isViewValid(imageView) &&
                !string.isNullOrEmpty()
            ) {
                action()
                // Returning here keeps the error image from overwriting the placeholder Glide has
                // just applied.
                return
            }
            // A null error id leaves whatever the view currently shows.
            if (errorResId == null) return
            imageView?.setImageResource(errorResId)
        } catch (e: Throwable) {
        }
    }

    // Runs the load when the view exists and the url is non-empty, else shows the error drawable
    private fun loadDrawable(
        imageView: ImageView?,
        string: String?,
        errorDrawable: Drawable?,
        action: () -> Unit
    ) {
        // Same gate as loadResource but for Drawable errors. Exceptions from the action or from
        // setImageDrawable are swallowed without logging.
        try {
            if (isViewValid(imageView) &&
                !string.isNullOrEmpty()
            ) {
                action()
                return
            }
            if (errorDrawable == null) return
            imageView?.setImageDrawable(errorDrawable)
        } catch (e: Throwable) {
        }
    }

}
