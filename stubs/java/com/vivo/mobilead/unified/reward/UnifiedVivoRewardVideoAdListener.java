// Stand-in for the vivo ad network's reward video listener.
package com.vivo.mobilead.unified.reward;

import com.vivo.mobilead.unified.base.VivoAdError;

public interface UnifiedVivoRewardVideoAdListener {
    void onAdShow();

    void onAdClose();

    void onAdFailed(VivoAdError error);

    void onAdReady();

    void onAdClick();

    void onRewardVerify();
}
