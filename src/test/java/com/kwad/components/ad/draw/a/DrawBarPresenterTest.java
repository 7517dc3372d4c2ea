/*
 * Robolectric tests that drive the object p over the inflated ksad_draw_normal_bar layout the way
 * a host would: create it on the root, bind it with a CallerContext, then feed play positions
 * through ctx.e.report and download states through ctx.d.report, click views, and unbind. The
 * lambda in ctx.a turns the log lines written so far into one entry of seen, and the lambda in
 * ctx.f.b adds a follow-up marker, so most checks compare seen, button texts and visibilities as
 * one joined string. fresh rebuilds the activity, layout, context and p, so a test can call it
 * again partway through to start a second scenario.
 */
package com.kwad.components.ad.draw.a;

import static android.view.View.GONE;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.widget.TextView;

import com.kwad.components.ad.draw.kwai.CallerContext;
import com.kwad.components.ad.draw.view.DrawDownloadProgressBar;
import com.kwad.components.core.c.a.b;
import com.kwad.components.core.video.PlayModule;
import com.kwad.components.core.widget.TouchCoordsView;
import com.kwad.sdk.R;
import com.kwad.sdk.core.response.model.AdInfo;
import com.kwad.sdk.core.response.model.AdTemplate;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class DrawBarPresenterTest {
    /**
     * One entry per run of ctx.a holding the joined log messages, plus a "follow-up" string from
     * ctx.f.b; tests assert on its order and size.
     */
    private final List<String> seen = new ArrayList<>();
    private TouchCoordsView root;
    private CallerContext ctx;
    private AdInfo info;
    private c p;
    private TextView convert;
    private DrawDownloadProgressBar light;

    @Before
    public void fresh() {
        seen.clear();
        Activity act = Robolectric.buildActivity(Activity.class).setup().get();
        root = new TouchCoordsView(act);
        LayoutInflater.from(act).inflate(R.layout.ksad_draw_normal_bar, root, true);
        ctx = new CallerContext();
        ctx.a = () -> { // the logs so far: the click, then its report
            // Joins every kwad-tagged message logged since the last clear with " | ", then clears
            // the log, so the next entry holds only messages that came later.
            seen.add(ShadowLog.getLogsForTag("kwad").stream().map(l -> l.msg).collect(Collectors.joining(" | ")));
            ShadowLog.clear();
        };
        ctx.b = root;
        ctx.c = new AdTemplate();
        ctx.d = new b();
        ctx.e = new PlayModule();
        ctx.f = new com.kwad.components.ad.draw.a.a.a_2();
        ctx.f.a = ctx.c;
        ctx.f.b = () -> seen.add("follow-up");
        info = ctx.c.adInfo;
        info.download = true;
        info.appName = "App";
        info.actionText = "下载";
        // With these defaults the tests expect the convert button to appear at 2 s of play and the
        // light button to take its place at 5 s.
        info.convertSeconds = 2;
        info.lightSeconds = 5;
        p = new c();
        p.create(root);
        convert = root.findViewById(R.id.ksad_ad_normal_convert_btn);
        light = root.findViewById(R.id.ksad_ad_light_convert_btn);
    }

    /**
     * Reports a play position of the given seconds in a 30000 ms video; for example at(5) reports
     * 5000 ms.
     */
    private void at(int seconds) {
        ctx.e.report(30000, seconds * 1000L);
    }

    private String text(int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void hostBindsPlaysClicksAndUnbinds() {
        p.bind(ctx);
        at(2); // starts the convert button's height animation
        ctx.d.report(b.PROGRESS, 42);
        convert.performClick();
        String clicked = "[click type 1 button | report 1 at PointF(0.0, 0.0)]";
        // Expected: the convert label shows the 42% progress, the light button is VISIBLE (0), and
        // seen holds one entry for the click.
        assertEquals("42% 0 " + clicked, convert.getText() + " " + light.getVisibility() + " " + seen);
        p.unbind();
        // Runs the looper work that is still pending after unbind; the progress and play reports
        // that follow must then change nothing, so the height reads 0, the label stays 42% and
        // seen gains no entry.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        ctx.d.report(b.PROGRESS, 7);
        at(8);
        assertEquals("0 42% " + clicked, convert.getLayoutParams().height + " " + convert.getText() + " " + seen);
    }

    @Test
    public void bindShowsTextsAndHidesButtons() {
        info.description = "Des";
        p.bind(ctx);
        assertEquals("App Des", text(R.id.ksad_ad_normal_title) + " " + text(R.id.ksad_ad_normal_des));
        assertEquals("0 8 8", root.findViewById(R.id.ksad_ad_normal_container).getVisibility() + " "
                + convert.getVisibility() + " " + light.getVisibility()); // VISIBLE GONE GONE

        // Starts a second scenario on a new layout; with download false the title is hidden and a
        // progress report leaves the action text as it was.
        fresh();
        info.download = false;
        p.bind(ctx);
        assertEquals(GONE, root.findViewById(R.id.ksad_ad_normal_title).getVisibility());
        ctx.d.report(b.PROGRESS, 42);
        assertEquals("下载", convert.getText().toString());
    }

    @Test
    public void playProgressShowsButtonsThenMaybeFollowUpOnce() {
        // These assertions fit a follow-up at the light time plus this wait: 5 + 2 = 7 s here, so
        // nothing by 6 s and one entry after 7 and 8 s.
        info.stepSeconds[2] = 2;
        p.bind(ctx);
        at(1);
        assertEquals(GONE, convert.getVisibility());
        at(2);
        // One second of looper time lets the height animation started at 2 s finish before the
        // height is checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        at(3);
        assertEquals(44, convert.getLayoutParams().height); // 44 dp at mdpi; a restart would set 0
        at(5);
        assertEquals("0 8", light.getVisibility() + " " + convert.getVisibility()); // VISIBLE GONE
        at(6);
        assertEquals(0, seen.size());
        at(7);
        at(8);
        assertEquals("[follow-up]", seen.toString());

        fresh(); // light directly when U <= T; S[2] <= 0 waits 3 s
        info.convertSeconds = 3;
        info.lightSeconds = 2;
        // Here the expected follow-up time is 2 + 3 = 5 s: nothing at 4 s, one entry at 5 s.
        p.bind(ctx);
        at(3);
        assertEquals("0 8", light.getVisibility() + " " + convert.getVisibility());
        at(4);
        assertEquals(0, seen.size());
        at(5);
        assertEquals(1, seen.size());

        for (int run = 0; run <= 4; run++) { // status 1-3 or a check answering true skip the follow-up
            fresh();
            // Runs 0 to 3 set status 0 to 3 with a check answering false; run 4 uses status 0 with
            // the check answering true, so only run 0 expects the follow-up by 8 s.
            info.status = run % 4;
            final boolean handled = run == 4;
            ctx.f.c = () -> handled;
            p.bind(ctx);
            at(8);
            assertEquals(run == 0 ? 1 : 0, seen.size());
        }
    }

    @Test
    public void downloadStatesSetBothLabels() {
        info.installText = "安装";
        info.openText = "打开";
        p.bind(ctx);
        // Each state is reported with 42; only PROGRESS shows it, as "42%" and as the light bar's
        // progress, while every other state sets the bar to 100 and the matching label on both
        // buttons.
        int[] states = {b.FINISHED, b.IDLE, b.PROGRESS, b.FAILED, b.INSTALLED};
        String[] labels = {"安装", "下载", "42%", "下载", "打开"};
        for (int i = 0; i < states.length; i++) {
            ctx.d.report(states[i], 42);
            assertEquals(labels[i] + labels[i], convert.getText() + light.getText());
            assertEquals(states[i] == b.PROGRESS ? 42 : 100, light.getProgress());
        }
    }

    @Test
    public void clicksShowLightButtonAndReportWithTouch() {
        p.bind(ctx);
        // A touch at (10, 20) before the clicks; both click reports are expected to carry these
        // coordinates, where the first test, with no touch, gets (0, 0).
        root.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 20, 0));
        root.findViewById(R.id.ksad_ad_normal_container).performClick();
        light.performClick();
        assertEquals("0 [click type 2 | report 1 at PointF(10.0, 20.0), click type 1 button | report 1 at PointF(10.0, 20.0)]",
                light.getVisibility() + " " + seen);
    }
}
