package tv.scene.ad.opensdk.core.player;

/**
 * How a player fits the ad video into its parent.
 */
public enum AdJustType {
    FULL_SCREEN,
    ORIGINAL
}
