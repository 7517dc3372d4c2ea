/*
 * Base for reward video workers that turn network events into AdListener reports through the
 * inherited report method. It tracks whether the current show has been rewarded. markAdStartPlay
 * clears the flag after its superclass step, adReward sets it, and isInterruptAd combines it with
 * startPlay to spot a show that ends without a reward.
 */
package com.zentelio.miniworld.ad.internal;

import android.app.Activity;

import com.zentelio.miniworld.ad.AdListener;

public abstract class RewardVideoAdWorker extends VideoAdWorker {
    /**
     * How a show ended without a reward: the video failed to play, or it was closed early.
     */
    public enum RewardResult {
        /**
         * postRewardAdEvent reports the ordinal as the code, so fair is 0 and interrupt is 1, and
         * reordering these values changes the codes.
         */
        fair, interrupt
    }

    private boolean rewarded;

    /**
     * False when the arg has no activity or when its activity is finishing.
     */
    protected boolean checkActivity(ExtraArg arg) {
        Activity activity = arg.getActivity();
        return activity != null && !activity.isFinishing();
    }

    @Override
    protected void markAdStartPlay() {
        super.markAdStartPlay();
        rewarded = false;
    }

    /**
     * True when a show has started and no reward has been given since.
     */
    protected boolean isInterruptAd() {
        // After markAdStartPlay and adReward(false), this is true as long as startPlay holds.
        // After adClose it is false.
        return startPlay && !rewarded;
    }

    protected void reportAdExpire() {
        report(AdListener.EXPIRE, 0, null);
    }

    protected void loadAdSuccess() {
        report(AdListener.LOAD, 0, null);
    }

    protected void loadAdFair(int code, String msg) {
        report(AdListener.LOAD_FAIL, code, msg);
    }

    protected void adShow() {
        report(AdListener.SHOW, 0, null);
    }

    protected void adShowFailed(int code, String msg) {
        report(AdListener.SHOW_FAIL, code, msg);
    }

    protected void adReward(boolean reward) {
        // A false reward is also stored, so isInterruptAd still returns true after it.
        rewarded = reward;
        report(AdListener.REWARD, reward ? 1 : 0, null);
    }

    protected void adClose() {
        // startPlay is cleared before the CLOSE report, so a listener that checks isInterruptAd
        // during close already sees false.
        startPlay = false;
        report(AdListener.CLOSE, 0, null);
    }

    protected void adClick() {
        report(AdListener.CLICK, 0, null);
    }

    protected void postRewardAdEvent(RewardResult result) {
        report(AdListener.REWARD_RESULT, result.ordinal(), result.name());
    }
}
