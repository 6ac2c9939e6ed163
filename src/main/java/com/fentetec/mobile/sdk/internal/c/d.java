/*
 * An IOException carrying an integer code, kept in the final field a alongside the message.
 */
package com.fentetec.mobile.sdk.internal.c;

import java.io.IOException;

public final class d extends IOException {
    public final int a;

    public d(int code, String message) {
        super(message);
        this.a = code;
    }
}
