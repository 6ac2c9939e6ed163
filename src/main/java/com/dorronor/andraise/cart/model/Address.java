/*
 * Holds a postal address as a JSON:API "address" resource and builds one from Samsung Pay, Google
 * Play services, Braintree and Stripe address or card objects. Each converting constructor copies
 * name, two street lines, state, city and ZIP, then calls sanatize to trim them. The static checks
 * isEmpty, isEmptyWithoutName and isValid read only through the getters and treat a null address
 * as empty or invalid. getStreet rewrites the stored street array, and equals, hashCode and
 * sanatize all call it, so even these reads can replace the array.
 */
package com.dorronor.andraise.cart.model;

import com.braintreepayments.api.models.PostalAddress;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.github.jasminb.jsonapi.annotations.Type;
import com.google.android.gms.identity.intents.model.UserAddress;
import com.dorronor.andraise.apiv2.model.BaseResource;
import com.samsung.android.sdk.samsungpay.v2.payment.CustomSheetPaymentInfo;
import com.stripe.android.model.Card;

import java.util.Arrays;

import app.sdk.StringUtils3;

@Type("address")
public class Address extends BaseResource {
    /**
     * ZIP length limit. isValid demands a trimmed ZIP of exactly this many characters, and the
     * PostalAddress constructor cuts longer codes down to it.
     */
    private final static int MAX_ZIP_SIZE = 5;
    @JsonProperty("street")
    private String[] street = new String[2];
    @JsonProperty("first_name")
    private String firstName;
    @JsonProperty("last_name")
    private String lastName;
    @JsonProperty("state")
    private String state;
    @JsonProperty("city")
    private String city;
    @JsonProperty("zip")
    private String zip;

    public Address() {

    }

    public static boolean isEmpty(Address address) {
        return address == null ||
                StringUtils3.isEmpty(address.getFirstName()) &&
                        StringUtils3.isEmpty(address.getLastName()) &&
                        StringUtils3.isEmpty(address.getStreet1()) &&
                        StringUtils3.isEmpty(address.getCity()) &&
                        StringUtils3.isEmpty(address.getState()) &&
                        StringUtils3.isEmpty(address.getZip());
    }

    /**
     * Same as isEmpty but ignores the name, so an address holding only a name still counts as
     * empty.
     */
    public static boolean isEmptyWithoutName(Address address) {
        return address == null ||
                StringUtils3.isEmpty(address.getStreet1()) &&
                        StringUtils3.isEmpty(address.getCity()) &&
                        StringUtils3.isEmpty(address.getState()) &&
                        StringUtils3.isEmpty(address.getZip());
    }

    public static boolean isValid(Address address) {
        return address != null
                && !StringUtils3.isEmpty(address.getFirstName())
                && !StringUtils3.isEmpty(address.getLastName())
                && !StringUtils3.isEmpty(address.getStreet1())
                && !StringUtils3.isEmpty(address.getCity())
                && !StringUtils3.isEmpty(address.getState())
                && !StringUtils3.isEmpty(address.getZip())
                && address.getZip().trim().length() == MAX_ZIP_SIZE;
    }

    /**
     * Trims every field in place. A null name, state, city or ZIP stays null. Street lines cannot
     * throw here because getStreet has already turned missing lines into "".
     */
    private void sanatize() {
        this.firstName = trimOrNull(this.firstName);
        this.lastName = trimOrNull(this.lastName);
        this.street = this.getStreet();
        this.street[0] = this.street[0].trim();
        this.street[1] = this.street[1].trim();
        this.state = trimOrNull(this.state);
        this.city = trimOrNull(this.city);
        this.zip = trimOrNull(this.zip);
    }

    /**
     * Keeps missing provider values as null instead of throwing on trim.
     */
    private static String trimOrNull(String value) {
        return value == null ? null : value.trim();
    }


    /**
     * Compares class and all six fields. Street lines compare after getStreet turns null lines
     * into "", so a null line equals an empty one. Name, state, city and ZIP of this object are
     * dereferenced directly, so equality is only defined once they are set.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        Address address = (Address) o;

        if (!firstName.equals(address.firstName)) return false;
        if (!lastName.equals(address.lastName)) return false;
        // This call also replaces the stored street arrays of both objects.
        if (!Arrays.equals(this.getStreet(), address.getStreet())) return false;
        if (!state.equals(address.state)) return false;
        if (!city.equals(address.city)) return false;
        return zip.equals(address.zip);
    }

    /**
     * Builds a fresh two-element array from getStreet1 and getStreet2, which trim and turn missing
     * lines into "", and stores it back in the field: {"  12 Main ", null} becomes {"12 Main",
     * ""}. The caller gets the stored array itself, so writing into it changes this address.
     */
    public String[] getStreet() {
        String[] result = new String[2];
        String street1 = getStreet1();
        String street2 = getStreet2();
        result[0] = street1;
        result[1] = street2;
        if (street1 == null) {
            result[0] = "";
        }
        if (street2 == null) {
            result[1] = "";
        }
        this.street = result;
        return this.street;
    }

    /**
     * Mixes the same fields as equals with multiplier 31, using the normalized street array so
     * that equal objects hash alike; the same fields must be non-null.
     */
    @Override
    public int hashCode() {
        int result = firstName.hashCode();
        result = 31 * result + lastName.hashCode();
        result = 31 * result + Arrays.hashCode(getStreet());
        result = 31 * result + state.hashCode();
        result = 31 * result + city.hashCode();
        result = 31 * result + zip.hashCode();
        return result;
    }

