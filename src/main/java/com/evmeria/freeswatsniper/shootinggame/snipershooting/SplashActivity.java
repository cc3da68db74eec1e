/*
 * Shows the splash layout, then after two seconds opens MainActivity and closes itself.
 */
package com.evmeria.freeswatsniper.shootinggame.snipershooting;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.app.AppCompatActivity;

import com.evmeria.freeswatsniper.R;

/**
 * Launcher screen: shows the app's name, then opens the gun choice after a short delay.
 */
public class SplashActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        // Posting to the main looper runs the hand-over on the UI thread after 2000 ms, and
        // nothing in this class cancels it.
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                startActivity(new Intent(SplashActivity.this, MainActivity.class));
                // finish removes the splash from the back stack once MainActivity is started.
                finish();
            }
        }, 2000);
    }
}
