/*
 * Wraps encoded key bytes and labels their format by their first byte.
 */
package app.sdk;

import java.security.spec.EncodedKeySpec;

public class KeyEncodingSpec extends EncodedKeySpec {
    private final String format;

    public KeyEncodingSpec(byte[] keyData) {
        super(keyData);

        // 0x30 is the DER SEQUENCE tag. Any other first byte throws, and an empty array fails on
        // the index.
        switch (keyData[0]) {
        case 0x30:
            this.format = "ASN.1";
            break;
        case 'o':
            this.format = "OpenSSH";
            break;
        default:
            throw new IllegalArgumentException("unknown byte encoding");
        }
    }

    @Override
    public String getFormat() {
        return this.format;
    }
}
