/*
 * transform returns the 16-byte MD5 digest, and toHex writes lowercase hex with two characters per
 * byte, so a digest becomes 32 characters.
 */
package cert;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * 签名比对用的字节处理：transform 求数据的MD5摘要，toHex 转成十六进制字符串。
 */
public class ByteCodec {

	private static final char[] HEX_DIGITS = { '0', '1', '2', '3', '4', '5', '6',
		'7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f' };

	/**
	 * 求数据的MD5摘要，与签名经RSA公钥处理后的结果比对。
	 */
	public static byte[] transform(byte[] data) {
		try {
			return MessageDigest.getInstance("MD5").digest(data);
		} catch (NoSuchAlgorithmException e) {
			throw new IllegalStateException(e);
		}
	}

	/**
	 * 字节转十六进制字符串；null 得 null。
	 */
	public static String toHex(byte[] bytes) {
		if (bytes == null) {
			return null;
		}
		StringBuilder sb = new StringBuilder(bytes.length * 2);
		for (byte b : bytes) {
			// High nibble first: byte 0x3C gives '3' then 'c'; the & 0x0f drops the sign bits that
			// >> keeps for negative bytes.
			sb.append(HEX_DIGITS[(b >> 4) & 0x0f]).append(HEX_DIGITS[b & 0x0f]);
		}
		return sb.toString();
	}
}
