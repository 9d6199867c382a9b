package com.health.patient.util;

import android.content.Context;
import android.preference.PreferenceManager;

/**
 * Reads the activity configs that the app keeps in its shared preferences.
 */
public final class PatientUtil {

    private PatientUtil() {
    }

    /**
     * The config stored under key, or "" when there is none; never null.
     */
    public static String getActivityConfigs(Context context, String key) {
        return PreferenceManager.getDefaultSharedPreferences(context).getString(key, "");
    }

    public static boolean isOnlyShowCards(Context context) {
        return getActivityConfigs(context, "RegistrationCardListStyle").contains("OnlyShowCard");
    }
}
