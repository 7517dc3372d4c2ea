/*
 * Drives the text-and-button overlay of a draw-style video ad: j_() binds the views, a() reads the
 * ad data and registers listeners, and l_() removes them again. A play-progress listener reveals
 * the convert button, then the light convert button, then triggers a one-time follow-up on a
 * shared helper, as playback crosses three second thresholds computed in a(). A download listener
 * keeps both buttons' labels and progress bar in step with the download state. Clicks on the
 * container or on either button start the ad action and report the click.
 */
package com.kwad.components.ad.draw.a;

import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.TextView;

import com.kwad.components.ad.draw.view.DrawDownloadProgressBar;
import com.kwad.components.core.c.a.b;
import com.kwad.components.core.j.m;
import com.kwad.components.core.video.g;
import com.kwad.components.core.video.h;
import com.kwad.components.core.widget.KsLogoView;
import com.kwad.sdk.R;
import com.kwad.sdk.api.KsAppDownloadListener;
import com.kwad.sdk.core.report.AdReportManager;
import com.kwad.sdk.core.response.model.AdInfo;
import com.kwad.sdk.core.response.model.AdTemplate;

public final class c extends com.kwad.components.ad.draw.kwai.a_2 implements View.OnClickListener {
   // Reacts to play progress: shows the convert button, then the light convert button, then runs the follow-up once
   private g progressListener = new h() {
      // Called on each progress update, and each call takes only one of the three branches. Once
      // the position passes the follow-up threshold, neither button branch runs again, so a seek
      // straight past it never reveals the light button from here.
      @Override
      public final void a(long duration, long position) {
         // Past followUpSeconds the follow-up runs once. For example, U gives 5 and S()[2] is 0, so
         // followUpSeconds = 5 + 3 = 8 and it fires at 8000 ms.
         if (position >= c.this.followUpSeconds * 1000) {
            com.kwad.components.ad.draw.a.a.a_2 helper = c.this.a.f;
            // helper.d is set before the status and helper.c checks below, so while d stays true,
            // later updates skip the follow-up even when one of those checks returned early.
            if (!helper.d) {
               helper.d = true;
               AdInfo info = com.kwad.sdk.core.response.a.d.j(helper.a);
               // Statuses 1, 2 and 3 end the follow-up here. Otherwise helper.c gets the first
               // chance, and helper.b runs only when c is absent or its a() returns false.
               if (info.status == 1 || info.status == 2 || info.status == 3) {
                  return;
               }

               if (helper.c != null && helper.c.a()) {
                  return;
               }

               if (helper.b != null) {
                  helper.b.a();
                  return;
               }
            }
         } else {
            // This is checked before the convert button step. If lightButtonSeconds <=
            // convertButtonSeconds, the convert button is skipped and the light button appears
            // directly.
            if (position >= c.this.lightButtonSeconds * 1000) {
               c.this.showLightConvertButton();
               return;
            }

            // Requiring both buttons to be hidden keeps later updates from restarting the
            // animation. It also stops the convert button from reappearing after the light button
            // has replaced it.
            if (position >= c.this.convertButtonSeconds * 1000 && c.this.convertButton.getVisibility() != View.VISIBLE && c.this.lightConvertButton.getVisibility() != View.VISIBLE) {
               c.this.convertButton.setOnClickListener(c.this);
               c.this.convertButton.setVisibility(View.VISIBLE);
               // The animator is kept in convertButtonAnimator so that l_() can cancel it if the
               // view is unbound mid-animation.
               c.this.convertButtonAnimator = m.a(c.this.convertButton, 0, com.kwad.sdk.b.kwai.a_2.a(c.this.convertButton.getContext(), 44.0F));
               c.this.convertButtonAnimator.setInterpolator(new DecelerateInterpolator(2.0F));
               c.this.convertButtonAnimator.setDuration(300L);
               c.this.convertButtonAnimator.start();
               return;
            }
         }
      }

      @Override
      public final void c() {
      }
   };
   private int followUpSeconds;
   /**
    * Null until the convert button first appears; l_() cancels it only when it has been set.
    */
   private ValueAnimator convertButtonAnimator;
   /**
    * Taken from the shared data in a() and may be null. In that case the download labels are never
    * updated, and startAdAction passes null to the builder.
    */
   private b downloadHelper;
   private ViewGroup container;
   private int lightButtonSeconds;
   /**
    * Mirrors every download state onto both buttons. Idle and failure restore the default label
    * with a full bar, progress shows a percentage, and finished and installed switch to their own
    * labels.
    */
   private KsAppDownloadListener downloadListener = new com.kwad.sdk.core.download.kwai.a_2() {
      @Override
      public final void onIdle() {
         c.this.convertButton.setText(com.kwad.sdk.core.response.a.a_2.B(c.this.adInfo));
         c.this.lightConvertButton.a(com.kwad.sdk.core.response.a.a_2.B(c.this.adInfo), c.this.lightConvertButton.getMax());
      }

      @Override
      public final void onDownloadFailed() {
         c.this.convertButton.setText(com.kwad.sdk.core.response.a.a_2.B(c.this.adInfo));
         c.this.lightConvertButton.a(com.kwad.sdk.core.response.a.a_2.B(c.this.adInfo), c.this.lightConvertButton.getMax());
      }

      @Override
      public final void a(int progress) {
         super.a(progress);
         c.this.convertButton.setText(com.kwad.sdk.core.response.a.a_2.a());
         c.this.lightConvertButton.a(com.kwad.sdk.core.response.a.a_2.a(), progress);
      }

      @Override
      public final void onDownloadFinished() {
         c.this.convertButton.setText(com.kwad.sdk.core.response.a.a_2.a(c.this.adTemplate));
         c.this.lightConvertButton.a(com.kwad.sdk.core.response.a.a_2.a(c.this.adTemplate), c.this.lightConvertButton.getMax());
      }

      @Override
      public final void onInstalled() {
         c.this.convertButton.setText(com.kwad.sdk.core.response.a.a_2.k(c.this.adInfo));
         c.this.lightConvertButton.a(com.kwad.sdk.core.response.a.a_2.k(c.this.adInfo), c.this.lightConvertButton.getMax());
      }

      @Override
      public final void onProgressUpdate(int progress) {
         // For example, progress 37 shows "37%" on the convert button and sets the light button's
         // bar to 37.
         c.this.convertButton.setText(progress + "%");
         c.this.lightConvertButton.a(progress + "%", progress);
      }
   };
   private TextView descView;
   private int convertButtonSeconds;
   private DrawDownloadProgressBar lightConvertButton;
   private AdInfo adInfo;
   private TextView titleView;
   private TextView convertButton;
   private AdTemplate adTemplate;
   private KsLogoView logoView;

