/*
 * Reverses the XOR layer on a license file and reads signed byte ranges back out of the result.
 * xorFile XORs the first part of the input, at most 1 MB, with a repeating key, writes it to a new
 * file and appends the rest unchanged. LicenseVerifier then uses bytesToInt to read the big-endian
 * length fields and readChunk to take the signed range.
 */
package cert;

/**
 * 这个是包含异或等FileCipher操作的工具类
 * 包含复制文件的分段操作。
 */
public class FileCipher {
	
	/**
	 * The XOR key. Its index wraps to zero after the last byte and keeps running across block
	 * boundaries, so the key repeats over the whole XORed region.
	 */
	static final byte[] key = "%%^&5(j.&@j.&6^)(0-=+^&o(*0)$Y@*GpG@=+@j%6^)(9-p35@%3#4S!4S0)$Y!#O@*GpG@=+".getBytes();
	
	/** 
	 * 读取chunk起始处最多1024个字节，并经 ByteCodec.transform 处理。
	 * @param  chunk  chunk实体。
	 * @param  path   文件路径。
	 * @return 处理后的字节。
	 */
	public static byte[] readChunk(Chunk chunk,String path) {
		int size = chunk.getSize();
		// Caps the read at 1024 bytes, so a chunk longer than that has only its first 1024 bytes
		// checked.
		if (size >= 1024) {
			size = 1024;
		}
		byte []buf =new byte[size];
		byte []b = FileUtil.readBytes(path, chunk.getOffset(), size);
		return ByteCodec.transform(b);
	}
	 
	/**
	 * 把四个字节（大端）转换成一个int型，用于解析TAG后四个字节的长度标示。
	 * @return 四个字节的长度标识
	 */
	public static final int bytesToInt(byte[] b) {
		// Only the first byte is not masked, so it is sign-extended. For example
		// {0x00,0x00,0x01,0x00} gives 256, while a first byte of 0x80 or more gives a negative
		// int, which isLengthInFile then rejects.
		return (b[0] << 24) + ((b[1] & 0xFF) << 16) + ((b[2] & 0xFF) << 8)
				+ (b[3] & 0xFF);
	}


	/**
	 * 把 filename2 的前（最多）1MB 与 key 异或后写入 filename1，其余部分原样追加。
	 */
	public static void xorFile(String filename1, String filename2)
			throws Exception {
		int keyBytesLen = key.length;
		int filesize = FileUtil.getFileSize(filename2);
		// Files of up to 1024 bytes are XORed in one read. writeBytes replaces filename1, and
		// appendTail starts at offset filesize, so it adds nothing more.
		if (filesize <= 1024) {
			int offset = 0;
			byte[] tagInfoInByte = FileUtil.readRange(filename2, offset,
					filesize);
			int tempIndex = 0;
			for (int j = 0; j < filesize; j++) {
				tagInfoInByte[j] ^= key[tempIndex];
				tempIndex++;
				if (tempIndex == keyBytesLen) {
					tempIndex = 0;
				}
			}
			FileUtil.writeBytes(tagInfoInByte, filename1);
			FileUtil.appendTail(filename1, tagInfoInByte, filename2);
		} else if (1024 < filesize && filesize < (1024 * 1024)) {
			// Works in 1024-byte blocks appended to filename1. For 2500 bytes there are two blocks
			// at 0 and 1024, then a 452-byte remainder at 2048. Because appendBytes appends, any
			// content already in filename1 stays in front.
			int seg = filesize / 1024;
			int offset = 0;
			int tempIndex = 0;
			for (int i = 0; i < seg; i++) {
				offset = i * 1024;
				byte[] tagInfoInByte = FileUtil.readRange(filename2, offset,
						1024);
				for (int j = 0; j < 1024; j++) {
					tagInfoInByte[j] ^= key[tempIndex];
					tempIndex++;
					if (tempIndex == keyBytesLen) {
						tempIndex = 0;
					}
				}
				FileUtil.appendBytes(filename1, tagInfoInByte);
			}
			int copysize = filesize % 1024;
			if (copysize > 0) {
				offset = seg * 1024;
				byte[] tagInfoInByte1 = FileUtil.readRange(filename2, offset,
						copysize);
				for (int j = 0; j < copysize; j++) {
					tagInfoInByte1[j] ^= key[tempIndex];
					tempIndex++;
					if (tempIndex == keyBytesLen) {
						tempIndex = 0;
					}
				}
				FileUtil.appendBytes(filename1, tagInfoInByte1);
			}
			// Starts at filesize, so nothing is left to append in this branch.
			FileUtil.appendFromOffset(filename1, filesize, filename2);
		} else if (filesize >= (1024 * 1024)) {
			int tempIndex = 0;
			int offset = 0;
			// Only the first 1024 blocks, 1 MB in all, are XORed. The rest is copied unchanged
			// from offset 1024*1024.
			for (int i = 0; i < 1024; i++) {
				offset = i * 1024;
				byte[] tagInfoInByte = FileUtil.readRange(filename2, offset,
						1024);
				for (int j = 0; j < 1024; j++) {
					tagInfoInByte[j] ^= key[tempIndex];
					tempIndex++;
					if (tempIndex == keyBytesLen) {
						tempIndex = 0;
					}
				}
				FileUtil.appendBytes(filename1, tagInfoInByte);
			}
			FileUtil.appendFromOffset(filename1, 1024 * 1024, filename2);
		}
	}

}
