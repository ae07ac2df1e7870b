// Stand-in for the ad SDK, which no registry here serves: the reward handed to onRewarded.
package com.google.android.gms.ads.reward;

public interface RewardItem {
}
