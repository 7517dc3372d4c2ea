/*
 * Dialog and event helpers that work on the activity MNWSDK stored in init.
 */
package com.lorvera.rhsdk.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.util.Log;

import com.lorvera.rhsdk.MNWSDK;

public class MNWUtils {

    /**
     * Shows a modal alert on MNWSDK.getContext(). Because setCancelable(false) stops back presses
     * and outside touches from closing it, the single button is the only way out. When exitOnClick
     * is true, that button also finishes the activity.
     */
    public static void showWarnDialog(String title, String msg, String button, final boolean exitOnClick) {
        final Activity activity = MNWSDK.getInstance().getContext();
        new AlertDialog.Builder(activity)
                .setTitle(title)
                .setMessage(msg)
                .setCancelable(false)
                .setPositiveButton(button, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (exitOnClick) {
                            activity.finish();
                        }
                    }
                })
                .show();
    }

    /**
     * Only writes the event name to the log under tag MNWSDK.
     */
    public static void reqChannelRealNameInfoEvent() {
        Log.d("MNWSDK", "event: req_channel_real_name_info");
    }
}
