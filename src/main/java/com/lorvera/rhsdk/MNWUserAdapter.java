/*
 * Contract for a user plugin: login, exit, named custom calls and a check of which names are
 * supported. MNWUser delegates to one of these.
 */
package com.lorvera.rhsdk;

public abstract class MNWUserAdapter {
    public abstract void login();

    public abstract void exit();

    public abstract void customInterface(String method, String param, CustomListener listener);

    public abstract boolean isSupportMethod(String method);
}
