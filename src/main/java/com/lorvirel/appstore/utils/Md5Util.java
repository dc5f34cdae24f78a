/*
 * Produces lowercase hex MD5 digests of strings, byte arrays and files, plus an HMAC-MD5 keyed
 * with the hex MD5 of a key string. digestString and digestBytes share one static MessageDigest
 * created in the static initializer, while getFileMD5 and the Hashing helpers create a fresh
 * digest on each call. hmac first hashes the key with Hashing.digestHexOf and passes that
 * 32-character hex string to Hashing.hmacOf as the actual key. hmac is the only instance method,
 * and getInstance hands out one instance per thread.
 */
package com.lorvirel.appstore.utils;

import com.lorvirel.common.ext.Logger;

import java.io.File;
import java.io.FileInputStream;
import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;

public class Md5Util {


    /**
     * Lowercase hex characters indexed by a 4-bit value from 0 to 15.
     */
    protected static char[] HEX_DIGITS = {'0', '1', '2', '3', '4', '5', '6',
            '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'};
    static protected MessageDigest digest = null;

    static {
        try {
            digest = MessageDigest.getInstance("MD5");
        } catch (NoSuchAlgorithmException x) {
            x.printStackTrace();
        }
    }

    /**
     * Masks the high and low nibbles of the widened byte to index HEX_DIGITS, dropping its sign
     * bits, so (byte) 0xAB, which is -85, gives 'a' then 'b'.
     */
    private static void appendHexPair(byte b, StringBuffer sb) {
        char c0 = HEX_DIGITS[(b & 0xf0) >> 4];
        char c1 = HEX_DIGITS[b & 0x0f];
        sb.append(c0);
        sb.append(c1);
    }

    private static String bytesToHex(byte bs[]) {
        return bytesToHexRange(bs, 0, bs.length);
    }

    /**
     * @return String.
     */
    private static String bytesToHexRange(byte bs[], int start, int count) {
        // Capacity is two characters per byte; bytes from start up to start + count are converted.
        StringBuffer sb = new StringBuffer(count * 2);
        for (int i = start, end = start + count; i < end; i += 1) {
            appendHexPair(bs[i], sb);
        }
        return sb.toString();
    }

    /**
     * @return String or null
     */
    private static String bytesToHexString(byte[] src) {
        StringBuilder stringBuilder = new StringBuilder("");
        // Null or empty input returns null rather than an empty string.
        if (null == src || src.length <= 0) {
            Logger.INSTANCE.d(Md5Util.class.getSimpleName(), "bytesToHexString" , "src failed" , true);
            return null;
        }
        for (byte aSrc : src) {
            // Masking with 0xFF maps a negative byte to 0 to 255, so toHexString yields one or two
            // digits instead of eight; -1 becomes 255, "ff", not "ffffffff".
            int v = aSrc & 0xFF;
            String hv = Integer.toHexString(v);
            // single hex digits are padded with a leading 0
            if (hv.length() < 2) {
                stringBuilder.append(0);
            }
            stringBuilder.append(hv);
        }
        return stringBuilder.toString();
    }

    /**
     * for single file. input
     *
     * @return String or null
     */
    public static String getFileMD5(File file) {
        // Returns null for anything that is not an existing regular file, and for any error while
        // opening or reading it.
        if (!file.isFile()) {
            Logger.INSTANCE.d(Md5Util.class.getSimpleName(), "getFileMD5" , "notInvalidFile" , true);
            return null;
        }
        int byteByffer = 1024;
        byte[] buffer = new byte[byteByffer];
        int len;
        MessageDigest digest;
        try (FileInputStream in = new FileInputStream(file)) {
            // Uses a fresh local MessageDigest, independent of the shared static one; the file is
            // fed in chunks of up to 1024 bytes, and the try-with-resources closes the stream.
            digest = MessageDigest.getInstance("MD5");
            while ((len = in.read(buffer, 0, byteByffer)) != -1) {
                digest.update(buffer, 0, len);
            }
        } catch (Exception e) {
            Logger.INSTANCE.d(Md5Util.class.getSimpleName(), "getFileMD5" , "Get MD5 Failed" , true);
            e.printStackTrace();
            return null;
        }

        // The 16-byte MD5 result becomes 32 hex characters.
        return bytesToHexString(digest.digest());
    }

    private static final ThreadLocal<Md5Util> instanceHolder = new ThreadLocal<Md5Util>();


    /**
     * Gets the instance.
     *
     * @return <tt>Md5Util</tt> instance.
     */
    public synchronized static Md5Util getInstance() {
        // Each thread creates its instance on first call and reuses it afterwards.
        Md5Util i = Md5Util.instanceHolder.get();
        if (i == null) {
            i = new Md5Util();
            Md5Util.instanceHolder.set(i);
        }
        return i;
    }

    /**
     * digestString.
     *
     * @param s the content
     * @return <tt>String</tt> hex digest
     */
    public static String digestString(String s) {
        // Encodes with the platform default charset, whereas Hashing uses UTF-8, so for non-ASCII
        // text the two can produce different digests.
        return Md5Util.digestBytes(s.getBytes());
    }

