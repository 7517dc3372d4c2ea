/*
 * Read-only access to the loaded properties.
 */
package com.lorvera.rhsdk;

import java.util.Properties;

public class SDKParams {
    private final Properties properties;

    public SDKParams(Properties properties) {
        this.properties = properties;
    }

    public String getString(String key) {
        return properties.getProperty(key);
    }

    /**
     * A missing key gives null, which parseBoolean reads as false; only a case-insensitive "true"
     * gives true.
     */
    public boolean getBoolean(String key) {
        return Boolean.parseBoolean(getString(key));
    }
}
