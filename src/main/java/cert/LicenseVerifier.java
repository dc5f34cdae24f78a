/*
 * Checks a license file through a fixed sequence of steps. setupPaths derives every working path
 * from the license file's location. decryptAndParse undoes the XOR into tempPath and splits it
 * into tagged fields, filling signature, certPath, crlPath, publicKeyBytes, apkSignature and
 * apkPath. The verify methods then check the certificate's dates, issuer and revocation and the
 * CRL's signature, and compare the two RSA signatures with their chunks. verifySignature reads
 * tempPath, and verifyApkSignature deletes it, so the apk check has to come last.
 */
package cert;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.security.PublicKey;
import java.security.cert.Certificate;
import java.security.cert.CertificateExpiredException;
import java.security.cert.CertificateFactory;
import java.security.cert.CertificateNotYetValidException;
import java.security.cert.X509CRL;
import java.security.cert.X509CRLEntry;
import java.security.cert.X509Certificate;
import java.security.interfaces.RSAPublicKey;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Iterator;
import java.util.Set;

/**
 * 进行证书验证计算功能的类
 */
public class LicenseVerifier {
	
	public String crlPath;//crl路径
	public String certPath;//二级证书路径
	public String tempPath;//临时文件的路径，做临时存储许可的内容分析文件
	public String apkPath;//解析得到的apk的地址
	public String adPath;
	/**
	 * Range of tempPath after the first field, covering everything that the signature field signs.
	 */
	public Chunk   fileChunk;
	/**
	 * Value of tag 1, the signature checked against fileChunk using the key in the certificate at
	 * certPath.
	 */
	public byte[]  signature;
	/**
	 * Range of the tag 6 payload inside tempPath.
	 */
	public Chunk   apkChunk;
	/**
	 * Value of tag 5, checked against apkChunk using publicKeyBytes.
	 */
	public byte[]  apkSignature;
	/**
	 * Value of tag 4, an X.509-encoded RSA public key.
	 */
	public byte[] 	publicKeyBytes;
	/**
	 * 删除文件
	 */
	public void deleteFile(String filePath){
		File file = new File(filePath);
		// The result of delete() is ignored, so a file that cannot be removed stays in place
		// without notice.
		if(file.exists()){
			file.delete();
		}
	}
	
	/**
	 * 判断证书是否超过使用期限
	 */
	public boolean verifyCertValidity(){
		Date date = null;
		X509Certificate cert;
		try {
			 FileInputStream inStream = new FileInputStream(certPath);
			 CertificateFactory cf = CertificateFactory.getInstance("X.509");
			 // Any failure to open or parse the certificate counts as invalid.
			 cert = (X509Certificate) cf.generateCertificate(inStream);
		} catch (Exception e) {
			return false;
		}
		date = new Date();
		try {
			// Checks the certificate against the current system time. It only prints the outcome
			// and returns it as a boolean.
			cert.checkValidity(date);
			System.out.println("OK");
			return true;
		} catch (CertificateExpiredException e) {
			System.out.println("Expired");
			return false;
		} catch (CertificateNotYetValidException e) {
			System.out.println("Too early");
			return false;
		}
	}
	
