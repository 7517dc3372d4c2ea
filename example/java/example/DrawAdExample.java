/*
 * Under Robolectric, inflates the draw ad bar layout into a TouchCoordsView and fills a
 * CallerContext with a click listener, the root view, an AdTemplate whose AdInfo is set by hand, a
 * PlayModule and further objects. It then creates and binds presenter c. After binding, after each
 * of three play reports and after unbinding, print writes out the title, the description, the
 * visibility and text of the convert button, and the light button with its progress.
 */
package example;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.kwad.components.ad.draw.a.c;
import com.kwad.components.ad.draw.kwai.CallerContext;
import com.kwad.components.ad.draw.view.DrawDownloadProgressBar;
import com.kwad.components.core.video.PlayModule;
import com.kwad.components.core.widget.TouchCoordsView;
import com.kwad.sdk.R;
import com.kwad.sdk.core.response.model.AdInfo;
import com.kwad.sdk.core.response.model.AdTemplate;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class DrawAdExample {
    /**
     * Kept as a field so that print can look up the bar's views after the test has built them.
     */
    private TouchCoordsView root;

    @Test
    public void drawAdBar() {
        // Routes android.util.Log output to standard output, so logs written during binding show
        // up next to the printed steps.
        ShadowLog.stream = System.out;
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        root = new TouchCoordsView(activity);
        LayoutInflater.from(activity).inflate(R.layout.ksad_draw_normal_bar, root, true);

        CallerContext context = new CallerContext();
        context.a = new CallerContext.ClickListener() {
            @Override
            public void onAdClicked() {
                System.out.println("[draw] onAdClicked");
            }
        };
        context.b = root;
        context.c = new AdTemplate();
        AdInfo info = context.c.adInfo;
        info.download = true;
        info.appName = "示例应用";
        info.description = "一款示例游戏";
        info.actionText = "立即下载";
        // The loop below reports 3000, 6000 and 9000 ms, which land on convertSeconds, on
        // lightSeconds, and after both.
        info.convertSeconds = 3;
        info.lightSeconds = 6;
        context.d = new com.kwad.components.core.c.a.b();
        context.e = new PlayModule();
        context.f = new com.kwad.components.ad.draw.a.a.a_2();
        context.f.a = context.c;
        context.f.b = new com.kwad.components.ad.draw.a.a.a_2.FollowUp() {
            @Override
            public void a() {
                System.out.println("[draw] follow-up");
            }
        };

        c presenter = new c();
        presenter.create(root);
        presenter.bind(context);
        print("bound");
        // The second value runs 3, 6, 9 and stops at 12, so report gets 15000 as its first
        // argument and 3000, 6000 and 9000 as its second.
        for (int second = 3; second <= 9; second += 3) {
            context.e.report(15000, second * 1000L);
            print("play " + second + " s");
        }
        // Clicks the light button directly after the last play report and before unbinding.
        root.findViewById(R.id.ksad_ad_light_convert_btn).performClick();
        presenter.unbind();
        print("unbound");
    }

    /**
     * Looks up the four views by id on each call, so every printed line shows their state at that
     * step.
     */
    private void print(String step) {
        TextView title = root.findViewById(R.id.ksad_ad_normal_title);
        TextView des = root.findViewById(R.id.ksad_ad_normal_des);
        TextView convert = root.findViewById(R.id.ksad_ad_normal_convert_btn);
        DrawDownloadProgressBar light = root.findViewById(R.id.ksad_ad_light_convert_btn);
        System.out.println("[draw] " + step + ": title " + title.getText() + ", des " + des.getText()
                + ", convert " + shown(convert) + " " + convert.getText()
                + ", light " + shown(light) + " " + light.getText() + " " + light.getProgress() + "/" + light.getMax());
    }

    /**
     * Only VISIBLE counts as shown, and both INVISIBLE and GONE print as hidden.
     */
    private static String shown(View view) {
        return view.getVisibility() == View.VISIBLE ? "shown" : "hidden";
    }
}
