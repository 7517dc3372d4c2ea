/*
 * Loads and shows an interstitial ad through the TBVivaInterstitial SDK and forwards its callbacks
 * to the base worker. doRealVideoWork creates and loads a new ad for the channel ID, and
 * showVideoWork shows it once it is ready. For image-type ads requested before loading has
 * finished, showVideoWork sets waitPlay instead, and the load-success callback then calls showAd.
 * Clicks, play start and close are reported through the base class, with a close counted as a
 * reward.
 */
package com.zentelio.miniworld.ad.sigmobvivo;

import com.zentelio.miniworld.ad.LogUtils;
import com.zentelio.miniworld.ad.internal.ExtraArg;
import com.zentelio.miniworld.ad.internal.InterstitialAdWorker;
import com.renberix.sdk.TBVivaError;
import com.renberix.sdk.interstitial.TBVivaInterstitial;
import com.renberix.sdk.interstitial.TBVivaInterstitialListener;
import com.renberix.sdk.interstitial.TBVivaInterstitialRequest;
import com.renberix.sdk.models.AdInfo;

public class SigmobInterstitialAdWorkerImpl extends InterstitialAdWorker implements TBVivaInterstitialListener {



    private static final String TAG = "SigmobInterAdWorkerImpl";

    private TBVivaInterstitialRequest request;
    private TBVivaInterstitial interstitialAd;

    /**
     * Set only on the image-type path, when a show is requested before loading has finished. Load
     * success clears it, while a load error leaves it as it is.
     */
    private boolean waitPlay = false;

    @Override
    protected void doRealVideoWork(ExtraArg arg) {
        String channelId = (String)arg.getExtraValue("channel_id");
        request = new TBVivaInterstitialRequest(channelId, null, null);
        interstitialAd = new TBVivaInterstitial(arg.getActivity(), request);
        interstitialAd.setInterstitialAdListener(this);
        interstitialAd.loadAd();
    }

    @Override
    protected boolean hasInit() {
        // Returns true unconditionally; no SDK init state is checked here.
        return true;
    }
    @Override
    protected void showVideoWork(ExtraArg arg) {
        if(arg.getActivity() == null) {
            LogUtils.i(TAG, " Reward  Activity is null ");
            return;
        }
        if(isImageType()) {
            if(hasLoad()) {
                // The start is marked before the readiness check, so it is marked even when the ad
                // has expired and nothing is shown.
                markAdStartPlay();
                if (interstitialAd.isReady()) {
                    interstitialAd.show(arg.getActivity(), null);
                } else {
                    LogUtils.i(TAG, " ad not ready ,already expire");
                }
            }else {
                // not loaded yet: show as soon as loading succeeds
                waitPlay = true;
            }
        }else  {

            // Non-image ads skip the hasLoad check and rely only on isReady.
            markAdStartPlay();
            if (interstitialAd.isReady()) {
                interstitialAd.show(arg.getActivity(), null);
            } else {
                LogUtils.i(TAG, " ad not ready ,already expire");
            }
        }
    }

    @Override
    public void onInterstitialAdClicked(AdInfo adInfo) {

        reportAdClick();
    }

    @Override
    public void onInterstitialAdClosed(AdInfo adInfo) {
        LogUtils.i(TAG," onAdClose");
        // Every close is reported as a reward, whether or not the ad played to the end.
        reportADReward();

    }

    @Override
    public void onInterstitialAdLoadError(TBVivaError tbVivaError, String placementId) {
        LogUtils.i(TAG, " onAdFailed: ", tbVivaError.toString()," , ", placementId);
        markAdLoadResult(false);
    }

    @Override
    public void onInterstitialAdLoadSuccess(String placementId) {
        LogUtils.i(TAG, " onAdReady ", placementId);
        markAdLoadResult(true);
        // Completes a show that showVideoWork deferred, using the inherited arg.
        if(waitPlay) {
            waitPlay = false;
            showAd(arg);
        }
    }

    @Override
    public void onInterstitialAdPlayEnd(AdInfo adInfo) {
    }

    @Override
    public void onInterstitialAdPlayError(TBVivaError tbVivaError, String placementId) {
        LogUtils.i(TAG, " onVideoPlayError: ", tbVivaError.toString());

    }

    @Override
    public void onInterstitialAdPlayStart(AdInfo adInfo) {

        // Impressions are reported when playback starts, not when show() is called.
        reportAdShow();
        LogUtils.i(TAG, " onAdPlayStart ", adInfo.toString());

    }

    @Override
    public void release() {
        super.release();
        if(interstitialAd!=null)
            interstitialAd.destroy();
    }
}
