/*
 * Describes one network interface for Gson: an id, a MAC and the IPv4 and IPv6 address lists,
 * under short JSON keys. equals takes a NetworkInterface rather than an Object, so it overloads
 * Object.equals instead of overriding it. NetworkState calls it after casting both sides.
 */
package com.dorronor.andraise.model.v2.system;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

import app.sdk.StringUtils3;

public class NetworkInterface implements Serializable {

    private static final long serialVersionUID = 8885825612991359894L;

    @SerializedName("id")
    private String interfaceId;
    @SerializedName("ipv4")
    private List<String> ipVFourAddresses;
    /**
     * Because this field is transient, both Java serialization and Gson's default settings skip
     * it, so a deserialized copy holds null here.
     */
    @SerializedName("ipv6")
    private transient List<String> ipVSixAddresses;
    @SerializedName("mac")
    private String macAddress;

    /**
     * Leaves every field null for Gson or the setters to fill.
     */
    public NetworkInterface() {
    }

    /**
     * Returns false for a null argument. Otherwise the nested ternary checks id, then MAC, then
     * IPv4, then IPv6, in the same key order as the comparator, and yields true only if all four
     * pairs are equal according to StringUtils3.
     */
    public boolean equals(NetworkInterface i) {
        if (i == null) {
            return false;
        }
        return !StringUtils3.equalStrings(interfaceId, i.getInterfaceId())
            ? false
            : StringUtils3.equalStrings(macAddress, i.getMacAddress())
            ? StringUtils3.equalLists(ipVFourAddresses, i.getIpVFourAddresses())
            ? StringUtils3.equalLists(ipVSixAddresses, i.getIpVSixAddresses())
            ? true
            : false
            : false
            : false;
    }

    /**
     * Stores the given lists by reference, so later changes to them show through the getters.
     */
    public NetworkInterface(String interfaceId, String macAddress, List<String> ipVFourAddresses, List<String> ipVSixAddresses) {
        this.interfaceId = interfaceId;
        this.macAddress = macAddress;
        this.ipVFourAddresses = ipVFourAddresses;
        this.ipVSixAddresses = ipVSixAddresses;
    }

    public String getInterfaceId() {
        return interfaceId;
    }

    public List<String> getIpVFourAddresses() {
        return ipVFourAddresses;
    }

    public List<String> getIpVSixAddresses() {
        return ipVSixAddresses;
    }

    public String getMacAddress() {
        return macAddress;
    }

    public void setInterfaceId(String interfaceId) {
        this.interfaceId = interfaceId;
    }

    public void setIpVFourAddresses(List<String> ipVFourAddresses) {
        this.ipVFourAddresses = ipVFourAddresses;
    }

    public void setIpVSixAddresses(List<String> ipVSixAddresses) {
        this.ipVSixAddresses = ipVSixAddresses;
    }

    public void setMacAddress(String macAddress) {
        this.macAddress = macAddress;
    }
}
