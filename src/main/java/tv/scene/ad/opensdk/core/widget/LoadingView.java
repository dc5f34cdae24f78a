/*
 * An indeterminate progress spinner that a player drives through ILoadingView: it is shown when
 * loading starts and removed from the layout when loading completes.
 */
package tv.scene.ad.opensdk.core.widget;

import android.content.Context;
import android.widget.ProgressBar;

import tv.scene.ad.opensdk.basecallback.ILoadingView;

/**
 * The spinner shown while a video ad loads.
 */
public class LoadingView extends ProgressBar implements ILoadingView {
    public LoadingView(Context context) {
        super(context);
        setIndeterminate(true);
    }

    @Override
    public void onLoadingStart() {
        setVisibility(VISIBLE);
    }

    @Override
    public void onLoadingComplete() {
        // GONE rather than INVISIBLE, so the hidden spinner takes no space in its parent.
        setVisibility(GONE);
    }
}
