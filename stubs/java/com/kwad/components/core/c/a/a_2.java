// Stand-in for the ad action starter: logs the click it is given and runs its callback.
package com.kwad.components.core.c.a;

import android.content.Context;
import android.util.Log;

import com.kwad.sdk.core.response.model.AdTemplate;

public final class a_2 {
    public static void a(a_3 action) {
        Log.i("kwad", "click type " + action.clickType + (action.fromButton ? " button" : ""));
        if (action.callback != null) {
            action.callback.a();
        }
    }

    /** Runs once the action has started. */
    public interface b {
        void a();
    }

    public static final class a_3 {
        private final Context context;
        private AdTemplate template;
        private com.kwad.components.core.c.a.b helper;
        private int clickType;
        private boolean fromButton;
        private b callback;

        public a_3(Context context) {
            this.context = context;
        }

        public a_3 a(AdTemplate template) {
            this.template = template;
            return this;
        }

        public a_3 a(com.kwad.components.core.c.a.b helper) {
            this.helper = helper;
            return this;
        }

        public a_3 a(int clickType) {
            this.clickType = clickType;
            return this;
        }

        public a_3 a(boolean fromButton) {
            this.fromButton = fromButton;
            return this;
        }

        public a_3 a(b callback) {
            this.callback = callback;
            return this;
        }
    }
}
