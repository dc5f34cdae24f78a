package dradelor.sdk.support.player.manager.player;

/**
 * Kind of player a status or error comes from.
 */
public enum PlayerType {
    IJK,
    AD
}
