// Stand-in for the AdMob rewarded video: a video always loads and plays through when shown. Every
// callback is posted to the main looper, as the real service answers later.
package com.google.android.gms.ads.reward;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdRequest;

public class RewardedVideoAd {

    private final Handler main = new Handler(Looper.getMainLooper());
    private RewardedVideoAdListener listener;
    private boolean loaded = false;

    public void setRewardedVideoAdListener(RewardedVideoAdListener newListener) {
        listener = newListener;
    }

    public void loadAd(String adUnitId, AdRequest request) {
        // The unit id and request are ignored here; AdMob uses them to choose the ad.
        main.post(new Runnable() {
            public void run() {
                loaded = true;
                listener.onRewardedVideoAdLoaded();
            }
        });
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void show() {
        loaded = false;
        main.post(new Runnable() {
            public void run() {
                listener.onRewardedVideoAdOpened();
                listener.onRewardedVideoStarted();
                listener.onRewarded(new RewardItem() {
                });
                listener.onRewardedVideoAdClosed();
            }
        });
    }

    /** Lets go of the listener; callbacks not yet delivered are dropped. */
    public void destroy(Context context) {
        main.removeCallbacksAndMessages(null);
        listener = null;
        loaded = false;
    }
}
