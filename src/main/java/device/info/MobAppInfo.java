package device.info;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.zip.GZIPOutputStream;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * App and device facts for the analytics payload, and the cipher steps SecureCodec builds on.
 */
public class MobAppInfo {
    private static final String IV = "kC8pUOEyReOaMRcy";

    /**
     * gzip, then AES/CBC/PKCS5Padding with the 16-character key, as Base64 text; SecureCodec.decrypt
     * undoes it.
     */
    public static String encryptWithKey(String content, String key) {
        try {
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            GZIPOutputStream gzip = new GZIPOutputStream(bos);
            gzip.write(content.getBytes(StandardCharsets.UTF_8));
            gzip.close();
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key.getBytes("ASCII"), "AES"),
                    new IvParameterSpec(IV.getBytes()));
            return Base64.encodeToString(cipher.doFinal(bos.toByteArray()), Base64.NO_WRAP);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Base64 text to bytes; text that isn't Base64 gives no bytes, so SecureCodec.decrypt hands
     * such text back unchanged.
     */
    public static byte[] decodeBytes(String text) {
        try {
            return Base64.decode(text, Base64.DEFAULT);
        } catch (IllegalArgumentException e) {
            return new byte[0];
        }
    }

    /**
     * The MD5 of the text as lowercase hex, the form an ETag of that text takes; null for null.
     */
    public static String md5Hex(String text) {
        if (text == null) {
            return null;
        }
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (Exception e) {
            return null;
        }
    }

    public static String getVersionName(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return info.versionName;
        } catch (Exception e) {
            return "";
        }
    }

    public static String getPackageName(Context context) {
        return context == null ? "" : context.getPackageName();
    }

    /**
     * The distinct id handed to MobAnalysisClient.init, else the device id.
     */
    public static String getDistinctId(Context context) {
        String distinctId = PreferenceStore.getInstance(context).getString("distinct_id", "");
        return TextUtils.isEmpty(distinctId) ? getDeviceId(context) : distinctId;
    }

    /**
     * android_id, else the Ethernet MAC.
     */
    public static String getDeviceId(Context context) {
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return TextUtils.isEmpty(androidId) ? MacAddresses.getEthernetMac(context) : androidId;
    }
}
