package dradelor.sdk.support.player.manager.model;

/**
 * What a player is asked to play: an id (for the ad player, the ad position's code id) and extra
 * parameters (for the ad player, a Map of the AD_* keys).
 */
public interface IVideoUrl {
    String getId();

    Object getExtra();
}
