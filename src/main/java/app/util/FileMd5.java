/*
 * Computes the MD5 digest of a file's contents and returns it as lowercase hex. md5 streams the
 * file through MessageDigest, and bytesToHex formats the 16-byte result as a 32-character string;
 * any failure yields null.
 */
package app.util;

import java.io.File;
import java.io.FileInputStream;
import java.security.MessageDigest;

public class FileMd5 {

    /**
     * Each byte is masked with 0xFF so that negative bytes print as two digits: (byte)-1 gives
     * "ff", and 10 gives "a", which is padded to "0a". A null or empty array returns null, not "".
     */
    private static String bytesToHex(byte[] bArray) {
        StringBuilder hexString = new StringBuilder("");
        if (bArray != null && bArray.length > 0) {
            for (byte b : bArray) {
                String sTemp = Integer.toHexString(b & 0xFF);
                if (sTemp.length() < 2) {
                    hexString.append(0);
                }
                hexString.append(sTemp);
            }
            return hexString.toString();
        }
        return null;
    }

    public static String md5(File file) {
        String md5 = null;
        // Directories and missing paths return null without opening anything.
        if (!file.isFile()) {
            return null;
        }
        MessageDigest digest;
        FileInputStream in = null;
        byte buffer[] = new byte[1024];
        int len;
        try {
            digest = MessageDigest.getInstance("MD5");
            in = new FileInputStream(file);
            // Reads in 1024-byte chunks, and only the len bytes actually read are fed to the
            // digest.
            while ((len = in.read(buffer, 0, 1024)) != -1) {
                digest.update(buffer, 0, len);
            }
            in.close();
            md5 = bytesToHex(digest.digest());
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (Exception ignored) {
                }
            }
        }
        return md5;
    }
}