	/**
	 * 解密并解析许可文件内容
	 * @param licensePath
	 * @return
	 */
	public boolean decryptAndParse(String licensePath){
		try {
			// A failure here is only printed, and parsing goes on with whatever is in tempPath.
			FileCipher.xorFile(tempPath, licensePath);
		} catch (Exception e1) {
			e1.printStackTrace();
		}
		byte[] headbyte = null;
		int  lenghtsign = 0;
		int baseaddr = 0;
		int fileSize = FileUtil.getFileSize(tempPath);
		// The decrypted file is a chain of fields, each a 1-byte tag, a 4-byte big-endian length
		// and the value. The tags must appear in order from 1 to 6. A header read past the end of
		// the file is all zero, so its tag check fails and the method returns false.
		headbyte = FileUtil.readBytes(tempPath, baseaddr, 5);
		if(!(headbyte[0] == 0x01)){
			return false;
		}
		byte[] signlengthbytes = {headbyte[1],headbyte[2],headbyte[3],headbyte[4]};
		// isLengthInFile is checked before each allocation, so a negative or oversized length ends
		// the parse instead of reading past the file.
		lenghtsign = FileCipher.bytesToInt(signlengthbytes);
		if(!isLengthInFile(lenghtsign, baseaddr+5, fileSize)){
			return false;
		}
		signature = new byte[lenghtsign];
		signature = FileUtil.readBytesSafe(tempPath, baseaddr+5, lenghtsign);
		fileChunk = new Chunk();
		// With a 256-byte signature, the tag 1 header covers bytes 0 to 4 and the signature bytes
		// 5 to 260. fileChunk then starts at 261 and runs to the end of the file.
		fileChunk.setOffset(5+lenghtsign);
		fileChunk.setSize(fileSize-5-lenghtsign);
		baseaddr = 5+lenghtsign;
		byte[] crtpathhead = FileUtil.readBytes(tempPath, baseaddr, 5);
		if(!(crtpathhead[0] == 0x02)){
			System.out.println("crtpath");
			return false;
		}
		int crtpathlength = 0;
		byte[] crtlength ={crtpathhead[1],crtpathhead[2],crtpathhead[3],crtpathhead[4]};
		crtpathlength = FileCipher.bytesToInt(crtlength);
		if(!isLengthInFile(crtpathlength, baseaddr+5, fileSize)){
			return false;
		}
		byte[] crtpath = new byte[crtpathlength];
		crtpath = FileUtil.readBytesSafe(tempPath, baseaddr+5, crtpathlength);
		// The certificate bytes are written to certPath because the later checks read them from
		// that file.
		FileUtil.writeBytes(crtpath, this.certPath);
		baseaddr = baseaddr + 5+crtpathlength;
		byte[] crlpathhead = FileUtil.readBytes(tempPath, baseaddr, 5);
		if(!(crlpathhead[0] == 0x03)){
			System.out.println("crlpath");
			return false;
		}
		int crlpathlength = 0;
		byte[] crllength ={crlpathhead[1],crlpathhead[2],crlpathhead[3],crlpathhead[4]};
		crlpathlength = FileCipher.bytesToInt(crllength);
		if(!isLengthInFile(crlpathlength, baseaddr+5, fileSize)){
			return false;
		}
		byte[] crlpath = new byte[crlpathlength];
		crlpath = FileUtil.readBytesSafe(tempPath, baseaddr+5, crlpathlength);
		FileUtil.writeBytes(crlpath, this.crlPath);
		
		// Moves past the CRL header and its value to the next tag.
		baseaddr = baseaddr+5+crlpathlength;
		byte[] keyhead = FileUtil.readBytes(tempPath, baseaddr, 5);
		int keylength = 0;
		
		if(!(keyhead[0] == 0x04)){
			System.out.println("softkey");
			return false;
		}
		
		byte[] softkeylength = {keyhead[1],keyhead[2],keyhead[3],keyhead[4]};
		keylength = FileCipher.bytesToInt(softkeylength);
		if(!isLengthInFile(keylength, baseaddr+5, fileSize)){
			return false;
		}
		publicKeyBytes = new byte[keylength];
		publicKeyBytes = FileUtil.readBytesSafe(tempPath, baseaddr+5, keylength);
		
		baseaddr =baseaddr+5+keylength;
		byte[] signhead = FileUtil.readBytes(tempPath, baseaddr, 5);
		int signlength = 0;
		if(!(signhead[0] == 0x05)){
			System.out.println("softmiwen");
			return false;
		}
		byte[] softsignlen = {signhead[1],signhead[2],signhead[3],signhead[4]};
		signlength = FileCipher.bytesToInt(softsignlen);
		if(!isLengthInFile(signlength, baseaddr+5, fileSize)){
			return false;
		}
		apkSignature  =  new byte[signlength];
		apkSignature  = FileUtil.readBytesSafe(tempPath, baseaddr+5, signlength);
		baseaddr = baseaddr+5+signlength;
		byte[] apkhead = FileUtil.readBytes(tempPath, baseaddr, 5);
		int apklength = 0;
		if(!(apkhead[0] == 0x06)){
			System.out.println("apk");
			return false;
		}
		byte[] apklen = {apkhead[1],apkhead[2],apkhead[3],apkhead[4]};
		apklength = FileCipher.bytesToInt(apklen);
		if(!isLengthInFile(apklength, baseaddr+5, fileSize)){
			return false;
		}
		apkChunk = new Chunk();
		// The apk payload stays in tempPath for verifyApkSignature, and it is also copied to
		// apkPath with copyFromOffset.
		apkChunk.setOffset(baseaddr+5);
		apkChunk.setSize(apklength);
		FileUtil.copyFromOffset(this.tempPath, baseaddr+5, apklength, this.apkPath);
		return true;
	}
	
