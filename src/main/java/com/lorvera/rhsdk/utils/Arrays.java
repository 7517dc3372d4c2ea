/*
 * Linear search that returns true as soon as an element equals value; an empty array gives false.
 */
package com.lorvera.rhsdk.utils;

public class Arrays {
    public static boolean contain(String[] array, String value) {
        for (String item : array) {
            if (item.equals(value)) {
                return true;
            }
        }
        return false;
    }
}
