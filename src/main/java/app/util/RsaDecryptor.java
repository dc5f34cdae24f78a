/*
 * Decrypts Base64 ciphertext with an RSA public key chosen by package name. decrypt gets the key
 * string from getPublicKey and turns it into a key with parsePublicKey. It then decrypts the data
 * block by block and decodes the joined plaintext as UTF-8.
 */
package app.util;

import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;
import java.security.interfaces.RSAPublicKey;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

public class RsaDecryptor {
    /**
     * Nothing is caught here, so cipher and Base64 errors reach the caller.
     */
    public static String decrypt(String encryptedData,String packageName) throws Exception {
        String pubKey = getPublicKey(packageName);
        PublicKey key = parsePublicKey(pubKey);
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(Cipher.DECRYPT_MODE, key);
        byte[] encryptedBytes = Base64.decode(encryptedData, Base64.DEFAULT);
        int inputLen = encryptedBytes.length;
        int offLen = 0;// 偏移量
        int i = 0;
        ByteArrayOutputStream bout = new ByteArrayOutputStream();
        // The ciphertext is cut into 128-byte blocks, and each block gets its own doFinal call.
        // For 300 bytes the blocks start at offsets 0, 128 and 256 with lengths 128, 128 and 44.
        // After the third block offLen becomes 384 and the loop ends.
        while (inputLen - offLen > 0) {
            byte[] cache;
            if (inputLen - offLen > 128) {
                cache = cipher.doFinal(encryptedBytes, offLen, 128);
            } else {
                cache = cipher.doFinal(encryptedBytes, offLen, inputLen - offLen);
            }
            bout.write(cache, 0, cache.length);
            i++;
            // The offset is recomputed from the block count rather than added to.
            offLen = 128 * i;
        }
        byte[] decryptedBytes = bout.toByteArray();
        bout.close();
        return new String(decryptedBytes, "UTF-8");
    }

    //解析 公钥 字符串 字符串 变成 RSA 公钥 key
    private static PublicKey parsePublicKey(String publicStr) {
        // Expects Base64 of an X.509 SubjectPublicKeyInfo encoding. Returns null if the bytes are
        // not a valid RSA key spec or if RSA is unavailable.
        try {
            byte[] buffer = Base64.decode(publicStr, Base64.DEFAULT);
            KeyFactory keyFactory = KeyFactory.getInstance("RSA");
            X509EncodedKeySpec keySpec = new X509EncodedKeySpec(buffer);
            return (RSAPublicKey) keyFactory.generatePublic(keySpec);
        } catch (InvalidKeySpecException | NoSuchAlgorithmException e) {
            e.printStackTrace();
            return null;
        }

    }

    /**
     * 获取rsa公钥
     *
     * @param packageName 包名
     * @return 返回公钥字符串 ,如果包名未匹配 则返回null
     */
    public static String getPublicKey(String packageName) {
        String publicKey = null;
        // A null packageName makes the String switch throw NullPointerException. A name not listed
        // here leaves publicKey null.
        switch (packageName) {
            case "com.tclxr.appmarket":
                publicKey = "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQCQgo/Xe4BRAAiMp/DRpgBOPGm/avY2lbDXQSX40wleh8UgPuDNaaVniBmKuNgrj2UW4xqW1tXts2Tlpm1C781p5A2ySHsxUqY23R/e/8Gud0kyaqtBOxBIL5ka4KXebeZkmBcaalp0A/y0mqaFY87kPZjZ1JAUs6+045kDn23KkwIDAQAB";
                break;
            case "com.tcl.appmarket2":
                publicKey = "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQCo0vHSrKZVWQsv8HDMxoRgM4/K0NwUH7Cz8kiMCgib+bLeR0z7AqCGzfNheYG1GXsb1e7lQ5+pRNzw7bpMij5GKZKVLlLCXdhgB3gr0oLgrydOVhhVg6YX8ez53+ReLIC8LVn5LYK6eyWugpgw5tqN4j9aCpE2tTTkWi4omwQcpQIDAQAB";
                break;
        }
        return publicKey;
    }
}
