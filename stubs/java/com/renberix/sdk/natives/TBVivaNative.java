// Stand-in for the mediation SDK's native ad loader: a placement id fills as many ads as the request
// asks, an empty one fails. Answers are posted on the main looper.
package com.renberix.sdk.natives;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.renberix.sdk.TBVivaError;

import java.util.ArrayList;
import java.util.List;

public class TBVivaNative {
    /** For tests: a placement that answers with an empty batch. */
    public static final String NO_FILL_ID = "test_no_fill";

    public interface NativeAdLoadListener {
        void onError(TBVivaError error, String placementId);

        void onFeedAdLoad(String placementId);
    }

    private final Handler main = new Handler(Looper.getMainLooper());
    private final TBVivaNativeRequest request;
    private List<TBVivaNativeData> dataList;
    private boolean destroyed;

    public TBVivaNative(Activity activity, TBVivaNativeRequest request) {
        this.request = request;
    }

    public void loadAd(final NativeAdLoadListener listener) {
        main.post(new Runnable() {
            @Override
            public void run() {
                if (destroyed) {
                    return;
                }
                String placementId = request.getPlacementId();
                if (TextUtils.isEmpty(placementId)) {
                    listener.onError(new TBVivaError(TBVivaError.ERROR_AD_ADAPTER_LOAD.getErrorCode(),
                            "empty placement id"), placementId);
                    return;
                }
                dataList = new ArrayList<>();
                for (int i = 0; !NO_FILL_ID.equals(placementId) && i < request.getAdCount(); i++) {
                    dataList.add(new FilledNativeData(placementId, i));
                }
                listener.onFeedAdLoad(placementId);
            }
        });
    }

    /** The ads of the last fill. */
    public List<TBVivaNativeData> getNativeADDataList() {
        return dataList;
    }

    public void destroy() {
        destroyed = true;
        dataList = null;
    }
}
