package app.sdk;

/** An entry of the wallet list. */
public interface WalletItem {
}
