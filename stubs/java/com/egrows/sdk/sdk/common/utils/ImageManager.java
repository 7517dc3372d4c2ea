// Stand-in for the mediation SDK's image loader: reads the URL's bytes off the main thread, decodes
// them and hands the bitmap back on the main thread.
package com.egrows.sdk.sdk.common.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import java.io.InputStream;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ImageManager {
    public interface BitmapLoadedListener {
        void onBitmapLoaded(Bitmap bitmap);

        void onBitmapLoadFailed();
    }

    private static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private String url;
    private int placeholderId;
    private int errorId;

    public static ImageManager with(Context context) {
        return new ImageManager();
    }

    public ImageManager load(String url) {
        this.url = url;
        return this;
    }

    public ImageManager placeholder(int resId) {
        this.placeholderId = resId;
        return this;
    }

    public ImageManager error(int resId) {
        this.errorId = resId;
        return this;
    }

    public void into(final ImageView imageView) {
        if (placeholderId != 0) {
            imageView.setImageResource(placeholderId);
        }
        getBitmap(url, new BitmapLoadedListener() {
            @Override
            public void onBitmapLoaded(Bitmap bitmap) {
                imageView.setImageBitmap(bitmap);
            }

            @Override
            public void onBitmapLoadFailed() {
                if (errorId != 0) {
                    imageView.setImageResource(errorId);
                }
            }
        });
    }

    public void getBitmap(final String url, final BitmapLoadedListener listener) {
        EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                Bitmap bitmap = null;
                try (InputStream in = new URL(url).openStream()) {
                    bitmap = BitmapFactory.decodeStream(in);
                } catch (Exception ignored) {
                }
                final Bitmap result = bitmap;
                MAIN.post(new Runnable() {
                    @Override
                    public void run() {
                        if (result != null) {
                            listener.onBitmapLoaded(result);
                        } else {
                            listener.onBitmapLoadFailed();
                        }
                    }
                });
            }
        });
    }
}
