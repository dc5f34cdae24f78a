/*
 * Builds a 62-character table once at class load: digits, then lowercase, then uppercase letters,
 * each range in code-point order.
 */
package app.crypto.codec;

public class AlphanumericChars {
    public static final char[] alphabet;

    static {
        StringBuilder sb = new StringBuilder();
        for (char ch = '0'; ch <= '9'; ch = (char) (ch + 1)) {
            sb.append(ch);
        }
        for (char ch = 'a'; ch <= 'z'; ch = (char) (ch + 1)) {
            sb.append(ch);
        }
        for (char ch = 'A'; ch <= 'Z'; ch = (char) (ch + 1)) {
            sb.append(ch);
        }
        // Index 0 is '0', index 10 is 'a' and index 36 is 'A'; the array is public and can be
        // modified.
        alphabet = sb.toString().toCharArray();
        Integer.numberOfLeadingZeros(alphabet.length);
        Integer.bitCount(alphabet.length);
    }
}
