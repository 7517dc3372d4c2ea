/*
 * Marker interface with no methods that MNWUser.customInterface passes on to the user plugin.
 */
package com.lorvera.rhsdk;

public interface CustomListener {
}
