/*
 * Encrypts a string under a fresh random 16-character key, and decrypts by splitting that key off
 * the tail, AES-CBC decrypting the rest and reading the result as gzip text. encrypt passes the
 * encryption to MobAppInfo.encryptWithKey, and decrypt passes the payload decoding to
 * MobAppInfo.decodeBytes. Any decryption failure makes decrypt return its input unchanged.
 */
package app.crypto.codec;

import android.text.TextUtils;

import device.info.MobAppInfo;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.InputStreamReader;
import java.security.SecureRandom;
import java.util.Random;
import java.util.zip.GZIPInputStream;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class SecureCodec {
    public static String encrypt(Object obj) {
        // Each key character is drawn from the 62 alphanumeric characters, so the key is always 16
        // ASCII characters, which decrypt turns into a 16-byte AES-128 key.
        Random random = new SecureRandom();
        char[] keyChars = new char[16];
        for (int i = 0; i < 16; i++) {
            char[] chars = AlphanumericChars.alphabet;
            keyChars[i] = chars[random.nextInt(chars.length)];
        }
        // obj must be a String, or the cast below throws ClassCastException.
        String key = new String(keyChars);
        // the random 16-character key is appended to the ciphertext
        return MobAppInfo.encryptWithKey((String) obj, key) + key;
    }

    public static String decrypt(String str) {
        try {
            String decryptString = null;
            // A null input, or one of 16 characters or fewer, skips decryption and returns null.
            if (str != null && str.length() > 16) {
                byte[] decrypted;
                if (str.length() > 16) {
                    // the last 16 characters are the AES key, the rest is the payload
                    String key = str.substring(str.length() - 16);
                    String payload = str.substring(0, str.length() - 16);
                    if (key == null) {
                        System.out.print("Key\u4e3a\u7a7anull");
                        decrypted = null;
                    } else if (key.length() != 16) {
                        System.out.print("Key\u957f\u5ea6\u4e0d\u662f16\u4f4d");
                        decrypted = null;
                    } else {
                        byte[] bytes = key.getBytes("ASCII");
                        SecretKeySpec secretKeySpec = new SecretKeySpec(bytes, "AES");
                        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
                        // The IV is this fixed string, not taken from the input.
                        cipher.init(Cipher.DECRYPT_MODE, secretKeySpec, new IvParameterSpec("kC8hQYGmMpXcVNkl".getBytes()));
                        byte[] cipherBytes = MobAppInfo.decodeBytes(payload);
                        try {
                            // A wrong key or bad padding leaves decrypted null instead of
                            // throwing.
                            decrypted = cipher.doFinal(cipherBytes);
                        } catch (Exception ignored) {
                            decrypted = null;
                        }
                    }
                } else {
                    decrypted = null;
                }
                try {
                    // A null array makes this constructor throw, and the exception is caught
                    // below, so every earlier failure ends with decryptString still null.
                    InputStreamReader inputStreamReader = new InputStreamReader(new GZIPInputStream(new ByteArrayInputStream(decrypted)));
                    BufferedReader bufferedReader = new BufferedReader(inputStreamReader);
                    StringBuffer stringBuffer = new StringBuffer();
                    while (true) {
                        // readLine drops line terminators, so multi-line plaintext comes back
                        // joined without newlines.
                        String line = bufferedReader.readLine();
                        if (line == null) {
                            break;
                        }
                        stringBuffer.append(line);
                    }
                    decryptString = stringBuffer.toString();
                } catch (Exception ignored) {
                }
                // Failure or empty plaintext returns the input itself, e.g. a 20-character string
                // that is not valid ciphertext comes back as is.
                if (TextUtils.isEmpty(decryptString)) {
                    return str;
                }
            }
            return decryptString;
        } catch (Throwable thrown) {
            // Checked exceptions such as an unsupported charset or cipher name propagate
            // unwrapped.
            throw sneakyThrow(thrown);
        }
    }

    // rethrows checked exceptions without declaring them
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
