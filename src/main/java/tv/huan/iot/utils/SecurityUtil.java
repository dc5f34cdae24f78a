package tv.huan.iot.utils;

import android.util.Base64;

/**
 * Encodes the device auth payload sent as the "data" field of the auth request.
 */
public class SecurityUtil {

    /**
     * Base64 of the given bytes, on one line.
     */
    public static String encode(byte[] data) {
        return Base64.encodeToString(data, Base64.NO_WRAP);
    }
}
