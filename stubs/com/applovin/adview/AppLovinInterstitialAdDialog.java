package com.applovin.adview;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.TextView;

import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdDisplayListener;

/**
 * Stand-in for the AppLovin ad SDK, which is not rebuilt here: a blank interstitial shown as a
 * dialog over the screen until it is closed.
 */
public class AppLovinInterstitialAdDialog {
    private final Context context;
    private AppLovinAdDisplayListener listener;

    AppLovinInterstitialAdDialog(Context context) {
        this.context = context;
    }

    public void setAdDisplayListener(AppLovinAdDisplayListener listener) {
        this.listener = listener;
    }

    public void showAndRender(final AppLovinAd ad) {
        // Unlike the real SDK, which renders the given ad, this shows a blank "Ad" dialog and only
        // passes the ad back to the listener.
        Dialog dialog = new Dialog(context);
        TextView blank = new TextView(context);
        blank.setText("Ad");
        blank.setPadding(96, 96, 96, 96);
        dialog.setContentView(blank);
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface closed) {
                listener.adHidden(ad);
            }
        });
        dialog.show();
        listener.adDisplayed(ad);
    }
}
