package com.applovin.sdk;

/** Stand-in for the AppLovin ad SDK, which is not rebuilt here: told when an ad shows and closes. */
public interface AppLovinAdDisplayListener {
    void adDisplayed(AppLovinAd ad);

    void adHidden(AppLovinAd ad);
}
