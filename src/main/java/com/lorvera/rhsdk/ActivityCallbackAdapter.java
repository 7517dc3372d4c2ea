/*
 * Offers an empty method for each activity lifecycle and result callback, so a subclass overrides
 * only the ones it needs. MNWSDK keeps one such object through setActivityCallback.
 */
package com.lorvera.rhsdk;

import android.content.Intent;
import android.content.res.Configuration;

public class ActivityCallbackAdapter {
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public void onConfigurationChanged(Configuration newConfig) {
    }

    public void onNewIntent(Intent intent) {
    }

    public void onRequestPermissionResult(int requestCode, String[] permissions, int[] grantResults) {
    }

    public void onRestart() {
    }

    public void onStart() {
    }

    public void onPause() {
    }

    public void onStop() {
    }

    public void onDestroy() {
    }

    public void onBackPressed() {
    }

    public void onCreate() {
    }

    public void onResume() {
    }
}
