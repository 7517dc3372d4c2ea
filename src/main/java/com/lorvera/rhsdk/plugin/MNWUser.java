/*
 * Lazy singleton that holds the current user plugin and forwards login, exit and custom calls to
 * it. init replaces the plugin with a new VIVOUser built on MNWSDK's stored activity, so
 * MNWSDK.init must set that activity first. Before init, every forwarding call does nothing and
 * isSupportMethod returns false.
 */
package com.lorvera.rhsdk.plugin;

import com.lorvera.rhsdk.CustomListener;
import com.lorvera.rhsdk.MNWSDK;
import com.lorvera.rhsdk.MNWUserAdapter;
import com.lorvera.rhsdk.VIVOUser;

public class MNWUser {
    private static MNWUser instance;
    private MNWUserAdapter userPlugin;

    public static MNWUser getInstance() {
        if (instance == null) {
            instance = new MNWUser();
        }
        return instance;
    }

    public void init() {
        // Each call builds a new plugin and discards the previous one.
        userPlugin = new VIVOUser(MNWSDK.getInstance().getContext());
    }

    public void login() {
        if (userPlugin != null) {
            userPlugin.login();
        }
    }

    public void exit() {
        if (userPlugin != null) {
            userPlugin.exit();
        }
    }

    public void customInterface(String method, String param, CustomListener listener) {
        if (userPlugin != null) {
            userPlugin.customInterface(method, param, listener);
        }
    }

    public boolean isSupportMethod(String method) {
        return userPlugin != null && userPlugin.isSupportMethod(method);
    }
}
