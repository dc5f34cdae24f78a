/*
 * Fills two 256-entry tables, indexed by character code, that map each character of the standard
 * or URL-safe alphabet to its position, then creates a shared default decoder once both tables
 * exist.
 */
package app.crypto.codec;

import java.util.Arrays;

public class Base64Decoder {
    public static final int[] DEFAULT_DECODE_TABLE = new int[256];
    public static final int[] URLSAFE_DECODE_TABLE;
    public static final Base64Decoder defaultInstance;

    static {
        // Codes outside the alphabet stay -1, so a lookup can tell invalid input apart from the
        // value 0.
        Arrays.fill(DEFAULT_DECODE_TABLE, -1);
        int i = 0;
        while (true) {
            char[] standard = Base64Alphabet.standard;
            if (i >= standard.length) {
                break;
            }
            DEFAULT_DECODE_TABLE[standard[i]] = i;
            i++;
        }
        // '=' marks padding
        DEFAULT_DECODE_TABLE[61] = -2;
        URLSAFE_DECODE_TABLE = new int[256];
        Arrays.fill(URLSAFE_DECODE_TABLE, -1);
        int i2 = 0;
        while (true) {
            char[] urlSafe = Base64Alphabet.urlSafe;
            if (i2 >= urlSafe.length) {
                break;
            }
            URLSAFE_DECODE_TABLE[urlSafe[i2]] = i2;
            i2++;
        }
        // Code 61 is '='; marking it -2 in both tables keeps padding distinct from data and from
        // invalid characters.
        URLSAFE_DECODE_TABLE[61] = -2;
        defaultInstance = new Base64Decoder(false, false);
    }

    public Base64Decoder(boolean urlSafe, boolean noPadding) {
    }
}
