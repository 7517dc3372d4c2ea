package com.lorvera.rhsdk.bean;

public class UConfigs {
    // 1 not initialised, 2 initialising, 3 initialised, 4 logged out / cancelled, 5 logging in, 6 logged in
    public static int state = 1;
}
