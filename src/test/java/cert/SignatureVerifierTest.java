package cert;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Files;
import java.security.KeyStore;
import java.security.cert.X509Certificate;
import java.security.interfaces.RSAPublicKey;
import java.util.Random;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Wrapped packages the licence check turns away. The second-level certificate here is a public CA
 * certificate from the JDK's trust store: real, but not issued by the embedded root.
 */
@RunWith(RobolectricTestRunner.class)
public class SignatureVerifierTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private static X509Certificate foreignCa() throws Exception {
        TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        tmf.init((KeyStore) null);
        for (X509Certificate c : ((X509TrustManager) tmf.getTrustManagers()[0]).getAcceptedIssuers()) {
            if (c.getPublicKey() instanceof RSAPublicKey) return c;
        }
        throw new AssertionError("no RSA CA in the trust store");
    }

    private static void tlv(ByteArrayOutputStream out, int tag, byte[] value) {
        out.write(tag);
        out.write(value.length >>> 24);
        out.write(value.length >>> 16);
        out.write(value.length >>> 8);
        out.write(value.length);
        out.write(value, 0, value.length);
    }

    /** A licence-wrapped package (tags 0x01..0x06, XOR-wrapped as the verifier expects) with wrong signatures. */
    private String wrappedPackage() throws Exception {
        X509Certificate ca = foreignCa();
        int keyBytes = (((RSAPublicKey) ca.getPublicKey()).getModulus().bitLength() + 7) / 8;
        byte[] signature = new byte[keyBytes];
        new Random(1).nextBytes(signature);
        signature[0] = 0;
        ByteArrayOutputStream plain = new ByteArrayOutputStream();
        tlv(plain, 0x01, signature);
        tlv(plain, 0x02, ca.getEncoded());
        tlv(plain, 0x03, new byte[16]);
        tlv(plain, 0x04, ca.getPublicKey().getEncoded());
        tlv(plain, 0x05, signature);
        tlv(plain, 0x06, "PK-not-really-an-apk".getBytes("UTF-8"));
        File plainFile = folder.newFile("plain.bin");
        Files.write(plainFile.toPath(), plain.toByteArray());
        String wrapped = new File(folder.getRoot(), "app.lic").getPath();
        FileCipher.xorFile(wrapped, plainFile.getPath());
        return wrapped;
    }

    @Test
    public void refusesUnparsableFileAndDeletesIt() throws Exception {
        File junk = folder.newFile("junk.lic");
        Files.write(junk.toPath(), new byte[64]);
        SignatureVerifier verifier = new SignatureVerifier();

        assertFalse(verifier.verify(junk.getPath()));
        assertEquals("文件解析失败", verifier.message);
        assertFalse(junk.exists());
    }

    @Test
    public void refusesCertificateNotIssuedByEmbeddedRoot() throws Exception {
        SignatureVerifier verifier = new SignatureVerifier();

        assertFalse(verifier.verify(wrappedPackage()));
        assertEquals("根证书验证二级证书失败", verifier.message);
        assertFalse(new File(verifier.validator.tempPath).exists());
    }
}
