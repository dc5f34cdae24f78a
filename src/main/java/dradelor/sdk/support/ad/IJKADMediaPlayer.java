package dradelor.sdk.support.ad;

import android.content.Context;

import java.util.List;

import dradelor.sdk.support.ad.setting.Settings;
import dradelor.sdk.support.player.ijk.player.IjkMediaOption;
import tv.danmaku.ijk.media.player.IMediaPlayer;
import tv.danmaku.ijk.media.player.IjkMediaPlayer;

/**
 * The ad player on the ijk engine: plays like AndroidADMediaPlayer, with hardware decoding as the
 * ad player Settings say and the caller's ijk options, set before each source is opened.
 */
public class IJKADMediaPlayer extends AndroidADMediaPlayer {
    private final Context appContext;
    private final List<IjkMediaOption> options;
    /**
     * Set by createMediaPlayer, which the super constructor already calls: no initializer here.
     */
    private IjkMediaPlayer ijkPlayer;

    public IJKADMediaPlayer(Context context, List<IjkMediaOption> options) {
        super(context);
        this.appContext = context.getApplicationContext();
        this.options = options;
    }

    @Override
    protected IMediaPlayer createMediaPlayer() {
        ijkPlayer = new IjkMediaPlayer();
        IjkMediaPlayer.native_setLogLevel(IjkMediaPlayer.IJK_LOG_ERROR);
        return ijkPlayer;
    }

    @Override
    public void open(String filePath, int startPosition) {
        if (ijkPlayer != null) {
            long hardware = Settings.getInstance(appContext).getUsingHardwareDecoder() ? 1 : 0;
            ijkPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "mediacodec", hardware);
            ijkPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "mediacodec-all-videos", hardware);
            if (options != null) {
                for (IjkMediaOption option : options) {
                    if (option.getType() == 0) {
                        ijkPlayer.setOption(option.getCategory(), option.getName(), option.getLongValue());
                    } else if (option.getType() == 1) {
                        ijkPlayer.setOption(option.getCategory(), option.getName(), option.getStringValue());
                    }
                }
            }
        }
        super.open(filePath, startPosition);
    }
}
