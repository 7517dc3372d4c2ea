/*
 * Shows native ads from a vendor SDK inside a reusable container view, one entry at a time from a
 * cached batch. showAdImpl first tries the next unshown entry of the batch and starts a new load
 * through a single lazily built loader only when nothing is cached or the batch is used up. The
 * load result comes back through onFeedAdLoad or onError, and a new batch replaces and destroys
 * the old one. Rendering binds the SDK's data to a layout from the base class, attaches exposure
 * and click reporting, and picks a video or image path from the pattern type.
 */
package com.zentelio.miniworld.ad.sigmobvivo;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.zentelio.miniworld.ad.LogUtils;
import com.zentelio.miniworld.ad.internal.BaseAdArg;
import com.zentelio.miniworld.ad.internal.nativeAd.NativeAdWorker;
import com.zentelio.miniworld.ad.internal.nativeAd.NativeRenderWorker;
import com.renberix.sdk.TBVivaError;
import com.renberix.sdk.models.AdInfo;
import com.renberix.sdk.natives.TBVivaNative;
import com.renberix.sdk.natives.TBVivaNativeContainer;
import com.renberix.sdk.natives.TBVivaNativeData;
import com.renberix.sdk.natives.TBVivaNativeRender;
import com.renberix.sdk.natives.TBVivaNativeRequest;
import com.renberix.vivo.ViNativeAdData;
import com.vivo.ad.nativead.NativeResponse;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

public class SigmobNativeWorkerImpl extends NativeRenderWorker implements TBVivaNative.NativeAdLoadListener {

    /**
     * Created lazily by getNativeAdShowView and reused for every show; removeAdImpl detaches it
     * from its parent and empties it but keeps the instance.
     */
    private TBVivaNativeContainer nativeContainer;
    /**
     * Shared by all instances, so each loader built in the process gets a distinct user id;
     * incrementAndGet means the first id handed out is 2.
     */
    private static AtomicInteger userIdCounter = new AtomicInteger(1);

    private NativeAdWorker.NativeAdArg adArg;

    private TBVivaNative nativeAd;

    private static final String key_native_ad_id = "native_ad_id";

    /**
     * Batch from the latest successful load; position is the index of the next entry not yet
     * consumed, so position equal to the size means the batch is used up.
     */
    private List<TBVivaNativeData> nativeDataList;


    private int position = 0;

    /**
     * The cached batch is tried first and a network load starts only when there is no batch or
     * realShowNativeAd finds no usable entry left; the load result arrives asynchronously in
     * onFeedAdLoad or onError.
     */
    @Override
    protected void showAdImpl(final NativeAdWorker.NativeAdArg adArg) {

        // Kept in a field because the load callbacks and the render callbacks need the same
        // argument later.
        this.adArg = adArg;
        if (nativeDataList != null) {
            if (!realShowNativeAd()) {
                getNativeAd(adArg.getActivity()).loadAd(this);
            }
        } else {
            getNativeAd(adArg.getActivity()).loadAd(this);
        }
    }

    @Override
    protected void removeAdImpl(BaseAdArg arg) {
        if (nativeContainer != null) {
            NativeAdWorker.Utils.removeParent(nativeContainer);
            nativeContainer.removeAllViews();
        }
    }

    @Override
    protected ViewGroup getNativeAdShowView() {
        if (nativeContainer == null) {
            nativeContainer = new TBVivaNativeContainer(getContext());

        }
        return nativeContainer;
    }


    /**
     * The loader is built once per worker and then reused, so later calls ignore their activity
     * argument. The same counter value goes into the request's user id string and into the extra
     * map.
     */
    private TBVivaNative getNativeAd(Activity activity) {
        if (nativeAd == null) {
            Map<String, Object> map = new HashMap<>();
            int userId = userIdCounter.incrementAndGet();
            map.put("user_id", userId);

            TBVivaNativeRequest adRequest = new TBVivaNativeRequest(channelId, String.valueOf(userId), 3, map);
            nativeAd = new TBVivaNative(activity, adRequest);
        }
        return nativeAd;
    }


    @Override
    public void onError(TBVivaError adError, String placementId) {
        LogUtils.i("request native ad fair ", adError.getErrorCode(), " , ", adError.getMessage());
        // A stopped worker logs the error but reports nothing.
        if (isStop()) {
            return;
        }
        reportNativeResult(adArg, false);
    }