   @Override
   public final void j_() {
      super.j_();
      this.container = (ViewGroup)this.b(R.id.ksad_ad_normal_container);
      this.titleView = (TextView)this.b(R.id.ksad_ad_normal_title);
      this.descView = (TextView)this.b(R.id.ksad_ad_normal_des);
      this.logoView = (KsLogoView)this.b(R.id.ksad_ad_normal_logo);
      this.convertButton = (TextView)this.b(R.id.ksad_ad_normal_convert_btn);
      this.lightConvertButton = (DrawDownloadProgressBar)this.b(R.id.ksad_ad_light_convert_btn);
      this.lightConvertButton.setTextSize(16);
   }

   @Override
   public final void a() {
      super.a();
      // adTemplate and adInfo must be set before any listener runs, since every label reads them.
      AdInfo info = this.adInfo = com.kwad.sdk.core.response.a.d.j(this.adTemplate = this.a.c);
      this.downloadHelper = this.a.d;
      // These thresholds are in seconds; the progress listener compares them against positions in
      // milliseconds.
      this.convertButtonSeconds = com.kwad.sdk.core.response.a.a_2.T(info);
      this.lightButtonSeconds = com.kwad.sdk.core.response.a.a_2.U(info);
      int extraSeconds = com.kwad.sdk.core.response.a.a_2.S(info)[2];
      // A missing or non-positive value falls back to 3 seconds after the light button.
      if (extraSeconds <= 0) {
         extraSeconds = 3;
      }

      this.followUpSeconds = com.kwad.sdk.core.response.a.a_2.U(info) + extraSeconds;
      this.logoView.a(this.adTemplate);
      this.convertButton.setText(com.kwad.sdk.core.response.a.a_2.B(this.adInfo));
      // Both buttons start hidden, with the default label and a full bar, until the progress
      // listener reveals them.
      this.convertButton.setVisibility(View.GONE);
      this.lightConvertButton.a(com.kwad.sdk.core.response.a.a_2.B(this.adInfo), this.lightConvertButton.getMax());
      this.lightConvertButton.setVisibility(View.GONE);
      this.container.setVisibility(View.VISIBLE);
      this.container.setOnClickListener(this);
      // The download listener is registered only in this branch. l_() unregisters it whenever
      // downloadHelper is non-null.
      if (com.kwad.sdk.core.response.a.a_2.C(this.adInfo)) {
         this.titleView.setText(com.kwad.sdk.core.response.a.a_2.u(this.adInfo));
         this.titleView.setVisibility(View.VISIBLE);
         if (this.downloadHelper != null) {
            this.downloadHelper.b(this.downloadListener);
         }
      } else {
         this.titleView.setVisibility(View.GONE);
      }

      this.descView.setText(com.kwad.sdk.core.response.a.a_2.t(this.adInfo));
      // Registered last, so any progress callback finds the thresholds and labels already set.
      this.a.e.a(this.progressListener);
   }

