/*
 * Encrypts text with RSA and PKCS#1 padding using a Base64 X.509 public key, and decrypts Base64
 * ciphertext with either that key form or a PKCS#8 private key. Input is split into fixed-size
 * pieces, each piece goes through its own doFinal call, and the results are joined. The static
 * publicKey, written only by setPublicKey, is read by encrypt and decrypt, so it must be set
 * before either is called. The static debug flag makes encrypt log its input and output.
 */
package com.lorvirel.common.network.encode;

import android.util.Base64;

import com.lorvirel.common.ext.Logger;

import java.security.Key;
import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.interfaces.RSAPrivateKey;
import java.security.interfaces.RSAPublicKey;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;
import java.util.HashMap;
import java.util.Map;

import javax.crypto.Cipher;

/**
 * 加密 or 解密
 */
public class RsaCrypto {

    private static Map<Integer, String> cache = new HashMap<>();

    /**
     * Only encrypt reads this flag; when it is true, both the plaintext and the Base64 result are
     * written through Logger.
     */
    public static Boolean debug = false;

    /**
     * 解密算法
     *
     * @param cryptBytes 要解密的数据
     * @return 解密后的String数据
     */
    public static String decryptWithKey(String key, byte[] cryptBytes, Boolean publicDecrypt) throws Exception {
        try {
            Key decryptKey = null;
            // publicDecrypt chooses how the key string is read: true parses it as an X.509 public
            // key, false as a PKCS#8 private key.
            if (publicDecrypt) {
                decryptKey = parsePublicKey(key);
            } else {
                decryptKey = parsePrivateKey(key);
            }
            // 得到Cipher对象来实现对数据的RSA解密
            Cipher cipher = Cipher.getInstance("RSA/None/PKCS1Padding");
            cipher.init(Cipher.DECRYPT_MODE, decryptKey);

            // The input is Base64 text held as bytes, so it is decoded first; the 128-byte split
            // below works on the raw ciphertext.
            cryptBytes = Base64.decode(cryptBytes, Base64.DEFAULT);
            int inputLen = cryptBytes.length;
            java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
            int offSet = 0;
            byte[] cache;
            int i = 0;
            // 对数据分段解密
            while (inputLen - offSet > 0) {
                // Each piece of up to 128 bytes is decrypted on its own. For 384 decoded bytes the
                // loop runs three times, at offsets 0, 128 and 256; a shorter last piece takes
                // only the bytes that remain.
                if (inputLen - offSet > 128) {
                    cache = cipher.doFinal(cryptBytes, offSet, 128);
                } else {
                    cache = cipher.doFinal(cryptBytes, offSet, inputLen - offSet);
                }
                out.write(cache, 0, cache.length);
                i++;
                // The offset comes from the piece counter rather than from the length of the
                // output, because a decrypted piece is shorter than its input.
                offSet = i * 128;
            }
            byte[] decryptedData = out.toByteArray();
            out.close();

            // The pieces are joined before the UTF-8 decode, so a multibyte character that spans
            // two pieces still decodes correctly.
            return new String(decryptedData, "UTF-8");
        } catch (Exception e) {
            // Any failure, from key parsing to decoding, comes out as a plain Exception that
            // carries only the original message and not the cause.
            throw new Exception(e.getMessage());
        }
    }

    /**
     * Uses the static publicKey as the key string for both values of publicDecrypt, and returns
     * null instead of throwing on any failure.
     */
    public static String decrypt(byte[] cryptBytes, Boolean publicDecrypt) {
        try {
            return decryptWithKey(publicKey, cryptBytes, publicDecrypt);
        } catch (Throwable e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Throws an unchecked exception on any failure, so an empty result means empty input only.
     */
    public static String encrypt(String originData) {
        try {
            // The shared key is read once; if setPublicKey has not been called, it is null here.
            String pubKey = publicKey;
            if (debug) {
                Logger.INSTANCE.i(RsaCrypto.class.getSimpleName(), "encrypt", "originData -> " + originData);
            }
            String encData = encryptWithKey(originData, pubKey);
            if (debug) {
                Logger.INSTANCE.i(RsaCrypto.class.getSimpleName(), "encrypt", "encData -> " + encData);
            }
            return encData;
        } catch (Throwable e) {
            e.printStackTrace();
            throw new RuntimeException(e);
        }
    }

    public static String encryptWithKey(String originData, String publicKey) throws Exception {
        PublicKey pubKey = parsePublicKey(publicKey);

        Cipher cipher = Cipher.getInstance("RSA/None/PKCS1Padding");
        cipher.init(Cipher.ENCRYPT_MODE, pubKey);

        // The text is cut into pieces of at most 117 bytes of its default-charset encoding. For
        // 300 bytes the pieces are 117, 117 and 66 bytes, and each becomes one ciphertext block.
        // Empty input skips the loop and yields an empty string.
        int inputLen = originData.getBytes().length;
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        int offSet = 0;
        byte[] cache;
        int i = 0;
        // 对数据分段加密
        while (inputLen - offSet > 0) {
            if (inputLen - offSet > 117) {
                cache = cipher.doFinal(originData.getBytes(), offSet, 117);
            } else {
                cache = cipher.doFinal(originData.getBytes(), offSet, inputLen - offSet);
            }
            out.write(cache, 0, cache.length);
            i++;
            offSet = i * 117;
        }

        byte[] encryptedData = out.toByteArray();
        out.close();

        // Base64.DEFAULT inserts line breaks; the replaceAll removes them along with other
        // whitespace, so the result is one unbroken line.
        return Base64.encodeToString(encryptedData, Base64.DEFAULT).replaceAll("[\\s*\t\n\r]", "");
    }


    /**
     * Shared static state, written only by setPublicKey and read by encrypt and decrypt.
     */
    private static String publicKey;

    /**
     * 得到私钥
     *
     * @param key 密钥字符串（经过base64编码）
     */
    private static PrivateKey parsePrivateKey(String key) {
        try {
            // The key string must be Base64 of PKCS#8 bytes.
            byte[] privateKeyArray = android.util.Base64.decode(key, android.util.Base64.DEFAULT);
            KeyFactory keyFactory = KeyFactory.getInstance("RSA");

            // 通过PKCS#8编码的Key指令获得私钥对象
            PKCS8EncodedKeySpec pkcs8KeySpec = new PKCS8EncodedKeySpec(privateKeyArray);
            return (RSAPrivateKey) keyFactory.generatePrivate(pkcs8KeySpec);
        } catch (InvalidKeySpecException | NoSuchAlgorithmException e) {
            // An invalid key spec or a missing algorithm is printed and swallowed, so the caller
            // gets null and passes it on to Cipher.init.
            e.printStackTrace();
        }

        return null;
    }

    private static PublicKey parsePublicKey(String key) {
        try {
            // The key string must be Base64 of X.509 SubjectPublicKeyInfo bytes.
            byte[] publicKeyArray = android.util.Base64.decode(key, android.util.Base64.DEFAULT);
            KeyFactory keyFactory = KeyFactory.getInstance("RSA");

            // 通过X509编码的Key指令获得公钥对象
            X509EncodedKeySpec x509KeySpec = new X509EncodedKeySpec(publicKeyArray);
            return (RSAPublicKey) keyFactory.generatePublic(x509KeySpec);
        } catch (InvalidKeySpecException | NoSuchAlgorithmException e) {
            // As in parsePrivateKey, failures here yield null instead of an exception.
            e.printStackTrace();
        }

        return null;
    }

    public static void setPublicKey(String pubNum) {
        publicKey = pubNum;
    }

}
