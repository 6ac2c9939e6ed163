/*
 * Holds a snapshot of network type, SSID, proxy and interfaces, with no setters. Its equals
 * compares type name and proxy, and then compares the interface lists regardless of their order;
 * ssid is not part of that comparison.
 */
package com.dorronor.andraise.model.v2.system;

import com.dorronor.andraise.model.v2.comparator.SystemNetworkInterfaceComparator;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.sdk.StringUtils3;

public class NetworkState {

    private List<NetworkInterface> interfaces;
    private String networkTypeName;
    private String proxy;
    private String ssid;

    public NetworkState(String networkTypeName, String ssid, String proxy, List<NetworkInterface> interfaces) {
        this.networkTypeName = networkTypeName;
        this.ssid = ssid;
        this.proxy = proxy;
        this.interfaces = interfaces;
    }

    public boolean equals(NetworkState o) {
        if (o == null) return false;
        if (!StringUtils3.equalStrings(this.networkTypeName, o.getNetworkTypeName())) return false;
        if (!StringUtils3.equalStrings(this.proxy, o.getProxy())) return false;
        // Raw List; its elements are cast to NetworkInterface in the loop below.
        List interfaces2 = o.getInterfaces();
        // Two null lists count as equal; a null list on only one side does not.
        if (this.interfaces == null) {
            return interfaces2 == null ? true : false;
        }
        // Checking sizes first keeps the index loop below inside the bounds of both copies.
        if (interfaces2 == null || this.interfaces.size() != interfaces2.size()) return false;
        // Compare interface lists independently of their order
        ArrayList tmp1 = new ArrayList(this.interfaces);
        // Sorting copies leaves the caller's lists and this object's list in their original order.
        List tmp2 = new ArrayList(interfaces2);
        SystemNetworkInterfaceComparator c = new SystemNetworkInterfaceComparator();
        Collections.sort(tmp1, c);
        Collections.sort(tmp2, c);
        // After both sorts, equal interfaces end up at the same index. For example, [wlan0, eth0]
        // and [eth0, wlan0] sort into the same sequence and match pair by pair.
        for (int i = 0; i < tmp1.size(); i++) {
            if (!((NetworkInterface) tmp1.get(i)).equals((NetworkInterface) tmp2.get(i))) {
                return false;
            }
        }
        return true;
    }

    public List<NetworkInterface> getInterfaces() {
        return interfaces;
    }

    public String getNetworkTypeName() {
        return networkTypeName;
    }

    public String getProxy() {
        return proxy;
    }

    public String getSSID() {
        return ssid;
    }
}
