/*
 * Builds the MonitoringKeysetInfo for a primitive set. It lists each entry as enabled, with its
 * key id, key type and output prefix type, and carries the set's annotations and, when the set has
 * a primary, the primary key id.
 */
package app.sdk;

import com.google.crypto.tink.KeyStatus;
import com.google.crypto.tink.internal.MonitoringUtil;
import com.google.crypto.tink.monitoring.MonitoringClient;
import com.google.crypto.tink.monitoring.MonitoringKeysetInfo;

import java.security.GeneralSecurityException;

/** Monitoring helpers for primitive sets. */
final class KeyUtil {

    static final MonitoringClient.Logger DO_NOTHING_LOGGER = MonitoringUtil.DO_NOTHING_LOGGER;

    private KeyUtil() {
    }

    /** The keys of a set for the monitoring client (a set holds enabled keys only). */
    static <P> MonitoringKeysetInfo getMonitoringKeysetInfo(PrimitiveSet<P> primitiveSet) {
        MonitoringKeysetInfo.Builder builder = MonitoringKeysetInfo.newBuilder().setAnnotations(primitiveSet.annotations);
        for (PrimitiveSet.Entry<P> entry : primitiveSet.entries) {
            builder.addEntry(KeyStatus.ENABLED, entry.getKeyId(), entry.keyType, entry.outputPrefixType);
        }
        if (primitiveSet.getPrimary() != null) {
            builder.setPrimaryKeyId(primitiveSet.getPrimary().getKeyId());
        }
        try {
            return builder.build();
        } catch (GeneralSecurityException e) {
            // A build failure is rethrown unchecked, so callers need not declare
            // GeneralSecurityException.
            throw new IllegalStateException(e);
        }
    }
}
