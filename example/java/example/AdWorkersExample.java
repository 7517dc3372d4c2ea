/*
 * Runs under Robolectric and drives the ad layer the way the game does. One SigmobAdapterImpl is
 * initialised with an activity and two flags. It then creates a reward video worker, an
 * interstitial worker and a native worker in turn. Each worker gets a printer listener that writes
 * every event to standard output. Each load or show is followed by idle, so main-looper work
 * posted by the worker runs before the next call. The reward and interstitial workers are loaded
 * and then shown with one shared ExtraArg, while the native worker is only shown.
 */
package example;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.zentelio.miniworld.ad.AdConfig;
import com.zentelio.miniworld.ad.AdListener;
import com.zentelio.miniworld.ad.internal.ExtraArg;
import com.zentelio.miniworld.ad.internal.InterstitialAdWorker;
import com.zentelio.miniworld.ad.internal.RewardVideoAdWorker;
import com.zentelio.miniworld.ad.internal.nativeAd.NativeAdWorker;
import com.zentelio.miniworld.ad.sigmobvivo.SigmobAdapterImpl;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The game's side of the ad workers: init, one reward video, one interstitial, one native ad. */
@RunWith(RobolectricTestRunner.class)
public class AdWorkersExample {

    /**
     * Prints kind, event and code on one line and appends msg only when it is not null, for
     * example "[reward] load 0".
     */
    private static AdListener printer(final String kind) {
        return new AdListener() {
            @Override
            public void onAdEvent(String event, int code, String msg) {
                System.out.println("[" + kind + "] " + event + " " + code + (msg == null ? "" : " " + msg));
            }
        };
    }

    /**
     * Runs the tasks already due on the main looper, so callbacks a worker posts reach the
     * listener before the next step starts.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void run() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        SigmobAdapterImpl adapter = new SigmobAdapterImpl(new AdConfig("demo-app-id"));
        // init stores the adapter's AdConfig in this same ExtraArg under "ad_cofig" and then hands
        // it to the registered InitWorker. queryPersonalize reads "personalize" from it, and an
        // absent value would also count as on.
        adapter.init(new ExtraArg(activity).putExtraValue("open_debug", true).putExtraValue("personalize", true));

        // createWorker calls the no-arg constructor of the class registered for this type, or
        // returns null when no class is registered.
        RewardVideoAdWorker reward = adapter.createWorker(RewardVideoAdWorker.class);
        reward.setListener(printer("reward"));
        // loadAd and showAd both get this one arg object, so both calls see channel_id
        // "reward-demo".
        ExtraArg rewardArg = new ExtraArg(activity).putExtraValue("channel_id", "reward-demo");
        reward.loadAd(rewardArg);
        idle();
        reward.showAd(rewardArg);
        idle();

        InterstitialAdWorker interstitial = adapter.createWorker(InterstitialAdWorker.class);
        interstitial.setListener(printer("interstitial"));
        ExtraArg interArg = new ExtraArg(activity).putExtraValue("channel_id", "inter-demo");
        interstitial.loadAd(interArg);
        idle();
        interstitial.showAd(interArg);
        idle();

        NativeAdWorker nativeAd = adapter.createWorker(NativeAdWorker.class);
        nativeAd.setListener(printer("native"));
        NativeAdWorker.NativeAdArg nativeArg = new NativeAdWorker.NativeAdArg(activity);
        nativeArg.putExtraValue("channel_id", "native-demo");
        nativeAd.showAd(nativeArg);
        idle();
    }
}
