// Stand-in for the ad SDK, which no registry here serves. There is no ad network here, so no
// ad ever loads: each load fails with a network error, isLoaded() stays false, show() shows
// nothing and no reward is granted.
package com.google.android.gms.ads.reward;

import android.content.Context;

import com.google.android.gms.ads.AdRequest;

public class RewardedVideoAd {

    private static final int ERROR_CODE_NETWORK_ERROR = 2;
    private RewardedVideoAdListener listener;

    public void setRewardedVideoAdListener(RewardedVideoAdListener listener) {
        this.listener = listener;
    }

    public void loadAd(String adUnitId, AdRequest adRequest) {
        if (listener != null) {
            listener.onRewardedVideoAdFailedToLoad(ERROR_CODE_NETWORK_ERROR);
        }
    }

    public boolean isLoaded() {
        return false;
    }

    public void show() {
    }

    public void destroy(Context context) {
        listener = null;
    }
}
