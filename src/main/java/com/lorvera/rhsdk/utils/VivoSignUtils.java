/*
 * Builds a lowercase hex MD5 signature for a parameter map and an app key, using the JDK
 * MessageDigest.
 */
package com.lorvera.rhsdk.utils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Map;
import java.util.TreeMap;

public class VivoSignUtils {

    // non-empty params sorted by key as k=v&..., then "&" + md5(appKey); the sign is the md5 of that
    public static String getVivoSign(Map<String, String> params, String appKey) {
        StringBuilder sb = new StringBuilder();
        // TreeMap sorts the keys in natural String order, so the result does not depend on the
        // input map's iteration order.
        for (Map.Entry<String, String> entry : new TreeMap<>(params).entrySet()) {
            // A pair with a null or empty value is left out completely, key included. For example,
            // {b=2, a=1, c=""} gives "a=1&b=2" before the key part is added.
            if (entry.getValue() == null || entry.getValue().isEmpty()) {
                continue;
            }
            if (sb.length() > 0) {
                sb.append('&');
            }
            sb.append(entry.getKey()).append('=').append(entry.getValue());
        }
        // This is appended even when no pair was written, giving "&" followed by md5(appKey).
        sb.append('&').append(md5(appKey));
        return md5(sb.toString());
    }

    private static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                // %02x keeps the leading zero, so each byte becomes two lowercase hex characters
                // and the 16-byte digest becomes 32 characters.
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            // Java platforms are required to support MD5, so this wraps a checked exception that
            // standard runtimes do not raise.
            throw new IllegalStateException(e);
        }
    }
}
