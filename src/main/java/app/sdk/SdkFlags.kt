package app.sdk

/** Whether the messaging SDK shows in-app messages (off while the guest tour runs). */
internal object SdkFlags {
    @JvmField
    var isEnabled = true
}
