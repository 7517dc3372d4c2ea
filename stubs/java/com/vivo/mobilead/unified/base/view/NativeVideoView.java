// Stand-in for the vivo ad network's native video view: a plain placeholder with no real video.
package com.vivo.mobilead.unified.base.view;

import android.content.Context;
import android.graphics.Color;
import android.widget.FrameLayout;

import com.vivo.mobilead.manager.VivoAdManager;
import com.vivo.mobilead.unified.base.callback.MediaListener;

public class NativeVideoView extends FrameLayout {
    private MediaListener mediaListener;

    public NativeVideoView(Context context) {
        super(context);
        setBackgroundColor(Color.BLACK);
    }

    public void setMediaListener(MediaListener listener) {
        mediaListener = listener;
    }

    /** The placeholder video has no length: answers video start, then completion. */
    public void start() {
        VivoAdManager.post(() -> {
            if (mediaListener != null) {
                mediaListener.onVideoStart();
                mediaListener.onVideoCompletion();
            }
        });
    }

    public void pause() {
        if (mediaListener != null) {
            mediaListener.onVideoPause();
        }
    }

    public void release() {
        mediaListener = null;
    }
}
