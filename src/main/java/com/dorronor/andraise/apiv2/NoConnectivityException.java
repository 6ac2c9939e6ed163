package com.dorronor.andraise.apiv2;

import java.io.IOException;

/**
 * Thrown for a call made while the device has no network connection.
 */
public class NoConnectivityException extends IOException {
    public NoConnectivityException() {
        super("No network connection");
    }
}
