/*
 * Stand-in for the Sardine device-intelligence SDK's Options (the SDK is not served by the
 * registry): the settings the app gives MobileIntelligence.init.
 */
package com.sardine.ai.mdisdk;

/**
 * Options.Builder gathers the client id, session key, user id and flow into an Options;
 * MobileIntelligence.submitData reads only the session key and flow, and answers with an error
 * when the session key is missing.
 */
public class Options {
    final String clientId;
    final String sessionKey;
    final String userId;
    final String flow;

    private Options(Builder builder) {
        clientId = builder.clientId;
        sessionKey = builder.sessionKey;
        userId = builder.userId;
        flow = builder.flow;
    }

    public static class Builder {
        private String clientId;
        private String sessionKey;
        private String userId;
        private String flow;

        public Builder setClientID(String clientId) {
            this.clientId = clientId;
            return this;
        }

        public Builder setSessionKey(String sessionKey) {
            this.sessionKey = sessionKey;
            return this;
        }

        public Builder setUserId(String userId) {
            this.userId = userId;
            return this;
        }

        public Builder setFlow(String flow) {
            this.flow = flow;
            return this;
        }

        public Builder setEnvironment(String environment) {
            return this;
        }

        public Builder setSourcePlatform(String sourcePlatform) {
            return this;
        }

        public Builder enableClipboardTracking(boolean enable) {
            return this;
        }

        public Builder enableBehaviorBiometrics(boolean enable) {
            return this;
        }

        public Options build() {
            return new Options(this);
        }
    }
}
