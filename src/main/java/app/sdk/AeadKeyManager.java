/*
 * Wraps a PrimitiveSet of Aead keys into one Aead, and register() installs this wrapper in the
 * Registry. Encryption uses the set's primary entry and puts that entry's identifier in front of
 * the ciphertext. Decryption first tries entries whose identifier matches the input's leading
 * bytes, then every raw entry on the whole input. Each successful call reports the key id and a
 * byte count to a monitoring logger, and each failure that reaches the caller reports a failure.
 * The loggers are chosen once, when the wrapper is built.
 */
package app.sdk;

import com.google.crypto.tink.Aead;
import com.google.crypto.tink.monitoring.MonitoringClient;
import com.google.crypto.tink.monitoring.MonitoringKeysetInfo;
import com.google.crypto.tink.subtle.Bytes;

import java.security.GeneralSecurityException;
import java.util.Arrays;
import java.util.logging.Logger;

public class AeadKeyManager implements PrimitiveWrapper<Aead, Aead> {

    private static final Logger logger = Logger.getLogger(AeadKeyManager.class.getName());

    /**
     * Package-private, so code outside this package cannot construct the wrapper and goes through
     * register() instead.
     */
    AeadKeyManager() {
    }

    public static void register() throws GeneralSecurityException {
        Registry.registerPrimitiveWrapper(new AeadKeyManager());
    }

    @Override
    public Class<Aead> getPrimitiveClass() {
        return Aead.class;
    }

    @Override
    public Class<Aead> getInputPrimitiveClass() {
        return Aead.class;
    }

    @Override
    public Aead getPrimitive(PrimitiveSet<Aead> primitiveSet) throws GeneralSecurityException {
        // Each call builds a new wrapper over the given set, and that wrapper's monitors follow
        // the set's isMonitored flag at this moment.
        return new ConfiguredAead(primitiveSet);
    }

    private static class ConfiguredAead implements Aead {
        private final PrimitiveSet<Aead> primitiveSet;
        private final MonitoringClient.Logger encryptMonitor;
        private final MonitoringClient.Logger decryptMonitor;

        private ConfiguredAead(PrimitiveSet<Aead> primitiveSet) {
            this.primitiveSet = primitiveSet;
            // A monitored set gets separate encrypt and decrypt loggers from the registry's
            // monitoring client. Otherwise both use the no-op logger, so encrypt and decrypt can
            // log without checking.
            if (primitiveSet.isMonitored()) {
                MonitoringClient monitoringClient = KeysetManagerRegistry.getInstance().getMonitoringClient();
                MonitoringKeysetInfo monitoringKeysetInfo = KeyUtil.getMonitoringKeysetInfo(primitiveSet);
                this.encryptMonitor = monitoringClient.createLogger(monitoringKeysetInfo, "aead", "encrypt");
                this.decryptMonitor = monitoringClient.createLogger(monitoringKeysetInfo, "aead", "decrypt");
            } else {
                this.decryptMonitor = KeyUtil.DO_NOTHING_LOGGER;
                this.encryptMonitor = KeyUtil.DO_NOTHING_LOGGER;
            }
        }

        @Override
        public byte[] encrypt(final byte[] plaintext, final byte[] associatedData) throws GeneralSecurityException {
            try {
                // The output is the primary's identifier followed by the primary key's ciphertext.
                // The primary entry is looked up again below to get the key id that is logged.
                byte[] output = Bytes.concat(this.primitiveSet.getPrimary().getIdentifier(),
                        this.primitiveSet.getPrimary().getPrimitive().encrypt(plaintext, associatedData));
                // The plaintext length is logged, not the output length.
                encryptMonitor.log(this.primitiveSet.getPrimary().getKeyId(), plaintext.length);
                return output;
            } catch (GeneralSecurityException e) {
                // The failure is recorded, then the same exception is rethrown to the caller.
                encryptMonitor.logFailure();
                throw e;
            }
        }

        @Override
        public byte[] decrypt(final byte[] ciphertext, final byte[] associatedData) throws GeneralSecurityException {
            // Prefixed ciphertexts start with a 5-byte key identifier.
            if (ciphertext.length > 5) {
                // Example: a 40-byte input splits into bytes 0-4 as the lookup prefix, and the
                // remaining 35 bytes are passed to each matching key. Inputs of 5 bytes or fewer
                // skip this stage.
                byte[] prefix = Arrays.copyOf(ciphertext, 5);
                byte[] ciphertextNoPrefix = Arrays.copyOfRange(ciphertext, 5, ciphertext.length);
                for (PrimitiveSet.Entry<Aead> entry : this.primitiveSet.getPrimitives(prefix)) {
                    try {
                        byte[] output = entry.getPrimitive().decrypt(ciphertextNoPrefix, associatedData);
                        decryptMonitor.log(entry.getKeyId(), ciphertextNoPrefix.length);
                        return output;
                    } catch (GeneralSecurityException ignored) {
                        // A key whose prefix matches but fails to decrypt is only logged at info
                        // level. The loop moves on to the next matching entry and then to the raw
                        // keys.
                        logger.info("ciphertext prefix matches a key, but cannot decrypt: " + ignored);
                    }
                }
            }
            // Raw entries get the whole input, first bytes included. They are tried when no
            // prefixed entry matched and also when every matching one failed, and their failures
            // are dropped without logging.
            for (PrimitiveSet.Entry<Aead> entry : this.primitiveSet.getRawPrimitives()) {
                try {
                    byte[] output = entry.getPrimitive().decrypt(ciphertext, associatedData);
                    decryptMonitor.log(entry.getKeyId(), ciphertext.length);
                    return output;
                } catch (GeneralSecurityException ignored) {
                }
            }
            // Reached only when no entry decrypts. The failure is logged once, not once per
            // attempt.
            decryptMonitor.logFailure();
            throw new GeneralSecurityException("decryption failed");
        }
    }
}
