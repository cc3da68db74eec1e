package com.applovin.sdk;

/** Stand-in for the AppLovin ad SDK, which is not rebuilt here: a blank ad. */
public class AppLovinAd {
}
