// Stand-in for the mediation SDK's error type (the SDK itself is not served): a code and a message.
package com.renberix.sdk;

public class TBVivaError {
    public static final TBVivaError ERROR_AD_ADAPTER_LOAD = new TBVivaError(40001, "adapter load error");
    public static final TBVivaError ERROR_AD_ADAPTER_PLAY = new TBVivaError(40002, "adapter play error");
    public static final TBVivaError ERROR_AD_PLAY = new TBVivaError(40003, "ad play error");

    private final int errorCode;
    private final String message;

    public TBVivaError(int errorCode, String message) {
        this.errorCode = errorCode;
        this.message = message;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getMessage() {
        return message;
    }

    @Override
    public String toString() {
        return "TBVivaError{code=" + errorCode + ", message=" + message + "}";
    }
}
