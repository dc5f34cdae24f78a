/*
 * Loads RSA public keys and applies them to blocks with the Bouncy Castle RSA engine.
 * parsePublicKey builds a JDK PublicKey from X.509 bytes. rsaCrypt takes its modulus and exponent
 * and runs a single block through the raw or PKCS#1-wrapped engine.
 */
package cert;

import java.math.BigInteger;
import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;
import java.security.interfaces.RSAPublicKey;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.X509EncodedKeySpec;

/**
 * RSA加解密类
 */
public class RsaUtil {
	private static char[] HEX_DIGITS = { '0', '1', '2', '3', '4', '5', '6',
		'7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f' };
	/**
	 * 解析X.509编码的RSA公钥字节
	 * 
	 * @param publicKey
	 * @return
	 */
	public static PublicKey parsePublicKey(byte[] publicKey) {
		KeyFactory keyFactory = null;
		// The bytes must be a DER-encoded SubjectPublicKeyInfo structure.
		X509EncodedKeySpec pubKeySpec = new X509EncodedKeySpec(publicKey);
		try {
			keyFactory = KeyFactory.getInstance("RSA");
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
		}
		PublicKey pub = null;
		try {
			// An invalid key spec is printed, and null is returned.
			pub = keyFactory.generatePublic(pubKeySpec);
		} catch (InvalidKeySpecException e) {
			e.printStackTrace();
		}
		return pub;
	}
	
	/**
	 * 用RSA公钥处理数据，mode 为 2 时使用填充
	 * 
	 * @param key
	 * @param data
	 * @param mode
	 * @return
	 */
	public static byte[] rsaCrypt(RSAPublicKey key, byte[] data, int mode) {
		BigInteger modulus = key.getModulus();
		BigInteger exponent = key.getPublicExponent();
		// Only the modulus and public exponent are carried over; the false flag marks these as
		// public-key parameters.
		org.bouncycastle.crypto.params.RSAKeyParameters rsaKeyParameters = new org.bouncycastle.crypto.params.RSAKeyParameters(
				false, modulus, exponent);
		org.bouncycastle.crypto.AsymmetricBlockCipher engine = new org.bouncycastle.crypto.engines.RSAEngine();// 默认rsa模式
		// 是否填充
		if (mode == 2) {
			engine = new org.bouncycastle.crypto.encodings.PKCS1Encoding(engine);
		}
		// With false, the engine runs in its decrypt direction, which with a public key is how a
		// signature is recovered.
		engine.init(false, rsaKeyParameters);
		try {
			// The data must fit in one block. Any failure, such as a block that is too large, is
			// printed and gives null.
			return engine.processBlock(data, 0, data.length);
		} catch (Exception e) {
			System.out.println(e);
			return null;
		}
	}
}
