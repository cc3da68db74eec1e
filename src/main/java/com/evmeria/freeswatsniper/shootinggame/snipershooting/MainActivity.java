/*
 * Lets the player pick one of three guns before playing: the back and next arrows step gun_no
 * around the image list, show that gun's image and hand the index to Utils under the key gun_key,
 * which the shooting screen reads to choose its sound. The start button opens the shooting screen.
 * A banner and one interstitial are requested on create, and back shows the interstitial, when one
 * has loaded, before the splash screen opens.
 */
package com.evmeria.freeswatsniper.shootinggame.snipershooting;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.applovin.adview.AppLovinAdView;
import com.applovin.adview.AppLovinInterstitialAd;
import com.applovin.adview.AppLovinInterstitialAdDialog;
import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdDisplayListener;
import com.applovin.sdk.AppLovinAdLoadListener;
import com.applovin.sdk.AppLovinAdSize;
import com.applovin.sdk.AppLovinSdk;
import com.evmeria.freeswatsniper.R;
import com.evmeria.freeswatsniper.shootinggame.snipershooting.Util.utils;

public class MainActivity extends AppCompatActivity implements View.OnClickListener {
    ImageView bakbtn;
    ImageView nextbtn;
    ImageView mainimg;

    ImageView startbtn;
    ImageView backbtn;
    TextView lockscree;
    /**
     * gun_no starts at 0 on every launch and is not read back from preferences, so the choice
     * shown restarts at the first entry.
     */
    int gun_no;
    int forward_no;
    utils Utils;
    MediaPlayer mp;
    int count = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        bakbtn = findViewById(R.id.bakbtn);
        nextbtn = findViewById(R.id.nextntn);
        mainimg = findViewById(R.id.mainimg);
        backbtn = findViewById(R.id.backbtn);
        startbtn = findViewById(R.id.startbtn);
        lockscree = findViewById(R.id.lockscree);

        bakbtn.setOnClickListener(this);
        startbtn.setOnClickListener(this);
        bakbtn.setOnClickListener(this);
        nextbtn.setOnClickListener(this);
        Utils = new utils(this);
        // Three gun images; after either arrow gun_no always indexes this array and stays in 0..2.
        gunDrawableIds = new int[]{
                R.drawable.gun_one,
                R.drawable.gun_two,
                R.drawable.gun_three,

        };
        gunSoundIds = new int[]{
                R.drawable.gun_one,
                R.drawable.gun_two,
                R.drawable.gun_three,

        };
        loadAppLovinAds();


    }


    private int[] gunDrawableIds;
    private int[] gunSoundIds;

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // The back arrow steps back, wrapping before the first image: 0, 2, 1, then 0 again;
            // the next arrow steps forward.
            case R.id.bakbtn:
                gun_no--;
                if (gun_no < 0) gun_no = gunDrawableIds.length - 1;
                mainimg.setBackgroundResource(gunDrawableIds[gun_no]);
                Utils.saveInPref("gun_key", gun_no);
                break;
            case R.id.nextntn:
                // Forward wraps after the last image: from 2 the step gives 3, which is past
                // length - 1, so it resets to 0.
                gun_no++;
                if (gun_no > gunDrawableIds.length - 1) gun_no = 0;
                mainimg.setBackgroundResource(gunDrawableIds[gun_no]);
                Utils.saveInPref_Int("gun_key", gun_no);
                break;
            case R.id.startbtn:
                // The shooting screen opens without this screen being finished.
                startActivity(new Intent(this, GunScreen.class));
                break;


        }
    }

    AppLovinAdView adView;
    /**
     * Set only by the load callback below and never cleared, so once an ad has arrived every back
     * press calls showAndRender with it.
     */
    private AppLovinAd loadedAd;

    @Override
    public void onBackPressed() {
        // The interstitial is shown over this screen if one has loaded, and when it closes the
        // splash screen opens and this screen closes; otherwise the system back handling runs and
        // the splash screen opens.
        if (loadedAd != null) {
            interstitialAd.showAndRender(loadedAd);
        } else {
            super.onBackPressed();
            startActivity(new Intent(getApplicationContext(), SplashActivity.class));
        }
    }
    private AppLovinInterstitialAdDialog interstitialAd;

    /**
     * Starts the SDK, adds a banner view to banner_container and loads it, then requests one
     * interstitial whose close opens the splash screen and finishes this one.
     */
    public void loadAppLovinAds() {
        AppLovinSdk.initializeSdk(this);
        AppLovinSdk.getInstance(getApplicationContext()).getSettings().setTestAdsEnabled(false);
        adView = new AppLovinAdView(AppLovinAdSize.BANNER, this);
        interstitialAd = AppLovinInterstitialAd.create(AppLovinSdk.getInstance(this), this);
        LinearLayout bannerContainer = findViewById(R.id.banner_container);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT,
                Gravity.CENTER);
        bannerContainer.addView(adView, params);
        adView.loadNextAd();
        AppLovinSdk.getInstance(this).getAdService().loadNextAd(AppLovinAdSize.INTERSTITIAL, new AppLovinAdLoadListener() {
            @Override
            public void adReceived(AppLovinAd ad) {
                loadedAd = ad;
            }

            @Override
            public void failedToReceiveAd(int errorCode) {
            }
        });
        interstitialAd.setAdDisplayListener(new AppLovinAdDisplayListener() {
            @Override
            public void adDisplayed(AppLovinAd ad) {
            }

            @Override
            public void adHidden(AppLovinAd ad) {
                startActivity(new Intent(MainActivity.this, SplashActivity.class));
                finish();
            }
        });
    }


}
