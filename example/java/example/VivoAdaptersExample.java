/*
 * Under Robolectric, plays the mediation SDK's part against ViAdapterProxy and its banner, splash,
 * reward, interstitial and native adapters, all on one activity whose content is a FrameLayout
 * root. Each adapter gets a dynamic-proxy listener that prints every callback with its method name
 * and arguments. The proxy is initialised with an app id first. Each adapter is then loaded with a
 * placementId, and the main looper is idled after each load so posted callbacks arrive before the
 * next step. The banner view is attached and then destroyed. The splash, reward and interstitial
 * adapters are shown. The native adapter's first data item is rendered into a TextView whose text
 * is printed at the end.
 */
package example;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.renberix.sdk.custom.TBVivaCustomAdapterListener;
import com.renberix.sdk.models.AdInfo;
import com.renberix.sdk.natives.TBVivaNativeContainer;
import com.renberix.sdk.natives.TBVivaNativeData;
import com.renberix.sdk.natives.TBVivaNativeRender;
import com.renberix.vivo.ViAdapterProxy;
import com.renberix.vivo.ViBannerAdAdapter;
import com.renberix.vivo.ViInterstitialAdapter;
import com.renberix.vivo.ViNativeAdAdapter;
import com.renberix.vivo.ViRewardAdAdapter;
import com.renberix.vivo.ViSplashAdAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import static org.robolectric.Shadows.shadowOf;

/** The mediation SDK starts the vivo network, then loads and shows each ad kind once. */
@RunWith(RobolectricTestRunner.class)
public class VivoAdaptersExample {
    /**
     * Every call on the proxy, including toString and other Object methods, prints the method name
     * and its arguments, if any, and returns null. This fits only interfaces whose methods return
     * void or an object type.
     */
    @SuppressWarnings("unchecked")
    private static <T> T printer(Class<T> type, final String tag) {
        return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (p, m, a) -> {
            System.out.println("[vivo " + tag + "] " + m.getName() + (a == null ? "" : " " + Arrays.asList(a)));
            return null;
        });
    }

    /**
     * Returns a new mutable map with one entry on each call, so no adapter shares another's
     * extras.
     */
    private static Map<String, Object> extras(String key, Object value) {
        Map<String, Object> extras = new HashMap<>();
        extras.put(key, value);
        return extras;
    }

    @Test
    public void run() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout root = new FrameLayout(activity);
        // Makes root the activity's content, so the banner view and the native container attach to
        // a window.
        activity.setContentView(root);
        ShadowLooper looper = shadowOf(Looper.getMainLooper());

        ViAdapterProxy proxy = new ViAdapterProxy();
        proxy.setListener(printer(TBVivaCustomAdapterListener.class, "init"));
        // initializeADN gets the Application and the appId, and the idle that follows lets any
        // callbacks it posts reach the "init" printer.
        proxy.initializeADN(activity.getApplication(), extras("appId", "demo-media-id"));
        looper.idle();

        ViBannerAdAdapter banner = new ViBannerAdAdapter();
        banner.setListener(printer(TBVivaCustomAdapterListener.class, "banner"));
        banner.loadAd(activity, null, extras("placementId", "demo-banner"));
        looper.idle();
        // The banner view is taken only after the load has been idled, and it is added to root
        // before destroyAd runs.
        root.addView(banner.getBannerView());
        banner.destroyAd();

        ViSplashAdAdapter splash = new ViSplashAdAdapter();
        splash.setListener(printer(TBVivaCustomAdapterListener.class, "splash"));
        splash.loadAd(activity, root, null, extras("placementId", "demo-splash"));
        looper.idle();
        splash.showAd(activity, root, null);
        // Advances the main-looper clock by five seconds, so tasks the splash posts with a delay
        // inside that window run here.
        looper.idleFor(Duration.ofSeconds(5));

        ViRewardAdAdapter reward = new ViRewardAdAdapter();
        reward.setListener(printer(TBVivaCustomAdapterListener.class, "reward"));
        reward.loadAd(activity, null, extras("placementId", "demo-reward"));
        looper.idle();
        // No idle follows, so anything this show posts without a delay runs at the interstitial's
        // idle below.
        reward.showAd(activity, null, null);

        ViInterstitialAdapter interstitial = new ViInterstitialAdapter();
        interstitial.setListener(printer(TBVivaCustomAdapterListener.class, "interstitial"));
        interstitial.setInterstitialAdType(1);
        interstitial.loadAd(activity, null, extras("placementId", "demo-interstitial"));
        looper.idle();
        interstitial.showAd(activity, null, null);

        ViNativeAdAdapter natives = new ViNativeAdAdapter();
        natives.setListener(printer(TBVivaCustomAdapterListener.class, "native"));
        natives.setNativeAdType(1);
        natives.setChannelId(1);
        natives.setAdInfo(new AdInfo("demo-native", 1));
        natives.loadAd(activity, null, extras("placementId", "demo-native"));
        looper.idle();
        // get(0) expects the load and idle above to have produced at least one data item.
        TBVivaNativeData data = natives.getNativeAdDataList().get(0);
        data.setInteractionListener(printer(TBVivaNativeData.NativeAdInteractionListener.class, "native data"));
        TBVivaNativeContainer container = new TBVivaNativeContainer(activity);
        root.addView(container);
        final TextView title = new TextView(activity);
        // createView always returns the same title view, and renderAdView writes the data's title
        // into it.
        data.connectAdToView(activity, container, new TBVivaNativeRender() {
            @Override
            public View createView(Context context, int adPatternType) {
                return title;
            }

            @Override
            public void renderAdView(View view, TBVivaNativeData nativeData) {
                ((TextView) view).setText(nativeData.getTitle());
            }
        });
        // The list holds title as its only view.
        data.bindViewForInteraction(activity, container, null, Collections.<View>singletonList(title), null);
        // The printed text is whatever renderAdView set, or empty if it did not run.
        System.out.println("[vivo native] shown: " + title.getText());
    }
}
