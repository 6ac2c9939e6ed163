// Stand-in for CustomSheetPaymentInfo of the Samsung Pay SDK, which is not in any package
// registry. Only the members the app calls are here: the builder the payment screen fills, the
// sheet it reads back, and the address the sheet returns.
package com.samsung.android.sdk.samsungpay.v2.payment;

import com.samsung.android.sdk.samsungpay.v2.SpaySdk;
import com.samsung.android.sdk.samsungpay.v2.payment.sheet.CustomSheet;

import java.util.List;

public class CustomSheetPaymentInfo {

    /** Which addresses the sheet asks for. */
    public enum AddressInPaymentSheet {
        DO_NOT_SHOW,
        NEED_BILLING_SPAY,
        NEED_BILLING_AND_SHIPPING
    }

    public enum PaymentProtocol {
        PROTOCOL_3DS
    }

    private final String merchantId;
    private final String merchantName;
    private final String orderNumber;
    private final PaymentProtocol paymentProtocol;
    private final AddressInPaymentSheet addressInPaymentSheet;
    private final List<SpaySdk.Brand> allowedCardBrands;
    private final boolean cardHolderNameEnabled;
    private final boolean recurringEnabled;
    private final CustomSheet customSheet;

    private CustomSheetPaymentInfo(Builder builder) {
        merchantId = builder.merchantId;
        merchantName = builder.merchantName;
        orderNumber = builder.orderNumber;
        paymentProtocol = builder.paymentProtocol;
        addressInPaymentSheet = builder.addressInPaymentSheet;
        allowedCardBrands = builder.allowedCardBrands;
        cardHolderNameEnabled = builder.cardHolderNameEnabled;
        recurringEnabled = builder.recurringEnabled;
        customSheet = builder.customSheet;
    }

    /** Brand of the card paid with; set by the Samsung Pay service, so null in this stand-in. */
    public SpaySdk.Brand getPaymentCardBrand() {
        return null;
    }

    /** Last four digits of the card paid with; set by the Samsung Pay service, so null here. */
    public String getPaymentCardLast4FPAN() {
        return null;
    }

    /** The sheet, with the controls as the user left them. */
    public CustomSheet getCustomSheet() {
        return customSheet;
    }

    public static class Builder {
        private String merchantId;
        private String merchantName;
        private String orderNumber;
        private PaymentProtocol paymentProtocol;
        private AddressInPaymentSheet addressInPaymentSheet;
        private List<SpaySdk.Brand> allowedCardBrands;
        private boolean cardHolderNameEnabled;
        private boolean recurringEnabled;
        private CustomSheet customSheet;

        public Builder setAddressInPaymentSheet(AddressInPaymentSheet addressInPaymentSheet) {
            this.addressInPaymentSheet = addressInPaymentSheet;
            return this;
        }

        public Builder setAllowedCardBrands(List<SpaySdk.Brand> allowedCardBrands) {
            this.allowedCardBrands = allowedCardBrands;
            return this;
        }

        public Builder setCardHolderNameEnabled(boolean cardHolderNameEnabled) {
            this.cardHolderNameEnabled = cardHolderNameEnabled;
            return this;
        }

        public Builder setCustomSheet(CustomSheet customSheet) {
            this.customSheet = customSheet;
            return this;
        }

        public Builder setMerchantId(String merchantId) {
            this.merchantId = merchantId;
            return this;
        }

        public Builder setMerchantName(String merchantName) {
            this.merchantName = merchantName;
            return this;
        }

        public Builder setOrderNumber(String orderNumber) {
            this.orderNumber = orderNumber;
            return this;
        }

        public Builder setPaymentProtocol(PaymentProtocol paymentProtocol) {
            this.paymentProtocol = paymentProtocol;
            return this;
        }

        public Builder setRecurringEnabled(boolean recurringEnabled) {
            this.recurringEnabled = recurringEnabled;
            return this;
        }

        public CustomSheetPaymentInfo build() {
            return new CustomSheetPaymentInfo(this);
        }
    }

    /** A billing or shipping address entered on the sheet. */
    public static class Address {
        private final String addressee;
        private final String addressLine1;
        private final String addressLine2;
        private final String city;
        private final String state;
        private final String postalCode;

        public Address(String addressee, String addressLine1, String addressLine2, String city,
                       String state, String postalCode) {
            this.addressee = addressee;
            this.addressLine1 = addressLine1;
            this.addressLine2 = addressLine2;
            this.city = city;
            this.state = state;
            this.postalCode = postalCode;
        }

        /** The first address line, under the short name the checkout log calls. */
        public String a() {
            return getAddressLine1();
        }

        /** The name the address is for. */
        public String getAddressee() {
            return addressee;
        }

        public String getAddressLine1() {
            return addressLine1;
        }

        public String getAddressLine2() {
            return addressLine2;
        }

        public String getCity() {
            return city;
        }

        public String getState() {
            return state;
        }

        public String getPostalCode() {
            return postalCode;
        }
    }
}
