/*
 * Adapts the vivo SDK rewarded video ad to TBVivaCustomRewardAdapter. loadAd reads the placement
 * id from serverExtras, creates the SDK ad with an ad listener and a media listener, and starts
 * the request; showAd then plays the ad once it is loaded. Ad lifecycle events (ready, show,
 * click, close, reward and failure) go to the base class call* methods. From the media listener,
 * only video errors and completion are forwarded. The isReady flag is cleared at the start of each
 * load, set in onAdReady, and cleared after each show attempt and in destroyAd, so one successful
 * load allows one show.
 */
package com.renberix.vivo;

import android.app.Activity;

import com.egrows.sdk.sdk.logger.SGVivaLog;
import com.renberix.sdk.TBVivaError;
import com.renberix.sdk.base.TBVivaAdapterError;
import com.renberix.sdk.custom.TBVivaCustomRewardAdapter;
import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.unified.base.callback.MediaListener;
import com.vivo.mobilead.unified.reward.UnifiedVivoRewardVideoAd;
import com.vivo.mobilead.unified.reward.UnifiedVivoRewardVideoAdListener;

import java.util.HashMap;
import java.util.Map;

public class ViRewardAdAdapter extends TBVivaCustomRewardAdapter {

    private UnifiedVivoRewardVideoAd viRewardVideoAd;
    /**
     * Only onAdReady sets this flag. Together with a non-null viRewardVideoAd, it gates both
     * isReady() and showAd.
     */
    private boolean isReady = false;

    @Override
    public void destroyAd() {
        // Only releases the reference and clears the flag; no SDK teardown method is called here.
        if (viRewardVideoAd != null) {
            viRewardVideoAd = null;
            isReady = false;
        }
    }

    @Override
    public boolean isReady() {
        return isReady && viRewardVideoAd != null;
    }

    @Override
    public void loadAd(Activity activity, Map<String, Object> localExtras, Map<String, Object> serverExtras) {
        try {
            // Reset before anything else so that, while a reload is in flight or after it fails,
            // the previous ad is not reported as ready.
            isReady = false;
            // serverExtras must hold a String under "placementId". A null map or a value of
            // another type throws inside the try block and is reported as a load failure.
            String placementId= (String) serverExtras.get("placementId");
            SGVivaLog.i(getClass().getSimpleName() + " loadAd " + placementId);
            //创建广告请求参数AdParams，此时参数只传了代码位ID
            AdParams adParams = new AdParams.Builder(placementId).build();
            // Replaces any earlier ad object; all lifecycle callbacks for this load come through
            // this listener.
            viRewardVideoAd = new UnifiedVivoRewardVideoAd(activity, adParams, new UnifiedVivoRewardVideoAdListener() {
                @Override
                public void onAdShow() {
                    SGVivaLog.i(ViRewardAdAdapter.this.getClass().getSimpleName() + " onAdShow()");
                    callVideoAdShow();
                }

                @Override
                public void onAdClose() {
                    SGVivaLog.i(ViRewardAdAdapter.this.getClass().getSimpleName() + " onAdClose()");
                    callVideoAdClosed();
                }

                @Override
                public void onAdFailed(VivoAdError error) {
                    SGVivaLog.i(ViRewardAdAdapter.this.getClass().getSimpleName() + " onAdFailed:" + error.toString());
                    TBVivaAdapterError adError = new TBVivaAdapterError(error.getCode(), error.getMsg());
                    callLoadFail(adError);
                }

                @Override
                public void onAdReady() {
                    SGVivaLog.i(ViRewardAdAdapter.this.getClass().getSimpleName() + " onAdReady()");
                    // The flag is set before callLoadSuccess, so a showAd triggered from within
                    // that success callback already sees the ad as ready.
                    isReady = true;
                    callLoadSuccess();

                }

                @Override
                public void onAdClick() {
                    SGVivaLog.i(ViRewardAdAdapter.this.getClass().getSimpleName() + " onAdClick()");
                    callVideoAdClick();
                }

                @Override
                public void onRewardVerify() {
                    SGVivaLog.i(ViRewardAdAdapter.this.getClass().getSimpleName() + " onRewardVerify()");
                    // The reward is reported with true on every onRewardVerify call.
                    callVideoAdReward(true);
                }
            });
            //设置媒体状态监听
            viRewardVideoAd.setMediaListener(new MediaListener() {
                //缓存完成
                @Override
                public void onVideoCached() {
                    SGVivaLog.i(ViRewardAdAdapter.this.getClass().getSimpleName() + " onVideoCached()");
                }

                //开始播放
                @Override
                public void onVideoStart() {
                }

                // Start, play and pause events are ignored; caching is only logged.
                @Override
                public void onVideoPlay() {
                }

                //暂停
                @Override
                public void onVideoPause() {
                }

                @Override
                public void onVideoError(VivoAdError error) {
                    SGVivaLog.i(ViRewardAdAdapter.this.getClass().getSimpleName() + " onVideoError:" + error.toString());
                    // Video errors are reported through the play-error path, separate from the
                    // load failures raised in onAdFailed.
                    callVideoAdPlayError(new TBVivaAdapterError(error.getCode(), error.getMsg()));
                }

                //播放完成
                @Override
                public void onVideoCompletion() {
                    SGVivaLog.i(ViRewardAdAdapter.this.getClass().getSimpleName() + " onVideoCompletion()");
                    callVideoAdPlayComplete();
                }
            });
            viRewardVideoAd.loadAd();
        } catch (Throwable e) {
            SGVivaLog.e("vivo load ", e);
            TBVivaAdapterError error = new TBVivaAdapterError(TBVivaError.ERROR_AD_ADAPTER_LOAD.getErrorCode(), e.getMessage());
            // Any Throwable during setup or load becomes a load failure with ERROR_AD_ADAPTER_LOAD
            // and the exception message.
            callLoadFail(error);
        }
    }

    @Override
    public void showAd(Activity activity, HashMap<String, String> localExtras, Map<String, Object> serverExtras) {
        try {
            // Showing needs both a completed onAdReady and an ad object that destroyAd has not
            // released. Otherwise a play error is reported and nothing is shown.
            if (isReady && viRewardVideoAd != null) {
                viRewardVideoAd.showAd(activity);
            } else {
                callVideoAdPlayError(new TBVivaAdapterError(TBVivaError.ERROR_AD_ADAPTER_PLAY.getErrorCode(), "成功加载广告后再进行广告展示!"));
            }
            // Cleared on both branches, so a second showAd without a new loadAd reports a play
            // error. If showAd throws, this line is skipped.
            isReady = false;    //重置状态.
        } catch (Throwable e) {
            SGVivaLog.e("vivo show ", e);
            callVideoAdPlayError(new TBVivaAdapterError(TBVivaError.ERROR_AD_ADAPTER_PLAY.getErrorCode(), e.getMessage()));
        }
    }
}
