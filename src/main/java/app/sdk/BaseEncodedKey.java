package app.sdk;

import java.io.IOException;

/**
 * Subclasses provide their encoded form; encoding may throw IOException.
 */
public abstract class BaseEncodedKey extends AbstractKey implements Encodable {
    /**
     * The flag is passed to AbstractKey unchanged.
     */
    protected BaseEncodedKey(boolean z) {
        super(z);
    }

    @Override
    public abstract byte[] getEncoded() throws IOException;
}
