/*
 * Drives the Sigmob adapter's reward video, interstitial and native workers under Robolectric with
 * a real Activity. Each test calls loadAd, showAd, removeAd or release on a worker and records
 * every listener callback as an "event code msg" string in the shared events list. Callbacks
 * posted to the main looper only appear after idle() runs it, so each assertion follows an idle()
 * call and sees only the events since the previous one. The native tests also read the rendered
 * views back from the activity by resource id.
 */
package com.zentelio.miniworld.ad.sigmobvivo;

import static android.os.Looper.getMainLooper;
import static java.util.Arrays.asList;
import static java.util.Collections.emptyList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.renberix.sdk.TBVivaAd;
import com.renberix.sdk.natives.TBVivaNative;
import com.renberix.sdk.reward.TBVivaReward;
import com.zentelio.miniworld.ad.AdConfig;
import com.zentelio.miniworld.ad.AdListener;
import com.zentelio.miniworld.ad.internal.BaseAdArg;
import com.zentelio.miniworld.ad.internal.ExtraArg;
import com.zentelio.miniworld.ad.internal.InitWorker;
import com.zentelio.miniworld.ad.internal.InterstitialAdWorker;
import com.zentelio.miniworld.ad.internal.RewardVideoAdWorker;
import com.zentelio.miniworld.ad.internal.nativeAd.NativeAdWorker;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/**
 * Robolectric supplies the Android framework on the JVM, so the views, the activities and the main
 * looper are real objects here.
 */
@RunWith(RobolectricTestRunner.class)
public class SigmobAdWorkersTest {
    /**
     * The listener below fills this list and idle() drains it. A test that must drop events
     * without running the looper clears it directly.
     */
    private final List<String> events = new ArrayList<>();
    private final AdListener listener = new AdListener() {
        @Override
        public void onAdEvent(String event, int code, String msg) {
            // For example, load_fail with code 40001 and message "empty placement id" becomes
            // "load_fail 40001 empty placement id", and a null message gives just "load 0". An
            // empty message still adds the space, which is why a failed native show with an empty
            // id reads "native_result 0 ".
            events.add(event + " " + code + (msg == null ? "" : " " + msg));
        }
    };
    private SigmobAdapterImpl adapter;
    private Activity activity;

