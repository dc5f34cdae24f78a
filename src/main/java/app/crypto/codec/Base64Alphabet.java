package app.crypto.codec;

/**
 * The 64 characters of Base64 in value order: the standard alphabet and the URL-safe one.
 */
public class Base64Alphabet {
    public static final char[] standard = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/".toCharArray();
    public static final char[] urlSafe = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789-_".toCharArray();
}
