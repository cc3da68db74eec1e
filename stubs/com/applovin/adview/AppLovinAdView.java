package com.applovin.adview;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

import com.applovin.sdk.AppLovinAdSize;

/** Stand-in for the AppLovin ad SDK, which is not rebuilt here: a banner shown as a solid bar. */
public class AppLovinAdView extends View {

    public AppLovinAdView(AppLovinAdSize size, Context context) {
        super(context);
    }

    public void loadNextAd() {
        // The real SDK fetches a banner over the network; here the view is only painted.
        setBackgroundColor(Color.rgb(0, 172, 193));
    }
}