	/**
	 * Accepts a field only if it starts inside the file and fits within the bytes that remain.
	 * Subtracting instead of adding start and length avoids int overflow.
	 */
	private static boolean isLengthInFile(int length, int start, int fileSize) {
		return length >= 0 && start >= 0 && start <= fileSize
				&& length <= fileSize - start;
	}
	
	/**
	 * 设置路径
	 */
	public void setupPaths(String licensePath){
		File file = new File(licensePath);
		String name = file.getName();
		// All outputs go into a "parse" folder next to the license file; mkdir creates only that
		// last level.
		File secondCert = new File(file.getParent()+"/parse/");
		if(!secondCert.exists()){
			secondCert.mkdir();
		}
		this.certPath = file.getParent()+"/parse/"+"second_crt.crt";
		deleteFile(this.certPath);
		// The base name runs up to the first dot. For "app.v2.lic" it is "app", giving
		// parse/app.ad, app.apk and app.temp. A name with no dot makes substring throw.
		this.adPath = file.getParent()+"/parse/"+ name.substring(0,name.indexOf("."))+".ad";
		this.crlPath = file.getParent()+"/parse/"+"second_crl"+".crl";
		deleteFile(this.crlPath);
		this.apkPath = file.getParent()+"/parse/"+name.substring(0,name.indexOf("."))+".apk" ;
		this.tempPath = file.getParent()+"/parse/"+name.substring(0,name.indexOf("."))+".temp";
	}
	
	/**
	 * 判断二级证书序列号是否出现在crl吊销列表中
	 * @return
	 */
	public boolean isSerialRevoked() {
		FileInputStream inCrl = null;
		X509CRL xcrl;
		try {
			 inCrl = new FileInputStream(crlPath);
			 CertificateFactory cf = CertificateFactory
					 .getInstance("X.509");
			 xcrl = (X509CRL) cf.generateCRL(inCrl);
		} catch (Exception e) {
			return false;
		}

		// Returns false if the CRL cannot be read or has no entries.
		Set<?> set = xcrl.getRevokedCertificates();
		// 没有吊销条目时返回 null
		if (set == null) {
			return false;
		}
		Iterator<?> it = set.iterator();
		
		while (it.hasNext()) {
			X509CRLEntry cr = (X509CRLEntry) it.next();
			// Serials are compared as uppercase hex strings, the same form that getCertSerial
			// returns. getCertSerial reloads the certificate for each entry.
			String crlsn = cr.getSerialNumber().toString(16).toUpperCase();
			String crlissuer = xcrl.getIssuerDN().toString();
			String crlrevdate = new SimpleDateFormat("yyyyMMddHHmmss")
					.format(cr.getRevocationDate());
			System.out.println(crlsn);
			System.out.println(crlissuer);
			System.out.println(crlrevdate);
			System.out.println("***************************");
			if (crlsn.equals(getCertSerial())) {
				return true;
			}
		}
		return false;
	}
	
	/**
	 * 验证crl的颁发者CA签名
	 * @param casoftcrt
	 * @return
	 */
	public boolean verifyCrlSignature(byte[] casoftcrt) {
		FileInputStream crlfile;
		X509CRL xcrl;
		Certificate certA = null;
		InputStream  caStream = null;
		try {
			 crlfile = new FileInputStream(this.crlPath);
			 CertificateFactory cf = CertificateFactory
					 .getInstance("X.509");
			 xcrl =(X509CRL) cf.generateCRL(crlfile);
		} catch (Exception e) {
			return false;
		}
		
		try {
			// The CA certificate comes from bytes the caller passes in, not from the license.
			caStream = new ByteArrayInputStream(casoftcrt);
		} catch (Exception e1) {
			e1.printStackTrace();
		}
		
		PublicKey pubkey;
		
		try {
			CertificateFactory certFactoryA = CertificateFactory
					.getInstance("X.509");
			certA = certFactoryA.generateCertificate(caStream);
			caStream.close();
			pubkey = certA.getPublicKey();
		} catch (Exception e) {
			return false;
		}

		try {
			// verify throws if the CRL was not signed with this key, and that case returns false.
			xcrl.verify(pubkey);
			return true;
		} catch (Exception e) {
			System.out.println(e);
		}
		
		return false;
	}
	
