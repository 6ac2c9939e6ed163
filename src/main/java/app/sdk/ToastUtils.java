package app.sdk;

/** Logger3 under the name some callers use. */
public final class ToastUtils extends Logger3 {
}
