/*
 * Stand-in for the maker's framework library (com.tormeria.framework), which no registry serves.
 * Only the members that the medical cloud calls are here.
 */
package com.tormeria.framework.utils;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.Base64;

/**
 * Base64 text of bytes, and the bytes behind a URL.
 */
public final class Base64Util {

    private Base64Util() {
    }

    public static String encodeBase64(byte[] bytes) {
        return bytes == null ? null : Base64.getEncoder().encodeToString(bytes);
    }

    public static byte[] getImageFromNetByUrl(String url) {
        try (InputStream in = new URL(url).openStream()) {
            return in.readAllBytes();
        } catch (IOException e) {
            throw new IllegalStateException("cannot read " + url + ": " + e.getMessage(), e);
        }
    }
}
