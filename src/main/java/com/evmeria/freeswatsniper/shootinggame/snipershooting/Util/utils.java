package com.evmeria.freeswatsniper.shootinggame.snipershooting.Util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's saved settings: the gun chosen on the main screen, read back by the gun screen.
 */
public class utils {
    SharedPreferences pref;

    public utils(Context context) {
        pref = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
    }

    public void saveInPref(String key, int value) {
        saveInPref_Int(key, value);
    }

    public void saveInPref_Int(String key, int value) {
        // apply() updates memory at once and writes to disk later, so the gun screen reads it
        // straight away.
        pref.edit().putInt(key, value).apply();
    }

    public int getIntfrom(String key) {
        // A key never saved reads as 0.
        return pref.getInt(key, 0);
    }
}
