package app.sdk;

import java.io.File;

/**
 * Supplies a {@link File}.
 */
public interface FileSupplier {
    File getFile();
}
