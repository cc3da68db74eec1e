/*
 * Runs the camera-backed shooting screen: the camera preview starts and stops with the activity,
 * and the shot button's touch listener drives each shot. A press plays the sound picked by the
 * stored gun index, shows the flash overlay, blinks the button and disables reload. The matching
 * release hides the overlay and releases the player. After six shots a press only prompts a
 * reload, and the reload button opens the main screen; back shows the interstitial once one has
 * loaded.
 */
package com.evmeria.freeswatsniper.shootinggame.snipershooting;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.annotation.RawRes;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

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
import com.otaliastudios.cameraview.CameraView;

public class GunScreen extends AppCompatActivity implements View.OnClickListener, View.OnTouchListener {

    ImageView gunreload;
    CameraView cameraView;
    ImageView gunshotbtn;
    FrameLayout gunshotanim;
    utils Utils;
    int gun_no;
    /**
     * True from a press that fired a shot until its release. The release step only cleans up while
     * this is set, so a press past the sixth shot leaves it false and its release does nothing.
     */
    boolean mBlinking = false;
    AlphaAnimation blinkanimation;
    /**
     * Counts every press on the shot button, including presses after the limit; nothing in this
     * class resets it.
     */
    int count=0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gun_screen);
        gunreload = findViewById(R.id.gunreload);
        gunshotbtn = findViewById(R.id.gunshotbtn);
        cameraView = findViewById(R.id.camera);

        gunreload.setOnClickListener(this);
        gunshotbtn.setOnTouchListener(this);
        Utils = new utils(this);
        // Index into gunSoundIds; it must stay in 0..3, and the main screen only stores 0..2, so
        // the last sound is never picked from there.
        gun_no = Utils.getIntfrom("gun_key");
        gunshotanim = findViewById(R.id.gunshotanim);
        // One animation that fades from opaque to clear over 300 ms and back, repeating without
        // end; both buttons share this object.
        blinkanimation = new AlphaAnimation(1, 0);
        blinkanimation.setDuration(300);
        blinkanimation.setInterpolator(new LinearInterpolator());
        blinkanimation.setRepeatCount(Animation.INFINITE);
        blinkanimation.setRepeatMode(Animation.REVERSE);

        gunSoundIds = new int[]{
                R.raw.gun,
                R.raw.gun_one,
                R.raw.gun_two,
                R.raw.gun_three,

        };
        loadAppLovinAds();

    }

    @Override protected void onResume() {
        super.onResume();
        // The preview runs only while the screen is in the foreground; onPause stops it and
        // onDestroy frees it.
        cameraView.start();
    }

    @Override protected void onPause() {
        super.onPause();
        cameraView.stop();
    }

    @Override protected void onDestroy() {
        super.onDestroy();
        cameraView.destroy();
    }


    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.gunreload) {
            // Opens the gun picker without finishing this screen.
            startActivity(new Intent(this, MainActivity.class));
        }
    }

    /**
     * Four sound resources indexed by gun_no, filled in onCreate.
     */
    private int[] gunSoundIds;
    MediaPlayer mp;
    /**
     * Creates a new player for the given sound on every shot and keeps it in mp so stopPlaying can
     * release it; a freshly created player is not yet playing, so it starts at once.
     */
    private void playAlarm(@RawRes int soundId) {
        mp = MediaPlayer.create(GunScreen.this, soundId);
        if (!mp.isPlaying()) {
            mp.start();
        }
    }

    /**
     * Releases the player from the last shot and clears mp; any exception thrown here is printed
     * and swallowed.
     */
    private void stopPlaying() {
        try {
            if (mp != null) {
                mp.release();
                mp = null;
            }
            mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    GunScreen.this.mp.release();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        int x = (int) event.getX();
        int y = (int) event.getY();

        // Returning true below consumes the press, so the later move and release events of the
        // same gesture reach this listener.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                count++;
                if(!mBlinking){
                    // Presses one through six fire: with count at 6 the shot still plays, and on
                    // the seventh press count is 7 and the reload prompt shows instead.
                    if(count<=6){
                        gunshotanim.setVisibility(View.VISIBLE);

                        gunshotbtn.startAnimation(blinkanimation);
                        Log.i("TAG", "touched down");

                        gunshotbtn.startAnimation(blinkanimation);
                        // Reload stays disabled from the first shot on, and only the prompt
                        // branches turn it back on.
                        gunreload.setEnabled(false);
                        playAlarm(gunSoundIds[gun_no]);
                        mBlinking = true;
                    }else if(count==6){
                        Toast.makeText(this, "Reload Gun", Toast.LENGTH_SHORT).show();
                        gunreload.startAnimation(blinkanimation);
                        gunreload.setEnabled(true);
                    }else {
                        // Out of shots: prompt the player to reload
                        Toast.makeText(this, "Reload Gun", Toast.LENGTH_SHORT).show();
                        gunreload.startAnimation(blinkanimation);
                        gunreload.setEnabled(true);

                    }
                }
                break;
            case MotionEvent.ACTION_MOVE:
                Log.i("TAG", "moving: (" + x + ", " + y + ")");
                break;
            case MotionEvent.ACTION_UP:
                if (mBlinking) {
                    gunshotanim.setVisibility(View.GONE);

                    gunshotbtn.setAlpha(1);
                    stopPlaying();
                    Log.i("TAG", "touched up");
                    // A repeat count of 0 lets the running blink end after its current pass, and
                    // every later start of this shared animation, on either button, then plays a
                    // single pass.
                    blinkanimation.setRepeatCount(0);
                    gunshotbtn.setAlpha(1);
                    mBlinking = false;
                }
                break;
        }
        return true;
    }

    @Override
    public void onBackPressed() {
        // Either the interstitial is shown over this screen, with its hidden callback opening the
        // main screen and closing this one, or the system back handling runs and the main screen
        // opens right away.
        if (loadedAd != null) {
            interstitialAd.showAndRender(loadedAd);
        } else {
            super.onBackPressed();
            startActivity(new Intent(getApplicationContext(),MainActivity.class));
        }
    }


    AppLovinAdView adView;
    private AppLovinAd loadedAd;

    private AppLovinInterstitialAdDialog interstitialAd;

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
        AppLovinSdk.getInstance(this).getAdService().loadNextAd(AppLovinAdSize.INTERSTITIAL, new AppLovinAdLoadListener()
        {
            @Override
            public void adReceived(AppLovinAd ad) { loadedAd = ad; }
            @Override
            public void failedToReceiveAd(int errorCode) { }
        });
        interstitialAd.setAdDisplayListener(new AppLovinAdDisplayListener()
        {
            @Override
            public void adDisplayed(AppLovinAd ad) {}
            @Override
            public void adHidden(AppLovinAd ad) {
                // Closing the interstitial opens the main screen and finishes this one.
                startActivity(new Intent(GunScreen.this, MainActivity.class));
                finish();
            }
        });
    }
}
