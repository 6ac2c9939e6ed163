/*
 * Orders NetworkInterface values by interface id, then MAC, then the IPv4 list, then the IPv6
 * list, and returns the first non-zero StringUtils3 result. NetworkState sorts both interface
 * lists with it, so that it can compare them position by position.
 */
package com.dorronor.andraise.model.v2.comparator;

import com.dorronor.andraise.model.v2.system.NetworkInterface;

import java.util.Comparator;

import app.sdk.StringUtils3;

public class SystemNetworkInterfaceComparator implements Comparator<NetworkInterface> {

    @Override
    public int compare(NetworkInterface ni1, NetworkInterface ni2) {
        int i = StringUtils3.compareStrings(ni1.getInterfaceId(), ni2.getInterfaceId());
        if (i != 0) {
            return i;
        }
        i = StringUtils3.compareStrings(ni1.getMacAddress(), ni2.getMacAddress());
        if (i != 0) {
            return i;
        }
        i = StringUtils3.compareLists(ni1.getIpVFourAddresses(), ni2.getIpVFourAddresses());
        if (i != 0) {
            return i;
        }
        // A result of 0 here means all four keys tied according to StringUtils3.
        return StringUtils3.compareLists(ni1.getIpVSixAddresses(), ni2.getIpVSixAddresses());
    }
}
