package dradelor.sdk.support.player.manager.aspect;

/**
 * How a player fits its picture into its view.
 */
public enum AspectRatio {
    AspectRatio_ORIGIN,
    AspectRatio_FILL_PARENT,
    AspectRatio_16_9,
    AspectRatio_4_3
}
