// Stand-in for Address of the Stripe Android SDK (com.stripe:stripe-android), which the package
// registry does not serve. It is only the type of CardParams' address parameter; the app passes
// null there, so it has no members.
package com.stripe.android.model;

public final class Address {
}
