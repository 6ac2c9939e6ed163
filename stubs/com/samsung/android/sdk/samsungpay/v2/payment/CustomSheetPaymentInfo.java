// Stand-in for CustomSheetPaymentInfo of the Samsung Pay SDK, which is not in any package
// registry. Only the members the app calls are here, under the short names the app calls them by:
// the builder the payment screen fills, the sheet it reads back, and the address the sheet returns.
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

    private CustomSheetPaymentInfo(b builder) {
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

    /** The sheet, with the controls as the user left them. */
    public CustomSheet b() {
        return customSheet;
    }

    /** Builder; m() builds. */
    public static class b {
        private String merchantId;
        private String merchantName;
        private String orderNumber;
        private PaymentProtocol paymentProtocol;
        private AddressInPaymentSheet addressInPaymentSheet;
        private List<SpaySdk.Brand> allowedCardBrands;
        private boolean cardHolderNameEnabled;
        private boolean recurringEnabled;
        private CustomSheet customSheet;

        public b n(AddressInPaymentSheet addressInPaymentSheet) {
            this.addressInPaymentSheet = addressInPaymentSheet;
            return this;
        }

        public b o(List<SpaySdk.Brand> allowedCardBrands) {
            this.allowedCardBrands = allowedCardBrands;
            return this;
        }

        public b p(boolean cardHolderNameEnabled) {
            this.cardHolderNameEnabled = cardHolderNameEnabled;
            return this;
        }

        public b q(CustomSheet customSheet) {
            this.customSheet = customSheet;
            return this;
        }

        public b r(String merchantId) {
            this.merchantId = merchantId;
            return this;
        }

        public b s(String merchantName) {
            this.merchantName = merchantName;
            return this;
        }

        public b t(String orderNumber) {
            this.orderNumber = orderNumber;
            return this;
        }

        public b u(PaymentProtocol paymentProtocol) {
            this.paymentProtocol = paymentProtocol;
            return this;
        }

        public b v(boolean recurringEnabled) {
            this.recurringEnabled = recurringEnabled;
            return this;
        }

        public CustomSheetPaymentInfo m() {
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
