package com.applovin.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for the AppLovin ad SDK, which is not rebuilt here: one instance, and an ad service
 * that, with no ad network, answers each load with a blank ad on the main thread's next turn.
 */
public class AppLovinSdk {
    private static final AppLovinSdk INSTANCE = new AppLovinSdk();
    private final Settings settings = new Settings();
    private final AdService adService = new AdService();

    /**
     * Does nothing here; the real SDK starts its initialisation in this call.
     */
    public static void initializeSdk(Context context) {
    }

    public static AppLovinSdk getInstance(Context context) {
        return INSTANCE;
    }

    public Settings getSettings() {
        return settings;
    }

    public AdService getAdService() {
        return adService;
    }

    public static class Settings {
        boolean testAdsEnabled;

        public void setTestAdsEnabled(boolean enabled) {
            testAdsEnabled = enabled;
        }
    }

    public static class AdService {
        /**
         * Ignores the size and never calls failedToReceiveAd, unlike the real service, which loads
         * over the network and can fail; adReceived runs only once the main looper idles.
         */
        public void loadNextAd(AppLovinAdSize size, final AppLovinAdLoadListener listener) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    listener.adReceived(new AppLovinAd());
                }
            });
        }
    }
}
