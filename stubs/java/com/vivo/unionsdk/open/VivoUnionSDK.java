// Stand-in for the channel's sign-in and billing SDK (not served here): one local account, unpaid orders, plain dialogs.
package com.vivo.unionsdk.open;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class VivoUnionSDK {
    private static final int PAY_UNPAID = -1;
    private static VivoAccountCallback accountCallback;
    private static MissOrderEventHandler missOrderEventHandler;
    private static int loginSerial;                 // raised by a cancel: logins still open are dropped
    private static String accountOpenId;            // the player's account, made at the first login and kept
    private static String openId;                   // the account signed in, null when none
    private static boolean realName;
    private static int age;
    private static boolean paidAnswer;
    private static VivoConstants.JumpType lastJump;
    private static final Map<String, OrderResultInfo> paidOrders = new LinkedHashMap<>();  // paid, not reported

    private static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    public static void registerAccountCallback(Activity activity, VivoAccountCallback callback) {
        accountCallback = callback;
    }

    public static void onPrivacyAgreed(Context context) {
        // the stand-in collects nothing, so there is nothing to hold back before the agreement
    }

    public static void login(Activity activity) {
        final int serial = loginSerial;
        post(new Runnable() {
            @Override
            public void run() {
                if (serial != loginSerial) {
                    return;     // cancelled meanwhile
                }
                if (accountOpenId == null) {
                    accountOpenId = UUID.randomUUID().toString();
                }
                openId = accountOpenId;
                accountCallback.onVivoAccountLogin("player" + openId.substring(0, 8), openId, UUID.randomUUID().toString());
            }
        });
    }

    /** The player closes the sign-in window (for tests). */
    public static void cancelLogin() {
        loginSerial++;
        accountCallback.onVivoAccountLoginCancel();
    }

    /** The player signs out (for tests); the account stays for the next login. */
    public static void logout() {
        openId = null;
        accountCallback.onVivoAccountLogout(0);
    }

    /** The real-name state that queries answer (default: not verified, age 0). */
    public static void setRealNameInfo(boolean verified, int playerAge) {
        realName = verified;
        age = playerAge;
    }

    public static void getRealNameInfo(Activity activity, final VivoRealNameInfoCallback callback) {
        post(new Runnable() {
            @Override
            public void run() {
                if (openId == null) {
                    callback.onGetRealNameInfoFailed();
                } else {
                    callback.onGetRealNameInfoSucc(realName, age);
                }
            }
        });
    }

    public static void exit(Activity activity, final VivoExitCallback callback) {
        new AlertDialog.Builder(activity)
                .setMessage("确定退出游戏？")
                .setPositiveButton("退出", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        callback.onExitConfirm();
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        callback.onExitCancel();
                    }
                })
                .show();
    }

    /** Only a test's own call sets a paid answer; otherwise every order is answered unpaid. */
    public static void setPaidAnswer(boolean paid) {
        paidAnswer = paid;
    }

    public static void payV2(Activity activity, VivoPayInfo payInfo, final VivoPayCallback callback) {
        final boolean paid = paidAnswer;
        final OrderResultInfo order = new OrderResultInfo(UUID.randomUUID().toString(), payInfo.getOrderAmount(),
                paid ? "paid" : "unpaid", payInfo.getExtUid());
        post(new Runnable() {
            @Override
            public void run() {
                if (paid) {
                    paidOrders.put(order.getTransNo(), order);
                }
                callback.onVivoPayResult(paid ? 0 : PAY_UNPAID, order);
            }
        });
    }

    public static void registerMissOrderEventHandler(Context context, MissOrderEventHandler handler) {
        missOrderEventHandler = handler;
    }

    public static void queryMissOrderResult(final String uid) {
        final List<OrderResultInfo> missed = new ArrayList<>();
        for (OrderResultInfo order : paidOrders.values()) {
            if (order.extUid.equals(uid)) {
                missed.add(order);
            }
        }
        post(new Runnable() {
            @Override
            public void run() {
                missOrderEventHandler.process(missed);
            }
        });
    }

    public static void reportOrderComplete(List<String> transNoList, boolean successful) {
        if (successful) {
            for (String transNo : transNoList) {
                paidOrders.remove(transNo);
            }
        }
    }

    public static void jumpTo(VivoConstants.JumpType type) {
        lastJump = type;
    }

    /** The last page jumped to, cleared by the call (for tests). */
    public static VivoConstants.JumpType takeLastJump() {
        VivoConstants.JumpType jump = lastJump;
        lastJump = null;
        return jump;
    }
}
