/*
 * Wraps one private SharedPreferences file with typed getters and setters for app flags, a rating
 * counter and profile strings. Each setter writes a single key with apply, which updates the
 * in-memory value at once and saves it to disk in the background, so a getter called right after
 * sees the new value.
 */
package com.galterix.generalappnew.util;

import android.content.Context;
import android.content.SharedPreferences;

public class AppPreferences {
    private SharedPreferences prefs;
    private int launchCount = 0;

    public AppPreferences(Context context) {
        prefs = context.getSharedPreferences("applicationPreferences", Context.MODE_PRIVATE);
    }

    public int getRateNow() {
        // Returns 0 until setRateNow has stored a counter.
        return prefs.getInt("rateNow", 0);
    }

    public void setRateNow(int counter) {
        prefs.edit().putInt("rateNow", counter).apply();
    }

    public boolean isRated() {
        return prefs.getBoolean("rated", false);
    }

    public void setRated(boolean rated) {
        prefs.edit().putBoolean("rated", rated).apply();
    }

    public boolean isFirstTime() {
        // Defaults to true, so a fresh install reads as a first run until setFirstTime(false) is
        // stored.
        return prefs.getBoolean("firstTime", true);
    }

    public void setFirstTime(boolean firstTime) {
        prefs.edit().putBoolean("firstTime", firstTime).apply();
    }

    public boolean isProfileFilled() {
        return prefs.getBoolean("profileFilled", false);
    }

    public void setProfileFilled(boolean profileFilled) {
        prefs.edit().putBoolean("profileFilled", profileFilled).apply();
    }

    public void setName(String name) {
        prefs.edit().putString("name", name).apply();
    }

    public String getBoard() {
        // Like the other string getters, this returns an empty string when the key was never
        // written.
        return prefs.getString("board", "");
    }

    public void setBoard(String board) {
        prefs.edit().putString("board", board).apply();
    }

    public String getStd() {
        return prefs.getString("std", "");
    }

    public void setStd(String std) {
        prefs.edit().putString("std", std).apply();
    }

    public String getPrevious() {
        return prefs.getString("previous", "");
    }

    public void setPrevious(String previous) {
        prefs.edit().putString("previous", previous).apply();
    }

    public String getDemoApp() {
        return prefs.getString("demoapp", "");
    }

    public void setDemoApp(String demoApp) {
        prefs.edit().putString("demoapp", demoApp).apply();
    }

    public boolean shouldShowIntro() {
        // True until the intro is passed.
        return prefs.getBoolean("showIntro", true);
    }

    public void setShowIntro(boolean showIntro) {
        prefs.edit().putBoolean("showIntro", showIntro).apply();
    }
}
