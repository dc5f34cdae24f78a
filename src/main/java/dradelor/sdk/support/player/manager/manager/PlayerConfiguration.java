/*
 * Holds one player's setup, built through the nested Builder, whose constructor requires the
 * context. Dimension, volume and the full-screen flag are optional and stay null or false when
 * they aren't set. After build, the context and volume are fixed. The dimension and full-screen
 * flag can still be replaced through their setters, so code that reads the configuration later
 * sees the latest values.
 */
package dradelor.sdk.support.player.manager.manager;

import android.content.Context;

import dradelor.sdk.support.player.manager.model.IPlayerDimension;
import dradelor.sdk.support.player.manager.volume.IPlayerVolume;

/**
 * What a player is set up with: its context, view sizes, start volume and whether it starts full
 * screen.
 */
public class PlayerConfiguration {
    private final Context context;
    /**
     * Not final, because setPlayerDimension can replace it after build.
     */
    private IPlayerDimension playerDimension;
    private final IPlayerVolume playerVolume;
    private boolean fullScreen;

    /**
     * Copies the builder's fields once, so later changes to the builder don't reach this
     * configuration.
     */
    private PlayerConfiguration(Builder builder) {
        this.context = builder.context;
        this.playerDimension = builder.playerDimension;
        this.playerVolume = builder.playerVolume;
        this.fullScreen = builder.fullScreen;
    }

    public Context getContext() {
        return context;
    }

    public IPlayerDimension getPlayerDimension() {
        return playerDimension;
    }

    public void setPlayerDimension(IPlayerDimension playerDimension) {
        this.playerDimension = playerDimension;
    }

    public IPlayerVolume getPlayerVolume() {
        return playerVolume;
    }

    public boolean isFullScreen() {
        return fullScreen;
    }

    public void setFullScreen(boolean fullScreen) {
        this.fullScreen = fullScreen;
    }

    public static class Builder {
        /**
         * Set only through the Builder constructor, and nothing checks it for null.
         */
        private final Context context;
        private IPlayerDimension playerDimension;
        /**
         * Left null when setPlayerVolume isn't called.
         */
        private IPlayerVolume playerVolume;
        private boolean fullScreen;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setPlayerDimension(IPlayerDimension playerDimension) {
            this.playerDimension = playerDimension;
            return this;
        }

        public Builder setPlayerVolume(IPlayerVolume playerVolume) {
            this.playerVolume = playerVolume;
            return this;
        }

        public Builder setFullScreen(boolean fullScreen) {
            this.fullScreen = fullScreen;
            return this;
        }

        /**
         * Each call makes a new configuration from the builder's current values, so one builder
         * can produce several configurations.
         */
        public PlayerConfiguration build() {
            return new PlayerConfiguration(this);
        }
    }
}