    @Before
    public void setUp() {
        // The init test later expects the SDK to report this app id.
        adapter = new SigmobAdapterImpl(new AdConfig("app-1"));
        // setup() takes the activity through create, start and resume, so the native workers can
        // attach views to it.
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /**
     * Runs the tasks queued on the main looper, then returns a copy of the events and clears the
     * list, so two calls never see the same event.
     */
    private List<String> idle() {
        shadowOf(getMainLooper()).idle();
        List<String> got = new ArrayList<>(events);
        events.clear();
        return got;
    }

    private ExtraArg arg(String channelId) {
        return new ExtraArg(activity).putExtraValue("channel_id", channelId);
    }

    private RewardVideoAdWorker reward() {
        RewardVideoAdWorker worker = adapter.createWorker(RewardVideoAdWorker.class);
        worker.setListener(listener);
        return worker;
    }

    /**
     * Native ads get no separate loadAd call here, because showAd is expected to load and render
     * by itself. The helper therefore shows at once and returns the worker for later shows,
     * removal or release.
     */
    private NativeAdWorker nativeWorker(String channelId) {
        NativeAdWorker worker = adapter.createWorker(NativeAdWorker.class);
        worker.setListener(listener);
        NativeAdWorker.NativeAdArg arg = new NativeAdWorker.NativeAdArg(activity);
        arg.putExtraValue("channel_id", channelId);
        worker.showAd(arg);
        return worker;
    }

    /**
     * If the id is missing or is not a TextView, this throws and fails the test at that point.
     */
    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private int visibility(int id) {
        return activity.findViewById(id).getVisibility();
    }

    @Test
    public void registersSigmobWorkersAndInitStartsSdkWithConfig() {
        assertTrue(adapter.createWorker(RewardVideoAdWorker.class) instanceof SigmobRewardAdWorkerImpl);
        assertTrue(adapter.createWorker(InterstitialAdWorker.class) instanceof SigmobInterstitialAdWorkerImpl);
        assertTrue(adapter.createWorker(NativeAdWorker.class) instanceof SigmobNativeWorkerImpl);
        // The SDK object is taken before either init and read again after the second adapter's
        // init. The assertions therefore rely on sharedAds() returning one instance that both
        // adapters configure.
        TBVivaAd ads = TBVivaAd.sharedAds();
        adapter.init(new ExtraArg(activity).putExtraValue("open_debug", true).putExtraValue("personalize", false));
        // "personalize" set to false turns personalised ads off, and "open_debug" set to true
        // turns debug on.
        assertFalse(ads.isPersonalizedAdvertisingOn());
        assertTrue(ads.isDebugEnable());
        assertEquals("app-1", ads.getAppId());

        // Without "ad_cofig" the settings apply (personalised on by default) but the SDK is not started.
        new SigmobAdapterImpl(new AdConfig("app-2")).createWorker(InitWorker.class)
                .init(new ExtraArg(activity).putExtraValue("open_debug", false));
        assertTrue(ads.isPersonalizedAdvertisingOn());
        assertFalse(ads.isDebugEnable());
        // The app id is still app-1 rather than app-2, which is how the test shows that this init
        // did not start the SDK.
        assertEquals("app-1", ads.getAppId());
    }

    @Test
    public void rewardVideoLoadsShowsRewardsAndThenExpires() {
        RewardVideoAdWorker worker = reward();
        worker.loadAd(arg("reward-1"));
        // A successful load reports load_result with code 1 before the plain load event.
        assertEquals(asList("load_result 1", "load 0"), idle());
        worker.showAd(arg("reward-1"));
        // One successful show emits the whole chain through the reward to the close, and the
        // loaded ad is then used up.
        assertEquals(asList("report_show 0", "show 0", "report_reward 0", "reward 1", "close 0"), idle());
        worker.showAd(arg("reward-1"));
        // Showing the same loaded ad a second time reports only expire.
        assertEquals(asList("expire 0"), idle());
    }

    @Test
    public void rewardVideoInterruptPlayErrorAndLoadError() {
        RewardVideoAdWorker worker = reward();
        worker.loadAd(arg(TBVivaReward.CLOSED_EARLY_ID));
        idle();
        worker.showAd(arg(TBVivaReward.CLOSED_EARLY_ID));
        // An early close still reports show and close, but it sends reward_result with code 1 and
        // message interrupt in place of report_reward and reward.
        assertEquals(asList("report_show 0", "show 0", "reward_result 1 interrupt", "close 0"), idle());

        worker.loadAd(arg(TBVivaReward.PLAY_ERROR_ID));
        idle();
        worker.showAd(arg(TBVivaReward.PLAY_ERROR_ID));
        // A play error sends no show or close events, only reward_result 0 and show_fail with code
        // 40003.
        assertEquals(asList("reward_result 0 fair", "show_fail 40003 video failed to play"), idle());

        worker.loadAd(arg(""));
        // An empty placement id fails the load with code 40001.
        assertEquals(asList("load_result 0", "load_fail 40001 empty placement id"), idle());
    }

    @Test
    public void rewardVideoShowsNothingWithoutActivityOrAfterRelease() {
        RewardVideoAdWorker worker = reward();
        worker.loadAd(arg("reward-1"));
        idle();
        // A missing activity, a finished activity and a released worker must each keep showAd
        // silent, and the single idle() at the end checks all three at once.
        worker.showAd(new ExtraArg(null));
        activity.finish();
        worker.showAd(arg("reward-1"));
        // A fresh activity is built so that the show after release can fail only because of
        // release, not because the activity is finished.
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        worker.release();
        worker.showAd(arg("reward-1"));
        assertEquals(emptyList(), idle());
    }

    @Test
    public void videoInterstitialReportsStartAndCloseAsRewardAndReleaseDestroys() {
        InterstitialAdWorker worker = adapter.createWorker(InterstitialAdWorker.class);
        worker.setListener(listener);
        worker.loadAd(arg("inter-1"));
        // Unlike the reward video, the interstitial reports only load_result, with no separate
        // load event.
        assertEquals(asList("load_result 1"), idle());
        worker.showAd(arg("inter-1"));
        // A video interstitial sends report_reward along with report_show, but no show or close
        // events.
        assertEquals(asList("report_show 0", "report_reward 0"), idle());

        worker.loadAd(arg("inter-1"));
        idle();
        // Release comes after a successful load, so the silent show that follows proves release
        // drops the loaded ad.
        worker.release();
        worker.showAd(arg("inter-1"));
        assertEquals(emptyList(), idle());
    }

    @Test
    public void imageInterstitialShownBeforeLoadWaitsForEachLoad() {
        InterstitialAdWorker worker = adapter.createWorker(InterstitialAdWorker.class);
        worker.setListener(listener);
        ExtraArg image = arg("inter-2").putExtraValue("image_type", true);
        // The loop runs twice with the same argument. Each time showAd is called before the looper
        // has run the load, so the show events must come after the load result.
        for (int i = 0; i < 2; i++) {
            // A new load clears the last load result, so the show waits again.
            worker.loadAd(image);
            worker.showAd(image);
            assertEquals(asList("load_result 1", "report_show 0", "report_reward 0"), idle());
        }
        worker.loadAd(arg("").putExtraValue("image_type", true));
        worker.showAd(image);
        // After a failed load the waiting show reports nothing, even though it is given a valid
        // id.
        assertEquals(asList("load_result 0"), idle());
    }

    @Test
    public void nativeShowLoadsBatchAndRendersFirstAd() {
        nativeWorker("native-1");
        // The native result carries the channel id as its message.
        assertEquals(asList("report_show 0", "native_result 1 native-1"), idle());
        assertEquals("Ad 1 of native-1", text(R.id.show_tv));
        assertEquals(View.VISIBLE, visibility(R.id.logo_iv));
        assertEquals(View.GONE, visibility(R.id.ad_tip_tv));
        // Pattern type 4: the media view took the image's place.
        assertNull(activity.findViewById(R.id.show_iv));
        ((View) activity.findViewById(R.id.show_tv).getParent()).performClick();
        // A click on the ad's container, the parent of the text view, reports report_click.
        assertEquals(asList("report_click 0"), idle());
    }

    @Test
    public void nativeShowsWalkTheBatchThenLoadAgain() {
        NativeAdWorker worker = nativeWorker("native-1");
        idle();
        worker.showAd((NativeAdWorker.NativeAdArg) new NativeAdWorker.NativeAdArg(activity).putExtraValue("channel_id", "native-1"));
        assertEquals(asList("report_show 0", "native_result 1 native-1"), idle());
        // The second show renders the next ad of the loaded batch, and this one has an image.
        assertEquals("Ad 2 of native-1", text(R.id.show_tv));
        assertNotNull(((ImageView) activity.findViewById(R.id.show_iv)).getDrawable());
        assertEquals(View.VISIBLE, visibility(R.id.logo_iv));

        worker.showAd((NativeAdWorker.NativeAdArg) new NativeAdWorker.NativeAdArg(activity).putExtraValue("channel_id", "native-1"));
        // The third show renders this fixed line, with the logo hidden and the ad tip shown.
        assertEquals("听说点开它的人都交了好运!", text(R.id.show_tv));
        assertEquals(View.GONE, visibility(R.id.logo_iv));
        assertEquals(View.VISIBLE, visibility(R.id.ad_tip_tv));
        // The third show's events are dropped without running the looper. The idle() below returns
        // only two events, so these must have been delivered synchronously.
        events.clear();

        worker.showAd((NativeAdWorker.NativeAdArg) new NativeAdWorker.NativeAdArg(activity).putExtraValue("channel_id", "native-1"));
        // Nothing arrives synchronously on the fourth show. Its events come only once the looper
        // runs, and the text is back at Ad 1 because a new batch is loaded.
        assertTrue(events.isEmpty());
        assertEquals(asList("report_show 0", "native_result 1 native-1"), idle());
        assertEquals("Ad 1 of native-1", text(R.id.show_tv));
    }

    @Test
    public void nativeFailuresRemoveAndRelease() {
        nativeWorker("");
        nativeWorker(TBVivaNative.NO_FILL_ID);
        // The empty id fails with an empty message, and the no-fill id fails with that id as its
        // message. Both results were queued and arrive together here.
        assertEquals(asList("native_result 0 ", "native_result 0 " + TBVivaNative.NO_FILL_ID), idle());

        // Removing or releasing straight after showAd, before the looper runs the load, must leave
        // no events at all.
        nativeWorker("native-2").removeAd(new BaseAdArg(activity));
        nativeWorker("native-2").release();
        assertEquals(emptyList(), idle());

        NativeAdWorker worker = nativeWorker("native-3");
        idle();
        // The container is looked up before release so that it can still be checked after
        // removeAd.
        View child = (View) activity.findViewById(R.id.show_tv).getParent();
        ViewGroup container = (ViewGroup) child.getParent();
        worker.release();
        // After release, clicks on the rendered ad are no longer reported.
        child.performClick();
        assertEquals(emptyList(), idle());
        worker.removeAd(new BaseAdArg(activity));
        // removeAd detaches the container from its parent and also empties it.
        assertNull(container.getParent());
        assertEquals(0, container.getChildCount());
    }
}
