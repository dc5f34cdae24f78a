package dradelor.sdk.support.player.manager.decode;

/**
 * Decoding of a player: in hardware or in software.
 */
public enum Decode {
    DECODE_HARDWARE,
    DECODE_SOFTWARE
}
