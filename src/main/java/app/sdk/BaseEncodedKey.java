/*
 * Abstract Bouncy Castle asymmetric key parameter whose subclasses must supply a byte encoding
 * that may throw IOException.
 */
package app.sdk;

import java.io.IOException;

public abstract class BaseEncodedKey extends org.bouncycastle.crypto.params.AsymmetricKeyParameter implements org.bouncycastle.util.Encodable {
    protected BaseEncodedKey(boolean z) {
        super(z);
    }

    @Override
    public abstract byte[] getEncoded() throws IOException;
}
