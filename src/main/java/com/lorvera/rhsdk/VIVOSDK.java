/*
 * Wraps the vivo union SDK for the MNWSDK layer as one shared instance. parseSDKParams loads the
 * app id, pay key and notify URL; initSDK registers callbacks and, 500 ms later, marks the SDK
 * ready and starts login. Progress lives in the shared UConfigs.state: initSDK sets 2, the delayed
 * step sets 3, logout or cancel sets 4, a login in flight sets 5 and a successful login sets 6,
 * and isInited and isLogined compare against 3 and 6. A successful login triggers a real-name
 * query, whose outcome reaches the game as a JSON login result. pay signs and submits an order
 * once both thresholds are met, and outcomes go to the game as MNWSDK.onResult codes.
 */
package com.lorvera.rhsdk;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Handler;
import android.util.Log;

import com.lorvera.rhsdk.bean.UConfigs;
import com.lorvera.rhsdk.plugin.MNWUser;
import com.lorvera.rhsdk.utils.MNWUtils;
import com.lorvera.rhsdk.utils.VivoSignUtils;
import com.lorvera.rhsdk.utils.VivoUnionHelper;
import com.vivo.unionsdk.open.OrderResultInfo;
import com.vivo.unionsdk.open.VivoAccountCallback;
import com.vivo.unionsdk.open.VivoConstants;
import com.vivo.unionsdk.open.VivoExitCallback;
import com.vivo.unionsdk.open.VivoPayCallback;
import com.vivo.unionsdk.open.VivoPayInfo;
import com.vivo.unionsdk.open.VivoRealNameInfoCallback;
import com.vivo.unionsdk.open.VivoUnionSDK;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class VIVOSDK {
    private static final String TAG = "MNWSDK";
    private static VIVOSDK instance;
    private boolean loginAfterInit = false;
    private String APP_ID;
    private String APP_KEY_PAY;
    private String VIVO_NOTIFY_URL;
    private boolean DEBUG_MODES = false;
    /**
     * Counts initSDK calls that arrive while state is 2. It is private and static, and nothing in
     * this class resets it, so it keeps growing across init attempts.
     */
    private static int initCount = 0;
    /**
     * Holds the most recent order built by pay; each pay call overwrites it.
     */
    public VivoPayInfo mVivoPayInfo;
    /**
     * Credentials captured in onVivoAccountLogin. pay sends mOpenId as the ext uid, and the
     * real-name query puts all three into the login JSON, so they stay null until the first login
     * succeeds.
     */
    private String mUserName;
    private String mOpenId;
    private String mAuthToken;
    /**
     * Receives the outcome of payV2. Code 0 first reports the transaction number as complete
     * through VivoUnionHelper and then sends result 10. Cancel (-1), unknown error (-100) and
     * every other code all map to result 11 and differ only in their message.
     */
    private VivoPayCallback mVivoPayCallback = new VivoPayCallback() {
        @Override
        public void onVivoPayResult(int code, OrderResultInfo orderResultInfo) {
            Log.d(TAG, "onVivoPayResult: code = " + code);
            Log.d(TAG, "onVivoPayResult --- TransNo: " + orderResultInfo.getTransNo());
            Log.d(TAG, "onVivoPayResult --- ProductPrice: " + orderResultInfo.getProductPrice());
            Log.d(TAG, "onVivoPayResult --- OrderStatus: " + orderResultInfo.getOrderStatus());
            Log.d(TAG, "onVivoPayResult --- AgreementNo: " + orderResultInfo.getAgreementNo());
            Log.d(TAG, "onVivoPayResult --- CpAgreementNo: " + orderResultInfo.getCpAgreementNo());
            if (code == 0) {
                VivoUnionHelper.reportOrderComplete(orderResultInfo.getTransNo());    // 上报普通订单发货结果
                Log.d(TAG, "支付成功");
                MNWSDK.getInstance().onResult(10, "支付成功");
            } else if (code == -1) {
                Log.d(TAG, "取消支付");
                MNWSDK.getInstance().onResult(11, "取消支付");
            } else if (code == -100) {
                Log.e(TAG, "支付失败,未知错误," + "errorCode:" + code);
                MNWSDK.getInstance().onResult(11, "支付失败,未知错误,errorCode:" + code);
            } else {
                Log.e(TAG, "支付失败,errorCode:" + code);
                MNWSDK.getInstance().onResult(11, "支付失败");
            }
        }
    };

    /**
     * Creates the instance lazily on the first call and returns that same object afterwards, so
     * credentials, keys and the pay info are shared by all callers.
     */
    public static VIVOSDK getInstance() {
        if (instance == null) {
            instance = new VIVOSDK();
        }
        return instance;
    }

    /**
     * Copies four channel settings into fields. APP_ID, APP_KEY_PAY and VIVO_NOTIFY_URL feed
     * getSignature and the pay builder, so this must run before pay. It also overwrites the global
     * MNWLogger.DEBUG_MODES flag with the VIVO_DEBUG_MODES value.
     */
    public void parseSDKParams(SDKParams sdkParams) {
        DEBUG_MODES = sdkParams.getBoolean("VIVO_DEBUG_MODES");
        VIVO_NOTIFY_URL = sdkParams.getString("VIVO_NOTIFY_URL");
        APP_ID = sdkParams.getString("APP_ID");
        APP_KEY_PAY = sdkParams.getString("APP_KEY_PAY");

        if (DEBUG_MODES) {
            MNWLogger.DEBUG_MODES = true;
        } else {
            MNWLogger.DEBUG_MODES = false;
        }
    }

    /**
     * Initializes against MNWSDK's current activity instead of a caller-supplied one.
     */
    public void initSDK() {
        initSDK(MNWSDK.getInstance().getContext());
    }

    public String getAPP_ID() {
        return APP_ID;
    }

    /**
     * Starts initialization unless one is already under way. Calls that arrive while state is 2
     * are counted: the first six just return, and from the seventh on (initCount already at 6) a
     * warning dialog is shown instead. Otherwise it installs an activity callback that only logs,
     * sets state 2, registers the account callback and schedules the ready step.
     */
    public void initSDK(Activity activity) {
        // state 2: initialization in progress
        if (UConfigs.state == 2) {
            Log.e(TAG, "正在初始化中...");
            if (initCount > 5) {
                MNWUtils.showWarnDialog("异常错误", "出错了，请不要频繁操作，退出游戏后重试。", "退出游戏", true);
            } else {
                initCount++;
            }

            return;
        }
        // Replaces MNWSDK's activity callback with one whose every hook only writes a log line.
        MNWSDK.getInstance().setActivityCallback(new ActivityCallbackAdapter() {
            @Override
            public void onActivityResult(int requestCode, int resultCode, Intent data) {
                Log.d(TAG, "onActivityResult...");
            }

            @Override
            public void onConfigurationChanged(Configuration newConfig) {
                Log.d(TAG, "onConfigurationChanged...");
            }

            @Override
            public void onNewIntent(Intent intent) {
                Log.d(TAG, "onNewIntent...");

            }

            @Override
            public void onRequestPermissionResult(int requestCode, String[] permissions, int[] grantResults) {
                Log.d(TAG, "onRequestPermissionResult...");
            }

            @Override
            public void onRestart() {
                Log.d(TAG, "onRestart...");

            }

            @Override
            public void onStart() {
                Log.d(TAG, "onStart...");
            }

            @Override
            public void onPause() {
                Log.d(TAG, "onPause...");
            }

            @Override
            public void onStop() {
                Log.d(TAG, "onStop...");
            }

            @Override
            public void onDestroy() {
                Log.d(TAG, "onDestroy...");
            }

            @Override
            public void onBackPressed() {
                Log.d(TAG, "onBackPressed...");
            }

            @Override
            public void onCreate() {
                Log.d(TAG, "onCreate...");
            }

            @Override
            public void onResume() {
                Log.d(TAG, "onResume...");
            }
        });
        // State 2 is set before the callbacks are registered, so any further initSDK call from
        // this point on hits the in-progress guard above.
        UConfigs.state = 2;
        VivoUnionSDK.registerAccountCallback(activity, new VivoAccountCallback() {
            @Override
            public void onVivoAccountLogin(String userName, String openId, String authToken) {
                try {
                    // Credentials are stored before state becomes 6 and before the real-name
                    // query, because that query reads them when it builds the login JSON.
                    mOpenId = openId;
                    mUserName = userName;
                    mAuthToken = authToken;
                    Log.d(TAG, "onVivoAccountLogin:登录成功 ");
                    UConfigs.state = 6;
                    Log.d(TAG, "登录成功");
                    MNWSDK.getInstance().onResult(4, "登录成功");
                    Log.d(TAG, "登录成功,openId:" + openId + ",userName:" + userName);
                    // The JSON login result is not sent here; only queryAntiAddiction's callbacks
                    // produce it. Missed orders are then queried by openId.
                    queryAntiAddiction(MNWSDK.getInstance().getContext());
                    VivoUnionHelper.queryMissOrderResult(mOpenId);
                } catch (Exception e) {
                    // Any exception in this block is only printed, so a failure after state 6 has
                    // been set leaves the user marked as logged in.
                    e.printStackTrace();
                }
            }

            @Override
            public void onVivoAccountLogout(int code) {
                Log.d(TAG, "登出成功");
                // State 4 drops below the logged-in threshold of 6 but still counts as
                // initialized, so the next pay call will request a new login.
                UConfigs.state = 4;
                MNWSDK.getInstance().onResult(8, "登出成功");
                MNWSDK.getInstance().onLogout();
            }

            @Override
            public void onVivoAccountLoginCancel() {
                Log.e(TAG, "取消登录");
                // Cancelling also returns state to 4, which lets the next login call pass the
                // state-5 guard.
                UConfigs.state = 4;
                MNWSDK.getInstance().onResult(5, "取消登录");
            }

        });
        // The no-argument Handler binds to the calling thread's Looper, so initSDK must run on a
        // thread that has one, such as the main thread.
        Handler handler = new Handler();
        // After 500 ms the SDK is treated as ready, since state 3 passes isInited. Result 1 is
        // reported and login is requested through MNWUser; no vivo init callback is awaited.
        handler.postDelayed(new Runnable() {

            @Override
            public void run() {
                Log.d(TAG, "初始化成功");
                UConfigs.state = 3;
                MNWSDK.getInstance().onResult(1, "初始化成功");
                MNWUser.getInstance().login();
            }
        }, 500);
    }

    /**
     * Runs its guards in order. If not initialized, it sets state 1, reports result 5 and starts
     * initSDK, whose delayed step requests login again. With no network it reports result 5. At
     * state 5 a login is already in flight, and the call is dropped without any result.
     */
    public void login(final Activity activity) {
        MNWLogger.getInstance().d("login --> UConfigs.state : " + UConfigs.state);
        if (!isInited()) {
            Log.e(TAG, "调用登录时，SDK未初始化");
            UConfigs.state = 1;
            MNWSDK.getInstance().onResult(5, "SDK未初始化");
            initSDK(activity);
            return;
        }
        if (!SDKTools.isNetworkAvailable(activity)) {
            Log.e(TAG, "调用登录时，网络连接失败");
            MNWSDK.getInstance().onResult(5, "The network now is unavailable");
            return;
        }
        if (UConfigs.state == 5) {
            Log.e(TAG, "正在登录中，防止用户重复调用登录");
            return;
        }

        try {
            MNWSDK.getInstance().runOnMainThread(new Runnable() {

                @Override
                public void run() {
                    // State 5 is set on the main thread just before the vivo login call, and
                    // privacy consent is reported before every login call.
                    UConfigs.state = 5;
                    Log.d(TAG, "调用渠道登录");
                    VivoUnionSDK.onPrivacyAgreed(MNWSDK.getInstance().getContext());
                    VivoUnionSDK.login(MNWSDK.getInstance().getContext());
                }

            });
        } catch (Exception e) {
            // If posting to the main thread throws, state falls back to 3 (initialized, not
            // logging in) and result 5 carries the exception message.
            UConfigs.state = 3;
            e.printStackTrace();
            MNWSDK.getInstance().onResult(5, "登录失败,exception:" + e.getMessage());

        }
    }


    /**
     * Shows vivo's exit dialog on the main thread. Cancelling only logs; confirming finishes
     * MNWSDK's activity and then ends the whole process with System.exit(0).
     */
    public void exitSDK() {

        MNWSDK.getInstance().runOnMainThread(new Runnable() {
            @Override
            public void run() {
                Log.d(TAG, "调用渠道退出游戏接口");
                VivoUnionSDK.exit(MNWSDK.getInstance().getContext(), new VivoExitCallback() {
                    @Override
                    public void onExitCancel() {
                        //游戏取消退出
                        Log.d(TAG, "取消退出游戏");
                    }

                    @Override
                    public void onExitConfirm() {
                        // 游戏退出成功
                        Log.d(TAG, "退出游戏成功");
                        MNWSDK.getInstance().getContext().finish();
                        System.exit(0);
                    }
                });
            }
        });

    }

    /**
     * Runs its checks in order. If not initialized, it sets state 1 and starts initSDK. If not
     * logged in (state below 6), it sets state 4 and asks MNWUser to log in. With no network it
     * simply fails. Each of these reports result 11 and returns without paying, so the game must
     * call pay again afterwards.
     */
    public void pay(final Activity activity, final MNWPayParams params) {

        if (!isInited()) {
            Log.e(TAG, "调用支付时，SDK未初始化");
            UConfigs.state = 1;
            MNWSDK.getInstance().onResult(11, "支付失败，SDK未初始化");
            initSDK(activity);
            return;
        }

        if (!isLogined()) {
            Log.e(TAG, "调用支付时，用户未登录");
            UConfigs.state = 4;
            MNWSDK.getInstance().onResult(11, "支付失败，用户未登录");
            MNWUser.getInstance().login();

            return;
        }

        if (!SDKTools.isNetworkAvailable(activity)) {
            Log.e(TAG, "调用支付时，网络连接异常");
            MNWSDK.getInstance().onResult(11, "支付失败，网络连接异常");
            return;
        }

        try {
            MNWSDK.getInstance().runOnMainThread(new Runnable() {

                @Override
                public void run() {
                    Log.d(TAG, "开始调用渠道支付接口");
                    // 金额以分为单位，整型，如:1元填100
                    int price = params.getPrice() * 100;
                    // The amount is converted to a string once and used both for signing and for
                    // setOrderAmount, so the signed amount matches the order; for example,
                    // getPrice 6 gives "600". The int product overflows for prices above 21474836.
                    String signature = getSignature(VIVO_NOTIFY_URL, params.getProductName(), params.getProductDesc(), String.valueOf(price), params.getOrderID(), params.getRoleId(), params.getExtension());
                    // The builder repeats the signed values field for field: app id, notify URL,
                    // names, amount, order id, role id and extension. mOpenId goes in as the ext
                    // uid and is not part of the signature.
                    mVivoPayInfo = new VivoPayInfo.Builder()
                            .setAppId(APP_ID)
                            .setNotifyUrl(VIVO_NOTIFY_URL)
                            .setProductName(params.getProductName())
                            .setProductDesc(params.getProductDesc())
                            .setOrderAmount(String.valueOf(price))
                            .setCpOrderNo(params.getOrderID())
                            .setRoleId(params.getRoleId())
                            .setExtInfo(params.getExtension())
                            .setVivoSignature(signature)
                            .setExtUid(mOpenId)
                            .build();

                    // The result arrives asynchronously in mVivoPayCallback.
                    VivoUnionSDK.payV2(MNWSDK.getInstance().getContext(),
                            mVivoPayInfo,
                            mVivoPayCallback);
                }
            });
        } catch (Exception e) {
            MNWSDK.getInstance().onResult(11, "支付失败,exception:" + e.getMessage());
            e.printStackTrace();
        }

    }

    /**
     * Collects appId and the seven order arguments into a map and signs it with APP_KEY_PAY
     * through VivoSignUtils. pay passes the same values to the VivoPayInfo builder, so a field
     * changed in one place must change in the other.
     */
    private String getSignature(String notifyUrl,
                                String productName,
                                String productDesc,
                                String orderAmount,
                                String cpOrderNumber,
                                String roleId,
                                String extInfo) {
        Map<String, String> maps = new HashMap<>();
        maps.put("appId", APP_ID);
        maps.put("notifyUrl", notifyUrl);
        maps.put("productName", productName);
        maps.put("productDesc", productDesc);
        maps.put("orderAmount", orderAmount);
        maps.put("cpOrderNumber", cpOrderNumber);
        maps.put("roleId", roleId);
        maps.put("extInfo", extInfo);
        return VivoSignUtils.getVivoSign(maps, APP_KEY_PAY);
    }

    /**
     * Holds the last JSON built by queryAntiAddiction; being static, it is shared by every
     * instance and starts as an empty string.
     */
    private static String loginResult = "";

    /**
     * Serializes the credentials and real-name flags into one JSON object, for example isRealName
     * true, isAdult false, age 16. In org.json, putting a null value removes the key, so missing
     * credentials are simply absent. A JSONException is printed and the partial object is still
     * returned.
     */
    private String encodeLoginResult(String openId, String userName, String authToken, boolean isRealName, boolean isAdult, int age) {
        JSONObject obj = new JSONObject();
        try {
            obj.put("openId", openId);
            obj.put("authToken", authToken);
            obj.put("userName", userName);
            obj.put("isRealName", isRealName);
            obj.put("isAdult", isAdult);
            obj.put("age", age);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return obj.toString();
    }

    /**
     * Initialized means state 3 or higher, which includes the login states 4, 5 and 6; states 1
     * and 2 count as not ready.
     */
    public boolean isInited() {
        return UConfigs.state >= 3;
    }

    /**
     * Only state 6 or above counts as logged in; the in-flight state 5 does not.
     */
    public boolean isLogined() {
        return UConfigs.state >= 6;
    }

    /**
     * Looks up the user's real-name status and turns it into the login result. If not initialized,
     * it resets state, reports 62 and restarts init; with no network it reports 62. In both cases
     * onLoginResult is not called. On the main thread it reports the query event and then asks
     * vivo for the real-name info.
     */
    public void queryAntiAddiction(final Activity context) {

        if (!isInited()) {
            Log.e(TAG, "调用实名认证查询接口时，SDK未初始化");
            UConfigs.state = 1;
            MNWSDK.getInstance().onResult(62, "The sdk is not inited.");
            initSDK(context);
            return;
        }

        if (!SDKTools.isNetworkAvailable(context)) {
            Log.e(TAG, "调用实名认证查询接口时，网络连接异常");
            MNWSDK.getInstance().onResult(62, "The network now is unavailable");
            return;
        }


        MNWSDK.getInstance().runOnMainThread(new Runnable() {

            @Override
            public void run() {

                Log.d(TAG, "开始调用渠道实名认证查询接口");
                MNWUtils.reqChannelRealNameInfoEvent();
                VivoUnionSDK.getRealNameInfo(context, new VivoRealNameInfoCallback() {
                    @Override
                    public void onGetRealNameInfoSucc(boolean isRealName, int age) {
                        Log.d(TAG, "onGetRealNameInfoSucc --> isRealName : " + isRealName + ",age : " + age);
                        MNWSDK.getInstance().onResult(63, "查询实名信息成功");

                        // Real-named users aged 18 or more get isRealName and isAdult both true.
                        // Real-named users under 18, for example 16, get true and false. Users
                        // without real-name status get both false, with the age as reported.
                        if (isRealName) {
                            if (age >= 18) {
                                Log.d(TAG, "实名认证成年人");
                                loginResult = encodeLoginResult(mOpenId, mUserName, mAuthToken, true, true, age);
                            } else {
                                Log.d(TAG, "实名认证未成年人");
                                loginResult = encodeLoginResult(mOpenId, mUserName, mAuthToken, true, false, age);
                            }
                        } else {
                            Log.e(TAG, "尚未实名认证");
                            loginResult = encodeLoginResult(mOpenId, mUserName, mAuthToken, false, false, age);
                        }
                        MNWSDK.getInstance().onLoginResult(loginResult);
                    }

                    @Override
                    public void onGetRealNameInfoFailed() {
                        Log.e(TAG, "实名查询失败");
                        MNWSDK.getInstance().onResult(62, "查询实名信息失败");
                        // On failure a login result is still sent, with both flags false and age
                        // 0, so either callback delivers one to the game.
                        loginResult = encodeLoginResult(mOpenId, mUserName, mAuthToken, false, false, 0);
                        MNWSDK.getInstance().onLoginResult(loginResult);
                    }
                });
            }
        });
    }

    /**
     * Only "openForum", in any letter case, does anything: it jumps to vivo's forum, and other
     * names are ignored. method must not be null, because equalsIgnoreCase is called on it.
     */
    public void customInterface(String method, String param, CustomListener listener) {
        if (method.equalsIgnoreCase("openForum")) {
            VivoUnionSDK.jumpTo(VivoConstants.JumpType.FORUM);
        }
    }

}
