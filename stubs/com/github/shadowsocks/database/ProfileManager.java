// Stand-in for shadowsocks' ProfileManager (not served): profiles kept as JSON in the device-protected preferences.
package com.github.shadowsocks.database;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

import core.VpnServiceController;

public final class ProfileManager {
    private static final Gson gson = new Gson();

    private ProfileManager() {
    }

    private static SharedPreferences prefs() {
        return VpnServiceController.INSTANCE.context().getSharedPreferences("profiles", Context.MODE_PRIVATE);
    }

    /** Null when no profile has that id. */
    public static Profile getProfile(long id) {
        String json = prefs().getString("profile_" + id, null);
        return json == null ? null : gson.fromJson(json, Profile.class);
    }

    /** Gives the profile the next free id (from 1) and stores it. */
    public static Profile createProfile(Profile profile) {
        SharedPreferences prefs = prefs();
        profile.id = prefs.getLong("nextId", 1L);
        prefs.edit().putLong("nextId", profile.id + 1).apply();
        updateProfile(profile);
        return profile;
    }

    public static void updateProfile(Profile profile) {
        prefs().edit().putString("profile_" + profile.id, gson.toJson(profile)).apply();
    }
}
