package dradelor.sdk.support.player.manager.definition;

/**
 * Picture definitions a programme may come in.
 */
public enum Definition {
    SD,
    HD,
    FULL_HD,
    ULTRA_HD
}
