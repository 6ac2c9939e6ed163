/*
 * Holds a keyset's primitives as entries, each tagged with the output prefix that a ciphertext
 * made by that key starts with. It also holds the primary entry and the monitoring annotations.
 * Lookup is by prefix: getPrimitives returns every entry whose identifier equals the given bytes,
 * and getRawPrimitives returns those whose identifier is empty.
 */
package app.sdk;

import com.google.crypto.tink.monitoring.MonitoringAnnotations;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The primitives of a keyset's enabled keys, with its primary; found by the output prefix (the
 * identifier) that a ciphertext starts with. Raw keys have an empty identifier.
 */
public final class PrimitiveSet<P> {

    public static final class Entry<P> {
        private final P primitive;
        private final byte[] identifier;
        private final int keyId;
        final String keyType;
        final String outputPrefixType;

        public Entry(P primitive, byte[] identifier, int keyId, String keyType, String outputPrefixType) {
            this.primitive = primitive;
            this.identifier = identifier;
            this.keyId = keyId;
            this.keyType = keyType;
            this.outputPrefixType = outputPrefixType;
        }

        public P getPrimitive() {
            return primitive;
        }

        /**
         * Returns a copy, so a caller cannot alter the stored prefix. The set's own lookup reads
         * the field directly.
         */
        public byte[] getIdentifier() {
            return identifier.clone();
        }

        public int getKeyId() {
            return keyId;
        }
    }

    final List<Entry<P>> entries;
    private final Entry<P> primary;
    final MonitoringAnnotations annotations;

    public PrimitiveSet(List<Entry<P>> entries, Entry<P> primary, MonitoringAnnotations annotations) {
        this.entries = entries;
        this.primary = primary;
        this.annotations = annotations;
    }

    public Entry<P> getPrimary() {
        return primary;
    }

    /**
     * Monitoring counts as on when the annotations hold at least one key.
     */
    public boolean isMonitored() {
        return !annotations.toMap().isEmpty();
    }

    /**
     * A linear scan that compares contents with Arrays.equals, so equal bytes in a different array
     * still match. Several keys may share a prefix, so the list can hold any number of entries,
     * and it is empty when none match. For example, {1,2} matches only entries whose prefix is
     * exactly {1,2}, not {1,2,3}.
     */
    public List<Entry<P>> getPrimitives(byte[] identifier) {
        List<Entry<P>> found = new ArrayList<>();
        for (Entry<P> entry : entries) {
            if (Arrays.equals(entry.identifier, identifier)) {
                found.add(entry);
            }
        }
        return found;
    }

    public List<Entry<P>> getRawPrimitives() {
        return getPrimitives(new byte[0]);
    }
}
