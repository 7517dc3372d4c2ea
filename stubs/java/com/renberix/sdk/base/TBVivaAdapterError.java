// Stand-in for the mediation SDK's adapter error: the error a custom adapter hands back to the host.
package com.renberix.sdk.base;

import com.renberix.sdk.TBVivaError;

public class TBVivaAdapterError extends TBVivaError {
    public TBVivaAdapterError(int errorCode, String message) {
        super(errorCode, message);
    }
}
