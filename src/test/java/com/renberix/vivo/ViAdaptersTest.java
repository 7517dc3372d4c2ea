/*
 * Robolectric tests that act as the mediation host toward the vivo adapters. Each adapter gets
 * host, a dynamic proxy of the host's listener that notes every call's name in events and its
 * arguments in args at the same index, so tests check the exact order of callbacks and pick
 * arguments out by index. Placement ids go in through pos as server extras, and the network's
 * callbacks arrive when idle runs the main looper. The tests cover init, banner, splash, reward
 * and interstitial loads and shows, load failures, and native ads in template and self-rendered
 * form, where data-level listeners made by rec are noted in the same lists as the host's calls.
 */
package com.renberix.vivo;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.renberix.sdk.TBVivaError;
import com.renberix.sdk.base.TBVivaAdapterError;
import com.renberix.sdk.custom.TBVivaCustomAdapterListener;
import com.renberix.sdk.models.AdInfo;
import com.renberix.sdk.natives.TBVivaNativeContainer;
import com.renberix.sdk.natives.TBVivaNativeData;
import com.renberix.sdk.natives.TBVivaNativeRender;
import com.vivo.mobilead.manager.VivoAdManager;
import com.vivo.mobilead.model.VAdConfig;
import com.vivo.mobilead.model.VCustomController;
import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.unified.base.view.NativeVideoView;
import com.vivo.mobilead.unified.base.view.VivoNativeAdContainer;
import com.vivo.mobilead.unified.interstitial.UnifiedVivoInterstitialAd;
import com.vivo.mobilead.unified.interstitial.UnifiedVivoInterstitialAdListener;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** Drives the vivo adapters as the mediation SDK does, on the ad network's stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ViAdaptersTest {
    /**
     * Call names in order; args.get(i) holds the arguments of events.get(i), so args.get(i)[0] is
     * that call's first argument.
     */
    private final List<String> events = new ArrayList<>();
    private final List<Object[]> args = new ArrayList<>();
    /**
     * The host listener shared by every adapter in a test, so the calls of all adapters go into
     * one sequence.
     */
    private final TBVivaCustomAdapterListener host = rec(TBVivaCustomAdapterListener.class);
    /**
     * Passed to the native adapters and expected back as the first argument of onADRenderSuccess
     * and onADExposed.
     */
    private final AdInfo info = new AdInfo("p", 7);
    private Activity activity;
    private FrameLayout root;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        // A content root so ad views added to it are attached to the activity's window.
        root = new FrameLayout(activity);
        activity.setContentView(root);
    }

    /**
     * Used both by the proxies and by the test's own renderer, so renderer calls fall into the
     * same order as listener calls.
     */
    private void note(String event, Object... a) {
        events.add(event);
        args.add(a);
    }

    /** A listener of any type that notes every call with its arguments. */
    @SuppressWarnings("unchecked")
    private <T> T rec(Class<T> type) {
        // The proxy passes null as a for a method without parameters, so such calls store null in
        // args; the handler answers every call with null after noting it.
        return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (p, m, a) -> {
            note(m.getName(), a);
            return null;
        });
    }

    /**
     * Server extras holding only placementId; taking any Object lets a test pass an empty id.
     */
    private static Map<String, Object> pos(Object id) {
        Map<String, Object> extras = new HashMap<>();
        extras.put("placementId", id);
        return extras;
    }

    private static void idle() {
        // Runs the main-looper work that is already due without moving the clock forward.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Builds a native adapter for the given nativeAdType and ad count, wired to host and info; in
     * these tests 0 gives template ads, 1 self-rendered ones, and 2 a load failure.
     */
    private ViNativeAdAdapter nativeAdapter(int type, int count) {
        ViNativeAdAdapter adapter = new ViNativeAdAdapter();
        adapter.setListener(host);
        adapter.setNativeAdType(type);
        adapter.setAdCount(count);
        adapter.setAdInfo(info);
        return adapter;
    }

    @Test
    public void initStartsNetworkWithMediaIdAndPermissionGatedSwitches() {
        Application app = RuntimeEnvironment.getApplication();
        // Only the location and Wi-Fi permissions are granted, so only those two switches of the
        // custom controller are expected to be on.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_WIFI_STATE);
        ViAdapterProxy proxy = new ViAdapterProxy();
        proxy.setListener(host);
        Map<String, Object> params = new HashMap<>();
        params.put("appId", "media-1");
        proxy.initializeADN(app, params);
        idle();
        VAdConfig config = VivoAdManager.getInstance().getAdConfig();
        assertEquals("media-1", config.getMediaId());
        VCustomController controller = config.getCustomController();
        assertTrue(controller.isCanUseLocation());
        assertTrue(controller.isCanUseWifiState());
        assertFalse(controller.isCanUsePhoneState());
        assertFalse(controller.isCanUseWriteExternal());
        // An appId that is not a String is expected to make init report onInitFail with the load
        // error code, after the earlier onInitSuccess.
        params.put("appId", 42);
        proxy.initializeADN(app, params);
        assertEquals(Arrays.asList("onInitSuccess", "onInitFail"), events);
        assertEquals(TBVivaError.ERROR_AD_ADAPTER_LOAD.getErrorCode(), args.get(1)[0]);
        assertEquals("5.9.8.3", proxy.getNetworkSdkVersion());
        assertEquals(20000, proxy.getAdapterSdkVersion());
    }

    @Test
    public void bannerLoadsAndForwardsShowClickClose() {
        ViBannerAdAdapter banner = new ViBannerAdAdapter();
        banner.setListener(host);
        banner.loadAd(activity, null, pos("banner-1"));
        idle();
        assertTrue(banner.isReady());
        View view = banner.getBannerView();
        root.addView(view);
        // Expected order: onAdShow once the view is attached, onAdClick from the click, then
        // onAdClose from the long click.
        view.performClick();
        view.performLongClick();
        assertEquals(Arrays.asList("onLoadSuccess", "onAdShow", "onAdClick", "onAdClose"), events);
        // Destroying the banner clears its ready state.
        banner.destroyAd();
        assertFalse(banner.isReady());
    }

    @Test
    public void splashShowsOnceAsOnlyChildThenTimesOverOrSkips() {
        ViSplashAdAdapter splash = new ViSplashAdAdapter();
        splash.setListener(host);
        // root already holds a view; after the show it holds exactly one child, the splash view.
        root.addView(new View(activity));
        splash.loadAd(activity, root, null, pos("splash-1"));
        idle();
        assertTrue(splash.isReady());
        splash.showAd(activity, root, null);
        assertEquals(1, root.getChildCount());
        // A second show of the same load is expected to give onShowError; five seconds of looper
        // time then end the splash with onAdClose.
        splash.showAd(activity, root, null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals(Arrays.asList("onLoadSuccess", "onAdShow", "onShowError", "onAdClose"), events);
        splash.loadAd(activity, root, null, pos("splash-1"));
        idle();
        splash.showAd(activity, root, null);
        // A long click on the splash view of a new load is expected to end it as a skip.
        root.getChildAt(0).performLongClick();
        assertEquals("onAdSkip", events.get(events.size() - 1));
    }

    @Test
    public void rewardPlaysAfterLoadOnly() {
        ViRewardAdAdapter reward = new ViRewardAdAdapter();
        reward.setListener(host);
        // Shown before any load, so the first event is onShowError.
        reward.showAd(activity, null, null);
        reward.loadAd(activity, null, pos("reward-1"));
        idle();
        assertTrue(reward.isReady());
        reward.showAd(activity, null, null);
        assertEquals(Arrays.asList("onShowError", "onLoadSuccess", "onAdShow", "onVideoComplete", "onReward", "onAdClose"), events);
        // Index 4 is onReward; its first argument is expected to be true.
        assertEquals(true, args.get(4)[0]);
        // A reload followed by destroyAd leaves the adapter not ready.
        reward.loadAd(activity, null, pos("reward-1"));
        idle();
        reward.destroyAd();
        assertFalse(reward.isReady());
    }

    @Test
    public void interstitialShowsOncePerLoadOfEitherType() {
        ViInterstitialAdapter ad = new ViInterstitialAdapter();
        ad.setListener(host);
        // Each type is loaded and shown once; the extra show after the loop, with no new load, is
        // expected to give onShowError.
        for (int type : new int[]{1, 0}) {
            ad.setInterstitialAdType(type);
            ad.loadAd(activity, null, pos("inter-1"));
            idle();
            ad.showAd(activity, null, null);
        }
        ad.showAd(activity, null, null);
        assertEquals(Arrays.asList("onLoadSuccess", "onAdShow", "onAdClose", "onLoadSuccess", "onAdShow", "onAdClose", "onShowError"), events);
    }

    /**
     * The type is read again at show: a show of the other kind fails after ready, -1 fails. A
     * failure the network reports once the ad is on screen is a play error too.
     */
    @Test
    public void interstitialFailuresAfterReadyArePlayErrors() throws Exception {
        ViInterstitialAdapter ad = new ViInterstitialAdapter();
        ad.setListener(host);
        for (int showType : new int[]{0, -1, 1}) {
            ad.setInterstitialAdType(1);
            ad.loadAd(activity, null, pos("inter-1"));
            idle();
            ad.setInterstitialAdType(showType);
            ad.showAd(activity, null, null);
        }
        // Reaches the adapter's private network ad and that ad's private listener by reflection,
        // so the test can fire onAdFailed while the type-1 ad is on screen.
        Field sdkAd = ViInterstitialAdapter.class.getDeclaredField("viInterstitialAd");
        sdkAd.setAccessible(true);
        Field listener = UnifiedVivoInterstitialAd.class.getDeclaredField("listener");
        listener.setAccessible(true);
        ((UnifiedVivoInterstitialAdListener) listener.get(sdkAd.get(ad))).onAdFailed(new VivoAdError(500, "render failed"));
        assertEquals(Arrays.asList("onLoadSuccess", "onShowError", "onLoadSuccess", "onShowError",
                "onLoadSuccess", "onAdShow", "onAdClose", "onShowError"), events);
        // Index 1 is the failure of the type-0 show and index 3 that of the -1 show, which carries
        // the play error code.
        assertEquals("no ad loaded", ((TBVivaError) args.get(1)[0]).getMessage());
        assertEquals(TBVivaError.ERROR_AD_ADAPTER_PLAY.getErrorCode(), ((TBVivaError) args.get(3)[0]).getErrorCode());
    }

    @Test
    public void loadFailuresReachTheHost() {
        ViBannerAdAdapter banner = new ViBannerAdAdapter();
        banner.setListener(host);
        banner.loadAd(activity, null, pos(""));
        banner.loadAd(null, null, pos("banner-1"));
        ViSplashAdAdapter splash = new ViSplashAdAdapter();
        splash.setListener(host);
        splash.loadAd(null, root, null, pos("splash-1"));
        nativeAdapter(2, 1).loadAd(activity, null, pos("native-1"));
        nativeAdapter(1, 1).loadAd(RuntimeEnvironment.getApplication(), null, pos("native-1"));
        ViInterstitialAdapter inter = new ViInterstitialAdapter();
        inter.setListener(host);
        inter.loadAd(activity, null, pos("inter-1"));
        nativeAdapter(1, 0).loadAd(activity, null, pos("native-1"));
        // Network loss is set after the earlier loads, so only the banner and splash loads made
        // after it fail as not connected.
        shadowOf(activity.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        banner.loadAd(activity, null, pos("banner-1"));
        splash.loadAd(activity, root, null, pos("splash-1"));
        idle();
        splash.loadAd(activity, root, null, null);      // no server extras: the load throws
        // Ten failures in call order: banner with an empty id, banner without an activity, splash
        // without an activity, native type 2, native type 1 with the Application context,
        // interstitial with no type set, native with count 0, banner and splash offline, and the
        // splash load without extras, checked by error code only.
        assertEquals(Collections.nCopies(10, "onLoadFail"), events);
        assertEquals(TBVivaError.ERROR_AD_ADAPTER_LOAD.getErrorCode(), ((TBVivaError) args.get(9)[0]).getErrorCode());
        String[] messages = {"loadAd with activity is null or codeId is null", "loadAd with activity is null or codeId is null",
                "activity is null", "not support nativeAdType", "vi express ad with context must be activity",
                "can not get vi adType", "list is null or size be 0 native-1", "network is not connected", "network is not connected"};
        for (int i = 0; i < messages.length; i++) {
            assertEquals(messages[i], ((TBVivaError) args.get(i)[0]).getMessage());
        }
    }

    @Test
    public void nativeTemplateAdReachesDataListenerAndHost() {
        // Type 0 with count 1 gives one template ad; the 300 by 150 size extras are expected back
        // as floats in onADRenderSuccess.
        ViNativeAdAdapter adapter = nativeAdapter(0, 1);
        Map<String, Object> size = new HashMap<>();
        size.put("ad_key_width", 300);
        size.put("ad_key_height", 150);
        adapter.loadAd(activity, size, pos("express-1"));
        idle();
        assertTrue(adapter.isReady());
        ViExpressAdData data = (ViExpressAdData) adapter.getNativeAdDataList().get(0);
        assertTrue(data.isExpressAd());
        assertEquals(4, data.getAdPatternType());
        // Data-level listeners made by rec write to the same lists, so each network event appears
        // as a data callback followed by the host's.
        data.setInteractionListener(rec(TBVivaNativeData.NativeAdInteractionListener.class));
        data.setDislikeInteractionCallback(activity, rec(TBVivaNativeData.DislikeInteractionCallback.class));
        View view = data.getExpressAdView();
        data.render();
        root.addView(view);
        view.performClick();
        view.performLongClick();
        // Expected pairs: onADExposed then onAdShow, onADClicked then onAdClick; the long click
        // ends with onSelected carrying 0, "vivo" and true.
        assertEquals(Arrays.asList("onLoadSuccess", "onADRenderSuccess", "onADExposed", "onAdShow", "onADClicked", "onAdClick", "onSelected"), events);
        assertArrayEquals(new Object[]{info, view, 300f, 150f}, args.get(1));
        assertSame(data, args.get(3)[0]);
        assertArrayEquals(new Object[]{0, "vivo", true}, args.get(6));
    }

    @Test
    public void nativeSelfRenderedAdsRouteEventsByResponse() {
        // Three responses; the events of the second must carry that data object, with info only on
        // the exposure.
        ViNativeAdAdapter adapter = nativeAdapter(1, 3);
        adapter.loadAd(activity, null, pos("native-1"));
        idle();
        List<TBVivaNativeData> list = adapter.getNativeAdDataList();
        assertEquals(3, list.size());
        ViNativeAdData second = (ViNativeAdData) list.get(1);
        second.setInteractionListener(rec(TBVivaNativeData.NativeAdInteractionListener.class));
        TBVivaNativeContainer container = new TBVivaNativeContainer(activity);
        View creative = new View(activity);
        // Connected without a renderer, then the creative is bound as the click view, so its click
        // gives onADClicked then onAdClick.
        second.connectAdToView(activity, container, null);
        second.bindViewForInteraction(activity, container, null, Collections.singletonList(creative), null);
        creative.performClick();
        assertEquals(Arrays.asList("onLoadSuccess", "onADExposed", "onAdShow", "onADClicked", "onAdClick"), events);
        assertSame(info, args.get(1)[0]);
        assertSame(second, args.get(2)[0]);
        assertSame(second, args.get(4)[0]);
        adapter.destroyAd();
        assertFalse(adapter.isReady());
    }

    @Test
    public void selfRenderedDataConnectsBindsAndPlays() {
        ViNativeAdAdapter adapter = nativeAdapter(1, 5);
        adapter.loadAd(activity, null, pos("native-1"));
        idle();
        final ViNativeAdData data = (ViNativeAdData) adapter.getNativeAdDataList().get(4);
        final View rendered = new View(activity);
        TBVivaNativeContainer container = new TBVivaNativeContainer(activity);
        // The container already holds a view; after connecting it is expected to hold only a
        // VivoNativeAdContainer that wraps the rendered view.
        container.addView(new View(activity));
        data.connectAdToView(activity, container, new TBVivaNativeRender() {
            @Override
            public View createView(Context context, int adPatternType) {
                note("createView", adPatternType);
                return rendered;
            }

            @Override
            public void renderAdView(View view, TBVivaNativeData nativeData) {
                note("renderAdView", view, nativeData);
            }
        });
        assertEquals(1, container.getChildCount());
        ViewGroup vivo = (ViewGroup) container.getChildAt(0);
        assertTrue(vivo instanceof VivoNativeAdContainer);
        assertSame(rendered, vivo.getChildAt(0));
        data.setInteractionListener(rec(TBVivaNativeData.NativeAdInteractionListener.class));
        data.setDislikeInteractionCallback(activity, rec(TBVivaNativeData.DislikeInteractionCallback.class));
        data.setMediaListener(rec(TBVivaNativeData.NativeADMediaListener.class));
        View first = new View(activity);
        View second = new View(activity);
        View dislike = new View(activity);
        // Two click views and a dislike view: events are expected to hold one click pair for the
        // two clicks, then onSelected from the dislike.
        data.bindViewForInteraction(activity, container, null, Arrays.asList(first, second), dislike);
        first.performClick();
        second.performClick();
        dislike.performClick();
        // media already holds a view; bindMediaView is expected to leave one NativeVideoView, and
        // idle then plays the video from start to completion before pauseVideo reports a pause.
        FrameLayout media = new FrameLayout(activity);
        media.addView(new View(activity));
        data.bindMediaView(activity, media);
        assertEquals(1, media.getChildCount());
        assertTrue(media.getChildAt(0) instanceof NativeVideoView);
        idle();
        data.pauseVideo();
        assertEquals(Arrays.asList("onLoadSuccess", "createView", "renderAdView", "onADExposed", "onAdShow", "onADClicked",
                "onAdClick", "onSelected", "onVideoStart", "onVideoCompleted", "onVideoPause"), events);
        assertArrayEquals(new Object[]{4}, args.get(1));
        assertArrayEquals(new Object[]{rendered, data}, args.get(2));
        assertArrayEquals(new Object[]{0, "vivo", true}, args.get(7));
        // After destroy the data no longer holds its response and its title reads as empty.
        data.destroy();
        assertNull(data.getNativeResponse());
        assertEquals("", data.getTitle());
    }

    /** Stand-in rule: response i has material mode i % 5, app status and ad type i % 3, i + 1 images. */
    @Test
    public void selfRenderedDataFollowsTheResponse() throws Exception {
        // A 2 by 2 PNG written under this cache path for response 1; that response's logo is
        // expected to appear once the image loads, while response 0's logo comes straight from its
        // response.
        File mark = new File(activity.getCacheDir(), "vivo/native-1/1/mark.png");
        mark.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(mark)) {
            Bitmap.createBitmap(2, 2, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ViNativeAdAdapter adapter = nativeAdapter(1, 5);
        adapter.loadAd(activity, null, pos("native-1"));
        idle();
        List<TBVivaNativeData> list = adapter.getNativeAdDataList();
        // Expected values per response index; in images each character stands for one of three
        // views, 1 when it got a drawable, so "110" at index 1 means the first two views filled.
        int[] patterns = {0, 3, 2, 1, 4};
        String[] cta = {"点击安装", "立即打开", "查看详情", "点击安装", "立即打开"};
        int[] interactions = {0, 2, 1, 0, 2};
        String[] images = {"000", "110", "100", "100", "000"};
        for (int i = 0; i < 5; i++) {
            TBVivaNativeData data = list.get(i);
            assertEquals(patterns[i], data.getAdPatternType());
            assertEquals(cta[i], data.getCTAText());
            assertEquals(interactions[i], data.getInteractionType());
            List<ImageView> views = Arrays.asList(new ImageView(activity), new ImageView(activity), new ImageView(activity));
            data.bindImageViews(activity, views, android.R.drawable.star_on);
            String filled = "";
            for (ImageView view : views) {
                filled += view.getDrawable() != null ? 1 : 0;
            }
            assertEquals(images[i], filled);
        }
        assertSame(((ViNativeAdData) list.get(0)).getNativeResponse().getAdLogo(), list.get(0).getAdLogo());
        // Polls up to 300 times, 10 ms apart and running the looper each time, until response 1's
        // logo loads, about 3 s at most.
        for (int i = 0; i < 300 && list.get(1).getAdLogo() == null; i++) {
            Thread.sleep(10);
            idle();
        }
        assertNotNull(list.get(1).getAdLogo());
    }
}