	/**
	 * 验证签名方的签名
	 * @return
	 */
	public boolean verifySignature(){
		PublicKey pubKey;
		Certificate crt;
		try {
			CertificateFactory cf = CertificateFactory.getInstance("X.509");
			FileInputStream  fin = new FileInputStream(this.certPath);
			crt = cf.generateCertificate(fin);
			fin.close();
		} catch (Exception e1) {
			return false;
		}
		pubKey = crt.getPublicKey();
		byte[] validided = null;
		try {
			// Mode 1 applies the raw RSA public-key operation with no padding removal. The result
			// must then match the chunk bytes exactly.
			validided = RsaUtil.rsaCrypt((RSAPublicKey) pubKey, signature, 1);
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Reads the same chunk range, at most 1024 bytes, through readChunk so that it is in the
		// same form as the decrypted signature.
		byte[] file1byte = FileCipher.readChunk(fileChunk, this.tempPath);
		
		String file1str = ByteCodec.toHex(file1byte);
		String signstr  = ByteCodec.toHex(validided);
		System.out.println("c:"+file1str+"b:"+signstr);
		// The two values are compared as ByteCodec.toHex strings, not as byte arrays.
		if(file1str.equals(signstr)){
			return true;
		}else {
			return false;
		}
	}
	
	/**
	 * 验证签名方的证书（即二级证书）是否是正规的CA颁发的
	 * @param cacrt
	 * @return true 是CA颁发的 false 不是CA颁发
	 */
	public boolean verifyIssuer(byte[] cacrt){
		Certificate cacert;
		InputStream inCAStream;
		try {
			inCAStream = new ByteArrayInputStream(cacrt);
		} catch (Exception e) {
			e.printStackTrace();
			inCAStream = null;
		}
		Certificate secondcert;
		PublicKey cakey;
		try {
			CertificateFactory cf = CertificateFactory  
		               .getInstance("X.509");  
			cacert = cf.generateCertificate(inCAStream);
			inCAStream.close();
			cakey = cacert.getPublicKey();
			CertificateFactory cf1 = CertificateFactory.getInstance("X.509");
			FileInputStream inSecondStream = new FileInputStream(this.certPath);
			secondcert = cf1.generateCertificate(inSecondStream);
			inSecondStream.close();
		}catch (Exception e) {
			return false;
		}
		try {
			// Succeeds only if the certificate at certPath was signed by the CA key passed in.
			secondcert.verify(cakey);
			return true;
		} catch (Exception e) {
			System.out.println(e);
		}
		return false;
	}
	
	/**
	 * 用许可中的公钥验证apk数据的签名，并删除临时文件
	 * @return
	 */
	public boolean verifyApkSignature(){
		PublicKey pubKey;
		// Returns null if the bytes are not a valid X.509 RSA key.
		pubKey = RsaUtil.parsePublicKey(publicKeyBytes);
		byte[] validided = null;
		try {
			validided = RsaUtil.rsaCrypt((RSAPublicKey) pubKey, apkSignature, 1);
		} catch (Exception e) {
			e.printStackTrace();
		}
		byte[] file1byte = FileCipher.readChunk(apkChunk, this.tempPath);
		
		String file1str = ByteCodec.toHex(file1byte);
		String signstr  = ByteCodec.toHex(validided);
		// Deletes the decrypted temp file before returning, so later reads of tempPath or its
		// chunks find nothing.
		deleteFile(tempPath);
		if(file1str.equals(signstr)){
			return true;
		}else {
			return false;
		}
	}
	
	/**
	 * 获取二级证书的序列号
	 * @return
	 */
	public String getCertSerial(){
		Certificate cert = null;	
		try {
			CertificateFactory cf = CertificateFactory.getInstance("X.509");
			 // A parse failure is swallowed here, leaving cert null.
			 cert = cf.generateCertificate(new FileInputStream(certPath));
		} catch (Exception e) {
		}
		X509Certificate x509cert = (X509Certificate)cert;
		String sn =  x509cert.getSerialNumber().toString(16).toUpperCase();
		System.out.println("sn"+sn);
		return sn;
	}
}
