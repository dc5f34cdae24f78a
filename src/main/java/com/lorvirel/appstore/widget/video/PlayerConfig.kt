package com.lorvirel.appstore.widget.video

/**
 * 播放器配置
 */
object PlayerConfig {
    /**
     * 不渲染
     */
    const val RENDER_NONE = 0

    /**
     * SurfaceView
     */
    const val RENDER_SURFACE_VIEW = 1

    /**
     * TextureView
     */
    const val RENDER_TEXTURE_VIEW = 2

    /**
     * 使用IjkPlay 播放
     */
    const val PLAYER_IJK = 0

    /**
     * 使用 安卓播放
     */
    const val PLAYER_ANDROID = 1

    /**
     * 使用 EXO 播放
     */
    private const val PLAYER_EXO = 2

    /**
     * 缓冲从不
     */
    const val SHOW_BUFFERING_NEVER = 0

    /**
     * 缓冲当播放
     */
    const val SHOW_BUFFERING_WHEN_PLAYING = 1

    /**
     * 缓冲一直
     */
    const val SHOW_BUFFERING_ALWAYS = 2

}
