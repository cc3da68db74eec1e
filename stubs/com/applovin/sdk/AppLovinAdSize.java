package com.applovin.sdk;

/** Stand-in for the AppLovin ad SDK, which is not rebuilt here: the ad sizes used. */
public enum AppLovinAdSize {
    /**
     * The real SDK also offers sizes such as MREC and LEADER.
     */
    BANNER, INTERSTITIAL
}
