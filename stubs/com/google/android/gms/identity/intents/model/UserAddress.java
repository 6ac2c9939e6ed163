// Stand-in for UserAddress of Google Play services identity (play-services-identity), which the
// package registry does not serve. Only the members the app calls are here: the name and postal
// fields of an address returned by Google Pay.
package com.google.android.gms.identity.intents.model;

public final class UserAddress {
    private final String name;
    private final String address1;
    private final String address2;
    private final String locality;
    private final String administrativeArea;
    private final String postalCode;

    public UserAddress(String name, String address1, String address2, String locality,
                       String administrativeArea, String postalCode) {
        this.name = name;
        this.address1 = address1;
        this.address2 = address2;
        this.locality = locality;
        this.administrativeArea = administrativeArea;
        this.postalCode = postalCode;
    }

    public String getName() {
        return name;
    }

    public String getAddress1() {
        return address1;
    }

    public String getAddress2() {
        return address2;
    }

    /** The city. */
    public String getLocality() {
        return locality;
    }

    /** The state or province. */
    public String getAdministrativeArea() {
        return administrativeArea;
    }

    public String getPostalCode() {
        return postalCode;
    }
}
