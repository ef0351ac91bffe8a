package com.solmevia.imdsk;

import android.net.InetAddresses;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Under Robolectric, InetAddresses.isNumericAddress answers true for any host name that resolves
 * (localhost included), unlike Android; the OSS SDK then sends a null Host header. This answers as
 * Android does: only literal IPv4 or IPv6 addresses are numeric.
 */
@Implements(InetAddresses.class)
public class ShadowInetAddresses {

    @Implementation
    protected static boolean isNumericAddress(String address) {
        return address != null && (address.matches("\\d{1,3}(\\.\\d{1,3}){3}") || address.contains(":"));
    }
}
