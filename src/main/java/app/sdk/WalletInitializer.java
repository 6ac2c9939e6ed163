package app.sdk;

/**
 * Built once by CartRepository.init after the Samsung Pay and Google Pay readiness checks. No
 * caller reads anything from it and nothing in the tree shows further work, so it holds none.
 */
public class WalletInitializer {
}
