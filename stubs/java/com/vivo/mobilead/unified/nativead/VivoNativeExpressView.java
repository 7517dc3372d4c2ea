// Stand-in for the vivo ad network's template ad view: a plain coloured placeholder.
package com.vivo.mobilead.unified.nativead;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.FrameLayout;

import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.callback.MediaListener;

/**
 * Laid out at once at the size asked for (dp). Attaching it answers onAdShow, a click onAdClick, a
 * long press (standing for the template's close button) onAdClose; pause and resume answer the
 * media listener.
 */
public class VivoNativeExpressView extends FrameLayout {
    private MediaListener mediaListener;

    public VivoNativeExpressView(Context context, AdParams params, final UnifiedVivoNativeExpressAdListener listener) {
        super(context);
        setBackgroundColor(Color.LTGRAY);
        float density = getResources().getDisplayMetrics().density;
        layout(0, 0, (int) (params.getNativeExpressWidth() * density), (int) (params.getNativeExpressHeight() * density));
        addOnAttachStateChangeListener(new OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                listener.onAdShow(VivoNativeExpressView.this);
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
            }
        });
        setOnClickListener(v -> listener.onAdClick(this));
        setOnLongClickListener(v -> {
            listener.onAdClose(this);
            return true;
        });
    }

    public void setMediaListener(MediaListener mediaListener) {
        this.mediaListener = mediaListener;
    }

    public void resume() {
        if (mediaListener != null) {
            mediaListener.onVideoPlay();
        }
    }

    public void pause() {
        if (mediaListener != null) {
            mediaListener.onVideoPause();
        }
    }

    public void destroy() {
        mediaListener = null;
    }
}
