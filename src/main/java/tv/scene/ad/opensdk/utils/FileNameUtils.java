package tv.scene.ad.opensdk.utils;

import java.security.MessageDigest;

/**
 * Hashes and cache file names of the SDK.
 */
public class FileNameUtils {
    /**
     * Lower-case hex md5 of the text's UTF-8 bytes; "" when it can't be computed.
     */
    public static String md5(String text) {
        if (text == null) {
            return "";
        }
        try {
            return toHex(MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8")));
        } catch (Exception e) {
            return "";
        }
    }

    static String toHex(byte[] bytes) {
        StringBuilder sb = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            sb.append(String.format("%02x", b & 0xff));
        }
        return sb.toString();
    }

    /**
     * Cache file name of a resource URL: the md5 of the URL plus the URL's extension, so one URL
     * always maps to the same file.
     */
    public static String getFileName(String url) {
        if (url == null) {
            return "";
        }
        String path = url;
        int query = path.indexOf('?');
        if (query >= 0) {
            path = path.substring(0, query);
        }
        String ext = "";
        int dot = path.lastIndexOf('.');
        if (dot > path.lastIndexOf('/') && dot < path.length() - 1) {
            ext = path.substring(dot);
        }
        return md5(url) + ext;
    }
}