    /**
     * Walks forward from position, skipping null entries, and consumes the first non-null one.
     * Example with [null, A] and position 0: the null moves position to 1, and since 1 < 2 the
     * loop goes on; A moves position to 2 and true is returned. The next call sees 2 < 2 fail and
     * returns false, which makes showAdImpl load again. The return value only tells whether a
     * non-null entry was consumed.
     */
    private boolean realShowNativeAd() {
        int size = nativeDataList.size();
        if (position < size) {
            for (; ; ) {
                final TBVivaNativeData nativeAdData = nativeDataList.get(position);

                // Position advances before binding, so an entry is consumed even if no view is
                // built for it and is never shown twice.
                int lastPosition = ++position;

                if (nativeAdData != null) {

                    // When the base class yields no view, nothing is bound or reported, yet true
                    // is still returned.
                    View child = initNativeRenderUI(adArg);
                    if (child != null) {
                        bindListener(nativeAdData);
                        nativeAdData.connectAdToView(adArg.getActivity(), nativeContainer, new TBVivaNativeRender() {
                            @Override
                            public View createView(Context context, int layoutId) {
                                return child;
                            }

                            @Override
                            public void renderAdView(View view, TBVivaNativeData tbVivaNativeData) {
                                String title = nativeAdData.getTitle();
                                String desc = nativeAdData.getDesc();
                                // An empty description is replaced with a fixed fallback text.
                                if (TextUtils.isEmpty(desc)) {
                                    desc = "听说点开它的人都交了好运!";
                                }

                                ImageView show_iv = child.findViewById(R.id.show_iv);
                                TextView show_tv = child.findViewById(R.id.show_tv);
                                ImageView logo_iv = child.findViewById(R.id.logo_iv);
                                TextView ad_tip_tv = child.findViewById(R.id.ad_tip_tv);

                                if (show_tv != null) {
                                    show_tv.setText(TextUtils.isEmpty(desc) ? title : desc);
                                }
                                if (logo_iv != null) {
                                    // Logo priority is the SDK's logo bitmap, then the icon URL
                                    // loaded through loadImage, and only when both are missing the
                                    // text tip is shown in place of the logo.
                                    if (nativeAdData.getAdLogo() != null) {
                                        logo_iv.setVisibility(View.VISIBLE);
                                        ad_tip_tv.setVisibility(View.GONE);
                                        logo_iv.setImageBitmap(nativeAdData.getAdLogo());
                                    } else if (!TextUtils.isEmpty(nativeAdData.getIconUrl())) {
                                        logo_iv.setVisibility(View.VISIBLE);
                                        ad_tip_tv.setVisibility(View.GONE);
                                        loadImage(logo_iv, nativeAdData.getIconUrl());
                                    } else {

                                        logo_iv.setVisibility(View.GONE);
                                        ad_tip_tv.setVisibility(View.VISIBLE);
                                    }
                                }
                                // The whole rendered view counts as the click area, and the
                                // download button is registered separately as the download target.
                                List<View> clickViews = new ArrayList<>();
                                clickViews.add(view);

                                List<View> downloadViews = new ArrayList<>();
                                View downloadButton = child.findViewById(R.id.download_btn);
                                downloadViews.add(downloadButton);

                                // Runs before bindViewForInteraction so the vendor logo is already
                                // bound when interaction is wired.
                                fixVivoLogo(nativeAdData);

                                nativeAdData.bindViewForInteraction(adArg.getActivity(), view, clickViews, downloadViews, null);

                                // Pattern type 4 is the video path: the media view goes into
                                // native_render_layout_1 after its old children are removed. Every
                                // other type binds one image view at index 0.
                                if (nativeAdData.getAdPatternType() == 4) {
                                    LogUtils.i(" show video native");
                                    ViewGroup native_render_layout_1 = child.findViewById(R.id.native_render_layout_1);
                                    native_render_layout_1.removeAllViews();
                                    nativeAdData.bindMediaView(adArg.getActivity(), native_render_layout_1);

                                } else {
                                    LogUtils.i(" show image native " + nativeAdData.getAdPatternType());
                                    List<ImageView> imageViews = new ArrayList<>();
                                    imageViews.add(show_iv);
                                    nativeAdData.bindImageViews(adArg.getActivity(), imageViews,0);
                                }
                            }
                        });

                        // Runs after connectAdToView so the rendered child is laid out inside
                        // nativeContainer.
                        fixChildParentLayout(child, nativeContainer);
                        //数据上报
                        reportNativeResult(adArg, true);
                        LogUtils.i("native ad show success");
                    }
                    return true;
                }
                // Continues only while unconsumed entries remain, so the loop always ends within
                // the batch size.
                if (lastPosition < size) {
                    continue;
                } else {
                    break;
                }
            }
        }
        return false;
    }

