package app.crypto.codec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SecureCodecTest {
    /** The text is gzipped and AES-encrypted under a random key carried in its last 16 characters. */
    @Test
    public void encryptedTextDecryptsBackAndPlainTextPassesThrough() {
        String json = "{\"appkey\":\"k1\",\"city\":\"成都\"}";
        String sealed = SecureCodec.encrypt(json);

        assertNotEquals(json, sealed);
        assertEquals(json, SecureCodec.decrypt(sealed));
        assertEquals(json, SecureCodec.decrypt(json));
    }
}
