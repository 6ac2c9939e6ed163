package app.sdk;

import com.google.crypto.tink.monitoring.MonitoringClient;

/** Holds the monitoring client that keyset primitives log to; by default one that logs nothing. */
final class KeysetManagerRegistry {

    private static final KeysetManagerRegistry instance = new KeysetManagerRegistry();
    private volatile MonitoringClient monitoringClient = (keysetInfo, primitive, api) -> KeyUtil.DO_NOTHING_LOGGER;

    static KeysetManagerRegistry getInstance() {
        return instance;
    }

    MonitoringClient getMonitoringClient() {
        return monitoringClient;
    }
}
