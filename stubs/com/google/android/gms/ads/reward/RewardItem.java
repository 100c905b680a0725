// Stand-in for the AdMob reward handed to onRewarded.
package com.google.android.gms.ads.reward;

public interface RewardItem {
}
