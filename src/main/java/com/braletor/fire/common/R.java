package com.braletor.fire.common;

public final class R {
   private R() {
   }

   public static final class drawable {
      public static final int shape_agree_btn = 2131100243;
      public static final int shape_bottom_corner = 2131100245;
      public static final int shape_disagree_btn = 2131100246;
      public static final int shape_privacy_dialog = 2131100248;
      public static final int shape_top_corner = 2131100249;

      private drawable() {
      }
   }

   public static final class id {
      public static final int message = 2131166025;
      public static final int negative = 2131166054;
      public static final int positive = 2131166079;
      public static final int privacy_webview = 2131166081;
      public static final int title = 2131166174;

      private id() {
      }
   }

   public static final class layout {
      public static final int activity_privacy_contract = 2131361823;
      public static final int layout_privacy_dialog = 2131361976;

      private layout() {
      }
   }

   public static final class string {
      public static final int XIAOMI_APP_ID = 2131558416;
      public static final int XIAOMI_APP_KEY = 2131558417;
      public static final int dummy_button = 2131558453;
      public static final int dummy_content = 2131558454;
      public static final int load_image = 2131558486;

      private string() {
      }
   }

   public static final class style {
      public static final int Assist_Style = 2131623943;
      public static final int MainThemeSplashNoBg = 2131624112;
      public static final int PrivacyDialog = 2131624123;
      public static final int alert_message = 2131624319;

      private style() {
      }
   }
}
