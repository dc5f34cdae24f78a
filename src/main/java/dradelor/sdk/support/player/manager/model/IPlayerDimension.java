package dradelor.sdk.support.player.manager.model;

/**
 * Sizes of a player's view, in its small (default) and full-screen forms.
 */
public interface IPlayerDimension {
    int getDefaultPlayerWidth();

    int getDefaultPlayerHeight();

    int getFullPlayerWidth();

    int getFullPlayerHeight();
}
