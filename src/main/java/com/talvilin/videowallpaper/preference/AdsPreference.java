/*
 * Persists three house-ads values in the app's default shared preferences and reads them back.
 * Each getter returns a fixed default when the key is absent: 0 for the integers and the string
 * "0" for the JSON. Each setter writes through apply(), which updates the in-memory copy at once
 * and saves to disk in the background.
 */
package com.talvilin.videowallpaper.preference;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import androidx.annotation.Keep;

import com.talvilin.videowallpaper.IntentKeys;

@Keep
public class AdsPreference {
    private Context context;
    private SharedPreferences sharedPreferences;

    public AdsPreference(Context context) {
        this.context = context;
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
    }

    public int getHouseAdsDay() {
        return sharedPreferences.getInt(IntentKeys.KEY_HOUSE_ADS_DAY, 0);
    }

    /**
     * Returns the string "0", not null or empty, when nothing is stored, so callers can test for
     * that value.
     */
    public String getHouseAdsJson() {
        return sharedPreferences.getString(IntentKeys.KEY_HOUSE_ADS_JSON, "0");
    }

    public int getHouseAdsNotificationTime() {
        return sharedPreferences.getInt(IntentKeys.KEY_HOUSE_ADS_NOTIFICATION_TIME, 0);
    }

    public void setHouseAdsDay(int day) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt(IntentKeys.KEY_HOUSE_ADS_DAY, day);
        editor.apply();
    }

    public void setHouseAdsJson(String json) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(IntentKeys.KEY_HOUSE_ADS_JSON, json);
        editor.apply();
    }

    /**
     * Stores the int unchanged; the parameter name is the only hint of its unit.
     */
    public void setHouseAdsNotificationTime(int minute) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt(IntentKeys.KEY_HOUSE_ADS_NOTIFICATION_TIME, minute);
        editor.apply();
    }
}
