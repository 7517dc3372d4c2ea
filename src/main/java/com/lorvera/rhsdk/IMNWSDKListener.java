/*
 * Game callback for SDK results, login results and logouts, which MNWSDK relays when one is set.
 */
package com.lorvera.rhsdk;

public interface IMNWSDKListener {
    void onResult(int code, String msg);

    void onLoginResult(String result);

    void onLogout();
}
