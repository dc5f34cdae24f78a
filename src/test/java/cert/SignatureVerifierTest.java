/*
 * Checks that SignatureVerifier rejects a file it cannot parse, sets its message field to the
 * fixed text "文件解析失败" and deletes the rejected file.
 */
package cert;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import java.io.File;
import java.nio.file.Files;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Wrapped packages the licence check turns away (the root check: DownloadInstallTest's licence-wrapped download). */
@RunWith(RobolectricTestRunner.class)
public class SignatureVerifierTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void refusesUnparsableFileAndDeletesIt() throws Exception {
        // A 64-byte file of zero bytes serves as input that does not parse as a signed package.
        File junk = folder.newFile("junk.lic");
        Files.write(junk.toPath(), new byte[64]);
        SignatureVerifier verifier = new SignatureVerifier();

        assertFalse(verifier.verify(junk.getPath()));
        assertEquals("文件解析失败", verifier.message);
        // The verifier deletes the rejected file itself.
        assertFalse(junk.exists());
    }
}