   private void showLightConvertButton() {
      // Acts only on the first reveal. Later calls, such as a container click after the button is
      // already visible, leave the views untouched.
      if (this.lightConvertButton.getVisibility() != View.VISIBLE) {
         this.lightConvertButton.setOnClickListener(this);
         this.lightConvertButton.setVisibility(View.VISIBLE);
         this.convertButton.setVisibility(View.GONE);
      }
   }

   @Override
   public final void l_() {
      super.l_();
      // Listeners are removed before cancel, so no end or cancel callback runs for a view that is
      // being unbound.
      if (this.convertButtonAnimator != null) {
         this.convertButtonAnimator.removeAllListeners();
         this.convertButtonAnimator.cancel();
      }

      if (this.downloadHelper != null && this.downloadListener != null) {
         this.downloadHelper.c(this.downloadListener);
      }

      // Removing the progress listener stops further threshold checks after unbind.
      this.a.e.b(this.progressListener);
   }

   @Override
   public final void onClick(View view) {
      // A container click passes fromButton false and click type 2, while button clicks pass true
      // and 1. Only the container and the convert button also reveal the light button.
      if (view == this.container) {
         this.showLightConvertButton();
         this.startAdAction(false, 2);
      } else if (view == this.convertButton) {
         this.showLightConvertButton();
         this.startAdAction(true, 1);
      } else if (view == this.lightConvertButton) {
         this.startAdAction(true, 1);
      }

   }

   // Starts the ad action; the callback reports the click and notifies the listener
   private void startAdAction(boolean fromButton, int clickType) {
      com.kwad.components.core.c.a.a_2.a(new com.kwad.components.core.c.a.a_2.a_3(this.container.getContext()).a(this.adTemplate).a(this.downloadHelper).a(clickType)
              .a(fromButton).a(new com.kwad.components.core.c.a.a_2.b() {
         @Override
         public final void a() {
            // Reports with code 1 and the touch coordinates held by a.b; the click listener in a.a
            // is optional.
            AdReportManager.a(c.this.adTemplate, 1, c.this.a.b.getTouchCoords());
            if (c.this.a.a != null) {
               c.this.a.a.onAdClicked();
            }

         }
      }));
   }
}
