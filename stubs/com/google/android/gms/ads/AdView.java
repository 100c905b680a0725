// Stand-in for the AdMob banner view: an empty view that serves no banner.
package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;

public class AdView extends View {

    public AdView(Context context) {
        super(context);
    }

    public void setAdSize(AdSize adSize) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener listener) {
    }

    /**
     * Does nothing in this stub, unlike AdMob's AdView, which fetches a banner.
     */
    public void loadAd(AdRequest request) {
    }

    public void destroy() {
    }
}
