/*
 * Checks one worked case of getVivoSign: of the keys b, c, d and a, c is empty and d is null, so
 * only a and b are signed, in key order, with the key's hash appended.
 */
package com.lorvera.rhsdk.utils;

import static org.junit.Assert.assertEquals;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;

public class VivoSignUtilsTest {
    @Test
    public void signSortsKeysDropsEmptyValuesAndAppendsKeyHash() {
        Map<String, String> params = new HashMap<>();
        params.put("b", "2");
        params.put("c", "");
        params.put("d", null);
        params.put("a", "1");
        // md5("a=1&b=2&" + md5("k"))
        assertEquals("b78fd3acead1737015dc5df9236fe3ad", VivoSignUtils.getVivoSign(params, "k"));
    }
}