    /**
     * Defaults to the multi-line form with the name line.
     */
    @Override
    public String toString() {
        return toString(true);
    }

    /**
     * One-line form that includes the resource id after the name and leaves out the state.
     */
    public String toStringDebug() {
        StringBuilder sb = new StringBuilder();
        sb.append(getFirstName() + " " + getLastName());
        sb.append(", ");
        sb.append(getId());
        sb.append(getStreet1() + " " + getStreet2());
        sb.append(", ");
        sb.append(getCity());
        sb.append(", ");
        sb.append(getZip());
        return sb.toString();
    }

    /**
     * Produces "First Last\nStreet1 Street2\nCity, ST 12345", dropping the first line when
     * shouldPrintName is false. Name, street and city go through StringUtils3.normalize; state and
     * ZIP are appended as stored, so a null prints as "null".
     */
    public String toString(boolean shouldPrintName) {
        StringBuilder sb = new StringBuilder();
        if (shouldPrintName) {
            sb.append(StringUtils3.normalize(getFirstName() + " " + getLastName()));
            sb.append("\n");
        }
        sb.append(StringUtils3.normalize(getStreet1() + " " + getStreet2()));
        sb.append("\n");
        sb.append(StringUtils3.normalize(getCity()));
        sb.append(", ");
        sb.append(getState());
        sb.append(" ");
        sb.append(getZip());
        return sb.toString();
    }

    /**
     * Reference to an existing resource by id only; every other field stays null.
     */
    public Address(String id) {
        this.setId(id);
    }

    /**
     * A null input leaves every field null and skips sanatize. The addressee is split into first
     * and last name.
     */
    public Address(CustomSheetPaymentInfo.Address address, final String DEFAULT_FIRST_NAME,
                   final String DEFAULT_LAST_NAME) {
        if (address == null) return;
        String[] split = StringUtils3.splitName(address.getAddressee());
        if (split != null) {
            firstName = split[0];
            lastName = split[1];
        }
        // Falls back only when the first name is empty, and then replaces the last name too, even
        // if splitting produced one.
        if (StringUtils3.isEmpty(firstName)) {
            firstName = DEFAULT_FIRST_NAME;
            lastName = DEFAULT_LAST_NAME;
        }
        street[0] = address.getAddressLine1();
        street[1] = address.getAddressLine2();
        state = address.getState();
        city = address.getCity();
        zip = address.getPostalCode();
        sanatize();
    }

    /**
     * Unlike the Samsung and Braintree constructors there are no default names, so the name may
     * stay null.
     */
    public Address(UserAddress address) {
        if (address == null) return;
        String[] split = StringUtils3.splitName(address.getName());
        if (split != null) {
            firstName = split[0];
            lastName = split[1];
        }
        street[0] = address.getAddress1();
        street[1] = address.getAddress2();
        state = address.getAdministrativeArea();
        city = address.getLocality();
        zip = address.getPostalCode();
        sanatize();
    }

    /**
     * No null check here: the address and its postal code must be non-null.
     */
    public Address(PostalAddress address, final String DEFAULT_FIRST_NAME,
                   final String DEFAULT_LAST_NAME, final String NO_ADDRESS_STREET1) {
        String[] split = StringUtils3.splitName(address.getRecipientName());
        if (split != null) {
            firstName = split[0];
            lastName = split[1];
        }
        if (StringUtils3.isEmpty(firstName)) {
            firstName = DEFAULT_FIRST_NAME;
            lastName = DEFAULT_LAST_NAME;
        }
        street = new String[] {address.getStreetAddress(), address.getExtendedAddress()};
        state = address.getRegion();
        city = address.getLocality();
        // Keeps at most MAX_ZIP_SIZE leading characters: "941071234" gives "94107", while "123"
        // stays "123".
        zip = address.getPostalCode().substring(0,
                Math.min(address.getPostalCode().length(), MAX_ZIP_SIZE));
        sanatize();
    }

    /**
     * Copies the card's billing name and address; the card must be non-null.
     */
    public Address(Card card) {
        String[] split = StringUtils3.splitName(card.getName());
        if (split != null) {
            firstName = split[0];
            lastName = split[1];
        }
        street = new String[] {card.getAddressLine1(), card.getAddressLine2()};
        state = card.getAddressState();
        city = card.getAddressCity();
        zip = card.getAddressZip();
        sanatize();
    }

    public String getCity() {
        return city;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public String getState() {
        return state;
    }

    /**
     * Kept out of the JSON, which carries the whole street array instead. Any exception, from a
     * null array, a one-element array or a null line, yields "".
     */
    @JsonIgnore
    public String getStreet1() {
        try {
            return street[0].trim();
        } catch (Exception e) {
            return "";
        }
    }

    @JsonIgnore
    public String getStreet2() {
        try {
            return street[1].trim();
        } catch (Exception e) {
            return "";
        }
    }

    public String getZip() {
        return zip;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public void setState(String state) {
        this.state = state;
    }

    /**
     * Stores the array as given; the street getters cope with null or short arrays.
     */
    public void setStreet(String[] street) {
        this.street = street;
    }

    public void setZip(String zip) {
        this.zip = zip;
    }
}
