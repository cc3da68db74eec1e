package com.applovin.sdk;

/** Stand-in for the AppLovin ad SDK, which is not rebuilt here: told when an ad has loaded. */
public interface AppLovinAdLoadListener {
    void adReceived(AppLovinAd ad);

    void failedToReceiveAd(int errorCode);
}
