/*
 * Wraps one vivo self-rendered native response as TBVivaNativeData, exposing its text, icon,
 * images, logo and labels and wiring the host's views to the SDK. connectAdToView has to run
 * first: it puts a VivoNativeAdContainer inside the host container and the render view inside
 * that, and bindViewForInteraction and bindMediaView pass that wrapper to registerView.
 * bindViewForInteraction keeps the first creative view, and bindMediaView later registers it again
 * together with its video view. Listeners stored through the setters receive forwarded video,
 * click and exposure events, and destroy drops the response so the getters fall back to defaults.
 */
package com.renberix.vivo;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.egrows.sdk.sdk.common.utils.ImageManager;
import com.renberix.sdk.TBVivaError;
import com.renberix.sdk.base.TBVivaLogUtil;
import com.renberix.sdk.custom.TBVivaCustomNativeAdapter;
import com.renberix.sdk.models.AdInfo;
import com.renberix.sdk.natives.TBVivaNativeContainer;
import com.renberix.sdk.natives.TBVivaNativeData;
import com.renberix.sdk.natives.TBVivaNativeRender;
import com.vivo.ad.nativead.NativeResponse;
import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.unified.base.callback.MediaListener;
import com.vivo.mobilead.unified.base.view.NativeVideoView;
import com.vivo.mobilead.unified.base.view.VivoNativeAdContainer;

import java.util.List;

public class ViNativeAdData implements TBVivaNativeData {

    /**
     * Nulled by destroy; every getter checks it and falls back to an empty string, 0 or the
     * default label.
     */
    private NativeResponse mNativeResponse;
    private TBVivaCustomNativeAdapter adapter;
    /**
     * Either the response's own logo or a bitmap fetched asynchronously from its mark URL, so it
     * may still be null when getAdLogo is first called.
     */
    private Bitmap adLogo;
    private NativeADMediaListener nativeADMediaListener;
    private VivoNativeAdContainer vivoNativeAdContainer;
    /**
     * First creative view from bindViewForInteraction; bindMediaView reuses it when registering
     * the video view, and it stays null until then.
     */
    private View creativeView;
    private NativeVideoView videoView;
    private NativeAdInteractionListener adInteractionListener;

    protected DislikeInteractionCallback dislikeInteractionCallback;

    public ViNativeAdData(Context context, TBVivaCustomNativeAdapter adapter, NativeResponse nativeAd) {
        this.mNativeResponse = nativeAd;
        this.adapter = adapter;
        // With a null context or response, only the two fields are kept and no logo is fetched.
        if (null == context || null == nativeAd) {
            return;
        }
        //去 获取logo
        if (nativeAd.getAdLogo() != null) {
            adLogo = nativeAd.getAdLogo();
        } else if (!TextUtils.isEmpty(nativeAd.getAdMarkUrl())) {
            ImageManager.with(context).getBitmap(nativeAd.getAdMarkUrl(), new ImageManager.BitmapLoadedListener() {
                @Override
                public void onBitmapLoaded(Bitmap bitmap) {
                    adLogo = bitmap;
                }

                // A failed fetch leaves adLogo null.
                @Override
                public void onBitmapLoadFailed() {
                }
            });
        }

    }

    @Override
    public void bindImageViews(Context context, List<ImageView> list, int logoResId) {
        //图片素材
        if (mNativeResponse == null || list.isEmpty()) {
            return;
        }
        final int materialMode = mNativeResponse.getMaterialMode();
        // Modes 2 and 3 load only the first URL into the first image view; modes other than 1, 2
        // and 3 bind nothing.
        if (materialMode == 3 || materialMode == 2) {
            if (mNativeResponse.getImgUrl() != null) {
                String imgUrl = mNativeResponse.getImgUrl().get(0);

                if (!TextUtils.isEmpty(imgUrl)) {
                    // logoResId is shown while the image loads and again if loading fails.
                    ImageManager.with(context).load(imgUrl).placeholder(logoResId).error(logoResId).into(list.get(0));
                }
            }
        } else if (materialMode == 1) {
            if (mNativeResponse.getImgUrl() != null) {
                // Mode 1 pairs URLs with views by index up to the shorter list: three URLs and two
                // views load two images, and the third URL is skipped.
                final int imgSize = Math.min(list.size(), mNativeResponse.getImgUrl().size());
                for (int i = 0; i < imgSize; i++) {
                    String imgUrl = mNativeResponse.getImgUrl().get(i);
                    if (!TextUtils.isEmpty(imgUrl)) {
                        ImageManager.with(context).load(imgUrl).placeholder(logoResId).error(logoResId).into(list.get(i));
                    }
                }
            }
        }
    }