    /**
     * Only entries of the vendor's own data type are touched; their logo is bound with zero-size
     * layout params. Any exception is printed and swallowed so rendering goes on.
     */
    private void fixVivoLogo(TBVivaNativeData nativeAdData) {
        try {
            if (nativeAdData instanceof ViNativeAdData) {
                NativeResponse nativeResponse = ((ViNativeAdData) nativeAdData).getNativeResponse();
                if (nativeResponse != null) {
                    nativeResponse.bindLogoView(new FrameLayout.LayoutParams(0, 0));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Exposure and click callbacks feed the base class's show and click reporting, while render
     * errors and render success are only logged.
     */
    private void bindListener(final TBVivaNativeData nativeAdData) {

        nativeAdData.setInteractionListener(new TBVivaNativeData.NativeAdInteractionListener() {
            @Override
            public void onADError(AdInfo adInfo, TBVivaError tbVivaError) {
                LogUtils.i(" native show fair ", tbVivaError.getErrorCode(), " , ", tbVivaError.getMessage());
            }

            @Override
            public void onADExposed(AdInfo adInfo) {
                reportAdShow();
                LogUtils.i(" native ad exposed ");
            }

            @Override
            public void onADClicked(AdInfo adInfo) {
                reportAdClick();
                LogUtils.i(" native show click");
            }

            @Override
            public void onADRenderSuccess(AdInfo adInfo, View view, float width, float height) {
                LogUtils.i(" onADRenderSuccess");
            }
        });
        int adPatternType = nativeAdData.getAdPatternType();
        // A media listener is attached only for video ads (pattern type 4, as in the render code),
        // and it starts playback as soon as the video has loaded.
        if (adPatternType == 4) {
            nativeAdData.setMediaListener(new TBVivaNativeData.NativeADMediaListener() {
                @Override
                public void onVideoLoad() {
                    LogUtils.i(" native video load success");

                    nativeAdData.startVideo();
                }

                @Override
                public void onVideoStart() {
                    LogUtils.i(" native video play start");
                }


                @Override
                public void onVideoError(TBVivaError tbVivaError) {
                    LogUtils.i(" native video load fair ", tbVivaError.toString());
                }

                @Override
                public void onVideoCompleted() {
                    LogUtils.i(" native video play end");
                }

                @Override
                public void onVideoPause() {
                }

                @Override
                public void onVideoResume() {

                }
            });
        }
    }


    /**
     * Destroys each non-null entry; a null list is a no-op.
     */
    protected void releaseAd(List<TBVivaNativeData> nativeAdDataList) {
        if (nativeAdDataList != null) {
            for (TBVivaNativeData ad : nativeAdDataList) {
                if (ad != null) {
                    ad.destroy();
                }
            }
        }
    }

    @Override
    public void release() {
        super.release();
        releaseAd(nativeDataList);
        if (nativeAd != null) {
            nativeAd.destroy();
        }
    }

    /**
     * Ignored when stopped or when no loader exists. A non-empty result releases and replaces the
     * cached batch and shows its first usable entry, while a null or empty result is reported as a
     * failure.
     */
    @Override
    public void onFeedAdLoad(String placementId) {
        if (isStop()) {
            return;
        }
        if (nativeAd == null) {
            return;
        }
        List<TBVivaNativeData> nativeADDataList = nativeAd.getNativeADDataList();
        int size = nativeADDataList != null ? nativeADDataList.size() : 0;
        if (size > 0) {
            // Resetting position before swapping the list makes the new batch start at index 0.
            position = 0;
            releaseAd(nativeDataList);
            this.nativeDataList = nativeADDataList;
            realShowNativeAd();
        } else {
            reportNativeResult(adArg, false);
        }

    }
}
