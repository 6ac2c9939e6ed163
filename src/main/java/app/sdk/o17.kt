package app.sdk

/** The options that [OptionsBuilder.build] makes, in its parameter order. */
internal class o17(
    val id: Long,
    val timeoutMillis: Long,
    val clock: rh2?,
    val source: mh2?,
    val connector: nh2?,
    val transform: yg2?,
    val label: String?,
    val delayMillis: Long,
    val ownerId: y00?,
    val scheduler: qf7?,
    val filter: a64?,
    val limit: Long,
    val cache: zd7?,
    val mapper: mt6?,
)

/** The id and limit default: unspecified. */
internal class ko0 { object b { fun g(): Long = 16L } }

/** The timeout and delay default: unspecified. */
internal class jh7 { object b { fun a(): Long = 0L } }

internal interface rh2
internal interface mh2
internal interface nh2
internal interface yg2
internal interface y00
internal interface qf7
internal interface a64
internal interface zd7
internal interface mt6
