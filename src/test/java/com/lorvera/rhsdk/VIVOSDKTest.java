/*
 * Robolectric tests of the vivo channel wrapper as the game calls it through MNWSDK, MNWUser and
 * VIVOSDK, with static setters on VivoUnionSDK choosing whether a pay is paid and what the
 * real-name query answers. Each callback of the game's listener becomes one string in results:
 * "code msg", the login JSON, or "logout", and tests compare whole sequences of these along with
 * UConfigs.state. Timed work, such as the 500 ms delay between init and its results, runs only
 * when idle advances the main looper. setUp puts the static state back for every test, since
 * UConfigs.state and VIVOSDK's initCount would otherwise carry over between tests.
 */
package com.lorvera.rhsdk;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.net.ConnectivityManager;
import android.os.Looper;

import com.lorvera.rhsdk.bean.UConfigs;
import com.lorvera.rhsdk.plugin.MNWUser;
import com.lorvera.rhsdk.utils.VivoUnionHelper;
import com.vivo.unionsdk.open.MissOrderEventHandler;
import com.vivo.unionsdk.open.OrderResultInfo;
import com.vivo.unionsdk.open.VivoConstants;
import com.vivo.unionsdk.open.VivoPayCallback;
import com.vivo.unionsdk.open.VivoPayInfo;
import com.vivo.unionsdk.open.VivoUnionSDK;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Properties;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class VIVOSDKTest {
    private final List<String> results = new ArrayList<>();
    private final List<List<OrderResultInfo>> missed = new ArrayList<>();
    private Activity activity;

    @Before
    public void setUp() throws Exception {
        // State 1 before any init; the tests expect 2 while init waits, 6 after a login succeeds,
        // 4 after a cancelled login and 5 while a login restarts.
        UConfigs.state = 1;
        // initCount is a private static field, so it is zeroed by reflection; the repeated-init
        // test counts its calls from 0.
        Field initCount = VIVOSDK.class.getDeclaredField("initCount");
        initCount.setAccessible(true);
        initCount.setInt(null, 0);
        // Defaults for every test: pays are answered as unpaid and the real-name query as not
        // verified, age 0.
        VivoUnionSDK.setPaidAnswer(false);
        VivoUnionSDK.setRealNameInfo(false, 0);
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        MNWSDK.getInstance().setSDKListener(new IMNWSDKListener() {
            public void onResult(int code, String msg) { results.add(code + " " + msg); }
            public void onLoginResult(String json) { results.add(json); }
            public void onLogout() { results.add("logout"); }
        });
    }

    /**
     * Advances the main looper's clock by ms and runs whatever falls due; idle(0) runs only work
     * that is already due.
     */
    private void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    private JSONObject lastJson() throws Exception {
        // The last result parsed as JSON, so it must be called when the last entry is a login or
        // real-name JSON and not a "code msg" string.
        return new JSONObject(results.get(results.size() - 1));
    }

    private void assertLogin(JSONObject json, boolean realName, boolean adult, int age) throws Exception {
        assertEquals(realName, json.getBoolean("isRealName"));
        assertEquals(adult, json.getBoolean("isAdult"));
        assertEquals(age, json.getInt("age"));
    }

    /**
     * Each answer of a missed-order query adds one list, so missed.size() counts the answers and
     * missed.get(0) holds the first one.
     */
    private void recordMissedOrders() {
        VivoUnionHelper.registerMissOrderEventHandler(activity, new MissOrderEventHandler() {
            public void process(List<OrderResultInfo> orders) { missed.add(orders); }
        });
    }

    private static MNWPayParams params() {
        MNWPayParams p = new MNWPayParams();
        // A price of 6 is expected to give an order amount of "600" in the built pay request, that
        // is 6 × 100.
        p.setPrice(6);
        p.setProductName("钻石");
        p.setProductDesc("d");
        p.setOrderID("o1");
        p.setRoleId("r1");
        p.setExtension("e");
        return p;
    }

    @Test
    public void appStartReadsDeveloperConfig() {
        // Turns debug mode off first, so the later onCreate can be seen to turn it back on from
        // the app's own configuration.
        Properties off = new Properties();
        off.setProperty("VIVO_DEBUG_MODES", "false");
        VIVOSDK.getInstance().parseSDKParams(new SDKParams(off));
        assertFalse(MNWLogger.DEBUG_MODES);
        RuntimeEnvironment.getApplication().onCreate();     // MNWApplication from the manifest
        assertTrue(MNWLogger.DEBUG_MODES);
        assertEquals("100000000", VIVOSDK.getInstance().getAPP_ID());
        assertSame(RuntimeEnvironment.getApplication(), MNWSDK.getInstance().getApplication());
    }

    @Test
    public void initReportsAfter500msAndLogsIn() {
        // State moves to 2 at once, but no callback comes until the full 500 ms: none at 499 ms,
        // then init and login results together.
        MNWSDK.getInstance().init(activity);
        assertEquals(2, UConfigs.state);
        idle(499);
        assertTrue(results.isEmpty());
        idle(1);
        assertEquals(Arrays.asList("1 初始化成功", "4 登录成功"), results.subList(0, 2));
        assertEquals(6, UConfigs.state);
    }

    @Test
    public void loginGivesAccountRealNameJsonLogoutAndCancel() throws Exception {
        recordMissedOrders();
        VivoUnionSDK.setRealNameInfo(true, 18);
        MNWSDK.getInstance().init(activity);
        idle(500);
        // The login result is followed by code 63 and a JSON from the real-name query; the answer
        // set above, verified at age 18, gives isAdult true.
        assertEquals(Arrays.asList("1 初始化成功", "4 登录成功", "63 查询实名信息成功"), results.subList(0, 3));
        JSONObject json = lastJson();
        assertLogin(json, true, true, 18);
        assertTrue(json.getString("openId").length() > 0 && json.getString("authToken").length() > 0
                && json.getString("userName").length() > 0);
        // The login also ran one missed-order query, answered once.
        assertEquals(1, missed.size());

        results.clear();
        // A logout from the network gives code 8 and then the listener's onLogout.
        VivoUnionSDK.logout();
        assertEquals(Arrays.asList("8 登出成功", "logout"), results);
        results.clear();
        MNWUser.getInstance().login();
        // Cancelling a login gives only code 5 and leaves state 4.
        VivoUnionSDK.cancelLogin();
        idle(0);
        assertEquals(Arrays.asList("5 取消登录"), results);
        assertEquals(4, UConfigs.state);
    }

    @Test
    public void payAnswersUnpaidAndOnlyATestSetsPaid() throws Exception {
        MNWSDK.getInstance().init(activity);
        idle(500);
        String openId = lastJson().getString("openId");
        results.clear();
        // With the unpaid answer the pay ends as code 11; the request it built is then checked
        // field by field.
        VIVOSDK.getInstance().pay(activity, params());
        idle(0);
        assertEquals(Arrays.asList("11 取消支付"), results);
        // The last request pay built: amount in hundredths of the price, the configured app id,
        // the logged-in openId as ext uid, and a fixed expected signature for these params.
        VivoPayInfo info = VIVOSDK.getInstance().mVivoPayInfo;
        assertEquals("600", info.getOrderAmount());
        assertEquals("100000000", info.getAppId());
        assertEquals("https://pay.example.com/vivo/notify", info.getNotifyUrl());
        assertEquals(openId, info.getExtUid());
        assertEquals("b71197045c07d5bddb30eebf329db8b8", info.getVivoSignature());

        results.clear();
        // With the paid answer the same pay gives code 10, and a missed-order query made
        // afterwards answers with an empty list.
        VivoUnionSDK.setPaidAnswer(true);
        VIVOSDK.getInstance().pay(activity, params());
        idle(0);
        assertEquals(Arrays.asList("10 支付成功"), results);
        recordMissedOrders();
        VivoUnionHelper.queryMissOrderResult(openId);
        idle(0);
        assertTrue(missed.get(0).isEmpty());    // reported complete
    }

    @Test
    public void realNameQueryAloneAndBeforeInit() throws Exception {
        MNWSDK.getInstance().init(activity);
        // Called before the 500 ms delay ends, the query fails at once with code 62 and state
        // stays 2.
        VIVOSDK.getInstance().queryAntiAddiction(activity);
        assertEquals(Arrays.asList("62 The sdk is not inited."), results);
        assertEquals(2, UConfigs.state);
        idle(500);
        results.clear();
        // Verified at 17 is expected to give isAdult false, where 18 gave true.
        VivoUnionSDK.setRealNameInfo(true, 17);
        VIVOSDK.getInstance().queryAntiAddiction(activity);
        idle(0);
        assertEquals("63 查询实名信息成功", results.get(0));
        assertLogin(lastJson(), true, false, 17);
    }

    @Test
    public void exitDialogCancelKeepsGameRunning() {
        MNWSDK.getInstance().init(activity);
        MNWUser.getInstance().exit();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        // The negative button closes the exit dialog without finishing the activity.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle(0);
        assertFalse(dialog.isShowing());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void customInterfaceOpensForumOnly() {
        MNWSDK.getInstance().init(activity);
        // Called once first so the later checks see only jumps made by the customInterface calls
        // below: none for "share", FORUM for "openForum".
        VivoUnionSDK.takeLastJump();
        MNWUser.getInstance().customInterface("share", "", null);
        assertNull(VivoUnionSDK.takeLastJump());
        MNWUser.getInstance().customInterface("openForum", "", null);
        assertEquals(VivoConstants.JumpType.FORUM, VivoUnionSDK.takeLastJump());
        // login, customInterface and exit are reported as supported, pay is not.
        for (String m : new String[]{"login", "customInterface", "exit"}) {
            assertTrue(MNWUser.getInstance().isSupportMethod(m));
        }
        assertFalse(MNWUser.getInstance().isSupportMethod("pay"));
    }

    @Test
    public void missedOrdersAreReportedComplete() throws Exception {
        MNWSDK.getInstance().init(activity);
        idle(500);
        String openId = lastJson().getString("openId");
        VivoUnionSDK.setPaidAnswer(true);
        // A paid order whose pay callback ignores the result; the next login's missed-order query
        // is expected to settle it, so a fresh query afterwards answers with an empty list.
        VivoPayInfo order = new VivoPayInfo.Builder().setOrderAmount("100").setExtUid(openId).build();
        VivoUnionSDK.payV2(activity, order, new VivoPayCallback() {
            public void onVivoPayResult(int code, OrderResultInfo info) { }     // paid, the answer is lost
        });
        idle(0);
        VivoUnionSDK.logout();
        MNWUser.getInstance().login();     // its missed-order query goes to VIVOApplication's handler
        idle(0);
        assertEquals(openId, lastJson().getString("openId"));
        recordMissedOrders();
        VivoUnionHelper.queryMissOrderResult(openId);
        idle(0);
        assertTrue(missed.get(0).isEmpty());
    }

    @Test
    public void repeatedInitShowsWarningPastFiveRepeats() {
        // Seven init calls in all show no dialog; the eighth shows the warning dialog.
        MNWSDK.getInstance().init(activity);
        for (int i = 0; i < 6; i++) {
            MNWSDK.getInstance().init(activity);
        }
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        MNWSDK.getInstance().init(activity);
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
    }

    @Test
    public void stateChecksStopPayAndLogin() throws Exception {
        // With userPlugin cleared, the expected results are a code 11 failure for pay at once,
        // then after 500 ms only code 1, with no login result.
        Field plugin = MNWUser.class.getDeclaredField("userPlugin");
        plugin.setAccessible(true);
        plugin.set(MNWUser.getInstance(), null);    // the game has not called init yet
        MNWUser.getInstance().login();
        VIVOSDK.getInstance().pay(activity, params());
        idle(500);                                  // init's timer logs in through MNWUser
        assertEquals(Arrays.asList("11 支付失败，SDK未初始化", "1 初始化成功"), results);

        results.clear();
        // A second init starts the 500 ms wait again; pay and login made inside it fail at once
        // with codes 11 and 5.
        MNWSDK.getInstance().init(activity);
        VIVOSDK.getInstance().pay(activity, params());
        MNWUser.getInstance().login();
        assertEquals(Arrays.asList("11 支付失败，SDK未初始化", "5 SDK未初始化"), results);
        assertEquals(2, UConfigs.state);    // init restarted

        idle(500);
        results.clear();
        // State 3 set by hand: pay fails with code 11 and starts a login, so only one login
        // success is expected, at index 1.
        UConfigs.state = 3;
        VIVOSDK.getInstance().pay(activity, params());
        assertEquals(5, UConfigs.state);    // login restarted
        MNWUser.getInstance().login();      // dropped while logging in
        idle(0);
        assertEquals("11 支付失败，用户未登录", results.get(0));
        assertEquals(1, results.indexOf("4 登录成功"));
        assertEquals(1, results.lastIndexOf("4 登录成功"));

        results.clear();
        // With no active network both calls fail at once, pay with code 11 and login with code 5.
        shadowOf((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        VIVOSDK.getInstance().pay(activity, params());
        MNWUser.getInstance().login();
        assertEquals(Arrays.asList("11 支付失败，网络连接异常", "5 The network now is unavailable"), results);
    }

    @Test
    public void realNameNotVerifiedOrFailedGivesNoAge() throws Exception {
        MNWSDK.getInstance().init(activity);
        idle(500);
        // With the default not-verified answer the login JSON has isRealName and isAdult false and
        // age 0; after a logout the query fails with code 62 and its JSON holds the same values.
        assertLogin(lastJson(), false, false, 0);
        VivoUnionSDK.logout();
        results.clear();
        VIVOSDK.getInstance().queryAntiAddiction(activity);
        idle(0);
        assertEquals("62 查询实名信息失败", results.get(0));
        assertLogin(lastJson(), false, false, 0);
    }
}
