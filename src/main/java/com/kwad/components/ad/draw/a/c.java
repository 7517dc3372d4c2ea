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
   private g q = new h() {
      @Override
      public final void a(long duration, long position) {
         // Past o seconds the follow-up runs once. For example, U gives 5 and S()[2] is 0, so o =
         // 5 + 3 = 8 and it fires at 8000 ms.
         if (position >= (long)(c.this.o * 1000)) {
            com.kwad.components.ad.draw.a.a.a_2 helper = c.this.a.f;
            if (!helper.d) {
               // The flag is set before the checks below, so an early return still blocks any
               // later attempt.
               helper.d = true;
               AdInfo info = com.kwad.sdk.core.response.a.d.j(helper.a);
               // Status 1, 2 or 3 skips the follow-up for good.
               if (info.status == 1 || info.status == 2 || info.status == 3) {
                  return;
               }

               // When c reports true, b is not called.
               if (helper.c != null && helper.c.a()) {
                  return;
               }

               if (helper.b != null) {
                  helper.b.a();
                  return;
               }
            }
         } else {
            // This is checked before the m_2 step. If n <= m_2, the convert button is skipped and
            // the light button appears directly.
            if (position >= (long)(c.this.n * 1000)) {
               c.this.d();
               return;
            }

            // The convert button is shown only while neither button is visible, so repeated
            // progress ticks start the animation only once.
            if (position >= (long)(c.this.m_2 * 1000) && c.this.e.getVisibility() != 0 && c.this.f.getVisibility() != 0) {
               c.this.e.setOnClickListener(c.this);
               c.this.e.setVisibility(0);
               TextView button = c.this.e;
               // The animator is kept in l so that l_() can cancel it if the view is unbound
               // mid-animation.
               c.this.l = m.a(button, 0, com.kwad.sdk.b.kwai.a_2.a(button.getContext(), 44.0F));
               c.this.l.setInterpolator(new DecelerateInterpolator(2.0F));
               c.this.l.setDuration(300L);
               c.this.l.start();
               return;
            }
         }
      }

      @Override
      public final void c() {
      }
   };
   private int o;
   private ValueAnimator l;
   private b i;
   private ViewGroup b;
   private int n;
   private KsAppDownloadListener r = new com.kwad.sdk.core.download.kwai.a_2() {
      @Override
      public final void onIdle() {
         // On idle or a failed download, the idle label returns with a full bar.
         c.this.e.setText(com.kwad.sdk.core.response.a.a_2.B(c.this.h));
         c.this.f.a(com.kwad.sdk.core.response.a.a_2.B(c.this.h), c.this.f.getMax());
      }

      @Override
      public final void onDownloadFailed() {
         c.this.e.setText(com.kwad.sdk.core.response.a.a_2.B(c.this.h));
         c.this.f.a(com.kwad.sdk.core.response.a.a_2.B(c.this.h), c.this.f.getMax());
      }

      @Override
      public final void a(int progress) {
         super.a(progress);
         c.this.e.setText(com.kwad.sdk.core.response.a.a_2.a());
         c.this.f.a(com.kwad.sdk.core.response.a.a_2.a(), progress);
      }

      @Override
      public final void onDownloadFinished() {
         c.this.e.setText(com.kwad.sdk.core.response.a.a_2.a(c.this.g));
         c.this.f.a(com.kwad.sdk.core.response.a.a_2.a(c.this.g), c.this.f.getMax());
      }

      @Override
      public final void onInstalled() {
         c.this.e.setText(com.kwad.sdk.core.response.a.a_2.k(c.this.h));
         c.this.f.a(com.kwad.sdk.core.response.a.a_2.k(c.this.h), c.this.f.getMax());
      }

      @Override
      public final void onProgressUpdate(int progress) {
         // The percent label, for example 42 gives "42%", also sets the bar level.
         c.this.e.setText(progress + "%");
         c.this.f.a(progress + "%", progress);
      }
   };
   private TextView d_3;
   private int m_2;
   private DrawDownloadProgressBar f;
   private AdInfo h;
   private TextView c_3;
   private TextView e;
   private AdTemplate g;
   private KsLogoView p;

   @Override
   public final void j_() {
      super.j_();
      this.b = (ViewGroup)this.b(R.id.ksad_ad_normal_container);
      this.c_3 = (TextView)this.b(R.id.ksad_ad_normal_title);
      this.d_3 = (TextView)this.b(R.id.ksad_ad_normal_des);
      this.p = (KsLogoView)this.b(R.id.ksad_ad_normal_logo);
      this.e = (TextView)this.b(R.id.ksad_ad_normal_convert_btn);
      this.f = (DrawDownloadProgressBar)this.b(R.id.ksad_ad_light_convert_btn);
      this.f.setTextSize(16);
   }

   @Override
   public final void a() {
      super.a();
      // g and h must be set before any listener runs, since every label reads them.
      AdInfo info = this.h = com.kwad.sdk.core.response.a.d.j(this.g = this.a.c);
      this.i = this.a.d;
      this.m_2 = com.kwad.sdk.core.response.a.a_2.T(info);
      this.n = com.kwad.sdk.core.response.a.a_2.U(info);
      int extraSeconds = com.kwad.sdk.core.response.a.a_2.S(info)[2];
      // A missing or non-positive value falls back to 3 seconds after n.
      if (extraSeconds <= 0) {
         extraSeconds = 3;
      }

      this.o = com.kwad.sdk.core.response.a.a_2.U(info) + extraSeconds;
      this.p.a(this.g);
      this.e.setText(com.kwad.sdk.core.response.a.a_2.B(this.h));
      // Both buttons stay hidden until play progress reveals them.
      this.e.setVisibility(8);
      this.f.a(com.kwad.sdk.core.response.a.a_2.B(this.h), this.f.getMax());
      this.f.setVisibility(8);
      this.b.setVisibility(0);
      this.b.setOnClickListener(this);
      // The download listener is registered only in this branch. l_() unregisters it whenever i is
      // non-null.
      if (com.kwad.sdk.core.response.a.a_2.C(this.h)) {
         this.c_3.setText(com.kwad.sdk.core.response.a.a_2.u(this.h));
         this.c_3.setVisibility(0);
         b helper = this.i;
         if (helper != null) {
            helper.b(this.r);
         }
      } else {
         this.c_3.setVisibility(8);
      }

      this.d_3.setText(com.kwad.sdk.core.response.a.a_2.t(this.h));
      // l_() removes this progress listener again.
      this.a.e.a(this.q);
   }

   /**
    * This shows the light button in place of the convert button. It is a no-op once the light
    * button is visible.
    */
   private void d() {
      if (this.f.getVisibility() != 0) {
         this.f.setOnClickListener(this);
         this.f.setVisibility(0);
         this.e.setVisibility(8);
      }
   }

   @Override
   public final void l_() {
      super.l_();
      // Listeners are removed before cancel(), so cancelling fires no end callbacks.
      if (this.l != null) {
         this.l.removeAllListeners();
         this.l.cancel();
      }

      if (this.i != null && this.r != null) {
         this.i.c(this.r);
      }

      this.a.e.b(this.q);
   }

   @Override
   public final void onClick(View view) {
      // A container click sends click type 2 without the button flag. Both buttons send type 1.
      if (view == this.b) {
         this.d();
         this.a(false, 2);
      } else if (view == this.e) {
         this.d();
         this.a(true, 1);
      } else if (view == this.f) {
         this.a(true, 1);
      }

   }

   // Starts the ad action; the callback reports the click and notifies the listener
   private void a(boolean fromButton, int clickType) {
      com.kwad.components.core.c.a.a_2.a(new com.kwad.components.core.c.a.a_2.a_3(this.b.getContext()).a(this.g).a(this.i).a(clickType)
              .a(fromButton).a(new com.kwad.components.core.c.a.a_2.b() {
         @Override
         public final void a() {
            // The click is reported with the touch position of a.b before the host listener is
            // notified.
            AdReportManager.a(c.this.g, 1, c.this.a.b.getTouchCoords());
            if (c.this.a.a != null) {
               c.this.a.a.onAdClicked();
            }

         }
      }));
   }
}
