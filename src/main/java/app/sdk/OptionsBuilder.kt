/*
 * Mutable holder of fourteen settings that build() passes by position, in declaration order, to
 * the o17 constructor. The default expressions run again for each new builder. Each build() call
 * makes a fresh o17 from the current values, so the builder can be changed and used again.
 */
package app.sdk

internal class OptionsBuilder(
    var id: Long = ko0.b.g(),
    var timeoutMillis: Long = jh7.b.a(),
    var clock: rh2? = null,
    var source: mh2? = null,
    var connector: nh2? = null,
    var transform: yg2? = null,
    var label: String? = null,
    var delayMillis: Long = jh7.b.a(),
    var ownerId: y00? = null,
    var scheduler: qf7? = null,
    var filter: a64? = null,
    var limit: Long = ko0.b.g(),
    var cache: zd7? = null,
    var mapper: mt6? = null,
) {
    fun build(): o17 {
        return o17(
            id,
            timeoutMillis,
            clock,
            source,
            connector,
            transform,
            label,
            delayMillis,
            ownerId,
            scheduler,
            filter,
            limit,
            cache,
            mapper
        )
    }
}
