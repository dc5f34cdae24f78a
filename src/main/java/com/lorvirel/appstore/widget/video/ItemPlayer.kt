/*
 * Shows list-item video behind a cover image that hides once playback is prepared or fails.
 * setCover stores a URL and shows it, and release reloads that stored cover so the item falls back
 * to its still image. prepareDataSource instead loads the asset's own cover into the same view.
 */
package com.lorvirel.appstore.widget.video

import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.lorvirel.common.glide.GlideLoader
import dradelor.sdk.support.player.ijk.player.huan.depend.standard.IHuanMediaPlayer

class ItemPlayer @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0
) : StandardPlayer(context, attributeSet, defStyleAttr) {

    /**
     * Set only by setCover and reused by loadCover after release. It may differ from the asset
     * cover loaded in prepareDataSource.
     */
    private var coverImageUrl: String? = null

    private fun loadCover() {
        if (!GlideLoader.isActivityDestoryed(context)) GlideLoader.loadImage(
            coverImageUrl,
            videoView?.getCover(),
            dradelor.sdk.support.ui.R.color.white_10,
            dradelor.sdk.support.ui.R.color.white_10,
            true
        ).apply { videoView?.showCover(View.VISIBLE) }
    }

    override fun onError(player: IHuanMediaPlayer?, what: Int, extra: Int): Boolean {
        videoView.showCover(View.GONE)
        return super.onError(player, what, extra)
    }

    override fun onPrepared(player: IHuanMediaPlayer?) {
        super.onPrepared(player)
        videoView.showCover(View.GONE)
    }

    override fun prepareDataSource(asset: AssetModel, position: Int, retry: Boolean) {
        super.prepareDataSource(asset, position, retry)
        GlideLoader.loadImage(
            asset.cover,
            videoView?.getCover(),
            dradelor.sdk.support.ui.R.color.white_10,
            dradelor.sdk.support.ui.R.color.white_10,
            false
        )
    }

    override fun release() {
        super.release()
        loadCover()
    }

    fun setCover(coverImageUrl: String?) {
        this.coverImageUrl = coverImageUrl
        loadCover()
    }
}