    @Override
    public void bindMediaView(Context context, ViewGroup viewGroup) {
        if (mNativeResponse == null || viewGroup == null) {
            return;
        }
        // A new video view is made on each call, and it replaces whatever the target group held.
        videoView = new NativeVideoView(context);
        ViewGroup.LayoutParams params = videoView.getLayoutParams();
        if (params == null) {
            params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        viewGroup.removeAllViews();
        viewGroup.addView(videoView, params);

        // Reads the wrapper from connectAdToView and the creative view from
        // bindViewForInteraction, so both calls should come first for these to be set.
        mNativeResponse.registerView(vivoNativeAdContainer, creativeView, videoView);
        videoView.start();
        // The listener is attached after start, and each event reaches the media listener only if
        // one was set; onVideoPlay only logs.
        videoView.setMediaListener(new MediaListener() {
            @Override
            public void onVideoStart() {
                TBVivaLogUtil.d(TBVivaLogUtil.TAG, "onVideoStart");
                if (nativeADMediaListener != null) {
                    nativeADMediaListener.onVideoStart();
                }
            }

            @Override
            public void onVideoPlay() {
                TBVivaLogUtil.d(TBVivaLogUtil.TAG, "onVideoPlay()");
            }

            @Override
            public void onVideoPause() {
                TBVivaLogUtil.d(TBVivaLogUtil.TAG, "onVideoPause()");
                if (nativeADMediaListener != null) {
                    nativeADMediaListener.onVideoPause();
                }
            }

            @Override
            public void onVideoError(VivoAdError error) {
                TBVivaLogUtil.d(TBVivaLogUtil.TAG, "onVideoError:" + error.toString());
                if (nativeADMediaListener != null) {
                    // SDK video errors are reported with the play error code and the SDK error's
                    // text.
                    TBVivaError videoError = new TBVivaError(TBVivaError.ERROR_AD_PLAY.getErrorCode(), error.toString());
                    nativeADMediaListener.onVideoError(videoError);
                }
            }

            @Override
            public void onVideoCompletion() {
                TBVivaLogUtil.d(TBVivaLogUtil.TAG, "onVideoCompletion()");
                if (nativeADMediaListener != null) {
                    nativeADMediaListener.onVideoCompleted();
                }
            }

            @Override
            public void onVideoCached() {
                TBVivaLogUtil.d(TBVivaLogUtil.TAG, "onVideoCached()");
                if (nativeADMediaListener != null) {
                    nativeADMediaListener.onVideoLoad();
                }
            }
        });
    }

    @Override
    public void bindViewForInteraction(Context activity, View rootView, List<View> clickViews, List<View> creativeViews, View dislike) {
        // Registration needs the wrapper from connectAdToView; without it, only the dislike
        // handler below is set.
        if (mNativeResponse != null && vivoNativeAdContainer != null) {
            if (creativeViews != null && creativeViews.size() > 0) {
                // Only the first creative view is kept, and bindMediaView also uses it.
                creativeView = creativeViews.get(0);
            }
            mNativeResponse.registerView(vivoNativeAdContainer, creativeView);
        }

        // When clicked, the dislike view reports a fixed selection to the callback, if one was
        // set.
        if (null != dislike) {
            dislike.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (null != dislikeInteractionCallback) {
                        dislikeInteractionCallback.onSelected(0, "vivo", true);
                    }
                }
            });
        }
    }

    @Override
    public void connectAdToView(Activity activity, TBVivaNativeContainer container, TBVivaNativeRender nativeViewRender) {
        if (container != null) {
            // This wrapper replaces the container's contents and is the view later passed to
            // registerView.
            vivoNativeAdContainer = new VivoNativeAdContainer(activity);
            container.removeAllViews();
            container.addView(vivoNativeAdContainer, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        if (nativeViewRender != null) {
            // The host renderer builds its layout for the pattern type from getAdPatternType, then
            // fills it from this data.
            View renderView = nativeViewRender.createView(activity, getAdPatternType());
            vivoNativeAdContainer.removeAllViews();
            vivoNativeAdContainer.addView(renderView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            nativeViewRender.renderAdView(renderView, this);
        }

    }

    @Override
    public void destroy() {
        // After this the getters return defaults, and bindImageViews and bindMediaView return
        // early.
        if (mNativeResponse != null) {
            mNativeResponse = null;
        }
        if (videoView != null) {
            videoView.release();
        }
    }


    @Override
    public View getAdChoice() {
        return null;
    }

    @Override
    public Bitmap getAdLogo() {
        return this.adLogo;
    }

    @Override
    public int getAdPatternType() {
        // Maps the SDK material mode to a pattern type: 1 gives 3, 2 gives 2, 3 gives 1 and 4
        // gives 4. Any other mode, or no response, gives 0.
        if (mNativeResponse != null) {
            final int materialMode = mNativeResponse.getMaterialMode();
            if (materialMode == 1) {
                return 3;
            } else if (materialMode == 2) {
                return 2;
            } else if (materialMode == 3) {
                return 1;
            } else if (materialMode == 4) {
                return 4;
            }
        }
        return 0;
    }

    @Override
    public String getCTAText() {
        // Default label when there is no response or the app status is neither 0 nor 1; statuses 0
        // and 1 each get their own fixed label.
        String ctaText = "查看详情";
        if (mNativeResponse != null) {
            switch (mNativeResponse.getAPPStatus()) {
                case 0:
                    ctaText = "点击安装";
                    break;
                case 1:
                    ctaText = "立即打开";
                    break;
            }
        }
        return ctaText;
    }

    @Override
    public String getDesc() {
        if (null != mNativeResponse) {
            return mNativeResponse.getDesc();
        }
        return "";
    }

    /**
     * Always null, since this data is self-rendered; isExpressAd returns false to match.
     */
    @Override
    public View getExpressAdView() {
        return null;
    }

    @Override
    public String getIconUrl() {
        if (null != mNativeResponse) {
            return mNativeResponse.getIconUrl();
        }
        return "";
    }

    @Override
    public int getInteractionType() {
        // SDK ad type 1 maps to 2 and type 2 maps to 1; any other type, or no response, gives 0.
        if (mNativeResponse != null) {
            int type = mNativeResponse.getAdType();
            if (type == 1) {
                return 2;
            } else if (type == 2) {
                return 1;
            }
        }
        return 0;
    }

    public NativeResponse getNativeResponse() {
        return mNativeResponse;
    }

    @Override
    public int getNetworkId() {
        // Channel id of the owning adapter, or 0 if none was given.
        return null == adapter ? 0 : adapter.getChannelId();
    }

    @Override
    public String getTitle() {
        if (null != mNativeResponse) {
            return mNativeResponse.getTitle();
        }
        return "";
    }

    @Override
    public boolean isExpressAd() {
        return false;
    }

    @Override
    public boolean isNativeDrawAd() {
        return false;
    }

    /**
     * Forwards to the interaction listener only if one was set; onADExposure below does the same.
     */
    public void onADClicked(AdInfo info) {
        if (null != adInteractionListener)
            adInteractionListener.onADClicked(info);
    }

    public void onADExposure(AdInfo info) {
        if (null != adInteractionListener)
            adInteractionListener.onADExposed(info);
    }


    @Override
    public void pauseVideo() {
        // Acts only once bindMediaView has created the video view.
        if (videoView != null) {
            videoView.pause();
        }
    }

    @Override
    public void resumeVideo() {

    }

    @Override
    public void render() {

    }

    @Override
    public void setDislikeInteractionCallback(Activity activity, DislikeInteractionCallback dislikeInteractionCallback) {
        // A null argument is ignored, so an earlier callback is kept rather than cleared.
        if (null != dislikeInteractionCallback) {
            this.dislikeInteractionCallback = dislikeInteractionCallback;
        }
    }

    @Override
    public void setDownloadListener(AppDownloadListener downloadListener) {

    }

    @Override
    public void setInteractionListener(NativeAdInteractionListener listener) {
        // Same null rule as the dislike callback: null never clears a listener already set.
        if (null != listener) {
            this.adInteractionListener = listener;
        }
    }

    @Override
    public void setMediaListener(NativeADMediaListener listener) {
        if (null != listener) {
            this.nativeADMediaListener = listener;
        }
    }

    @Override
    public void startVideo() {
        // Starts the view from bindMediaView again, which already started it once; does nothing
        // before that view exists.
        if (videoView != null) {
            videoView.start();
        }
    }

    @Override
    public void stopVideo() {

    }

}
