// Stand-in for PaymentDataRequest of play-services-wallet, which the package registry does not
// serve. Only the builder members the app calls are here.
package com.google.android.gms.wallet;

import java.util.ArrayList;
import java.util.Collection;

public final class PaymentDataRequest {
    private boolean phoneNumberRequired;
    private boolean emailRequired;
    private boolean shippingAddressRequired;
    private boolean uiRequired;
    private ShippingAddressRequirements shippingAddressRequirements;
    private TransactionInfo transactionInfo;
    private final ArrayList<Integer> allowedPaymentMethods = new ArrayList<>();
    private CardRequirements cardRequirements;
    private PaymentMethodTokenizationParameters tokenizationParameters;

    public static Builder newBuilder() {
        return new PaymentDataRequest().new Builder();
    }

    public final class Builder {
        public Builder setPhoneNumberRequired(boolean required) {
            phoneNumberRequired = required;
            return this;
        }

        public Builder setEmailRequired(boolean required) {
            emailRequired = required;
            return this;
        }

        public Builder setShippingAddressRequired(boolean required) {
            shippingAddressRequired = required;
            return this;
        }

        public Builder setShippingAddressRequirements(ShippingAddressRequirements requirements) {
            shippingAddressRequirements = requirements;
            return this;
        }

        public Builder setTransactionInfo(TransactionInfo info) {
            transactionInfo = info;
            return this;
        }

        public Builder addAllowedPaymentMethods(Collection<Integer> methods) {
            allowedPaymentMethods.addAll(methods);
            return this;
        }

        public Builder setCardRequirements(CardRequirements requirements) {
            cardRequirements = requirements;
            return this;
        }

        public Builder setPaymentMethodTokenizationParameters(PaymentMethodTokenizationParameters parameters) {
            tokenizationParameters = parameters;
            return this;
        }

        public Builder setUiRequired(boolean required) {
            uiRequired = required;
            return this;
        }

        /**
         * This build checks nothing and hands back whatever was set, where the library's build
         * throws when the transaction info or tokenization parameters are missing, so a request
         * this stub accepts can fail there.
         */
        public PaymentDataRequest build() {
            return PaymentDataRequest.this;
        }
    }
}
