package app.sdk

/**
 * The messaging SDK's core under the name its activities, receivers and session observer use; its
 * instance is SdkCore's one.
 */
internal class FentetecMobile2 : SdkCore() {
    companion object {
        var instance: SdkCore?
            get() = SdkCore.instance
            set(value) {
                SdkCore.instance = value
            }
    }
}
