/*
 * Loads and plays a rewarded video through a vendor SDK and turns each SDK listener callback into
 * the matching base-class lifecycle call. doRealVideoWork builds the request and loader and starts
 * loading, with this object as listener. showVideoWork later plays the video only if the loader
 * reports ready. The callbacks then drive load success or failure, show, reward, click and close,
 * and release destroys the loader.
 */
package com.zentelio.miniworld.ad.sigmobvivo;

import com.zentelio.miniworld.ad.LogUtils;
import com.zentelio.miniworld.ad.internal.ExtraArg;
import com.zentelio.miniworld.ad.internal.RewardVideoAdWorker;
import com.renberix.sdk.TBVivaError;
import com.renberix.sdk.models.AdInfo;
import com.renberix.sdk.reward.TBVivaReward;
import com.renberix.sdk.reward.TBVivaRewardInfo;
import com.renberix.sdk.reward.TBVivaRewardListener;
import com.renberix.sdk.reward.TBVivaRewardRequest;

public class SigmobRewardAdWorkerImpl extends RewardVideoAdWorker implements TBVivaRewardListener {

    private static final String TAG = "SigmobRewardAdWorkerImpl";
    private TBVivaReward rewardedVideoAd;
    private TBVivaRewardRequest request;

    @Override
    protected void doRealVideoWork(ExtraArg arg) {
        // The channel id comes from the extra argument under "channel_id" and is cast to String.
        String channelId = (String) arg.getExtraValue("channel_id");

        // A new request and loader are built on every call, and the listener is set before loadAd
        // so load callbacks reach this worker.
        request = new TBVivaRewardRequest(channelId, null, null);
        rewardedVideoAd = new TBVivaReward(arg.getActivity(), request);
        rewardedVideoAd.setRewardedAdListener(this);
        rewardedVideoAd.loadAd();
    }

    @Override
    protected boolean hasInit() {
        return true;
    }


    @Override
    protected void showVideoWork(ExtraArg arg) {
        // The play start is marked before the activity check, so it is marked even when showing
        // stops early.
        markAdStartPlay();
        if (arg.getActivity() == null) {
            LogUtils.i(TAG, " Reward  Activity is null ");
            return;
        }

        if (checkActivity(arg) && rewardedVideoAd != null) {
            // A loader that is not ready is reported as expired instead of shown.
            if (rewardedVideoAd.isReady()) {
                rewardedVideoAd.show(arg.getActivity(), null);
            } else {
                reportAdExpire();
            }
        }

    }

    @Override
    public void release() {
        super.release();
        if (rewardedVideoAd != null) {

            rewardedVideoAd.destroy();
            rewardedVideoAd = null;
        }
    }

    @Override
    public void onVideoAdLoadSuccess(String placementId) {
        LogUtils.i(TAG, "  onAdReady");
        markAdLoadResult(true);
        loadAdSuccess();
    }

    @Override
    public void onVideoAdPlayStart(AdInfo adInfo) {
        reportAdShow();
        LogUtils.i(TAG, " onVideoAdPlayStart ");
        adShow();
    }

    @Override
    public void onVideoAdPlayEnd(AdInfo adInfo) {
        LogUtils.i(TAG, " onVideoAdPlayEnd ");
    }

    @Override
    public void onVideoAdPlayError(TBVivaError tbVivaError, String placementId) {
        LogUtils.i(TAG, "play error ", tbVivaError.toString(), " , ", placementId);
        postRewardAdEvent(RewardResult.fair);
        adShowFailed(tbVivaError.getErrorCode(), tbVivaError.getMessage());
    }

    @Override
    public void onVideoRewarded(AdInfo adInfo, TBVivaRewardInfo tbVivaRewardInfo) {
        LogUtils.i(TAG, " onVideoReward ", tbVivaRewardInfo.isReward());
        reportADReward();
        // The reward follows the SDK's verdict in isReward().
        adReward(tbVivaRewardInfo.isReward());
    }

    @Override
    public void onVideoAdClosed(AdInfo adInfo) {
        LogUtils.i(TAG, " onVideoAdClosed ");
        if (isInterruptAd()) {
            postRewardAdEvent(RewardResult.interrupt);
        }
        adClose();
    }

    @Override
    public void onVideoAdLoadError(TBVivaError tbVivaError, String placementId) {
        LogUtils.i(TAG, "  onAdFailed: ", tbVivaError.toString(), " , ", placementId);
        markAdLoadResult(false);
        loadAdFair(tbVivaError.getErrorCode(), tbVivaError.getMessage());
    }

    @Override
    public void onVideoAdClicked(AdInfo adInfo) {
        LogUtils.i(TAG, " click ");
        reportAdClick();
        adClick();
    }
}