    /**
     * Digests the specified byte array.
     *
     * @param data data to digest
     * @return <tt>String</tt> hex digest
     */
    public static String digestBytes(byte[] data) {
        // Uses the shared static digest; digest() completes the hash and resets it for the next
        // call.
        digest.update(data);
        return Md5Util.bytesToHex(digest.digest());
    }

    /**
     * 是否仅有空格
     * Gets the value indicating whether this <tt>String</tt> is filled only
     * with whitespace
     * <p>
     * A <i>whitespace</i> character is any character C such that
     * <tt>Character.isWhitespace(C)</tt> is <tt>true</tt>.
     *
     * @param str The string to be tested for whitespace.
     * @return true if the specified <tt>String</tt> is filled only with
     * whitespace.
     */
    public static boolean isBlank(String str) {
        int strLen;

        // Null and empty count as blank; otherwise every character must satisfy
        // Character.isWhitespace.
        if ((str == null) || ((strLen = str.length()) == 0)) {
            return true;
        }

        for (int i = 0; i < strLen; i++) {
            if (!Character.isWhitespace(str.charAt(i))) {
                return false;
            }
        }

        return true;
    }

    /**
     * 计算HMAC
     */
    public String hmac(String message, String key) {

        // Returns null if either input is null, empty or whitespace only.
        if (isBlank(message) || isBlank(key)) {
            return null;
        }

        // hmacOf is keyed with the 32-character lowercase hex MD5 of key, never the raw key.
        String hashedKey = Hashing.digestHexOf(key);
        return Hashing.hmacOf(message, hashedKey);
    }


    /**
     * Hex conversion, digest and HMAC helpers.
     */
    static class Hashing {

        /**
         * The charset String of the encoding name
         */
        public static String CHARSET_NAME = "UTF-8";

        /**
         * convert byte buffer to hex string
         *
         * @param bytes the buffer of byte
         */
        public static String toHexString(byte[] bytes) {
            char[] hex = {
                    '0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f',
            };
            int amount = bytes.length;
            // Each byte yields two characters, so the output is twice the input length; the high
            // nibble is shifted down with >>> and masked to 0 to 15.
            char[] cipher = new char[amount << 1];
            for (int i = 0, j = 0; i < amount; i++) {
                cipher[j++] = hex[(bytes[i] & 0xF0) >>> 4 & 0xF];
                cipher[j++] = hex[bytes[i] & 0xF];
            }
            return new String(cipher);
        }

        public static String digestHexOf(String s) {
            try {
                MessageDigest messageDigest = MessageDigest.getInstance("MD5");
                // Hashes the UTF-8 bytes; returns null if MD5 or UTF-8 is unavailable.
                byte[] digest = messageDigest.digest(s.getBytes(Hashing.CHARSET_NAME));
                return Hashing.toHexString(digest);
            } catch (NoSuchAlgorithmException | UnsupportedEncodingException e) {
                return null;
            }
        }

        public static String hmacOf(String message, String key) {
            // MD5's block size is 64 bytes, and the key bytes must fit in it, as Arrays.fill and
            // the XOR loop assume; the key that hmac passes is 32 bytes.
            byte[] innerKeyBuffer = new byte[64];
            byte[] outerKeyBuffer = new byte[64];
            byte[] key2;
            byte[] msg;
            try {
                key2 = key.getBytes(Hashing.CHARSET_NAME);
                msg = message.getBytes(Hashing.CHARSET_NAME);
            } catch (UnsupportedEncodingException e) {
                key2 = key.getBytes();
                msg = message.getBytes();
            }
            // Filling the positions after the key with 0x36 and 0x5C equals XORing a zero-padded
            // key with the inner and outer pads, so the loop below only covers the key bytes.
            Arrays.fill(innerKeyBuffer, key2.length, 64, (byte) 0x36);
            Arrays.fill(outerKeyBuffer, key2.length, 64, (byte) 0x5C);
            for (int i = 0; i < key2.length; i++) {
                innerKeyBuffer[i] = (byte) (0x36 ^ key2[i]);
                outerKeyBuffer[i] = (byte) (0x5C ^ key2[i]);
            }
            MessageDigest messageDigest;
            try {
                messageDigest = MessageDigest.getInstance("MD5");
            } catch (NoSuchAlgorithmException e) {
                return null;
            }
            // The inner hash covers the inner-padded key followed by the message; the outer hash
            // covers the outer-padded key followed by all 16 bytes of that inner digest.
            messageDigest.update(innerKeyBuffer);
            messageDigest.update(msg);
            byte[] innerDigest = messageDigest.digest();
            messageDigest.reset();
            messageDigest.update(outerKeyBuffer);
            messageDigest.update(innerDigest, 0, 16);
            byte[] finalDigest = messageDigest.digest();
            return Hashing.toHexString(finalDigest);
        }
    }

}
