package app.sdk

/**
 * Size of the JSON pool, read from a system property.
 */
public object JsonPoolConfig {
    /**
     * Size taken from the system property, or the default when it is missing or not a number
     */
    public val poolSize: Int = runCatching {
        // A missing property throws inside runCatching, so it falls back to the default just as a
        // non-number does.
        System.getProperty("kotlinx.serialization.json.pool.size").toIntOrNull()
    }.getOrNull() ?: 2097152 // 2 * 1024 * 1024
}
